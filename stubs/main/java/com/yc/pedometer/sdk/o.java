// Stand-in for the pedometer SDK's local store (obfuscated name o): the days of steps and sleep that a sync
// copied from the band, queried by day (yyyyMMdd).
package com.yc.pedometer.sdk;

import android.content.Context;

import a.d.b.a.m;
import a.d.b.a.r;

import com.dornelio.tool.zhihuashi.ble.model.WristBandModel.StepRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class o {
    private static o instance;
    final Map<String, int[]> hourlySteps = new HashMap<>();
    final Map<String, int[]> sleep = new HashMap<>();

    public static o b(Context context) {
        if (instance == null) {
            instance = new o();
        }
        return instance;
    }

    /** The day's hours that have steps, or null when the store holds no steps for it. */
    public r s(String day) {
        int[] hours = hourlySteps.get(day);
        if (hours == null) {
            return null;
        }
        ArrayList<StepRecord> list = new ArrayList<>();
        for (int hour = 0; hour < hours.length; hour++) {
            if (hours[hour] > 0) {
                list.add(new StepRecord(hour * 60, hours[hour]));
            }
        }
        return new r(list);
    }

    /** The night before the day, or null. */
    public m w(String day) {
        int[] night = sleep.get(day);
        return night == null ? null : new m(night[0], night[1], night[2]);
    }

    /** Called before each connect; the stand-in store has nothing to prepare. */
    public void c() {
    }
}
