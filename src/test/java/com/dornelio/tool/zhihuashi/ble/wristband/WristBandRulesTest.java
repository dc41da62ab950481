/*
 * Checks WristBandHelper's step summary and its recommended program types from hourly step samples
 * and one night's sleep, with the local clock pinned to a half hour by clockAt. synced feeds the
 * steps before the sleep data, and restoreZone puts the default zone back after each test.
 */
package com.dornelio.tool.zhihuashi.ble.wristband;

import static org.junit.Assert.assertEquals;

import com.dornelio.tool.zhihuashi.ble.model.WristBandModel.StepRecord;
import com.dornelio.tool.zhihuashi.ble.model.WristBandModel.WristBandAModel;
import com.dornelio.tool.zhihuashi.ble.model.WristBandModel.WristBandModel;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import sdk.band.data.model.SleepInfo;
import sdk.band.data.model.StepData;

/** The step figures and the recommendation rules, from a day's hourly samples and a night's sleep. */
public class WristBandRulesTest {
    /**
     * Read when JUnit creates the test instance, which is before any test changes the default
     * zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** Makes the local time half past the given hour. */
    static void clockAt(int hour) {
        long day = 24 * 3600000L;
        // The offset that puts the UTC time of day at hour:30 local. The day is added before the
        // second remainder because Java's % can be negative, and offsets over half a day are
        // folded to negative ones. For hour 6 at 23:00 UTC: 6.5 h - 23 h = -16.5 h, which becomes
        // 7.5 h, and 23:00 + 7.5 h is 6:30.
        long offset = ((hour * 3600000L + 1800000L - System.currentTimeMillis() % day) % day + day) % day;
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "test"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static WristBandHelper synced(int[][] hourSteps, int deep, int light, int wake) {
        ArrayList<StepRecord> records = new ArrayList<>();
        for (int[] sample : hourSteps) {
            // The first number of a sample is an hour, and the record gets it times 60.
            records.add(new StepRecord(sample[0] * 60, sample[1]));
        }
        WristBandHelper helper = new WristBandHelper();
        helper.updateRecords(new StepData(records));
        helper.setSleepData(new SleepInfo(deep, light, wake));
        return helper;
    }

    /**
     * Joins each model's single type, so "3678" means models 3, 6, 7 and 8 in that order, and an
     * empty list gives an empty string.
     */
    private static String types(List<WristBandModel> models) {
        StringBuilder types = new StringBuilder();
        for (WristBandModel model : models) {
            types.append(model.getType());
        }
        return types.toString();
    }

    @Test
    public void totalsLeaveOutTheCurrentHourAndAverageTheLastFive() {
        clockAt(12);
        WristBandAModel summary = synced(new int[][]{{3, 1000}, {8, 100}, {9, 200}, {10, 300}, {11, 400}, {12, 5000}},
                0, 0, 0).toWristBandAModel();
        // The 2000 is hour 3's 1000 plus 100+200+300+400, with hour 12's 5000 left out; in the
        // average, hour 7 has no sample and counts as 0.
        assertEquals(2000, summary.getType());
        assertEquals((0 + 100 + 200 + 300 + 400) / 5, summary.getStartHour());
        assertEquals(12, summary.getStartTime());
    }

    @Test
    public void recommendationRules() {
        // 6:30: too early for 1 and 2, two hours of 600 steps pass 3, the average of 240 is too low
        // for 5; a 300-minute night passes 6 and 7, and 8 by its total steps. (The 12:30 case is WristBandTest's.)
        clockAt(6);
        assertEquals("3678", types(synced(new int[][]{{2, 600}, {3, 600}}, 100, 200, 1).toWristBandModels()));
        // Nothing fits a late idle day.
        clockAt(23);
        assertEquals("", types(synced(new int[][]{}, 0, 0, 0).toWristBandModels()));
    }
}
