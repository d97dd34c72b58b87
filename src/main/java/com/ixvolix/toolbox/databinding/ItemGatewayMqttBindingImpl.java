/*
 * Fills one MQTT row from a GatewayMqttItem: a LinearLayout root and five TextViews for status,
 * name, password, address and port. setItem ORs 0x1 and invalidateAll assigns 0x2 into mDirtyFlags
 * under the object's lock, and both then request a rebind. executeBindings takes and clears the
 * flags together, and when 0x1 or 0x2 is set it reads the item once and rewrites all six view
 * properties. Because no observable fields are registered, onFieldChange returns false and only a
 * new setItem or invalidateAll refreshes the row.
 */
package com.ixvolix.toolbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.toolbox.R;

public class ItemGatewayMqttBindingImpl extends ItemGatewayMqttBinding  {

    /**
     * Both are null because the layout includes no other layouts and no extra views are found by
     * id.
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
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemGatewayMqttBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the size of the array mapBindings fills, matching indices 0 to 5 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemGatewayMqttBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing observable is watched, which is why onFieldChange is a
        // no-op.
        super(bindingComponent, root, 0
            );
        // The index order follows the view order in the layout. A type change in the layout makes
        // the matching cast throw ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so it can be found again from that view later.
        setRootTag(root);
        // Replaces the all-ones starting value with 0x2 and schedules the first bind. With no
        // item, that bind shows the disabled string in colorDanger, null name, password and
        // address, and port "0".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing drops any pending 0x1. That costs nothing, because
                // 0x2 alone passes the 0x3 test and rebinds every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means work is pending, including the all-ones value held before the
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
            // null is passed to setItem, while an object of any other type fails with
            // ClassCastException.
            setItem((com.ixvolix.toolbox.module.main.binder.GatewayMqttItem) variable);
        }
        else {
            // Returning false tells the caller that this layout does not declare the variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.ixvolix.toolbox.module.main.binder.GatewayMqttItem Item) {
        // Only mDirtyFlags is guarded by the lock; the item reference itself is written outside
        // it.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The views change later in executeBindings, which reads mItem at that point, so among
        // several quick setItem calls only the last one is shown.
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
        // Taking and zeroing the flags in one locked step means a setItem that arrives during the
        // bind sets a new bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfItemPort = null;
        java.lang.String itemAddr = null;
        java.lang.String itemPassword = null;
        com.ixvolix.toolbox.module.main.binder.GatewayMqttItem item = mItem;
        boolean itemIsEnabled = false;
        java.lang.String itemEnabledMboundView1AndroidStringEnabledMboundView1AndroidStringDisabled = null;
        java.lang.String itemName = null;
        int itemEnabledMboundView1AndroidColorColorHealthMboundView1AndroidColorColorDanger = 0;
        int itemPort = 0;

        // Either bit, 0x1 from setItem or 0x2 from invalidateAll, recomputes every derived value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the locals keep their defaults: the strings stay null, enabled
                // is false and port is 0.
                if (item != null) {
                    // read item.addr
                    itemAddr = item.getAddr();
                    // read item.isEnabled()
                    itemIsEnabled = item.isEnabled();
                    // read item.port
                    itemPort = item.getPort();
                    // read item.name
                    itemName = item.getName();
                    // read item.password
                    itemPassword = item.getPassword();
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


                // read String.valueOf(item.port)
                stringValueOfItemPort = String.valueOf(itemPort);
            // read item.isEnabled() ? @color/colorHealth : @color/colorDanger
            itemEnabledMboundView1AndroidColorColorHealthMboundView1AndroidColorColorDanger = ((itemIsEnabled) ? (getColorFromResource(mboundView1, R.color.colorHealth)) : (getColorFromResource(mboundView1, R.color.colorDanger)));
            // read item.isEnabled() ? @string/enabled : @string/disabled
            itemEnabledMboundView1AndroidStringEnabledMboundView1AndroidStringDisabled = ((itemIsEnabled) ? (mboundView1.getResources().getString(R.string.enabled)) : (mboundView1.getResources().getString(R.string.disabled)));
        }
        // Example: enabled true, name "n", password "p", addr "a", port 1234 gives the enabled
        // string in colorHealth, then "n", "p", "a" and "1234". The port text is built with
        // String.valueOf, so port 0 still shows "0" and never an empty field.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setTextColor(itemEnabledMboundView1AndroidColorColorHealthMboundView1AndroidColorColorDanger);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemEnabledMboundView1AndroidStringEnabledMboundView1AndroidStringDisabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemName);
            // The password is shown as plain text in mboundView3, exactly as getPassword returns
            // it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemAddr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, stringValueOfItemPort);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
