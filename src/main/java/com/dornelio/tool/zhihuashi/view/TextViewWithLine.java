/*
 * Shows a text label with an underline view below it and acts as a Checkable tab. Checked shows
 * the line and colours the text with lineColor, and unchecked hides the line and greys the text. A
 * separate enabled flag greys both whatever the checked state. init reads colour, size, text and
 * initial checked state from styled attributes, and every state change goes through refresh.
 * Static data binding adapters forward bound values to the private setters.
 */
package com.dornelio.tool.zhihuashi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.dornelio.tool.zhihuashi.R;

import me.goldze.mvvmhabit.utils.KLog;

public class TextViewWithLine extends LinearLayout implements Checkable {

    private TextView valueText;
    private View lineRoot;
    private View lineView;

    /**
     * Colour for the line and for checked text. If the attribute reads 0, it falls back to
     * color_check.
     */
    private int lineColor;
    private Context context;
    /**
     * Own enabled flag, read only by refresh. Setting it does not change View.isEnabled.
     */
    private boolean enabled = true;


    public TextViewWithLine(Context context) {
        super(context);
        init(context, null);
    }

    public TextViewWithLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TextViewWithLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {

        this.context = context;
        // Because attachToRoot is true, inflate returns this layout itself, and the two child
        // views are looked up through it.
        lineRoot = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_text_line, this, true);

        valueText = lineRoot.findViewById(R.id.tv_value);
        lineView = lineRoot.findViewById(R.id.view);

        // Attributes are read by index: 4 as a colour, 3 as a dimension, 2 as a string and 1 as a
        // boolean.
        TypedArray a = this.context.obtainStyledAttributes(attrs, R.styleable.SeletLayout);

        lineColor = a.getColor(4, 0);

        if (lineColor == 0) {
            lineColor = getResources().getColor(R.color.color_check);
        }

        valueText.setTextColor(lineColor);
        lineView.setBackgroundColor(lineColor);

        // The attribute is read in pixels, setTextSize expects sp
        float scaledTextSize = a.getDimension(3, 0);
        // Example: 48px at scaled density 3.0 gives setTextSize(16). A zero size keeps the
        // layout's default.
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        if (scaledTextSize != 0)
            valueText.setTextSize(scaledTextSize / scaledDensity);

        KLog.i("测试", "字体大小=" + a.getDimension(3, 0) + ":屏幕密度=" + scaledDensity);

        setTextValue(a.getString(2));
        // setChecked runs refresh, which resets the line visibility and text colour for the
        // checked state. The colours set above therefore last only for a checked view.
        setChecked(a.getBoolean(1, false));
        a.recycle();

    }


    /**
     * Takes a drawable resource id. On an enabled view, the next refresh puts lineColor back on
     * the line.
     */
    private void setLineBackground(int drawable) {
        lineView.setBackground(getResources().getDrawable(drawable));
    }

    /**
     * Enabled: the line takes lineColor, and the text is lineColor when checked and color33 when
     * not. Disabled: both line and text are color33. An unchecked line is INVISIBLE rather than
     * GONE, so it keeps its space and the text does not move.
     */
    private void refresh() {

        if (enabled) {

            lineView.setBackgroundColor(lineColor);
            if (checked) {
                lineView.setVisibility(View.VISIBLE);
                valueText.setTextColor(lineColor);
            } else {
                lineView.setVisibility(View.INVISIBLE);
                valueText.setTextColor(getResources().getColor(R.color.color33));
            }

        } else {
            if (checked) {
                lineView.setVisibility(View.VISIBLE);
            } else {
                lineView.setVisibility(View.INVISIBLE);
            }
            lineView.setBackground(getResources().getDrawable(R.color.color33));
            valueText.setTextColor(getResources().getColor(R.color.color33));
        }

    }

    /**
     * Takes a colour resource id, not a colour value. It affects the checked text colour and the
     * enabled line, from the next refresh.
     */
    private void applyLineColor(int color) {
        lineColor = getResources().getColor(color);
    }

    private void applyTextSize(int size) {
        // setTextSize(float) takes sp, so a bound value of 14 means 14sp.
        valueText.setTextSize(size);
    }

    private void setViewEnable(boolean enable) {
        enabled = enable;
        refresh();
    }

    /**
     * linecolor and tvcolor expect resource ids, not colour values.
     */
    @BindingAdapter("linecolor")
    public static void setLineColor(TextViewWithLine view, int color) {
        view.setLineBackground(color);
    }

    @BindingAdapter("tvcolor")
    public static void setTextColor(TextViewWithLine view, int color) {
        view.applyLineColor(color);
    }

    @BindingAdapter("enable")
    public static void bindEnable(TextViewWithLine view, boolean enable) {
        view.setViewEnable(enable);
    }

    @BindingAdapter("textsize")
    public static void bindTextSize(TextViewWithLine view, int textSize) {
        view.applyTextSize(textSize);
    }

    @BindingAdapter("s_check")
    public static void bindChecked(TextViewWithLine view, boolean bool) {
        view.setChecked(bool);
    }

    // The names the screens' bindings call.
    public static void bindEnabled(TextViewWithLine view, boolean enable) {
        bindEnable(view, enable);
    }

    public static void setEnable(TextViewWithLine view, boolean enable) {
        bindEnable(view, enable);
    }

    public static void bindSelected(TextViewWithLine view, boolean bool) {
        bindChecked(view, bool);
    }

    public static void setChecked(TextViewWithLine view, boolean bool) {
        bindChecked(view, bool);
    }

    /**
     * Starts false, and init then sets it from attribute index 1.
     */
    private boolean checked;

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean bool) {
        checked = bool;
        refresh();
    }

    public void setTextValue(String text) {
        if (text != null) {
            valueText.setText(text);
        }
    }

    /**
     * Flips the state and repaints through refresh, as setChecked does.
     */
    @Override
    public void toggle() {
        checked = !checked;
        refresh();
    }
}
