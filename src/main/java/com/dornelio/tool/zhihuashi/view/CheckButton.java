/*
 * Shows an icon and a label that change colour with a checked state, and implements Checkable so
 * callers can read and flip that state. init inflates item_check_button, then reads the
 * CheckItemLayout styleable for the two icons, the layout direction, the label and the starting
 * state. setChecked, toggle and the binding adapters all end in updateView, which picks the icon
 * and the text colour. The view sets no click listener, so only callers change the state.
 */
package com.dornelio.tool.zhihuashi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.dornelio.tool.zhihuashi.R;

public class CheckButton extends LinearLayout implements Checkable {
    private Drawable checkedIcon;
    private Drawable uncheckedIcon;
    boolean checked = false;

    ImageView iconView;
    TextView valueView;

    Context context;
    private View root;
    private LinearLayout itemLayout;

    /**
     * This constructor skips init, so iconView and valueView stay unset.
     */
    public CheckButton(Context context) {
        super(context);
    }

    public CheckButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public CheckButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);

        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        root = layoutInflater.inflate(R.layout.item_check_button,this,true);
        iconView = root.findViewById(R.id.img_view);
        valueView = root.findViewById(R.id.tv_value);
        itemLayout = (LinearLayout)root.findViewById(R.id.lin_item);
        // Indices used: 0 unchecked icon, 1 checked icon, 2 starting checked state, 3 orientation,
        // 4 label text.
        TypedArray typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.CheckItemLayout);
        int checkedResourceId = typedArray.getResourceId(1,0);
        int uncheckedResourceId = typedArray.getResourceId(0,0);

        int orientation = typedArray.getInt(3,0);

        // A value of 1 puts the icon and label side by side with a 10-pixel left margin on the
        // label. Any other value keeps the inflated vertical item.
        if(orientation == 1){
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams)valueView.getLayoutParams();
            marginLayoutParams.setMargins(10,0,0,0);
            valueView.requestLayout();
        }

        // If either icon is missing, both states use icon_star, so only the text colour shows the
        // state.
        if(checkedResourceId == 0 || uncheckedResourceId == 0){
            checkedIcon = this.context.getResources().getDrawable(R.drawable.icon_star);
            uncheckedIcon = checkedIcon;
        }else {
            checkedIcon = this.context.getResources().getDrawable(checkedResourceId);
            uncheckedIcon = this.context.getResources().getDrawable(uncheckedResourceId);
        }
        // setValue ignores null, so an absent label attribute keeps the text from the layout.
        setValue(typedArray.getString(4));

        // Draws the starting icon and colour. Without this call, iconView would keep whatever
        // image the layout holds.
        setChecked(typedArray.getBoolean(2,false));
        typedArray.recycle();
    }

    public TextView  getValue(){
        return this.valueView;
    }

    @BindingAdapter("isCheck")
    public static void bindCheck(CheckButton v,boolean isCheck){
        v.setChecked(isCheck);
    }

    // The names the screens' bindings call.
    public static void bindChecked(CheckButton v, boolean isCheck) {
        bindCheck(v, isCheck);
    }

    /**
     * Being static with two parameters, this overload sits beside the instance setChecked(boolean)
     * without clashing.
     */
    public static void setChecked(CheckButton v, boolean isCheck) {
        bindCheck(v, isCheck);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        checked = !checked;
        updateView();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateView();
    }

    public void setValue(String value) {
        if(value != null){
            valueView.setText(value);
        }
    }

    /**
     * Checked colours the label with color_check; unchecked uses color33.
     */
    private void updateView(){
        if (checked){
            iconView.setImageDrawable(checkedIcon);
            valueView.setTextColor(getResources().getColor(R.color.color_check));
        }else{
            iconView.setImageDrawable(uncheckedIcon);
            valueView.setTextColor(getResources().getColor(R.color.color33));
        }
    }


}
