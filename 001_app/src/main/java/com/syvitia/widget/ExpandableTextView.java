/*
 * Shows text cut to collapsedLines lines with a clickable label, and animates the layout's height
 * between that collapsed size and the full text height when toggled. onMeasure does the work after
 * setText or a toggle sets needsMeasure. It lays the text out with no line limit to record
 * fullHeight, then reapplies the cap. In the collapsed state it posts collapseRunnable, which
 * swaps in a separate TextView holding the truncated text plus an ellipsis. A toggle from the
 * label view or from the appended ToggleSpan flips collapsed and starts a ValueAnimator whose
 * listeners write the layout height and clear isAnimating.
 */
package com.syvitia.widget;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.android.pelvobex.R;

public class ExpandableTextView extends RelativeLayout {

    private final String TAG = ExpandableTextView.class.getSimpleName();
    public interface OnExpandStateChangeListener {
    }

    protected TextView expandableText;

    /**
     * Shows the truncated text built by collapseRunnable, taking expandableText's place while
     * collapsed.
     */
    TextView collapsedText;

    /**
     * 比较真实的点击事件
     */
    TextView collapsedClickText;

    /**
     * Last value passed to setText. Each measuring pass reloads it into expandableText, which
     * drops any toggle span appended by an earlier pass.
     */
    private CharSequence text;

    /**
     * Only key 0 is ever written, holding the collapsed flag after each toggle.
     */
    SparseBooleanArray expandStates;

    int animDuration;

    /**
     * Starts true, so the first measure that finds more than collapsedLines lines produces the
     * collapsed form.
     */
    boolean collapsed = true;

    /**
     * Set by setText and by each toggle. onMeasure runs its line-count pass only while this is set
     * and the view is not GONE, then clears it.
     */
    boolean needsMeasure;

    private int linkColor;

    private int textColor;

    private float textSize;

    /**
     * Height of this layout not taken by expandableText. HeightUpdateListener subtracts it from
     * the animated total to get the text view's max height.
     */
    int contentOffset;

    /**
     * Pixel height of every line plus the text view's compound padding, taken in the measure with
     * no line limit.
     */
    int fullHeight;

    /**
     * Measured height of this layout in the collapsed state; the collapse animation ends here.
     */
    int minHeight;

    int collapsedLines;

    /**
     * True from a toggle until AnimationEndListener fires. While set, child touches are
     * intercepted, and contentOffset and minHeight are not refreshed.
     */
    boolean isAnimating;

    /**
     * Label text for the collapsed form. The truncated form is built only when this is non-empty
     * and linkColor is nonzero.
     */
    String collapseText;

    String expandText;

    /**
     * Posted from onMeasure so it runs after layout, when expandableText's Layout reflects the
     * collapsedLines cap. It rebuilds the first collapsedLines lines as plain text ending in an
     * ellipsis.
     */
    private Runnable collapseRunnable = new Runnable() {
        @Override
        public void run() {

            // Mid-animation heights are transitional, so the last settled offset is kept.
            if (!isAnimating) {
                contentOffset = getHeight() - expandableText.getHeight();
            }
            LogUtils.debugLink("marg Height " + contentOffset);

            if (!collapsed) {
                return;
            }
            // Without a label or a link color, expandableText keeps showing its capped lines and
            // no truncated copy is made.
            if (TextUtils.isEmpty(collapseText) || linkColor == 0) {
                return;
            }

            int end = collapsedLines;
            
            // Line starts and ends index into the text as laid out at the current width. onMeasure
            // posts this only after finding more than collapsedLines lines.
            Layout layout = expandableText.getLayout();
            
            expandableText.setVisibility(View.GONE);
            collapsedText.setVisibility(View.VISIBLE);
            String content = expandableText.getText().toString();
            StringBuilder newContent = new StringBuilder();
            for (int i = 0; i < end; i++) {
                String lineText = content.substring(layout.getLineStart(i), layout.getLineEnd(i));
                // The last kept line loses three characters to make room for the appended "..."
                // unless it is three characters or shorter. Example: a 20-character last line
                // keeps 17 characters, and the result ends with those 17 plus "...".
                if (i == collapsedLines - 1 && !TextUtils.isEmpty(collapseText)) {
                    int l = lineText.length();
                    if (l > "...".length()) {
                        lineText = lineText.substring(0, l - "...".length());
                    }
                }
                newContent.append(lineText);
            }
            newContent.append("...");

            collapsedText.setText(newContent);
            collapsedClickText.setText(collapseText);
            collapsedClickText.setVisibility(View.VISIBLE);
            LogUtils.error(TAG, "newContent:" + newContent);
        }
    };

    private OnExpandStateChangeListener expandStateListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }


    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(11)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    /**
     * Defaults are 5 collapsed lines, a 200 ms animation, 14dp text, and the dialog_txt color for
     * both text and link. The view starts GONE and becomes visible only when setText gets
     * non-empty text.
     */
    private void initAttributes(AttributeSet attrs) {
        expandStates = new SparseBooleanArray();

        final TypedArray a = getContext().obtainStyledAttributes(attrs, WidgetResources.Styleable.widgetAttrs);
        collapsedLines = a.getInt(WidgetResources.Styleable.collapsedLines, 5);
        animDuration = a.getInt(WidgetResources.Styleable.animDuration, 200);

        expandText = a.getString(WidgetResources.Styleable.expandText);
        collapseText = a.getString(WidgetResources.Styleable.collapseText);
        textColor = a.getColor(WidgetResources.Styleable.textColor, ContextCompat.getColor(getContext(), R.color.dialog_txt));
        textSize = a.getDimension(WidgetResources.Styleable.textSize, ScreenUtil.dpToPx(14f));
        linkColor = a.getColor(WidgetResources.Styleable.linkColor, ContextCompat.getColor(getContext(), R.color.dialog_txt));
        a.recycle();
        setVisibility(View.GONE);
    }

    /**
     * Inflates layout_expand into this layout and finds the three child views. This must happen
     * before setText, which writes to those views.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_expand, this);
        expandableText = (TextView) findViewById(R.id.expandable_text);
        collapsedText = (TextView) findViewById(R.id.collapsed_text);
        collapsedClickText = (TextView) findViewById(R.id.collapsed_click_text);

        expandableText.setTextColor(textColor);
        // Text size goes straight to the paint in the attribute's pixel value, not through
        // setTextSize.
        expandableText.getPaint().setTextSize(textSize);

        collapsedText.setTextColor(textColor);
        collapsedText.getPaint().setTextSize(textSize);
        collapsedClickText.getPaint().setTextSize(textSize);
        
        // A link color of 0 leaves the label with its inflated color. The same 0 test also gates
        // the truncated form and the span color.
        if (linkColor != 0) {
            collapsedClickText.setTextColor(linkColor);
        }

        // setMovementMethod turns focusable and clickable on, so they are switched back off right
        // after. LinkMovementMethod still lets clickable spans such as ToggleSpan receive taps.
        collapsedText.setMovementMethod(LinkMovementMethod.getInstance());
        collapsedText.setFocusable(false);
        collapsedText.setClickable(false);
        collapsedText.setLongClickable(false);

        expandableText.setMovementMethod(LinkMovementMethod.getInstance());
        expandableText.setFocusable(false);
        expandableText.setClickable(false);
        expandableText.setLongClickable(false);

        collapsedClickText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A toggle needs at least one of the two labels. Flipping collapsed and setting
                // needsMeasure makes the next layout pass redo the line measurement. The truncated
                // views are hidden so that only expandableText shows during the animation.
                if (!TextUtils.isEmpty(expandText) || !TextUtils.isEmpty(collapseText)) {
                    collapsed = !collapsed;
                    needsMeasure = true;
                    if (expandStates != null) {
                        expandStates.put(0, collapsed);
                    }
                    isAnimating = true;
                    collapsedText.setVisibility(View.GONE);
                    collapsedClickText.setVisibility(View.GONE);
                    expandableText.setVisibility(View.VISIBLE);
                    ValueAnimator valueAnimator;
                    // Collapsing applies the line cap at once and animates from the current height
                    // down to the stored minHeight.
                    if (collapsed) {
                        LogUtils.debugLink("minHeight = " +minHeight);
                        expandableText.setMaxLines(collapsedLines);
                        valueAnimator = ValueAnimator.ofInt(getHeight(), minHeight);
                    } else {
                        // Expanding targets the current height plus the text height still hidden.
                        // Example: a 300px layout whose text view is 200px, with fullHeight 500,
                        // animates to 300 + 500 - 200 = 600.
                        int minHeight = getHeight() + fullHeight - expandableText.getHeight();
                        valueAnimator = ValueAnimator.ofInt(getHeight(), minHeight);
                    }
                    // Each frame the update listener writes the animated value into the layout
                    // params; the end listener clears isAnimating.
                    valueAnimator.addUpdateListener(new HeightUpdateListener(ExpandableTextView.this));
                    valueAnimator.addListener(new AnimationEndListener(ExpandableTextView.this));
                    valueAnimator.setDuration(animDuration);
                    valueAnimator.start();
                }
            }
        });
    }

    /**
     * Returning isAnimating keeps children from receiving touches while the height animates.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isAnimating;
    }

    /**
     * Outside a pending pass this is a plain RelativeLayout measure.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.needsMeasure && getVisibility() != View.GONE) {
            this.needsMeasure = false;
            // 测量
            expandableText.setVisibility(View.VISIBLE);
            expandableText.setText(text);
            expandableText.setMaxLines(Integer.MAX_VALUE);// allows
                                                          // for a
                                                          // lines
                                                          // calculation
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Text within collapsedLines needs no toggle, so after the first measure nothing else
            // changes.
            if (expandableText.getLineCount() > collapsedLines) {

                TextView txt = expandableText;
                // getLineTop(lineCount) is the bottom of the last line; adding compound padding
                // gives the height the text needs with no cap. Example: 8 lines of 20px with 10px
                // padding top and bottom gives fullHeight 180.
                int lTextHeight = txt.getLayout().getLineTop(txt.getLineCount());
                int lPaddingTop = txt.getCompoundPaddingTop();
                int lPaddingBottom = txt.getCompoundPaddingBottom();
                int textHeight = lPaddingTop + lTextHeight + lPaddingBottom;
                this.fullHeight = textHeight;
                if (this.collapsed) {
                    expandableText.setMaxLines(this.collapsedLines);
                }

                // A second measure sizes the layout for the capped line count.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                if (this.collapsed) {
                    // 当全部显示完，再截断
                    expandableText.post(collapseRunnable);
                    // minHeight is recorded only from a settled layout, because during animation
                    // the measured height is an in-between value.
                    if (!isAnimating) {
                        this.minHeight = getMeasuredHeight();
                    }
                } else {
                    // When expanded, the expandText label is appended as a clickable span with a
                    // leading space. Each measuring pass reloads text first, so the span is not
                    // added twice.
                    CharSequence expandOrCollapseStr = this.expandText;
                    if (!TextUtils.isEmpty(expandOrCollapseStr)) {
                        SpannableString spanText = new SpannableString(" " + expandOrCollapseStr);
                        spanText.setSpan(new ToggleSpan(), 0, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        this.expandableText.append(spanText);
                    }
                }
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {

        this.expandStateListener = listener;
    }

    /**
     * Reloads the text and hides the truncated views; needsMeasure makes the next measure rebuild
     * the visible form. Empty or null text hides the whole widget, and the pass then waits until
     * it is visible again.
     */
    public void setText(CharSequence text) {
        this.needsMeasure = true;
        this.text = text;
        this.expandableText.setText(text);
        this.collapsedText.setVisibility(View.GONE);
        this.collapsedClickText.setVisibility(View.GONE);
        this.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);

    }

    /**
     * Returns empty before the child views exist; otherwise returns the last setText value,
     * falling back to expandableText's content.
     */
    public CharSequence getText() {
        if (this.expandableText == null) {
            return "";
        }
        if (this.text != null) {
            return this.text;
        }
        return this.expandableText.getText();
    }

    /**
     * Clickable label appended to the expanded text. Its click runs the same toggle as the label
     * view's listener.
     */
    private final class ToggleSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint paint) {
            super.updateDrawState(paint);

            // The color and size overrides apply only when set (nonzero color, positive size); the
            // underline is always removed.
            if (ExpandableTextView.this.linkColor != 0) {
                paint.setColor(ExpandableTextView.this.linkColor);
            }
            if (ExpandableTextView.this.textSize > 0) {
                paint.setTextSize(ExpandableTextView.this.textSize);
            }
            paint.setUnderlineText(false);
        }

        @Override
        public void onClick(View v) {

            if (!TextUtils.isEmpty(expandText) || !TextUtils.isEmpty(collapseText)) {
                collapsed = !collapsed;
                needsMeasure = true;
                if (expandStates != null) {
                    expandStates.put(0, collapsed);
                }
                isAnimating = true;
                collapsedText.setVisibility(View.GONE);
                collapsedClickText.setVisibility(View.GONE);
                expandableText.setVisibility(View.VISIBLE);
                ValueAnimator valueAnimator;
                if (collapsed) {
                    LogUtils.debugLink("minHeight = " +minHeight);
                    expandableText.setMaxLines(collapsedLines);
                    valueAnimator = ValueAnimator.ofInt(getHeight(), minHeight);
                } else {
                    int minHeight = getHeight() + fullHeight - expandableText.getHeight();
                    valueAnimator = ValueAnimator.ofInt(getHeight(), minHeight);
                }
                valueAnimator.addUpdateListener(new HeightUpdateListener(ExpandableTextView.this));
                valueAnimator.addListener(new AnimationEndListener(ExpandableTextView.this));
                valueAnimator.setDuration(animDuration);
                valueAnimator.start();
            }
        }
    }

}
