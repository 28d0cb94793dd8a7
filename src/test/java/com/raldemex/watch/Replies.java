package com.raldemex.watch;

import android.os.Looper;

import com.raldemex.watch.testing.StubRunner;

import java.io.InputStream;
import java.net.URI;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

import watcher.stub.Refusal;
import watcher.stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in's replies come on OkHttp's threads and are posted to the main looper: the tests
 * wait for them here, and fetch pages and files the way a WebView would.
 */
public final class Replies {

    /** Runs the main looper until done holds, at most rounds times 50 ms; tells whether it holds. */
    public static boolean waitFor(BooleanSupplier done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return done.getAsBoolean();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        assertTrue("timed out", waitFor(done, 100));
    }

    public static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A step of a test that may throw. */
    public interface Step {
        void run() throws Exception;
    }

    /**
     * Runs step while the stand-in server answers url's path with what wrap makes of the path's own
     * handler, then gives the path its own handler back.
     */
    public static void routing(String url, UnaryOperator<StubServer.Handler> wrap, Step step) throws Exception {
        String path = URI.create(url).getPath();
        StubServer.Handler[] real = new StubServer.Handler[1];
        real[0] = StubRunner.SERVER.route(path, req -> wrap.apply(real[0]).handle(req));
        try {
            step.run();
        } finally {
            StubRunner.SERVER.route(path, real[0]);
        }
    }

    /**
     * Runs step while the stand-in server fails every call to url's path (an HTTP 500, which the app
     * takes as a failed request).
     */
    public static void failing(String url, Step step) throws Exception {
        routing(url, real -> req -> {
            throw new Refusal(500, "down", 500);
        }, step);
    }
}
