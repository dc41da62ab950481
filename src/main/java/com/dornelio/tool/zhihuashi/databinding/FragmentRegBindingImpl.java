/*
 * Wires the layout's views to a binding object that holds a RegFregModel but draws nothing from
 * it. The static table gives each view that has an id a slot in the array mapBindings fills, with
 * slot 0 being the root LinearLayout. The private constructor casts those slots into the
 * superclass fields. Dirty flags only track whether a pass is pending: invalidateAll sets them,
 * and executeBindings clears them without touching any view.
 */
package com.dornelio.tool.zhihuashi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornelio.tool.zhihuashi.R;

public class FragmentRegBindingImpl extends FragmentRegBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put assigns an id to its slot in the bindings array. mapBindings is asked for 10
        // slots, so indexes run 0 to 9, and a new entry here also needs a larger count in the
        // public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_email, 1);
        sViewsWithIds.put(R.id.et_email, 2);
        sViewsWithIds.put(R.id.tv_password, 3);
        sViewsWithIds.put(R.id.et_password, 4);
        sViewsWithIds.put(R.id.tv_ver, 5);
        sViewsWithIds.put(R.id.et_ver, 6);
        sViewsWithIds.put(R.id.btn_getVer, 7);
        sViewsWithIds.put(R.id.btn_submit, 8);
        sViewsWithIds.put(R.id.tv_agree, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentRegBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRegBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty value and schedules the first pass, even though that pass only resets the
        // flags.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the binding id of the view model variable
        if (5 == variableId) {
            setViewModel((com.dornelio.tool.zhihuashi.ui.model.RegFregModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornelio.tool.zhihuashi.ui.model.RegFregModel ViewModel) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads the field.
        this.ViewModel = ViewModel;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable is ever registered and there is
        // no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is all a pass does; it is what makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
