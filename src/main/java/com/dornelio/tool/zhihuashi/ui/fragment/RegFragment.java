/*
 * Supplies the base fragment with the three things it needs to set up the registration screen: a
 * RegFregModel view model, the fragment_reg layout and the binding variable id.
 */
package com.dornelio.tool.zhihuashi.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.databinding.FragmentRegBinding;
import com.dornelio.tool.zhihuashi.ui.model.RegFregModel;

import me.goldze.mvvmhabit.base.BaseFragment;

public class RegFragment extends BaseFragment<FragmentRegBinding,RegFregModel> {
    @Override
    public RegFregModel initViewModel() {
        // Scoped to this fragment, so the same model instance is reused across configuration
        // changes.
        return ViewModelProviders.of(this).get(RegFregModel.class);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be the layout whose generated binding class is FragmentRegBinding.
        return R.layout.fragment_reg;
    }

    @Override
    public int initVariableId() {
        // data binding variable id of the view model in the layout
        return 5;
    }
}
