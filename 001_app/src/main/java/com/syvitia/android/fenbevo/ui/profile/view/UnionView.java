/*
 * Shows the user's chat rooms as a row of square avatars, with a count label and a tip for an
 * empty array. onFinishInflate binds the children, onSizeChanged derives the column count from the
 * content row's width, and setUnionList fills as many avatars as fit. A call made while the count
 * is still zero saves the array and sets a pending flag. onSizeChanged then clears that flag and
 * calls setUnionList again with the saved array. Avatar views are pooled and hidden between calls
 * rather than removed.
 */
package com.syvitia.android.fenbevo.ui.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.util2.ScreenUtil;
import com.syvitia.android.fenbevo.ui.widget.AvatarImageView;
import com.syvitia.android.im.core.model.UserChatRoomInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.util.ChatIdUtil;

import java.util.ArrayList;

public class UnionView extends RelativeLayout {
    private LinearLayout contentLayout;
    /**
     * Public, so it can be read or replaced from outside; onSizeChanged replays whatever it holds
     * when a reload is pending.
     */
    public UserChatRoomInfo[] unionInfos;
    private boolean reloadPending;
    private int columnCount;
    private ArrayList<AvatarImageView> avatarViews;
    private int avatarSize = ScreenUtil.dpToPx(62f);
    private int avatarMargin = ScreenUtil.dpToPx(8f);
    private TextView countText;
    public View noUnionTipsView;

    public UnionView(Context context) {
        super(context);
    }

    public UnionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        noUnionTipsView = findViewById(R.id.tv_no_union_tips);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        countText = (TextView) findViewById(R.id.profile_union_count);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = contentLayout.getMeasuredWidth();
        // Example with size 62px and margin 8px: width 280 gives 280/70 = 4, and 62*5 + 8*4 = 342
        // exceeds 280, so 4 columns stay.
        columnCount = width / (avatarSize + avatarMargin);
        if ((avatarSize * (columnCount + 1) + avatarMargin * columnCount) <= width) {
            columnCount++;
        }

        if (reloadPending) {
            reloadPending = false;
            setUnionList(unionInfos);
        }
    }

    public UserChatRoomInfo[] getUnionList() {
        return unionInfos;
    }

    public void setUnionList(UserChatRoomInfo[] unionInfos) {
        // Hiding all pooled avatars first means entries from a longer earlier array do not stay
        // visible.
        if(avatarViews != null && avatarViews.size() > 0) {
            int count = avatarViews.size();
            for(int i=0; i<count; i++) {
                avatarViews.get(i).setVisibility(View.GONE);
            }
        }
        this.unionInfos = unionInfos;

        // Null and empty arrays both show the tip and a zero count.
        if (this.unionInfos == null || this.unionInfos.length == 0) {
            noUnionTipsView.setVisibility(View.VISIBLE);
            countText.setText("0");
            return;
        }
        noUnionTipsView.setVisibility(View.GONE);
        countText.setText(String.valueOf(unionInfos.length));
        // The count label already shows the full length while the avatars wait for a width.
        if (columnCount == 0) {
            reloadPending = true;
            return;
        }

        // Only the first columnCount entries are drawn, even though the label shows the total.
        int showCount = Math.min(unionInfos.length, columnCount);
        if (avatarViews == null) {
            avatarViews = new ArrayList<AvatarImageView>();
        }
        int size = avatarViews.size();
        if (size < showCount) {
            if (size > 0) {
                AvatarImageView prevLast = avatarViews.get(size - 1);
                LinearLayout.LayoutParams prevLp = (LinearLayout.LayoutParams) prevLast.getLayoutParams();
                prevLp.rightMargin = avatarMargin;
                // setLayoutParams applies the new margin to the view that is already attached.
                prevLast.setLayoutParams(prevLp);
            }
            for (int i = size; i < showCount ; ++i) {
                AvatarImageView avatarImageView = new AvatarImageView(getContext());
                avatarViews.add(avatarImageView);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(avatarSize, avatarSize);
                // The new last avatar has no right margin, so the row ends flush.
                if (i != showCount - 1) {
                    lp.rightMargin = avatarMargin;
                }
                contentLayout.addView(avatarImageView, lp);
            }
        }

        ArrayList<AvatarImageView> views = avatarViews;
        // 设置显示的Avatar
        for (int i = 0; i < showCount; i++) {
            UserChatRoomInfo info = unionInfos[i];
            AvatarImageView view = views.get(i);
            view.setVisibility(View.VISIBLE);
            // Each avatar uses a chat-room id built from the nested room id, along with the room's
            // small head image URL.
            view.showSquareAvatar(ChatIdUtil.buildChatRoomId(info.tChatRoomInfo.iChatRoomId), 1, info.tChatRoomInfo.pcSmallHeadImgUrl);
        }
    }
}
