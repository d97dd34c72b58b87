/*
 * Shows the four strings of a GatewayApnItem, its addr, name, pass and dns values, in four text
 * views inside a linear layout. The constructor locates the five views, clears their tags and
 * calls invalidateAll, so the first pass writes all four texts. setItem, or setVariable with id 6,
 * stores the item, sets dirty bit 0x1 and requests a rebind. executeBindings later takes and
 * clears the bits under the lock and writes every text. Nothing inside the item is observed, so
 * edits to the same object appear only after setItem or invalidateAll.
 */
package com.ixvolix.toolbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemGatewayApnBindingImpl extends ItemGatewayApnBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mContainerLayout;
    @NonNull
    private final android.widget.TextView mAddrTextView;
    @NonNull
    private final android.widget.TextView mNameTextView;
    @NonNull
    private final android.widget.TextView mPassTextView;
    @NonNull
    private final android.widget.TextView mDnsTextView;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemGatewayApnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the container, then 1 addr, 2 name, 3 pass and 4 dns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGatewayApnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mContainerLayout = (android.widget.LinearLayout) bindings[0];
        this.mContainerLayout.setTag(null);
        this.mAddrTextView = (android.widget.TextView) bindings[1];
        this.mAddrTextView.setTag(null);
        this.mNameTextView = (android.widget.TextView) bindings[2];
        this.mNameTextView.setTag(null);
        this.mPassTextView = (android.widget.TextView) bindings[3];
        this.mPassTextView.setTag(null);
        this.mDnsTextView = (android.widget.TextView) bindings[4];
        this.mDnsTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR; 0x2 alone passes the 0x3 test, so all four
                // texts are rewritten.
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
        // Only id 6 is accepted. Another type under that id throws ClassCastException, and any
        // other id returns false without change.
        if (6 == variableId) {
            setItem((com.ixvolix.toolbox.module.main.binder.GatewayApnItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ixvolix.toolbox.module.main.binder.GatewayApnItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // The pass is only scheduled here; executeBindings runs it later.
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
            // The flags are copied and reset under the lock, so a setItem during this pass leaves
            // its own bit and its own rebind request.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemAddr = null;
        com.ixvolix.toolbox.module.main.binder.GatewayApnItem item = mItem;
        java.lang.String itemName = null;
        java.lang.String itemPass = null;
        java.lang.String itemDns = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null item leaves all four strings null, so every text view is set with null.
                if (item != null) {
                    // read item.addr
                    itemAddr = item.getAddr();
                    // read item.name
                    itemName = item.getName();
                    // read item.pass
                    itemPass = item.getPass();
                    // read item.dns
                    itemDns = item.getDns();
                }
        }
        // Each view takes its text straight from the matching getter, with no formatting.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mAddrTextView, itemAddr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNameTextView, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPassTextView, itemPass);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDnsTextView, itemDns);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
