/*
 * Abstract binding for the Bluetooth-off layout, reached through static factories that either
 * inflate the layout or attach to a view already inflated from it. Each short overload supplies
 * DataBindingUtil's default component and delegates to its deprecated twin. That twin hands the
 * layout id to ViewDataBinding, which builds and returns the binding.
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
 * Binding for R.layout.layout_bluetooth_off, the empty state shown while Bluetooth is off. It has no variables and exposes no views.
 */
public abstract class LayoutBluetoothOffBinding extends ViewDataBinding {

  /**
   * _localFieldCount is how many observable fields the subclass watches;
   * LayoutBluetoothOffBindingImpl passes 0.
   */
  protected LayoutBluetoothOffBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutBluetoothOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link  #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static LayoutBluetoothOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout params, and the new view is not added to
    // it.
    return ViewDataBinding.<LayoutBluetoothOffBinding>inflateInternal(inflater, R.layout.layout_bluetooth_off, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBluetoothOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link  #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static LayoutBluetoothOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view comes back detached, so the caller must add
    // binding.getRoot() to a hierarchy.
    return ViewDataBinding.<LayoutBluetoothOffBinding>inflateInternal(inflater, R.layout.layout_bluetooth_off, null, false, component);
  }

  @NonNull
  public static LayoutBluetoothOffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link  #bind(View)}.
   */
  @Deprecated
  @NonNull
  public static LayoutBluetoothOffBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_bluetooth_off layout, or the cast fails.
    return (LayoutBluetoothOffBinding)bind(component, view, R.layout.layout_bluetooth_off);
  }
}
