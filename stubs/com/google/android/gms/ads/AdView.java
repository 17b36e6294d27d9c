// Stand-in for the ad service's banner view, which no registry here serves. It is a plain
// placeholder view that layouts inflate; loadAd only notes the request and serves nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "banner ad requested");
	}
}
