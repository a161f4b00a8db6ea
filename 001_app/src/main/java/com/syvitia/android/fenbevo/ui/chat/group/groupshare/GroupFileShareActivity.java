/*
 * Shows a group's shared files in an expandable list and keeps download progress and state on
 * screen. The activity builds GroupSharePresenter with a FileListCallback. It passes its own
 * groupKeys and map instances to GroupFileShareAdapter, so the activity and the adapter read the
 * same collections. Pull-to-refresh calls the presenter's loadFiles with groupId and true, and
 * load-more calls it with false. The callback then notifies the adapter and updates the empty view
 * and the title-bar count. Download events arrive on the main thread and are matched to GroupFile
 * objects by file URL through the adapter's downloadingFiles and progressMap.
 */
package com.syvitia.android.fenbevo.ui.chat.group.groupshare;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.groupshare.GroupFileShareAdapter;
import com.syvitia.android.fenbevo.ui.BaseActivity;
import com.syvitia.android.fenbevo.ui.base.LifecycleListener;
import com.syvitia.android.fenbevo.ui.chat.group.groupshare.view.GroupShareView;
import com.syvitia.android.fenbevo.ui.chat.group.groupshare.presenter.GroupSharePresenter;
import com.syvitia.android.fenbevo.ui.widget.ListStyleHelper;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GroupFile;
import com.syvitia.im.core.eventbus.model.SnsFileDownload;
import com.syvitia.im.core.module.system.ConfigManager;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupFileShareActivity extends BaseActivity {

    /**
     * Shown whenever groupKeys is empty after a request or a page load, and hidden otherwise.
     */
    LinearLayout emptyView;

    PtrClassicFrameLayout refreshLayout;
    ExpandableListView listView;

    private ImageView addButton;
    private RelativeLayout rightUpLayout;
    private TextView rightCountView;

    String groupId;

    /**
     * The same list and map instances are given to the adapter constructor; the download event
     * handler also searches every list in map by file URL.
     */
    List<String> groupKeys = new ArrayList<>();
    private Map<String, List<GroupFile>> map = new HashMap<>();
    GroupFileShareAdapter adapter;

    public GroupFile selectedFile;
    /**
     * Time of the last pull that actually called loadFiles; the starting value of 0 lets the first
     * pull through.
     */
    private long lastRefreshTime = 0L;
    /**
     * Minimum gap of 10,000 ms between two pull-to-refresh loads.
     */
    private static final int DURATION_ONE_TIME = 10 * 1000;

    @Override
    protected final LifecycleListener createPresenter() {
        return new GroupSharePresenter(new GroupShareView.FileListCallback() {

            @Override
            public void onRequestFinished(int reqType, boolean empty) {
                // Only request type 0 notifies the adapter and may scroll; every type still
                // updates the count and the empty view.
                if (reqType == 0) {
                    if (empty && adapter.getGroupCount() > 0) {
                        listView.expandGroup(0);
                    }
                    adapter.notifyDataSetChanged();

                    // Scrolls to the top only when the first row is already visible, so a list the
                    // user has scrolled down is not moved.
                    int pos = listView.getFirstVisiblePosition();
                    if (pos == 0) {
                        listView.smoothScrollToPosition(0);
                    }
                }

                updateRightCount();

                if (groupKeys.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageLoaded(boolean hasMore, boolean empty) {
                // The pull header is closed first, whatever the page held.
                refreshLayout
                        .refreshComplete();
                adapter.notifyDataSetChanged();
                if (empty && adapter.getGroupCount() > 0) {
                    listView.expandGroup(0);
                }
                // Tells the load-more footer whether the adapter has no groups and whether more
                // pages exist, with the "no more" text.
                refreshLayout
                        .getLoadMoreContainer()
                        .a(adapter.getGroupCount() == 0, hasMore,
                                getString(R.string.custom_listview_txt_nomore));
                if (groupKeys.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }

            // Swaps each downloading entry's GroupFile for the object with the same URL in the
            // freshly loaded list, so later progress events change the objects the list now shows.
            // For example, if key u maps to an old object and files contains a new object with URL
            // u, u now maps to the new one; keys with no match keep their old object. The null
            // check covers a callback arriving before onCreate assigns adapter.
            @Override
            public void onFilesLoaded(boolean succ, List<GroupFile> files) {
                if (succ && adapter != null) {
                    ArrayMap<String, GroupFile> downloadingFiles = adapter.downloadingFiles;
                    if (!downloadingFiles.isEmpty()) {
                        // put only replaces the values of existing keys, so the key set being
                        // iterated does not change.
                        for (String fileUrl : downloadingFiles.keySet()) {
                            // update obj
                            for (GroupFile file : files) {
                                if (file.getFileUrl().equals(fileUrl)) {
                                    downloadingFiles.put(fileUrl, file);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onRestoreInstanceState runs after onCreate, so the intent's groupId is replaced only
        // when the saved value is non-empty.
        outState.putString("groupId", groupId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String tmpGroupId = savedInstanceState.getString("groupId");
        if (!TextUtils.isEmpty(tmpGroupId)) {
            groupId = tmpGroupId;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_file_share);

        groupId = getIntent().getStringExtra("groupId");

        addButton = (ImageView) findViewById(R.id.title_bar_right_add);
        rightUpLayout = (RelativeLayout) findViewById(R.id.title_bar_right_up);
        rightCountView = (TextView) findViewById(R.id.tv_right_count);
        listView = (ExpandableListView) findViewById(R.id.lv_files);
        emptyView = (LinearLayout) findViewById(R.id.emptyView);
        // Removes the default expand arrow from the group rows.
        listView.setGroupIndicator(null);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
        ListStyleHelper.applyHeaderStyle(refreshLayout);
        refreshLayout.setLoadingMinTime(0);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setupLoadMore(ListStyleHelper.createLoadMoreFooter(refreshLayout.getContext()));
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the library helper reports that listView can be pulled
                // down, that is, it is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // 时间间隔小于DURATION_ONE_TIME不重新取
                long interval = System.currentTimeMillis() - lastRefreshTime;
                // Example: a load at t=0 followed by a pull at t=6000 gives an interval of 6000 <
                // 10000, so the header just closes; a pull at t=12000 loads. Skipped pulls and
                // logged-out pulls leave lastRefreshTime unchanged, so they don't restart the
                // window.
                if (interval < DURATION_ONE_TIME) {
                    refreshLayout
                            .refreshComplete();
                    return;
                } else if (checkLoginState(true)) {
                    lastRefreshTime = System.currentTimeMillis();
                    ((GroupShareView) getPresenter()).loadFiles(groupId, true);
                } else {
                    refreshLayout
                            .refreshComplete();
                    return;
                }
            }
        });
        LoadMoreContainer loadMoreContainer = refreshLayout.getLoadMoreContainer();
        loadMoreContainer.cw(true);
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                // When the login check fails, load-more stops and the footer is given false for
                // hasMore.
                if (!checkLoginState(true)) {
                    refreshLayout
                            .refreshComplete();
                    container.a(adapter.getGroupCount() == 0, false,
                            getString(R.string.custom_listview_txt_nomore));
                } else {
                    ((GroupShareView) getPresenter()).loadFiles(groupId, false);
                }
            }
        });

        initTitleBar();
        findViewById(R.id.title_bar_right_add).setOnClickListener(clickListener);
        findViewById(R.id.title_bar_right_up).setOnClickListener(clickListener);

        // The local files are shown before the adapter exists; the adapter is then built over the
        // same groupKeys and map.
        List<GroupFile> files = ((GroupShareView) getPresenter()).getLocalFiles(groupId);
        ((GroupShareView) getPresenter()).showFiles(files, false);

        // A download may start only if the login check passes. Otherwise the file gets state 2,
        // the value updateDownloadState sets on failure, a network error toast is shown and false
        // is returned. Otherwise the presenter downloads the file and true is returned.
        adapter = new GroupFileShareAdapter(groupId, groupKeys, map, this, new GroupFileShareAdapter.DownloadStarter() {

            @Override
            public boolean canStart(GroupFile file) {
                if (!checkLoginState(true)) {
                    ToastUtil.showNetworkError();
                    file.setFileState(2);
                    adapter.notifyDataSetChanged();
                    return false;
                }
                ((GroupShareView) getPresenter()).downloadFile(file);
                return true;
            }
        });
        listView.setAdapter(adapter);

        if (adapter.getGroupCount() > 0) {
            listView.expandGroup(0);
        }

        setTitle(R.string.groupshare_txt_title);

        refreshLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                PtrFrameLayout layout = refreshLayout;
                layout.a(true, layout.cCe, false);
            }
        }, 100);

        // The intro dialog appears on first use only: the flag is set and committed at once, so it
        // won't show again even if the dialog is just dismissed.
        if (!ConfigManager.getInstance().getBoolean("key_used_group_file_share", false)) {
            DialogUtils.showDialogWithTitleRes(this, R.string.groupshare_txt_pop_introduce, R.string.groupshare_txt_title,
                    R.string.login_txt_account_locked_i_know, null).show();
            ConfigManager.getInstance().putBoolean2("key_used_group_file_share", true);
            ConfigManager.getInstance().commitEditor();
        }

        // Needed for onEventMainThread to receive SnsFileDownload events.
        setEventBusEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads the count each time the screen returns to the foreground.
        updateRightCount();
    }

    /**
     * When the presenter reports zero files for groupId, the up button and the count are both
     * hidden; otherwise both are shown, with the number as text.
     */
    final void updateRightCount() {
        int fileCount = ((GroupShareView) getPresenter()).getFileCount(groupId);
        if (fileCount == 0) {
            rightUpLayout.setVisibility(View.GONE);
            rightCountView.setVisibility(View.GONE);
        } else {
            rightUpLayout.setVisibility(View.VISIBLE);
            rightCountView.setVisibility(View.VISIBLE);
            rightCountView.setText(String.valueOf(fileCount));
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.getId();
        }
    };

    /**
     * Time of the last progress repaint, used to throttle updateProgress.
     */
    long lastProgressTime = 0L;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SnsFileDownload event) {
        // Action 0 carries progress and action 1 carries completion; momentId is compared with
        // file URLs here.
        switch (event.action) {
        case 0:
            String fileUrl = event.momentId;
            GroupFile file = adapter.downloadingFiles.get(fileUrl);
            if (file != null) {
                updateProgress(event.current, event.count, file);
            } else {
                // search in all files
                boolean findInAllFiles = false;
                for (String tmpGroupId : map.keySet()) {
                    List<GroupFile> files = map.get(tmpGroupId);
                    for (GroupFile ff : files) {
                        if (ff.getFileUrl().equals(fileUrl)) {
                            adapter.downloadingFiles.put(fileUrl, ff);
                            updateProgress(event.current, event.count, ff);
                            findInAllFiles = true;
                            break;
                        }
                    }
                    if (findInAllFiles) {
                        break;
                    }
                }
            }
            break;
        case 1:
            String fileUrl2 = event.momentId;
            GroupFile file2 = adapter.downloadingFiles.get(fileUrl2);
            if (file2 != null) {
                updateDownloadState(event.isDownSuccess, file2);
            } else {
                // search in all files
                boolean findInAllFiles = false;
                for (String tmpGroupId : map.keySet()) {
                    List<GroupFile> files = map.get(tmpGroupId);
                    for (GroupFile ff : files) {
                        if (ff.getFileUrl().equals(fileUrl2)) {
                            updateDownloadState(event.isDownSuccess, ff);
                            findInAllFiles = true;
                            break;
                        }
                    }
                    if (findInAllFiles) {
                        break;
                    }
                }
            }
            break;
        }
    }

    /**
     * Percent is computed in float: cur 512 of tl 2048 gives 0.25 * 100 = 25. With tl 0 the float
     * division gives Infinity, which casts to Integer.MAX_VALUE, or NaN when cur is also 0, which
     * casts to 0.
     */
    private void updateProgress(int cur, int tl, GroupFile file) {
        adapter.progressMap.put(file.getFileUrl(), (int) ((float) cur / tl * 100));
        long currentTimeMillis = System.currentTimeMillis();
        // Progress is stored on every event, but state 3 is set and the list repainted only after
        // at least 2000 ms. Because lastProgressTime starts at 0 the first event always repaints;
        // with later events at t, t+500 and t+2100, the first and third repaint.
        if (currentTimeMillis - lastProgressTime >= 2000) {
            lastProgressTime = System.currentTimeMillis();

            // refresh ui
            file.setFileState(3);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Success gives state 1 and failure state 2. Removing the URL means a later event for it goes
     * through the fallback search again; its progressMap entry is left in place.
     */
    private void updateDownloadState(boolean isDownSuccess, GroupFile file) {
        if (isDownSuccess) {
            file.setFileState(1);
        } else {
            file.setFileState(2);
        }

        adapter.downloadingFiles.remove(file.getFileUrl());

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
