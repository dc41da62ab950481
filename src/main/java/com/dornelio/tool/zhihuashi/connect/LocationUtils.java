/*
 * Reports whether GPS or network location is on; either one is enough, and a missing location
 * service counts as off.
 */
package com.dornelio.tool.zhihuashi.connect;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {
    /**
     * 定位服务是否打开（旧版本系统的蓝牙扫描需要）
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
