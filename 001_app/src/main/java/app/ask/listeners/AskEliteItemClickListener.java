/*
 * Opens the question detail screen at the comment stored in a tapped row of the elite list. Each
 * row carries its comment as a JSON string, which is parsed with Gson to read the comment id.
 */
package app.ask.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;
import com.syvitia.android.fenbevo.ui.ask.AskEliteActivity;
import com.syvitia.android.im.core.model.AskCommentInfo;
import com.syvitia.im.core.dao.model.AskEliteEntity;

public class AskEliteItemClickListener implements AdapterView.OnItemClickListener {

    private final AskEliteActivity activity;

    public AskEliteItemClickListener(final AskEliteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AskEliteEntity askEliteEntity = AskEliteActivity.getAdapter(activity).getItem(position);
        if (askEliteEntity != null) {
            // Rows without comment JSON are ignored.
            String jsonComment = askEliteEntity.getTComment();
            if (jsonComment != null) {
                // Gson returns null for empty input, so an empty string also leaves the tap
                // without effect.
                AskCommentInfo askComment = new Gson().fromJson(jsonComment, AskCommentInfo.class);
                if (askComment != null) {
                    AskDetailActivity.startAskAtComment(activity, askEliteEntity.getLlId(), askComment.iCommentId);
                }
            }
        }
    }
}
