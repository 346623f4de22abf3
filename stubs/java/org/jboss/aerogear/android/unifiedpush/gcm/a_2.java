package org.jboss.aerogear.android.unifiedpush.gcm;

import java.net.URI;

import c.a.a.a.c.d;
import c.a.a.a.c.e;

/**
 * Stand-in for the push library's push configuration (the push server can't be had here): takes
 * the settings and makes the registrar, kept by the registrar manager under the configuration's
 * name.
 */
public class a_2 {
    private final String name;
    private String alias;

    public a_2(String name) {
        this.name = name;
    }

    /** The push server. */
    public a_2 a(URI pushServerUri) {
        return this;
    }

    /** The sender ids. */
    public a_2 a(String[] senderIds) {
        return this;
    }

    /** The variant id. */
    public a_2 d(String variantId) {
        return this;
    }

    /** The variant secret. */
    public a_2 c(String secret) {
        return this;
    }

    /** The alias this device registers under. */
    public a_2 b(String alias) {
        this.alias = alias;
        return this;
    }

    /** Makes the registrar. */
    public d a() {
        d registrar = new d(alias);
        e.put(name, registrar);
        return registrar;
    }
}
