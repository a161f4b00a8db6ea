/*
 * Item listener for the video page list that does nothing: taps are ignored and long presses
 * return false.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsVideoActivity;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

/**
 * 视频详情页列表的事件监听
 */
public class VideoItemEventListener implements BaseListAdapter.ItemClickListener {
    public final NewsVideoActivity activity;

    public VideoItemEventListener(NewsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
