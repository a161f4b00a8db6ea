package io.github.yedaxia.richeditor;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import editor.media.MediaHandler;
import f.a.a.b.p;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the long-text editor library's editor view, with the members the app calls (some
 * under the library's shrunk names). The article is a column of blocks: text paragraphs (edit
 * boxes with bold, italic, heading and link spans), pictures (uploaded through the app's engine as
 * soon as they are inserted) and videos (an address). getHtmlContent writes the blocks as HTML
 * and setHtmlContent reads that HTML back.
 */
public class RichTextEditor extends LinearLayout {

    /** Upload states of a picture block, and the results of ze. */
    static final int UPLOADING = 1;
    static final int UPLOADED = 3;
    static final int FAILED = 4;

    private static final Pattern IMG = Pattern.compile("<img src=\"([^\"]*)\"( data-uri=\"([^\"]*)\")?\\s*/?>");
    private static final Pattern VIDEO = Pattern.compile("<video src=\"([^\"]*)\"\\s*>\\s*</video>");

    /** Focus changes of the paragraphs, and the formatting of text put into them. */
    public interface a_2 {
        void a(View view, boolean hasFocus);

        CharSequence a(CharSequence source);
    }

    /** Draws an inserted picture. */
    public interface ImageLoader {
        void loadImage(ImageView imageView, Uri uri);
    }

    private final List<EditText> paragraphs = new ArrayList<>();
    private EditText focused;
    private TextWatcher textWatcher;
    private a_2 focusListener;
    private ImageLoader imageLoader;
    private MediaHandler uploadEngine;
    private View videoFullView;
    private p texts = new p();
    private boolean bold;
    private boolean italic;
    private boolean insertedAtEnd;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        focused = addParagraph(0, "");
    }

    /** The block texts: picture hints, upload labels and the first paragraph's hint. */
    public void a(p config) {
        texts = config;
        if (config.headRes != 0 && !paragraphs.isEmpty()) {
            paragraphs.get(0).setHint(config.headRes);
        }
    }

    public void setTextWatcher(TextWatcher watcher) {
        for (EditText edit : paragraphs) {
            if (textWatcher != null) {
                edit.removeTextChangedListener(textWatcher);
            }
            if (watcher != null) {
                edit.addTextChangedListener(watcher);
            }
        }
        textWatcher = watcher;
    }

    public void setOnEditFocusChangeListener(a_2 listener) {
        focusListener = listener;
    }

    public void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setUploadEngine(MediaHandler engine) {
        uploadEngine = engine;
    }

    /** Taps on the editor outside its blocks. */
    public void setClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    /** The full-screen frame a playing video uses; Back closes it first. */
    public void setVideFullView(View view) {
        videoFullView = view;
    }

    public EditText getCurrentFocusEdit() {
        return focused;
    }

    /** Index of the focused paragraph among the blocks. */
    public int getChildAtCount() {
        return indexOfChild(focused);
    }

    /** True when the last insertion went at the end of the article (the caller scrolls down). */
    public boolean Bba() {
        return insertedAtEnd;
    }

    /** Puts text (an emoji) at the cursor of the focused paragraph. */
    public void a(SpannableString text) {
        Editable editable = focused.getText();
        int at = Math.max(0, Math.min(focused.getSelectionStart(), editable.length()));
        editable.insert(at, text);
    }

    /** Inserts a link: text (or the address when no text is given) pointing at url. */
    public void fa(String text, String url) {
        String shown = TextUtils.isEmpty(text) ? url : text;
        SpannableString link = new SpannableString(shown);
        link.setSpan(new URLSpan(url), 0, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        a(link);
    }

    /** Inserts a picture after the focused paragraph and starts its upload. */
    public void f(Uri uri) {
        int at = indexOfChild(focused) + 1;
        insertedAtEnd = at >= getChildCount();
        addImage(at, uri, null);
        focused = addParagraph(at + 1, "");
        focused.requestFocus();
    }

    /** Inserts a video by its address after the focused paragraph. */
    public void wg(String url) {
        int at = indexOfChild(focused) + 1;
        insertedAtEnd = at >= getChildCount();
        addVideo(at, url);
        focused = addParagraph(at + 1, "");
        focused.requestFocus();
    }

    /** Italic from the cursor on: ends the current run before ye sets the new state. */
    public void vba() {
        italic = false;
    }

    /** Bold from the cursor on: ends the current run before xe sets the new state. */
    public void wba() {
        bold = false;
    }

    /** Italic on or off; a selected text gets or loses it at once. */
    public void ye(boolean on) {
        italic = on;
        styleSelection(Typeface.ITALIC, on);
    }

    /** Bold on or off; a selected text gets or loses it at once. */
    public void xe(boolean on) {
        bold = on;
        styleSelection(Typeface.BOLD, on);
    }

    /** Turns the focused paragraph into a heading of this size (dp), or back into plain text. */
    public void Tk(int sizeDp) {
        Editable text = focused.getText();
        AbsoluteSizeSpan[] heads = text.getSpans(0, text.length(), AbsoluteSizeSpan.class);
        if (heads.length > 0) {
            for (AbsoluteSizeSpan span : heads) {
                text.removeSpan(span);
            }
        } else {
            text.setSpan(new AbsoluteSizeSpan(sizeDp, true), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * Upload state of the pictures: UPLOADED (3) when every one is stored, FAILED (4) when one
     * failed (retry sends the failed ones again), else UPLOADING.
     */
    public int ze(boolean retry) {
        int state = UPLOADED;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getTag() instanceof ImageBlock)) {
                continue;
            }
            ImageBlock block = (ImageBlock) child.getTag();
            if (block.state == FAILED) {
                if (retry) {
                    block.upload();
                } else {
                    state = FAILED;
                }
            }
            if (block.state == UPLOADING && state != FAILED) {
                state = UPLOADING;
            }
        }
        return state;
    }

    /** Back closes a playing video first. */
    public boolean onBackPressed() {
        if (videoFullView != null && videoFullView.getVisibility() == View.VISIBLE) {
            videoFullView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    public void onPause() {
        if (videoFullView != null) {
            videoFullView.setVisibility(View.GONE);
        }
    }

    /** Uploads still running are cancelled. */
    public void onDestroy() {
        for (int i = 0; i < getChildCount(); i++) {
            Object tag = getChildAt(i).getTag();
            if (tag instanceof ImageBlock && ((ImageBlock) tag).state == UPLOADING && uploadEngine != null) {
                uploadEngine.removeMedia(((ImageBlock) tag).uri);
            }
        }
    }

    /** The article as HTML; empty when every paragraph is empty and no picture or video stands. */
    public String getHtmlContent() {
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object tag = child.getTag();
            if (tag instanceof ImageBlock) {
                ImageBlock block = (ImageBlock) tag;
                html.append("<img src=\"").append(TextUtils.htmlEncode(block.url == null ? "" : block.url))
                        .append("\" data-uri=\"").append(TextUtils.htmlEncode(block.uri.toString())).append("\"/>");
            } else if (tag instanceof String) {
                html.append("<video src=\"").append(TextUtils.htmlEncode((String) tag)).append("\"></video>");
            } else if (child instanceof EditText) {
                Editable text = ((EditText) child).getText();
                if (text.length() > 0) {
                    html.append(Html.toHtml(text).trim());
                }
            }
        }
        return html.toString();
    }

    /** Rebuilds the blocks from getHtmlContent's HTML. */
    public void setHtmlContent(String html) {
        removeAllViews();
        paragraphs.clear();
        int pos = 0;
        Pattern block = Pattern.compile(IMG.pattern() + "|" + VIDEO.pattern());
        Matcher m = block.matcher(html);
        while (m.find()) {
            addParagraphHtml(html.substring(pos, m.start()));
            Matcher img = IMG.matcher(m.group());
            if (img.matches()) {
                String url = Html.fromHtml(img.group(1)).toString();
                String uri = img.group(3) != null ? Html.fromHtml(img.group(3)).toString() : url;
                addImage(getChildCount(), Uri.parse(uri), TextUtils.isEmpty(url) ? null : url);
            } else {
                Matcher video = VIDEO.matcher(m.group());
                if (video.matches()) {
                    addVideo(getChildCount(), Html.fromHtml(video.group(1)).toString());
                }
            }
            pos = m.end();
        }
        addParagraphHtml(html.substring(pos));
        if (paragraphs.isEmpty()) {
            addParagraph(getChildCount(), "");
        }
        focused = paragraphs.get(paragraphs.size() - 1);
    }

    private void addParagraphHtml(String html) {
        if (html.trim().isEmpty()) {
            return;
        }
        CharSequence text = trimEnd(Html.fromHtml(html));
        addParagraph(getChildCount(), focusListener != null ? focusListener.a(text) : text);
    }

    private static CharSequence trimEnd(CharSequence text) {
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(0, end);
    }

    private void styleSelection(int style, boolean on) {
        int start = focused.getSelectionStart();
        int end = focused.getSelectionEnd();
        if (start < 0 || start == end) {
            return;
        }
        Editable text = focused.getText();
        for (StyleSpan span : text.getSpans(Math.min(start, end), Math.max(start, end), StyleSpan.class)) {
            if (span.getStyle() == style) {
                text.removeSpan(span);
            }
        }
        if (on) {
            text.setSpan(new StyleSpan(style), Math.min(start, end), Math.max(start, end), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private EditText addParagraph(int index, CharSequence text) {
        final EditText edit = new EditText(getContext());
        edit.setBackground(null);
        edit.setText(text);
        edit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                focused = edit;
            }
            if (focusListener != null) {
                focusListener.a(v, hasFocus);
            }
        });
        // Text typed while bold or italic is on takes that style.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > 0 && (bold || italic) && s instanceof Editable) {
                    int style = bold && italic ? Typeface.BOLD_ITALIC : bold ? Typeface.BOLD : Typeface.ITALIC;
                    ((Editable) s).setSpan(new StyleSpan(style), start, start + count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        if (textWatcher != null) {
            edit.addTextChangedListener(textWatcher);
        }
        addView(edit, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        paragraphs.add(edit);
        return edit;
    }

    private void addVideo(int index, String url) {
        TextView video = new TextView(getContext());
        video.setText(texts.videoHintRes != 0 ? getContext().getString(texts.videoHintRes) + "\n" + url : url);
        video.setTag(url);
        addView(video, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void addImage(int index, Uri uri, String url) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(VERTICAL);
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        TextView status = new TextView(getContext());
        box.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        box.addView(status, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ImageBlock block = new ImageBlock(uri, status);
        box.setTag(block);
        addView(box, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (imageLoader != null) {
            imageLoader.loadImage(image, url != null ? Uri.parse(url) : uri);
        }
        if (url != null) {
            block.url = url;
            block.show(UPLOADED, 0);
        } else {
            block.upload();
        }
        status.setOnClickListener(v -> {
            if (block.state == FAILED) {
                block.upload();
            }
        });
    }

    /** One picture: its local address, its stored address once uploaded, and its upload state. */
    final class ImageBlock implements MediaHandler.Listener {
        final Uri uri;
        final TextView status;
        String url;
        int state;

        ImageBlock(Uri uri, TextView status) {
            this.uri = uri;
            this.status = status;
        }

        void upload() {
            show(UPLOADING, 0);
            if (uploadEngine != null) {
                uploadEngine.loadMedia(uri, this);
            }
        }

        void show(int newState, int progress) {
            state = newState;
            Context c = getContext();
            if (newState == UPLOADING) {
                String label = texts.uploadingRes != 0 ? c.getString(texts.uploadingRes) : "";
                status.setText(label + " " + progress + "%");
            } else if (newState == FAILED) {
                String failed = texts.failedRes != 0 ? c.getString(texts.failedRes) : "";
                String reload = texts.reloadRes != 0 ? c.getString(texts.reloadRes) : "";
                status.setText(failed + " " + reload);
            } else {
                status.setText(texts.imageHintRes != 0 ? c.getString(texts.imageHintRes) : "");
            }
        }

        @Override
        public void a(Uri uri, String url, int width, int height) {
            post(() -> {
                this.url = url;
                show(UPLOADED, 100);
            });
        }

        @Override
        public void a(Uri uri, String message) {
            post(() -> show(FAILED, 0));
        }

        @Override
        public void a(Uri uri, int progress) {
            post(() -> {
                if (state == UPLOADING) {
                    show(UPLOADING, progress);
                }
            });
        }
    }
}
