/*
 * Keeps the main screen's views in step with a MainViewModel through Android data binding. The
 * constructor locates every view once with mapBindings and queues a full first pass. After that,
 * setViewModel, the observable-field callbacks and invalidateAll only set bits in one shared
 * 64-bit dirty mask under this object's lock and ask for a rebind. executeBindings later takes and
 * clears that mask, reads just the view-model values whose bits are set, moves listeners onto
 * those observables, writes the values into the views along with the click commands, and finishes
 * by running the included toolbar binding. Bits 0 to 24 match the observable slots, bit 25 the
 * view-model variable and bit 26 a full invalidate.
 */
package com.dornelio.tool.zhihuashi.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.base.viewmodel.ToolbarViewModel;
import com.dornelio.tool.zhihuashi.ui.model.MainViewModel;
import com.dornelio.tool.zhihuashi.view.CheckBoxOpen;
import com.dornelio.tool.zhihuashi.view.CheckButton;
import com.dornelio.tool.zhihuashi.view.ItemSlider;
import com.dornelio.tool.zhihuashi.view.TextViewWithLine;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Holds references to the views that only this binding touches; views that the superclass also
 * exposes as fields are handed to its constructor instead. setViewModel, invalidateAll and the
 * field callbacks only mark dirty bits and request a rebind, and views are written only inside
 * executeBindings.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * Tells mapBindings where the included layout_toolbar sits, so it can create the
     * LayoutToolbarBinding in the right slot; it is built once in the static block and shared by
     * every instance.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    /**
     * Maps view ids to binding slots for views that have an id but no bound value, so mapBindings
     * can place them by id; they take slots 30 to 33, the last four of the 34.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 34 is the length of the slot array that mapBindings fills, slots 0 to 33, so every index
        // cast in the private constructor must stay below it.
        sIncludedLayouts = new ViewDataBinding.IncludedLayouts(34);
        // The toolbar is included inside the view in slot 1 (rootLinear), and its binding object
        // lands in slot 29, which the private constructor casts to LayoutToolbarBinding.
        sIncludedLayouts.setIncludes(1, 
            new String[] {"layout_toolbar"},
            new int[] {29},
            new int[] {com.dornelio.tool.zhihuashi.R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // These four ids go to slots 30, 31, 32 and 33, which the constructor casts to the
        // RelativeLayout and the three LinearLayouts it passes to the superclass.
        sViewsWithIds.put(com.dornelio.tool.zhihuashi.R.id.rel_show, 30);
        sViewsWithIds.put(com.dornelio.tool.zhihuashi.R.id.lin_sbkz, 31);
        sViewsWithIds.put(com.dornelio.tool.zhihuashi.R.id.lin_am, 32);
        sViewsWithIds.put(com.dornelio.tool.zhihuashi.R.id.lin_zz, 33);
    }
    /**
     * Outer container in slot 0; it takes no value from the view model, and like every other bound
     * view its tag is cleared in the constructor.
     */
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    /**
     * Slot 1, the parent into which the toolbar layout is included.
     */
    @NonNull
    private final android.widget.LinearLayout rootLinear;
    /**
     * Slot 11, written by three separate blocks: its click runs powerCommand, its drawable follows
     * hasAlarm and its visibility follows offlineVisibility, and each is refreshed only when its
     * own bit is dirty.
     */
    @NonNull
    private final android.widget.ImageView imageIcon;
    /**
     * Slots 12 to 14 hold the three line texts. Each gets its own select command, is enabled by
     * isConnected, and takes its selected state from its own flag: isDayMode, isArchiveMode and
     * isThirdMode, in that order.
     */
    @NonNull
    private final com.dornelio.tool.zhihuashi.view.TextViewWithLine textLineOne;
    @NonNull
    private final com.dornelio.tool.zhihuashi.view.TextViewWithLine textLineTwo;
    @NonNull
    private final com.dornelio.tool.zhihuashi.view.TextViewWithLine textLineThree;
    /**
     * Slot 15; a click runs sendModeCommand1, and this is one of the two click bindings that pass
     * true as the adapter's boolean argument.
     */
    @NonNull
    private final android.widget.TextView textViewOne;
    /**
     * Slot 17; shows viewModel.unitText and is refreshed when bit 12 is dirty.
     */
    @NonNull
    private final android.widget.TextView textTitle;
    /**
     * Slot 18; a click runs sendModeCommand2, the other click binding that passes true.
     */
    @NonNull
    private final android.widget.TextView textViewTwo;
    /**
     * Slot 2; a click runs queryCommand, its enabled state follows isConnected and its checked
     * state follows isCharging.
     */
    @NonNull
    private final com.dornelio.tool.zhihuashi.view.CheckBoxOpen checkBoxOpen;
    /**
     * Slot 21; a click runs closeCommand, and no other value is bound to this view.
     */
    @NonNull
    private final android.widget.TextView textViewThree;
    /**
     * Slots 22 to 24 hold the three sliders. Each has its own click command (start, stop, reset),
     * is enabled by isConnected, and is checked from flagOne, flagTwo or flagThree.
     */
    @NonNull
    private final com.dornelio.tool.zhihuashi.view.ItemSlider sliderOne;
    @NonNull
    private final com.dornelio.tool.zhihuashi.view.ItemSlider sliderTwo;
    @NonNull
    private final com.dornelio.tool.zhihuashi.view.ItemSlider sliderThree;
    /**
     * Slot 26; its drawable is viewModel.chairIcon, a plain field rather than an observable, so it
     * is refreshed only together with the commands when bit 25 or 26 is set.
     */
    @NonNull
    private final android.widget.ImageView imageViewOne;
    /**
     * Slot 27; it shows img_clock when connected and ic_wifi_off otherwise, and its context is the
     * one used to load both drawables.
     */
    @NonNull
    private final android.widget.ImageView imageClock;
    /**
     * Slot 28; shows viewModel.timeText, driven by bit 15.
     */
    @NonNull
    private final android.widget.TextView textViewFour;

    /**
     * Public entry for binding an already inflated root view. It resolves all 34 slots from the
     * view tree before delegating, because the delegating constructor needs the filled array and
     * Java requires this() to be the first statement.
     */
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludedLayouts, sViewsWithIds));
    }
    /**
     * Takes the filled 34-slot array and casts each slot to its expected type, so a layout whose
     * view at some slot has a different class fails here with a ClassCastException.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 25 is the number of observable slots this binding tracks, local ids 0 to 24. That
        // matches the cases in onFieldChange and the updateRegistration calls in executeBindings.
        // The casts hand the superclass the view fields it declares.
        super(bindingComponent, root, 25
            , (com.dornelio.tool.zhihuashi.view.CheckButton) bindings[9]
            , (com.dornelio.tool.zhihuashi.view.CheckButton) bindings[7]
            , (com.dornelio.tool.zhihuashi.view.CheckButton) bindings[10]
            , (com.dornelio.tool.zhihuashi.view.CheckButton) bindings[6]
            , (com.dornelio.tool.zhihuashi.view.CheckButton) bindings[8]
            , (com.dornelio.tool.zhihuashi.view.CheckButton) bindings[5]
            , (com.dornelio.tool.zhihuashi.view.CheckButton) bindings[3]
            , (com.dornelio.tool.zhihuashi.view.CheckButton) bindings[4]
            , (com.dornelio.tool.zhihuashi.databinding.LayoutToolbarBinding) bindings[29]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[33]
            , (android.view.View) bindings[25]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.SeekBar) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            );
        // mapBindings has already found each bound view by its tag, so the tag is no longer needed
        // and is cleared on every view this binding writes to.
        this.checkBuzzer.setTag(null);
        this.checkSensor.setTag(null);
        this.checkLock.setTag(null);
        this.checkTimer.setTag(null);
        this.checkHeater.setTag(null);
        this.checkModeOne.setTag(null);
        this.checkPower.setTag(null);
        this.checkModeTwo.setTag(null);
        // Slot 0 is the root FrameLayout of the layout.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.rootLinear = (android.widget.LinearLayout) bindings[1];
        this.rootLinear.setTag(null);
        this.imageIcon = (android.widget.ImageView) bindings[11];
        this.imageIcon.setTag(null);
        this.textLineOne = (com.dornelio.tool.zhihuashi.view.TextViewWithLine) bindings[12];
        this.textLineOne.setTag(null);
        this.textLineTwo = (com.dornelio.tool.zhihuashi.view.TextViewWithLine) bindings[13];
        this.textLineTwo.setTag(null);
        this.textLineThree = (com.dornelio.tool.zhihuashi.view.TextViewWithLine) bindings[14];
        this.textLineThree.setTag(null);
        this.textViewOne = (android.widget.TextView) bindings[15];
        this.textViewOne.setTag(null);
        this.textTitle = (android.widget.TextView) bindings[17];
        this.textTitle.setTag(null);
        this.textViewTwo = (android.widget.TextView) bindings[18];
        this.textViewTwo.setTag(null);
        this.checkBoxOpen = (com.dornelio.tool.zhihuashi.view.CheckBoxOpen) bindings[2];
        this.checkBoxOpen.setTag(null);
        this.textViewThree = (android.widget.TextView) bindings[21];
        this.textViewThree.setTag(null);
        this.sliderOne = (com.dornelio.tool.zhihuashi.view.ItemSlider) bindings[22];
        this.sliderOne.setTag(null);
        this.sliderTwo = (com.dornelio.tool.zhihuashi.view.ItemSlider) bindings[23];
        this.sliderTwo.setTag(null);
        this.sliderThree = (com.dornelio.tool.zhihuashi.view.ItemSlider) bindings[24];
        this.sliderThree.setTag(null);
        this.imageViewOne = (android.widget.ImageView) bindings[26];
        this.imageViewOne.setTag(null);
        this.imageClock = (android.widget.ImageView) bindings[27];
        this.imageClock.setTag(null);
        this.textViewFour = (android.widget.TextView) bindings[28];
        this.textViewFour.setTag(null);
        this.onlineView.setTag(null);
        this.seekBar.setTag(null);
        this.textValue.setTag(null);
        this.subtitleText.setTag(null);
        // Tags the root view with this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Queues the first full pass. Until it runs, no view shows view-model data, and while no
        // view model is set every value resolves to false, 0 or null.
        invalidateAll();
    }

    /**
     * Replaces the whole mask with bit 26 alone instead of OR-ing it in. That is enough, because
     * every read and write block in executeBindings tests bit 26. The mask field starts with all
     * bits set, and the constructor's call here overwrites that.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000000L;
        }
        // The toolbar binding keeps its own dirty mask, so it has to be invalidated separately or
        // its views would be left out of a full pass.
        toolbar.invalidateAll();
        // Only schedules the pass; the view writes happen later in executeBindings.
        requestRebind();
    }

    /**
     * Returns true when this binding or the included toolbar has work queued, reading its own mask
     * under the same lock that the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released; the toolbar binding answers from its own state.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets a layout variable by its id, and only id 4, the viewModel variable, is handled. Any
     * other id returns false and changes nothing. A value for id 4 that is not a MainViewModel
     * throws a ClassCastException from the cast, while null passes through and clears the model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((com.dornelio.tool.zhihuashi.ui.model.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornelio.tool.zhihuashi.ui.model.MainViewModel ViewModel) {
        // The field itself is written outside the lock, and executeBindings reads it exactly once
        // per pass.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 25 (0x2000000) is part of every read and write mask in executeBindings, so a
            // single call refreshes every view and moves every listener onto the new model's
            // observables.
            mDirtyFlags |= 0x2000000L;
        }
        // 4 is the same variable id that setVariable accepts, so anything observing this binding
        // learns that the variable changed.
        notifyPropertyChanged(4);
        // Only queues a pass. Several setter calls before it runs are folded into one
        // executeBindings, because they all OR into the same mask.
        super.requestRebind();
    }

    /**
     * The included toolbar is a separate ViewDataBinding, so the owner is forwarded to it as well
     * and both bindings share one lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called by the base class when an observable registered under a local slot reports a change.
     * It dispatches by slot to a handler that sets the matching dirty bit. A true result tells the
     * base class to schedule a rebind; a slot outside the listed cases returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Generic type arguments are erased, so these casts only check the raw
                // ObservableField or ObservableInt class, not the element type.
                return onChangeField0((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeField1((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeField2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeField3((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeField4((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeField5((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeField6((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeField7((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeField8((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeField9((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeField10((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeField11((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeField12((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeField13((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 14 :
                // Slot 14 is the included toolbar binding, not an observable field. Its bit is
                // left out of every read and write mask, so a toolbar change leads only to the
                // executeBindingsOn(toolbar) call at the end of a pass.
                return onChangeToolbar((com.dornelio.tool.zhihuashi.databinding.LayoutToolbarBinding) object, fieldId);
            case 15 :
                return onChangeField15((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeField16((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 17 :
                // Slots 17 and 23 hold ObservableInt values rather than ObservableField, so they
                // are cast to a different type.
                return onChangeField17((androidx.databinding.ObservableInt) object, fieldId);
            case 18 :
                return onChangeField18((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeField19((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeField20((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeField21((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 22 :
                return onChangeField22((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 23 :
                return onChangeField23((androidx.databinding.ObservableInt) object, fieldId);
            case 24 :
                return onChangeField24((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        // Reached for any slot outside 0 to 24; no bit is set and no rebind follows.
        return false;
    }
    /**
     * Every handler follows the same rule. Only fieldId 0, the id that ObservableField and
     * ObservableInt report when their value is set, marks a dirty bit, and for slot n that bit is
     * 1 << n. Here slot 0, viewModel.valueNumber, sets 0x1, which refreshes the seekBar progress.
     * Any other field id returns false.
     */
    private boolean onChangeField0(androidx.databinding.ObservableField<java.lang.Integer> FieldPresetNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is registered with viewModel.hasHeater; bit 0x2 drives the checked state of
     * checkHeater.
     */
    private boolean onChangeField1(androidx.databinding.ObservableField<java.lang.Boolean> FieldIsLocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is viewModel.valueText; bit 0x4 refreshes the text of textValue.
     */
    private boolean onChangeField2(androidx.databinding.ObservableField<java.lang.String> FieldValueText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is viewModel.isPowerOn; bit 0x8 sets whether checkPower is checked.
     */
    private boolean onChangeField3(androidx.databinding.ObservableField<java.lang.Boolean> FieldIsPowerOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is viewModel.isModeTwo; bit 0x10 sets whether checkModeTwo is checked.
     */
    private boolean onChangeField4(androidx.databinding.ObservableField<java.lang.Boolean> FieldIsModeTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is viewModel.isThirdMode; bit 0x20 sets whether textLineThree is selected.
     */
    private boolean onChangeField5(androidx.databinding.ObservableField<java.lang.Boolean> FieldIsThirdMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is viewModel.isModeOne; bit 0x40 sets whether checkModeOne is checked.
     */
    private boolean onChangeField6(androidx.databinding.ObservableField<java.lang.Boolean> FieldIsModeOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is viewModel.hasSensor; bit 0x80 sets whether checkSensor is checked.
     */
    private boolean onChangeField7(androidx.databinding.ObservableField<java.lang.Boolean> FieldHasSensor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is viewModel.isConnected. Bit 0x100 re-enables or disables seven custom views and
     * subtitleText, and it also swaps the drawable of imageClock.
     */
    private boolean onChangeField8(androidx.databinding.ObservableField<java.lang.Boolean> FieldIsConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 is viewModel.flagOne; bit 0x200 sets whether sliderOne is checked.
     */
    private boolean onChangeField9(androidx.databinding.ObservableField<java.lang.Boolean> FieldFlagOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 is viewModel.isDayMode; bit 0x400 sets whether textLineOne is selected.
     */
    private boolean onChangeField10(androidx.databinding.ObservableField<java.lang.Boolean> FieldIsDayMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 is registered with viewModel.isLocked; bit 0x800 sets whether checkLock is checked.
     */
    private boolean onChangeField11(androidx.databinding.ObservableField<java.lang.Boolean> FieldRestoreLocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 is viewModel.unitText. 1 << 12 is 0x1000, which refreshes the text of textTitle.
     */
    private boolean onChangeField12(androidx.databinding.ObservableField<java.lang.String> FieldUnitText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 is viewModel.isArchiveMode; bit 0x2000 sets whether textLineTwo is selected.
     */
    private boolean onChangeField13(androidx.databinding.ObservableField<java.lang.Boolean> FieldIsArchiveMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 belongs to the toolbar binding. No block tests it, so its only effect is the
     * rebind request, which executeBindingsOn(toolbar) then serves.
     */
    private boolean onChangeToolbar(com.dornelio.tool.zhihuashi.databinding.LayoutToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 is viewModel.timeText; bit 0x8000 refreshes the text of textViewFour.
     */
    private boolean onChangeField15(androidx.databinding.ObservableField<java.lang.String> FieldTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 is viewModel.hasBuzzer; bit 0x10000 sets whether checkBuzzer is checked.
     */
    private boolean onChangeField16(androidx.databinding.ObservableField<java.lang.Boolean> FieldHasBuzzer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 is viewModel.onlineVisibility, an ObservableInt. Bit 0x20000 passes its int straight
     * to onlineView.setVisibility, so the value is expected to be View.VISIBLE, INVISIBLE or GONE.
     */
    private boolean onChangeField17(androidx.databinding.ObservableInt FieldOnlineVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 is viewModel.hasAlarm; bit 0x40000 swaps the drawable of imageIcon between
     * icon_pause and icon_star.
     */
    private boolean onChangeField18(androidx.databinding.ObservableField<java.lang.Boolean> FieldHasAlarm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19 is viewModel.hasTimer; bit 0x80000 sets whether checkTimer is checked.
     */
    private boolean onChangeField19(androidx.databinding.ObservableField<java.lang.Boolean> FieldHasTimer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20 is viewModel.flagTwo; bit 0x100000 sets whether sliderTwo is checked.
     */
    private boolean onChangeField20(androidx.databinding.ObservableField<java.lang.Boolean> FieldFlagTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21 is viewModel.flagThree; bit 0x200000 sets whether sliderThree is checked.
     */
    private boolean onChangeField21(androidx.databinding.ObservableField<java.lang.Boolean> FieldFlagThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22 is viewModel.isCharging; bit 0x400000 sets whether checkBoxOpen is checked.
     */
    private boolean onChangeField22(androidx.databinding.ObservableField<java.lang.Boolean> FieldIsCharging, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23 is viewModel.offlineVisibility. Bit 0x800000 sets the visibility of imageIcon,
     * independently of the drawable bit 0x40000.
     */
    private boolean onChangeField23(androidx.databinding.ObservableInt FieldOfflineVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 24 is viewModel.presetMinutes. 1 << 24 is 0x1000000, which sets the seekBar maximum;
     * its write mask 0x7000000 is bits 24, 25 and 26 together.
     */
    private boolean onChangeField24(androidx.databinding.ObservableField<java.lang.Integer> FieldSetPresetNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass in two phases. First, for each dirty bit, it reads the matching
     * view-model value and moves that slot's listener onto the current observable. Then it writes
     * only the views whose bits are set, and last it runs the toolbar's pending pass. A value
     * whose read block is skipped keeps its default, but that default is never written, because
     * each write block uses exactly the mask of its read block.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock means a change that arrives during this pass
        // sets a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every block in this pass works from the same view model even if
        // setViewModel runs in the meantime; that call sets bit 25 and schedules another pass.
        MainViewModel viewModel = this.viewModel;
        // These defaults stand when the view model or a field is null: false for flags, 0 for
        // ints, and null for text, drawables, commands and selfRef.
        int viewModelValueNumber = 0;
        ToolbarViewModel viewModelSelfRef = null;
        BindingCommand viewModelToggleSensorCommand = null;
        BindingCommand viewModelSelectArchiveModeCom = null;
        Drawable viewModelChairIcon = null;
        BindingCommand viewModelToggleHeatCommand = null;
        BindingCommand viewModelToggleBuzzerCommand = null;
        BindingCommand viewModelSendModeCommand1 = null;
        BindingCommand viewModelStopCommand = null;
        BindingCommand viewModelToggleLockCommand = null;
        BindingCommand viewModelSelectThirdModeCom = null;
        BindingCommand viewModelQueryCommand = null;
        BindingCommand viewModelSendModeCommand2 = null;
        BindingCommand viewModelSelectDayModeComman = null;
        BindingCommand viewModelResetCommand = null;
        BindingCommand viewModelToggleNightCommand = null;
        BindingCommand viewModelPowerCommand = null;
        BindingCommand viewModelStartCommand = null;
        BindingCommand viewModelCloseCommand = null;
        BindingCommand viewModelToggleTimerCommand = null;
        BindingCommand viewModelToggleFanCommand = null;
        BindingCommand viewModelToggleLightCommand = null;
        boolean viewModelHasHeater = false;
        String viewModelValueText = null;
        boolean viewModelIsPowerOn = false;
        boolean viewModelIsModeTwo = false;
        boolean viewModelIsThirdMode = false;
        boolean viewModelIsModeOne = false;
        boolean viewModelHasSensor = false;
        boolean viewModelIsConnected = false;
        Drawable viewModelConnectedIcon = null;
        boolean viewModelFlagOne = false;
        boolean viewModelIsDayMode = false;
        boolean viewModelIsLocked = false;
        String viewModelUnitText = null;
        boolean viewModelIsArchiveMode = false;
        String viewModelTimeText = null;
        boolean viewModelHasBuzzer = false;
        int viewModelOnlineVisibility = 0;
        Drawable viewModelAlarmIcon = null;
        boolean viewModelHasTimer = false;
        boolean viewModelFlagTwo = false;
        boolean viewModelFlagThree = false;
        boolean viewModelIsCharging = false;
        int viewModelOfflineVisibility = 0;
        int viewModelPresetMinutes = 0;

        // 0x7ffbfff covers bits 0 to 26 without bit 14, the toolbar bit, so a pass triggered only
        // by the toolbar skips every read.
        if ((dirtyFlags & 0x7ffbfffL) != 0) {

            // Each read block's mask is 0x6000000 plus one field bit. It runs when that field
            // changed, when the view model was replaced (bit 25) or when everything was
            // invalidated (bit 26); here the field bit is bit 0, valueNumber.
            if ((dirtyFlags & 0x6000001L) != 0) {
                    ObservableField<Integer> viewModelValueNumberField = null;
                    if (viewModel != null) {
                        // read viewModel.valueNumber
                        viewModelValueNumberField = viewModel.valueNumber;
                    }
                    // Moves slot 0's listener onto this observable and drops it from any previous
                    // one; with a null field the slot has no listener until a view model is set.
                    updateRegistration(0, viewModelValueNumberField);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.valueNumber.get())
                    viewModelValueNumber = ViewDataBinding.safeUnbox(viewModelValueNumberField != null ? viewModelValueNumberField.get() : null);
            }
            // The commands, selfRef and chairIcon are plain fields, not observables, so no
            // listener is registered for them. They are re-read only when bit 25 or 26 is set, so
            // changing them on a live view model reaches the views only after setViewModel or
            // invalidateAll.
            if ((dirtyFlags & 0x6000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toggleSensorCommand
                        viewModelToggleSensorCommand = viewModel.toggleSensorCommand;
                        // read viewModel.selectArchiveModeCommand
                        viewModelSelectArchiveModeCom = viewModel.selectArchiveModeCommand;
                        // read viewModel.chairIcon
                        viewModelChairIcon = viewModel.chairIcon;
                        // read viewModel.toggleHeatCommand
                        viewModelToggleHeatCommand = viewModel.toggleHeatCommand;
                        // read viewModel.toggleBuzzerCommand
                        viewModelToggleBuzzerCommand = viewModel.toggleBuzzerCommand;
                        // read viewModel.sendModeCommand1
                        viewModelSendModeCommand1 = viewModel.sendModeCommand1;
                        // read viewModel.stopCommand
                        viewModelStopCommand = viewModel.stopCommand;
                        // read viewModel.toggleLockCommand
                        viewModelToggleLockCommand = viewModel.toggleLockCommand;
                        // read viewModel.selectThirdModeCommand
                        viewModelSelectThirdModeCom = viewModel.selectThirdModeCommand;
                        // read viewModel.queryCommand
                        viewModelQueryCommand = viewModel.queryCommand;
                        // read viewModel.selfRef
                        viewModelSelfRef = viewModel.selfRef;
                        // read viewModel.sendModeCommand2
                        viewModelSendModeCommand2 = viewModel.sendModeCommand2;
                        // read viewModel.selectDayModeCommand
                        viewModelSelectDayModeComman = viewModel.selectDayModeCommand;
                        // read viewModel.resetCommand
                        viewModelResetCommand = viewModel.resetCommand;
                        // read viewModel.toggleNightCommand
                        viewModelToggleNightCommand = viewModel.toggleNightCommand;
                        // read viewModel.powerCommand
                        viewModelPowerCommand = viewModel.powerCommand;
                        // read viewModel.startCommand
                        viewModelStartCommand = viewModel.startCommand;
                        // read viewModel.closeCommand
                        viewModelCloseCommand = viewModel.closeCommand;
                        // read viewModel.toggleTimerCommand
                        viewModelToggleTimerCommand = viewModel.toggleTimerCommand;
                        // read viewModel.toggleFanCommand
                        viewModelToggleFanCommand = viewModel.toggleFanCommand;
                        // read viewModel.toggleLightCommand
                        viewModelToggleLightCommand = viewModel.toggleLightCommand;
                    }
            }
            // Same pattern for slot 1: a null Boolean unboxes to false, so checkHeater shows as
            // unchecked.
            if ((dirtyFlags & 0x6000002L) != 0) {
                    ObservableField<Boolean> viewModelHasHeaterField = null;
                    if (viewModel != null) {
                        // read viewModel.hasHeater
                        viewModelHasHeaterField = viewModel.hasHeater;
                    }
                    updateRegistration(1, viewModelHasHeaterField);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasHeater.get())
                    viewModelHasHeater = ViewDataBinding.safeUnbox(viewModelHasHeaterField != null ? viewModelHasHeaterField.get() : null);
            }
            // Strings are not unboxed. A missing field leaves viewModelValueText null, and that
            // null is what the text view receives.
            if ((dirtyFlags & 0x6000004L) != 0) {
                    ObservableField<String> viewModelValueTextField = null;
                    if (viewModel != null) {
                        // read viewModel.valueText
                        viewModelValueTextField = viewModel.valueText;
                    }
                    updateRegistration(2, viewModelValueTextField);

                    if (viewModelValueTextField != null) {
                        // read viewModel.valueText.get()
                        viewModelValueText = viewModelValueTextField.get();
                    }
            }
            if ((dirtyFlags & 0x6000008L) != 0) {
                    ObservableField<Boolean> viewModelIsPowerOnField = null;
                    if (viewModel != null) {
                        // read viewModel.isPowerOn
                        viewModelIsPowerOnField = viewModel.isPowerOn;
                    }
                    updateRegistration(3, viewModelIsPowerOnField);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isPowerOn.get())
                    viewModelIsPowerOn = ViewDataBinding.safeUnbox(viewModelIsPowerOnField != null ? viewModelIsPowerOnField.get() : null);
            }
            if ((dirtyFlags & 0x6000010L) != 0) {
                    ObservableField<Boolean> viewModelIsModeTwoField = null;
                    if (viewModel != null) {
                        // read viewModel.isModeTwo
                        viewModelIsModeTwoField = viewModel.isModeTwo;
                    }
                    updateRegistration(4, viewModelIsModeTwoField);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isModeTwo.get())
                    viewModelIsModeTwo = ViewDataBinding.safeUnbox(viewModelIsModeTwoField != null ? viewModelIsModeTwoField.get() : null);
            }
            if ((dirtyFlags & 0x6000020L) != 0) {
                    ObservableField<Boolean> viewModelIsThirdModeField = null;
                    if (viewModel != null) {
                        // read viewModel.isThirdMode
                        viewModelIsThirdModeField = viewModel.isThirdMode;
                    }
                    updateRegistration(5, viewModelIsThirdModeField);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isThirdMode.get())
                    viewModelIsThirdMode = ViewDataBinding.safeUnbox(viewModelIsThirdModeField != null ? viewModelIsThirdModeField.get() : null);
            }
            if ((dirtyFlags & 0x6000040L) != 0) {
                    ObservableField<Boolean> viewModelIsModeOneField = null;
                    if (viewModel != null) {
                        // read viewModel.isModeOne
                        viewModelIsModeOneField = viewModel.isModeOne;
                    }
                    updateRegistration(6, viewModelIsModeOneField);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isModeOne.get())
                    viewModelIsModeOne = ViewDataBinding.safeUnbox(viewModelIsModeOneField != null ? viewModelIsModeOneField.get() : null);
            }
            if ((dirtyFlags & 0x6000080L) != 0) {
                    ObservableField<Boolean> viewModelHasSensorField = null;
                    if (viewModel != null) {
                        // read viewModel.hasSensor
                        viewModelHasSensorField = viewModel.hasSensor;
                    }
                    updateRegistration(7, viewModelHasSensorField);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasSensor.get())
                    viewModelHasSensor = ViewDataBinding.safeUnbox(viewModelHasSensorField != null ? viewModelHasSensorField.get() : null);
            }
            // isConnected is needed both as a boolean for the enabled states and to choose the
            // drawable for imageClock, so both are worked out in this block.
            if ((dirtyFlags & 0x6000100L) != 0) {
                    ObservableField<Boolean> viewModelIsConnectedField = null;
                    if (viewModel != null) {
                        // read viewModel.isConnected
                        viewModelIsConnectedField = viewModel.isConnected;
                    }
                    updateRegistration(8, viewModelIsConnectedField);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isConnected.get())
                    viewModelIsConnected = ViewDataBinding.safeUnbox(viewModelIsConnectedField != null ? viewModelIsConnectedField.get() : null);
                if((dirtyFlags & 0x6000100L) != 0) {
                    if(viewModelIsConnected) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }

                    // read viewModel.isConnected ? @drawable/img_clock : @drawable/ic_wifi_off
                    if (viewModelIsConnected) {
                        // Drawables are loaded with the context of imageClock so they resolve
                        // against the view they will be set on; the lookup is repeated on every
                        // pass that reaches this block.
                        viewModelConnectedIcon = AppCompatResources.getDrawable(imageClock.getContext(), R.drawable.img_clock);
                    }
                    else {
                        viewModelConnectedIcon = AppCompatResources.getDrawable(imageClock.getContext(), R.drawable.ic_wifi_off);
                    }
            }
            if ((dirtyFlags & 0x6000200L) != 0) {
                    ObservableField<Boolean> viewModelFlagOneField = null;
                    if (viewModel != null) {
                        // read viewModel.flagOne
                        viewModelFlagOneField = viewModel.flagOne;
                    }
                    updateRegistration(9, viewModelFlagOneField);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.flagOne.get())
                    viewModelFlagOne = ViewDataBinding.safeUnbox(viewModelFlagOneField != null ? viewModelFlagOneField.get() : null);
            }
            if ((dirtyFlags & 0x6000400L) != 0) {
                    ObservableField<Boolean> viewModelIsDayModeField = null;
                    if (viewModel != null) {
                        // read viewModel.isDayMode
                        viewModelIsDayModeField = viewModel.isDayMode;
                    }
                    updateRegistration(10, viewModelIsDayModeField);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isDayMode.get())
                    viewModelIsDayMode = ViewDataBinding.safeUnbox(viewModelIsDayModeField != null ? viewModelIsDayModeField.get() : null);
            }
            if ((dirtyFlags & 0x6000800L) != 0) {
                    ObservableField<Boolean> viewModelIsLockedField = null;
                    if (viewModel != null) {
                        // read viewModel.isLocked
                        viewModelIsLockedField = viewModel.isLocked;
                    }
                    updateRegistration(11, viewModelIsLockedField);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLocked.get())
                    viewModelIsLocked = ViewDataBinding.safeUnbox(viewModelIsLockedField != null ? viewModelIsLockedField.get() : null);
            }
            // Slot 12, like slots 2 and 15, holds a String, so a missing field or view model
            // yields null text rather than an empty string.
            if ((dirtyFlags & 0x6001000L) != 0) {
                    ObservableField<String> viewModelUnitTextField = null;
                    if (viewModel != null) {
                        // read viewModel.unitText
                        viewModelUnitTextField = viewModel.unitText;
                    }
                    updateRegistration(12, viewModelUnitTextField);

                    if (viewModelUnitTextField != null) {
                        // read viewModel.unitText.get()
                        viewModelUnitText = viewModelUnitTextField.get();
                    }
            }
            if ((dirtyFlags & 0x6002000L) != 0) {
                    ObservableField<Boolean> viewModelIsArchiveModeField = null;
                    if (viewModel != null) {
                        // read viewModel.isArchiveMode
                        viewModelIsArchiveModeField = viewModel.isArchiveMode;
                    }
                    updateRegistration(13, viewModelIsArchiveModeField);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isArchiveMode.get())
                    viewModelIsArchiveMode = ViewDataBinding.safeUnbox(viewModelIsArchiveModeField != null ? viewModelIsArchiveModeField.get() : null);
            }
            if ((dirtyFlags & 0x6008000L) != 0) {
                    ObservableField<String> viewModelTimeTextField = null;
                    if (viewModel != null) {
                        // read viewModel.timeText
                        viewModelTimeTextField = viewModel.timeText;
                    }
                    updateRegistration(15, viewModelTimeTextField);

                    if (viewModelTimeTextField != null) {
                        // read viewModel.timeText.get()
                        viewModelTimeText = viewModelTimeTextField.get();
                    }
            }
            if ((dirtyFlags & 0x6010000L) != 0) {
                    ObservableField<Boolean> viewModelHasBuzzerField = null;
                    if (viewModel != null) {
                        // read viewModel.hasBuzzer
                        viewModelHasBuzzerField = viewModel.hasBuzzer;
                    }
                    updateRegistration(16, viewModelHasBuzzerField);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasBuzzer.get())
                    viewModelHasBuzzer = ViewDataBinding.safeUnbox(viewModelHasBuzzerField != null ? viewModelHasBuzzerField.get() : null);
            }
            // ObservableInt.get already returns an int, so no unboxing is needed. With no field
            // the value stays 0, which equals View.VISIBLE, so onlineView shows.
            if ((dirtyFlags & 0x6020000L) != 0) {
                    ObservableInt viewModelOnlineVisibilityField = null;
                    if (viewModel != null) {
                        // read viewModel.onlineVisibility
                        viewModelOnlineVisibilityField = viewModel.onlineVisibility;
                    }
                    updateRegistration(17, viewModelOnlineVisibilityField);

                    if (viewModelOnlineVisibilityField != null) {
                        // read viewModel.onlineVisibility.get()
                        viewModelOnlineVisibility = viewModelOnlineVisibilityField.get();
                    }
            }
            // hasAlarm is kept in a variable local to this block, because only the drawable choice
            // below uses it.
            if ((dirtyFlags & 0x6040000L) != 0) {
                    ObservableField<Boolean> viewModelHasAlarmField = null;
                    if (viewModel != null) {
                        // read viewModel.hasAlarm
                        viewModelHasAlarmField = viewModel.hasAlarm;
                    }
                    updateRegistration(18, viewModelHasAlarmField);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasAlarm.get())
                    boolean viewModelHasAlarm = ViewDataBinding.safeUnbox(viewModelHasAlarmField != null ? viewModelHasAlarmField.get() : null);
                if((dirtyFlags & 0x6040000L) != 0) {
                    if(viewModelHasAlarm) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }

                    // read viewModel.hasAlarm ? @drawable/icon_pause : @drawable/icon_star
                    if (viewModelHasAlarm) {
                        // icon_pause when hasAlarm is true and icon_star otherwise, both loaded
                        // with the context of imageIcon.
                        viewModelAlarmIcon = AppCompatResources.getDrawable(imageIcon.getContext(), R.drawable.icon_pause);
                    }
                    else {
                        viewModelAlarmIcon = AppCompatResources.getDrawable(imageIcon.getContext(), R.drawable.icon_star);
                    }
            }
            if ((dirtyFlags & 0x6080000L) != 0) {
                    ObservableField<Boolean> viewModelHasTimerField = null;
                    if (viewModel != null) {
                        // read viewModel.hasTimer
                        viewModelHasTimerField = viewModel.hasTimer;
                    }
                    updateRegistration(19, viewModelHasTimerField);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasTimer.get())
                    viewModelHasTimer = ViewDataBinding.safeUnbox(viewModelHasTimerField != null ? viewModelHasTimerField.get() : null);
            }
            if ((dirtyFlags & 0x6100000L) != 0) {
                    ObservableField<Boolean> viewModelFlagTwoField = null;
                    if (viewModel != null) {
                        // read viewModel.flagTwo
                        viewModelFlagTwoField = viewModel.flagTwo;
                    }
                    updateRegistration(20, viewModelFlagTwoField);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.flagTwo.get())
                    viewModelFlagTwo = ViewDataBinding.safeUnbox(viewModelFlagTwoField != null ? viewModelFlagTwoField.get() : null);
            }
            if ((dirtyFlags & 0x6200000L) != 0) {
                    ObservableField<Boolean> viewModelFlagThreeField = null;
                    if (viewModel != null) {
                        // read viewModel.flagThree
                        viewModelFlagThreeField = viewModel.flagThree;
                    }
                    updateRegistration(21, viewModelFlagThreeField);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.flagThree.get())
                    viewModelFlagThree = ViewDataBinding.safeUnbox(viewModelFlagThreeField != null ? viewModelFlagThreeField.get() : null);
            }
            if ((dirtyFlags & 0x6400000L) != 0) {
                    ObservableField<Boolean> viewModelIsChargingField = null;
                    if (viewModel != null) {
                        // read viewModel.isCharging
                        viewModelIsChargingField = viewModel.isCharging;
                    }
                    updateRegistration(22, viewModelIsChargingField);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isCharging.get())
                    viewModelIsCharging = ViewDataBinding.safeUnbox(viewModelIsChargingField != null ? viewModelIsChargingField.get() : null);
            }
            // The default 0 again means View.VISIBLE, so imageIcon shows when the field or the
            // view model is missing.
            if ((dirtyFlags & 0x6800000L) != 0) {
                    ObservableInt viewModelOfflineVisibilityField = null;
                    if (viewModel != null) {
                        // read viewModel.offlineVisibility
                        viewModelOfflineVisibilityField = viewModel.offlineVisibility;
                    }
                    updateRegistration(23, viewModelOfflineVisibilityField);

                    if (viewModelOfflineVisibilityField != null) {
                        // read viewModel.offlineVisibility.get()
                        viewModelOfflineVisibility = viewModelOfflineVisibilityField.get();
                    }
            }
            // Mask 0x7000000 is bits 24, 25 and 26. presetMinutes becomes the seekBar maximum, and
            // it is 0 when the field or the view model is missing.
            if ((dirtyFlags & 0x7000000L) != 0) {
                    ObservableField<Integer> viewModelPresetMinutesField = null;
                    if (viewModel != null) {
                        // read viewModel.presetMinutes
                        viewModelPresetMinutesField = viewModel.presetMinutes;
                    }
                    updateRegistration(24, viewModelPresetMinutesField);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.presetMinutes.get())
                    viewModelPresetMinutes = ViewDataBinding.safeUnbox(viewModelPresetMinutesField != null ? viewModelPresetMinutesField.get() : null);
            }
        }
        // The write phase starts here. Each block repeats the mask of its read block, so a view is
        // touched only when its value was freshly read in this pass.
        if ((dirtyFlags & 0x6010000L) != 0) {
            CheckButton.bindChecked(this.checkBuzzer, viewModelHasBuzzer);
        }
        // Click commands for every command-bearing view are rebound together whenever the view
        // model is replaced or everything is invalidated; with a null view model each view gets a
        // null command.
        if ((dirtyFlags & 0x6000000L) != 0) {
            // The eight check buttons get their click commands here, while their checked states
            // come from separate field-bit blocks below, so a command and a checked flag refresh
            // independently of each other.
            ViewAdapter.onClickCommand(this.checkBuzzer, viewModelToggleNightCommand, false);
            ViewAdapter.onClickCommand(this.checkSensor, viewModelToggleLockCommand, false);
            ViewAdapter.onClickCommand(this.checkLock, viewModelToggleTimerCommand, false);
            ViewAdapter.onClickCommand(this.checkTimer, viewModelToggleBuzzerCommand, false);
            ViewAdapter.onClickCommand(this.checkHeater, viewModelToggleSensorCommand, false);
            ViewAdapter.onClickCommand(this.checkModeOne, viewModelToggleHeatCommand, false);
            ViewAdapter.onClickCommand(this.checkPower, viewModelToggleLightCommand, false);
            ViewAdapter.onClickCommand(this.checkModeTwo, viewModelToggleFanCommand, false);

            // The toolbar binding receives viewModel.selfRef as its own view model; its views then
            // refresh in executeBindingsOn at the end of this pass.
            this.toolbar.setViewModel(viewModelSelfRef);
            ViewAdapter.onClickCommand(this.imageIcon, viewModelPowerCommand, false);
            ViewAdapter.onClickCommand(this.textLineOne, viewModelSelectDayModeComman, false);
            ViewAdapter.onClickCommand(this.textLineTwo, viewModelSelectArchiveModeCom, false);
            ViewAdapter.onClickCommand(this.textLineThree, viewModelSelectThirdModeCom, false);
            // This binding and the next pass true as the adapter's boolean argument, while every
            // other click binding here passes false; safeUnbox(Boolean.TRUE) is simply true.
            ViewAdapter.onClickCommand(this.textViewOne, viewModelSendModeCommand1, ViewDataBinding.safeUnbox(Boolean.TRUE));
            ViewAdapter.onClickCommand(this.textViewTwo, viewModelSendModeCommand2, ViewDataBinding.safeUnbox(Boolean.TRUE));
            ViewAdapter.onClickCommand(this.checkBoxOpen, viewModelQueryCommand, false);
            ViewAdapter.onClickCommand(this.textViewThree, viewModelCloseCommand, false);
            ViewAdapter.onClickCommand(this.sliderOne, viewModelStartCommand, false);
            ViewAdapter.onClickCommand(this.sliderTwo, viewModelStopCommand, false);
            ViewAdapter.onClickCommand(this.sliderThree, viewModelResetCommand, false);

            // chairIcon is set in the command block because it is also a plain field; a null
            // drawable clears the image.
            ImageViewBindingAdapter.setImageDrawable(this.imageViewOne, viewModelChairIcon);
        }
        if ((dirtyFlags & 0x6000080L) != 0) {
            CheckButton.bindChecked(this.checkSensor, viewModelHasSensor);
        }
        if ((dirtyFlags & 0x6000800L) != 0) {
            CheckButton.bindChecked(this.checkLock, viewModelIsLocked);
        }
        if ((dirtyFlags & 0x6080000L) != 0) {
            CheckButton.bindChecked(this.checkTimer, viewModelHasTimer);
        }
        if ((dirtyFlags & 0x6000002L) != 0) {
            CheckButton.bindChecked(this.checkHeater, viewModelHasHeater);
        }
        if ((dirtyFlags & 0x6000040L) != 0) {
            CheckButton.bindChecked(this.checkModeOne, viewModelIsModeOne);
        }
        if ((dirtyFlags & 0x6000008L) != 0) {
            CheckButton.bindChecked(this.checkPower, viewModelIsPowerOn);
        }
        if ((dirtyFlags & 0x6000010L) != 0) {
            CheckButton.bindChecked(this.checkModeTwo, viewModelIsModeTwo);
        }
        if ((dirtyFlags & 0x6040000L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageIcon, viewModelAlarmIcon);
        }
        // The drawable and the visibility of imageIcon have separate bits, so a visibility change
        // does not reload the drawable and a drawable change leaves the visibility alone.
        if ((dirtyFlags & 0x6800000L) != 0) {
            this.imageIcon.setVisibility(viewModelOfflineVisibility);
        }
        // One connection flag sets the enabled state of all seven custom interactive views and of
        // subtitleText at once, and it also applies the imageClock drawable chosen in the read
        // phase.
        if ((dirtyFlags & 0x6000100L) != 0) {
            TextViewWithLine.bindEnabled(this.textLineOne, viewModelIsConnected);
            TextViewWithLine.bindEnabled(this.textLineTwo, viewModelIsConnected);
            TextViewWithLine.bindEnabled(this.textLineThree, viewModelIsConnected);
            CheckBoxOpen.bindEnabled(this.checkBoxOpen, viewModelIsConnected);
            ItemSlider.bindEnabled(this.sliderOne, viewModelIsConnected);
            ItemSlider.bindEnabled(this.sliderTwo, viewModelIsConnected);
            ItemSlider.bindEnabled(this.sliderThree, viewModelIsConnected);

            ImageViewBindingAdapter.setImageDrawable(this.imageClock, viewModelConnectedIcon);
            this.subtitleText.setEnabled(viewModelIsConnected);
        }
        // Each line text takes its selected state from its own flag and bit, and the three are
        // applied independently of each other.
        if ((dirtyFlags & 0x6000400L) != 0) {
            TextViewWithLine.bindSelected(this.textLineOne, viewModelIsDayMode);
        }
        if ((dirtyFlags & 0x6002000L) != 0) {
            TextViewWithLine.bindSelected(this.textLineTwo, viewModelIsArchiveMode);
        }
        if ((dirtyFlags & 0x6000020L) != 0) {
            TextViewWithLine.bindSelected(this.textLineThree, viewModelIsThirdMode);
        }
        if ((dirtyFlags & 0x6001000L) != 0) {
            TextViewBindingAdapter.setText(this.textTitle, viewModelUnitText);
        }
        // checkBoxOpen has three bindings on three different masks: click on bit 25 or 26, enabled
        // on bit 8 and checked on bit 22.
        if ((dirtyFlags & 0x6400000L) != 0) {
            CheckBoxOpen.bindChecked(this.checkBoxOpen, viewModelIsCharging);
        }
        if ((dirtyFlags & 0x6000200L) != 0) {
            ItemSlider.bindChecked(this.sliderOne, viewModelFlagOne);
        }
        if ((dirtyFlags & 0x6100000L) != 0) {
            ItemSlider.bindChecked(this.sliderTwo, viewModelFlagTwo);
        }
        if ((dirtyFlags & 0x6200000L) != 0) {
            ItemSlider.bindChecked(this.sliderThree, viewModelFlagThree);
        }
        if ((dirtyFlags & 0x6008000L) != 0) {
            TextViewBindingAdapter.setText(this.textViewFour, viewModelTimeText);
        }
        // The int is applied unchanged, so 0 shows the view, and a value of View.GONE removes it
        // from layout.
        if ((dirtyFlags & 0x6020000L) != 0) {
            this.onlineView.setVisibility(viewModelOnlineVisibility);
        }
        // The maximum is set before the progress. SeekBar clamps progress to the current maximum,
        // so with an old max of 30, a new max of 60 and a valueNumber of 45 all dirty, setting the
        // progress first would store 30 instead of 45.
        if ((dirtyFlags & 0x7000000L) != 0) {
            this.seekBar.setMax(viewModelPresetMinutes);
        }
        if ((dirtyFlags & 0x6000001L) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekBar, viewModelValueNumber);
        }
        // textValue and the seekBar read separate fields, valueText and valueNumber, so the view
        // model has to update both for the two to agree.
        if ((dirtyFlags & 0x6000004L) != 0) {
            TextViewBindingAdapter.setText(this.textValue, viewModelValueText);
        }
        // Runs the toolbar's own pending bindings after its view model was set above, so toolbar
        // changes land in this same pass; it is called on every pass, including passes triggered
        // only by the toolbar.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
