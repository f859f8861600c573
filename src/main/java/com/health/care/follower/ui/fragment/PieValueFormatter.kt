/*
 * Labels slices with the entry's raw count as a whole number, not the passed value, which is a
 * percentage in percent mode.
 */
package com.health.care.follower.ui.fragment

import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter

class PieValueFormatter : ValueFormatter() {

    override fun getPieLabel(value: Float, pieEntry: PieEntry?): String {
        return pieEntry?.value?.toInt().toString()
    }
}
