/*
 * Fills one NTP row from a GatewayNtpItem: a LinearLayout root and two TextViews, one for a status
 * label and one for the address. setItem ORs 0x1 and invalidateAll assigns 0x2 into mDirtyFlags
 * under the object's lock, and each then requests a rebind. executeBindings takes and clears the
 * flags atomically, and when 0x1 or 0x2 is present it reads the address and enabled state and
 * writes the label text, the label colour and the address. No observable fields are registered, so
 * onFieldChange returns false.
 */
package com.ixvolix.toolbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.toolbox.R;

public class ItemGatewayNtpBindingImpl extends ItemGatewayNtpBinding  {

    /**
     * Both are null because the layout includes nothing and needs no lookups by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemGatewayNtpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the array mapBindings fills, matching indices 0 to 2 read in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemGatewayNtpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 is why onFieldChange never has a field to react to.
        super(bindingComponent, root, 0
            );
        // The indices follow the view order in the layout. A changed view type in the layout would
        // make a cast here throw ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Replaces the all-ones starting value with 0x2 and schedules the first bind. Without an
        // item, that bind shows the disabled string in colorDanger and a null address.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending 0x1, but 0x2 by itself still triggers a full
                // rebind through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value held before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id of the "item" variable
        if (6 == variableId) {
            // null goes through to setItem, while any other type throws ClassCastException.
            setItem((com.ixvolix.toolbox.module.main.binder.GatewayNtpItem) variable);
        }
        else {
            // An unknown id returns false, so the caller knows this layout lacks that variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.ixvolix.toolbox.module.main.binder.GatewayNtpItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The views are updated later from mItem, so when several setItem calls come before the
        // rebind, only the last one is shown.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags in the same locked step that reads them keeps changes made during the
        // bind for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemAddr = null;
        com.ixvolix.toolbox.module.main.binder.GatewayNtpItem item = mItem;
        int itemEnabledMboundView1AndroidColorColorHealthMboundView1AndroidColorColorDanger = 0;
        boolean itemIsEnabled = false;
        java.lang.String itemEnabledMboundView1AndroidStringEnabledMboundView1AndroidStringDisabled = null;

        // Example: an item with isEnabled false and addr "a" shows the disabled string in
        // colorDanger and "a"; if isEnabled is true, the enabled string appears in colorHealth.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, the address stays null and enabled stays false.
                if (item != null) {
                    // read item.addr
                    itemAddr = item.getAddr();
                    // read item.isEnabled()
                    itemIsEnabled = item.isEnabled();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsEnabled) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }
            // read item.isEnabled() ? @color/colorHealth : @color/colorDanger
            itemEnabledMboundView1AndroidColorColorHealthMboundView1AndroidColorColorDanger = ((itemIsEnabled) ? (getColorFromResource(mboundView1, R.color.colorHealth)) : (getColorFromResource(mboundView1, R.color.colorDanger)));
            // read item.isEnabled() ? @string/enabled : @string/disabled
            itemEnabledMboundView1AndroidStringEnabledMboundView1AndroidStringDisabled = ((itemIsEnabled) ? (mboundView1.getResources().getString(R.string.enabled)) : (mboundView1.getResources().getString(R.string.disabled)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setTextColor(itemEnabledMboundView1AndroidColorColorHealthMboundView1AndroidColorColorDanger);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemEnabledMboundView1AndroidStringEnabledMboundView1AndroidStringDisabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemAddr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
