/*
 * Declares the typed view holder for the Modbus edit layout. It keeps final references to the
 * address and mode text fields and their layouts, an enable switch and the save button, and it
 * holds a bindable ModbusEdit item. Its inflate and bind factories follow the same routing as the
 * IP edit binding, resolving layout fragment_gateway_modbus_edit through ViewDataBinding. The
 * object returned is a subclass that implements setItem and the rebinding.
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
import com.ixvolix.toolbox.module.main.model.databinding.ModbusEdit;

public abstract class FragmentGatewayModbusEditBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout addressInputLayout;

  @NonNull
  public final TextInputEditText mAddressEditText;

  @NonNull
  public final SwitchMaterial mEnabledSwitch;

  @NonNull
  public final TextInputEditText mModeEditText;

  @NonNull
  public final MaterialButton mSaveButton;

  @NonNull
  public final TextInputLayout modeInputLayout;

  /**
   * Bindable model that the layout's expressions read. Writing this field by itself requests no
   * rebind, so the views refresh only through a path that also marks the binding dirty.
   */
  @Bindable
  protected ModbusEdit mItem;

  /**
   * The local field count sizes the superclass's table of observable-field listeners; each view
   * argument is stored unchanged in its matching final field.
   */
  protected FragmentGatewayModbusEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout addressInputLayout, TextInputEditText mAddressEditText,
      SwitchMaterial mEnabledSwitch, TextInputEditText mModeEditText,
      MaterialButton mSaveButton, TextInputLayout modeInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInputLayout = addressInputLayout;
    this.mAddressEditText = mAddressEditText;
    this.mEnabledSwitch = mEnabledSwitch;
    this.mModeEditText = mModeEditText;
    this.mSaveButton = mSaveButton;
    this.modeInputLayout = modeInputLayout;
  }

  /**
   * Left to the subclass, which has to store the item and request a rebind for the switch and text
   * fields to show it.
   */
  public abstract void setItem(@Nullable ModbusEdit item);

  @Nullable
  public ModbusEdit getItem() {
    return mItem;
  }

  @NonNull
  public static FragmentGatewayModbusEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGatewayModbusEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root when attachToRoot is true, otherwise only borrowing root's
    // layout parameters, and returns the binding created for it.
    return ViewDataBinding.<FragmentGatewayModbusEditBinding>inflateInternal(inflater, R.layout.fragment_gateway_modbus_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGatewayModbusEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGatewayModbusEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false inflates a detached hierarchy with no layout parameters
    // taken from a container.
    return ViewDataBinding.<FragmentGatewayModbusEditBinding>inflateInternal(inflater, R.layout.fragment_gateway_modbus_edit, null, false, component);
  }

  public static FragmentGatewayModbusEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGatewayModbusEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; the cast assumes the view
    // came from fragment_gateway_modbus_edit.
    return (FragmentGatewayModbusEditBinding)bind(component, view, R.layout.fragment_gateway_modbus_edit);
  }
}
