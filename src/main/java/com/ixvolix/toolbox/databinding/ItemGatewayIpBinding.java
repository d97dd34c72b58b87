/*
 * Declares the binding type for the item_gateway_ip layout, built around one bound GatewayIpItem,
 * with static factories to inflate or bind that layout. No views are exposed here, because the
 * concrete subclass holds them. Every inflate overload ends in inflateInternal with
 * R.layout.item_gateway_ip, and the overloads without a component argument pass DataBindingUtil's
 * default component. bind casts the library's result for an existing view.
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
import com.ixvolix.toolbox.module.main.binder.GatewayIpItem;

public abstract class ItemGatewayIpBinding extends ViewDataBinding {
  @Bindable
  protected GatewayIpItem mItem;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
   * 0.
   */
  protected ItemGatewayIpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable GatewayIpItem item);

  @Nullable
  public GatewayIpItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemGatewayIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGatewayIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGatewayIpBinding>inflateInternal(inflater, R.layout.item_gateway_ip, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGatewayIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGatewayIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the view stays detached and gets no parent layout params.
    return ViewDataBinding.<ItemGatewayIpBinding>inflateInternal(inflater, R.layout.item_gateway_ip, null, false, component);
  }

  @NonNull
  public static ItemGatewayIpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGatewayIpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_gateway_ip.
    return (ItemGatewayIpBinding)bind(component, view, R.layout.item_gateway_ip);
  }
}
