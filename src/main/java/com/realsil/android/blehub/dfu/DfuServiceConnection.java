/*
 * Binds a DfuServiceConnector to the DFU service. On connect it turns the binder into a service
 * interface, registers the connector's callback and tells the listener. On disconnect it
 * unregisters, clears the service reference and tells the listener again.
 */
package com.realsil.android.blehub.dfu;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

class DfuServiceConnection implements ServiceConnection
{
    final DfuServiceConnector client;
    DfuServiceConnection(DfuServiceConnector client)
    {
        this.client = client;
    }

    @Override
    public void onServiceConnected( ComponentName name, IBinder service )
    {
        client.service = RealsilDfuStub.asInterface(service);
        try
        {
            // A failed registration is swallowed, so the listener is still told the connection is
            // up.
            if (client.service != null) client.service.registerCallback( DfuServiceConnector.class.getName(), client.callback);
        }
        catch (RemoteException ex){}

        if (client.listener != null) client.listener.onConnectionChanged(true, client);
    }

    @Override
    public void onServiceDisconnected( ComponentName name )
    {
        try
        {
            if (client.service != null) client.service.unregisterCallback( DfuServiceConnector.class.getName(), client.callback);
        }
        catch (RemoteException ex){}

        // Cleared before the listener runs, so the listener already sees the connector without a
        // service.
        client.service = null;
        if (client.listener != null) client.listener.onConnectionChanged(false, null);
    }
};
