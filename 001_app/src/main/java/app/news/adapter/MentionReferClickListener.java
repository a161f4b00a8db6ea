/*
 * Handles clicks on the reference area of a mention row. When the reference content contains the
 * InformationSimpleDesc marker, the click is consumed here. In mode 0 the content is parsed and
 * opened by its object type and news id. In mode 1 the bean's room and video ids go to the
 * adapter's itemListener. In any other mode the click is dropped. All other cases fall back to the
 * row's item click listener.
 */
package app.news.adapter;

import android.app.Activity;
import android.view.View;

import com.syvitia.android.im.core.model.InfoMentionMsg;
import com.syvitia.im.core.module.news.model.MentionMsgBean;
import com.syvitia.im.core.module.news.model.NewsReferContent;

import app.news.listener.NewsNavigator;

public class MentionReferClickListener implements View.OnClickListener {

    public MentionReferClickListener(MentionAdapter.MentionViewHolder holder, MentionAdapter adapter) {
        this.holder = holder;
        innerClass = adapter;
    }

    private final MentionAdapter innerClass;
    private final MentionAdapter.MentionViewHolder holder;

    @Override
    public void onClick(View v) {
        MentionMsgBean bean = innerClass.getItems().get(MentionAdapter.MentionViewHolder.positionOf(holder));
        final InfoMentionMsg item = bean.infoMentionMsg;
        // 跳转至原文
        if (item.tReferMsg != null) {
            if (item.tReferMsg.pcContent.contains("InformationSimpleDesc")) {
                // The bind context is cast to Activity, so in mode 0 the adapter must be built
                // with an Activity context.
                if (MentionAdapter.getMode(innerClass) == 0) {
                    NewsReferContent refer = new NewsReferContent(item.tReferMsg.pcContent);
                    NewsNavigator.openByType((Activity) MentionAdapter.getBindContext(innerClass), refer.mObjectType, refer.newsId);
                } else if (MentionAdapter.getMode(innerClass) == 1) {
                    if (innerClass.itemListener != null) {
                        innerClass.itemListener.onUpdate(bean.iRoomId, bean.iVideoId);
                    }
                }
                // Returning here keeps a marked reference from also firing the row click below.
                return;
            }
        }
        if (innerClass.itemClickListener != null) {
            innerClass.itemClickListener.onItemClick(v, MentionAdapter.MentionViewHolder.positionOf(holder));
        }
    }
}
