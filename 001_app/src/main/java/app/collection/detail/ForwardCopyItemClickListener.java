/*
 * Copies a fixed text to the clipboard when a menu item is clicked, using the owner of the given
 * CollectionListActionListener as the context.
 */
package app.collection.detail;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.collection.CollectionDetailListActivity;
import com.syvitia.android.pelvobex.R;

import app.ui.util.IntentUtils;
import app.parse.util.ToastUtil;

public class ForwardCopyItemClickListener implements AdapterView.OnItemClickListener {
    public final CollectionListActionListener listener;
    /**
     * Text is fixed at construction, so every click copies the same string.
     */
    public final String copyText;

    public ForwardCopyItemClickListener(CollectionListActionListener listener, String copyText) {
        this.listener = listener;
        this.copyText = copyText;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every item position takes the same path: a toast keyed by a message code, the copy, then
        // a copy confirmation toast.
        CollectionDetailListActivity.showToast("04050740");
        IntentUtils.copyToClipboard(listener.owner, copyText);
        ToastUtil.showResShort(R.string.common_toast_copy);
    }
}
