/*
 * Stand-in for PickerView's OptionsPickerView. The custom layout is laid over the bottom of the
 * activity's content with a dimmed background; its "optionspicker" LinearLayout gets one platform wheel
 * (NumberPicker) per column. With two columns the second lists the group of the first wheel's row.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView {
    private final OptionsPickerBuilder options;
    private final Context context;
    private final FrameLayout overlay;
    private final LinearLayout wheelLayout;
    private final NumberPicker[] wheels = new NumberPicker[2];
    private List<? extends List<?>> items2;

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
        this.context = options.context;
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        overlay.setOnClickListener(v -> {
            if (options.outSideCancelable) {
                dismiss();
            }
        });
        View content = LayoutInflater.from(context).inflate(options.layoutRes, overlay, false);
        content.setClickable(true);
        overlay.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        wheelLayout = content.findViewById(context.getResources().getIdentifier("optionspicker", "id", context.getPackageName()));
        if (options.customListener != null) {
            options.customListener.customLayout(content);
        }
    }

    public boolean isShowing() {
        return overlay.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    public void show() {
        if (!isShowing()) {
            ViewGroup root = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Reports the wheels' rows to the select listener */
    public void returnData() {
        if (options.selectListener != null) {
            // The library passes the view that was clicked to confirm and the third wheel's row.
            // This stub always passes null for the view and 0 for the third option.
            options.selectListener.onOptionsSelect(row(0), row(1), 0, null);
        }
    }

    /** One column */
    public void setPicker(List<?> list) {
        setPicker(list, null);
    }

    /** Linked two columns */
    public void setPicker(List<?> list1, List<? extends List<?>> list2) {
        items2 = list2;
        fill(wheel(0), list1);
        if (list2 != null) {
            fill(wheel(1), group(row(0)));
        }
    }

    /**
     * The library keeps the chosen rows and applies them when setPicker is called later. Here a
     * selection made before setPicker is lost, because no wheel exists yet and select does
     * nothing.
     */
    public void setSelectOptions(int option1) {
        select(0, option1);
        if (items2 != null) {
            fill(wheels[1], group(row(0)));
        }
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1);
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
            options.changeListener.onOptionsSelectChanged(row(0), row(1), 0);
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

    /** A row shows an item's picker text (IPickerViewData), else its string. */
    private static String text(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }
}
