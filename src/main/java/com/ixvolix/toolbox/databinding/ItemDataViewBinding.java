/*
 * Declares the typed binding for the item_data_view row. It keeps final references to the label
 * text, the value text and their LinearLayout, plus a bindable CurrentData that only the
 * implementation's setData writes. inflate and bind go through ViewDataBinding to the
 * implementation registered for R.layout.item_data_view. The overloads without a component use
 * DataBindingUtil's default one; the others are deprecated.
 */
package com.ixvolix.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.toolbox.R;
import com.ixvolix.toolbox.module.chart.model.CurrentData;

/**
 * Binding for the item_data_view row: a label, a value and a unit for one CurrentData.
 */
public abstract class ItemDataViewBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and never null for a binding built from this layout.
   */
  @NonNull
  public final TextView mLabelTextView;

  /**
   * Exposed like the text views, so callers need no view lookups to reach the row's container.
   */
  @NonNull
  public final LinearLayout mLinearLayout;

  @NonNull
  public final TextView mValueTextView;

  /**
   * Backing field for the "data" variable; null until setData is called.
   */
  @Bindable
  protected CurrentData mData;

  /**
   * The views arrive in the order the implementation takes them from its slots. Swapping the two
   * TextView arguments would still compile but bind the wrong views.
   */
  protected ItemDataViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mLabelTextView, LinearLayout mLinearLayout, TextView mValueTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLabelTextView = mLabelTextView;
    this.mLinearLayout = mLinearLayout;
    this.mValueTextView = mValueTextView;
  }

  /**
   * Abstract so that storing the data can be paired with marking it dirty and scheduling a rebind.
   */
  public abstract void setData(@Nullable CurrentData data);

  /**
   * Returns the last value given to setData, or null.
   */
  @Nullable
  public CurrentData getData() {
    return mData;
  }

  @NonNull
  public static ItemDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link  #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ItemDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for its root. The cast type must
    // match the class registered for this layout.
    return ViewDataBinding.<ItemDataViewBinding>inflateInternal(inflater, R.layout.item_data_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link  #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ItemDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the row comes back detached and gets no parent
    // layout params.
    return ViewDataBinding.<ItemDataViewBinding>inflateInternal(inflater, R.layout.item_data_view, null, false, component);
  }

  @NonNull
  public static ItemDataViewBinding bind(@NonNull View view) {
    // Fetches the binding already attached to the view, or builds one from the view's tags.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link  #bind(View)}.
   */
  @Deprecated
  @NonNull
  public static ItemDataViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_data_view layout, or the cast fails.
    return (ItemDataViewBinding)bind(component, view, R.layout.item_data_view);
  }
}
