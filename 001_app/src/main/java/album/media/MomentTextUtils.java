/*
 * Builds and reshapes the display text of moments: stored text marks each topic with a
 * one-character placeholder and each mention as a run from '@' to a tab, and these helpers turn
 * them into clickable ProfileLinkSpan runs or rendered-text image spans, matching placeholders and
 * mentions in order against parallel id, name and user arrays. The collapse helpers read a
 * laid-out TextView's layout and cut the text near a line limit, either with an ellipsis or at a
 * nearby '('. They then linkify emails, web addresses and phone numbers, swap each URLSpan for a
 * UrlLinkSpan and return the limit shifted left by two with flag bits below. Other helpers extract
 * links and post ids, build ordered moment menu maps, and finish an activity with a quit result.
 * No state is kept between calls; colors come from SkinManager and account and contact data from
 * CoreProvider.
 */
package album.media;

import android.support.v4.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.chat.link.ProfileLinkSpan;
import app.chat.link.UrlLinkSpan;
import app.chat.room.ConvertUtil;
import app.contact.helper.ContactHelper;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import app.login.tips.LoginTipsManager;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import app.skin.callback.SkinViewFactory;
import app.skin.core.SkinManager;
import app.sns.SnsManager;
import app.ui.dialog.DialogFactory;
import app.ui.util.EmojiUtils;
import com.syvitia.util2.AppUtil;
import app.util.DeviceUtils;
import app.util.RegexUtils;

import com.syvitia.android.im.core.model.AskImg;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.span.EditableColorSpan;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentActivities;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static. Callers pass a Context for resources and span creation, and any method
 * that reads getLayout or getLineCount needs the TextView to have been laid out first.
 */
public class MomentTextUtils {

    /**
     * Replaces every topic tag with the topic placeholder
     * @param rep Input value
     * @return Processed data
     */
    public static String representMultiTopicTag(String rep) {
        // Matches a tab, '#', the shortest run up to the next '#', and a tab, so a tab-wrapped
        // #name# counts as one tag; the other tag helpers here use the same pattern.
        Pattern pattern = Pattern.compile("\\t#(.*?)#\\t");
        Matcher matcher = pattern.matcher(rep);
        while (matcher.find()) {
            // The matcher keeps scanning the original string while rep is reassigned.
            // String.replace swaps every copy of the matched tag, so a repeated tag is already
            // gone when it is found again and that replace changes nothing.
            rep = rep.replace(matcher.group(), "\u2465");
        }
        return rep;
    }

    /** Number of "\t#name#\t" topic tags in the text; 0 for an empty or null text. */
    public static int countTopicTags(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int count = 0;
        Matcher matcher = Pattern.compile("\\t#(.*?)#\\t").matcher(text);
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    /**
     * Counts how often the first tag found occurs, not how many tags there are: text holding the
     * tag for a twice and the tag for b once gives 2. Any exception is swallowed and gives 0.
     */
    public static int representMultiTopicCount(String rep) {
        try {
            if(TextUtils.isEmpty(rep)) {
                return 0;
            }
            Pattern pattern = Pattern.compile("\\t#(.*?)#\\t");
            Matcher matcher = pattern.matcher(rep);
            if (!matcher.find()) {
                return 0;
            }
            String sourceString = matcher.group();
            return countOccurrences(rep, sourceString);
        }catch (Exception ex) {

        }
        return 0;
    }

    /**
     * Counts non-overlapping matches from left to right and returns 0 at once when the needle is
     * absent.
     */
    public static int countOccurrences(String haystack, String needle){
        if(!haystack.contains(needle)) {
            return 0;
        }
        int count = 0;
        // count occurrences using contains
        while(haystack.contains(needle)){
            ++count;
            // Everything through the end of the match is dropped, so the next search starts after
            // it; haystack "aaaa" with needle "aa" counts 2, not 3.
            haystack = haystack.substring(haystack.indexOf(needle) + needle.length());
        }
        return count;
    }

    /**
     * Replaces the first topic tag with the topic placeholder
     *
     */
    public static String shrinkMultiTopicTag(String shrink) {
        Pattern pattern = Pattern.compile("\\t#(.*?)#\\t");
        Matcher matcher = pattern.matcher(shrink);
        if (matcher.find()) {
            // String.replace swaps every copy of the first matched tag, so identical copies of
            // that tag all become placeholders while a different later tag stays as written.
            return shrink.replace(matcher.group(), "\u2465");
        }
        return shrink;
    }

    /**
     * Extracts the post id from a share or post link
     */
    public static String extractPostId(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The share form with an id= query is tried before the post/ path form, and group 2 is the
        // digit run. A link that matches neither form gives an empty string.
        Matcher shareMatcher = Pattern.compile("(.*social.example.*share\\?id=)(\\d+)(.*)").matcher(url);
        if (shareMatcher.find()) {
            return shareMatcher.group(2);
        }
        Matcher postMatcher = Pattern.compile("(.*social.example.*post/)(\\d+)(.*)").matcher(url);
        if (postMatcher.find()) {
            return postMatcher.group(2);
        }
        return "";
    }

    /**
     * With a positive size the drawable is scaled to 90% of it; size 40 gives a 36 by 36 icon. A
     * size of 0 or less, or a missing drawable, falls back to a resource-based span at the
     * drawable's own size, and both cases align to the baseline.
     */
    public static ImageSpan createIconSpan(Context context, int size) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_office_square);
        if(size <= 0 || drawable == null) {
            return new ImageSpan(context, R.drawable.ic_office_square, DynamicDrawableSpan.ALIGN_BASELINE);
        }

        size =(int)((double)size * 0.9D);
        drawable.setBounds(0, 0, size, size);
        return new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
    }

    /**
     * Colors the whole text, since an end of 0 tells createColoredSpan to keep the full length.
     */
    public static SpannableString createForegroundSpan(String text, int color) {
        return createColoredSpan(text, color, 0);
    }

    /**
     * Returns the first YouTube link in the content, or an empty string
     */
    public static String extractYoutubeUrl(String content, boolean allowWatchUrl) {
        // Only the first URL that RegexUtils.extractUrl finds is tested; later links in the
        // content are never looked at.
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String url = RegexUtils.extractUrl(content);
        // With allowWatchUrl set, short links and mobile watch links are returned as found and
        // desktop watch links are rewritten to the mobile host. Any other URL gives an empty
        // string.
        if (allowWatchUrl) {
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("https://youtu.be")) {
                    return url;
                }
                if (url.startsWith("https://www.youtube.com/watch?v=")) {
                    return url.replace("https://www.youtube.com/watch?v=", "https://m.youtube.com/watch?v=");
                }
                if (url.startsWith("https://m.youtube.com/watch?v=")) {
                    return url;
                }
            }
            return "";
        }
        // A short link only counts when a space follows it
        if (!TextUtils.isEmpty(url) && url.startsWith("https://youtu.be")) {
            // indexOf finds the first copy of the URL in content, and the link is returned only
            // when a next character exists and is a space. A short link at the very end of the
            // text therefore gives an empty string.
            int end = content.indexOf(url) + url.length();
            if (end < content.length() && " ".equals(content.substring(end, end + 1))) {
                return url;
            }
        }
        return "";
    }

    /**
     * Sets RESULT_OK with the boolean extra result_quit_union set to true and then finishes, so
     * the starting activity receives that flag in its result.
     */
    public static void finishWithQuitResult(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("result_quit_union", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Runs once per topic name. Each pass finds the next tag_key, appends the plain text since the
     * previous key, then appends an image span of the tab-wrapped #name# sized to the edit text's
     * measured width. Names without a remaining key add nothing, and keys beyond the list size
     * stay in the appended tail as plain text.
     */
    public static SpannableStringBuilder buildMentionText(Context context, String content, List<String> mention, EditText mEtText, String tag_key) {
        //Build topic spans and turn each used placeholder into "#"
        String raw = content;
        SpannableStringBuilder mention_str = new SpannableStringBuilder();
        if (mention.size() > 0) {
            int mel_up = -1;
            int mel_down = 0;
            for (int ma = 0; ma < mention.size(); ma++) {
                // The search restarts at offset 0 on every pass. It still moves forward because
                // replaceFirst below turns the placeholder just used into '#', which holds when
                // tag_key is that same single placeholder character; the one-for-one swap keeps
                // the offsets in raw valid.
                mel_down = raw.indexOf(tag_key);
                if(mel_down >= 0) {
                    String dest = "";
                    if(ma == 0){
                        dest = raw.substring(mel_up + 1, mel_down);
                        mel_up = mel_down;}
                    else {
                        dest = raw.substring(mel_up + 1, mel_down);
                        mel_up = mel_down;
                    }

                    // getMeasuredWidth is 0 before the edit text has been measured, and
                    // createTextImageSpan then sets no width limit.
                    SpannableString builder = createTopicSpan(context, "\t#" + mention.get(ma) + "#\t", mEtText.getMeasuredWidth());
                    raw = raw.replaceFirst("\u2465", "#");
                    mention_str.append(dest).append(builder);

                }
            }
            // With no key found, mel_up is still -1, so the whole raw text is appended.
            if(mel_up < raw.length())
                mention_str.append(raw.substring(mel_up + 1));

        }else {
            mention_str.append(raw);
        }
        return mention_str;
    }

    /**
     * Converts the AskImg array into a list of MomentMedia items
     * @param imgs images to convert
     * @return the media list, or null if there are no images
     */
    public static List<MomentMedia> convertAskImages(AskImg[] imgs) {
        // Returns null rather than an empty list for a null or empty array, so callers must check
        // for null.
        if(imgs == null || imgs.length == 0) {
            return null;
        }
        List<MomentMedia> medialist = new ArrayList<>();
        for(int i = 0; i < imgs.length; i++) {
            AskImg img = imgs[i];
            MomentMedia media = new MomentMedia();
            // Media ids are 1-based positions written as strings, so the third image gets id "3".
            // The small image URL also serves as the display URL.
            media.setMediaId(String.valueOf(i + 1));
            media.setWidth(ConvertUtil.toInt(img.iWidth));
            media.setHeigth(ConvertUtil.toInt(img.iHeight));
            media.setUrlBig(img.pcBigImgUrl);
            media.setUrlSmall(img.pcSmallImgUrl);
            media.imgShowUrl = img.pcSmallImgUrl;
            medialist.add(media);
        }
        return medialist;
    }

    /**
     * Inflates a one-off view, lays it out at its natural size (capped by maxWidth when that is
     * positive) and wraps the view's drawing cache bitmap, which freezes the text as an image. A
     * textColor of 0 keeps the color set in the layout.
     */
    public static BitmapDrawable renderTextToDrawable(Context context, String content, int maxWidth, int textColor) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_text_todeep, null);
        TextView textView = (TextView)view.findViewById(R.id.item_text_todeep_txt);
        textView.setText(content);
        if(maxWidth > 0) {
            textView.setMaxWidth(maxWidth);
        }

        if(textColor != 0) {
            textView.setTextColor(textColor);
        }

        // UNSPECIFIED specs let the view take whatever size its content needs. layout has to
        // follow measure so the drawing cache is built at that size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap drawingCache = view.getDrawingCache();
        return new BitmapDrawable(context.getResources(), drawingCache);
    }

    /**
     * The characters stay in the returned string but are drawn as one image span over the whole
     * range. Null or empty content gives null.
     */
    public static SpannableString createTextImageSpan(Context context, String content, int maxWidth, int textColor) {
        if(TextUtils.isEmpty(content)) {
            return null;
        }

        SpannableString spannable = new SpannableString(content);
        BitmapDrawable drawable = renderTextToDrawable(context, content , maxWidth, textColor);
        if(drawable != null) {
            drawable.setLevel(content.length());
            // Bounds are the bitmap's intrinsic size, so the span takes up exactly the rendered
            // text's width and height.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(drawable);
            spannable.setSpan(span, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    /**
     * Steps end back over characters with code 32 or lower (space, tab, newline and other control
     * characters), never below start or 1. End is returned unchanged when it lies past the text
     * length. For text "ab  " with start 0 and end 4 the result is 2.
     */
    public static int trimTrailingWhitespace(CharSequence text, int start, int end) {
        int length = text.length();

        int pos;
        for(pos = end; pos > start && pos >= 1 && (pos <= length && (int)text.charAt(pos - 1) <= 32); --pos) {
            ;
        }

        return pos;
    }

    /**
     * Both branches read skin color t3, so the result is the same whatever kind of context is
     * passed.
     */
    public static int getDefaultTextColor(Context context) {
        return context instanceof SkinViewFactory?SkinManager.getInstance().getColor(R.color.t3):SkinManager.getInstance().getColor(R.color.t3);
    }

    /**
     * Generate topic Span
     * @param context
     * @param topic
     * @param keytag maximum width of the rendered text
     * @return
     */
    public static SpannableString createTopicSpan(Context context, String topic, int keytag) {
        // The topic is rendered as an image span in the default t3 color; a keytag of 0 or less
        // leaves the width unlimited.
        return createTextImageSpan(context, topic, keytag, getDefaultTextColor(context));
    }

    /**
     * An end of 0 or less, or at or past the length, keeps the whole text. Otherwise the text is
     * cut to its first end characters, so "hello" with end 3 gives a colored "hel". Null text
     * gives null.
     */
    public static SpannableString createColoredSpan(String text, int color, int end) {
        if(text == null) {
            return null;
        }
        if(end <= 0 || end >= text.length()) {
            end = text.length();
        }

        String sub = text.substring(0, end);
        SpannableString spannable = new SpannableString(sub);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        spannable.setSpan(span, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Renders the mention as an image span with no width limit, in the default color.
     */
    public static SpannableString createMentionSpan(Context context, String mention) {
        return createTextImageSpan(context, mention, 0, getDefaultTextColor(context));
    }

    /**
     * Replaces each topic placeholder with the resolved topic name wrapped in '#'
     * @param txt
     * @param template
     * @return
     */
    public static String fillTopicPlaceholders(String txt, String template, String r_Key) {
        // Returns txt unchanged when either input is empty or when any exception is thrown.
        if (TextUtils.isEmpty(txt) || TextUtils.isEmpty(template)) {
            return txt;
        }
        try {
            // Splitting drops trailing empty strings, so the segment count bounds how many
            // placeholders are handled. Any placeholders in txt past that count stay in the text
            // appended at the end.
            String[] segments = Pattern.compile("\u2465").split(template);
            StringBuilder builder = new StringBuilder();
            int position = 0;
            for (int i = 0; i < segments.length; i++) {
                int index = txt.indexOf("\u2465", position);
                if (index > -1) {
                    builder.append(txt.subSequence(position, index));
                    // The placeholder's length is skipped, so the next search starts just after
                    // the placeholder handled here.
                    position = ("\u2465").length() + index;
                    // Status 12 is not 11, 13 or 15, and ids is null, so every segment goes
                    // through SnsManager.getGameTagContent with r_Key. An empty result removes the
                    // placeholder without adding a tag.
                    String tagName = MomentTextUtils.resolveTagName(i, null, segments, 12, r_Key);
                    if (!TextUtils.isEmpty(tagName)) {
                        builder.append("#").append(tagName).append("#");
                    }
                }
            }
            //Append the remaining text
            int strLength = txt.length();
            if (position < strLength) {
                builder.append(txt, position, strLength);
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return txt;
    }

    /**
     * Text that is already Spannable is returned as the same object, so spans added later change
     * the caller's text. Any other text is copied into a new SpannableString.
     */
    public static Spannable toSpannable(CharSequence text) {
        return !(text instanceof Spannable)?SpannableString.valueOf(text):(Spannable)text;
    }

    public static int getMoreLineCount() {
        return 0;
    }

    /**
     * Removes a single trailing newline only, so "a" followed by two newlines keeps one of them.
     */
    public static CharSequence trimTrailingNewline(CharSequence text) {
        return !TextUtils.isEmpty(text) && text.charAt(text.length() - 1) == '\n'
                ? text.subSequence(0, text.length() - 1) : text;
    }

    /**
     * Covers the whole text with one EditableColorSpan; null text gives null.
     */
    public static SpannableString createEditableColorSpan(String text, int color) {
        if (text == null) {
            return null;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new EditableColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Builds the trailing "more" label shown after collapsed moment text
     */
    public static SpannableString createMoreTextSpan(Moment moment, Context context) {
        String label;
        // Type 13 gets the long-text label and types 101 and 103 the FAQ label. Every other type,
        // and a null moment, get the generic more label.
        if (moment == null) {
            label = context.getString(R.string.posts_share_txt_more);
        } else if (moment.getType().intValue() == 13) {
            label = context.getString(R.string.list_txt_longtxt);
        } else if (moment.getType().intValue() != 101 && moment.getType().intValue() != 103) {
            label = context.getString(R.string.posts_share_txt_more);
        } else {
            label = context.getString(R.string.faqcommunity_txt_faq);
        }
        // The label is padded with a leading space and with a trailing space plus tab, and colored
        // t5. An absolute size span over the whole label applies the level 1 A tip text size.
        SpannableString span = createEditableColorSpan(" " + label + " \t", SkinManager.getInstance().getColor(R.color.t5));
        span.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.tip_text_size_level_1_A)),
                0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Adds email, web and phone links
     * @param spanText
     */
    public static void addLinkify(Spannable spanText) {
        // Emails get mailto:, web addresses the custom scheme prefix, and phone numbers callto:,
        // with RegexUtils.urlMatchFilter deciding which phone matches are kept. Linkify prepends a
        // prefix only to matches that do not already start with it.
        Linkify.addLinks(spanText, RegexUtils.emailPattern(), "mailto:");
        String base64 = "com.syvitia.android.fenbevo://message_private_url";
        String key = "iggurl";
        // Web links become the custom URI followed by /?iggurl= and the matched address, so the
        // address is carried as that query value.
        String webUrlPrefix = String.format("%s/?%s=", base64, key);
        Linkify.addLinks(spanText, RegexUtils.webAddressPattern(), webUrlPrefix);
        Linkify.addLinks(spanText, RegexUtils.phonePattern(), "callto:", RegexUtils.urlMatchFilter, null);
    }

    /**
     * Does the same walk as buildMentionText, but copies the plain runs as subsequences of
     * content, so spans already in content survive. Keys are searched in content starting just
     * after the previous key.
     */
    public static SpannableStringBuilder buildMentionSpannable(Context context, CharSequence content, List<String> mention, EditText mEtText, String tag_key) {
        //Build topic spans and turn each used placeholder into "#"
        SpannableStringBuilder mention_str = new SpannableStringBuilder();
        String raw = content.toString();
        if (mention.size() > 0) {
            int mel_up = -1;
            int mel_down = 0;
            int searchFrom = 0;
            for (int ma = 0; ma < mention.size(); ma++) {
                // searchFrom is set to mel_down + 1 below, so the key found on this pass is not
                // found again.
                mel_down = TextUtils.indexOf(content, tag_key, searchFrom);
                if(mel_down >= 0) {
                    SpannableStringBuilder strBuilder = new SpannableStringBuilder();
                    if(ma == 0){
                        strBuilder.append(content.subSequence(0, mel_down));
                    }
                    else {
                        strBuilder.append(content.subSequence(mel_up + 1, mel_down));
                    }
                    SpannableString builder = createTopicSpan(context, "\t#" + mention.get(ma) + "#\t", mEtText.getMeasuredWidth());
                    // raw is only used for its length in the tail step. Replacing one placeholder
                    // with one '#' keeps that length equal to content's length.
                    raw = raw.replaceFirst("\u2465", "#");
                    mention_str.append(strBuilder).append(builder);
                    searchFrom = mel_down + 1;
                    mel_up = mel_down;

                }
            }
            // With no key found, mel_up is -1 and the whole content is appended; otherwise the
            // text after the last key is appended.
            if(mel_up < raw.length())
                mention_str.append(content.subSequence(mel_up + 1, raw.length()));

        }else {
            mention_str.append(raw);
        }
        return mention_str;
    }

    /**
     * A remark stored for userNames[index] wins. Otherwise the name comes from the member's
     * display name or else its nickname, then the contact display name, then the public account's
     * default-language nickname, then nickNames[index], which is used only when nickNames has the
     * same length as userNames. Only the first non-null record among memberInfo, userInfo and
     * pubUserInfo is consulted, so an empty member name does not fall through to the other
     * records.
     */
    public static String resolveMemberName(String[] userNames, String[] nickNames, int index, UnionMemberInfo memberInfo,
                                           UserInfo userInfo, PubUserInfo pubUserInfo) {
        String name = CoreProvider.getInstance().getRemarkModule().getRemark(userNames[index]);
        if (TextUtils.isEmpty(name)) {
            if (memberInfo != null) {
                name = memberInfo.getTDisplayName();
                if (TextUtils.isEmpty(name)) {
                    name = memberInfo.getNickName();
                }
            } else if (userInfo != null) {
                name = ContactLookup.getDisplayName(userInfo);
            } else if (pubUserInfo != null) {
                name = pubUserInfo.getPubUserAttrDefaultLang().getPcNickName();
            } else if (nickNames != null && nickNames.length == userNames.length) {
                name = nickNames[index];
            } else {
                name = null;
            }
        }
        return name;
    }

    /**
     * Finds the '@' at or after start and the next tab after it. When that range holds a #...#
     * topic tag, the match moves to the first "@" plus nickName at or after start and ends at the
     * tab after it; otherwise the range runs from the '@' through the tab. location receives the
     * start and one past the tab, or -1 and -1 when nothing is found.
     */
    public static boolean findMentionBounds(CharSequence content, int start, int[] location, String nickName) {
        if(start >= 0) {
            int startPos = TextUtils.indexOf(content, "@", start);
            if(startPos > -1) {
                int endPos = TextUtils.indexOf(content, "\t", startPos + 1);
                try {
                    Pattern pattern = Pattern.compile("#(.*?)#");
                    // With no tab after the '@', endPos is -1 and subSequence throws. The catch
                    // then sees endPos -1, and the method reports no match.
                    Matcher matcher = pattern.matcher(content.subSequence(startPos, endPos));
                    if (matcher.find()) {
                        startPos = TextUtils.indexOf(content, "@" + nickName, start);
                        if (startPos > -1) {
                            // Searching from the end of "@" plus nickName makes the range cover
                            // the full nickname before its closing tab.
                            endPos = TextUtils.indexOf(content, "\t", startPos + ("@" + nickName).length());
                            location[0] = startPos;
                            location[1] = endPos + 1;
                            return true;
                        }
                    } else {
                        if (endPos > -1) {
                            String linkStr = content.subSequence(startPos + 1, endPos).toString();
                            int subSequenceTouchPos = linkStr.lastIndexOf("@");
                            location[0] = startPos;
                            location[1] = endPos + 1;
                            return true;
                        }
                    }
                }catch (Exception ex) {
                    if (endPos > -1) {
                        location[0] = startPos;
                        location[1] = endPos + 1;
                        return true;
                    }
                }
            }
        }

        location[0] = -1;
        location[1] = -1;
        return false;
    }

    /**
     * Finds the next "@...\t" mention starting at the given position
     * @param content
     * @param start
     * @param location receives the start and end of the mention
     * @return whether a mention was found
     */
    public static boolean findMentionRange(CharSequence content, int start, int[] location) {
        if(start >= 0) {
            int startPos = TextUtils.indexOf(content, "@", start);
            if(startPos > -1) {
                // For "hi @bob", a tab, then "x", with start 0, the range is 3 to 8: the '@' is at
                // 3, the tab at 7, and the end is one past the tab.
                int endPos = TextUtils.indexOf(content, "\t", startPos + 1);
                if(endPos > -1) {
                    location[0] = startPos;
                    location[1] = endPos + 1;
                    return true;
                }
            }
        }

        location[0] = -1;
        location[1] = -1;
        return false;
    }

    /**
     * Starts with the first user and type 1, which enables the member, self, public and contact
     * lookups.
     */
    public static CharSequence applyMentions(Context context, CharSequence content, String[] userNames, String[] nickNames, List<UnionMemberInfo> groupMemberInfoList, int fontSize) {
        return applyMentionsInRange(context, content, userNames, nickNames, groupMemberInfoList, fontSize, 0, 1);
    }

    /**
     * @param context
     * @param content
     * @param userNames
     * @param nickNames  nicknames matching userNames
     * @param groupMemberInfoList
     * @param startPos
     * @return
     */
    public static CharSequence applyMentionsInRange(Context context, CharSequence content, String[] userNames, String[] nickNames, List<UnionMemberInfo> groupMemberInfoList,
                                                    int fontSize, int startPos, int type) {
        // Pairs the k-th mention found in content, scanned from offset 0, with userNames[startPos
        // + k], so startPos skips users rather than text. Each mention range is replaced by "@"
        // plus the display name, an optional icon and a tab, all inside one ProfileLinkSpan, and a
        // user whose name resolves to empty has the mention removed. Null or empty userNames or
        // content, a missing account, or any exception returns content unchanged.
        if(userNames != null && userNames.length != 0 && !TextUtils.isEmpty(content)) {
            try {
                AccountInfo account = CoreProvider.getInstance().getAccountInfo();
                if(account == null) {
                    return content;
                }
                String myUserName = account.getUserName();
                int spanStart = 0;
                int[] range = new int[]{0, 0};
                SpannableStringBuilder builder = new SpannableStringBuilder();
                long unionId = 0L;
                int lastEnd = 0;

                // The loop stops as soon as the users run out or no further mention is found; each
                // search starts at the previous mention's end, which is held in range[1]. The
                // nickname passed is this user's entry, or null when nickNames is null or too
                // short.
                while(startPos < userNames.length && findMentionBounds(content, range[1], range,
                        nickNames != null && startPos < nickNames.length ? nickNames[startPos] : null)) {
                    builder.append(content, lastEnd, range[0]);
                    lastEnd = range[1];
                    String userName = userNames[startPos];
                    UnionMemberInfo memberInfo = null;
                    unionId = 0L;
                    UserInfo userInfo = null;
                    PubUserInfo pubUserInfo = null;
                    // type -1 skips every record lookup, so the name then comes only from the
                    // remark or nickNames.
                    if(type != -1) {
                        if(groupMemberInfoList != null && startPos < groupMemberInfoList.size()) {
                            memberInfo = groupMemberInfoList.get(startPos);
                            if(memberInfo != null) {
                                unionId = memberInfo.getUnionId();
                            }
                        }

                        // The signed-in user is built from AccountInfo rather than looked up, so
                        // the own name, nickname and id come from the account.
                        if(myUserName.equals(userName)) {
                            userInfo = new UserInfo();
                            userInfo.setUserName(myUserName);
                            userInfo.setNickName(account.getNickName());
                            userInfo.set_id(account.get_id());
                        } else if(ContactHelper.isPublicName(userName)) {
                            pubUserInfo = CoreProvider.getInstance().getPubUserModule().findUserInfo(userName);
                        } else {
                            userInfo = CoreProvider.getInstance().getContactModule().findUserByName(userName);
                        }
                    }


                    String displayName = resolveMemberName(userNames, nickNames, startPos, memberInfo, userInfo, pubUserInfo);
                    boolean showIcon = false;
                    if(ContactHelper.isOfflineUser(userInfo) || ContactHelper.isLegacyName(displayName)) {
                        showIcon = true;
                    }

                    ContactHelper.passThrough(displayName);
                    if(!TextUtils.isEmpty(displayName)) {
                        spanStart = builder.length();
                        builder.append("@").append(displayName);
                        if(showIcon) {
                            int iconStart = builder.length();
                            // The single character appended here carries the icon ImageSpan, which
                            // places the icon between the name and the tab.
                            builder.append("F");
                            builder.setSpan(createIconSpan(context, fontSize), iconStart, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }

                        builder.append("\t");
                        // The link span starts at the '@' and includes the icon and the tab.
                        // INCLUSIVE_EXCLUSIVE lets text inserted at its start join the span.
                        builder.setSpan(new ProfileLinkSpan(userName, "", unionId, context, type, displayName, false, fontSize), spanStart, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    ++startPos;
                }

                int length = content.length();
                if(lastEnd < length) {
                    builder.append(content, lastEnd, length);
                }

                int lastIndex = length - 1;
                // When content ends with a tab, a space is appended after it so the result does
                // not end on the mention's closing tab.
                if(lastIndex > -1 && TextUtils.indexOf(content, "\t", lastIndex) == lastIndex) {
                    builder.append(" ");
                }

                if(builder.length() > 0) {
                    return builder;
                }

                return content;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return content;
    }

    /**
     * A null moment returns content. Otherwise the moment's mention user, nickname and member
     * arrays drive applyMentions.
     */
    public static CharSequence applyMomentMentions(Context context, CharSequence content, Moment moment, int fontSize) {
        return moment == null ? content : applyMentions(context, content, moment.atUserArr, moment.atNickNameArr, moment.atMemberList, fontSize);
    }

    /**
     * pos picks which mentioned user the first mention found in the text maps to.
     */
    public static CharSequence applyMomentMentionsInRange(Context context, CharSequence content, Moment moment, int fontSize, int pos) {
        return moment == null ? content : applyMentionsInRange(context, content, moment.atUserArr, moment.atNickNameArr, moment.atMemberList, fontSize, pos, 1);
    }

    /**
     * Cuts the text to the given number of lines and appends the suffix
     * @param textView
     * @param suffix
     * @param lineHeight
     */
    public static void appendSuffixToLines(TextView textView, SpannableString suffix, int lineHeight) {
        // lineHeight is the number of lines to keep. The TextView must already be laid out, since
        // getLineCount and getLayout are read. Text that already ends with the suffix is left
        // alone, so repeated calls add the suffix only once.
        CharSequence cs = textView.getText();
        if (TextUtils.isEmpty(cs))
            return;
        if (TextUtils.isEmpty(suffix)) {
            return;
        }
        if (cs.toString().endsWith(suffix.toString())) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int textLinesCount = textView.getLineCount();
        Layout layout = textView.getLayout();
        // When the limit equals the line count, the text is still rebuilt below rather than having
        // the suffix appended directly.
        if (lineHeight > textLinesCount) {
            //The text is shorter than the limit, so the suffix is appended directly
            textView.append(suffix);
            return;
        } else {
            int realLine = textLinesCount;
            if (lineHeight < textLinesCount) {
                realLine = lineHeight;
            }
            // Lines are copied one by one using the layout's offsets, and only the last kept line
            // is shortened.
            for (int a = 0; a < realLine; a++) {
                CharSequence line = cs.subSequence(layout.getLineStart(a), layout.getLineEnd(a));
                int lineLenght = line.length();
                if (a == realLine - 1 && lineLenght > 0) {
                    if (line.toString().endsWith("\n") || line.toString().endsWith("\t") || line.toString().endsWith(" ")) {
                        line = line.subSequence(0, line.length() - 1);
                        lineLenght = line.length();
                    }
                    //Make room on the last line for the suffix
                    lineLenght = lineLenght - suffix.length();
                    // If the suffix is as long as the trimmed line or longer, the line is kept
                    // whole. Otherwise, a last line "hello world!" with a 7-character suffix
                    // leaves "hello".
                    if (lineLenght <= 0) {
                        lineLenght = line.length();
                    }
                    line = line.subSequence(0, lineLenght);
                }
                builder.append(line);
            }
            textView.setText(builder);
            textView.append(suffix);
            // Allows one line more than the limit, which leaves room for the suffix if it wraps.
            textView.setMaxLines(lineHeight + 1);
        }
    }

    /**
     * Cuts over-long text and replaces URL spans.
     * Returns the line count shifted left by two; bit 0 marks cut text, bit 1 an extra line.
     * @param context
     * @param textView
     * @param cutString
     * @param maxlines
     * @return
     */
    public static int getCollapsedLineCount(Context context, TextView textView, String cutString,
                                            int maxlines, int linkifyLimit, int type) {
        // The result packs maxlines, not the measured count, into the high bits: maxlines 6 with a
        // cut gives 6 << 2 | 1 = 25. The TextView must be laid out, and exceptions while cutting
        // are swallowed, which leaves the text uncut.
        CharSequence text = textView.getText();
        boolean isEllipsize = false;
        int chlines = textView.getLineCount();
        try {
            if (maxlines > 0 && text.length() > 0) {
                // This cut ignores the layout, so the 100 characters kept can still span more
                // lines than maxlines.
                if (type == 1 && text.length() > 100) {
                    //Type 1 is cut to 100 characters
                    SpannableStringBuilder builder = new SpannableStringBuilder(text.subSequence(0, 100));
                    textView.setText(builder);
                    isEllipsize = true;
                } else if (chlines > maxlines && chlines > 7 && textView.getLayout().getLineEnd(chlines - 1) > textView.getLayout().getLineEnd(7) - 3) {
                    int endP = textView.getLayout().getLineEnd(7) - 3;
                    // Uses the last '(' at or before endP. The cut moves to that '(' unless it
                    // lies 10 or more characters before endP. For example, endP 200 with '(' at
                    // 195 cuts at 195, while no '(' at all gives subFlag endP + 1 and keeps endP.
                    int subLength = TextUtils.lastIndexOf(text, '(', endP);
                    int subFlag = endP - subLength;
                    if (subFlag >= 10) {
                        subLength = endP;
                    }
                    SpannableStringBuilder builder = new SpannableStringBuilder(text.subSequence(0, subLength));
                    textView.setText(builder);
                    isEllipsize = true;
                }
            }
        } catch (final Exception e) {
        }

        // Linkify runs on the TextView itself and is skipped for text of linkifyLimit characters
        // or more.
        if (textView.length() < linkifyLimit) {
            Linkify.addLinks(textView, RegexUtils.emailPattern(), "mailto:");
            String webUrlPrefix = String.format("%s/?%s=", "com.syvitia.android.fenbevo://message_private_url", "iggurl");
            Linkify.addLinks(textView, RegexUtils.webAddressPattern(), webUrlPrefix);
            Linkify.addLinks(textView, RegexUtils.phonePattern(), "callto:", RegexUtils.urlMatchFilter, null);
        }
        CharSequence finalText = textView.getText();
        CharSequence result;
        if (finalText instanceof Spannable) {
            int finalLength = finalText.length();
            Spannable spans = (Spannable) textView.getText();
            URLSpan[] urlSpans = spans.getSpans(0, finalLength, URLSpan.class);
            // URLSpans are swapped on a copy, while positions are read from the original
            // Spannable, which still holds them.
            SpannableStringBuilder style = new SpannableStringBuilder(finalText);
            result = style;
            int textColor = SkinManager.getInstance().getColor(R.color.t3);
            for (URLSpan urlSpan: urlSpans) {
                style.removeSpan(urlSpan);
                style.setSpan(new UrlLinkSpan(urlSpan.getURL(), textColor), spans.getSpanStart(urlSpan), spans.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                String text1 = urlSpan.getURL();
                //The cut text ended inside a link, so show one more line
                if (maxlines - 6 <= 3 && maxlines > 0 && text1.endsWith("...")) {
                    textView.setMaxLines(maxlines + 1);
                    textView.setText(text);
                    int res = getLineCount(context, textView, cutString, maxlines + 1);
                    return res >> 2 << 2 | 1 | 2;
                }
            }
        } else {
            result = SpannableString.valueOf(finalText);
        }
        textView.setText(result);
        // When the view reports no lines after setText, 0 is packed instead of maxlines.
        if (textView.getLineCount() == 0) {
            maxlines = 0;
        }
        if (isEllipsize) {
            return maxlines << 2 | 1;
        }
        return maxlines << 2;
    }

    /**
     * Uses a linkify limit of 2000 characters.
     */
    public static int getLineCount(Context context, TextView et, String linkRegex, int maxlines) {
        return getLineCount(context, et, linkRegex, maxlines, 2000);
    }

    /**
     * Cuts the text after maxlines with an ellipsis and replaces URL spans.
     * Returns the line count shifted left by two; bit 0 marks cut text, bit 1 an extra line.
     */
    public static int getLineCount(Context context, TextView et, String linkRegex, int maxlines, int linkifyLimit) {
        // Also needs a laid-out TextView. The result packs maxlines into the high bits, so 5 lines
        // with a cut gives 21. Exceptions in the cutting step are swallowed and the text is kept
        // whole.
        CharSequence text = et.getText();
        //Whether the text was cut
        boolean isEllipsize = false;
        Spannable ellipsizeText = null;
        try {
            if (maxlines > 0 && text.length() > 0) {
                // lastLine is the index of the last line kept, for example 4 for maxlines 5.
                int lastLine = maxlines - 1;
                if(et.getLineCount() > maxlines) {
                    Layout layout = et.getLayout();
                    Paint paint = layout.getPaint();
                    // Two characters are given back to fit the space and ellipsis when the last
                    // kept line plus that width would overflow the layout width, or when there is
                    // no paint; otherwise none are.
                    int needEnd = 2;
                    if (paint != null) {
                        float mah = paint.measureText(" \u2026");
                        needEnd = layout.getLineMax(lastLine) + mah > layout.getWidth() ? 2 : 0;
                    }
                    int end = layout.getLineEnd(lastLine) - needEnd;

                    // Find the last '('
                    int subLength = TextUtils.lastIndexOf(text, '(', end);
                    // For end 120 and a '(' at 115, the cut moves to 115. A '(' at 105 is too far
                    // back, and end stays 120.
                    if((subLength > -1) && (end - subLength < 10))
                        end = subLength;//Cut before a '(' that is within 10 characters

                    // Find the last valid non space
                    int validTextEnd = trimTrailingWhitespace(text,
                            layout.getLineStart(layout.getLineForOffset(end-1)), end);

                    // Trailing whitespace is trimmed back no further than the start of the line
                    // that holds the cut, so the ellipsis follows the last visible character.
                    // Nothing is cut when that end reaches the text length.
                    if (validTextEnd < text.length()) {
                        ellipsizeText = SpannableStringBuilder.valueOf(text.subSequence(0, validTextEnd))
                                .append(" \u2026");
                        isEllipsize = true;
                    }
                }
            }
        } catch (final Exception e) {
        }

        // Uncut text goes through toSpannable, so when it is already Spannable, the TextView's own
        // text object receives the link spans.
        if (ellipsizeText == null) {
            ellipsizeText = MomentTextUtils.toSpannable(text);
        }

        if (ellipsizeText.length() < linkifyLimit) {
            MomentTextUtils.addLinkify(ellipsizeText);
        }

        URLSpan[] urlSpans = ellipsizeText.getSpans(0, ellipsizeText.length(), URLSpan.class);
        int textColor = SkinManager.getInstance().getColor(R.color.t3);
        for (URLSpan urlSpan : urlSpans) {
            // The ellipsis was taken into a link, so show one more line
            String url = urlSpan.getURL();
            // Growth is allowed only while maxlines is 1 to 9, so the retries go no higher than
            // maxlines 10. The retry reads et's text, which has not yet been replaced here, and
            // the result keeps the retry's cut bit and line bits while setting bit 1.
            if(maxlines > 0 && maxlines - 6 <= 3 && url.endsWith(" \u2026")) {
                et.setMaxLines(maxlines + 1);
                int res = getLineCount(context, et, linkRegex, maxlines + 1, linkifyLimit);
                return (res & 1) | (res >> 2 << 2) | 2;
            }

            int start = ellipsizeText.getSpanStart(urlSpan);
            int end = ellipsizeText.getSpanEnd(urlSpan);
            ellipsizeText.removeSpan(urlSpan);
            // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right after a link join it.
            ellipsizeText.setSpan(new UrlLinkSpan(urlSpan.getURL(), textColor), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        et.setText(ellipsizeText);

        if (et.getLineCount() == 0) maxlines = 0;
        if (isEllipsize) {
            return (maxlines << 2) | 1;
        }
        return maxlines << 2;
    }

    //Adds links and replaces their URL spans
    public static CharSequence linkifyUrls(Context context, CharSequence text, String linkRegex) {
        // Unlike getLineCount, this links text of any length and cuts nothing; Spannable input is
        // changed in place and returned.
        Spannable ellipsizeText = MomentTextUtils.toSpannable(text);
        MomentTextUtils.addLinkify(ellipsizeText);
        URLSpan[] urlSpans = ellipsizeText.getSpans(0, ellipsizeText.length(), URLSpan.class);
        int textColor = SkinManager.getInstance().getColor(R.color.t3);
        for (URLSpan urlSpan : urlSpans) {
            int start = ellipsizeText.getSpanStart(urlSpan);
            int end = ellipsizeText.getSpanEnd(urlSpan);
            ellipsizeText.removeSpan(urlSpan);
            ellipsizeText.setSpan(new UrlLinkSpan(urlSpan.getURL(), textColor), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return ellipsizeText;
    }

    /**
     * Member information
     * @param context
     * @param content
     * @param fontSize
     */
    public static Spannable parseMentions(Context context, String content, String[] nameList, int fontSize) {
        // Each mention from '@' to a tab is paired with nameList in order and drawn as an image
        // span, and extra mentions reuse the last name. Returns null when nameList or content is
        // empty, when no mention is found, or on an exception, so callers must handle null.
        if((nameList != null && nameList.length != 0 && !TextUtils.isEmpty(content))) {
            Context appCtx = AppUtil.getAppContext(context);
            try {
                int[] range = new int[]{0, 0};
                SpannableStringBuilder sb = new SpannableStringBuilder();

                int int_result = 0;
                int int_count = 0;
                boolean found = false;
                while (MomentTextUtils.findMentionRange(content, range[1], range)) {
                    sb.append(content, int_result, range[0]);
                    int_result = range[1];
                    String metion = content.substring(range[0], range[1]);
                    String prefix;
                    // A range can hold several '@' because it runs from the first '@' to the next
                    // tab. For "@a @b" followed by a tab, the part before the last '@', "@a ",
                    // becomes a plain prefix and "@b" with the tab becomes the mention.
                    int lastSymbolPos = metion.lastIndexOf("@");
                    if(lastSymbolPos > 0) {
                        prefix = metion.substring(0, lastSymbolPos);
                        metion = metion.substring(lastSymbolPos);
                    } else {
                        prefix = null;
                    }

                    // A non-empty name replaces the mention text with "@", the name and a tab; an
                    // empty name keeps the original text. A prefix already contained in the new
                    // text is dropped so it does not show twice.
                    if(!TextUtils.isEmpty(nameList[int_count])) {
                        metion = "@" + nameList[int_count] + "\t";
                        if(!TextUtils.isEmpty(prefix) && metion.contains(prefix)) {
                            prefix = null;
                        }
                    }


                    if(prefix != null && !metion.contains(prefix)) {
                        sb.append(prefix);
                    }

                    sb.append(createMentionSpan(appCtx, metion));
                    // The index stops at the last name, so mentions beyond nameList reuse it
                    // instead of running past the array.
                    if(++int_count >= nameList.length) {
                        int_count = nameList.length - 1;
                    }
                    found = true;

                }


                int length = content.length();
                if(int_result < length) {
                    sb.append(content, int_result, length);
                }

                if(content.endsWith("\t")) {
                    sb.append(" ");
                }

                if(found) {
                    // Emoji are applied only when at least one mention was built; a fontSize of 0
                    // or less is passed as 0.
                    EmojiUtils.applyEmojiWithSize(appCtx, sb, fontSize > 0?fontSize:0);
                    return sb;
                }

                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    public static Spannable parseGroupMentions(Context context, String content, List<GroupAtMemberBean> mGroupAtMemberBeanList, int fontSize) {
        // Copies each member's nickName into a name array, in list order, and hands it to
        // parseMentions. Empty content or a null or empty list gives null.
        if(!TextUtils.isEmpty(content) && mGroupAtMemberBeanList != null && mGroupAtMemberBeanList.size() != 0) {
            int a_Count = mGroupAtMemberBeanList.size();
            String[] users = new String[a_Count];
            String username = "";
            for(int i = 0; i < a_Count; ++i) {
                username = mGroupAtMemberBeanList.get(i).nickName;
                ContactHelper.passThrough(username);
                users[i] = username;
            }
            return parseMentions(context, content, users, fontSize);
        } else {
            return null;
        }
    }

    public static CharSequence applyMomentTopics(Context context, Moment moment, CharSequence content, String nameKey) {
        // Starts matching at the first tag id.
        return applyMomentTopics(context, moment, content, nameKey, 0);
    }

    public static CharSequence applyMomentTopics(Context context, Moment moment, CharSequence content, String nameKey,
                                                 int startIndex, int linkType) {
        // Reads the tag count, ids, names, moment id and status from the moment's getters, so the
        // moment and its boxed tag count and status must not be null.
        return applyTopicLinks(context, moment.getITagCount().intValue(), moment.getPllTagId(), moment.getPcTagJson(),
                moment.getMomentId(), moment.getStatus().intValue(), content, nameKey, startIndex, linkType);
    }

    public static CharSequence applyMomentTopics(Context context, Moment moment, CharSequence content, String nameKey,
                                                 int startIndex) {
        return applyTopicLinks(context, moment.getITagCount().intValue(), moment.getPllTagId(), moment.getPcTagJson(),
                moment.getMomentId(), moment.getStatus().intValue(), content, nameKey, startIndex);
    }

    public static CharSequence applyTopicLinks(Context context, int tagCount, String tagIds, String tagJson, String momentId,
                                               int status, CharSequence content, String nameKey, int startIndex) {
        return applyTopicLinks(context, tagCount, tagIds, tagJson, momentId, status, content, nameKey, startIndex, 0);
    }

    /**
     * Replaces each topic placeholder with a clickable "\t#name#\t" topic link
     */
    public static CharSequence applyTopicLinks(Context context, int tagCount, String tagIds, String tagJson, String momentId,
                                               int status, CharSequence content, String nameKey, int startIndex, int linkType) {
        // Pairs the k-th placeholder in content with ids[startIndex + k] and names[startIndex +
        // k], both split from their strings on the placeholder character. Each placeholder becomes
        // the tab-wrapped #name# under a ProfileLinkSpan of kind 5, or vanishes when the name
        // resolves empty, and placeholders beyond the ids stay as written. A tag count of 0 or
        // less, empty content, or an exception such as names being shorter than ids returns
        // content unchanged.
        if (tagCount > 0 && !TextUtils.isEmpty(content)) {
            try {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                Pattern pattern = Pattern.compile("\u2465");
                String[] ids = pattern.split(tagIds);
                String[] names = pattern.split(tagJson);
                int position = 0;
                for (; startIndex < ids.length; startIndex++) {
                    int index = TextUtils.indexOf(content, "\u2465", position);
                    if (index > -1) {
                        builder.append(content.subSequence(position, index));
                        // The placeholder is one character, so position moves just past it.
                        position = index + 1;
                        String tagName = resolveTagName(startIndex, ids, names, status, nameKey);
                        if (!TextUtils.isEmpty(tagName)) {
                            String tagText = "\t#" + tagName + "#\t";
                            int spanStart = builder.length();
                            builder.append(tagText);
                            ProfileLinkSpan tagSpan;
                            // linkType 0 uses the constructor without a link type; any other value
                            // is passed on to the span.
                            if (linkType == 0) {
                                tagSpan = new ProfileLinkSpan(context, 5, ids[startIndex], tagText, tagJson, momentId);
                            } else {
                                tagSpan = new ProfileLinkSpan(context, 5, ids[startIndex], tagText, tagJson, momentId, linkType);
                            }
                            builder.setSpan(tagSpan, spanStart, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                int length = content.length();
                if (position < length) {
                    builder.append(content, position, length);
                }
                return builder;
            } catch (Exception e) {
                e.printStackTrace();
                return content;
            }
        }
        return content;
    }

    /**
     * Only for status 11, 13 or 15 with id "0" is the stored name used raw. Every other case goes
     * through SnsManager.getGameTagContent with nameKey. index must be valid for names.
     */
    public static String resolveTagName(int index, String[] ids, String[] names, int status, String nameKey) {
        // A null ids array, as fillTopicPlaceholders passes, takes the getGameTagContent branch
        // even for statuses 11, 13 and 15.
        return status != 13 && status != 15 && status != 11 ? SnsManager.getGameTagContent(names[index], nameKey)
                : ids != null && "0".equals(ids[index]) ? names[index] : SnsManager.getGameTagContent(names[index], nameKey);
    }

    /**
     * moment activity entrance assembly
     * @param content event content
     */
    public static CharSequence applyActivityLink(Context context, Moment moment, CharSequence content) {

        // Offsets are found in moment.getContent() but used to cut content, so content must share
        // those offsets. For moment text "hi #Fun#" and title Fun, rep is "Fun#", startPos is 4
        // and the nearest earlier '#' is at 3, so "#Fun#" becomes the activity link after the
        // plain "hi ".
        if (moment.isNormalActivities() && !TextUtils.isEmpty(moment.getContent())) {
            try {
                MomentActivities activities = moment.momentActivities;
                String text = activities.getTitle();
                String rep = text + "#";
                int startPos = moment.getContent().indexOf(rep);
                String act_input = moment.getContent();
                //Activity entry position is greater than 0
                if (startPos > 0) {
                // If no '#' comes before the title, lastTag is -1, the substring call throws, and
                // the catch returns content unchanged.
                SpannableStringBuilder builder = new SpannableStringBuilder();
                //The nearest preceding '#'
                int lastTag = act_input.substring(0, startPos).lastIndexOf("#");
                //The text that becomes the link
                String tapped = act_input.substring(lastTag, startPos + rep.length());
                //Plain text before lastTag
                if (lastTag > 0) {
                    builder.append(content.subSequence(0, lastTag));
                }

                //Insert the activity span
                int ent_start = builder.length();
                builder.append(tapped);
                ProfileLinkSpan act_span = new ProfileLinkSpan(context, 4, moment.getUnionIdByLong(), moment.getActivityId(), activities.getTitle(), activities.getBeginTime().longValue());
                act_span.setListener(new ActivityEntryListener(context));
                builder.setSpan(act_span, ent_start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Insert plain text again
                final int final_cpLength = content.length();
                // The text after the title and its '#' is copied from content; the check keeps
                // subSequence in range when content is long enough to reach that point.
                if (final_cpLength >= startPos + rep.length()) {
                    builder.append(content.subSequence(startPos + rep.length(), final_cpLength));
                }
                return builder;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return content;
    }

    //exit unavailable group
    public static void exitUnavailableGroup(Activity activity, boolean isDismiss) {
        // Not muted, so a toast is shown and the activity finishes with the quit result.
        finishWithMessage(activity, isDismiss, false);
    }

    /**
     * isDismiss picks the dissolved-group message over the not-a-member one. When not muted, a
     * toast is shown and the activity finishes at once with the quit result. When muted, a
     * single-button dialog is shown instead, and its click listener is given the activity.
     */
    public static void finishWithMessage(Activity act, boolean isDismiss, boolean isMuted) {
        int chStrID = isDismiss ? R.string.moments_dissolutiongroup_txt_msg : R.string.moments_notgroupmember_txt_msg;
        if (!isMuted) {
            ToastUtil.showResShort(chStrID);
            finishWithQuitResult(act);
        } else {
            DialogFactory.createMessageResSingleButtonDialog(act, chStrID, R.string.login_txt_account_locked_i_know, new ExitDialogClickListener(act)).show();
        }
    }

    /**
     * Appends the domain text after the content as a link span
     */
    public static CharSequence appendLinkSpan(Context context, String profileTitle, String url, CharSequence text, String domain) {
        // Builds the text, a space, the domain under a ProfileLinkSpan of kind 7, and then three
        // spaces. With empty text, the span starts at 0 and also covers the leading space. Returns
        // text when both text and profileTitle are empty, or on an exception.
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(profileTitle)) {
            return text;
        }
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(text).append(" ");
            ProfileLinkSpan moduleLinkSpan = new ProfileLinkSpan(context, 7, profileTitle, url);
            int domainPos = 0;
            if (!TextUtils.isEmpty(text)) {
                domainPos = builder.length();
            }
            String sq = domain;
            builder.append(sq);
            builder.setSpan(moduleLinkSpan, domainPos, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("   ");
            return builder;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    public static Map<String, String> getMomentCollectMenu(Context context, Moment moment, boolean isDeleteShow, boolean isAdminClick, boolean isShowRelate) {
        // LinkedHashMap keeps insertion order, so the collect entry, when LoginTipsManager does
        // not hide it, comes before every entry from getMomentMenu, and it is kept even when that
        // menu comes back empty. The label switches to the cancel text when the moment is already
        // collected.
        Map<String, String> menuMap = new LinkedHashMap<>();
        //Collected items
        String hackCollect = context.getString(R.string.message_collection_button_collect1);
        if (moment.mIsCollectMoment) {
            hackCollect = context.getString(R.string.wg_collection_button_cancelcollect);
        }
        if (!LoginTipsManager.shouldHideCollect())
            menuMap.put("MENU_KEY_COLLECT", hackCollect);
        menuMap.putAll(getMomentMenu(context, moment, isDeleteShow, isAdminClick, isShowRelate));
        return menuMap;
    }

    public static Map<String, String> getMomentMenu(Context context, Moment moment, boolean isDeleteShow, boolean isAdminClick, boolean isShowRelate) {
        Map<String, String> menuMap = new LinkedHashMap<>();

        if (moment == null) {
            return menuMap;
        }

        // With no network, a toast is shown and the menu is empty.
        if (!DeviceUtils.isNetworkConnected(context)) {
            ToastUtil.showResShort(R.string.announcement_network_txt);
            return menuMap;
        }
        AccountInfo account = CoreProvider.getInstance().getAccountInfo();
        // When there is no account the user name stays empty, so the equals checks below treat
        // every author as someone else.
        String myUserName = "";
        if(account != null) {
            myUserName = account.getUserName();
        }
        String authorName = moment.getUserName();
        //Own moments can be deleted, except types 101/103 and plain reposts with status 11
        if (!TextUtils.isEmpty(myUserName) && myUserName.equals(authorName) && moment.getType() != 101 && moment.getType() != 103 && !(moment.getStatus() == 11 && moment.isJustRePost)) {
            menuMap.put("MENU_KEY_DEL", context.getResources().getString(R.string.btn_delete));
        }
        //Translation toggle for other users' moments with text
        if (!TextUtils.isEmpty(moment.getPcTitle()) || !TextUtils.isEmpty(moment.getContent()) || !TextUtils.isEmpty(moment.getXmlContent())) {
            // The translate entry is offered only for other users' moments, and its label depends
            // on isTranslationShow.
            if (!myUserName.equals(authorName)) {
                if (moment.isTranslationShow()) {
                    menuMap.put("MENU_KEY_TRANSLATE", context.getResources().getString(R.string.message_chat_btn_txtoriginal));
                }else {
                    menuMap.put("MENU_KEY_TRANSLATE", context.getResources().getString(R.string.moment_copy_translate_cancel_translate));
                }
            }
        }
        //Top & Quality Set
        boolean isTopMoment = ConvertUtil.hasFlag(moment.getIExtFlag(), 128L);
        // Bit 128 of the extension flags feeds isTopMoment and bit 64 feeds isBestMoment; the top
        // and best labels below switch on them.
        boolean isBestMoment = ConvertUtil.hasFlag(moment.getIExtFlag(), 64L);
        // Types 101, 103 and 102 turn off the management entries whatever the caller asked for.
        if (moment.getType() == 101 || moment.getType() == 103 || moment.getType() == 102) {
            isDeleteShow = false;
        }
        // Report is offered only for other users' moments, only outside management mode, and only
        // when a user is signed in.
        if (!TextUtils.isEmpty(myUserName) && !myUserName.equals(authorName)) {
            if (!isDeleteShow) {
                menuMap.put("MENU_KEY_REPORT", context.getResources().getString(R.string.common_btn_report));
            }
        }
        if (isDeleteShow) {
            // Remove is withheld from the user's own moments and from authors with identity bit 64
            // or 32. Block, below, is withheld only for bit 64 and also needs isAdminClick.
            if (!myUserName.equals(authorName) && !ConvertUtil.hasFlag(moment.getIIdentityFlag(), 64L) && !ConvertUtil.hasFlag(moment.getIIdentityFlag(), 32L)) {
                menuMap.put("MENU_KEY_REMOVE", context.getResources().getString(R.string.group_members_txt_remove));
            }
            String text = context.getString(R.string.cha_set_btn_top_chat);
            menuMap.put("MENU_KEY_TOP", isTopMoment ? context.getString(R.string.recent_chat_txt_not_on_top) : text);
            String bestText = context.getString(R.string.moments_group_txt_best);
            menuMap.put("MENU_KEY_BEST", isBestMoment ? context.getString(R.string.moments_best_txt_cancel) : bestText);
            String block = context.getString(R.string.sns_txt_block);
            if(isAdminClick && !myUserName.equals(authorName) && !ConvertUtil.hasFlag(moment.getIIdentityFlag(), 64L))
                menuMap.put("MENU_KEY_BLOCK", block);
            if(isShowRelate)
                menuMap.put("MENU_KEY_ADD_TO", context.getResources().getString(R.string.manage_txt_addto));
        }
        return menuMap;
    }

    public static int resolveBadgeType(int moData) {
        return moData == 1 ? 7 : 4;
    }

    /**
     * The first part of the text that the link pattern matches, or an empty string.
     */
    public static String getYoutubeLink(String text, Pattern linkPattern) {
        if (TextUtils.isEmpty(text) || linkPattern == null) {
            return "";
        }
        Matcher matcher = linkPattern.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }
}
