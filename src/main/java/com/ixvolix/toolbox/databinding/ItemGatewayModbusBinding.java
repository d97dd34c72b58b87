/*
 * Connects a GatewayModbusItem to the row layout item_gateway_modbus, either by inflating that
 * layout or by attaching to a view that is already inflated. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_gateway_modbus, and the data binding
 * library picks the concrete type from that layout id. The short forms supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms, which take the
 * component explicitly. This class only stores the item in mItem for getItem to read back; copying
 * its values into the views is left to the subclass's setItem.
 */
package com.ixvolix.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.toolbox.R;
import com.ixvolix.toolbox.module.main.binder.GatewayModbusItem;

public abstract class ItemGatewayModbusBinding extends ViewDataBinding {
  @Bindable
  protected GatewayModbusItem mItem;

  protected ItemGatewayModbusBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must assign mItem and schedule a rebind. Null is accepted, and the row then
   * shows whatever the subclass binds for a missing item.
   */
  public abstract void setItem(@Nullable GatewayModbusItem item);

  @Nullable
  public GatewayModbusItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemGatewayModbusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot go unchanged to the layout inflater, so with attachToRoot false the
    // caller still adds getRoot() to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link  #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ItemGatewayModbusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a null component keeps the inflated hierarchy the same; the component only matters
    // to binding adapters that need one.
    return ViewDataBinding.<ItemGatewayModbusBinding>inflateInternal(inflater, R.layout.item_gateway_modbus, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGatewayModbusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place binding.getRoot() in
    // a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link  #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ItemGatewayModbusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGatewayModbusBinding>inflateInternal(inflater, R.layout.item_gateway_modbus, null, false, component);
  }

  /**
   * For a view inflated elsewhere, for example by a recycler adapter, this wraps its existing
   * hierarchy instead of inflating a new one.
   */
  @NonNull
  public static ItemGatewayModbusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link  #bind(View)}.
   */
  @Deprecated
  @NonNull
  public static ItemGatewayModbusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view's hierarchy having been built from item_gateway_modbus.
    return (ItemGatewayModbusBinding)bind(component, view, R.layout.item_gateway_modbus);
  }
}
