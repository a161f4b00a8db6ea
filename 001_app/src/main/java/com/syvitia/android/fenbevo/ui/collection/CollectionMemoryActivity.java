/*
 * Shows how much of the account's collection storage is used and lets the user delete everything
 * stored. Used and total bytes are read from config keys suffixed with the account user name. They
 * are shown both as "used / total" and as a colored percentage. The delete button asks for
 * confirmation and calls the presenter; on success, DeleteResultCallback resets the display to
 * zero and sets RESULT_OK for the caller, which starts this screen with request code 200.
 */
package com.syvitia.android.fenbevo.ui.collection;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.collection.presenter.CollectionView;
import com.syvitia.android.fenbevo.ui.collection.presenter.impl.CollectionPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.FileSizeUtil;

public class CollectionMemoryActivity extends BaseActivity {

    TextView tvMemory;
    private TextView tvProgress;
    TextView tvDelete;
    /**
     * Total quota in bytes, kept so that a successful delete can redraw the text as zero over this
     * total.
     */
    long iTotalSpace;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new CollectionPresenter(new CollectionView.DeleteResultCallback() {
            @Override
            public void onDeleteAllResult(int code) {
                showWaitingDialog(false);
                // Code 0 means success: usage text and percentage drop to zero and the delete
                // button is disabled. Any other code only shows its error message.
                if (code == 0) {
                    String memory = FileSizeUtil.formatFileSize(0) + " / " + FileSizeUtil.formatFileSize(iTotalSpace);
                    tvMemory.setText(memory);
                    setProgressText(0);
                    tvDelete.setEnabled(false);
                    ToastUtil.showToastRes(R.string.announcement_deletesuccess_txt);
                    setResult(RESULT_OK);
                } else {
                    ToastUtil.showToastText(ErrorMessages.getErrorMessage(code));
                }
            }
        });
    }

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CollectionMemoryActivity.class), 200);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_memory);
        setBackFinish();
        setTitle(R.string.my_collection_title_alreadyuse);

        tvMemory = (TextView) this.findViewById(R.id.tv_memory);
        tvProgress = (TextView) this.findViewById(R.id.tv_pro);

        // Used space is read under a key suffixed with the current user name and defaults to 0.
        long memory = MingleConfig.getInstance().getLong("collection_constspace" + CoreModuleHolder.getInstance().getAccountInfo().getUserName(), 0L);
        // Any used space below 1 KB is shown as 1 KB
        if (memory != 0 && memory < 1024) {
            memory = 1024;
        }
        // The quota defaults to 50 * 1024 * 1024 bytes, which is 50 MB, when no value is stored.
        iTotalSpace = MingleConfig.getInstance().getLong("collection_totalspace" + CoreModuleHolder.getInstance().getAccountInfo().getUserName(), 50 * 1024 * 1024);
        String memoryStr = FileSizeUtil.formatFileSize(memory) + " / " + FileSizeUtil.formatFileSize(iTotalSpace);
        tvMemory.setText(memoryStr);

        // The percentage is truncated, not rounded. For example, 1024 used of 52428800 gives about
        // 0.002, which becomes 0; the next step raises it to 1 so nonzero usage never shows 0%.
        int progress = (int)((memory * 1f / iTotalSpace) * 100);
        if (memory != 0 && progress == 0) {
            progress = 1;
        }
        setProgressText(progress);

        tvDelete = (TextView) this.findViewById(R.id.tv_delete);
        // With nothing stored the button starts disabled. The click handler also rereads the
        // stored usage and opens no dialog when it is 0.
        if (memory == 0) {
            tvDelete.setEnabled(false);
        }
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long memory = MingleConfig.getInstance().getLong("collection_constspace" + CoreModuleHolder.getInstance().getAccountInfo().getUserName(), 0L);
                if (memory != 0) {
                    DialogUtils.createNoticeResDialog(CollectionMemoryActivity.this, R.string.my_collection_txt_confirmdelete3, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IggAgent.getInstance().onEvent("04020531");
                            showWaitingDialog(true);
                            ((CollectionView) getPresenter()).onDeleteAll();
                            dialog.dismiss();
                        }
                    }, null).show();
                }
            }
        });
    }

    /**
     * Fills the localized template with the percentage and colors the last characters of the
     * result, as many as the percentage text has. This highlights the number only when the
     * template places it at the end.
     */
    final void setProgressText(int percent) {
        int color = getResources().getColor(R.color.search_keyword_color);
        String percentStr = percent + "%";
        String pro = getString(R.string.my_collection_txt_alreadyuse1, percentStr);
        SpannableStringBuilder builder = new SpannableStringBuilder(pro);
        builder.setSpan(new ForegroundColorSpan(color), pro.length() - percentStr.length(), pro.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvProgress.setText(builder);
    }
}
