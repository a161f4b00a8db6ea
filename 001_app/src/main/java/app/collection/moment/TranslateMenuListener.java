/*
 * Handles clicks in the menu built by showTranslateMenu, keeping the holder and the moment the
 * menu was opened for.
 */
package app.collection.moment;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

/**
 * 翻译
 *
 */
public class TranslateMenuListener implements AdapterView.OnItemClickListener {
    public final CollectionViewHolder holder;
    public final Moment moment;

    public TranslateMenuListener(CollectionViewHolder holder, Moment moment) {
        this.holder = holder;
        this.moment = moment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item id is matched against the menu's string ids. Either entry calls
        // onTranslateClicked, which does nothing in the base holder.
        int cmdId = (int) id;
        if (cmdId == R.string.message_chat_btn_txtoriginal ||
                cmdId == R.string.moment_copy_translate_cancel_translate) {
            holder.onTranslateClicked(moment);
        }
    }
}
