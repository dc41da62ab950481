/*
 * Keeps a device row's views in step with a DeviceItemViewModel, in both directions for its two
 * text fields. setModel and the change callbacks from the three registered observables only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * refreshes just the views whose inputs changed. The connection state picks between two sets of
 * text, colour and drawable resources for the status views. Edits in nameText and descText flow
 * back into the model through the two inverse listeners. Each observable keeps a fixed
 * registration slot: 0 for connection state, 1 for subtitle and 2 for device name, shared by
 * executeBindings and onFieldChange.
 */
package com.dornelio.tool.zhihuashi.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.ui.model.DeviceItemViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ItemDeviceBindingImpl extends ItemDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings finds the seven views only through the binding tags they
        // carry in the layout.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The status text view in slot 2 has no public field, so it is reached only through this
     * reference.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Fires when nameText's text changes and copies it into model.subtitle. It reads the model at
     * call time, so it follows later setModel calls, and it drops the edit when the model or its
     * field is null.
     */
    private InverseBindingListener nameTexttext = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.subtitle.get()
            //         is model.subtitle.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(nameText);
            DeviceItemViewModel model = ItemDeviceBindingImpl.this.model;
            if (model != null) {
                ObservableField<java.lang.String> modelSubtitle = model.subtitle;
                if (modelSubtitle != null) {
                    modelSubtitle.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * The same write-back for descText, which feeds model.deviceName.
     */
    private InverseBindingListener descTexttext = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.deviceName.get()
            //         is model.deviceName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(descText);
            DeviceItemViewModel model = ItemDeviceBindingImpl.this.model;
            if (model != null) {
                ObservableField<java.lang.String> modelDeviceName = model.deviceName;
                if (modelDeviceName != null) {
                    modelDeviceName.set(callbackArg_0);
                }
            }
        }
    };

    // 0x1 connection state, 0x2 subtitle, 0x4 device name, 0x8 model, 0x10 invalidate all
    private long mDirtyFlags = -1L;

    public ItemDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observer slots 0 to 2 for the three observables. Bindings 4, 3, 1, 5 and
        // 6 are cast into statusButton, icon, statusIcon, nameText and descText.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing each tag removes the marker mapBindings used to locate the view.
        this.statusButton.setTag(null);
        this.icon.setTag(null);
        this.statusIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.nameText.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside every mask executeBindings tests, so the next pass recomputes
                // and reapplies every view and also installs the text watchers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment any flag is set until the next executeBindings takes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the binding id of the model variable
        if (1 == variableId) {
            setModel((com.dornelio.tool.zhihuashi.ui.model.DeviceItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dornelio.tool.zhihuashi.ui.model.DeviceItemViewModel Model) {
        // Bit 0x8 makes the next pass re-read the model's commands and icon and re-register all
        // three observables, which moves listeners off the previous model's fields.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies callbacks that observe the binding itself before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration; any other
        // value returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return updateStatusRegistration((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return updateNameRegistration((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return updateDescRegistration((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean updateStatusRegistration(androidx.databinding.ObservableField<java.lang.Integer> ModelConnectionState, int fieldId) {
        // fieldId 0 is the id an ObservableField reports when its value is set. A set() on
        // connectionState therefore marks bit 0x1 and returns true, which makes the base class
        // request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean updateNameRegistration(androidx.databinding.ObservableField<java.lang.String> ModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean updateDescRegistration(androidx.databinding.ObservableField<java.lang.String> ModelDeviceName, int fieldId) {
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
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceItemViewModel model = this.model;
        BindingCommand modelDeviceInfo = null;
        Drawable modelDeviceIcon = null;
        BindingCommand modelToggleConnection = null;
        java.lang.String statusButtonText = null;
        int statusTextColor = 0;
        Drawable statusIconDrawable = null;
        int statusButtonTextColor = 0;
        java.lang.String statusTextString = null;
        Drawable statusButtonBackground = null;
        java.lang.String modelSubtitleJavaLangStringModelSubtitleGet = null;
        java.lang.String modelDeviceNameJavaLangStringModelDeviceNameGetJavaLangObjectNull = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Mask 0x18 covers a new model or a full refresh. With a null model the three values
            // stay null, so the click commands are reapplied as null and the icon drawable is set
            // to null.
            if ((dirtyFlags & 0x18L) != 0 && model != null) {
                modelDeviceInfo = model.deviceInfo;
                modelDeviceIcon = model.deviceIcon;
                modelToggleConnection = model.toggleConnection;
            }
            if ((dirtyFlags & 0x19L) != 0) {

                ObservableField<java.lang.Integer> modelConnectionState = ((model) != (null)) ? (model.connectionState) : (null);
                // Registering slot 0 with the current field replaces any listener on an older one;
                // with a null model it passes null and the slot ends up unregistered.
                updateRegistration(0, modelConnectionState);

                // a connection state of 0 selects the offline resources
                boolean modelConnectionStateInt0 = ViewDataBinding.safeUnbox((modelConnectionState != null) ? modelConnectionState.get() : null) == 0;
                if((dirtyFlags & 0x19L) != 0) {
                    if(modelConnectionStateInt0) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }

                // safeUnbox turns a missing model, field or value into 0, so those cases also take
                // the first resource of each pair. For a state of 1 the views get statue_connected
                // and link_on text, white and color_link_on text colours, ic_signal_on and
                // btn_background_blue_color33.
                statusButtonText = statusButton.getResources().getString(modelConnectionStateInt0 ? R.string.statue_normal : R.string.statue_connected);
                statusTextColor = modelConnectionStateInt0 ? ViewDataBinding.getColorFromResource(mboundView2, R.color.color33) : ViewDataBinding.getColorFromResource(mboundView2, R.color.color_link_on);
                statusIconDrawable = modelConnectionStateInt0 ?
                        AppCompatResources.getDrawable(statusIcon.getContext(), R.drawable.ic_wifi_off) :
                        AppCompatResources.getDrawable(statusIcon.getContext(), R.drawable.ic_signal_on);
                statusButtonTextColor = modelConnectionStateInt0 ? ViewDataBinding.getColorFromResource(statusButton, R.color.color33) : ViewDataBinding.getColorFromResource(statusButton, R.color.white);
                statusTextString = mboundView2.getResources().getString(modelConnectionStateInt0 ? R.string.off_line : R.string.link_on);
                statusButtonBackground = AppCompatResources.getDrawable(statusButton.getContext(), modelConnectionStateInt0 ? R.drawable.btn_background_color33 : R.drawable.btn_background_blue_color33);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                ObservableField<java.lang.String> modelSubtitle = ((model) != (null)) ? (model.subtitle) : (null);
                updateRegistration(1, modelSubtitle);
                // A null model or subtitle leaves the text null, which setText shows as empty.
                modelSubtitleJavaLangStringModelSubtitleGet = (modelSubtitle != null) ? modelSubtitle.get() : null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                ObservableField<java.lang.String> modelDeviceName = ((model) != (null)) ? (model.deviceName) : (null);
                updateRegistration(2, modelDeviceName);
                modelDeviceNameJavaLangStringModelDeviceNameGetJavaLangObjectNull = (modelDeviceName != null) ? modelDeviceName.get() : null;
            }
        }
        // This uses the same 0x19 mask as the block that derives the status values, so these
        // writes only run right after fresh values were computed.
        if ((dirtyFlags & 0x19L) != 0) {
                ViewBindingAdapter.setBackground(this.statusButton, statusButtonBackground);
                TextViewBindingAdapter.setText(this.statusButton, statusButtonText);
                this.statusButton.setTextColor(statusButtonTextColor);
                ImageViewBindingAdapter.setImageDrawable(this.statusIcon, statusIconDrawable);
                TextViewBindingAdapter.setText(this.mboundView2, statusTextString);
                this.mboundView2.setTextColor(statusTextColor);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // statusButton runs the model's toggleConnection command, and a tap on the whole
                // row runs deviceInfo.
                ViewAdapter.onClickCommand(this.statusButton, modelToggleConnection, false);
                ImageViewBindingAdapter.setImageDrawable(this.icon, modelDeviceIcon);
                ViewAdapter.onClickCommand(this.mboundView0, modelDeviceInfo, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                // TextViewBindingAdapter.setText leaves the view alone when the text already
                // matches, so a value written back by nameTexttext does not loop into another
                // update.
                TextViewBindingAdapter.setText(this.nameText, modelSubtitleJavaLangStringModelSubtitleGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // Watchers are attached only under the full-invalidation bit, not on each model
                // change. Because the listeners look up the model when they fire, one attachment
                // serves every later model.
                TextViewBindingAdapter.setTextWatcher(this.nameText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameTexttext);
                TextViewBindingAdapter.setTextWatcher(this.descText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, descTexttext);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                // descText shows model.deviceName, the same field its inverse listener writes to.
                TextViewBindingAdapter.setText(this.descText, modelDeviceNameJavaLangStringModelDeviceNameGetJavaLangObjectNull);
        }
    }
}
