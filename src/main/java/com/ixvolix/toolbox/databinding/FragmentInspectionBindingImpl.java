/*
 * Shows an inspection start/stop control whose icon and label follow a single Boolean variable,
 * isStart. There are no observable fields, so only setIsStart (bit 0x1) and invalidateAll (bit
 * 0x2) mark the binding dirty and request a rebind. executeBindings then picks the stop or start
 * string and drawable and applies them to the button and the label. The tab layout and view pager
 * are only located by id and passed to the base class.
 */
package com.ixvolix.toolbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.thetatoolbox.R;

public class FragmentInspectionBindingImpl extends FragmentInspectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The tab layout and view pager carry no expressions, so they are found by id into slots 3
        // and 4. Slots 0 to 2 are tagged views whose tags the constructor clears.
        sViewsWithIds.put(R.id.mTabLayout, 3);
        sViewsWithIds.put(R.id.mViewPager, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentInspectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root LinearLayout, 1 the image button, 2 the label TextView, 3 the
        // tabs and 4 the pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentInspectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is ever registered for change callbacks, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.mInspectionButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Field initializers set mDirtyFlags to all ones first. invalidateAll narrows it to 0x2,
        // which is enough for the first bind to fill both the icon and the label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the only variable accepted. The value must be a Boolean or null, otherwise the
        // cast throws ClassCastException.
        if (5 == variableId) {
            setIsStart((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the value, sets bit 0x1, tells property listeners that id 5 changed and schedules a
     * rebind. The views update on that pass, not here.
     */
    @Override
    public void setIsStart(@Nullable java.lang.Boolean IsStart) {
        this.mIsStart = IsStart;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isStart = mIsStart;
        android.graphics.drawable.Drawable mInspectionButtonAndroidDrawableIsStartMInspectionButtonAndroidContextGetDrawableR1IdIcStopMInspectionButtonAndroidContextGetDrawableR1IdIcStart = null;
        java.lang.String mboundView2AndroidStringIsStartViewStringInspectionStopViewStringInspectionStart = null;
        boolean isStartBoolean = false;

        // 0x3 is the isStart bit 0x1 plus the full-refresh bit 0x2. safeUnbox turns null into
        // false, so an unset isStart shows inspection_start and ic_start, and only true shows
        // inspection_stop and ic_stop.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read safeUnbox(isStart)
                    isStartBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isStart);
                // Bits 0x4 to 0x20 record the chosen branch in the local copy only, not in
                // mDirtyFlags.
                if((dirtyFlags & 0x3L) != 0) {
                    if(isStartBoolean) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read isStart ? @string/inspection_stop : @string/inspection_start
                    mboundView2AndroidStringIsStartViewStringInspectionStopViewStringInspectionStart = ((isStartBoolean) ? (mboundView2.getResources().getString(com.ixvolix.toolbox.R.string.inspection_stop)) : (mboundView2.getResources().getString(com.ixvolix.toolbox.R.string.inspection_start)));


                    // read isStart ? @drawable/ic_stop : @drawable/ic_start
                    mInspectionButtonAndroidDrawableIsStartMInspectionButtonAndroidContextGetDrawableR1IdIcStopMInspectionButtonAndroidContextGetDrawableR1IdIcStart = ((isStartBoolean) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mInspectionButton.getContext(), com.ixvolix.toolbox.R.drawable.ic_stop)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mInspectionButton.getContext(), com.ixvolix.toolbox.R.drawable.ic_start)));
        }
        // The drawable was loaded through AppCompatResources with the button's context, and the
        // text through the label's resources. Both are applied together whenever either bit is
        // set.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mInspectionButton, mInspectionButtonAndroidDrawableIsStartMInspectionButtonAndroidContextGetDrawableR1IdIcStopMInspectionButtonAndroidContextGetDrawableR1IdIcStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2AndroidStringIsStartViewStringInspectionStopViewStringInspectionStart);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
