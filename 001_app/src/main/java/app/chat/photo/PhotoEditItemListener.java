/*
 * Handles taps in the photo editor's emoji list. A tap sets the emoji resource at that position as
 * the picture index and highlights that row. Long presses return false, so they are not consumed.
 */
package app.chat.photo;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.PhotoEditActivity;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class PhotoEditItemListener implements BaseListAdapter.ItemClickListener {

    public final PhotoEditActivity activity;


    public PhotoEditItemListener(PhotoEditActivity activity){
        this.activity = activity;

    }

    @Override
    public void onItemClick(View itemView, int position) {
        PhotoEditActivity.setPicIndex(activity,PhotoEditActivity.getEmojiResIds()[position]);
        PhotoEditActivity.getEmojiAdapter(activity).setSelection(position);
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }


}
