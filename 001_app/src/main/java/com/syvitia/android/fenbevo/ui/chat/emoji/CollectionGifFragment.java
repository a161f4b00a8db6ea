/*
 * Page of collected GIF stickers inside the chat's bottom panel, shown in a ViewPager with an
 * optional circle indicator. The view tree is built once and reused across onCreateView calls, and
 * loading is started again on every resume. A tap on the first cell opens the customize screen,
 * and a type-5 item triggers the listener's GIF action. Other custom stickers are sent through the
 * listener when the shared send limiter allows, then recorded as recent. bindIndicator may run
 * before or after the views exist, and both paths link the indicator to the pager.
 */
package com.syvitia.android.fenbevo.ui.chat.emoji;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import misc.TaskChain;

import com.syvitia.android.fenbevo.ui.chat.ChatSkinFragment;
import com.syvitia.android.fenbevo.ui.chat.extend.ChatBottomFragment;
import com.syvitia.android.fenbevo.ui.mivarex.GifCustomizeActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.StickerRecent;
import com.viewpagerindicator.CirclePageIndicator;
import com.pelvobex.appres.base.BaseFragment;

import lib.base.app.game.config.SendLimiter;
import lib.base.app.game.ui.chat.emoji.LoadCollectionGifTask;
import lib.base.app.game.ui.chat.emoji.adapter.CollectionGifAdapter;
import com.syvitia.app.framework.util.ToastUtil;
import app.util.Logger;
import app.resources.strings.CoreProvider;
import lib.base.im.core.sticker.emoji.model.EmojiItem;

import java.util.ArrayList;

public class CollectionGifFragment extends ChatSkinFragment {

    public View rootView;
    public ViewPager pager;
    public CirclePageIndicator indicator;

    public ArrayList<EmojiItem> emojiList;
    public CollectionGifAdapter adapter;

    public ChatBottomFragment.EmojiListener listener;

    public static CollectionGifFragment newInstance() {
        return new CollectionGifFragment();
    }

    /**
     * Allows one send per 5000 ms window, tracked in the static SendLimiter, so every other user
     * of it shares the same limit. Example: a send at t=0 after a long gap resets the window with
     * count 1 and passes. One at t=2000 finds count 1, shows the too-fast toast and returns false.
     * One at t=6000 opens a new window.
     */
    public boolean canSendNow() {
        boolean can = true;
        long cur = System.currentTimeMillis();
        if (cur - SendLimiter.lastSendTime < 5000) {
            if (SendLimiter.sendCount >= 1) {
                ToastUtil.show(R.string.err_txt_sendmsgtoofast);
                can = false;
            } else {
                SendLimiter.sendCount++;
            }
        } else {
            SendLimiter.lastSendTime = cur;
            SendLimiter.sendCount = 1;
        }

        return can;
    }

    public final void initViews(View parentView) {
        pager = (ViewPager) parentView.findViewById(R.id.pager);
        emojiList = new ArrayList<>();

        adapter = new CollectionGifAdapter(emojiList, 2, 0, getLayoutInflater());
        pager.setAdapter(adapter);

        adapter.setOnItemClickListener((emoji, position) -> {
            if (position == 0 && (emoji.emojiResId != 0 || emoji.icon != null)) {  // 添加
                BaseFragment.trackEvent("01010400");
                GifCustomizeActivity.launch(getSafeActivity());
                return;
            }
            if (listener != null && emoji.EmojiType == 5) {  // GIF
                BaseFragment.trackEvent("01010048");
                listener.onGifClick();
                return;
            }
            //发送贴图
            if (null != emoji && null != emoji.customEmoji && null != listener
                    && canSendNow()) {
                BaseFragment.trackEvent("01010404");
                listener.onSendSticker(emoji.customEmoji);
                saveRecentSticker(emoji);
            }
        });
        Logger.d("Emo - sys new");

        if (indicator != null) {
            indicator.setViewPager(pager);
            updateIndicatorVisibility();
        }
    }

    public final void updateIndicatorVisibility() {
        if (null == indicator) {
            return;
        }
        // INVISIBLE rather than GONE keeps the indicator's space when there is a single page; with
        // no adapter it stays visible.
        if (adapter != null && adapter.getCount() == 1) {
            indicator.setVisibility(View.INVISIBLE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
    }

    public final void loadEmojiAsync() {
        TaskChain.execute(new LoadCollectionGifTask(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached root is detached from its old container
        // before it is returned again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_nrecent_emoji, container, false);

            initViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        loadEmojiAsync();
    }

    /**
     * 保存到最近使用表情
     */
    public final void saveRecentSticker(EmojiItem emoji) {
        StickerRecent sticker2 = new StickerRecent();
        sticker2.setIsGif(emoji.customEmoji.getIsGif());
        sticker2.setEmojiMd5(emoji.customEmoji.getCustomid());
        sticker2.setEmojiType(4);
        // Any recent entry under this custom id is removed before the new record is added.
        CoreProvider.getInstance().getStickerModule().removeRecent(emoji.customEmoji.getCustomid());
        CoreProvider.getInstance().getStickerModule().addRecent(sticker2);
    }

    public void bindIndicator(final CirclePageIndicator indicator, int position) {
        this.indicator = indicator;
        // Before onCreateView the adapter is null, so only the indicator is stored, and initViews
        // links it later.
        if (adapter != null && indicator != null) {
            updateIndicatorVisibility();
            // Position 2 jumps to the first page and 3 to the last; 1 and any other value keep the
            // current page.
            switch (position) {
                case 1:
                    break;
                case 2: {
                    pager.setCurrentItem(0);//第一组
                    break;
                }
                case 3: {

                    pager.setCurrentItem(adapter.getCount() - 1);
                    break;
                }
                default: {

                    break;
                }
            }

            indicator.setViewPager(pager);
            indicator.setCurrentItem(pager.getCurrentItem());
            indicator.notifyDataSetChanged();
        }
    }

    public void setListener(ChatBottomFragment.EmojiListener listener) {
        this.listener = listener;
    }
}
