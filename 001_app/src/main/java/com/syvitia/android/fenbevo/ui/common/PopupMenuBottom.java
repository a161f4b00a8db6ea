/*
 * Shows a bottom popup menu as its own activity, with the layout picked by a static field that is
 * set just before launch. startWithLayout or startFromFragment stores the layout id and starts the
 * activity for a result. onCreate inflates that layout and wires the clicks for its items. onClick
 * sends the chosen item back as an action_flag extra and closes the popup.
 */
package com.syvitia.android.fenbevo.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

/**
 * 底部弹出菜单,通过设置不同的布局文件显示不同的弹出菜单Id
 * */
public class PopupMenuBottom extends Activity implements View.OnClickListener {

    /**
     * Static so a launcher can set it before the activity exists. It stays set across launches, so
     * every launch path writes it first. Zero means nothing has been chosen.
     */
    private static int layoutId ;
    private int index;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no layout id there is nothing valid to inflate, so the popup closes at once.
        if(layoutId == 0) {
            finish();
            return;
        }
        setContentView(layoutId);

        if(null == savedInstanceState)
            index = getIntent().getIntExtra("action_index", 0);

        if(layoutId == R.layout.dialog_chat_photo_operate) {
            findViewById(R.id.tv_send_photo).setOnClickListener(this);
            findViewById(R.id.tv_show_photo_collect).setOnClickListener(this);
            findViewById(R.id.tv_save_photo).setOnClickListener(this);
        }else if(layoutId == R.layout.chat_bg_type_select) {
            findViewById(R.id.chat_bg_current).setOnClickListener(this);
            findViewById(R.id.chat_bg_all).setOnClickListener(this);
        }else if(layoutId == R.layout.login_type_select) {
            findViewById(R.id.login_google).setOnClickListener(this);
            findViewById(R.id.login_facebook).setOnClickListener(this);
        }

        ((TextView)findViewById(R.id.tv_cancel)).setOnClickListener(this);
    }

    /**
     * The layout goes into the static field rather than the intent, so the intent carries no
     * extras.
     */
    public static void startWithLayout(Activity context, int layoutId, int requestCode) {
        Intent i = new Intent(context, PopupMenuBottom.class);
        PopupMenuBottom.layoutId = layoutId;
        context.startActivityForResult(i, requestCode);
    }

    /**
     * Always shows the photo operation menu and passes index as action_index. A null fragment
     * launches nothing.
     */
    public static void startFromFragment(Fragment fragment, int requestCode, int index) {
        if(fragment != null){
            Intent i = new Intent(fragment.getActivity(), PopupMenuBottom.class);
            i.putExtra("action_index", index);
            layoutId = R.layout.dialog_chat_photo_operate;
            fragment.startActivityForResult(i, requestCode);
        }

    }

    /**
     * Touches that the menu views don't consume land here and close the popup. No result is set,
     * so the caller gets RESULT_CANCELED.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    public void onClick(View v){
        Intent i = new Intent();
        // Background choices return a boolean: true for all, false for current. Other items return
        // an integer code; for example, save photo returns 28. Cancel matches no case, so only
        // finish runs and the caller gets RESULT_CANCELED.
        switch(v.getId()){
            case R.id.chat_bg_all:
                i.putExtra("action_flag",true);
                setResult(RESULT_OK,i);
                break;
            case R.id.chat_bg_current:
                i.putExtra("action_flag",false);
                setResult(RESULT_OK,i);
                break;
            case R.id.tv_send_photo:
                i.putExtra("action_flag",27);
                setResult(RESULT_OK,i);
                break;
            case R.id.tv_save_photo:
                i.putExtra("action_flag",28);
                setResult(RESULT_OK,i);
                break;
            case R.id.tv_show_photo_collect:
                i.putExtra("action_flag",33);
                setResult(RESULT_OK,i);
                break;
            case R.id.login_google:
                i.putExtra("action_flag", 36);
                setResult(RESULT_OK, i);
                break;
            case R.id.login_facebook:
                i.putExtra("action_flag", 37);
                setResult(RESULT_OK, i);
                break;
        }
        finish();
    }
}
