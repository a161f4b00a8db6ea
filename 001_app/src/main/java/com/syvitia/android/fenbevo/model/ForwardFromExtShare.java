/*
 * Captures content that another app shares in through a send intent, and keeps it in one static
 * slot. The parser chooses text, a single stream, or a list of images, and passes the fields to
 * one of two setters; each setter replaces the slot with a new object. isStartForward checks the
 * slot, getIntent rebuilds an intent from it and clear empties it, so getIntent must only run
 * after a capture.
 */
package com.syvitia.android.fenbevo.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syvitia.app.common.image.FileStorage;

import java.util.List;

public class ForwardFromExtShare {

	/**
	 * The single shared capture; null means nothing is pending.
	 */
	private static ForwardFromExtShare forwardFromExtShare;

	public String type;
	public String action;
	public String extraImgPath;//extra_imgpath：文件的图片路径
	public String[] extraImgPathArray;//extra_imgpatharray：文件的图片路径


	public String extraText;
	public String extraTitle;

	public static void setForwardFromExtShare(Intent intent, Context context) {
		if (Intent.ACTION_SEND.equals(intent.getAction())) {
			String title = intent.getStringExtra(Intent.EXTRA_TEXT);


			Bundle extras = intent.getExtras();
			String subject = extras.getString(Intent.EXTRA_SUBJECT);
			String text = extras.getString(Intent.EXTRA_TEXT);
			if ("text/plain".equalsIgnoreCase(intent.getType())
					|| "text/*".equalsIgnoreCase(intent.getType())
					|| !TextUtils.isEmpty(title)
					) {
				setForwardFromExtShare(intent.getAction(), intent.getType(), subject, text, null);
			} else {
				// Otherwise the stream URI becomes a file path, while subject and text are still
				// kept.
				Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
				String imgPath=FileStorage.getFilePathFromUri(context,uri);
				setForwardFromExtShare(intent.getAction(), intent.getType(), subject, text, imgPath);
			}

		} else if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction()) && intent.getType() != null) {
			if (intent.getType().startsWith("image/")) {

				List<Parcelable> uriList = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);

				// If the list is absent or empty, the setter is never called and any earlier
				// capture stays in place.
				if(uriList!=null&&uriList.size()>0){
					String[] extraImgPathArray = new String[uriList.size()];
					// Paths keep the same order as the URIs.
					for(int i=0;i<uriList.size();i++){
						String imgPath=FileStorage.getFilePathFromUri(context,(Uri)uriList.get(i));
						extraImgPathArray[i]=imgPath;
					}
					setForwardFromExtShare(intent.getAction(), intent.getType(), extraImgPathArray);
				}

			}
		}
	}

	public static void setForwardFromExtShare(String action, String type, String extraTitle, String extraText, String extraImgPath) {
		forwardFromExtShare = new ForwardFromExtShare();
		forwardFromExtShare.action=action;
		forwardFromExtShare.type=type;
		forwardFromExtShare.extraTitle = extraTitle;
		forwardFromExtShare.extraText = extraText;
		forwardFromExtShare.extraImgPath = extraImgPath;
	}

	public static void setForwardFromExtShare(String action, String type, String[] extraImgPathArray) {
		forwardFromExtShare = new ForwardFromExtShare();
		forwardFromExtShare.action=action;
		forwardFromExtShare.type=type;
		forwardFromExtShare.extraImgPathArray = extraImgPathArray;
	}

	public static Intent getIntent(Context context) {

		Intent intent = new Intent();
		intent.setType(forwardFromExtShare.type);
		intent.setAction(forwardFromExtShare.action);
		Bundle bundle = new Bundle();
		bundle.putString(Intent.EXTRA_SUBJECT, (forwardFromExtShare.extraTitle));
		bundle.putString(Intent.EXTRA_TEXT, forwardFromExtShare.extraText);
		// The array wins: the single path is only added when there is no array and the path is
		// non-empty.
		if(forwardFromExtShare.extraImgPathArray!=null){
			intent.putExtra("extra_imgpatharray",forwardFromExtShare.extraImgPathArray);
		}else if(!TextUtils.isEmpty(forwardFromExtShare.extraImgPath)){
			intent.putExtra("extra_imgpath",forwardFromExtShare.extraImgPath);
		}

		intent.putExtras(bundle);
		return intent;
	}

	public static boolean isStartForward() {
		return forwardFromExtShare != null;
	}

	public static void clear() {
		forwardFromExtShare = null;
	}
}
