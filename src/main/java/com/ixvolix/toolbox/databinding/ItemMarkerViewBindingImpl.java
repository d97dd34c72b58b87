/*
 * Binds a MarkerViewItem to two TextViews under a LinearLayout. setItem stores the item and sets
 * flag 0x1, invalidateAll sets 0x2, and both request a rebind. executeBindings then takes and
 * clears the flags and writes the title, the value and the value's colour. No observable field is
 * watched, so only a new item or a full invalidation redraws the row.
 */
package com.ixvolix.toolbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Shows one MarkerViewItem as a title and a value; the value is drawn in the item's colour
 * resource.
 */
public class ItemMarkerViewBindingImpl extends ItemMarkerViewBinding  {

    /**
     * Both stay null because the layout has no include and no view reached by id, so binding tags
     * alone place the three views.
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

    public ItemMarkerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root LinearLayout, the title and the value.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMarkerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags only served mapBindings in placing views into slots, so each one is cleared
        // once its slot is read.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so a first pass is scheduled before any
        // item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 6 is the id of the "item" variable, the one LastAdapter binds.
        if (6 == variableId) {
            setItem((com.ixvolix.toolbox.module.chart.markerview.MarkerViewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.ixvolix.toolbox.module.chart.markerview.MarkerViewItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear at once that property 6 changed; the views themselves
        // change only on the requested pass.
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
        synchronized(this) {
            // Reading and clearing share one lock. A setItem racing this pass is either read here
            // or sets 0x1 again, and then it gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvolix.toolbox.module.chart.markerview.MarkerViewItem item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemValue = null;
        int itemTextColor = 0;

        // 0x3 covers both flags. After setItem, 0x1 & 0x3 = 1; after invalidateAll, 0x2 & 0x3 = 2.
        // Either cause therefore rereads the item.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.value
                    itemValue = item.getValue();
                    // read item.textColor (a colour resource id)
                    itemTextColor = item.getTextColor();
                }
        }
        // textColor must name a colour resource. getColorFromResource looks it up through
        // mboundView2, and an id that names no resource makes the lookup throw.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemValue);
            // A null item has no colour resource, so the value keeps the layout's colour.
            if (item != null) {
                // read context.getColor(item.textColor)
                this.mboundView2.setTextColor(getColorFromResource(mboundView2, itemTextColor));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
