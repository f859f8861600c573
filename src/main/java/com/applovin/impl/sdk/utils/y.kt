/*
 * Holds a named configuration made of a string, a w value, an on/off flag and an optional
 * parameter map, plus an AdUnitConfig and an integer that are set after construction. The nested
 * builder a collects the same four values through chained or plain setters, and its a() creates a
 * y from them. b() turns a y back into a builder, so a copy can be edited and rebuilt.
 */
package com.applovin.impl.sdk.utils

open class y(private val n: String, private val b: w, private var c: Boolean, private var d: Map<String, Any>?) {

    private var e			: AdUnitConfig?			= null

	private var f           : Int                   = 0

	/**
	 * A new builder starts with an empty name, w.f(), false and a null map.
	 */
	open class a {
		private var a	: String		= ""
		private var b	: w	= w.f()
		private var c	: Boolean		= false
		private var d: Map<String, Any>? = null

		fun a(name: String) : y.a {
			this.a = name
			return this
		}

		fun b(name: String) {
			this.a = name
		}

		fun c() : Map<String, Any>? {
			return this.d
		}

		fun d() : Boolean {
			return this.c
		}

		fun e() : String {
			return this.a
		}

		fun a(@x type: w): y.a {
			this.b = type
			return this
		}

		fun b() : w {
			return this.b
		}

		/**
		 * A null map leaves the stored map unchanged. Otherwise a mutable copy is stored, and if
		 * it holds the key from m1.a, that key's value is kept, with null replaced by an empty
		 * string.
		 */
		fun a(parameters: Map<String, Any>?) : y.a {
			parameters?.let { _parameters ->
				val newParams = _parameters.toMutableMap()
				if (newParams.containsKey(m1.a(""))) {
					newParams[m1.a("")] = newParams[m1.a("")] ?: ""
				}
				this.d = newParams
			}
			return this
		}

		fun b(type: w) {
			this.b = type
		}

		fun b(enabled: Boolean) {
			this.c = enabled
		}

		fun b(parameters: Map<String, Any>?) {
			this.d = parameters
		}

		fun a(enabled: Boolean) : y.a {
			this.c = enabled
			return this
		}

		open fun a() : y {
			return y(this.a, this.b, this.c, this.d)
		}
	}

	fun a(extras: AdUnitConfig) : y {
		this.e = extras
		return this
	}

	/**
	 * Only n, b, c and d are copied into the builder. Building from it gives a y with no
	 * AdUnitConfig and f equal to 0.
	 */
	open fun b() : y.a {
		return y.a()
			.a(this.n)
			.a(this.b)
			.a(this.c)
			.a(this.d)
	}

	fun c() : AdUnitConfig? {
		return this.e
	}

	fun d() : w {
		return this.b
	}

	fun e() : Map<String, Any>? {
		return this.d
	}

	fun f() : Int {
		return this.f
	}

	fun g() : Boolean {
		return this.c
	}

	fun h() : String {
		return this.n
	}

	/**
	 * The value comes back as text, so a stored 5 gives "5". A null map or a missing key gives an
	 * empty string.
	 */
	fun a(param: String) : String {
		val map = this.d
		if (map != null && map.containsKey(param)) {

			val value = (map[param] ?: "").toString()
			return value
		}
		return ""
	}

	fun a(flags: Int) : Unit {
		this.f = flags
	}

	/**
	 * The other instance's map is taken only when it is non-null, so a null map there leaves this
	 * one's map in place.
	 */
	open fun a(other: y) {
		other.e()?.let { storage ->
			this.d = storage
		}
	}

	fun k() : y {
		this.c = false
		return this
	}

	override fun toString(): String {
		return m1.a("") + this.n + m1.a("") + this.b.g() + m1.a("") + this.c + m1.a("") + this.d + m1.a("") + this.e + m1.a("") + this.f + ")"
	}

}
