/*
 * Abstract view binding for the adapter_peripheral_signal layout, with typed fields for five text
 * views and a bindable PeripheralSignalItem. The static inflate and bind factories build or find
 * the concrete binding for that layout, and its constructor receives the text views in a fixed
 * order. The item is kept in a protected field that getPeripheral returns. setPeripheral is left
 * to the subclass, which stores the item, marks it dirty and schedules a rebind.
 */
package com.ixvolix.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.toolbox.R;
import com.ixvolix.toolbox.module.main.model.PeripheralSignalItem;

public abstract class AdapterPeripheralSignalBinding extends ViewDataBinding {
  @NonNull
  public final TextView mCurrentSignal;

  @NonNull
  public final TextView mCurrentTime;

  @NonNull
  public final TextView mMaxSignal;

  @NonNull
  public final TextView mMinSignal;

  @NonNull
  public final TextView tvPeripheralMac;

  /**
   * Holds the last item passed to setPeripheral, or null until one is set.
   */
  @Bindable
  protected PeripheralSignalItem mPeripheral;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the text views come
   * from the subclass's mapped view array in the order listed.
   */
  protected AdapterPeripheralSignalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mCurrentSignal, TextView mCurrentTime, TextView mMaxSignal, TextView mMinSignal,
      TextView tvPeripheralMac) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mCurrentSignal = mCurrentSignal;
    this.mCurrentTime = mCurrentTime;
    this.mMaxSignal = mMaxSignal;
    this.mMinSignal = mMinSignal;
    this.tvPeripheralMac = tvPeripheralMac;
  }

  public abstract void setPeripheral(@Nullable PeripheralSignalItem peripheral);

  @Nullable
  public PeripheralSignalItem getPeripheral() {
    return mPeripheral;
  }

  @NonNull
  public static AdapterPeripheralSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers pass only the inflater, parent and attach
    // flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPeripheralSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<AdapterPeripheralSignalBinding>inflateInternal(inflater, R.layout.adapter_peripheral_signal, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AdapterPeripheralSignalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPeripheralSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the root view gets no container layout parameters until it is
    // added somewhere.
    return ViewDataBinding.<AdapterPeripheralSignalBinding>inflateInternal(inflater, R.layout.adapter_peripheral_signal, null, false, bindingComponent);
  }

  public static AdapterPeripheralSignalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterPeripheralSignalBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Returns the binding already tied to a view inflated from adapter_peripheral_signal, or
    // creates one; the cast assumes the view came from that layout.
    return (AdapterPeripheralSignalBinding)bind(bindingComponent, view, R.layout.adapter_peripheral_signal);
  }
}
