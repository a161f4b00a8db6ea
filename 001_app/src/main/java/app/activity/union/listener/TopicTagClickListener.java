/*
 * On a topic tap, records an event, then parses the topic's tag JSON with Gson into a GameTagBean
 * and opens the tag list screen on tab 0 for that tag's id. A null item, a null JSON wrapper or a
 * null parse result opens nothing.
 */
package app.activity.union.listener;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.activities.ActiviesCenterActivity;
import com.syvitia.android.fenbevo.ui.sns.home.SnsTagListActivity;
import com.syvitia.android.im.core.model.TopicItem;
import com.syvitia.im.core.module.sns.model.GameTagBean;

import app.ui.adapter.TopicAdapter;

/**
 * 话题标签点击事件
 */
public class TopicTagClickListener implements TopicAdapter.TopicClickListener {

    public final ActiviesCenterActivity activity;

    public TopicTagClickListener(ActiviesCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTopicClick(TopicItem item) {
        ActiviesCenterActivity.trackEvent("02030211");
        if (item != null && item.tTagJson != null) {
            // Gson returns null for empty JSON text, and the null check below catches that.
            GameTagBean redGameTagBean = new Gson().fromJson(
                    item.tTagJson.pcBuff, GameTagBean.class);
            if (redGameTagBean != null) {
                SnsTagListActivity.startForTab(activity, redGameTagBean.id,
                        0);
            }
        }
    }

}
