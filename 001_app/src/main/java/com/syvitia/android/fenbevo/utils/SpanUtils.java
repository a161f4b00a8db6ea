package com.syvitia.android.fenbevo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.moment.ActivitiesPageActivity;
import com.syvitia.android.fenbevo.ui.widget.link.ClickableLinkSpan;
import com.syvitia.android.fenbevo.ui.widget.link.ClickableMemberSpan;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.EmojiconEditText;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentActivities;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.sns.SnsModule;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.RegexUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文字样式工具类
 */
public class SpanUtils {
    private static final String TAG = SpanUtils.class.getSimpleName();

    /**
     * text 灰色
     */
    public static SpannableString grayText(String text, int textSizeSp) {
        // Returns null for null text; otherwise one ForegroundColorSpan of opaque grey ARGB
        // 0xff808080 covers the whole string.
        SpannableString spannable = null;
        if (text == null) {
            return spannable;
        }
        int strs = text.length();// 获取字串的长度
        String mimetext = text.substring(0, strs);// 获取到字串的内容
        spannable = new SpannableString(mimetext);
        spannable.setSpan(new ForegroundColorSpan(0xff808080), 0, strs,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置特殊字串的部分文字颜色，flag的EXCLUSIVE_EXCLUSIVE是不包含前面和后面的文字文本
        return spannable;
    }



    /**
     * Same as renderTextSpan with colour 0xff405b84; a maxWidth of zero or less leaves the
     * inflated layout's own width limits in place.
     */
    public static SpannableString renderTextSpanDefault(Context context, String txt, int maxWidth) {
        return renderTextSpan(context, txt, maxWidth, 0xff405b84);
    }

    /**
     * 将一串文字转换成ImageSpan
     */
    public static SpannableString renderTextSpan(Context context, String txt, int maxWidth, int color) {
        // Returns null for null or empty txt. Otherwise an inflated TextView draws the text once
        // into a bitmap, and a single ImageSpan over every character shows that bitmap in their
        // place, while the characters stay in the string underneath.
        SpannableString textSpan = null;

        if (!TextUtils.isEmpty(txt)) {
            textSpan = new SpannableString(txt);

            LayoutInflater inflater = LayoutInflater.from(context);
            View viewBook = inflater.inflate(R.layout.item_text_todeep, null);
            TextView userTxt = (TextView) viewBook.findViewById(R.id.item_text_todeep_txt);

            userTxt.setText(txt);
            // Zero or less keeps whatever max width the inflated layout defines.
            if (maxWidth > 0) {
                userTxt.setMaxWidth(maxWidth);
            }
            userTxt.setTextColor(color);
            // UNSPECIFIED in both directions lets the view size itself to its content, bounded
            // only by limits set on the view such as the max width above.
            viewBook.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Layout must run after measure so the view has a real size; the drawing cache below
            // is built at that size.
            viewBook.layout(0, 0, viewBook.getMeasuredWidth(), viewBook.getMeasuredHeight());


            viewBook.buildDrawingCache();
            Bitmap bitmap = viewBook.getDrawingCache();
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            drawable.setLevel(txt.length());
            // Bounds equal to the bitmap's intrinsic size make the ImageSpan draw the chip
            // unscaled; a Drawable without bounds has zero size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the chip.
            textSpan.setSpan(new ImageSpan(drawable), 0, textSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return textSpan;
    }

    public static SpannableStringBuilder applyTopicSpans(Context context, String text, List<String> topicList, EmojiconEditText editText, String topic) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        int currentPosition = 0;
        if (topicList.size() > 0) {
            for (int i = 0; i < topicList.size(); i++) {
                int nextStart = text.indexOf(topic);
                if (nextStart >= 0) {
                    // The +1 skips the previous marker character; the first piece starts at 0.
                    spannableStringBuilder.append(i == 0 ? text.substring(0, nextStart) : text.substring(currentPosition + 1, nextStart));

                    // An unmeasured edit text reports width 0, which renderTextSpan treats as no
                    // limit.
                    SpannableString sp = SpanUtils.renderTextSpanDefault(context, "\t#" + topicList.get(i) + "#\t", editText.getMeasuredWidth());
                    currentPosition = nextStart;
                    text = text.replaceFirst("\u2465", "#");
                    spannableStringBuilder.append(sp);
                }
            }
            if (currentPosition < text.length()) {
                // Everything after the last consumed marker, again skipping the marker itself.
                spannableStringBuilder.append(text.substring(currentPosition + 1, text.length()));
            }
        } else {
            // 没有话题则按照普通文本处理
            spannableStringBuilder.append(text);
        }
        return spannableStringBuilder;
    }

    /**
     * Same walk as applyTopicSpans, but over a CharSequence, so the plain pieces between markers
     * keep their existing spans. Instead of rewriting the text, each search starts one past the
     * previous marker via imageIndex. The String copy set only supplies the length, which
     * replaceFirst leaves unchanged.
     */
    public static SpannableStringBuilder applyTopicSpansToSequence(Context context, CharSequence text, List<String> topicList, EmojiconEditText editText, String topic) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        int currentPosition = 0;
        String set = text.toString();

        if (topicList.size() > 0) {
            int imageIndex = 0;
            for (int i = 0; i < topicList.size(); i++) {

                int nextStart = TextUtils.indexOf(text, topic, imageIndex);
                if (nextStart >= 0) {

                    SpannableStringBuilder sStringBuilder = new SpannableStringBuilder();
                    if (i == 0) {
                        // subSequence keeps the spans of the copied range; later pieces start one
                        // past the previous marker.
                        sStringBuilder.append(text.subSequence(0, nextStart));
                    } else {
                        sStringBuilder.append(text.subSequence(currentPosition + 1, nextStart));
                    }

                    SpannableString sp = SpanUtils.renderTextSpanDefault(context, "\t#" + topicList.get(i) + "#\t", editText.getMeasuredWidth());
                    currentPosition = nextStart;
                    set = set.replaceFirst("\u2465", "#");
                    imageIndex = nextStart + 1;
                    spannableStringBuilder.append(sStringBuilder).append(sp);
                }
            }
            if (currentPosition < set.length()) {
                spannableStringBuilder.append(text.subSequence(currentPosition + 1, set.length()));
            }
        } else {
            // 没有话题则按照普通文本处理
            spannableStringBuilder.append(set);
        }
        return spannableStringBuilder;
    }

    /**
     * Ellipsize the text view and linkify it.
     *
     * @return bit 0 set when the text was ellipsized, bit 1 set when a link forced one more line,
     * the higher bits hold the line limit (0 when the view has no lines)
     */
    public static int ellipsizeAndLink(Context context, TextView textView, String textContent, int maxLines, int maxLen) {

        // Stays null unless the text is cut; null here means the whole current text is linkified
        // below.
        Spannable spanned = null;
        boolean spelledOmit = false;

        CharSequence chars = textView.getText();

        // Cutting is skipped for maxLines of zero or less and for empty text.
        if (maxLines > 0 && chars.length() > 0) {
            try {
                if (textView.getLineCount() > maxLines) {
                    int line = maxLines - 1;
                    Layout layout = textView.getLayout();
                    Paint mLayout = layout.getPaint();
                    int ellipsisLen = 2;
                    if (mLayout != null) {
                        // Measures the suffix with the layout's paint and adds it to the widest
                        // part of the last kept line, to test whether both fit in the layout
                        // width.
                        float mellipes = mLayout.measureText(" \u2026"); // NON-NLS
                        float onedraw = layout.getLineMax(line) + mellipes;
                        float layoutdraw = layout.getWidth();
                        if (onedraw <= layoutdraw) {
                            // the ellipsis fits on the line, nothing to cut
                            ellipsisLen = 0;
                        }
                    }

                    // ellipsize line
                    int lineEnd = layout.getLineEnd(line) - ellipsisLen;
                    // decrees to find a appropriate separator character
                    int lineEndofSpace = TextUtils.lastIndexOf(chars, '(', lineEnd);
                    // Moves the cut back to a '(' found at most nine characters before it.
                    // Example: lineEnd 50 with '(' at 45 cuts at 45, dropping the parenthesis and
                    // all after it; '(' at 40 is not greater than 40, so the cut stays at 50. A
                    // missing '(' gives -1, which the second test rejects.
                    if ((lineEndofSpace > lineEnd - 10) && (lineEndofSpace >= 0)) {
                        lineEnd = lineEndofSpace;
                    }
                    // Start of the line holding the last kept character, the lower bound for the
                    // trim below.
                    int lineStart = layout.getLineStart(layout.getLineForOffset(lineEnd - 1));
                    int index = lineEnd;
                    final int textLength = chars.length();
                    // Moves index back over trailing spaces and control characters (code <= ' ')
                    // without passing the line start or zero, so the ellipsis follows the last
                    // visible character.
                    for (int i = index; (i > lineStart) && (i > 0 && i <= textLength) && (chars.charAt(i - 1) <= ' '); --i, --index) {
                        // empty-body
                    }
                    // True only when the trim still leaves characters out; otherwise the text is
                    // left whole.
                    spelledOmit = index < chars.length();
                    // add the end spell (...)
                    if (spelledOmit) {
                        String linedot = " \u2026"; // NON-NLS
                        // Copies the kept prefix into a new builder, so the TextView's own text is
                        // not altered here.
                        spanned = SpannableStringBuilder.valueOf(chars.subSequence(0, index)).append(linedot);
                    }
                }
            } catch (Exception e) {
                // Any failure while measuring or cutting falls back to the uncut text.
                spelledOmit = false;
                spanned = null;
            }

        }

        if (spanned == null) {
            // toSpannable returns the text object itself when it is already Spannable, so the link
            // spans below are then added to the TextView's current text in place.
            spanned = toSpannable(chars);
        }

        int ellipsiseRet = 0;

        // Linkify is skipped for text of maxLen characters or more; URLSpans already in the text
        // are still converted below.
        if (spanned.length() < maxLen) {
            addLinkify(spanned);
        }

        final URLSpan[] links = spanned.getSpans(0, spanned.length(), URLSpan.class);

        int linkColor = ContextCompat.getColor(context, R.color.skin_color_t18);

        for (URLSpan link : links) {

            final String linkUrl = link.getURL();
            if (maxLines > 0) {
                if ((maxLines - 5) <= 3) {
                    if (linkUrl.endsWith(" \u2026")) { // NON-NLS
                        textView.setMaxLines(maxLines + 1);
                        // The returned expression equals ellipsiseRet | 2: the retry's line limit
                        // and cut bit are kept, and bit 1 marks the link retry.
                        ellipsiseRet = ellipsizeAndLink(context, textView, textContent, maxLines + 1, maxLen);
                        // patch with flag assigned for link contained
                        return ((ellipsiseRet >> 2) << 2) | ellipsiseRet | 2;
                    }
                }
            }

            int start = spanned.getSpanStart(link);
            int end = spanned.getSpanEnd(link);

            // Each URLSpan is replaced over the same range by a ClickableLinkSpan in the skin link
            // colour; EXCLUSIVE_INCLUSIVE lets text inserted at the link's end join it.
            ClickableLinkSpan myLink = new ClickableLinkSpan(link.getURL(), linkColor);
            spanned.removeSpan(link);
            spanned.setSpan(myLink, start, end, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        textView.setText(spanned);
        int finalLines = maxLines;
        // A view with no laid-out lines reports a limit of 0.
        if (textView.getLineCount() == 0) {
            finalLines = 0;
        }

        // Packs the result as the limit shifted left by two, plus bit 0 for a cut. Example:
        // maxLines 3 gives 13 when cut and 12 when not.
        return spelledOmit ? (finalLines << 2) | 1 : (finalLines << 2);
    }

    /**
     * Adds URLSpans for e-mail addresses, web URLs and phone numbers matched by RegexUtil
     * patterns. Linkify prefixes each match with the given scheme unless the match already starts
     * with it. Phone matches use "callto:", and phoneFilter decides which of them become links.
     */
    private static void addLinkify(Spannable textView) {

        // for email
        Linkify.addLinks(textView, RegexUtil.emailPattern(), "mailto:");
        // for web url
        String scheme = String.format("%s/?%s=", "com.syvitia.android.fenbevo://message_private_url", "iggurl");
        Linkify.addLinks(textView, RegexUtil.urlPattern(), scheme);
        // for phone number
        Linkify.addLinks(textView, RegexUtil.phonePattern(),
                "callto:", RegexUtil.phoneFilter, null);
    }

    /**
     * Returns the same object when it is already Spannable, else a SpannableString copy, so
     * callers passing a Spannable get it changed in place.
     */
    private static Spannable toSpannable(CharSequence chars) {
        return (chars instanceof Spannable) ? (Spannable) chars : SpannableString.valueOf(chars);
    }

    /**
     * Linkifies text and swaps every URLSpan for a ClickableLinkSpan in the skin link colour, with
     * no length limit and no cutting; a Spannable argument is modified and returned itself.
     */
    public static CharSequence linkifyText(Context context, CharSequence text, String img) {
        Spannable mSpannable = toSpannable(text);
        addLinkify(mSpannable);

        final URLSpan[] list = mSpannable.getSpans(0, mSpannable.length(), URLSpan.class);

        int linkColor = ContextCompat.getColor(context, R.color.skin_color_t18);
        for (URLSpan span : list) {
            int start = mSpannable.getSpanStart(span);
            int end = mSpannable.getSpanEnd(span);

            ClickableLinkSpan myLink = new ClickableLinkSpan(span.getURL(), linkColor);
            mSpannable.removeSpan(span);
            mSpannable.setSpan(myLink, start, end, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return mSpannable;
    }

    private static boolean findMentionRange(CharSequence text, int start, int[] pos) {
        boolean ret = false;
        do {
            if (start < 0) {
                break;
            }
            int pos_start = TextUtils.indexOf(text, "@", start);
            if (pos_start < 0) {
                break;
            }
            int pos_end = TextUtils.indexOf(text, "\t", pos_start + 1);
            if (pos_end < 0) {
                break;
            }
            pos[0] = pos_start;
            pos[1] = pos_end + 1;
            ret = true;
        } while (false);
        if (!ret) {
            pos[0] = pos[1] = -1;
        }
        return ret;
    }

    /**
     * Replaces the i-th mention range in content with "@", a display name and a tab under a
     * ClickableMemberSpan for atUserArr[i], pairing ranges and users by order. The name is taken
     * from the contact remark if set, then the union member's display or nick name, then the
     * user's display name, then atNickNameArr[i] when that array matches atUserArr in length.
     */
    public static CharSequence applyAtMentions(final Context context, int dmid, CharSequence content, String[] atUserArr, String[] atNickNameArr, List<UnionMemberInfo> memberList, int textSize) {
        if (atUserArr == null || atUserArr.length == 0 || TextUtils.isEmpty(content)) {
            return content;
        } else {
            try {
                AccountInfo selfAccount = CoreModuleHolder.getInstance().getAccountInfo();
                String selfUserName = selfAccount.getUserName();
                int[] pos = new int[]{0, 0};
                long unionId = 0;
                SpannableStringBuilder sb = new SpannableStringBuilder();
                int lastEnd = 0;
                // The range search runs before the index check, so the loop ends at the last
                // mention or the last user; ranges beyond the number of users stay as plain text
                // in the tail.
                for (int i = 0; findMentionRange(content, pos[1], pos) && i < atUserArr.length; i++) {
                    int mentionStart = pos[0];
                    sb.append(content, lastEnd, mentionStart);
                    // lastEnd moves past the mention before the name is resolved, so a mention
                    // whose name ends up empty is dropped from the output along with its original
                    // text.
                    lastEnd = pos[1];
                    String userName = atUserArr[i];

                    UserInfo info = null;
                    UnionMemberInfo member = null;
                    unionId = 0;

                    // A dmid of -1 skips the member and user lookups, leaving the remark and
                    // atNickNameArr as the only name sources.
                    if (dmid != -1) {
                        if (memberList != null && i < memberList.size()) {
                            member = memberList.get(i);
                            if (member != null) {
                                unionId = member.getUnionId();
                            }
                        }

                        // The signed-in user is built from the account info instead of the user
                        // info module.
                        if (selfUserName.equals(userName)) {
                            info = new UserInfo();
                            info.setUserName(selfUserName);
                            info.setNickName(selfAccount.getNickName());
                            info.set_id(selfAccount.get_id());
                        } else {
                            info = CoreModuleHolder.getInstance().getUserInfoModule().getUserInfo(userName);
                        }
                    }

                    String name = null;
                    CoreModuleHolder.getInstance().getContactModule();

                    String remark = ContactModule.getRemark(atUserArr[i]);
                    if (!TextUtils.isEmpty(remark)) {
                        name = remark;
                    } else if (member != null) {
                        String n = member.getTDisplayName();
                        name = TextUtils.isEmpty(n) ? member.getNickName() : n;
                    } else {
                        if (info != null) {
                            name = ContactLookup.getDisplayName(info);
                        } else if (atNickNameArr != null && atNickNameArr.length == atUserArr.length) {
                            name = atNickNameArr[i];
                        }
                    }

                    boolean offline = ContactLookup.isOfflineUser(info);

                    name = ContactLookup.normalizeName(name);
                    if (TextUtils.isEmpty(name)) {
                        continue;
                    }

                    int start = sb.length();
                    sb.append("@").append(name);
                    if (offline) {
                        int lenTmp = sb.length();
                        // The "F" character only carries the icon: the ImageSpan over it is drawn
                        // in its place.
                        sb.append("F");
                        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_office_square);
                        ImageSpan sp = null;
                        if (textSize > 0 && drawable != null) {
                            // Sizes the icon to 90% of textSize; textSize 40 gives a 36 by 36
                            // square. Without a positive textSize the icon keeps its resource
                            // size.
                            drawable.setBounds(0, 0, (int) (textSize * 0.9), (int) (textSize * 0.9));
                            sp = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                        } else {
                            sp = new ImageSpan(context, R.drawable.ic_office_square, ImageSpan.ALIGN_BASELINE);
                        }
                        sb.setSpan(sp, lenTmp, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    sb.append("\t");
                    // The click span runs from the "@" through the tab, so the offline icon lies
                    // inside the clickable range.
                    sb.setSpan(new ClickableMemberSpan(
                                    userName,
                                    "",                                                                    //nickName
                                    unionId,                                                            //unionId
                                    context, dmid
                                    , name,
                                    false,
                                    textSize),
                            start, sb.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                int contentLength = content.length();
                if (lastEnd < contentLength) {
                    sb.append(content, lastEnd, contentLength);
                }
                int lastIndex = content.length() - 1;
                if (lastIndex >= 0 && TextUtils.indexOf(content, "\t", lastIndex) == lastIndex) {
                    sb.append(" ");
                }
                // Only a non-empty builder replaces content; an exception anywhere above leaves
                // the original content as the result.
                if (sb.length() > 0) {
                    content = sb;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return content;
    }

    private static CharSequence applyAtPrefix(Context context, int dmid, CharSequence content, String userName, String nickName, int textSize) {
        if (TextUtils.isEmpty(userName)) {
            return content;
        } else {
            try {
                SpannableStringBuilder sb = new SpannableStringBuilder();
                nickName = "@" + nickName + ":";
                sb.append(nickName);
                sb.append(content);
                sb.setSpan(new ClickableMemberSpan(
                                userName,
                                "",                                            //nickName
                                context,
                                6, nickName,
                                false,
                                textSize),
                        0, nickName.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                if (sb.length() > 0) {
                    content = sb;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return content;
    }

    /**
     * Passes the moment's parallel at-user, at-nickname and member lists to applyAtMentions; a
     * null moment returns content unchanged.
     */
    public static CharSequence applyMomentAtMentions(Context context, int dmid, CharSequence content, Moment moment, int textSize) {
        return moment != null ? applyAtMentions(context, dmid, content, moment.atUserArr, moment.atNickNameArr, moment.atMemberList, textSize) : content;
    }

    /**
     * Prefixes the moment author's nick name; a null moment returns content unchanged.
     */
    public static CharSequence applyMomentAtPrefix(Context context, int dmid, CharSequence content, Moment moment, int textSize) {
        return moment != null ? applyAtPrefix(context, 6, content, moment.getUserName(), moment.getNickName(), textSize) : content;
    }

    public static int ellipsizeTextWithLinks(Context context, TextView textView, String textContent, int maxLines, int spannableMaxLen, int type) {

        boolean spelledOmit = false;
        CharSequence chars = textView.getText();
        textView.getTextSize();
        if (maxLines > 0 && chars.length() > 0) {
            try {
                if (type == 1 && chars.length() > 100) {
                    SpannableStringBuilder sb = new SpannableStringBuilder(chars.subSequence(0, 100));
                    sb.append("...");
                    textView.setText(sb);
                    spelledOmit = true;
                } else {
                    if (textView.getLineCount() > maxLines) {
                        int lastLine = Math.min(6, maxLines - 1);
                        if (textView.getLayout().getLineEnd(textView.getLineCount() - 1) > textView.getLayout().getLineEnd(lastLine) - 3) {
                            // Cuts three characters before the end of line index lastLine (at most
                            // 6) to leave room for "...". The search for '(' below covers the text
                            // up to the cut point, and the cut moves there only if it lies less
                            // than 10 characters before the cut point.
                            int lineEnd = textView.getLayout().getLineEnd(lastLine) - 3;
                            int lineEndofSpace = TextUtils.lastIndexOf(chars, '(', lineEnd);
                            if ((lineEnd - lineEndofSpace) < 10) {
                                lineEnd = lineEndofSpace;
                            }
                            SpannableStringBuilder sb = new SpannableStringBuilder(chars.subSequence(0, lineEnd));
                            sb.append("...");
                            textView.setText(sb);
                            spelledOmit = true;
                        }
                    }
                }

            } catch (Exception e) {
                // A failure while cutting keeps whatever text the view holds and reports no cut.
                spelledOmit = false;
            }
        }
        // Links are added only below 1000 characters. Linkify works on the TextView itself, making
        // its text Spannable and adding link movement when it finds a link.
        if (textView.length() < 1000) {
            // for email
            Linkify.addLinks(textView, RegexUtil.emailPattern(), "mailto:");
            // for web url
            String scheme = String.format("%s/?%s=", "com.syvitia.android.fenbevo://message_private_url", "iggurl");
            Linkify.addLinks(textView, RegexUtil.urlPattern(), scheme);
            // for phone number
            Linkify.addLinks(textView, RegexUtil.phonePattern(),
                    "callto:", RegexUtil.phoneFilter, null);
        }
        CharSequence mSpanned = textView.getText();
        // A Spannable text here has been through Linkify; every URLSpan is swapped for a
        // ClickableLinkSpan in a builder copy, using positions read from the view's own text.
        if (mSpanned instanceof Spannable) {
            int end = mSpanned.length();
            Spannable sp_filter = (Spannable) textView.getText();
            URLSpan[] urlspans = sp_filter.getSpans(0, end, URLSpan.class);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mSpanned);

            int linkColor = ContextCompat.getColor(context, R.color.skin_color_t18);
            for (URLSpan urlspan : urlspans) {
                final String url = urlspan.getURL();
                spannableStringBuilder.removeSpan(urlspan);
                spannableStringBuilder.setSpan(new ClickableLinkSpan(url, linkColor), sp_filter.getSpanStart(urlspan), sp_filter.getSpanEnd(urlspan),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // A link ending in the appended "..." means the suffix was read as part of a URL.
                // For maxLines 1 to 8 the original text is restored, and ellipsizeAndLink cuts it
                // again with one more line and a 2000-character linkify limit. The result keeps
                // that call's line limit and sets both bit 0 and bit 1.
                if ((maxLines - 5) <= 3 && maxLines > 0 && url.endsWith("...")) {
                    textView.setMaxLines(maxLines + 1);
                    textView.setText(chars);
                    int ellipsiseRet = ellipsizeAndLink(context, textView, textContent, maxLines + 1, 2000);
                    return (((ellipsiseRet >> 2) << 2) | 1 | 2);
                }
            }

            mSpanned = spannableStringBuilder;
        } else {

            mSpanned = SpannableString.valueOf(mSpanned);
        }

        textView.setText(mSpanned);
        int finalLines = maxLines;
        if (textView.getLineCount() == 0) {
            finalLines = 0;
        }

        // Same packing as ellipsizeAndLink: the limit shifted left by two, plus 1 when cut, with
        // limit 0 for a view without lines.
        return spelledOmit ? (finalLines << 2) | 1 : (finalLines << 2);
    }

    private static Spannable applyAtNames(Context context, String msg, String[] names, int textSize) {
        if (names.length == 0 || TextUtils.isEmpty(msg)) {
            return null;
        }
        Spannable spanned = null;
        Context themedContext = AppUtil.wrapContext(context);
        try {
            int[] pos = new int[]{0, 0};
            SpannableStringBuilder sb = new SpannableStringBuilder();
            boolean replace = false;
            int nameStart = 0;
            int namePos = 0;
            while (findMentionRange(msg, pos[1], pos)) {
                int mentionStart = pos[0];
                sb.append(msg, nameStart, mentionStart);
                nameStart = pos[1];
                String remark = null;
                // Example: msg "x @a @bob\ty" with names "Bob": the range is "@a @bob\t" from 2 to
                // 10 and its last "@" is at 3. So "@a " becomes remark and "@bob\t" the tag, which
                // is replaced by "@Bob\t". The output is "x @a ", the chip, then "y".
                int nameRet = msg.substring(pos[0], pos[1]).lastIndexOf("@");
                String atTag = msg.substring(pos[0], pos[1]);
                if (nameRet > 0) {
                    remark = atTag.substring(0, nameRet);
                    atTag = atTag.substring(nameRet, atTag.length());
                }

                if (!TextUtils.isEmpty(names[namePos])) {
                    atTag = "@" + names[namePos] + "\t";
                    // A remark already contained in the new tag is dropped so it is not shown
                    // twice.
                    if (!TextUtils.isEmpty(remark) && atTag.contains(remark)) {
                        remark = null;
                    }
                }

                if (remark != null && !atTag.contains(remark)) {
                    sb.append(remark);
                }

                SpannableString spAt = renderTextSpan(themedContext, atTag, 0, 0xff405b84);

                sb.append(spAt);

                namePos++;
                // Clamped so extra mentions reuse the last name instead of indexing past the
                // array.
                if (namePos >= names.length) {
                    namePos = names.length - 1;
                }
                replace = true;
            }
            int nGroupLen = msg.length();
            if (nameStart < nGroupLen) {
                sb.append(msg, nameStart, nGroupLen);
            }
            if (msg.endsWith("\t")) {
                sb.append(" ");
            }
            if (replace) {
                // Negative sizes are passed to emoji parsing as 0.
                textSize = textSize <= 0 ? 0 : textSize;
                spanned = EmojiParser.parseEmoji(themedContext, sb, textSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spanned;
    }

    /**
     * Normalizes each member's nick name and hands them to applyAtNames in member order; returns
     * null for empty msg or no members.
     */
    public static Spannable applyGroupAtMembers(Context context, String msg, List<GroupAtMemberBean> members, int textSize) {
        Spannable spanned = null;

        if (!TextUtils.isEmpty(msg) && members != null && members.size() != 0) {
            String[] names = new String[members.size()];
            for (int j = 0; j < names.length; j++) {
                names[j] = ContactLookup.normalizeName(members.get(j).nickName);
            }
            spanned = applyAtNames(context, msg, names, textSize);
        }
        return spanned;
    }

    /**
     * Counts non-overlapping "\t#...#\t" tags, where the lazy .*? ends each tag at the first
     * following "#\t". The matcher keeps scanning the original string, so the replaceFirst on the
     * local copy does not change the count. A null content throws inside the try and yields 0.
     */
    public static int countTopicTags(String content) {
        int matchNum = 0;
        try {
            Pattern p = Pattern.compile("\\t#(.*?)#\\t");
            Matcher m = p.matcher(content);
            while (m.find()) {
                matchNum++;
                content = content.replaceFirst(Pattern.quote(m.group()), "\u2465");
            }
        } catch (Exception e) {
        }
        return matchNum;
    }

    /**
     * use regular expression to replace topic tags to \u2465
     */
    public static String replaceTopicTags(String textContent) {
        Pattern p = Pattern.compile("\\t#(.*?)#\\t");
        Matcher m = p.matcher(textContent);
        while (m.find()) {
            textContent = textContent.replace(m.group(), "\u2465");
        }
        return textContent;
    }

    public static String replaceFirstTopicTag(String textContent) {
        Pattern p = Pattern.compile("\\t#(.*?)#\\t");
        Matcher m = p.matcher(textContent);
        if (m.find()) {
            // Pattern.quote makes the matched tag a literal in replaceFirst's regular expression,
            // since the tag text may contain regex characters.
            textContent = textContent.replaceFirst(Pattern.quote(m.group()), "\u2465");
        }
        return textContent;
    }

    public static String restoreMomentContent(Moment item, String url) {
        String content = null;
        if (item == null) {
            return null;
        }
        content = item.getContent();
        if (TextUtils.isEmpty(content) || item.getITagCount() <= 0) {
            return content;
        }
        Pattern pattern = Pattern.compile("\u2465");
        // The text list needs at least as many entries as the id list, since buildTagText indexes
        // both with the same i.
        String[] pTags = pattern.split(item.getPllTagId());
        String[] pTexts = pattern.split(item.getPcTagJson());

        StringBuilder spanText = new StringBuilder();
        int start = 0;
        int type = item.getStatus();
        for (int i = 0; i < pTags.length; i++) {
            int end = content.indexOf("\u2465", start);
            if (end >= 0) {
                spanText.append(content.substring(start, end))
                        .append("#").append(buildTagText(i, pTags, pTexts, type, url)).append("#");
                start = end + 1;
            }
        }
        if (spanText.length() > 0) {
            int nLen = content.length();
            if (start < nLen) {
                spanText.append(content, start, nLen);
            }
            content = spanText.toString();
        }
        return content;
    }

    /**
     * Same expansion as restoreMomentContent, but on a CharSequence, with each "#text#" covered by
     * a ClickableMemberSpan holding the tag id, the tag text list and the moment id. moment must
     * not be null, since it is read before the try block; any later exception returns content
     * unchanged.
     */
    public static CharSequence applyMomentTopicSpans(Context context, int dmid, Moment moment, CharSequence content, String from) {
        if (moment.getITagCount() <= 0 || TextUtils.isEmpty(content)) {
            return content;
        }
        try {
            SpannableStringBuilder sb = new SpannableStringBuilder();

            Pattern pattern = Pattern.compile("\u2465");
            String[] pTags = pattern.split(moment.getPllTagId());
            String[] pTexts = pattern.split(moment.getPcTagJson());

            int start = 0;
            int type = moment.getStatus();
            for (int i = 0; i < pTags.length; i++) {
                int sStart = TextUtils.indexOf(content, "\u2465", start);
                if (sStart >= 0) {
                    CharSequence sequence = content.subSequence(start, sStart);
                    sb.append(sequence);
                    String tagText = "#" + buildTagText(i, pTags, pTexts, type, from) + "#";
                    // start is reused: here it marks where the tag begins in sb, and below it
                    // moves to just past the placeholder in content for the next search.
                    start = sb.length();
                    sb.append(tagText);
                    sb.setSpan(new ClickableMemberSpan(context,
                                    5,
                                    pTags[i],
                                    tagText,
                                    moment.getPcTagJson(),
                                    moment.getMomentId()
                            ),
                            start, sb.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start = sStart + 1;
                }
            }
            // An empty builder means no placeholder was found, so content is returned as given.
            if (sb.length() > 0) {
                int nGroupLen = content.length();
                if (start < nGroupLen) {
                    sb.append(content, start, nGroupLen);

                }
                content = sb;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Same as applyMomentTopicSpans with dmid 5.
     */
    public static CharSequence applyMomentTags(Context context, Moment moment, CharSequence content, String from) {
        return applyMomentTopicSpans(context, 5, moment, content, from);
    }

    /**
     * For moment status 11, 13 or 15, a tag id of "0" shows its text as stored; every other tag
     * text goes through SnsModule.getLocalizedContent with from.
     */
    private static String buildTagText(int index, String[] pTags, String[] pTexts, int type, String from) {
        if (type == 13 || type == 15 || type == 11) {
            return "0".equals(pTags[index]) ? pTexts[index] : SnsModule.getLocalizedContent(pTexts[index], from);
        }
        return SnsModule.getLocalizedContent(pTexts[index], from);
    }

    public static CharSequence applyMomentActivitySpan(Context context, Moment moment, CharSequence content) {
        // Covers the activity title, written as "#title#" in the moment's content, with a
        // ClickableMemberSpan whose action opens ActivitiesPageActivity. Positions found in
        // moment.getContent() are applied to content, so both must share the same characters up to
        // the tag's end. Content comes back unchanged when the moment is not a normal activity,
        // the title is absent or at index 0, no '#' precedes it, or anything throws.
        String momentContent = moment.getContent();
        if (!moment.isNormalActivities() || TextUtils.isEmpty(momentContent)) {
            return content;
        }
        try {
            MomentActivities momentActivities = moment.momentActivities;
            final String tag = momentActivities.getTitle() + "#";
            int sStart = momentContent.indexOf(tag);
            if (sStart <= 0) {
                return content;
            }
            SpannableStringBuilder sb = new SpannableStringBuilder();

            // Example: content "Join #Run#today" with title "Run": sStart is 6 and the last '#'
            // before it is at 5. tagText is "#Run#" from 5 to 10, with "Join " copied before it
            // and "today" after.
            int titleStart = momentContent.substring(0, sStart).lastIndexOf("#");
            String tagText = momentContent.substring(titleStart, sStart + tag.length());
            if (titleStart > 0) {
                CharSequence sequence = content.subSequence(0, titleStart);
                sb.append(sequence);
            }
            int start = sb.length();
            sb.append(tagText);

            ClickableMemberSpan span = new ClickableMemberSpan(context,
                    4,
                    moment.getUnionIdByLong(),
                    moment.getActivityId(),
                    momentActivities.getTitle(),
                    momentActivities.getBeginTime());

            final Context finalContext = context;
            // The listener passes 55 and the span's values to
            // ActivitiesPageActivity.startForResult, using the captured context.
            span.listener = new ClickableMemberSpan.OnMemberActionListener() {

                @Override
                public void onMemberAction(String userName, String remark, String nick_name, long timeStamp) {
                    ActivitiesPageActivity.startForResult(finalContext, 55, String.valueOf(userName), remark, nick_name, timeStamp);
                }
            };

            sb.setSpan(span, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int infoLen = content.length();
            // When content ends before the tag's end, nothing is appended after the tag.
            if (infoLen >= sStart + tag.length()) {
                sb.append(content.subSequence(sStart + tag.length(), infoLen));
            }
            content = sb;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    public static void showGroupError(Activity context, boolean isDissolved) {
        showGroupErrorDialog(context, isDissolved, false);
    }

    /**
     * Chooses the dissolved-group or not-a-member message. Without showMessage it shows a toast
     * and finishes at once; with it, the activity finishes only after the dialog's button is
     * pressed.
     */
    public static void showGroupErrorDialog(final Activity context, boolean isDissolved, boolean showMessage) {
        int msg = isDissolved ? R.string.moments_dissolutiongroup_txt_msg : R.string.moments_notgroupmember_txt_msg;
        if (!showMessage) {
            ToastUtil.show(msg);
            quitGroupResult(context);
        } else {
            DialogUtils.createResMessageDialog(context, msg, R.string.login_txt_account_locked_i_know, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dlg, int which) {
                    dlg.dismiss();
                    quitGroupResult(context);
                }
            }).show();
        }
    }

    /**
     * Finishes the activity with RESULT_OK and the boolean extra result_quit_union set to true,
     * for the activity that started it to read from the result.
     */
    public static void quitGroupResult(Activity context) {
        Intent data = new Intent();
        data.putExtra("result_quit_union", true);
        context.setResult(Activity.RESULT_OK, data);
        context.finish();
    }

    /**
     * Appends a space, then url under a ClickableMemberSpan for the user, then three trailing
     * spaces outside the span. When content is empty the span starts at 0 and so covers the
     * leading space too. Returns content unchanged only when both content and userName are empty,
     * or when an exception occurs.
     */
    public static CharSequence appendLinkSpan(Context context, String userName, String nickName, CharSequence content, String url) {
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(userName)) {
            return content;
        }
        try {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(content).append(" ");
            ClickableMemberSpan span = new ClickableMemberSpan(context,
                    7,
                    userName,
                    nickName);
            int start = TextUtils.isEmpty(content) ? 0 : sb.length();
            sb.append(url);
            sb.setSpan(span, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            sb.append("   ");
            content = sb;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Colours the first keyword (the "#title#" of a moment activity) in content as a clickable
     * activity tag looks, without a click action; content is changed in place.
     */
    public static void updateMomentActivitySpanNoClick(Context context, Spannable content, String keyword) {
        // Only the first occurrence is coloured; a missing keyword leaves content untouched.
        int start = TextUtils.indexOf(content, keyword);
        if (start < 0) {
            return;
        }
        content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.skin_color_t18)),
                start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
