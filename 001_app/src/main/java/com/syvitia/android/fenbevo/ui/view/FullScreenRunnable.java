/*
 * Applies PlayVideoView's isFullScreen value: it hands it to setFullScreen for the window flags,
 * then resizes the view to match.
 */
package com.syvitia.android.fenbevo.ui.view;

import com.syvitia.util2.ScreenUtil;

public final class FullScreenRunnable
        implements Runnable
{

    final PlayVideoView videoView;

    public FullScreenRunnable(final PlayVideoView playVideoView)
    {
        super();
        videoView = playVideoView;
    }

    public final void run()
    {
        videoView.setFullScreen(videoView.isFullScreen);
        if(!videoView.isFullScreen)
        {
            android.view.ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
            // -1 is MATCH_PARENT, so when not in full screen the view fills its parent in both
            // directions.
            layoutParams.height = -1;
            layoutParams.width = -1;
            videoView.setLayoutParams(layoutParams);
            videoView.requestLayout();
        } else
        {
            // In full screen the view takes the screen's pixel size from ScreenUtil instead of its
            // parent's size.
            int screenHeight = ScreenUtil.getScreenHeight();
            int screenWidth = ScreenUtil.getScreenWidth();
            android.view.ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
            layoutParams.height = screenHeight;
            layoutParams.width = screenWidth;
            videoView.setLayoutParams(layoutParams);
        }
    }
}
