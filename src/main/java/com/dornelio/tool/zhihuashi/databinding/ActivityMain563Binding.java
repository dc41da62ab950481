/*
 * Declares the view fields and the view-model slot for the 563 main screen, which its Impl
 * subclass fills and binds. The constructor takes the found views in a fixed order and stores each
 * in a final field, so code can reach any view without findViewById. The toolbar include arrives
 * as its own binding, not as a view.
 */
package com.dornelio.tool.zhihuashi.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dornelio.tool.zhihuashi.ui.model.MainTwoViewModel;
import com.dornelio.tool.zhihuashi.view.CheckBoxOpen;
import com.dornelio.tool.zhihuashi.view.CheckButton;

/**
 * Typed binding for R.layout.activity_main_563: the fixed-point icon and its two hold buttons, the
 * eight check buttons, the chair image, the bottom group, the toolbar include, the id-only
 * containers (rel_show = rootLayout, lin_am = dividerOne, lin_zz = dividerTwo), the open check box,
 * the two state points, the seek bar and two texts.
 */
public abstract class ActivityMain563Binding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final CheckBox checkBoxOne;

  @NonNull
  public final CheckBox checkBoxTwo;

  @NonNull
  public final CheckButton checkButtonOne;

  @NonNull
  public final CheckButton checkButtonTwo;

  @NonNull
  public final CheckButton checkButtonThree;

  @NonNull
  public final CheckButton checkButtonFour;

  @NonNull
  public final CheckButton checkButtonFive;

  @NonNull
  public final CheckButton checkButtonSix;

  @NonNull
  public final CheckButton checkButtonSeven;

  @NonNull
  public final CheckButton checkButtonEight;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Group group;

  /**
   * The toolbar include is a whole binding of its own, so its views are reached as the toolbar's
   * fields.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final LinearLayout dividerOne;

  @NonNull
  public final LinearLayout linSbkz;

  @NonNull
  public final LinearLayout dividerTwo;

  /**
   * openCheckBox is the custom CheckBoxOpen type, kept apart from the two plain CheckBox fields.
   */
  @NonNull
  public final CheckBoxOpen openCheckBox;

  /**
   * pointViewOne and pointViewTwo are typed only as View, so any look they get is set from outside
   * this class.
   */
  @NonNull
  public final View pointViewOne;

  @NonNull
  public final View pointViewTwo;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  /**
   * This field is protected so the subclass can read it and notify changes to it; renaming it
   * breaks that subclass.
   */
  @Bindable
  protected MainTwoViewModel mViewModel;

  /**
   * The parameters come in the same order as the fields. A call that swaps two views of the same
   * type, such as two CheckButtons, still compiles but binds the wrong views.
   */
  protected ActivityMain563Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, CheckBox checkBoxOne, CheckBox checkBoxTwo, CheckButton checkButtonOne,
      CheckButton checkButtonTwo, CheckButton checkButtonThree, CheckButton checkButtonFour,
      CheckButton checkButtonFive, CheckButton checkButtonSix, CheckButton checkButtonSeven,
      CheckButton checkButtonEight, ImageView iconImage, Group group, LayoutToolbarBinding toolbar,
      LinearLayout dividerOne, LinearLayout linSbkz, LinearLayout dividerTwo,
      CheckBoxOpen openCheckBox, View pointViewOne, View pointViewTwo, RelativeLayout rootLayout,
      SeekBar seekBar, TextView textView2, TextView textView4) {
    // _localFieldCount is the number of observables the subclass watches, passed through
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.checkBoxOne = checkBoxOne;
    this.checkBoxTwo = checkBoxTwo;
    this.checkButtonOne = checkButtonOne;
    this.checkButtonTwo = checkButtonTwo;
    this.checkButtonThree = checkButtonThree;
    this.checkButtonFour = checkButtonFour;
    this.checkButtonFive = checkButtonFive;
    this.checkButtonSix = checkButtonSix;
    this.checkButtonSeven = checkButtonSeven;
    this.checkButtonEight = checkButtonEight;
    this.iconImage = iconImage;
    this.group = group;
    this.toolbar = toolbar;
    // Registering the include as contained lets the toolbar schedule its rebinds through this
    // binding.
    setContainedBinding(this.toolbar);
    this.dividerOne = dividerOne;
    this.linSbkz = linSbkz;
    this.dividerTwo = dividerTwo;
    this.openCheckBox = openCheckBox;
    this.pointViewOne = pointViewOne;
    this.pointViewTwo = pointViewTwo;
    this.rootLayout = rootLayout;
    this.seekBar = seekBar;
    this.textView2 = textView2;
    this.textView4 = textView4;
  }

  /**
   * Implemented in ActivityMain563BindingImpl, which stores the model, notifies id 4 and schedules
   * a rebind.
   */
  public abstract void setViewModel(@Nullable MainTwoViewModel viewModel);
}
