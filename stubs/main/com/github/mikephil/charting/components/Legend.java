// Stand-in for MPAndroidChart's Legend: only the members this app calls.
package com.github.mikephil.charting.components;

/** Colour keys with the data sets' labels, drawn above the plot. */
public class Legend {

  public enum LegendVerticalAlignment { TOP }

  private boolean enabled = true;
  /**
   * Starts at TOP here; MPAndroidChart's legend starts at BOTTOM.
   */
  private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.TOP;

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public LegendVerticalAlignment getVerticalAlignment() {
    return verticalAlignment;
  }

  public void setVerticalAlignment(LegendVerticalAlignment verticalAlignment) {
    this.verticalAlignment = verticalAlignment;
  }
}
