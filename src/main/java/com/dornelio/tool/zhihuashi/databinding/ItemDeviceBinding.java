/*
 * Declares the view references and factory methods for bindings of the item_device layout, and
 * leaves it to a subclass, through the abstract setModel, to carry the DeviceItemViewModel to the
 * views. Every inflate and bind overload funnels into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.item_device. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() instead. The five view fields are final and are filled
 * once by the constructor.
 */
package com.dornelio.tool.zhihuashi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.ui.model.DeviceItemViewModel;

public abstract class ItemDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView statusButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  /**
   * Holds the model last handed to setModel; getModel returns it as is, and it is null until one
   * is set.
   */
  @Bindable
  protected DeviceItemViewModel model;

  protected ItemDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView statusButton, ImageView icon, ImageView statusIcon, TextView nameText,
      TextView descText) {
    // _localFieldCount sizes the base class's table of observable registrations that the subclass
    // may use.
    super(_bindingComponent, _root, _localFieldCount);
    this.statusButton = statusButton;
    this.icon = icon;
    this.statusIcon = statusIcon;
    this.nameText = nameText;
    this.descText = descText;
  }

  public abstract void setModel(@Nullable DeviceItemViewModel model);

  @Nullable
  public DeviceItemViewModel getModel() {
    return model;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent and attachToRoot false, the inflated view comes back unattached, and the
    // caller must add it to a hierarchy.
    return (ItemDeviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_device, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (ItemDeviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_device, root, attachToRoot, _bindingComponent);
  }

  public static ItemDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Builds a binding for a view already inflated from item_device instead of inflating a new
    // one; the cast relies on the view coming from that layout.
    return (ItemDeviceBinding)bind(_bindingComponent, view, R.layout.item_device);
  }
}
