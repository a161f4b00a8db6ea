/*
 * Hosts the moment home screen: when its view is built it creates the timeline fragment and the
 * comment-bar fragment, links them, and wires timeline callbacks back to the comment bar. On pause
 * the comment bar is hidden and the main bottom bar restored. Each resume updates the new-moment
 * entry, and a resume after a pause also shows the photo guide and reloads the timeline when the
 * SNS manager has a pending refresh id. A moment sent from this screen (request code 1) comes back
 * through onActivityResult and is handed to the timeline with its moment and client ids.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.model.MomentFromExtShare;
import com.syvitia.android.fenbevo.model.SelectPhotoBean;
import com.syvitia.android.fenbevo.skin.BaseSkinFragment;
import lifecycle.LifecycleListener;
import com.syvitia.android.fenbevo.ui.chat.extend.AtSelectGroupMemberView;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.pelvobex.R;

import java.util.List;

/**
 * 动态首页
 */
@SuppressLint("ValidFragment")
public class MomentFragment extends BaseSkinFragment {

    /**
     * Found by the tag "tag_moment_comment_bar" in the child fragment manager, so an existing
     * instance is reused instead of a second one being added; the timeline holds the same
     * reference.
     */
    public MomentCommentBottomFragment commentBottomFragment;
    /**
     * Bound to the thread that builds the fragment and passed to the comment bar in onCreateView.
     */
    private Handler mHandler = new Handler();
    /**
     * Set on every pause and cleared by a successful send result, so the resume that follows a
     * returned post skips the guide and pending-refresh reload.
     */
    private boolean isPaused = false;

    public static List<SelectPhotoBean> selectedPhotos;

    public TimeLineFragment timeLineFragment;

    @Override
    protected final LifecycleListener createPresenter() {
        return new MomentPresenter(null);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moment, null);

        FragmentManager fm = getChildFragmentManager();
        // Only the first view creation builds and adds the timeline; later calls reuse the same
        // instance.
        if (timeLineFragment == null) {
            timeLineFragment = new TimeLineFragment();

            Bundle bundle = new Bundle();
            bundle.putInt("extra_flag_tab", 0);
            timeLineFragment.setArguments(bundle);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.timeline_fragment, timeLineFragment, "TimeLineFragment");
            // Allows the commit even after state has been saved, accepting that the add may be
            // lost on restore.
            transaction.commitAllowingStateLoss();
        }

        // Must run before the callbacks below, since they dereference this field.
        commentBottomFragment = (MomentCommentBottomFragment) fm.findFragmentByTag("tag_moment_comment_bar");
        if (commentBottomFragment == null) {
            commentBottomFragment = MomentCommentBottomFragment.addTo(fm, "tag_moment_comment_bar", false);
        }

        commentBottomFragment.mHandler = mHandler;
        commentBottomFragment.initAtSelectView((AtSelectGroupMemberView) view.findViewById(R.id.member_view));

        timeLineFragment.commentBottomFragment = commentBottomFragment;
        // The timeline's hide-panel callback marks the comment bar shown, which also hides the
        // main bottom bar.
        timeLineFragment.commentPanelListener = new TimeLineFragment.CommentPanelListener() {
            @Override
            public final void hideCommentPanel() {
                setCommentBarShown(true);
            }
        };
        timeLineFragment.photoBrowseListener = new TimeLineFragment.PhotoBrowseListener() {
            @Override
            public void onBeforePhotoBrowse() {
                commentBottomFragment.hideKeyboard();
            }
        };

        // A pending external share opens the send screen at once, with its result delivered to
        // onActivityResult under code 1.
        if (MomentFromExtShare.isStartMomentSend()) { // 是否分享发动态
            MomentSendActivity.startFromFragment(this, 1);
        }

        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
        isPaused = true;
        setCommentBarShown(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (isPaused) {
            // Example: pause, then resume with pendingRefreshId non-empty gives guide check plus
            // refreshData; with it empty, only the guide check.
            timeLineFragment.showTopPhotoGuideIfIdle();
            getPresenter();
            if (!TextUtils.isEmpty(MomentPresenter.getSnsManager().pendingRefreshId)) {
                timeLineFragment.refreshData();
            }
        }

        ((MomentPresenter) getPresenter()).updateNewMomentEntry();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, request code or a null intent is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        isPaused = false;
                        String momentId = (String) data.getSerializableExtra("extra_moment_id");
                        String clientId = (String) data.getSerializableExtra("extra_clientid_add");
                        // The timeline gets both ids even if either extra is missing, in which
                        // case the value is null.
                        timeLineFragment.onMomentSendResult(momentId, clientId);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * With a timeline and empty snsId: refresh, failure prompt, then guide shown. With non-empty
     * snsId the guide step is skipped. With no timeline nothing visible happens, as each call
     * needs it non-null.
     */
    public final void refreshTimeline() {
        MomentPresenter presenter = (MomentPresenter) getPresenter();
        String snsId = presenter.snsManager.getSnsId();
        boolean isSnsEmpty = TextUtils.isEmpty(snsId);

        if (timeLineFragment != null) {
            timeLineFragment.refreshData();
        } else {
            isSnsEmpty = true;
        }

        if (timeLineFragment != null) {
            timeLineFragment.showPostFailurePrompt();
        }

        if (isSnsEmpty && timeLineFragment != null) {
            timeLineFragment.showTopPhotoGuide(true);
        }
    }

    /**
     * 显示/隐藏评论表情栏
     */
    public final void setCommentBarShown(boolean shown) {
        // The bar is hidden only when shown is false, and the main bottom bar is visible exactly
        // when the comment bar is not shown.
        commentBottomFragment.onShowChanged(shown);
        if (!shown) {
            commentBottomFragment.hide();
        }

        // Only a MainActivity host has its bottom bar toggled; a detached fragment gets null and
        // skips this.
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof MainActivity) {
            ((MainActivity) activity).setBottomVisible(!shown);
        }
    }
}
