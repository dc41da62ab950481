/*
 * Declares the toolbar layout's binding: four final view references, a bindable ToolbarViewModel
 * field, and static factories that inflate or bind R.layout.layout_toolbar through
 * ViewDataBinding. The subclass's setModel carries the model to the views. The setViewModel and
 * setToolbarViewModel aliases also call setModel, so setting the model under any of the three
 * names has the same effect.
 */
package com.dornelio.tool.zhihuashi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.base.viewmodel.ToolbarViewModel;

public abstract class LayoutToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Written only by the subclass's setModel; getModel returns it unchanged, and it is null until
   * set.
   */
  @Bindable
  protected ToolbarViewModel model;

  protected LayoutToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, Toolbar toolbar, TextView titleText) {
    // _localFieldCount sizes the base class's table of observable registrations.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  public abstract void setModel(@Nullable ToolbarViewModel model);

  /**
   * The names the two chair screens' bindings set the toolbar model under.
   */
  public void setViewModel(@Nullable ToolbarViewModel model) {
    // Delegates so that both aliases get setModel's dirty bit, property notification and rebind
    // instead of only writing the field.
    setModel(model);
  }

  public void setToolbarViewModel(@Nullable ToolbarViewModel model) {
    setModel(model);
  }

  @Nullable
  public ToolbarViewModel getModel() {
    return model;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, as every overload without a component argument does.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (LayoutToolbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_toolbar, null, false, _bindingComponent);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot false the parent only supplies layout parameters, and the view is returned
    // unattached.
    return (LayoutToolbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_toolbar, root, attachToRoot, _bindingComponent);
  }

  public static LayoutToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToolbarBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Wraps an already inflated toolbar view instead of inflating a new one.
    return (LayoutToolbarBinding)bind(_bindingComponent, view, R.layout.layout_toolbar);
  }
}
