/*
 * Test support shared by the activity tests: a content server started once, and a polling wait
 * that keeps the main looper running while background loads finish.
 */
package cn.cymevik.bladesoul;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ContentServer;

/** Starts the content stand-in once, and runs the main looper until the app has done a job. */
public class Content {
	private static boolean started;

	public static void start() throws IOException {
		if (!started) {
			ContentServer.start(Paths.get("stubs/www"), 0);
			started = true;
		}
	}

	public static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// Polls for up to 10 seconds. Each turn advances the main looper by 10 ms so posted
		// results run, then sleeps 5 ms so worker threads can progress. Past the deadline, the
		// assertion fails with "timed out".
		long deadline = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(5);
		}
	}
}
