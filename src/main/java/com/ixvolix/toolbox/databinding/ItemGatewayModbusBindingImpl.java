/*
 * Fills one Modbus row from a GatewayModbusItem: a root LinearLayout plus three TextViews for the
 * status label, the mode label and the address. Changes are kept as bits in mDirtyFlags under the
 * object's lock. setItem ORs in 0x1 and invalidateAll assigns 0x2, and each then requests a
 * rebind. executeBindings takes and clears the bits in one synchronized step, then reads the item
 * and rewrites every view when 0x1 or 0x2 is present. No observable fields are watched, so
 * onFieldChange always returns false and only a new setItem or invalidateAll refreshes the row.
 */
package com.ixvolix.toolbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.toolbox.R;

public class ItemGatewayModbusBindingImpl extends ItemGatewayModbusBinding  {

    /**
     * Both tables are null because the layout includes no other layouts and no extra views are
     * looked up by id; mapBindings works only from the indexed views.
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
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemGatewayModbusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 is the size of the array mapBindings fills, and it matches indices 0 to 3
        // read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGatewayModbusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable objects are registered, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            );
        // The indices follow the view order in the layout. If the layout changes a view's type,
        // that view's cast fails with ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so that it can later be found again from that view.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2 and schedules the first
        // bind, so the row is filled before any setItem. With no item, that bind shows the
        // disabled string in colorDanger, the TCP mode string and a null address.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so a pending 0x1 is dropped. That is
                // harmless because 0x2 alone passes the 0x3 test in executeBindings and triggers
                // the same full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones value that the field holds
            // before the constructor's invalidateAll runs.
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
            // null is passed on to setItem, but an object of another type throws
            // ClassCastException here.
            setItem((com.ixvolix.toolbox.module.main.binder.GatewayModbusItem) variable);
        }
        else {
            // An unknown id returns false, so the caller can tell that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.ixvolix.toolbox.module.main.binder.GatewayModbusItem Item) {
        // The field is written outside the lock; the lock guards only mDirtyFlags.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The views are not touched here. executeBindings reads mItem when the rebind runs, so
        // when several setItem calls come before it, only the last item is shown.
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
        // Reading and clearing under one lock means a setItem that arrives during a bind sets a
        // fresh bit and requests another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemIsEnabled = false;
        java.lang.String itemAddr = null;
        java.lang.String itemEnabledMboundView1AndroidStringEnabledMboundView1AndroidStringDisabled = null;
        java.lang.String itemModeInt1MboundView2AndroidStringSettingModbusModeRtuMboundView2AndroidStringSettingModbusModeTcp = null;
        com.ixvolix.toolbox.module.main.binder.GatewayModbusItem item = mItem;
        boolean itemModeInt1 = false;
        int itemEnabledMboundView1AndroidColorColorHealthMboundView1AndroidColorColorDanger = 0;
        int itemMode = 0;

        // 0x3 combines the setItem bit (0x1) and the invalidateAll bit (0x2). Either one
        // recomputes all derived values together.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the defaults remain: address null, mode 0 and enabled false.
                if (item != null) {
                    // read item.addr
                    itemAddr = item.getAddr();
                    // read item.mode
                    itemMode = item.getMode();
                    // read item.isEnabled()
                    itemIsEnabled = item.isEnabled();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsEnabled) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }


                // read item.mode == 1
                itemModeInt1 = (itemMode) == (1);
            // read item.isEnabled() ? @color/colorHealth : @color/colorDanger
            itemEnabledMboundView1AndroidColorColorHealthMboundView1AndroidColorColorDanger = ((itemIsEnabled) ? (getColorFromResource(mboundView1, R.color.colorHealth)) : (getColorFromResource(mboundView1, R.color.colorDanger)));
            // read item.isEnabled() ? @string/enabled : @string/disabled
            itemEnabledMboundView1AndroidStringEnabledMboundView1AndroidStringDisabled = ((itemIsEnabled) ? (mboundView1.getResources().getString(R.string.enabled)) : (mboundView1.getResources().getString(R.string.disabled)));
            if((dirtyFlags & 0x3L) != 0) {
                if(itemModeInt1) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }


                // read item.mode == 1 ? @string/setting_modbus_mode_rtu : @string/setting_modbus_mode_tcp
                itemModeInt1MboundView2AndroidStringSettingModbusModeRtuMboundView2AndroidStringSettingModbusModeTcp = ((itemModeInt1) ? (mboundView2.getResources().getString(R.string.setting_modbus_mode_rtu)) : (mboundView2.getResources().getString(R.string.setting_modbus_mode_tcp)));
        }
        // Example: an item with isEnabled true, mode 1 and addr "A1" shows the enabled string in
        // colorHealth, the RTU string and "A1". Mode 0, or any value other than 1, shows the TCP
        // string instead.
        if ((dirtyFlags & 0x3L) != 0) {

            // The colour and both label strings are resolved from mboundView1's own resources, so
            // they follow that view's current configuration.
            this.mboundView1.setTextColor(itemEnabledMboundView1AndroidColorColorHealthMboundView1AndroidColorColorDanger);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemEnabledMboundView1AndroidStringEnabledMboundView1AndroidStringDisabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemModeInt1MboundView2AndroidStringSettingModbusModeRtuMboundView2AndroidStringSettingModbusModeTcp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemAddr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
