/*
 * Turns an axis position into the label at its truncated index, e.g. 2.0 gives labels[2]; a single
 * label covers every position, and an index outside the list gives an empty string.
 */
package com.health.care.follower.ui.fragment

import unnamed.DebugLog
import com.github.mikephil.charting.formatter.ValueFormatter

class AxisLabelFormatter(private val labels: List<String>) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        DebugLog.logTest("------getFormattedValue-----$value")
        if(labels.size == 1) {
            return labels[0]
        }
        return labels.getOrElse(value.toInt()) { "" }
    }
}
