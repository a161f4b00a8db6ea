/*
 * Profile row for a user's games that fills in the base class's layout hooks from inflated child
 * views and fixed dp sizes. onFinishInflate binds the child views, and refreshContent and
 * getContentLayout depend on them. So setUserGame must only be called after inflation.
 * refreshContent switches between a no-games tip and the icon row with a count and an arrow.
 */
package com.syvitia.android.fenbevo.ui.profile.view;

import android.support.v4.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.imageshow.GlideImageView;

import app.util.DisplayUtils;

import java.util.List;

public class UserGameView extends UserGameBaseView {

    public View noGameTipsView;
    public LinearLayout contentContainer;
    public TextView gameCountText;
    public GlideImageView arrowImage;

    /**
     * Both sizes are converted from dp once, when the class is initialised, and are shared by
     * every instance.
     */
    public static int iconSize = DisplayUtils.dpToPx(50.0F);
    public static int iconSpacing = DisplayUtils.dpToPx(14.0F);

    public UserGameView(Context context) {
        super(context);
    }

    public UserGameView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public UserGameView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public LinearLayout getContentLayout() {
        return contentContainer;
    }

    @Override
    public int getIconWidth() {
        return iconSize;
    }

    /**
     * The width comes from the full screen width, not this view's measured width. It is reduced by
     * this view's horizontal padding and the arrow drawable's intrinsic width. If the drawable is
     * missing, no arrow width is subtracted.
     */
    @Override
    public int getContentWidth() {
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.skin_ic_me_arrow);
        int arrowWidth = 0;
        if (drawable != null) {
            arrowWidth = drawable.getIntrinsicWidth();
        }
        return DisplayUtils.getScreenWidth() - getPaddingLeft() - getPaddingRight() - arrowWidth;
    }

    @Override
    public int getIconPadding() {
        return iconSpacing;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        noGameTipsView = findViewById(R.id.tv_no_game_tips);
        contentContainer = (LinearLayout) findViewById(R.id.content_layout);
        gameCountText = (TextView) findViewById(R.id.profile_game_count);
        arrowImage = (GlideImageView) findViewById(R.id.profile_game_arrow);
    }

    @Override
    public void refreshContent(List<UserGameInfo> userGames) {
        // The empty branch hides the arrow and clears the count text. The non-empty branch shows
        // the full list size, even when fewer icons fit on screen.
        if (userGames == null || userGames.size() == 0) {
            noGameTipsView.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
            gameCountText.setText("");
            arrowImage.setVisibility(View.GONE);
        } else {
            noGameTipsView.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
            gameCountText.setText(String.valueOf(userGames.size()));
            arrowImage.setVisibility(View.VISIBLE);
        }
    }
}
