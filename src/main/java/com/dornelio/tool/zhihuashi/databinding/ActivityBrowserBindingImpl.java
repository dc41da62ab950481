/*
 * Concrete binding for activity_browser that maps the inflated tree into a slot array, treats the
 * included toolbar as a child binding and passes BrowserViewModel.self to it. setViewModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings reads and clears
 * those bits under the lock, updates the toolbar model only when a relevant bit is set, and then
 * runs the toolbar's own pending bindings.
 */
package com.dornelio.tool.zhihuashi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.base.viewmodel.ToolbarViewModel;
import com.dornelio.tool.zhihuashi.ui.model.BrowserViewModel;

public class ActivityBrowserBindingImpl extends ActivityBrowserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots; the toolbar include sits inside view 1 and takes slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_toolbar});
        // Views with ids but no expressions get fixed slots: the progress bar at 3 and the WebView
        // at 4, which the constructor hands to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar1, 3);
        sViewsWithIds.put(R.id.webView, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.dornelio.tool.zhihuashi.databinding.LayoutToolbarBinding mboundView01;

    public ActivityBrowserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the 5-slot array that the private constructor
        // reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityBrowserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[3]
            , (android.webkit.WebView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView01 = (com.dornelio.tool.zhihuashi.databinding.LayoutToolbarBinding) bindings[2];
        // Registers the toolbar as a child, so lifecycle changes and pending-binding checks reach
        // it.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets the toolbar model even when no view model
        // is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and replaces the initial all-ones value.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending while the included toolbar still has work.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the only variable id accepted; any other id returns false, so the caller knows it
        // was ignored.
        if (7 == variableId) {
            setViewModel((com.dornelio.tool.zhihuashi.ui.model.BrowserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornelio.tool.zhihuashi.ui.model.BrowserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: starting clean, this leaves 0x1, which passes the 0x3 test in
            // executeBindings and resets the toolbar model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero watched fields, so no field change here marks anything
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means a change that arrives mid-pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarViewModel viewModelSelf = null;
        BrowserViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.self
                    viewModelSelf = viewModel.self;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model gives the toolbar a null model.
            mboundView01.setModel(viewModelSelf);
        }
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
