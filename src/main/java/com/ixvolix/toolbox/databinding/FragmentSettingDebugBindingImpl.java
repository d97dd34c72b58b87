/*
 * Implements the setting debug binding. Each setter stores its variable, ORs its bit into
 * mDirtyFlags under the instance lock and requests a rebind. executeBindings later takes and
 * clears the flags, then writes only the text fields whose bits are set. The constructor maps the
 * layout's views into slots, clears their lookup tags and calls invalidateAll, so the first pass
 * fills both fields even before any variable is set.
 */
package com.ixvolix.toolbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.toolbox.R;

/**
 * Shows setting.name in the setting field and value in the value field, one way. Dirty bits are
 * 0x1 for setting, 0x2 for value and 0x4 for a full rebind.
 */
public class FragmentSettingDebugBindingImpl extends FragmentSettingDebugBinding  {

    /**
     * This layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding tag are found by id; mapBindings puts the view with this id into
        // slot 3.
        sViewsWithIds = new SparseIntArray();
        // The save button has no binding expression, so it is found by id rather than by tag,
        // which is also why the constructor clears no tag on it.
        sViewsWithIds.put(R.id.mSaveButton, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSettingDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: 0 the root, 1 the setting field, 2 the value field, 3 the save button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSettingDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observable fields, a change inside the SettingKey is not seen until setSetting is
        // called again.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            );
        // The binding tags were only needed by mapBindings to find the views; they are cleared
        // once the views are held in fields.
        this.mSettingText.setTag(null);
        this.mValueEditText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so bind on the same view returns it instead of building
        // another.
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 already covers both fields, so any pending specific
                // bit is redundant.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and after any setter until the next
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
        // 8 is setting and 10 is value. Other ids are refused.
        if (8 == variableId) {
            // The cast throws ClassCastException for a value that is not a SettingKey; null passes
            // through.
            setSetting((com.ixvolix.toolbox.constant.SettingKey) variable);
        }
        else if (10 == variableId) {
            setValue((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            // False tells the caller that this layout has no variable with that id.
            return variableSet;
    }

    @Override
    public void setSetting(@Nullable com.ixvolix.toolbox.constant.SettingKey Setting) {
        // The field is written before the flag, so the scheduled pass reads the new key.
        this.mSetting = Setting;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property callbacks now; the view itself changes only in the later
        // pass.
        notifyPropertyChanged(8);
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
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter that runs during this pass
        // sets a fresh bit and gets its own rebind, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvolix.toolbox.constant.SettingKey setting = mSetting;
        java.lang.String settingName = null;
        java.lang.String value = mValue;

        // 0x5 is setting or full; 0x6 is value or full.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null setting leaves settingName null, which empties the setting field.
                if (setting != null) {
                    // read setting.name
                    settingName = setting.getName();
                }
        }
        // Example: after setValue alone the flags are 0x2, and 0x2 & 0x5 is 0, so the setting
        // field is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSettingText, settingName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // After setSetting alone the flags are 0x1, and 0x1 & 0x6 is 0, so text being typed in
            // the value field is not overwritten.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mValueEditText, value);
        }
    }
    /* flag mapping
        flag 0 (0x1L): setting
        flag 1 (0x2L): value
        flag 2 (0x4L): null
    flag mapping end*/
}
