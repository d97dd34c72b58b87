/*
 * Implements the Wi-Fi setting row. setItem stores a GatewayWifiItem, ORs bit 0x1 into mDirtyFlags
 * under the lock and requests a rebind. executeBindings later swaps the flags to zero and, when
 * bit 0x1 or the full-rebind bit 0x2 is set, rewrites every view from that one item. The
 * constructor takes the container and ten text views from the slots filled by mapBindings, clears
 * their tags, stores itself on the root and calls invalidateAll, so the first pass runs before any
 * item is set. The mode drives two outputs at once: the mode text and the visibility of six views.
 */
package com.ixvolix.toolbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.toolbox.R;

/**
 * Shows a Wi-Fi setting as SSID, password, mode text, address, subnet mask, gateway and DNS. Mode
 * 0 (DHCP) hides the address, mask and gateway rows, labels included.
 */
public class ItemGatewayWifiBindingImpl extends ItemGatewayWifiBinding  {

    /**
     * Every bound view carries a binding tag, so neither included layouts nor id lookups are
     * needed.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mContainerLayout;
    /**
     * Slots 1 to 10 hold, in order: SSID, password, mode, address label, address, mask label,
     * mask, gateway label, gateway and DNS.
     */
    @NonNull
    private final android.widget.TextView mSsidTextView;
    @NonNull
    private final android.widget.TextView mPassTextView;
    @NonNull
    private final android.widget.TextView mModeTextView;
    /**
     * The label views are held only so their visibility can follow the mode; their text is never
     * set here.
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
     * DNS stays visible in every mode, unlike the address, mask and gateway rows.
     */
    @NonNull
    private final android.widget.TextView mDnsTextView;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings places each tagged view at the index in its tag. A layout change that renumbers
     * the tags must be matched in the casts below.
     */
    public ItemGatewayWifiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root and the ten tagged text views, in the order assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemGatewayWifiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observable fields, a change inside the item is not seen until setItem is called
        // again.
        super(bindingComponent, root, 0
            );
        this.mContainerLayout = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once its view is stored in a field.
        this.mContainerLayout.setTag(null);
        this.mSsidTextView = (android.widget.TextView) bindings[1];
        this.mSsidTextView.setTag(null);
        this.mPassTextView = (android.widget.TextView) bindings[2];
        this.mPassTextView.setTag(null);
        this.mModeTextView = (android.widget.TextView) bindings[3];
        this.mModeTextView.setTag(null);
        this.mAddrLabelTextView = (android.widget.TextView) bindings[4];
        this.mAddrLabelTextView.setTag(null);
        this.mAddrTextView = (android.widget.TextView) bindings[5];
        this.mAddrTextView.setTag(null);
        this.mSubnetMaskLabelTextView = (android.widget.TextView) bindings[6];
        this.mSubnetMaskLabelTextView.setTag(null);
        this.mSubnetMaskTextView = (android.widget.TextView) bindings[7];
        this.mSubnetMaskTextView.setTag(null);
        this.mGatewayLabelTextView = (android.widget.TextView) bindings[8];
        this.mGatewayLabelTextView.setTag(null);
        this.mGatewayTextView = (android.widget.TextView) bindings[9];
        this.mGatewayTextView.setTag(null);
        this.mDnsTextView = (android.widget.TextView) bindings[10];
        this.mDnsTextView.setTag(null);
        // Stores this binding on the root, so bind on that view returns it instead of building
        // another.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-rebind bit alone, dropping any pending 0x1; the 0x3 mask in
                // executeBindings treats both the same.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Set from construction until the first pass, and after each setItem until the next
            // one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false. A value that is not a GatewayWifiItem throws ClassCastException.
        if (6 == variableId) {
            setItem((com.ixvolix.toolbox.module.main.binder.GatewayWifiItem) variable);
        }
        else {
            // False tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ixvolix.toolbox.module.main.binder.GatewayWifiItem Item) {
        // Written before the flag, so the scheduled pass sees the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks that the item changed; the views wait for the
        // rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setItem that runs during this pass
        // leaves a fresh bit and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every view below comes from the same item even if setItem
        // runs meanwhile.
        com.ixvolix.toolbox.module.main.binder.GatewayWifiItem item = mItem;
        java.lang.String itemSsid = null;
        java.lang.String itemPass = null;
        java.lang.String itemAddr = null;
        java.lang.String itemSubnetMask = null;
        java.lang.String itemGatewayAddr = null;
        java.lang.String itemPrimaryDNS = null;
        java.lang.String itemModeText = null;
        int itemMode = 0;
        boolean itemModeInt0 = false;
        // Starts at 0, which is View.VISIBLE; it reaches the views only inside the flag check
        // below.
        int itemModeInt0ViewGONEViewVISIBLE = 0;

        // Example: mode 1 gives the static text and VISIBLE, while mode 0 gives the DHCP text and
        // GONE. Any value other than 0, such as 2, counts as static.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, mode stays 0: the DHCP text shows, the address rows hide and
                // all texts are null.
                if (item != null) {
                    // read item.ssid
                    itemSsid = item.getSsid();
                    // read item.pass
                    itemPass = item.getPass();
                    // read item.mode
                    itemMode = item.getMode();
                    // read item.addr
                    itemAddr = item.getAddr();
                    // read item.subnetMask
                    itemSubnetMask = item.getSubnetMask();
                    // read item.gatewayAddr
                    itemGatewayAddr = item.getGatewayAddr();
                    // read item.primaryDNS
                    itemPrimaryDNS = item.getPrimaryDNS();
                }

                // read item.mode == 0
                itemModeInt0 = itemMode == 0;
                // read item.mode == 0 ? @string/setting_ip_mode_dhcp : @string/setting_ip_mode_static
                itemModeText = this.mModeTextView.getResources()
                        .getString(itemModeInt0 ? R.string.setting_ip_mode_dhcp : R.string.setting_ip_mode_static);
                // read item.mode == 0 ? View.GONE : View.VISIBLE
                itemModeInt0ViewGONEViewVISIBLE = itemModeInt0 ? View.GONE : View.VISIBLE;
        }
        // Texts and visibility are written in the same pass, so the mode text and the shown rows
        // always match after it.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null text clears the view; the adapter leaves a view alone when its text is
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSsidTextView, itemSsid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPassTextView, itemPass);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mModeTextView, itemModeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mAddrTextView, itemAddr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSubnetMaskTextView, itemSubnetMask);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mGatewayTextView, itemGatewayAddr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDnsTextView, itemPrimaryDNS);
            // GONE rather than INVISIBLE, so the hidden rows take no space in the layout.
            this.mAddrLabelTextView.setVisibility(itemModeInt0ViewGONEViewVISIBLE);
            this.mAddrTextView.setVisibility(itemModeInt0ViewGONEViewVISIBLE);
            this.mSubnetMaskLabelTextView.setVisibility(itemModeInt0ViewGONEViewVISIBLE);
            this.mSubnetMaskTextView.setVisibility(itemModeInt0ViewGONEViewVISIBLE);
            this.mGatewayLabelTextView.setVisibility(itemModeInt0ViewGONEViewVISIBLE);
            this.mGatewayTextView.setVisibility(itemModeInt0ViewGONEViewVISIBLE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
