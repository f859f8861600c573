// Replaces ViewBindingKTX's ActivityBindingDelegate (com.dylanc.viewbinding.base, not served): the
// activity's content view is inflated through the static inflate(LayoutInflater) of the
// ViewBinding class that the activity's class names as a type argument.
package com.dylanc.viewbinding.base

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

class ActivityBindingDelegate {
    private var _binding: ViewBinding? = null

    val binding: ViewBinding
        get() = checkNotNull(_binding) { "The binding is used before setContentViewWithBinding." }

    fun Activity.setContentViewWithBinding() {
        val inflate = bindingClass(javaClass).getMethod("inflate", LayoutInflater::class.java)
        val binding = inflate.invoke(null, layoutInflater) as ViewBinding
        _binding = binding
        setContentView(binding.root)
    }
}

/** The first ViewBinding class given as a type argument on the way up from clazz. */
internal fun bindingClass(clazz: Class<*>): Class<*> {
    var type: Class<*>? = clazz
    while (type != null) {
        val generic = type.genericSuperclass
        if (generic is ParameterizedType) {
            generic.actualTypeArguments.forEach {
                if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) return it
            }
        }
        type = type.superclass
    }
    throw IllegalStateException("No ViewBinding type argument on ${clazz.name}")
}
