/*
 * An Activity that lets the user pick a reason and report either one public-user message or the
 * public-user account. startForMessage and startForAccount differ in the extras they set. The
 * report-account flag then decides the number of reasons, the button text and what submit does. A
 * tap on a row stores that row's reason id and enables submit. In message mode, submit sends the
 * report through the presenter and the ActionCallback ends the waiting dialog. In account mode,
 * the chosen reason moves on to ReportPubuserActivity, and this screen closes when that returns
 * RESULT_OK.
 */
package com.syvitia.android.fenbevo.ui.chat.publicuser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.publicuser.presenter.PubUserChatView;
import com.syvitia.android.fenbevo.ui.chat.publicuser.presenter.impl.PubUserChatPresenter;
import com.syvitia.android.fenbevo.ui.profile.ReportPubuserActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;

/**
 * 公众用户消息举报
 */
public class PublicMsgReportActivity extends BaseActivity {
    /**
     * The same keys are used for the Intent extras and the saved instance state.
     */
    private static final String EXTRAL_USERNAME = "extral_username";
    private static final String EXTRAL_MSGID = "extral_msgid";
    private static final String EXTRAL_REPORT_ACCOUNT = "extral_report_account";

    private ListView            listView;
    ReportOptionAdapter         adapter;

    Button                      submitButton;

    String                      userName;
    String                      msgId;
    boolean                     reportAccount;

    /**
     * reasonIds runs parallel to reasonLabels: row i shows label i and reports id i. For example,
     * row 0 (spam) sends id 1, row 1 (pornography) sends id 0, and the last row ("others") sends
     * id 5.
     */
    private final int[]         reasonIds    = new int[] { 1, 0, 2, 3, 4, 5 };
    private final int[]         reasonLabels = new int[] { R.string.messagedetails_report_txt_spam,
            R.string.messagedetails_report_txt_pornography, R.string.messagedetails_report_txt_rumour,
            R.string.messagedetails_report_txt_marketing, R.string.messagedetails_report_txt_tort,
            R.string.officialaccounts_report_txt_others };

    /**
     * -1 means no reason is chosen yet. It matches no id, so no row shows a check until the user
     * taps one.
     */
    int                         selectedReason = -1;

    /**
     * Message mode: the report-account extra is not set, so onCreate reads it as false.
     */
    public static void startForMessage(Context activity, String userName, String msgId) {
        Intent intent = new Intent(activity, PublicMsgReportActivity.class);
        intent.putExtra(PublicMsgReportActivity.EXTRAL_USERNAME, userName);
        intent.putExtra(PublicMsgReportActivity.EXTRAL_MSGID, msgId);
        activity.startActivity(intent);
    }

    /**
     * Account mode: no message id is put, so msgId stays null and the report-account flag is
     * always true.
     */
    public static void startForAccount(Context activity, String userName, boolean onlyReport) {
        Intent intent = new Intent(activity, PublicMsgReportActivity.class);
        intent.putExtra(PublicMsgReportActivity.EXTRAL_USERNAME, userName);
        intent.putExtra(PublicMsgReportActivity.EXTRAL_REPORT_ACCOUNT, true);
        activity.startActivity(intent);
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        // Both outcomes close the waiting dialog. Success shows a toast and finishes, while
        // failure shows a network-error toast and keeps the screen open so the user can submit
        // again.
        return new PubUserChatPresenter(new PubUserChatView.ActionCallback() {

            @Override
            public void onSendSuccess() {
                showWaitingDialog(false);
                ToastUtil.show(R.string.report_post_txt_submit);
                finish();
            }

            @Override
            public void onSendFailure() {
                showWaitingDialog(false);
                ToastUtil.show(R.string.nearby_travel_error_network);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_offficemsg_report);

        Intent intent = getIntent();
        if (savedInstanceState == null) {
            userName = intent.getStringExtra(EXTRAL_USERNAME);
            msgId = intent.getStringExtra(EXTRAL_MSGID);
            reportAccount = intent.getBooleanExtra(EXTRAL_REPORT_ACCOUNT, false);
        } else {
            userName = savedInstanceState.getString(EXTRAL_USERNAME);
            msgId = savedInstanceState.getString(EXTRAL_MSGID);
            reportAccount = savedInstanceState.getBoolean(EXTRAL_REPORT_ACCOUNT, false);
        }

        setTitle(R.string.messagedetails_more_txt_report);
        setBackFinish();

        listView = (ListView) findViewById(R.id.rlv_report);

        submitButton = (Button) findViewById(R.id.btn_report_post);
        // Submit stays disabled until the first row tap, so selectedReason is never -1 when submit
        // runs.
        submitButton.setEnabled(false);

        adapter = new ReportOptionAdapter(reasonLabels, reasonIds);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id here comes from getItemId, which is ids[position], so selectedReason
                // holds a reason id, not a row position. notifyDataSetChanged redraws the rows so
                // the check moves to the new choice.
                selectedReason = (int) id;
                adapter.notifyDataSetChanged();
                submitButton.setEnabled(true);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Account mode passes the reason and user name to the next screen with request
                // code 0. Message mode sends the report at once.
                if (reportAccount) {
                    Intent intent = new Intent(PublicMsgReportActivity.this, ReportPubuserActivity.class);
                    intent.putExtra("extrs_report_type", selectedReason);
                    intent.putExtra("extrs_report_username", userName);
                    startActivityForResult(intent, 0);
                } else {
                    showWaitingDialog(true);
                    ((PubUserChatView) getPresenter()).sendText(userName, msgId, selectedReason);
                }
            }
        });

        // In account mode submit leads to another screen, so the button text is changed to "next".
        if (reportAccount) {
            submitButton.setText(R.string.group_creategroup_btn_next);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(EXTRAL_USERNAME, userName);
        outState.putString(EXTRAL_MSGID, msgId);
        outState.putBoolean(EXTRAL_REPORT_ACCOUNT, reportAccount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from the account-report screen closes this one as well. Other results
        // leave it open so a different reason can be chosen.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * The adapter maps rows to the outer reason arrays and reads the outer selectedReason and
     * reportAccount fields.
     */
    final class ReportOptionAdapter extends BaseAdapter {

        int[] labels;
        int[] ids;

        public ReportOptionAdapter(int[] labels, int[] ids) {
            this.ids = ids;
            this.labels = labels;
        }

        // the last option ("others") is only offered when reporting the account
        @Override
        public int getCount() {
            if (reportAccount) {
                return labels.length;
            }
            // With six labels, account mode shows 6 rows and message mode shows 5, so id 5 can't
            // be chosen for a message.
            return labels.length - 1;
        }

        @Override
        public Object getItem(int position) {
            // No row object exists, so callers use getItemId instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return ids[position];
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is not reused.
            convertView = LayoutInflater.from(PublicMsgReportActivity.this).inflate(R.layout.layout_officemsg_report_item, null);
            TextView tv = (TextView) convertView.findViewById(R.id.tv_txt);
            ImageView ck = (ImageView) convertView.findViewById(R.id.iv_check);
            tv.setText(labels[position]);
            // The selected reason id is compared with this row's id, so the check follows the
            // chosen reason.
            if (selectedReason == getItemId(position)) {
                ck.setVisibility(View.VISIBLE);
                ck.setImageResource(R.drawable.ic_selected);
            } else {
                ck.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

    }

    /**
     * These static accessors read or change the message id and the chosen reason from outside the
     * class.
     */
    public static String getMsgId(PublicMsgReportActivity owner) {
        return owner.msgId;
    }

    public static int getSelectedReason(PublicMsgReportActivity owner) {
        return owner.selectedReason;
    }

    public static void setSelectedReason(PublicMsgReportActivity owner, int value) {
        owner.selectedReason = value;
    }
}
