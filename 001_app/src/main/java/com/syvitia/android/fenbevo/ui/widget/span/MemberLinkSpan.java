/*
 * Shows a user name as a link and opens a screen for that user when it is tapped. Each constructor
 * sets flag: 1 for a member of a union, 3 for a member seen through a chat id in linkTarget, and 4
 * for a mention in a moment. onClick switches on flag to choose the destination. The text uses the
 * skin link colour without underline, at a size taken from a dimension resource unless a positive
 * size is given.
 */
package com.syvitia.android.fenbevo.ui.widget.span;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;

import com.syvitia.util.ContextUtil;
import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.moment.ActivitiesPageActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.widget.ClickPreventableTextView;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.download.BitUtils;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.download.MomentHelper;
import com.syvitia.im.core.dao.model.UnionInfo;

public final class MemberLinkSpan extends ColorClickableSpan {

    private Context mContext;
    private String userName;
    private long unionId;
    private int flag = 1;

    // 可定义字体大小
    private int textSize;

    private String momentId;
    private long momentTimestamp;

    private boolean showDisplayName = false;
    private String linkTarget;
    private String displayName = "";

    public boolean highlighted = false;

    // 朋友动态初始化mention
    public MemberLinkSpan(Context context, int accountSex, long unionId, String userName,
                          String momentId, long momentTimestamp) {
        super(false);
        mContext = ContextUtil.resolveContext(context);
        this.userName = userName;
        this.unionId = unionId;
        this.momentId = momentId;
        this.momentTimestamp = momentTimestamp;

        // Flag 4 makes a click open the activities page for this moment and does not read
        // linkTarget.
        flag = 4;

        textSize = context.getResources().getDimensionPixelSize(R.dimen.txt_clikable_size);
        mColor = context.getResources().getColor(R.color.skin_color_link);
    }

    public MemberLinkSpan(String userName, Context context, int accountSex, String displayName, long unionId) {
        // Passes flag 1 with an empty linkTarget and textSize 0, which falls back to the dimension
        // resource.
        this(userName, "", unionId, context, 1, displayName, false, 0);
    }

    public MemberLinkSpan(String userName, String linkTarget, Context context, int accountSex, String displayName, boolean showDisplayName, int textSize) {
        // Passes flag 3 with unionId 0, so the click target depends only on linkTarget.
        this(userName, linkTarget, 0, context, 3, displayName, showDisplayName, textSize);
    }

    public MemberLinkSpan(String userName, String linkTarget, long unionId, Context context, int flag, String displayName, boolean showDisplayName, int textSize) {
        super(false);
        this.linkTarget = linkTarget;
        this.userName = userName;
        this.unionId = unionId;
        this.displayName = displayName;
        mContext = ContextUtil.resolveContext(context);
        this.flag = flag;
        this.showDisplayName = showDisplayName;
        this.textSize = textSize;
        // Any zero or negative size falls back to the clickable-text dimension.
        if (textSize <= 0) {
            this.textSize = context.getResources().getDimensionPixelSize(R.dimen.txt_clikable_size);
        }

        mColor = context.getResources().getColor(R.color.skin_color_link);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The parent sets the link colour and turns underlining off, because every constructor
        // passes false.
        super.updateDrawState(ds);

        if (textSize > 0) {
            ds.setTextSize(textSize);
        }
    }

    @Override
    public void onClick(View widget) {
        // While the text view is still handling its touch event, the click is dropped. Otherwise
        // the view is told to ignore its own next click, so a tap on the link does not also fire
        // the view's click.
        if (widget instanceof ClickPreventableTextView) {
            if (((ClickPreventableTextView) widget).inTouchEvent) {
                return;
            }
            ((ClickPreventableTextView) widget).ignoreNextClick = true;
        }

        // A flag of 2, or any value other than 1, 3 or 4, makes the click do nothing.
        if (flag != 2) {
            if (flag == 1) {
                // The union is looked up by its id as a string. If it is not found, a toast is
                // shown and nothing opens.
                UnionInfo info = MomentHelper.getUnionInfoById(String.valueOf(unionId));
                if (info == null) {
                    ToastUtil.showShortRes(R.string.moments_notgroupmember_txt_msg);
                } else {
                    // Members open the game-room or union member detail screen, chosen by
                    // isGameRoom. Non-members open the general profile with source code 125.
                    if (MomentHelper.isUnionMember(info, userName)) {
                        if (info.isGameRoom) {
                            GameRoomMemberDetailActivity.startByUserName(mContext, userName, info.getUnionId());
                        } else {
                            UnionMemberDetailActivity.start(mContext, userName, unionId);
                        }
                    } else {
                        ProfileRouter.openProfile(mContext, userName, 125, "");
                    }
                }
            } else if (flag == 3) {
                // The chat id's type decides which screen opens. A game-room target needs the user
                // name turned into an account id, and any other target opens the profile.
                if (ChatIdUtil.isUnionChatId(linkTarget)) {
                    UnionMemberDetailActivity.start(mContext, userName, ChatIdUtil.parseRoomId(linkTarget));
                } else if(ChatIdUtil.isGameRoomChatId(linkTarget)) {
                    GameRoomMemberDetailActivity.startByAccountId(mContext, BitUtils.toAccountId(userName),
                            ChatIdUtil.parseRoomId(linkTarget));
                } else {
                    ProfileRouter.openProfile(mContext, userName, 125, "");
                }
            } else if (flag == 4) {
                ActivitiesPageActivity.start(mContext, String.valueOf(unionId), userName, momentId, momentTimestamp);
            }
        }
    }
}
