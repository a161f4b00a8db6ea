/*
 * Presenter for searching news and moments. SearchInfoResultBuilder turns each search reply into
 * results off the UI thread, and SearchInfoResultHandler applies them on the UI thread. Each new
 * reply cancels the previous build through searchTask, and onDestroy cancels the last one. The
 * keyword, keywordSet, type, results and searchPending fields are shared with those classes: type
 * picks the category that hasMoreResults checks, and selectType switches it and redisplays the
 * stored results. getDisplayText and getMomentTitle shape each moment's snippet and link text,
 * measuring with a 16 dp Paint against the screen width minus 70 dp.
 */
package com.syvitia.android.fenbevo.ui.add.search;

import android.graphics.Paint;
import android.text.TextUtils;

import bolts.CancellationTokenSource;
import bolts.Task;

import com.google.gson.Gson;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.model.SearchInfoResult;
import com.syvitia.android.im.core.model.SnsObject;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.event.ClientErrorReport;
import com.syvitia.im.core.module.contact.model.ContactSearchWrapper;
import com.syvitia.im.core.module.sns.model.LiveHistoryShareBean;
import com.syvitia.im.core.module.sns.model.LiveShareBean;
import com.syvitia.im.core.module.sns.model.NewsShareBean;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class SearchInfoPresenter extends PresenterDelegate {
    SearchInfoView view;
    private ResultCallback<ContactSearchWrapper> searchCallback;

    public String keyword;
    public boolean keywordSet;
    public ArrayList<SearchInfoResult> results = new ArrayList<>();
    public int type;

    /**
     * While true, hasMoreResults returns false; it is cleared by an error reply in the search
     * callback and when SearchInfoResultHandler accepts a reply for the current keyword.
     */
    public boolean searchPending;

    /**
     * Given a 16 dp text size in the constructor; in this class it is used only to measure widths
     * in getDisplayText.
     */
    Paint paint;
    /**
     * Pixel width of one line. getDisplayText compares half a measured width against it, so text
     * fits when it spans under two lines; for example, at density 3 on a 1080 px screen this is
     * 1080 − 210 = 870, and text up to about 1740 px stays whole.
     */
    int maxTextWidth = ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(70.0F);
    /**
     * Compiled into punctuationPattern once, in the constructor.
     */
    String punctuationRegex = "[-,.?:;'\"!` ]|(-{2})|(\\.{3})|(\\(\\))|(\\[\\])|(\\{\\})|[\\u3002|\\uff1f|\\uff01|\\uff0c|\\u3001|\\uff1b|\\uff1a|\\u201c|\\u201d|\\u2018|\\u2019|\\uff08|\\uff09|\\u300a|\\u300b|\\u3008|\\u3009|\\u3010|\\u3011|\\u300e|\\u300f|\\u300c|\\u300d|\\ufe43|\\ufe44|\\u3014|\\u3015|\\u2026|\\u2014|\\uff5e|\\ufe4f|\\uffe5]";
    private Pattern punctuationPattern;
    /**
     * Cancellation source for the latest background build; it is replaced on each successful reply
     * and cancelled and nulled in onDestroy.
     */
    CancellationTokenSource searchTask;

    public interface SearchInfoView {
        void onSearchError(int error);

        void onSearchResults(String keyword, List<SearchInfoResult> results, boolean newSearch);

        void onMomentSaved(int error, Moment moment);
    }

    public SearchInfoPresenter(SearchInfoView view) {
        this.view = view;
        paint = new Paint();
        paint.setTextSize(ScreenUtil.dpToPx(16.0F));
        punctuationPattern = Pattern.compile(punctuationRegex);
    }

    /**
     * Another page exists only when no request is pending, type indexes a loaded category and that
     * category's skipCount is below its hitCount. For example, skipCount 20 with hitCount 35 gives
     * true, and 35 with 35 gives false; a negative type or one past the end of results gives
     * false.
     */
    public final boolean hasMoreResults() {
        return searchPending ? false :
                type >= 0 ? results.size() > type ? results.get(type).skipCount < results.get(type).hitCount : false : false;
    }

    public final ResultCallback<ContactSearchWrapper> getSearchCallback() {
        if (searchCallback == null) {
            searchCallback = new ResultCallback<ContactSearchWrapper>(getApiRecycler()) {

                @Override
                public void onResult(int error, ContactSearchWrapper wrapper) {
                    if (error == 0) {
                        // A newer successful reply cancels the older build, so an older reply that
                        // has not yet reached its UI step cannot overwrite results after the newer
                        // one.
                        if (searchTask != null) {
                            searchTask.cancel();
                        }
                        searchTask = new CancellationTokenSource();
                        // The background build and the UI-thread handler share one token, so
                        // cancelling skips whichever of the two has not started; a build already
                        // running is not interrupted.
                        Task.callInBackground(new SearchInfoResultBuilder(SearchInfoPresenter.this, wrapper), searchTask.getToken()).continueWith(new SearchInfoResultHandler(SearchInfoPresenter.this, wrapper),
                                Task.UI_THREAD_EXECUTOR, searchTask.getToken());
                    } else {
                        // On failure the pending flag is cleared so hasMoreResults can turn true
                        // again, the view is told only when a keyword has been set, and a
                        // ClientErrorReport carrying the error code goes to IggAgent.
                        searchPending = false;
                        if (keyword != null) {
                            if (view != null) {
                                view.onSearchError(error);
                            }
                        }
                        ClientErrorReport errorReport = new ClientErrorReport();
                        errorReport.location = "search";
                        errorReport.errorType = "common";
                        errorReport.code = error;
                        errorReport.info = "text";
                        errorReport.stack = "";
                        IggAgent.getInstance().onEvent(errorReport);
                    }
                }
            };
        }
        return searchCallback;
    }

    public final void selectType(int type) {
        // A type with no loaded category is ignored, for example type 1 when results holds one
        // item. A negative type passes this check and is stored, after which hasMoreResults
        // returns false; otherwise all stored results are redisplayed with newSearch true.
        if (results != null && results.size() > type) {
            this.type = type;
            if (view != null) {
                view.onSearchResults(keyword, results, true);
            }
        }
    }

    // Cuts the content around the keyword so that it fits into about two lines.
    String getDisplayText(Moment moment) {
        String text;
        // With can-view flag 1, the text is not cropped around the keyword: the ⑥ separators and
        // newlines are stripped, and the text is cut to its first 100 characters.
        if (moment.getICanViewFlag() == 1) {
            text = moment.getContent().replaceAll("⑥", "").replaceAll("\n", " ");
            if (text.length() > 100) {
                text = text.substring(0, 100);
            }
        } else {
            String itemText = moment.getContent().replaceAll("⑥", "").replaceAll("\n", " ");
            // keyword must be non-null here because indexOf(null) throws; if the keyword is
            // absent, the cleaned text is returned whole.
            int ind = itemText.indexOf(keyword);
            if (ind != -1) {
                // Text narrower than two lines is returned uncut before any cropping.
                float width = paint.measureText(itemText) / 2;
                int temp = 0;
                if (width < (float) maxTextWidth) {
                    return itemText;
                }

                // beforeLen becomes the larger of the character counts before and after the
                // keyword, and afterLen the smaller; for example, a keyword at index 10 with 60
                // characters after it gives beforeLen 60 and afterLen 10.
                int beforeLen = ind;
                int afterLen = itemText.length() - ind - keyword.length();
                if (afterLen > beforeLen) {
                    temp = beforeLen;
                    beforeLen = afterLen;
                    afterLen = temp;
                }
                // Halves the shorter count until a window with that many characters on both sides
                // of the keyword fits in two lines; it can reach 0, leaving only the keyword.
                for (; afterLen > 0; afterLen /= 2) {
                    float lenAfterSub = paint.measureText(itemText.substring(ind - afterLen, ind + keyword.length() + afterLen)) / 2;
                    if (lenAfterSub < (float) maxTextWidth) {
                        break;
                    }
                }

                // When the longer side follows the keyword, the shorter count is taken before it
                // and the tail is halved until the window fits; otherwise the roles swap. In the
                // 10/60 example the window starts at index 0, so no "..." is prefixed.
                if (itemText.length() - ind - keyword.length() > ind) {
                    for (; beforeLen > 0 && paint.measureText(itemText.substring(ind - afterLen, ind + keyword.length() + beforeLen)) / 2 >= (float) maxTextWidth; beforeLen /= 2) {
                    }
                    if (ind - afterLen > 0) {
                        itemText = "..." + itemText.substring(ind - afterLen, ind + keyword.length() + beforeLen);
                    } else {
                        itemText = itemText.substring(ind - afterLen, ind + keyword.length() + beforeLen);
                    }
                } else {
                    for (; beforeLen > 0 && paint.measureText(itemText.substring(ind - beforeLen, ind + keyword.length() + afterLen)) / 2 >= (float) maxTextWidth; beforeLen /= 2) {
                    }
                    if (ind - beforeLen > 0) {
                        itemText = "..." + itemText.substring(ind - beforeLen, ind + keyword.length() + afterLen);
                    } else {
                        itemText = itemText.substring(ind - beforeLen, ind + keyword.length() + afterLen);
                    }
                }
            }
            text = itemText;
        }
        return text;
    }

    /**
     * Builds the link text: the HTML title when a URL is set, replaced by a localized live-share
     * string for types 9 and 10 and by the news title for type 12. A non-null title gets a
     * trailing space character; the result is null when nothing applies.
     */
    final String getMomentTitle(Moment moment) {
        String t = null;
        if (!TextUtils.isEmpty(moment.getHtmlUrl())) {
            t = moment.getHtmlTitle();
        }
        int type = moment.getType();
        if (type == 9) {
            LiveShareBean liveMsg = new Gson().fromJson(moment.getLiveObj(), LiveShareBean.class);
            // Share mode 1 formats the room name and id; any other mode formats only the admin's
            // nickname.
            if (liveMsg.sharemode == 1) {
                t = getAppContext().getString(R.string.gamelive_app_txt_sharewg, liveMsg.roomname, String.valueOf(liveMsg.roomid));
            } else {
                t = getAppContext().getString(R.string.live_share_txt_gamecircle, liveMsg.adminnickname);
            }
        } else if (type == 10) {
            LiveHistoryShareBean liveMsg = new Gson().fromJson(moment.getLiveObj(), LiveHistoryShareBean.class);
            t = getAppContext().getString(R.string.live_share_txt_gamecircle, liveMsg.adminnickname);
        } else if (type == 12) {
            // Only the news branch catches parse errors; a failure leaves t as it was, either the
            // HTML title or null.
            try {
                NewsShareBean newsBean = new Gson().fromJson(moment.getNewsObj(), NewsShareBean.class);
                t = newsBean.title;
            } catch (Exception e) {
            }
        }
        if (t != null) {
            t += "　";
        }
        return t;
    }

    /**
     * Copies the author, view flag and price from the SnsObject, then joins the tag ids and tag
     * JSON with the ⑥ separator, so ids 5 and 8 become "5⑥8". An exception while copying tags is
     * logged and leaves both tag strings unset, though the tag count is already stored by then.
     */
    static void fillMomentFromSns(SnsObject snsObject, Moment moment) {
        moment.setHeadImgUrl(snsObject.pcHeadImgUrl);
        moment.setNickName(snsObject.pcNickname);
        moment.setICanViewFlag(ValueUtils.parseInt(snsObject.iCanViewFlag));
        moment.setIViewPrice(ValueUtils.parseInt(snsObject.iViewPrice));
        long tagCount = snsObject.iTagCount;
        if (tagCount > 0) {
            try {
                moment.setITagCount(ValueUtils.parseInt(tagCount));
                StringBuilder strBuf = new StringBuilder();
                StringBuilder jsonBuf = new StringBuilder();
                for (int i = 0; i < tagCount; i++) {
                    // The last tag is appended without a trailing separator.
                    if (i == tagCount - 1) {
                        strBuf.append(snsObject.pllTagId[i]);
                        jsonBuf.append(snsObject.ptTagJson[i].pcBuff);
                    } else {
                        strBuf.append(snsObject.pllTagId[i]);
                        strBuf.append("⑥");
                        jsonBuf.append(snsObject.ptTagJson[i].pcBuff);
                        jsonBuf.append("⑥");
                    }
                }
                moment.setPllTagId(strBuf.toString());
                moment.setPcTagJson(jsonBuf.toString());
            } catch (Exception e) {
                LogUtils.error("SearchInfoPresenter", "snsPost moment gametag err:" + e);
            }
        }

        // Mentioned users are copied into parallel username and nickname arrays, kept on the
        // moment and joined into its at-user string.
        if (snsObject.ptWithUserList != null && snsObject.ptWithUserList.length > 0) {
            String[] atUserArr = new String[snsObject.ptWithUserList.length];
            String[] atNickNameArr = new String[snsObject.ptWithUserList.length];
            for (int i = 0; i < snsObject.ptWithUserList.length; i++) {
                atUserArr[i] = snsObject.ptWithUserList[i].pcUsername;
                atNickNameArr[i] = snsObject.ptWithUserList[i].pcNickname;
            }

            moment.atUserArr = atUserArr;
            moment.atNickNameArr = atNickNameArr;
            moment.setAtUser(MomentUtils.joinAtUserPairs(atUserArr, atNickNameArr));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (searchTask != null) {
            searchTask.cancel();
            searchTask = null;
        }
    }
}
