/* Stand-in for QMUI's QMUIDisplayHelper (short name h.g_2): d = dp2px. */
package com.qmuiteam.qmui.h;

import android.content.Context;

public class g_2 {
    public static int d(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
