/*
 * Stand-in for QMUI's QMUIPopup as a list popup: a ListView of the adapter's rows in a PopupWindow
 * shown under its anchor (show); a row click goes to the item listener; dismiss() closes it. Setters of the look that the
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

import com.qmuiteam.qmui.skin.QMUISkinManager;

public class QMUIPopup {
    private final PopupWindow window;
    private final ListView listView;
    private final int maxHeight;
    private int offsetX, offsetY;

    QMUIPopup(Context context, int width, int maxHeight, ListAdapter adapter, AdapterView.OnItemClickListener listener) {
        this.maxHeight = maxHeight;
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        listView.setBackgroundColor(0xFFFFFFFF);
        window = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    public QMUIPopup animStyle(int animStyle) {
        return this;
    }

    public QMUIPopup preferredDirection(int direction) {
        return this;
    }

    public QMUIPopup shadow(boolean shadow) {
        return this;
    }

    /** vertical offset from the anchor */
    public QMUIPopup offsetYIfTop(int offset) {
        offsetY = offset;
        return this;
    }

    /** horizontal offset from the anchor */
    public QMUIPopup offsetX(int offset) {
        offsetX = offset;
        return this;
    }

    public QMUIPopup skinManager(QMUISkinManager skinManager) {
        return this;
    }

    public QMUIPopup radius(int radius) {
        return this;
    }

    public QMUIPopup onDismiss(PopupWindow.OnDismissListener listener) {
        window.setOnDismissListener(listener);
        return this;
    }

    /** show under the anchor */
    public QMUIPopup show(View anchor) {
        listView.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
        window.setHeight(Math.min(listView.getMeasuredHeight(), maxHeight));
        window.showAsDropDown(anchor, -offsetX, offsetY);
        return this;
    }

    public void dismiss() {
        window.dismiss();
    }
}
