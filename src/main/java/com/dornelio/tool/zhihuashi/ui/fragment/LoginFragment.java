/*
 * Supplies the base fragment with the three things it needs to set up the login screen: a view
 * model, a layout resource and the binding variable id. The view model is a LoginFragmentModel
 * scoped to this fragment.
 */
package com.dornelio.tool.zhihuashi.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.databinding.FragmentLoginBinding;
import com.dornelio.tool.zhihuashi.ui.model.LoginFragmentModel;

import me.goldze.mvvmhabit.base.BaseFragment;

public class LoginFragment extends BaseFragment<FragmentLoginBinding, LoginFragmentModel> {
    @Override
    public LoginFragmentModel initViewModel() {
        // ViewModelProviders.of(this) scopes the model to this fragment, so the same instance is
        // returned again after a configuration change.
        return ViewModelProviders.of(this).get(LoginFragmentModel.class);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Layout the base class inflates; its binding class must be FragmentLoginBinding to match
        // the generic type.
        return R.layout.fragment_login;
    }

    @Override
    public int initVariableId() {
        // data binding variable id of the view model in the layout
        return 2;
    }
}
