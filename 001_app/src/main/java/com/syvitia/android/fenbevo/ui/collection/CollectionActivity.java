/*
 * Shows the user's saved collection items in a pull-to-refresh list and lets them forward, label
 * or delete the selected items. It can also run in send mode, picking items to send to the user
 * named in the launch extra. Item clicks reach the item listener, which records a selection in the
 * adapter. Buttons and the results of started activities go through the presenter. Presenter
 * callbacks then patch the adapter and the bar states. The username field switches every screen
 * decision between browsing and send mode, and it is restored across recreation.
 */
package com.syvitia.android.fenbevo.ui.collection;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.collection.CollectionAdapter;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.collection.listener.CollectionListener;
import com.syvitia.android.fenbevo.ui.collection.listener.EmptyCollectionListener;
import com.syvitia.android.fenbevo.ui.collection.presenter.CollectionListView;
import com.syvitia.android.fenbevo.ui.collection.presenter.impl.CollectionListPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.PaintDividerDecoration;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.d.skin.listener.SkinViewProvider;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.util.ValueUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 收藏 */
public class CollectionActivity extends BaseActivity<CollectionListView> implements View.OnClickListener {
    /**
     * Key for the target username, used both as the launch intent extra and as the saved-state
     * key, so one name serves both reads in onCreate.
     */
    private static final String EXTRA_USERNAME = "send_username";

    /**
     * Request codes for activities started from here; onActivityResult branches on them to decide
     * how to refresh the list.
     */
    private static final int TAG_LABEL_ADD = 100;
    private static final int TAG_LABEL_SELECTED = 101;
    private static final int BATCH_TAG_LABEL_ADD = 102;
    private static final int SELECTED_USER_SHARE = 103;
    private static final int SEARCH_USER = 104;

    PtrClassicFrameLayout ptrLayout;
    private RecyclerView recyclerView;
    CollectionAdapter adapter;
    RecyclerAdapterWithHF wrapperAdapter;
    private LinearLayout bottomBar;
    private TextView sendView;

    private ImageView searchView;

    private LinearLayout noDataView;
    private PtrListManager pullRefreshHelper;
    String username;
    private View moreView;
    /**
     * Items waiting for a user-pick result. The result handler reads this list after the picker
     * returns, so it must stay filled until then.
     */
    private ArrayList<CollectionBean> selectedBeans;

    /**
     * Reacts to per-item actions raised by the adapter; only the callbacks overridden here do
     * anything beyond the empty base listener.
     */
    CollectionListener itemListener = new EmptyCollectionListener() {
        @Override
        public void onCollectionHidden(long iCollectionId) {
            // Opens label editing for one item under TAG_LABEL_ADD, so on return only that row is
            // reloaded.
            AddLabelActivity.startEdit(CollectionActivity.this, iCollectionId, TAG_LABEL_ADD);
        }

        @Override
        public void onCollectionShown(long collectionId) {
            IggAgent.getInstance().onEvent("04020525");
            // Replaces any earlier selection with just this item before the picker opens, so the
            // SELECTED_USER_SHARE result sends exactly this one.
            selectedBeans = new ArrayList<>();
            selectedBeans.add(getPresenter().getCollection(collectionId));
            ForwardActivity.startPickUser(CollectionActivity.this, getString(R.string.chat_btn_transfer_send), false, SELECTED_USER_SHARE);
        }

        @Override
        public void onCollectionUpdated(CollectionBean bean) {
            IggAgent.getInstance().onEvent("04020529");
            // Showing the bottom bar here is what puts browse mode into selection; onBackPressed
            // later treats a visible bar as "selection active".
            bottomBar.setVisibility(View.VISIBLE);
            adapter.selectBean(bean);
        }

        @Override
        public void onCollectionDeleted(final long collectionId) {
            // Deletion waits for confirmation; the presenter reports back through
            // onCollectionDeleted or onDeleteError, which both close the waiting dialog.
            DialogUtils.createNoticeResDialog(CollectionActivity.this, R.string.my_collection_txt_confirmdelete1, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showWaitingDialog(true);
                    getPresenter().deleteCollection(collectionId);
                    dialog.dismiss();
                }
            }, null).show();
        }

        @Override
        public void onErrorCode(int number) {
            super.onErrorCode(number);

            // In send mode the number is treated as the selection count: 3 gives the send label
            // followed by "(3)", while 0 or less disables the button and resets the label.
            if (!TextUtils.isEmpty(username)) {
                if (number > 0) {
                    sendView.setEnabled(true);
                    sendView.setText(getString(R.string.common_txt_send) + String.format("(%s)", number));
                } else {
                    sendView.setEnabled(false);
                    sendView.setText(R.string.common_txt_send);
                }
            }
        }
    };

    @Override
    protected final CollectionListView createPresenter() {
        // The presenter talks back only through this callback; each branch that follows an
        // operation started with showWaitingDialog(true) closes that dialog first.
        return new CollectionListPresenter(new CollectionListView.CollectionListCallback() {
            @Override
            public void onDataRefreshed() {
                showWaitingDialog(false);
                // Send mode finishes with RESULT_OK so the caller can react; browse mode stays
                // open and only shows a toast.
                if (TextUtils.isEmpty(username)) {
                    ToastUtil.showMessageRes(R.string.contact_newfriends_txt_send);
                } else {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onCollectionDeleted(long collectionId) {
                showWaitingDialog(false);
                // A result of -1 means the item is not in the shown list, so nothing is removed.
                int index = adapter.indexOfId(collectionId);
                if (index != -1) {
                    adapter.notifyItemRemoved(index);
                    adapter.getItems().remove(index);
                }
            }

            @Override
            public void onDeleteError(int errorCode) {
                showWaitingDialog(false);
                ToastUtil.showMessage(ErrorMessages.getErrorMessage(errorCode));
            }

            @Override
            public void onCollectionsLoaded(List<CollectionBean> beans) {
                // The refresh indicator is stopped on every load outcome (loaded, empty, error);
                // otherwise it would keep spinning.
                ptrLayout.refreshComplete();
                adapter.setItems(beans);
                wrapperAdapter.notifyDataSetChanged();
                refreshViewState();
            }

            @Override
            public void onLoadEmpty() {
                ptrLayout.refreshComplete();
            }

            @Override
            public void onLoadError(int errorCode) {
                ptrLayout.refreshComplete();
                ToastUtil.showMessage(ErrorMessages.getErrorMessage(errorCode));
                refreshViewState();
            }

            @Override
            public void onBatchDeleted(List<Long> ids) {
                showWaitingDialog(false);
                // Each id is looked up again after earlier removals because every removal shifts
                // the positions of the rows after it.
                for (Long iCollectionId : ids) {
                    int index = adapter.indexOfId(iCollectionId);
                    if (index == -1) {
                        continue;
                    }
                    adapter.notifyItemRemoved(index);
                    adapter.getItems().remove(index);
                }
            }

            @Override
            public void onBatchDeleteError(int errorCode) {
                showWaitingDialog(false);
                ToastUtil.showMessage(ErrorMessages.getErrorMessage(errorCode));
            }
        });
    }

    /**
     * Opens the screen in browse mode: no username extra is set.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, CollectionActivity.class));
    }

    /**
     * Opens the screen in send mode for the given user; a RESULT_OK comes back once the items are
     * sent or a search result is chosen.
     */
    public static void launchForResult(Activity context, String username, int requestCode) {
        Intent intent = new Intent(context, CollectionActivity.class);
        intent.putExtra(EXTRA_USERNAME, username);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Syncs the empty view, search icon and bottom bar with the item count. It is called after
     * every change to the list's contents.
     */
    final void refreshViewState() {

        if (adapter.getItemCount() == 0) {
            searchView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
        } else {
            // In browse mode the bottom bar is left as it is here, so an active selection keeps
            // its bar; only send mode forces it visible.
            ptrLayout.refreshComplete();
            noDataView.setVisibility(View.GONE);
            searchView.setVisibility(View.VISIBLE);

            if (searchView.getVisibility() == View.GONE) {
                searchView.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(username)) {
                bottomBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);

        // Saved state is preferred over the intent so a recreated activity keeps the same mode.
        if (null != savedInstanceState) {
            username = savedInstanceState.getString(EXTRA_USERNAME);
        } else {
            username = getIntent().getStringExtra(EXTRA_USERNAME);
        }

        setTitle(R.string.my_collection_title_collect);

        // The title-bar menu is inflated without a parent and then handed to setTitleRightView,
        // which places it.
        View rightMenu = LayoutInflater.from(this).inflate(R.layout.layout_collection_right_menu, null);
        searchView = (ImageView) rightMenu.findViewById(R.id.iv_collection_title_bar_search);
        searchView.setOnClickListener(this);

        moreView = rightMenu.findViewById(R.id.iv_collection_title_bar_more);
        moreView.setOnClickListener(this);

        setTitleRightView(rightMenu);

        SkinViewProvider skin  = getSkin();
        // Both title icons get their skinned drawables, passing the current skin-applied flag to
        // SkinUtils.
        SkinUtils.setSrcWhen(SkinUtils.wrapView(searchView, skin), R.drawable.skin_ic_titlebar_search, SkinManager.getInstance().isSkinApplied());
        SkinUtils.setSrcWhen(SkinUtils.wrapView(moreView, skin), R.drawable.skin_ic_titlebar_more, SkinManager.getInstance().isSkinApplied());

        ptrLayout = (PtrClassicFrameLayout)findViewById(R.id.detail_pull_fl);
        noDataView = (LinearLayout)findViewById(R.id.view_nodata);
        recyclerView = (RecyclerView)findViewById(R.id.rv_collection_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        PaintDividerDecoration dividerDecoration = new PaintDividerDecoration(this, 0, 1, getResources().getColor(R.color.list_divider));
        recyclerView.addItemDecoration(dividerDecoration);

        // The adapter starts with an empty list, so the item count is 0 until data is set. The
        // header/footer wrapper is what the RecyclerView sees, which is why later full refreshes
        // notify the wrapper.
        adapter = new CollectionAdapter(this);
        adapter.listener = itemListener;
        adapter.setItems(new ArrayList<CollectionBean>());
        wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        bottomBar = (LinearLayout)findViewById(R.id.ll_collection_bottom);
        sendView = (TextView)findViewById(R.id.tv_send);

        List<CollectionBean> collectionBeans = null;
        pullRefreshHelper = new PtrListManager(ptrLayout);
        pullRefreshHelper.setup(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh loads only when checkLogin passes. loadCollections returns the list
                // directly, asking for the send-mode variant when a username is present. If the
                // login check fails, the indicator is stopped at once.
                if (checkLogin(true)) {
                    adapter.setItems(getPresenter().loadCollections(!TextUtils.isEmpty(username)));
                    wrapperAdapter.notifyDataSetChanged();
                    refreshViewState();
                } else {
                    ptrLayout.refreshComplete();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // With items on screen the pull gesture is refused, so a pull-down refresh works
                // only from the empty state.
                if (adapter.getItemCount() > 0) {
                    //如果有数据,不允许下拉刷新
                    return false;
                }
                return super.checkCanDoRefresh(frame, content, header);
            }
        }, null, 0);
        pullRefreshHelper.setupAlphaWithSlide(noDataView);
        // While the list is still empty at this point, the handler above runs on open.
        if (adapter.getItemCount() == 0) {
            ptrLayout.autoRefresh(true);
        }

        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the title back button always reports RESULT_OK.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        findViewById(R.id.ll_more_forward).setOnClickListener(this);
        findViewById(R.id.ll_more_addtag).setOnClickListener(this);
        findViewById(R.id.ll_more_delete).setOnClickListener(this);
        sendView.setOnClickListener(this);

        // Send mode hides the more menu and the forward, label and delete actions, leaving only
        // the send button. That button stays disabled until onErrorCode reports a count above
        // zero.
        if (!TextUtils.isEmpty(username)) {
            setTitle(R.string.my_collection_title_send);
            moreView.setVisibility(View.GONE);
            collectionBeans = getPresenter().getCollections(false);
            adapter.selectBean(null);
            findViewById(R.id.ll_more_addtag).setVisibility(View.GONE);
            findViewById(R.id.ll_more_delete).setVisibility(View.GONE);
            findViewById(R.id.ll_more_forward).setVisibility(View.GONE);
            sendView.setText(R.string.common_txt_send);
            sendView.setVisibility(View.VISIBLE);
            sendView.setEnabled(false);
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            collectionBeans = getPresenter().getCollections(false);
        }

        // Both modes fill the list from getCollections(false) right away, independent of the pull
        // refresh.
        adapter.setItems(collectionBeans);
        wrapperAdapter.notifyDataSetChanged();
        refreshViewState();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_USERNAME, username);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_collection_title_bar_more:
                CollectionMemoryActivity.start(this);
                break;
            case R.id.iv_collection_title_bar_search:
                IggAgent.getInstance().onEvent("04020530");
                if (TextUtils.isEmpty(username)) {
                    CollectionSearchActivity.launch(this);
                } else {
                    CollectionSearchActivity.launchForResult(this, username, SEARCH_USER);
                }
                break;
            case R.id.ll_more_forward:
            case R.id.tv_send: {
                // Forward and send share one path that copies the adapter's current selection;
                // with nothing selected the click does nothing.
                selectedBeans = new ArrayList<>(adapter.selectedBeans.values());
                if (selectedBeans.size() == 0) {
                    return;
                }

                int linkCount = 0;

                for (CollectionBean collection : selectedBeans) {
                    // Counts selected items whose type is 2. If every selected item has that type,
                    // the action is refused and the selection cleared; a mix such as two of type 2
                    // and one other goes ahead with all three items.
                    if (collection.getICollectionType().longValue() == 2L) {
                        linkCount++;
                    }
                }

                if (linkCount == selectedBeans.size()) {
                    ToastUtil.showMessageRes(R.string.my_collection_msg_cantforward);
                    selectedBeans.clear();
                    clearSelection();
                } else if (!TextUtils.isEmpty(username)) {
                    showWaitingDialog(true);
                    // The presenter gets a copy because the shared list is cleared on the next
                    // line.
                    getPresenter().addItemsToTag(username, new ArrayList<>(selectedBeans));
                    selectedBeans.clear();
                    IggAgent.getInstance().onEvent("04020533");
                } else {
                    // In browse mode selectedBeans stays filled here; the SELECTED_USER_SHARE
                    // result sends it once a user is picked.
                    ForwardActivity.startPickUser(this, getString(R.string.chat_btn_transfer_send), false, SELECTED_USER_SHARE);
                }
            }
            break;
            case R.id.ll_more_addtag: {
                ArrayList<Integer> ids = getSelectedIds();

                if (ids.size() > 0) {
                    // Two or more ids go to batch label editing; a single id uses the single-item
                    // editor, whose result reloads only that row.
                    if (ids.size() > 1) {
                        AddLabelActivity.startBatchEdit(this, ids, BATCH_TAG_LABEL_ADD);
                    } else {
                        AddLabelActivity.startEdit(this, ids.get(0).intValue(), CollectionActivity.TAG_LABEL_ADD);
                    }
                    clearSelection();
                } else {
                    return;
                }
            }
            break;
            case R.id.ll_more_delete: {
                // Final so the dialog's click listener can read the ids after this method returns.
                final ArrayList<Integer> ids = getSelectedIds();

                if (ids.size() == 0) {
                    return;
                }

                DialogUtils.createNoticeResDialog(this, R.string.my_collection_txt_confirmdelete2, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showWaitingDialog(true);
                        // More than one id is deleted in one batch call; a single id uses the
                        // single delete and its callback.
                        if (ids.size() > 1) {
                            getPresenter().batchDelete(ids);
                        } else {
                            getPresenter().deleteCollection(ids.get(0).intValue());
                        }
                        clearSelection();
                        dialog.dismiss();
                    }
                }, null).show();

            }
            break;
        }
    }

    /**
     * Converts the adapter's Long selection keys to Integer through ValueUtils.parseInt, in the
     * map's key order.
     */
    private ArrayList<Integer> getSelectedIds() {
        Map<Long, CollectionBean> selectedBeans = adapter.selectedBeans;
        ArrayList<Integer> ids = new ArrayList<>();

        for (Long key : selectedBeans.keySet()) {
            ids.add(ValueUtils.parseInt(key));
        }
        return ids;
    }

    /**
     * Request code whose OK result empties the list and refreshes the view state.
     */
    public static final int REQ_EDIT = 200;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled child activity changes nothing here.
        if (resultCode == RESULT_OK) {
            if(BATCH_TAG_LABEL_ADD == requestCode || TAG_LABEL_SELECTED == requestCode) {
                // Label changes may touch many items, so the whole list is reloaded from the
                // presenter instead of patching rows.
                adapter.setItems(getPresenter().getAllCollections());
                adapter.notifyDataSetChanged();
                if (data != null) {
                    String collectionId = data.getStringExtra("extrs_msgid");
                    boolean isDelete = data.getBooleanExtra("delete", false);
                    // The child activity can ask for a deletion by returning the item id as a
                    // string together with a true "delete" flag.
                    if (!TextUtils.isEmpty(collectionId) && isDelete) {
                        showWaitingDialog(true);
                        getPresenter().deleteCollection(ValueUtils.parseLong(collectionId));
                    }
                }
            } else  if(TAG_LABEL_ADD == requestCode) {
                long collectId = data.getLongExtra("collect_id", 0);
                // A returned id of 0 is the default, meaning no item id came back, so nothing is
                // refreshed.
                if (collectId != 0) {

                    int index = adapter.indexOfId(collectId);
                    if (index != -1) {
                        CollectionBean bean = getPresenter().getCollection(collectId);
                        if (null != bean) {
                            adapter.updateItem(index, bean);
                        }
                    }
                }
            } else if (REQ_EDIT == requestCode) {
                // Empties the list; refreshViewState then shows the empty view, from which a pull
                // refresh becomes possible again.
                adapter.setItems(new ArrayList<CollectionBean>());
                refreshViewState();
            } else if (SELECTED_USER_SHARE == requestCode) {
                // This local username is the picked recipient and hides the field of the same
                // name; the field stays unchanged.
                String username = data.getStringExtra("result_username");
                if (!TextUtils.isEmpty(username)) {
                    showWaitingDialog(true);
                    getPresenter().addItemsToTag(username, new ArrayList<>(selectedBeans));
                    selectedBeans.clear();
                    clearSelection();
                }
            } else if (SEARCH_USER == requestCode) {
                // A finished search in send mode passes RESULT_OK on and closes this screen too.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In browse mode a visible bottom bar means a selection is active, so back cancels the
        // selection instead of leaving.
        if (bottomBar.getVisibility() == View.VISIBLE && TextUtils.isEmpty(username)) {
            clearSelection();
        } else {
            super.onBackPressed();
        }
    }

    final void clearSelection() {
        // Hides the bar and empties the adapter's selection, then sets it to null; the null check
        // handles a selection already cleared earlier.
        bottomBar.setVisibility(View.GONE);
        if (adapter.selectedBeans != null) {
            adapter.selectedBeans.clear();
        }
        adapter.selectedBeans = null;
        adapter.notifyDataSetChanged();
    }

}
