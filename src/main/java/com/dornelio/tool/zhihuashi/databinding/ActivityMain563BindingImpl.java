/*
 * Pushes values from a MainTwoViewModel into a screen of check buttons, lined text views, sliders,
 * a seek bar, images and an included toolbar layout. Each observable view-model field owns one
 * local slot from 0 to 28 and the matching bit in mDirtyFlags. Bit 29 marks a new view model and
 * bit 30 a full refresh. Field changes reach onFieldChange, whose per-slot handler sets the bit,
 * while setViewModel and invalidateAll set the high bits. Each path leads to executeBindings,
 * which takes the bits under the lock, re-reads and re-registers only the marked fields, and
 * writes only the views that depend on them.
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

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.base.viewmodel.ToolbarViewModel;
import com.dornelio.tool.zhihuashi.ui.model.MainTwoViewModel;
import com.dornelio.tool.zhihuashi.view.CheckBoxOpen;
import com.dornelio.tool.zhihuashi.view.CheckButton;
import com.dornelio.tool.zhihuashi.view.ItemSlider;
import com.dornelio.tool.zhihuashi.view.TextViewWithLine;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Fields such as backIcon, seekBar, toolbar and mViewModel are inherited, since they are used here
 * without being declared; the super constructor call below fills the view fields.
 */
public class ActivityMain563BindingImpl extends ActivityMain563Binding {

  /**
   * Table of included layouts, filled once in the static block and read by mapBindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps layout ids to slots in the mapBindings array for views that are found by id but receive
   * no values from executeBindings.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  /**
   * Bits 0 to 28 mark one observable slot each (slot n sets 1L << n), bit 29 (0x20000000) marks a
   * new view model and bit 30 (0x40000000) a full refresh. Each method that touches the field
   * locks this. The all-ones start value is overwritten by invalidateAll at the end of
   * construction.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  /**
   * Views kept privately by this class, cast out of the mapBindings array in the private
   * constructor; the number in each name is its array index, so mboundView33 is bindings[33].
   */
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @NonNull
  private final com.dornelio.tool.zhihuashi.view.TextViewWithLine mboundView11;
  @NonNull
  private final com.dornelio.tool.zhihuashi.view.TextViewWithLine mboundView12;
  @NonNull
  private final com.dornelio.tool.zhihuashi.view.TextViewWithLine mboundView13;
  @NonNull
  private final android.widget.TextView mboundView14;
  @NonNull
  private final android.widget.TextView mboundView16;
  @NonNull
  private final android.widget.TextView mboundView17;
  @NonNull
  private final com.dornelio.tool.zhihuashi.view.CheckButton mboundView2;
  @NonNull
  private final android.widget.TextView mboundView20;
  @NonNull
  private final com.dornelio.tool.zhihuashi.view.ItemSlider mboundView21;
  @NonNull
  private final com.dornelio.tool.zhihuashi.view.ItemSlider mboundView22;
  @NonNull
  private final com.dornelio.tool.zhihuashi.view.ItemSlider mboundView23;
  @NonNull
  private final android.widget.ImageView mboundView26;
  @NonNull
  private final android.widget.ImageView mboundView33;
  @NonNull
  private final android.widget.TextView mboundView34;

  static {
    // 40 is the total number of slots mapBindings fills, indices 0 to 39, and the include table is
    // sized to match.
    sIncludes = new ViewDataBinding.IncludedLayouts(40);
    // The view at slot 1, the LinearLayout mboundView1, hosts the layout_toolbar include, whose
    // binding object lands at slot 35 and is handed to the super constructor as a
    // LayoutToolbarBinding.
    sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar"},
            new int[] {35},
            new int[] {com.dornelio.tool.zhihuashi.R.layout.layout_toolbar});
    // These four views take slots 36 to 39 so the super constructor can receive them;
    // executeBindings writes nothing to them.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.dornelio.tool.zhihuashi.R.id.rel_show, 36);
    sViewsWithIds.put(com.dornelio.tool.zhihuashi.R.id.lin_sbkz, 37);
    sViewsWithIds.put(com.dornelio.tool.zhihuashi.R.id.lin_am, 38);
    sViewsWithIds.put(com.dornelio.tool.zhihuashi.R.id.lin_zz, 39);
  }


  /**
   * mapBindings walks the root's view tree once with the include and id tables and returns a
   * 40-slot array, which the private constructor unpacks.
   */
  public ActivityMain563BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
  }
  private ActivityMain563BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 29 is the number of local observable slots (0 to 28) that updateRegistration may use, one
    // more than the highest case in onFieldChange. Each cast takes a fixed index from the array,
    // so reordering bound views in the layout changes which index each field needs.
    super(bindingComponent, root, 29
        , (android.widget.ImageView) bindings[30]
        , (android.widget.CheckBox) bindings[31]
        , (android.widget.CheckBox) bindings[29]
        , (com.dornelio.tool.zhihuashi.view.CheckButton) bindings[8]
        , (com.dornelio.tool.zhihuashi.view.CheckButton) bindings[10]
        , (com.dornelio.tool.zhihuashi.view.CheckButton) bindings[7]
        , (com.dornelio.tool.zhihuashi.view.CheckButton) bindings[9]
        , (com.dornelio.tool.zhihuashi.view.CheckButton) bindings[6]
        , (com.dornelio.tool.zhihuashi.view.CheckButton) bindings[5]
        , (com.dornelio.tool.zhihuashi.view.CheckButton) bindings[3]
        , (com.dornelio.tool.zhihuashi.view.CheckButton) bindings[4]
        , (android.widget.ImageView) bindings[28]
        , (androidx.constraintlayout.widget.Group) bindings[32]
        , (com.dornelio.tool.zhihuashi.databinding.LayoutToolbarBinding) bindings[35]
        , (android.widget.LinearLayout) bindings[38]
        , (android.widget.LinearLayout) bindings[37]
        , (android.widget.LinearLayout) bindings[39]
        , (com.dornelio.tool.zhihuashi.view.CheckBoxOpen) bindings[25]
        , (android.view.View) bindings[27]
        , (android.view.View) bindings[24]
        , (android.widget.RelativeLayout) bindings[36]
        , (android.widget.SeekBar) bindings[18]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[19]
        );
    // Clearing the tag removes the marker mapBindings used to find the view and leaves the tag
    // free; every bound view below gets the same treatment.
    this.backIcon.setTag(null);
    this.checkBoxOne.setTag(null);
    this.checkBoxTwo.setTag(null);
    this.checkButtonOne.setTag(null);
    this.checkButtonTwo.setTag(null);
    this.checkButtonThree.setTag(null);
    this.checkButtonFour.setTag(null);
    this.checkButtonFive.setTag(null);
    this.checkButtonSix.setTag(null);
    this.checkButtonSeven.setTag(null);
    this.checkButtonEight.setTag(null);
    this.iconImage.setTag(null);
    this.group.setTag(null);
    // A cast that does not match the layout's view type fails here with ClassCastException, at
    // construction rather than at first bind.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView11 = (com.dornelio.tool.zhihuashi.view.TextViewWithLine) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (com.dornelio.tool.zhihuashi.view.TextViewWithLine) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView13 = (com.dornelio.tool.zhihuashi.view.TextViewWithLine) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView14 = (android.widget.TextView) bindings[14];
    this.mboundView14.setTag(null);
    this.mboundView16 = (android.widget.TextView) bindings[16];
    this.mboundView16.setTag(null);
    this.mboundView17 = (android.widget.TextView) bindings[17];
    this.mboundView17.setTag(null);
    this.mboundView2 = (com.dornelio.tool.zhihuashi.view.CheckButton) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView20 = (android.widget.TextView) bindings[20];
    this.mboundView20.setTag(null);
    this.mboundView21 = (com.dornelio.tool.zhihuashi.view.ItemSlider) bindings[21];
    this.mboundView21.setTag(null);
    this.mboundView22 = (com.dornelio.tool.zhihuashi.view.ItemSlider) bindings[22];
    this.mboundView22.setTag(null);
    this.mboundView23 = (com.dornelio.tool.zhihuashi.view.ItemSlider) bindings[23];
    this.mboundView23.setTag(null);
    this.mboundView26 = (android.widget.ImageView) bindings[26];
    this.mboundView26.setTag(null);
    this.mboundView33 = (android.widget.ImageView) bindings[33];
    this.mboundView33.setTag(null);
    this.mboundView34 = (android.widget.TextView) bindings[34];
    this.mboundView34.setTag(null);
    this.openCheckBox.setTag(null);
    this.pointViewOne.setTag(null);
    this.pointViewTwo.setTag(null);
    this.seekBar.setTag(null);
    this.textView2.setTag(null);
    this.textView4.setTag(null);
    // Associates this binding with the root view so it can be looked up from the root later.
    setRootTag(root);
    // The first executeBindings therefore fills every bound view, even with no view model:
    // booleans come out false, ints 0 and strings null, and the drawables fall back to
    // ic_wifi_off, ic_dd_normal and icon_star.
    invalidateAll();
  }

  /**
   * Forces a full refresh of this layout and of the included toolbar, then schedules a rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment is enough here, because bit 30 is part of every mask in executeBindings
        // and so covers any field bits that were pending.
        mDirtyFlags = 0x40000000L;
    }
    // The included toolbar keeps its own dirty state, so it must be invalidated separately to
    // refresh as well.
    toolbar.invalidateAll();
    requestRebind();
  }

  /**
   * Reports true while this binding has any dirty bit left or the included toolbar has pending
   * work; the lock is released before the toolbar is asked.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Generic setter keyed by variable id: only id 4 is accepted and is routed to setViewModel,
   * while any other id returns false to show it was ignored. A value of the wrong type fails the
   * cast with ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (4 == variableId) {
      setViewModel((com.dornelio.tool.zhihuashi.ui.model.MainTwoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 29 is part of every field-reading mask in executeBindings, so a new view model makes the
   * next pass re-read every field and move every slot's listener to the new model's observables. A
   * null view model leaves each slot without an observable and each view at the default values.
   */
  @Override
  public void setViewModel(@Nullable com.dornelio.tool.zhihuashi.ui.model.MainTwoViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20000000L;
    }
    // Notifies observers of this binding's own property 4 before the rebind is queued.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  /**
   * Forwarded so the included toolbar binding runs with the same lifecycle owner as this one.
   */
  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Called when an observable registered through updateRegistration reports a change, with
   * localFieldId being the slot it was registered under; returning true means a bit was set and a
   * rebind is due. For example, a change to viewModel.checkFourChecked arrives as slot 1 with
   * fieldId 0, sets bit 0x2, and the next pass updates checkButtonFour only.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onProgressChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
      case 1 :
        return onFirstToggleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onLabelChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onThirdToggleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 4 :
        return onFourthToggleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 5 :
        return onFifthToggleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 6 :
        return onSixthToggleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 7 :
        return onSeventhToggleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 8 :
        return onEighthToggleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 9 :
        return onNinthToggleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 10 :
        return onTenthToggleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 11 :
        return onEleventhToggleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 12 :
        return onTwelfthToggleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 13 :
        return onThirteenthToggleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 14 :
        return onFourteenthToggleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 15 :
        // Slots 15, 20, 22 and 27 hold ObservableInt visibility values, so their casts differ from
        // the ObservableField ones; each cast has to match the type executeBindings registers in
        // that slot.
        return onVisibilityIndexChanged((androidx.databinding.ObservableInt) object, fieldId);
      case 16 :
        return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 17 :
        return onContentStateChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 18 :
        // Slot 18 is the included toolbar binding itself rather than a view-model field.
        return onToolbarBindingChanged((com.dornelio.tool.zhihuashi.databinding.LayoutToolbarBinding) object, fieldId);
      case 19 :
        return onCaptionChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 20 :
        return onCountChanged((androidx.databinding.ObservableInt) object, fieldId);
      case 21 :
        return onIconStateChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 22 :
        return onIndexChanged((androidx.databinding.ObservableInt) object, fieldId);
      case 23 :
        return onFifteenthToggleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 24 :
        return onSliderOneEnabledChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 25 :
        return onSliderTwoEnabledChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 26 :
        return onImageStateChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 27 :
        return onVisibilityChanged((androidx.databinding.ObservableInt) object, fieldId);
      case 28 :
        return onMaxChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
    }
    // A slot outside 0 to 28 sets no bit and triggers no rebind.
    return false;
  }
  /**
   * All handlers below share one shape: only fieldId 0, the id sent for a whole-value change, sets
   * the slot's bit under the lock and returns true, and any other property id is ignored. Slot 0,
   * bit 0x1, is viewModel.seekProgress, which feeds the seek bar's progress.
   */
  private boolean onProgressChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelProgress, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 1, bit 0x2: registered to viewModel.checkFourChecked and shown on checkButtonFour.
   */
  private boolean onFirstToggleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCheckBoxOneEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 2, bit 0x4: registered to viewModel.progressText and shown in textView2.
   */
  private boolean onLabelChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 3, bit 0x8: registered to viewModel.checkSevenChecked and shown on checkButtonSeven.
   */
  private boolean onThirdToggleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCheckOneChecked, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 4, bit 0x10: registered to viewModel.checkEightChecked and shown on checkButtonEight.
   */
  private boolean onFourthToggleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCheckFourChecked, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 5, bit 0x20: registered to viewModel.lineThreeChecked and shown as the checked state of
   * mboundView13.
   */
  private boolean onFifthToggleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCheckFiveChecked, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 6, bit 0x40: registered to viewModel.checkFiveChecked and shown on checkButtonFive.
   */
  private boolean onSixthToggleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCheckSixChecked, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 7, bit 0x80: registered to viewModel.checkOneChecked and shown on checkButtonOne.
   */
  private boolean onSeventhToggleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCheckOneEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 8, bit 0x100: registered to viewModel.connected, which sets the enabled state of eight
   * views and picks mboundView33's image.
   */
  private boolean onEighthToggleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCheckTwoChecked, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 9, bit 0x200: registered to viewModel.sliderOneChecked and shown as the checked state of
   * mboundView21.
   */
  private boolean onNinthToggleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSliderOneChecked, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 10, bit 0x400: registered to viewModel.lineOneChecked and shown as the checked state of
   * mboundView11.
   */
  private boolean onTenthToggleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelTextLine1Checked, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 11, bit 0x800: registered to viewModel.mainChecked and shown on the check button
   * mboundView2.
   */
  private boolean onEleventhToggleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMainChecked, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 12, bit 0x1000: registered to viewModel.checkTwoChecked and shown on checkButtonTwo.
   */
  private boolean onTwelfthToggleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCheckTwoEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 13, bit 0x2000: registered to viewModel.iconSelected, which picks backIcon's image and
   * enables or disables checkBoxOne and checkBoxTwo.
   */
  private boolean onThirteenthToggleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCheckBoxEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 14, bit 0x4000: registered to viewModel.checkSixChecked and shown on checkButtonSix.
   */
  private boolean onFourteenthToggleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCheckSixEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 15, bit 0x8000: registered to the ObservableInt viewModel.groupVisibility and applied as
   * the visibility of group.
   */
  private boolean onVisibilityIndexChanged(androidx.databinding.ObservableInt ViewModelBottomVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 16, bit 0x10000: registered to viewModel.labelText and shown in mboundView16.
   */
  private boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelValueText2Text, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 17, bit 0x20000: registered to viewModel.lineTwoChecked and shown as the checked state of
   * mboundView12.
   */
  private boolean onContentStateChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelTextLine2Checked, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 18, bit 0x40000: the bit only marks pending work and queues a rebind, because the
   * top-level mask in executeBindings excludes it; the toolbar's own updates run through
   * executeBindingsOn at the end of each pass.
   */
  private boolean onToolbarBindingChanged(com.dornelio.tool.zhihuashi.databinding.LayoutToolbarBinding ToolbarBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 19, bit 0x80000: registered to viewModel.bottomText and shown in mboundView34.
   */
  private boolean onCaptionChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelValueText5Text, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 20, bit 0x100000: registered to the ObservableInt viewModel.pointOneVisibility and
   * applied to pointViewOne.
   */
  private boolean onCountChanged(androidx.databinding.ObservableInt ViewModelConnectState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x100000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 21, bit 0x200000: registered to viewModel.playing, which picks mboundView26's image.
   */
  private boolean onIconStateChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIconPlaying, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x200000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 22, bit 0x400000: registered to the ObservableInt viewModel.pointTwoVisibility and
   * applied to pointViewTwo.
   */
  private boolean onIndexChanged(androidx.databinding.ObservableInt ViewModelOfflineVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x400000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 23, bit 0x800000: registered to viewModel.checkThreeChecked and shown on
   * checkButtonThree.
   */
  private boolean onFifteenthToggleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCheckThreeChecked, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x800000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 24, bit 0x1000000: registered to viewModel.sliderTwoChecked and shown as the checked
   * state of mboundView22.
   */
  private boolean onSliderOneEnabledChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSliderTwoChecked, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1000000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 25, bit 0x2000000: registered to viewModel.sliderThreeChecked and shown as the checked
   * state of mboundView23.
   */
  private boolean onSliderTwoEnabledChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSliderThreeChecked, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2000000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 26, bit 0x4000000: registered to viewModel.openChecked and shown as the checked state of
   * openCheckBox.
   */
  private boolean onImageStateChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelOpenChecked, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4000000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 27, bit 0x8000000: registered to the ObservableInt viewModel.playVisibility and applied
   * as the visibility of mboundView26.
   */
  private boolean onVisibilityChanged(androidx.databinding.ObservableInt ViewModelControlVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8000000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 28, bit 0x10000000: registered to viewModel.seekMax and applied as the seek bar's
   * maximum.
   */
  private boolean onMaxChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSeekMax, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10000000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Works in two passes. The first reads the current value of each marked field from the view
   * model and re-registers that slot's listener. The second writes each value to its views under
   * the same mask, so views whose inputs did not change are left alone. Locals start at null, 0 or
   * false, so a missing view model or a null observable still produces defined values.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags in one locked step means changes that arrive while the views
    // are being written set fresh bits and schedule another pass rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once, so every value in this pass comes from the same view model; a setViewModel during
    // the pass takes effect in the next one.
    MainTwoViewModel viewModel = mViewModel;
    BindingCommand checkOneCommand = null;
    int seekMax = 0;
    int playVisibility = 0;
    int pointTwoVisibility = 0;
    BindingCommand textOneCommand = null;
    BindingCommand sliderTwoCommand = null;
    Drawable imageDrawable = null;
    BindingCommand lineTwoCommand = null;
    BindingCommand lineThreeCommand = null;
    BindingCommand openCommand = null;
    BindingCommand textTwoCommand = null;
    BindingCommand lineOneCommand = null;
    BindingCommand sliderThreeCommand = null;
    BindingCommand playCommand = null;
    BindingCommand sliderOneCommand = null;
    BindingCommand textThreeCommand = null;
    BindingCommand checkTwoCommand = null;
    BindingCommand mainCheckCommand = null;
    boolean checkFourChecked = false;
    String progressText = null;
    boolean checkSevenChecked = false;
    boolean checkEightChecked = false;
    boolean lineThreeChecked = false;
    boolean checkFiveChecked = false;
    int seekProgress = 0;
    boolean sliderOneChecked = false;
    boolean lineOneChecked = false;
    boolean mainChecked = false;
    boolean checkTwoChecked = false;
    Drawable connectedDrawable = null;
    boolean iconSelected = false;
    boolean checkSixChecked = false;
    int groupVisibility = 0;
    String labelText = null;
    boolean lineTwoChecked = false;
    String bottomText = null;
    int pointOneVisibility = 0;
    Drawable iconDrawable = null;
    Drawable playDrawable = null;
    boolean checkThreeChecked = false;
    boolean sliderTwoChecked = false;
    boolean sliderThreeChecked = false;
    boolean openChecked = false;
    BindingCommand backIconCommand = null;
    BindingCommand checkThreeCommand = null;
    BindingCommand checkEightCommand = null;
    boolean checkOneChecked = false;
    BindingCommand checkFourCommand = null;
    BindingCommand checkSevenCommand = null;
    BindingCommand checkFiveCommand = null;
    BindingCommand checkSixCommand = null;
    ToolbarViewModel toolbarViewModel = null;
    boolean connected = false;

    // the toolbar include (flag 18) is rebound separately
    if ((dirtyFlags & 0x7ffbffffL) != 0) {
        // Each mask is the slot's own bit plus bits 29 and 30, so the block runs when its field
        // changed, the view model was replaced or a full refresh was asked; dirtyFlags of 0x1 or
        // of 0x20000000 both pass 0x60000001L.
        if ((dirtyFlags & 0x60000001L) != 0) {
            // With no view model the observable is null, so updateRegistration leaves slot 0
            // without a listener and unboxing the missing Integer gives 0.
            ObservableField<Integer> viewModelSeekProgress = viewModel != null ? viewModel.seekProgress : null;
            updateRegistration(0, viewModelSeekProgress);
            seekProgress = ViewDataBinding.safeUnbox(viewModelSeekProgress != null ? viewModelSeekProgress.get() : null);
        }
        // These members are plain references, not observables, so they are read only on a new view
        // model or a full refresh. Reassigning one on the view model later is not seen until
        // setViewModel or invalidateAll runs again, and with a null view model they all stay null.
        if ((dirtyFlags & 0x60000000L) != 0 && viewModel != null) {
            checkFourCommand = viewModel.checkFourCommand;
            lineTwoCommand = viewModel.lineTwoCommand;
            imageDrawable = viewModel.imageDrawable;
            checkFiveCommand = viewModel.checkFiveCommand;
            checkSixCommand = viewModel.checkSixCommand;
            checkThreeCommand = viewModel.checkThreeCommand;
            textOneCommand = viewModel.textOneCommand;
            sliderTwoCommand = viewModel.sliderTwoCommand;
            checkOneCommand = viewModel.checkOneCommand;
            mainCheckCommand = viewModel.mainCheckCommand;
            backIconCommand = viewModel.backIconCommand;
            lineThreeCommand = viewModel.lineThreeCommand;
            openCommand = viewModel.openCommand;
            toolbarViewModel = viewModel.toolbarViewModel;
            textTwoCommand = viewModel.textTwoCommand;
            lineOneCommand = viewModel.lineOneCommand;
            sliderThreeCommand = viewModel.sliderThreeCommand;
            playCommand = viewModel.playCommand;
            sliderOneCommand = viewModel.sliderOneCommand;
            textThreeCommand = viewModel.textThreeCommand;
            checkTwoCommand = viewModel.checkTwoCommand;
            checkEightCommand = viewModel.checkEightCommand;
            checkSevenCommand = viewModel.checkSevenCommand;
        }
        if ((dirtyFlags & 0x60000002L) != 0) {
            ObservableField<Boolean> viewModelCheckFourChecked = viewModel != null ? viewModel.checkFourChecked : null;
            updateRegistration(1, viewModelCheckFourChecked);
            checkFourChecked = ViewDataBinding.safeUnbox(viewModelCheckFourChecked != null ? viewModelCheckFourChecked.get() : null);
        }
        // String values are used as they are, so a null field value reaches the text view as null
        // rather than as a default text.
        if ((dirtyFlags & 0x60000004L) != 0) {
            ObservableField<String> viewModelProgressText = viewModel != null ? viewModel.progressText : null;
            updateRegistration(2, viewModelProgressText);
            if (viewModelProgressText != null) {
                progressText = viewModelProgressText.get();
            }
        }
        if ((dirtyFlags & 0x60000008L) != 0) {
            ObservableField<Boolean> viewModelCheckSevenChecked = viewModel != null ? viewModel.checkSevenChecked : null;
            updateRegistration(3, viewModelCheckSevenChecked);
            checkSevenChecked = ViewDataBinding.safeUnbox(viewModelCheckSevenChecked != null ? viewModelCheckSevenChecked.get() : null);
        }
        if ((dirtyFlags & 0x60000010L) != 0) {
            ObservableField<Boolean> viewModelCheckEightChecked = viewModel != null ? viewModel.checkEightChecked : null;
            updateRegistration(4, viewModelCheckEightChecked);
            checkEightChecked = ViewDataBinding.safeUnbox(viewModelCheckEightChecked != null ? viewModelCheckEightChecked.get() : null);
        }
        if ((dirtyFlags & 0x60000020L) != 0) {
            ObservableField<Boolean> viewModelLineThreeChecked = viewModel != null ? viewModel.lineThreeChecked : null;
            updateRegistration(5, viewModelLineThreeChecked);
            lineThreeChecked = ViewDataBinding.safeUnbox(viewModelLineThreeChecked != null ? viewModelLineThreeChecked.get() : null);
        }
        if ((dirtyFlags & 0x60000040L) != 0) {
            ObservableField<Boolean> viewModelCheckFiveChecked = viewModel != null ? viewModel.checkFiveChecked : null;
            updateRegistration(6, viewModelCheckFiveChecked);
            checkFiveChecked = ViewDataBinding.safeUnbox(viewModelCheckFiveChecked != null ? viewModelCheckFiveChecked.get() : null);
        }
        if ((dirtyFlags & 0x60000080L) != 0) {
            ObservableField<Boolean> viewModelCheckOneChecked = viewModel != null ? viewModel.checkOneChecked : null;
            updateRegistration(7, viewModelCheckOneChecked);
            checkOneChecked = ViewDataBinding.safeUnbox(viewModelCheckOneChecked != null ? viewModelCheckOneChecked.get() : null);
        }
        // connected feeds both the enabled state of the controls in the update pass and
        // mboundView33's image: true gives img_clock, while false or a missing value gives
        // ic_wifi_off.
        long connectedFlags = dirtyFlags & 0x60000100L;
        if (connectedFlags != 0) {
            ObservableField<Boolean> viewModelConnected = viewModel != null ? viewModel.connected : null;
            updateRegistration(8, viewModelConnected);
            connected = ViewDataBinding.safeUnbox(viewModelConnected != null ? viewModelConnected.get() : null);
            if (connectedFlags != 0) {
                dirtyFlags |= connected ? 0x100000000L : 0x80000000L;
            }
            // The drawable is resolved with the target view's own context, and it is loaded again
            // each time this block runs.
            connectedDrawable = AppCompatResources.getDrawable(mboundView33.getContext(),
                    connected ? R.drawable.img_clock : R.drawable.ic_wifi_off);
        }
        if ((dirtyFlags & 0x60000200L) != 0) {
            ObservableField<Boolean> viewModelSliderOneChecked = viewModel != null ? viewModel.sliderOneChecked : null;
            updateRegistration(9, viewModelSliderOneChecked);
            sliderOneChecked = ViewDataBinding.safeUnbox(viewModelSliderOneChecked != null ? viewModelSliderOneChecked.get() : null);
        }
        if ((dirtyFlags & 0x60000400L) != 0) {
            ObservableField<Boolean> viewModelLineOneChecked = viewModel != null ? viewModel.lineOneChecked : null;
            updateRegistration(10, viewModelLineOneChecked);
            lineOneChecked = ViewDataBinding.safeUnbox(viewModelLineOneChecked != null ? viewModelLineOneChecked.get() : null);
        }
        if ((dirtyFlags & 0x60000800L) != 0) {
            ObservableField<Boolean> viewModelMainChecked = viewModel != null ? viewModel.mainChecked : null;
            updateRegistration(11, viewModelMainChecked);
            mainChecked = ViewDataBinding.safeUnbox(viewModelMainChecked != null ? viewModelMainChecked.get() : null);
        }
        if ((dirtyFlags & 0x60001000L) != 0) {
            ObservableField<Boolean> viewModelCheckTwoChecked = viewModel != null ? viewModel.checkTwoChecked : null;
            updateRegistration(12, viewModelCheckTwoChecked);
            checkTwoChecked = ViewDataBinding.safeUnbox(viewModelCheckTwoChecked != null ? viewModelCheckTwoChecked.get() : null);
        }
        // iconSelected picks backIcon's image (ic_dd_select when true, ic_dd_normal otherwise) and
        // is also used as the enabled state of checkBoxOne and checkBoxTwo.
        long iconSelectedFlags = dirtyFlags & 0x60002000L;
        if (iconSelectedFlags != 0) {
            ObservableField<Boolean> viewModelIconSelected = viewModel != null ? viewModel.iconSelected : null;
            updateRegistration(13, viewModelIconSelected);
            iconSelected = ViewDataBinding.safeUnbox(viewModelIconSelected != null ? viewModelIconSelected.get() : null);
            if (iconSelectedFlags != 0) {
                dirtyFlags |= iconSelected ? 0x1000000000L : 0x800000000L;
            }
            iconDrawable = AppCompatResources.getDrawable(backIcon.getContext(),
                    iconSelected ? R.drawable.ic_dd_select : R.drawable.ic_dd_normal);
        }
        if ((dirtyFlags & 0x60004000L) != 0) {
            ObservableField<Boolean> viewModelCheckSixChecked = viewModel != null ? viewModel.checkSixChecked : null;
            updateRegistration(14, viewModelCheckSixChecked);
            checkSixChecked = ViewDataBinding.safeUnbox(viewModelCheckSixChecked != null ? viewModelCheckSixChecked.get() : null);
        }
        // An ObservableInt yields a primitive, so no unboxing is needed; a null field leaves 0,
        // which setVisibility treats as View.VISIBLE.
        if ((dirtyFlags & 0x60008000L) != 0) {
            ObservableInt viewModelGroupVisibility = viewModel != null ? viewModel.groupVisibility : null;
            updateRegistration(15, viewModelGroupVisibility);
            if (viewModelGroupVisibility != null) {
                groupVisibility = viewModelGroupVisibility.get();
            }
        }
        if ((dirtyFlags & 0x60010000L) != 0) {
            ObservableField<String> viewModelLabelText = viewModel != null ? viewModel.labelText : null;
            updateRegistration(16, viewModelLabelText);
            if (viewModelLabelText != null) {
                labelText = viewModelLabelText.get();
            }
        }
        if ((dirtyFlags & 0x60020000L) != 0) {
            ObservableField<Boolean> viewModelLineTwoChecked = viewModel != null ? viewModel.lineTwoChecked : null;
            updateRegistration(17, viewModelLineTwoChecked);
            lineTwoChecked = ViewDataBinding.safeUnbox(viewModelLineTwoChecked != null ? viewModelLineTwoChecked.get() : null);
        }
        // No block reads slot 18 because that slot holds the toolbar binding; the field slots
        // resume at 19.
        if ((dirtyFlags & 0x60080000L) != 0) {
            ObservableField<String> viewModelBottomText = viewModel != null ? viewModel.bottomText : null;
            updateRegistration(19, viewModelBottomText);
            if (viewModelBottomText != null) {
                bottomText = viewModelBottomText.get();
            }
        }
        if ((dirtyFlags & 0x60100000L) != 0) {
            ObservableInt viewModelPointOneVisibility = viewModel != null ? viewModel.pointOneVisibility : null;
            updateRegistration(20, viewModelPointOneVisibility);
            if (viewModelPointOneVisibility != null) {
                pointOneVisibility = viewModelPointOneVisibility.get();
            }
        }
        // playing picks mboundView26's image: icon_pause when true, icon_star when false or
        // missing. The view's visibility comes separately from slot 27.
        long playingFlags = dirtyFlags & 0x60200000L;
        if (playingFlags != 0) {
            ObservableField<Boolean> viewModelPlaying = viewModel != null ? viewModel.playing : null;
            updateRegistration(21, viewModelPlaying);
            boolean playing = ViewDataBinding.safeUnbox(viewModelPlaying != null ? viewModelPlaying.get() : null);
            if (playingFlags != 0) {
                dirtyFlags |= playing ? 0x400000000L : 0x200000000L;
            }
            playDrawable = AppCompatResources.getDrawable(mboundView26.getContext(),
                    playing ? R.drawable.icon_pause : R.drawable.icon_star);
        }
        if ((dirtyFlags & 0x60400000L) != 0) {
            ObservableInt viewModelPointTwoVisibility = viewModel != null ? viewModel.pointTwoVisibility : null;
            updateRegistration(22, viewModelPointTwoVisibility);
            if (viewModelPointTwoVisibility != null) {
                pointTwoVisibility = viewModelPointTwoVisibility.get();
            }
        }
        if ((dirtyFlags & 0x60800000L) != 0) {
            ObservableField<Boolean> viewModelCheckThreeChecked = viewModel != null ? viewModel.checkThreeChecked : null;
            updateRegistration(23, viewModelCheckThreeChecked);
            checkThreeChecked = ViewDataBinding.safeUnbox(viewModelCheckThreeChecked != null ? viewModelCheckThreeChecked.get() : null);
        }
        if ((dirtyFlags & 0x61000000L) != 0) {
            ObservableField<Boolean> viewModelSliderTwoChecked = viewModel != null ? viewModel.sliderTwoChecked : null;
            updateRegistration(24, viewModelSliderTwoChecked);
            sliderTwoChecked = ViewDataBinding.safeUnbox(viewModelSliderTwoChecked != null ? viewModelSliderTwoChecked.get() : null);
        }
        if ((dirtyFlags & 0x62000000L) != 0) {
            ObservableField<Boolean> viewModelSliderThreeChecked = viewModel != null ? viewModel.sliderThreeChecked : null;
            updateRegistration(25, viewModelSliderThreeChecked);
            sliderThreeChecked = ViewDataBinding.safeUnbox(viewModelSliderThreeChecked != null ? viewModelSliderThreeChecked.get() : null);
        }
        if ((dirtyFlags & 0x64000000L) != 0) {
            ObservableField<Boolean> viewModelOpenChecked = viewModel != null ? viewModel.openChecked : null;
            updateRegistration(26, viewModelOpenChecked);
            openChecked = ViewDataBinding.safeUnbox(viewModelOpenChecked != null ? viewModelOpenChecked.get() : null);
        }
        if ((dirtyFlags & 0x68000000L) != 0) {
            ObservableInt viewModelPlayVisibility = viewModel != null ? viewModel.playVisibility : null;
            updateRegistration(27, viewModelPlayVisibility);
            if (viewModelPlayVisibility != null) {
                playVisibility = viewModelPlayVisibility.get();
            }
        }
        // 0x70000000 is bit 28 together with the view-model and full-refresh bits.
        if ((dirtyFlags & 0x70000000L) != 0) {
            ObservableField<Integer> viewModelSeekMax = viewModel != null ? viewModel.seekMax : null;
            updateRegistration(28, viewModelSeekMax);
            seekMax = ViewDataBinding.safeUnbox(viewModelSeekMax != null ? viewModelSeekMax.get() : null);
        }
    }
    // Second pass. backIcon's image and the enabled state of both check boxes change together
    // because they all come from iconSelected.
    if ((dirtyFlags & 0x60002000L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.backIcon, iconDrawable);
        this.checkBoxOne.setEnabled(iconSelected);
        this.checkBoxTwo.setEnabled(iconSelected);
    }
    // Click commands, iconImage's drawable and the toolbar view model are rebound only on a new
    // view model or a full refresh; with a null view model each view gets a null command.
    if ((dirtyFlags & 0x60000000L) != 0) {
        ViewAdapter.onClickCommand(this.backIcon, backIconCommand, false);
        ViewAdapter.onClickCommand(this.checkButtonOne, checkOneCommand, false);
        ViewAdapter.onClickCommand(this.checkButtonTwo, checkTwoCommand, false);
        ViewAdapter.onClickCommand(this.checkButtonThree, checkThreeCommand, false);
        ViewAdapter.onClickCommand(this.checkButtonFour, checkFourCommand, false);
        ViewAdapter.onClickCommand(this.checkButtonFive, checkFiveCommand, false);
        ViewAdapter.onClickCommand(this.checkButtonSix, checkSixCommand, false);
        ViewAdapter.onClickCommand(this.checkButtonSeven, checkSevenCommand, false);
        ViewAdapter.onClickCommand(this.checkButtonEight, checkEightCommand, false);
        ImageViewBindingAdapter.setImageDrawable(this.iconImage, imageDrawable);
        // Hands the toolbar view model to the included binding, whose own views are updated when
        // executeBindingsOn runs at the end of this method.
        this.toolbar.setToolbarViewModel(toolbarViewModel);
        ViewAdapter.onClickCommand(this.mboundView11, lineOneCommand, false);
        ViewAdapter.onClickCommand(this.mboundView12, lineTwoCommand, false);
        ViewAdapter.onClickCommand(this.mboundView13, lineThreeCommand, false);
        // mboundView14 and mboundView17 are the only views bound here with the last argument true;
        // every other click binding passes false.
        ViewAdapter.onClickCommand(this.mboundView14, textOneCommand, ViewDataBinding.safeUnbox(Boolean.TRUE));
        ViewAdapter.onClickCommand(this.mboundView17, textTwoCommand, ViewDataBinding.safeUnbox(Boolean.TRUE));
        ViewAdapter.onClickCommand(this.mboundView2, mainCheckCommand, false);
        ViewAdapter.onClickCommand(this.mboundView20, textThreeCommand, false);
        ViewAdapter.onClickCommand(this.mboundView21, sliderOneCommand, false);
        ViewAdapter.onClickCommand(this.mboundView22, sliderTwoCommand, false);
        ViewAdapter.onClickCommand(this.mboundView23, sliderThreeCommand, false);
        ViewAdapter.onClickCommand(this.mboundView26, playCommand, false);
        ViewAdapter.onClickCommand(this.openCheckBox, openCommand, false);
    }
    // Button numbers do not follow slot order: checkButtonOne is driven by slot 7 and
    // checkButtonFour by slot 1, so match each update to its mask rather than to its name.
    if ((dirtyFlags & 0x60000080L) != 0) {
        CheckButton.setChecked(this.checkButtonOne, checkOneChecked);
    }
    if ((dirtyFlags & 0x60001000L) != 0) {
        CheckButton.setChecked(this.checkButtonTwo, checkTwoChecked);
    }
    if ((dirtyFlags & 0x60800000L) != 0) {
        CheckButton.setChecked(this.checkButtonThree, checkThreeChecked);
    }
    if ((dirtyFlags & 0x60000002L) != 0) {
        CheckButton.setChecked(this.checkButtonFour, checkFourChecked);
    }
    if ((dirtyFlags & 0x60000040L) != 0) {
        CheckButton.setChecked(this.checkButtonFive, checkFiveChecked);
    }
    if ((dirtyFlags & 0x60004000L) != 0) {
        CheckButton.setChecked(this.checkButtonSix, checkSixChecked);
    }
    if ((dirtyFlags & 0x60000008L) != 0) {
        CheckButton.setChecked(this.checkButtonSeven, checkSevenChecked);
    }
    if ((dirtyFlags & 0x60000010L) != 0) {
        CheckButton.setChecked(this.checkButtonEight, checkEightChecked);
    }
    if ((dirtyFlags & 0x60008000L) != 0) {
        this.group.setVisibility(groupVisibility);
    }
    // One connected value enables or disables the three lined text views, the three sliders,
    // openCheckBox and textView4, and swaps mboundView33's image.
    if ((dirtyFlags & 0x60000100L) != 0) {
        TextViewWithLine.setEnable(this.mboundView11, connected);
        TextViewWithLine.setEnable(this.mboundView12, connected);
        TextViewWithLine.setEnable(this.mboundView13, connected);
        ItemSlider.setEnable(this.mboundView21, connected);
        ItemSlider.setEnable(this.mboundView22, connected);
        ItemSlider.setEnable(this.mboundView23, connected);
        ImageViewBindingAdapter.setImageDrawable(this.mboundView33, connectedDrawable);
        CheckBoxOpen.setEnable(this.openCheckBox, connected);
        this.textView4.setEnabled(connected);
    }
    if ((dirtyFlags & 0x60000400L) != 0) {
        TextViewWithLine.setChecked(this.mboundView11, lineOneChecked);
    }
    if ((dirtyFlags & 0x60020000L) != 0) {
        TextViewWithLine.setChecked(this.mboundView12, lineTwoChecked);
    }
    if ((dirtyFlags & 0x60000020L) != 0) {
        TextViewWithLine.setChecked(this.mboundView13, lineThreeChecked);
    }
    if ((dirtyFlags & 0x60010000L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView16, labelText);
    }
    if ((dirtyFlags & 0x60000800L) != 0) {
        CheckButton.setChecked(this.mboundView2, mainChecked);
    }
    if ((dirtyFlags & 0x60000200L) != 0) {
        ItemSlider.setChecked(this.mboundView21, sliderOneChecked);
    }
    if ((dirtyFlags & 0x61000000L) != 0) {
        ItemSlider.setChecked(this.mboundView22, sliderTwoChecked);
    }
    if ((dirtyFlags & 0x62000000L) != 0) {
        ItemSlider.setChecked(this.mboundView23, sliderThreeChecked);
    }
    // The play image's drawable (slot 21) and its visibility (slot 27) are updated independently,
    // so a change to one leaves the other as it was.
    if ((dirtyFlags & 0x60200000L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.mboundView26, playDrawable);
    }
    if ((dirtyFlags & 0x68000000L) != 0) {
        this.mboundView26.setVisibility(playVisibility);
    }
    if ((dirtyFlags & 0x60080000L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView34, bottomText);
    }
    if ((dirtyFlags & 0x64000000L) != 0) {
        CheckBoxOpen.setChecked(this.openCheckBox, openChecked);
    }
    if ((dirtyFlags & 0x60100000L) != 0) {
        this.pointViewOne.setVisibility(pointOneVisibility);
    }
    if ((dirtyFlags & 0x60400000L) != 0) {
        this.pointViewTwo.setVisibility(pointTwoVisibility);
    }
    // The maximum is set before the progress because ProgressBar clamps progress to the current
    // maximum. If max goes from 50 to 200 and progress to 150 in one pass, setting progress first
    // would leave it clamped at 50.
    if ((dirtyFlags & 0x70000000L) != 0) {
        this.seekBar.setMax(seekMax);
    }
    if ((dirtyFlags & 0x60000001L) != 0) {
        SeekBarBindingAdapter.setProgress(this.seekBar, seekProgress);
    }
    if ((dirtyFlags & 0x60000004L) != 0) {
        TextViewBindingAdapter.setText(this.textView2, progressText);
    }
    // Runs the included toolbar binding's pending work after this layout's own updates, including
    // the toolbar view model set above; this call is made on each pass, whatever bits were set.
    executeBindingsOn(toolbar);
  }
}
