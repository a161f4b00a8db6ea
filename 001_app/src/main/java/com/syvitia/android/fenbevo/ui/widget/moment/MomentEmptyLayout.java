/*
 * Placeholder for a moments list with nothing to display. It switches its single text view between
 * a message with a tappable link and a plain no-data message. The state field remembers which
 * message is showing, so repeated calls do no work. Public fields hold share details that
 * ActivityInfoSpan reads when clicked. The layout starts hidden, and callers set its visibility.
 */
package com.syvitia.android.fenbevo.ui.widget.moment;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.add.SearchContactActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.span.ClickableColorSpan;

public class MomentEmptyLayout extends FrameLayout {
    private final String TAG = MomentEmptyLayout.class.getSimpleName();
    private static final int STATE_EMPTY        = 0;
    private static final int STATE_NO_DATA      = 1;

    public TextView contentText;
    public String userName;
    public String shareContent;
    public String shareUrl;
    public long shareTime;
    public boolean hasContent;
    /**
     * -1 means neither message has been shown yet, so the first call to either show method always
     * applies; text set on contentText directly is not tracked here.
     */
    private int state = -1;
    public SpannableString emptyText;

    public MomentEmptyLayout(Context context) {
        super(context);
        initView();
    }

    public MomentEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.layout_moment_empty,this);
        contentText = (TextView) view.findViewById(R.id.content_txt);
        // Hidden after inflation; neither show method changes visibility, so the owner must make
        // it visible.
        setVisibility(GONE);
    }

    public final void showLinkEmpty (){
        if (state == STATE_EMPTY){
            return;
        }
        // The spannable is built once and reused on later calls, including after a switch to
        // no-data and back.
        if (emptyText == null) {
            String link = getContext().getString(R.string.moments_nogroup_txt_textlink);
            String txt = getContext().getString(R.string.moments_nogroup_txt_interactions);
            emptyText = new SpannableString(txt + link);
            int linkColor = getResources().getColor(R.color.skin_color_t18);
            ClickableColorSpan cl = new ClickableColorSpan(linkColor, false) {

                @Override
                public void onClick(View widget) {
                    SearchContactActivity.startForGroup((Activity) getContext());
                    IGGAgent.getInstance().onEvent("03026000");
                }

            };
            // The click span covers only the link appended after txt: with txt of 10 characters
            // and a link of 4, it spans 10 to 14.
            emptyText.setSpan(cl, txt.length(), emptyText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        contentText.setText(emptyText);
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // setMovementMethod turns focusable and clickable on, so these are turned off after it.
        contentText.setFocusable(false);
        contentText.setClickable(false);
        contentText.setLongClickable(false);
        state = STATE_EMPTY;
    }

    public final void showNoData (){
        if (state == STATE_NO_DATA){
            return;
        }
        contentText.setText(R.string.moments_nodata_txt_interactions);
        state = STATE_NO_DATA;
    }

    // Set by TimeLineFragment for its tab: the union and activity the quick-publish link posts to,
    // whether the tab lists posts, and the activity hint built once.
    public String unionId;
    public boolean isPostsTab;
    public String activityId;
    public String activityTitle;
    public long activityBeginTime;
    public SpannableString activityHint;
}
