/*
 * Loads the device's video list off the UI thread and reports it back on the UI thread through
 * LoadCallback. loadVideos runs LoadVideosCallable in the background and chains LoadContinuation
 * on the UI executor. The static accessors give those helpers the activity, the shared group list
 * and the callback.
 */
package app.video.gallery;

import android.app.Activity;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;

import bolts.Task;

import com.syvitia.android.fenbevo.ui.video.VideoBean;

import java.util.ArrayList;

public class VideoGalleryLoader extends ActivityDelegateImpl {

  public Activity mContext;
  /**
   * Shared result list: each loadVideos run that finds videos appends one more group, and nothing
   * here clears it.
   */
  public ArrayList<ArrayList<VideoBean>> videoGroups = new ArrayList<>();
  public LoadCallback callback;

  public VideoGalleryLoader(Activity context, LoadCallback callback) {
    mContext = context;
    this.callback = callback;
  }

  public static ArrayList getVideoGroups(VideoGalleryLoader videoGalleryLoader) {
    return videoGalleryLoader.videoGroups;
  }

  public static LoadCallback getCallback(VideoGalleryLoader videoGalleryLoader) {
    return videoGalleryLoader.callback;
  }

  public static Activity getContext(VideoGalleryLoader videoGalleryLoader) {
    return videoGalleryLoader.mContext;
  }

  public String getAccountName() {
    return CoreProvider.getInstance().getAccountModule().getAccountName();
  }

  public void loadVideos() {
    Task.callInBackground(new LoadVideosCallable(this)).continueWith(new LoadContinuation(this), Task.UI_THREAD_EXECUTOR);
  }

  public interface LoadCallback {

    void onLoaded(ArrayList<ArrayList<VideoBean>> result);
  }
}
