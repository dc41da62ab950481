/*
 * Abstract binding for the activity_device_list layout. It exposes the image view, the included
 * toolbar binding, the RecyclerView and the scan text view, and it holds the bindable
 * DeviceViewModel. Every inflate overload ends in inflateInternal with
 * R.layout.activity_device_list. The bind overloads cast the binding already attached to an
 * inflated view, and the subclass implements setViewModel and the updates.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.ui.model.DeviceViewModel;

public abstract class ActivityDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView scanView;

  @Bindable
  protected DeviceViewModel mViewModel;

  /**
   * The arguments arrive already resolved from the subclass's mapped array. toolbarBinding is the
   * binding of the included layout, not a view.
   */
  protected ActivityDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LayoutToolbarBinding toolbarBinding, RecyclerView recyclerView,
      TextView scanView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.toolbarBinding = toolbarBinding;
    // Links the toolbar as a child binding of this one, so it is handled together with the parent.
    setContainedBinding(this.toolbarBinding);
    this.recyclerView = recyclerView;
    this.scanView = scanView;
  }

  public abstract void setViewModel(@Nullable DeviceViewModel viewModel);

  @Nullable
  public DeviceViewModel getViewModel() {
    // Null until setViewModel is called.
    return mViewModel;
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component through the deprecated two-argument overload, so the tree gets
    // no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true and root is not null, the inflated tree is added to root; with a
    // null root nothing is attached.
    return ViewDataBinding.<ActivityDeviceListBinding>inflateInternal(inflater, R.layout.activity_device_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityDeviceListBinding>inflateInternal(inflater, R.layout.activity_device_list, null, false, bindingComponent);
  }

  public static ActivityDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view is the root of an activity_device_list inflation.
    return (ActivityDeviceListBinding)bind(bindingComponent, view, R.layout.activity_device_list);
  }
}
