/*
 * Adapts VideoListAdapter's click interface to SelectVideoFragment by passing the clicked adapter
 * position, record cell included, straight to the fragment's onVideoClick.
 */
package ui.photo.select;

import com.syvitia.android.fenbevo.ui.photo.fragment.SelectVideoFragment;

import ui.photo.adapter.VideoListAdapter;

public class VideoMenuCallback implements VideoListAdapter.OnVideoClickListener {

    public final SelectVideoFragment fragment;

    public VideoMenuCallback(SelectVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideoClick(int position) {
        fragment.onVideoClick(position);
    }
}
