/*
 * Turns an Int? lambda into a LiveData Observer whose equality and hash code come from the wrapped
 * lambda.
 */
package com.health.care.follower.ui.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Int?) -> Unit) : Observer<Int?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Any object that is both an Observer and a FunctionAdapter with an equal delegate counts as
     * equal.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Int?) = function(value)
}
