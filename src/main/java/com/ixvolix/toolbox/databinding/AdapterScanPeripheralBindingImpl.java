/*
 * Concrete binding for one scanned peripheral row. The constructor maps six views. executeBindings
 * copies the peripheral's name, address and RSSI into text views and switches views by the
 * connected flag. When connected, the RSSI text and the unit label are hidden and a connected
 * label is shown; when not connected, the reverse happens and the label text is empty.
 * setPeripheral and invalidateAll only set dirty bits and request a rebind, and executeBindings
 * consumes those bits under a lock on the binding.
 */
package com.ixvolix.toolbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.toolbox.BR;
import com.ixvolix.toolbox.R;

public class AdapterScanPeripheralBindingImpl extends AdapterScanPeripheralBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every referenced view has a binding expression, so mapBindings needs no extra id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;

    public AdapterScanPeripheralBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: 0 the card root, 1 the name, 2 the address, 3 the RSSI
        // text, 4 the unit label and 5 the connected label, as the constructor and executeBindings
        // use them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdapterScanPeripheralBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Clearing the tags on the bound views removes the markers that mapBindings used to find
        // them.
        this.tvPeripheralName.setTag(null);
        this.tvUnitSignalStrength.setTag(null);
        setRootTag(root);
        // Requests a full first pass, so every view shows the peripheral's values, or the defaults
        // while none is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full rebind and bit 0x1 is set by setPeripheral;
                // executeBindings acts on either through mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means some bound view still needs updating.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than peripheral is rejected with false, and this binding is left unchanged.
        if (BR.peripheral == variableId) {
            setPeripheral((com.ixvolix.common.ble.model.Peripheral) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPeripheral(@Nullable com.ixvolix.common.ble.model.Peripheral Peripheral) {
        // A null peripheral is accepted: executeBindings then shows a null name and address and an
        // RSSI text of "0", and treats the device as not connected.
        this.mPeripheral = Peripheral;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The property change is announced before the rebind is scheduled; the views change only
        // when executeBindings runs.
        notifyPropertyChanged(BR.peripheral);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and zeroed together, so a setPeripheral that races with this pass sets
        // a new bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfPeripheralRssi = null;
        int peripheralIsConnectedViewGONEViewVISIBLE = 0;
        java.lang.String peripheralAddress = null;
        int peripheralRssi = 0;
        java.lang.String peripheralName = null;
        boolean peripheralIsConnected = false;
        int peripheralIsConnectedViewVISIBLEViewGONE = 0;
        java.lang.String peripheralIsConnectedMboundView5AndroidStringConnectedJavaLangString = null;
        com.ixvolix.common.ble.model.Peripheral peripheral = mPeripheral;

        // Everything below depends on the peripheral, so it runs for either the peripheral bit or
        // the invalidate bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // Without a peripheral, the locals keep their defaults: null strings, RSSI 0 and
                // not connected.
                if (peripheral != null) {
                    // read peripheral.address
                    peripheralAddress = peripheral.getAddress();
                    // read peripheral.rssi
                    peripheralRssi = peripheral.getRssi();
                    // read peripheral.name
                    peripheralName = peripheral.getName();
                    // read peripheral.isConnected
                    peripheralIsConnected = peripheral.isConnected();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(peripheralIsConnected) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read String.valueOf(peripheral.rssi)
                stringValueOfPeripheralRssi = java.lang.String.valueOf(peripheralRssi);


                // read peripheral.isConnected ? View.GONE : View.VISIBLE
                peripheralIsConnectedViewGONEViewVISIBLE = ((peripheralIsConnected) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // read peripheral.isConnected ? View.VISIBLE : View.GONE
                peripheralIsConnectedViewVISIBLEViewGONE = ((peripheralIsConnected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read peripheral.isConnected ? context.connected : ""
                peripheralIsConnectedMboundView5AndroidStringConnectedJavaLangString = ((peripheralIsConnected) ? mboundView5.getResources().getString(R.string.connected) : "");
        }
        // Example: a connected peripheral with RSSI -60 hides the "-60" text and the unit label
        // and shows the connected string. A disconnected one shows "-60" and the unit label and
        // hides the label, whose text is set to an empty string.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, peripheralAddress);
            this.mboundView3.setVisibility(peripheralIsConnectedViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringValueOfPeripheralRssi);
            this.mboundView5.setVisibility(peripheralIsConnectedViewVISIBLEViewGONE);
            // The connected text is read from R.string.connected through mboundView5's resources,
            // so it follows the current configuration.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, peripheralIsConnectedMboundView5AndroidStringConnectedJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPeripheralName, peripheralName);
            this.tvUnitSignalStrength.setVisibility(peripheralIsConnectedViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
