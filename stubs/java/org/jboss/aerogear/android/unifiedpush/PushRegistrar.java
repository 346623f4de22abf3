package org.jboss.aerogear.android.unifiedpush;

import android.content.Context;

import org.jboss.aerogear.android.core.Callback;

/**
 * Stand-in for the push library's registrar (the push server can't be had here): registering
 * records the device under its alias and reports success; no server is called.
 */
public class PushRegistrar {
    public final String alias;
    public boolean registered;

    public PushRegistrar(String alias) {
        this.alias = alias;
    }

    /** Registers this device for push messages. */
    public void register(Context context, Callback<Void> callback) {
        // Succeeds at once without a server, unlike the library's networked registration.
        registered = true;
        callback.onSuccess(null);
    }
}
