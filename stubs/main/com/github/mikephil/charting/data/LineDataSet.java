// Stand-in for MPAndroidChart's LineDataSet: only the members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import java.util.ArrayList;
import java.util.List;

/** A labelled, coloured series of entries; the drawing options are kept as given. */
public class LineDataSet {

  public enum Mode { HORIZONTAL_BEZIER }

  private final List<Entry> entries;
  private final String label;
  /**
   * Null until setMode is called, unlike MPAndroidChart's LineDataSet, which starts in LINEAR
   * mode.
   */
  private Mode mode;
  /**
   * Starts black here; MPAndroidChart's data sets start with a light blue colour.
   */
  private int color = Color.BLACK;
  private int highLightColor = Color.GRAY;
  private Drawable fillDrawable;
  private boolean drawCircles = true;
  private boolean drawValues = true;
  private boolean drawFilled;

  /** A null list starts the set empty. */
  public LineDataSet(List<Entry> entries, String label) {
    this.entries = entries == null ? new ArrayList<>() : entries;
    this.label = label;
  }

  public List<Entry> getEntries() {
    return entries;
  }

  public int getEntryCount() {
    return entries.size();
  }

  public void addEntry(Entry entry) {
    entries.add(entry);
  }

  public void clear() {
    entries.clear();
  }

  public String getLabel() {
    return label;
  }

  public Mode getMode() {
    return mode;
  }

  public void setMode(Mode mode) {
    this.mode = mode;
  }

  public int getColor() {
    return color;
  }

  /** alpha is 0..255 and replaces the colour's own alpha. */
  public void setColor(int color, int alpha) {
    this.color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
  }

  public int getHighLightColor() {
    return highLightColor;
  }

  public void setHighLightColor(int highLightColor) {
    this.highLightColor = highLightColor;
  }

  public Drawable getFillDrawable() {
    return fillDrawable;
  }

  public void setFillDrawable(Drawable fillDrawable) {
    this.fillDrawable = fillDrawable;
  }

  public void setDrawCircles(boolean enabled) {
    drawCircles = enabled;
  }


  public void setDrawValues(boolean enabled) {
    drawValues = enabled;
  }


  public void setDrawFilled(boolean filled) {
    drawFilled = filled;
  }

}
