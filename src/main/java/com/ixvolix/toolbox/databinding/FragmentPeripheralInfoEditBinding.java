/*
 * Gives Java code typed access to the views inflated from fragment_peripheral_info_edit, which are
 * two text input layouts, the name and advertising-mark edit texts and the save button, plus the
 * PeripheralInfoEdit being edited. Callers get an instance through inflate or bind, which resolve
 * the layout through DataBindingUtil, and then hand it a PeripheralInfoEdit through setInfo. The
 * view references are fixed at construction, but the info can be replaced at any time, and the
 * subclass decides what a new info does to the views.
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
import com.ixvolix.toolbox.module.main.model.databinding.PeripheralInfoEdit;

/**
 * Holds typed references to the views of fragment_peripheral_info_edit plus the bound
 * PeripheralInfoEdit. The subclass does the actual binding.
 */
public abstract class FragmentPeripheralInfoEditBinding extends ViewDataBinding {
  /**
   * The five view fields are assigned once in the constructor and never reassigned, so they stay
   * valid for the life of the binding.
   */
  @NonNull
  public final TextInputLayout advMarkInputLayout;

  @NonNull
  public final TextInputEditText mAdvMarkEditText;

  @NonNull
  public final TextInputEditText mNameEditText;

  @NonNull
  public final MaterialButton mSaveButton;

  @NonNull
  public final TextInputLayout nameInputLayout;

  /**
   * Set through setInfo; getInfo returns whatever was last set, possibly null.
   */
  @Bindable
  protected PeripheralInfoEdit mInfo;

  /**
   * _localFieldCount must equal the number of observable fields the subclass registers.
   */
  protected FragmentPeripheralInfoEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout advMarkInputLayout, TextInputEditText mAdvMarkEditText,
      TextInputEditText mNameEditText, MaterialButton mSaveButton,
      TextInputLayout nameInputLayout) {
    // ViewDataBinding sizes its observer slots from _localFieldCount here, before the subclass
    // registers any observable field.
    super(_bindingComponent, _root, _localFieldCount);
    this.advMarkInputLayout = advMarkInputLayout;
    this.mAdvMarkEditText = mAdvMarkEditText;
    this.mNameEditText = mNameEditText;
    this.mSaveButton = mSaveButton;
    this.nameInputLayout = nameInputLayout;
  }

  public abstract void setInfo(@Nullable PeripheralInfoEdit info);

  @Nullable
  public PeripheralInfoEdit getInfo() {
    return mInfo;
  }

  @NonNull
  public static FragmentPeripheralInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPeripheralInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through inflateInternal with this layout id, so the object returned is the
    // binding class that DataBindingUtil maps to that layout.
    return ViewDataBinding.<FragmentPeripheralInfoEditBinding>inflateInternal(inflater, R.layout.fragment_peripheral_info_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPeripheralInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPeripheralInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPeripheralInfoEditBinding>inflateInternal(inflater, R.layout.fragment_peripheral_info_edit, null, false, component);
  }

  public static FragmentPeripheralInfoEditBinding bind(@NonNull View view) {
    // Used when the view hierarchy already exists; no new views are created, and the existing ones
    // are only wrapped.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPeripheralInfoEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from fragment_peripheral_info_edit, or the cast fails.
    return (FragmentPeripheralInfoEditBinding)bind(component, view, R.layout.fragment_peripheral_info_edit);
  }
}
