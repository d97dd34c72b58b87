/*
 * Abstract view binding for the adapter_scan_peripheral layout, with typed fields for a name text
 * view and a signal-strength unit text view, and a bindable Peripheral. The static inflate and
 * bind factories produce or find the concrete binding for that layout. setPeripheral is supplied
 * by that subclass, which stores the peripheral and schedules the views to be refreshed from its
 * name, address, RSSI and connection state.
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

import com.ixvolix.common.ble.model.Peripheral;
import com.ixvolix.toolbox.R;

public abstract class AdapterScanPeripheralBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPeripheralName;

  @NonNull
  public final TextView tvUnitSignalStrength;

  /**
   * The last value passed to setPeripheral, or null until one is set.
   */
  @Bindable
  protected Peripheral mPeripheral;

  /**
   * The two text views come from the subclass's mapped view array, at slots 1 and 4.
   */
  protected AdapterScanPeripheralBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPeripheralName, TextView tvUnitSignalStrength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPeripheralName = tvPeripheralName;
    this.tvUnitSignalStrength = tvUnitSignalStrength;
  }

  public abstract void setPeripheral(@Nullable Peripheral peripheral);

  @Nullable
  public Peripheral getPeripheral() {
    return mPeripheral;
  }

  @NonNull
  public static AdapterScanPeripheralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers pass only the inflater, parent and attach
    // flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterScanPeripheralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates adapter_scan_peripheral; when attachToRoot is false, the parent only lends layout
    // parameters and the row is not added to it.
    return ViewDataBinding.<AdapterScanPeripheralBinding>inflateInternal(inflater, R.layout.adapter_scan_peripheral, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AdapterScanPeripheralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterScanPeripheralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so no container layout parameters are applied.
    return ViewDataBinding.<AdapterScanPeripheralBinding>inflateInternal(inflater, R.layout.adapter_scan_peripheral, null, false, bindingComponent);
  }

  public static AdapterScanPeripheralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterScanPeripheralBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Returns the binding already tied to a view from adapter_scan_peripheral, or creates one for
    // it.
    return (AdapterScanPeripheralBinding)bind(bindingComponent, view, R.layout.adapter_scan_peripheral);
  }
}
