/*
 * Copies the notice text currently on the union notice screen to the clipboard when the only item
 * of the long-press list dialog is picked, then confirms with a short toast.
 */
package app.union.member;

import android.view.View;
import android.widget.AdapterView;

import app.parse.util.ToastUtil;
import app.ui.util.IntentUtils;
import com.syvitia.android.fenbevo.ui.union.UnionNoticeActivity;
import com.syvitia.android.pelvobex.R;

public class CopyTextItemListener implements AdapterView.OnItemClickListener {
    public final NoticeLongClickListener noticeLongClickListener;

    public CopyTextItemListener(NoticeLongClickListener noticeLongClickListener) {
        this.noticeLongClickListener = noticeLongClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UnionNoticeActivity activity = noticeLongClickListener.activity;

        // The text is read from the view at click time, so when a translation is on screen the
        // translation is what gets copied. Position and id are ignored because the dialog offers a
        // single item.
        IntentUtils.copyToClipboard(activity, UnionNoticeActivity.getNoticeContentTxt(activity).getText().toString());
        ToastUtil.showResShort(R.string.common_toast_copy);
    }
}
