/*
 * Shows a banner for a chat mention. It inflates its own layout in the constructor, exposes the
 * name and content texts and two sub-views for callers to fill, and starts hidden. The close image
 * hides the banner, and a tap anywhere else on it is reported to the AtUserMsgListener. A Handler
 * counts ticks with what == 1 and hides the banner once the count limit is reached.
 */
package com.syvitia.android.fenbevo.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

public class ChatAtUserMsgView extends LinearLayout {

    private AtUserMsgListener listener;

    /**
     * This is the tick limit. With one-second ticks, shownCount goes 0→5 on ticks one to five, and
     * the sixth tick hides the banner about five seconds after the first.
     */
    private final int maxShowCount = 5;
    private int shownCount = 0;

    private Handler handler;

    public TextView nameText, contentText;

    private ImageView avatarImage;
    private TextView promptText;
    public View atView, fennevanView;

    public ChatAtUserMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // ticks once per second and hides the view after the count is reached
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    if (shownCount >= maxShowCount) {
                        // Drops any queued tick so the loop ends once the banner is hidden.
                        handler.removeMessages(1);
                        setVisibility(GONE);
                    } else {
                        shownCount++;
                        handler.sendEmptyMessageDelayed(1, 1000L);
                    }
                }
            }
        };

        // The layout is inflated without a parent and added below with full-width, wrap-content
        // params, so its root layout params are not used.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_group_atmsg, null);
        atView = view.findViewById(R.id.atmsg_at_view);
        nameText = (TextView) view.findViewById(R.id.atmsg_nameTxt);
        contentText = (TextView) view.findViewById(R.id.atmsg_contentTxt);

        ImageView closeImage = (ImageView) view.findViewById(R.id.atmsg_closeImg);
        closeImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }

        });

        fennevanView = view.findViewById(R.id.atmsg_fennevan_view);
        avatarImage = (ImageView) view.findViewById(R.id.atmsg_avatar_img);
        promptText = (TextView) view.findViewById(R.id.atmsg_prompt_txt);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Both ids are passed as null, so the listener gets no message ids from this
                    // view.
                    listener.onAtUserClick(null, null);
                }
            }
        });

        addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The banner stays hidden until a caller makes it visible.
        setVisibility(GONE);
    }

    public void setChatAtUserMsgViewListener(AtUserMsgListener listener) {
        this.listener = listener;
    }

    public interface AtUserMsgListener {
        void onAtUserClick(String ulGotoMsgId, String showMsgId);
    }

}
