/*
 * Screen for editing a group's nickname. It loads the group through the presenter using the id
 * passed to start, prefills the field and shows a live length counter. On save it sends the
 * trimmed name to the presenter and shows a loading indicator. The presenter reports the result
 * back through onError: code 0 stores the name locally, saves the group and closes the screen, and
 * any other code goes to the error handler. Back navigation, from the title bar or the hardware
 * key, asks for confirmation when the text differs from the stored nickname.
 */
package com.syvitia.android.fenbevo.ui.chat.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitia.android.fenbevo.global.ErrorHandler;
import com.syvitia.android.fenbevo.ui.BaseActivity;
import com.syvitia.android.fenbevo.ui.base.BasePresenter;
import com.syvitia.android.fenbevo.ui.chat.group.presenter.GroupSettingPresenter;
import com.syvitia.android.fenbevo.ui.chat.group.presenter.impl.GroupSettingPresenterImpl;
import com.syvitia.android.fenbevo.utils.DialogUtil;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.pelvobex.R;
import com.syvitia.common.DeviceUtil;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.im.core.dao.model.GroupInfo;

public class DiscussionGroupSettingNameActivity extends BaseActivity
  implements View.OnClickListener, GroupSettingPresenter.GroupNameView
{
  private GroupInfo groupInfo;
  TextView nameLengthView;
  EditText remarkEdit;
  /**
   * Used only as the counter's denominator; this class sets no input limit from it.
   */
  int maxNameLength = 32;

  protected final BasePresenter createPresenter()
  {
    return new GroupSettingPresenterImpl(this);
  }

  public static void start(Context context, Long groupId)
  {
    Intent intent = new Intent();
    intent.setClass(context, DiscussionGroupSettingNameActivity.class);
    // onCreate reads this back with getLongExtra, so a missing extra becomes 0.
    intent.putExtra("groupId", groupId);
    context.startActivity(intent);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_group_name);
    setTitle(R.string.chat_set_txt_mod_remark);
    setRightTextRes(R.string.btn_save);
    long groupId = getIntent().getLongExtra("groupId", 0L);
    // Loaded before the views are wired because the prefilled text, the save check and goBack all
    // compare against this object's nickname.
    this.groupInfo = ((GroupSettingPresenter)getPresenter()).getGroupInfo(groupId);
    this.nameLengthView = ((TextView)findViewById(R.id.name_len));
    this.remarkEdit = ((EditText)findViewById(R.id.edit_remark));
    this.remarkEdit.addTextChangedListener(new TextWatcher()
    {
      public final void onTextChanged(CharSequence s, int start, int before, int count)
      {
      }

      public final void beforeTextChanged(CharSequence s, int start, int count, int after)
      {
      }

      public final void afterTextChanged(Editable s)
      {
        DiscussionGroupSettingNameActivity.this.remarkEdit.getText().toString();
        // Rebuilds the counter after each edit: typing "abc" shows 3 in white followed by "/32".
        DiscussionGroupSettingNameActivity.this.nameLengthView.setText(Html.fromHtml("<font color='#ffffff'>" + DiscussionGroupSettingNameActivity.this.remarkEdit.length() + "</font>/" + DiscussionGroupSettingNameActivity.this.maxNameLength));
      }
    });
    this.remarkEdit.setOnEditorActionListener(new TextView.OnEditorActionListener()
    {
      public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
      {
        // Returning true marks the action as handled, both for editor actions with no key event
        // and for Enter key events, so Enter does not reach the field's default handling.
        return (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
      }
    });
    this.remarkEdit.setText(this.groupInfo.getGroupNickName());
    // Places the caret at the end of the prefilled nickname.
    this.remarkEdit.setSelection(this.remarkEdit.getText().toString().length());
    this.nameLengthView.setText(Html.fromHtml("<font color='#ffffff'>" + this.remarkEdit.length() + "</font>/" + this.maxNameLength));
    setBackClickListener(this);
    setRightTextClickListener(this);
    findViewById(R.id.btn_clean).setOnClickListener(this);
  }

  public void onClick(View v)
  {
    switch (v.getId())
    {
    default:
      return;
    case R.id.rl_title_bar_back:
      goBack();
      return;
    case R.id.title_bar_right_txt_btn:
      String nickName = this.remarkEdit.getText().toString().trim();
      if (!DeviceUtil.isNetworkAvailable(this))
      {
        ToastUtil.showShortRes(R.string.announcement_network_txt);
        return;
      }
      // trim never returns null, so this check rejects empty or whitespace-only input, e.g. "   "
      // trims to "".
      if ((nickName == null) || ("".equals(nickName)))
      {
        Toast.makeText(getApplicationContext(), R.string.cha_set_msg_remark_warn, Toast.LENGTH_LONG).show();
        return;
      }
      KeyboardUtil.hideSoftInput(this.remarkEdit);
      // Compares the untrimmed text with the stored nickname; if nothing changed, the screen
      // closes without a request.
      if (!this.remarkEdit.getText().toString().equals(this.groupInfo.getGroupNickName()))
      {
        ((GroupSettingPresenter)getPresenter()).setGroupTopic(this.groupInfo.getGroupId(), nickName);
        showLoading(getString(R.string.discussion_group_setting_txt_modify_name_sending), true, true);
        return;
      }
      finish();
      return;
    case R.id.btn_clean:
    }
    // Reached only by btn_clean, because every other case returns first.
    this.remarkEdit.setText("");
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      goBack();
    // Returns false for every key, so the event is never marked as handled here.
    return false;
  }

  private void goBack()
  {
    // Unchanged text finishes at once. Changed text opens a notice dialog whose non-null listener
    // dismisses it, hides the keyboard and closes the screen.
    if (!this.remarkEdit.getText().toString().equals(this.groupInfo.getGroupNickName()))
    {
      DialogUtil.showNoticeDialogRes(this, R.string.common_edit_msg_giveupedit, R.string.common_edit_btn_goonedit, R.string.common_edit_btn_giveup, null, new DialogInterface.OnClickListener()
      {
        public final void onClick(DialogInterface dialog, int which)
        {
          dialog.dismiss();
          KeyboardUtil.hideSoftInput(DiscussionGroupSettingNameActivity.this.remarkEdit);
          DiscussionGroupSettingNameActivity.this.finish();
        }
      }).show();
      return;
    }
    finish();
  }

  public final void onError(int errorCode)
  {
    // Hides the loading indicator shown after the save request, whatever the result.
    showLoading("", false, true);
    if (errorCode == 0)
    {
      // Trims again so the local copy matches the name that was sent with setGroupTopic.
      this.groupInfo.setGroupNickName(this.remarkEdit.getText().toString().trim());
      ((GroupSettingPresenter)getPresenter()).saveGroup(this.groupInfo);
      finish();
      return;
    }
    ErrorHandler.showErrorIfNotSilent(errorCode);
  }
}
