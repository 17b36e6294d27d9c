package com.king.world.game.video.player;

/**
 * Flags shared by the player screen: the control bars' slide state, the screen lock (55), the
 * stopped progress loop (1) and the rotation mode used by the zoom options.
 */
public class Glob {
	/**
	 * These are static, so their values outlive any one screen; tests reset them before each run.
	 */
	public static int slideshow = 0;
	public static int unhidealllayout = 0;
	public static int stopsongstop = 0;
	public static int screenrotationobject = 0;
	public static int rotationscreen = 0;
}
