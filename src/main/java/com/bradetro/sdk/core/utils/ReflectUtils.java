/*
 * Wraps a class and an optional target object so that fields can be read and written, constructors
 * called and methods invoked by name through Java reflection, with each reflection failure
 * rethrown as the unchecked ReflectException. Lookups take the argument runtime types from typesOf
 * and try an exact match first. If that fails they scan public members, then declared members up
 * the superclass chain, and keep the candidates whose parameters accept the arguments after
 * boxing. When several candidates remain, they are sorted so that the most specific parameter
 * types come first. Results are wrapped again, so calls can be chained.
 */
package com.bradetro.sdk.core.utils;

import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Reflection utility
 */
public final class ReflectUtils {
    /**
     * Class used for every member lookup: the runtime class for wrap(Object), Object.class when
     * that object is null, or the class itself for wrap(Class).
     */
    private final Class<?> type;
    /**
     * Receiver passed to field access and method invocation; when a class is wrapped this holds
     * the Class object, which reflection ignores for static members.
     */
    public final Object object;

    /**
     * Uses the class as both lookup type and receiver, so instance methods invoked through this
     * wrapper get a Class receiver and fail with a wrapped IllegalArgumentException.
     */
    private ReflectUtils(Class<?> type) {
        this(type, type);
    }

    /**
     * Uses the caller's class loader; ClassNotFoundException becomes an unchecked
     * ReflectException.
     */
    public static Class<?> forName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            throw new ReflectException(e);
        }
    }

    /**
     * Passes true so the class's static initializers run during loading.
     */
    private static Class<?> loadClass(String name, ClassLoader classLoader) {
        try {
            return Class.forName(name, true, classLoader);
        }
        catch (ClassNotFoundException e) {
            throw new ReflectException(e);
        }
    }

    private static ReflectUtils wrapClass(String name, ClassLoader classLoader)
            throws ReflectException {
        return wrap(loadClass(name, classLoader));
    }

    private static ReflectUtils wrapClassName(String name) throws ReflectException {
        return wrap(forName(name));
    }

    public static ReflectUtils wrap(Class<?> type) throws ReflectException {
        return new ReflectUtils(type);
    }

    public static ReflectUtils wrap(Object object) throws ReflectException {
        // A null object yields type Object.class with a null receiver.
        return new ReflectUtils(object == null ? Object.class : object.getClass(), object);
    }

    private ReflectUtils(Class<?> type, Object object) {
        this.type = type;
        this.object = object;
    }

    private static Object objectOf(ReflectUtils reflect) {
        return reflect.object;
    }

    private <T> T getValue() {
        return (T) object;
    }

    /**
     * unwrap lets a ReflectUtils be passed as the value; any failure, such as a type mismatch, is
     * wrapped in ReflectException.
     */
    private ReflectUtils setField(String name, Object value) {
        try {
            Field field = prepareField(name);
            field.set(object, unwrap(value));
            return this;
        }
        catch (Exception e) {
            throw new ReflectException(e);
        }
    }

    private ReflectUtils getFieldValue(String name) {
        try {
            Field field = prepareField(name);
            // The result is typed by the field's declared type rather than the value's runtime
            // class, so later lookups on it use the declared type.
            return new ReflectUtils(field.getType(), field.get(object));
        }
        catch (IllegalAccessException e) {
            throw new ReflectException(e);
        }
    }

    /**
     * Locates the field through findField, which already makes it accessible. For final fields it
     * also tries to clear FINAL in the field's modifiers, through a field of
     * java.lang.reflect.Field whose name comes from StringDecoder.
     */
    private Field prepareField(String name) throws IllegalAccessException {
        Field field = findField(name);
        int modifiers = field.getModifiers();
        if ((modifiers & Modifier.FINAL) == Modifier.FINAL) {
            try {
                Field modifiersField = Field.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                modifiersField.setAccessible(true);
                modifiersField.setInt(field, modifiers & ~Modifier.FINAL);
            }
            catch (NoSuchFieldException ignore) {
                // the modifiers cannot be changed, so only make the field accessible
                field.setAccessible(true);
            }

        }
        return field;
    }

    /**
     * Searches public fields first, inherited ones included, then declared fields from this type
     * up to Object. When the chain is exhausted, it throws with the exception from the first
     * getField attempt.
     */
    private Field findField(String name) {
        Class<?> type = this.type;
        // Try getField()
        try {
            Field field = type.getField(name);
            return makeAccessible(field);
        }
        // Try getDeclaredField()
        catch (NoSuchFieldException e) {
            while (true) {
                try {
                    Field field = type.getDeclaredField(name);
                    return makeAccessible(field);
                }
                catch (NoSuchFieldException ignore) {
                    type = type.getSuperclass();
                    if (type == null) {
                        throw new ReflectException(e);
                    }
                }
            }
        }
    }

    private ReflectUtils newInstance() {
        return newInstance(new Object[0]);
    }

    /**
     * An exact constructor match is tried first; a null argument has type NullArgument, so calls
     * with nulls always reach the fallback. Example: args ("a") gives {String}; if only a
     * constructor taking Object exists, the exact lookup fails, Object accepts String, and that
     * constructor is used.
     */
    public final ReflectUtils newInstance(Object... args) {
        final Class<?>[] types = typesOf(args);
        try {
            final Constructor<?> constructor = type.getDeclaredConstructor(types);
            return newInstance(constructor, args);
        }
        catch (NoSuchMethodException e) {
            List<Constructor<?>> constructors = new ArrayList<Constructor<?>>();
            for (final Constructor<?> constructor : type.getDeclaredConstructors()) {
                // A null argument also matches a primitive parameter here, and
                // Constructor.newInstance then rejects the call; that error reaches the caller
                // wrapped in ReflectException.
                if (isAssignable(constructor.getParameterTypes(), types)) {
                    constructors.add(constructor);
                }
            }
            if (constructors.isEmpty()) {
                throw new ReflectException(e);
            }
            else {
                sortConstructors(constructors);
                return newInstance(constructors.get(0), args);
            }
        }
    }

    private static ReflectUtils newInstance(final Constructor<?> constructor, Object... args) {
        try {
            // The new wrapper takes the constructor's declaring class as its type.
            return new ReflectUtils(constructor.getDeclaringClass(), makeAccessible(constructor).newInstance(args));
        }
        catch (Exception e) {
            throw new ReflectException(e);
        }
    }

    /**
     * For a void method the receiver is wrapped again so that chaining continues; a null return
     * gives a wrapper with type Object.class.
     */
    private static ReflectUtils invokeMethod(Method method, Object object, Object... args) {
        try {
            makeAccessible(method);
            if (method.getReturnType() == void.class) {
                method.invoke(object, args);
                return wrap(object);
            }
            return wrap(method.invoke(object, args));
        }
        catch (Exception e) {
            throw new ReflectException(e);
        }
    }

    private static boolean matches(Method method, String name, Class<?>[] types) {
        if (!method.getName().equals(name)) {
            return false;
        }
        return isAssignable(method.getParameterTypes(), types);
    }

    /**
     * Lengths must be equal, so varargs are not expanded. Null arguments match any slot, and both
     * sides are boxed. Example: declared {int, Object} and actual {Integer, String} give true.
     * Boxing does not widen: a long parameter with an Integer argument fails, because Long does
     * not accept Integer.
     */
    private static boolean isAssignable(Class<?>[] declaredTypes, Class<?>[] actualTypes) {
        if (declaredTypes.length != actualTypes.length) {
            return false;
        }
        for (int i = 0; i < actualTypes.length; i++) {
            if (actualTypes[i] == NullArgument.class) {
                continue;
            }
            if (boxedType(declaredTypes[i]).isAssignableFrom(boxedType(actualTypes[i]))) {
                continue;
            }
            return false;
        }
        return true;
    }

    /**
     * Public members of public classes are returned unchanged; others get setAccessible(true). A
     * null input passes through.
     */
    private static <T extends AccessibleObject> T makeAccessible(T accessible) {
        if (accessible == null) {
            return null;
        }
        if (accessible instanceof Member) {
            Member member = (Member) accessible;
            if (Modifier.isPublic(member.getModifiers()) &&
                Modifier.isPublic(member.getDeclaringClass().getModifiers())) {
                return accessible;
            }
        }

        if (!accessible.isAccessible()) {
            accessible.setAccessible(true);
        }
        return accessible;
    }

    /**
     * Proxy.newProxyInstance accepts only interfaces, so type must be an interface here.
     */
    public final Object proxy(InvocationHandler handler) {
        Class<?> type = this.type;
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }

    /**
     * Builds a proxy whose calls are forwarded by name to the wrapped object through invoke. If no
     * method matches and the object is a Map, calls with the decoded prefixes fall back to map
     * reads and writes.
     */
    private <P> P as(final Class<P> proxyType) {
        final boolean isMap = (object instanceof Map);
        final InvocationHandler handler = new InvocationHandler() {
            @Override
            @SuppressWarnings("null")
            public Object invoke(Object proxy, Method method, Object[] args) {
                final String name = method.getName();
                try {
                    return wrap(object).invoke(name, args).object;
                }
                catch (ReflectException e) {
                    if (isMap) {
                        Map<String, Object> map = (Map<String, Object>) object;
                        // The Proxy contract passes null args for no-argument interface methods,
                        // so this is counted as zero.
                        int size = (args == null ? 0 : args.length);
                        if (size == 0 && name.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // The key is the name with its three-character prefix removed, then
                            // decapitalized: a remainder of UserName reads key userName.
                            return map.get(decapitalize(name.substring(3)));
                        }
                        else if (size == 0 && name.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            return map.get(decapitalize(name.substring(2)));
                        }
                        else if (size == 1 && name.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // One-argument calls store args[0] under the key derived the same way
                            // and return null to the proxy caller.
                            map.put(decapitalize(name.substring(3)), args[0]);
                            return null;
                        }
                    }
                    throw e;
                }
            }
        };
        return (P) Proxy.newProxyInstance(proxyType.getClassLoader(), new Class[]{proxyType}, handler);
    }

    /**
     * Exact parameter types only, so an Integer argument does not find an int parameter here.
     * Public methods are tried first, then declared methods up the superclass chain.
     */
    private Method getMethod(String name, Class<?>[] types) throws NoSuchMethodException {
        try {
            return type.getMethod(name, types);
        }
        catch (NoSuchMethodException e) {
            Class<?> t = type;
            while (t != null) {
                try {
                    return t.getDeclaredMethod(name, types);
                }
                catch (NoSuchMethodException ignore) {
                    t = t.getSuperclass();
                }
            }
            throw new NoSuchMethodException();
        }
    }

    // Finds the best matching method among public methods, then among declared methods up the hierarchy
    private Method findSimilarMethod(String name, Class<?>[] types) throws NoSuchMethodException {
        Class<?> t = this.type;
        List<Method> methods = new ArrayList<>();
        for (final Method method : t.getMethods()) {
            if (matches(method, name, types)) {
                methods.add(method);
            }
        }
        if (!methods.isEmpty()) {
            sortMethods(methods);
            return methods.get(0);
        }
        // methods is empty on entry, so only declared methods are considered; the list is still
        // empty at each step up, because the loop returns once it is filled.
        do {
            for (final Method method : t.getDeclaredMethods()) {
                if (matches(method, name, types)) {
                    methods.add(method);
                }
            }
            if (!methods.isEmpty()) {
                sortMethods(methods);
                return methods.get(0);
            }
            t = t.getSuperclass();
        } while (t != null);
        throw new NoSuchMethodException(StringDecoder.decode(new byte[]{}, new byte[]{}) + name
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(types)
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.type
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public final ReflectUtils invoke(String name) throws ReflectException {
        return invoke(name, new Object[0]);
    }

    /**
     * Exact lookup first, then the same public, then declared, scan as findSimilarMethod. Example:
     * invoke("add", 1) gives {Integer}; an add(int) misses the exact lookup but matches in the
     * scan through boxing.
     */
    public final ReflectUtils invoke(String name, Object... args) throws ReflectException {
        final Class<?>[] types = typesOf(args);
        try {
            final Method method = getMethod(name, types);
            return invokeMethod(method, object, args);
        }
        catch (NoSuchMethodException ignore) {
        }
        try {
            List<Method> methods = new ArrayList<>();
            Class<?> t = type;
            for (final Method method : t.getMethods()) {
                if (matches(method, name, types)) {
                    methods.add(method);
                }
            }
            if (methods.isEmpty()) {
                while (true) {
                    for (final Method method : t.getDeclaredMethods()) {
                        if (matches(method, name, types)) {
                            methods.add(method);
                        }
                    }
                    if (!methods.isEmpty()) {
                        sortMethods(methods);
                        final Method m = methods.get(0);
                        return invokeMethod(m, object, args);
                    }
                    t = t.getSuperclass();
                    if (t == null) {
                        throw new NoSuchMethodException(StringDecoder.decode(new byte[]{}, new byte[]{}) + name
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(types)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + type
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
            else {
                sortMethods(methods);
                final Method m = methods.get(0);
                return invokeMethod(m, object, args);
            }
        }
        catch (NoSuchMethodException e) {
            throw new ReflectException(e);
        }
    }

    /**
     * Orders by the first differing parameter: if left's boxed type accepts right's, left is more
     * general and sorts after. Example: foo(Object) against foo(String) returns 1, so foo(String)
     * comes first. All candidates share the argument count, so the indexes stay in range.
     */
    private void sortMethods(List<Method> methods) {
        Collections.sort(methods, new Comparator<Method>() {
            @Override
            public int compare(Method left, Method right) {
                return compareMethods(left, right);
            }

            private int compareMethods(Method left, Method right) {
                final Class<?>[] leftTypes = left.getParameterTypes();
                final Class<?>[] rightTypes = right.getParameterTypes();
                int length = leftTypes.length;
                for (int i = 0; i < length; i++) {
                    if (!leftTypes[i].equals(rightTypes[i])) {
                        return boxedType(leftTypes[i])
                                .isAssignableFrom(boxedType(rightTypes[i])) ? 1 : -1;
                    }
                }
                return 0;
            }
        });
    }

    /**
     * Delegates to the wrapped object.
     */
    @Override
    public final String toString() {
        return object.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hash depend only on the wrapped object; type is ignored.
        return obj instanceof ReflectUtils && object.equals(((ReflectUtils) obj).object);
    }

    @Override
    public final int hashCode() {
        return object.hashCode();
    }

    /**
     * Marker type that typesOf gives for a null argument; isAssignable treats it as matching any
     * parameter.
     */
    public static class NullArgument {
        private NullArgument(){}
    }

    /**
     * Unchecked carrier for all reflection failures, so callers need no throws clauses.
     */
    public static class ReflectException extends RuntimeException {
        private static final long serialVersionUID = 858774075258496016L;

        public ReflectException(Throwable cause) {
            super(cause);
        }

        private ReflectException(String message, Throwable cause) {
            super(message, cause);
        }

        private ReflectException(String message) {
            super(message);
        }
    }

    private static String lowerFirst(String name) {

        int length = name.length();

        if (length == 0) {
            return "";
        }
        else if (length == 1) {
            return name.toLowerCase();
        }
        else {
            return name.substring(0, 1).toLowerCase() + name.substring(1);
        }
    }

    /**
     * Maps primitives to their wrappers, and void to Void; non-primitive types and null are
     * returned unchanged.
     */
    public static Class<?> boxedType(Class<?> primitive) {
        if (primitive == null) {
            return null;
        }
        if (primitive.isPrimitive()) {
            if (boolean.class == primitive) {
                return Boolean.class;
            }
            else if (int.class == primitive) {
                return Integer.class;
            }
            else if (long.class == primitive) {
                return Long.class;
            }
            else if (short.class == primitive) {
                return Short.class;
            }
            else if (byte.class == primitive) {
                return Byte.class;
            }
            else if (double.class == primitive) {
                return Double.class;
            }
            else if (float.class == primitive) {
                return Float.class;
            }
            else if (char.class == primitive) {
                return Character.class;
            }
            else if (void.class == primitive) {
                primitive = Void.class;
            }
        }
        return primitive;
    }

    private static Class<?>[] typesOf(Object... values) {
        // invoke(name, (Object[]) null) therefore looks up a method with no parameters.
        if (values == null) {
            return new Class[0];
        }
        Class<?>[] result = new Class[values.length];
        for (int i = 0; i < values.length; i++) {
            final Object value = values[i];
            result[i] = value == null ? NullArgument.class : value.getClass();
        }
        return result;
    }

    /**
     * Lowers only the first character, with the default locale: UserName becomes userName and X
     * becomes x.
     */
    public static String decapitalize(String name) {
        int length = name.length();
        if (length == 0) {
            return "";
        }
        if (length == 1) {
            return name.toLowerCase();
        }
        return name.substring(0, 1).toLowerCase() + name.substring(1);
    }

    /**
     * Lets callers pass wrappers wherever raw values are expected.
     */
    private static Object unwrap(Object object) {
        return (object instanceof ReflectUtils ? ((ReflectUtils) object).object : object);
    }

    private Class<?> getType() {
        return this.type;
    }

    private static Class<?> toBoxed(Class<?> primitive) {
        return boxedType(primitive);
    }

    private void sortConstructors(List<Constructor<?>> constructors) {
        // Uses the same ordering as sortMethods, so the most specific constructor is taken from
        // index 0.
        Collections.sort(constructors, new ConstructorComparator(this));
    }

    /**
     * Raw comparator over constructors, ordering them by the first parameter that differs.
     */
    static final class ConstructorComparator implements
            Comparator {

        final ReflectUtils outer;

        public ConstructorComparator(ReflectUtils reflect) {

            outer = reflect;
        }

        private static int compareConstructors(Constructor<?> constructor, Constructor<?> constructor1) {

            Class<?> aclass[] = constructor
                    .getParameterTypes();
            Class<?> aclass1[] = constructor1
                    .getParameterTypes();
            int i = aclass.length;

            for (int j = 0; j < i; j++) {

                if (!aclass[j].equals(aclass1[j])) {

                    return !ReflectUtils.boxedType(
                            aclass[j]).isAssignableFrom(
                            ReflectUtils
                                    .boxedType(aclass1[j])) ? -1
                            : 1;
                }
            }

            return 0;
        }

        @Override
        public final int compare(Object obj, Object obj1) {

            Constructor<?> constructor = (Constructor<?>) obj;
            Constructor<?> constructor1 = (Constructor<?>) obj1;

            Class<?> aclass[] = constructor
                    .getParameterTypes();
            Class<?> aclass1[] = constructor1
                    .getParameterTypes();
            int i = aclass.length;

            for (int j = 0; j < i; j++) {

                if (!aclass[j].equals(aclass1[j])) {

                    // Returns -1 when left's boxed type cannot accept right's, that is when left
                    // is more specific or the two are unrelated, so it sorts earlier.
                    return !ReflectUtils.boxedType(
                            aclass[j]).isAssignableFrom(
                            ReflectUtils
                                    .boxedType(aclass1[j])) ? -1
                            : 1;
                }
            }

            return 0;
        }

    }
}
