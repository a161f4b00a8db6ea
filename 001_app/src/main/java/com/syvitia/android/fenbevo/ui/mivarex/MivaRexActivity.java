/*
 * Runs the sticker shop screen as two pager pages: page 0 is a MivaRexFragment with the full
 * sticker list and page 1 is a MyStickersFragment with the user's own stickers. Each page is taken
 * from the fragment manager under its switcher tag when present, otherwise created, and
 * StickerPagerAdapter hands these same instances to the ViewPager. The activity wires the
 * fragments together: sticker start and finish events reload page 1, and changes on page 1 mark
 * page 0 stale. DownloadRequest events arrive on the main thread and update page 0's adapter rows
 * in place. A title-bar toggle switches an edit mode that hides the tabs and puts page 1 into
 * editing.
 */
package com.syvitia.android.fenbevo.ui.mivarex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import bolts.Task;

import com.syvitia.android.fenbevo.adapter.MivaRexAdapter;
import com.syvitia.android.fenbevo.ui.mivarex.download.StickerDownloader;
import com.syvitia.android.fenbevo.ui.mivarex.presenter.impl.AllStickersPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.IndexViewPager;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;
import com.syvitia.app.framework.lm.ui.widget.TitleBarView;
import com.syvitia.app.framework.service.download.utils.DownloadRequest;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.StickerInfo;
import com.syvitia.im.core.module.sticker.model.StickerDetailInfo;
import com.syvitia.util2.ScreenUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.concurrent.Callable;

/**
 * 表情商店
 */
public class MivaRexActivity extends BaseActivity {

    /**
     * Serves as the intent extra key, the saved-state key for needRefresh and the argument key
     * MivaRexFragment reads into its forceRefresh flag.
     */
    static final String KEY_EXTRA_STICKER_REFRESH = "extra_sticker_refresh";

    FragmentManager fragmentManager;

    /**
     * Taken from the intent on first creation and from saved state after recreation, so a
     * recreated screen keeps the caller's choice.
     */
    private boolean needRefresh;

    /**
     * Its length sets the pager's page count, so it must match the two fragments getItem can
     * return.
     */
    private String[] titles;
    /**
     * Flipped only by onClick; the back button reads it to choose between leaving edit mode and
     * finishing the screen.
     */
    private boolean editMode;
    private RelativeLayout tabContainer;
    private IndexViewPager viewPager;
    /**
     * Assigned in onCreate before the adapter is set; getItem returns these instances when the
     * fragment manager holds no fragment under the tag.
     */
    public MivaRexFragment stickerFragment;
    public MyStickersFragment myStickersFragment;

    PagerSlidingTabStrip tabStrip;
    private StickerPagerAdapter pagerAdapter;

    @Override
    protected final ActivityPresenter createPresenter() {
        // Built with no callback; the list results shown on screen come from the presenter
        // MivaRexFragment creates for itself.
        return new AllStickersPresenter(null);
    }

    /**
     * needRefresh becomes page 0's force-refresh flag; a null context makes the call return
     * without starting anything.
     */
    public static void start(Context context, boolean needRefresh) {
        if (null == context) {
            return;
        }

        Intent intent = new Intent(context, MivaRexActivity.class);
        intent.putExtra(KEY_EXTRA_STICKER_REFRESH, needRefresh);

        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the flag lets onCreate restore it after recreation instead of reading the intent
        // again.
        outState.putBoolean(KEY_EXTRA_STICKER_REFRESH, needRefresh);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_shop);
        setTitle(R.string.more_btn_mivarex);
        fragmentManager = getSupportFragmentManager();

        // Bundle.getBoolean defaults to false when the saved entry is absent.
        if (savedInstanceState == null) {
            needRefresh = getIntent().getBooleanExtra(KEY_EXTRA_STICKER_REFRESH, false);
        } else {
            needRefresh = savedInstanceState.getBoolean(KEY_EXTRA_STICKER_REFRESH);
        }

        // After recreation the fragment manager already holds the pager's fragments under their
        // switcher tags, so they are looked up first and a new instance is made only when none is
        // found.
        String tag = getSwitcherTag(R.id.pager, 0);
        stickerFragment = (MivaRexFragment) fragmentManager.findFragmentByTag(tag);
        if (stickerFragment == null) {
            stickerFragment = new MivaRexFragment();
        }
        // Set on every creation, whether the fragment was found or new, so a restored fragment
        // also gets a listener; both calls reload page 1.
        stickerFragment.listener = new MivaRexFragment.MivaRexListener() {

            @Override
            public void onStickerStarted() {
                if (myStickersFragment != null) {
                    myStickersFragment.reload();
                }
            }

            @Override
            public void onStickerFinished() {
                if (myStickersFragment != null) {
                    myStickersFragment.reload();
                }
            }
        };
        // The fragment passes this pager to its banner carousel as the controlled pager.
        stickerFragment.viewPager = (IndexViewPager) findViewById(R.id.pager);
        // Arguments are replaced on every creation so page 0 sees the current needRefresh value
        // when it builds its view.
        Bundle args = new Bundle();
        args.putBoolean(KEY_EXTRA_STICKER_REFRESH, needRefresh);
        stickerFragment.setArguments(args);

        // Index 0 is the all-stickers tab and index 1 the user's tab, matching the tag indexes
        // used above and in getItem.
        titles = new String[]{getString(R.string.me_stickers_btn_all), getString(R.string.sticker_shop_my)};

        tag = getSwitcherTag(R.id.pager, 1);
        myStickersFragment = (MyStickersFragment) fragmentManager.findFragmentByTag(tag);
        if (myStickersFragment == null) {
            myStickersFragment = new MyStickersFragment();
        }
        // A change on page 1 only marks page 0 stale; the reload happens when refreshOnReturn runs
        // on resume, on page selection or after an activity result.
        myStickersFragment.listener = new MyStickersFragment.OnStickersChangedListener() {
            @Override
            public void onStickersChanged() {
                if (null != stickerFragment) {
                    stickerFragment.needsRefresh = true;
                }
            }
        };

        tabStrip = new PagerSlidingTabStrip(this);
        tabStrip.setIndicatorHeight(ScreenUtil.dpToPxInt(1));
        tabStrip.setIndicatorColor(getResources().getColor(R.color.general_color_3));
        tabStrip.setShouldExpand(true);
        tabStrip.setTextSize(getResources().getDimensionPixelOffset(R.dimen.title_text_size));
        tabStrip.setAllCaps(false);
        tabStrip.setNeedDrawDivider(true);
        tabStrip.setDividerPadding(ScreenUtil.dpToPxInt(8));
        // Full screen width and -1, the match-parent height, centred in the tab container.
        RelativeLayout.LayoutParams tabLayoutParams = new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(), -1);
        tabLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        tabContainer = (RelativeLayout) findViewById(R.id.rl_tab);
        tabContainer.addView(tabStrip, tabLayoutParams);

        viewPager = (IndexViewPager) findViewById(R.id.pager);

        final TitleBarView titleBar = getTitleBar();
        titleBar.setTitleRightImage(R.drawable.skin_ic_titlebar_sorting);
        // In edit mode, back cancels editing: onClick restores the title bar and turns edit mode
        // off, paging is unlocked, and page 1 goes back to its backupStickers list with the
        // imported list hidden. Outside edit mode it closes the screen.
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editMode) {
                    MivaRexActivity.this.onClick();
                    viewPager.setCanScroll(true);
                    MyStickersFragment fragment = myStickersFragment;
                    fragment.isEditMode = false;
                    fragment.showStickers(fragment.backupStickers);
                    fragment.importedListView.setVisibility(View.GONE);
                    fragment.stickerListView.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            }
        });

        pagerAdapter = new StickerPagerAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageMargin(ScreenUtil.dpToPxInt(4));
        tabStrip.setViewPager(viewPager);
        // Routing page changes through the tab strip keeps the title-bar buttons and the page
        // reloads in step with the selected tab.
        tabStrip.setOnPageChangeListener(onPageChangeListener);
        // Both right-side buttons start hidden because page 0 shows first; onPageSelected reveals
        // the image button on page 1.
        titleBar.setTitleRightTextVisibility(View.GONE);
        titleBar.setTitleRightImageVisibility(View.GONE);
        // The text button is the complete action, shown only in edit mode; it unlocks paging and
        // onClick turns edit mode off.
        titleBar.setTitleRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCanScroll(true);
                MivaRexActivity.this.onClick();
            }
        });
        // The image button enters edit mode and locks paging, so the user stays on page 1 while
        // editing.
        titleBar.setTitleRightImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCanScroll(false);
                MivaRexActivity.this.onClick();
            }
        });

        // On each creation, every sticker in state 3 from getStickersByState(3) is handed to
        // StickerDownloader again.
        Task.callInBackground(new Callable() {
            @Override
            public Object call() throws Exception {
                getPresenter();
                for (StickerInfo stickerInfo : CoreModuleHolder.getInstance().getStickerModule().getStickersByState(3)) {
                    // The state is checked again for each item, so only entries still in state 3
                    // at iteration time are passed to the downloader.
                    if (stickerInfo.getState() == 3) {
                        StickerDownloader.startDownload(MivaRexActivity.this, stickerInfo);
                    }
                }

                return null;
            }
        });
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    // Tag under which the pager adapter keeps the fragment at the given index
    public static String getSwitcherTag(int viewId, int index) {
        // For viewId 7 and index 1 this gives android:switcher:7:1.
        return "android:switcher:" + viewId + ":" + index;
    }

    /**
     * Refreshes whichever page is showing: page 1 always reloads its list, while page 0 reloads
     * only if refreshOnReturn finds it initialized and flagged.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (null != viewPager) {
            if (viewPager.getCurrentItem() == 1) {
                myStickersFragment.loadStickersAsync();
            } else {
                stickerFragment.refreshOnReturn();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests that StickerDownloader does not recognise as sticker tasks are dropped, and the
     * rest are dispatched on request.type. Branches that touch page 0 look up the sticker by
     * request.url in its adapter and do nothing when indexOfUrl returns -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final DownloadRequest request) {
        if (!StickerDownloader.isStickerTask(request)) {
            return;
        }
        switch (request.type) {
            // Type 0 sets progress on a row only while page 0 is showing and only if the row is on
            // screen. The adapter index becomes a child index by subtracting the first visible row
            // less the header count; with one header, first visible 3 and position 5,
            // firstPosition is 2 and child 3 is updated.
            case 0:
                if (viewPager != null && viewPager.getCurrentItem() != 1) {
                    MivaRexFragment fragment = stickerFragment;
                    String url = request.url;
                    if (!TextUtils.isEmpty(url) && fragment.stickerAdapter != null && fragment.listView != null) {
                        int position = fragment.stickerAdapter.indexOfUrl(url);
                        if (position != -1) {
                            int firstPosition = fragment.listView.getFirstVisiblePosition() - fragment.listView.getHeaderViewsCount();
                            View child = fragment.listView.getChildAt(position - firstPosition);
                            if (child != null) {
                                // The row tag is cast to the adapter's view holder; a failure is
                                // only printed, so event delivery goes on.
                                try {
                                    MivaRexAdapter.StickerViewHolder holder = (MivaRexAdapter.StickerViewHolder) child.getTag();
                                    if (holder != null) {
                                        holder.setProgress((int) request.fileSize);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                break;
            // Type 1 marks the sticker as state 5 whichever page is showing, then calls
            // onStickerFinished, which reloads page 1.
            case 1:
                if (viewPager != null) {
                    MivaRexFragment fragment = stickerFragment;
                    String url = request.url;
                    if (!TextUtils.isEmpty(url) && fragment.stickerAdapter != null) {
                        int position = fragment.stickerAdapter.indexOfUrl(url);
                        if (position != -1) {
                            fragment.stickerAdapter.getSticker(position).setState(5);
                            fragment.stickerAdapter.notifyDataSetChanged();
                            if (fragment.listener != null) {
                                fragment.listener.onStickerFinished();
                            }
                        }
                    }
                }
                break;
            // Type 4 only reloads the list while page 1 is showing. On page 0 the entry is
            // replaced at the same index by a copy from getStickerByUrl set to state 2.
            // onStickerStarted then reloads page 1, and it fires even when the url is empty.
            case 4:
                if (viewPager != null) {
                    if (viewPager.getCurrentItem() == 1) {
                        myStickersFragment.reload();
                        break;
                    }
                    MivaRexFragment fragment = stickerFragment;
                    String url = request.url;
                    if (!TextUtils.isEmpty(url)) {
                        int position = fragment.stickerAdapter.indexOfUrl(url);
                        if (position == -1) {
                            break;
                        }
                        StickerDetailInfo sticker = CoreModuleHolder.getInstance().getStickerModule().getStickerByUrl(url);
                        sticker.setState(2);
                        fragment.stickerAdapter.removeStickerAt(position);
                        fragment.stickerAdapter.insertSticker(position, sticker);
                        fragment.stickerAdapter.notifyDataSetChanged();
                    }
                    if (fragment.listener != null) {
                        fragment.listener.onStickerStarted();
                    }
                }
                break;
            // Type 9 puts the sticker back to state 2 on page 0 only, and no listener is called.
            case 9:
                if (viewPager != null && viewPager.getCurrentItem() != 1) {
                    MivaRexFragment fragment = stickerFragment;
                    String url = request.url;
                    if (!TextUtils.isEmpty(url)) {
                        int position = fragment.stickerAdapter.indexOfUrl(url);
                        if (position != -1) {
                            fragment.stickerAdapter.getSticker(position).setState(2);
                            fragment.stickerAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Toggles edit mode. Entering shows page 1's title, the cancel back text and the complete
     * button, and hides the tabs and the image button. Leaving restores the shop title, the tabs
     * and the image button. Page 1 gets the new mode either way, and the callers lock or unlock
     * paging themselves.
     */
    private void onClick() {
        TitleBarView titleBar = getTitleBar();
        if (!this.editMode) {
            this.editMode = true;
            setTitle(R.string.sticker_shop_my);
            titleBar.setTitleBackText(R.string.btn_cancel);
            titleBar.setTitleRightTextRes(R.string.btn_complete);
            titleBar.setTitleRightTextVisibility(View.VISIBLE);
            titleBar.setTitleRightImageVisibility(View.GONE);

            tabContainer.setVisibility(View.GONE);

            if (myStickersFragment != null) {
                myStickersFragment.setEditMode(this.editMode);
            }
        } else {
            this.editMode = false;
            setTitle(R.string.more_btn_mivarex);
            tabContainer.setVisibility(View.VISIBLE);
            titleBar.setTitleBackText(null);
            titleBar.setTitleRightTextVisibility(View.GONE);
            titleBar.setTitleRightImageVisibility(View.VISIBLE);
            tabStrip.setVisibility(View.VISIBLE);

            if (myStickersFragment != null) {
                myStickersFragment.setEditMode(this.editMode);
            }
        }
    }

    /**
     * getItem prefers a fragment already registered under the switcher tag and otherwise returns
     * the instance prepared in onCreate, so the adapter never constructs fragments itself.
     */
    public final class StickerPagerAdapter extends FragmentPagerAdapter {

        private FragmentManager fragmentManager;

        public StickerPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        /**
         * Reads titles directly, so a position outside 0 to 1 throws
         * ArrayIndexOutOfBoundsException.
         */
        @Override
        public final CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public final int getCount() {
            return titles.length;
        }

        @Override
        public final Fragment getItem(int index) {
            String tag = getSwitcherTag(R.id.pager, index);
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment == null) {
                if (index == 0) {
                    fragment = stickerFragment;
                } else {
                    fragment = myStickersFragment;
                }
            }
            return fragment;
        }
    }

    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public final void onPageScrollStateChanged(int state) {
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // Page 0 hides both title-bar buttons and runs its conditional refresh; page 1 shows the
        // image button and reloads its list.
        @Override
        public final void onPageSelected(int position) {
            TitleBarView titleBar = getTitleBar();
            if (position == 0) {
                titleBar.setTitleRightTextVisibility(View.GONE);
                titleBar.setTitleRightImageVisibility(View.GONE);
                stickerFragment.refreshOnReturn();
            } else {
                titleBar.setTitleRightTextVisibility(View.GONE);
                titleBar.setTitleRightImageVisibility(View.VISIBLE);
                myStickersFragment.loadStickersAsync();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 205 or 210 are handled, and only while page 0
        // is showing; setting needsRefresh first makes refreshOnReturn reload at once.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 205 || requestCode == 210) {
                if (viewPager.getCurrentItem() == 0) {
                    stickerFragment.needsRefresh = true;
                    stickerFragment.refreshOnReturn();
                }
            }
        }
    }
}
