// Replaces ViewBindingKTX's FragmentBindingDelegate (com.dylanc.viewbinding.base, not served): the
// fragment's view is inflated through the static inflate(LayoutInflater, ViewGroup, Boolean) of the
// ViewBinding class that the fragment's class names as a type argument.
package com.dylanc.viewbinding.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

class FragmentBindingDelegate {
    private var _binding: ViewBinding? = null

    val binding: ViewBinding
        get() = checkNotNull(_binding) { "The binding is used before onCreateView." }

    fun Fragment.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val inflate = bindingClass(javaClass).getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        val binding = inflate.invoke(null, inflater, container, false) as ViewBinding
        _binding = binding
        return binding.root
    }
}
