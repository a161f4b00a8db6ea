/*
 * Lets the user pick a notification sound for three kinds of alert (chat, war alarm, speaker) and
 * stores each choice as a URI string in MingleConfig under its own key. Tapping a row sets flag
 * and refills the one shared ringAdapter with the system notification sounds plus a leading
 * default entry, with the stored sound preselected. It then opens a dialog over that list. Tapping
 * an item marks it and plays a preview, while OK writes the selected URI, commits it and refreshes
 * the row's label from the sound's title. Both buttons stop any preview; an empty stored string
 * means the default sound.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.RingSettingAdapter;
import com.syvitia.android.fenbevo.model.RingSettingBean;
import com.syvitia.android.fenbevo.ui.chat.voice.VoiceSoundManager;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 铃声设置
 */
public class RingSettingActivity extends BaseActivity implements View.OnClickListener{


    /**
     * Labels showing the current sound title for each kind; only refreshRingLabel writes them.
     */
    private TextView chatRingText,warAlarmRingText,speakerRingText;
    /**
     * One adapter serves all three dialogs: its items are replaced on each row tap, and the
     * current choice lives only in the items' isSelect fields.
     */
    private RingSettingAdapter ringAdapter;

    /**
     * Last system sound started as a preview, kept so the next preview or either dialog button can
     * stop it.
     */
    private Ringtone ringtone;
    /**
     * Which row opened the dialog: 1 chat, 2 war alarm, 3 speaker. The item listener reads it to
     * choose the bundled beep for the default entry.
     */
    private int flag = 1;


    public static void start(Context context){
        context.startActivity(new Intent(context, RingSettingActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ring_setting);

        setTitle(R.string.profile_setting_txt_ringtone);

        // The back button is routed to onClick, where its id is matched before the switch; it
        // matches no case there, so only finish runs.
        setBackClickListener(this);

        chatRingText = (TextView) findViewById(R.id.tv_chat_ring);
        warAlarmRingText = (TextView) findViewById(R.id.tv_waralarm_ring);
        speakerRingText = (TextView) findViewById(R.id.tv_speaker_ring);

        findViewById(R.id.rl_chat_ring).setOnClickListener(this);
        findViewById(R.id.rl_waralarm_ring).setOnClickListener(this);
        findViewById(R.id.rl_speaker_ring).setOnClickListener(this);

        // Each label is resolved from its stored URI at start-up; a URI whose title can't be found
        // is reset to empty in storage here.
        refreshRingLabel(chatRingText, "key_chat_ring");
        refreshRingLabel(warAlarmRingText, "key_waralarm_ring");
        refreshRingLabel(speakerRingText, "key_speaker_ring");

        // The adapter and its single item listener are set up before any row can be tapped, so
        // every dialog shares them.
        ringAdapter = new RingSettingAdapter(this);
        ringAdapter.setItemClickListener(ringItemListener);

    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.rl_title_bar_back) {
            finish();
        }

        switch (v.getId()) {
            case R.id.rl_chat_ring: {
                 // flag must be set before the dialog opens, since previews read it on each item
                 // tap.
                 flag = 1;
                 // Rebuilds the list so the sound stored under this key is the one marked
                 // selected.
                 ringAdapter.setItems(loadRingtoneList(MingleConfig.getInstance().getString(
                         "key_chat_ring", "")));
                 showRingDialog(this, getResources().getString(R.string.profile_setting_ringtone_txt_chatmsg),
                         R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                                 // OK stops both preview paths (sound pool and system Ringtone)
                                 // before saving.
                                 dialog.dismiss();
                                 VoiceSoundManager.getInstance().releaseSoundPool();

                                 if (ringtone != null && ringtone.isPlaying()) {
                                     ringtone.stop();
                                 }
                                 // The stored value is compared before it is overwritten, so the
                                 // event is sent only on a real change. Example: stored "" and the
                                 // default entry chosen gives Uri.parse("").toString() == "", so
                                 // no event.
                                 if(!MingleConfig.getInstance().getString(
                                         "key_chat_ring", "").equals(
                                           getSelectedRingUri(ringAdapter.getItems()).toString())){
                                     IggAgent.getInstance().onEvent("04050101");
                                 }
                                 // Choosing the default entry stores an empty string, which
                                 // refreshRingLabel shows as the default label.
                                 MingleConfig.getInstance().putString2(
                                         "key_chat_ring",
                                         getSelectedRingUri(ringAdapter.getItems()).toString());
                                 MingleConfig.getInstance().commit();

                                 // Reads the key just committed and shows the new title, or clears
                                 // the key if the title can't be found.
                                 refreshRingLabel(chatRingText, "key_chat_ring");
                             }
                         }, new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                                 // Cancel stores nothing; isSelect marks left in the adapter are
                                 // discarded when the list is rebuilt on the next row tap.
                                 dialog.dismiss();
                                 VoiceSoundManager.getInstance().releaseSoundPool();
                                 if (ringtone != null && ringtone.isPlaying()) {
                                     ringtone.stop();
                                 }
                             }
                         });

             }
             break;
             case R.id.rl_waralarm_ring:{
                 // War alarm dialog; flag 2 makes the default entry preview with the war alarm
                 // beep.
                 flag = 2;
                 ringAdapter.setItems(loadRingtoneList(MingleConfig.getInstance().getString(
                         "key_waralarm_ring", "")));
                 showRingDialog(this, getResources().getString(R.string.group_chat_txt_waralarm),
                         R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                                 dialog.dismiss();
                                 VoiceSoundManager.getInstance().releaseSoundPool();
                                 if (ringtone != null && ringtone.isPlaying()) {
                                     ringtone.stop();
                                 }
                                 if(!MingleConfig.getInstance().getString(
                                         "key_waralarm_ring", "").equals(
                                               getSelectedRingUri(ringAdapter.getItems()).toString())){
                                     IggAgent.getInstance().onEvent("04050102");
                                 }
                                 MingleConfig.getInstance().putString2(
                                         "key_waralarm_ring",
                                         getSelectedRingUri(ringAdapter.getItems()).toString());
                                 MingleConfig.getInstance().commit();

                                 refreshRingLabel(warAlarmRingText, "key_waralarm_ring");
                             }
                         }, new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                                 dialog.dismiss();
                                 VoiceSoundManager.getInstance().releaseSoundPool();
                                 if (ringtone != null && ringtone.isPlaying()) {
                                     ringtone.stop();
                                 }
                             }
                         });
             }
             break;
             case R.id.rl_speaker_ring:{
                 // Speaker dialog; flag 3 shares the plain beep with chat for the default entry.
                 flag = 3;
                 ringAdapter.setItems(loadRingtoneList(MingleConfig.getInstance().getString(
                         "key_speaker_ring", "")));
                 showRingDialog(this, getResources().getString(R.string.groupchat_add_txt_sspeakers),
                         R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                                 dialog.dismiss();
                                 VoiceSoundManager.getInstance().releaseSoundPool();
                                 if (ringtone != null && ringtone.isPlaying()) {
                                     ringtone.stop();
                                 }
                                 if(!MingleConfig.getInstance().getString(
                                         "key_speaker_ring", "").equals(
                                         getSelectedRingUri(ringAdapter.getItems()).toString())){
                                     IggAgent.getInstance().onEvent("04050103");
                                 }
                                 MingleConfig.getInstance().putString2(
                                         "key_speaker_ring",
                                         getSelectedRingUri(ringAdapter.getItems()).toString());
                                 MingleConfig.getInstance().commit();

                                 refreshRingLabel(speakerRingText, "key_speaker_ring");
                             }
                         }, new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                                 dialog.dismiss();
                                 VoiceSoundManager.getInstance().releaseSoundPool();
                                 if (ringtone != null && ringtone.isPlaying()) {
                                     ringtone.stop();
                                 }
                             }
                         });
             }
             break;
        }
    }

    /**
     * 根据铃声Uri找到铃声名称
     */
    private String queryRingtoneTitle(String ringUri) {
        // Empty and settings/system URIs return null without a query, which makes refreshRingLabel
        // reset the stored value to empty.
        if (TextUtils.isEmpty(ringUri) || ringUri.contains("content://settings/system"))
            return null;
        Cursor cs = null;
        try {
            Uri uri = Uri.parse(ringUri);
            // Asks only for the TITLE column, so column 0 of the first row is the title.
            cs = getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.TITLE }, null, null, null);
            if (cs != null && cs.moveToNext()) {
                return cs.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed query does not mean the sound is gone, so the stored value is kept.
            return getString(R.string.profile_setting_ringtone_txt_defalut);
        } finally {
            // Runs on every exit, including the early return from inside the try.
            if (cs != null) {
                cs.close();
            }
        }
        // No row for the URI gives null, which the caller treats as a lost sound and resets.
        return null;
    }

    /**
     * Shows the title of the sound stored under keyRing. A stored URI whose lookup gives null or
     * empty is overwritten with "" and shown as the default label. Example: a stored content URI
     * with no matching media row gives null, so the key becomes "".
     */
    private void refreshRingLabel(TextView label, String keyRing) {
        MingleConfig config = MingleConfig.getInstance();
        String soundUri = config.getString(keyRing, "");
        if (!TextUtils.isEmpty(soundUri)) {
            String ringtone = queryRingtoneTitle(soundUri);
            if (!TextUtils.isEmpty(ringtone)) {
                label.setText(ringtone);
            } else {
                config.putString2(keyRing, "");
                label.setText(R.string.profile_setting_ringtone_txt_defalut);
                config.commit();
            }
        }  else {
            label.setText(R.string.profile_setting_ringtone_txt_defalut);
        }
    }

    /**
     * 获取Uri'列表
     */
    private List<RingSettingBean> loadRingtoneList(String ring) {
        // Only notification-type system sounds are listed, whichever of the three kinds is being
        // set.
        RingtoneManager manager = new RingtoneManager(this);
        manager.setType(RingtoneManager.TYPE_NOTIFICATION);
        List<RingSettingBean> ringtones = new ArrayList<>();
        Cursor cursor = manager.getCursor();
        LogUtils.debug("getStandardAlarms", "getStandardAlarms:");
        // Rows are walked in order with a counter i, so getRingtoneUri(i) gives the URI for the
        // same row. Columns 0 and 1 are the id and title in RingtoneManager's cursor.
        cursor.moveToFirst();
        int i=0;
        while( !cursor.isAfterLast() ) {

            String title = cursor.getString(1);

            RingSettingBean settingBean = new RingSettingBean(cursor.getInt(0),
                    title,manager.getRingtoneUri(i));

            ringtones.add(settingBean);
            LogUtils.debug("getStandardAlarms", "getStandardAlarms:"+cursor.getInt(0)+" "+ title +" "+manager.getRingtoneUri(i));
            cursor.moveToNext();
            i++;
        }
        // The cursor is deactivated after the walk, before the list is changed.
        cursor.deactivate();

        // The default entry is inserted at index 0 after the loop, so system sounds shift down by
        // one; the getRingtoneUri indexes were already taken and stay correct.
        ringtones.add(0, new RingSettingBean(0,
                getResources().getString(R.string.profile_setting_ringtone_txt_defalut),
                Uri.parse("")));
        // Marks the first entry whose URI string equals the stored value and returns at once. If
        // the stored sound is no longer listed, nothing is marked, and getSelectedRingUri then
        // gives an empty URI, which is the default.
        if(!TextUtils.isEmpty(ring)){
            for(RingSettingBean uri : ringtones) {
                String uriString = uri.uri.toString();
                // The empty-URI default entry never matches a non-empty stored value.
                if (!TextUtils.isEmpty(uriString) && uriString.equals(ring)) {
                    uri.isSelect = true;
                    return ringtones;
                }
            }
        }else {
            // An empty stored value means the default entry, which is always at index 0.
            ringtones.get(0).isSelect = true;
        }
        return ringtones;
    }


    /**
     * Returns the URI of the first item marked isSelect, or an empty URI when none is marked; the
     * OK handlers store its string form.
     */
    public static Uri getSelectedRingUri(List<RingSettingBean> ringlist) {
        for (RingSettingBean ring : ringlist) {
            if (ring.isSelect)
                return ring.uri;
        }
        return Uri.parse("");
    }

    private Dialog showRingDialog(Context context, String title, int positiveTextId,
                                  int negtiveTextId, DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegtive) {
        View view = View.inflate(this, R.layout.dialog_ring_setting, null);
        // Dialog content is sized to half the screen height so long sound lists scroll.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight() / 2);
        view.setLayoutParams(lp);
        WrapRecyclerView lvRing = (WrapRecyclerView) view.findViewById(R.id.lv_ring);
        lvRing.setLayoutManager(new LinearLayoutManager(this));
        // The shared adapter is attached to a fresh RecyclerView in each dialog, so items set just
        // before showRingDialog are what it lists.
        lvRing.setAdapter(ringAdapter);
        Dialog ringDialog = DialogUtils.createViewButtonsDialog(context, null,
                title, view, positiveTextId, negtiveTextId, onPositive, onNegtive);
        // Clears FLAG_ALT_FOCUSABLE_IM so the dialog window uses the default input-method focus
        // behaviour.
        ringDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ringDialog.show();
        return ringDialog;
    }


    /**
     * Single choice: every item is unmarked, then only the tapped one is marked, so
     * getSelectedRingUri finds exactly one.
     */
    BaseListAdapter.OnItemClickListener ringItemListener = new BaseListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            for (Object item : ringAdapter.getItems()) {
                RingSettingBean settingBean = (RingSettingBean) item;
                settingBean.isSelect = false;
            }
            RingSettingBean ring = (RingSettingBean) ringAdapter.getItems().get(position);
            ring.isSelect = true;

            // Any pool sound is released first, so a new preview doesn't overlap the last beep.
            VoiceSoundManager.getInstance().releaseSoundPool();


            // The default entry has an empty URI and previews a bundled raw sound chosen by flag:
            // 1 and 3 play beep, anything else plays beepwaralarm.
            if(TextUtils.isEmpty(ring.uri.toString())){
                if(flag == 1 || flag == 3) {
                    VoiceSoundManager.getInstance().playSound(RingSettingActivity.this,
                            R.raw.beep);
                }else {
                    VoiceSoundManager.getInstance().playSound(RingSettingActivity.this,
                            R.raw.beepwaralarm);
                }
            }else {
                // The old preview is stopped before the field is replaced, because after that it
                // can no longer be reached from here.
                if (ringtone != null && ringtone.isPlaying()) {
                    ringtone.stop();
                }
                ringtone = RingtoneManager.getRingtone(RingSettingActivity.this, ring.uri);
                ringtone.play();
            }
            // Redraws the list so the selection marks match the isSelect fields.
            ringAdapter.notifyDataSetChanged();
        }

        @Override
        public boolean onItemLongClick(int position) {
            // Long clicks are not consumed.
            return false;
        }
    };

    /**
     * Static accessors that hand other code this instance's flag and shared adapter.
     */
    public static int getFlag(RingSettingActivity a) {
        return a.flag;
    }

    public static RingSettingAdapter getRingAdapter(RingSettingActivity a) {
        return a.ringAdapter;
    }
}
