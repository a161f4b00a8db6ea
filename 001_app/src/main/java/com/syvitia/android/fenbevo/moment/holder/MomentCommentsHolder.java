/*
 * Holds the comment count text and the comment list for a moment's comment area.
 */
package com.syvitia.android.fenbevo.moment.holder;

import android.widget.TextView;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;

/**
 * 即拍即聊/时间线的评论
 */
public final class MomentCommentsHolder {

    public TextView countText;
    public WrapRecyclerView commentsList;
}
