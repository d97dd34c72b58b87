/*
 * Keeps this form's text field and switch in step with an NtpEdit item in both directions. Changes
 * to the item's addr and isEnabled observable fields set bits in mDirtyFlags, and executeBindings
 * later copies the current values into the views. Two inverse listeners write user edits back into
 * those same fields. setItem, onFieldChange and invalidateAll only set bits and request a rebind,
 * while executeBindings clears the bits under the lock and updates only the views whose bits were
 * set. The constructor calls invalidateAll so the first pass attaches the listeners.
 */
package com.ixvolix.toolbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.thetatoolbox.R;

public class FragmentGatewayNtpEditBindingImpl extends FragmentGatewayNtpEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have no binding expression to their slots in the bindings array:
        // slot 3 for the address layout and slot 4 for the save button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.addressInputLayout, 3);
        sViewsWithIds.put(R.id.mSaveButton, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentGatewayNtpEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 5 is the highest slot index, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentGatewayNtpEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of watched observable fields, matching localFieldId 0 (addr) and 1
        // (isEnabled) used by updateRegistration and onFieldChange; the casts follow the slot
        // numbers.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            );
        this.mEnabledSwitch.setTag(null);
        this.mValueEditText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x8, so the first executeBindings attaches both listeners and, because 0x8 lies
        // inside both 0xd and 0xe, also reads both fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already selects every branch in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x8 from construction, counts as pending until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id for item, the same id setItem passes to notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (6 == variableId) {
            setItem((com.ixvolix.toolbox.module.main.model.databinding.NtpEdit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null item is accepted: the next pass shows null text, unchecks the switch and disables the
     * text field, because safeUnbox yields false.
     */
    public void setItem(@Nullable com.ixvolix.toolbox.module.main.model.databinding.NtpEdit Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x4 lies inside both 0xd and 0xe, so both fields are re-read from the new item and
            // re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true asks the caller for
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemAddr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemIsEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemAddr(androidx.databinding.ObservableField<java.lang.String> Item_addr, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports when set; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemIsEnabled(androidx.databinding.ObservableField<java.lang.Boolean> Item_isEnabled, int fieldId) {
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
            // Snapshot and clear together under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> itemAddr = null;
        com.ixvolix.toolbox.module.main.model.databinding.NtpEdit item = mItem;
        java.lang.String itemAddrGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> itemIsEnabled = null;
        boolean itemIsEnabledGet = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8|0x4|0x1, so addr is re-read after a full refresh, a new item or an addr
            // change, but not after an isEnabled-only change (0x2).
            if ((dirtyFlags & 0xdL) != 0) {
                    if (item != null) {
                        // read item.addr
                        itemAddr = item.getAddr();
                    }
                    // Moves the change listener onto the current item's field, or drops it when
                    // null, so an old item's field no longer marks this binding dirty.
                    updateRegistration(0, itemAddr);

                    if (itemAddr != null) {
                        // read item.addr.get()
                        itemAddrGet = itemAddr.get();
                    }
            }
            // 0xe is 0x8|0x4|0x2, the isEnabled counterpart of the check above.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (item != null) {
                        // read item.isEnabled
                        itemIsEnabled = item.isEnabled();
                    }
                    updateRegistration(1, itemIsEnabled);

                    if (itemIsEnabled != null) {
                        // read item.isEnabled.get()
                        itemIsEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(itemIsEnabled.get());
                    }
            }
        }
        // Example: isEnabled.set(true) sets only 0x2, so this block checks the switch and enables
        // the text field while the text block is skipped.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mEnabledSwitch, itemIsEnabledGet);
                    this.mValueEditText.setEnabled(itemIsEnabledGet);
        }
        // Listeners are attached only on a full refresh from the constructor or invalidateAll;
        // setItem alone does not reattach them.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mEnabledSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, mEnabledSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mValueEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mValueEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mValueEditText, itemAddrGet);
        }
    }
    /**
     * Copies the switch's checked state into item.isEnabled, and does nothing when item or its
     * field is null; that set marks 0x2, so the next pass also updates the text field's enabled
     * state.
     */
    private androidx.databinding.InverseBindingListener mEnabledSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: item.isEnabled.get()
            //         is item.isEnabled.set((java.lang.Boolean) callbackArg_0)
                    boolean callbackArg_0 = mEnabledSwitch.isChecked();
                    com.ixvolix.toolbox.module.main.model.databinding.NtpEdit item = mItem;
                // item != null
                    boolean itemJavaLangObjectNull = false;
                // item.isEnabled
                    androidx.databinding.ObservableField<java.lang.Boolean> itemIsEnabled = null;
                // item.isEnabled != null
                    boolean itemIsEnabledJavaLangObjectNull = false;
                    itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    if (itemJavaLangObjectNull) {
                                itemIsEnabled = item.isEnabled();
                        }
                    itemIsEnabledJavaLangObjectNull = (itemIsEnabled) != (null);
                    if (itemIsEnabledJavaLangObjectNull) {
                        itemIsEnabled.set(((boolean) (callbackArg_0)));
                    }
                }
        }
    };
    /**
     * Copies the text field's current text into item.addr on each text change, skipping when item
     * or addr is null.
     */
    private androidx.databinding.InverseBindingListener mValueEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: item.addr.get()
            //         is item.addr.set((java.lang.String) callbackArg_0)
                    // localize variables for thread safety
                    // item
                    com.ixvolix.toolbox.module.main.model.databinding.NtpEdit item = mItem;
                    // item.addr
                    androidx.databinding.ObservableField<java.lang.String> itemAddr = null;
                    // item.addr != null
                    boolean itemAddrJavaLangObjectNull = false;
                    // item != null
                    boolean itemJavaLangObjectNull = false;
                    // item.addr.set((java.lang.String) callbackArg_0)
                    java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mValueEditText);



                    itemJavaLangObjectNull = (item) != (null);
                    if (itemJavaLangObjectNull) {




                        itemAddr = item.getAddr();

                        itemAddrJavaLangObjectNull = (itemAddr) != (null);
                        if (itemAddrJavaLangObjectNull) {




                            // This set fires onChangeItemAddr, marking 0x1, so the next pass
                            // writes the same text back into the field.
                            itemAddr.set(((java.lang.String) (callbackArg_0)));
                        }
                    }
            }
    };
}
// flag mapping
//   flag 0 (0x1L): item.addr
//   flag 1 (0x2L): item.isEnabled
//   flag 2 (0x4L): item
//   flag 3 (0x8L): null
//  flag mapping end
