/*
 * Presents a selectable item with a background image, a label and a check icon that shows only
 * while checked. init inflates item_slider, reads the ItemSliderLayout styleable, and makes a tap
 * anywhere on the inflated root toggle the state. setChecked, toggle and the binding adapters all
 * update the icon. setViewEnable swaps the background between the normal image and a disabled one.
 */
package com.dornelio.tool.zhihuashi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.dornelio.tool.zhihuashi.R;

public class ItemSlider extends RelativeLayout implements Checkable {


    private View root;
    private ImageView checkIcon;
    private TextView valueText;
    private ImageView background;
    private Context context;
    private boolean checked = false;
    /**
     * Resource ids read from attributes, where 0 means the attribute was absent. updateBackground
     * applies backgroundRes only when it is non-zero.
     */
    int backgroundRes = 0;
    int disabledBackgroundRes = 0;

    /**
     * This constructor skips init, so the child views and the click listener are not set up.
     */
    public ItemSlider(Context context) {
        super(context);
    }

    public ItemSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ItemSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        root = layoutInflater.inflate(R.layout.item_slider, this, true);
        checkIcon = root.findViewById(R.id.image);
        valueText = root.findViewById(R.id.tv_value);
        background = root.findViewById(R.id.img_background);

        TypedArray typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.ItemSliderLayout);

        // Indices used: 0 background, 1 disabled background, 2 starting checked state, 3 label
        // text.
        backgroundRes = typedArray.getResourceId(0, 0);
        disabledBackgroundRes = typedArray.getResourceId(1, 0);
        updateBackground();

        boolean checked = typedArray.getBoolean(2, false);
        this.checked = checked;
        setValueText(typedArray.getString(3));
        typedArray.recycle();

        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggle();
            }
        });
    }

    private void updateBackground() {
        if (backgroundRes != 0)
            background.setImageDrawable(getResources().getDrawable(backgroundRes));
    }

    @BindingAdapter("enable")
    public static void bindEnable(ItemSlider v, boolean enable) {
        v.setViewEnable(enable);
    }

    @BindingAdapter("sliderCheck")
    public static void bindSliderCheck(ItemSlider v, boolean checked) {
        v.setChecked(checked);
    }

    // The names the screens' bindings call.
    public static void bindEnabled(ItemSlider v, boolean enable) {
        bindEnable(v, enable);
    }

    public static void setEnable(ItemSlider v, boolean enable) {
        bindEnable(v, enable);
    }

    public static void bindChecked(ItemSlider v, boolean checked) {
        bindSliderCheck(v, checked);
    }

    /**
     * Being static with two parameters, this overload does not clash with the instance
     * setChecked(boolean) from Checkable.
     */
    public static void setChecked(ItemSlider v, boolean checked) {
        bindSliderCheck(v, checked);
    }

    private void updateCheckIcon() {
        // INVISIBLE rather than GONE keeps the icon's space, so the label does not shift when the
        // state flips.
        checkIcon.setVisibility(isChecked() ? VISIBLE : INVISIBLE);
    }

    private void setValueText(String value) {
        if (value != null) valueText.setText(value);
    }

    /**
     * Disabling uses disabledBackgroundRes when it is set and blue1_item_disable otherwise.
     * Enabling goes back through updateBackground. Only the image changes, and taps still toggle.
     */
    private void setViewEnable(boolean enable) {
        if (enable) {
            updateBackground();
        } else {
            if (disabledBackgroundRes != 0) {
                background.setImageDrawable(getResources().getDrawable(disabledBackgroundRes));
            } else {
                background.setImageDrawable(getResources().getDrawable(R.drawable.blue1_item_disable));
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateCheckIcon();
    }

    @Override
    public void toggle() {
        this.checked = !this.checked;
        updateCheckIcon();
    }
}
