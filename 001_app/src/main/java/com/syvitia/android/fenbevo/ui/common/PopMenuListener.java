/*
 * Shows a text editor as a Dialog with a title bar, an optional character counter and a clear
 * button. Each static show method fills an EditParams with the title, length limit, line count and
 * input behaviour, and createDialog stores the params, listener and request code before show,
 * because show runs onCreate, which reads params and configures the views. While typing,
 * inputWatcher keeps the counter current and can strip line breaks. Confirming goes through
 * submitInput, which closes the dialog only when no listener is set or the listener accepts; both
 * back paths go through canDismiss, which may ask before throwing away changes. The dialog
 * registers with SkinManager in onCreate when a title bar exists and unregisters on every dismiss.
 */
package com.syvitia.android.fenbevo.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.TitleBarView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.d.skin.listener.SkinChangeListener;
import com.syvitia.d.skin.listener.SkinViewProvider;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.android.igg.rtl.RtlHelper;
import com.syvitia.util2.KeyboardUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PopMenuListener extends Dialog implements View.OnClickListener, SkinChangeListener {

    /**
     * maxLength and minLength use -1 for no limit; lines above 0 takes priority over singleLine; a
     * non-empty giveUpMessage turns on confirmation before discarding changes; rightTextRes 0
     * keeps the default OK label.
     */
    public static final class EditParams {
        public String  title;
        public String editTitle;
        public String  hint;
        public int     maxLength    = -1;
        public int     minLength    = -1;
        public int     lines;
        public boolean singleLine   = true;
        public boolean stripNewlines = false;
        public boolean keepInputType = false;
        public boolean focusOnOpen;
        public String  content;
        public String  giveUpMessage;
        public int     rightTextRes;
    }

    /**
     * Returning true closes the editor; returning false keeps it open with the text unchanged.
     */
    public interface InputListener {
        boolean onInputConfirmed(int requestCode, String content);
    }

    /**
     * Matches a single CR or LF character, so a CRLF pair counts as two matches and both are
     * removed.
     */
    private static final Pattern NEWLINE_PATTERN = Pattern.compile("[\n\r]");

    private Context mContext;
    private boolean    edited = false;
    private  TextView  editTitleText;
    private TextView   charCountText;
    private TextView   tipsText;
    private EditText   inputEdit;

    /**
     * Created in onCreate; updateCharCount relies on it, and the watcher that calls
     * updateCharCount is only attached after it exists.
     */
    private ForegroundColorSpan countColorSpan;

    private EditParams    params;
    private InputListener confirmListener;
    private int requestCode;

    /**
     * Attached only after the initial content is set, so only typed or pasted text is counted by
     * it and has line breaks stripped.
     */
    private final TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (params.maxLength != -1) {
                int currentCount = s.length();
                updateCharCount(currentCount);
            }

            String cleaned = null;
            boolean modified = false;
            if (params.stripNewlines) {
                cleaned = s.toString();
                Matcher matcher = NEWLINE_PATTERN.matcher(cleaned);
                modified = matcher.find();
                if (modified) {
                    cleaned = matcher.replaceAll("");
                }
            }
            // setText runs this method again with the cleaned text, where find fails, so the
            // rewrite stops after one round; the cursor is then put at the end, so pasting "a\nb"
            // leaves "ab" with the cursor at 2.
            if (modified) {
                inputEdit.setText(cleaned);
                inputEdit.setSelection(cleaned.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * The dialog style is fixed to InputActivityDialog; mContext is kept so onCreate can take the
     * skin provider from a BaseActivity.
     */
    private PopMenuListener(Context context, int theme) {
        super(context, R.style.InputActivityDialog);
        mContext = context;
    }

    /**
     * The fields are set before show because show triggers onCreate, which reads params; errors
     * from setContentView or show are printed and the dialog is still returned, and null comes
     * back only for a null activity.
     */
    private static Dialog createDialog(final Activity activity, EditParams params, final int requestCode, final InputListener listener) {
        if (activity == null) return null;
        PopMenuListener menu = new PopMenuListener(activity, R.style.InputActivityDialog);
        menu.params = params;
        menu.confirmListener = listener;
        menu.requestCode = requestCode;
        try {
            menu.setContentView(R.layout.activity_input_edit);
            menu.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return menu;
    }

    /** 群资料-群介绍，群名字，所属游戏，群公告 */
    public static void showGroupEditor(Activity act, String content, long groupId, int type, InputListener listener){
        String title = "";
        int maxLength = 40;
        int hint = -1;
        switch (type){
            case 103:
                title = act.getString(R.string.group_profile_txt_gintro);
                maxLength = 80;
                hint = R.string.group_profile_gintroe_txt_gintrotips;
                break;
            case 105:
                title = act.getString(R.string.group_profile_title_gname);
                break;
            case 104:
                title = act.getString(R.string.group_profile_txt_gbelonggame);
                hint = R.string.group_create_txt_belonggametips;
                break;
            case 106:
                title = act.getString(R.string.group_profile_title_gnotice);
                hint = R.string.group_profile_btn_editnotice;
                // For the notice type the passed content is replaced by the latest notice's title,
                // or by an empty string when there is none.
                UnionNotice unionNotice = CoreModuleHolder.getInstance().getUnionModule().getLatestNotice(groupId);
                content = unionNotice != null ? unionNotice.getTTitle() : "";
                maxLength = 200;
                break;
            default:
                break;
        }
        EditParams editParams = new EditParams();
        editParams.title = title;
        editParams.editTitle = editParams.title;
        editParams.content = content;
        editParams.maxLength = maxLength;
        editParams.keepInputType = true;
        editParams.focusOnOpen = true;
        // hint stays -1 when no hint resource was chosen.
        if (hint > 0){
            editParams.hint = act.getString(hint);
        }
        // The line count follows the length limit: 80 characters gives 4 lines, 40 gives 2 and 200
        // gives 10.
        if (maxLength == 80){
            editParams.lines = 4;
        }else if (maxLength == 40){
            editParams.lines = 2;
        }else if (maxLength == 200){
            editParams.lines = 10;
        }
        createDialog(act, editParams, type, listener);
    }

    public static void showProfileNameEditor(Activity act, String content, int requestCode, InputListener listener) {
        EditParams params = new EditParams();
        params.title = act.getString(R.string.profile_name_txt_name);
        params.editTitle = params.title;
        params.content = content;
        params.maxLength = 50;
        params.keepInputType = true;
        params.focusOnOpen = true;
        createDialog(act, params, 80, listener);
    }

    /**
     * keepInputType is left false here, so onCreate switches the keyboard from word to sentence
     * capitalisation; line breaks are stripped as typed.
     */
    public static void showLiveNoticeEditor(Activity act, String content, int requestCode, InputListener listener) {
        EditParams params = new EditParams();
        params.title = act.getString(R.string.welive_setting_txt_livenotice);
        params.editTitle = params.title;
        params.content = content;
        params.maxLength = 200;
        params.lines = 4;
        params.stripNewlines = true;
        params.hint = act.getString(R.string.welive_setting_txt_pleaseinputnotice);
        createDialog(act, params, 96, listener);
    }

    public static void showAboutEditor(Activity act, String content, int requestCode, InputListener listener) {
        EditParams params = new EditParams();
        params.title = act.getString(R.string.profile_txt_about);
        params.editTitle = params.title;
        params.content = content;
        params.maxLength = 80;
        params.lines = 4;
        params.stripNewlines = true;
        createDialog(act, params, 81, listener);
    }

    public static void showRemarkEditor(Activity act, String content, int requestCode, InputListener listener) {
        EditParams params = new EditParams();
        params.title = act.getString(R.string.me_profile_txt_remark);
        params.editTitle = act.getString(R.string.me_profile_txt_remark2);
        params.content = content;
        params.maxLength = 50;
        params.keepInputType = true;
        params.focusOnOpen = true;
        createDialog(act, params, 80, listener);
    }

    /**
     * The only editor that asks before discarding changes and uses a Save label in place of OK.
     */
    public static void showChatRemarkEditor(Activity act, String content, int requestCode, InputListener listener) {
        EditParams params = new EditParams();
        params.title = act.getString(R.string.chat_set_txt_mod_remark);
        params.editTitle = params.title;
        params.rightTextRes = R.string.btn_save;
        params.content = content;
        params.maxLength = 32;
        params.keepInputType = true;
        params.stripNewlines = true;
        params.focusOnOpen = true;
        params.giveUpMessage = act.getString(R.string.common_edit_msg_giveupedit);
        createDialog(act, params, 0, listener);
    }

    @Override
    public void onSkinChanged() {
        applySkinColor();
    }

    private void applySkinColor() {
        int color = SkinManager.getInstance().getColor(R.color.skin_color_c1);
        ViewUtil.setStatusBarColorValue(getContext(), getWindow(), color);
    }


    /**
     * Configures the title bar only if the window has one, then binds the views and applies params
     * to hint, content, length limit, line count and capitalisation before attaching the watcher.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context ctx = getContext();
        applySkinColor();
        TitleBarView titleBarView = TitleBarView.fromWindow(getWindow());
        if (titleBarView != null) {
            SkinViewProvider provider = mContext instanceof BaseActivity ? ((BaseActivity) mContext).getSkin() : null;
            SkinManager.getInstance().addListener(this);
            titleBarView.setTitleSkin(provider, R.drawable.skin_ic_title);
            titleBarView.setTitle(params.title);
            titleBarView.setTitleRightTextRes(params.rightTextRes == 0 ? R.string.btn_ok : params.rightTextRes);
            titleBarView.setTitleRightTextBtnClickListener(this);
            titleBarView.setBackClickListener(this);
        }

        countColorSpan = new ForegroundColorSpan(ctx.getResources().getColor(R.color.content_text_color));

        editTitleText = (TextView) findViewById(R.id.edit_title);
        charCountText = (TextView) findViewById(R.id.tv_input_chars);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        inputEdit = (EditText) findViewById(R.id.et_input);
        findViewById(R.id.btn_clear).setOnClickListener(this);

        // An empty editTitle hides the label above the field.
        if (TextUtils.isEmpty(params.editTitle)) {
            editTitleText.setVisibility(View.GONE);
        }else {
            editTitleText.setText(params.editTitle);
        }

        if (!TextUtils.isEmpty(params.hint)) {
            inputEdit.setHint(params.hint);
        }

        final String tips = null;
        if (TextUtils.isEmpty(tips)) {
            findViewById(R.id.layout_tips).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_tips).setVisibility(View.VISIBLE);
            tipsText.setText(tips);
        }

        final String content = params.content;
        // 设置输入框初始内容
        inputEdit.setText(content);
        if (!TextUtils.isEmpty(content)) {
            final int contentLength = content.length();
            // The selection is posted to run after layout, so the cursor ends up after the
            // captured length; for content "abc" it is placed at 3.
            inputEdit.post(new Runnable() {
                @Override
                public void run() {
                    inputEdit.setSelection(contentLength);
                }
            });
        }

        // 设置最大长度
        if (params.maxLength == -1) {
            charCountText.setVisibility(View.GONE);
            // An empty filter array removes any length limit.
            inputEdit.setFilters(new InputFilter[0]);
        } else {
            // LengthFilter caps later input at maxLength, and the counter starts from the content
            // length, for example 12 against 50.
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(params.maxLength)});
            updateCharCount(content != null ? content.length() : 0);
        }

        // 设置输入框行数
        if (params.lines > 0) {
            inputEdit.setMaxLines(params.lines);
        } else if (params.singleLine) {
            inputEdit.setSingleLine();
        }

        // 由单词首字母大写改为句首字母大写
        if (!params.keepInputType) {
            // Clears the word-capitalisation flag and sets sentence capitalisation, leaving the
            // other input type bits unchanged.
            int inputType = inputEdit.getInputType();
            inputType &= ~InputType.TYPE_TEXT_FLAG_CAP_WORDS;
            inputType |= InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
            inputEdit.setInputType(inputType);
        }

        inputEdit.addTextChangedListener(inputWatcher);
        inputEdit.requestFocus();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismiss path, including the give-up confirmation and submitInput.
        SkinManager.getInstance().removeListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_clear) {
            // Clearing goes through the watcher, so the counter drops to 0.
            inputEdit.getText().clear();
        } else if (id == R.id.rl_title_bar_back) {
            if (canDismiss()) {
                dismiss();
            }
        } else if (id == R.id.title_bar_right_txt_btn) {
            // The title bar's right button submits the current text unchanged, line breaks
            // included unless stripNewlines removed them while typing.
            final String content = inputEdit.getText().toString();
            if (params.minLength == -1 || content.length() >= params.minLength || TextUtils.isEmpty(null)) {
                KeyboardUtil.hideKeyboard(inputEdit);
                if (!TextUtils.isEmpty(null)) {
                    DialogUtils.createNoticeDialog(getContext(), null, R.string.btn_ok, R.string.btn_cancel,
                            new SubmitConfirmListener(this, content),
                            null).show();
                } else {
                    submitInput(content);
                }
            } else {
                ToastUtil.showText(null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same give-up check as the title bar back button.
        if (canDismiss()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns true when there is no giveUpMessage or the text still equals the original content;
     * otherwise it shows a notice and returns false, and the second listener passed to the notice
     * closes the editor, hides the keyboard and closes the notice. For example, editing "abc" to
     * "abcd" prompts, while editing it back to "abc" closes at once.
     */
    private boolean canDismiss() {
        if (!TextUtils.isEmpty(params.giveUpMessage)
                && !inputEdit.getText().toString().equals(params.content)) {
            DialogUtils.createNoticeDialog(getContext(), params.giveUpMessage,
                    R.string.btn_cancel, R.string.btn_ok,
                    null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismiss();
                            KeyboardUtil.hideKeyboard(inputEdit);
                            dialog.dismiss();
                        }
                    }).show();
            return false;
        }
        return true;
    }

    /**
     * Package-private so SubmitConfirmListener can call it.
     */
    final void submitInput(String content) {
        if (confirmListener == null) {
            dismiss();
        } else if (confirmListener.onInputConfirmed(requestCode, content)) {
            dismiss();
        }
    }

    /**
     * Formats the current count against maxLength through RtlHelper, coloured by countColorSpan;
     * only called when maxLength is not -1.
     */
    private void updateCharCount(int currentCount) {
        charCountText.setText(RtlHelper.applySpansToInts(currentCount,
                params.maxLength, countColorSpan, null));
    }

    /** A plain one-line editor holding content, with no title or length limit; the listener gets requestCode. */
    public static void showInputDialog(Activity act, String content, int requestCode, InputListener listener) {
        EditParams params = new EditParams();
        params.content = content;
        params.keepInputType = true;
        params.focusOnOpen = true;
        createDialog(act, params, requestCode, listener);
    }
}
