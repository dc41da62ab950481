/*
 * Paces packet sends by spinning until a computed delay has passed since markStart. The delay in
 * microseconds is size*1000/rate*1000, so size 20 and rate 10000 give 2000, and it is recomputed
 * whenever size or rate changes. While disabled, setSize, setRate, markStart and waitDelay all do
 * nothing, so changes made during that time are lost.
 */
package com.realsil.android.blehub.dfu;

import android.util.Log;

public class PacketDelayTimer {
	private int rate;
	private int size;
	private boolean logEnabled = true;
	private volatile long startNanos = -1;
	private int delayMicros = -1;
	private boolean enabled = false;
	
	PacketDelayTimer(int size, int rate, boolean enabled){
		this.enabled = enabled;
		this.size = size;
		this.rate = rate;
		// A rate of 0 makes the float quotient infinite, and the int cast turns that into
		// Integer.MAX_VALUE.
		this.delayMicros = (int) (((float)(this.size*1000)/this.rate)*1000);
		if(this.logEnabled){
			Log.d("PacketDelayTimer", "time delta is: " + this.delayMicros);
		}
	}
	
	public int getRate(){
		return rate;
	}
	
	public void setSize(int size){
		if(!this.enabled) return;
		
		if(size != this.size){
			this.size = size;
			this.delayMicros = (int) (((float)(this.size*1000)/this.rate)*1000);
			if(this.logEnabled){
				Log.d("PacketDelayTimer", "time delta is: " + this.delayMicros);
			}
		}else{
			if(this.logEnabled){
				Log.d("PacketDelayTimer", "size not change");
			}
		}
	}
	
	public void setEnabled(boolean en){
		this.enabled = en;
	}
	
	public void setRate(int rate){
		if(!this.enabled) return;
		
		if(rate != this.rate){
			this.rate = rate;
			this.delayMicros = (int) (((float)(this.size*1000)/this.rate)*1000);
			if(this.logEnabled){
				Log.d("PacketDelayTimer", "time delta is: " + this.delayMicros);
			}
		}else{
			if(this.logEnabled){
				Log.d("PacketDelayTimer", "rate not change");
			}
		}
	}
	
	public void markStart(){
		if(!this.enabled) return;
		this.startNanos = System.nanoTime();
		if(this.logEnabled){
			Log.d("PacketDelayTimer", "markStart()");
		}	
	}
	
	public void waitDelay(){
		if(!this.enabled) return;
		
		// Until the first markStart, startNanos stays -1 and no wait happens.
		if(this.startNanos == -1 || this.delayMicros == -1){
			if(this.logEnabled){
				Log.d("PacketDelayTimer", "start nano or delay micros is invalid");
			}
			return;
		}
		
		// busy-wait until the configured delay has elapsed since markStart()
		while(true){
			// Elapsed nanoseconds are cut down to whole microseconds before the compare, and the
			// loop keeps the calling thread busy the whole time.
			if(((System.nanoTime() - this.startNanos)/1000) >= this.delayMicros){
				if(this.logEnabled){
					Log.d("PacketDelayTimer", "delay finished");
				}
				return;
			}
		}
	}
}
