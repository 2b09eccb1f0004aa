/*
 * Builder writes its settings straight into the dialog it holds, and bindView turns them into
 * pickers. TYPE_DATE gets a platform DatePicker; any other type gets day, hour and minute
 * NumberPickers. The pickers start at the selected date, else the start date, else now. On
 * confirm, selected reads the pickers back into a Calendar and clamps it. It then passes the
 * result to the positive callback and dismisses.
 */
package com.lornetix.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.lornetix.R
import java.util.Calendar

/**
 * 时间选择框。TYPE_DATE_TIME (default) picks a day between the start and end dates plus hour and
 * minute (minutes in steps of the interval); TYPE_DATE picks year, month and day only, e.g. a
 * birthday. The chosen time is kept within [start, end].
 */
class TimePickerDialog : BaseDialogFragment() {

    companion object {
        const val TYPE_DATE_TIME = 0
        const val TYPE_DATE = 3
    }

    private var title: String? = null
    /**
     * Held by reference, but bindView and selected work on clones, so the caller's Calendar is not
     * changed.
     */
    private var selectedDate: Calendar? = null
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null
    private var type = TYPE_DATE_TIME
    /**
     * Values outside 1..60 are clamped where they are used, e.g. 0 behaves as 1 and 90 as 60.
     */
    private var minutesInterval = 1
    private var positiveText: String? = null
    private var onPositive: (Calendar) -> Unit = {}

    private var datePicker: DatePicker? = null
    private var dayPicker: NumberPicker? = null
    private var hourPicker: NumberPicker? = null
    private var minutePicker: NumberPicker? = null

    /**
     * Midnight of each selectable day, for the day picker.
     */
    private val days = ArrayList<Calendar>()

    override fun attachLayout(): Int = R.layout.dialog_time_picker

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun bindView(view: View?) {
        view!!
        view.findViewById<TextView>(R.id.tv_title).text = title
        val container = view.findViewById<LinearLayout>(R.id.ll_pickers)
        val initial = (selectedDate ?: startDate ?: Calendar.getInstance()).clone() as Calendar
        if (type == TYPE_DATE) {
            datePicker = DatePicker(requireContext()).apply {
                calendarViewShown = false
                // The bounds are set before init, so the initial date is already held within them.
                startDate?.let { minDate = it.timeInMillis }
                endDate?.let { maxDate = it.timeInMillis }
                init(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH), null)
            }
            container.addView(datePicker, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        } else {
            buildDays(initial)
            dayPicker = NumberPicker(requireContext()).apply {
                minValue = 0
                maxValue = days.size - 1
                // Each label shows month, day and the short weekday name, whose text follows the
                // default locale.
                displayedValues = days.map { String.format("%tm月%<td日 %<ta", it) }.toTypedArray()
                wrapSelectorWheel = false
                // If the initial day is not in the list, indexOfFirst gives -1, so the picker
                // starts on the first day.
                value = days.indexOfFirst { sameDay(it, initial) }.coerceAtLeast(0)
            }
            hourPicker = NumberPicker(requireContext()).apply {
                minValue = 0
                maxValue = 23
                setFormatter { String.format("%02d时", it) }
                value = initial.get(Calendar.HOUR_OF_DAY)
            }
            val step = minutesInterval.coerceIn(1, 60)
            minutePicker = NumberPicker(requireContext()).apply {
                minValue = 0
                // The number of steps that cover an hour, minus one. Step 15 gives 3 (00, 15, 30,
                // 45), and step 7 gives 8 (00 to 56).
                maxValue = (60 + step - 1) / step - 1
                displayedValues = (0..maxValue).map { String.format("%02d分", it * step) }.toTypedArray()
                // Rounds down to the step at or below, e.g. minute 50 with step 15 starts at index
                // 3, "45分".
                value = initial.get(Calendar.MINUTE) / step
            }
            val lp = { weight: Float -> LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight) }
            // The day column is twice as wide as each of the hour and minute columns.
            container.addView(dayPicker, lp(2f))
            container.addView(hourPicker, lp(1f))
            container.addView(minutePicker, lp(1f))
        }
        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener { dismiss() }
        view.findViewById<Button>(R.id.btn_confirm).apply {
            text = positiveText ?: getString(android.R.string.ok)
            setOnClickListener {
                onPositive(selected())
                dismiss()
            }
        }
    }

    /**
     * Compares only the calendar year and the day of the year, so any two times on the same day
     * match.
     */
    private fun sameDay(a: Calendar, b: Calendar) =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)

    /**
     * Every day from the start date to the end date; without them, 30 days from the initial one.
     */
    private fun buildDays(initial: Calendar) {
        // Cleared first so that building the view again does not append a second copy of the days.
        days.clear()
        // Set to midnight so every entry, and each time selected builds from one, starts at
        // 00:00:00.000.
        val first = (startDate ?: initial).clone() as Calendar
        first.set(Calendar.HOUR_OF_DAY, 0)
        first.set(Calendar.MINUTE, 0)
        first.set(Calendar.SECOND, 0)
        first.set(Calendar.MILLISECOND, 0)
        // Without an end date, the list runs 30 days past the first. Starting on the 1st, last is
        // midnight on the 31st and the loop yields 31 entries.
        val last = endDate ?: (first.clone() as Calendar).apply { add(Calendar.DATE, 30) }
        val day = first.clone() as Calendar
        // Adds each midnight up to the end, and the end's own day through sameDay.
        while (!day.after(last) || sameDay(day, last)) {
            days.add(day.clone() as Calendar)
            day.add(Calendar.DATE, 1)
            // Stops after 3661 entries, which bounds the list when the end is far from the start.
            if (days.size > 3660) break
        }
    }

    private fun selected(): Calendar {
        val result: Calendar
        val picker = datePicker
        if (picker != null) {
            // For TYPE_DATE the time of day comes from selectedDate, or from now, and only the
            // date is changed.
            result = (selectedDate ?: Calendar.getInstance()).clone() as Calendar
            result.set(picker.year, picker.month, picker.dayOfMonth)
        } else {
            // Seconds and milliseconds stay zero from the midnight entry.
            result = days[dayPicker!!.value].clone() as Calendar
            result.set(Calendar.HOUR_OF_DAY, hourPicker!!.value)
            // The minute is the index times the step, e.g. index 3 with step 15 sets minute 45.
            result.set(Calendar.MINUTE, minutePicker!!.value * minutesInterval.coerceIn(1, 60))
        }
        // A time before the start becomes exactly the start, and one after the end becomes exactly
        // the end.
        startDate?.let { if (result.before(it)) result.timeInMillis = it.timeInMillis }
        endDate?.let { if (result.after(it)) result.timeInMillis = it.timeInMillis }
        return result
    }

    class Builder {
        /**
         * Created up front; each setter writes into this instance, and show shows it.
         */
        private val dialog = TimePickerDialog()

        fun setTitle(title: String): Builder {
            dialog.title = title
            return this
        }

        fun setSelectedDate(date: Calendar): Builder {
            dialog.selectedDate = date
            return this
        }

        fun setStartDate(date: Calendar): Builder {
            dialog.startDate = date
            return this
        }

        fun setEndDate(date: Calendar): Builder {
            dialog.endDate = date
            return this
        }

        fun setType(type: Int): Builder {
            dialog.type = type
            return this
        }

        fun setMinutesInterval(interval: Int): Builder {
            dialog.minutesInterval = interval
            return this
        }

        fun setPositiveButton(text: String, onClick: (Calendar) -> Unit): Builder {
            dialog.positiveText = text
            dialog.onPositive = onClick
            return this
        }

        fun show(fm: FragmentManager): TimePickerDialog {
            dialog.show(fm)
            return dialog
        }
    }
}
