/*
 * Forwards CommonPost1 header actions to its CollectionViewHolder. Translate opens the translate
 * menu, game clicks open the game or timeline, and avatar and member clicks both open member
 * detail. Content clicks do nothing.
 */
package app.collection.moment;

import android.view.View;

import com.syvitia.im.core.dao.model.Moment;
import com.pelvobex.appres.view.CommonPost1;

import app.imageshow.glide.ViewTags;

/**
 * CommonPost1 控件点击事件
 *
 */
public class FeedItemListener implements CommonPost1.ActionListener {

    public final CollectionViewHolder holder;

    public FeedItemListener(CollectionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onContentClick(View v) {

    }

    @Override
    public void onTranslateClick(View view) {
        Object tag = ViewTags.getDefaultTag(view);
        // A missing or non-Moment tag on the clicked view is ignored.
        if (tag != null && tag instanceof Moment) {
            Moment moment = (Moment) tag;
            holder.showTranslateMenu(moment, true);
        }
    }

    @Override
    public void onGameClick(View view) {
        holder.openGameOrTimeline(view);
    }

    @Override
    public void onAvatarClick(View view) {
        holder.openMemberDetail(view);
    }

    @Override
    public void onMemberClick(View v) {
        holder.openMemberDetail(v);
    }
}
