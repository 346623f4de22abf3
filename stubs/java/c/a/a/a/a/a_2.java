package c.a.a.a.a;

/**
 * Stand-in for the push library's callback (the library can't be had here).
 */
public interface a_2<T> {
    /** The call succeeded. */
    void a(T data);

    /** The call failed. */
    void a(Exception error);
}
