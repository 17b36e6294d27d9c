/*
 * Checks the video list that a folder tap opens: its rows, the size and duration labels, a missing
 * duration, and an empty list after a failed folder query. Camera holds a.mp4 (1536000 bytes,
 * 125000 ms) and c.mp4 (0 bytes, 3725000 ms); Movies holds b.mp4.
 */
package com.king.world.game.video.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectVideoTest {
	@Rule
	public TemporaryFolder storage = new TemporaryFolder();

	@Before
	public void videos() throws Exception {
		MediaStoreProvider.register();
		MediaStoreProvider.addVideo(storage.getRoot(), "Camera", "a.mp4", 1536000, 125000);
		MediaStoreProvider.addVideo(storage.getRoot(), "Camera", "c.mp4", 0, 3725000);
		MediaStoreProvider.addVideo(storage.getRoot(), "Movies", "b.mp4", 100, 1000);
	}

	private static String text(View cell, int id) {
		return ((TextView) cell.findViewById(id)).getText().toString();
	}

	@Test
	public void folderTapListsItsVideos() throws Exception {
		SelectVideoAlbum album = Screens.launch();
		SelectVideo list = (SelectVideo) Screens.tap(album, (GridView) album.findViewById(R.id.VideogridView), 0);
		GridView grid = (GridView) list.findViewById(R.id.song_list);
		assertEquals(2, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("a.mp4", text(cell, R.id.song_title));
		// 1536000 bytes shows to one decimal as 1.5 MB, and 125000 ms shows as 2:05 with the
		// minutes unpadded.
		assertEquals("1.5 MB", text(cell, R.id.song_size));
		assertEquals("2:05", text(cell, R.id.txtduartion));

		list.findViewById(R.id.btback).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void emptyFileShowsInBytesAndLongVideoKeepsItsMinutes() throws Exception {
		SelectVideoAlbum album = Screens.launch();
		SelectVideo list = (SelectVideo) Screens.tap(album, (GridView) album.findViewById(R.id.VideogridView), 0);
		GridView grid = (GridView) list.findViewById(R.id.song_list);
		View cell = grid.getAdapter().getView(1, null, grid);
		assertEquals("0 B", text(cell, R.id.song_size));
		// 3725000 ms is 62 min 5 s, and the minutes go on past 59 with no hour field.
		assertEquals("62:05", text(cell, R.id.txtduartion));
	}

	@Test
	public void videoWithoutDurationStillShowsAndItsQueryIsClosed() throws Exception {
		ContentValues noDuration = new ContentValues();
		noDuration.putNull("duration");
		// The row for b.mp4 gets a null duration directly in the store's table before launch.
		MediaStoreProvider.db.update("video", noDuration, "_display_name = ?", new String[] { "b.mp4" });
		SelectVideoAlbum album = Screens.launch();
		// Movies is cell 1, after Camera.
		SelectVideo list = (SelectVideo) Screens.tap(album, (GridView) album.findViewById(R.id.VideogridView), 1);
		GridView grid = (GridView) list.findViewById(R.id.song_list);
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("b.mp4", text(cell, R.id.song_title));
		assertEquals("", text(cell, R.id.txtduartion));
		// The newest query's cursor must be closed by the time the list shows.
		assertTrue(MediaStoreProvider.last.isClosed());
	}

	@Test
	public void failedFolderQueryShowsNoStaleVideos() throws Exception {
		SelectVideoAlbum album = Screens.launch();
		SelectVideo list = (SelectVideo) Screens.tap(album, (GridView) album.findViewById(R.id.VideogridView), 0);
		// Clearing the static folder id makes the next list's query fail; the new screen must show
		// no rows rather than the two left from the earlier one.
		SelectVideoAlbum.cursorId = null;
		SelectVideo again = (SelectVideo) Screens.start(new Intent(list, SelectVideo.class));
		assertEquals(0, ((GridView) again.findViewById(R.id.song_list)).getAdapter().getCount());
	}
}
