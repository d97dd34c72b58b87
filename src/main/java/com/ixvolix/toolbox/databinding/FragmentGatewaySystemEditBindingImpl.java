/*
 * Binds a SystemEdit item to an edit form: five observable fields of the item feed a mode field
 * and four text fields, and text typed into those four fields is written back into the matching
 * observable. Changes reach the views through a bit set of dirty flags. setItem, the field-change
 * callbacks and invalidateAll each set bits and request a rebind. executeBindings later takes the
 * bits, re-reads only the parts of the item they cover and updates only the views that depend on
 * them. The mode value also picks the mode text and can hide one of two pairs of views.
 */
package com.ixvolix.toolbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvolix.toolbox.R;
import com.ixvolix.toolbox.module.main.model.databinding.SystemEdit;

public class FragmentGatewaySystemEditBindingImpl extends FragmentGatewaySystemEditBinding {

    /**
     * Null because no included layouts are mapped for this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 8 to 11 of the bindings array, so mapBindings can find views that
        // have an id but no binding expression; slots 0 to 7 hold the root and the views that have
        // expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.modeInputLayout, 8);
        sViewsWithIds.put(com.ixvolix.thetatoolbox.R.id.addressInputLayout, 9);
        sViewsWithIds.put(R.id.gatewayAddrInputLayout, 10);
        sViewsWithIds.put(com.ixvolix.thetatoolbox.R.id.mSaveButton, 11);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Two-way binding for mAddressEditText. The text watcher installed in executeBindings calls
     * this on every text change, and it copies the current text into item.mainPeriod. The text is
     * dropped if the item or that field is null. A successful set notifies the field's listener,
     * which sets bit 0x10 and schedules a rebind that writes the value back to the view.
     */
    private InverseBindingListener mAddressEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.mainPeriod.get()
            //         is item.mainPeriod.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mAddressEditText);
            // item
            SystemEdit item = mItem;
            // item != null, then item.mainPeriod != null
            boolean itemMainPeriodJavaLangObjectNull = false;
            itemMainPeriodJavaLangObjectNull = (item) != (null);
            if (itemMainPeriodJavaLangObjectNull) {
                // item.mainPeriod
                ObservableField<String> itemMainPeriod = item.getMainPeriod();

                itemMainPeriodJavaLangObjectNull = (itemMainPeriod) != (null);
                if (itemMainPeriodJavaLangObjectNull) {
                    itemMainPeriod.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for mGatewayAddrEditText and item.periodDelay; a successful set leads to bit
     * 0x2 and a rebind.
     */
    private InverseBindingListener mGatewayAddrEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.periodDelay.get()
            //         is item.periodDelay.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mGatewayAddrEditText);
            // item
            SystemEdit item = mItem;
            // item != null, then item.periodDelay != null
            boolean itemPeriodDelayJavaLangObjectNull = false;
            itemPeriodDelayJavaLangObjectNull = (item) != (null);
            if (itemPeriodDelayJavaLangObjectNull) {
                // item.periodDelay
                ObservableField<String> itemPeriodDelay = item.getPeriodDelay();

                itemPeriodDelayJavaLangObjectNull = (itemPeriodDelay) != (null);
                if (itemPeriodDelayJavaLangObjectNull) {
                    itemPeriodDelay.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for mPrimaryDNSEditText and item.groupSize, leading to bit 0x8.
     */
    private InverseBindingListener mPrimaryDNSEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.groupSize.get()
            //         is item.groupSize.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mPrimaryDNSEditText);
            // item
            SystemEdit item = mItem;
            // item != null, then item.groupSize != null
            boolean itemGroupSizeJavaLangObjectNull = false;
            itemGroupSizeJavaLangObjectNull = (item) != (null);
            if (itemGroupSizeJavaLangObjectNull) {
                // item.groupSize
                ObservableField<String> itemGroupSize = item.getGroupSize();

                itemGroupSizeJavaLangObjectNull = (itemGroupSize) != (null);
                if (itemGroupSizeJavaLangObjectNull) {
                    itemGroupSize.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for mSubnetMaskEditText and item.secondPeriod, leading to bit 0x4.
     */
    private InverseBindingListener mSubnetMaskEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.secondPeriod.get()
            //         is item.secondPeriod.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mSubnetMaskEditText);
            // item
            SystemEdit item = mItem;
            // item != null, then item.secondPeriod != null
            boolean itemSecondPeriodJavaLangObjectNull = false;
            itemSecondPeriodJavaLangObjectNull = (item) != (null);
            if (itemSecondPeriodJavaLangObjectNull) {
                // item.secondPeriod
                ObservableField<String> itemSecondPeriod = item.getSecondPeriod();

                itemSecondPeriodJavaLangObjectNull = (itemSecondPeriod) != (null);
                if (itemSecondPeriodJavaLangObjectNull) {
                    itemSecondPeriod.set(((String) (callbackArg_0)));
                }
            }
        }
    };

    // bits 0x1-0x10: item.mode, periodDelay, secondPeriod, groupSize, mainPeriod;
    // 0x20: item; 0x40: full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated view tree and collects 12 views into an array indexed 0 to
     * 11, using binding tags and sViewsWithIds; the private constructor then unpacks that array.
     */
    public FragmentGatewaySystemEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private FragmentGatewaySystemEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots this binding can listen on (local ids 0 to 4 in
        // updateRegistration and onFieldChange). The array slots are passed in the base
        // constructor's parameter order.
        super(bindingComponent, root, 5
            , (TextInputLayout) bindings[9]
            , (TextInputLayout) bindings[10]
            , (TextInputEditText) bindings[2]
            , (TextInputEditText) bindings[5]
            , (TextInputEditText) bindings[1]
            , (TextInputEditText) bindings[7]
            , (MaterialButton) bindings[11]
            , (TextInputEditText) bindings[4]
            , (TextInputLayout) bindings[8]
            , (TextInputLayout) bindings[6]
            , (TextInputLayout) bindings[3]
            );
        // Clears the binding tags set on these views during inflation, now that they have been
        // mapped.
        this.mAddressEditText.setTag(null);
        this.mGatewayAddrEditText.setTag(null);
        this.mModeEditText.setTag(null);
        this.mPrimaryDNSEditText.setTag(null);
        this.mSubnetMaskEditText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryDNSInputLayout.setTag(null);
        this.subnetMaskInputLayout.setTag(null);
        // Links the root view to this binding, so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Replaces the initial -1, which has every bit set, with the full-rebind bit alone. It
        // also schedules the first executeBindings, which installs the text watchers and fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every mask tested in executeBindings includes 0x40, so
                // 0x40 alone already selects all work and other pending bits add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value before the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the variable id this binding uses for item, the same id passed to
        // notifyPropertyChanged in setItem. Any other id returns false, so the caller can tell the
        // variable was not applied.
        if (6 == variableId) {
            setItem((SystemEdit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable SystemEdit Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x20 is part of every per-field mask. The next pass therefore re-reads mode and
            // all four text fields from the new item and moves the field listeners onto its
            // observables.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 mode, 1 periodDelay, 2
        // secondPeriod, 3 groupSize, 4 mainPeriod. Returning true makes the base class schedule a
        // rebind; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemMode((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeItemPeriodDelay((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeItemSecondPeriod((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeItemGroupSize((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeItemMainPeriod((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id an ObservableField sends when its whole value changes. Only that id sets
     * bit 0x1 and asks for a rebind; any other id returns false.
     */
    private boolean onChangeItemMode(ObservableField<Integer> ItemMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for mode, using bit 0x2 for periodDelay.
     */
    private boolean onChangeItemPeriodDelay(ObservableField<String> ItemPeriodDelay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, using bit 0x4 for secondPeriod.
     */
    private boolean onChangeItemSecondPeriod(ObservableField<String> ItemSecondPeriod, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, using bit 0x8 for groupSize.
     */
    private boolean onChangeItemGroupSize(ObservableField<String> ItemGroupSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, using bit 0x10 for mainPeriod.
     */
    private boolean onChangeItemMainPeriod(ObservableField<String> ItemMainPeriod, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock. A change that arrives while the views
        // are being updated then sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // safeUnbox(item.mode.get()) == 1 ? View.GONE : View.VISIBLE
        int itemModeInt1ViewGONEViewVISIBLE = 0;
        // item.mainPeriod.get()
        String itemMainPeriodGet = null;
        // item
        SystemEdit item = mItem;
        // item.mode
        ObservableField<Integer> itemMode = null;
        // safeUnbox(item.mode.get()) == 2 ? View.GONE : View.VISIBLE
        int itemModeInt2ViewGONEViewVISIBLE = 0;
        // item.periodDelay.get()
        String itemPeriodDelayGet = null;
        // item.periodDelay
        ObservableField<String> itemPeriodDelay = null;
        // safeUnbox(item.mode.get()) == 1 ? @string/setting_system_group1 : @string/setting_system_group2
        String itemModeText = null;
        // item.secondPeriod
        ObservableField<String> itemSecondPeriod = null;
        // item.secondPeriod.get()
        String itemSecondPeriodGet = null;
        // item.groupSize
        ObservableField<String> itemGroupSize = null;
        // item.mode.get()
        Integer itemModeGet = null;
        // item.groupSize.get()
        String itemGroupSizeGet = null;
        // item.mainPeriod
        ObservableField<String> itemMainPeriod = null;

        // 0x7f covers all seven flag bits; with none set, no model value is read.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is 0x40 | 0x20 | 0x1, so mode is read on a full rebind, a new item, or a change
            // of the mode field itself.
            if ((dirtyFlags & 0x61L) != 0) {
                if (item != null) {
                    // read item.mode
                    itemMode = item.getMode();
                }
                // Registering slot 0 with the current field moves the change listener from any
                // earlier field to this one; a null field leaves slot 0 with no listener.
                updateRegistration(0, itemMode);

                if (itemMode != null) {
                    // read item.mode.get()
                    itemModeGet = itemMode.get();
                }

                // read safeUnbox(item.mode.get())
                int itemModeValue = ViewDataBinding.safeUnbox(itemModeGet);
                // read safeUnbox(item.mode.get()) == 2
                boolean itemModeInt2 = itemModeValue == 2;
                // read safeUnbox(item.mode.get()) == 1
                boolean itemModeInt1 = itemModeValue == 1;
                // These bits are set only in the local copy and record which branch each mode test
                // took; the mDirtyFlags field is not changed.
                if((dirtyFlags & 0x61L) != 0) {
                    if(itemModeInt2) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x61L) != 0) {
                    if(itemModeInt1) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }

                // read safeUnbox(item.mode.get()) == 2 ? View.GONE : View.VISIBLE
                itemModeInt2ViewGONEViewVISIBLE = (itemModeInt2) ? (8) : (0);
                // read safeUnbox(item.mode.get()) == 1 ? View.GONE : View.VISIBLE
                itemModeInt1ViewGONEViewVISIBLE = (itemModeInt1) ? (8) : (0);
                // Worked example: mode 1 gives the group1 text and hides the subnet-mask pair (8
                // is View.GONE). Mode 2 gives the group2 text and hides the primary-DNS pair. A
                // null mode unboxes to 0, so both pairs stay visible (0 is View.VISIBLE) and the
                // text is group2.
                if (itemModeInt1) {
                    itemModeText = mModeEditText.getResources().getString(R.string.setting_system_group1);
                } else {
                    itemModeText = mModeEditText.getResources().getString(R.string.setting_system_group2);
                }
            }
            // 0x62 means full rebind, new item or a periodDelay change. A null item or field
            // leaves the value null, and the slot-1 registration is then cleared.
            if((dirtyFlags & 0x62L) != 0) {
                        if (item != null) {
                            // read item.periodDelay
                            itemPeriodDelay = item.getPeriodDelay();
                        }
                        updateRegistration(1, itemPeriodDelay);

                        if (itemPeriodDelay != null) {
                            // read item.periodDelay.get()
                            itemPeriodDelayGet = itemPeriodDelay.get();
                        }
            }
            // 0x64 adds the secondPeriod bit; registration goes to slot 2.
            if((dirtyFlags & 0x64L) != 0) {
                        if (item != null) {
                            // read item.secondPeriod
                            itemSecondPeriod = item.getSecondPeriod();
                        }
                        updateRegistration(2, itemSecondPeriod);

                        if (itemSecondPeriod != null) {
                            // read item.secondPeriod.get()
                            itemSecondPeriodGet = itemSecondPeriod.get();
                        }
            }
            // 0x68 adds the groupSize bit; registration goes to slot 3.
            if((dirtyFlags & 0x68L) != 0) {
                        if (item != null) {
                            // read item.groupSize
                            itemGroupSize = item.getGroupSize();
                        }
                        updateRegistration(3, itemGroupSize);

                        if (itemGroupSize != null) {
                            // read item.groupSize.get()
                            itemGroupSizeGet = itemGroupSize.get();
                        }
            }
            // 0x70 adds the mainPeriod bit; registration goes to slot 4.
            if((dirtyFlags & 0x70L) != 0) {
                        if (item != null) {
                            // read item.mainPeriod
                            itemMainPeriod = item.getMainPeriod();
                        }
                        updateRegistration(4, itemMainPeriod);

                        if (itemMainPeriod != null) {
                            // read item.mainPeriod.get()
                            itemMainPeriodGet = itemMainPeriod.get();
                        }
            }
        }
        // Each view write uses the same mask as the read that produced its value, so a view is
        // touched only when its value was re-read in this pass.
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.mAddressEditText, itemMainPeriodGet);
        }
        // Text watchers are installed only on a full rebind, which covers the first pass after
        // construction and any pass after invalidateAll. The mode field gets no watcher, so its
        // binding is one-way.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mAddressEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mAddressEditTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mGatewayAddrEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mGatewayAddrEditTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mPrimaryDNSEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mPrimaryDNSEditTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mSubnetMaskEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mSubnetMaskEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.mGatewayAddrEditText, itemPeriodDelayGet);
        }
        // One mode result drives the mode text and four visibility calls; each input layout
        // receives the same value as its edit text.
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.mModeEditText, itemModeText);
            this.mPrimaryDNSEditText.setVisibility(itemModeInt2ViewGONEViewVISIBLE);
            this.mSubnetMaskEditText.setVisibility(itemModeInt1ViewGONEViewVISIBLE);
            this.primaryDNSInputLayout.setVisibility(itemModeInt2ViewGONEViewVISIBLE);
            this.subnetMaskInputLayout.setVisibility(itemModeInt1ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.mPrimaryDNSEditText, itemGroupSizeGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.mSubnetMaskEditText, itemSecondPeriodGet);
        }
    }
}
