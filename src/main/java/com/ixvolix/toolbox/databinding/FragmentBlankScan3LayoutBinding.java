/*
 * Abstract binding type for fragment_blank_scan3_layout with the standard static factories. Each
 * short inflate or bind overload passes DataBindingUtil's default component to its deprecated
 * twin. The twin does the work with the fixed layout id: inflate goes through
 * ViewDataBinding.inflateInternal, and bind works on a view that already holds this layout.
 */
package com.ixvolix.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.toolbox.R;

/**
 * Binding for R.layout.fragment_blank_scan3_layout, the third of the three empty-state pages the scan screen cycles through while searching. It has no variables and exposes no views.
 */
public abstract class FragmentBlankScan3LayoutBinding extends ViewDataBinding {

  /**
   * The count is passed on unchanged; the concrete subclass gives 0 because it registers no
   * observables.
   */
  protected FragmentBlankScan3LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentBlankScan3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link  #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static FragmentBlankScan3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the result is always a binding for this layout, cast to this
    // type.
    return ViewDataBinding.<FragmentBlankScan3LayoutBinding>inflateInternal(inflater, R.layout.fragment_blank_scan3_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBlankScan3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link  #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static FragmentBlankScan3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the layout's root element are not applied.
    return ViewDataBinding.<FragmentBlankScan3LayoutBinding>inflateInternal(inflater, R.layout.fragment_blank_scan3_layout, null, false, component);
  }

  @NonNull
  public static FragmentBlankScan3LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link  #bind(View)}.
   */
  @Deprecated
  @NonNull
  public static FragmentBlankScan3LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_blank_scan3_layout layout, or the cast fails.
    return (FragmentBlankScan3LayoutBinding)bind(component, view, R.layout.fragment_blank_scan3_layout);
  }
}
