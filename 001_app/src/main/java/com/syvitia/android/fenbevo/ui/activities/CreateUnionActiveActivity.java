/*
 * Builds a form for a group activity or for a reusable activity template, in one of three modes
 * chosen by the intent extra "intent_type": 0 creates and publishes an activity, 1 adds or edits a
 * template and returns it to the caller as an activity result, and 2 updates an existing activity,
 * including its optional extra join info. The form is a header view placed above a ListView of
 * saved templates, and choosing a template copies its text into the form while keeping the time
 * already picked. One ActivitiesTemplate field holds the form state, and the time picker, the
 * remind list, the checkbox listener and the submit path all write to it. Loading, saving and
 * posting go through GroupActivityPresenter, whose listener callback fills the template list and
 * reports the result of a post. A template saved in a child copy of this screen comes back through
 * onActivityResult, where it is saved and the list is reloaded.
 */
package com.syvitia.android.fenbevo.ui.activities;

import app.activity.union.listener.DateChangedListener;
import app.activity.union.listener.TimeChangedListener;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.ActiveTemplateAdapter;
import com.syvitia.android.fenbevo.ui.activities.groupactivity.GroupActivityView;
import com.syvitia.android.fenbevo.ui.activities.groupactivity2.GroupActivityPresenter;
import app.activity.union.listener.ListDialog;
import app.activity.union.listener.ListDialogCancelListener;
import app.activity.union.listener.ListDialogItemClickListener;
import app.activity.union.listener.PickerCancelListener;
import app.activity.union.listener.PickerDialog;
import app.activity.union.listener.PickerOkListener;
import app.activity.union.listener.UserLimitOption;
import app.ui.callbacks.CountInputDialog;
import app.ui.dialog.DialogFactory;
import com.syvitia.android.fenbevo.ui.gameroom.PermissionListAdapter;
import com.syvitia.android.fenbevo.ui.union.FlagOptionDialogs;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.ActivitiesTemplate;
import com.syvitia.im.core.eventbus.model.ActivitiesEvent;
import com.pelvobex.appres.view.widget.PressedImageButton;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 创建公会活动
 */
public class CreateUnionActiveActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Wraps the extra-info input and is shown only in modes 0 and 2; in template mode it is hidden
     * together with the time and user-limit rows.
     */
    private FrameLayout additionLayout;
    /**
     * When checked, the extra-info text must be non-empty on submit, and that text is sent with
     * the create or update call.
     */
    private CheckBox addInfoCheck;
    private EditText additionEdit;
    private CheckBox sendMomentCheck;
    private TextView timeText;
    private TextView userLimitText;
    private TextView remindText;
    private View addTemplateView;
    private View timeRow;
    private View remindRow;
    private View userLimitRow;
    /**
     * Title and description are package-visible, so code outside this class in the same package
     * can reach them as well.
     */
    EditText titleEdit;
    EditText descriptionEdit;
    ActiveTemplateAdapter templateAdapter;
    /**
     * Screen mode read from "intent_type": 0 publish, 1 template, 2 update. onCreate,
     * validateInput and the submit branch all switch on it, so the three start methods must set it
     * consistently.
     */
    int type;
    /**
     * Working copy of the form. Pickers, the remind list and the send-moment checkbox write into
     * it at once, while collectInput copies title, description and the checkbox state in just
     * before submit. Several paths create it lazily when it is null.
     */
    ActivitiesTemplate template;
    /**
     * Created on first use of the user-limit row and then reused for later taps.
     */
    private UserLimitOption userLimitDialogField;
    /**
     * Maximum number of participants, clamped to be at least 0. A value of 0 makes the row show
     * the "no user limit" text, and the value is passed unchanged to createActivity.
     */
    private int userLimit = 0;

    /**
     * Records whether extra info was already present when the screen opened in mode 2. Submit
     * compares it with the checkbox so that event 04020260 fires only when the box was switched on
     * during this visit.
     */
    private boolean addInfoChecked = false;

    /**
     * Creates the presenter with a listener that forwards loaded templates to the adapter and
     * handles the result of a post.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new GroupActivityPresenter(this, new GroupActivityView.GroupActivityTemplateListener() {

            @Override
            public void showTemplates(List<ActivitiesTemplate> templates) {
                // Replaces the list contents with the latest templates from the presenter; this
                // runs after refreshTemplates and after a template is saved.
                templateAdapter.replaceAll2(templates);
            }

            @Override
            public void onActivityPosted(int rpcResult, String activityId) {
                // Hides the progress dialog that submit showed before calling the presenter,
                // whatever the result.
                showWaitingDialog(false);
                // A result of 0 means success. Codes 208, 8, 202 and -35 get the group error
                // dialog, with 202 selecting its variant through the second argument. Any other
                // code falls through to a generic error toast.
                if (rpcResult == 0) {
                    ToastUtil.showResId(R.string.group_function_txt_activitymsg9);

                    // 更新活动列表
                    ActivitiesEvent event = new ActivitiesEvent();
                    // Subscribers to ActivitiesEvent get action 2004 with the new id before this
                    // screen closes.
                    event.action = 2004;
                    event.activitiesID = activityId;
                    EventBus.getDefault().post(event);

                    // In publish mode the user goes straight to the new activity's detail screen.
                    // In update mode the caller receives RESULT_OK instead. Both paths then finish
                    // this screen.
                    if (type == 0) {
                        // 跳转到活动详情界面
                        UnionAcitiviesDetailActivity.start(CreateUnionActiveActivity.this, activityId,
                                ((GroupActivityView) getPresenter()).getRoomId(), true);
                    } else {
                        setResult(Activity.RESULT_OK);
                    }
                    finish();
                } else if (rpcResult == 208 || rpcResult == 8
                        || rpcResult == 202 || rpcResult == -35) {
                    SpanUtils.showGroupErrorDialog(CreateUnionActiveActivity.this, rpcResult == 202, true);
                } else {
                    ErrorMessages.showErrorToast(rpcResult);
                }
            }
        });
    }

    /**
     * Opens publish mode (type 0) for a room, with request code 2. The titleResId argument is not
     * put into the intent.
     */
    public static void startCreate(Activity activity, int titleResId, long rootId) {
        Intent intent = new Intent(activity, CreateUnionActiveActivity.class);
        intent.putExtra("intent_type", 0);
        intent.putExtra("intent_roomid", rootId);
        activity.startActivityForResult(intent, 2);
    }

    /**
     * Opens update mode (type 2). The activity id travels as "intent_activeid" and the existing
     * join info as "intent_addition"; onCreate uses a null join info to mean the extra-info box
     * starts unchecked.
     */
    public static void startAddition(Activity activity, long roomId, ActivitiesTemplate template, String actId, String joinInfo, int requestCode) {
        Intent intent = new Intent(activity, CreateUnionActiveActivity.class);
        intent.putExtra("intent_type", 2);
        intent.putExtra("intent_roomid", roomId);
        intent.putExtra("intent_template", template);
        intent.putExtra("intent_activeid", actId);
        intent.putExtra("intent_addition", joinInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens template mode (type 1) with request code 1012. A null template means a new one, and a
     * non-null template means editing it. The result comes back to this class's onActivityResult.
     */
    public static void startTemplate(Activity activity, ActivitiesTemplate template) {
        Intent intent = new Intent(activity, CreateUnionActiveActivity.class);
        intent.putExtra("intent_type", 1);
        if (template != null) {
            intent.putExtra("intent_template", template);
        }
        activity.startActivityForResult(intent, 1012);
    }

    /**
     * Lets the multi-line description and extra-info fields scroll inside the outer ListView by
     * asking the parent not to steal the gesture while the text can still scroll.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
        case R.id.et_discription:
        case R.id.et_addition:
            EditText edit = (EditText) v;
            int scrollY = edit.getScrollY();
            // Example: text layout 500 px tall, view 300 px with 20 px top and bottom padding, so
            // the extent is 260 and the difference 240. At scrollY 0 the test 0 < 239 passes, so
            // canScroll is true.
            int scrollRange = edit.getLayout().getHeight();
            int scrollExtent = (edit.getHeight() - edit.getCompoundPaddingTop() - edit.getCompoundPaddingBottom());
            int scrollDifference = scrollRange - scrollExtent;
            boolean canScroll = scrollDifference != 0 && (scrollY > 0 || scrollY < scrollDifference - 1);
            if (canScroll) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // The disallow flag is released on ACTION_UP so that later touches outside the
                // field can scroll the list again.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            break;
        }
        // Returning false leaves the touch to the EditText's own handling, so cursor placement and
        // scrolling still work.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_union_active);
        // The label and time arrays come from parallel resources, and the code treats them as
        // aligned: an index into one names the matching entry of the other.
        if (remindLabels == null) {
            remindLabels = getResources().getStringArray(R.array.remind_list);
            remindTimes = getResources().getIntArray(R.array.remind_time_list);
        }

        type = getIntent().getIntExtra("intent_type", 0);
        ((GroupActivityView) getPresenter()).setRoomId(getIntent().getLongExtra("intent_roomid", 0L));
        setBackFinish();

        View header = View.inflate(this, R.layout.layout_create_union_active_head, null);
        titleEdit = (EditText) header.findViewById(R.id.et_active_title);
        descriptionEdit = (EditText) header.findViewById(R.id.et_discription);
        additionEdit = (EditText) header.findViewById(R.id.et_addition);
        additionLayout = (FrameLayout) header.findViewById(R.id.fl_addition);
        sendMomentCheck = (CheckBox) header.findViewById(R.id.chkbox_send_moment);
        addInfoCheck = (CheckBox) header.findViewById(R.id.chkbox_add_info);
        timeText = (TextView) header.findViewById(R.id.tv_timeset);
        remindText = (TextView) header.findViewById(R.id.tv_remind_set);
        userLimitText = (TextView) header.findViewById(R.id.tv_user_limit_value);
        addTemplateView = header.findViewById(R.id.iv_add_template);
        timeRow = header.findViewById(R.id.rl_time);
        remindRow = header.findViewById(R.id.rl_remind);
        userLimitRow = header.findViewById(R.id.item_user_limit);
        userLimitRow.setOnClickListener(this);
        View titleSplit = header.findViewById(R.id.quick_post_divider);
        View titleTemplate = header.findViewById(R.id.rl_template_title);
        ListView listView = (ListView) findViewById(R.id.lv_template_list);

        // Publish and update modes show the template header, the time row and the extra-info area,
        // with a "release" title button. Template mode hides them and the user-limit row, and uses
        // "save" instead.
        if (type == 0 || type == 2) {
            titleTemplate.setVisibility(View.VISIBLE);
            titleSplit.setVisibility(View.VISIBLE);
            timeRow.setVisibility(View.VISIBLE);
            additionLayout.setVisibility(View.VISIBLE);
            findTitleTextById(R.string.common_btn_release);
        } else {
            timeRow.setVisibility(View.GONE);
            titleTemplate.setVisibility(View.GONE);
            titleSplit.setVisibility(View.GONE);
            findTitleTextById(R.string.btn_save);
            additionLayout.setVisibility(View.GONE);
            userLimitRow.setVisibility(View.GONE);
        }
        // The form is added as a ListView header, so it scrolls together with the template rows
        // below it.
        listView.addHeaderView(header);
        templateAdapter = new ActiveTemplateAdapter(this);
        listView.setAdapter(templateAdapter);
        templateAdapter.listener = new ActiveTemplateAdapter.OnTemplateClickListener() {

            @Override
            public void onItemClick(final int position) {
                // An empty form is overwritten without asking; otherwise a confirm dialog names
                // the template first. Either way the current template's active time is carried
                // over to the chosen template before fillForm, so picking a template never clears
                // the chosen time.
                if (TextUtils.isEmpty(titleEdit.getText().toString()) && TextUtils.isEmpty(descriptionEdit.getText().toString())) {
                    ActivitiesTemplate temp = template;
                    long time = temp.getActiveTime();
                    template = templateAdapter.getItem(position);
                    template.setActiveTime(time);
                    fillForm(template);
                } else {
                    final StringBuilder builder = new StringBuilder();
                    builder.append(getString(R.string.group_activity_ask_ifusetemplate, templateAdapter.getItem(position).getActiveTitle())).append("\n").
                            append(getString(R.string.group_activity_tips_ifusetemplate));
                    Dialog dialog = DialogUtils.createTitleResDialog(CreateUnionActiveActivity.this, builder.toString(),
                            R.string.dlg_title_notice, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    ActivitiesTemplate temp = template;
                                    long time = temp.getActiveTime();
                                    template = templateAdapter.getItem(position);
                                    template.setActiveTime(time);
                                    fillForm(template);
                                }

                            }, null);
                    dialog.show();
                }
            }

            @Override
            public void onMoreClick(final int position) {
                // Shows the edit, delete and cancel options from ACTION_MENU for one template row.
                // Action 4 has no case below, so choosing cancel does nothing here.
                FlagOptionDialogs.showOptionDialog(CreateUnionActiveActivity.this, 7, ACTION_MENU, new FlagOptionDialogs.OptionClickListener() {
                    @Override
                    public void onOptionClick(int action, View v) {
                        switch (action) {
                            case 1:
                                // Editing opens another instance of this screen in template mode,
                                // and the edited template returns through onActivityResult.
                                startTemplate(CreateUnionActiveActivity.this, templateAdapter.getItem(position));
                                break;
                            case 2: {
                                DialogUtils.createMessageResDialog(CreateUnionActiveActivity.this, R.string.group_activity_deletetemplate_whether,
                                        R.string.group_activity_deletetemplate, R.string.btn_yes, R.string.btn_cancel, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ((GroupActivityView) getPresenter()).deleteTemplate(templateAdapter.getItem(position));
                                        templateAdapter.remove(position);
                                        ToastUtil.showResId(R.string.group_activity_msg_deletetemplate_success);
                                        dialog.dismiss();
                                    }

                                }, null).show();
                                break;
                            }
                        }
                    }

                    @Override
                    public void onOptionChecked(int flag, View v) {

                    }
                });
            }
        };
        // In template mode an incoming template means editing it. Without one, a new template
        // starts with the third remind_time_list entry and send-moment off.
        if (type == 1) {
            titleEdit.setHint(R.string.group_function_txt_activitythememsg);
            Serializable sTemplate = getIntent().getSerializableExtra("intent_template");
            if (sTemplate != null) { // 编辑
                template = ((ActivitiesTemplate) sTemplate);
                fillForm(template);
                setTitle(R.string.group_activity_edittemplate_title);
            } else { // 新增
                template = new ActivitiesTemplate();
                template.setRemindTime((long) remindTimes[2]);
                template.setIsSendMoment(false);
                fillForm(template);
                setTitle(R.string.group_activity_addtemplate_title);
            }
        } else {
            // Update mode takes the passed template and activity id. When "intent_activeid" is
            // missing, finish() is called, and a default template is still filled in below.
            if (type == 2) {
                Serializable sTemplate = getIntent().getSerializableExtra("intent_template");
                if (sTemplate != null) { // 编辑
                    template = ((ActivitiesTemplate) sTemplate);
                }
                String actTitle = getIntent().getStringExtra("intent_activeid");
                if (actTitle != null) {
                    ((GroupActivityView) getPresenter()).setActivityName(actTitle);
                    fillForm(template);
                    setTitle(R.string.group_function_txt_activitytitle1);

                    // The same local variable is reused to read the join-info extra; its presence
                    // decides the initial checkbox state and the addInfoChecked baseline.
                    actTitle = getIntent().getStringExtra("intent_addition");
                    if (actTitle != null) {
                        addInfoCheck.setChecked(true);
                        addInfoChecked = true;
                        additionEdit.setVisibility(View.VISIBLE);
                        additionEdit.setText(actTitle);
                    } else {
                        addInfoCheck.setChecked(false);
                        addInfoChecked = false;
                        additionEdit.setVisibility(View.GONE);
                    }

                } else {
                    finish();
                    template = new ActivitiesTemplate();
                    template.setRemindTime((long) remindTimes[2]);
                    template.setIsSendMoment(false);
                    fillForm(template);
                    setTitle(R.string.group_function_txt_activitytitle1);
                }
            } else {
                // Publish mode starts from a blank template with the default remind entry and
                // send-moment off.
                template = new ActivitiesTemplate();
                template.setRemindTime((long) remindTimes[2]);
                template.setIsSendMoment(false);
                fillForm(template);
                setTitle(R.string.group_function_txt_activitytitle1);
            }
        }

        // Listeners are attached after fillForm has set the checkbox states, so those initial
        // setChecked calls do not reach onCheckedChanged.
        sendMomentCheck.setOnCheckedChangeListener(this);

        setTitleRightTextBtnClickListener(this);
        // Title is capped at 28 characters and description at 2000 by the platform filter. Extra
        // info uses ContentLengthFilter, which also shows a toast and avoids splitting surrogate
        // pairs.
        titleEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(28) });
        descriptionEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2000) });
        additionEdit.setFilters(new InputFilter[] {new ContentLengthFilter(200)});
        addInfoCheck.setOnCheckedChangeListener(this);
        timeRow.setOnClickListener(this);
        remindRow.setOnClickListener(this);
        addTemplateView.setOnClickListener(this);
        additionEdit.setOnTouchListener(this);
        descriptionEdit.setOnTouchListener(this);

        // Only modes that show the template list load templates; template mode never requests
        // them.
        if (type == 0 || type == 2) {
            refreshTemplates();
        }
    }

    /**
     * Asks the presenter to load templates, which arrive later through showTemplates.
     */
    private void refreshTemplates() {
        ((GroupActivityView) getPresenter()).loadTemplates();
    }

    /**
     * Shows a toast for the first failing check and returns false. In publish mode title,
     * description and a non-zero active time are required. Modes 1 and 2 share the else branch,
     * which checks only title and description, each after trimming, so whitespace alone counts as
     * empty.
     */
    private boolean validateInput() {
        boolean success = false;
        if (type == 0) {
            if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                ToastUtil.showResId(R.string.group_function_txt_activitymsg5);
            } else if (TextUtils.isEmpty(descriptionEdit.getText().toString().trim())) {
                ToastUtil.showResId(R.string.group_function_txt_activitymsg7);
            } else if (template == null || template.getActiveTime() == 0) {
                ToastUtil.showResId(R.string.group_function_txt_activitymsg6);
            } else {
                success = true;
            }
        } else {
            if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                ToastUtil.showResId(R.string.group_activity_msg_templatepurport);
            } else if (TextUtils.isEmpty(descriptionEdit.getText().toString().trim())) {
                ToastUtil.showResId(R.string.group_activity_msg_templatecontent);
            } else {
                success = true;
            }
        }

        return success;
    }

    /**
     * Copies a template into the form. Missing text clears the fields instead of keeping old
     * values. A time of 0 or less shows the "choose time" prompt, and a remind time with no match
     * in remindTimes shows the first label.
     */
    private void fillForm(ActivitiesTemplate template) {
        if (!TextUtils.isEmpty(template.getActiveTitle())) {
            titleEdit.setText(template.getActiveTitle());
        } else {
            titleEdit.setText("");
        }
        if (template.getActiveTime() > 0) {
            timeText.setText(TimeUtils.formatWeekdayDate(this, new Date(template.getActiveTime())));
        } else {
            timeText.setText(R.string.group_function_txt_activity_choicetime);
        }
        if (!TextUtils.isEmpty(template.getActiveDiscription())) {
            descriptionEdit.setText(template.getActiveDiscription());
        } else {
            descriptionEdit.setText("");
        }
        remindText.setText(formatRemindText(template.getRemindTime()));
        sendMomentCheck.setChecked(template.getIsSendMoment());
    }

    /**
     * Copies the text fields and the send-moment state into the template. Active time and remind
     * time are not touched here because the dialogs already stored them.
     */
    private void collectInput() {
        if (template == null) {
            template = new ActivitiesTemplate();
        }
        template.setActiveTitle(titleEdit.getText().toString());
        template.setActiveDiscription(descriptionEdit.getText().toString());
        template.setIsSendMoment(sendMomentCheck.isChecked());
    }

    /**
     * Handles the row taps and the title-bar button. The switch covers the rows; the title-button
     * check after it is reached for every click and acts only on that id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_time: {
            if (template != null) {
                template.getActiveTime();
            }
            // The picker listener stores the chosen millisecond time in the template and shows the
            // description text the picker supplies.
            PickerDialog.PickerDialogListener listener = new PickerDialog.PickerDialogListener() {
                @Override
                public void onTimeSet(long timeMillis, String desc) {
                    if (template == null) {
                        template = new ActivitiesTemplate();
                    }
                    template.setActiveTime(timeMillis);
                    timeText.setText(desc);
                }

                @Override
                public void onCancel() {
                }
            };
            String title = getResources().getString(R.string.group_function_txt_activity_choicetime);
            PickerDialog picker = new PickerDialog();
            View customView = View.inflate(this, R.layout.dialog_timepicker, null);
            picker.tv_title = (TextView) customView.findViewById(R.id.tv_title);
            picker.subTitle = (TextView) customView.findViewById(R.id.tv_sub_title);
            picker.btn_ok = (TextView) customView.findViewById(R.id.dialog_btn_ok);
            picker.btn_cancel = (TextView) customView.findViewById(R.id.dialog_btn_cancel);
            // 默认时间为当前时间后24小时, 可选范围为一个月内
            Calendar now = Calendar.getInstance();
            Calendar maxDate = Calendar.getInstance();
            Calendar defaultTime = Calendar.getInstance();
            defaultTime.setTimeInMillis(now.getTimeInMillis());
            // Example: at 10:30 the dialog opens on tomorrow at 10:30, and the date range ends at
            // the same time one calendar month later.
            defaultTime.add(Calendar.HOUR_OF_DAY, 24);
            maxDate.setTimeInMillis(now.getTimeInMillis());
            maxDate.add(Calendar.MONTH, 1);
            picker.datePicker = (DatePicker) customView.findViewById(R.id.date_picker);
            // setMinDate and setMaxDate exist only from Honeycomb on, so older devices get an
            // unbounded date picker. The minimum is one second before now so that the current
            // moment is not outside the range.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                picker.datePicker.setMinDate(now.getTimeInMillis() - 1000L);
                picker.datePicker.setMaxDate(maxDate.getTimeInMillis());
            }
            // The date and time listeners receive the picker state, which PickerOkListener later
            // uses to report the chosen time.
            picker.datePicker.init(defaultTime.get(Calendar.YEAR), defaultTime.get(Calendar.MONTH),
                    defaultTime.get(Calendar.DAY_OF_MONTH), new DateChangedListener(picker, this));
            picker.timePicker = (TimePicker) customView.findViewById(R.id.time_picker);
            picker.timePicker.setIs24HourView(true);
            picker.timePicker.setCurrentHour(defaultTime.get(Calendar.HOUR_OF_DAY));
            picker.timePicker.setCurrentMinute(defaultTime.get(Calendar.MINUTE));
            picker.timePicker.setOnTimeChangedListener(new TimeChangedListener(picker, this));
            Date date = new Date(defaultTime.getTimeInMillis());
            picker.subTitle.setText(TimeUtils.formatWeekdayDate(this, date));
            picker.listener = listener;
            picker.tv_title.setText(title);
            picker.btn_ok.setText(R.string.btn_ok);
            picker.btn_cancel.setText(R.string.btn_cancel);
            Dialog dialog = DialogFactory.createCustomViewDialog(this, null, null, customView, 0, 0, null, null);
            picker.btn_cancel.setOnClickListener(new PickerCancelListener(dialog, picker));
            picker.btn_ok.setOnClickListener(new PickerOkListener(dialog, picker));
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard work with the picker fields
            // inside the dialog window.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.show();
            break;
        }
        case R.id.item_user_limit: {
            IggAgent.getInstance().onEvent("04020259");
            if (userLimitDialogField == null) {
                userLimitDialogField = new UserLimitOption();
            }
            // The count dialog opens on the current limit; 10 is passed as an extra argument. The
            // callback clamps negative input to 0 and shows either the number or the "no user
            // limit" text.
            userLimitDialogField.showCountDialogWithValue(this, userLimit, 10, new CountInputDialog.CountCallback() {
                @Override
                public void onCountConfirmed(int limitUser) {
                    userLimit = Math.max(0, limitUser);
                    if (limitUser > 0) {
                        userLimitText.setText(String.valueOf(limitUser));
                    } else {
                        userLimitText.setText(R.string.group_activity_txt_nouserlimit);
                    }
                }
            });
            break;
        }
        case R.id.rl_remind: {
            // The selected row is found by matching the displayed label text, so indexOfRemindText
            // returns -1 and nothing is marked when the text matches no label.
            final PermissionListAdapter adapter = new PermissionListAdapter(this, remindLabels);
            adapter.showClearItem = false;
            adapter.selectedIndex = indexOfRemindText(remindText.getText().toString());
            String title = getString(R.string.group_activity_mindmsg);
            ListDialog.ListDialogListener listener = new ListDialog.ListDialogListener() {

                @Override
                public void onCancel() {
                }

                @Override
                public void onItemSelected(int flag) {
                    if (template == null) {
                        template = new ActivitiesTemplate();
                    }
                    // The tapped position indexes both arrays, storing the remindTimes value and
                    // showing the label at the same index.
                    template.setRemindTime((long) remindTimes[flag]);
                    remindText.setText(remindLabels[flag]);
                }
            };
            final ListDialog builder = new ListDialog();
            View customView = View.inflate(this, R.layout.dialog_remind_timelist, null);
            builder.tv_title = (TextView) customView.findViewById(R.id.tv_title);
            builder.btn_cancel = (PressedImageButton) customView.findViewById(R.id.dialog_btn_cancel);
            builder.listView = (ListView) customView.findViewById(R.id.dialog_custom_listview);
            builder.listView.setAdapter(adapter);
            builder.listener = listener;
            builder.tv_title.setText(title);
            // The list dialog is full screen, with cancel and item taps wired to ListDialog
            // helpers that close the dialog and call the listener.
            Dialog dialog = DialogUtils.createFullScreenDialog(this, customView, true);
            builder.btn_cancel.setOnClickListener(new ListDialogCancelListener(dialog, builder));
            builder.listView.setOnItemClickListener(new ListDialogItemClickListener(dialog, builder));
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.show();
            break;
        }
        case R.id.iv_add_template:
            IggAgent.getInstance().onEvent("04020244");
            // Opens a blank template editor; a saved template comes back through onActivityResult.
            startTemplate(this, null);
            break;
        default:
            break;
        }
        if (v.getId() == R.id.title_bar_right_txt_btn) {
            // Template mode does not call the server. The validated template, with its local info
            // cleared, goes back to the caller as "intent_template" with RESULT_OK.
            if (type == 1) {
                if (validateInput()) {
                    IggAgent.getInstance().onEvent("04020245");
                    Intent intent = new Intent();
                    collectInput();
                    template.setLocalInfo("");
                    intent.putExtra("intent_template", template);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            } else {
                // Publish and update first require the presenter's room binding. When it is
                // missing the group error dialog is shown, with its variant taken from the
                // presenter's isSendMoment.
                if (!((GroupActivityView) getPresenter()).isRoomBound()) {
                    SpanUtils.showGroupErrorDialog(this, ((GroupActivityView) getPresenter()).isSendMoment(), true);
                } else if (validateInput()) {
                    // A checked extra-info box with empty text blocks the submit, so the server
                    // never receives an empty join-info string.
                    if (addInfoCheck.isChecked() && TextUtils.isEmpty(additionEdit.getText().toString())) {
                        ToastUtil.showResId(R.string.group_activity_txt_inputinfo3);
                    } else {
                        IggAgent.getInstance().onEvent("04020243");
                        if (!addInfoChecked && addInfoCheck.isChecked()) {
                            IggAgent.getInstance().onEvent("04020260");
                        }

                        collectInput();
                        showProgressRes(R.string.group_function_txt_activitymsg8, true);
                        // Update mode sends the whole template with 0 as the second argument, and
                        // the join info only when the box is checked.
                        if (type == 2) {
                            ((GroupActivityView) getPresenter()).updateActivity(template, 0, addInfoCheck.isChecked(),
                                    addInfoCheck.isChecked() ? additionEdit.getText().toString() : null);
                        } else {
                            // Each of the five built-in template titles has its own analytics
                            // event, matched by exact string comparison with the current locale's
                            // resources. Edited titles match none of them.
                            String title = template.getActiveTitle();
                            if (title.equals(getString(R.string.group_activity_activitytemplate_title1))) {
                                IggAgent.getInstance().onEvent("04020246");
                            } else if (title.equals(getString(R.string.group_activity_activitytemplate_title2))) {
                                IggAgent.getInstance().onEvent("04020247");
                            } else if (title.equals(getString(R.string.group_activity_activitytemplate_title3))) {
                                IggAgent.getInstance().onEvent("04020248");
                            } else if (title.equals(getString(R.string.group_activity_activitytemplate_title4))) {
                                IggAgent.getInstance().onEvent("04020249");
                            } else if (title.equals(getString(R.string.group_activity_activitytemplate_title5))) {
                                IggAgent.getInstance().onEvent("04020250");
                            }

                            if (template.getIsSendMoment()) {
                                IggAgent.getInstance().onEvent("04020242");
                            }
                            // createActivity receives the active time in seconds, so 90,000 ms
                            // becomes 90. The remind time is passed unchanged. Non-admins get a
                            // notice dialog instead, and no post is made.
                            if (((GroupActivityView) getPresenter()).isAdmin()) {
                                ((GroupActivityView) getPresenter()).createActivity(template.getActiveTitle(), template.getActiveDiscription(),
                                        template.getActiveTime() / 1000, template.getRemindTime(), template.getIsSendMoment(), userLimit,
                                        addInfoCheck.isChecked(), addInfoCheck.isChecked() ? additionEdit.getText().toString() : null);
                            } else {
                                Dialog dialog = DialogUtils.createMessageDialog(this, R.string.group_function_txt_activitymsg,
                                        R.string.login_txt_account_locked_i_know, null);
                                dialog.show();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Send-moment changes go straight into the template, creating it if needed. The extra-info box
     * only shows or hides the text field; its checked state is read again at submit time.
     */
    @Override
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        switch (view.getId()) {
        case R.id.chkbox_send_moment:
            if (template == null) {
                template = new ActivitiesTemplate();
            }
            template.setIsSendMoment(checked);
            break;
        case R.id.chkbox_add_info:
            if (checked) {
                additionEdit.setVisibility(View.VISIBLE);
            } else {
                additionEdit.setVisibility(View.GONE);
            }
            break;
        default:
            break;
        }
    }

    /**
     * The request code is not checked: any RESULT_OK carrying "intent_template" is saved as a
     * template through the presenter, followed by a success toast and a list reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            Serializable sTemplate = data.getSerializableExtra("intent_template");
            if (sTemplate != null) {
                ActivitiesTemplate template = (ActivitiesTemplate) sTemplate;
                ((GroupActivityView) getPresenter()).saveTemplate(template);
                ToastUtil.showResId(R.string.group_activity_msg_templatesave_success);
                refreshTemplates();
            }
        }
    }

    /**
     * Returns the first label equal to the given text, or -1 when none matches. Callers use it to
     * preselect the remind list row.
     */
    private int indexOfRemindText(String text) {
        for (int i = 0; i < remindLabels.length; i++) {
            if (remindLabels[i].equals(text)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Maps a stored remind value back to its label by linear search. An unknown value, such as 0
     * on a fresh template, falls back to the first label rather than failing.
     */
    private String formatRemindText(long remindTime) {
        for (int i = 0; i < remindTimes.length; i++) {
            if (remindTimes[i] == remindTime) {
                return remindLabels[i];
            }
        }
        return remindLabels[0];
    }

    /**
     * Instance fields filled in onCreate from parallel resource arrays. They must have equal
     * length, because both lookups use one index into both.
     */
    public String[] remindLabels;
    public int[] remindTimes;

    /**
     * Each row holds an action id and a string resource for one option in the template row menu;
     * onOptionClick handles ids 1 and 2.
     */
    public static final int[][] ACTION_MENU = { { 1, R.string.group_activity_edittemplate },
        { 2, R.string.group_activity_deletetemplate }, { 4, R.string.btn_cancel } };

    /**
     * Limits the extra-info text while keeping whole characters: it shortens pasted or typed text
     * to fit and shows a toast whenever input is cut.
     */
    final class ContentLengthFilter implements InputFilter {

        /**
         * The filter computes its limit from this field.
         */
        private int maxLength = 200;

        public ContentLengthFilter(int maxLength) {

        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int valueLength = dest.length();
            int editLength = end - start;
            // The space left is the limit minus the text that remains after the replaced range.
            // Example: 195 characters with nothing selected gives keep = 200 - 195 = 5.
            int keep = maxLength - (valueLength - (dend - dstart));
            // With no room left, all new input is dropped and a toast is shown.
            if (keep <= 0) {
                ToastUtil.showText(getString(R.string.moment_comment_length_error, "200"));
                return "";
            } else if (keep >= editLength) {
                // Returning null from an InputFilter accepts the source unchanged, which happens
                // when everything fits.
                return null; // keep original
            } else {
                int current = keep + start;
                ToastUtil.showText(getString(R.string.moment_comment_length_error, "200"));
                // Example: with keep 5 and 10 characters pasted, the first 5 are kept. If the 5th
                // is the high half of a surrogate pair it is dropped too, and an empty result is
                // returned when nothing is left.
                if (Character.isHighSurrogate(source.charAt(current - 1))) {
                    current--;
                    if (current == start) {
                        return "";
                    }
                }
                return source.subSequence(start, current);
            }
        }
    }

    /**
     * Static accessors read and replace the template, adapter, user-limit label and limit from
     * outside the class, taking the activity as an explicit argument.
     */
    public static ActivitiesTemplate getTemplate(CreateUnionActiveActivity o) {
        return o.template;
    }

    public static ActiveTemplateAdapter getTemplateAdapter(CreateUnionActiveActivity o) {
        return o.templateAdapter;
    }

    public static TextView getUserLimitText(CreateUnionActiveActivity o) {
        return o.userLimitText;
    }

    public static void setTemplate(CreateUnionActiveActivity o, ActivitiesTemplate value) {
        o.template = value;
    }

    public static void setUserLimit(CreateUnionActiveActivity o, int value) {
        o.userLimit = value;
    }
}
