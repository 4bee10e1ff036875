/*
 * Null-aware helpers that mirror java.util.Objects; the class is static-only, and its private
 * constructor throws if it is ever invoked.
 */
package com.tools.network.master.util;

import android.os.Build;
import android.support.annotation.RequiresApi;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Supplier;

public class ObjectsCompat2 {
    private ObjectsCompat2() {
        throw new AssertionError("No java.util.Objects instances for you!");
    }

    public static boolean equal(final Object o1, final Object o2) {
        // Two nulls are equal; a null o1 with a non-null o2 gives false without calling equals.
        return o1 == o2 || o1 != null && o1.equals(o2);
    }

    public static int hashCodeOf(final Object value) {
        return value != null ? value.hashCode() : 0;
    }

    public static int hashCodeOfAll(final Object... values) {
        // A null array hashes to 0; otherwise the result depends on every element and its
        // position.
        return Arrays.hashCode(values);
    }

    public static String toStringOf(final Object value) {
        return String.valueOf(value);
    }

    public static String toStringOrDefault(final Object value, final String defaultString) {
        return value != null ? value.toString() : defaultString;
    }

    public static <T> int compare(final T o1, final T o2, final Comparator<? super T> c) {
        // Identical references, two nulls included, return 0 without calling the comparator; in
        // every other case the comparator must handle any null itself.
        return o1 == o2 ? 0 : c.compare(o1, o2);
    }

    public static <T> T requireNonNullValue(final T obj) {
        if (obj == null) throw new NullPointerException();
        return obj;
    }

    public static <T> T requireNonNullMessage(final T obj, final String message) {
        if (obj == null) throw new NullPointerException(message);
        return obj;
    }

    @RequiresApi(Build.VERSION_CODES.N)
    public static <T> T requireNonNullSupplied(final T obj, final Supplier<String> messageSupplier) {
        if (obj == null) throw new NullPointerException(messageSupplier.get());
        return obj;
    }

    public static boolean isNull(final Object o) {
        return o == null;
    }

    public static boolean nonNull(final Object o) {
        return o != null;
    }
}
