/*
 * Binds a WifiEdit item to a ConstraintLayout form of text fields, input layouts and a save
 * button, and keeps the item and the views in step. Each of the item's seven observable fields
 * owns one bit of mDirtyFlags, from 0x1 to 0x40. Bit 0x80 marks a new item and 0x100 marks a full
 * refresh. setItem, invalidateAll and changes to a field set bits and ask for a rebind.
 * executeBindings then takes the bits, re-reads only the fields they cover and pushes the values
 * into the views. The mode value picks a DHCP or static label and hides or shows the address,
 * gateway and subnet rows, while text watchers installed on a full bind copy user edits in four
 * fields back into the item.
 */
package com.ixvolix.toolbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.toolbox.R;

public class FragmentGatewayWifiBindingImpl extends FragmentGatewayWifiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached by id rather than by a binding tag go to slots 11 to 15 of the bindings array.
     * Slots 0 to 10 are the tagged views, which the constructor clears one by one.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mode1InputLayout, 11);
        sViewsWithIds.put(R.id.passInputLayout, 12);
        sViewsWithIds.put(R.id.modeInputLayout, 13);
        sViewsWithIds.put(R.id.primaryDNSInputLayout, 14);
        sViewsWithIds.put(com.ixvolix.thetatoolbox.R.id.mSaveButton, 15);
    }
    /**
     * The root layout in slot 0, held so its lookup tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the view tree from root and fills a 16-slot array (indices 0 to 15) from
     * the layout tags and sViewsWithIds. The private constructor then casts each slot to its view
     * type.
     */
    public FragmentGatewayWifiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentGatewayWifiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable fields this binding can listen to. It matches localFieldId
        // 0 to 6 in onFieldChange and the slots passed to updateRegistration.
        super(bindingComponent, root, 7
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            );
        // Clears the tag that mapBindings used to find each view, on all eleven tagged views
        // (slots 0 to 10).
        this.addressInputLayout.setTag(null);
        this.gatewayAddrInputLayout.setTag(null);
        this.mAddressEditText.setTag(null);
        this.mGatewayAddrEditText.setTag(null);
        this.mMode1EditText.setTag(null);
        this.mModeEditText.setTag(null);
        this.mPassEditText.setTag(null);
        this.mPrimaryDNSEditText.setTag(null);
        this.mSubnetMaskEditText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subnetMaskInputLayout.setTag(null);
        // Links the root view to this binding so later lookups on the root find this instance.
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones and created the four text
        // listeners before this body runs. invalidateAll narrows the flags to 0x100, so the first
        // executeBindings reads every field and installs the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x100 is part of every mask tested in executeBindings, so one pass after this rewrites
        // every view. Assigning rather than OR-ing drops any field bits, which this bit covers
        // anyway.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, meaning views may still show stale values until
            // executeBindings runs.
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only variable id 6 is accepted, and it goes to setItem. Any other id returns false so the
     * caller knows the variable is not part of this layout. A value that is not a WifiEdit fails
     * the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setItem((com.ixvolix.toolbox.module.main.model.databinding.WifiEdit) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the item and sets 0x80, which every field mask contains, so the next bind re-reads
     * and re-registers all seven observables. It then tells property listeners that id 6 changed
     * and schedules a rebind. A null item is allowed: the next bind sets null on every text field,
     * shows the DHCP label and hides the address rows.
     */
    @Override
    public void setItem(@Nullable com.ixvolix.toolbox.module.main.model.databinding.WifiEdit Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Called when an observable registered through updateRegistration reports a change.
     * localFieldId is the slot it was registered under, from 0 (subnetMask) to 6 (primaryDNS2). A
     * true result means a bit was set and a rebind is wanted, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemSubnetMask((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemGatewayAddr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemMode((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeItemAddr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeItemSsid((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeItemPass((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeItemPrimaryDNS2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the field dirty: it is the code ObservableField.set reports when the
     * whole value changes. Other ids return false and cause no rebind. The six handlers below
     * follow the same pattern with bits 0x2 to 0x40.
     */
    private boolean onChangeItemSubnetMask(androidx.databinding.ObservableField<java.lang.String> Item_subnetMask, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemGatewayAddr(androidx.databinding.ObservableField<java.lang.String> Item_gatewayAddr, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 for mode drives the row visibility and the mode label, not just one text.
     */
    private boolean onChangeItemMode(androidx.databinding.ObservableField<java.lang.Integer> Item_mode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemAddr(androidx.databinding.ObservableField<java.lang.String> Item_addr, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemSsid(androidx.databinding.ObservableField<java.lang.String> Item_ssid, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemPass(androidx.databinding.ObservableField<java.lang.String> Item_pass, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemPrimaryDNS2(androidx.databinding.ObservableField<java.lang.String> Item_primaryDNS2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on the rebind pass that requestRebind schedules. The flags are copied and cleared under
     * the lock, so a change that arrives during this pass sets fresh bits and triggers another
     * pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every read starts as null. A missing item or observable therefore ends as a null text
        // for its view instead of skipping the update.
        androidx.databinding.ObservableField<java.lang.String> itemSubnetMask = null;
        java.lang.String itemSubnetMaskGet = null;
        com.ixvolix.toolbox.module.main.model.databinding.WifiEdit item = mItem;
        int itemModeViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> itemGatewayAddr = null;
        java.lang.String modeEditTextResourcesGetString = null;
        androidx.databinding.ObservableField<java.lang.Integer> itemMode = null;
        java.lang.String itemAddrGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemAddr = null;
        androidx.databinding.ObservableField<java.lang.String> itemSsid = null;
        java.lang.String itemGatewayAddrGet = null;
        java.lang.String itemSsidGet = null;
        java.lang.String itemPrimaryDNS2Get = null;
        java.lang.String itemPassGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemPass = null;
        androidx.databinding.ObservableField<java.lang.String> itemPrimaryDNS2 = null;
        java.lang.Integer itemModeGet = null;

        // The mask 0x181 is the subnetMask bit 0x1, plus the item bit 0x80, plus the full-refresh
        // bit 0x100. Each block below uses the same form with its own field bit, e.g. 0x1a0 = 0x20
        // (pass) + 0x180.
        if ((dirtyFlags & 0x181L) != 0) {



                if (item != null) {
                    // read item.subnetMask
                    itemSubnetMask = item.getSubnetMask();
                }
                // Registers the listener on the current observable under slot 0 and drops any
                // earlier one. With a null observable the slot is left empty, so a field from a
                // replaced item no longer reaches onFieldChange.
                updateRegistration(0, itemSubnetMask);


                if (itemSubnetMask != null) {
                    // read item.subnetMask.get()
                    itemSubnetMaskGet = itemSubnetMask.get();
                }
        }
        if ((dirtyFlags & 0x182L) != 0) {



                if (item != null) {
                    // read item.gatewayAddr
                    itemGatewayAddr = item.getGatewayAddr();
                }
                updateRegistration(1, itemGatewayAddr);


                if (itemGatewayAddr != null) {
                    // read item.gatewayAddr.get()
                    itemGatewayAddrGet = itemGatewayAddr.get();
                }
        }
        if ((dirtyFlags & 0x184L) != 0) {



                if (item != null) {
                    // read item.mode
                    itemMode = item.getMode();
                }
                updateRegistration(2, itemMode);


                if (itemMode != null) {
                    // read item.mode.get()
                    itemModeGet = itemMode.get();
                }


                // read safeUnbox(item.mode.get()) == 0
                boolean itemModeGetBoolean0 = false;

                // safeUnbox turns a null mode into 0, so a missing item or mode is treated as
                // DHCP. For example, mode 0 gives visibility 8 (View.GONE) and the DHCP string,
                // while mode 1 or any other non-zero value gives 0 (View.VISIBLE) and the static
                // string.
                itemModeGetBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(itemModeGet) == 0;
            // Bits 0x200 to 0x1000 record the chosen branch in the local copy only. mDirtyFlags
            // itself is not changed.
            if((dirtyFlags & 0x184L) != 0) {
                if(itemModeGetBoolean0) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }


                // read item.mode.get() == 0 ? 8 : 0
                itemModeViewVISIBLEViewGONE = ((itemModeGetBoolean0) ? (8) : (0));
                // read item.mode.get() == 0 ? @string/setting_ip_mode_dhcp : @string/setting_ip_mode_static
                modeEditTextResourcesGetString = ((itemModeGetBoolean0) ? (mModeEditText.getResources().getString(R.string.setting_ip_mode_dhcp)) : (mModeEditText.getResources().getString(R.string.setting_ip_mode_static)));
        }
        if ((dirtyFlags & 0x188L) != 0) {



                if (item != null) {
                    // read item.addr
                    itemAddr = item.getAddr();
                }
                // Slot 3 is registered for addr, so an edit written back by the address listener
                // returns here as bit 0x8.
                updateRegistration(3, itemAddr);


                if (itemAddr != null) {
                    // read item.addr.get()
                    itemAddrGet = itemAddr.get();
                }
        }
        if ((dirtyFlags & 0x190L) != 0) {



                if (item != null) {
                    // read item.ssid
                    itemSsid = item.getSsid();
                }
                updateRegistration(4, itemSsid);


                if (itemSsid != null) {
                    // read item.ssid.get()
                    itemSsidGet = itemSsid.get();
                }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {



                if (item != null) {
                    // read item.pass
                    itemPass = item.getPass();
                }
                updateRegistration(5, itemPass);


                if (itemPass != null) {
                    // read item.pass.get()
                    itemPassGet = itemPass.get();
                }
        }
        // 0x1c0 covers primaryDNS2 (0x40), whose text is shown in mPrimaryDNSEditText.
        if ((dirtyFlags & 0x1c0L) != 0) {



                if (item != null) {
                    // read item.primaryDNS2
                    itemPrimaryDNS2 = item.getPrimaryDNS2();
                }
                updateRegistration(6, itemPrimaryDNS2);


                if (itemPrimaryDNS2 != null) {
                    // read item.primaryDNS2.get()
                    itemPrimaryDNS2Get = itemPrimaryDNS2.get();
                }
        }
        // Address, gateway and subnet each get the same visibility on both the input layout and
        // its edit text. Static mode shows all six views and DHCP mode hides them, while the mode
        // label is refreshed in the same pass.
        if ((dirtyFlags & 0x184L) != 0) {

            this.addressInputLayout.setVisibility(itemModeViewVISIBLEViewGONE);
            this.gatewayAddrInputLayout.setVisibility(itemModeViewVISIBLEViewGONE);
            this.mAddressEditText.setVisibility(itemModeViewVISIBLEViewGONE);
            this.mGatewayAddrEditText.setVisibility(itemModeViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mModeEditText, modeEditTextResourcesGetString);
            this.mSubnetMaskEditText.setVisibility(itemModeViewVISIBLEViewGONE);
            this.subnetMaskInputLayout.setVisibility(itemModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mAddressEditText, itemAddrGet);
        }
        // Text watchers are installed only when the full-refresh bit 0x100 is set, that is, on the
        // first bind and after invalidateAll. setItem alone does not reinstall them, and they do
        // not need it because each listener reads mItem when it fires. Only address, gateway,
        // primary DNS and subnet edits flow back into the item; ssid, pass and mode are shown one
        // way.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mAddressEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mAddressEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mGatewayAddrEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mGatewayAddrEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mPrimaryDNSEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mPrimaryDNSEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mSubnetMaskEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mSubnetMaskEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mGatewayAddrEditText, itemGatewayAddrGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // mMode1EditText shows the item's ssid value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mMode1EditText, itemSsidGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPassEditText, itemPassGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPrimaryDNSEditText, itemPrimaryDNS2Get);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The text blocks do not depend on one another, so their order does not matter. Each
            // runs only when its own bit, 0x80 or 0x100 is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSubnetMaskEditText, itemSubnetMaskGet);
        }
    }
    // Listener Stub Implementations
    private androidx.databinding.InverseBindingListener mAddressEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when the text of mAddressEditText changes. It reads mItem at that moment and
        // writes the text into item.addr only when both the item and that observable are non-null;
        // otherwise the edit is dropped. The set reports change 0 in slot 3, which sets bit 0x8,
        // and the next bind passes the same text back to the view.
        @Override
        public void onChange() {
            // Inverse of item.addr.get()
            //         is item.addr.set(((android.widget.EditText)(view)).getText().toString())
            // localize variables for thread safety
            // item.addr
            androidx.databinding.ObservableField<java.lang.String> itemAddress = null;
            // item != null
            boolean itemJavaLangObjectNull = false;
            // ((android.widget.EditText)(view)).getText().toString()
            java.lang.String mAddressEditTextAndroidTextToString = null;
            // item.addr != null
            boolean itemAddressJavaLangObjectNull = false;
            // item
            com.ixvolix.toolbox.module.main.model.databinding.WifiEdit item = mItem;
            // ((android.widget.EditText)(view)).getText().toString()
            mAddressEditTextAndroidTextToString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mAddressEditText);



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                itemAddress = item.getAddr();

                itemAddressJavaLangObjectNull = (itemAddress) != (null);
                if (itemAddressJavaLangObjectNull) {




                    itemAddress.set(((java.lang.String) (mAddressEditTextAndroidTextToString)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mGatewayAddrEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back for the gateway field into item.gatewayAddr, which comes back as bit 0x2
        // in slot 1. A null item or observable drops the edit.
        @Override
        public void onChange() {
            // Inverse of item.gatewayAddr.get()
            //         is item.gatewayAddr.set(((android.widget.EditText)(view)).getText().toString())
            // localize variables for thread safety
            // item.gatewayAddr != null
            boolean itemGatewayAddrJavaLangObjectNull = false;
            // item.gatewayAddr
            androidx.databinding.ObservableField<java.lang.String> itemGatewayAddr = null;
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            com.ixvolix.toolbox.module.main.model.databinding.WifiEdit item = mItem;
            // ((android.widget.EditText)(view)).getText().toString()
            java.lang.String mGatewayAddrEditTextAndroidTextToString = null;
            // ((android.widget.EditText)(view)).getText().toString()
            mGatewayAddrEditTextAndroidTextToString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mGatewayAddrEditText);



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                itemGatewayAddr = item.getGatewayAddr();

                itemGatewayAddrJavaLangObjectNull = (itemGatewayAddr) != (null);
                if (itemGatewayAddrJavaLangObjectNull) {




                    itemGatewayAddr.set(((java.lang.String) (mGatewayAddrEditTextAndroidTextToString)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mPrimaryDNSEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // The primary DNS field writes into item.primaryDNS2, which comes back as bit 0x40 in slot
        // 6. A null item or observable drops the edit.
        @Override
        public void onChange() {
            // Inverse of item.primaryDNS2.get()
            //         is item.primaryDNS2.set(((android.widget.EditText)(view)).getText().toString())
            // localize variables for thread safety
            // item
            com.ixvolix.toolbox.module.main.model.databinding.WifiEdit item = mItem;
            // item.primaryDNS2 != null
            boolean itemPrimaryDNS2JavaLangObjectNull1 = false;
            // item.primaryDNS2
            androidx.databinding.ObservableField<java.lang.String> itemPrimaryDNS2 = null;
            // item != null
            boolean itemJavaLangObjectNull = false;
            // ((android.widget.EditText)(view)).getText().toString()
            java.lang.String mPrimaryDNSEditTextAndroidTextToString = null;
            // ((android.widget.EditText)(view)).getText().toString()
            mPrimaryDNSEditTextAndroidTextToString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mPrimaryDNSEditText);



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                itemPrimaryDNS2 = item.getPrimaryDNS2();

                itemPrimaryDNS2JavaLangObjectNull1 = (itemPrimaryDNS2) != (null);
                if (itemPrimaryDNS2JavaLangObjectNull1) {




                    itemPrimaryDNS2.set(((java.lang.String) (mPrimaryDNSEditTextAndroidTextToString)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mSubnetMaskEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // The subnet mask field writes into item.subnetMask, which comes back as bit 0x1 in slot
        // 0. A null item or observable drops the edit.
        @Override
        public void onChange() {
            // Inverse of item.subnetMask.get()
            //         is item.subnetMask.set(((android.widget.EditText)(view)).getText().toString())
            // localize variables for thread safety
            // item.subnetMask != null
            boolean itemSubnetMaskJavaLangObjectNull1 = false;
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item.subnetMask
            androidx.databinding.ObservableField<java.lang.String> itemSubnetMask = null;
            // ((android.widget.EditText)(view)).getText().toString()
            java.lang.String mSubnetMaskEditTextAndroidTextToString = null;
            // item
            com.ixvolix.toolbox.module.main.model.databinding.WifiEdit item = mItem;
            // ((android.widget.EditText)(view)).getText().toString()
            mSubnetMaskEditTextAndroidTextToString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mSubnetMaskEditText);



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                itemSubnetMask = item.getSubnetMask();

                itemSubnetMaskJavaLangObjectNull1 = (itemSubnetMask) != (null);
                if (itemSubnetMaskJavaLangObjectNull1) {




                    itemSubnetMask.set(((java.lang.String) (mSubnetMaskEditTextAndroidTextToString)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
