/*
 * Adapts list item clicks to NoticeTypeDialog.ItemSelectListener by passing on only the clicked
 * position; with a null listener, clicks do nothing.
 */
package app.chat.setting;

import android.view.View;
import android.widget.AdapterView;

public final class ChoiceItemClickListener implements AdapterView.OnItemClickListener {
    public final NoticeTypeDialog.ItemSelectListener listener;

    public ChoiceItemClickListener(NoticeTypeDialog.ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
        if (null != listener) {
            listener.onItemSelected(which);
        }
    }
}
