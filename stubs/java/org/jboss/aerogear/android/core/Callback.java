package org.jboss.aerogear.android.core;

/**
 * Stand-in for the push library's callback (the library can't be had here).
 */
public interface Callback<T> {
    /** The call succeeded. */
    void onSuccess(T data);

    /** The call failed. */
    void onFailure(Exception error);
}
