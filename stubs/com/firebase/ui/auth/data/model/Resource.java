// Stand-in for FirebaseUI's Resource: a success value (forSuccess) or a failure (forFailure).
package com.firebase.ui.auth.data.model;

/**
 * Has no loading state, unlike FirebaseUI's Resource, which also offers forLoading.
 */
public class Resource<T> {
    public final T value;
    public final Exception exception;

    public Resource(T value, Exception exception) {
        this.value = value;
        this.exception = exception;
    }

    public static <T> Resource<T> forFailure(Exception e) {
        return new Resource<>(null, e);
    }

    public static <T> Resource<T> forSuccess(T value) {
        return new Resource<>(value, null);
    }
}
