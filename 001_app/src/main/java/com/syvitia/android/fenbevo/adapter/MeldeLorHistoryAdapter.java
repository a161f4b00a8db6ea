/*
 * Binds MeldeLorHistory records to list rows that show the record name, the creation time, the
 * creator's avatar and a sentence rendered from HTML. The avatar URLs come from the union module's
 * member lookup, keyed by the record's chat room and its creator's user name. The sentence fills a
 * string resource with the nickname and the count, each wrapped in a colored font tag. Views are
 * cached in a MeldeLorHolder stored in the row's tag, and a tap on the container hands the record
 * to the public clickListener.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.util.DateFormats;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.dao.model.MeldeLorHistory;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.util2.ScreenUtil;

import java.text.SimpleDateFormat;

public final class MeldeLorHistoryAdapter extends SimpleListAdapter<MeldeLorHistory> {

    public OnGiftClickListener clickListener;
    /**
     * Each %s is replaced by one value, and Html.fromHtml later renders the tag as colored text.
     * For example, a count of 3 ends up as 3 inside the font tag.
     */
    private String highlightFormat = "<font color=\"#fbb700\">%s</font>";
    /**
     * Built once per adapter with the pattern yyyy-MM-dd HH:mm and reused for every row.
     */
    private SimpleDateFormat dateFormat;
    /**
     * The corner radius is 5 dp, converted to pixels once when the class loads and shared by every
     * instance.
     */
    private static final int avatarCornerPix = ScreenUtil.dpToPx(5.0f);
    private Context mContext;

    public MeldeLorHistoryAdapter(Context context) {
        super(context);
        mContext = context;
        dateFormat = DateFormats.createFormat("yyyy-MM-dd HH:mm");
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MeldeLorHolder holder;
        // A new row looks up its views once and stores them in its tag. A recycled row reads them
        // back, so findViewById runs only when a row is inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gift_bag_history_select_lst, parent, false);
            holder = new MeldeLorHolder();
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_create_time);
            holder.containerView = convertView.findViewById(R.id.ll_container);
            holder.avatarView = (AvatarImageView) convertView.findViewById(R.id.iv_avatar);
            convertView.setTag(holder);
        } else {
            holder = (MeldeLorHolder) convertView.getTag();
        }

        final MeldeLorHistory item = getItem(position);
        holder.nameText.setText(item.getPcMeldeLorName());
        // The creation time goes through the shared formatter, so every row uses the same pattern.
        holder.timeText.setText(DateFormats.formatSeconds(item.getICreateTime(), dateFormat));

        UnionMemberInfo unionMemberInfo = ImCore.getInstance().getUnionModule()
                .getUnionMember(item.getIChatRoomId(), item.getPcCreatorUserName());
        holder.avatarView.setCornerPix(avatarCornerPix);//先设头像圆角
        holder.avatarView.setAutoAvatar(3, UnionUrlHelper.getMemberSmallHeadUrl(unionMemberInfo),
                UnionUrlHelper.getMemberBigHeadUrl(unionMemberInfo));

        // 昵称由用户填写，转义后再拼入 HTML
        String creatorNick = item.getPcCreatorNickName();
        // A null nickname formats as the text "null". Otherwise it is escaped first, e.g. "a<b"
        // becomes "a&lt;b".
        String nick = String.format(highlightFormat, creatorNick == null ? null : TextUtils.htmlEncode(creatorNick));
        // The count is inserted with %s, so its number becomes plain text inside the colored tag.
        String count = String.format(highlightFormat, item.getICount());
        String contentFormat = mContext.getString(R.string.group_txt_gift_record, nick, count);
        // Html.fromHtml converts both font tags into colored spans inside the localized sentence.
        holder.contentText.setText(Html.fromHtml(contentFormat));

        // A new listener is attached on every bind and replaces the one from the row's previous
        // item. It captures the final item, so a tap always reports the record currently shown in
        // that row.
        holder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // When no listener is set, taps are ignored.
                if (clickListener != null) {
                    clickListener.onGiftClick(item);
                }
            }
        });
        return convertView;
    }

    protected final class MeldeLorHolder {

        TextView contentText;
        TextView nameText;
        TextView timeText;
        AvatarImageView avatarView;
        View containerView;
    }

    public interface OnGiftClickListener {

        void onGiftClick(MeldeLorHistory item);
    }
}
