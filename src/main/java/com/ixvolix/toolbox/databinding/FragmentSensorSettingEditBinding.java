/*
 * Gives typed access to the views of fragment_sensor_setting_edit, which are one value entry with
 * its input layout, a unit label and a save button, together with two String variables, hint and
 * value. Callers get an instance from inflate or bind and then set the strings, which the subclass
 * shows in the views. Both variables are plain Strings with no observable parts, so the views
 * change only when a setter is called again.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvolix.toolbox.R;

/**
 * Binding for fragment_sensor_setting_edit: one value field with its hint and unit, and a save
 * button. Shared by the sensor, alarm, preload and waves edit screens.
 */
public abstract class FragmentSensorSettingEditBinding extends ViewDataBinding {
  /**
   * The four view references are fixed in the constructor and stay valid for the life of the
   * binding.
   */
  @NonNull
  public final MaterialButton mSaveButton;

  @NonNull
  public final TextView mUnitTextView;

  @NonNull
  public final TextInputEditText mValueEditText;

  @NonNull
  public final TextInputLayout valueInputLayout;

  /**
   * The field's hint, normally the setting's title. Read back by the option popups.
   */
  @Bindable
  protected String mHint;

  /**
   * The value shown in the field. The screens read the field itself when saving.
   */
  @Bindable
  protected String mValue;

  protected FragmentSensorSettingEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton mSaveButton, TextView mUnitTextView,
      TextInputEditText mValueEditText, TextInputLayout valueInputLayout) {
    // The implementation passes 0 for _localFieldCount, since neither variable is observable.
    super(_bindingComponent, _root, _localFieldCount);
    this.mSaveButton = mSaveButton;
    this.mUnitTextView = mUnitTextView;
    this.mValueEditText = mValueEditText;
    this.valueInputLayout = valueInputLayout;
  }

  /**
   * The implementation stores the hint, marks it dirty and schedules a rebind; the input layout's
   * hint changes only on that pass.
   */
  public abstract void setHint(@Nullable String hint);

  @Nullable
  public String getHint() {
    return mHint;
  }

  /**
   * Text typed into mValueEditText never flows back here, so getValue returns only what was last
   * passed to setValue.
   */
  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  @NonNull
  public static FragmentSensorSettingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the layout is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSensorSettingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSensorSettingEditBinding>inflateInternal(inflater, R.layout.fragment_sensor_setting_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSensorSettingEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSensorSettingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSensorSettingEditBinding>inflateInternal(inflater, R.layout.fragment_sensor_setting_edit, null, false, component);
  }

  public static FragmentSensorSettingEditBinding bind(@NonNull View view) {
    // Wraps a hierarchy that is already inflated, without creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSensorSettingEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from fragment_sensor_setting_edit, or the cast fails.
    return (FragmentSensorSettingEditBinding)bind(component, view, R.layout.fragment_sensor_setting_edit);
  }
}
