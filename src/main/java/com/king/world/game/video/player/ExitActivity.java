/*
 * Builds the exit screen from linkclass.AdData.getArrAdDataExit(): each entry's name becomes a
 * list row, and tapping row n opens a view intent on SelectVideoAlbum.rate_url plus entry n's
 * package name. The Yes button only finishes, while No starts SelectVideoAlbum and then finishes.
 */
package com.king.world.game.video.player;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The exit screen. It lists the exit-screen set of promoted apps, a tap opening that app's store
 * page. Yes leaves the app and No goes back to the album screen.
 */
public class ExitActivity extends Activity {
	ListView exitList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_activity);

		final ArrayList<linkclass.AdData> apps = linkclass.AdData.getArrAdDataExit();
		ArrayList<String> names = new ArrayList<String>();
		// Names are added in list order, so a row's position indexes the same entry in apps.
		for (linkclass.AdData app : apps) {
			names.add(app.getApp_name());
		}
		exitList = (ListView) findViewById(R.id.exit_list);
		exitList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		exitList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Uri uri = Uri.parse(SelectVideoAlbum.rate_url + apps.get(position).getPackage_name());
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		});

		findViewById(R.id.btyes).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btno).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The album screen finished when it opened this one, so No starts it afresh before
				// finishing.
				startActivity(new Intent(ExitActivity.this, SelectVideoAlbum.class));
				finish();
			}
		});
	}
}
