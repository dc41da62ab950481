/*
 * Abstract binding for the activity_browser layout: it exposes the progress bar and WebView as
 * fields and holds the bindable BrowserViewModel. Every inflate overload ends in inflateInternal
 * with R.layout.activity_browser. The bind overloads cast the binding already attached to an
 * inflated view. The concrete subclass supplies setViewModel and the view updates.
 */
package com.dornelio.tool.zhihuashi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.ui.model.BrowserViewModel;

public abstract class ActivityBrowserBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  @Bindable
  protected BrowserViewModel mViewModel;

  /**
   * The view arguments come already resolved by the subclass; _localFieldCount is the number of
   * observables the subclass watches.
   */
  protected ActivityBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable BrowserViewModel viewModel);

  /**
   * Returns the last model given to setViewModel, or null before one is set.
   */
  @Nullable
  public BrowserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent, which stays null unless the app installs one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityBrowserBinding>inflateInternal(inflater, R.layout.activity_browser, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the tree comes back detached and gets no layout params from a
    // ViewGroup.
    return ViewDataBinding.<ActivityBrowserBinding>inflateInternal(inflater, R.layout.activity_browser, null, false, bindingComponent);
  }

  public static ActivityBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBrowserBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view is the root of an activity_browser inflation.
    return (ActivityBrowserBinding)bind(bindingComponent, view, R.layout.activity_browser);
  }
}
