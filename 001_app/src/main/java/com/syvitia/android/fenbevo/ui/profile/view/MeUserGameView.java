/*
 * Lays out the current user's games as a single row of small avatars, or shows an empty-state tip
 * when there are none. onSizeChanged turns the content row's measured width into a column count,
 * and setUserGame uses that count to decide how many avatars to show. A call made while the count
 * is still zero is stored and replayed from onSizeChanged. Avatar views are pooled in avatarViews,
 * added to contentLayout once and hidden rather than removed on later calls.
 */
package com.syvitia.android.fenbevo.ui.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitia.util2.ScreenUtil;
import com.syvitia.android.fenbevo.ui.widget.AvatarImageView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UserGameInfo;

import java.util.ArrayList;
import java.util.List;

public class MeUserGameView extends RelativeLayout {
    private LinearLayout contentLayout;
    private List<UserGameInfo> userGames;
    private boolean reloadPending;
    private int columnCount;
    private ArrayList<AvatarImageView> avatarViews;
    private int avatarSize = ScreenUtil.dpToPx(38f);
    private int avatarMargin = ScreenUtil.dpToPx(14f);
    private View noGameTipsView;

    public MeUserGameView(Context context) {
        super(context);
    }

    public MeUserGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeUserGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        noGameTipsView = findViewById(R.id.tv_no_game_tips);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = contentLayout.getMeasuredWidth();
        // The last avatar needs no gap, so one extra column is tried; e.g. width 300px with size
        // 38px and gap 14px gives 300/52 = 5, and 38*6 + 14*5 = 298 fits, so 6 columns.
        columnCount = width / (avatarSize + avatarMargin);
        if ((avatarSize * (columnCount + 1) + avatarMargin * columnCount) <= width) {
            columnCount++;
        }

        if (reloadPending) {
            reloadPending = false;
            setUserGame(userGames);
        }
    }

    public List<UserGameInfo> getUnionList() {
        return userGames;
    }

    /**
     * Hides every pooled avatar first so a shorter list never leaves stale ones visible.
     */
    public void setUserGame(List<UserGameInfo> userGames) {
        if(avatarViews != null && avatarViews.size() > 0) {
            int count = avatarViews.size();
            for(int i=0; i<count; i++) {
                avatarViews.get(i).setVisibility(View.GONE);
            }
        }

        this.userGames = userGames;

        if (this.userGames == null || this.userGames.size() == 0) {
            noGameTipsView.setVisibility(View.VISIBLE);
            return;
        }
        noGameTipsView.setVisibility(View.GONE);

        // Zero until the first size change; the list is kept and shown once onSizeChanged runs.
        if (columnCount == 0) {
            reloadPending = true;
            return;
        }

        int showCount = Math.min(userGames.size(), columnCount);
        if (avatarViews == null) {
            avatarViews = new ArrayList<AvatarImageView>();
        }
        int size = avatarViews.size();
        // New views are appended only when the pool is short; the previous last view gets a right
        // margin since it is no longer last, and each new view except the final one gets one too.
        if (size < showCount) {
            if (size > 0) {
                ((LinearLayout.LayoutParams) avatarViews.get(size - 1).getLayoutParams()).rightMargin = avatarMargin;
            }
            for (int i = size; i < showCount ; i++) {
                AvatarImageView avatarImageView = new AvatarImageView(getContext());
                avatarViews.add(avatarImageView);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(avatarSize, avatarSize);
                if (i != showCount - 1) {
                    lp.rightMargin = avatarMargin;
                }
                contentLayout.addView(avatarImageView, lp);
            }
        }

        ArrayList<AvatarImageView> views = avatarViews;
        // 设置显示的Avatar
        for (int i = 0; i < showCount; i++) {
            AvatarImageView view = views.get(i);
            view.setVisibility(View.VISIBLE);
            // The game name and small head image URL come from the same list index as the avatar.
            view.showWithStyle(userGames.get(i).getGameName(), 3, userGames.get(i).getGameSmallHeadImgUrl(), R.drawable.game_default_head);
        }
    }
}
