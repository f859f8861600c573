/*
 * Holds one shared Z0 that reports a fixed int, plus two nested holder classes of fixed strings.
 * Z0.c() hands out the instance in field a, and its a() gives 200. Nested classes b and a each
 * build their single instance first when they load, then fill their private static String fields
 * from m1.a. Callers read those strings only through instance accessor methods on that single
 * instance, and the accessor letters rarely match the letters of the fields they return.
 */
package com.applovin.impl.sdk.utils;

public final class Z0 {
    /**
     * In a qualified expression such as Z0.a, Java picks this field over the nested class a that
     * shares the name, so Z0.a used as a value is this Z0 instance, not the string holder.
     */
    public static final Z0 a = new Z0();
    /**
     * Private and final, so a() reports 200 for the life of the class.
     */
    private static final int b = 200;

    /**
     * Private constructor, so the instance in field a is the only Z0 this class makes.
     */
    private Z0() {
    }

    /**
     * Returns the same object as field a on every call; there is no lazy creation, because a is
     * set when Z0 loads.
     */
    public static Z0 c() {
        return a;
    }

    /**
     * An instance method that reads only the static field b, so its answer does not depend on
     * which Z0 it is called on.
     */
    public final int a() {
        return b;
    }

    // Decoded string constants exposed through accessors
    public static final class b {
        /**
         * Set by the static block just below, which runs before the String fields further down
         * because static initializers run in text order; the instance therefore exists while those
         * fields are still null, so the empty constructor must never read them.
         */
        public static final b a;

        static {
            b instance = new b();
            a = instance;
        }

        /**
         * Each field from here to s0 is set once from m1.a when class b loads and never
         * reassigned; since the value comes from a method call rather than a literal, these are
         * not compile-time constants and are assigned in text order after a.
         */
        private static final String b = m1.a("");
        private static final String c = m1.a("");
        private static final String d = m1.a("");
        private static final String e = m1.a("");
        private static final String f = m1.a("");
        private static final String g = m1.a("");
        private static final String h = m1.a("");
        private static final String i = m1.a("");
        private static final String j = m1.a("");
        private static final String k = m1.a("");
        private static final String l = m1.a("");
        private static final String m = m1.a("");
        private static final String n = m1.a("");
        private static final String o = m1.a("");
        private static final String p = m1.a("");
        private static final String q = m1.a("");
        private static final String r = m1.a("");
        private static final String s = m1.a("");
        private static final String t = m1.a("");
        private static final String u = m1.a("");
        private static final String v = m1.a("");
        private static final String w = m1.a("");
        private static final String x = m1.a("");
        private static final String y = m1.a("");
        private static final String z = m1.a("");
        private static final String A = m1.a("");
        private static final String B = m1.a("");
        private static final String C = m1.a("");
        private static final String D = m1.a("");
        private static final String E = m1.a("");
        private static final String F = m1.a("");
        private static final String G = m1.a("");
        private static final String H = m1.a("");
        private static final String I = m1.a("");
        private static final String J = m1.a("");
        private static final String K = m1.a("");
        private static final String L = m1.a("");
        private static final String M = m1.a("");
        private static final String N = m1.a("");
        private static final String O = m1.a("");
        private static final String P = m1.a("");
        private static final String Q = m1.a("");
        private static final String R = m1.a("");
        private static final String S = m1.a("");
        private static final String T = m1.a("");
        private static final String U = m1.a("");
        private static final String V = m1.a("");
        private static final String W = m1.a("");
        private static final String X = m1.a("");
        private static final String Y = m1.a("");
        private static final String Z = m1.a("");
        private static final String a0 = m1.a("");
        private static final String b0 = m1.a("");
        private static final String c0 = m1.a("");
        private static final String d0 = m1.a("");
        private static final String e0 = m1.a("");
        private static final String f0 = m1.a("");
        private static final String g0 = m1.a("");
        private static final String h0 = m1.a("");
        private static final String i0 = m1.a("");
        private static final String j0 = m1.a("");
        private static final String k0 = m1.a("");
        private static final String l0 = m1.a("");
        private static final String m0 = m1.a("");
        private static final String n0 = m1.a("");
        private static final String o0 = m1.a("");
        private static final String p0 = m1.a("");
        private static final String q0 = m1.a("");
        private static final String r0 = m1.a("");
        private static final String s0 = m1.a("");

        /**
         * Private constructor keeps b.a the only instance; b has no instance state, so the
         * accessors below behave like static getters reached through that one object.
         */
        private b() {
        }

        /**
         * Accessor and field letters are out of step: A() returns c, and across this class only
         * B() and v() return the field with their own name, so check the return line before
         * swapping one accessor for another.
         */
        public final String A() {
            return c;
        }

        public final String B() {
            return B;
        }

        public final String C() {
            return f;
        }

        public final String D() {
            return e;
        }

        public final String E() {
            return g;
        }

        /**
         * The two-character fields such as i0 and j0 are members of the same set of private
         * strings, reached only through accessors like this one.
         */
        public final String F() {
            return i0;
        }

        public final String G() {
            return j0;
        }

        public final String H() {
            return E;
        }

        public final String I() {
            return C;
        }

        public final String J() {
            return L;
        }

        public final String K() {
            return D;
        }

        public final String L() {
            return F;
        }

        public final String M() {
            return r0;
        }

        public final String N() {
            return q0;
        }

        public final String O() {
            return U;
        }

        public final String P() {
            return R;
        }

        public final String Q() {
            return T;
        }

        public final String R() {
            return S;
        }

        public final String S() {
            return k0;
        }

        public final String T() {
            return d0;
        }

        public final String U() {
            return d;
        }

        public final String V() {
            return m0;
        }

        public final String W() {
            return n0;
        }

        public final String X() {
            return o0;
        }

        public final String Y() {
            return o;
        }

        public final String Z() {
            return g0;
        }

        public final String a() {
            return k;
        }

        public final String a0() {
            return h0;
        }

        public final String b() {
            return m;
        }

        public final String b0() {
            return M;
        }

        public final String c() {
            return j;
        }

        public final String c0() {
            return K;
        }

        public final String d() {
            return h;
        }

        public final String d0() {
            return p0;
        }

        public final String e() {
            return l;
        }

        public final String e0() {
            return N;
        }

        public final String f() {
            return Z;
        }

        public final String f0() {
            return A;
        }

        public final String g() {
            return J;
        }

        public final String g0() {
            return z;
        }

        public final String h() {
            return G;
        }

        public final String h0() {
            return y;
        }

        public final String i() {
            return I;
        }

        public final String i0() {
            return x;
        }

        public final String j() {
            return H;
        }

        public final String j0() {
            return Y;
        }

        public final String k() {
            return p;
        }

        public final String k0() {
            return V;
        }

        public final String l() {
            return u;
        }

        public final String l0() {
            return X;
        }

        public final String m() {
            return r;
        }

        public final String m0() {
            return W;
        }

        public final String n() {
            return s;
        }

        /**
         * Unlike its neighbours this accessor has a word name, but it works the same way,
         * returning field n.
         */
        public final String ErrorAdTask() {
            return n;
        }

        public final String o() {
            return i;
        }

        public final String o0() {
            return b0;
        }

        public final String p() {
            return t;
        }

        public final String p0() {
            return a0;
        }

        public final String q() {
            return s0;
        }

        /**
         * Here b means the private String field of this class; as an expression it shadows Z0's
         * int field b and takes precedence over the nested class b.
         */
        public final String q0() {
            return b;
        }

        public final String r() {
            return P;
        }

        public final String r0() {
            return f0;
        }

        public final String s() {
            return e0;
        }

        public final String t() {
            return w;
        }

        public final String u() {
            return l0;
        }

        public final String v() {
            return v;
        }

        public final String w() {
            return Q;
        }

        public final String x() {
            return O;
        }

        public final String y() {
            return c0;
        }

        public final String z() {
            return q;
        }
    }

    // Decoded string constants exposed through accessors
    public static final class a {
        /**
         * Created before the String fields below are assigned, as in class b, so the empty
         * constructor would see them as null; the private constructor makes this the only
         * instance.
         */
        public static final a a = new a();
        /**
         * Each field from b to z is set once from m1.a when class a loads and is never reassigned
         * afterwards.
         */
        private static final String b = m1.a("");
        private static final String c = m1.a("");
        private static final String d = m1.a("");
        private static final String e = m1.a("");
        private static final String f = m1.a("");
        private static final String g = m1.a("");
        private static final String h = m1.a("");
        private static final String i = m1.a("");
        private static final String j = m1.a("");
        private static final String k = m1.a("");
        private static final String l = m1.a("");
        private static final String m = m1.a("");
        private static final String n = m1.a("");
        private static final String o = m1.a("");
        private static final String p = m1.a("");
        private static final String q = m1.a("");
        private static final String r = m1.a("");
        private static final String s = m1.a("");
        private static final String t = m1.a("");
        private static final String u = m1.a("");
        private static final String v = m1.a("");
        private static final String w = m1.a("");
        private static final String x = m1.a("");
        private static final String y = m1.a("");
        private static final String z = m1.a("");

        /**
         * No state and no work, so all behaviour lives in the accessors reached through the
         * instance in field a.
         */
        private a() {
        }

        /**
         * No accessor in this class returns the field with its own letter: a() returns z, b()
         * returns y, and the rest are paired just as unevenly, so confirm the field before reusing
         * an accessor.
         */
        public final String a() {
            return z;
        }

        public final String b() {
            return y;
        }

        public final String c() {
            return m;
        }

        public final String d() {
            return l;
        }

        public final String e() {
            return x;
        }

        public final String f() {
            return j;
        }

        public final String g() {
            return p;
        }

        public final String h() {
            return f;
        }

        public final String i() {
            return e;
        }

        public final String j() {
            return c;
        }

        /**
         * Inside class a, the expression b names this class's String field, not Z0's int b and not
         * the nested class b.
         */
        public final String k() {
            return b;
        }

        public final String l() {
            return d;
        }

        public final String m() {
            return n;
        }

        public final String n() {
            return v;
        }

        public final String o() {
            return u;
        }

        public final String p() {
            return t;
        }

        public final String q() {
            return s;
        }

        public final String r() {
            return q;
        }

        public final String s() {
            return r;
        }

        public final String t() {
            return o;
        }

        public final String u() {
            return g;
        }

        public final String v() {
            return i;
        }

        public final String w() {
            return h;
        }

        public final String x() {
            return k;
        }

        /**
         * Returns the same static reference on every call, like every other accessor here.
         */
        public final String y() {
            return w;
        }
    }
}
