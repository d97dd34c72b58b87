/*
 * Concrete binding for the inspection layout. The public constructor has mapBindings collect the
 * root and six views found by id into a seven-slot array; the private one passes slots 1 to 6 to
 * the base class and keeps slot 0. setIsStart and invalidateAll set bits in mDirtyFlags and
 * request a rebind, executeBindings clears them, and hasPendingBindings reports whether any bit is
 * still set.
 */
package com.ixvolix.toolbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.toolbox.R;

/**
 * Binds fragment_blank_inspection. isStart is only stored and read back; no view depends on it,
 * so executeBindings has nothing to write.
 */
public class FragmentBlankInspectionBindingImpl extends FragmentBlankInspectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so mapBindings gets no included layouts.
        sIncludes = null;
        // Every view besides the root is reached by id; the numbers are slots in the bindings
        // array and must match the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button1, 1);
        sViewsWithIds.put(R.id.button2, 2);
        sViewsWithIds.put(R.id.mMulitLayout, 3);
        sViewsWithIds.put(R.id.mSelectLayout, 4);
        sViewsWithIds.put(R.id.mTabLayout, 5);
        sViewsWithIds.put(R.id.mViewPager, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentBlankInspectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: 0 is the root, 1 to 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentBlankInspectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is registered, which is why
        // onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already read the root's layout tag, so it can be cleared; setRootTag
        // then ties the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers ran before this body, so the all-ones start value of mDirtyFlags is
        // replaced here by 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: after this and one setIsStart call the flags are 0x3. The next
                // executeBindings sets them to 0, and hasPendingBindings turns false.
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
        // 5 is the variable id of isStart. Other ids return false.
        if (5 == variableId) {
            // A value that is not a Boolean throws ClassCastException; null is accepted.
            setIsStart((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsStart(@Nullable java.lang.Boolean IsStart) {
        this.mIsStart = IsStart;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies the property callbacks registered on this binding for id 5.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no observable can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression reads isStart, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): isStart
        flag 1 (0x2L): null
    flag mapping end*/
}
