/*
 * Shows a user's games as a row of avatar icons that fits within a width supplied by a subclass.
 * Subclasses supply the container, the icon size, the spacing and the available width, and
 * refreshContent updates their own chrome. setUserGame hides every existing icon, stores the list
 * and calls refreshContent. It then works out how many icons fit and asks ensureAvatarViews for
 * that many. The icon views are created lazily, kept between calls and reused, so later calls only
 * show or hide them.
 */
package com.syvitia.android.fenbevo.ui.profile.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.usergame.profile.GameProfileClickListener;

import com.syvitia.im.core.dao.model.UserGameInfo;
import com.pelvobex.appres.view.widget.AvatarImageView;

import java.util.ArrayList;
import java.util.List;

public abstract class UserGameBaseView extends LinearLayout {

    public List<UserGameInfo> userGames;
    public ArrayList<AvatarImageView> avatarViews;

    public UserGameBaseView(Context context) {
        super(context);
    }

    public UserGameBaseView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public UserGameBaseView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public abstract LinearLayout getContentLayout();

    public abstract int getContentWidth();

    public abstract int getIconWidth();

    public abstract int getIconPadding();

    public abstract void refreshContent(List<UserGameInfo> userGames);

    public List<UserGameInfo> getUnionList() {
        return userGames;
    }

    /**
     * Grows the cached icon list to at least the requested size and never shrinks it, so a smaller
     * request returns the full list and the caller indexes only what it needs. Each new view is
     * added as a square of the icon width to the end of the content layout, so list order matches
     * on-screen order.
     */
    public final List<AvatarImageView> ensureAvatarViews(int avatarViewsSize) {
        if (avatarViews == null) {
            avatarViews = new ArrayList<>();
        }

        // create the missing avatar views
        int i = avatarViews.size();
        if (i < avatarViewsSize) {
            int iconWidth = getIconWidth();
            int iconPadding = getIconPadding();
            for (; i < avatarViewsSize; i++) {
                AvatarImageView avatarImageView = new AvatarImageView(getContext());
                avatarViews.add(avatarImageView);
                final LayoutParams layoutParams = new LayoutParams(iconWidth, iconWidth);
                // The index continues from the current list size, so only the very first icon ever
                // created lacks the left margin, even when views are added in later calls.
                if (i != 0) {
                    layoutParams.leftMargin = iconPadding;
                }
                getContentLayout().addView(avatarImageView, layoutParams);
            }
        }
        return avatarViews;
    }

    /**
     * Icons are hidden before the new list is shown, so icons beyond the new count stay hidden.
     * refreshContent runs even for a null or empty list, so the subclass can show its empty state.
     */
    public void setUserGame(List<UserGameInfo> userGameList) {

        // hide all avatar views
        if (avatarViews != null && avatarViews.size() > 0) {
            for (final AvatarImageView avatarImageView : avatarViews) {
                avatarImageView.setVisibility(View.GONE);
            }
        }
        this.userGames = userGameList;

        refreshContent(userGames);

        if (userGames == null || userGames.size() == 0) {
            return;
        }

        int contentWidth = getContentWidth();
        int iconWidth = getIconWidth();
        int iconPadding = getIconPadding();
        // how many icons fit into the content width; the last icon needs no padding
        int maxImageViewsCount = contentWidth / (iconWidth + iconPadding);
        // Counting each icon with padding undercounts by one when the last icon fits without its
        // padding. With width 300, icon 50 and padding 14: 300/64 = 4, and 5*50+4*14 = 306 > 300,
        // so the count stays 4. With width 310 it becomes 5.
        maxImageViewsCount = iconWidth * (maxImageViewsCount + 1) + iconPadding * maxImageViewsCount <= contentWidth ? (maxImageViewsCount + 1) : maxImageViewsCount;
        // Zero means the width is narrower than one icon, and no views are created.
        if (maxImageViewsCount == 0) {
            return;
        }

        // show one avatar per game, as many as fit
        final int minGameCount = Math.min(userGames.size(), maxImageViewsCount);
        final List<AvatarImageView> userGameViews = ensureAvatarViews(minGameCount);
        for (int i = 0; i < minGameCount; i++) {
            final AvatarImageView imageView = userGameViews.get(i);
            imageView.setVisibility(View.VISIBLE);
            UserGameInfo userGameInfo = userGames.get(i);
            imageView.setMyTag(userGameInfo);
            imageView.setAvatarGame(userGameInfo.getGameSmallHeadImgUrl());
            // A new listener is set on each bind, replacing the one from the reused view's
            // previous game.
            imageView.setOnClickListener(new GameProfileClickListener(this, userGameInfo));
        }
    }
}
