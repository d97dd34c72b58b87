/*
 * Declares the typed view holder for the gateway IP edit layout. It keeps final references to the
 * layout's text fields, their wrapping TextInputLayouts and the save button, and it holds a
 * bindable IpEdit item. Every static inflate and bind method routes into ViewDataBinding with
 * layout fragment_gateway_ip_edit. The short forms pass DataBindingUtil's default component on to
 * the longer ones. The object that comes back is a concrete subclass, which supplies setItem and
 * the rebinding logic.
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
import com.ixvolix.toolbox.module.main.model.databinding.IpEdit;

public abstract class FragmentGatewayIpEditBinding extends ViewDataBinding {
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
   * Bindable model that the layout's expressions read. Writing this field by itself requests no
   * rebind, so the views refresh only through a path that also marks the binding dirty.
   */
  @Bindable
  protected IpEdit mItem;

  /**
   * The local field count sizes the superclass's table of observable-field listeners. Each view
   * argument arrives already resolved from the inflated hierarchy and is stored unchanged in its
   * final field.
   */
  protected FragmentGatewayIpEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout addressInputLayout, TextInputLayout gatewayAddrInputLayout,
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
   * Left to the subclass, which has to store the item and request a rebind for the views to show
   * it.
   */
  public abstract void setItem(@Nullable IpEdit item);

  @Nullable
  public IpEdit getItem() {
    return mItem;
  }

  @NonNull
  public static FragmentGatewayIpEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; with false, root only lends its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGatewayIpEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGatewayIpEditBinding>inflateInternal(inflater, R.layout.fragment_gateway_ip_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGatewayIpEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGatewayIpEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false inflates a detached hierarchy with no layout parameters
    // taken from a container.
    return ViewDataBinding.<FragmentGatewayIpEditBinding>inflateInternal(inflater, R.layout.fragment_gateway_ip_edit, null, false, component);
  }

  public static FragmentGatewayIpEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGatewayIpEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; the cast assumes the view
    // came from fragment_gateway_ip_edit.
    return (FragmentGatewayIpEditBinding)bind(component, view, R.layout.fragment_gateway_ip_edit);
  }
}
