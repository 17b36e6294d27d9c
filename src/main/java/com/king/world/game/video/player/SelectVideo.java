/*
 * Shows a grid of the videos in one media-store bucket, the one whose id SelectVideoAlbum left in
 * its static cursorId. The FillVideoGrid task runs fillSongList off the UI thread to fill the
 * static videoUrls list while a spinner is shown, then binds a SongAdapter to the grid. Each cell
 * shows a thumbnail, file name, readable size and a duration. getFileDuration finds the duration
 * by matching the file name in the media store. Tapping a cell stores its position in
 * currentIndex, starts NewVideoPlay and closes this screen.
 */
package com.king.world.game.video.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class SelectVideo extends Activity {
GridView songView; 
private SongAdapter songAdapter;
/**
 * Index into videoUrls of the tapped cell. It is static, so it is still set after this activity
 * finishes right after the tap.
 */
static int currentIndex=0;
/**
 * songname and songpath are rewritten by every getView call, so they hold the values of whichever
 * cell was bound last, not of the tapped one.
 */
static String songname = null;
static String songpath = null;
static String songsize = null;
Context context;
int textlength = 0;
ImageView btback;
/**
 * Replaced with a new list on each fillSongList call. SongAdapter reads this static field directly
 * for its size and rows.
 */
static ArrayList<String> videoUrls = null;
ProgressBarCircularIndeterminate progressBarCircularIndeterminate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		    try {
		    super.onCreate(savedInstanceState);
			setContentView(R.layout.select_video);
			
			// Look up the AdView as a resource and load a request.
			AdView adView = (AdView) this.findViewById(R.id.adView);
			adView.loadAd(new AdRequest.Builder().build());
        
        
             songView = (GridView) findViewById(R.id.song_list);
             context=getApplicationContext(); 
             
             songView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         		@Override
         		public void onItemClick(AdapterView<?> parent, View view, int position,
         				long id) {
         			// Grid positions equal list indexes, because the adapter binds row n from
         			// videoUrls.get(n).
         			currentIndex = position;
         			Intent i = new Intent(getApplicationContext(), NewVideoPlay.class);
         			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    finish();
         		}
             });
             
             btback= (ImageView) findViewById(R.id.btback);
     	     btback.setOnClickListener(new View.OnClickListener() {
     			
     			@Override
     			public void onClick(View v) {
     				finish();
     			}
     		});
     		
     		progressBarCircularIndeterminate = (ProgressBarCircularIndeterminate)findViewById(R.id.progressBarCircularIndetermininate);
             // Started only after the progress bar is looked up, because onPreExecute makes it
             // visible on the UI thread before doInBackground runs.
             new FillVideoGrid().execute();
		    } catch (Exception e) {
		    	e.toString();
			}
	}
	private class FillVideoGrid extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBarCircularIndeterminate.setVisibility(View.VISIBLE);
			   }

		@Override
		protected Void doInBackground(Void... params) {
			// Uses the bucket id that the album screen stored just before it started this
			// activity.
			fillSongList(SelectVideoAlbum.cursorId);
			 return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressBarCircularIndeterminate.setVisibility(View.INVISIBLE);
			songView.setVisibility(View.VISIBLE);
			// The adapter is attached only after the list is complete, so until then the grid has
			// no rows.
			songAdapter = new SongAdapter(videoUrls);
		    songView.setAdapter(songAdapter);
		}
    }

	/**
	 * Collects the DATA path of every video whose BUCKET_ID equals album_id, in the query's
	 * default order. If the query fails, videoUrls stays empty.
	 */
	private void fillSongList(String album_id) {
		// A new list is made before the query, so a failing query leaves an empty grid rather than
		// the previous album's videos.
		videoUrls= new ArrayList<String>();
		try {
			
		final String[] columns = { MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID };
		// managedQuery hands the cursor's lifecycle to the activity, which is why it is not closed
		// here.
		Cursor imagecursor = managedQuery(
		    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, 
		        MediaStore.Video.Media.BUCKET_ID + " = ? ", 
		             new String[] {  album_id }, null);
		
        for (int i = 0; i < imagecursor.getCount(); i++) {
        	
        	imagecursor.moveToPosition(i);
        	
        	int dataColumnIndex = imagecursor
        	        .getColumnIndex(MediaStore.Video.Media.DATA);
        	videoUrls.add(imagecursor.getString(dataColumnIndex));
        	
       } 
		} catch (Exception e) {
			e.toString();
		}
		
	}
	
	/**
	 * Looks the video up by its file name alone (DISPLAY_NAME) and formats the DURATION column, in
	 * milliseconds, as m:ss. If several rows share that name, the last one's duration wins. For
	 * example, 75000 gives second 15 and minute 1, so the result is "1:15", and 65000 gives
	 * "1:05".
	 */
	public String getFileDuration (String filename) {
		
		String[] TRACK_COLUMNS = new String[] {
			MediaStore.Video.Media.TITLE,
			MediaStore.Video.Media.DATA,
			MediaStore.Video.Media.ARTIST,
			MediaStore.Video.Media.ALBUM,
			MediaStore.Video.Media.DURATION,
			MediaStore.Video.Media.SIZE
	};
	// Unlike the managed queries, this cursor is owned here and closed after reading.
	ContentResolver cr = getBaseContext().getContentResolver();
	Cursor mCursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, TRACK_COLUMNS, 
			MediaStore.Video.Media.DISPLAY_NAME + "=?", 
	        new String[] { new File(filename).getName() }, null);

	String songs_duration = null;
	
	while(mCursor.moveToNext()) {
		// Column 4 is DURATION, by its position in TRACK_COLUMNS.
		songs_duration = mCursor.getString(4);
	}
	mCursor.close();
	
	// If no row matched or its duration is missing, no duration is shown.
	if (songs_duration == null) {
		return "";
	}
	// A non-numeric value throws here. getView catches that, and the cell keeps its earlier text.
	final Long time = Long.valueOf(songs_duration);
	final long second = (time / 1000) % 60;
	// Minutes are not wrapped into hours, so 3725000 ms shows as "62:05".
	final long minute = time / (1000 * 60);

	if (second < 10) {
			songs_duration  = minute + ":0" + second;
	} else {
			songs_duration  = minute + ":" + second;
	}
	return songs_duration;
	}



	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	 @SuppressLint("NewApi")
	public class SongAdapter extends BaseAdapter {
	    Context mContext = getApplicationContext();
	    LayoutInflater mInflater = LayoutInflater.from(mContext);
	    ArrayList<String> mList =new ArrayList<String>();

	    public SongAdapter(ArrayList<String> VideoUrls) {
	        mList = VideoUrls;
	    }

	    @Override
	    public int getCount() {
	        // Counts the static videoUrls rather than mList. onPostExecute passes that same list
	        // in, so both give the same size there.
	        return videoUrls.size();
	    }

	    @Override
	    public Object getItem(int position) {
	        return null;
	    }


	    @Override
	    public long getItemId(int position) {
	        return position;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {

	         try {
	        	
	            // A recycled cell is reused as is, and every field is overwritten below.
	            if(convertView==null){
	                convertView = mInflater.inflate(R.layout.video_item, null);
	            }

	            TextView songtitleLabel = (TextView)convertView.findViewById(R.id.song_title);
	            TextView txtduartion = (TextView)convertView.findViewById(R.id.txtduartion);
	            TextView song_size = (TextView)convertView.findViewById(R.id.song_size);
	            ImageView folder =(ImageView)convertView.findViewById(R.id.folder);
	            
	            songpath = videoUrls.get(position);
	            // The thumbnail is decoded on the UI thread at each bind. A null result leaves the
	            // image empty.
	            Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(songpath,
						MediaStore.Images.Thumbnails.MICRO_KIND);
				// Without a slash, lastIndexOf gives -1 and the whole path becomes the name.
				int lastslash = songpath.lastIndexOf("/");
				songname = songpath.substring(lastslash + 1,
						songpath.length());
				
				File file = new File(songpath);
		        // File.length is 0 for a missing file, which the branch below shows as "0 B".
		        long sizeInBytes = file.length();
		        
		        String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
		        // empty or missing files have no logarithm; show them in bytes
		        int digitGroups = sizeInBytes > 0 ? (int) (Math.log10(sizeInBytes)/Math.log10(1024)) : 0;
		        String sizemb = new DecimalFormat("#,##0.#").format(sizeInBytes/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
	            
	            song_size.setText(sizemb);
	            songtitleLabel.setText(songname);
	            // Runs one media-store query for every bound cell.
	            txtduartion.setText(getFileDuration(songpath));
	            folder.setImageBitmap(bmThumbnail);
	        } catch (Exception e) {
	        	e.toString();
	        	// A failed bind keeps the cell with what was set before the failure.
			}
	        return convertView;
	    }
	   }
}
