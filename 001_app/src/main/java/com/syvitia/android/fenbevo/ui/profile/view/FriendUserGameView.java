/*
 * Shows a user's games as one row of avatars, with a game-count label and an empty-state tip taken
 * from the inflated children. onFinishInflate binds those children, onSizeChanged works out how
 * many avatars fit in the row's width, and setUserGame fills the row. If setUserGame runs before
 * any width is known, it saves the list and raises a pending flag that onSizeChanged clears and
 * replays. Avatar views are created on demand and kept for reuse, and later calls hide them
 * instead of removing them.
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
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UserGameInfo;

import java.util.ArrayList;
import java.util.List;

public class FriendUserGameView extends RelativeLayout {
    private LinearLayout contentLayout;
    private List<UserGameInfo> userGames;
    /**
     * True while a list is waiting for the first column count; onSizeChanged resets it before
     * replaying.
     */
    private boolean reloadPending;
    private int columnCount;
    /**
     * Reusable avatars already added to contentLayout; the pool only grows.
     */
    private ArrayList<AvatarImageView> avatarViews;
    private int avatarSize = ScreenUtil.dpToPx(62f);
    private int avatarMargin = ScreenUtil.dpToPx(8f);
    private TextView countText;
    public View noGameTipsView;

    public FriendUserGameView(Context context) {
        super(context);
    }

    public FriendUserGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FriendUserGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        noGameTipsView = findViewById(R.id.tv_no_game_tips);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        countText = (TextView) findViewById(R.id.profile_game_count);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each avatar is counted with one trailing margin, then one more column is allowed if it
        // fits without the last margin, e.g. width 342px, size 62px, margin 8px: 342/70 = 4, and
        // 62*5 + 8*4 = 342 fits, so 5 columns.
        int width = contentLayout.getMeasuredWidth();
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

    public void setUserGame(List<UserGameInfo> userGames) {
        if(avatarViews != null && avatarViews.size() > 0) {
            int count = avatarViews.size();
            for(int i=0; i<count; i++) {
                avatarViews.get(i).setVisibility(View.GONE);
            }
        }

        this.userGames = userGames;

        // A null or empty list shows the tip and a zero count, then returns; the avatars were
        // already hidden above.
        if (this.userGames == null || this.userGames.size() == 0) {
            noGameTipsView.setVisibility(View.VISIBLE);
            countText.setText("0");
            return;
        } else {
            noGameTipsView.setVisibility(View.GONE);
            countText.setText(String.valueOf(this.userGames.size()));
        }

        // The count label is already set even when the avatars must wait for a width.
        if (columnCount == 0) {
            reloadPending = true;
            return;
        }

        // Only one row is drawn; games past columnCount are counted in the label but not shown.
        int showCount = Math.min(userGames.size(), columnCount);
        if (avatarViews == null) {
            avatarViews = new ArrayList<AvatarImageView>();
        }
        int size = avatarViews.size();
        if (size < showCount) {
            // The old last avatar had no right margin, so it gains one before new avatars are
            // appended after it.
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
            // The name and small head image URL come from the same list index as the avatar slot.
            view.showWithStyle(userGames.get(i).getGameName(), 3, userGames.get(i).getGameSmallHeadImgUrl(), R.drawable.game_default_head);
        }
    }
}
