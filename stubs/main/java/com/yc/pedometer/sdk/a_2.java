// Stand-in for the pedometer SDK's BLE service operator (obfuscated name a_2): starts the SDK's service,
// scans for bands, links to one and reports the link's statuses to the service's callback. It has no radio:
// the bands it can reach are those put in range with inRange (the stand-in band, stubs/test/java).
package com.yc.pedometer.sdk;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
    private static a_2 instance;
    private static final Map<String, Band> bandsInRange = new LinkedHashMap<>();
    /** The stand-in has no radio: every band in range is heard at this strength. */
    private static final int RSSI = -60;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BluetoothLeService service;
    private d_2 scanListener;
    private boolean scanning;
    private String linkAddress;
    Band linkedBand;

    private a_2(Context context) {
        this.context = context;
    }

    public static a_2 i(Context context) {
        if (instance == null) {
            instance = new a_2(context.getApplicationContext());
        }
        return instance;
    }

    /** Puts a band in range under its address, or takes it out of range with null (a link to it drops). */
    public static void inRange(String address, Band band) {
        if (band == null) {
            bandsInRange.remove(address);
            if (instance != null && address.equals(instance.linkAddress)) {
                instance.g();
            }
        } else {
            bandsInRange.put(address, band);
        }
    }

    public void l(d_2 listener) {
        scanListener = listener;
    }

    /** Starts the SDK's service; the callback hears 39 once it runs. */
    public void m(final j callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (service == null) {
                    service = new BluetoothLeService(a_2.this);
                }
                callback.a(39);
            }
        });
    }

    public BluetoothLeService h() {
        return service;
    }

    public boolean k() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public void n() {
        scanning = true;
        for (final String address : bandsInRange.keySet()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (scanning && scanListener != null && bandsInRange.containsKey(address)) {
                        scanListener.d(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address), RSSI);
                    }
                }
            });
        }
    }

    public void o() {
        scanning = false;
    }

    /** Links to the band at the address: connected (20), then its clock set (6); 19 when it is not in range. */
    public void e(final String address) {
        linkAddress = address;
        linkedBand = null;
        final Band band = bandsInRange.get(address);
        if (band == null) {
            report(false, 19);
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (address.equals(linkAddress) && bandsInRange.get(address) == band) {
                    linkedBand = band;
                    report(true, 20);
                    report(true, 6);
                }
            }
        });
    }

    /** Drops the link, or the link being made, which reports 19. */
    public void g() {
        if (linkAddress != null) {
            linkAddress = null;
            linkedBand = null;
            report(false, 19);
        }
    }

    /** Stops the SDK's service. */
    public void p() {
        linkAddress = null;
        linkedBand = null;
        service = null;
    }

    void report(final boolean result, final int status) {
        final BluetoothLeService target = service;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null && target.callback != null) {
                    target.callback.e(result, status);
                }
            }
        });
    }
}
