/*
 * Builds the parent popup with null as its second constructor argument and adds nothing of its
 * own; refresh() only delegates to the parent's syncCheckBoxes().
 */
package com.dornelio.tool.zhihuashi.view;

import android.content.Context;

/**
 * The 563 chairs' more-settings popup: the same back/leg angle hold buttons as
 * MoreSettingPopuWindow, with the plain chair picture. refresh() redraws the boxes from the chair's
 * state.
 */
public class ZeroMoreSettingPopuWindow extends MoreSettingPopuWindow {

    public ZeroMoreSettingPopuWindow(Context context) {
        super(context, null);
    }

    public void refresh() {
        syncCheckBoxes();
    }
}
