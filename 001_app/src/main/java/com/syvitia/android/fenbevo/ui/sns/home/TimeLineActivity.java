/*
 * Shows a single-page list of moments inside a view pager: a union's moments when the launching
 * intent carries a non-empty extra_unionId, otherwise a general list. onCreate reads the intent,
 * looks up the union, then calls initViews, initFragments and initPager in that order, because the
 * title reads unionInfo and the adapter reads tabTitles and currentFragment. Results from the
 * post, detail and notice-edit screens arrive in onActivityResult. They are passed to the current
 * fragment or to background loaders. currentTab is written to the saved state and read back on
 * recreation.
 */
package com.syvitia.android.fenbevo.ui.sns.home;

import com.syvitia.android.fenbevo.utils.SpanUtils;
import app.chat.room.MomentUtils;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.fenbevo.ui.union.UnionNoticeEditActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.IndexViewPager;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.widget.ResizeRelativeLayout;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;

import com.syvitia.android.fenbevo.ui.moment.MomentSendActivity;
import app.sns.home.TimeLineHotLoader;
import app.sns.home.TimeLineNewLoader;
import app.sns.home.TimeLinePageChangeListener;
import inputedit.popmenu.PopMenu2;
import app.ui.popmenu.PopMenuSvgAdapter;
import com.syvitia.app.framework.util.ToastUtil;
import lib.client.common.base.core.list.host.HomeHostListener;
import app.util.Logger;
import app.resources.strings.CoreProvider;
import bolts.Task;
import com.syvitia.im.core.util.ValueUtils;
import app.skin.core.SkinLayoutInflaterDelegate;

/**
 * sns 首页界面activity
 */
public class TimeLineActivity extends BaseSkinActivity implements View.OnClickListener, HomeHostListener{

    /**
     * Pager index restored in onCreate and saved in onSaveInstanceState; a successful post resets
     * it to 0.
     */
    public int currentTab = 0;

    public FragmentManager fragmentManager;
    public IndexViewPager viewPager;
    public TimeLinePagerAdapter pagerAdapter;
    /**
     * Static, so it is shared by every instance; it keeps the last gap larger than 100 px measured
     * by the layout listener in initPager and is never cleared here.
     */
    public static int keyboardHeight;
    /**
     * A non-empty value switches the screen into union mode: union title, "more" menu,
     * SnsUnionFragment and the union-only result branches.
     */
    public String mUnionId;
    public UnionInfo unionInfo;
    public String[] tabTitles;
    /**
     * The fragment for page 0; whenever mUnionId is non-empty the code casts it to
     * SnsUnionFragment, relying on initFragments to create that type in union mode.
     */
    public SnsBaseFragment currentFragment;
    public ResizeRelativeLayout rootLayout;
    public boolean isEnabled = true;
    /**
     * Non-null while the pop menu is open; showMoreMenu checks it so a second tap does not stack
     * another menu.
     */
    public Dialog moreDialog;
    public AccountInfo accountInfo;
    public String gameTagUsername;

    @Override
    public int getCurrentTab() {
        return 0;
    }

    @Override
    public int selectTab(int tag) {
        return 0;
    }

    @Override
    public void onRefreshed() {
    }

    /**
     * Builds the same tag FragmentPagerAdapter gives its pages, so fragments the framework
     * restored can be found again; for example, view id 5 and position 0 give
     * "android:switcher:5:0".
     */
    public final String getFragmentTag(int viewId, int position) {
        return "android:switcher:" + viewId + ":" + position;
    }

    /**
     * Needs setContentView and the union lookup done first, since the union branch reads unionInfo
     * for the title.
     */
    public final void initViews() {
        rootLayout = (ResizeRelativeLayout) findViewById(R.id.container);
        viewPager = (IndexViewPager) findViewById(R.id.timeline_pager);

        setBackClickListener(this);
        if (!TextUtils.isEmpty(mUnionId)) {
            setTitleClickListener(this);
            setTitle(unionInfo.getPcChatRoomName());
            setupTitleBarMore();
        }
    }

    /**
     * Must run after initFragments, because the adapter's getCount reads tabTitles and getItem can
     * return currentFragment.
     */
    public final void initPager() {
        pagerAdapter = new TimeLinePagerAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new TimeLinePageChangeListener(this));
        // 记录软键盘弹出时的高度
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            try {
                Rect rect = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(rect);
                int screenHeight = rootLayout.getRootView().getHeight();
                int diff = screenHeight - (rect.bottom - rect.top);
                if (diff > 100) {
                    keyboardHeight = diff;
                }
            } catch (Exception e) {
                Logger.e("TimeLineActivity setViewListener" + android.util.Log.getStackTraceString(e));
            }
        });
    }

    /**
     * Only one tab exists; reusing the fragment found under the pager tag after recreation avoids
     * creating a second copy, and the reused fragment keeps its earlier arguments.
     */
    public final void initFragments() {
        tabTitles = new String[]{getString(R.string.group_moments_txt_momentsheet)};
        Fragment restored = fragmentManager.findFragmentByTag(getFragmentTag(viewPager.getId(), 0));
        if (restored instanceof SnsBaseFragment) {
            currentFragment = (SnsBaseFragment) restored;
            return;
        }
        // The default fragment gets an empty bundle; in union mode it is replaced, and the bundle
        // carries the union id, its user name and tab flag 1.
        currentFragment = new SnsGameTagFragment();
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(mUnionId)) { // 圈子动态
            currentFragment = new SnsUnionFragment();
            bundle.putInt("extra_flag_tab", 1);
            bundle.putString("extra_unionId", mUnionId);
            bundle.putString("extra_union_username", unionInfo.getUserName());
        }
        currentFragment.setArguments(bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK is dropped, including a quit-union flag.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 预览动态大图
        Fragment previewFragment = getSupportFragmentManager().findFragmentByTag(PhotoBrowserFragment.class.getSimpleName());
        if (previewFragment != null) {
            previewFragment.onActivityResult(requestCode, resultCode, data);
            return;
        }
        boolean isDelete;
        boolean isLiked;
        switch (requestCode) {
            // A post result may instead report leaving the union; otherwise a non-empty client id
            // triggers the refresh in onMomentAdded, and the pager returns to page 0.
            case 101: // 发布动态
                if (data != null) {
                    if (data.getBooleanExtra("result_quit_union", false)) { // 退出圈子
                        SpanUtils.quitGroupResult(this);
                        return;
                    }
                    String clientId = (String) data.getSerializableExtra("extra_clientid_add");
                    if (!TextUtils.isEmpty(clientId)) { // 添加动态
                        onMomentAdded(clientId);
                    }
                    if (currentTab != 0) {
                        currentTab = 0;
                        viewPager.setCurrentItem(0);
                    }
                }
                break;
            // A detail result can report a delete, a like and a comment at once;
            // handleMomentResult acts on each flag on its own.
            case 103: // 动态删除、点赞或评论
                if (data != null) {
                    if (data.getBooleanExtra("result_quit_union", false)) { // 退出圈子
                        SpanUtils.quitGroupResult(this);
                        return;
                    }
                    isDelete = data.getBooleanExtra("result_is_delete", false);
                    isLiked = data.getBooleanExtra("result_is_liked", false);
                    boolean isCommented = data.getBooleanExtra("result_is_commented", false);
                    String momentId = data.getStringExtra("extrs_moment_id");
                    handleMomentResult(isDelete, isLiked, isCommented, momentId);
                    // In union mode the single item is refreshed as well, on top of the handling
                    // in handleMomentResult.
                    if (!TextUtils.isEmpty(mUnionId)) { // 从圈子动态列表精更新该条动态
                        ((SnsUnionFragment)currentFragment).refreshMomentById(momentId);
                    }
                }
                break;
            // 104 is the request code showMoreMenu passes to the notice editor; the fragment
            // reloads the union info afterwards.
            case 104: // 编辑圈子公告
                if (!TextUtils.isEmpty(mUnionId)) {
                    ((SnsUnionFragment)currentFragment).requestUnionInfo(mUnionId);
                }
                break;
            // Refreshes the union notice in union mode; data is not read here.
            case 99:
                if (!TextUtils.isEmpty(mUnionId)) {
                    ((SnsUnionFragment)currentFragment).refreshUnionNotice();
                }
                break;
            // Acts only when the returned data carries the quit flag.
            case 55://退出圈子
                if (data != null && data.getBooleanExtra("result_quit_union", false)) { // 退出圈子
                    SpanUtils.quitGroupResult(this);
                }
                break;
        }
    }

    /**
     * Both branches can run for one result: the item is removed by id, and a like or comment still
     * starts the background loader.
     */
    public final void handleMomentResult(boolean isDelete, boolean isLiked, boolean isCommented, String momentId) {
        if (isDelete) { //删除动态
            currentFragment.removeMomentByClientId(momentId);
        }
        if (isLiked || isCommented) { // 点赞或者评论动态
            postNoticeEvent(momentId);
        }
    }

    /**
     * 点赞或者评论动态
     */
    public final void postNoticeEvent(String momentId) {
        // Task.callInBackground runs the loader off the main thread; its result is not awaited
        // here.
        TimeLineNewLoader task = new TimeLineNewLoader(TimeLineActivity.this, momentId);
        Task.callInBackground(task);
    }

    /**
     * 成功发表一条动态
     */
    public final void onMomentAdded(String clientId) {
        // In union mode the fragment reloads its whole list first; the background loader then runs
        // in every mode.
        if (!TextUtils.isEmpty(mUnionId)) {
            ((SnsUnionFragment)currentFragment).requestData();
        }
        TimeLineHotLoader task = new TimeLineHotLoader(this, clientId);
        Task.callInBackground(task);
    }

    /**
     * Finishes directly; the case where the photo browser is open is handled earlier in onKeyDown.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Clicks are routed by title bar ids; a tap on the title scrolls the list to the top, and
        // the right image button is only wired by setupTitleBarMore in union mode.
        if (view.getId() == TitleBarView.rlTitleBarBackId) {
            finish();
        } else if (view.getId() == TitleBarView.titleBarTitleId) {
            currentFragment.scrollToTop();
        } else if (view.getId() == TitleBarView.titleBarRightImageId) {
            showMoreMenu();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_line);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Intent intent = getIntent();
        mUnionId = intent.getStringExtra("extra_unionId");
        gameTagUsername = intent.getStringExtra("extra_gametag_username_txt");
        // A saved tab takes precedence over the intent extra, so recreation keeps the page the
        // user was on.
        if (savedInstanceState == null) {
            currentTab = intent.getIntExtra("extra_tag", 0);
        } else {
            currentTab = savedInstanceState.getInt("extra_tag");
        }
        if (!TextUtils.isEmpty(mUnionId)) {
            unionInfo = MomentUtils.findUnion(mUnionId);
            // A union id with no matching union shows a toast and finishes; the return skips all
            // view and pager setup.
            if (unionInfo == null) {
                ToastUtil.show(R.string.moments_notgroupmember_txt_msg);
                finish();
                return;
            }
        }
        accountInfo = CoreProvider.getInstance().getAccountModule().getCurrentAccount();
        fragmentManager = getSupportFragmentManager();
        initViews();
        initFragments();
        initPager();
        // Called after the adapter is attached so the restored tab index can be applied.
        viewPager.setCurrentItem(currentTab);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is checked, so held-key repeats go to super; with the photo browser
        // open, the press closes it and super.onKeyDown is skipped for that press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Fragment previewFragment = getSupportFragmentManager().findFragmentByTag(PhotoBrowserFragment.SIMPLE_NAME);
            if (previewFragment != null && previewFragment instanceof PhotoBrowserFragment) {
                ((PhotoBrowserFragment) previewFragment).finishBrowsing();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // onCreate reads back only extra_tag from here; the union id is taken from the intent
        // again.
        super.onSaveInstanceState(outState);
        outState.putString("extra_unionId", mUnionId);
        outState.putInt("extra_tag", currentTab);
    }

    /**
     * 展示"更多"菜单
     */
    public final void showMoreMenu() {
        if (moreDialog != null && moreDialog.isShowing()) {
            return;
        }
        // Parses mUnionId as a number; this is reached through the right title button, which is
        // only wired when mUnionId is non-empty.
        boolean hasManagerPemission = CoreProvider.getInstance().getUnionModule().isMemberAdmin(Long.parseLong(mUnionId), accountInfo.getUserName());

        String[] itemStrings = new String[]{getString(R.string.group_moments_txt_postmoment)};
        int[] resIds = new int[]{R.drawable.svg_moment_send};
        int[] colors = new int[]{R.color.c12};
        // The three arrays are parallel, one entry per item: admins get "edit notice" followed by
        // "post", and other members get "post" only.
        if (hasManagerPemission) {
            itemStrings = new String[]{getString(R.string.group_profile_btn_editnotice), getString(R.string.group_moments_txt_postmoment)};
            resIds = new int[]{R.drawable.svg_btn_union_edit_notice_nor, R.drawable.svg_moment_send};
            colors = new int[]{R.color.c15, R.color.c12};
        }
        PopMenuSvgAdapter popupMenuItems = new PopMenuSvgAdapter(this, itemStrings, resIds, colors, false);
        moreDialog = PopMenu2.showWithFade(getTitleBar().getTitleRightImageBtn()
                , popupMenuItems, true, (parent, view, position, id) -> {
            // The clicked item's id is compared with fixed values; after any item the menu is
            // dismissed and the field cleared, so the next tap opens a fresh one.
            if (id == 2131232042L) { // 圈子编辑公告
                UnionNoticeEditActivity.start(TimeLineActivity.this
                        , ValueUtils.parseUnionId(mUnionId), 104);
            } else if (id == 2131232130L) { // 发表动态
                // Request code 101 brings the post result back to the first case in
                // onActivityResult.
                MomentSendActivity.startSubMoment(this, 101, mUnionId, true, false);
            }
            moreDialog.dismiss();
            moreDialog = null;
        });
    }

    @Override
    public SkinLayoutInflaterDelegate createTitleBarModel() {
        return super.createTitleBarModel();
    }

    public final void setupTitleBarMore() {
        setTitleRightImageSVG(R.drawable.svg_titlebar_more);
        setTitleRightImageBtnClickListener(this);
    }

    /**
     * Serves the single page; getCount follows tabTitles, which initFragments fills with one
     * title.
     */
    private class TimeLinePagerAdapter extends FragmentPagerAdapter {

        public FragmentManager fragmentManager;

        public TimeLinePagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int potion) {
            // A fragment already registered under the pager tag wins, so after recreation the
            // framework's copy is reused, not currentFragment.
            Fragment fragment = fragmentManager.findFragmentByTag(getFragmentTag(viewPager.getId(), potion));
            if (fragment != null) {
                return fragment;
            }
            if (potion == 0) {
                return currentFragment;
            }

            // Only position 0 is ever requested while tabTitles holds one entry.
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

    }

    /**
     * A null context is ignored; an Activity starts the screen for a result, and any other context
     * must add FLAG_ACTIVITY_NEW_TASK to start an activity outside an activity task.
     */
    public static void start(Context context, int requestCode, String unionId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TimeLineActivity.class);
        intent.putExtra("extra_unionId", unionId);

        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** The moment list page the screen shows. */
    public static SnsBaseFragment getMomentFragment(TimeLineActivity activity) {
        return activity.currentFragment;
    }

    /** The pager moved to page index; it is the tab kept across recreation. */
    public static void selectPage(TimeLineActivity activity, int index) {
        // The stored index is what onSaveInstanceState writes under extra_tag and onCreate
        // restores.
        activity.currentTab = index;
    }
}
