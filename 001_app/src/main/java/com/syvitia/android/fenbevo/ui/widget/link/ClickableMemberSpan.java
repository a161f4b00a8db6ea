/*
 * Makes a clickable span whose click action is picked by an integer flag set in the constructor.
 * Flags 1, 3 and 6 open a member's detail page or profile, flag 4 passes group and user data to an
 * external listener, flag 5 opens a moment's timeline and flag 7 opens an image in the photo
 * browser. Flags 0 and 2 ignore clicks. Each constructor fills only the fields its flag reads, and
 * sets the span color and a text size that updateDrawState applies when drawing.
 */
package com.syvitia.android.fenbevo.ui.widget.link;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.moment.TimeLineActivity;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.widget.ClickPreventableTextView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.span.ClickableColorSpan;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.AppUtil;

public final class ClickableMemberSpan extends ClickableColorSpan {
    private Context mContext;
    private String displayName = "";
    private String userName;
    public boolean highlighted = false;
    /**
     * Every constructor overwrites this value, so the default of 1 is never what a click sees.
     */
    private int flag = 1;

    public interface OnMemberActionListener{
        void onMemberAction(String groupId, String userName, String typeInfo, long sourceId);
    }
    /**
     * Read only by flag 4 clicks; if it is unset, those clicks do nothing.
     */
    public OnMemberActionListener listener;

    private String chatFriend;
    private long groupId;

    private boolean boldText = false;

    /**
     * Whatever flag is passed, this constructor sets flag 7 (image preview) and uses the second
     * clickable text-size dimension.
     */
    public ClickableMemberSpan(Context context, int flag, String thumbUrl, String imageUrl) {
        super(false);
        mContext = AppUtil.getAppContext(context);
        this.flag = 7;
        this.thumbUrl = thumbUrl;
        this.imageUrl = imageUrl;
        this.textSize = context.getResources().getDimensionPixelSize(R.dimen.txt_clikable_size2);
        this.mColor = context.getResources().getColor(R.color.skin_color_t18);
    }

    /**
     * Span that opens the timeline of a moment.
     */
    public ClickableMemberSpan(Context context, int flag, String timelineSource, String timelineTarget, String timelineExtra, String momentId) {
        super(false);
        mContext = AppUtil.getAppContext(context);
        this.flag = 5;
        this.timelineSource = timelineSource;
        this.timelineTarget = timelineTarget;
        this.timelineExtra = timelineExtra;
        this.momentId = momentId;
        this.textSize = context.getResources().getDimensionPixelSize(R.dimen.txt_clikable_size);
        this.mColor = context.getResources().getColor(R.color.skin_color_t18);
    }

    /**
     * Used only by flag 5, and forwarded unchanged to TimeLineActivity.
     */
    private String timelineSource;
    private String timelineTarget;
    private String timelineExtra;
    private String momentId;

    public ClickableMemberSpan(Context context, int flag, long groupId, String userName, String nickName, long clubId) {
        super(false);
        mContext = AppUtil.getAppContext(context);
        this.userName = userName;
        this.groupId = groupId;
        this.extraInfo = nickName;
        this.extraId = clubId;
        this.flag = 4;
        this.textSize = context.getResources().getDimensionPixelSize(R.dimen.txt_clikable_size);
        this.mColor = context.getResources().getColor(R.color.skin_color_t18);
    }

    /**
     * For flag 4 these hold the nickname and club id given to the constructor, and they are handed
     * to the listener as typeInfo and sourceId.
     */
    private String extraInfo;
    private long extraId;

    /**
     * Always builds a flag 1 span with an empty chatFriend and the default text size.
     */
    public ClickableMemberSpan(String userName, Context context, int flag, String displayName, long groupId) {
        this(userName, "", groupId, context, 1, displayName, false, 0);
    }

    public ClickableMemberSpan(String userName, String chatFriend, Context context, int flag, String displayName, boolean boldText, int textSize) {
        this(userName, chatFriend, 0L, context, flag, displayName, boldText, textSize);
    }

    private int textSize;

    public ClickableMemberSpan(String userName, String chatFriend, long groupId, Context context, int flag, String displayName, boolean boldText, int textSize) {
        super(false);
        this.chatFriend = chatFriend;
        this.userName = userName;
        this.groupId = groupId;
        this.displayName = displayName;
        mContext = AppUtil.getAppContext(context);
        this.flag = flag;
        this.boldText = boldText;
        this.textSize = textSize;
        // A textSize of zero or less falls back to the dimension resource. For example, passing 0
        // gives the txt_clikable_size pixel size.
        if (textSize <= 0) {
            this.textSize = context.getResources().getDimensionPixelSize(R.dimen.txt_clikable_size);
        }
        this.mColor = context.getResources().getColor(R.color.skin_color_t18);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The paint's text size is only overridden when it is positive, so the parent span's
        // settings otherwise remain.
        if(textSize > 0){
            ds.setTextSize(textSize);
        }
    }

    public void onClick(View widget) {
        // While the host view reports touching, the click is dropped. Otherwise suppressClick
        // marks that this span consumed it.
        if (widget instanceof ClickPreventableTextView) {
            if (((ClickPreventableTextView) widget).touching)
                return;
            ((ClickPreventableTextView) widget).suppressClick = true;
        }
        if (flag == 2 || flag == 0) {
            return;
        }
        if (flag == 1) {
            IggAgent.getInstance().onEvent("03010042");
            UnionInfo unionInfo = MomentUtils.getUnionById(String.valueOf(groupId));
            // The code goes on when groupId is 0 or a union with that id is found. Any other group
            // id shows the not-a-group-member toast.
            if (("0".equals(String.valueOf(groupId)) || TextUtils.isEmpty(String.valueOf(groupId))) || unionInfo != null) {
                // Members of the union open the game room member page if the union is a game room,
                // and the union member page otherwise. Non-members get the general profile.
                if (MomentUtils.isUnionMember(unionInfo, userName)) {
                    if(unionInfo.isGameRoom){
                        GameRoomMemberDetailActivity.launchWithUserName(mContext,userName,unionInfo.getUnionId());
                    }else {
                        UnionMemberDetailActivity.start(mContext, userName, groupId);
                    }
                } else {
                    ProfileRouter.openProfile(mContext, userName, 125, "");
                }
            } else {
                ToastUtil.show(R.string.moments_notgroupmember_txt_msg);
            }
            return;
        }
        if (flag == 3) {
            // The chat id type picks the page. Chat rooms open union member detail with the parsed
            // room id. Game rooms open game room member detail, with userName parsed as a numeric
            // account id. Anything else opens the profile.
            if (ChatIdUtil.isChatRoomId(chatFriend)) {
                UnionMemberDetailActivity.start(mContext, userName,ChatIdUtil.parseRoomId(chatFriend));
            } else if (ChatIdUtil.isGameRoomId(chatFriend)) {
                GameRoomMemberDetailActivity.launchWithAccountId(mContext, ValueUtils.parseLong(userName), ChatIdUtil.parseRoomId(chatFriend));
            } else {
                ProfileRouter.openProfile(mContext, userName, 125, "");
            }
            return;
        }
        if(flag == 4){
            if(listener != null){
                // The group id is passed as a string, for example 42L becomes "42".
                listener.onMemberAction(String.valueOf(groupId), userName, extraInfo, extraId);
            }
            return;
        }
        if(flag == 5){
            // A moment that is not found in the database still opens the timeline; only the listed
            // statuses block it.
            Moment moment = CoreModuleHolder.getInstance().getMomentModule().momentDb.getMoment(momentId,false);
            if(moment != null){
                int status = moment.getStatus();
                // deleted moments do not open the timeline
                if(status == 13 ||
                        status == 15 ||
                        status == 11){
                    return;
                }
            }
            // There is no return here, but the flag 6 and flag 7 checks below cannot match 5, so
            // nothing else runs.
            TimeLineActivity.launchForGametag(mContext, 55, timelineSource, timelineTarget, timelineExtra, "", null);
        }
        if(flag == 6){
            ProfileRouter.openProfile(mContext, userName, 125, "");
            return;
        }
        // An empty imageUrl makes a flag 7 click do nothing.
        if (flag == 7 && !TextUtils.isEmpty(imageUrl)) {
              IggAgent.getInstance().onEvent("03010034");
              // The browser gets one-element arrays and starts at index 0, so only this single
              // image is shown.
              String[] imageUrls = new String[]{imageUrl};
              String[] thumbUrls = new String[]{thumbUrl};
              PhotoBrowserActivity.startInNewTask(mContext, 0, imageUrls, thumbUrls, false);
              return;
        }
    }

    /**
     * Set only by the flag 7 constructor; thumbUrl is passed to the browser next to imageUrl.
     */
    private String thumbUrl;
    private String imageUrl;
}
