/*
 * Sizes a VideoView from the last setFixedVideoSize call and ignores the parent's measure specs;
 * until that call it measures 0 by 0.
 */
package com.king.world.game.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that measures to the size last given to setFixedVideoSize.
 */
public class CustomVideoView extends VideoView {
	private int mForceWidth = 0;
	private int mForceHeight = 0;

	public CustomVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFixedVideoSize(int width, int height) {
		mForceWidth = width;
		mForceHeight = height;
		// Without requestLayout the new size would wait for some other layout pass.
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(mForceWidth, mForceHeight);
	}
}
