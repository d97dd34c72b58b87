/*
 * Declares the typed binding for the chart marker view layout. It holds only the bindable
 * MarkerViewItem, while the view references and the rebinding work belong to the implementation
 * behind the abstract setItem. The static inflate overloads all reach inflateInternal with
 * R.layout.item_marker_view, and bind reuses or creates the binding for an already inflated root.
 * Overloads without a component pass DataBindingUtil's default one.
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
import com.ixvolix.toolbox.module.chart.markerview.MarkerViewItem;

/**
 * Binding for the item_marker_view layout. The Impl subclass wires the views; callers only deal
 * with the "item" variable.
 */
public abstract class ItemMarkerViewBinding extends ViewDataBinding {
  /**
   * Backing field for the "item" variable. setItem writes it, getItem reads it back, and it is
   * null until an item is set.
   */
  @Bindable
  protected MarkerViewItem mItem;

  /**
   * Takes no view arguments: this binding exposes no views, so callers change the marker only
   * through the item.
   */
  protected ItemMarkerViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so the rebind that must follow storing the item is left to the implementation;
   * writing mItem directly bypasses it.
   */
  public abstract void setItem(@Nullable MarkerViewItem item);

  /**
   * Returns whatever setItem last stored, or null if it was never called.
   */
  @Nullable
  public MarkerViewItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default binding component. The overload that takes an explicit component
    // is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link  #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ItemMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast type must match the binding class registered for item_marker_view.
    return ViewDataBinding.<ItemMarkerViewBinding>inflateInternal(inflater, R.layout.item_marker_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link  #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ItemMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With attachToRoot false and a null parent, no container layout params are applied.
    return ViewDataBinding.<ItemMarkerViewBinding>inflateInternal(inflater, R.layout.item_marker_view, null, false, component);
  }

  @NonNull
  public static ItemMarkerViewBinding bind(@NonNull View view) {
    // Returns the binding attached to the view if there is one, or else builds it from the view's
    // tags.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link  #bind(View)}.
   */
  @Deprecated
  @NonNull
  public static ItemMarkerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_marker_view layout, or the lookup and cast
    // cannot succeed.
    return (ItemMarkerViewBinding)bind(component, view, R.layout.item_marker_view);
  }
}
