/*
 * Chat row view for a shared social post. bindMessage hides the title, then parses the message XML
 * with SnsMsgParser, which calls parseCurrSns and parseMainSns on the same snsmsg tag and passes
 * the results to bindPresenter and bindCurrSns. parseMainSns returns the post shown as the main
 * card, which is the original post when the message carries forwardsnsid; parseCurrSns returns the
 * forwarding post, or null. bindPresenter fills the main card, bindCurrSns shows or hides an extra
 * block for the forwarding post, and both log a read report.
 */
package app.chat.holder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.view.widget.AvatarImageView;

import com.bumptech.glide.request.RequestOptions;
import app.moment.ui.ReasonCodeMapper;
import app.chat.bubble.BaseChatItemView;
import app.chat.msgxml.XmlUtil;
import app.game.storage.MingleConfig;
import app.chat.room.ConvertUtil;
import app.imageshow.glide.RequestOptionsFactory;
import app.skin3.SkinManager;
import app.analytics.event.UserReadSnsReport;
import album.media.MomentTextUtils;
import app.util.xml.XmlParser;

public class SnsMomentHolder extends BaseChatItemView {

    /**
     * Looked up only when the bubble is not on top; null otherwise.
     */
    public LinearLayout bubblesLayout;

    /**
     * Shown only when the main post has a thumbnail.
     */
    public RelativeLayout videoLayout;

    public GlideImageView imageView;

    /**
     * Made visible only for main posts of object type 5, 9 or 10 that have no desc.
     */
    public ImageView playIcon;

    public TextView contentText;

    /**
     * Avatar of the main post's author, taken from headImg and separate from the inherited sender
     * avatarView.
     */
    public AvatarImageView avatarView2;

    /**
     * Nickname of the main post's author, separate from the inherited sender nicknameView.
     */
    public TextView nicknameText;

    /**
     * Shown again by bindPresenter when the main post has a title, or when it is of object type 16
     * with room type 1000, 1001 or 1002.
     */
    public TextView titleText;

    /**
     * Block for the forwarding post's own title and desc; visible only when the message is a
     * forward.
     */
    public LinearLayout currSnsLayout;

    public TextView currSnsTitle;

    public TextView currSnsContent;

    public SnsMomentHolder() {
    }

    @Override
    public View createContentView(boolean isBubbleOnTop) {

        if(!isBubbleOnTop) {
            bubblesLayout = itemView.findViewById(R.id.ll_bubbles);
        }
        contentText = itemView.findViewById(R.id.tv_content);

        videoLayout = itemView.findViewById(R.id.rl_chat_moment_video);
        imageView = itemView.findViewById(R.id.iv_chat_moment_image);
        playIcon = itemView.findViewById(R.id.iv_chat_moment_play);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        nicknameText = itemView.findViewById(R.id.tv_sns_nickname);
        titleText = itemView.findViewById(R.id.tv_title);

        currSnsLayout = itemView.findViewById(R.id.ll_currsns);
        currSnsTitle = itemView.findViewById(R.id.tv_currsns_title);
        currSnsContent = itemView.findViewById(R.id.tv_currsns_content);
        avatarView2 = itemView.findViewById(R.id.iv_sns_avatar);
        return itemView;
    }

    @Override
    public void bindMessage(ChatMsg msg, boolean isEveryLast) {
        bindAvatar(avatarView, msg);
        bindSenderName(nicknameView, msg);
        // The title is hidden first so that a row reused from an earlier message starts without
        // one; bindPresenter turns it back on when needed.
        titleText.setVisibility(View.GONE);
        XmlUtil.parseXml(msg.getContent(), new SnsMsgParser(this));
        // Returns false on both paths, so unlike ShareMsgHolder this long press is not reported as
        // consumed.
        parentView.setOnLongClickListener((v)->{
            if (!isSelectModeOff()) {
                return false;
            }
            chatAdapterHelper.showMenu(msg);
            return false;
        });

        if (isEveryLast) {
            setViewPadding(parentView, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top, R.dimen. chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);
        } else {
            setViewPadding(bubblesLayout, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top, R.dimen. chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);
        }
        super.bindMessage(msg, isEveryLast);
    }

    @Override
    public void bindBody(ChatMsg msg, boolean isGroup, boolean isEveryLast) {
        // Send state is skipped in group chats and for status 11; read receipts are updated for
        // every status.
        if (!isGroup && msg.getStatus().intValue() != 11) {
            updateSendState(msg);
        }
        updateReadReceipt(isGroup, isEveryLast, msg.getStatus().intValue());
    }

    /**
     * Receives the parseMainSns result from SnsMsgParser, despite the parameter name. A null
     * argument returns without changing any view.
     */
    public final void bindPresenter(SnsMomentHolder.SnsInfo presentsns) {
        if (presentsns == null) {
            return;
        }
        nicknameText.setText(presentsns.nickname);
        if (!TextUtils.isEmpty(presentsns.headImg)) {
            avatarView2.setVisibility(View.VISIBLE);
            avatarView2.setAvatarUser(presentsns.headImg);
        } else {
            avatarView2.setVisibility(View.GONE);
        }

        // A title allows two lines of content; without one, the content is forced to a single
        // line.
        if (!TextUtils.isEmpty(presentsns.title)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(presentsns.title);
            contentText.setMaxLines(2);
        } else {
            contentText.setSingleLine();
        }

        UserReadSnsReport.addReport(presentsns.snsid, ReasonCodeMapper.toReasonCode(3));
        // The play icon and content text are reset first so that a reused row does not keep values
        // from its previous message.
        playIcon.setVisibility(View.GONE);
        contentText.setText("");
        String txt = null;
        RequestOptions options = RequestOptionsFactory.withAutoCache(SkinManager.getPlaceholder(contentText.getContext()));
        // The content text is chosen in this order: object type 16 first, then any non-empty desc,
        // then the labels for types 1, 5, 9, 10 and 15. For example, objecttype "5" with desc "hi"
        // takes the desc branch, so the play icon stays hidden and the content shows hi.
        int objectType = ConvertUtil.toInt(presentsns.objecttype);
        if (objectType == 16) {
            int roomType = ConvertUtil.toInt(presentsns.roomtype);
            // Other room types put the title into the content text. Room types 1000, 1001 and 1002
            // instead show the title on its own ellipsized line and the member count as content,
            // leaving txt null so the HTML step below is skipped.
            if (roomType != 1000 && roomType != 1001 && roomType != 1002) {
                txt = presentsns.title;
            } else {
                txt = null;
                titleText.setVisibility(View.VISIBLE);
                titleText.setSingleLine();
                titleText.setText(presentsns.title);
                titleText.setEllipsize(TextUtils.TruncateAt.END);

                contentText.setVisibility(View.VISIBLE);
                contentText.setText(mActivity.getString(R.string.chatroom_chatnumber, presentsns.membercount));
            }
        } else if (!TextUtils.isEmpty(presentsns.desc)) {
            // Topic placeholders in desc are filled from pcTagJson for the current language code.
            txt = MomentTextUtils.fillTopicPlaceholders(presentsns.desc, presentsns.pcTagJson, MingleConfig.getLanguageCode());
        } else if (objectType == 1) {
            txt = mActivity.getResources().getString(R.string.recent_chat_msg_image);
        } else if (objectType == 5 || objectType == 9 || objectType == 10) {
            playIcon.setVisibility(View.VISIBLE);
            txt = mActivity.getResources().getString(R.string.recent_chat_msg_video);
        } else if (objectType == 15) {
            txt = mActivity.getResources().getString(R.string.search_information_txt_link);
        } else {
            // An empty string leaves contentText empty.
            txt = "";
        }

        // A null or empty txt skips this step, so the room branch's member count text is kept.
        if (!TextUtils.isEmpty(txt)) {
            contentText.setText(Html.fromHtml(txt));
        }

        // The thumbnail alone decides whether the media area shows, whatever the object type.
        if (!TextUtils.isEmpty(presentsns.thumb)) {
            videoLayout.setVisibility(View.VISIBLE);
            ImageShow.getInstance().displayImageWithOptions(itemView.getContext(), presentsns.thumb, imageView, options);
        } else {
            videoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the block for the forwarding post. A null argument, which is what any message without
     * forwardsnsid produces, hides the block and skips the read report.
     */
    public final void bindCurrSns(SnsMomentHolder.SnsInfo currsns) {

        if (currsns == null) {
            currSnsLayout.setVisibility(View.GONE);
            return;
        }
        UserReadSnsReport.addReport(currsns.snsid, ReasonCodeMapper.toReasonCode(3));
        currSnsLayout.setVisibility(View.VISIBLE);
        // Title and desc are each shown only when non-empty, so a forward with neither leaves the
        // block visible with both children hidden.
        if (!TextUtils.isEmpty(currsns.title)) {
            currSnsTitle.setVisibility(View.VISIBLE);
            currSnsTitle.setText(currsns.title);
        } else {
            currSnsTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(currsns.desc)) {
            currSnsContent.setVisibility(View.VISIBLE);
            String txt = MomentTextUtils.fillTopicPlaceholders(currsns.desc, currsns.pcTagJson, MingleConfig.getLanguageCode());
            currSnsContent.setText(Html.fromHtml(txt));
        } else {
            currSnsContent.setVisibility(View.GONE);
        }

    }


    // Only a forwarded moment carries a separate current post; otherwise null.
    public final SnsInfo parseCurrSns(XmlParser parser) {
        // Reads the plain attributes, which describe the post that did the forwarding;
        // forwardsnsid is read only to decide whether to return a result.
        final String currsnsid = parser.getAttributeValue("", "snsid");
        final String currobjecttype = parser.getAttributeValue("", "objecttype");
        final String currthumb = parser.getAttributeValue("", "thumb");
        final String currtitle = parser.getAttributeValue("", "title");
        final String currdesc = parser.getAttributeValue("", "desc");
        final String currnickname = parser.getAttributeValue("", "nickname");
        final String currCount = parser.getAttributeValue("", "iTagCount");
        final String currpcTagJson = parser.getAttributeValue("", "pcTagJson");
        final String currroomtype = parser.getAttributeValue("", "roomtype");
        final String currmembercount = parser.getAttributeValue("", "membercount");
        final String headImg = parser.getAttributeValue("", "headImg");
        final String forwardsnsid = parser.getAttributeValue("", "forwardsnsid");
        final SnsInfo currsns = new SnsInfo();
        if (!TextUtils.isEmpty(forwardsnsid)) {
            currsns.snsid = currsnsid;
            currsns.objecttype = currobjecttype;
            currsns.desc = currdesc;
            currsns.iTagCount = currCount;
            currsns.membercount = currmembercount;
            currsns.nickname = currnickname;
            currsns.headImg = headImg;
            currsns.pcTagJson = currpcTagJson;
            currsns.roomtype = currroomtype;
            currsns.title = currtitle;
            currsns.thumb = currthumb;
        } else {
            return null;
        }
        return currsns;
    }

    /**
     * Returns the post for the main card and never returns null. Without forwardsnsid it copies
     * the plain attributes; with it, it builds the forwarded original from the forward-prefixed
     * attributes. For example, forwardsnsid "77" with snsid "12" gives snsid 77 here, while
     * parseCurrSns returns snsid 12.
     */
    public final SnsInfo parseMainSns(XmlParser parser) {
        final String mainSNSId = parser.getAttributeValue("", "snsid");
        final String mainSnsObjectType = parser.getAttributeValue("", "objecttype");
        final String mainThumb = parser.getAttributeValue("", "thumb");
        final String mainSnsTitle = parser.getAttributeValue("", "title");
        final String mainDesc = parser.getAttributeValue("", "desc");
        final String mainSnsNickName = parser.getAttributeValue("", "nickname");
        final String mainSnsiTag = parser.getAttributeValue("", "iTagCount");
        final String mainSnspcTagJson = parser.getAttributeValue("", "pcTagJson");
        final String mainSnsRoomtype = parser.getAttributeValue("", "roomtype");
        final String mainSnsMembercount = parser.getAttributeValue("", "membercount");
        final String headImg = parser.getAttributeValue("", "headImg");
        final String forwardsnsid = parser.getAttributeValue("", "forwardsnsid");

        final SnsInfo parentsns = new SnsInfo();
        if (TextUtils.isEmpty(forwardsnsid)) {
            parentsns.snsid = mainSNSId;
            parentsns.objecttype = mainSnsObjectType;
            parentsns.desc = mainDesc;
            parentsns.iTagCount = mainSnsiTag;
            parentsns.membercount = mainSnsMembercount;
            parentsns.nickname = mainSnsNickName;
            parentsns.headImg = headImg;
            parentsns.pcTagJson = mainSnspcTagJson;
            parentsns.roomtype = mainSnsRoomtype;
            parentsns.title = mainSnsTitle;
            parentsns.thumb = mainThumb;
        } else {
            final String forwardobjecttype = parser.getAttributeValue("", "forwardobjecttype");
            final String forwardclientid = parser.getAttributeValue("", "forwardthumb");
            final String forwardtitle = parser.getAttributeValue("", "forwardtitle");
            final String forwarddesc = parser.getAttributeValue("", "forwarddesc");
            final String forwardroomtype = parser.getAttributeValue("", "forwardroomtype");
            final String forwardmembercount = parser.getAttributeValue("", "forwardmembercount");
            final String forwardpcTagJson = parser.getAttributeValue("", "forwardpcTagJson");
            final String forwardiTagCount = parser.getAttributeValue("", "forwardiTagCount");

            // In the forward case the id, object type, desc, room type, member count, tag JSON,
            // tag count, title and thumb come from forward-prefixed attributes, with thumb read
            // from forwardthumb. Nickname and headImg still come from the plain attributes.
            parentsns.snsid = forwardsnsid;
            parentsns.objecttype = forwardobjecttype;
            parentsns.desc = forwarddesc;
            parentsns.iTagCount = mainSnsiTag;
            parentsns.membercount = forwardmembercount;
            parentsns.nickname = mainSnsNickName;
            parentsns.pcTagJson = forwardpcTagJson;
            // This second assignment wins, so iTagCount ends as forwardiTagCount, not the plain
            // value set above.
            parentsns.iTagCount = forwardiTagCount;
            parentsns.roomtype = forwardroomtype;
            parentsns.title = forwardtitle;
            parentsns.thumb = forwardclientid;

            parentsns.nickname = mainSnsNickName;
            parentsns.headImg = headImg;

        }
        return parentsns;
    }

    @Override
    public void bindContent(ChatMsg msg, boolean isGroup, boolean isEveryLast) {
        super.bindContent(msg, isGroup, isEveryLast);
        // Passes the title and nickname texts to the base styling as well as the content text.
        applyBubbleStyle(isGroup,isEveryLast,parentView,bubblesLayout,contentText,titleText,nicknameText,null,null);
    }

    /**
     * Plain holder for one post's attributes as read from the XML. Numeric fields stay strings and
     * are parsed with ConvertUtil where they are used. As a non-static inner class, each instance
     * keeps a reference to its SnsMomentHolder.
     */
    public class SnsInfo {
        public String snsid;
        public String desc;
        public String thumb;
        public String objecttype;
        public String iTagCount;
        public String nickname;
        public String title;
        public String membercount;
        public String pcTagJson;
        public String headImg;
        public String roomtype;
    }
}
