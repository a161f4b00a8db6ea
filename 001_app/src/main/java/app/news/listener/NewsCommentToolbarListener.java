/*
 * Reacts to the comment, award, like and share buttons of a news or moment toolbar by reading and
 * changing state held by the fragment through its static accessors, and reports each action to the
 * fragment's listener when one is set. Liking takes the longest path: several gates, a one-second
 * debounce whose timestamp is stored through getInfoId and setInfoId, a toggle of the liked state,
 * then a local change to the like count of the information or, if there is none, of the moment.
 */
package app.news.listener;

import static com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment.applyLikeState;
import static com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment.getHostActivity;
import static com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment.getInfoId;
import static com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment.getInformation;
import static com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment.getListener;
import static com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment.getMoment;
import static com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment.getNewsId;
import static com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment.isAwardedOf;
import static com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment.isLikedOf;
import static com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment.resolveAward;
import static com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment.resolveAwardAlt;
import static com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment.setInfoId;
import static com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment.showLikeAnimOf;
import static com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment.showMessage;
import static com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment.showMessageText;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment;
import com.syvitia.android.fenbevo.ui.news.NewsShareActivity;
import com.pelvobex.appres.view.CommonPost3_1_1;

import app.resources.AppConfig;
import app.chat.room.MomentUtils;
import app.login.tips.LoginTipsManager;

public class NewsCommentToolbarListener implements CommonPost3_1_1.OnToolbarClickListener {

    public final NewsCommentBottomFragment fragment;

    public NewsCommentToolbarListener(NewsCommentBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommentClick(View view) {
        if (getListener(fragment) != null) {
            // A busy listener blocks the input; when the listener offers a share image URL, the
            // input opens with that URL.
            if (!getListener(fragment).isBusy()) {
                if (getListener(fragment).getShareImageUrl() != null) {
                    fragment.showCommentInputWith(true, getListener(fragment).getShareImageUrl());
                } else {
                    fragment.showCommentInput(true);
                }
            }
        }
    }

    @Override
    public void onAwardClick(View view, RecyclerView.ViewHolder holder) {
        // The listener is fetched again before each call, so the submit respects a listener set or
        // cleared by onLikeStart.
        if (getListener(fragment) != null) {
            getListener(fragment).onLikeStart();
        }
        if (getListener(fragment) != null) {
            getListener(fragment).onLikeSubmit(getNewsId(fragment), isAwardedOf(fragment));
        }
    }

    @Override
    public void onLikeClick(View view, RecyclerView.ViewHolder holder) {
        // resolveAwardAlt must return true for the tap to go on.
        if (!resolveAwardAlt(fragment, true)) {
            return;
        }
        if (MomentUtils.isMomentHidden(getMoment(fragment))) {
            return;
        }
        // ignore taps within one second of the last one
        if (System.currentTimeMillis() - getInfoId(fragment) < 1000) {
            return;
        }

        // Only a user who has not liked yet and is not in guest mode sees the message and the like
        // animation.
        if(!isLikedOf(fragment) && !LoginTipsManager.isGuestLoginEnabled()){
            showMessage("06000110");
            showLikeAnimOf(fragment);
        }

        if (getListener(fragment) != null) {
            // The listener gets the liked state from before the toggle below.
            getListener(fragment).onLikeChanged(getNewsId(fragment),isLikedOf(fragment));
        }
        if (LoginTipsManager.isGuestLoginEnabled()){//游客模式去掉点赞添加动画和点赞数量
            return;
        }

        // The tap time is stored only after the guest check, so in guest mode the debounce
        // timestamp never changes; a time stored at 5000 ms blocks a tap at 5800 ms (800 < 1000)
        // and lets one at 6200 ms through.
        setInfoId(fragment, System.currentTimeMillis());
        applyLikeState(fragment, !isLikedOf(fragment));

        if (!resolveAward(fragment, false)) {
            return;
        }

        // The count follows the new state: a count of 10 becomes 11 when the item is now liked and
        // 9 when it is now unliked. Information is checked before the moment, and for information
        // the award count is passed as 0.
        if (getInformation(fragment) != null) {
            if (isLikedOf(fragment)) {
                getInformation(fragment).iTotalLikeCount++;
            } else {
                getInformation(fragment).iTotalLikeCount--;
            }
            fragment.updateCounts(getInformation(fragment).iTotalLikeCount, 0L, getInformation(fragment).iTotalCommentCount);
        } else if (getMoment(fragment) != null) {
            if (isLikedOf(fragment)) {
                getMoment(fragment).setLikeCount(getMoment(fragment).getLikeCount() + 1);
            } else {
                getMoment(fragment).setLikeCount(getMoment(fragment).getLikeCount() - 1);
            }
            fragment.updateCounts(getMoment(fragment).getLikeCount(), getMoment(fragment).getIAwardCount(),getMoment(fragment).getCommentCount());
        }
    }

    @Override
    public void onShareClick(View view) {
        String shareImgUrl = null;
        if (getInformation(fragment) != null) {
            showMessageText("06000111");
            // The cover URL is read only when iCoverCount is nonzero, so ptCoverList must then
            // hold at least one entry.
            if (getInformation(fragment).iCoverCount != 0) {
                shareImgUrl = getInformation(fragment).ptCoverList[0].pcSmallImgUrl;
            }
            // The share link is the configured news view URL with the news id appended.
            String url = AppConfig.newsViewUrl + getNewsId(fragment);
            NewsShareActivity.start(getHostActivity(fragment), getNewsId(fragment), url, getInformation(fragment).iObjectType, getInformation(fragment).pcTitle, shareImgUrl, getInformation(fragment).iGameId);
        } else {
            getMoment(fragment);
        }
        // onShareDone runs in both branches, after the share screen is started when there is
        // information.
        if (getListener(fragment) != null) {
            getListener(fragment).onShareDone();
        }
    }
}
