/*
 * Shows the user's recently sent stickers in a paged grid and sends one when it is tapped.
 * onCreateView builds the view once and caches it in rootView, so later calls only detach the
 * cached view from its old parent. The first call also wires the adapter's click listener and
 * starts loadRecentEmojis. A tap passes through the shared checkSendInterval throttle, goes to
 * emojiSender, and is then stored again as a recent record. loadRecentEmojis reads the records in
 * a background task, refills the same emojiChats list the adapter holds, and refreshes the pages.
 * bindPageIndicator attaches an indicator supplied from outside and triggers another load.
 */
package com.syvitia.android.fenbevo.ui.chat.emoji;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bolts.Task;

import com.syvitia.android.fenbevo.emoji.EmojiPagerAdapter;
import com.syvitia.android.fenbevo.global.SendStats;
import com.syvitia.android.fenbevo.model.EmojiChat;
import com.syvitia.android.fenbevo.ui.chat.ChatSkinFragment;
import com.syvitia.android.fenbevo.ui.chat.extend.ChatBottomFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.StickerItem;
import com.syvitia.im.core.dao.model.StickerRecent;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class RecentEmojiFragment extends ChatSkinFragment {

    private ViewPager pager;
    private EmojiPagerAdapter adapter;
    /**
     * The adapter holds this exact list, and loadRecentEmojis clears and refills it in place, so
     * it must not be replaced once the adapter exists.
     */
    private ArrayList<EmojiChat> emojiChats;
    /**
     * This field is package-visible and is not assigned in this class. While it is null, a tap
     * neither sends nor records a recent entry.
     */
    ChatBottomFragment.InputCallback emojiSender;

    /**
     * A non-null value means the pager, adapter, listener and empty view were already built. Later
     * onCreateView calls reuse them instead of inflating again.
     */
    private View rootView;
    private View emptyView;
    /**
     * This stays null until bindPageIndicator supplies it, and every use checks it first.
     */
    private CirclePageIndicator pageIndicator;

    public static RecentEmojiFragment newInstance() {
        return new RecentEmojiFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached view is removed from its previous
        // container before it is returned for the new one.
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_nrecent_emoji, container, false);

            pager = (ViewPager) rootView.findViewById(R.id.pager);
            emojiChats = new ArrayList<EmojiChat>();
            adapter = new EmojiPagerAdapter(emojiChats, 2, 0, getLayoutInflater());
            pager.setAdapter(adapter);
            adapter.clickListener = new EmojiPagerAdapter.OnEmojiClickListener() {
                @Override
                public void onClick(EmojiChat chat, int id) {
                    // The throttle runs before the emojiSender null check, so a tap counts toward
                    // the send window even when there is no sender.
                    if (checkSendInterval()) {
                        StickerItem sticker = chat.mStickerItem;
                        String fileName = sticker.getFilePath();
                        String md5 = sticker.getMd5();
                        String url = chat.url;
                        boolean isGif = chat.isGif;
                        if (emojiSender != null) {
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
                            // Any record with this md5 is deleted before the new one is saved, so
                            // a resend replaces the older record instead of sitting beside it.
                            CoreModuleHolder.getInstance().getStickerModule().deleteRecentByMd5(recentItem.getMd5());
                            CoreModuleHolder.getInstance().getStickerModule().saveRecent(recent);
                        }
                    }
                }
            };

            emptyView = rootView.findViewById(R.id.recent_emoji_empty);
            LogUtils.debugLink("Emo - sys new");
            // If bindPageIndicator ran before this view existed, it only stored the indicator,
            // which is attached to the new pager here.
            if (null != pageIndicator) {
                pageIndicator.setViewPager(pager);
                updateIndicatorVisibility();
            }
            loadRecentEmojis();
        }
        return rootView;
    }

    // Limits how often emojis can be sent within a 5 second window
    public static boolean checkSendInterval() {
        // SendStats is static state shared with StickerPanelFragment's own inline check, so both
        // panels draw on one throttle. For example, a send at t=0 after a long pause resets the
        // window to start at 0 with count 1. A send at t=2000 is refused with a toast. A send at
        // t=6000 opens a new window.
        long now = System.currentTimeMillis();
        if (now - SendStats.lastSendTime < 5000) {
            if (SendStats.sendCount > 0) {
                ToastUtil.show(R.string.err_txt_sendmsgtoofast);
                return false;
            }
            // This branch is reached only when the window is still open but the count is 0.
            SendStats.sendCount++;
        } else {
            SendStats.lastSendTime = now;
            SendStats.sendCount = 1;
        }
        return true;
    }

    private void loadRecentEmojis() {
        Task.callInBackground(new ResultTask(){
            @Override
            protected Object doInBackground(Object data) {
                // This runs on the background thread of Task.callInBackground. The list is only
                // touched in onPostResult.
                return CoreModuleHolder.getInstance().getStickerModule().getRecentStickers(24);
            }

            @Override
            protected void onPostResult(Object data) {
                // A null result leaves the list, the views and the indicator unchanged.
                List<StickerRecent> result = (List<StickerRecent>) data;
                if (result != null) {
                    try {
                        emojiChats.clear();
                        for (StickerRecent item : result) {
                            // 验证本地是否存在,不存在删除本地表
                            if (FileUtils.existsByPath(item.getEmojiPath())
                                    && FileUtils.existsByPath(item.getEmojiThumbPath())) {
                                EmojiChat emojiChat = new EmojiChat();
                                emojiChat.url = item.getEmojiUrl();
                                emojiChat.isGif = item.getIsGif();
                                emojiChat.EmojiType = item.getEmojiType();
                                emojiChat.facePath = item.getEmojiPath();
                                emojiChat.faceFramePath = item.getEmojiThumbPath();
                                // The StickerItem is rebuilt from the record's fields so the click
                                // listener can read path, md5, group and thumb in the same way as
                                // for pack stickers.
                                StickerItem sItem = new StickerItem();
                                sItem.setFilePath(item.getEmojiPath());
                                sItem.setGroupId(item.getStickerId());
                                sItem.setMd5(item.getEmojiMd5());
                                sItem.setThumbPath(item.getEmojiThumbPath());
                                emojiChat.mStickerItem = sItem;
                                emojiChats.add(emojiChat);
                            } else {
                                // Records whose files are gone are removed from the store during
                                // this load, so they will not come back on later loads.
                                CoreModuleHolder.getInstance().getStickerModule().deleteRecentByMd5(item.getEmojiMd5());
                            }
                        }
                    } catch (Exception e) {
                    }
                    // The empty view is hidden when something loaded and shown when nothing did.
                    if (emojiChats.size() > 0) {
                        pager.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    // The adapter is told to rebuild its pages only after the list is final.
                    adapter.updatePages(pager);

                    updateIndicatorVisibility();
                }
            }
        });
    }

    /**
     * INVISIBLE keeps the indicator's space but hides it when there is exactly one page. Zero
     * pages or several pages leave it visible.
     */
    private void updateIndicatorVisibility() {
        if (pageIndicator != null) {
            if (adapter != null && adapter.getCount() == 1) {
                pageIndicator.setVisibility(View.INVISIBLE);
            } else {
                pageIndicator.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Before onCreateView has built the adapter, this only stores the indicator. A gotoPosition of
     * 2 jumps to the first page, 3 jumps to the last page, and any other value keeps the current
     * page.
     */
    public void bindPageIndicator(CirclePageIndicator pageIndicator, int gotoPosition) {
        this.pageIndicator = pageIndicator;
        if (null != adapter && null != pageIndicator) {
            if (adapter.getCount() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            updateIndicatorVisibility();

            switch (gotoPosition) {
                case 2:
                    pager.setCurrentItem(0);
                    break;
                case 3:
                    pager.setCurrentItem(adapter.getCount() - 1);
                    break;
                default:
                    break;
            }
            // The pager position is set before attaching, so the indicator starts on the page
            // chosen above.
            pageIndicator.setViewPager(pager);
            pageIndicator.setCurrentItem(pager.getCurrentItem());
            pageIndicator.invalidate();

            // Reloading on each bind picks up stickers sent since the last load.
            loadRecentEmojis();
        }
    }

    /**
     * This static accessor returns the owner's adapter, which is null until the owner's view has
     * been created.
     */
    public static EmojiPagerAdapter getAdapter(RecentEmojiFragment owner) {
        return owner.adapter;
    }

    public static View getEmptyView(RecentEmojiFragment owner) {
        return owner.emptyView;
    }

    public static ViewPager getPager(RecentEmojiFragment owner) {
        return owner.pager;
    }
}
