/*
 * Fills a firmware row. The name text view gets Firmware.getName, and the version view gets major,
 * minor and revision joined with dots. The constructor locates the card and the two text views,
 * then calls invalidateAll, so the first pass writes both texts. setFirmware, or setVariable with
 * id 2, stores the object, sets dirty bit 0x1 and requests a rebind. executeBindings takes and
 * clears the bits under the lock, reads the object and writes both views. Fields inside Firmware
 * are not observed, so edits to the same object appear only after setFirmware or invalidateAll.
 */
package com.ixvolix.toolbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemFirmwareBindingImpl extends ItemFirmwareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mCardView;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemFirmwareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the card, 1 the name view and 2 the version view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFirmwareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mNameTextView.setTag(null);
        this.mVersionTextView.setTag(null);
        this.mCardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mCardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR; 0x2 alone is enough for executeBindings
                // to refresh both views.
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
        // Only id 2 is accepted. A non-Firmware object under that id throws ClassCastException,
        // and any other id returns false.
        if (2 == variableId) {
            setFirmware((com.ixvolix.toolbox.module.main.model.Firmware) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFirmware(@Nullable com.ixvolix.toolbox.module.main.model.Firmware Firmware) {
        this.mFirmware = Firmware;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // The rebind is only scheduled here, not run, so several setter calls in a row can lead to
        // a single pass.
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
            // The flags are snapshotted and reset inside the lock; a setter that races with this
            // pass leaves a new bit and a new rebind request.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String firmwareName = null;
        com.ixvolix.toolbox.module.main.model.Firmware firmware = mFirmware;
        java.lang.String firmwareVersion = null;
        int firmwareMinor = 0;
        int firmwareRevision = 0;
        int firmwareMajor = 0;

        // Either bit triggers the reads and the format. For example, major 2, minor 10 and
        // revision 3 give the version "2.10.3".
        if ((dirtyFlags & 0x3L) != 0) {


                // A null Firmware leaves the name null and all three numbers at 0, so the version
                // shows "0.0.0".
                if (firmware != null) {
                    // read firmware.name
                    firmwareName = firmware.getName();
                    // read firmware.minor
                    firmwareMinor = firmware.getMinor();
                    // read firmware.revision
                    firmwareRevision = firmware.getRevision();
                    // read firmware.major
                    firmwareMajor = firmware.getMajor();
                }


                // read String.format("%d.%d.%d", firmware.major, firmware.minor, firmware.revision)
                firmwareVersion = String.format("%d.%d.%d",
                        Integer.valueOf(firmwareMajor), Integer.valueOf(firmwareMinor), Integer.valueOf(firmwareRevision));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both texts are set together; the name can be null, but the formatted version never
            // is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNameTextView, firmwareName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mVersionTextView, firmwareVersion);
        }
    }
    /* flag mapping
        flag 0 (0x1L): firmware
        flag 1 (0x2L): null
    flag mapping end*/
}
