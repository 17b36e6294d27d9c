package com.king.world.game.video.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Hears the system's close-dialogs broadcast and tells its listener when the reason is the Home
 * key ("homekey") or a long press of it ("recentapps").
 */
public class HomeWatcher {
	private Context mContext;
	private OnHomePressedListener mListener;

	public HomeWatcher(Context context) {
		mContext = context;
	}

	public void setOnHomePressedListener(OnHomePressedListener listener) {
		mListener = listener;
	}

	public void startWatch() {
		mContext.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Any other reason, or a broadcast with none, is ignored.
				String reason = intent.getStringExtra("reason");
				if ("homekey".equals(reason)) {
					// A listener must be set before a matching broadcast arrives, as mListener is
					// called without a null check.
					mListener.onHomePressed();
				} else if ("recentapps".equals(reason)) {
					mListener.onHomeLongPressed();
				}
			}
		}, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}

	public interface OnHomePressedListener {
		void onHomePressed();

		void onHomeLongPressed();
	}
}
