package com.syvitia.android.fenbevo.ui.news.presenter;

import com.syvitia.android.fenbevo.ui.news.mvp.VideoPlayerView;
import news.information.InformationManager;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.profile.ProfileCallbackAdapter;
import com.syvitia.im.core.module.live.video.UnreadMentionListener;
import com.syvitia.im.core.module.news.NewsManager;

public final class NoteNewsPresenter extends PresenterDelegate implements VideoPlayerView {
    /**
     * tabType picks the source of the counters: 0 reads stored preferences, 1 reads the video
     * comment module. Any other value does nothing in either method.
     */
    VideoPlayerCallback view;

    private int tabType;

    public NoteNewsPresenter(int btnType, VideoPlayerCallback playerCallback) {
        view = playerCallback;
        tabType = btnType;
    }

    @Override
    public final void onActivityReady() {
        if (tabType == 0) {
            super.registerModule(CoreModuleHolder.getInstance().getNewsManager(),
                    new ProfileCallbackAdapter() {
                        @Override
                        public void finishLoading() {
                            if (view == null) {
                                return;
                            }
                            // The counters default to 0 when no preference has been stored yet.
                            long lastCommentCount = InformationManager.getLongPreference(getAppContext(), "KEY_NEW_NOTE_COMMENT", 0L);
                            long lastLikeCount = InformationManager.getLongPreference(getAppContext(), "KEY_NEW_NOTE_LIKE", 0L);
                            // When loading finishes, the view is called with false; pausePlayback
                            // calls it with true.
                            view.onPlaybackStateChanged(false, lastCommentCount, lastLikeCount);
                        }
                    }, 0);
        } else if (tabType == 1) {
            super.registerModule(CoreModuleHolder.getInstance().getVideoCommentModule(), new UnreadMentionListener() {
                @Override
                public void finishLoading() {
                    if (view == null) {
                        return;
                    }
                    // These counts are read from the module on every call, so each call gets
                    // current values.
                    long lastCommentCount = CoreModuleHolder.getInstance().getVideoCommentModule().getCommentNoteCount();
                    long lastLikeCount = CoreModuleHolder.getInstance().getVideoCommentModule().getLikeNoteCount();
                    view.onPlaybackStateChanged(false, lastCommentCount, lastLikeCount);
                }
            }, 0);
        }
    }

    @Override
    public final void pausePlayback() {
        if (view == null) {
            return;
        }
        if (tabType == 0) {
            long lastCommentCount = InformationManager.getLongPreference(getAppContext(), "KEY_NEW_NOTE_COMMENT", 0L);
            long lastLikeCount = InformationManager.getLongPreference(getAppContext(), "KEY_NEW_NOTE_LIKE", 0L);
            view.onPlaybackStateChanged(true, lastCommentCount, lastLikeCount);
        } else if (tabType == 1) {
            long lastCommentCount = CoreModuleHolder.getInstance().getVideoCommentModule().getCommentNoteCount();
            long lastLikeCount = CoreModuleHolder.getInstance().getVideoCommentModule().getLikeNoteCount();
            view.onPlaybackStateChanged(true, lastCommentCount, lastLikeCount);
        }
    }

    /**
     * Only stored here and handed back by getPlaybackPosition; nothing else reads it.
     */
    private int position;

    @Override
    public final void seekTo(int sec) {
        position = sec;
    }

    @Override
    public final int getPlaybackPosition() {
        return position;
    }
}
