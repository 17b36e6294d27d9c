package com.king.world.game.video.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app's screens as the app joins them: the launcher from the manifest, then the
 * intents that each screen starts. The screens' AsyncTasks run when the test says so.
 */
class Screens {
	/**
	 * One executor is shared by every screen's AsyncTasks; queued work runs only when runAll is
	 * called.
	 */
	static final PausedExecutorService tasks = new PausedExecutorService();

	/** Opens the manifest's launcher; its background work waits for finishTasks. */
	static SelectVideoAlbum openLauncher() throws Exception {
		// Must be set before the launcher is built, or its tasks would run on the default
		// executor.
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		Context context = RuntimeEnvironment.getApplication();
		return (SelectVideoAlbum) open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	static SelectVideoAlbum launch() throws Exception {
		SelectVideoAlbum album = openLauncher();
		finishTasks();
		return album;
	}

	static Activity open(Intent intent) throws Exception {
		// Only intents that name a component can be opened here; that class is built directly.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the activity that an intent names and lets its background work finish. */
	static Activity start(Intent intent) throws Exception {
		Activity activity = open(intent);
		finishTasks();
		return activity;
	}

	static void finishTasks() {
		tasks.runAll();
		// Idles the main looper so results the tasks posted to it are delivered.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a grid cell and starts the screen that the tap opens. */
	static Activity tap(Activity from, AdapterView<?> grid, int position) throws Exception {
		// The real cell view is passed so the click handler sees a row; position doubles as the
		// id.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		return start(shadowOf(from).getNextStartedActivity());
	}
}
