/*
 * Declares the registration form's buttons, inputs and labels as final fields, plus the model slot
 * that an Impl subclass binds.
 */
package com.dornelio.tool.zhihuashi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dornelio.tool.zhihuashi.ui.model.RegFregModel;

/**
 * Binding for R.layout.fragment_reg: the registration form's views, found by their ids.
 */
public abstract class FragmentRegBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGetVer;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etVer;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvVer;

  /**
   * The field is named ViewModel with a capital V, unlike mViewModel in the login binding, so
   * subclass code must use this exact name.
   */
  @Bindable
  protected RegFregModel ViewModel;

  /**
   * Each view parameter shares its type with a neighbour: two Buttons, three EditTexts and four
   * TextViews. A call in the wrong order still compiles and swaps views.
   */
  protected FragmentRegBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGetVer, Button btnSubmit, EditText etEmail, EditText etPassword, EditText etVer,
      TextView tvAgree, TextView tvEmail, TextView tvPassword, TextView tvVer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetVer = btnGetVer;
    this.btnSubmit = btnSubmit;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etVer = etVer;
    this.tvAgree = tvAgree;
    this.tvEmail = tvEmail;
    this.tvPassword = tvPassword;
    this.tvVer = tvVer;
  }

  public abstract void setViewModel(@Nullable RegFregModel viewModel);
}
