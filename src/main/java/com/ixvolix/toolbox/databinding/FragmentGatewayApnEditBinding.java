/*
 * Abstract binding type for fragment_gateway_apn_edit. The constructor receives nine views already
 * cast by the subclass and keeps them in public final fields, so callers reach the inputs and the
 * save button without findViewById. mItem holds the ApnEdit being edited. setItem is left to the
 * subclass because setting the item must also flag a rebind. The static inflate and bind overloads
 * pass DataBindingUtil's default component to their deprecated twins, which load the fixed layout
 * id.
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
import com.ixvolix.toolbox.module.main.model.databinding.ApnEdit;

/**
 * Holds typed references to the views of fragment_gateway_apn_edit plus the bound ApnEdit item.
 * The subclass does the actual binding.
 */
public abstract class FragmentGatewayApnEditBinding extends ViewDataBinding {
  /**
   * Filled from bindings slot 6 by the subclass.
   */
  @NonNull
  public final TextInputLayout addressInputLayout;

  /**
   * Filled from bindings slot 5.
   */
  @NonNull
  public final TextInputLayout dnsInputLayout;

  /**
   * Filled from slot 2; two-way bound to item.addr.
   */
  @NonNull
  public final TextInputEditText mAddressEditText;

  /**
   * Filled from slot 1; two-way bound to item.dns.
   */
  @NonNull
  public final TextInputEditText mDnsEditText;

  /**
   * Filled from slot 3; two-way bound to item.name.
   */
  @NonNull
  public final TextInputEditText mNameEditText;

  /**
   * Filled from slot 4; two-way bound to item.pass.
   */
  @NonNull
  public final TextInputEditText mPasswordEditText;

  /**
   * Filled from slot 9; it has no expression.
   */
  @NonNull
  public final MaterialButton mSaveButton;

  /**
   * Filled from slot 7.
   */
  @NonNull
  public final TextInputLayout nameInputLayout;

  /**
   * Filled from slot 8.
   */
  @NonNull
  public final TextInputLayout passwordInputLayout;

  /**
   * Set through setItem; getItem returns whatever was last set, possibly null.
   */
  @Bindable
  protected ApnEdit mItem;

  /**
   * _localFieldCount must equal the number of observable fields the subclass registers.
   */
  protected FragmentGatewayApnEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout addressInputLayout, TextInputLayout dnsInputLayout,
      TextInputEditText mAddressEditText, TextInputEditText mDnsEditText,
      TextInputEditText mNameEditText, TextInputEditText mPasswordEditText,
      MaterialButton mSaveButton, TextInputLayout nameInputLayout,
      TextInputLayout passwordInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInputLayout = addressInputLayout;
    this.dnsInputLayout = dnsInputLayout;
    this.mAddressEditText = mAddressEditText;
    this.mDnsEditText = mDnsEditText;
    this.mNameEditText = mNameEditText;
    this.mPasswordEditText = mPasswordEditText;
    this.mSaveButton = mSaveButton;
    this.nameInputLayout = nameInputLayout;
    this.passwordInputLayout = passwordInputLayout;
  }

  /**
   * The subclass stores the item, marks it dirty, notifies id 6 and requests a rebind.
   */
  public abstract void setItem(@Nullable ApnEdit item);

  @Nullable
  public ApnEdit getItem() {
    // Returns the stored object itself, so edits made through its fields reach the views through
    // the subclass's registrations.
    return mItem;
  }

  @NonNull
  public static FragmentGatewayApnEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGatewayApnEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGatewayApnEditBinding>inflateInternal(inflater, R.layout.fragment_gateway_apn_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGatewayApnEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGatewayApnEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the layout's root element are not applied.
    return ViewDataBinding.<FragmentGatewayApnEditBinding>inflateInternal(inflater, R.layout.fragment_gateway_apn_edit, null, false, component);
  }

  public static FragmentGatewayApnEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGatewayApnEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_gateway_apn_edit, or the cast fails.
    return (FragmentGatewayApnEditBinding)bind(component, view, R.layout.fragment_gateway_apn_edit);
  }
}
