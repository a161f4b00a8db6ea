/*
 * Shows an edit box prefilled from the "default_txt" extra and opens the soft keyboard shortly
 * after creation. Pressing Done or Enter, or tapping the input container, hides the keyboard and
 * returns the text with RESULT_OK under the same key after a 100 ms delay. A global layout
 * listener on the decor view tracks the visible window height and resizes the container to match
 * whenever that height jumps by more than 200 pixels.
 */
package com.syvitia.android.fenbevo.ui.photo;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.util2.KeyboardUtil;

public class PhotoEditTextActivity extends BaseActivity {

    EditText inputEditText;

    /**
     * Visible frame height last applied to the container; zero means nothing has been measured
     * yet.
     */
    int lastVisibleHeight;
    View decorView;
    private FrameLayout inputContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_edittxt);

        inputEditText = (EditText) findViewById(R.id.et_input);
        String str = getIntent().getStringExtra("default_txt");
        if(!TextUtils.isEmpty(str)){
            inputEditText.setText(str);
        }
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The event is null for plain IME actions, so the Enter check is guarded;
                // returning true consumes the action, and other actions return false and fall
                // through to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                    KeyboardUtil.hideKeyboard(inputEditText);
                    // The result is posted 100 ms after the hide request so the keyboard starts
                    // closing before finish() ends the activity.
                    inputEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            // The result uses the same key as the input extra, so the caller reads
                            // the edited text the same way it passed the original.
                            intent.putExtra("default_txt", inputEditText.getText().toString());
                            setResult(RESULT_OK, intent);
                            finish();

                        }
                    },100);
                    return true;
                }
                return false;
            }
        });

        inputContainer = (FrameLayout) findViewById(R.id.fl_input);
        // Tapping the container leaves the screen through the same delayed result-and-finish path
        // as the Done action.
        inputContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtil.hideKeyboard(inputEditText);
                inputEditText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("default_txt", inputEditText.getText().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                },100);
            }
        });

        // Opening the keyboard is posted with a delay rather than called directly during onCreate.
        inputEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(inputEditText);
            }
        },100);

        decorView = getWindow().getDecorView();

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                //获取当前界面可视部分
                decorView.getWindowVisibleDisplayFrame(r);
                //获取可视区域的高度
                int screenHeight = r.height();

                // The first pass only records the height. For example, 1920 is recorded, the
                // keyboard opens giving 1100, and since 820 > 200 the container height becomes
                // 1100. Changes of 200 or less are ignored and do not update lastVisibleHeight.
                if (lastVisibleHeight == 0){
                    lastVisibleHeight = screenHeight;
                }else if (lastVisibleHeight != screenHeight){
                    //可视高度减少超过200，判定软键盘弹出
                    if (lastVisibleHeight - screenHeight > 200) {
                        //当前界面可视区域高度
                        lastVisibleHeight = screenHeight;
                        ViewGroup.LayoutParams layoutParams = inputContainer.getLayoutParams();
                        layoutParams.height = lastVisibleHeight;
                        inputContainer.setLayoutParams(layoutParams);

                    } else if (screenHeight - lastVisibleHeight > 200) {
                        //可视高度增加超过200，判定软键盘收起
                        lastVisibleHeight = screenHeight;
                        ViewGroup.LayoutParams layoutParams = inputContainer.getLayoutParams();
                        layoutParams.height = lastVisibleHeight;
                        inputContainer.setLayoutParams(layoutParams);
                    }
                }
            }
        });
    }
}
