/*
 * Declares the typed binding for the setting debug screen: three view references set once by the
 * constructor and two bindable variables, setting and value. Their setters are left to the
 * implementation, so it can mark the changed field dirty and schedule a rebind. Callers get an
 * instance from an inflate overload, all of which end in inflateInternal with
 * R.layout.fragment_setting_debug, or from bind on an existing view. The overloads without a
 * component only add DataBindingUtil's default one.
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
import com.ixvolix.toolbox.R;
import com.ixvolix.toolbox.constant.SettingKey;

/**
 * Binding for fragment_setting_debug: the chosen setting's name, its value and a save button.
 */
public abstract class FragmentSettingDebugBinding extends ViewDataBinding {
  /**
   * The binding only keeps this reference and attaches no listener, so click handling belongs to
   * the owning screen.
   */
  @NonNull
  public final MaterialButton mSaveButton;

  /**
   * Written one way from mSetting; text typed here is never copied back into mSetting.
   */
  @NonNull
  public final TextInputEditText mSettingText;

  /**
   * Shows mValue, but edits typed here are not copied back into mValue by this binding.
   */
  @NonNull
  public final TextInputEditText mValueEditText;

  /**
   * The setting picked from the list; its name is shown. Null until one is picked.
   */
  @Bindable
  protected SettingKey mSetting;

  /**
   * The value read from the device, as text.
   */
  @Bindable
  protected String mValue;

  /**
   * _localFieldCount is the number of observable fields watched; the implementation passes 0.
   */
  protected FragmentSettingDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton mSaveButton, TextInputEditText mSettingText,
      TextInputEditText mValueEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mSaveButton = mSaveButton;
    this.mSettingText = mSettingText;
    this.mValueEditText = mValueEditText;
  }

  /**
   * The implementation stores the key, sets its dirty bit and requests a rebind; null empties the
   * name field.
   */
  public abstract void setSetting(@Nullable SettingKey setting);

  @Nullable
  public SettingKey getSetting() {
    return mSetting;
  }

  /**
   * Same pattern as setSetting, with its own dirty bit, so only the value field is rewritten.
   */
  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  /**
   * Preferred entry point; it delegates with DataBindingUtil's default component.
   */
  @NonNull
  public static FragmentSettingDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingDebugBinding>inflateInternal(inflater, R.layout.fragment_setting_debug, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached, without a container's layout params.
    return ViewDataBinding.<FragmentSettingDebugBinding>inflateInternal(inflater, R.layout.fragment_setting_debug, null, false, component);
  }

  /**
   * Returns the binding already attached to a view inflated from fragment_setting_debug, or builds
   * one.
   */
  public static FragmentSettingDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_setting_debug, or the cast fails.
    return (FragmentSettingDebugBinding)bind(component, view, R.layout.fragment_setting_debug);
  }
}
