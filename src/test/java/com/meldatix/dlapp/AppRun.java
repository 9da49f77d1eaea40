package com.meldatix.dlapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a phone would under Robolectric: the backend replacement on loopback, the base URL
 * setting pointed at it, activities started the way the app starts them.
 */
public final class AppRun {

    private static BackendServer sServer;

    private AppRun() {
    }

    public static synchronized BackendServer server() {
        // ButterKnife turns clicks back on through a post to the main looper, and the app's
        // double-tap guard keeps the last taps for 500 ms: a test that ended right after a tap
        // must not block the next test's taps in this JVM.
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            java.lang.reflect.Field queue = com.quavelor.library.utils.click.NoDoubleClickUtils.class.getDeclaredField("queue");
            queue.setAccessible(true);
            ((com.quavelor.library.utils.click.LimitQueue<?>) queue.get(null)).getList().clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (sServer == null) {
            try {
                sServer = BackendServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Each Robolectric sandbox has its own server; the setting is the JVM's.
        System.setProperty("ldd.api.url", sServer.baseUrl());
        return sServer;
    }

    /** Runs the main looper (and lets network callbacks arrive) until the condition holds or the time is up. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** No request of the app's is on its way: each answer has been handed to the main looper. */
    public static boolean quiet() {
        try {
            for (String client : new String[]{"okClient", "okClientNoHeader"}) {
                java.lang.reflect.Field f = com.meldatix.dlapp.network.RestClients.class.getDeclaredField(client);
                f.setAccessible(true);
                com.squareup.okhttp.Dispatcher d = ((com.squareup.okhttp.OkHttpClient) f.get(null)).getDispatcher();
                if (d.getRunningCallCount() + d.getQueuedCallCount() > 0) {
                    return false;
                }
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper's clock run on, e.g. past the splash's delay. */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Starts the activity that the given one asked for, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            // a runtime permission request, not a screen of the app
            intent = shadowOf(from).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("no activity was started from " + from);
        }
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
