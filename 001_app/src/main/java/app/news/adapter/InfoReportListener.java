/*
 * Reports the item held by its InfoMenuListener once a reason is picked, sending infoId, extraId
 * and the chosen row id as an int; nothing happens without a callback.
 */
package app.news.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.chat.room.ConvertUtil;

public class InfoReportListener implements AdapterView.OnItemClickListener {

    private final InfoMenuListener menuListener;

    public InfoReportListener(InfoMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (menuListener.commentAdapter.mCallback != null) {
            menuListener.commentAdapter.mCallback.onReport(menuListener.infoId, menuListener.extraId, ConvertUtil.toInt(id));
        }
    }
}
