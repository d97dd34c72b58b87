/*
 * Binds a PeripheralStatus and a PeripheralInfo to the text views and row layouts of a peripheral
 * details screen. setStatus and setInfo store the object, set a bit in mDirtyFlags, notify
 * property listeners and request a rebind. executeBindings later takes and clears those bits,
 * reads the getters of whichever object changed, and writes text and row visibility. Row
 * visibility depends on whether the upper-cased mode string starts with any of several
 * PeripheralGroup ids, tested as short-circuit "or" chains. mDirtyFlags is shared between the
 * setters and executeBindings and is only read or written while holding the instance lock.
 */
package com.ixvolix.toolbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvolix.toolbox.R;
import com.ixvolix.toolbox.module.main.model.PeripheralGroup;

/**
 * Status drives only the battery voltage and signal level texts; Info drives every other text and
 * the visibility of the four LinearLayout rows.
 */
public class FragmentBlankInfoBindingImpl extends FragmentBlankInfoBinding {

    /**
     * Null because no other layouts are included into this one.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the views with ids but no bound expression their fixed slots 19 to 22 in the 23-entry
     * bindings array; slots 0 to 18 are the bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.deviceName, 19);
        sViewsWithIds.put(R.id.manufactureName, 20);
        sViewsWithIds.put(R.id.advMark, 21);
        sViewsWithIds.put(R.id.mac_item, 22);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Row shown or hidden by ipRowVisibility.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Together with mboundView15 and mboundView17, this row is shown or hidden by
     * networkRowVisibility.
     */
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
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the view tree under root and fills a 23-slot array, which the private
     * constructor then unpacks by index.
     */
    public FragmentBlankInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * The superclass receives the named views by slot: 0 is the SmartRefreshLayout root, 8 the MAC
     * text, and 19 to 22 the cards listed in sViewsWithIds.
     */
    private FragmentBlankInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[21]
            , (com.google.android.material.card.MaterialCardView) bindings[19]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[20]
            );
        // Tags are cleared once each view has been picked up, so no view keeps its binding marker.
        this.mRefreshLayout.setTag(null);
        this.macName.setTag(null);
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
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // setRootTag associates root with this binding; invalidateAll then forces the first pass
        // to fill every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is included in both the 0x5 and 0x6 masks, so one invalidate re-runs
                // both the Status and Info sections. Assigning rather than OR-ing drops nothing,
                // since 0x4 already covers bits 0x1 and 0x2.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, meaning a setter or invalidateAll has run since the last
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 9 or 4, so the caller can tell that the variable does
     * not belong to this layout. A value of the wrong type makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9: Status, 4: Info
        if (9 == variableId) {
            setStatus((com.ixvolix.toolbox.module.main.model.PeripheralStatus) variable);
        }
        else if (4 == variableId) {
            setInfo((com.ixvolix.toolbox.module.main.model.PeripheralInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable com.ixvolix.toolbox.module.main.model.PeripheralStatus Status) {
        // The field is written outside the lock, but executeBindings reads it only after taking
        // the bits under that same lock.
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners that variable 9 changed; requestRebind then schedules executeBindings
        // rather than binding immediately.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setInfo(@Nullable com.ixvolix.toolbox.module.main.model.PeripheralInfo Info) {
        // Same pattern as setStatus, with bit 0x2 and property id 4.
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Nothing here watches properties inside Status or Info, so changes made to those objects
     * after they are set are not shown until a setter or invalidateAll is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and reset together under the lock. A setter that runs during binding
        // therefore sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvolix.toolbox.module.main.model.PeripheralStatus Status = mStatus;
        com.ixvolix.toolbox.module.main.model.PeripheralInfo Info = mInfo;
        // These defaults survive when Status is null, so both status texts then read "0".
        int statusBatteryVoltage = 0;
        int statusSignalLevel = 0;
        String StatusBatteryVoltageToString = null;
        String StatusSignalLevelToString = null;
        String InfoSoftwareVersion = null;
        String infoIp = null;
        String infoName = null;
        int infoProductId = 0;
        String InfoProductIdToString = null;
        String infoBleAdvMark = null;
        String infoGateway = null;
        String infoMac = null;
        String infoMode = null;
        String infoModeUpper = null;
        String infoBuildTime = null;
        String infoManufactureName = null;
        String infoBleMac = null;
        String infoSubnetMask = null;
        boolean modeStartsWithGu = false;
        boolean modeStartsWithGu100Wb = false;
        boolean modeStartsWithGu100Eb = false;
        boolean modeStartsWithGu100P = false;
        boolean modeStartsWithGu100S = false;
        boolean modeStartsWithGu100Ebs = false;
        boolean modeStartsWithDs = false;
        boolean modeStartsWithGateway = false;
        boolean modeStartsWithGateway1 = false;
        boolean guDs = false;
        boolean guDsGateway = false;
        boolean wbEb = false;
        boolean wbEbP = false;
        boolean wbEbPS = false;
        boolean wbEbPSEbs = false;
        boolean wbEbPSEbsDs = false;
        boolean wbEbPSEbsDsGateway = false;
        int ipRowVisibility = 0;
        int networkRowVisibility = 0;
        // Each group prefix is only checked when the preceding "or" terms are false;
        // the extra dirty bits record which branch of each "or" chain is needed.
        if ((dirtyFlags & 0x5L) != 0) {
                if (Status != null) {
                    // read Status.batteryVoltage
                    statusBatteryVoltage = Status.getBatteryVoltage();
                    // read Status.signalLevel
                    statusSignalLevel = Status.getSignalLevel();
                }
                StatusBatteryVoltageToString = java.lang.Integer.toString(statusBatteryVoltage);
                StatusSignalLevelToString = java.lang.Integer.toString(statusSignalLevel);
        }
        // Runs when Info changed or on invalidate-all.
        if ((dirtyFlags & 0x6L) != 0) {
                String guId = PeripheralGroup.GU.getId();
                String gu100WbId = PeripheralGroup.GU100WB.getId();
                // With a null Info every string stays null, the product id text becomes "0", no
                // prefix matches, and both visibilities resolve to GONE.
                if (Info != null) {
                    // read Info.softwareVersion
                    InfoSoftwareVersion = Info.getSoftwareVersion();
                    // read Info.ip
                    infoIp = Info.getIp();
                    // read Info.name
                    infoName = Info.getName();
                    // read Info.productId
                    infoProductId = Info.getProductId();
                    // read Info.bleAdvMark
                    infoBleAdvMark = Info.getBleAdvMark();
                    // read Info.gateway
                    infoGateway = Info.getGateway();
                    // read Info.mac
                    infoMac = Info.getMac();
                    // read Info.mode
                    infoMode = Info.getMode();
                    // read Info.buildTime
                    infoBuildTime = Info.getBuildTime();
                    // read Info.manufactureName
                    infoManufactureName = Info.getManufactureName();
                    // read Info.bleMac
                    infoBleMac = Info.getBleMac();
                    // read Info.subnetMask
                    infoSubnetMask = Info.getSubnetMask();
                }
            // read (Integer.toString(Info.productId))
            InfoProductIdToString = java.lang.Integer.toString((infoProductId));
                // Only the mode is upper-cased; startsWith is case-sensitive, so a group id
                // matches only if getId returns it in upper case.
                if (infoMode != null) {
                    // read Info.mode.toUpperCase()
                    infoModeUpper = infoMode.toUpperCase();
                }
                if (infoModeUpper != null) {
                    modeStartsWithGu = infoModeUpper.startsWith(guId);
                    modeStartsWithGu100Wb = infoModeUpper.startsWith(gu100WbId);
                }
            // Local branch bits such as 0x2000000 are added to the local copy only, never to
            // mDirtyFlags. 0x2000000 means the GU test failed, and only then is the DS test at the
            // 0x2000000 block run.
            if((dirtyFlags & 0x6L) != 0) {
                if(modeStartsWithGu) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(modeStartsWithGu100Wb) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // GU100EB is tested only when GU100WB did not match (bit 0x200).
        if ((dirtyFlags & 0x200L) != 0) {
                String gu100EbId = PeripheralGroup.GU100EB.getId();
                if (infoModeUpper != null) {
                    modeStartsWithGu100Eb = infoModeUpper.startsWith(gu100EbId);
                }
        }
        if ((dirtyFlags & 0x2000000L) != 0) {
                String dsId = PeripheralGroup.DS.getId();
                if (infoModeUpper != null) {
                    modeStartsWithDs = infoModeUpper.startsWith(dsId);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // First links of the two chains: wbEb feeds the network-row chain and guDs feeds the
            // IP-row chain.
            wbEb = modeStartsWithGu100Wb ? true : modeStartsWithGu100Eb;
            guDs = modeStartsWithGu ? true : modeStartsWithDs;
            if((dirtyFlags & 0x6L) != 0) {
                if(wbEb) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(guDs) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Gateway is tested for the IP chain only when neither GU nor DS matched (bit 0x20).
        if ((dirtyFlags & 0x20L) != 0) {
                String gatewayId = PeripheralGroup.Gateway.getId();
                if (infoModeUpper != null) {
                    modeStartsWithGateway = infoModeUpper.startsWith(gatewayId);
                }
        }
        // GU100P is tested only when neither GU100WB nor GU100EB matched (bit 0x2000).
        if ((dirtyFlags & 0x2000L) != 0) {
                String gu100PId = PeripheralGroup.GU100P.getId();
                if (infoModeUpper != null) {
                    modeStartsWithGu100P = infoModeUpper.startsWith(gu100PId);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if(guDs) {
                guDsGateway = true;
            }
            else {
                guDsGateway = modeStartsWithGateway;
            }
            if(wbEb) {
                wbEbP = true;
            }
            else {
                wbEbP = modeStartsWithGu100P;
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(guDsGateway) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(wbEbP) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
        }
        // GU100S is tested only when wbEbP is false (bit 0x200000).
        if ((dirtyFlags & 0x200000L) != 0) {
                String gu100SId = PeripheralGroup.GU100S.getId();
                if (infoModeUpper != null) {
                    modeStartsWithGu100S = infoModeUpper.startsWith(gu100SId);
                }
        }
        // Gateway1 is the last IP-chain test and runs only when guDsGateway is false (bit
        // 0x80000).
        if ((dirtyFlags & 0x80000L) != 0) {
                String gateway1Id = PeripheralGroup.Gateway1.getId();
                if (infoModeUpper != null) {
                    modeStartsWithGateway1 = infoModeUpper.startsWith(gateway1Id);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // IP row trace: if the mode starts with the GU id, bit 0x4000000 is set and DS is
            // skipped. guDs, guDsGateway and this value are then all true without any further
            // startsWith call, and the row becomes VISIBLE.
            boolean guDsGatewayGateway1 = guDsGateway ? true : modeStartsWithGateway1;
            wbEbPS = wbEbP ? true : modeStartsWithGu100S;
            if((dirtyFlags & 0x6L) != 0) {
                if(guDsGatewayGateway1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(wbEbPS) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if(guDsGatewayGateway1) {
                ipRowVisibility = View.VISIBLE;
            }
            else {
                ipRowVisibility = View.GONE;
            }
        }
        // GU100EBS is tested only when none of GU100WB, GU100EB, GU100P or GU100S matched (bit
        // 0x800000).
        if ((dirtyFlags & 0x800000L) != 0) {
                String gu100EbsId = PeripheralGroup.GU100EBS.getId();
                if (infoModeUpper != null) {
                    modeStartsWithGu100Ebs = infoModeUpper.startsWith(gu100EbsId);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            wbEbPSEbs = wbEbPS ? true : modeStartsWithGu100Ebs;
            if((dirtyFlags & 0x6L) != 0) {
                if(wbEbPSEbs) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // DS is tested again here for the network chain, under bit 0x80. Inputs are unchanged, so
        // it gives the same result as the IP-chain test.
        if ((dirtyFlags & 0x80L) != 0) {
                String dsId = PeripheralGroup.DS.getId();
                if (infoModeUpper != null) {
                    modeStartsWithDs = infoModeUpper.startsWith(dsId);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            wbEbPSEbsDs = wbEbPSEbs ? true : modeStartsWithDs;
            if((dirtyFlags & 0x6L) != 0) {
                if(wbEbPSEbsDs) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // Gateway is likewise re-tested for the network chain, only when every earlier network
        // test failed (bit 0x800).
        if ((dirtyFlags & 0x800L) != 0) {
                String gatewayId = PeripheralGroup.Gateway.getId();
                if (infoModeUpper != null) {
                    modeStartsWithGateway = infoModeUpper.startsWith(gatewayId);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            wbEbPSEbsDsGateway = wbEbPSEbsDs ? true : modeStartsWithGateway;
            if((dirtyFlags & 0x6L) != 0) {
                if(wbEbPSEbsDsGateway) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        if ((dirtyFlags & 0x8000L) != 0) {
                String gateway1Id = PeripheralGroup.Gateway1.getId();
                if (infoModeUpper != null) {
                    modeStartsWithGateway1 = infoModeUpper.startsWith(gateway1Id);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The network rows are visible if the mode starts with any of the GU100WB, GU100EB,
            // GU100P, GU100S, GU100EBS, DS, Gateway or Gateway1 ids. A mode matching only the GU
            // id shows the IP row but hides the network rows.
            boolean wbEbPSEbsDsGatewayGateway1 = wbEbPSEbsDsGateway ? true : modeStartsWithGateway1;
            if((dirtyFlags & 0x6L) != 0) {
                if(wbEbPSEbsDsGatewayGateway1) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if(wbEbPSEbsDsGatewayGateway1) {
                networkRowVisibility = View.VISIBLE;
            }
            else {
                networkRowVisibility = View.GONE;
            }
        }
        // All Info-derived values are applied together. The three rows 13, 15 and 17 always share
        // one visibility, while row 11 follows the IP chain.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.macName, infoBleMac);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, infoName);
            this.mboundView11.setVisibility(ipRowVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, infoIp);
            this.mboundView13.setVisibility(networkRowVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, infoSubnetMask);
            this.mboundView15.setVisibility(networkRowVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, infoGateway);
            this.mboundView17.setVisibility(networkRowVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, infoMac);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, infoMode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, InfoProductIdToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, InfoSoftwareVersion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, infoBuildTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, infoManufactureName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, infoBleAdvMark);
        }
        // Status texts are applied only under Status or invalidate-all bits, so a setInfo alone
        // leaves them untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, StatusSignalLevelToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, StatusBatteryVoltageToString);
        }
    }

    // dirty flag
    // flag 0 (0x1L): Status, flag 1 (0x2L): Info, flag 2 (0x4L): invalidate all
    private  long mDirtyFlags = -1L;
}
