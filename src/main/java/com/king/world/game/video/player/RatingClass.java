package com.king.world.game.video.player;

import android.content.Context;

/**
 * Holds the application context for rating the app.
 */
public class RatingClass {
	/**
	 * Keeps only the context it was given; it does no rating itself.
	 */
	Context context;

	public RatingClass(Context context) {
		this.context = context;
	}
}
