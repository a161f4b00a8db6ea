/*
 * Builds the chat room sidebar that is shown in a full-screen popup: a four-column grid of rooms
 * with a game header and a load-more footer. togglePopup creates and shows the window. setListData
 * fills or extends the list and drives the footer's spinner and more text, and bindGameInfo fills
 * the header. ChatRoomListScrollListener and ChatRoomListWrapperAdapter reach back into this view
 * through the static accessors for the adapter, the list and the loading flag. Closing goes
 * through hide, which animates out before dismissing, or straight through dismiss when the list
 * adapter fires its listener.
 */
package app.chatroom.listener;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.chatroom.model.ChatRoomListBean;
import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.im.core.model.GameCategoryByLang;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.SimpleGameInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.CommonFeed2_2;
import com.pelvobex.appres.view.CommonFollowButton;

import app.ui.recycler.HeaderWrapperAdapter;
import app.ui.video.CompatPopupWindow;
import app.chatroom.adapter.ChatRoomListAdapter;
import app.parse.util.StringUtils;
import app.util.DisplayUtils;
import app.game.storage.MingleConfig;

import java.util.List;

public class ChatRoomSidebarPopup extends FrameLayout {

    public View footView;
    public View headView;
    public TextView moreText;
    public GlideImageView moreLoadingImage;
    public View footContent;
    public TextView followCountText;
    public CommonFeed2_2 headFeed;
    public CommonFollowButton followButton;
    public ChatRoomListAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    public PopupCallback popupCallback;
    public PopupWindow popupWindow;
    /**
     * Shared with ChatRoomListWrapperAdapter, whose full-row items return this same 4.
     */
    public final int spanCount = 4;
    public HeaderWrapperAdapter wrapperAdapter;
    /**
     * Not a network loading state. ChatRoomListScrollListener sets it when the list settles at the
     * top and clears it on any scroll; a second settle at the top while it is set hides the popup.
     */
    public boolean loading;

    public ChatRoomSidebarPopup(Context context) {
        super(context);
        initViews();
    }

    /**
     * 加载更多数据
     */
    public final void showLoading() {
        footContent.setVisibility(VISIBLE);
        // Spins around the image centre, one turn per 1500 ms, restarting indefinitely.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        // Quantizes progress into twelfths, so the image jumps in 30-degree steps instead of
        // turning smoothly. Example: input 0.1 becomes 1.2, truncates to 1 and returns 1/12, which
        // is 30 degrees; input 0.5 returns exactly 0.5, which is 180 degrees.
        rotateAnimation.setInterpolator(input -> {
            input /= 0.083333336F;
            return (float) ((int) input) * 0.083333336F;
        });
        moreLoadingImage.setVisibility(VISIBLE);
        moreLoadingImage.startAnimation(rotateAnimation);
        moreText.setVisibility(GONE);
    }

    public final void initViews() {
        View.inflate(getContext(), R.layout.layout_chat_room_list, this);
        recyclerView = findViewById(R.id.lv_list);
        emptyLayout = findViewById(R.id.ll_empty);
        emptyText = findViewById(R.id.tv_empty);
        // The column count must match the 4 that ChatRoomListWrapperAdapter returns for full-width
        // rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        //设置适配器
        adapter = new ChatRoomListAdapter(getContext());
        // The wrapper reads adapter from this view when sizing spans, so adapter is assigned
        // first. The wrapper must also exist before initFootView and initHeadView, which add their
        // views to it.
        wrapperAdapter = new ChatRoomListWrapperAdapter(this, adapter);
        recyclerView.setAdapter(wrapperAdapter);
        wrapperAdapter.setSpanLookup(new HeaderWrapperAdapter.HeaderSpanLookup(wrapperAdapter));
        initFootView();
        initHeadView();

        // An item callback closes the window at once, without the slide-out animation that hide
        // uses.
        adapter.setListener(() -> dismiss());
        //列表停在顶部时再次下拉则关闭弹窗
        recyclerView.a(new ChatRoomListScrollListener(this));
        //处理点击事件
        setOnClickListener(v -> hide());
    }


    public final void initHeadView() {
        // Inflated without a parent and kept hidden until bindGameInfo receives a game with a
        // non-zero id.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_room_list_head, null);
        headFeed = headView.findViewById(R.id.view_2_2);

        // Inflated against the feed's right container for its layout params but not attached, then
        // added explicitly below.
        View rightView = LayoutInflater.from(getContext()).inflate(R.layout.item_recommend_attention_recommend_child, headFeed.getViewRight(), false);
        followCountText = rightView.findViewById(R.id.tv_sns_add_count);
        followButton = rightView.findViewById(R.id.tv_follow);
        headFeed.getViewRight().addView(rightView);
        headView.setVisibility(GONE);
        wrapperAdapter.addHeaderView(headView);
    }

    public void dismiss() {
        // Does nothing when the window was never created or is already closed, so the delayed call
        // from hide may follow another dismiss.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean togglePopup(View parent) {
        // The window is created lazily on the first call and reused afterwards. A newly created
        // window is not showing, so creation always goes on to show it.
        if (popupWindow == null) {
            popupWindow = new CompatPopupWindow(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            popupWindow.setAnimationStyle(R.style.chat_group_popupwindow_animation);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        } else if (popupWindow != null && popupWindow.isShowing()) {
            // When the window is already visible, the call closes it and returns true.
            hide();
            return true;
        }
        IGGAgent.getInstance().onEvent("03400007");
        // Anchored at the left edge of the parent's own parent.
        popupWindow.showAtLocation((View) parent.getParent(), Gravity.LEFT, 0, 0);
        recyclerView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_popupwindow_bottom_start));
        emptyLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_popupwindow_bottom_start));
        // Returns false only when the list is still empty, after starting the footer spinner; a
        // populated list returns true. Example: a first open with zero items shows the spinner and
        // returns false.
        if (adapter != null && adapter.getItemCount() == 0) {
            showLoading();
            return false;
        }

        return true;
    }

    public void setListData(List<ChatRoomListBean> datas, boolean isRefresh, boolean isToTheBottom) {
        // Empty data has three outcomes. A refresh switches to the empty message. A load-more that
        // is not at the bottom stops the spinner and shows the more text. A load-more with
        // isToTheBottom true leaves every view as it was.
        if (datas == null || datas.isEmpty()) {
            if (isRefresh) {
                emptyLayout.setVisibility(VISIBLE);
                recyclerView.setVisibility(GONE);
                footContent.setVisibility(GONE);
                moreLoadingImage.setVisibility(GONE);
                emptyText.setText(R.string.chatroom_sidebar_empty);

            } else if (!isToTheBottom) {
                moreLoadingImage.setVisibility(GONE);
                moreText.setVisibility(VISIBLE);
                footContent.setVisibility(GONE);
            }
        } else {
            recyclerView.setVisibility(VISIBLE);
            // A refresh replaces the items; anything else appends them to what is already shown.
            if (isRefresh) {
                adapter.setItems(datas);
            } else {
                // 加载更多
                adapter.addAllItems(datas);
            }
            // Footer content is visible only while isToTheBottom is true; either way the spinner
            // stops and the more text returns.
            if (isToTheBottom) {
                footContent.setVisibility(View.VISIBLE);
            } else {
                footContent.setVisibility(View.GONE);
            }
            moreLoadingImage.setVisibility(View.GONE);
            moreText.setVisibility(View.VISIBLE);
        }
    }


    public final void hide() {
        // Both the list and the empty layout slide out, because either one may be the visible
        // view.
        recyclerView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_popupwindow_bottom_out));
        emptyLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_popupwindow_bottom_out));
        // The 200 ms delay lets the out animations play before the window disappears.
        recyclerView.postDelayed(() -> dismiss(), 200);
    }

    /**
     * 设置关注状态
     */
    public void setFollowStatus(int status) {
        if (followButton != null) {
            followButton.setStatus(status);
        }
    }

    public void setPopListener(PopupCallback callback) {
        this.popupCallback = callback;
    }

    /**
     * Supplied by the host through setPopListener. onGameClick fires from the header follow button
     * and onMoreClick from the footer more text.
     */
    public interface PopupCallback {
        void onGameClick(long gameId);

        void onMoreClick();
    }

    public final void initFootView() {
        footView = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_room_list_foot, null);
        moreText = footView.findViewById(R.id.tv_more);
        moreLoadingImage = footView.findViewById(R.id.iv_more_loading);
        footContent = footView.findViewById(R.id.view_content);
        // Footer content starts hidden and is shown by showLoading, or by setListData when
        // isToTheBottom is true.
        footContent.setVisibility(View.GONE);
        wrapperAdapter.addFooterView(footView);
        // The minimum width is the screen width minus 40 dp. Example: on a 1080 px screen at 3x
        // density, the footer is at least 1080 - 120 = 960 px wide.
        footView.setMinimumWidth(DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(40));

        //添加点击事件
        moreText.setOnClickListener(v -> {
            // Without a callback a tap does nothing, so the spinner never starts when nothing is
            // listening for the request.
            if (popupCallback != null) {
                showLoading();
                popupCallback.onMoreClick();
            }
        });
    }

    /**
     * 网络错误时显示
     */
    public void showNetworkError() {
        // The same view switch as an empty refresh in setListData, but with the network error
        // text.
        emptyLayout.setVisibility(VISIBLE);
        recyclerView.setVisibility(GONE);
        footContent.setVisibility(GONE);
        moreLoadingImage.setVisibility(GONE);
        emptyText.setText(R.string.nearby_travel_error_network);
    }

    /**
     * These static accessors let ChatRoomListScrollListener and ChatRoomListWrapperAdapter read
     * and change the sidebar's state.
     */
    public static ChatRoomListAdapter getAdapter(ChatRoomSidebarPopup chatRoomSidebarPopup) {
        return chatRoomSidebarPopup.adapter;
    }

    public static RecyclerView getRecyclerView(ChatRoomSidebarPopup chatRoomSidebarPopup) {
        return chatRoomSidebarPopup.recyclerView;
    }

    public static boolean isLoading(ChatRoomSidebarPopup chatRoomSidebarPopup) {
        return chatRoomSidebarPopup.loading;
    }

    public static void hideIfIdle(ChatRoomSidebarPopup chatRoomSidebarPopup) {
        chatRoomSidebarPopup.hide();
    }

    /**
     * Returns the value just stored, not the previous one.
     */
    public static boolean setLoading(ChatRoomSidebarPopup chatRoomSidebarPopup, boolean loading) {
        chatRoomSidebarPopup.loading = loading;
        return loading;
    }

    public void bindGameInfo(SimpleGameInfo gameInfo) {
        // A null info or a game id of 0 leaves the header untouched, so it stays hidden until a
        // real game is bound.
        if (gameInfo != null && !(gameInfo.iGameId == 0)) {
            headView.setVisibility(VISIBLE);
            headView.findViewById(R.id.view_line).setVisibility(VISIBLE);
            String name = getLocalizedName(gameInfo.ptAttrList, gameInfo.tDefaultName);
            // Example: with 42 discussions, the line reads the localized discuss label, a colon
            // and 42.
            String txtDiscuss = getContext().getString(R.string.gameprofile_txt_discuss) + ": " + gameInfo.iSnsCount;
            headFeed.setContent(gameInfo.tIcon.pcBuff, null, name, txtDiscuss, null);
            followCountText.setText(StringUtils.formatFileSize(gameInfo.iSnsAddCount));
            // The add-count text is hidden when the count is zero.
            if (gameInfo.iSnsAddCount == 0L) {
                followCountText.setVisibility(GONE);
            } else {
                followCountText.setVisibility(VISIBLE);
            }

            // An iIsFollowed of 1 maps to button status 3; every other value maps to status 1.
            if (gameInfo.iIsFollowed == 1L) {
                followButton.setStatus(3);
            } else {
                followButton.setStatus(1);
            }
            // The follow button logs an event and forwards the game id to the popup callback. The
            // feed click opens the game profile with the resolved name and icon.
            followButton.setOnClickListener(v -> {
                        IGGAgent.getInstance().onEvent("04001101");
                        popupCallback.onGameClick(gameInfo.iGameId);
                    }
            );
            headFeed.setOnClickListener(v -> {
                IGGAgent.getInstance().onEvent("04001102");
                GameProfileActivityNew.start(getContext(), gameInfo.iGameId, name, gameInfo.tIcon.pcBuff);
            });
        }
    }

    public boolean isAtTop(RecyclerView recyclerView) {
        // On API 14 and above, being unable to scroll up (direction -1) means the list is at the
        // top. Older versions compare the vertical scroll offset with 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (recyclerView.canScrollVertically(-1)) {
                return false;
            } else {
                return true;
            }
        } else {
            return recyclerView.computeVerticalScrollOffset() == 0;
        }
    }

    /**
     * 获取对应的本地化语言
     *
     * @param attrList   语言库
     * @param defaultStr 默认字符串
     */
    public final String getLocalizedName(GameCategoryByLang[] attrList, SKBuiltinString_t defaultStr) {
        // Falls back to defaultStr when no localized name applies: there is no attribute list, no
        // stored language, or no entry with a matching language. The first matching entry wins.
        // Example: if the stored language matches the second entry's tLanguage, that entry's name
        // is returned.
        if (attrList == null) {
            return defaultStr.pcBuff;
        }

        // The language comes from the stored config key "language", which defaults to empty.
        String language = MingleConfig.getInstance().getString("language", "");
        if (TextUtils.isEmpty(language)) {
            return defaultStr.pcBuff;
        }

        for (GameCategoryByLang item : attrList) {
            if (language.equals(item.tLanguage)) {
                return item.tName.pcBuff;
            }
        }
        return defaultStr.pcBuff;
    }
}
