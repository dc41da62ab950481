/*
 * Gives panel controllers a shared owner view model and context plus empty lifecycle hooks, so a
 * subclass overrides only the steps it needs.
 */
package com.dornelio.tool.zhihuashi.ui.model;

import android.content.Context;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Base of the panels that the control screens open: pickers (showPicker/dismissPicker) and popup
 * controllers (show/dismiss). The screens call show/dismiss on both kinds; a picker answers them
 * with showPicker/dismissPicker.
 */
public abstract class BaseControlViewModel {
    protected BaseViewModel viewModel;
    protected Context context;

    public BaseControlViewModel(BaseViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    public void showPicker() {
    }

    public void dismissPicker() {
    }

    public void initData() {
    }

    public void loadOptions() {
    }

    /**
     * A subclass that overrides show or dismiss replaces this forwarding, so its picker methods
     * then run only if it calls them itself.
     */
    public void show() {
        showPicker();
    }

    public void dismiss() {
        dismissPicker();
    }

    public void release() {
    }
}
