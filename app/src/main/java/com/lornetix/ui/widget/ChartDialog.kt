/*
 * Fetches a month of online-time records over the network and plots them as a line chart inside a
 * dialog. onCreate sets the dialog style, onCreateView inflates the layout, and onViewCreated
 * wires the close button and enqueues the request. The response callback maps each record to a
 * point whose x is its position in the list and whose y is its online time, then sets up the
 * chart. The x-axis label formatter keeps a reference to that same list, so each x value leads
 * back to its record's date.
 */
package com.lornetix.ui.widget

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.lornetix.NetworkService
import com.lornetix.R
import com.lornetix.model.ApiResponse
import com.lornetix.model.OnlineTimeModel
import com.quabenix.common.toast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChartDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built, for the no-title style and theme
        // to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_DialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_chart, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageButton>(R.id.btn_close).setOnClickListener {
            dismiss()
        }

        // Retrofit's enqueue runs the call in the background, and on Android the callbacks come
        // back on the main thread, so the chart can be changed directly.
        NetworkService.api.queryMonthOnlineTime().enqueue(object : Callback<ApiResponse<List<OnlineTimeModel>>> {

            override fun onResponse(call: Call<ApiResponse<List<OnlineTimeModel>>>, response: Response<ApiResponse<List<OnlineTimeModel>>>) {
                // The response body's data is the list of OnlineTimeModel; a missing body or
                // null data gives null, which the check below treats like an empty list.
                val list = response.body()?.data
                // An empty list also ends here without touching the chart.
                if (list.isNullOrEmpty()) {
                    toast("获取数据异常")
                    return
                }
                // Example: a record at position 2 with onlineTime 45 becomes Entry(2f, 45f).
                val entries = ArrayList<Entry>(list.size)
                for ((index, time) in list.withIndex()) {
                    val entry = Entry(index.toFloat(), time.onlineTime.toFloat())
                    entries.add(entry)
                }

                view.findViewById<LineChart>(R.id.line_chart).run {
                    setDrawGridBackground(false)
                    description.isEnabled = false
                    setTouchEnabled(true)
                    isDragEnabled = true
                    setScaleEnabled(true)
                    setNoDataText("暂无数据")

                    xAxis.run {
                        // A granularity of 1 keeps x labels on whole indices, so each label maps
                        // to exactly one record.
                        granularity = 1f
                        position = XAxis.XAxisPosition.BOTTOM
                        setDrawGridLines(false)
                        labelRotationAngle = 0f
                        valueFormatter = object : ValueFormatter() {
                            // Label shows the date without its first five characters
                            override fun getFormattedValue(value: Float): String {
                                // toInt truncates, so 3.0 becomes index 3.
                                val index = value.toInt()
                                val xValue = try {
                                    // Going past the end of the list, or a date shorter than five
                                    // characters, throws and gives an empty label. A date of
                                    // exactly five characters gives an empty string.
                                    list[index].date.substring(5..list[index].date.lastIndex)
                                } catch (ignored: Exception) {
                                    ""
                                }
                                return xValue
                            }
                        }
                    }

                    axisLeft.run {
                        granularity = 1f
                        setDrawGridLines(false)
                        valueFormatter = object : ValueFormatter() {
                            // Left-axis values are truncated to whole numbers before the suffix is
                            // added, so 12.7 shows as 12.
                            override fun getFormattedValue(value: Float) = value.toInt().toString() + "分"
                        }
                    }

                    // Only the left axis shows the value scale.
                    axisRight.isEnabled = false

                    val dataSet = LineDataSet(entries, "在线时长").apply {
                        color = Color.parseColor("#eb870e")
                        lineWidth = 1f
                        circleRadius = 3f
                        valueTextSize = 9f
                        formLineWidth = 1f
                        formSize = 15f
                        setDrawCircles(false)
                        setDrawFilled(true)
                        // Cubic Bezier mode draws a smoothed curve through the points instead of
                        // straight segments.
                        mode = LineDataSet.Mode.CUBIC_BEZIER
                    }

                    data = LineData(dataSet)
                    // Each point's value is drawn above it at the set text size.
                    data.setDrawValues(true)

                    legend.isEnabled = false

                    // The line is revealed left to right over 400 ms, and invalidate asks the
                    // chart to redraw with the new data.
                    animateX(400, Easing.EaseInElastic)
                    invalidate()
                }
            }

            // A failed request says so; the chart keeps its no-data text.
            override fun onFailure(call: Call<ApiResponse<List<OnlineTimeModel>>>, t: Throwable) {
                toast("获取数据异常")
            }
        })
    }

}
