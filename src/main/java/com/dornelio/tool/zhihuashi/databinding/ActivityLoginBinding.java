/*
 * Abstract binding for the activity_login layout, exposing its frame layout, logo image and form
 * layout and holding the bindable LoginViewModel. Callers create it with the inflate overloads,
 * which all end in inflateInternal with R.layout.activity_login, or attach it to views already
 * inflated through bind. The concrete subclass implements setViewModel and applies model values to
 * the views.
 */
package com.dornelio.tool.zhihuashi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.ui.model.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final LinearLayout formLayout;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The view fields are final and set once from the subclass's mapped views; _localFieldCount is
   * the number of observables the subclass watches.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ImageView logoView, LinearLayout formLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.logoView = logoView;
    this.formLayout = formLayout;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    // Null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated overload with the default component and no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With a null root, attachToRoot has no effect and the tree comes back detached.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as passing a null root with attachToRoot false.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, bindingComponent);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Finds the binding attached to a view inflated from activity_login; the cast assumes that
    // layout.
    return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login);
  }
}
