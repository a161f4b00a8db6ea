/*
 * Maps clicks in the photo browser's option list to actions: position 0 requests a save, position
 * 1 requests a share, and any other position is ignored.
 */
package app.chat.photo;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;

public class PhotoBrowseItemClickListener implements AdapterView.OnItemClickListener {

	public final PhotoBrowserFragment fragment;

	public PhotoBrowseItemClickListener(PhotoBrowserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			PhotoBrowserFragment.requestSave(fragment);
		} else if (position == 1) {
			PhotoBrowserFragment.requestShare(fragment);
		}
	}
}
