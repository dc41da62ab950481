/*
 * Gives each DFU event an empty default body, so a listener overrides only the events it needs;
 * the connection event also passes the DfuServiceConnector in use.
 */
package com.realsil.android.blehub.dfu;

/**
 * Receives the connector and the DFU events. Override only what is needed.
 */
public abstract class DfuEventListener {
	public void onConnectionChanged(boolean connected, DfuServiceConnector connector) {
	}

	public void onProcessStateChanged(int state) {
	}

	public void onProgressChanged(int progress) {
	}

	public void onSuccess(int result) {
	}

	public void onError(int error) {
	}
}
