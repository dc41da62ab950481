/*
 * Declares the view fields and the model slot for the main screen, filled by its Impl subclass,
 * which passes the found views to the constructor in field order. The model field here is named
 * viewModel with no m prefix, unlike mViewModel in the 563 binding, so code shared between the two
 * must use each name as it stands.
 */
package com.dornelio.tool.zhihuashi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dornelio.tool.zhihuashi.ui.model.MainViewModel;
import com.dornelio.tool.zhihuashi.view.CheckButton;

/**
 * Typed binding for R.layout.activity_main: the eight check buttons, the toolbar include, the
 * id-only containers (rel_show = rootLayout, lin_am = divider), the online view, the seek bar and
 * the value texts.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final CheckButton checkBuzzer;

  @NonNull
  public final CheckButton checkSensor;

  @NonNull
  public final CheckButton checkLock;

  @NonNull
  public final CheckButton checkTimer;

  @NonNull
  public final CheckButton checkHeater;

  @NonNull
  public final CheckButton checkModeOne;

  @NonNull
  public final CheckButton checkPower;

  @NonNull
  public final CheckButton checkModeTwo;

  /**
   * This is a binding, not a view: the toolbar's own views are reached through its fields.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final LinearLayout linSbkz;

  @NonNull
  public final LinearLayout linZz;

  /**
   * onlineView is typed only as View, so anything shown in it is set from outside this class.
   */
  @NonNull
  public final View onlineView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textValue;

  @NonNull
  public final TextView subtitleText;

  /**
   * This field is protected so the Impl subclass can read it; renaming it breaks that subclass.
   */
  @Bindable
  protected MainViewModel viewModel;

  /**
   * Eight CheckButton parameters come in a row, so swapping two at a call site still compiles and
   * wires the wrong buttons. Keep the order matching the fields.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckButton checkBuzzer, CheckButton checkSensor, CheckButton checkLock,
      CheckButton checkTimer, CheckButton checkHeater, CheckButton checkModeOne,
      CheckButton checkPower, CheckButton checkModeTwo, LayoutToolbarBinding toolbar,
      LinearLayout divider, LinearLayout linSbkz, LinearLayout linZz, View onlineView,
      RelativeLayout rootLayout, SeekBar seekBar, TextView textValue, TextView subtitleText) {
    // _localFieldCount passes through the number of observables the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBuzzer = checkBuzzer;
    this.checkSensor = checkSensor;
    this.checkLock = checkLock;
    this.checkTimer = checkTimer;
    this.checkHeater = checkHeater;
    this.checkModeOne = checkModeOne;
    this.checkPower = checkPower;
    this.checkModeTwo = checkModeTwo;
    this.toolbar = toolbar;
    // Registering the include as contained lets the toolbar schedule its rebinds through this
    // binding.
    setContainedBinding(this.toolbar);
    this.divider = divider;
    this.linSbkz = linSbkz;
    this.linZz = linZz;
    this.onlineView = onlineView;
    this.rootLayout = rootLayout;
    this.seekBar = seekBar;
    this.textValue = textValue;
    this.subtitleText = subtitleText;
  }

  /**
   * Implemented in ActivityMainBindingImpl, which stores the model, notifies id 4 and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);
}
