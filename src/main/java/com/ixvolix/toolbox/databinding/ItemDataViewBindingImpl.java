/*
 * Binds a CurrentData object to a row of three text views: its title goes to the label, its value
 * as text goes to the value view, and its unit goes to the unit view. The constructor finds the
 * four views in the inflated layout and calls invalidateAll, so the first rebind writes all three
 * texts. setData and setVariable store the object, set a dirty bit and request a rebind.
 * executeBindings later takes and clears those bits under the lock and writes the texts. No field
 * inside CurrentData is observed, so edits to the same object show only after setData or
 * invalidateAll runs again.
 */
package com.ixvolix.toolbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemDataViewBindingImpl extends ItemDataViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mUnitTextView;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDataViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array with views found under root: slot 0 is the layout, 1
        // the label, 2 the value and 3 the unit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDataViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags the views were found by, now that each view is held in a field.
        this.mLabelTextView.setTag(null);
        this.mLinearLayout.setTag(null);
        this.mValueTextView.setTag(null);
        this.mUnitTextView = (android.widget.TextView) bindings[3];
        this.mUnitTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 is dropped; 0x2 alone still
                // passes the 0x3 test in executeBindings, so every text is rewritten.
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
        // Only variable id 1 is handled. Any other id returns false and changes nothing, and an
        // object of the wrong type under id 1 throws ClassCastException at the cast.
        if (1 == variableId) {
            setData((com.ixvolix.toolbox.module.chart.model.CurrentData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.ixvolix.toolbox.module.chart.model.CurrentData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners on this binding that property 1 changed; the view update
        // itself happens later, in the requested rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes a local field count of
        // 0, so no change is ever reported from here.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset inside the lock, so a setData that arrives while
            // views are being written sets a fresh bit and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        java.lang.String valueToStringDataValue = null;
        com.ixvolix.toolbox.module.chart.model.CurrentData data = mData;
        java.lang.String dataUnit = null;
        float dataValue = 0f;

        if ((dirtyFlags & 0x3L) != 0) {


                // With null data, the title and unit stay null and the value stays 0f, so the
                // value view shows "0.0"; a value of 12.5f would show "12.5".
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.unit
                    dataUnit = data.getUnit();
                    // read data.value
                    dataValue = data.getValue();
                }


                // read Float.toString(data.value)
                valueToStringDataValue = Float.toString(dataValue);
        }
        // Either dirty bit rewrites all three views together, using the values computed just
        // above.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mLabelTextView, dataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mUnitTextView, dataUnit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mValueTextView, valueToStringDataValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
