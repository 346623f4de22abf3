package c.a.a.a.c;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the push library's message handler (the library can't be had here): what
 * c.a.a.a.c.e hands each pushed message to.
 */
public interface a_2 {
    /** A message arrived. */
    void b(Context context, Bundle message);

    /** Messages were deleted on the server. */
    void a(Context context, Bundle message);

    /** Delivery failed. */
    void a();
}
