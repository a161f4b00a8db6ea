/*
 * Sets up the group-posts (moments) tab and wires its title-bar buttons and lifecycle hooks to a
 * MomentFragment and that fragment's timeline. The left button opens the list of comments on the
 * user's posts. The right button opens the post composer, but only when the user belongs to at
 * least one union. A MomentBtnCtrlEvent delivered on the main thread switches the right button and
 * the title on or off together. Selecting, showing and hiding the tab pass the selection state to
 * the timeline, refresh the sns badge and reload the timeline, subject to needsRefresh and the
 * session id.
 */
package com.syvitia.android.fenbevo.ui.main.tab;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.main.presenter.impl.MainPresenter;
import com.syvitia.android.fenbevo.ui.moment.MomentFragment;
import com.syvitia.android.fenbevo.ui.moment.MomentSendActivity;
import com.syvitia.android.fenbevo.ui.moment.MyCommentsActivity;
import com.syvitia.android.fenbevo.ui.moment.comment.MomentPresenter;
import com.syvitia.android.fenbevo.ui.widget.TabButton;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.pelvobex.R;
import com.syvitia.analytics.Analytics;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.eventbus.model.MomentBtnCtrlEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MomentTab extends BaseTab {
    /**
     * When true, selecting the tab reloads the timeline even if no session id is set. When false,
     * the reload needs a non-empty session id.
     */
    public boolean needsRefresh = false;

    public MomentTab(final TabButton btnTab, final MainActivity act) {
        super(btnTab, act);
        tag = MainActivity.TAB_TAGS[2];
        leftIconRes = R.drawable.skin_ic_titlebar_news;
        rightIconRes = R.drawable.skin_ic_titlebar_publishing;
        leftButtonVisible = true;
        rightButtonVisible = true;
        leftClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击消息提醒跳转
                MyCommentsActivity.start(activity, null);
                Analytics.getInstance().onEvent("03010200");
            }
        };
        rightClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = findFragment();
                if(fragment == null) {
					return;
				}
				if(fragment instanceof MomentFragment) {
					// Posting needs at least one union in the union module's list. With none, only
					// a short toast is shown and nothing is opened.
					if (!ImCore.getInstance().getUnionModule().getUnionList().isEmpty()) {
						MomentSendActivity.startFromFragment(fragment, 1);
						Analytics.getInstance().onEvent("03010100");
					} else {
						ToastUtil.showShortRes(R.string.moments_nogroup_txt_post);
					}
				}
            }
        };

        tabButton.setTitle(activity.getString(R.string.moments_groupposts_txt_title));
        tabButton.setIndex(2);
        EventBus.It().aO(this);
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.moments_groupposts_txt_title);
    }

    /**
     * 刷新消息按钮事件
     *
     * @param evt MomentBtnCtrlEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MomentBtnCtrlEvent evt) {
        // Enabling and disabling always change the right button and the title together. Any other
        // event value changes nothing.
        switch (evt) {
            case BTN_ENABLED_TRUE:
                activity.setRightEnabled(true);
                setShowTitle(true);
                break;
            case BTN_ENABLED_FALSE:
                activity.setRightEnabled(false);
                setShowTitle(false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.It().aP(this);
    }

    @Override
    public boolean handleBackPressed() {
        Fragment fragment = findFragment();
        // A back press first closes an open comment panel and brings the comment bar back,
        // reporting the press as handled. Otherwise it returns false and leaves the press to the
        // activity.
        if(fragment != null && fragment instanceof MomentFragment) {
            MomentFragment momentFragment = (MomentFragment) fragment;
            if(momentFragment.commentBottomFragment.isShown()) {
                momentFragment.commentBottomFragment.hide();
                momentFragment.setCommentBarShown(true);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        Fragment fragment = findFragment();
        if(fragment == null) {
            return;
        }
        if(fragment instanceof MomentFragment) {
            // Becoming visible reloads the timeline. Being hidden only notifies the timeline
            // fragment, and only if it has been created.
            if(visible) {
                ((MomentFragment) fragment).refreshTimeline();
            } else {
                MomentFragment momentFragment = (MomentFragment) fragment;
                if(momentFragment.timeLineFragment != null) {
                    momentFragment.timeLineFragment.onTabHidden();
                }
            }
        }
    }

    @Override
    public void onSelectedChanged(boolean selected) {
        Fragment fragment = findFragment();

        // The timeline's selectedFlag is set on both selection and deselection, before any
        // refresh, so the timeline sees the new state when onTabShown and refreshTimeline run
        // below.
        if(fragment != null && fragment instanceof MomentFragment) {
            MomentFragment momentFragment = (MomentFragment) fragment;
            if(momentFragment.timeLineFragment != null) {
                momentFragment.timeLineFragment.selectedFlag = selected;
            }
            if(selected) {
                ((MomentPresenter) momentFragment.getPresenter()).updateNewMomentEntry();
            }
        }

        if(selected) {
            // The sns badge refresh goes through the main activity's presenter and is skipped once
            // the activity is finishing.
            if(!activity.isFinishing()) {
                ((MainPresenter) activity.getPresenter()).refreshSnsBadge();
            }

            if(fragment == null) {
                return;
            }
            if(fragment instanceof MomentFragment) {
                MomentFragment momentFragment = (MomentFragment) fragment;
                if(momentFragment.timeLineFragment != null) {
                    momentFragment.timeLineFragment.onTabShown();
                }
                // Example: with needsRefresh false and an empty session id, selection stops after
                // onTabShown without reloading. With needsRefresh true, the timeline reloads
                // whatever the session state is.
                if(!needsRefresh) {
                    activity.getPresenter();
                    if(TextUtils.isEmpty(ImCore.getInstance().getSessionInfo().sessionId)) {
                        return;
                    }
                }
                ((MomentFragment) fragment).refreshTimeline();
            }
        }
    }
}
