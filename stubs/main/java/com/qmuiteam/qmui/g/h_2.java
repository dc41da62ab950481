/*
 * Stand-in for QMUI's QMUISkinManager (short name g.h_2): j(context) = defaultInstance. The stand-in popups have one
 * fixed look, so the manager carries no skins.
 */
package com.qmuiteam.qmui.g;

import android.content.Context;

public class h_2 {
    private static final h_2 DEFAULT = new h_2();

    public static h_2 j(Context context) {
        return DEFAULT;
    }
}
