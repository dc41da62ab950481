/*
 * Declares the login form's two text fields and the model slot that the Impl subclass binds in
 * both directions.
 */
package com.dornelio.tool.zhihuashi.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dornelio.tool.zhihuashi.ui.model.LoginFragmentModel;

/**
 * Binding for R.layout.fragment_login: the user name and password fields, two-way bound to the
 * LoginFragmentModel.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText etUsername;

  @NonNull
  public final EditText etPassword;

  /**
   * This field is protected so FragmentLoginBindingImpl can read it in executeBindings and in its
   * two listeners. Those reads see null until setViewModel is called.
   */
  @Bindable
  protected LoginFragmentModel mViewModel;

  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etUsername, EditText etPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etUsername = etUsername;
    this.etPassword = etPassword;
  }

  public abstract void setViewModel(@Nullable LoginFragmentModel viewModel);
}
