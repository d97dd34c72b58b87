/*
 * Declares the binding class for the fragment_peripheral_info layout. It exposes two views, an
 * AppCompatImageButton and a SmartRefreshLayout, and two bindable variables, a PeripheralInfo and
 * a PeripheralStatus, which a subclass turns into view updates. Instances come from the static
 * inflate and bind factories, which pass the default or a given DataBindingComponent to the
 * library.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvolix.toolbox.R;
import com.ixvolix.toolbox.module.main.model.PeripheralInfo;
import com.ixvolix.toolbox.module.main.model.PeripheralStatus;

public abstract class FragmentPeripheralInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton mEditImageButton;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  /**
   * mInfo and mStatus both start as null and are written only by the subclass setters. getInfo and
   * getStatus simply return them.
   */
  @Bindable
  protected PeripheralInfo mInfo;

  @Bindable
  protected PeripheralStatus mStatus;

  /**
   * Only these two views are public fields; the other bound views of the layout are held privately
   * by the implementing class.
   */
  protected FragmentPeripheralInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton mEditImageButton,
      SmartRefreshLayout mRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mEditImageButton = mEditImageButton;
    this.mRefreshLayout = mRefreshLayout;
  }

  public abstract void setInfo(@Nullable PeripheralInfo info);

  @Nullable
  public PeripheralInfo getInfo() {
    return mInfo;
  }

  public abstract void setStatus(@Nullable PeripheralStatus status);

  @Nullable
  public PeripheralStatus getStatus() {
    return mStatus;
  }

  /**
   * With a null root, LayoutInflater ignores attachToRoot, so the view comes back detached.
   */
  @NonNull
  public static FragmentPeripheralInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPeripheralInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPeripheralInfoBinding>inflateInternal(inflater, R.layout.fragment_peripheral_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPeripheralInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPeripheralInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPeripheralInfoBinding>inflateInternal(inflater, R.layout.fragment_peripheral_info, null, false, component);
  }

  @NonNull
  public static FragmentPeripheralInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPeripheralInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of an inflated fragment_peripheral_info layout.
    return (FragmentPeripheralInfoBinding)bind(component, view, R.layout.fragment_peripheral_info);
  }
}
