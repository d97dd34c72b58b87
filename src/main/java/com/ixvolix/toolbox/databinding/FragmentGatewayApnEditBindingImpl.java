/*
 * Concrete two-way binding for the APN edit form. In the forward direction, setItem or a change in
 * one of the item's ObservableFields sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under the lock, re-reads only the dirty fields,
 * re-registers them as local observables 0 to 3 and writes their text into the edit texts. In the
 * backward direction, the full pass installs four InverseBindingListeners as after-text watchers,
 * and each one copies its edit text into the matching field of the current item.
 */
package com.ixvolix.toolbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.toolbox.R;

/**
 * Binds an ApnEdit item to the four text fields in both directions: dns, addr, name and pass.
 */
public class FragmentGatewayApnEditBindingImpl extends FragmentGatewayApnEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so mapBindings gets no included layouts.
        sIncludes = null;
        // The numbers are slots in the bindings array and must match the casts in the private
        // constructor. For example, 9 is the save button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dnsInputLayout, 5);
        sViewsWithIds.put(R.id.addressInputLayout, 6);
        sViewsWithIds.put(R.id.nameInputLayout, 7);
        sViewsWithIds.put(R.id.passwordInputLayout, 8);
        sViewsWithIds.put(R.id.mSaveButton, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentGatewayApnEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: 0 is the root layout, 1 to 4 are the bound edit texts, and 5 to 9 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentGatewayApnEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of local observable fields, ids 0 to 3: dns, addr, name and pass.
        super(bindingComponent, root, 4
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            );
        // Slots 1 to 4 are not in sViewsWithIds, so mapBindings found these edit texts by the
        // binding tags the layout gave them. The tags are cleared once the views are stored.
        this.mAddressEditText.setTag(null);
        this.mDnsEditText.setTag(null);
        this.mNameEditText.setTag(null);
        this.mPasswordEditText.setTag(null);
        // Slot 0 is the root, which must be a ConstraintLayout or this cast throws
        // ClassCastException.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers ran before this body, including the four listeners and mDirtyFlags.
        // The 0x20 set here therefore replaces the all-ones start value, and the listeners already
        // exist when the first pass installs them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside every mask tested in executeBindings, so every value is re-read
                // and the listeners are attached.
                mDirtyFlags = 0x20L;
        }
        // requestRebind schedules executeBindings for later; executePendingBindings runs it at
        // once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts here, whether it came from a field, the item or a full invalidate.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id of the item variable. Other ids are refused.
        if (6 == variableId) {
            // Anything but an ApnEdit throws ClassCastException. null is accepted: the next pass
            // writes null text into all four fields and unregisters their observables.
            setItem((com.ixvolix.toolbox.module.main.model.databinding.ApnEdit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.ixvolix.toolbox.module.main.model.databinding.ApnEdit Item) {
        // The item is stored before its bit is set, so a pass started by the bit sees the new
        // item.
        this.mItem = Item;
        synchronized(this) {
            // The item itself changed, so every field is re-read.
            mDirtyFlags |= 0x10L;
        }
        // Notifies the property callbacks registered on this binding for id 6.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the local field ids given to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeItemField(fieldId, 0x1L);
            case 1 :
                return onChangeItemField(fieldId, 0x2L);
            // Example: when the name field's ObservableField changes, local id 2 arrives here and
            // flag 0x4 is set. The next pass matches only the 0x34 branch, so only the name text
            // is re-read and rewritten.
            case 2 :
                return onChangeItemField(fieldId, 0x4L);
            case 3 :
                return onChangeItemField(fieldId, 0x8L);
        }
        return false;
    }
    /**
     * Shared by all four fields; flag is the bit of the field whose local id arrived.
     */
    private boolean onChangeItemField(int fieldId, long flag) {
        // ObservableField reports its changes with field id 0.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= flag;
            }
            // Returning true makes the base class request a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock. A change that arrives during this
            // pass therefore sets a new bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mItem is read once, so the whole pass works on one item even if setItem runs meanwhile.
        com.ixvolix.toolbox.module.main.model.databinding.ApnEdit item = mItem;
        // Locals start null. A clean field is neither read nor written, because each setText below
        // tests the same mask as its read.
        androidx.databinding.ObservableField<java.lang.String> itemDns = null;
        java.lang.String itemDnsGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemAddr = null;
        java.lang.String itemAddrGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemName = null;
        java.lang.String itemNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemPass = null;
        java.lang.String itemPassGet = null;

        // 0x3f covers all six bits, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 = full (0x20) | item (0x10) | dns (0x1); the other fields follow with their own
            // bit. updateRegistration runs even with null so a replaced field is dropped.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (item != null) {
                        // read item.dns
                        itemDns = item.getDns();
                    }
                    updateRegistration(0, itemDns);
                    if (itemDns != null) {
                        // read item.dns.get()
                        itemDnsGet = itemDns.get();
                    }
            }
            // Example: after setItem the flags are 0x10, which meets 0x31, 0x32, 0x34 and 0x38 but
            // not 0x20. All four fields are re-read and rewritten, while the text watchers stay as
            // they are.
            if ((dirtyFlags & 0x32L) != 0) {
                    if (item != null) {
                        // read item.addr
                        itemAddr = item.getAddr();
                    }
                    updateRegistration(1, itemAddr);
                    if (itemAddr != null) {
                        // read item.addr.get()
                        itemAddrGet = itemAddr.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (item != null) {
                        // read item.name
                        itemName = item.getName();
                    }
                    updateRegistration(2, itemName);
                    if (itemName != null) {
                        // read item.name.get()
                        itemNameGet = itemName.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (item != null) {
                        // read item.pass
                        itemPass = item.getPass();
                    }
                    updateRegistration(3, itemPass);
                    if (itemPass != null) {
                        // read item.pass.get()
                        itemPassGet = itemPass.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text equals the shown
            // text. The echo of the user's own typing therefore does not reset the cursor or start
            // a loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDnsEditText, itemDnsGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mAddressEditText, itemAddrGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNameEditText, itemNameGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPasswordEditText, itemPassGet);
        }
        // Listeners are attached only on the full pass; they read mItem each time they fire.
        if ((dirtyFlags & 0x20L) != 0) {

            // Only the after-text-changed slot is filled. setTextWatcher removes the watcher it
            // added on the previous full pass, so repeated invalidateAll calls do not stack
            // watchers.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mDnsEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dnsTextChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mAddressEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressTextChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mNameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameTextChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mPasswordEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passTextChanged);
        }
    }
    // Inverse binding listeners: each writes the field text back into its ObservableField. Nothing
    // is written while the item or the field is null.
    private androidx.databinding.InverseBindingListener dnsTextChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.dns.get()
            //         is item.dns.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mDnsEditText);
            com.ixvolix.toolbox.module.main.model.databinding.ApnEdit item = mItem;
            if (item != null) {
                androidx.databinding.ObservableField<java.lang.String> itemDns = item.getDns();
                if (itemDns != null) {
                    // When set notifies, registration 0 of this binding sets flag 0x1 and a rebind
                    // follows. setText then finds the text unchanged and leaves it as it is.
                    itemDns.set(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener addressTextChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.addr.get()
            //         is item.addr.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mAddressEditText);
            com.ixvolix.toolbox.module.main.model.databinding.ApnEdit item = mItem;
            if (item != null) {
                androidx.databinding.ObservableField<java.lang.String> itemAddr = item.getAddr();
                if (itemAddr != null) {
                    // The change comes back through onFieldChange as local id 1 and sets flag 0x2.
                    itemAddr.set(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener nameTextChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.name.get()
            //         is item.name.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mNameEditText);
            com.ixvolix.toolbox.module.main.model.databinding.ApnEdit item = mItem;
            if (item != null) {
                androidx.databinding.ObservableField<java.lang.String> itemName = item.getName();
                if (itemName != null) {
                    // The change comes back through onFieldChange as local id 2 and sets flag 0x4.
                    itemName.set(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener passTextChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.pass.get()
            //         is item.pass.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mPasswordEditText);
            com.ixvolix.toolbox.module.main.model.databinding.ApnEdit item = mItem;
            if (item != null) {
                androidx.databinding.ObservableField<java.lang.String> itemPass = item.getPass();
                if (itemPass != null) {
                    // The change comes back through onFieldChange as local id 3 and sets flag 0x8.
                    itemPass.set(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.dns
        flag 1 (0x2L): item.addr
        flag 2 (0x4L): item.name
        flag 3 (0x8L): item.pass
        flag 4 (0x10L): item
        flag 5 (0x20L): null
    flag mapping end*/
}
