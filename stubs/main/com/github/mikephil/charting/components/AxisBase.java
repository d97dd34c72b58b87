// Stand-in for MPAndroidChart's axis base: the members the app calls on both axes.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Whether an axis is drawn, its lines, and how its labels are formatted (null: plain numbers). */
public abstract class AxisBase {
  private boolean enabled = true;
  private boolean drawAxisLine = true;
  private boolean drawGridLines = true;
  private ValueFormatter valueFormatter;

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isDrawAxisLineEnabled() {
    return drawAxisLine;
  }

  public void setDrawAxisLine(boolean enabled) {
    drawAxisLine = enabled;
  }


  public void setDrawGridLines(boolean enabled) {
    drawGridLines = enabled;
  }

  public ValueFormatter getValueFormatter() {
    // Null until a formatter is set here; MPAndroidChart's getter instead creates a default
    // formatter when none is set, so it never returns null.
    return valueFormatter;
  }

  public void setValueFormatter(ValueFormatter valueFormatter) {
    this.valueFormatter = valueFormatter;
  }

  /** The label of value: the formatter's, else the number itself. */
  public String getFormattedLabel(float value) {
    return valueFormatter == null ? String.valueOf(value) : valueFormatter.getFormattedValue(value);
  }
}
