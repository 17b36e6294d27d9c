/*
 * Opens the exit screen the way the app does, by pressing back on a launched album screen, after
 * loading two exit entries, First and Second, with packages com.example.first and
 * com.example.second. It checks that the rows follow the entries and that a tap opens the store
 * page for the tapped package. It also checks that Yes only finishes, while No reopens the album
 * screen.
 */
package com.king.world.game.video.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
	ExitActivity exit;

	@Before
	public void openFromAlbumBack() throws Exception {
		ArrayList<linkclass.AdData> apps = new ArrayList<linkclass.AdData>();
		for (String name : new String[] { "First", "Second" }) {
			linkclass.AdData app = new linkclass.AdData();
			app.setApp_name(name);
			app.setPackage_name("com.example." + name.toLowerCase());
			apps.add(app);
		}
		// The static exit list must be set before the exit screen is created, since its onCreate
		// reads the list.
		linkclass.AdData.setArrAdDataExit(apps);
		MediaStoreProvider.register();
		SelectVideoAlbum album = Screens.launch();
		album.onBackPressed();
		exit = (ExitActivity) Screens.start(shadowOf(album).getNextStartedActivity());
	}

	@Test
	public void listsTheExitAppsAndOpensTheTappedOnesPage() {
		ListView list = (ListView) exit.findViewById(R.id.exit_list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Second", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
		list.performItemClick(null, 1, 1);
		Intent store = shadowOf(exit).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(SelectVideoAlbum.rate_url + "com.example.second", store.getDataString());
	}

	@Test
	public void yesLeavesAndNoReturnsToTheAlbums() {
		exit.findViewById(R.id.btyes).performClick();
		assertTrue(exit.isFinishing());
		assertEquals(null, shadowOf(exit).getNextStartedActivity());

		// The first screen is already finishing, so No is tried on a second instance built
		// directly.
		ExitActivity again = (ExitActivity) Robolectric.buildActivity(ExitActivity.class).setup().get();
		again.findViewById(R.id.btno).performClick();
		assertEquals(SelectVideoAlbum.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.isFinishing());
	}
}
