/*
 * Concrete binding for one peripheral signal row. The constructor maps the layout's seven views
 * into an array and requests a full first pass. setPeripheral and invalidateAll only set bits in a
 * dirty mask and request a rebind. The views change later, when executeBindings runs: it writes
 * the item's MAC into tvPeripheralMac and shows or hides the current-signal views depending on
 * whether the item has any signals. The mask is shared state, guarded by synchronizing on the
 * binding.
 */
package com.ixvolix.toolbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.toolbox.BR;
import com.ixvolix.toolbox.R;

public class AdapterPeripheralSignalBindingImpl extends AdapterPeripheralSignalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no binding expression, and mapBindings places them at the given
        // array slots: the max signal view at 5 and the min signal view at 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mMaxSignal, 5);
        sViewsWithIds.put(R.id.mMinSignal, 6);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public AdapterPeripheralSignalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills seven slots, one for each view the
        // binding references, indexed as the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AdapterPeripheralSignalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags removes the markers that mapBindings read to find these views.
        this.mCurrentSignal.setTag(null);
        this.mCurrentTime.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvPeripheralMac.setTag(null);
        // Stores this binding on the root view, so a later bind() finds it instead of creating
        // another one.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit, and bit 0x1 is set by setPeripheral;
                // executeBindings acts on either one through mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the peripheral id is accepted; any other id returns false, telling the caller that
        // this layout has no such variable.
        if (BR.peripheral == variableId) {
            setPeripheral((com.ixvolix.toolbox.module.main.model.PeripheralSignalItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPeripheral(@Nullable com.ixvolix.toolbox.module.main.model.PeripheralSignalItem Peripheral) {
        // A null item is allowed: executeBindings then sets a null MAC and hides the signal views,
        // because the size stays 0.
        this.mPeripheral = Peripheral;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the peripheral property, then schedules a rebind instead of
        // updating the views at once.
        notifyPropertyChanged(BR.peripheral);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout has no observable fields, so a field change never causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and zeroed together under the lock, so a setPeripheral that runs during
        // this pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<java.lang.Integer> peripheralSignals = null;
        int peripheralSignalsSizeInt0ViewVISIBLEViewGONE = 0;
        java.lang.String peripheralMac = null;
        boolean peripheralSignalsSizeInt0 = false;
        com.ixvolix.toolbox.module.main.model.PeripheralSignalItem peripheral = mPeripheral;
        int peripheralSignalsSize = 0;

        // Runs for either the item bit or the invalidate bit; if neither is set, the views are
        // left as they are.
        if ((dirtyFlags & 0x3L) != 0) {



                if (peripheral != null) {
                    // read peripheral.signals
                    peripheralSignals = peripheral.getSignals();
                    // read peripheral.mac
                    peripheralMac = peripheral.getMac();
                }


                // A missing item or a null signal list leaves the size at 0, which hides the
                // signal views.
                if (peripheralSignals != null) {
                    // read peripheral.signals.size
                    peripheralSignalsSize = peripheralSignals.size();
                }


                // read peripheral.signals.size() > 0
                peripheralSignalsSizeInt0 = (peripheralSignalsSize) > (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(peripheralSignalsSizeInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read peripheral.signals.size() > 0 ? View.VISIBLE : View.GONE
                peripheralSignalsSizeInt0ViewVISIBLEViewGONE = ((peripheralSignalsSizeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: an item with three signals gives 3 > 0, so the current signal view, the current
        // time view and the layout in slot 4 become VISIBLE; an empty list makes all three GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mCurrentSignal.setVisibility(peripheralSignalsSizeInt0ViewVISIBLEViewGONE);
            this.mCurrentTime.setVisibility(peripheralSignalsSizeInt0ViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(peripheralSignalsSizeInt0ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPeripheralMac, peripheralMac);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
