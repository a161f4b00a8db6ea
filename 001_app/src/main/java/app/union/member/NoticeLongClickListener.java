/*
 * Long-pressing the notice opens a list dialog with a single copy entry. Choosing it is handled by
 * CopyTextItemListener, which receives this listener so it can reach the activity.
 */
package app.union.member;

import android.view.View;

import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;
import com.syvitia.android.fenbevo.ui.union.UnionNoticeActivity;
import com.syvitia.android.pelvobex.R;

public class NoticeLongClickListener implements View.OnLongClickListener {
    public final UnionNoticeActivity activity;

    public NoticeLongClickListener(UnionNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        String[] strings = new String[]{activity.getString(R.string.messages_longpress_txt_label1)};
        ItemListAdapter adapter = new ItemListAdapter(activity, strings);
        DialogFactory.createListDialog(activity, null, adapter, new CopyTextItemListener(this)).show();
        // Returns false, so the long press is reported as not consumed.
        return false;
    }
}
