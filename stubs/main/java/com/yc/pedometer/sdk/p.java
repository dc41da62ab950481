// Stand-in for the pedometer SDK's band commands (obfuscated name p): syncs the linked band's steps (then
// reports 2) and sleep (then reports 5) into the local store.
package com.yc.pedometer.sdk;

import android.content.Context;

import a.d.b.c.b_2;

public class p {
    private static p instance;
    private final Context context;

    private p(Context context) {
        this.context = context;
    }

    public static p A(Context context) {
        if (instance == null) {
            instance = new p(context.getApplicationContext());
        }
        return instance;
    }

    /** Sleep sync; does nothing without a linked band. */
    public void Z0() {
        a_2 operator = a_2.i(context);
        if (operator.linkedBand != null) {
            o.b(context).sleep.putAll(operator.linkedBand.getSleep());
            operator.report(true, 5);
        }
    }

    /** Step sync; does nothing without a linked band. */
    public void b1() {
        a_2 operator = a_2.i(context);
        if (operator.linkedBand != null) {
            o.b(context).hourlySteps.putAll(operator.linkedBand.getHourlySteps());
            c_2.z(context).stepsChanged(o.b(context).s(b_2.c(0)));
            operator.report(true, 2);
        }
    }
}
