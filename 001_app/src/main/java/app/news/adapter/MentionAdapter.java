/*
 * Shows mention notifications in a RecyclerView. Each row shows who mentioned the user, a like or
 * comment text, the time, and the referenced item, either as emoji text or as a thumbnail with a
 * title. onCreateViewHolder inflates one row layout and wires three click listeners, each holding
 * both the holder and the adapter. bind records the row's position in the holder, and those
 * listeners later read it back to fetch the same bean from the adapter's items. mode and
 * itemListener are only consulted by the refer click handler.
 */
package app.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.im.core.model.InfoMentionMsg;
import com.syvitia.android.im.core.model.MentionMsgDetailInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.news.model.MentionMsgBean;
import com.syvitia.im.core.module.news.model.NewsReferContent;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import album.media.ChatTextHelper;
import news.info.api.LongUpdateListener;
import app.skin3.SkinManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.ui.util.EmojiUtils;

public class MentionAdapter extends BaseListAdapter<MentionMsgBean, RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Set by the caller at construction; MentionReferClickListener treats 0 and 1 as two different
     * ways of opening a referenced item and ignores any other value.
     */
    private int mode;
    /**
     * Set through setItemListener and read only by MentionReferClickListener in mode 1; while it
     * is null, that click does nothing.
     */
    LongUpdateListener itemListener;

    public MentionAdapter(Context context, int mode) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.mode = mode;
    }

    /**
     * Static accessors give the listener classes the private mode and the inherited context; every
     * get...Context method below returns the same mContext.
     */
    public static int getMode(MentionAdapter adapter) {
        return adapter.mode;
    }

    public static Context getBindContext(MentionAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getTimeContext(MentionAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getDateContext(MentionAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getContentContext(MentionAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getTitleContext(MentionAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getThumbContext(MentionAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getOptionsContext(MentionAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getTitleTextContext(MentionAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only holders of this adapter's own row type are bound; any other holder is left
        // untouched.
        if (holder instanceof MentionViewHolder) {
            MentionMsgBean item = items.get(position);
            ((MentionViewHolder) holder).bind(position, item);
        }
    }

    public void setItemListener(LongUpdateListener listener) {
        itemListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_news_person_message, parent, false);
        return new MentionViewHolder(view);
    }

    class MentionViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatarView;
        OfficeTextView nameView;
        TextView contentView;
        GlideImageView thumbView;
        TextView titleView;
        TextView timeView;
        TextView typeView;
        LinearLayout referLayout;
        private int position;

        public MentionViewHolder(View itemView) {
            super(itemView);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.iv_news_avatar);
            nameView = (OfficeTextView) itemView.findViewById(R.id.tv_username);
            contentView = (TextView) itemView.findViewById(R.id.tv_news_comment);
            thumbView = (GlideImageView) itemView.findViewById(R.id.img_news_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_news_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_news_time);
            typeView = (TextView) itemView.findViewById(R.id.tv_news_type_txt);
            referLayout = (LinearLayout) itemView.findViewById(R.id.rl_original_news);

            // Each listener keeps this holder and reads its stored position at click time, so a
            // recycled holder acts on the item it was last bound to.
            itemView.setOnClickListener(new MentionItemClickListener(this, MentionAdapter.this));
            referLayout.setOnClickListener(new MentionReferClickListener(this, MentionAdapter.this));
            avatarView.setOnClickListener(new MentionAvatarClickListener(this, MentionAdapter.this));
        }

        static int positionOf(MentionViewHolder holder) {
            return holder.position;
        }

        public void bind(int position, MentionMsgBean bean) {
            // Stored before any view is filled, so the click listeners index the adapter's items
            // with the row now shown.
            this.position = position;
            final InfoMentionMsg item = bean.infoMentionMsg;
            MentionMsgDetailInfo msg = item.tMsg;
            MentionMsgDetailInfo refers = item.tReferMsg;
            // With no tMsg the time is blank; otherwise iCreateTime is formatted as a relative
            // time, using the yesterday string resource.
            timeView.setText(msg != null ? ChatTextHelper.formatTimeAgo(msg.iCreateTime, MentionAdapter.getDateContext(MentionAdapter.this), R.string.date_yesterday) : "");
            // Mention type 2 shows a fixed like text with an empty type label. Every other type
            // shows the comment label and the message content with emoji, or empty text when there
            // is no content.
            if (item.iMentionType == 2L) {
                typeView.setText("");
                contentView.setText(R.string.moments_txt_like_me);
            } else {
                typeView.setText(R.string.moments_txt_comment_me);
                if (msg != null && !TextUtils.isEmpty(msg.pcContent)) {
                    contentView.setText(EmojiUtils.applyEmojiToText(MentionAdapter.getContentContext(MentionAdapter.this), msg.pcContent, (int) contentView.getTextSize()));
                } else {
                    contentView.setText("");
                }
            }
            // Avatar and nickname come from the sender fields of tMsg and are skipped when it is
            // absent.
            if (msg != null) {
                avatarView.setAvatar(msg.pcFromUserName, msg.pcFromHeadImg);
                nameView.setNickName(msg.pcFromNickName, msg.pcFromUserName);
            }
            // The thumbnail is hidden first and made visible again only for a reference whose
            // content carries the InformationSimpleDesc marker.
            thumbView.setVisibility(View.GONE);
            if (refers != null) {
                // A plain reference shows its content as the title. A marked one is parsed into
                // NewsReferContent: its thumb is loaded with the skin placeholder, and its title
                // replaces the raw content.
                if (!refers.pcContent.contains("InformationSimpleDesc")) {
                    titleView.setText(EmojiUtils.applyEmojiToText(MentionAdapter.getTitleContext(MentionAdapter.this), refers.pcContent, (int) titleView.getTextSize()));
                } else {
                    String content = refers.pcContent;
                    NewsReferContent refer = new NewsReferContent(content);
                    ImageShow.getInstance().displayImage(MentionAdapter.getThumbContext(MentionAdapter.this), refer.thumb, thumbView, SkinManager.getPlaceholder(MentionAdapter.getOptionsContext(MentionAdapter.this)));
                    thumbView.setVisibility(View.VISIBLE);
                    titleView.setText(EmojiUtils.applyEmojiToText(MentionAdapter.getTitleTextContext(MentionAdapter.this), refer.title, (int) titleView.getTextSize()));
                }
            }
        }
    }
}
