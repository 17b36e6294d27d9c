package com.king.world.game.video.player;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The device's media store for the tests: one in-memory table of videos behind the "media"
 * authority, queried as the app asks.
 */
public class MediaStoreProvider extends ContentProvider {
	/**
	 * Static, so tests can edit rows directly; each register replaces it, because the new
	 * provider's onCreate makes a new database.
	 */
	static SQLiteDatabase db;
	/** The cursor that the newest query returned. */
	static Cursor last;

	/** Registers a fresh, empty store. */
	static void register() {
		// Rows from any earlier store are lost here.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
	}

	/** Writes a file of the given size in root/folder and records it as a video. */
	static String addVideo(File root, String folder, String name, int size, long duration) throws IOException {
		File dir = new File(root, folder);
		dir.mkdirs();
		File file = new File(dir, name);
		try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
			// The file gets the same length as the recorded _size, so file and row agree.
			out.setLength(size);
		}
		ContentValues values = new ContentValues();
		values.put("_data", file.getPath());
		values.put("_display_name", name);
		values.put("title", name);
		values.put("duration", duration);
		values.put("_size", size);
		// bucket_id is the folder path, so all videos in one folder share one id.
		values.put("bucket_id", dir.getPath());
		values.put("bucket_display_name", folder);
		db.insert("video", null, values);
		return file.getPath();
	}

	@Override
	public boolean onCreate() {
		// A null path gives an in-memory database.
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
				+ " title TEXT, artist TEXT, album TEXT, duration INTEGER, _size INTEGER,"
				+ " bucket_id TEXT, bucket_display_name TEXT)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// The uri is ignored: every query reads the video table. The cursor is kept in last so a
		// test can check that the app closed it.
		return last = db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Writes through the provider do nothing; tests add rows with addVideo or through db.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
