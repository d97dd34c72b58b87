/*
 * Declares the binding type for the item_gateway_apn layout, built around one bound
 * GatewayApnItem, with static factories to inflate or bind that layout. It exposes no view fields,
 * because the concrete subclass keeps its own views. Every inflate overload ends in
 * inflateInternal with R.layout.item_gateway_apn, and the overloads without a component argument
 * use DataBindingUtil's default component. bind casts the library's result for an existing view.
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
import com.ixvolix.toolbox.module.main.binder.GatewayApnItem;

public abstract class ItemGatewayApnBinding extends ViewDataBinding {
  @Bindable
  protected GatewayApnItem mItem;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
   * 0.
   */
  protected ItemGatewayApnBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable GatewayApnItem item);

  @Nullable
  public GatewayApnItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemGatewayApnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGatewayApnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGatewayApnBinding>inflateInternal(inflater, R.layout.item_gateway_apn, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGatewayApnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGatewayApnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the view is detached and gets no parent layout params.
    return ViewDataBinding.<ItemGatewayApnBinding>inflateInternal(inflater, R.layout.item_gateway_apn, null, false, component);
  }

  @NonNull
  public static ItemGatewayApnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGatewayApnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_gateway_apn.
    return (ItemGatewayApnBinding)bind(component, view, R.layout.item_gateway_apn);
  }
}
