/*
 * Connects a GatewaySystemItem to the row layout item_gateway_system, either by inflating that
 * layout or by attaching to a view that already exists. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_gateway_system, and the data binding
 * library chooses the concrete type for that layout id. The overloads that take no component
 * supply DataBindingUtil.getDefaultComponent() and forward to the deprecated versions. This class
 * keeps the item in mItem and returns it from getItem; setItem is left abstract, so subclasses
 * decide how the item reaches the views.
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
import com.ixvolix.toolbox.module.main.binder.GatewaySystemItem;

public abstract class ItemGatewaySystemBinding extends ViewDataBinding {
  @Bindable
  protected GatewaySystemItem mItem;

  protected ItemGatewaySystemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations are expected to assign mItem and schedule a rebind; null is a permitted value.
   */
  public abstract void setItem(@Nullable GatewaySystemItem item);

  @Nullable
  public GatewaySystemItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemGatewaySystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through unchanged to the inflater, so attaching stays under
    // the caller's control.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link  #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ItemGatewaySystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGatewaySystemBinding>inflateInternal(inflater, R.layout.item_gateway_system, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGatewaySystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, which leaves the caller to add binding.getRoot()
    // to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link  #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ItemGatewaySystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGatewaySystemBinding>inflateInternal(inflater, R.layout.item_gateway_system, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, for example a recycled row, instead of inflating a
   * fresh one.
   */
  @NonNull
  public static ItemGatewaySystemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link  #bind(View)}.
   */
  @Deprecated
  @NonNull
  public static ItemGatewaySystemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's hierarchy coming from item_gateway_system.
    return (ItemGatewaySystemBinding)bind(component, view, R.layout.item_gateway_system);
  }
}
