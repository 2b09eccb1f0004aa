// Stand-in for MPAndroidChart's Legend (the library is not served here): each data set's form
// and label, drawn below the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
