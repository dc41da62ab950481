/*
 * Stand-in for PickerView's OptionsPickerView (short name g.b_2). The custom layout is laid over the bottom of the
 * activity's content with a dimmed background; its "optionspicker" LinearLayout gets one platform wheel
 * (NumberPicker) per column. With two columns the second lists the group of the first wheel's row.
 */
package com.bigkoo.pickerview.g;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.c.a_2;

import java.util.List;

import sdk.core.api.Identifiable;

public class b_2 {
    private final a_2 options;
    private final Context context;
    private final FrameLayout overlay;
    private final LinearLayout wheelLayout;
    private final NumberPicker[] wheels = new NumberPicker[2];
    private List<? extends List<?>> items2;

    public b_2(a_2 options) {
        this.options = options;
        this.context = options.context;
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        overlay.setOnClickListener(v -> {
            if (options.outSideCancelable) {
                f();
            }
        });
        View content = LayoutInflater.from(context).inflate(options.layoutRes, overlay, false);
        content.setClickable(true);
        overlay.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        wheelLayout = content.findViewById(context.getResources().getIdentifier("optionspicker", "id", context.getPackageName()));
        if (options.customListener != null) {
            options.customListener.a(content);
        }
    }

    /** isShowing */
    public boolean r() {
        return overlay.getParent() != null;
    }

    /** dismiss */
    public void f() {
        if (r()) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    /** show */
    public void x() {
        if (!r()) {
            ViewGroup root = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** returnData: reports the wheels' rows to the select listener */
    public void E() {
        if (options.selectListener != null) {
            options.selectListener.a(row(0), row(1), 0, null);
        }
    }

    /** setPicker(one column) */
    public void G(List<?> list) {
        H(list, null);
    }

    /** setPicker(linked two columns) */
    public void H(List<?> list1, List<? extends List<?>> list2) {
        items2 = list2;
        fill(wheel(0), list1);
        if (list2 != null) {
            fill(wheel(1), group(row(0)));
        }
    }

    /** setSelectOptions(option1) */
    public void J(int option1) {
        select(0, option1);
        if (items2 != null) {
            fill(wheels[1], group(row(0)));
        }
    }

    /** setSelectOptions(option1, option2) */
    public void K(int option1, int option2) {
        J(option1);
        select(1, option2);
    }

    private NumberPicker wheel(int column) {
        if (wheels[column] == null) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> turned(column));
            wheelLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[column] = wheel;
        }
        return wheels[column];
    }

    private void turned(int column) {
        if (column == 0 && items2 != null) {
            int second = row(1);
            fill(wheels[1], group(row(0)));
            select(1, options.restoreItem ? 0 : second);
        }
        if (options.changeListener != null) {
            options.changeListener.a(row(0), row(1), 0);
        }
    }

    private List<?> group(int row) {
        return row < items2.size() ? items2.get(row) : null;
    }

    private int row(int column) {
        return wheels[column] == null ? 0 : wheels[column].getValue();
    }

    private void select(int column, int row) {
        if (wheels[column] != null) {
            wheels[column].setValue(Math.max(0, Math.min(row, wheels[column].getMaxValue())));
        }
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        int size = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(size, 1)];
        texts[0] = "";
        for (int i = 0; i < size; i++) {
            texts[i] = text(items.get(i));
        }
        int value = wheel.getValue();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(value, texts.length - 1));
    }

    /** A row shows an item's picker text (IPickerViewData, here Identifiable.getId()), else its string. */
    private static String text(Object item) {
        return item instanceof Identifiable ? ((Identifiable) item).getId() : String.valueOf(item);
    }
}
