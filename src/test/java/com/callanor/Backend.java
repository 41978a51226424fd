package com.callanor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.callanor.stubs.BackendStub;
import com.callanor.utils.AppConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

/**
 * Test support: starts the backend stand-in once for the test JVM and points the app's settings at
 * it, and waits for the app's asynchronous work the way the main thread would run it.
 */
public final class Backend {

    private static BackendStub stub;

    private Backend() {
    }

    /** Starts the stand-in (once), begins its data from the seed again, and points API_URL and OCPP_URL at it. */
    public static BackendStub start() {
        // Retrofit hands its callbacks to the main thread only on Android's VM, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            if (stub == null) {
                stub = BackendStub.start();
            } else {
                stub.reset();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        AppConfig.API_URL = stub.baseUrl() + "api/v3/";
        AppConfig.OCPP_URL = stub.baseUrl() + "ocpp/v3/";
        return stub;
    }

    /**
     * Runs the main looper until no request to the stand-in has been on its way for three looks
     * in a row, so that every answer asked for so far has been handled and none can arrive later.
     */
    public static void awaitAnswers() {
        int[] quiet = {0};
        await(() -> (quiet[0] = requestOnItsWay() ? 0 : quiet[0] + 1) >= 3);
    }

    /** OkHttp names the thread that runs a call after the call's address while it runs. */
    private static boolean requestOnItsWay() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp " + stub.baseUrl())) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
