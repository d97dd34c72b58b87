/*
 * Gives typed access to the layout_bluetooth_on view tree through data binding, exposing its
 * message TextView as a final field. Inflate and bind overloads without a component forward
 * DataBindingUtil's default component to the overloads that take one, which pass
 * R.layout.layout_bluetooth_on to ViewDataBinding to build or attach the binding.
 */
package com.ixvolix.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.toolbox.R;

public abstract class LayoutBluetoothOnBinding extends ViewDataBinding {

    /**
     * Set once by the constructor and never reassigned.
     */
    @NonNull
    public final TextView tvMessage;

    protected LayoutBluetoothOnBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMessage = tvMessage;
    }

    @NonNull
    public static LayoutBluetoothOnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutBluetoothOnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is non-null, the inflated view is added to root;
        // otherwise root only supplies layout parameters.
        return ViewDataBinding.<LayoutBluetoothOnBinding>inflateInternal(inflater, R.layout.layout_bluetooth_on, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutBluetoothOnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutBluetoothOnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the view is returned unattached and its root
        // layout parameters are not resolved against any parent.
        return ViewDataBinding.<LayoutBluetoothOnBinding>inflateInternal(inflater, R.layout.layout_bluetooth_on, null, false, component);
    }

    public static LayoutBluetoothOnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutBluetoothOnBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from this same layout, since bind looks the
        // binding up by that layout id.
        return (LayoutBluetoothOnBinding)bind(component, view, R.layout.layout_bluetooth_on);
    }
}
