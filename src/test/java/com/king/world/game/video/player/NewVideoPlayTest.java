/*
 * Exercises the player screen reached by the app's own path, album cell 0 then video list cell 0,
 * over a store holding a.mp4 (125000 ms) and c.mp4 (1000 ms), both in Camera. prepare() fires the
 * player's prepared listener, and idling the main looper runs the player's progress updates.
 * Checks read widget text, images and visibility, the music stream, the window brightness and the
 * intents the player starts.
 */
package com.king.world.game.video.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NewVideoPlayTest {
	@Rule
	public TemporaryFolder storage = new TemporaryFolder();
	String first, second;
	NewVideoPlay player;
	CustomVideoView video;

	@Before
	public void openPlayer() throws Exception {
		// Glob's fields are static, so they are zeroed here to keep a lock or stopped loop from an
		// earlier test out of this one.
		Glob.slideshow = Glob.unhidealllayout = Glob.stopsongstop = Glob.rotationscreen = 0;
		// The store must be registered first, since addVideo writes into the database that its
		// onCreate makes.
		MediaStoreProvider.register();
		first = MediaStoreProvider.addVideo(storage.getRoot(), "Camera", "a.mp4", 100, 125000);
		second = MediaStoreProvider.addVideo(storage.getRoot(), "Camera", "c.mp4", 100, 1000);
		SelectVideoAlbum album = Screens.launch();
		SelectVideo list = (SelectVideo) Screens.tap(album, (GridView) album.findViewById(R.id.VideogridView), 0);
		player = (NewVideoPlay) Screens.tap(list, (GridView) list.findViewById(R.id.song_list), 0);
		video = (CustomVideoView) player.findViewById(R.id.videoView);
	}

	/**
	 * Sets the shadow's duration, then calls the prepared listener that the player registered, so
	 * the player's post-preparation code runs with that duration.
	 */
	private void prepare(int duration) {
		shadowOf(video).setDuration(duration);
		shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
	}

	private String text(int id) {
		return ((TextView) player.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the resource id that the button's drawable was built from, for comparing with
	 * R.drawable values.
	 */
	private int image(int id) {
		return shadowOf(((ImageView) player.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Sends the event straight to the activity's onTouchEvent, with down time and event time both
	 * now and no meta state.
	 */
	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		player.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void playsTheTappedVideo() {
		assertEquals("a.mp4", text(R.id.txtsongname));
		assertEquals(first, shadowOf(video).getVideoPath());
		prepare(125000);
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
		// 125000 ms is 125 s, which shows as 02:05 with both fields padded to two digits.
		assertEquals("02:05", text(R.id.txtend));
		SeekBar seekBar = (SeekBar) player.findViewById(R.id.seekBar1);
		assertEquals(125000, seekBar.getMax());

		video.seekTo(5000);
		// One second of looper time lets the progress loop read the new 5000 ms position into the
		// bar and the start label.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(5000, seekBar.getProgress());
		assertEquals("00:05", text(R.id.txtstart));

		// A user change of the bar, here to 60000, seeks the video to that position.
		shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 60000, true);
		assertEquals(60000, video.getCurrentPosition());
	}

	@Test
	public void playPauseTogglesPlaybackImageAndProgressLoop() {
		prepare(125000);
		SeekBar seekBar = (SeekBar) player.findViewById(R.id.seekBar1);
		player.findViewById(R.id.btpauseplay).performClick();
		assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
		assertEquals(R.drawable.play, image(R.id.btpauseplay));
		video.seekTo(7000);
		// While paused the progress loop is stopped, so three seconds pass with the bar still at 0
		// despite the seek to 7000.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(0, seekBar.getProgress());

		player.findViewById(R.id.btpauseplay).performClick();
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
		assertEquals(R.drawable.pause, image(R.id.btpauseplay));
		// Resuming restarts the loop, which picks up the 7000 ms position within a second.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(7000, seekBar.getProgress());
	}

	@Test
	public void previousAndNextWrapAroundTheFolder() {
		// Previous from a.mp4, the first video, wraps to c.mp4, the last; with two videos, each
		// later next alternates between them.
		player.findViewById(R.id.btprevious).performClick();
		assertEquals(second, shadowOf(video).getVideoPath());
		assertEquals("c.mp4", text(R.id.txtsongname));
		player.findViewById(R.id.btnext).performClick();
		assertEquals(first, shadowOf(video).getVideoPath());
		player.findViewById(R.id.btnext).performClick();
		assertEquals("c.mp4", text(R.id.txtsongname));
		player.findViewById(R.id.btnext).performClick();
		assertEquals("a.mp4", text(R.id.txtsongname));
	}

	@Test
	public void tapsSlideTheBarsAndLockIgnoresThem() {
		prepare(125000);
		View top = player.findViewById(R.id.toplayout), bottom = player.findViewById(R.id.bottomlayout);
		// A down and an up at the same point count as a tap: the first tap hides both bars and the
		// next shows them.
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_UP, 100, 100);
		assertEquals(View.GONE, top.getVisibility());
		assertEquals(View.GONE, bottom.getVisibility());
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_UP, 100, 100);
		assertEquals(View.VISIBLE, top.getVisibility());
		assertEquals(View.VISIBLE, bottom.getVisibility());

		// Locking hides both bars and shows only the unlock button.
		player.findViewById(R.id.btscreenlock).performClick();
		assertEquals(View.GONE, top.getVisibility());
		assertEquals(View.GONE, bottom.getVisibility());
		View unlock = player.findViewById(R.id.btunscreenlock);
		assertEquals(View.VISIBLE, unlock.getVisibility());
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_UP, 100, 100);
		assertEquals(View.GONE, bottom.getVisibility());

		// Unlocking hides its own button and brings both bars back.
		unlock.performClick();
		assertEquals(View.GONE, unlock.getVisibility());
		assertEquals(View.VISIBLE, top.getVisibility());
		assertEquals(View.VISIBLE, bottom.getVisibility());
	}

	@Test
	public void audioTrackDialogMutesAndRemembersTheChoice() {
		AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
		// Item 1 of the audio track dialog mutes the music stream.
		player.findViewById(R.id.btaudiotrack).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));

		player.findViewById(R.id.btaudiotrack).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The reopened dialog checks the earlier choice, and item 0 unmutes.
		assertEquals(1, dialog.getListView().getCheckedItemPosition());
		shadowOf(dialog).clickOnItem(0);
		assertEquals(false, audio.isStreamMute(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void zoomOptionsResizeTheVideoAndMarkTheChoice() {
		int width = player.getResources().getDisplayMetrics().widthPixels;
		int height = player.getResources().getDisplayMetrics().heightPixels;
		// Rows and marks are listed in the same order, so index i pairs a row with its expected
		// size; the fifth row, size1, fills the screen.
		int[] rows = { R.id.size2, R.id.size3, R.id.size4, R.id.size5, R.id.size1 };
		int[] marks = { R.id.rb2, R.id.rb3, R.id.rb4, R.id.rb5, R.id.rb1 };
		int[][] sizes = { { 350, 350 }, { width, 500 }, { width, 800 }, { width, 1500 }, { width, height } };
		for (int i = 0; i < rows.length; i++) {
			player.findViewById(R.id.btzoom).performClick();
			ShadowDialog.getLatestDialog().findViewById(rows[i]).performClick();
			// CustomVideoView ignores the specs passed to measure, so the measured size is the
			// fixed size the row set.
			video.measure(0, 0);
			assertEquals(sizes[i][0], video.getMeasuredWidth());
			assertEquals(sizes[i][1], video.getMeasuredHeight());

			player.findViewById(R.id.btzoom).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			ImageView chosen = (ImageView) dialog.findViewById(marks[i]);
			// The next mark in the cycle must be off; for i = 4 that is rb2, checked against the
			// chosen rb1.
			ImageView other = (ImageView) dialog.findViewById(marks[(i + 1) % marks.length]);
			assertEquals(R.drawable.on, shadowOf(chosen.getDrawable()).getCreatedFromResId());
			assertEquals(R.drawable.off, shadowOf(other.getDrawable()).getCreatedFromResId());
			dialog.dismiss();
		}
	}

	@Test
	public void shareSendsTheStoreLink() {
		player.findViewById(R.id.btshare).performClick();
		Intent chooser = shadowOf(player).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The send intent inside the chooser carries a fixed subject and the store link for the
		// app's own package.
		assertEquals("Video Player :\n", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(SelectVideoAlbum.rate_url + "com.king.world.game.video.player", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void swipesSetVolumeOnTheLeftAndBrightnessOnTheRight() {
		AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
		// Volume starts at 5 so that the swipe's rise can be computed.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		int width = player.getWindowManager().getDefaultDisplay().getWidth();
		int height = player.getWindowManager().getDefaultDisplay().getHeight();
		View overlay = player.findViewById(R.id.volume_brightness_layout);
		View level = player.findViewById(R.id.operation_percent);
		int full = player.findViewById(R.id.operation_full).getLayoutParams().height;
		// A drag of one fifth of the screen height plus one pixel, just over 20 percent.
		float drag = height * 0.2f + 1;

		// x = 10 is at the left edge, where a vertical drag changes volume.
		touch(MotionEvent.ACTION_DOWN, 10, height - 10);
		touch(MotionEvent.ACTION_MOVE, 10, height - 10 - drag);
		// The rise is a fifth of the stream's maximum, truncated; with a maximum of 15 that is 5 +
		// 3 = 8.
		int volume = 5 + (int) (audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.2f);
		assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(View.VISIBLE, overlay.getVisibility());
		// The level bar's height is the full bar's height scaled by volume over maximum, in
		// integer arithmetic.
		assertEquals(full * volume / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), level.getLayoutParams().height);
		touch(MotionEvent.ACTION_UP, 10, height - 10 - drag);
		assertEquals(View.GONE, overlay.getVisibility());

		// Near the right edge the same drag sets the window brightness to about 0.7 and leaves the
		// volume alone.
		touch(MotionEvent.ACTION_DOWN, width - 10, height - 10);
		touch(MotionEvent.ACTION_MOVE, width - 10, height - 10 - drag);
		float brightness = player.getWindow().getAttributes().screenBrightness;
		assertEquals(0.7f, brightness, 0.01f);
		assertEquals((int) (full * brightness), level.getLayoutParams().height);
		assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void statusShowsBatteryAndClock() {
		player.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42));
		// The battery receiver runs only once the main looper is idled.
		ShadowLooper.idleMainLooper();
		assertEquals("42%", text(R.id.txtbettry));
		prepare(1000);
		// After preparation the clock shows hours and minutes with an AM or PM suffix.
		assertTrue(text(R.id.txttime).matches("\\d\\d:\\d\\d [AP]M"));
	}

	@Test
	public void backButtonAndBackKeyReopenTheList() throws Exception {
		player.findViewById(R.id.btback).performClick();
		Intent list = shadowOf(player).getNextStartedActivity();
		assertTrue(player.isFinishing());
		GridView grid = (GridView) Screens.start(list).findViewById(R.id.song_list);
		assertEquals(2, grid.getAdapter().getCount());

		player.onBackPressed();
		assertEquals(SelectVideo.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
	}
}
