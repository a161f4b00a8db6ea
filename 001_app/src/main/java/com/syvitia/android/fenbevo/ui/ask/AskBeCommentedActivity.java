/*
 * Shows notices of comments on questions. The list is loaded once through the presenter's
 * loadBeCommented when the screen is created, and delivered to onBeCommentedLoaded. Tapping a row
 * opens the question detail for that comment, and tapping a row's best-answer control sends the
 * question and comment ids to the presenter's loadMoreBeCommented. onBeCommentedFailed receives an
 * error code and a question id, and for code 0 or -351 it flags matching rows as best-answered.
 * The title bar's right text button asks for confirmation, then calls the presenter's showEmpty,
 * clears the adapter and shows the no-data layout.
 */
package com.syvitia.android.fenbevo.ui.ask;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.AskBeCommentedAdapter;
import com.syvitia.android.fenbevo.ui.ask.contract.BeCommentedView;
import com.syvitia.android.fenbevo.ui.ask.presenter.BeCommentedPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.im.core.dao.model.AskBeCommentedEntity;

import java.util.ArrayList;
import java.util.List;

public class AskBeCommentedActivity extends BaseActivity implements View.OnClickListener, BeCommentedView.BeCommentedCallback {
    AskBeCommentedAdapter adapter;
    LinearLayout noDataLayout;
    private TextView noDataText;
    private ListView listView;

    public static void start(Context context) {
        Intent intent = new Intent(context, AskBeCommentedActivity.class);
        context.startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ask_be_commented);
        this.setTitle(R.string.faqcommunity_txt_notice);
        this.findTitleTextById(R.string.moments_comments_empty_tips_txt);
        // Routes the title bar's right text button to onClick below, which handles the clear
        // action.
        this.setTitleRightTextBtnClickListener(this);
        this.setBackFinish();
        this.listView = (ListView) this.findViewById(R.id.lv_ask_comment_list);
        this.noDataLayout = (LinearLayout) this.findViewById(R.id.layout_ask_no_data);
        this.noDataText = (TextView) this.findViewById(R.id.tv_no_data);
        this.noDataText.setText(this.getResources().getString(R.string.faqcommunity_txt_nodata_notice));
        // Hidden until a load result decides between the list and the no-data message.
        this.noDataLayout.setVisibility(View.GONE);
        this.adapter = new AskBeCommentedAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView <?> adapterView, View view, int pos, long id) {
                AskBeCommentedEntity entity = AskBeCommentedActivity.this.adapter.getItem(pos);
                if(entity != null) {
                    AskDetailActivity.startToComment(AskBeCommentedActivity.this, entity.getLlId(), entity.getLCommentId().longValue());
                }
            }
        });
        // Assigned directly to the adapter's field, so the adapter calls it with the row position
        // of the tapped control.
        this.adapter.listener = new AskBeCommentedAdapter.OnBestAnswerClickListener() {
            @Override
            public final void onBestAnswerClick(View v, int position) {
                IggAgent.getInstance().onEvent("04020616");
                AskBeCommentedEntity entity = AskBeCommentedActivity.this.adapter.getItem(position);
                if(entity != null) {
                    ((BeCommentedView) AskBeCommentedActivity.this.getPresenter()).loadMoreBeCommented(entity.getLlId(), entity.getLCommentId());
                }
            }
        };
        ((BeCommentedView) this.getPresenter()).loadBeCommented();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.title_bar_right_txt_btn) {
            // The cancel button has no listener, so cancelling only closes the dialog and keeps
            // the list.
            DialogUtils.createNoticeResDialog(this, R.string.faqcommunity_txt_clear, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ((BeCommentedView) AskBeCommentedActivity.this.getPresenter()).showEmpty();
                    AskBeCommentedActivity.this.adapter.clearItems();
                    AskBeCommentedActivity.this.noDataLayout.setVisibility(View.VISIBLE);
                }
            }, null).show();
        }
    }

    @Override
    public final void onBeCommentedLoaded(List<AskBeCommentedEntity> data) {
        // A null or empty result shows the no-data layout but leaves any rows already in the
        // adapter untouched.
        if(data == null || data.size() == 0) {
            this.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            this.noDataLayout.setVisibility(View.GONE);
            this.adapter.replaceData(data);
        }
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        return new BeCommentedPresenter(this);
    }

    @Override
    public final void onBeCommentedFailed(int errorCode, String llId, long commentId) {
        // Codes 0 and -351 both update the rows, and -351 also shows its error toast. Any other
        // code only shows a toast and changes nothing.
        if(errorCode == 0 || errorCode == -351) {
            if(errorCode == -351) {
                ErrorMessages.showErrorToast(errorCode);
            }

            ArrayList <AskBeCommentedEntity> list = this.adapter.getItems();
            if(list != null) {
                for(AskBeCommentedEntity entity : list) {
                    // Matching uses llId alone, so every listed entry for that question is flagged
                    // as best-answered, whatever its comment id.
                    if(entity != null && entity.getLlId().equals(llId)) {
                        entity.setBBestAnswer(true);
                    }
                }
            }

            // The entities were changed in place, so this notification is what redraws the
            // affected rows.
            this.adapter.notifyDataSetChanged();
        } else {
            ErrorMessages.showErrorToast(errorCode);
        }
    }
}
