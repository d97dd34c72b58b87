/*
 * Declares the binding type for the item_firmware layout. It holds the name and version text views
 * and the bound Firmware, and offers static factories that inflate or bind that layout. Every
 * inflate overload ends in inflateInternal with R.layout.item_firmware, and the overloads without
 * a component argument supply DataBindingUtil's default component. bind casts whatever the library
 * returns for an existing view. The concrete subclass implements setFirmware, which stores the
 * object and schedules a rebind.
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
import com.ixvolix.toolbox.module.main.model.Firmware;

public abstract class ItemFirmwareBinding extends ViewDataBinding {
  @NonNull
  public final TextView mNameTextView;

  @NonNull
  public final TextView mVersionTextView;

  @Bindable
  protected Firmware mFirmware;

  /**
   * The two text views arrive already located by the subclass. _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected ItemFirmwareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mNameTextView, TextView mVersionTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mNameTextView = mNameTextView;
    this.mVersionTextView = mVersionTextView;
  }

  public abstract void setFirmware(@Nullable Firmware firmware);

  @Nullable
  public Firmware getFirmware() {
    return mFirmware;
  }

  @NonNull
  public static ItemFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params, and the returned binding's
    // root is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFirmwareBinding>inflateInternal(inflater, R.layout.item_firmware, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is detached and gets no parent layout params.
    return ViewDataBinding.<ItemFirmwareBinding>inflateInternal(inflater, R.layout.item_firmware, null, false, component);
  }

  @NonNull
  public static ItemFirmwareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFirmwareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from item_firmware, the layout id passed here.
    return (ItemFirmwareBinding)bind(component, view, R.layout.item_firmware);
  }
}
