/*
 * Base view model for pages with a data-bound toolbar: it exposes an observable title, left and
 * right visibility flags that stay GONE until set, and two click commands. backClick finishes the
 * page, and rightClick forwards to onRightClick, which does nothing unless a subclass overrides
 * it.
 */
package com.dornelio.tool.zhihuashi.base.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.BaseModel;

public class ToolbarViewModel<M extends BaseModel> extends BaseViewModel<M> {
    /**
     * Set only by the two-argument constructor; the Application-only constructor leaves it null.
     */
    public ToolbarViewModel self;
    public ObservableField<String> title = new ObservableField<>("");
    /**
     * Holds View visibility constants; the setters write through to these observables, which
     * notifies bound views.
     */
    public ObservableInt leftVisibility = new ObservableInt(View.GONE);
    public ObservableInt rightVisibility = new ObservableInt(View.GONE);

    public ToolbarViewModel(@NonNull Application application) {
        super(application);
    }

    public void setLeftVisibility(int leftVisibility) {
        this.leftVisibility.set(leftVisibility);
    }

    public void setRightVisibility(int rightVisibility) {
        this.rightVisibility.set(rightVisibility);
    }

    public void setTitle(String strTitle) {
        title.set(strTitle);
    }

    public final me.goldze.mvvmhabit.binding.command.BindingCommand backClick =
            new me.goldze.mvvmhabit.binding.command.BindingCommand(new me.goldze.mvvmhabit.binding.command.BindingAction() {
                @Override
                public void call() {
                    finish();
                }
            });
    /**
     * Not final, unlike backClick, so it can be replaced as well as customised through
     * onRightClick.
     */
    public me.goldze.mvvmhabit.binding.command.BindingCommand rightClick =
            new me.goldze.mvvmhabit.binding.command.BindingCommand(new me.goldze.mvvmhabit.binding.command.BindingAction() {
                @Override
                public void call() {
                    onRightClick();
                }
            });

    protected void onRightClick() {

    }

    public ToolbarViewModel(@NonNull Application application, M model) {
        super(application, model);
        self = this;
    }
}
