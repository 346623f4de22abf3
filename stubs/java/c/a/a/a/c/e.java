package c.a.a.a.c;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the push library's registrar manager (the push server can't be had here): keeps
 * the registrars by name and the message handlers, and delivers a pushed message to them as the
 * library's receiver does.
 */
public class e {
    private static final Map<String, d> registrars = new HashMap<>();
    private static final List<a_2> mainThreadHandlers = new CopyOnWriteArrayList<>();
    private static final List<a_2> backgroundHandlers = new CopyOnWriteArrayList<>();

    /** The registrar made under this name, or null. */
    public static d a(String name) {
        return registrars.get(name);
    }

    /** A new configuration whose registrar is kept under this name. */
    public static <T> T a(String name, Class<T> configurationClass) {
        return configurationClass.cast(new org.jboss.aerogear.android.unifiedpush.gcm.a_2(name));
    }

    public static void put(String name, d registrar) {
        registrars.put(name, registrar);
    }

    /** Registers a handler called on the main thread. */
    public static void b(a_2 handler) {
        mainThreadHandlers.add(handler);
    }

    /** Unregisters a main-thread handler. */
    public static void d(a_2 handler) {
        mainThreadHandlers.remove(handler);
    }

    /** Registers a handler called off the main thread. */
    public static void a(a_2 handler) {
        backgroundHandlers.add(handler);
    }

    /** Unregisters a background handler. */
    public static void c(a_2 handler) {
        backgroundHandlers.remove(handler);
    }

    /**
     * Delivers a pushed message: main-thread handlers get it on the main looper, background
     * handlers on the calling thread.
     */
    public static void deliver(final Context context, final Bundle message) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        for (final a_2 handler : mainThreadHandlers) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handler.b(context, message);
                }
            });
        }
        for (a_2 handler : backgroundHandlers) {
            handler.b(context, message);
        }
    }
}
