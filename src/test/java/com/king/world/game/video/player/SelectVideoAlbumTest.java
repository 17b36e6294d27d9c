/*
 * Checks the album screen over a store with b.mp4 in Movies and a.mp4 and c.mp4 in Camera. It
 * covers folders grouped into grid cells with file counts and the spinner shown until the
 * background load finishes. It also covers back opening the exit screen, the interstitial log, the
 * store links, and which system-dialog reasons end the process.
 */
package com.king.world.game.video.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SelectVideoAlbumTest {
	@Rule
	public TemporaryFolder storage = new TemporaryFolder();

	@Before
	public void videos() throws Exception {
		MediaStoreProvider.register();
		// Movies is inserted first, yet the assertions expect Camera in cell 0, so grid order does
		// not follow insertion.
		MediaStoreProvider.addVideo(storage.getRoot(), "Movies", "b.mp4", 100, 1000);
		MediaStoreProvider.addVideo(storage.getRoot(), "Camera", "a.mp4", 100, 1000);
		MediaStoreProvider.addVideo(storage.getRoot(), "Camera", "c.mp4", 100, 1000);
	}

	@Test
	public void groupsVideosByFolder() throws Exception {
		// openLauncher leaves the load task paused, so the spinner can be seen before finishTasks
		// runs it.
		SelectVideoAlbum album = Screens.openLauncher();
		View spinner = album.findViewById(R.id.progressBarCircularIndetermininate);
		assertEquals(View.VISIBLE, spinner.getVisibility());
		Screens.finishTasks();
		assertEquals(View.INVISIBLE, spinner.getVisibility());

		GridView grid = (GridView) album.findViewById(R.id.VideogridView);
		assertEquals(2, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("Camera", ((TextView) cell.findViewById(R.id.song_title)).getText().toString());
		assertEquals("2 files", ((TextView) cell.findViewById(R.id.song_count)).getText().toString());
		View second = grid.getAdapter().getView(1, null, grid);
		assertEquals("Movies", ((TextView) second.findViewById(R.id.song_title)).getText().toString());
		// Exactly one line is logged under the AdView tag during the launch.
		assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
	}

	@Test
	public void backOpensExitScreen() throws Exception {
		SelectVideoAlbum album = Screens.launch();
		album.onBackPressed();
		Intent next = shadowOf(album).getNextStartedActivity();
		assertEquals(ExitActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(album.isFinishing());
	}

	@Test
	public void interstitialShowsOnceLoadedUnlessBackCameFirst() throws Exception {
		Screens.launch();
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		// Logs are cleared so that the second check counts only the entries from the screen where
		// back came first.
		ShadowLog.clear();

		// Only create() runs here, and back is pressed before the paused tasks finish; the
		// interstitial must then never log.
		SelectVideoAlbum album = Robolectric.buildActivity(SelectVideoAlbum.class).create().get();
		album.onBackPressed();
		Screens.finishTasks();
		assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void rateAndMoreOpenTheStore() throws Exception {
		SelectVideoAlbum album = Screens.launch();
		album.findViewById(R.id.btrate).performClick();
		Intent rate = shadowOf(album).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(SelectVideoAlbum.rate_url + "com.king.world.game.video.player", rate.getDataString());
		album.findViewById(R.id.btmore).performClick();
		assertEquals(Uri.parse(SelectVideoAlbum.more_url), shadowOf(album).getNextStartedActivity().getData());
	}

	@Test
	public void homeKeyEndsTheProcess() throws Exception {
		SelectVideoAlbum album = Screens.launch();
		// A recentapps reason, which HomeWatcher reports as a long press, leaves the process
		// alive; only homekey kills it and finishes the screen.
		album.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
		Screens.finishTasks();
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		album.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		Screens.finishTasks();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(album.isFinishing());
	}
}
