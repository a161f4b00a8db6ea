/*
 * Forwards a tap on a row of the share menu's list to the matching ShareMenuItem. It looks the
 * item up by the tapped position in the adapter's items list.
 */
package app.share.menu;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.utils.share.ShareActivity;

public class ShareItemClickListener implements AdapterView.OnItemClickListener
{
	public final ShareActivity activity;
	public final ShareActivity<?>.MenuAdapter menuHolder;
	public ShareItemClickListener(ShareActivity activity, ShareActivity<?>.MenuAdapter menuHolder)
	{
		this.activity = activity;
		this.menuHolder = menuHolder;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// A null list or a position past its end returns without effect. For example, position 5
		// in a 5-item list does nothing.
		if (menuHolder.items == null || position >= menuHolder.items.size()) {
			return;
		}
		ShareMenuItem item = menuHolder.items.get(position);
		if (item != null) {
			item.performClick();
		}
	}
}
