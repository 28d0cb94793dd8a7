package com.raldemex.watch.testing;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;

import watcher.stub.StubServer;

/**
 * Robolectric runner that starts the stand-in server once for the whole JVM, points the app at it
 * (watcher.host, watcher.mq) and keeps the server's classes out of the sandboxes, so every test
 * and the app talk to the same server and its data.
 */
public class StubRunner extends RobolectricTestRunner {
    public static final StubServer SERVER;

    static {
        try {
            SERVER = StubServer.start(0);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("watcher.host", "http://127.0.0.1:" + SERVER.port());
        System.setProperty("watcher.mq", "127.0.0.1");
    }

    public StubRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("watcher.stub")
                .doNotAcquirePackage("com.google.gson")
                .doNotAcquirePackage("com.raldemex.watch.testing")
                .build();
    }
}
