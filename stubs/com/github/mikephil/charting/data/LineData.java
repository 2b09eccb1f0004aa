// Stand-in for MPAndroidChart's LineData (the library is not served here): the data sets of a
// line chart and their value range.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {

    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public LineData(List<LineDataSet> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    /** Sets whether every data set draws each entry's value. */
    public void setDrawValues(boolean enabled) {
        for (LineDataSet set : dataSets) set.setDrawValues(enabled);
    }

    public int getEntryCount() {
        int n = 0;
        for (LineDataSet set : dataSets) n += set.getEntryCount();
        return n;
    }

    /**
     * Scans every entry on each call, so later changes show at once, whereas MPAndroidChart
     * returns bounds cached at construction or on notifyDataChanged.
     */
    public float getXMin() {
        float v = Float.MAX_VALUE;
        for (LineDataSet set : dataSets) for (Entry e : set.getEntries()) v = Math.min(v, e.getX());
        return v;
    }

    public float getXMax() {
        float v = -Float.MAX_VALUE;
        for (LineDataSet set : dataSets) for (Entry e : set.getEntries()) v = Math.max(v, e.getX());
        return v;
    }

    public float getYMin() {
        float v = Float.MAX_VALUE;
        for (LineDataSet set : dataSets) for (Entry e : set.getEntries()) v = Math.min(v, e.getY());
        return v;
    }

    public float getYMax() {
        float v = -Float.MAX_VALUE;
        for (LineDataSet set : dataSets) for (Entry e : set.getEntries()) v = Math.max(v, e.getY());
        return v;
    }
}
