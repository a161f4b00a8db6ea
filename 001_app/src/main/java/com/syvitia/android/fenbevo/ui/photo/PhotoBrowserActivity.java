/*
 * Hosts a PhotoBrowserFragment that shows an array of photo URLs with matching thumbnail URLs,
 * starting at a given index. The static starters pack the same extras, except that start fixes
 * morePhotos to true and the type to "game", and startInNewTask adds FLAG_ACTIVITY_NEW_TASK and
 * sends no type. The values come from the intent on first creation and from saved state
 * afterwards. The fragment's callback finishes the activity, and only close() sets RESULT_OK
 * first.
 */
package com.syvitia.android.fenbevo.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;

public class PhotoBrowserActivity extends BaseActivity {
	private int photoIndex;
	private String[] photoUrls;
	private String[] miniPhotoUrls;
	private boolean morePhotos;
	private String picType;

	public PhotoBrowserFragment photoBrowserFragment;

	/**
	 * The activity is started without waiting for a result. From a context that is not an
	 * activity, use startInNewTask, which adds the new-task flag Android requires.
	 */
	public static void startWithPicType(Context context, int photoIndex, String[] photoUrls, String[] miniPhotoUrls, boolean morePhotos, String picType) {
		Intent intent = new Intent();
		intent.setClass(context, PhotoBrowserActivity.class);
		intent.putExtra("extra_photo_index", photoIndex);
		intent.putExtra("extra_photo_urls", photoUrls);
		intent.putExtra("extra_photo_minurls", miniPhotoUrls);
		intent.putExtra("extra_photo_more", morePhotos);
		intent.putExtra("extra_pic_type", picType);
		context.startActivity(intent);
	}

	public static void start(Context context, int photoIndex, String[] photoUrls, String[] miniPhotoUrls) {
		startWithPicType(context, photoIndex, photoUrls, miniPhotoUrls, true, "game");
	}

	/**
	 * Starts the photo browser in a new task, at the given photo and with or without more photos.
	 */
	public static void startInNewTask(Context context, int photoIndex, String[] photoUrls, String[] miniPhotoUrls, boolean morePhotos) {
		Intent intent = new Intent();
		intent.setClass(context, PhotoBrowserActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("extra_photo_index", photoIndex);
		intent.putExtra("extra_photo_urls", photoUrls);
		intent.putExtra("extra_photo_minurls", miniPhotoUrls);
		intent.putExtra("extra_photo_more", morePhotos);
		// No pic type is put here, so onCreate reads it as null.
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moment_photo_broswer);
		
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            photoIndex = intent.getIntExtra("extra_photo_index", 0);
            photoUrls = intent.getStringArrayExtra("extra_photo_urls");
            miniPhotoUrls = intent.getStringArrayExtra("extra_photo_minurls");
            // A missing flag defaults to true, the same value start passes.
            morePhotos = intent.getBooleanExtra("extra_photo_more", true);
            picType = intent.getStringExtra("extra_pic_type");
        } else {
        	photoIndex = savedInstanceState.getInt("extra_photo_index");
            photoUrls = savedInstanceState.getStringArray("extra_photo_urls");
            miniPhotoUrls = savedInstanceState.getStringArray("extra_photo_minurls");
            morePhotos = savedInstanceState.getBoolean("extra_photo_more");
            picType = savedInstanceState.getString("extra_pic_type");
        }

		// The fragment is created after the fields are restored, so it gets the same values after
		// recreation; it receives this activity and the container id.
		photoBrowserFragment = PhotoBrowserFragment.newInstance(this, R.id.moment_photo_browse_view, photoIndex, photoUrls, miniPhotoUrls, morePhotos, picType);
		// onBrowseFinished ignores its arguments and finishes without setting a result, while
		// close sets RESULT_OK first.
		photoBrowserFragment.browseCallback = new PhotoBrowserFragment.PhotoBrowserListener() {
			@Override
			public void onBrowseFinished(String picType, String[] urls, boolean isbigpic, boolean mark) {
				finish();
			}

			@Override
			public void close() {
				setResult(RESULT_OK);
				finish();
			}
		};
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The keys mirror the intent extras, so onCreate reads both sources the same way.
		outState.putInt("extra_photo_index", photoIndex);
		outState.putStringArray("extra_photo_urls", photoUrls);
		outState.putStringArray("extra_photo_minurls", miniPhotoUrls);
		outState.putBoolean("extra_photo_more", morePhotos);
		outState.putString("extra_pic_type", picType);
	}
}
