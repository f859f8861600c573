/*
 * Labels each bar with its y value as a whole number, e.g. 72.9 shows as 72.
 */
package com.health.care.follower.ui.fragment

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter

class BarValueFormatter : ValueFormatter() {

    override fun getBarLabel(barEntry: BarEntry?): String {
        return barEntry?.y?.toInt().toString()
    }
}
