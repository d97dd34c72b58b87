// Stand-in for MPAndroidChart's LineData: only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The data sets a chart draws; getDataSets() is the live, mutable list. */
public class LineData {
  private final List<LineDataSet> dataSets = new ArrayList<>();

  public LineData() {
  }

  public List<LineDataSet> getDataSets() {
    return dataSets;
  }

  public void addDataSet(LineDataSet dataSet) {
    dataSets.add(dataSet);
  }

  /** Adds the entry to the data set at dataSetIndex; an index with no set is ignored. */
  public void addEntry(Entry entry, int dataSetIndex) {
    if (dataSetIndex >= 0 && dataSetIndex < dataSets.size()) {
      dataSets.get(dataSetIndex).addEntry(entry);
    }
  }

  /** Empties every data set, keeping the sets. */
  public void clearValues() {
    for (LineDataSet set : dataSets) {
      set.clear();
    }
  }

  public int getEntryCount() {
    int count = 0;
    for (LineDataSet set : dataSets) {
      count += set.getEntryCount();
    }
    return count;
  }

  /** Nothing is cached, so there is nothing to recompute. */
  public void notifyDataChanged() {
  }
}
