/*
 * Compound view that inflates the chat-room layout into itself and keeps its count, name and
 * secondary tip text views in public fields for callers to fill.
 */
package com.pelvobex.appres.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvobex.appres.view.widget.OfficeTextView;

/**
 * 多人聊天室
 */
public class CommonChatRooms1 extends RelativeLayout {
    public TextView tvCount;
    public OfficeTextView tvName;
    public TextView tvSecondTip;

    public CommonChatRooms1(Context context) {
        super(context);
        init();
    }

    /**
     * Every constructor calls this, so the three fields are set as soon as the view exists;
     * inflating with this as root adds the layout's views as children of this view.
     */
    public final void init() {
        LayoutInflater.from(getContext()).inflate(core.res.app.LayoutRes.layout_common_chatrooms1, this);
        tvCount = findViewById(core.res.app.IdRes.tv_count);
        tvName = findViewById(core.res.app.IdRes.tv_name);
        tvSecondTip = findViewById(core.res.app.IdRes.tv_second_tip);
    }

    public CommonChatRooms1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonChatRooms1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CommonChatRooms1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
