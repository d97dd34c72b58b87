/*
 * Implements the gateway system row. setItem stores a GatewaySystemItem, sets bit 0x1 and requests
 * a rebind. executeBindings then swaps out the flags, reads the mode, both periods, the group size
 * and the period delay, and writes them into five text views; the first shows one of two group
 * strings, chosen by mode. The constructor takes the root LinearLayout and its five text views
 * from mapBindings and calls invalidateAll, so the first pass runs even with no item. Nothing
 * inside the item is observed, so a change to the item shows only after setItem is called again.
 */
package com.ixvolix.toolbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.toolbox.R;

/**
 * Shows one GatewaySystemItem: the group text for its mode, the two periods, the group size and
 * the period delay.
 */
public class ItemGatewaySystemBindingImpl extends ItemGatewaySystemBinding  {

    /**
     * There are no included layouts and no id-only views: every bound view is found by its binding
     * tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows the group text for the mode; the next four hold the main period, second period, group
     * size and period delay, in that order.
     */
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

    /**
     * mapBindings walks the view tree and puts each view at the index given in its binding tag.
     */
    public ItemGatewaySystemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root LinearLayout and five text views, at indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemGatewaySystemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The abstract binding takes no view arguments, so these views stay private to this class.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once its view is held in a field.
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
        // Lets bind on this root return this instance.
        setRootTag(root);
        // Schedules the first pass with the full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means "rebind everything" and 0x1 means the item changed; the 0x3 mask
                // below catches either.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction until the first pass, and after every setItem until the
            // next one.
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
            // Throws ClassCastException if the value is not a GatewaySystemItem; null is accepted
            // and shows the defaults.
            setItem((com.ixvolix.toolbox.module.main.binder.GatewaySystemItem) variable);
        }
        else {
            // False tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.ixvolix.toolbox.module.main.binder.GatewaySystemItem Item) {
        // Stored before the flag is set, so the scheduled pass reads the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property callbacks; the views change only in the later pass.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to 0 under the lock means a setItem that runs during this pass leaves
        // its own bit and triggers another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once into a local, so all five views come from the same object even if
        // setItem runs meanwhile.
        com.ixvolix.toolbox.module.main.binder.GatewaySystemItem item = mItem;
        // These defaults are what a null item shows: mode 0 and null texts.
        int itemMode = 0;
        boolean itemModeInt1 = false;
        java.lang.String itemModeText = null;
        java.lang.String itemMainPeriod = null;
        java.lang.String itemSecondPeriod = null;
        java.lang.String itemGroupSize = null;
        java.lang.String itemPeriodDelay = null;

        // Both bits lead to the same full recompute, since every view depends only on the item.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item mode stays 0, so the row shows the group2 text and empty values.
                if (item != null) {
                    // read item.mode
                    itemMode = item.getMode();
                    // read item.mainPeriod
                    itemMainPeriod = item.getMainPeriod();
                    // read item.secondPeriod
                    itemSecondPeriod = item.getSecondPeriod();
                    // read item.groupSize
                    itemGroupSize = item.getGroupSize();
                    // read item.periodDelay
                    itemPeriodDelay = item.getPeriodDelay();
                }

                // read item.mode == 1
                itemModeInt1 = itemMode == 1;
                // read item.mode == 1 ? @string/setting_system_group1 : @string/setting_system_group2
                itemModeText = mboundView1.getResources()
                        .getString(itemModeInt1 ? R.string.setting_system_group1 : R.string.setting_system_group2);
        }
        // The check is repeated so the writes depend only on the flags; with no bit set, no view
        // is touched.
        if ((dirtyFlags & 0x3L) != 0) {

            // Mode 1 shows setting_system_group1. Mode 0, 2 or any other value shows
            // setting_system_group2, so an unknown mode reads as group 2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemModeText);
            // A null text clears the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemMainPeriod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemSecondPeriod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemGroupSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemPeriodDelay);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
