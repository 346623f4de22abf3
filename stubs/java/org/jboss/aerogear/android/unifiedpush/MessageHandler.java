package org.jboss.aerogear.android.unifiedpush;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the push library's message handler (the library can't be had here): what
 * RegistrarManager hands each pushed message to.
 */
public interface MessageHandler {
    /** A message arrived. */
    void onMessage(Context context, Bundle message);

    /** Messages were deleted on the server. */
    void onDeleteMessage(Context context, Bundle message);

    /** Delivery failed. */
    void onError();
}
