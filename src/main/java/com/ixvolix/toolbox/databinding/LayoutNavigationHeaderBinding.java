/*
 * Declares the binding for layout_navigation_header, whose one bindable variable is a
 * PeripheralInfo kept in mInfo. The class leaves setInfo abstract, so a concrete subclass must
 * store the value and schedule the view update; getInfo just reads back the last stored value.
 * Inflate and bind overloads without a component pass DataBindingUtil's default component on, and
 * those taking a component inflate or bind R.layout.layout_navigation_header through
 * ViewDataBinding.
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

import com.ixvolix.toolbox.R;
import com.ixvolix.toolbox.module.main.model.PeripheralInfo;

public abstract class LayoutNavigationHeaderBinding extends ViewDataBinding {

    /**
     * Written only through setInfo in a subclass; stays null until a value is set.
     */
    @Bindable
    protected PeripheralInfo mInfo;

    protected LayoutNavigationHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations must store the value in mInfo and request a rebind, or the header text will
     * not refresh.
     */
    public abstract void setInfo(@Nullable PeripheralInfo info);

    @Nullable
    public PeripheralInfo getInfo() {
        // Returns null before any setInfo call or after setInfo(null).
        return mInfo;
    }

    @NonNull
    public static LayoutNavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutNavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutNavigationHeaderBinding>inflateInternal(inflater, R.layout.layout_navigation_header, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutNavigationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutNavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent with attachToRoot false returns a detached view for the caller to place.
        return ViewDataBinding.<LayoutNavigationHeaderBinding>inflateInternal(inflater, R.layout.layout_navigation_header, null, false, component);
    }

    public static LayoutNavigationHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutNavigationHeaderBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view came from layout_navigation_header.
        return (LayoutNavigationHeaderBinding)bind(component, view, R.layout.layout_navigation_header);
    }
}
