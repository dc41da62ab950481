/*
 * Stand-in for QMUI's QMUISkinManager: defaultInstance(context). The stand-in popups have one fixed look, so the
 * manager carries no skins.
 */
package com.qmuiteam.qmui.skin;

import android.content.Context;

public class QMUISkinManager {
    private static final QMUISkinManager DEFAULT = new QMUISkinManager();

    public static QMUISkinManager defaultInstance(Context context) {
        return DEFAULT;
    }
}
