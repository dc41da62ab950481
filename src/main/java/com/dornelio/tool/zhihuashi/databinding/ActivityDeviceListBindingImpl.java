/*
 * Concrete binding for activity_device_list. It wires DeviceViewModel commands to clicks, fills
 * the RecyclerView through a binding collection adapter and passes the model's self to the
 * toolbar. setViewModel, invalidateAll and list-change callbacks set bits in mDirtyFlags and
 * request a rebind. executeBindings clears the bits, reads only the model fields whose bits are
 * set, re-registers the list listener, applies the updates and then runs the toolbar's bindings.
 */
package com.dornelio.tool.zhihuashi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.base.viewmodel.ToolbarViewModel;
import com.dornelio.tool.zhihuashi.ui.model.DeviceViewModel;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ActivityDeviceListBindingImpl extends ActivityDeviceListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots; the toolbar include sits in the root (slot 0) and takes slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {5},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // tv_scan has an id but no expression, so it gets fixed slot 6 and becomes scanView.
        sViewsWithIds.put(R.id.tv_scan, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityDeviceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 watched observables: local field 0 is the toolbar binding and 1 is
        // viewModel.listItems, matching the onFieldChange cases.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (com.dornelio.tool.zhihuashi.databinding.LayoutToolbarBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag that mapBindings used to locate the view, for each view driven by an
        // expression.
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit and the only bit that applies the RecyclerView
                // layout manager.
                mDirtyFlags = 0x8L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the only variable id accepted; other ids return false and change nothing.
        if (1 == variableId) {
            setViewModel((com.dornelio.tool.zhihuashi.ui.model.DeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornelio.tool.zhihuashi.ui.model.DeviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 alone passes both the 0xc and 0xe tests, so a new model rewires the clicks,
            // toolbar and adapter but not the layout manager.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local field index given to updateRegistration; unknown indexes report
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.dornelio.tool.zhihuashi.databinding.LayoutToolbarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelListItems((androidx.databinding.ObservableList<ItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.dornelio.tool.zhihuashi.databinding.LayoutToolbarBinding Toolbar, int fieldId) {
        // Only a field id of 0 sets the bit; other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListItems(androidx.databinding.ObservableList<ItemViewModel> ViewModelListItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock; a change that arrives during the pass sets new
            // bits and schedules another pass.
            mDirtyFlags = 0;
        }
        BindingCommand viewModelCancelPhase = null;
        DeviceViewModel viewModel = mViewModel;
        ItemBinding viewModelItemBinding = null;
        ObservableList<ItemViewModel> viewModelListItems = null;
        ToolbarViewModel viewModelSelf = null;
        BindingCommand viewModelConnectPhase = null;
        BindingCommand viewModelScanPhase = null;
        // 0xc covers a new model (0x4) or a full refresh (0x8); a list change alone (0x2) does not
        // reread the click commands.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.cancelPhase
                    viewModelCancelPhase = viewModel.cancelPhase;
                    // read viewModel.self
                    viewModelSelf = viewModel.self;
                    // read viewModel.connectPhase
                    viewModelConnectPhase = viewModel.connectPhase;
                    // read viewModel.scanPhase
                    viewModelScanPhase = viewModel.scanPhase;
                }
        }
        // 0xe adds the list bit, so a list change alone rereads itemBinding and listItems.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.listItems
                    viewModelListItems = viewModel.listItems;
                }
                // Moves the list listener to the current listItems, or drops it when the model is
                // null, so the old list no longer marks this binding dirty.
                updateRegistration(1, viewModelListItems);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imageView, viewModelScanPhase, false);
            this.toolbarBinding.setModel(viewModelSelf);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelConnectPhase, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelCancelPhase, false);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // Runs once per full refresh; the layout manager does not depend on the model.
                ViewAdapter.setLayoutManager(this.recyclerView, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: adding an item to listItems sets 0x2, and 0x2 & 0xe is nonzero, so the
            // registration and this adapter call rerun.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelListItems, null, null, null);
        }
        // Runs last, so the toolbar applies the model set above in the same pass.
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarBinding
        flag 1 (0x2L): viewModel.listItems
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
