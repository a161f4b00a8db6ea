/*
 * Shows a list of question entries as emoji-capable text rows and reports taps on a row to the
 * base adapter's item click listener with that row's index. Binding writes the row index into the
 * holder, and the holder's click handler reads it back, so the two share that field.
 */
package app.ui.adapter;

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

public class AskQuestionAddedAdapter extends BaseListAdapter<AskContent, AskQuestionAddedAdapter.AddedQuestionViewHolder> {

    public AskQuestionAddedAdapter(Context context) {
        super(context);
    }

    @Override
    public AddedQuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_ask_question_added, parent, false);
        return new AddedQuestionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AddedQuestionViewHolder holder, int position) {
        AskContent askContent = items.get(position);

        // Set before the early return below, so a cleared row still reports its own index when
        // tapped.
        holder.position = position;

        // Null entries and entries with empty content get their text cleared.
        if (askContent == null || TextUtils.isEmpty(askContent.pcContent)) {
            holder.questionText.setText("");
            return;
        }

        holder.questionText.setEmojiText(askContent.pcContent);
    }

    protected class AddedQuestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public FaceTextView questionText;
        public int position;

        public AddedQuestionViewHolder(View itemView) {
            super(itemView);
            questionText = (FaceTextView) itemView.findViewById(R.id.tv_question_added);
            // The holder listens on the whole row, not just the text view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Uses the index recorded at the last bind, and taps are ignored while no listener is
            // set.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, position);
            }
        }
    }
}
