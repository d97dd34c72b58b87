/*
 * Implements the IP edit binding, keeping the form's text fields in step with an IpEdit item's
 * observable fields in both directions. It also shows or hides the static-address fields according
 * to the mode. Changes arrive through setItem, invalidateAll or onFieldChange, and each of these
 * only ORs bits into mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the instance lock, re-reads only the affected fields, re-registers listeners on
 * them and pushes the values into the views. In the other direction, text watchers installed on a
 * full pass call four inverse listeners, which write the typed text back into the item's fields.
 */
package com.ixvolix.toolbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.toolbox.R;

public class FragmentGatewayIpEditBindingImpl extends FragmentGatewayIpEditBinding  {

    /**
     * No included layouts are used, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry no binding expression are found by id and placed at fixed slots of the
        // bindings array: the mode layout at 9, the primary DNS layout at 10 and the save button
        // at 11. The remaining slots are filled from binding tags in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.modeInputLayout, 9);
        sViewsWithIds.put(R.id.primaryDNSInputLayout, 10);
        sViewsWithIds.put(com.ixvolix.thetatoolbox.R.id.mSaveButton, 11);
    }
    /**
     * Root of the inflated hierarchy, taken from bindings slot 0 and untagged in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mAddressEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after the address text changes: it reads the current text and writes it into
        // item.addr. Nothing is written when no item is bound or the item returns a null addr
        // field, so the typed text then stays only in the view.
        @Override
        public void onChange() {
            // Inverse of item.addr.get()
            //         is item.addr.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mAddressEditText);
            // localize variables for thread safety
            // item.addr
            androidx.databinding.ObservableField<java.lang.String> itemAddr = null;
            // item.addr != null
            boolean itemAddrJavaLangObjectNull = false;
            // item
            com.ixvolix.toolbox.module.main.model.databinding.IpEdit item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                itemAddr = item.getAddr();

                itemAddrJavaLangObjectNull = (itemAddr) != (null);
                if (itemAddrJavaLangObjectNull) {




                    // Setting the field fires the listener registered in executeBindings, which
                    // sets bit 0x8 and schedules a rebind that writes the same text back into the
                    // view.
                    itemAddr.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back as for the address, targeting item.gatewayAddr; its set call dirties bit
     * 0x10.
     */
    private androidx.databinding.InverseBindingListener mGatewayAddrEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.gatewayAddr.get()
            //         is item.gatewayAddr.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mGatewayAddrEditText);
            // localize variables for thread safety
            // item.gatewayAddr != null
            boolean itemGatewayAddrJavaLangObjectNull = false;
            // item
            com.ixvolix.toolbox.module.main.model.databinding.IpEdit item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item.gatewayAddr
            androidx.databinding.ObservableField<java.lang.String> itemGatewayAddr = null;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                itemGatewayAddr = item.getGatewayAddr();

                itemGatewayAddrJavaLangObjectNull = (itemGatewayAddr) != (null);
                if (itemGatewayAddrJavaLangObjectNull) {




                    itemGatewayAddr.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back pattern for item.primaryDNS; its set call dirties bit 0x4.
     */
    private androidx.databinding.InverseBindingListener mPrimaryDNSEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.primaryDNS.get()
            //         is item.primaryDNS.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mPrimaryDNSEditText);
            // localize variables for thread safety
            // item
            com.ixvolix.toolbox.module.main.model.databinding.IpEdit item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item.primaryDNS != null
            boolean itemPrimaryDNSJavaLangObjectNull = false;
            // item.primaryDNS
            androidx.databinding.ObservableField<java.lang.String> itemPrimaryDNS = null;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                itemPrimaryDNS = item.getPrimaryDNS();

                itemPrimaryDNSJavaLangObjectNull = (itemPrimaryDNS) != (null);
                if (itemPrimaryDNSJavaLangObjectNull) {




                    itemPrimaryDNS.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back pattern for item.subnetMask; its set call dirties bit 0x1.
     */
    private androidx.databinding.InverseBindingListener mSubnetMaskEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.subnetMask.get()
            //         is item.subnetMask.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mSubnetMaskEditText);
            // localize variables for thread safety
            // item.subnetMask
            androidx.databinding.ObservableField<java.lang.String> itemSubnetMask = null;
            // item.subnetMask != null
            boolean itemSubnetMaskJavaLangObjectNull = false;
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            com.ixvolix.toolbox.module.main.model.databinding.IpEdit item = mItem;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                itemSubnetMask = item.getSubnetMask();

                itemSubnetMaskJavaLangObjectNull = (itemSubnetMask) != (null);
                if (itemSubnetMaskJavaLangObjectNull) {




                    itemSubnetMask.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root view into a 12-slot array, with slot 0 for the root
     * ConstraintLayout and slots 1 through 11 for the fields handed to the superclass below.
     */
    public FragmentGatewayIpEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The count 5 matches the five observable fields (subnet mask, mode, primary DNS, address and
     * gateway address). They are registered under local ids 0 to 4 in executeBindings and
     * dispatched by the same ids in onFieldChange.
     */
    private FragmentGatewayIpEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            );
        // Clearing the binding tags that mapBindings relied on frees the views' tags once the
        // slots are resolved.
        this.addressInputLayout.setTag(null);
        this.gatewayAddrInputLayout.setTag(null);
        this.mAddressEditText.setTag(null);
        this.mGatewayAddrEditText.setTag(null);
        this.mModeEditText.setTag(null);
        this.mPrimaryDNSEditText.setTag(null);
        this.mSubnetMaskEditText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subnetMaskInputLayout.setTag(null);
        // Tags the root with this binding, so a later bind on the same view returns this instance
        // instead of mapping again.
        setRootTag(root);
        // Marks the full-pass bit and schedules the first pass, which reads every value and
        // attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them, discarding the all-ones start value.
                // 0x40 alone satisfies every mask tested in executeBindings (0x7f, 0x61, 0x62,
                // 0x64, 0x68, 0x70 and 0x40), so every value is re-read and the text watchers are
                // attached again.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a change that arrived after the last pass began,
            // means the views are stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the same property id that setItem announces, so generic setVariable callers
        // reach setItem; any other id is rejected with false.
        if (6 == variableId) {
            setItem((com.ixvolix.toolbox.module.main.model.databinding.IpEdit) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.ixvolix.toolbox.module.main.model.databinding.IpEdit Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x20 is in the masks for all five fields but is not 0x40. A new item therefore
            // re-reads every value and re-registers listeners while leaving the installed text
            // watchers as they are.
            mDirtyFlags |= 0x20L;
        }
        // Observers of this binding learn that the item property changed before the rebind is
        // requested.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true reports that the
        // change dirtied the binding, so a rebind follows; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemSubnetMask((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemMode((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeItemPrimaryDNS((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeItemAddr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeItemGatewayAddr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemSubnetMask(androidx.databinding.ObservableField<java.lang.String> ItemSubnetMask, int fieldId) {
        // Only field id 0, the id an ObservableField reports when its value is set, marks subnet
        // mask bit 0x1; other ids are ignored. The handlers below follow the same pattern with
        // bits 0x2 to 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemMode(androidx.databinding.ObservableField<java.lang.Integer> ItemMode, int fieldId) {
        // The mode bit 0x2 drives the mode text and the visibility of six views, not a single
        // field.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemPrimaryDNS(androidx.databinding.ObservableField<java.lang.String> ItemPrimaryDNS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemAddr(androidx.databinding.ObservableField<java.lang.String> ItemAddr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemGatewayAddr(androidx.databinding.ObservableField<java.lang.String> ItemGatewayAddr, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits in one locked step. A field change that arrives while
            // the views are being updated sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item.subnetMask
        androidx.databinding.ObservableField<java.lang.String> itemSubnetMask = null;
        // item
        com.ixvolix.toolbox.module.main.model.databinding.IpEdit item = mItem;
        // item.subnetMask.get()
        java.lang.String itemSubnetMaskGet = null;
        // item.mode
        androidx.databinding.ObservableField<java.lang.Integer> itemMode = null;
        // item.mode.get()
        java.lang.Integer itemModeGet = null;
        // item.primaryDNS
        androidx.databinding.ObservableField<java.lang.String> itemPrimaryDNS = null;
        // item.mode.get() == 0 ? View.GONE : View.VISIBLE
        int rootLayoutItemModeGetIntForDhcpAndIntForStaticViewVISIBLE0 = 0;
        // item.addr
        androidx.databinding.ObservableField<java.lang.String> itemAddr = null;
        // item.gatewayAddr.get()
        java.lang.String itemGatewayAddrGet = null;
        // item.mode.get() == 0
        boolean itemModeGetInt0 = false;
        // item.primaryDNS.get()
        java.lang.String itemPrimaryDNSGet = null;
        // item.addr.get()
        java.lang.String itemAddrGet = null;
        // item.mode.get() == 0 ? (Dhcp) : (Static)
        java.lang.String ModeEditTextResourcesGetStringSettingIpModeDhcpJavaLangString = null;
        // item.gatewayAddr
        androidx.databinding.ObservableField<java.lang.String> itemGatewayAddr = null;

        // 0x7f covers the five field bits, the item bit and the full-pass bit. Each block below
        // re-reads one field only when its own bit, item bit 0x20 or full-pass bit 0x40 is set;
        // for example, after setItem only 0x20 is set, so all five blocks run.
        if ((dirtyFlags & 0x7fL) != 0) {
            // read item.subnetMask
            if ((dirtyFlags & 0x61L) != 0) {
                    if (item != null) {
                        // read item.subnetMask
                        itemSubnetMask = item.getSubnetMask();
                    }
                // Registration happens even when the field is null, so a listener on the previous
                // item's field is dropped when the item or field goes away; the view text then
                // becomes null.
                updateRegistration(0, itemSubnetMask);
                    if (itemSubnetMask != null) {
                        // read item.subnetMask.get()
                        itemSubnetMaskGet = itemSubnetMask.get();
                    }
            }
            // read item.mode
            if ((dirtyFlags & 0x62L) != 0) {
                    if (item != null) {
                        // read item.mode
                        itemMode = item.getMode();
                    }
                updateRegistration(1, itemMode);
                    // A null item, field or value leaves itemModeGet null, which the unboxing
                    // helper turns into 0, so it counts as DHCP. For example, mode 0 gives
                    // View.GONE for the address, gateway and subnet views and the DHCP string,
                    // while mode 1 gives View.VISIBLE and the static string.
                    if (itemMode != null) {
                        // read item.mode.get()
                        itemModeGet = itemMode.get();
                    }


                    // read (item.mode.get()) == (0)
                    itemModeGetInt0 = (ViewDataBinding.safeUnbox(itemModeGet)) == (0);
                    // read (item.mode.get()) == (0) ? View.GONE : View.VISIBLE
                    rootLayoutItemModeGetIntForDhcpAndIntForStaticViewVISIBLE0 = ((itemModeGetInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                if((dirtyFlags & 0x62L) != 0) {
                    if(itemModeGetInt0) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read (item.mode.get()) == (0) ? (Dhcp) : (Static)
                    ModeEditTextResourcesGetStringSettingIpModeDhcpJavaLangString = ((itemModeGetInt0) ? (mModeEditText.getResources().getString(R.string.setting_ip_mode_dhcp)): (mModeEditText.getResources().getString(R.string.setting_ip_mode_static)));
            }
            // read item.primaryDNS
            if ((dirtyFlags & 0x64L) != 0) {
                    if (item != null) {
                        // read item.primaryDNS
                        itemPrimaryDNS = item.getPrimaryDNS();
                    }
                updateRegistration(2, itemPrimaryDNS);
                    if (itemPrimaryDNS != null) {
                        // read item.primaryDNS.get()
                        itemPrimaryDNSGet = itemPrimaryDNS.get();
                    }
            }
            // read item.addr
            if ((dirtyFlags & 0x68L) != 0) {
                    if (item != null) {
                        // read item.addr
                        itemAddr = item.getAddr();
                    }
                updateRegistration(3, itemAddr);
                    if (itemAddr != null) {
                        // read item.addr.get()
                        itemAddrGet = itemAddr.get();
                    }
            }
            // read item.gatewayAddr
            if ((dirtyFlags & 0x70L) != 0) {
                    if (item != null) {
                        // read item.gatewayAddr
                        itemGatewayAddr = item.getGatewayAddr();
                    }
                updateRegistration(4, itemGatewayAddr);
                    if (itemGatewayAddr != null) {
                        // read item.gatewayAddr.get()
                        itemGatewayAddrGet = itemGatewayAddr.get();
                    }
            }
        }

        // Visibility and the mode text are rewritten only when the mode, item or full-pass bit is
        // set. The primary DNS views are outside this group and stay visible in both modes.
        if ((dirtyFlags & 0x62L) != 0) {
            this.addressInputLayout.setVisibility(rootLayoutItemModeGetIntForDhcpAndIntForStaticViewVISIBLE0);
            this.gatewayAddrInputLayout.setVisibility(rootLayoutItemModeGetIntForDhcpAndIntForStaticViewVISIBLE0);
            this.mAddressEditText.setVisibility(rootLayoutItemModeGetIntForDhcpAndIntForStaticViewVISIBLE0);
            this.mGatewayAddrEditText.setVisibility(rootLayoutItemModeGetIntForDhcpAndIntForStaticViewVISIBLE0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mModeEditText, ModeEditTextResourcesGetStringSettingIpModeDhcpJavaLangString);
            this.mSubnetMaskEditText.setVisibility(rootLayoutItemModeGetIntForDhcpAndIntForStaticViewVISIBLE0);
            this.subnetMaskInputLayout.setVisibility(rootLayoutItemModeGetIntForDhcpAndIntForStaticViewVISIBLE0);
        }
        // A change to the address field alone (bit 0x8) updates only this view. The
        // TextViewBindingAdapter setter skips the write when the text is already equal, so a value
        // echoed back from the inverse listener does not loop.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mAddressEditText, itemAddrGet);
        }
        // Watchers are attached only on a full pass (bit 0x40), and each one calls its inverse
        // listener after the text changes. The mode field gets none, so text typed into it never
        // reaches the item through this binding.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mAddressEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mAddressEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mGatewayAddrEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mGatewayAddrEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mPrimaryDNSEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mPrimaryDNSEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mSubnetMaskEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mSubnetMaskEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mGatewayAddrEditText, itemGatewayAddrGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPrimaryDNSEditText, itemPrimaryDNSGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSubnetMaskEditText, itemSubnetMaskGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.subnetMask
        flag 1 (0x2L): item.mode
        flag 2 (0x4L): item.primaryDNS
        flag 3 (0x8L): item.addr
        flag 4 (0x10L): item.gatewayAddr
        flag 5 (0x20L): item
        flag 6 (0x40L): null
        flag 7 (0x80L): item.mode.get() == 0 ? View.GONE : View.VISIBLE
        flag 8 (0x100L): item.mode.get() == 0 ? View.GONE : View.VISIBLE
        flag 9 (0x200L): item.mode.get() == 0 ? (Dhcp) : (Static)
        flag 10 (0x400L): item.mode.get() == 0 ? (Dhcp) : (Static)
    flag mapping end*/
}
