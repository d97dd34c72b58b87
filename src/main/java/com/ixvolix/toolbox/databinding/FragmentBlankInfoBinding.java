/*
 * Abstract view binding for the fragment_blank_info layout. It gives typed access to four cards, a
 * MAC text view and a SmartRefreshLayout, and holds two bindable variables, a PeripheralInfo and a
 * PeripheralStatus. Each variable sits in a protected field that its getter returns, while the
 * setters are left abstract for the layout's concrete binding. The static inflate and bind
 * overloads create or find that binding, and the shorter ones fill in the default binding
 * component.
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

import com.google.android.material.card.MaterialCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvolix.toolbox.R;
import com.ixvolix.toolbox.module.main.model.PeripheralInfo;
import com.ixvolix.toolbox.module.main.model.PeripheralStatus;

public abstract class FragmentBlankInfoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView advMark;

  @NonNull
  public final MaterialCardView deviceName;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final MaterialCardView macItem;

  @NonNull
  public final TextView macName;

  @NonNull
  public final MaterialCardView manufactureName;

  /**
   * The last info passed to setInfo, or null until one is set.
   */
  @Bindable
  protected PeripheralInfo mInfo;

  /**
   * The last status passed to setStatus; info and status are set separately, so either may be null
   * while the other is present.
   */
  @Bindable
  protected PeripheralStatus mStatus;

  /**
   * The six views are supplied by the concrete binding in this order; _localFieldCount tells the
   * base class how many observable fields it tracks.
   */
  protected FragmentBlankInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView advMark, MaterialCardView deviceName, SmartRefreshLayout mRefreshLayout,
      MaterialCardView macItem, TextView macName, MaterialCardView manufactureName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advMark = advMark;
    this.deviceName = deviceName;
    this.mRefreshLayout = mRefreshLayout;
    this.macItem = macItem;
    this.macName = macName;
    this.manufactureName = manufactureName;
  }

  public abstract void setInfo(@Nullable PeripheralInfo info);

  @Nullable
  public PeripheralInfo getInfo() {
    return mInfo;
  }

  public abstract void setStatus(@Nullable PeripheralStatus status);

  @Nullable
  public PeripheralStatus getStatus() {
    return mStatus;
  }

  @NonNull
  public static FragmentBlankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers pass only the inflater, parent and attach
    // flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBlankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates fragment_blank_info; when attachToRoot is false, the parent only lends layout
    // parameters, which is the usual choice for a fragment's view.
    return ViewDataBinding.<FragmentBlankInfoBinding>inflateInternal(inflater, R.layout.fragment_blank_info, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentBlankInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBlankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so no container layout parameters apply until the root is added
    // somewhere.
    return ViewDataBinding.<FragmentBlankInfoBinding>inflateInternal(inflater, R.layout.fragment_blank_info, null, false, bindingComponent);
  }

  public static FragmentBlankInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBlankInfoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Reuses the binding already tied to a view from fragment_blank_info, or creates one; the cast
    // assumes the view came from that layout.
    return (FragmentBlankInfoBinding)bind(bindingComponent, view, R.layout.fragment_blank_info);
  }
}
