/*
 * Shows one sticker pack, picked by index from a StickerProvider, either as a paged grid of its
 * stickers or, when the pack is not ready to use, as a download panel. onCreateView builds the
 * view once and caches it in rootView. On that first build it restores index, resolves the
 * provider, and shows the grid only when the pack's state is 5 and its source directory lists
 * files. The grid items load in a background task into the list the adapter already holds.
 * Download progress arrives as DownloadRequest events over EventBus: every onCreateView path
 * registers for them, and onDestroyView unregisters. Taps use the SendStats throttle shared with
 * RecentEmojiFragment and record the sticker as recent.
 */
package com.syvitia.android.fenbevo.ui.chat.emoji;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import bolts.Task;

import com.syvitia.android.fenbevo.emoji.EmojiPagerAdapter;
import com.syvitia.android.fenbevo.global.SendStats;
import com.syvitia.android.fenbevo.model.EmojiChat;
import com.syvitia.android.fenbevo.ui.chat.ChatSkinFragment;
import com.syvitia.android.fenbevo.ui.chat.extend.ChatBottomFragment;
import com.syvitia.android.fenbevo.ui.mivarex.download.StickerDownloader;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.service.download.utils.DownloadRequest;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.StickerItem;
import com.syvitia.im.core.dao.model.StickerRecent;
import com.syvitia.im.core.module.sticker.StoragePaths;
import com.syvitia.im.core.module.sticker.model.StickerDetailInfo;
import com.syvitia.im.core.thread.ResultTask;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StickerPanelFragment extends ChatSkinFragment {

    ViewPager pager;
    EmojiPagerAdapter adapter;
    ArrayList<EmojiChat> emojiChats;
    LinearLayout downloadLayout;
    private Button optButton;
    private ProgressBar progressBar;
    private TextView downloadingText;
    CirclePageIndicator pageIndicator;
    /**
     * Package code may set this before the view is built. Otherwise onCreateView takes it from an
     * EmoticonsFragment parent, and it can stay null.
     */
    StickerProvider stickerProvider;
    /**
     * This field is package-visible and is not assigned here. A tap does nothing while it is null.
     */
    ChatBottomFragment.InputCallback emojiSender;
    View rootView;

    /**
     * This is the pack's position in the provider. It is read again through getStickerAt on every
     * load, tap and event, so the provider must keep the same pack at this index.
     */
    public int index;

    /**
     * The index is kept in the arguments as well as the field, so it survives recreation.
     * onCreateView reads it back from saved state first, otherwise from getArguments().
     */
    public static StickerPanelFragment newInstance(int index) {
        // The index is stored in both the field and the arguments.
        StickerPanelFragment fragment = new StickerPanelFragment();
        fragment.index = index;
        Bundle bundle = new Bundle();
        bundle.putInt("sticker_index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onDestroyView unregistered the fragment, so the reused view must register again. The
        // catch absorbs the exception EventBus throws when the fragment is already registered.
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
            try {
                EventBus.getDefault().register(this);
            } catch (Exception e) {
            }
        } else {
            // Saved state takes precedence over the arguments. If neither is present, the field
            // keeps whatever value it already had.
            if (savedInstanceState != null) {
                index = savedInstanceState.getInt("sticker_index");
            } else if (getArguments() != null) {
                index = getArguments().getInt("sticker_index");
            }

            // This inflates without a parent, so the root's layout attributes from the XML are not
            // applied here.
            rootView = inflater.inflate(R.layout.layout_emoji_page, null);
            pager = (ViewPager) rootView.findViewById(R.id.pager);
            emojiChats = new ArrayList<EmojiChat>();
            adapter = new EmojiPagerAdapter(emojiChats, 2, 0, getLayoutInflater());
            pager.setAdapter(adapter);
            adapter.clickListener = new EmojiPagerAdapter.OnEmojiClickListener() {
                @Override
                public void onClick(EmojiChat chat, int id) {
                    StickerItem sticker = chat.mStickerItem;
                    String fileName = sticker.getFilePath();
                    String md5 = sticker.getMd5();
                    String url = chat.url;
                    boolean isGif = chat.isGif;
                    // Unlike RecentEmojiFragment, this throttle runs only once emojiSender is
                    // non-null, so taps with no sender leave SendStats untouched.
                    if (emojiSender != null) {
                        //处理5秒内输入过多连续发送
                        boolean canSend = true;
                        long now = System.currentTimeMillis();
                        // This follows checkSendInterval. The first send in a 5000 ms window
                        // starts the window with count 1, and any further send inside it is
                        // refused with a toast. A send 6000 ms after the window started opens a
                        // new one.
                        if (now - SendStats.lastSendTime < 5000) {
                            if (SendStats.sendCount > 0) {
                                ToastUtil.show(R.string.err_txt_sendmsgtoofast);
                                canSend = false;
                            } else {
                                SendStats.sendCount++;
                            }
                        } else {
                            SendStats.lastSendTime = now;
                            SendStats.sendCount = 1;
                        }
                        if (canSend) {
                            emojiSender.onSendMessage(fileName, url, md5, isGif);
                            StickerItem recentItem = chat.mStickerItem;
                            StickerRecent recent = new StickerRecent();
                            recent.setStickerId(recentItem.getGroupId());
                            recent.setEmojiMd5(recentItem.getMd5());
                            recent.setEmojiPath(recentItem.getFilePath());
                            recent.setEmojiThumbPath(recentItem.getThumbPath());
                            recent.setEmojiUrl(chat.url);
                            recent.setIsGif(chat.isGif);
                            recent.setEmojiType(2);
                            // The old record with the same md5 is removed before the fresh one is
                            // saved, so a resend does not add a duplicate entry.
                            CoreModuleHolder.getInstance().getStickerModule().deleteRecentByMd5(recentItem.getMd5());
                            CoreModuleHolder.getInstance().getStickerModule().saveRecent(recent);
                        }
                    }
                }
            };

            downloadLayout = (LinearLayout) rootView.findViewById(R.id.ll_download);
            downloadingText = (TextView) rootView.findViewById(R.id.tv_downloading);
            optButton = (Button) rootView.findViewById(R.id.btn_opt);
            progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);

            // When no provider was set, it falls back to getParentFragment(), but only if that is an
            // EmoticonsFragment.
            if (null == stickerProvider) {
                Fragment fragment = getParentFragment();
                if (null != fragment && fragment instanceof EmoticonsFragment) {
                    stickerProvider = (EmoticonsFragment) fragment;
                }
            }
            if (null != stickerProvider) {
                StickerDetailInfo sticker = stickerProvider.getStickerAt(index);
                if (sticker != null && sticker.getState() == 5) {   // has downloaded
                    // The pack counts as present only if the path native path/stickId/source is a
                    // directory that lists at least one entry.
                    String path = StoragePaths.getStickerNativePath()
                            + File.separator + sticker.getStickId()
                            + File.separator + "source";
                    File file = new File(path);
                    String[] filePaths = null;
                    if (file.exists()) {
                        // File.list returns null when the path is not a directory or cannot be
                        // read. The check below treats null the same as an empty list.
                        filePaths = file.list();
                    }
                    if (filePaths == null || filePaths.length == 0) {
                        // sticker file deleted, should re-download
                        sticker.setState(6);
                    } else {
                        Task.callInBackground(new ResultTask() {

                            @Override
                            protected Object doInBackground(Object data) {
                                // The pack is fetched from the provider again when the task runs
                                // instead of being captured from the outer scope. An empty item
                                // list becomes null so that onPostResult skips the update.
                                StickerDetailInfo info = stickerProvider.getStickerAt(index);
                                List<StickerItem> items = CoreModuleHolder.getInstance().getStickerModule()
                                        .getStickerItemsByGroup(info.getStickId());
                                if (items == null || items.size() == 0) {
                                    return null;
                                } else {
                                    return items;
                                }
                            }

                            @Override
                            protected void onPostResult(Object result) {
                                List<StickerItem> stickerItems = (List<StickerItem>) result;
                                if (stickerItems != null) {
                                    try {
                                        emojiChats.clear();

                                        StickerDetailInfo sticker = stickerProvider.getStickerAt(index);
                                        for (int i = 0; i < stickerItems.size(); i++) {
                                            EmojiChat emojiChat = new EmojiChat();
                                            // Every item takes the pack-level URL prefix and the
                                            // pack's 4L status flag, so all stickers in one pack
                                            // share the same url and isGif values.
                                            emojiChat.url = sticker.getPcEmojiIconUrlPrefix();
                                            emojiChat.isGif = sticker.hasStatusFlag(4L);
                                            emojiChat.EmojiType = 2;
                                            emojiChat.mStickerItem = stickerItems.get(i);
                                            emojiChats.add(emojiChat);
                                        }
                                    } catch (Exception e) {
                                    }

                                    pager.setVisibility(View.VISIBLE);
                                    if(pageIndicator != null){
                                        pageIndicator.setVisibility(View.VISIBLE);
                                    }
                                    downloadLayout.setVisibility(View.GONE);
                                    // The download panel is hidden and the grid shown only after
                                    // items arrive, and the pages are rebuilt from the filled
                                    // list.
                                    adapter.updatePages(pager);
                                }
                            }
                        });
                        // This early return skips the registration at the end of the method, so
                        // the grid path registers here.
                        try {
                            EventBus.getDefault().register(this);
                        } catch (Exception e) {
                        }
                        return rootView;
                    }
                }
                // This is reached when the provider returns null, the pack's state is not 5, or
                // its files are missing.
                pager.setVisibility(View.GONE);
                if(pageIndicator != null){
                    pageIndicator.setVisibility(View.GONE);
                }
                downloadLayout.setVisibility(View.VISIBLE);
                updateStickerState(sticker);
                // The handler starts the download, then records state 3 in memory and in the store
                // so the panel switches to its downloading look at once.
                optButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StickerDetailInfo sticker = stickerProvider.getStickerAt(index);
                        if (sticker != null && getSafeActivity() != null) {
                            StickerDownloader.startDownload(getSafeActivity(), sticker);

                            sticker.setState(3);
                            CoreModuleHolder.getInstance().getStickerModule().updateStickerState(sticker.getStickId(), sticker.getState());
                            updateStickerState(sticker);
                        }
                    }
                });
            }
            try {
                EventBus.getDefault().register(this);
            } catch (Exception e) {
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration on every onCreateView path. The next reuse of rootView
        // registers the fragment again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The index is saved under the same key that newInstance and onCreateView use, so a
        // recreated fragment shows the same pack.
        outState.putInt("sticker_index", index);
    }

    /**
     * Only packs with the 2L status flag get state-driven controls. In that case state 3 shows the
     * progress bar and the downloading text, state 5 shows the downloaded label, and any other
     * state, such as 6, shows the download label. A pack without the flag gets the download label
     * on a gray background, and its visibilities are left unchanged.
     */
    private void updateStickerState(StickerDetailInfo sticker) {
        if (sticker != null) {
            if (sticker.hasStatusFlag(2L)) {
                switch (sticker.getState()) {
                    case 3:// 下载中
                        optButton.setVisibility(View.GONE);
                        downloadingText.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                        break;

                    case 5:// 下载完成
                        optButton.setText(R.string.sticker_shop_downloaded);
                        optButton.setVisibility(View.VISIBLE);
                        downloadingText.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        break;

                    default:
                        optButton.setText(R.string.sticker_shop_download);
                        optButton.setVisibility(View.VISIBLE);
                        downloadingText.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        break;
                }
            } else {
                optButton.setText(R.string.sticker_shop_download);
                optButton.setBackgroundColor(getResources().getColor(R.color.gray));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadRequest request) {
        // Events are ignored unless StickerDownloader recognises them as sticker tasks and their
        // url equals this pack's url, since every panel receives every event.
        if (StickerDownloader.isStickerTask(request)) {
            StickerDetailInfo sticker = stickerProvider.getStickerAt(index);
            if (null == sticker) return;

            switch (request.type) {
                case 0: {
                    String url = request.url;
                    if (url == null || !url.equals(sticker.getUrl())) {
                        return;
                    }
                    if (progressBar.getVisibility() != View.VISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    optButton.setVisibility(View.GONE);
                    int fileSize = (int) request.fileSize;
                    // request.fileSize is cast to int and applied directly as the progress value.
                    // The optButton is hidden while progress events arrive.
                    progressBar.setProgress(fileSize);
                    break;
                }

                case 1: {
                    String url = request.url;
                    if (!TextUtils.isEmpty(url) && url.equals(sticker.getUrl())) {
                        // updateStickerState redraws from the state stored on the provider's
                        // object. This handler itself does not change that state.
                        updateStickerState(sticker);
                    }
                    break;
                }

                case 9: {
                    String url = request.url;
                    if (url != null && url.equals(sticker.getUrl())) {
                        updateStickerState(sticker);
                    }
                    break;
                }

                default:
                    break;
            }
        }
    }

    /**
     * Implementations may return null for an index, and most callers here check for that before
     * using the result.
     */
    public interface StickerProvider {
        StickerDetailInfo getStickerAt(int index);
    }

    /**
     * These static accessors expose the owner's fields and return null before the owner's view has
     * been created.
     */
    public static EmojiPagerAdapter getAdapter(StickerPanelFragment owner) {
        return owner.adapter;
    }

    public static ViewPager getPager(StickerPanelFragment owner) {
        return owner.pager;
    }

    public static StickerProvider getStickerProvider(StickerPanelFragment owner) {
        return owner.stickerProvider;
    }
}
