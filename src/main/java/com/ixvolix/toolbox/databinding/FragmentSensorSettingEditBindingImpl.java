/*
 * Pushes the hint string onto the text input layout and the value string into the edit text, each
 * only when it has changed or a full rebind is due. Setters store the string, set a dirty bit and
 * ask for a rebind; executeBindings later takes and clears the bits and applies only the marked
 * values. Nothing is observed and no text flows back from the views, so the stored value can
 * differ from what the user has typed.
 */
package com.ixvolix.toolbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.toolbox.R;

/**
 * Shows hint on the input layout and value in the edit text, one way. Dirty bits are 0x1 for
 * hint, 0x2 for value and 0x4 for a full rebind.
 */
public class FragmentSensorSettingEditBindingImpl extends FragmentSensorSettingEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The unit text and the save button carry no expression and are reached by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mUnitTextView, 3);
        sViewsWithIds.put(R.id.mSaveButton, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSensorSettingEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: 0 the root, 1 the input layout, 2 the edit text, 3 and 4 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSensorSettingEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields: hint and value are plain Strings, so nothing is registered, and
        // onFieldChange has nothing to mark.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        // The tags that mapBindings used to find these views are cleared once the references are
        // held.
        this.mValueEditText.setTag(null);
        this.valueInputLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass with the full bit, so both hint and value are applied even if
        // neither setter is called; null values are applied as they are.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 3 is hint and 10 is value. Other ids are refused.
        if (3 == variableId) {
            // A non-String object for either id fails this cast with ClassCastException.
            setHint((java.lang.String) variable);
        }
        else if (10 == variableId) {
            setValue((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHint(@Nullable java.lang.String Hint) {
        this.mHint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 3 is the same id that setVariable accepts for hint, so property callbacks
        // and setVariable agree.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setValue(@Nullable java.lang.String Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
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
            // Taking and clearing the bits under the lock means a setter that runs during the pass
            // leaves its bit for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hint = mHint;
        java.lang.String value = mValue;

        // 0x5 is hint or full; 0x6 is value or full.
        if ((dirtyFlags & 0x5L) != 0) {

            // Example: setHint alone leaves 0x1; 0x1 & 0x5 is 1, so the hint is applied, and 0x1 &
            // 0x6 is 0, so the edit text and anything typed into it are left alone.
            this.valueInputLayout.setHint(hint);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // This runs after setValue or a full rebind and replaces whatever the user has typed,
            // unless the text already matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mValueEditText, value);
        }
    }
    /* flag mapping
        flag 0 (0x1L): hint
        flag 1 (0x2L): value
        flag 2 (0x4L): null
    flag mapping end*/
}
