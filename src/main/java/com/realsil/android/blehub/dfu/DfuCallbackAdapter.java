/*
 * Relays DFU callbacks arriving through the binder callback stub to the listener of the owning
 * DfuServiceConnector, passing each integer on unchanged and keeping no state of its own.
 */
package com.realsil.android.blehub.dfu;

class DfuCallbackAdapter extends RealsilDfuCallbackStub {
    final DfuServiceConnector client;
    DfuCallbackAdapter(DfuServiceConnector client) {
        this.client = client;
    }

    @Override
    public void onProgress(int state) {
        // The listener is read from the connector on each call, so events arriving while none is
        // set are dropped.
        if (client.listener != null) client.listener.onProcessStateChanged(state);
    }

    @Override
    public void onError(int progress) {
        if (client.listener != null) client.listener.onProgressChanged(progress);
    }

    @Override
    public void onStateChanged(int state) {
        if (client.listener != null) client.listener.onSuccess(state);
    }

    @Override
    public void onSpeedChanged(int error) {
        if (client.listener != null) client.listener.onError(error);
    }
}
