/*
 * Declares the views and the isStart variable of the inspection screen's binding, and offers
 * static ways to create one. The inflate overloads build a new view tree from
 * R.layout.fragment_inspection, and bind wraps an existing one. Each overload without a component
 * passes DataBindingUtil.getDefaultComponent() to the Object-typed overload, which does the work
 * through ViewDataBinding.
 */
package com.ixvolix.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvolix.toolbox.R;

public abstract class FragmentInspectionBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppCompatImageButton mInspectionButton;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager;

  /**
   * Holds the current isStart value. setIsStart in the subclass stores it here and getIsStart only
   * reads it back, so it stays null until something sets it.
   */
  @Bindable
  protected Boolean mIsStart;

  protected FragmentInspectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton mInspectionButton, TabLayout mTabLayout, ViewPager2 mViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mInspectionButton = mInspectionButton;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
  }

  public abstract void setIsStart(@Nullable Boolean isStart);

  @Nullable
  public Boolean getIsStart() {
    return mIsStart;
  }

  @NonNull
  public static FragmentInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false inflates a detached tree, so no parent layout
    // parameters are applied.
    return ViewDataBinding.<FragmentInspectionBinding>inflateInternal(inflater, R.layout.fragment_inspection, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentInspectionBinding>inflateInternal(inflater, R.layout.fragment_inspection, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentInspectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentInspectionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes view was inflated from fragment_inspection.
    return (FragmentInspectionBinding)bind(bindingComponent, view, R.layout.fragment_inspection);
  }
}
