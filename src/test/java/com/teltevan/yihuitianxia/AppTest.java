package com.teltevan.yihuitianxia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;

import portal.PortalServer;

/**
 * Base of the app's tests: the portal stand-in runs before any app class reads
 * Constance.Url.MAIN_URL, and replies are awaited by idling the main looper.
 */
public abstract class AppTest {

	@BeforeClass
	public static void startPortal() {
		PortalServer.start();
	}

	/** Lets the stand-in answer and the main looper deliver, until done() holds or 10 s pass. */
	protected static void idleUntil(Condition done) {
		long end = System.currentTimeMillis() + 10000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.holds()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		} while (System.currentTimeMillis() < end);
		throw new AssertionError("timed out waiting");
	}

	protected interface Condition {
		boolean holds();
	}
}
