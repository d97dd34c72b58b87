/*
 * Declares typed handles for the gateway system edit layout's views and its SystemEdit item
 * variable, plus static factories that either inflate that layout or bind an already inflated view
 * to it. The view references are fixed at construction and never reassigned. Storing the item and
 * updating views is left to the subclass through the abstract setItem. Each factory without a
 * component argument delegates to its deprecated overload, passing DataBindingUtil's default
 * component.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvolix.toolbox.R;
import com.ixvolix.toolbox.module.main.model.databinding.SystemEdit;

public abstract class FragmentGatewaySystemEditBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout addressInputLayout;

  @NonNull
  public final TextInputLayout gatewayAddrInputLayout;

  @NonNull
  public final TextInputEditText mAddressEditText;

  @NonNull
  public final TextInputEditText mGatewayAddrEditText;

  @NonNull
  public final TextInputEditText mModeEditText;

  @NonNull
  public final TextInputEditText mPrimaryDNSEditText;

  @NonNull
  public final MaterialButton mSaveButton;

  @NonNull
  public final TextInputEditText mSubnetMaskEditText;

  @NonNull
  public final TextInputLayout modeInputLayout;

  @NonNull
  public final TextInputLayout primaryDNSInputLayout;

  @NonNull
  public final TextInputLayout subnetMaskInputLayout;

  /**
   * Protected so the subclass can read it when binding; getItem returns it, and setItem is left to
   * the subclass.
   */
  @Bindable
  protected SystemEdit mItem;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, passed unchanged to
   * ViewDataBinding; each view arrives already cast to its widget type.
   */
  protected FragmentGatewaySystemEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout addressInputLayout, TextInputLayout gatewayAddrInputLayout,
      TextInputEditText mAddressEditText, TextInputEditText mGatewayAddrEditText,
      TextInputEditText mModeEditText, TextInputEditText mPrimaryDNSEditText,
      MaterialButton mSaveButton, TextInputEditText mSubnetMaskEditText,
      TextInputLayout modeInputLayout, TextInputLayout primaryDNSInputLayout,
      TextInputLayout subnetMaskInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInputLayout = addressInputLayout;
    this.gatewayAddrInputLayout = gatewayAddrInputLayout;
    this.mAddressEditText = mAddressEditText;
    this.mGatewayAddrEditText = mGatewayAddrEditText;
    this.mModeEditText = mModeEditText;
    this.mPrimaryDNSEditText = mPrimaryDNSEditText;
    this.mSaveButton = mSaveButton;
    this.mSubnetMaskEditText = mSubnetMaskEditText;
    this.modeInputLayout = modeInputLayout;
    this.primaryDNSInputLayout = primaryDNSInputLayout;
    this.subnetMaskInputLayout = subnetMaskInputLayout;
  }

  /**
   * The subclass must store the item and request a rebind so the views pick up its values.
   */
  public abstract void setItem(@Nullable SystemEdit item);

  @Nullable
  public SystemEdit getItem() {
    return mItem;
  }

  @NonNull
  public static FragmentGatewaySystemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGatewaySystemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and is attached to only when attachToRoot is true, following
    // LayoutInflater's rules.
    return ViewDataBinding.<FragmentGatewaySystemEditBinding>inflateInternal(inflater, R.layout.fragment_gateway_system_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGatewaySystemEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGatewaySystemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root has no parent layout
    // parameters until the caller adds it to a container.
    return ViewDataBinding.<FragmentGatewaySystemEditBinding>inflateInternal(inflater, R.layout.fragment_gateway_system_edit, null, false, component);
  }

  public static FragmentGatewaySystemEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGatewaySystemEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated, looked up against the same layout resource as the
    // inflate methods.
    return (FragmentGatewaySystemEditBinding)bind(component, view, R.layout.fragment_gateway_system_edit);
  }
}
