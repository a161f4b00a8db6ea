/*
 * Shows the logged-in user's custom emoji in a four-column grid and offers an edit mode, switched
 * by a title-bar button and a bottom bar. onCreate builds the views and then asks the presenter
 * for the first page. Page results come back through updateEmojiList, which fills the adapter.
 * Edit state is held in isEditing, emojiList and the visibility of bottomLayout, and enterEditMode
 * and exitEditMode switch it. The title, bottom-bar and item listeners and the presenter's view
 * all get this activity so they can call back into these methods.
 */
package com.syvitia.android.fenbevo.ui.mivarex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CustomEmoji;
import com.pelvobex.appres.base.BaseSkinActivity;

import core.app.client.module.adapter.CustomEmojiAdapter;
import core.app.client.module.ui.sticker.presenter.impl.GifCustomizePresenterImpl;
import core.app.client.module.ui.sticker.presenter.GifCustomizePresenter;
import core.app.client.module.ui.sticker.EmojiItemListener;
import core.app.client.module.ui.sticker.TitleRightClickListener;
import core.app.client.module.ui.sticker.BottomClickListener;
import core.app.client.module.ui.sticker.GifCustomizeView;
import core.app.framework.base.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class GifCustomizeActivity extends BaseSkinActivity<GifCustomizePresenter> {
    public RecyclerView gifListView;
    public CustomEmojiAdapter emojiAdapter;
    public RelativeLayout bottomLayout;
    public int pendingIndex = 0;
    public boolean isEditing = false;
    /**
     * Cleared at the start of the first load and on each switch into or out of edit mode, so
     * entries never carry over across those steps.
     */
    public List<CustomEmoji> emojiList = new ArrayList<>();
    // 添加表情按钮状态，true为显示，false则隐藏
    public boolean addButtonShown = true;

    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GifCustomizeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_customize);
        initViews();
        loadFirstPage();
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
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return before the request code is read, so only an OK result
        // with request code 15 reaches reloadAfterEdit.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 15: {
                reloadAfterEdit();
                break;
            }
        }
    }

    @Override
    public GifCustomizePresenter createPresenter() {
        return new GifCustomizePresenterImpl(new GifCustomizeView(this));
    }

    public final void reloadAfterEdit() {
        // The presenter decides whether a reload is due; when it says no, nothing visible changes.
        if (getPresenter().needReload()) {
            showWaiting(true);
        }
    }

    public final void initEditTitle() {
        // The right text is reset before the new label is set, so repeated calls replace the label
        // instead of adding to it; the label follows isEditing.
        getTitleBar().resetRightText();
        if (isEditing) {
            showTitleText(R.string.common_edit_btn_goonedit);
        } else {
            showTitleText(R.string.common_edit);
        }
        setTitleRightTextBtnClickListener(new TitleRightClickListener(this));
        bottomLayout.setOnClickListener(new BottomClickListener(this));
    }

    public final void initViews() {
        gifListView = (RecyclerView) findViewById(R.id.list_gif_customize);
        bottomLayout = (RelativeLayout) findViewById(R.id.layout_gif_bottom);
        // The bottom bar starts hidden, and in the shown code only enterEditMode makes it visible.
        bottomLayout.setVisibility(View.GONE);
        int spanCount = 4;
        // The same spanCount feeds the width helper, the adapter and the GridLayoutManager, so the
        // column count is changed by this one variable.
        int width = StatusBarHelper.getSpanWidth(gifListView, spanCount);
        emojiAdapter = new CustomEmojiAdapter(this, width, spanCount);
        gifListView.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        gifListView.setLayoutManager(gridLayoutManager);
        gifListView.setAdapter(emojiAdapter);
        emojiAdapter.setItemListener(new EmojiItemListener(this));
        setTitle(R.string.emoji_txt_custom);
        setBackFinish();
        // Runs last because it sets a click listener on bottomLayout, which must already be found
        // above.
        initEditTitle();
    }

    public final void exitEditMode() {
        showTitleText(R.string.common_edit);
        bottomLayout.setVisibility(View.GONE);
        if (emojiList != null) {
            emojiList.clear();
        }
        if (emojiAdapter != null) {
            // The adapter leaves edit mode and redraws, so items lose their edit state at once.
            emojiAdapter.setEditable(false);
            emojiAdapter.refreshView();
        }
        isEditing = false;
    }

    public final void enterEditMode() {
        showTitleText(R.string.web_group_txt_more_no);
        bottomLayout.setVisibility(View.VISIBLE);
        // The bar is shown but disabled, and emojiList is emptied, so the edit session starts with
        // nothing in the list.
        bottomLayout.setEnabled(false);
        if (emojiList != null) {
            emojiList.clear();
        }
    }

    public void loadFirstPage() {
        if (emojiList != null) {
            emojiList.clear();
        }
        loadPage(0);
    }

    public final void loadPage(int start) {
        // When checkLogin(true) fails, no request is made and the waiting state is turned off
        // instead.
        if (checkLogin(true)) {
            showLoadingPage();
            getPresenter().requestPage(start);
        } else {
            showWaiting(false);
        }
    }

    /**
     * A null result or a missing adapter is ignored. With 200 or more items the list is used as is
     * and no add button is shown. Otherwise a placeholder of type -1 goes first, so 5 results
     * become 6 items. refresh replaces the adapter data; otherwise only the result items are
     * appended, without a placeholder.
     */
    public final void updateEmojiList(List<CustomEmoji> result, boolean refresh) {
        if (emojiAdapter == null || result == null) {
            return;
        }
        List<CustomEmoji> newResult = new ArrayList<>();
        // 头部增加插入按钮
        if (result.size() >= 200) {
            newResult.addAll(result);
            addButtonShown = false;
        } else {
            CustomEmoji customEmoji = new CustomEmoji();
            customEmoji.setItemGifType(-1);
            newResult.add(customEmoji);
            newResult.addAll(1, result);
            addButtonShown = true;
        }
        if (refresh) {
            emojiAdapter.setData(newResult);
        } else {
            emojiAdapter.addData(result);
        }
    }


}
