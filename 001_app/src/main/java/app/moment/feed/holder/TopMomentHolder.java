/*
 * Binds a moment row marked with a bracketed on-top tag. The title shows the moment's text, or a
 * type-based placeholder when the moment has none, and the button's click goes to
 * TopButtonClickListener with the bound position and moment. The views come from initViews, so it
 * must run before bind. bind stores position and moment, which updateLineVisibility later reads,
 * so the line's visibility reflects the most recent bind.
 */
package app.moment.feed.holder;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.model.LongtextSimpleBean;

import album.media.MomentTextUtils;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import app.chat.room.ConvertUtil;
import app.game.storage.MingleConfig;
import app.moment.row.MomentRowBase;
import app.skin.core.SkinManager;
import app.skin.SkinUtils;
import app.ui.sns.game.listener.MomentActionListener;
import app.ui.util.EmojiUtils;

public class TopMomentHolder extends BaseMomentHolder {
    /**
     * Set by bind and read by updateLineVisibility; holds the value from the last bind.
     */
    public int position;
    public Moment moment;
    public View lineView;
    public Button topButton;
    public TextView topTagView;
    public TextView titleView;
    public TopMomentHolder(Context context, View itemView) {
        super(context, itemView);
    }
    /**
     * A null moment shows the line. Position 2 always shows it, and otherwise the line is hidden
     * only when the moment's ext flags contain bit 128.
     */
    public void updateLineVisibility(Moment moment) {
        if (moment == null) {
            lineView.setVisibility(View.VISIBLE);
            return;
        }
        if (position == 2) {
            lineView.setVisibility(View.VISIBLE);
        } else if (ConvertUtil.hasFlag(moment.getIExtFlag(), 128L)) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void initViews() {
        topButton = (Button) findViewById(R.id.btn_moment);
        topTagView = (TextView) findViewById(R.id.tv_game_top);
        titleView = (TextView) findViewById(R.id.tv_game_title_top);
        lineView = findViewById(R.id.v_line);
    }
    @Override
    public void bind(int position, Moment moment, MomentRowBase row, boolean isLast, MomentActionListener listener) {
        this.position = position;
        this.moment = moment;
        String pcTitle = moment.getPcTitle();
        // Falls back to the content when there is no pc title, so the placeholder branch runs only
        // when both are empty.
        pcTitle = TextUtils.isEmpty(pcTitle) ? moment.getContent() : pcTitle;
        int momentType = moment.getType();
        // A moment whose type matches none of the listed cases keeps its empty title.
        if (TextUtils.isEmpty(pcTitle)) {
            // without text, show a placeholder by moment type
            if (momentType == 5
                    || momentType == 9
                    || moment.isExistVideo()
                    || momentType == 10
                    || momentType == 17) {
                // A video-type moment, or any moment with a video, gets the video string in
                // brackets.
                pcTitle = "[" + context.getResources().getString(R.string.my_collection_txt_video) + "]";
            } else if (momentType == 1 || momentType == 14) {
                pcTitle = "[" + context.getResources().getString(R.string.my_collection_txt_image) + "]";
            } else if (momentType == 15) {
                // Link moments show their HTML title as plain text, since toString drops the
                // styling, and the link label when there is none.
                String linkTitle = moment.getHtmlTitle();
                if (!TextUtils.isEmpty(linkTitle)) {
                    pcTitle = Html.fromHtml(linkTitle).toString();
                } else {
                    pcTitle = "[" + context.getResources().getString(R.string.my_collection_txt_link) + "]";
                }
            }
            titleView.setText(pcTitle);
        } else {
            // bindTitle reads the moment again rather than using pcTitle, so content reaches it
            // through its own fallback path.
            bindTitle(titleView, moment);
        }
        String topTag = "[" + context.getResources().getString(R.string.recent_chat_txt_on_top) + "]";
        topTagView.setText(topTag);
        // A new listener is attached on every bind, replacing the previous one and capturing this
        // bind's position and moment.
        topButton.setOnClickListener(new TopButtonClickListener(this, listener, position, moment));
    }
    /**
     * A non-empty pc title is shown as plain text. Otherwise the content goes through emoji,
     * activity-link, tag, mention and trailing-newline processing in that order, and gets link
     * touch handling and the skin text color.
     */
    public final void bindTitle(TextView titleView, Moment moment) {
        String pcTitle = moment.getPcTitle();
        if (!TextUtils.isEmpty(pcTitle)) {
            titleView.setText(pcTitle);
            return;
        }
        // long-text moments take their content from the long text bean
        if (moment.getType() == 13) {
            // For type 13 this overwrites the moment's own content: the bean's content, or an
            // empty string when the bean is missing, so the model is changed by binding.
            LongtextSimpleBean longtextSimpleBean = moment.longTextSimpleBean;
            if (longtextSimpleBean != null) {
                moment.setContent(longtextSimpleBean.getContent());
            } else {
                moment.setContent("");
            }
        }
        // The title's current text size in pixels sizes the emoji and mention spans so they match
        // the text.
        int titleTextSize = (int) titleView.getTextSize();
        CharSequence content = moment.getContent();
        // Only type 13 content is parsed as HTML, so its markup becomes spans before emoji and
        // links are applied.
        content = moment.getType() == 13 ? Html.fromHtml(moment.getContent()) : content;
        int contentColor = SkinManager.getInstance().getColor(R.color.t1);
        Spannable spannable = EmojiUtils.applyEmojiToText(context, content, titleTextSize);
        CharSequence text = MomentTextUtils.applyActivityLink(context, moment, spannable);
        text = SpanUtils.applyMomentTags(context, moment, text, MingleConfig.getLanguageCode());
        text = MomentTextUtils.applyMomentMentions(context, text, moment, titleTextSize);
        text = MomentTextUtils.trimTrailingNewline(text);
        if (TextUtils.isEmpty(text)) {
            titleView.setText("");
        } else {
            titleView.setText(text);
            MomentTextUtils.getLineCount(context, titleView, moment.getUserName(), -1, 1000);
            // LinkMovementMethod lets clickable spans added by the link, tag and mention steps
            // respond to taps.
            titleView.setMovementMethod(LinkMovementMethod.getInstance());
            // Applied after the text is set, so spans already in the title are recolored to the
            // skin's t1 color.
            SkinUtils.setSpannedColor(titleView, contentColor);
        }
    }
}
