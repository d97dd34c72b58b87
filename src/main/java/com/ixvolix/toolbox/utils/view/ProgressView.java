/*
 * onStart must be set before the popup is created, because onCreate is the only place it runs. A
 * callback set after creation is stored but never invoked.
 */
package com.ixvolix.toolbox.utils.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.ProgressIndicator;
import com.ixvolix.toolbox.R;
import com.lxj.xpopup.core.CenterPopupView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A centred popup with a progress bar and a line of text. onStart gets both once the popup's
 * views exist, so the work it starts can report its progress there.
 */
public class ProgressView extends CenterPopupView {

    private Function2<ProgressIndicator, TextView, Unit> onStart;

    public ProgressView(@NonNull Context context) {
        super(context);
    }

    public Function2<ProgressIndicator, TextView, Unit> getOnStart() {
        return onStart;
    }

    public void setOnStart(Function2<ProgressIndicator, TextView, Unit> onStart) {
        this.onStart = onStart;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_progress_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Both ids are looked up in layout_progress_view. If either is absent, findViewById gives
        // null and onStart receives that null.
        ProgressIndicator indicator = findViewById(R.id.progress_indicator);
        TextView text = findViewById(R.id.progress_text);
        // With no onStart, the popup just shows the layout's initial progress and text.
        if (onStart != null) {
            onStart.invoke(indicator, text);
        }
    }
}
