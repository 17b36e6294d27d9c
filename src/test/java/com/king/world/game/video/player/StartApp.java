package com.king.world.game.video.player;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: the manifest's launcher under Robolectric, over a media store holding a few
 * videos that this run writes, and prints the folders that the album screen shows.
 * Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Rule
	public TemporaryFolder storage = new TemporaryFolder();

	@Test
	public void start() throws Exception {
		MediaStoreProvider.register();
		// Three videos in two folders: Camera holds two, Downloads one. Nothing is asserted; the
		// run only prints.
		MediaStoreProvider.addVideo(storage.getRoot(), "Camera", "birthday.mp4", 1536000, 125000);
		MediaStoreProvider.addVideo(storage.getRoot(), "Camera", "beach.mp4", 2048000, 61000);
		MediaStoreProvider.addVideo(storage.getRoot(), "Downloads", "trailer.mp4", 512000, 30000);
		// launch runs the queued tasks, so the grid is filled before it is read.
		SelectVideoAlbum album = Screens.launch();
		GridView grid = (GridView) album.findViewById(R.id.VideogridView);
		System.out.println("Album screen of " + album.getString(R.string.app_name) + ":");
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			System.out.println("  " + ((TextView) cell.findViewById(R.id.song_title)).getText()
					+ ": " + ((TextView) cell.findViewById(R.id.song_count)).getText());
		}
	}
}
