package c.a.a.a.c;

import android.content.Context;

/**
 * Stand-in for the push library's registrar (the push server can't be had here): registering
 * records the device under its alias and reports success; no server is called.
 */
public class d {
    public final String alias;
    public boolean registered;

    public d(String alias) {
        this.alias = alias;
    }

    /** Registers this device for push messages. */
    public void a(Context context, c.a.a.a.a.a_2<Void> callback) {
        registered = true;
        callback.a((Void) null);
    }
}
