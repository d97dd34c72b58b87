/*
 * Keeps an MQTT edit form in two-way sync with an MqttEdit model whose port, password, addr, name
 * and isEnabled values are ObservableFields. Calling setItem or changing a registered field sets
 * bits in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits,
 * reads and re-registers only the dirty fields, and pushes their values into the edit texts and
 * the switch. Typing or toggling runs the inverse listeners, which write the view's value back
 * into the same fields. The isEnabled value both checks the switch and turns the four edit texts
 * on or off.
 */
package com.ixvolix.toolbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.thetatoolbox.R;

/**
 * mDirtyFlags is the only mutable state shared between the setters, the field-change handlers and
 * executeBindings, and every access goes through synchronized(this). Bits 0 to 4 mark the port,
 * password, addr, name and isEnabled fields, bit 5 marks a new item and bit 6 marks a full rebind.
 * Its all-ones start value is replaced by 0x40 when the constructor calls invalidateAll.
 */
public class FragmentGatewayMqttEditBindingImpl extends FragmentGatewayMqttEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null here.
        sIncludes = null;
        // Views that have ids but no bound expressions go into bindings slots 6 to 10. Slots 0 to
        // 5 hold the root and the five bound views, so the array needs 11 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addressInputLayout, 6);
        sViewsWithIds.put(com.ixvolix.toolbox.R.id.portInputLayout, 7);
        sViewsWithIds.put(R.id.nameInputLayout, 8);
        sViewsWithIds.put(com.ixvolix.toolbox.R.id.passwordInputLayout, 9);
        sViewsWithIds.put(R.id.mSaveButton, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentGatewayMqttEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, matching the highest slot, 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentGatewayMqttEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, one per ObservableField registered under ids 0 to 4
        // in executeBindings. The casts must follow the order of the superclass constructor's
        // parameters, which is not slot order: the address layout comes from slot 6 and the
        // address edit text from slot 1.
        super(bindingComponent, root, 5
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            );
        // Clears the tags on the bound views once the bindings array is built.
        this.mAddressEditText.setTag(null);
        this.mEnabledSwitch.setTag(null);
        this.mNameEditText.setTag(null);
        this.mPasswordEditText.setTag(null);
        this.mPortEditText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The inverse listener fields are assigned by their initializers after super(...) returns
        // and before this body runs, so they already exist when the first bind installs them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        if (6 == variableId) {
            setItem((com.ixvolix.toolbox.module.main.model.databinding.MqttEdit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is part of all five field masks, so a new item, including null, makes the next pass
     * reread and re-register every field. Bit 0x40 is not set, so the listeners are not
     * reinstalled. They read mItem when they fire and keep working with the new item.
     */
    public void setItem(@Nullable com.ixvolix.toolbox.module.main.model.databinding.MqttEdit Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemPort((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemAddr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeItemName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeItemIsEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemPort(androidx.databinding.ObservableField<java.lang.String> ItemPort, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableField sends from set(). Other property
        // ids are ignored. For example, a port change sets 0x1, and in the next pass only 0x1 &
        // 0x61 is non-zero, so only the port text is reread and set.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemPassword(androidx.databinding.ObservableField<java.lang.String> ItemPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemAddr(androidx.databinding.ObservableField<java.lang.String> ItemAddr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemName(androidx.databinding.ObservableField<java.lang.String> ItemName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemIsEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ItemIsEnabled, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets a new bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemPortGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemPassword = null;
        java.lang.String itemPasswordGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemPort = null;
        androidx.databinding.ObservableField<java.lang.String> itemAddr = null;
        androidx.databinding.ObservableField<java.lang.String> itemName = null;
        java.lang.String itemNameGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> itemIsEnabled = null;
        boolean boxItemIsEnabledGet = false;
        java.lang.String itemAddrGet = null;
        com.ixvolix.toolbox.module.main.model.databinding.MqttEdit item = mItem;
        java.lang.Boolean itemIsEnabledGet = null;

        // 0x7f covers all seven bits, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is the port bit plus the item bit and the full-rebind bit. With a null item or
            // a null port field, itemPortGet stays null and the edit text gets null text.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (item != null) {
                        // read item.port
                        itemPort = item.getPort();
                    }
                    // Re-registers slot 0 on the current port field so its changes reach
                    // onChangeItemPort. Passing null drops the listener on the previous field, for
                    // example after setItem(null).
                    updateRegistration(0, itemPort);


                    if (itemPort != null) {
                        // read item.port.get()
                        itemPortGet = itemPort.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (item != null) {
                        // read item.password
                        itemPassword = item.getPassword();
                    }
                    updateRegistration(1, itemPassword);


                    if (itemPassword != null) {
                        // read item.password.get()
                        itemPasswordGet = itemPassword.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (item != null) {
                        // read item.addr
                        itemAddr = item.getAddr();
                    }
                    updateRegistration(2, itemAddr);


                    if (itemAddr != null) {
                        // read item.addr.get()
                        itemAddrGet = itemAddr.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (item != null) {
                        // read item.name
                        itemName = item.getName();
                    }
                    updateRegistration(3, itemName);


                    if (itemName != null) {
                        // read item.name.get()
                        itemNameGet = itemName.get();
                    }
            }
            // 0x70 is the isEnabled bit plus the item and full-rebind bits. safeUnbox maps a null
            // Boolean to false, so a missing item or an unset isEnabled shows the switch unchecked
            // and disables the edit texts.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (item != null) {
                        // read item.isEnabled
                        itemIsEnabled = item.isEnabled();
                    }
                    updateRegistration(4, itemIsEnabled);


                    if (itemIsEnabled != null) {
                        // read item.isEnabled.get()
                        itemIsEnabledGet = itemIsEnabled.get();
                    }


                    // read safeUnbox(item.isEnabled.get())
                    boxItemIsEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(itemIsEnabledGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x70L) != 0) {

            // isEnabled drives the enabled state of the four edit texts, but the switch is only
            // checked, not disabled, so the user can always turn the form back on.
            this.mAddressEditText.setEnabled(boxItemIsEnabledGet);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mEnabledSwitch, boxItemIsEnabledGet);
            this.mNameEditText.setEnabled(boxItemIsEnabledGet);
            this.mPasswordEditText.setEnabled(boxItemIsEnabledGet);
            this.mPortEditText.setEnabled(boxItemIsEnabledGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mAddressEditText, itemAddrGet);
        }
        // The listeners are installed only on the full-rebind bit, that is, after invalidateAll,
        // and not on each item or field change.
        if ((dirtyFlags & 0x40L) != 0) {

            // Only the after-text callback is supplied, so the address field is written back after
            // each edit completes, through addressTextChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mAddressEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressTextChanged);
            // No user change listener is passed, only the inverse listener that stores the checked
            // state in item.isEnabled.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mEnabledSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, enabledSwitchCheckedChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mNameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameTextChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mPasswordEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordTextChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mPortEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, portTextChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNameEditText, itemNameGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPasswordEditText, itemPasswordGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPortEditText, itemPortGet);
        }
    }
    // Inverse binding listeners
    private androidx.databinding.InverseBindingListener addressTextChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the address text into item.addr. If the item or its addr field is null, the edit
        // is dropped. The set can notify this binding through slot 2, which marks 0x4 and
        // schedules a pass that writes the text back to the same view.
        @Override
        public void onChange() {
            // Inverse of item.addr.get()
            //         is item.addr.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mAddressEditText);
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            com.ixvolix.toolbox.module.main.model.databinding.MqttEdit item = mItem;
            // item.addr != null
            boolean itemAddrJavaLangObjectNull1 = false;
            // item.addr
            androidx.databinding.ObservableField<java.lang.String> itemAddr1 = null;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                itemAddr1 = item.getAddr();

                itemAddrJavaLangObjectNull1 = (itemAddr1) != (null);
                if (itemAddrJavaLangObjectNull1) {




                    itemAddr1.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener enabledSwitchCheckedChanged = new androidx.databinding.InverseBindingListener() {
        // The switch's primitive state is autoboxed into item.isEnabled. The resulting 0x10 bit
        // makes the next pass re-check the switch and enable or disable the four edit texts
        // together.
        @Override
        public void onChange() {
            // Inverse of item.isEnabled.get()
            //         is item.isEnabled.set((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = mEnabledSwitch.isChecked();
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            com.ixvolix.toolbox.module.main.model.databinding.MqttEdit item = mItem;
            // item.isEnabled != null
            boolean itemIsEnabledJavaLangObjectNull1 = false;
            // item.isEnabled
            androidx.databinding.ObservableField<java.lang.Boolean> itemIsEnabled1 = null;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                itemIsEnabled1 = item.isEnabled();

                itemIsEnabledJavaLangObjectNull1 = (itemIsEnabled1) != (null);
                if (itemIsEnabledJavaLangObjectNull1) {




                    itemIsEnabled1.set(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener nameTextChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back pattern for the name field. It returns through slot 3 and bit 0x8.
        @Override
        public void onChange() {
            // Inverse of item.name.get()
            //         is item.name.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mNameEditText);
            // item.name
            androidx.databinding.ObservableField<java.lang.String> itemName = null;
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            com.ixvolix.toolbox.module.main.model.databinding.MqttEdit item = mItem;
            // item.name != null
            boolean itemNameJavaLangObjectNull = false;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                itemName = item.getName();

                itemNameJavaLangObjectNull = (itemName) != (null);
                if (itemNameJavaLangObjectNull) {




                    itemName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener passwordTextChanged = new androidx.databinding.InverseBindingListener() {
        // Writes the password text into item.password when both the item and the field are
        // non-null. It returns through slot 1 and bit 0x2.
        @Override
        public void onChange() {
            // Inverse of item.password.get()
            //         is item.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mPasswordEditText);
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item.password
            androidx.databinding.ObservableField<java.lang.String> itemPassword = null;
            // item
            com.ixvolix.toolbox.module.main.model.databinding.MqttEdit item = mItem;
            // item.password != null
            boolean itemPasswordJavaLangObjectNull1 = false;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                itemPassword = item.getPassword();

                itemPasswordJavaLangObjectNull1 = (itemPassword) != (null);
                if (itemPasswordJavaLangObjectNull1) {




                    itemPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener portTextChanged = new androidx.databinding.InverseBindingListener() {
        // Port text is stored as a String with no numeric parsing or range check here. It returns
        // through slot 0 and bit 0x1.
        @Override
        public void onChange() {
            // Inverse of item.port.get()
            //         is item.port.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mPortEditText);
            // item
            com.ixvolix.toolbox.module.main.model.databinding.MqttEdit item = mItem;
            // item.port
            androidx.databinding.ObservableField<java.lang.String> itemPort = null;
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item.port != null
            boolean itemPortJavaLangObjectNull1 = false;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                itemPort = item.getPort();

                itemPortJavaLangObjectNull1 = (itemPort) != (null);
                if (itemPortJavaLangObjectNull1) {




                    itemPort.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.port
        flag 1 (0x2L): item.password
        flag 2 (0x4L): item.addr
        flag 3 (0x8L): item.name
        flag 4 (0x10L): item.isEnabled
        flag 5 (0x20L): item
        flag 6 (0x40L): null
    flag mapping end*/
}
