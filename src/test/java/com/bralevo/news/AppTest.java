package com.bralevo.news;

import android.os.Looper;

import com.bralevo.news.server.NewsServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server replacement runs on a free localhost port and the app's host setting points at
 * it before the application starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static int port;

    @BeforeClass
    public static void startServer() throws IOException {
        if (port == 0) {
            port = NewsServer.start(0);
            System.setProperty("news.host", "http://127.0.0.1:" + port + "/");
        }
    }

    /** Runs the main looper until the condition holds; answers from the server arrive on OkHttp's threads. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
