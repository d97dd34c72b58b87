/*
 * Declares the view references and the bound WifiEdit item for the fragment_gateway_wifi layout,
 * along with static factories that create a binding for that layout. The inflate overloads inflate
 * the layout through ViewDataBinding.inflateInternal, either into a parent or standalone. The bind
 * overloads wrap a view that is already inflated. Each factory uses the default
 * DataBindingComponent unless the caller passes one. A subclass must implement setItem.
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
import com.ixvolix.toolbox.module.main.model.databinding.WifiEdit;

/**
 * Abstract because setItem has no body here. getItem returns mItem, which stays null until an item
 * is stored.
 */
public abstract class FragmentGatewayWifiBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout addressInputLayout;

  @NonNull
  public final TextInputLayout gatewayAddrInputLayout;

  @NonNull
  public final TextInputEditText mAddressEditText;

  @NonNull
  public final TextInputEditText mGatewayAddrEditText;

  @NonNull
  public final TextInputEditText mMode1EditText;

  @NonNull
  public final TextInputEditText mModeEditText;

  @NonNull
  public final TextInputEditText mPassEditText;

  @NonNull
  public final TextInputEditText mPrimaryDNSEditText;

  @NonNull
  public final MaterialButton mSaveButton;

  @NonNull
  public final TextInputEditText mSubnetMaskEditText;

  @NonNull
  public final TextInputLayout mode1InputLayout;

  @NonNull
  public final TextInputLayout modeInputLayout;

  @NonNull
  public final TextInputLayout passInputLayout;

  @NonNull
  public final TextInputLayout primaryDNSInputLayout;

  @NonNull
  public final TextInputLayout subnetMaskInputLayout;

  @Bindable
  protected WifiEdit mItem;

  /**
   * _localFieldCount is the number of observable slots a subclass can listen on. Each view
   * argument is stored into the public final field of the same name.
   */
  protected FragmentGatewayWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout addressInputLayout, TextInputLayout gatewayAddrInputLayout,
      TextInputEditText mAddressEditText, TextInputEditText mGatewayAddrEditText,
      TextInputEditText mMode1EditText, TextInputEditText mModeEditText,
      TextInputEditText mPassEditText, TextInputEditText mPrimaryDNSEditText,
      MaterialButton mSaveButton, TextInputEditText mSubnetMaskEditText,
      TextInputLayout mode1InputLayout, TextInputLayout modeInputLayout,
      TextInputLayout passInputLayout, TextInputLayout primaryDNSInputLayout,
      TextInputLayout subnetMaskInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInputLayout = addressInputLayout;
    this.gatewayAddrInputLayout = gatewayAddrInputLayout;
    this.mAddressEditText = mAddressEditText;
    this.mGatewayAddrEditText = mGatewayAddrEditText;
    this.mMode1EditText = mMode1EditText;
    this.mModeEditText = mModeEditText;
    this.mPassEditText = mPassEditText;
    this.mPrimaryDNSEditText = mPrimaryDNSEditText;
    this.mSaveButton = mSaveButton;
    this.mSubnetMaskEditText = mSubnetMaskEditText;
    this.mode1InputLayout = mode1InputLayout;
    this.modeInputLayout = modeInputLayout;
    this.passInputLayout = passInputLayout;
    this.primaryDNSInputLayout = primaryDNSInputLayout;
    this.subnetMaskInputLayout = subnetMaskInputLayout;
  }

  public abstract void setItem(@Nullable WifiEdit Item);

  @Nullable
  public WifiEdit getItem() {
    return mItem;
  }

  @NonNull
  public static FragmentGatewayWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGatewayWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true, the inflated view is added to root.
    return ViewDataBinding.<FragmentGatewayWifiBinding>inflateInternal(inflater, R.layout.fragment_gateway_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGatewayWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGatewayWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentGatewayWifiBinding>inflateInternal(inflater, R.layout.fragment_gateway_wifi, null, false, component);
  }

  @NonNull
  public static FragmentGatewayWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGatewayWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the shared bind logic which layout this view belongs to; the result is
    // cast to this binding type.
    return (FragmentGatewayWifiBinding)bind(component, view, R.layout.fragment_gateway_wifi);
  }
}
