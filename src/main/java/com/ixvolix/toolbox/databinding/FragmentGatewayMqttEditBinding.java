/*
 * Declares the view fields and the bound MqttEdit item for the MQTT edit layout, plus the static
 * entry points that create a binding for it. The inflate overloads build the views from
 * fragment_gateway_mqtt_edit, while bind wraps views already inflated from it. Each entry point
 * returns a concrete subclass, which implements setItem.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvolix.toolbox.R;
import com.ixvolix.toolbox.module.main.model.databinding.MqttEdit;

/**
 * Every view field is final and assigned once in the constructor, so each one holds the same view
 * for the binding's whole life.
 */
public abstract class FragmentGatewayMqttEditBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout addressInputLayout;

  @NonNull
  public final TextInputEditText mAddressEditText;

  @NonNull
  public final SwitchMaterial mEnabledSwitch;

  @NonNull
  public final TextInputEditText mNameEditText;

  @NonNull
  public final TextInputEditText mPasswordEditText;

  @NonNull
  public final TextInputEditText mPortEditText;

  @NonNull
  public final MaterialButton mSaveButton;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextInputLayout portInputLayout;

  @Bindable
  protected MqttEdit mItem;

  /**
   * _localFieldCount sizes the base class's table of observed fields. The ten views arrive in
   * parameter order and are stored unchanged.
   */
  protected FragmentGatewayMqttEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout addressInputLayout, TextInputEditText mAddressEditText,
      SwitchMaterial mEnabledSwitch, TextInputEditText mNameEditText,
      TextInputEditText mPasswordEditText, TextInputEditText mPortEditText,
      MaterialButton mSaveButton, TextInputLayout nameInputLayout,
      TextInputLayout passwordInputLayout, TextInputLayout portInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInputLayout = addressInputLayout;
    this.mAddressEditText = mAddressEditText;
    this.mEnabledSwitch = mEnabledSwitch;
    this.mNameEditText = mNameEditText;
    this.mPasswordEditText = mPasswordEditText;
    this.mPortEditText = mPortEditText;
    this.mSaveButton = mSaveButton;
    this.nameInputLayout = nameInputLayout;
    this.passwordInputLayout = passwordInputLayout;
    this.portInputLayout = portInputLayout;
  }

  /**
   * The concrete subclass implements this method; getItem returns whatever it last stored in
   * mItem.
   */
  public abstract void setItem(@Nullable MqttEdit item);

  @Nullable
  public MqttEdit getItem() {
    return mItem;
  }

  @NonNull
  public static FragmentGatewayMqttEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGatewayMqttEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This deprecated overload passes a caller-chosen component to inflateInternal instead of the
    // default one.
    return ViewDataBinding.<FragmentGatewayMqttEditBinding>inflateInternal(inflater, R.layout.fragment_gateway_mqtt_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGatewayMqttEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the resulting view has no parent and is not attached
    // to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGatewayMqttEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false for attachToRoot, so the caller adds the returned root view to
    // a container itself.
    return ViewDataBinding.<FragmentGatewayMqttEditBinding>inflateInternal(inflater, R.layout.fragment_gateway_mqtt_edit, null, false, component);
  }

  @NonNull
  public static FragmentGatewayMqttEditBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_gateway_mqtt_edit, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGatewayMqttEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds through the layout id and casts the result to this type.
    return (FragmentGatewayMqttEditBinding)bind(component, view, R.layout.fragment_gateway_mqtt_edit);
  }
}
