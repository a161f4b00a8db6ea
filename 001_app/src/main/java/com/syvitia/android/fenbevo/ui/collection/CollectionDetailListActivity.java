/*
 * Shows the items of one saved collection in a RecyclerView, either read locally or loaded for
 * another user when a collector name arrives in the intent or saved state. The presenter built in
 * createPresenter reports loads, progress, deletions and errors through one callback object. That
 * callback updates the adapter, the no-data view or the waiting dialog. Item actions from the
 * adapter arrive through the listener field. The title-bar menu forwards, relabels or deletes the
 * whole collection, and forward and relabel results return in onActivityResult. The voice player
 * shares the adapter's handler and is stopped when the activity is destroyed.
 */
package com.syvitia.android.fenbevo.ui.collection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.collection.CollectionDetailAdapter;
import com.syvitia.android.fenbevo.ui.audio.VoicePlayer;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.collection.listener.CollectionListener;
import com.syvitia.android.fenbevo.ui.collection.listener.EmptyCollectionListener;
import com.syvitia.android.fenbevo.ui.collection.presenter.CollectionView;
import com.syvitia.android.fenbevo.ui.collection.presenter.impl.CollectionPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.CommonNoDataView;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.ui.live.FloatWindowVoiceManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.chat.helper.VideoUtils;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.widget.dialog.ListAdapter2;

import java.util.HashMap;
import java.util.List;

public class CollectionDetailListActivity extends BaseActivity {
    /**
     * Intent extra and saved-state key for the collection id; COLLECTIONER and TITLE below are
     * used the same way.
     */
    public static final  String COLLECTION_ID    = "collection_id";
    private static final String COLLECTIONER     = "collectioner";
    private static final String TITLE            = "title";
    /**
     * Request code passed to AddLabelActivity; a RESULT_OK for it is passed on to this activity's
     * own caller.
     */
    public static final  int    COLLECTION       = 100;
    public static final  int    COLLECTION_ERROR = 101;
    /**
     * Request code for the forward picker, whose result carries the chosen user name.
     */
    private static final int TRANSFER_MSG        = 103;

    RecyclerView         recyclerView;
    CollectionDetailAdapter   adapter;
    CommonNoDataView         noDataView;
    /**
     * Read from the intent on first creation and from the saved state afterwards; it is 0 when the
     * extra is absent.
     */
    long                     iCollectionId;
    /**
     * Looked up once in onCreate and used for the title and for forwarding; the collector branch
     * of onCreate allows it to be null.
     */
    private CollectionBean   collectionBean;

    // Items whose download progress is being tracked, keyed by item id
    HashMap<Integer, CollectionItem> itemMap = new HashMap<>();

    @Override
    protected final ActivityPresenter createPresenter() {
        // Each callback runs the matching UI step, and most of them first hide the waiting dialog
        // opened before the request.
        return new CollectionPresenter(new CollectionView.CollectionDetailCallback() {
            @Override
            public void onLoadError(int errorCode) {
                showWaitingDialog(false);
                // Error code -344 keeps the screen open and swaps the list for the no-data view;
                // any other code shows its message and closes the activity.
                if (-344 != errorCode) {
                    ToastUtil.showToastText(ErrorMessages.getErrorMessage(errorCode));
                    finish();
                } else {
                    recyclerView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onItemsLoaded(List<CollectionItem> items) {
                showWaitingDialog(false);
                // setItems replaces the adapter's data, and notifyDataSetChanged is then needed to
                // redraw the list.
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onDataRefreshed() {
                showWaitingDialog(false);
                ToastUtil.showToastRes(R.string.contact_newfriends_txt_send);
            }

            @Override
            public void onItemsChanged(int iCollectionId, int curLen, int maxLen) {
                CollectionItem item = itemMap.get(iCollectionId);
                if (item == null) {
                    item = CoreModuleHolder.getInstance().getCollectionModule().getCollectionItem(iCollectionId);
                    if (item != null) {
                        itemMap.put(ValueUtils.parseInt(item.getId()), item);
                    }
                }
                if (item != null) {
                    item.nCurDataLen = curLen;
                    item.nMaxDataLen = maxLen;
                    // The item's position is looked up in the adapter so that only that row is
                    // refreshed with the new lengths.
                    int position = adapter.indexOf(item);
                    adapter.updateItem(position, item);
                    // When the current length reaches the maximum, for example 2048 of 2048,
                    // tracking stops and the item leaves the map. A later update for the same id
                    // would fetch the item again.
                    if (curLen == maxLen) {
                        itemMap.remove(ValueUtils.parseInt(item.getId()));
                    }
                }
            }

            @Override
            public void onItemDeleted(CollectionItem item) {
                // Ignores callbacks that arrive once the activity is finishing or destroyed,
                // because the steps below touch windows, views and players.
                if (destroyed || isFinishing()) return;

                // A floating voice window that is showing is removed before playback starts.
                if (FloatWindowVoiceManager.isWindowShowing()) {
                    FloatWindowVoiceManager.removeWindow(CollectionDetailListActivity.this);
                }

                // Type 2 items are played as audio from their download path, and every other type
                // goes to the video player.
                if (item.getICollectionType() == 2L) {
                    VoicePlayer voicePlayer = VoicePlayer.getInstance();
                    // The player is given the adapter's handler, which is created on the main
                    // looper if missing, so both use the same Handler object.
                    if (adapter.mHandler == null) {
                        adapter.mHandler = new Handler(Looper.getMainLooper());
                    }
                    voicePlayer.mHandler = adapter.mHandler;
                    // The item's length string is parsed to an int for the player, and the row is
                    // then refreshed.
                    voicePlayer.play(item.getDownloadPath(),ValueUtils.parseInt(item.getLength()));
                    int position = adapter.indexOf(item);
                    adapter.updateItem(position, item);
                }else{
                    // 播放视频
                    item.nCurDataLen = 0;
                    item.nMaxDataLen = 0;
                    VideoUtils.playVideo(item.getDownloadPath(),CollectionDetailListActivity.this);
                }
            }

            @Override
            public void onItemUpdated(int position, CollectionItem item) {
                // The download path is cleared. The position argument is overwritten with the
                // item's current index before the row is refreshed.
                item.setDownloadPath(null);
                position = adapter.indexOf(item);
                adapter.updateItem(position, item);
            }

            @Override
            public void onDeleteError(int errorCode) {
                showWaitingDialog(false);
                ToastUtil.showToastText(ErrorMessages.getErrorMessage(errorCode));
            }

            @Override
            public void onCollectionDeleted(long collectionId) {
                // A deleted collection closes the screen and returns RESULT_OK to the caller.
                showWaitingDialog(false);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Opens the screen for a local collection without a collector name. onCreate then reads the
     * items locally and shows the more button, and the result returns under requestCode.
     */
    public static void startForResult(Activity activity, long collectionId, int requestCode) {
        Intent intent = new Intent(activity, CollectionDetailListActivity.class);
        intent.putExtra(COLLECTION_ID, collectionId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the screen for another user's collection. With a non-empty collectioner, onCreate
     * loads the items through the presenter, hides the more button and uses name as the title.
     */
    public static void start(Activity activity, String name, String collectioner, long collectionId) {
        Intent intent = new Intent(activity, CollectionDetailListActivity.class);
        intent.putExtra(COLLECTION_ID, collectionId);
        intent.putExtra(COLLECTIONER, collectioner);
        intent.putExtra(TITLE, name);
        activity.startActivity(intent);
    }

    /**
     * Receives item events from the adapter; the empty base class supplies the handling for any
     * event not overridden here.
     */
    CollectionListener listener = new EmptyCollectionListener() {
        @Override
        public void onItemAdded(CollectionItem item) {
            // After the base handling, the item is passed to the presenter's removeItem, as in
            // onItemRemoved below.
            super.onItemAdded(item);
            ((CollectionView) getPresenter()).removeItem(item);
        }

        @Override
        public void onItemRemoved(CollectionItem item) {
            super.onItemRemoved(item);
            // The item is registered in itemMap before the presenter call, so onItemsChanged can
            // find it for later progress updates.
            itemMap.put(ValueUtils.parseInt(item.getId()), item);
            ((CollectionView) getPresenter()).removeItem(item);
        }

        @Override
        public void onTagChanged(final String tag) {
            // Builds a one-entry dialog whose only choice copies the tag text to the clipboard and
            // shows a confirmation toast.
            String[] items = {getString(R.string.messages_longpress_txt_label1)};
            ListAdapter2 adapter = new ListAdapter2(CollectionDetailListActivity.this, items);
            DialogUtils.createListDialog(CollectionDetailListActivity.this, null, adapter, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    IggAgent.getInstance().onEvent("04050740");
                    ClipboardUtils.copyToClipboard(CollectionDetailListActivity.this, tag);
                    ToastUtil.showToastRes(R.string.common_toast_copy);
                }
            }).show();
        }
    };
    private String collectioner;
    private String strTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_detail_list);

        // Intent extras are read only on first creation; after recreation the same three values
        // come from the bundle written by onSaveInstanceState.
        if (savedInstanceState == null) {
            iCollectionId = getIntent().getLongExtra(COLLECTION_ID, 0);
            collectioner = getIntent().getStringExtra(COLLECTIONER);
            strTitle = getIntent().getStringExtra(TITLE);
        } else {
            iCollectionId = savedInstanceState.getLong(COLLECTION_ID);
            collectioner = savedInstanceState.getString(COLLECTIONER);
            strTitle = savedInstanceState.getString(TITLE);
        }
        setTitleRightImage(R.drawable.skin_ic_titlebar_more);

        recyclerView = (RecyclerView) findViewById(R.id.rv_collection_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataView = (CommonNoDataView) findViewById(R.id.view_nodata);
        noDataView.setText(R.string.my_collection_txt_alreadydelete);

        CollectionView presenter = ((CollectionView) getPresenter());
        // The collection record is fetched before the items, and in the local case it drives the
        // title.
        collectionBean = presenter.getCollection(iCollectionId);
        List<CollectionItem> list;
        // With no collector name the items are read locally. Otherwise the presenter loads them
        // for that user, and the waiting dialog shows only when no local record exists.
        // onItemsLoaded replaces the adapter's items when results arrive.
        if (TextUtils.isEmpty(collectioner)) {
            list = presenter.getItems(iCollectionId);
        } else {
            if (collectionBean == null) {
                showWaitingDialog(true);
            }
            list = presenter.loadItems(collectioner, iCollectionId);
        }

        if (!TextUtils.isEmpty(collectioner)) {
            setTitleRightImageVisibility(View.GONE);
            setTitle(strTitle);
        }else {
            setTitleRightImageVisibility(View.VISIBLE);
            // For a room source, the title is its nickname, or the generic group title when a
            // group has no nickname.
            if (ChatIdUtil.isRoomId(collectionBean.getSourceUserName())) {
                if (ChatIdUtil.isGroupId(collectionBean.getSourceUserName()) && TextUtils.isEmpty(collectionBean.getSourceNickName())) {
                    setTitle(R.string.groupchat_txt_title_single);
                } else {
                    setTitle(collectionBean.getSourceNickName());
                }
            } else if (ContactLookup.isOfflineName(collectionBean.getSourceUserName()) || ContactLookup.isPublicName(collectionBean.getSourceUserName())) {
                String sourceNickName = collectionBean.getSourceNickName();
                if (ContactLookup.isOfflineName(collectionBean.getSourceUserName())) {
                    UserInfo userInfo = CoreModuleHolder.getInstance().getContactModule().getUserInfo(collectionBean.getSourceUserName());
                    if (userInfo != null) {
                        sourceNickName = userInfo.getNickName();
                    }
                }
                setTitle(sourceNickName);
            } else {
                // For other sources the title joins two names: the first non-empty item nickname
                // and the next different one. Items by A, A, B give A and B. If every item is by
                // A, the second name becomes the collection's source nickname, and if that is also
                // A, the first becomes the collector's nickname.
                String firstNickName = "";
                String secondNickName = "";
                for (CollectionItem item : list) {
                    if (TextUtils.isEmpty(firstNickName)) {
                        firstNickName = item.getSourceNickName();
                    } else if (item.getSourceNickName() != null && !item.getSourceNickName().equals(firstNickName)) {
                        secondNickName = item.getSourceNickName();
                    }
                    if (!TextUtils.isEmpty(firstNickName) && !TextUtils.isEmpty(secondNickName)) {
                        break;
                    }
                }
                if (TextUtils.isEmpty(secondNickName)) {
                    secondNickName = collectionBean.getSourceNickName();
                }
                if (TextUtils.equals(firstNickName, secondNickName)) {
                    firstNickName = collectionBean.getColUserNickName();
                }
                setTitle(getString(R.string.my_collection_title_and, firstNickName, secondNickName));
            }
        }

        // The adapter reports item actions through listener and shows the list read or returned in
        // the branches above.
        adapter = new CollectionDetailAdapter(this);
        adapter.listener = listener;
        adapter.setItems(list);
        recyclerView.setAdapter(adapter);
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitleRightImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Menu positions map to the switch cases: 0 forwards, 1 edits labels, and 2
                // deletes the whole collection, then waits for onCollectionDeleted or
                // onDeleteError.
                String[] items = new String[]{getString(R.string.message_chat_btn_forward),
                        getString(R.string.my_collection_title_editlabel),
                        getString(R.string.btn_delete)};
                DialogUtils.createListDialog(CollectionDetailListActivity.this, null, new ListAdapter2(CollectionDetailListActivity.this, items), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                // 转发
                                IggAgent.getInstance().onEvent("04020526");
                                // The picked user comes back in onActivityResult under request
                                // code TRANSFER_MSG.
                                ForwardActivity.startPickUser(CollectionDetailListActivity.this, getString(R.string.chat_btn_transfer_send), false, TRANSFER_MSG);
                                break;
                            case 1:
                                AddLabelActivity.startEdit(CollectionDetailListActivity.this, iCollectionId, COLLECTION);
                                break;
                            case 2:
                                showWaitingDialog(true);
                                ((CollectionView) getPresenter()).deleteCollection(iCollectionId);
                                break;
                        }
                    }
                }).show();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the same three values that onCreate reads, so a recreated activity reloads the
        // same collection and title.
        outState.putString(COLLECTIONER, collectioner);
        outState.putLong(COLLECTION_ID, iCollectionId);
        outState.putString(TITLE, strTitle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and a label edit just passes RESULT_OK on to this
        // activity's caller.
        if (resultCode == RESULT_OK) {
            if (requestCode == COLLECTION) {
                setResult(RESULT_OK);
            } else if (TRANSFER_MSG == requestCode) {
                // The forward picker returns the chosen user under result_username; an empty name
                // sends nothing and opens no dialog.
                String usrName = data.getStringExtra("result_username");
                if (!TextUtils.isEmpty(usrName)) {
                    showWaitingDialog(true);
                    ((CollectionView) getPresenter()).addItemToTag(usrName, collectionBean);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared voice player so that audio started from this list ends with the screen.
        VoicePlayer.getInstance().stop();
    }
}
