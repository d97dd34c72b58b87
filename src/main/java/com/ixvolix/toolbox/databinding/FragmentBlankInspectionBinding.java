/*
 * Abstract view binding for the fragment_blank_inspection layout. It exposes two text views, two
 * linear layouts, a TabLayout and a ViewPager2, plus one bindable Boolean, isStart. The value is
 * kept in a protected field that getIsStart returns, while setIsStart is left to the layout's
 * concrete binding. The inflate and bind overloads create or find that binding, and the shorter
 * ones pass the default binding component.
 */
package com.ixvolix.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvolix.toolbox.R;

public abstract class FragmentBlankInspectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final LinearLayout mMulitLayout;

  @NonNull
  public final LinearLayout mSelectLayout;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager;

  /**
   * A boxed Boolean, so it is null until setIsStart is called and can be set back to null; a
   * caller that unboxes it must handle null.
   */
  @Bindable
  protected Boolean mIsStart;

  /**
   * The views arrive from the concrete binding in the declared order; a mismatch would put the
   * wrong view in a field.
   */
  protected FragmentBlankInspectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView button1, TextView button2, LinearLayout mMulitLayout,
      LinearLayout mSelectLayout, TabLayout mTabLayout, ViewPager2 mViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.button2 = button2;
    this.mMulitLayout = mMulitLayout;
    this.mSelectLayout = mSelectLayout;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
  }

  public abstract void setIsStart(@Nullable Boolean isStart);

  @Nullable
  public Boolean getIsStart() {
    return mIsStart;
  }

  @NonNull
  public static FragmentBlankInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the binding component, so only the inflater, parent and attach flag are needed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBlankInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates fragment_blank_inspection; when attachToRoot is false, the parent supplies layout
    // parameters only.
    return ViewDataBinding.<FragmentBlankInspectionBinding>inflateInternal(inflater, R.layout.fragment_blank_inspection, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentBlankInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBlankInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the root gets no container layout parameters.
    return ViewDataBinding.<FragmentBlankInspectionBinding>inflateInternal(inflater, R.layout.fragment_blank_inspection, null, false, bindingComponent);
  }

  public static FragmentBlankInspectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBlankInspectionBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Finds the binding already tied to a view from fragment_blank_inspection, or creates one; the
    // cast assumes the view came from that layout.
    return (FragmentBlankInspectionBinding)bind(bindingComponent, view, R.layout.fragment_blank_inspection);
  }
}
