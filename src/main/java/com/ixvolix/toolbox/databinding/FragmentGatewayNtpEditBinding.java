/*
 * Declares the binding type for the NTP edit layout: public references to its address input
 * layout, enable switch, save button and value edit text, plus a bindable NtpEdit item. Subclasses
 * must implement setItem to store and apply the model. The static inflate and bind methods all
 * load or attach fragment_gateway_ntp_edit through ViewDataBinding. The overloads without a
 * component use DataBindingUtil's default component.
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
import com.ixvolix.toolbox.module.main.model.databinding.NtpEdit;

public abstract class FragmentGatewayNtpEditBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout addressInputLayout;

  @NonNull
  public final SwitchMaterial mEnabledSwitch;

  @NonNull
  public final MaterialButton mSaveButton;

  @NonNull
  public final TextInputEditText mValueEditText;

  /**
   * Assigned by the subclass's setItem. getItem returns whatever was last stored, which is null
   * until an item is set.
   */
  @Bindable
  protected NtpEdit mItem;

  /**
   * _localFieldCount is the number of observable slots the concrete subclass tracks. The four view
   * references are stored once and never reassigned.
   */
  protected FragmentGatewayNtpEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout addressInputLayout, SwitchMaterial mEnabledSwitch,
      MaterialButton mSaveButton, TextInputEditText mValueEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInputLayout = addressInputLayout;
    this.mEnabledSwitch = mEnabledSwitch;
    this.mSaveButton = mSaveButton;
    this.mValueEditText = mValueEditText;
  }

  public abstract void setItem(@Nullable NtpEdit item);

  @Nullable
  public NtpEdit getItem() {
    return mItem;
  }

  @NonNull
  public static FragmentGatewayNtpEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGatewayNtpEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGatewayNtpEditBinding>inflateInternal(inflater, R.layout.fragment_gateway_ntp_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGatewayNtpEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGatewayNtpEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root gets no parent layout params
    // and is not attached anywhere.
    return ViewDataBinding.<FragmentGatewayNtpEditBinding>inflateInternal(inflater, R.layout.fragment_gateway_ntp_edit, null, false, component);
  }

  public static FragmentGatewayNtpEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGatewayNtpEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view that is already inflated, checking it against this layout id, and casts
    // the result to this type.
    return (FragmentGatewayNtpEditBinding)bind(component, view, R.layout.fragment_gateway_ntp_edit);
  }
}
