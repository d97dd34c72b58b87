// Stand-in for MPAndroidChart's XAxis: only the members this app calls.
package com.github.mikephil.charting.components;

/** The horizontal axis; labels fall on multiples of the granularity. */
public class XAxis extends AxisBase {

  public enum XAxisPosition { BOTTOM }

  /**
   * Starts at BOTTOM here; MPAndroidChart's x axis starts at TOP.
   */
  private XAxisPosition position = XAxisPosition.BOTTOM;
  private float granularity = 1f;

  public XAxisPosition getPosition() {
    return position;
  }

  public void setPosition(XAxisPosition position) {
    this.position = position;
  }

  public float getGranularity() {
    return granularity;
  }

  public void setGranularity(float granularity) {
    this.granularity = granularity;
  }
}
