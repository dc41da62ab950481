/*
 * Pushes a ToolbarViewModel's title, icon visibilities and click commands onto the toolbar views.
 * setModel only marks bits in mDirtyFlags and requests a rebind, and so do changes to the three
 * registered observables: title in slot 0, right visibility in slot 1 and left visibility in slot
 * 2. executeBindings then takes the bits and updates only the views whose inputs changed. Flag
 * 0x10 from invalidateAll matches every mask, so the first pass sets everything.
 */
package com.dornelio.tool.zhihuashi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dornelio.tool.zhihuashi.base.viewmodel.ToolbarViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class LayoutToolbarBindingImpl extends LayoutToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // 0x1 title, 0x2 right visibility, 0x4 left visibility, 0x8 model, 0x10 invalidate all
    private long mDirtyFlags = -1L;

    public LayoutToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The toolbar itself is the root in slot 0, followed by leftIcon, titleText and rightIcon
        // in slots 1 to 3; the 3 reserves one observer slot per observable.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.toolbar.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the bits, since 0x10 alone already falls in every mask.
                mDirtyFlags = 0x10L;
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
        // 6 is the binding id of the model variable
        if (6 == variableId) {
            setModel((com.dornelio.tool.zhihuashi.base.viewmodel.ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dornelio.tool.zhihuashi.base.viewmodel.ToolbarViewModel Model) {
        this.model = Model;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read both commands and re-register all three
            // observables against the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so these cases must stay in step
        // with executeBindings.
        switch (localFieldId) {
            case 0 :
                return updateTitleRegistration((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return updateRightVisibilityRegistration((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return updateLeftVisibilityRegistration((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean updateTitleRegistration(androidx.databinding.ObservableField<java.lang.String> ModelTitle, int fieldId) {
        // fieldId 0 is what an observable reports when its value is set; any other id leaves the
        // flags alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean updateRightVisibilityRegistration(androidx.databinding.ObservableInt ModelRightVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean updateLeftVisibilityRegistration(androidx.databinding.ObservableInt ModelLeftVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // The flags are taken and reset under the lock so that changes made during the pass
            // schedule another one.
            mDirtyFlags = 0;
        }
        ObservableInt modelRightVisibility = null;
        ObservableInt modelLeftVisibility = null;
        int modelLeftVisibilityGet = 0;
        BindingCommand modelRightClick = null;
        ToolbarViewModel model = this.model;
        java.lang.String modelTitle = null;
        int modelRightVisibilityGet = 0;
        BindingCommand modelBackClick = null;
        ObservableField<java.lang.String> modelTitle1 = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // With a null model both commands stay null, and the icons are given null click
            // commands.
            if ((dirtyFlags & 0x18L) != 0 && model != null) {
                modelBackClick = model.backClick;
                modelRightClick = model.rightClick;
            }
            if ((dirtyFlags & 0x19L) != 0) {

                modelTitle1 = ((model) != (null)) ? (model.title) : (null);
                // Passing the current field points slot 0 at it; with a null model, passing null
                // just unregisters the slot.
                updateRegistration(0, modelTitle1);
                modelTitle = (modelTitle1 != null) ? modelTitle1.get() : null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                modelRightVisibility = ((model) != (null)) ? (model.rightVisibility) : (null);
                updateRegistration(1, modelRightVisibility);
                // Defaults to 0, which is View.VISIBLE, so a missing model or field leaves the
                // icon shown.
                modelRightVisibilityGet = (modelRightVisibility != null) ? modelRightVisibility.get() : 0;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                modelLeftVisibility = ((model) != (null)) ? (model.leftVisibility) : (null);
                updateRegistration(2, modelLeftVisibility);
                modelLeftVisibilityGet = (modelLeftVisibility != null) ? modelLeftVisibility.get() : 0;
            }
        }
        // Example: setting leftVisibility to View.GONE (8) marks 0x4. The 0x1c mask matches and
        // hides leftIcon, while 0x19 and 0x1a do not match, so the title and right icon are left
        // untouched.
        if ((dirtyFlags & 0x1cL) != 0) {
                this.leftIcon.setVisibility(modelLeftVisibilityGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                ViewAdapter.onClickCommand(this.leftIcon, modelBackClick, false);
                ViewAdapter.onClickCommand(this.rightIcon, modelRightClick, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                this.rightIcon.setVisibility(modelRightVisibilityGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
                // A null title also goes through setText and leaves the text empty.
                TextViewBindingAdapter.setText(this.titleText, modelTitle);
        }
    }
}
