/*
 * Implements the peripheral info binding. It maps the views of the inflated layout into fields,
 * and when a PeripheralInfo or PeripheralStatus is set it writes their values into text views as
 * strings and shows or hides four LinearLayouts according to the device mode. Setters record what
 * changed as bits under a lock and ask for a rebind. executeBindings later takes and clears those
 * bits and refreshes only the views that depend on the changed variable. Bit 0x1 tracks info, 0x2
 * tracks status, and 0x4 forces both groups at once, which is how invalidateAll and the
 * constructor trigger the first full pass.
 */
package com.ixvolix.toolbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.thetatoolbox.R;
import com.ixvolix.toolbox.module.main.model.PeripheralGroup;

public class FragmentPeripheralInfoBindingImpl extends FragmentPeripheralInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no nested bindings are created.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the id of mEditImageButton to slot 19 of the bindings array so that mapBindings
        // finds it by id. The other slots are filled from the views' binding tags, and slot 0 is
        // used for mRefreshLayout.
        sViewsWithIds.put(R.id.mEditImageButton, 19);
    }
    /**
     * Each mboundViewN holds bindings[N]. These views are private and reachable only from this
     * class.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public FragmentPeripheralInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the bindings array, one more than the highest slot used, which is 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentPeripheralInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked. The two public views come from slots
        // 19 and 0 before the private ones are assigned.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[19]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            );
        // Each setTag(null) clears the binding tag that let mapBindings locate the view, which
        // frees the tag for other uses.
        this.mRefreshLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Attaches this binding to the root view so the library can look it up from that view
        // later.
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x4 and schedules the first pass, so the
        // views show defaults even if no variable is ever set. With both variables null,
        // mboundView1, mboundView2 and mboundView5 show "0" and the four LinearLayouts are GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone already satisfies both the 0x5 and 0x6 checks
                // in executeBindings, so any pending 0x1 or 0x2 bits would add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any setter or invalidateAll call until executeBindings zeroes the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 4 and 9 are the property ids this binding also passes to notifyPropertyChanged for info
        // and status. Any other id returns false, so the caller can tell the layout has no such
        // variable. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (4 == variableId) {
            setInfo((com.ixvolix.toolbox.module.main.model.PeripheralInfo) variable);
        }
        else if (9 == variableId) {
            setStatus((com.ixvolix.toolbox.module.main.model.PeripheralStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable com.ixvolix.toolbox.module.main.model.PeripheralInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs callbacks registered on this binding for property 4. requestRebind then only
        // schedules executeBindings, so the views change later rather than inside this call.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setStatus(@Nullable com.ixvolix.toolbox.module.main.model.PeripheralStatus Status) {
        this.mStatus = Status;
        synchronized(this) {
            // Bit 0x2 is picked up by the 0x6 mask, so a status change refreshes only mboundView1
            // and mboundView2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing can trigger a change here and every call
        // returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the same lock the setters use means a setter that
        // runs during this pass sets a fresh bit and gets its own rebind, instead of being cleared
        // unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxInfoProductId = 0;
        boolean infoModeToUpperCaseStartsWithPeripheralGroupGUId = false;
        java.lang.String infoMac = null;
        java.lang.String infoMode = null;
        int androidxDatabindingViewDataBindingSafeUnboxStatusBatteryVoltage = 0;
        java.lang.String integerToStringStatusBatteryVoltage = null;
        int androidxDatabindingViewDataBindingSafeUnboxStatusSignalLevel = 0;
        java.lang.String integerToStringStatusSignalLevel = null;
        java.lang.String infoModeToUpperCase = null;
        java.lang.String infoSoftwareVersion = null;
        // info and status are read once into locals, so the whole pass works on one object each
        // even if a setter replaces mInfo or mStatus meanwhile.
        com.ixvolix.toolbox.module.main.model.PeripheralInfo info = mInfo;
        int infoModeToUpperCaseStartsWithPeripheralGroupGUIdViewVISIBLEViewGONE = 0;
        java.lang.String infoBleMac = null;
        java.lang.String infoName = null;
        java.lang.String integerToStringInfoProductId = null;
        java.lang.String infoIp = null;
        com.ixvolix.toolbox.module.main.model.PeripheralStatus status = mStatus;
        java.lang.String infoBuildTime = null;
        java.lang.String infoManufactureName = null;
        java.lang.String infoSubnetMask = null;
        java.lang.String infoBleAdvMark = null;
        java.lang.String infoGateway = null;

        // Runs when info changed (0x1) or on a full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null info, every string stays null and the product id stays 0, so
                // mboundView5 later shows "0".
                if (info != null) {
                    // read info.mac
                    infoMac = info.getMac();
                    // read info.mode
                    infoMode = info.getMode();
                    // read info.software_version
                    infoSoftwareVersion = info.getSoftwareVersion();
                    // read info.ip
                    infoIp = info.getIp();
                    // read info.build_time
                    infoBuildTime = info.getBuildTime();
                    // read info.manufacture_name
                    infoManufactureName = info.getManufactureName();
                    // read info.name
                    infoName = info.getName();
                    // read info.ble_mac
                    infoBleMac = info.getBleMac();
                    // read info.product_id
                    androidxDatabindingViewDataBindingSafeUnboxInfoProductId = info.getProductId();
                    // read info.subnet_mask
                    infoSubnetMask = info.getSubnetMask();
                    // read info.ble_adv_mark
                    infoBleAdvMark = info.getBleAdvMark();
                    // read info.gateway
                    infoGateway = info.getGateway();
                }


                // Upper-casing lets the prefix test below match the mode regardless of the letter
                // case it arrives in.
                if (infoMode != null) {
                    // read info.mode.toUpperCase()
                    infoModeToUpperCase = infoMode.toUpperCase();
                }
            // read Integer.toString(info.product_id)
            integerToStringInfoProductId = java.lang.Integer.toString(androidxDatabindingViewDataBindingSafeUnboxInfoProductId);


            // Stays false when info or its mode is null, so a missing mode hides the layouts
            // instead of throwing. Otherwise it is true only if the upper-cased mode begins with
            // the id of PeripheralGroup.GU.
            if (infoModeToUpperCase != null) {
                // read info.mode.toUpperCase().startsWith(PeripheralGroup.GU.getId())
                infoModeToUpperCaseStartsWithPeripheralGroupGUId = infoModeToUpperCase.startsWith(PeripheralGroup.GU.getId());
            }
            // Records in the local flags which branch of the visibility choice was taken, 0x10 for
            // VISIBLE and 0x8 for GONE, as in the flag mapping at the end of the class.
            if((dirtyFlags & 0x5L) != 0) {
                if(infoModeToUpperCaseStartsWithPeripheralGroupGUId) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read info.mode.toUpperCase().startsWith(PeripheralGroup.GU.getId()) ? View.VISIBLE : View.GONE
                infoModeToUpperCaseStartsWithPeripheralGroupGUIdViewVISIBLEViewGONE = ((infoModeToUpperCaseStartsWithPeripheralGroupGUId) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs when status changed (0x2) or on a full refresh (0x4). A null status leaves battery
        // voltage and signal level at 0, so both views show "0".
        if ((dirtyFlags & 0x6L) != 0) {



                if (status != null) {
                    // read status.battery_voltage
                    androidxDatabindingViewDataBindingSafeUnboxStatusBatteryVoltage = status.getBatteryVoltage();
                    // read status.signal_level
                    androidxDatabindingViewDataBindingSafeUnboxStatusSignalLevel = status.getSignalLevel();
                }


                // read Integer.toString(status.battery_voltage)
                integerToStringStatusBatteryVoltage = java.lang.Integer.toString(androidxDatabindingViewDataBindingSafeUnboxStatusBatteryVoltage);
                // read Integer.toString(status.signal_level)
                integerToStringStatusSignalLevel = java.lang.Integer.toString(androidxDatabindingViewDataBindingSafeUnboxStatusSignalLevel);
        }
        // Views are written only after all values are computed, and each group is guarded by the
        // same mask used to compute it. For example, a status-only change (flags 0x2) fails the
        // 0x5 check, so every info view keeps its text.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, integerToStringStatusBatteryVoltage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, integerToStringStatusSignalLevel);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, infoBleMac);
            // The same visibility value goes to all four LinearLayouts, mboundView11, 13, 15 and
            // 17, so they always show or hide together.
            this.mboundView11.setVisibility(infoModeToUpperCaseStartsWithPeripheralGroupGUIdViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, infoIp);
            this.mboundView13.setVisibility(infoModeToUpperCaseStartsWithPeripheralGroupGUIdViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, infoSubnetMask);
            this.mboundView15.setVisibility(infoModeToUpperCaseStartsWithPeripheralGroupGUIdViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, infoGateway);
            this.mboundView17.setVisibility(infoModeToUpperCaseStartsWithPeripheralGroupGUIdViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, infoMac);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, infoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, infoMode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, integerToStringInfoProductId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, infoSoftwareVersion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, infoBuildTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, infoManufactureName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, infoBleAdvMark);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): status
        flag 2 (0x4L): null
        flag 3 (0x8L): info.mode.toUpperCase().startsWith(PeripheralGroup.GU.getId()) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): info.mode.toUpperCase().startsWith(PeripheralGroup.GU.getId()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
