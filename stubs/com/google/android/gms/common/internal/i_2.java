// Stands in for com.google.android.gms.common.internal.Preconditions under its obfuscated name:
// b(expression, message) = checkArgument, e(string) = checkNotEmpty,
// f(string, message) = checkNotEmpty, i(reference, message) = checkNotNull.
package com.google.android.gms.common.internal;

public final class i_2 {
    public static void b(boolean expression, Object errorMessage) {
        Preconditions.checkArgument(expression, errorMessage);
    }

    public static String e(String string) {
        return Preconditions.checkNotEmpty(string);
    }

    public static String f(String string, Object errorMessage) {
        return Preconditions.checkNotEmpty(string, errorMessage);
    }

    public static <T> T i(T reference, Object errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}
