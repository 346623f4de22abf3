package org.jboss.aerogear.android.unifiedpush.gcm;

import java.net.URI;

import org.jboss.aerogear.android.unifiedpush.PushRegistrar;
import org.jboss.aerogear.android.unifiedpush.RegistrarManager;

/**
 * Stand-in for the push library's push configuration (the push server can't be had here): takes
 * the settings and makes the registrar, kept by the registrar manager under the configuration's
 * name.
 */
public class AeroGearGCMPushConfiguration {
    private final String name;
    private String alias;

    public AeroGearGCMPushConfiguration(String name) {
        this.name = name;
    }

    /** The push server. */
    public AeroGearGCMPushConfiguration setPushServerURI(URI pushServerUri) {
        // Ignored, like the sender ids, variant id and secret; the library keeps them and its
        // asRegistrar checks that they are set.
        return this;
    }

    /** The sender ids. */
    public AeroGearGCMPushConfiguration setSenderIds(String... senderIds) {
        return this;
    }

    /** The variant id. */
    public AeroGearGCMPushConfiguration setVariantID(String variantId) {
        return this;
    }

    /** The variant secret. */
    public AeroGearGCMPushConfiguration setSecret(String secret) {
        return this;
    }

    /** The alias this device registers under. */
    public AeroGearGCMPushConfiguration setAlias(String alias) {
        this.alias = alias;
        return this;
    }

    /** Makes the registrar. */
    public PushRegistrar asRegistrar() {
        PushRegistrar registrar = new PushRegistrar(alias);
        RegistrarManager.put(name, registrar);
        return registrar;
    }
}
