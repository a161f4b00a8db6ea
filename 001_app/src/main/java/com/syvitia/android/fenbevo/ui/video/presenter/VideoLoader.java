/*
 * Holds the state shared by the video query and its continuation: the activity used for queries
 * and strings, the completion listener, and the video groups that VideoQueryCallable appends to
 * and VideoLoadedContinuation delivers.
 */
package com.syvitia.android.fenbevo.ui.video.presenter;

import android.app.Activity;

import com.syvitia.android.fenbevo.ui.video.VideoBean;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.gamevideo.GameVideoModule;

import java.util.ArrayList;

public final class VideoLoader extends PresenterDelegate {

    /**
     * Reaches the game-video manager through the core module holder, then returns
     * GameVideoModule's static cache key.
     */
    public static String getCacheKey() {
        CoreModuleHolder.getInstance().getGameVideoManager();
        return GameVideoModule.getCacheKey();
    }

    Activity                activity;
    OnVideosLoadedListener  callback;

    ArrayList<ArrayList<VideoBean>> videoGroups = new ArrayList<>();

    public VideoLoader(Activity activity, OnVideosLoadedListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public interface OnVideosLoadedListener  {
        /**
         * Called when the local videos are loaded.
         * @param videos the loaded video lists
         */
        void onVideosLoaded(ArrayList<ArrayList<VideoBean>> videos);
    }
}
