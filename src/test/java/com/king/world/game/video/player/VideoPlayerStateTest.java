/*
 * Checks VideoPlayerState's start-stop window: it is valid only when stop is after start, its
 * duration is stop minus start, and reset clears just the window.
 */
package com.king.world.game.video.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VideoPlayerStateTest {
	@Test
	public void windowIsValidOnlyWhenStopFollowsStartAndResetClearsOnlyIt() {
		VideoPlayerState state = new VideoPlayerState();
		state.setFilename("/videos/a.mp4");
		state.setCurrentTime(40);
		state.setStart(30);
		state.setStop(30);
		assertFalse(state.isValid());
		state.setStop(100);
		assertTrue(state.isValid());
		// With start 30 and stop 100 the duration is 70.
		assertEquals(70, state.getDuration());

		state.reset();
		assertFalse(state.isValid());
		assertEquals(0, state.getStart());
		assertEquals(0, state.getStop());
		// reset leaves the current time of 40 and the filename as they were.
		assertEquals(40, state.getCurrentTime());
		assertEquals("/videos/a.mp4", state.getFilename());
	}
}
