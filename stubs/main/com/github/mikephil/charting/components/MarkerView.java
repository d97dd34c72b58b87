// Stand-in for MPAndroidChart's MarkerView: only the members this app calls.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * A view inflated from a layout, drawn by the chart next to the selected entry. Subclasses fill
 * it in refreshContent and call super, which measures and lays it out.
 */
public class MarkerView extends FrameLayout {

  public MarkerView(Context context, int layoutResource) {
    super(context);
    LayoutInflater.from(context).inflate(layoutResource, this, true);
  }

  public void refreshContent(Entry e, Highlight highlight) {
    int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    measure(unspecified, unspecified);
    layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
  }

  /** Where the marker's top left sits, relative to the selected point. */
  public MPPointF getOffset() {
    return new MPPointF(0f, 0f);
  }

  /** Draws the marker at the point (posX, posY) plus its offset. */
  public void draw(Canvas canvas, float posX, float posY) {
    // This stub uses the offset as it is, while MPAndroidChart's MarkerView shifts the marker so
    // it stays inside the chart's bounds.
    MPPointF offset = getOffset();
    int saved = canvas.save();
    canvas.translate(posX + offset.x, posY + offset.y);
    draw(canvas);
    canvas.restoreToCount(saved);
  }
}
