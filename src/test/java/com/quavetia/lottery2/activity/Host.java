package com.quavetia.lottery2.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.quavetia.lottery2.server.StandInServer;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The host's part: the servers' stand-in, the device's ANDROID_ID, and opening activities as the device does. */
public class Host {

	public static MainActivity start() throws Exception {
		// The server is started before MainActivity is built, so anything the screens fetch on
		// setup has an answer.
		StandInServer.start();
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The activity of the current tab, built from the intent that the tab holds. */
	public static <T extends Activity> T tab() throws Exception {
		// Tabs hold intents rather than live activities, so each call builds a fresh activity.
		return open(shadowOf(shadowOf(MainActivity.tabHost).getCurrentTabSpec()).getContentAsIntent());
	}

	/** The activity that the app started last, or null. */
	public static <T extends Activity> T next() throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Cleared so that later calls see only activities started after this one.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		return intent == null ? null : Host.<T>open(intent);
	}

	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) throws Exception {
		// The intent must name its component, or getComponent() returns null.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the main looper until done holds: HTTP answers arrive from other threads. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		// Deadline of 10 s, counted in nanoseconds.
		long end = System.nanoTime() + 10_000_000_000L;
		while (!done.getAsBoolean() && System.nanoTime() < end) {
			Thread.sleep(10);
			// Idling runs the callbacks that worker threads have posted to the main looper.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checked once more, so a condition that became true on the last pass still passes.
		assertTrue("timed out", done.getAsBoolean());
	}
}
