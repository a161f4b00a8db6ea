/*
 * Screen for choosing a chat's background image, either from a paged list of backgrounds or from
 * an album photo that is then cropped. At startup it reads the chat id, the group flag and the
 * current path from saved state or from the intent. It then shows the locally cached list and asks
 * ChatBgModule for the next page; the bound onDataChanged callback refreshes the adapter and the
 * load-more footer. Either kind of pick sets bgPath and fontColor, and then an option dialog hands
 * the work to ChatBackGroundSetActivity$4 on a background thread, which reads those
 * package-private fields back.
 */
package com.syvitia.android.fenbevo.ui.chat.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import bolts.Task;

import com.syvitia.android.fenbevo.adapter2.ChatBackgroundAdapter;
import com.syvitia.android.fenbevo.ui.common.BottomOptionDialog;
import com.syvitia.android.fenbevo.ui.common.CropImageActivity;
import com.syvitia.android.fenbevo.ui.photo.SelectAlbumActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PullRefreshHelper;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.chat.ContactCallback;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatBg;
import com.syvitia.im.core.module.chat.ChatBgModule;
import com.syvitia.im.core.thread.ThreadManager;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreListContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

import java.io.File;
import java.util.ArrayList;

public class ChatBackGroundSetActivity extends BaseActivity implements ChatBackgroundAdapter.OnBackgroundClickListener {
    /**
     * Request code for the album picker. The crop screen uses the literal 9, and both appear as
     * case labels in onActivityResult, so they must differ.
     */
    private final int requestCodeBg            = 100; //请求码 设置背景
    private static String KEY_IS_GROUP_CHAT    = "is_group_chat"; //是否是群聊
    private static String KEY_CHAT_FRIEND_ID   = "chat_friend_id"; //聊天对象ID
    private static String KEY_CHAT_CURRENT_PATH = "chat_current_path"; //当前聊天背景路径
    private ListView                listView; //列表
    ChatBackgroundAdapter           backgroundAdapter; //适配器
    private ImageView               selectedTagView;
    private ImageView               selectedBgView;
    String                          accountUserName   = ""; //当前登录用户ID
    boolean                         isGroupChat       = false; //是否群聊
    String                          chatId; //聊天对象ID
    private String                  selectedPath; //当前聊天背景路径
    /**
     * Package-private so ChatBackGroundSetActivity$4 can read it and replace it with the path of
     * the compressed copy.
     */
    String                          bgPath; //聊天背景路径
    String                          fontColor; //聊天文字颜色
    private final int               pageSize          = 20; //一页取的条数
    private final int               pageSizeMinusOne  = pageSize - 1;
    private final int               pageLimit         = 20;
    LoadMoreListContainer loadMoreContainer;

    /**
     * Opens this screen for a result; the caller receives RESULT_OK once a background has been
     * saved. currentPath is passed to the adapter as its selected path.
     */
    public static void startForResult(Activity activity, boolean isGroupChat, String chatId, String currentPath, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, ChatBackGroundSetActivity.class);
        intent.putExtra(KEY_IS_GROUP_CHAT, isGroupChat);
        intent.putExtra(KEY_CHAT_FRIEND_ID, chatId);
        intent.putExtra(KEY_CHAT_CURRENT_PATH, currentPath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_chat_background);
        // When the activity is recreated, the saved state holds the same three values and takes
        // priority over the intent.
        if (savedInstanceState != null) {
            isGroupChat = savedInstanceState.getBoolean(KEY_IS_GROUP_CHAT, false);
            chatId = savedInstanceState.getString(KEY_CHAT_FRIEND_ID);
            selectedPath = savedInstanceState.getString(KEY_CHAT_CURRENT_PATH);
        } else {
            isGroupChat = getIntent().getBooleanExtra(KEY_IS_GROUP_CHAT, false);
            chatId = getIntent().getStringExtra(KEY_CHAT_FRIEND_ID);
            selectedPath = getIntent().getStringExtra(KEY_CHAT_CURRENT_PATH);
        }
        setTitle(R.string.chat_title_background);
        setBackFinish();
        //列表、适配器
        listView = (ListView) findViewById(R.id.chat_background_set_list);
        backgroundAdapter = new ChatBackgroundAdapter(this);
        //上拉加载更多
        loadMoreContainer = PullRefreshHelper.createListLoadMore(listView, R.string.cube_views_load_more_click_to_load_more);
        // Load-more asks for the page after the adapter's last version and uses its total count as
        // the offset. Results come back through the callback bound below, not as a return value.
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                //加载更多，取下页数据
                CoreModuleHolder.getInstance().getChatBgModule().requestChatSceneList(backgroundAdapter.getLastVersion(), backgroundAdapter.getTotalCount(), pageSize);
            }
        });
        loadMoreContainer.loadMoreFinish(true, true, null);

        View listViewHead = LayoutInflater.from(this).inflate(R.layout.chat_background_list_headview, null);
        listViewHead.findViewById(R.id.chat_set_bg_chose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the album picker with requestCodeBg; its result is handled in
                // onActivityResult.
                SelectAlbumActivity.startAlbumDefault(ChatBackGroundSetActivity.this, requestCodeBg, 1, true);
            }
        });
        // The header is added before setAdapter, which ListView requires on older platform
        // versions.
        listView.addHeaderView(listViewHead);
        listView.setAdapter(backgroundAdapter);
        ArrayList<ChatBg> backgroundList = CoreModuleHolder.getInstance().getChatBgModule().getChatBgList();
        backgroundAdapter.setList(backgroundList);
        backgroundAdapter.listener = this;
        backgroundAdapter.selectedPath = selectedPath;

        // With nothing cached, the first page is requested with version 1 at offset 0. Otherwise
        // the next page starts from the adapter's last version at offset size - 1; for example, 20
        // cached backgrounds give offset 19.
        if (backgroundList == null || backgroundList.isEmpty()) {
            ChatBgModule model = CoreModuleHolder.getInstance().getChatBgModule();
            //本地没数据，请求最新的一页数据
            model.requestChatSceneList(1, 0, pageSize);
        } else {
            //本地有数据，请求下页数据
            ChatBgModule model = CoreModuleHolder.getInstance().getChatBgModule();
            model.requestChatSceneList(backgroundAdapter.getLastVersion(), backgroundList.size() - 1, pageSize);
        }
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
        if (accountInfo != null) {
            accountUserName = accountInfo.getAccountHelpInfo().getUserName();
        }
        bindModel(CoreModuleHolder.getInstance().getChatBgModule(), new ContactCallback() {
            @Override
            public void onDataChanged() {
                //更新数据
                ArrayList<ChatBg> backgroundList = CoreModuleHolder.getInstance().getChatBgModule().getChatBgList();
                if (backgroundAdapter != null && backgroundList != null) {
                    // When the adapter's total count equals the new list size plus one, for
                    // example 21 against 20, the list is treated as unchanged and only the footer
                    // changes, to show that there is no more data.
                    if (backgroundAdapter.getTotalCount() == backgroundList.size() + 1) {
                        //没有更多数据
                        boolean isEmpty = (backgroundAdapter.getCount() == 0);
                        loadMoreContainer.loadMoreFinish(isEmpty, false, getString(R.string.custom_listview_txt_nomore));
                    } else {
                        backgroundAdapter.setList(backgroundList);
                        boolean isEmpty = (backgroundAdapter.getCount() == 0);
                        // Here a list shorter than pageSize ends loading: 15 items with pageSize
                        // 20 show the no-more text, while 20 or more keep load-more enabled.
                        if (backgroundList.size() < pageSize) {
                            loadMoreContainer.loadMoreFinish(isEmpty, false, getString(R.string.custom_listview_txt_nomore));
                        } else {
                            loadMoreContainer.loadMoreFinish(isEmpty, true, null);
                        }
                    }
                }
            }

            @Override
            public void onError(int ret, String errorMsg) {
                //更新失败
                loadMoreContainer.loadMoreError(ret, errorMsg);
                // The toast text is looked up from the error code; the errorMsg argument goes only
                // to the footer.
                ToastUtil.show(ErrorMessages.getErrorMessage(ret), 1);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_GROUP_CHAT, isGroupChat);
        outState.putString(KEY_CHAT_FRIEND_ID, chatId);
        outState.putString(KEY_CHAT_CURRENT_PATH, selectedPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only the group flag and the chat id are restored here; selectedPath is read in onCreate.
        isGroupChat = savedInstanceState.getBoolean(KEY_IS_GROUP_CHAT, false);
        chatId = savedInstanceState.getString(KEY_CHAT_FRIEND_ID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestCodeBg:
                    // An empty picker result is dropped. The shared picker is reset on each path
                    // after it is read, so it starts empty the next time.
                    if (MediaPicker.getInstance().getCount() <= 0) {
                        MediaPicker.getInstance().reset();
                        return;
                    }
                    MediaItem item = MediaPicker.getInstance().getItem(0);
                    if (item != null) {
                        bgPath = item.path;
                    }
                    MediaPicker.getInstance().reset();
                    // bgPath is overwritten only for a non-null item, so otherwise it keeps its
                    // earlier value.
                    if (TextUtils.isEmpty(bgPath)) {
                        ToastUtil.showRes(R.string.profile_msg_get_photo, 0);
                        return;
                    }
                    // Only a file that exists is sent to the crop screen, with request code 9;
                    // that result is handled in the next case.
                    if (!new File(bgPath).exists()) {
                        return;
                    }
                    //裁剪图片
                    CropImageActivity.startPortraitCrop(this, 9, bgPath, 1080, true);
                    break;
                case 9://编辑后的背景
                    fontColor = null;
                    // The crop screen returns the cropped image's path under key_ret_bmp_path, and
                    // an empty path ends the flow.
                    final String cropPhotoPath = data.getStringExtra("key_ret_bmp_path");
                    if (TextUtils.isEmpty(cropPhotoPath)) {
                        return;
                    }
                    bgPath = cropPhotoPath;
                    // A cropped photo carries no text color, so fontColor stays null for the task.
                    fontColor = null;
                    BottomOptionDialog.show2(this, R.layout.layout_chat_bg_type_select,
                            new BottomOptionDialog.OptionListener() {
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onClick(int id) {
                                    // Option id 40 makes the task save under the config keys
                                    // prefixed with the account user name; any other id saves for
                                    // this chat only.
                                    final boolean emoGroupBg = id == 40;
                                    showWaitingDialog(false);
                                    // With needCopy true, the task compresses the cropped file
                                    // into chat storage, deletes the cropped file and calls
                                    // showWaitingDialog again when it finishes.
                                    ThreadManager.submit(new ChatBackGroundSetActivity$4(ChatBackGroundSetActivity.this,
                                            emoGroupBg, true, bgPath));
                                }
                            });
                    break;

                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackgroundClick(final ChatBg bgBean, final ImageView bgImageView, final ImageView tagImageView) {
        if (!isFinishing()) {
            selectedTagView = tagImageView;
            selectedBgView = bgImageView;
            // A list background supplies both the image path and its text color, and the task
            // stores them together.
            bgPath = bgBean.getOrg_path();
            fontColor = bgBean.getFont_color1();
            BottomOptionDialog.show2(ChatBackGroundSetActivity.this, R.layout.layout_chat_bg_type_select,
                    new BottomOptionDialog.OptionListener() {
                        @Override
                        public void onCancel() {
                            selectedBgView = null;
                        }

                        @Override
                        public void onClick(int id) {
                            final boolean emoGroupBg = id == 40;
                            // With needCopy false, the task stores bgPath as given, without
                            // compressing or deleting any file.
                            ThreadManager.submit(new ChatBackGroundSetActivity$4(ChatBackGroundSetActivity.this, emoGroupBg,
                                    false, bgPath));

                            // The selection mark changes right after the task is submitted, before
                            // the task reports whether saving succeeded.
                            backgroundAdapter.selectedPath = bgPath;
                            selectedBgView.setVisibility(View.VISIBLE);
                            if (tagImageView != null) {
                                tagImageView.setVisibility(View.GONE);
                            }
                            selectedBgView.setImageResource(R.drawable.ic_selected);
                        }
                    });
        }
    }
}
