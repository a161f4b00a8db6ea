/*
 * Shows the moment timeline for one activity inside a union. A TimeLineFragment lists the posts
 * and a MomentCommentBottomFragment provides the comment bar. The union id, activity id, title and
 * begin time come from the launch intent, or from saved state after recreation, and go into the
 * timeline fragment's arguments. If the union cannot be found locally, the screen closes with a
 * toast. The activity wires the two fragments together through listeners and a shared Handler, and
 * it watches layout changes to record the soft-keyboard height. It handles results from the
 * compose screen (request 1), from a moment detail screen (request 3) and from request 55,
 * updating or trimming the timeline. Open photo browsers get the results and the back key first.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import bolts.Task;

import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.im.core.thread.ThreadManager;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.widget.ResizeRelativeLayout;

public class ActivitiesPageActivity extends BaseActivity implements View.OnClickListener {

    private FragmentManager fragmentManager;
    ResizeRelativeLayout rootLayout;
    /**
     * Last keyboard height measured by the layout listener. It keeps the previous value while the
     * keyboard is hidden.
     */
    int keyboardHeight;

    TimeLineFragment timeLineFragment;
    MomentCommentBottomFragment commentBarFragment;
    /**
     * Handed to the comment bar in onCreate, so both share this activity's Handler.
     */
    private Handler mHandler = new Handler();

    private String unionId;
    private String activitiesId;
    private String activitiesTitle;
    private long activitiesBeginTime;
    private UnionInfo unionInfo;
    @Override
    protected final ActivityPresenter createPresenter() {
        return new MomentPresenter(null);
    }

    /**
     * A request code of -1 makes startActivityForResult behave like a plain start, so no result
     * comes back.
     */
    public static void start(Context context, String unionId, String activitiesId, String activitiesTitle, long activitiesBeginTime){
        startForResult(context, -1, unionId, activitiesId,activitiesTitle, activitiesBeginTime);
    }

    public static void startForResult(Context context, int requestCode, String unionId, String activitiesId, String activitiesTitle, long activitiesBeginTime) {
        Intent intent = new Intent(context, ActivitiesPageActivity.class);
        intent.putExtra("extrs_union_id", unionId);
        intent.putExtra("extrs_activitiesid", activitiesId);
        intent.putExtra("extrs_activities_title", activitiesTitle);
        intent.putExtra("extrs_activities_begintime", activitiesBeginTime);
        // Only an Activity context can receive a result. For any other context the request code is
        // dropped and NEW_TASK is set, because starting an activity from a non-activity context
        // needs it.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities_page);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The saved-state keys match the intent extra names, and onSaveInstanceState writes the
        // same four keys, so both branches fill the same fields.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            unionId = intent.getStringExtra("extrs_union_id");
            activitiesId = intent.getStringExtra("extrs_activitiesid");
            activitiesTitle =  intent.getStringExtra("extrs_activities_title");
            activitiesBeginTime = intent.getLongExtra("extrs_activities_begintime",0);
        } else {
            unionId = savedInstanceState.getString("extrs_union_id");
            activitiesId = savedInstanceState.getString("extrs_activitiesid");
            activitiesTitle = savedInstanceState.getString("extrs_activities_title");
            activitiesBeginTime = savedInstanceState.getLong("extrs_activities_begintime");
        }

        getPresenter();
        // A null union means the user is not a member. The activity then finishes before any
        // fragment or listener is set up, so later callbacks must not assume commentBarFragment
        // exists.
        unionInfo = MomentUtils.getUnionById(unionId);
        if (unionInfo == null) {//不是群成员
            ToastUtil.show(R.string.moments_notgroupmember_txt_msg);
            finish();
        } else {
            fragmentManager = getSupportFragmentManager();
            rootLayout = (ResizeRelativeLayout) findViewById(R.id.container);

            // Fragments are looked up by tag first, so a recreated activity reuses the instances
            // the FragmentManager restored instead of adding duplicates.
            commentBarFragment = (MomentCommentBottomFragment) fragmentManager.findFragmentByTag("tag_userpage_comment_bar");
            if(commentBarFragment == null){
                commentBarFragment = MomentCommentBottomFragment.addCommentBar(fragmentManager, "tag_userpage_comment_bar", false);
            }
            // Reassigned on every creation because this field is not restored with the fragment.
            commentBarFragment.mHandler = mHandler;

            // Only a newly created timeline gets its arguments and comment-bar link. The arguments
            // use the extra_ keys and tab flag 2.
            timeLineFragment = (TimeLineFragment) fragmentManager.findFragmentByTag("tag_union_timeline");
            if (timeLineFragment == null) {
                timeLineFragment = new TimeLineFragment();
                Bundle parms = new Bundle();
                parms.putInt("extra_flag_tab", 2);
                parms.putString("extra_unionId", unionId);
                parms.putString("extra_union_username", unionInfo.getUserName());
                parms.putString("extra_activities_id", activitiesId);
                parms.putString("extra_activities_title", activitiesTitle);
                parms.putLong("extra_activities_begintime", activitiesBeginTime);

                timeLineFragment.setArguments(parms);
                timeLineFragment.commentBottomFragment = commentBarFragment;
                fragmentManager.beginTransaction().add(R.id.fl_container, timeLineFragment, "tag_union_timeline").commit();
            }
            initTitleBar();

            setTitle(unionInfo.getPcChatRoomName());
                setTitleRightImage(R.drawable.skin_ic_titlebar_publishing);
            setTitleClickListener(this);
            setTitleRightImageBtnClickListener(this);

            // Measures the keyboard on every global layout by comparing the root view height with
            // the visible window frame. This works because SOFT_INPUT_ADJUST_RESIZE was set above.
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try{
                        //判断窗口可见区域大小
                        Rect r = new Rect();
                        //获取屏幕的可见区域
                        rootLayout.getWindowVisibleDisplayFrame(r);
                        //获取屏幕的高
                        int screenHeight =  rootLayout .getRootView().getHeight();
                        //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                        int heightDifference = screenHeight - (r.bottom - r.top);
                        // Differences of 100 px or less are ignored so status or navigation bars
                        // are not mistaken for a keyboard. For example, a screen of 1920 with a
                        // visible frame of 1100 gives 820, which is stored.
                        if(heightDifference > 100){
                            keyboardHeight = heightDifference;
                        }
                    }catch (Exception e){
                        LogUtils.errorLink("ActivitiesPageActivity" + e.getMessage());
                    }
                }
            });
            // Listeners are reattached on every creation, including reuse of a restored fragment,
            // because they are plain fields on the fragment.
            timeLineFragment.commentSentListener = new TimeLineFragment.CommentSentListener() {
                @Override
                public void onCommentSent() {
                    updateCommentBar(true);
                }

                @Override
                public void hideCommentPanel() {
                    commentBarFragment.hide();
                }
            };
            // Closes the keyboard before a photo opens, so the browser is not shown under an open
            // input.
            timeLineFragment.photoBrowseListener = new TimeLineFragment.PhotoBrowseListener() {
                @Override
                public void onBeforePhotoBrowse() {
                    commentBarFragment.hideKeyboard();
                }
            };
        }
    }

    /**
     * Hides the comment bar and sets its transparency. A sent comment passes true, while onPause
     * passes false.
     */
    void updateCommentBar(boolean isTransparent) {
        commentBarFragment.setTransparent(isTransparent);
        commentBarFragment.hide();
    }
    /**
     * Saves the four launch values under the intent key names so onCreate can read them back
     * either way. unionInfo is looked up again instead of being saved.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extrs_union_id", unionId);
        outState.putString("extrs_activitiesid", activitiesId);
        outState.putString("extrs_activities_title", activitiesTitle);
        outState.putLong("extrs_activities_begintime", activitiesBeginTime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored entirely. When a photo browser fragment is present, it
        // gets the result instead of the request-code switch below.
        if (resultCode == Activity.RESULT_OK) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fBrowser = fragmentManager.findFragmentByTag(PhotoBrowserFragment.class.getSimpleName());
            if (fBrowser != null) {
                fBrowser.onActivityResult(requestCode, resultCode, data);
            } else {
                switch (requestCode){
                    // Request 1 is the compose screen started from the title bar's right button. A
                    // returned moment id is loaded in the background and reposted at the timeline.
                    case 1:
                    {
                        if(data != null) {
                            boolean isQuitUnion = data.getBooleanExtra("result_quit_union", false); // 是否退出群
                            String clickId = (String) data.getSerializableExtra("extra_clientid_add");
                            if (isQuitUnion) {
                                finish();
                            } else {
                                if (!TextUtils.isEmpty(clickId)) {
                                    getPresenter();
                                    // Records which union the SNS module last worked with before
                                    // the new moment is loaded.
                                    MomentPresenter.getSnsModule().lastUnionId = unionId;
                                    Task.callInBackground(new ResultTask(clickId) {
                                        @Override
                                        protected void onPostResult(Object result) {
                                            Moment moment = (Moment) result;
                                            // Skips the timeline update if the activity is closing
                                            // by the time the lookup finishes.
                                            if (!isFinishing()) {
                                                timeLineFragment.repostMoment(moment, true);
                                            }
                                        }

                                        @Override
                                        protected Object doInBackground(Object params) {
                                            String momentId = (String) params;
                                            return ((MomentPresenter)getPresenter()).getMomentByMomentId(momentId);
                                        }
                                    });
                                }
                            }
                        }
                    }
                    break;
                    // Request 3 returns flags about a single moment. Quitting the union ends
                    // handling at once, while delete and like/comment are checked independently,
                    // so both can act on one result.
                    case 3:
                    {
                        if (data != null) {
                            boolean isQuitUnion = data.getBooleanExtra("result_quit_union", false); // 是否退出群
                            // Returning here means the delete, like and comment flags are not read
                            // when the user left the union.
                            if(isQuitUnion){
                                SpanUtils.quitGroupResult(this);
                                return;
                            }

                            boolean isDelete = data.getBooleanExtra("result_is_delete", false); // 是否删除
                            boolean isLiked = data.getBooleanExtra("result_is_liked", false);   // 是否赞
                            boolean isCommented = data.getBooleanExtra("result_is_commented", false); // 是否进行评论
                            String localId = data.getStringExtra("extrs_moment_id");
                            // The moment is removed by its local id, the same id used for the
                            // reload below.
                            if (isDelete) {
                                timeLineFragment.removeMoment(localId);
                            }
                            // Reloads the moment by local id on a ThreadManager worker and swaps
                            // it into the timeline only when it still exists and the activity is
                            // alive.
                            if (isLiked || isCommented) {
                                // 刷新对应动态
                                ThreadManager.submit(new ResultTask(localId) {
                                    @Override
                                    protected void onPostResult(Object result) {
                                        Moment moment = (Moment) result;
                                        if (!isFinishing() && moment != null) {
                                            timeLineFragment.updateMoment(moment);
                                        }
                                    }

                                    @Override
                                    protected Object doInBackground(Object params) {
                                        String localId = (String) params;
                                        return ((MomentPresenter)getPresenter()).getMomentByLocalId(localId);
                                    }
                                }
                                );
                            }
                        }
                    }
                    break;
                    // Request 55 only reacts to the user quitting the union. All other data in
                    // that result is ignored.
                    case 55:
                    {
                        if(data != null){
                            boolean isQuitUnion = data.getBooleanExtra("result_quit_union", false); // 是否退出群
                            if(isQuitUnion){
                                SpanUtils.quitGroupResult(this);
                            }

                        }
                    }
                    break;
                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Tapping the title scrolls the timeline to the top. The right title button opens the
        // compose screen with request code 1, whose result is handled in onActivityResult.
        if (view.getId() == R.id.title_bar_title) {
            timeLineFragment.scrollToTop();
        } else if (view.getId() == R.id.title_bar_right_btn) {
            MomentAddActivity.startWithActivityInfo(this, 1, unionId, activitiesId,activitiesTitle,activitiesBeginTime,false);

        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open comment bar and restores its transparent state. The activity
        // finishes only when the bar is already hidden.
        if (commentBarFragment.isShown()) {
            commentBarFragment.hide();
            commentBarFragment.setTransparent(true);
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The comment bar is hidden and made opaque whenever the activity leaves the foreground.
        updateCommentBar(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back key-down is examined, so auto-repeat events fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fBrowser = fragmentManager.findFragmentByTag(PhotoBrowserFragment.SIMPLE_NAME);
            if (fBrowser != null) {
                // With a null name and INCLUSIVE, the whole fragment back stack is popped, closing
                // the photo browser. Returning false skips super.onKeyDown for this press.
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
