// Stand-in for MPAndroidChart's LineChart (a chart renderer): only the members this app calls, drawing plain polylines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.List;

/**
 * Draws each data set of its LineData as a polyline over the bounds of all entries, with the
 * legend on top, x labels below and y labels on the enabled sides. A tap selects the entry nearest
 * in x (the listener hears of it, the marker is drawn there when markers are on); a tap on the
 * selected entry clears the selection. There is no zoom or scrolling.
 */
public class LineChart extends View {
  private static final int MAX_X_LABELS = 6;

  private final Description description = new Description();
  private final Legend legend = new Legend();
  private final XAxis xAxis = new XAxis();
  private final YAxis axisLeft = new YAxis();
  private final YAxis axisRight = new YAxis();
  private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF plot = new RectF();
  private LineData data;
  private String noDataText = "No chart data available.";
  /**
   * These flags and pinchZoom are only stored, and nothing here zooms or pans, unlike
   * MPAndroidChart, which scales and drags on touch by default.
   */
  private boolean scaleXEnabled = true;
  private boolean scaleYEnabled = true;
  private boolean pinchZoom;
  private boolean drawMarkers = true;
  private MarkerView marker;
  private OnChartValueSelectedListener selectedListener;
  private Entry selectedEntry;
  private Highlight highlight;
  private float minX;
  private float maxX;
  private float minY;
  private float maxY;

  public LineChart(Context context) {
    this(context, null);
  }

  public LineChart(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    float density = getResources().getDisplayMetrics().density;
    linePaint.setStyle(Paint.Style.STROKE);
    linePaint.setStrokeWidth(2 * density);
    textPaint.setTextSize(10 * density);
    textPaint.setColor(Color.DKGRAY);
  }

  public Description getDescription() {
    return description;
  }

  public Legend getLegend() {
    return legend;
  }

  public XAxis getXAxis() {
    return xAxis;
  }

  public YAxis getAxisLeft() {
    return axisLeft;
  }

  public YAxis getAxisRight() {
    return axisRight;
  }

  public LineData getData() {
    return data;
  }

  public void setData(LineData data) {
    this.data = data;
    clearSelection();
    invalidate();
  }

  /** Drops the data: the chart shows the no-data text until new data is set. */
  public void clear() {
    data = null;
    clearSelection();
    invalidate();
  }

  public void setNoDataText(String text) {
    noDataText = text;
  }

  public boolean isScaleXEnabled() {
    return scaleXEnabled;
  }

  public void setScaleXEnabled(boolean enabled) {
    scaleXEnabled = enabled;
  }

  public boolean isScaleYEnabled() {
    return scaleYEnabled;
  }

  public void setScaleYEnabled(boolean enabled) {
    scaleYEnabled = enabled;
  }

  public void setPinchZoom(boolean enabled) {
    pinchZoom = enabled;
  }

  public void setDrawMarkers(boolean enabled) {
    drawMarkers = enabled;
    invalidate();
  }

  public MarkerView getMarker() {
    return marker;
  }

  public void setMarker(MarkerView marker) {
    this.marker = marker;
  }

  public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    selectedListener = listener;
  }

  /** Drops a selection whose entry is no longer in the data. */
  public void notifyDataSetChanged() {
    if (selectedEntry != null && indexOfSetHolding(selectedEntry) < 0) {
      clearSelection();
    }
  }

  /** The chart never zooms, so it always fits the screen. */
  public void fitScreen() {
  }

  private void clearSelection() {
    selectedEntry = null;
    highlight = null;
  }

  private boolean hasEntries() {
    return data != null && data.getEntryCount() > 0;
  }

  private int indexOfSetHolding(Entry entry) {
    if (data == null) {
      return -1;
    }
    List<LineDataSet> sets = data.getDataSets();
    for (int i = 0; i < sets.size(); i++) {
      if (sets.get(i).getEntries().contains(entry)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * The axes span exactly the data, while MPAndroidChart's y axes add about ten percent of space
   * above and below by default.
   */
  private void calcBounds() {
    minX = Float.MAX_VALUE;
    maxX = -Float.MAX_VALUE;
    minY = Float.MAX_VALUE;
    maxY = -Float.MAX_VALUE;
    for (LineDataSet set : data.getDataSets()) {
      for (Entry e : set.getEntries()) {
        minX = Math.min(minX, e.getX());
        maxX = Math.max(maxX, e.getX());
        minY = Math.min(minY, e.getY());
        maxY = Math.max(maxY, e.getY());
      }
    }
    if (maxX == minX) {
      maxX = minX + 1f;
    }
    if (maxY == minY) {
      maxY = minY + 1f;
      minY = minY - 1f;
    }
  }

  private float pixelX(float x) {
    return plot.left + (x - minX) / (maxX - minX) * plot.width();
  }

  private float pixelY(float y) {
    return plot.bottom - (y - minY) / (maxY - minY) * plot.height();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float pad = textPaint.getTextSize() / 2;
    float lineHeight = textPaint.getFontSpacing();
    if (!hasEntries()) {
      textPaint.setTextAlign(Paint.Align.CENTER);
      canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
      return;
    }
    calcBounds();
    List<LineDataSet> sets = data.getDataSets();

    // The legend is drawn on top here, while MPAndroidChart places it at the bottom by default.
    float top = pad;
    if (legend.isEnabled()) {
      float x = pad;
      textPaint.setTextAlign(Paint.Align.LEFT);
      for (LineDataSet set : sets) {
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(set.getColor());
        canvas.drawRect(x, top, x + lineHeight / 2, top + lineHeight / 2, linePaint);
        x += lineHeight;
        String label = set.getLabel() == null ? "" : set.getLabel();
        canvas.drawText(label, x, top + lineHeight / 2, textPaint);
        x += textPaint.measureText(label) + lineHeight;
      }
      linePaint.setStyle(Paint.Style.STROKE);
      top += lineHeight + pad;
    }
    // X labels always sit below the plot here, while MPAndroidChart's x axis defaults to the top.
    float bottom = getHeight() - pad - (xAxis.isEnabled() ? lineHeight : 0f);
    float left = pad + (axisLeft.isEnabled() ? yLabelWidth(axisLeft) + pad : 0f);
    float right = getWidth() - pad - (axisRight.isEnabled() ? yLabelWidth(axisRight) + pad : 0f);
    plot.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));

    // Only the minimum and maximum labels are drawn, with no grid lines, unlike MPAndroidChart's
    // several labels and grid by default.
    drawYAxis(canvas, axisLeft, plot.left - pad, Paint.Align.RIGHT, plot.left);
    drawYAxis(canvas, axisRight, plot.right + pad, Paint.Align.LEFT, plot.right);
    if (xAxis.isEnabled()) {
      float step = Math.max(xAxis.getGranularity(), 1e-6f);
      step *= (float) Math.max(1.0, Math.ceil((maxX - minX) / step / MAX_X_LABELS));
      textPaint.setTextAlign(Paint.Align.CENTER);
      for (float x = (float) Math.ceil(minX / step) * step; x <= maxX; x += step) {
        String label = xAxis.getFormattedLabel(x);
        float half = textPaint.measureText(label) / 2;
        float center = Math.max(half, Math.min(getWidth() - half, pixelX(x)));
        canvas.drawText(label, center, getHeight() - pad, textPaint);
      }
    }

    // Entries are drawn as bare polylines, without the circles MPAndroidChart draws at each point
    // by default.
    for (LineDataSet set : sets) {
      List<Entry> entries = set.getEntries();
      if (entries.isEmpty()) {
        continue;
      }
      Path path = new Path();
      path.moveTo(pixelX(entries.get(0).getX()), pixelY(entries.get(0).getY()));
      for (int i = 1; i < entries.size(); i++) {
        path.lineTo(pixelX(entries.get(i).getX()), pixelY(entries.get(i).getY()));
      }
      linePaint.setColor(set.getColor());
      canvas.drawPath(path, linePaint);
    }

    int setIndex = selectedEntry == null ? -1 : indexOfSetHolding(selectedEntry);
    if (setIndex >= 0) {
      float px = pixelX(selectedEntry.getX());
      float py = pixelY(selectedEntry.getY());
      linePaint.setColor(sets.get(setIndex).getHighLightColor());
      // Only a vertical highlight line is drawn, while MPAndroidChart's line data sets draw a
      // horizontal one as well by default.
      canvas.drawLine(px, plot.top, px, plot.bottom, linePaint);
      if (drawMarkers && marker != null) {
        marker.refreshContent(selectedEntry, highlight);
        marker.draw(canvas, px, py);
      }
    }

    String text = description.getText();
    if (text != null && !text.isEmpty()) {
      textPaint.setTextAlign(Paint.Align.RIGHT);
      canvas.drawText(text, plot.right, plot.bottom - pad, textPaint);
    }
  }

  private float yLabelWidth(AxisBase axis) {
    return Math.max(textPaint.measureText(axis.getFormattedLabel(minY)),
        textPaint.measureText(axis.getFormattedLabel(maxY)));
  }

  private void drawYAxis(Canvas canvas, YAxis axis, float textX, Paint.Align align, float lineX) {
    if (!axis.isEnabled()) {
      return;
    }
    textPaint.setTextAlign(align);
    float half = textPaint.getTextSize() / 2;
    canvas.drawText(axis.getFormattedLabel(maxY), textX, plot.top + half, textPaint);
    canvas.drawText(axis.getFormattedLabel(minY), textX, plot.bottom, textPaint);
    if (axis.isDrawAxisLineEnabled()) {
      linePaint.setColor(Color.GRAY);
      canvas.drawLine(lineX, plot.top, lineX, plot.bottom, linePaint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!hasEntries()) {
      return super.onTouchEvent(event);
    }
    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
      performClick();
      selectNearest(event.getX());
    }
    return true;
  }

  @Override
  public boolean performClick() {
    return super.performClick();
  }

  private void selectNearest(float touchX) {
    if (plot.isEmpty()) {
      calcBounds();
      plot.set(0, 0, getWidth(), getHeight());
    }
    Entry nearest = null;
    int nearestSet = -1;
    float best = Float.MAX_VALUE;
    List<LineDataSet> sets = data.getDataSets();
    for (int i = 0; i < sets.size(); i++) {
      for (Entry e : sets.get(i).getEntries()) {
        float distance = Math.abs(pixelX(e.getX()) - touchX);
        if (distance < best) {
          best = distance;
          nearest = e;
          nearestSet = i;
        }
      }
    }
    if (nearest == null || nearest == selectedEntry) {
      clearSelection();
      if (selectedListener != null) {
        selectedListener.onNothingSelected();
      }
    } else {
      selectedEntry = nearest;
      highlight = new Highlight(nearest.getX(), nearest.getY(), nearestSet);
      if (selectedListener != null) {
        selectedListener.onValueSelected(nearest, highlight);
      }
    }
    invalidate();
  }
}
