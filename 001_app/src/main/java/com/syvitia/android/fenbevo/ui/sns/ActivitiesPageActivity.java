/*
 * Hosts the timeline fragment for one event of a union. Union id, event id, title and begin time
 * come from the launch intent on a first start, or from the saved state after recreation, stored
 * under the same keys. If the presenter finds no union for the id, the screen shows a toast and
 * finishes before any setup. Results are routed by request code: 103 carries moment changes for
 * the timeline, 101 comes from the post launcher opened by the title's right button, and 55 only
 * handles leaving the union. An attached photo browser fragment gets results first and is hidden
 * on the back key.
 */
package com.syvitia.android.fenbevo.ui.sns;

import com.syvitia.android.fenbevo.utils.SpanUtils;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import misc.TaskChain;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.fenbevo.ui.sns.home.SnsActivityFragment;
import com.syvitia.android.fenbevo.ui.sns.home.SnsBaseFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.widget.ResizeRelativeLayout;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;

import core.app.main.ui.module.sns.ActivitiesLoadTask;
import core.app.main.ui.module.sns.ClientAddTask;
import app.activities.ui.KeyboardLayoutListener;
import core.app.main.ui.module.sns.add.GamePostLauncher;
import core.app.main.ui.module.union.presenter.ActivitiesPagePresenter;
import com.syvitia.app.framework.util.ToastUtil;
import core.app.im.core.task.TaskUtils;

public class ActivitiesPageActivity extends BaseActivity<ActivitiesPagePresenter> implements View.OnClickListener {

    public FragmentManager fragmentManager;
    public SnsBaseFragment timelineFragment;
    public UnionInfo unionInfo;
    public String mUnionId;
    public String mActivitiesId;
    public String mActivitiesTitle;
    public long mActivitiesBeginTime;
    public ResizeRelativeLayout resizeLayout ;//主页面main布局
    public int layoutHeight;

    /**
     * Static accessors expose fields to other classes; setLayoutHeight stores the height and
     * returns the same value.
     */
    public static ResizeRelativeLayout getResizeLayout(ActivitiesPageActivity activity) {
        return activity.resizeLayout;
    }

    public static SnsBaseFragment getTimelineFragment(ActivitiesPageActivity activity) {
        return activity.timelineFragment;
    }

    public static int setLayoutHeight(ActivitiesPageActivity activity, int height) {
        activity.layoutHeight = height;
        return height;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities_page);
        // Adjust-resize makes the window shrink when the soft keyboard opens, a layout change the
        // global layout listener on resizeLayout then sees.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A null bundle means a first start. Without the extra, the begin time defaults to 0.
        if(savedInstanceState == null){
            Intent intent = getIntent();
            mUnionId = intent.getStringExtra("extrs_union_id");
            mActivitiesId = intent.getStringExtra("extrs_activitiesid");
            mActivitiesTitle = intent.getStringExtra("extrs_activities_title");
            mActivitiesBeginTime = intent.getLongExtra("extrs_activities_begintime", 0);
        }else{
            mUnionId = savedInstanceState.getString("extrs_union_id");
            mActivitiesId = savedInstanceState.getString("extrs_activitiesid");
            mActivitiesTitle = savedInstanceState.getString("extrs_activities_title");
            mActivitiesBeginTime = savedInstanceState.getLong("extrs_activities_begintime");
        }
        // The early return is needed: initFragment and initTitleBar3 both dereference unionInfo.
        unionInfo = getPresenter().getUnionInfo(mUnionId);
        if(unionInfo == null){
            ToastUtil.show(R.string.moments_notgroupmember_txt_msg);
            finish();
            return;
        }
        initFragment();
        initTitleBar3();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extrs_union_id", mUnionId);
        outState.putString("extrs_activitiesid", mActivitiesId);
        outState.putString("extrs_activities_title", mActivitiesTitle);
        outState.putLong("extrs_activities_begintime", mActivitiesBeginTime);
    }

    /**
     * 初始化页面 Fragment
     */
    public final void initFragment() {
        fragmentManager = getSupportFragmentManager();
        resizeLayout = findViewById(R.id.container);
        // After recreation the FragmentManager restores the fragment under this tag, so the lookup
        // stops a second copy from being added; the restored fragment keeps its earlier arguments.
        timelineFragment = (SnsBaseFragment) fragmentManager.findFragmentByTag("tag_union_timeline");
        if (timelineFragment == null) {
            timelineFragment = new SnsActivityFragment();
            Bundle bd = new Bundle();
            // The fragment is told to use tab flag 2, along with the union and event values read
            // in onCreate.
            bd.putInt("extra_flag_tab", 2);
            bd.putString("extra_unionId", mUnionId);
            bd.putString("extra_union_username", unionInfo.getUserName());
            bd.putString("extra_activities_id", mActivitiesId);
            bd.putString("extra_activities_title", mActivitiesTitle);
            bd.putLong("extra_activities_begintime", mActivitiesBeginTime);
            timelineFragment.setArguments(bd);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // replace removes whatever is already in fl_container before the new fragment is added
            // under the tag.
            ft.replace(R.id.fl_container, timelineFragment, "tag_union_timeline");
            ft.commit();
        }
    }

    /**
     * 初始化 Title
     */
    public final void initTitleBar3() {
        setBackFinish();
        setTitle(unionInfo.getPcChatRoomName());
        setTitleRightImageSVG(R.drawable.svg_titlebar_edit);
        setTitleClickListener(this);
        setTitleRightImageBtnClickListener(this);
        // The keyboard listener is built with this activity and watches every global layout pass
        // of the root container.
        resizeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(ActivitiesPageActivity.this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is dropped before anything else, including results meant
        // for the photo browser.
        if (resultCode != Activity.RESULT_OK) return;

        // When a photo browser fragment is attached under its class's simple name, it takes the
        // result and no request code is checked.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PhotoBrowserFragment.class.getSimpleName());
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
            return;
        }

        switch (requestCode) {
            case 103:
            {
                if (data == null) return;
                // Leaving the union takes priority over the moment flags, which are then not read.
                if (data.getBooleanExtra("result_quit_union", false)) {
                    SpanUtils.quitGroupResult(this);
                    return;
                }
                // Each flag defaults to false when the returned intent lacks it.
                boolean resultForDelete = data.getBooleanExtra("result_is_delete", false);// 动态 是否删除
                boolean resultForLike = data.getBooleanExtra("result_is_liked", false);// 动态 是否点赞
                boolean resultForComment = data.getBooleanExtra("result_is_commented", false);// 动态 是否评论
                String momentId = data.getStringExtra("extrs_moment_id");
                handleMomentResult(resultForDelete, resultForLike, resultForComment, momentId);
            }
            break;

            case 101:
                if(data == null) return;
                // Request 101 matches the GamePostLauncher call in onClick. Leaving the union
                // closes this screen; otherwise a non-empty client id adds that member.
                boolean isQuit = data.getBooleanExtra("result_quit_union", false);
                if (isQuit) {
                    finish();
                } else {
                    String clientId = (String) data.getSerializableExtra("extra_clientid_add");
                    if (!TextUtils.isEmpty(clientId)) {
                        addClientMember(clientId);
                    }
                }
                break;
            // For request 55 only the leave flag is checked; a null intent is skipped.
            case 55:
                if(data != null) {
                    boolean isQuit1 = data.getBooleanExtra("result_quit_union", false);
                    if (isQuit1) {
                        SpanUtils.quitGroupResult(this);
                    }
                }
                break;
        }
    }

    /**
     * 动态 结果返回 处理
     */
    public final void handleMomentResult(boolean resultForDelete, boolean resultForLike, boolean resultForComment, String momentId) {
        // Delete and refresh are independent checks: a result with both delete and like set
        // removes the moment and still starts a reload for its id.
        if (resultForDelete) {
            timelineFragment.removeMomentByClientId(momentId);
        }
        if(resultForLike || resultForComment){
            refreshMomentData(momentId);// 更新 动态数据
        }
    }

    /**
     * 更新 动态数据
     */
    public final void refreshMomentData(String momentId) {
        // The reload runs as an ActivitiesLoadTask through TaskUtils, built with this activity and
        // the moment id.
        TaskUtils.execute(new ActivitiesLoadTask(ActivitiesPageActivity.this, momentId));
    }

    public final void addClientMember(String clientId) {
        // The union is refreshed through the presenter before the ClientAddTask chain starts.
        getPresenter().updateUnion(mUnionId);
        TaskChain.start(new ClientAddTask(ActivitiesPageActivity.this, clientId));
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly; a visible photo browser is handled earlier, in
        // onKeyDown.
        finish();
    }

    @Override
    public ActivitiesPagePresenter createPresenter() {
        // The presenter is built with null.
        return new ActivitiesPagePresenter(null);
    }

    public static void start(Context context, String mUnionId, String mActivitiesId, String mActivitiesTitle, long mActivitiesBeginTime) {
        // -1 means no result is wanted; the Activity branch then behaves like a plain start, since
        // Android returns no result for a negative request code.
        start(context, -1, mUnionId, mActivitiesId, mActivitiesTitle, mActivitiesBeginTime);
    }

    /**
     * @param requestCode   Activity调用值时,requestCode,Other要传﹣1;
     */
    public static void start(Context context, int requestCode, String mUnionId, String mActivitiesId, String mActivitiesTitle, long mActivitiesBeginTime) {
        Intent intent = new Intent(context, ActivitiesPageActivity.class);
        intent.putExtra("extrs_union_id", mUnionId);
        intent.putExtra("extrs_activitiesid", mActivitiesId);
        intent.putExtra("extrs_activities_title", mActivitiesTitle);
        intent.putExtra("extrs_activities_begintime", mActivitiesBeginTime);
        // An Activity context is started for a result. Any other context needs
        // FLAG_ACTIVITY_NEW_TASK, because it has no task of its own.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // A tap on the title scrolls the timeline to the top. The right image opens the post
        // launcher with request 101, which onActivityResult handles.
        if(viewId == TitleBarView.titleBarTitleId) {
            timelineFragment.scrollToTop();
        }else if (viewId == TitleBarView.titleBarRightImageId) {
            GamePostLauncher.start(ActivitiesPageActivity.this, 101, mUnionId, mActivitiesId, mActivitiesTitle, mActivitiesBeginTime, false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回键时关闭相册页面
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Fragment f = getSupportFragmentManager().findFragmentByTag(PhotoBrowserFragment.TAG);
            // Only the first back key-down event (repeat count 0) hides an attached photo browser.
            // It returns false without calling super, so the default back handling does not run
            // for that event.
            if(f instanceof PhotoBrowserFragment){
                ((PhotoBrowserFragment) f).hide();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
