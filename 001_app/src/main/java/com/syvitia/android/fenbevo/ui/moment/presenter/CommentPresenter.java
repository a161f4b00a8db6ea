/*
 * Keeps the list of the current user's own moment comments. It reads them page by page from the
 * local greenDAO table on a worker thread, filters them by type and union, fills each row through
 * the moment data manager and hands the shared list to a MomentCommentListener. onCommentsEnabled
 * sets started and runs the first load, and the page callback registered in onActivityReady then
 * decides whether to refresh, prepend or page further. Each loadData call cancels the previous run
 * through a CancellationTokenSource, and the worker code changes the comments list under a lock on
 * the presenter. An empty result may start a server sync, limited by retryCount while scrolling.
 */
package com.syvitia.android.fenbevo.ui.moment.presenter;

import android.text.TextUtils;

import bolts.Task;
import bolts.CancellationTokenSource;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.moment.MomentCallbackAdapter;
import com.syvitia.im.core.dao.MomentCommentMineDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.sns.MomentDataManager;
import com.syvitia.im.core.module.sns.SnsModule;
import com.syvitia.im.core.module.system.syncData.SnsSyncManager;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.im.core.util.LanguageUtil;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.im.core.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 我的评论数据管理
 */
public final class CommentPresenter extends PresenterDelegate implements MomentCommentView {

    /**
     * Receives every result; each use is null-checked, so with a null listener the presenter still
     * loads but reports nothing.
     */
    final MomentCommentView.MomentCommentListener view;
    /**
     * Moment data manager taken from the SNS module's momentDb at construction; it supplies the
     * DAO for the queries and fills each loaded row.
     */
    MomentDataManager snsModule;

    private final String mUserName;
    private boolean autoLoad = true;

    /**
     * 所有已加载的评论
     */
    List<MomentCommentMine> comments = null;

    /**
     * Token source of the latest loadData run; it is replaced on each call and cancelled by the
     * next call or by onDestroy, so only the newest run reports to the view.
     */
    CancellationTokenSource loadTask;
    /**
     * Set by onCommentsEnabled; until then onCommentsPage only forwards the page event and does
     * not touch the list.
     */
    boolean started;
    /**
     * Follows onResume and onPause; paging from onCommentsPage and automatic retries after empty
     * pages happen only while it is true.
     */
    boolean resumed;
    /**
     * Union filter read by loadData: 1 restricts rows to UnionId "0" and makes the retry sync use
     * type 2, while any other value makes the sync use type 1.
     */
    int filterType;
    String unionId;
    /**
     * Counts automatic retries after empty load-more pages; onCommentsEnabled resets it to 0 and
     * onPostResult stops retrying once it reaches 10.
     */
    int retryCount;

    /**
     * Row Type filter read by loadData: 1, 2, 4, 6 and 7 add an equality condition, and other
     * values add none.
     */
    private int sourceType;

    /**
     * The constructor already reads the SNS and user modules from CoreModuleHolder, so those
     * modules are needed when the presenter is created.
     */
    public CommentPresenter(MomentCommentView.MomentCommentListener listener) {
        view = listener;
        snsModule = getSnsModule().momentDb;

        mUserName = CoreModuleHolder.getInstance().getUserModule().getUserName();
    }

    /**
     * Looked up on each call rather than cached, so callers get the module CoreModuleHolder holds
     * at that moment.
     */
    static SnsModule getSnsModule() {
        return CoreModuleHolder.getInstance().getSnsModule();
    }

    @Override
    public void onActivityReady() {
        // The anonymous adapter overrides only onCommentsPage, which decides after each server
        // page whether to refresh, prepend or page further.
        super.registerModule(getSnsModule(), new MomentCallbackAdapter() {
            @Override
            public void onCommentsPage(int result, int cursor, int count, boolean isLastRequest1080, boolean hasNext, List<MomentCommentMine> comments) {
                // The raw page event reaches the view before any check, even before started is set
                // and when result is an error.
                if (view != null)
                    view.onCommentPage(result, cursor, count, isLastRequest1080, hasNext);

                if (!started)
                    return;

                // A nonzero result is passed to the view as an error code through
                // onCommentDeleted, and nothing is loaded.
                if (result != 0) {
                    if (view != null)
                        view.onCommentDeleted(result);
                    return;
                }

                // A count of 0 or the last-request flag ends paging. With an empty local list a
                // full refresh runs; otherwise the comments carried by the callback are put in
                // front; if the callback carries none, nothing happens.
                if (count == 0 || isLastRequest1080) {
                    if (CommentPresenter.this.comments == null || CommentPresenter.this.comments.isEmpty()) {
                        loadData(true, true);
                    } else if (comments != null && !comments.isEmpty()) {
                        // The callback's rows are filled on a worker thread, one
                        // fillCommentMineInfo call per row; rows for which it returns null are
                        // dropped.
                        Task.callInBackground(new ResultTask(comments) {

                            @Override
                            protected Object doInBackground(Object data) {
                                List<MomentCommentMine> mines = (List<MomentCommentMine>) data;

                                AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
                                String currentTag = LanguageUtil.getLanguageTag(LanguageUtil.getCurrentLocale());

                                final List<MomentCommentMine> temp = new ArrayList<>();
                                for (MomentCommentMine comment : mines) {
                                    comment = snsModule.fillCommentMineInfo(comment, filterType, accountInfo, currentTag);
                                    if (comment != null)
                                        temp.add(comment);
                                }

                                // The filled rows go to the front of the list under the same
                                // presenter lock that loadData takes.
                                synchronized (CommentPresenter.this) {
                                    CommentPresenter.this.comments.addAll(0, temp);
                                }
                                return true;
                            }

                            @Override
                            protected void onPostResult(Object data) {
                                // onMineLoaded receives the shared list itself, not a copy.
                                if (view != null) {
                                    view.onMineLoaded(CommentPresenter.this.comments);
                                }
                            }
                        });
                    }
                } else if (cursor > 0 && resumed) {
                    // A later page (cursor above 0) while resumed appends older rows from the
                    // database without clearing; hasNext becomes loadData's autoLoad flag.
                    loadData(false, hasNext);
                } else {
                    // Otherwise the view is told that paging stopped, with no list and no retry.
                    if (view != null) {
                        view.onCommentsLoaded(false, null, hasNext, false);
                    }
                }
            }
        }, 0);

    }

    @Override
    public void deleteComment(int filterType, int sourceType, String unionId) {
        // Only stores the filter values; nothing reloads here, and they take effect at the next
        // loadData call, which copies them at its start.
        this.filterType = sourceType;
        this.sourceType = filterType;
        this.unionId = unionId;

    }

    @Override
    public void replyComment(int source, String itemId, String itemUid, int filterType) {
        // Resets the unread-new counter for the given item to 0 through the moment data manager.
        snsModule.setUnreadNewCount(0, itemId, itemUid, filterType);
    }

    @Override
    public int sendComment(String momentId, String itemId, int filterType) {
        // Returns the unread-new counter stored for this moment and item, as read by the moment
        // data manager.
        return snsModule.getUnreadNewCount(momentId, itemId, filterType);
    }

    @Override
    public int countComments(String momentId, int mentionType, long timestamp, String replyTo, long contentLength) {
        // The value that the SNS module's deleteObjectOpt returns for these arguments is passed
        // back unchanged.
        return getSnsModule().deleteObjectOpt(momentId, mentionType, timestamp, replyTo, contentLength);
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed gates paging from onCommentsPage and the load-more retry rule in loadData.
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling the token makes the pending load skip its view callbacks.
        if (loadTask != null)
            loadTask.cancel();
    }

    @Override
    public void onCommentsEnabled(boolean isLastRequest1080) {
        // Marks the presenter started, so onCommentsPage stops ignoring pages, and gives the new
        // session a fresh retry budget before loading with autoLoad true.
        started = true;
        retryCount = 0;
        loadData(isLastRequest1080, true);
    }

    /**
     * Reloads from the local table. With isLastRequest1080 true the list is cleared and the first
     * 20 rows are read; with false, rows from the current last timestamp downward are appended.
     * autoLoad only feeds the retry rule and is passed on to onCommentsLoaded.
     */
    void loadData(final boolean isLastRequest1080, final boolean autoLoad) {
        // Code 0 is sent to the view before every load starts.
        if (view != null)
            view.onCommentDeleted(0);

        // The filters are copied so that a deleteComment call during the background query does not
        // change this run.
        final String unionId = this.unionId;
        final int filterType = this.filterType;
        final int dualType = this.sourceType;

        // Any earlier run is cancelled first, so its late result is not delivered over this one.
        if (loadTask != null)
            loadTask.cancel();

        final CancellationTokenSource tokenSource = new CancellationTokenSource();
        loadTask = tokenSource;

        // The refresh flag goes to ResultTask and is read back as data in doInBackground; the
        // token goes to the Bolts call.
        Task.callInBackground(new ResultTask(isLastRequest1080) {

            @Override
            protected Object doInBackground(Object data) {
                List<MomentCommentMine> add = null;// 待新增的评论
                List<MomentCommentMine> remove = null;// 待移除的旧评论
                // Stays 0 on a refresh or when the list is empty, which leaves the query without a
                // timestamp bound.
                long lastTimestamp = 0L;

                synchronized (CommentPresenter.this) {
                if ((Boolean) data) {// 需要刷新评论列表
                    if (comments != null) {
                        comments.clear();
                    }
                } else {// 滚动加载更多帖子，需要获取新评论列表中的最后一条评论时间戳
                    if (comments != null && comments.size() > 0) {
                        int lastIndex = comments.size() - 1;
                        MomentCommentMine comment = comments.get(lastIndex);
                        lastTimestamp = comment.getTimestamp();
                    }

                    // 查找现有评论列表中时间戳与最后一条相同的评论，因为新加载的评论也可能包含这部分评论，需要移除重复评论，以便结果正确。
                    // 评论插入时若时间戳相同，列表是按倒序排列的，所以重复部分就从列表末尾开始算起。
                    int count = comments != null ? comments.size() : 0;
                    // Example: timestamps 50, 40, 30, 30 give lastTimestamp 30; both rows with 30
                    // are taken out (removed 2) and are read again below, together with older
                    // rows.
                    if (count > 0) {
                        for (int i = count - 1; i >= 0; i--) {
                            MomentCommentMine c = comments.get(i);
                            if (c.getTimestamp() == lastTimestamp) {
                                if (remove == null)
                                    remove = new ArrayList<>(1);
                                comments.remove(i);
                                remove.add(c);
                            }
                        }
                    }
                }

                }
                // Number of rows taken out above; it widens the query limit and is subtracted from
                // the reported result.
                final int removed = remove != null ? remove.size() : 0;
                add = new ArrayList<>();

                QueryBuilder<MomentCommentMine> builder = snsModule.getMomentCommentMineDao().queryBuilder();
                // Only sourceType values 1, 2, 4, 6 and 7 add a Type condition; other positive
                // values, and 0 or below, read all types.
                if (dualType > 0) {
                    if (2 == dualType) {
                        builder.where(MomentCommentMineDao.Properties.Type.eq(2));
                    } else if (7 == dualType) {
                        builder.where(MomentCommentMineDao.Properties.Type.eq(7));
                    } else if (1 == dualType) {
                        builder.where(MomentCommentMineDao.Properties.Type.eq(1));
                    } else if (6 == dualType) {
                        builder.where(MomentCommentMineDao.Properties.Type.eq(6));
                    } else if (4 == dualType) {
                        builder.where(MomentCommentMineDao.Properties.Type.eq(4));
                    }
                }
                // Union scope: filterType 1 keeps rows with UnionId "0", a known unionId keeps
                // that union, an unknown one adds no union condition, and an empty unionId keeps
                // rows of every union that MomentUtils lists.
                if (1 == filterType) {
                    builder.where(MomentCommentMineDao.Properties.UnionId.eq("0"));
                } else if (!TextUtils.isEmpty(unionId)) {
                    UnionInfo unionInfo = MomentUtils.getUnionById(unionId);
                    if (unionInfo != null) {
                        builder.where(MomentCommentMineDao.Properties.UnionId.eq(unionId));
                    }
                } else {
                    List<UnionInfo> unionInfoList = MomentUtils.getUnionList();
                    List<String> typeOpt = new ArrayList<>();
                    for (UnionInfo unionInfo : unionInfoList) {
                        typeOpt.add(unionInfo.getUnionId().toString());
                    }
                    builder.where(MomentCommentMineDao.Properties.UnionId.in(typeOpt));
                }
                // NotifyType IS NULL is built as a raw property condition, and rows with Status 16
                // are left out as well.
                WhereCondition queryCondition = new WhereCondition.PropertyCondition(MomentCommentMineDao.Properties.NotifyType, " IS NULL");
                builder.where(queryCondition,
                        MomentCommentMineDao.Properties.Status.notEq(Integer.valueOf(16)));
                // Uses less-or-equal so that the rows sharing the last timestamp, which were taken
                // out above, come back in this page.
                if (lastTimestamp > 0L) {
                    builder.where(MomentCommentMineDao.Properties.Timestamp.le(lastTimestamp));
                }
                builder.orderDesc(MomentCommentMineDao.Properties.Timestamp);

                // Example: removed 2 gives a limit of 22, which is room for the 2 re-read rows
                // plus 20 new ones.
                builder.limit(20 + removed);

                // Shadows the field; from here on the field is reached only as
                // CommentPresenter.this.comments.
                List<MomentCommentMine> comments = builder.build().list();

                AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
                String currentTag = LanguageUtil.getLanguageTag(LanguageUtil.getCurrentLocale());

                // Each row is filled with account data and the current language tag; rows for
                // which fillCommentMineInfo returns null are skipped, so add can be shorter than
                // the query result.
                for (MomentCommentMine comment : comments) {
                    comment = snsModule.fillCommentMineInfo(comment, filterType, accountInfo, currentTag);
                    if (comment != null)
                        add.add(comment);
                }

                if (CommentPresenter.this.comments == null)
                    CommentPresenter.this.comments = new ArrayList<>();
                final int result = add.size();
                synchronized (CommentPresenter.this) {
                // When the query yields nothing, the rows taken out earlier are put back so the
                // list does not shrink.
                if (result > 0) {
                    CommentPresenter.this.comments.addAll(add);
                } else if (removed > 0) {
                    CommentPresenter.this.comments.addAll(remove);
                }
                }
                // Net new rows: 22 filled rows with 2 removed gives 20; 1 filled row with 2
                // removed gives 0, which counts as an empty page below.
                return Math.max(0, result - removed);
            }

            @Override
            protected void onPostResult(Object data) {

                int result = (Integer) data;
                // A run whose token was cancelled by a newer load or by onDestroy reports nothing.
                if (view != null && !tokenSource.getToken().isCancellationRequested()) {
                    boolean canRetry;
                    // For load-more, a retry needs a zero result, autoLoad, resumed and retryCount
                    // below 10. The increment runs only when the earlier conditions hold, so after
                    // 10 empty automatic pages the eleventh is not retried.
                    if ((Boolean) param)// 刷新评论列表时若不足4条，就自动加载
                        canRetry = result < 4;
                    else
                        canRetry = result == 0 && autoLoad && resumed && retryCount++ < 10;

                    if (canRetry) {
                        // The sync type follows the union filter, 2 when filterType is 1 and 1
                        // otherwise, and the sync key is read from the SNS module for that type.
                        int type = CommentPresenter.this.filterType == 1 ? 2 : 1;
                        SnsModule snsModule = getSnsModule();
                        String unionId = CommentPresenter.this.unionId;

                        // 未登录则不发起同步
                        int errCode = 0;
                        if (!MomentUtils.isLogined()) {
                            errCode = -1;
                        } else {
                            // An empty unionId is sent as "0" and parsed to an int for the sync
                            // request.
                            unionId = TextUtils.isEmpty(unionId) ? "0" : unionId;
                            boolean synced = SnsSyncManager.syncSnsWithValue(type, snsModule.getSyncKey(type), ValueUtils.parseInt(unionId));

                            if (!synced) {
                                errCode = SnsModule.defaultErrorCode;
                            }
                        }

                        if (view != null) {
                            // The code is 0 after a successful sync request, -1 when not logged
                            // in, and SnsModule.defaultErrorCode when the sync call returns false.
                            view.onCommentDeleted(errCode);
                        }
                    }

                    // Called for every uncancelled run, with or without a retry, passing the
                    // refresh flag, the shared list, autoLoad and whether a sync was attempted.
                    view.onCommentsLoaded((Boolean) param, comments, autoLoad, canRetry);
                }
            }
        }, loadTask.getToken());
    }

}
