/*
 * Declares the typed binding for the Wi-Fi setting row. Unlike bindings that expose views, it
 * exposes only the item variable, and setItem is left abstract so the implementation can flag the
 * change and schedule a rebind. Instances come from the inflate overloads, all of which reach
 * inflateInternal with R.layout.item_gateway_wifi, or from bind on an inflated root. The
 * deprecated overloads differ only in taking an explicit component.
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
import com.ixvolix.toolbox.module.main.binder.GatewayWifiItem;

/**
 * Binding for R.layout.item_gateway_wifi. It holds only the bindable GatewayWifiItem; the views
 * are kept by the implementation.
 */
public abstract class ItemGatewayWifiBinding extends ViewDataBinding {
  /**
   * Null until setItem is called; the implementation treats null as mode 0 with empty texts.
   */
  @Bindable
  protected GatewayWifiItem mItem;

  /**
   * Takes no view arguments because the implementation keeps all of its views private.
   */
  protected ItemGatewayWifiBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Writing mItem directly from a subclass would skip the dirty flag and the rebind that this
   * setter triggers.
   */
  public abstract void setItem(@Nullable GatewayWifiItem item);

  /**
   * Returns the last item passed to setItem, or null.
   */
  @Nullable
  public GatewayWifiItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemGatewayWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root only supplies layout params unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGatewayWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast type must match the binding class registered for item_gateway_wifi.
    return ViewDataBinding.<ItemGatewayWifiBinding>inflateInternal(inflater, R.layout.item_gateway_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGatewayWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGatewayWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return ViewDataBinding.<ItemGatewayWifiBinding>inflateInternal(inflater, R.layout.item_gateway_wifi, null, false, component);
  }

  /**
   * Returns the binding already attached to the view, or builds one from its tags.
   */
  @NonNull
  public static ItemGatewayWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGatewayWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_gateway_wifi layout.
    return (ItemGatewayWifiBinding)bind(component, view, R.layout.item_gateway_wifi);
  }
}
