/*
 * Keeps the Modbus edit screen's views in step with a ModbusEdit item in both directions. setItem,
 * or a change in one of the item's observable fields, sets bits in mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits under the lock, rereads only the
 * affected fields, and pushes mode text, address text and enabled state into the views. The two
 * InverseBindingListener fields copy user edits of the address field and the switch back into the
 * item; they are attached on the full pass that bit 0x10 marks, which the constructor requests
 * through invalidateAll.
 */
package com.ixvolix.toolbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvolix.toolbox.R;
import com.ixvolix.toolbox.module.main.model.databinding.ModbusEdit;

public class FragmentGatewayModbusEditBindingImpl extends FragmentGatewayModbusEditBinding  {

    /**
     * There are no included layouts, so null is what reaches mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps three view ids to slots 4, 5 and 6 of the array mapBindings returns; the private
        // constructor casts those slots to the two TextInputLayouts and the save button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.modeInputLayout, 4);
        sViewsWithIds.put(com.ixvolix.thetatoolbox.R.id.addressInputLayout, 5);
        sViewsWithIds.put(com.ixvolix.thetatoolbox.R.id.mSaveButton, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener mAddressEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into item.addr
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mAddressEditText);
            // mItem is read once into a local, so the null check and the write use the same item.
            ModbusEdit item = mItem;
            if (item != null) {
                ObservableField<String> itemAddr = item.getAddr();
                if (itemAddr != null) {
                    // Setting the field notifies onChangeItemAddr, which marks bit 0x2 and
                    // schedules a rebind of the address text.
                    itemAddr.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * This listener is attached to the switch through setListeners in the same full pass, with the
     * same null handling as the address listener.
     */
    private InverseBindingListener mEnabledSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the switch state back into item.isEnabled
            boolean callbackArg_0 = mEnabledSwitch.isChecked();
            ModbusEdit item = mItem;
            if (item != null) {
                ObservableField<Boolean> itemIsEnabled = item.isEnabled();
                if (itemIsEnabled != null) {
                    // Setting the field notifies onChangeItemIsEnabled, so the next rebind also
                    // enables or disables both edit texts.
                    itemIsEnabled.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks root and collects 7 views (slots 0 to 6) using the id table above, then
     * hands the array to the private constructor.
     */
    public FragmentGatewayModbusEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentGatewayModbusEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 3 is the number of observed fields, matching the registration ids 0, 1 and 2
        // used by executeBindings and onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            );
        // Clears the view tags that mapping relied on.
        this.mAddressEditText.setTag(null);
        this.mEnabledSwitch.setTag(null);
        this.mModeEditText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags root with this binding so the binding can be found from the view.
        setRootTag(root);
        // This call must come last: it sets bit 0x10, so the first executeBindings binds every
        // view and attaches both inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone selects every branch in
                // executeBindings: each mask tested there (0x19, 0x1a, 0x1c, 0x10) contains it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the variable id of item, the same id passed to notifyPropertyChanged in setItem.
        // Any other id is ignored, and the method reports false.
        if (6 == variableId) {
            setItem((com.ixvolix.toolbox.module.main.model.databinding.ModbusEdit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ixvolix.toolbox.module.main.model.databinding.ModbusEdit Item) {
        // Bit 0x8 makes the next executeBindings reread all three fields of the new item and move
        // the observer registrations onto them.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 for mode, 1 for addr and 2 for
        // isEnabled. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemMode((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeItemAddr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemIsEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemMode(androidx.databinding.ObservableField<java.lang.Integer> ItemMode, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField reports from set. Other ids are
        // ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemAddr(androidx.databinding.ObservableField<java.lang.String> ItemAddr, int fieldId) {
        // Works the same way as mode, but sets bit 0x2, so only the address text is rebound (mask
        // 0x1a).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemIsEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ItemIsEnabled, int fieldId) {
        // Bit 0x4 falls under mask 0x1c, which updates the switch and the enabled state of both
        // edit texts.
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
            // Copies and clears the flags in one locked step, so a change that arrives during the
            // rest of this pass sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer itemModeGet = null;
        java.lang.String modeTextItemGetting = null;
        boolean itemIsEnabledGet = false;
        java.lang.String itemAddrGet = null;
        boolean javaLangBooleanItemIsEnabledGetBoolean0 = false;
        androidx.databinding.ObservableField<java.lang.Integer> itemMode = null;
        androidx.databinding.ObservableField<java.lang.String> itemAddr = null;
        boolean booleanItemModeGetAndroidDatabindingViewDataBindingSafeUnboxItemMode = false;
        androidx.databinding.ObservableField<java.lang.Boolean> itemIsEnabled = null;
        java.lang.Boolean itemIsEnabledGet1 = null;
        // The item is read once, so every branch below works on the same instance.
        com.ixvolix.toolbox.module.main.model.databinding.ModbusEdit item = mItem;

        // Mask 0x1f covers bits 0 to 4, the only bits that setItem, the field listeners or
        // invalidateAll set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 combines mode (0x1), item (0x8) and the full pass (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                    if (item != null) {
                        // read item.mode
                        itemMode = item.getMode();
                    }
                    // Moves observer slot 0 onto the current mode field; a null field leaves slot
                    // 0 with nothing to observe.
                    updateRegistration(0, itemMode);


                    if (itemMode != null) {
                        // read item.mode.get()
                        itemModeGet = itemMode.get();
                    }
                // read safeUnbox(item.mode.get()) == 1
                booleanItemModeGetAndroidDatabindingViewDataBindingSafeUnboxItemMode = androidx.databinding.ViewDataBinding.safeUnbox(itemModeGet) == 1;
                // For example, mode 1 picks the RTU string, while mode 0, mode 2 or a null value
                // (which safeUnbox turns into 0) picks TCP. Bits 0x40 and 0x20 record the branch
                // only in the local copy, and no later test reads them.
                if((dirtyFlags & 0x19L) != 0) {
                    if(booleanItemModeGetAndroidDatabindingViewDataBindingSafeUnboxItemMode) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read safeUnbox(item.mode.get()) == 1 ? @string/setting_modbus_mode_rtu : @string/setting_modbus_mode_tcp
                modeTextItemGetting = ((booleanItemModeGetAndroidDatabindingViewDataBindingSafeUnboxItemMode) ? (mModeEditText.getResources().getString(R.string.setting_modbus_mode_rtu)) : (mModeEditText.getResources().getString(R.string.setting_modbus_mode_tcp)));
            }
            // 0x1a combines addr (0x2), item (0x8) and the full pass (0x10); a null item or field
            // leaves itemAddrGet null.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (item != null) {
                        // read item.addr
                        itemAddr = item.getAddr();
                    }
                    updateRegistration(1, itemAddr);


                    if (itemAddr != null) {
                        // read item.addr.get()
                        itemAddrGet = itemAddr.get();
                    }
            }
            // 0x1c combines isEnabled (0x4), item (0x8) and the full pass (0x10). A null item or a
            // null value unboxes to false, which turns the switch off and disables both edit
            // texts.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (item != null) {
                        // read item.isEnabled
                        itemIsEnabled = item.isEnabled();
                    }
                    updateRegistration(2, itemIsEnabled);


                    if (itemIsEnabled != null) {
                        // read item.isEnabled.get()
                        itemIsEnabledGet1 = itemIsEnabled.get();
                    }
                // read (item.isEnabled.get()) ? true : false
                itemIsEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(itemIsEnabledGet1);
                // read safeUnbox(item.isEnabled.get())
                javaLangBooleanItemIsEnabledGetBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(itemIsEnabledGet1);
            }
        }
        // Both edit texts follow the switch value, so while isEnabled is false only the switch can
        // be changed.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mAddressEditText.setEnabled(itemIsEnabledGet);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mEnabledSwitch, javaLangBooleanItemIsEnabledGetBoolean0);
            this.mModeEditText.setEnabled(itemIsEnabledGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mAddressEditText, itemAddrGet);
        }
        // Only the full pass attaches the listeners, so they are set once per invalidateAll rather
        // than on every item or field change.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mAddressEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mAddressEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mEnabledSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, mEnabledSwitchandroidCheckedAttrChanged);
        }
        // The mode text depends only on the mode, item and full-pass bits, the same mask used to
        // compute it above.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mModeEditText, modeTextItemGetting);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.mode
        flag 1 (0x2L): item.addr
        flag 2 (0x4L): item.isEnabled
        flag 3 (0x8L): item
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(item.mode.get()) == 1 ? @string/setting_modbus_mode_rtu : @string/setting_modbus_mode_tcp
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(item.mode.get()) == 1 ? @string/setting_modbus_mode_rtu : @string/setting_modbus_mode_tcp
    flag mapping end*/
}
