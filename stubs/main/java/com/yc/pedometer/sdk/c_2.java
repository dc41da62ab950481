// Stand-in for the pedometer SDK's data processing (obfuscated name c_2): tells the step listener today's steps.
package com.yc.pedometer.sdk;

import android.content.Context;

import a.d.b.a.r;

public class c_2 {
    private static c_2 instance;
    private n listener;

    public static c_2 z(Context context) {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    public void U(n listener) {
        this.listener = listener;
    }

    void stepsChanged(r steps) {
        if (listener != null) {
            listener.a(steps);
        }
    }
}
