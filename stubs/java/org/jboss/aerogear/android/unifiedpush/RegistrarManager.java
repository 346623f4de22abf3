package org.jboss.aerogear.android.unifiedpush;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jboss.aerogear.android.unifiedpush.gcm.AeroGearGCMPushConfiguration;

/**
 * Stand-in for the push library's registrar manager (the push server can't be had here): keeps
 * the registrars by name and the message handlers, and delivers a pushed message to them as the
 * library's receiver does.
 */
public class RegistrarManager {
    private static final Map<String, PushRegistrar> registrars = new HashMap<>();
    private static final List<MessageHandler> mainThreadHandlers = new CopyOnWriteArrayList<>();
    private static final List<MessageHandler> backgroundHandlers = new CopyOnWriteArrayList<>();

    /** The registrar made under this name, or null. */
    public static PushRegistrar getRegistrar(String name) {
        return registrars.get(name);
    }

    /** A new configuration whose registrar is kept under this name. */
    public static <T> T config(String name, Class<T> configurationClass) {
        // Always makes an AeroGearGCMPushConfiguration, so any other class fails the cast; the
        // library instead looks up a configuration provider for the class given.
        return configurationClass.cast(new AeroGearGCMPushConfiguration(name));
    }

    public static void put(String name, PushRegistrar registrar) {
        registrars.put(name, registrar);
    }

    /** Registers a handler called on the main thread. */
    public static void registerMainThreadHandler(MessageHandler handler) {
        mainThreadHandlers.add(handler);
    }

    /** Unregisters a main-thread handler. */
    public static void unregisterMainThreadHandler(MessageHandler handler) {
        mainThreadHandlers.remove(handler);
    }

    /** Registers a handler called off the main thread. */
    public static void registerBackgroundThreadHandler(MessageHandler handler) {
        backgroundHandlers.add(handler);
    }

    /** Unregisters a background handler. */
    public static void unregisterBackgroundThreadHandler(MessageHandler handler) {
        backgroundHandlers.remove(handler);
    }

    /**
     * Delivers a pushed message: main-thread handlers get it on the main looper, background
     * handlers on the calling thread.
     */
    public static void deliver(final Context context, final Bundle message) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        for (final MessageHandler handler : mainThreadHandlers) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handler.onMessage(context, message);
                }
            });
        }
        for (MessageHandler handler : backgroundHandlers) {
            handler.onMessage(context, message);
        }
    }
}
