/*
 * Extends a request spec with a container view and an int size, which is -1 when unset. Specs are
 * built through the nested builder, and b() turns a spec back into a builder holding the same
 * values. D.s() wraps a plain spec into one with no view.
 */
package com.applovin.impl.sdk.utils

import android.view.ViewGroup

class ViewAdSpec : y {

    private var g: ViewGroup?	= null
	private var h	: Int	    	= -1

	class a : y.a() {
		private var e: ViewGroup?	= null
		private var f	: Int = -1

		/**
		 * Unlike b(viewGroup), a null here leaves the stored view in place.
		 */
		fun a(viewGroup: ViewGroup?) : ViewAdSpec.a {
			viewGroup?.let{ _value ->
				this.e = _value
			}
			return this
		}

		fun b(viewGroup: ViewGroup?) {
			this.e = viewGroup
		}

		fun f() : ViewGroup? {
			return this.e
		}

		fun g() : Int {
			return this.f
		}

		fun a(size: Int) : ViewAdSpec.a {
			this.f = size
			return this
		}

		fun b(size: Int) {
			this.f = size
		}

		override fun a() : y {
			val result = ViewAdSpec(e(), b(), d(), c())
			this.e?.let { _value ->
				result.g = _value
			}
			result.h = this.f
			return result
		}
	}

	private constructor(name: String, type: w, enabled: Boolean, parameters: Map<String, Any>?) : super(name, type, enabled, parameters)

	override fun b() : y.a {
		return ViewAdSpec.a()
			.a(this.g)
			.a(this.h)
			.a(h())
			.a(d())
			.a(g())
			.a(e())
	}

	fun i() : ViewGroup? {
		return this.g
	}

	fun j() : Int {
		return this.h
	}

	/**
	 * Keeps this spec's view and size unless other has them. A size of 0 or -1 never overrides, so
	 * 320 merged with -1 stays 320.
	 */
	override fun a(other: y) {
		super.a(other)
		(other as? ViewAdSpec)?.let {typedOther ->
			typedOther.g?.let { vg ->
				this.g = vg
			}
			if (typedOther.h > 0) {
				this.h = typedOther.h
			}
		}
	}

	override fun toString(): String {
		return m1.a("") + this.g + m1.a("") + this.h + m1.a("") + super.toString()
	}
}
