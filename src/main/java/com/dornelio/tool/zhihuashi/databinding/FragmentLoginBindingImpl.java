/*
 * Keeps the login form's user name and password in step with the LoginFragmentModel's two
 * ObservableFields in both directions. From model to view: changed fields or a new model set dirty
 * bits, and executeBindings copies the values into the EditTexts. From view to model: text
 * watchers, installed on the first full pass, call the inverse listeners, which write the typed
 * text back into the fields.
 */
package com.dornelio.tool.zhihuashi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dornelio.tool.zhihuashi.ui.model.LoginFragmentModel;

public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Copies the typed user name back into viewModel.username.
     */
    private InverseBindingListener etUsernametext = new InverseBindingListener() {
        @Override
        public void onChange() {
            LoginFragmentModel viewModel = mViewModel;
            // With no model, or a model whose field is null, typed text is not stored anywhere.
            if (viewModel != null && viewModel.username != null) {
                viewModel.username.set(TextViewBindingAdapter.getTextString(etUsername));
            }
        }
    };
    /**
     * Copies the typed password back into viewModel.password.
     */
    private InverseBindingListener etPasswordtext = new InverseBindingListener() {
        @Override
        public void onChange() {
            LoginFragmentModel viewModel = mViewModel;
            if (viewModel != null && viewModel.password != null) {
                viewModel.password.set(TextViewBindingAdapter.getTextString(etPassword));
            }
        }
    };

    // 0x1 username, 0x2 password, 0x4 view model, 0x8 invalidate all
    private long mDirtyFlags = -1L;

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 root, 1 user name, 2 password.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local fields: slot 0 watches viewModel.username and slot 1 watches
        // viewModel.password. These match the slot numbers used in onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.etUsername.setTag(null);
        this.etPassword.setTag(null);
        setRootTag(root);
        // Overwrites the -1 starting flags with the invalidate-all bit, so the first pass binds
        // the text and installs the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // 2 is the binding id of the view model variable
        if (2 == variableId) {
            setViewModel((LoginFragmentModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LoginFragmentModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes count, that is field id 0, which an ObservableField sends on
        // set, and only from slot 0 or 1. Slot 0 marks 0x1, slot 1 marks 0x2, and returning true
        // asks for a rebind.
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginFragmentModel viewModel = mViewModel;
        ObservableField<String> viewModelUsername = null;
        ObservableField<String> viewModelPassword = null;
        // 0xd is 0x1 | 0x4 | 0x8: the user name is read again when it changed, when the model
        // changed or when everything is invalid, but not for a password-only change. 0xe does the
        // same for the password.
        if ((dirtyFlags & 0xdL) != 0) {
            viewModelUsername = viewModel != null ? viewModel.username : null;
            // Registering slot 0 again moves the listener to the new model's field and drops the
            // old one; a null field just unregisters.
            updateRegistration(0, viewModelUsername);
            // A typed edit comes back here through the inverse listener and onFieldChange. setText
            // leaves equal text alone, so the cursor is not reset while typing.
            TextViewBindingAdapter.setText(this.etUsername, viewModelUsername != null ? viewModelUsername.get() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            viewModelPassword = viewModel != null ? viewModel.password : null;
            updateRegistration(1, viewModelPassword);
            TextViewBindingAdapter.setText(this.etPassword, viewModelPassword != null ? viewModelPassword.get() : null);
        }
        // Watchers are installed only on the full pass. They read mViewModel each time they fire,
        // so they keep working after the model is replaced.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etUsername, null, null, null, etUsernametext);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, etPasswordtext);
        }
    }
}
