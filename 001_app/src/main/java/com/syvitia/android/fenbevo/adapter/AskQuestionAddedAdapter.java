/*
 * A RecyclerView adapter that lists supplementary question texts, given as AskContent items in the
 * base adapter's items list. Each row shows the content with emoji rendering. A tap on the row
 * reports its position to the base adapter's itemClickListener.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.ui.widget.FaceTextView;
import com.syvitia.android.im.core.model.AskContent;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

/**
 * @Description 别人补充的问题适配器
 */

public final class AskQuestionAddedAdapter extends BaseListAdapter {

    public AskQuestionAddedAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vgLayout = LayoutInflater.from(mContext).inflate(R.layout.item_ask_question_added, parent, false);
        return new QuestionViewHolder(vgLayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionViewHolder viewHolder = (QuestionViewHolder) holder;
        // Items must be AskContent, because any other type fails on this cast.
        AskContent bean = (AskContent) items.get(position);
        // Only non-empty content is bound. Otherwise the holder's text is cleared.
        viewHolder.position = position;
        if (bean != null && !TextUtils.isEmpty(bean.pcContent)) {
            viewHolder.questionText.setEmojiText(bean.pcContent);
        } else {
            viewHolder.questionText.setText("");
        }
    }

    protected final class QuestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        FaceTextView questionText;
        /**
         * Holds the index from the most recent bind, which onClick reads.
         */
        int position;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            questionText = (FaceTextView)itemView.findViewById(R.id.tv_question_added);
            // The whole item view takes clicks, not only the text.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (null != itemClickListener) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }
}
