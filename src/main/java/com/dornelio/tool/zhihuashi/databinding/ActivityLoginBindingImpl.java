/*
 * Binds the login screen's layout to a LoginViewModel: the two tab texts get click commands from
 * the model, and no other view is bound. Setting the model marks bit 0x1 and schedules a rebind.
 * executeBindings later reads and clears the dirty bits under the lock, and rewires both clicks
 * when the model bit or the invalidate-all bit is set.
 */
package com.dornelio.tool.zhihuashi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.ui.model.LoginViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The frame has an id but no binding expression, so it is listed here to be found and
        // placed in slot 4.
        sViewsWithIds.put(R.id.frame, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    // 0x1 view model, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 form, 2 login tab, 3 register tab, 4 fragment frame, 5 logo.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields, the model exposes no observables that this binding watches, which
        // is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // These views carry no binding tag once found.
        this.mboundView0.setTag(null);
        this.formLayout.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.logoView.setTag(null);
        setRootTag(root);
        // Replaces the -1 starting flags with the invalidate-all bit, so the first pass binds
        // everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 3 is the binding id of the view model variable
        if (3 == variableId) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under the same id 3 that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing under the lock means a model set during this pass sets a fresh
            // bit and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        BindingCommand viewModelShowPasswordCommand = null;
        BindingCommand viewModelHidePasswordCommand = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With no model both commands stay null, so the clicks are cleared rather than left
            // pointing at an old model.
            if (viewModel != null) {
                viewModelShowPasswordCommand = viewModel.showPasswordCommand;
                viewModelHidePasswordCommand = viewModel.hidePasswordCommand;
            }
            // The login tab shows the login form, the register tab the registration form.
            ViewAdapter.onClickCommand(this.mboundView2, viewModelShowPasswordCommand, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelHidePasswordCommand, false);
        }
    }
}
