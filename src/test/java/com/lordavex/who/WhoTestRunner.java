package com.lordavex.who;

import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import stub.server.StubServer;

/**
 * Robolectric with the stub backend: the server starts once, before the first Application is
 * created, and the Firebase stand-ins are pointed at it. Its classes stay outside Robolectric's
 * sandbox, so a test and the app see the same server; a test reaches it through {@link #server()}.
 */
public class WhoTestRunner extends RobolectricTestRunner {
    private static StubServer server;

    public WhoTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        server();
    }

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start().installAsBackend();
            } catch (Exception e) {
                throw new IllegalStateException("the stub server did not start", e);
            }
        }
        return server;
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return StopWorkers.class;
    }

    /**
     * Before each test the device's clock shows the real date (Robolectric's starts near 1970, while the
     * stub server's dates are real); after each test, its WorkManager stops (AppSteps.stopWorkManager),
     * in the test's sandbox.
     */
    public static class StopWorkers extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            android.os.SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli());
            super.beforeTest(method);
        }

        @Override
        public void afterTest(Method method) {
            AppSteps.stopWorkManager();
            super.afterTest(method);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stub.server")
                .doNotAcquirePackage("stub.common")
                .doNotAcquireClass(WhoTestRunner.class)
                .build();
    }
}
