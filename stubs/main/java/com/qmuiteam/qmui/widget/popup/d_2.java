/*
 * Stand-in for QMUI's QMUIPopup (short name d_2) as a list popup: a ListView of the adapter's rows in a PopupWindow
 * shown under its anchor (s0); a row click goes to the item listener; h() dismisses. Setters of the look that the
 * stand-in draws one fixed way (animation style, direction, shadow, skin, radius) are kept and have no effect.
 */
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.qmuiteam.qmui.g.h_2;

public class d_2 {
    private final PopupWindow window;
    private final ListView listView;
    private final int maxHeight;
    private int offsetX, offsetY;

    d_2(Context context, int width, int maxHeight, ListAdapter adapter, AdapterView.OnItemClickListener listener) {
        this.maxHeight = maxHeight;
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        listView.setBackgroundColor(0xFFFFFFFF);
        window = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    /** animStyle */
    public d_2 M(int animStyle) {
        return this;
    }

    /** preferredDirection */
    public d_2 i0(int direction) {
        return this;
    }

    /** shadow */
    public d_2 o0(boolean shadow) {
        return this;
    }

    /** vertical offset from the anchor */
    public d_2 h0(int offset) {
        offsetY = offset;
        return this;
    }

    /** horizontal offset from the anchor */
    public d_2 f0(int offset) {
        offsetX = offset;
        return this;
    }

    /** skinManager */
    public d_2 s(h_2 skinManager) {
        return this;
    }

    /** radius */
    public d_2 Y(int radius) {
        return this;
    }

    /** onDismiss */
    public d_2 n(PopupWindow.OnDismissListener listener) {
        window.setOnDismissListener(listener);
        return this;
    }

    /** show under the anchor */
    public d_2 s0(View anchor) {
        listView.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
        window.setHeight(Math.min(listView.getMeasuredHeight(), maxHeight));
        window.showAsDropDown(anchor, -offsetX, offsetY);
        return this;
    }

    /** dismiss */
    public void h() {
        window.dismiss();
    }
}
