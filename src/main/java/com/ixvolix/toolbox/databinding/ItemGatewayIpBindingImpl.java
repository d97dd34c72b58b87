/*
 * Shows a GatewayIpItem: its mode as a DHCP or static string resource, plus its addr, subnetMask,
 * gatewayAddr and primaryDNS values, each in its own text view. Mode 0 hides the addr, subnet mask
 * and gateway rows together with their labels, and any other mode shows them; the DNS and mode
 * views are never hidden. The constructor locates nine views and calls invalidateAll, so the first
 * pass sets every text and visibility. setItem, or setVariable with id 6, stores the item, sets
 * bit 0x1 and requests a rebind. executeBindings then takes and clears the bits under the lock and
 * applies the result.
 */
package com.ixvolix.toolbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.toolbox.R;

public class ItemGatewayIpBindingImpl extends ItemGatewayIpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mContainerLayout;
    @NonNull
    private final android.widget.TextView mModeTextView;
    /**
     * The label views get no text from the item; only their visibility is bound.
     */
    @NonNull
    private final android.widget.TextView mAddrLabelTextView;
    @NonNull
    private final android.widget.TextView mAddrTextView;
    @NonNull
    private final android.widget.TextView mSubnetMaskLabelTextView;
    @NonNull
    private final android.widget.TextView mSubnetMaskTextView;
    @NonNull
    private final android.widget.TextView mGatewayLabelTextView;
    @NonNull
    private final android.widget.TextView mGatewayTextView;
    /**
     * The DNS view gets its text but never a visibility change.
     */
    @NonNull
    private final android.widget.TextView mDnsTextView;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemGatewayIpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 container, 1 mode, 2 addr label, 3 addr, 4 subnet label, 5 subnet, 6
        // gateway label, 7 gateway and 8 dns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemGatewayIpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mContainerLayout = (android.widget.LinearLayout) bindings[0];
        this.mContainerLayout.setTag(null);
        this.mModeTextView = (android.widget.TextView) bindings[1];
        this.mModeTextView.setTag(null);
        this.mAddrLabelTextView = (android.widget.TextView) bindings[2];
        this.mAddrLabelTextView.setTag(null);
        this.mAddrTextView = (android.widget.TextView) bindings[3];
        this.mAddrTextView.setTag(null);
        this.mSubnetMaskLabelTextView = (android.widget.TextView) bindings[4];
        this.mSubnetMaskLabelTextView.setTag(null);
        this.mSubnetMaskTextView = (android.widget.TextView) bindings[5];
        this.mSubnetMaskTextView.setTag(null);
        this.mGatewayLabelTextView = (android.widget.TextView) bindings[6];
        this.mGatewayLabelTextView.setTag(null);
        this.mGatewayTextView = (android.widget.TextView) bindings[7];
        this.mGatewayTextView.setTag(null);
        this.mDnsTextView = (android.widget.TextView) bindings[8];
        this.mDnsTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR; 0x2 alone passes the 0x3 test and rebinds
                // everything.
                mDirtyFlags = 0x2L;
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
        // Only id 6 is handled, and only a GatewayIpItem passes the cast. Another type under that
        // id throws ClassCastException, and other ids return false.
        if (6 == variableId) {
            setItem((com.ixvolix.toolbox.module.main.binder.GatewayIpItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ixvolix.toolbox.module.main.binder.GatewayIpItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so a concurrent setItem sets a fresh
            // bit and triggers another rebind.
            mDirtyFlags = 0;
        }
        java.lang.String itemAddr = null;
        java.lang.String itemSubnetMask = null;
        java.lang.String itemModeText = null;
        com.ixvolix.toolbox.module.main.binder.GatewayIpItem item = mItem;
        java.lang.String itemPrimaryDNS = null;
        java.lang.String itemGatewayAddr = null;
        int itemMode = 0;
        boolean itemModeInt0 = false;
        int itemModeInt0ViewGONEViewVISIBLE = 0;

        // Mode 0 selects the setting_ip_mode_dhcp string and View.GONE. Mode 1, or any other
        // non-zero value such as -1, selects setting_ip_mode_static and View.VISIBLE. The string
        // is read through the mode view's Resources.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null item, every string stays null and mode stays 0, so the row shows the
                // DHCP text with the addr, mask and gateway rows hidden.
                if (item != null) {
                    // read item.addr
                    itemAddr = item.getAddr();
                    // read item.subnetMask
                    itemSubnetMask = item.getSubnetMask();
                    // read item.mode
                    itemMode = item.getMode();
                    // read item.primaryDNS
                    itemPrimaryDNS = item.getPrimaryDNS();
                    // read item.gatewayAddr
                    itemGatewayAddr = item.getGatewayAddr();
                }


                // read item.mode == 0
                itemModeInt0 = itemMode == 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(itemModeInt0) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read item.mode == 0 ? @string/setting_ip_mode_dhcp : @string/setting_ip_mode_static
                itemModeText = this.mModeTextView.getResources()
                        .getString(itemModeInt0 ? R.string.setting_ip_mode_dhcp : R.string.setting_ip_mode_static);
                // read item.mode == 0 ? View.GONE : View.VISIBLE
                itemModeInt0ViewGONEViewVISIBLE = itemModeInt0 ? View.GONE : View.VISIBLE;
        }
        // Texts are set even on rows that are being hidden, so they already hold current values if
        // a later item switches the mode.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mAddrTextView, itemAddr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDnsTextView, itemPrimaryDNS);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mModeTextView, itemModeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mGatewayTextView, itemGatewayAddr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSubnetMaskTextView, itemSubnetMask);
            // One visibility value drives six views, labels and values alike; GONE also removes
            // them from layout, so they take no space.
            this.mSubnetMaskLabelTextView.setVisibility(itemModeInt0ViewGONEViewVISIBLE);
            this.mSubnetMaskTextView.setVisibility(itemModeInt0ViewGONEViewVISIBLE);
            this.mGatewayLabelTextView.setVisibility(itemModeInt0ViewGONEViewVISIBLE);
            this.mGatewayTextView.setVisibility(itemModeInt0ViewGONEViewVISIBLE);
            this.mAddrLabelTextView.setVisibility(itemModeInt0ViewGONEViewVISIBLE);
            this.mAddrTextView.setVisibility(itemModeInt0ViewGONEViewVISIBLE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
