package com.king.world.game.video.player;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Shows every media-store video bucket as a grid cell with a thumbnail of one of its videos and a
 * count of its videos. FillAlbumGrid runs fillAlbums on a worker thread to build mAlbumsList,
 * calling getCount once per video row, then binds an AlbumAdapter. Tapping a cell stores the
 * position and bucket id in static fields and opens SelectVideo, which reads cursorId. The screen
 * also loads a banner ad and an interstitial that shows as soon as it loads unless back was
 * pressed first. It has rate and more-apps buttons and a home-button watcher that ends the
 * process.
 */
public class SelectVideoAlbum extends Activity {
	ProgressBarCircularIndeterminate progressBarCircularIndeterminate;
	// Declaring our Views
	GridView musicAlbum;
	RatingClass ratingClass;
	int textlength = 0;
	ImageView btrate;
	ImageView btmore;
	AlbumAdapter albumAdapter;
	ArrayList<Album> mAlbumsList;

	/**
	 * The app's package name is appended on tap to form its store page link.
	 */
	public static String rate_url = "https://play.google.com/store/apps/details?id=";
    public static String more_url = "https://play.google.com/store/apps/developer?id=Sample+Studio";
	static int currentAlbumID = 0;
	/**
	 * Bucket id of the tapped album. It must be set before SelectVideo starts, because that
	 * screen's task reads it.
	 */
	static String cursorId = null;
	InterstitialAd interstitialAd;
	/**
	 * Cleared in onBackPressed so an interstitial that loads after the user leaves is not shown.
	 */
	boolean adshow_final = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.select_video_album);

			// Look up the AdView as a resource and load a request.
			AdView adView = (AdView) this.findViewById(R.id.adView);
			adView.loadAd(new AdRequest.Builder().build());

			// Intertitial Add
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.Admob_interstitial));

			// Begin loading your interstitial.
			Toast.makeText(this, "Please wait ad loading...", 100).show();
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// The interstitial is shown the moment it loads, as long as the flag is still
					// set.
					if (adshow_final) {
						interstitialAd.show();
					}
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
				}
			});
			interstitialAd.loadAd(new AdRequest.Builder().build());
			// Intertitial Add
			musicAlbum = (GridView) findViewById(R.id.VideogridView);
			musicAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					currentAlbumID = position;
					// mAlbumsList holds one entry per bucket in grid order, so the position picks
					// the bucket id.
					cursorId = mAlbumsList.get(position).albumId;
					Intent i = new Intent(getApplicationContext(),
							SelectVideo.class);
					startActivity(i);
				}
			});
			btrate = (ImageView) findViewById(R.id.btrate);
			btmore = (ImageView) findViewById(R.id.btmore);
			ratingClass = new RatingClass(getApplicationContext());
			btrate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String rate  = rate_url + getPackageName();
					Uri uri = Uri.parse(rate);
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					// With no app to handle the view intent, the exception is caught and the tap
					// does nothing.
					try {
						startActivity(goToMarket);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
			});
			
			btmore.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						Uri uri = Uri.parse(more_url);
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
						try {
							startActivity(goToMarket);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			
			progressBarCircularIndeterminate = (ProgressBarCircularIndeterminate) findViewById(R.id.progressBarCircularIndetermininate);
			// Started after the progress bar lookup because onPreExecute shows it.
			new FillAlbumGrid().execute();
			
			// Home Button
						HomeWatcher mHomeWatcher = new HomeWatcher(SelectVideoAlbum.this);
						// On a home press the task goes to the background, this activity finishes
						// and the process kills itself, so the app restarts from scratch next
						// time.
						mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
							
							@Override
							public void onHomePressed() {
								Log.e("Home::", "On Home Called...");
								moveTaskToBack(true);
								finish();
								int pid = android.os.Process.myPid();
								android.os.Process.killProcess(pid);
							}

							@Override
							public void onHomeLongPressed() {
							}
						});
						// The listener is registered before watching starts, so the first home
						// press already triggers it.
						mHomeWatcher.startWatch();
			
		} catch (Exception e) {
			e.toString();
		}
	}

	private class FillAlbumGrid extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBarCircularIndeterminate.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Void... params) {
			fillAlbums();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressBarCircularIndeterminate.setVisibility(View.INVISIBLE);
			musicAlbum.setVisibility(View.VISIBLE);
			albumAdapter = new AlbumAdapter(mAlbumsList);
			musicAlbum.setAdapter(albumAdapter);
		}
	}

	/**
	 * Runs on the worker thread. It walks every video sorted by bucket name and keeps the first
	 * video seen per bucket as that album's entry.
	 */
	public void fillAlbums() {
		try {
			mAlbumsList = new ArrayList<Album>();

			final String[] columns = { MediaStore.Video.Media.DATA,
					MediaStore.Video.Media._ID,
					MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
					MediaStore.Video.Media.BUCKET_ID };
			Cursor imagecursor = managedQuery(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null,
					null, MediaStore.Video.Media.BUCKET_DISPLAY_NAME
							+ " ASC");

			int image_column_index = 0;
			int bucketNameColumn = 0;
			int bucketIdColumn = 0;
			// With the ascending bucket-name sort, the first row of a bucket is the first of its
			// rows in that order.
			int count = imagecursor.getCount();
			HashSet<String> set = new HashSet<String>();

			for (int i = 0; i < count; i++) {

				Album album = new Album();

				imagecursor.moveToPosition(i);
				image_column_index = imagecursor
						.getColumnIndex(MediaStore.Video.Media.DATA);
				bucketNameColumn = imagecursor
						.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
				bucketIdColumn = imagecursor
						.getColumnIndex(MediaStore.Video.Media.BUCKET_ID);
				imagecursor.getColumnIndex(MediaStore.Video.Media._ID);

				album.setAlbumName(imagecursor.getString(bucketNameColumn));
				album.setImageUrl(imagecursor.getString(image_column_index));
				album.albumId = imagecursor.getString(bucketIdColumn);
				// A null thumbnail is kept as is and leaves the cell image empty.
				album.setThumb(ThumbnailUtils.createVideoThumbnail(imagecursor
						.getString(image_column_index),
						MediaStore.Images.Thumbnails.MICRO_KIND));
				album.setCount(getCount(imagecursor.getString(bucketIdColumn)));

				// Albums are deduplicated by BUCKET_ID, so two folders with the same name stay
				// two entries, each with its own id.
				if (set.add(album.albumId)) {
					mAlbumsList.add(album);
				}

				// Prints each row's bucket name to standard output.
				System.out
						.println("=====> BUCKET_DISPLAY_NAME => "
								+ imagecursor
										.getString(imagecursor
												.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)));
			}
		} catch (Exception e) {
			e.toString();
		}
	}

	/**
	 * Counts the videos in one bucket by reading each row's path into a list and returning its
	 * size. A bucket with three videos returns 3. Any exception returns 0.
	 */
	public int getCount(String album_id) {
		int videoCount = 0;
		try {
			final String[] columns = { MediaStore.Video.Media.DATA,
					MediaStore.Video.Media._ID };
			Cursor imagecursor = managedQuery(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
					MediaStore.Video.Media.BUCKET_ID + " = ? ",
					new String[] { album_id }, null);

			// This local list only serves the count and is separate from SelectVideo's static
			// videoUrls.
			ArrayList<String> videoUrls = new ArrayList<String>();

			for (int i = 0; i < imagecursor.getCount(); i++) {

				imagecursor.moveToPosition(i);

				int dataColumnIndex = imagecursor
						.getColumnIndex(MediaStore.Video.Media.DATA);
				videoUrls.add(imagecursor.getString(dataColumnIndex));
			}
			return videoUrls.size();
		} catch (Exception e) {
			e.toString();
		}
		return videoCount;
	}

	/**
	 * One grid entry per bucket. albumId is public, and AlbumAdapter, as an inner class of the
	 * same outer class, also reads the private name, count and thumb fields directly.
	 */
	public class Album {

		private String albumName;
		private String imageUrl;
		private Bitmap thumb;
		public String albumId;

		private int count;

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public Album() {

		}

		public String getAlbumName() {
			return albumName;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public Bitmap getThumb() {
			return thumb;
		}

		public void setAlbumName(String albumName) {
			this.albumName = albumName;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setThumb(Bitmap thumb) {
			this.thumb = thumb;
		}
	}

	/**
	 * Binds albumview cells from the list it is given. Positions map straight to list indexes.
	 */
	public class AlbumAdapter extends BaseAdapter {
		Context mContext = getApplicationContext();
		LayoutInflater mInflater = LayoutInflater.from(mContext);
		ArrayList<Album> mList;

		public AlbumAdapter(ArrayList<Album> list) {
			mList = list;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Album getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			try {
				if (convertView == null) {
					// A recycled cell is reused, and all three fields are overwritten below.
					convertView = mInflater.inflate(R.layout.albumview, null);
				}
				TextView songtitleLabel = (TextView) convertView
						.findViewById(R.id.song_title);
				TextView song_count = (TextView) convertView
						.findViewById(R.id.song_count);
				ImageView folder = (ImageView) convertView
						.findViewById(R.id.folder);

				songtitleLabel.setText(mList.get(position).albumName);
				// A count of 3 shows as "3 files".
				song_count.setText(mList.get(position).count + " files");
				folder.setImageBitmap(mList.get(position).thumb);
			} catch (Exception e) {
				e.toString();
				// On a failed bind this returns null instead of a cell.
				convertView = null;
			}
			return convertView;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Cleared before leaving so the interstitial listener will not show a late ad over
		// ExitActivity.
		adshow_final = false;
		Intent i = new Intent(getApplicationContext(), ExitActivity.class);
		startActivity(i);
		finish();
	}
}
