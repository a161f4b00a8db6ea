/*
 * Builds a RecyclerView strip of pinned items, each row chosen by the bean's type: 0 is a filter
 * button, 1 a moment, 2 an announcement. onBindViewHolder first hides all three row views, then
 * hands the row to the matching bind method. bindMoment derives a summary text and an optional
 * image URL, then shows the large recommend view when there is an image and the small one
 * otherwise. Item clicks go to the NoticeListener held in listener, which is read when the click
 * happens, not when the row is bound.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.MomentNoticeBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.syvitia.im.core.module.sns.model.LongtextSimpleBean;
import com.pelvobex.appres.view.CommonRecommend2;
import com.pelvobex.appres.view.CommonRecommend2_2;

import app.chat.room.ConvertUtil;
import app.moment.xml.LongtextXmlUtil;
import app.ui.util.EmojiUtils;
import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class MomentNoticeAdapter extends RecyclerView.Adapter<MomentNoticeAdapter.NoticeViewHolder> {

    /**
     * Starts as an empty ArrayList. setList stores the caller's list reference directly, and
     * getList and clear work on that same reference.
     */
    public List<MomentNoticeBean> mList;

    public Context mContext;

    /**
     * Read inside the click lambdas at click time, so a listener set after binding still receives
     * clicks.
     */
    public NoticeListener listener;

    class NoticeViewHolder extends RecyclerView.ViewHolder {

        public View filterLayout;
        public TextView filterButton;

        public CommonRecommend2 recommendView;
        public CommonRecommend2_2 recommendViewSmall;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            filterLayout = itemView.findViewById(R.id.ll_filter);
            filterButton = (TextView) itemView.findViewById(R.id.filter_btn);
            recommendView = (CommonRecommend2) itemView.findViewById(R.id.cr_recommend2);
            recommendViewSmall = (CommonRecommend2_2) itemView.findViewById(R.id.cr_recommend2_2);
        }
    }

    public MomentNoticeAdapter(Context context) {
        mList = new ArrayList<>();
        mContext = context;
    }

    /**
     * Static accessor for the listener field.
     */
    public static NoticeListener getListener(MomentNoticeAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Replaces the list reference only; notifyDataSetChanged is not called here.
     */
    public void setList(List<MomentNoticeBean> list) {
        mList = list;
    }

    /**
     * Empties the current list in place and does not notify the RecyclerView.
     */
    public void clear() {
        mList.clear();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public List<MomentNoticeBean> getList() {
        return mList;
    }

    public void setListener(NoticeListener listener) {
        this.listener = listener;
    }

    @Override
    public MomentNoticeAdapter.NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_top_moment_notice, parent, false);
        return new MomentNoticeAdapter.NoticeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MomentNoticeAdapter.NoticeViewHolder holder, int position) {
        MomentNoticeBean bean = mList.get(position);
        // Resets all three views to GONE because holders are recycled. Each case then shows only
        // its own view, and the default case leaves all three hidden.
        holder.filterLayout.setVisibility(View.GONE);
        holder.recommendView.setVisibility(View.GONE);
        holder.recommendViewSmall.setVisibility(View.GONE);
        switch (bean.getType()) {
            case 0:
                holder.recommendView.setVisibility(View.GONE);
                holder.recommendViewSmall.setVisibility(View.GONE);
                holder.filterLayout.setVisibility(View.VISIBLE);
                holder.filterButton.setText(bean.getShowStr());
                // A new ActionClickListener is created on every bind and given this adapter.
                holder.filterButton.setOnClickListener(new ActionClickListener(this));
                break;
            case 2:
                bindAnnouncement(holder, bean);
                break;
            case 1:
                bindMoment(holder, bean);
                break;
            default:
                holder.filterLayout.setVisibility(View.GONE);
                holder.recommendView.setVisibility(View.GONE);
                holder.recommendViewSmall.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the small recommend view with the announcement title and a label from
     * gameprofile_txt_announcement. An empty title leaves both views hidden, as onBindViewHolder
     * already reset them.
     */
    public final void bindAnnouncement(MomentNoticeAdapter.NoticeViewHolder holder, MomentNoticeBean bean) {
        UnionNotice unionNotice = bean.getUnionNotice();
        String type = mContext.getString(R.string.gameprofile_txt_announcement);
        String content = unionNotice.getTTitle();
        if (TextUtils.isEmpty(content)) {
            holder.recommendViewSmall.setVisibility(View.GONE);
        } else {
            holder.recommendView.setVisibility(View.GONE);
            holder.recommendViewSmall.setVisibility(View.VISIBLE);
            holder.recommendViewSmall.setNotice(content, type);
            holder.recommendViewSmall.setOnClickListener(v -> listener.onNoticeClick(bean));
        }
    }

    public final void bindMoment(MomentNoticeAdapter.NoticeViewHolder holder, MomentNoticeBean bean) {
        Moment noticeEntity = bean.getMoment();
        // style 0 selects the tag setters, and style 1 the pinned setters.
        int style = 0;
        String content = noticeEntity.getContent();
        String type;

        // Type 11 gets the group_profile_tag_mj label with style 0. Every other type gets the
        // moments_group_txt_stick label with style 1.
        if (noticeEntity.getType() == 11) {
            type = mContext.getString(R.string.group_profile_tag_mj);
        } else {
            type = mContext.getString(R.string.moments_group_txt_stick);
            style = 1;
        }

        String imgUrl = null;
        // type 13: long text, summary and first image come from the parsed XML content
        if (noticeEntity.getType() == 13) {
            // Parses the XML content when it is non-empty, and the plain content otherwise. The
            // parsed first image and HTML-stripped text replace imgUrl and content.
            String noticeContent = noticeEntity.getContent();
            LongtextSimpleBean longtextSimpleBean = LongtextXmlUtil.parseMediaBean((!TextUtils.isEmpty(noticeEntity.getXmlContent())) ? noticeEntity.getXmlContent() : noticeContent);
            imgUrl = longtextSimpleBean.getFirstImg();
            content = Html.fromHtml(longtextSimpleBean.getContent()).toString();
        }

        // type 11: content is Base64 encoded
        if (noticeEntity.getType() == 11) {
            // Type 11 content is Base64-decoded to bytes, turned into a string and stripped of
            // HTML. The video and media branches run only for other types. For a type 13 moment
            // with a non-empty video thumbnail, that thumbnail overrides the first image taken
            // from the XML.
            content = Html.fromHtml(ConvertUtil.bytesToString(Base64.decode(content, Base64.DEFAULT), "")).toString();
        } else if (noticeEntity.isExistVideo()) {
            if (noticeEntity.momentVideo != null && !TextUtils.isEmpty(noticeEntity.momentVideo.getThumburl()))
                imgUrl = noticeEntity.momentVideo.getThumburl();
        } else if (noticeEntity.isExistMedias()) {
            // mPhotoItems are preferred over medias, and only the first element's URL is used.
            if (noticeEntity.mPhotoItems != null && !noticeEntity.mPhotoItems.isEmpty()) {
                imgUrl = noticeEntity.mPhotoItems.get(0).getUrl();
            } else if (noticeEntity.medias != null && !noticeEntity.medias.isEmpty())
                imgUrl = noticeEntity.medias.get(0).getUrlSmall();
        }

        Spannable summary = null;
        // summary stays null when content is empty, and that null is passed on to the view
        // setters.
        if (!TextUtils.isEmpty(content)) {
            // Emoji are sized to 16dp converted to pixels for the current display.
            int textSize = DisplayUtils.dpToPx(16.0F);
            summary = EmojiUtils.applyEmojiToText(mContext, content, textSize);
        }

        // Any non-empty imgUrl selects the large view with the image; otherwise only the small
        // text view is shown. For example, a type 11 moment never sets imgUrl, so it always uses
        // the small view with setTagContent.
        if (!TextUtils.isEmpty(imgUrl)) {
            holder.recommendView.setVisibility(View.VISIBLE);
            if (style != 0)
                holder.recommendView.setPinnedContent(summary, type, imgUrl);
            else
                holder.recommendView.setTagContent(summary, type, imgUrl);

            holder.recommendView.setOnClickListener(v -> listener.onNoticeClick(bean));
            holder.recommendViewSmall.setVisibility(View.GONE);
        } else {
            holder.recommendView.setVisibility(View.GONE);
            holder.recommendViewSmall.setVisibility(View.VISIBLE);
            if (style != 0)
                holder.recommendViewSmall.setPinnedContent(summary, type);
            else
                holder.recommendViewSmall.setTagContent(summary, type);

            holder.recommendViewSmall.setOnClickListener(v -> listener.onNoticeClick(bean));
        }

    }

    public interface NoticeListener {
        /**
         * Receives the bean of the clicked row from both the announcement and the moment views.
         */
        void onNoticeClick(MomentNoticeBean notice);

        void onDismiss();
    }
}
