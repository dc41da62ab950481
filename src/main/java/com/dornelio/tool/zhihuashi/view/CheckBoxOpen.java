/*
 * Draws an on/off toggle from the item_open_check layout: a text and two images, only one of which
 * is visible depending on the checked flag. The state comes from a styleable attribute at
 * inflation and later from the data-binding adapters. Both paths go through the private
 * setChecked, so every change reaches updateView. The view has no click handling of its own, and
 * enabling or disabling only swaps image drawables.
 */
package com.dornelio.tool.zhihuashi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.dornelio.tool.zhihuashi.R;

public class CheckBoxOpen extends LinearLayout {
    private View root;
    ImageView openImage;
    ImageView closedImage;
    private TextView valueText;
    private boolean checked;
    private Context context;

    /**
     * This constructor does not call init, so the child views stay unset. Only the constructors
     * that take an AttributeSet inflate the layout.
     */
    public CheckBoxOpen(Context context) {
        super(context);
    }

    public CheckBoxOpen(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public CheckBoxOpen(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        root = layoutInflater.inflate(R.layout.item_open_check,this,true);
        valueText = root.findViewById(R.id.tv_value);
        openImage = root.findViewById(R.id.img_open);
        closedImage = root.findViewById(R.id.img_closed);
        // Index 1 of the SeletLayout styleable gives the starting state, false when the attribute
        // is absent.
        TypedArray typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.SeletLayout);
       boolean open =  typedArray.getBoolean(1,false);
        typedArray.recycle();
        setChecked(open);
    }

    /**
     * Checked shows closedImage with the text "关机"; unchecked shows openImage with "开机". Exactly
     * one image is visible afterwards.
     */
    private void updateView() {
        if (checked) {
            valueText.setText("关机");
            openImage.setVisibility(GONE);
            closedImage.setVisibility(VISIBLE);
        } else {
            valueText.setText("开机");
            openImage.setVisibility(VISIBLE);
            closedImage.setVisibility(GONE);
        }
    }

    private void check() {
        setChecked(true);
    }

    private void uncheck() {
        setChecked(false);
    }

    private void setChecked(boolean checked) {
        this.checked = checked;
        updateView();
    }

    @BindingAdapter("enable")
    public static void bindEnable(CheckBoxOpen v, boolean enable) {
        v.setViewEnable(enable);
    }

    @BindingAdapter("open")
    public static void bindOpen(CheckBoxOpen v, boolean checked) {
        v.setChecked(checked);
    }

    // The names the screens' bindings call.
    public static void bindEnabled(CheckBoxOpen v, boolean enable) {
        bindEnable(v, enable);
    }

    public static void setEnable(CheckBoxOpen v, boolean enable) {
        bindEnable(v, enable);
    }

    public static void bindChecked(CheckBoxOpen v, boolean checked) {
        bindOpen(v, checked);
    }

    /**
     * Being static with two parameters, this overload does not clash with the private instance
     * setChecked(boolean).
     */
    public static void setChecked(CheckBoxOpen v, boolean checked) {
        bindOpen(v, checked);
    }

    /**
     * Disabled puts img_open_enable in both images, so both states look alike. Enabling restores
     * the two normal drawables. Visibility and the checked flag are left untouched.
     */
    private void setViewEnable(boolean enable){
        if (enable){
            closedImage.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.img_closed));
            openImage.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.img_open));
        }else {
            closedImage.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.img_open_enable));
            openImage.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.img_open_enable));
        }
    }
}
