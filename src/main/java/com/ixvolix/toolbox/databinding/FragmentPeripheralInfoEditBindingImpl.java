/*
 * Keeps the name and advertising-mark text fields in step with the two ObservableField<String>
 * members of a PeripheralInfoEdit, in both directions. Setters and field callbacks only set bits
 * in mDirtyFlags and ask for a rebind. Later, executeBindings takes and clears those bits under
 * the object lock, re-reads only the affected values, moves its observer registrations to the
 * current fields and pushes the text into the views. Typing goes the other way through two
 * InverseBindingListeners, which write the view text into the current info's fields; that sets the
 * field's dirty bit and leads back to executeBindings.
 */
package com.ixvolix.toolbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.toolbox.R;

/**
 * Binds a PeripheralInfoEdit to the name and advertising-mark fields in both directions.
 */
public class FragmentPeripheralInfoEditBindingImpl extends FragmentPeripheralInfoEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no expression are reached by id; slots 3 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nameInputLayout, 3);
        sViewsWithIds.put(R.id.advMarkInputLayout, 4);
        sViewsWithIds.put(R.id.mSaveButton, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPeripheralInfoEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: 0 is the root, 1 the name field, 2 the mark field, 3 to 5 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPeripheralInfoEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local observable fields: info.name (0) and info.bleAdvMark (1).
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        // The tags that mapBindings used to find these views are cleared now that the references
        // are held.
        this.mAdvMarkEditText.setTag(null);
        this.mNameEditText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the root as owned by this binding, which lets DataBindingUtil.getBinding find the
        // binding from the root view.
        setRootTag(root);
        // The first full pass is the only thing that sets 0x8, so without this call the text
        // watchers would never be attached and typing would not reach info.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both field masks, so both values are re-read and the listeners
                // are attached.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value; there are no
            // included bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare; a non-PeripheralInfoEdit object for
        // id 4 fails the cast with ClassCastException.
        boolean variableSet = true;
        // 4 is the id of the info variable. Other ids are refused.
        if (4 == variableId) {
            setInfo((com.ixvolix.toolbox.module.main.model.databinding.PeripheralInfoEdit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable com.ixvolix.toolbox.module.main.model.databinding.PeripheralInfoEdit Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Only 0x4 is added. Because 0xd and 0xe both cover it, the next pass re-reads both
            // fields and moves both registrations to the new info, but leaves the watchers alone.
            // Example: dirty 0x0 becomes 0x4, and both 0x4 & 0xd and 0x4 & 0xe are non-zero.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls in a row collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for
        // info.name, 1 for info.bleAdvMark.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeInfoBleAdvMark((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoName(androidx.databinding.ObservableField<java.lang.String> InfoName, int fieldId) {
        // Field id 0 is the whole-object change that ObservableField.set reports; any other id is
        // ignored, and false is returned so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoBleAdvMark(androidx.databinding.ObservableField<java.lang.String> InfoBleAdvMark, int fieldId) {
        // Same rule as for the name, but it sets 0x2, so only the mark text is re-read on the next
        // pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change that arrives during the
        // pass sets new bits and brings another rebind, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mInfo is read once into a local so both halves of the pass use the same object.
        com.ixvolix.toolbox.module.main.model.databinding.PeripheralInfoEdit info = mInfo;
        androidx.databinding.ObservableField<java.lang.String> infoName = null;
        java.lang.String infoNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> infoBleAdvMark = null;
        java.lang.String infoBleAdvMarkGet = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is name, info or full.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (info != null) {
                        // read info.name
                        infoName = info.getName();
                    }
                    // Moves the slot-0 observer from the previous field to this one; a null field
                    // only removes the old observer, so a detached field no longer causes rebinds.
                    updateRegistration(0, infoName);
                    if (infoName != null) {
                        // read info.name.get()
                        infoNameGet = infoName.get();
                    }
            }
            // 0xe is bleAdvMark, info or full.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (info != null) {
                        // read info.bleAdvMark
                        infoBleAdvMark = info.getBleAdvMark();
                    }
                    // Slot 1 follows the same rule as slot 0, for the mark field.
                    updateRegistration(1, infoBleAdvMark);
                    if (infoBleAdvMark != null) {
                        // read info.bleAdvMark.get()
                        infoBleAdvMarkGet = infoBleAdvMark.get();
                    }
            }
        }
        // Example: typing in the name field sets info.name, which sets 0x1; 0x1 & 0xd is non-zero,
        // so the name is pushed, and 0x1 & 0xe is 0, so the mark field is left alone. A null info
        // or field pushes null, which empties the view. TextViewBindingAdapter.setText leaves the
        // view as it is when the text already matches, which ends the write-back round trip.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNameEditText, infoNameGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mAdvMarkEditText, infoBleAdvMarkGet);
        }
        // Listeners are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            // The null before, on and after callbacks mean each watcher only calls the inverse
            // listener below.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mAdvMarkEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mAdvMarkEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mNameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mNameEditTextandroidTextAttrChanged);
        }
    }
    /**
     * Writes the mark text back into info.bleAdvMark. Nothing is written when info or the field is
     * null.
     */
    private androidx.databinding.InverseBindingListener mAdvMarkEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.bleAdvMark.get()
            //         is info.bleAdvMark.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mAdvMarkEditText);
            // mInfo is read when the user types, not taken from the last pass, so the text goes to
            // whichever info is current.
            com.ixvolix.toolbox.module.main.model.databinding.PeripheralInfoEdit info = mInfo;
            if (info != null) {
                androidx.databinding.ObservableField<java.lang.String> infoBleAdvMark = info.getBleAdvMark();
                if (infoBleAdvMark != null) {
                    // Setting the field triggers onChangeInfoBleAdvMark, so a rebind follows and
                    // sends the same text back to the view, where setText finds it unchanged.
                    infoBleAdvMark.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Writes the name text back into info.name. Nothing is written when info or the field is null.
     */
    private androidx.databinding.InverseBindingListener mNameEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.name.get()
            //         is info.name.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mNameEditText);
            com.ixvolix.toolbox.module.main.model.databinding.PeripheralInfoEdit info = mInfo;
            if (info != null) {
                androidx.databinding.ObservableField<java.lang.String> infoName = info.getName();
                if (infoName != null) {
                    // Like the mark listener, this set marks 0x1 through onChangeInfoName and
                    // leads to one more pass.
                    infoName.set(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info.name
        flag 1 (0x2L): info.bleAdvMark
        flag 2 (0x4L): info
        flag 3 (0x8L): null
    flag mapping end*/
}
