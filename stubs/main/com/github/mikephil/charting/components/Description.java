// Stand-in for MPAndroidChart's Description: only the members this app calls.
package com.github.mikephil.charting.components;

/** Text drawn at the chart's bottom right; empty draws nothing. */
public class Description {
  /**
   * Starts empty here, unlike MPAndroidChart, whose description starts with a default label.
   */
  private String text = "";

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }
}
