/*
 * Opens the post-editing screen, SNSAddActivity, for many kinds of new posts. Each open or share
 * method fills a fresh SNSAddParams with the fields for its case and leaves the rest at their
 * defaults. It then passes the params to one of the two startSnsAdd overloads. Those put the
 * params into the intent under EXTRA_SNS_ADD_PARAMS and start the screen for a result, unless the
 * caller is null or LoginTipsManager handles a login first.
 */
package app.sns.add.listener;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.sns.add.SNSAddActivity;
import com.syvitia.android.gametalk.ui.sns.add.model.SNSAddParams;
import com.syvitia.android.gametalk.ui.sns.add.model.SnsAddAffiliationType;
import com.syvitia.app.common.model.HtmlBean;

import app.login.tips.LoginTipsManager;

public class SnsAddNavigator {

    /**
     * The intent key for the params. It is not final, so assigning it changes the key used by
     * every later start.
     */
    public static String EXTRA_SNS_ADD_PARAMS = "extrs_sns_add_params";
    
    /**
     * Uses request code -1, which on Android means no result comes back to the calling activity.
     */
    public static void openGamePost(Activity activity) {
        SNSAddParams p = new SNSAddParams();
        p.mAffiliationType = SnsAddAffiliationType.GAME;
        p.mIsInsidePost = true;
        startSnsAdd(activity, p, -1);
    }

    /**
     * 新闻资讯栏目下的编辑 页面
     */
    public static void openNewsPost(Activity activity, int requestCode, String mNewsJson, long mGameBelongId) {
        // Sets moment type 12 with the news JSON, the game belong id and an empty union id. It
        // differs from openUnionNewsPost only in using GAME instead of UNION.
        SNSAddParams p = new SNSAddParams();
        p.mUnionId = "";
        p.mIsFromMain = false;
        p.mIsInsidePost = true;
        p.mAffiliationType = SnsAddAffiliationType.GAME;
        p.mNewsJson = mNewsJson;
        p.mMomentType = 12;
        p.mGameBelongId = mGameBelongId;
        startSnsAdd(activity, p, requestCode);
    }
    
    /**
     * Always UNION-affiliated, carrying the activity id, title and begin time. The caller decides
     * the mIsInsidePost flag.
     */
    public static void openActivityPost(Activity activity, int requestCode, String mUnionId, String id, String title, long beginTime, boolean mIsInsidePost) {
        SNSAddParams p = new SNSAddParams();
        p.mUnionId = mUnionId;
        p.mActivitiesId = id;
        p.mActivitiesTitle = title;
        p.mActivitiesBeginTime = beginTime;
        p.mIsInsidePost = mIsInsidePost;
        p.mAffiliationType = SnsAddAffiliationType.UNION;
        startSnsAdd(activity, p, requestCode);
    }
    
    /**
     * The only entry point that starts from a fragment, so the result goes to that fragment's
     * onActivityResult.
     */
    public static void openGamePostFromFragment(Fragment fragment, int requestCode, int openType){
        SNSAddParams p = new SNSAddParams();
        p.mAffiliationType = SnsAddAffiliationType.GAME;
        p.mOpenType = openType;
        startSnsAdd(fragment, p, requestCode);
    }

    /**
     * Presets the game and leaves mIsInsidePost at its default. openGamePostById instead sets that
     * flag and uses request code -1.
     */
    public static void openGamePostWithId(Activity activity, int requestCode, long gameId) {
        SNSAddParams p = new SNSAddParams();
        p.mAffiliationType = SnsAddAffiliationType.GAME;
        p.mDefGameId = gameId;
        startSnsAdd(activity, p, requestCode);
    }

    /**
     * Same as openGamePostWithId, plus the given open type.
     */
    public static void openGamePostWithOpenType(Activity activity, int requestCode, long gameId, int openType) {
        SNSAddParams p = new SNSAddParams();
        p.mAffiliationType = SnsAddAffiliationType.GAME;
        p.mDefGameId = gameId;
        p.mOpenType = openType;
        startSnsAdd(activity, p, requestCode);
    }

    /**
     * Request code -1 here, so no result returns to the activity.
     */
    public static void openGamePostById(Activity activity, long gameId) {
        SNSAddParams p = new SNSAddParams();
        p.mAffiliationType = SnsAddAffiliationType.GAME;
        p.mDefGameId = gameId;
        p.mIsInsidePost = true;
        startSnsAdd(activity, p, -1);
    }

    /**
     * A UNION post for the given union id, with every other field at its default.
     */
    public static void openUnionPost(Activity activity, int requestCode, String unionId) {
        SNSAddParams p = new SNSAddParams();
        p.mUnionId = unionId;
        p.mAffiliationType = SnsAddAffiliationType.UNION;
        startSnsAdd(activity, p, requestCode);
    }

    public static void openUnionNewsPost(Activity activity, int requestCode, String mNewsJson, long mGameBelongId) {
        SNSAddParams p = new SNSAddParams();
        p.mUnionId = "";
        p.mIsFromMain = false;
        p.mIsInsidePost = true;
        p.mAffiliationType = SnsAddAffiliationType.UNION;
        p.mNewsJson = mNewsJson;
        p.mMomentType = 12;
        p.mGameBelongId = mGameBelongId;
        startSnsAdd(activity, p, requestCode);
    }

    /**
     * Forwards an existing moment, given by its id, as a GAME inside post.
     */
    public static void openForwardPost(Activity activity, int requestCode, String momentId) {
        SNSAddParams p = new SNSAddParams();
        p.mIsInsidePost = true;
        p.mAffiliationType = SnsAddAffiliationType.GAME;
        p.mForwardMomentId = momentId;
        startSnsAdd(activity, p, requestCode);
    }

    /**
     * Presets a tag by id and JSON as an inside post. openTagPostWithIcon adds an icon and game
     * but does not set mIsInsidePost.
     */
    public static void openTagPost(Activity activity, int requestCode, String id, String tag) {
        SNSAddParams p = new SNSAddParams();
        p.mAffiliationType = SnsAddAffiliationType.GAME;
        p.mIsInsidePost = true;
        p.mTagId = id;
        p.mTagJson = tag;
        startSnsAdd(activity, p, requestCode);
    }

    /**
     * A post from a game tag's page: the tag is preset (gameTagId is that page's tag id, used when
     * no tag id is given) and the tag's game chosen.
     */
    public static void openGamePost(Activity activity, int requestCode, String tagId, String tagJson, String gameTagId, long gameId) {
        SNSAddParams p = new SNSAddParams();
        p.mAffiliationType = SnsAddAffiliationType.GAME;
        p.mIsInsidePost = true;
        p.mTagId = TextUtils.isEmpty(tagId) ? gameTagId : tagId;
        p.mTagJson = tagJson;
        p.mDefGameId = gameId;
        startSnsAdd(activity, p, requestCode);
    }

    public static void openTagPostWithIcon(Activity activity, int requestCode, String id, String tag, String icon, long gameId) {
        SNSAddParams p = new SNSAddParams();
        p.mAffiliationType = SnsAddAffiliationType.GAME;
        p.mTagId = id;
        p.mTagJson = tag;
        p.mTagIcon = icon;
        p.mDefGameId = gameId;
        startSnsAdd(activity, p, requestCode);
    }

    /**
     * Shares a chat room given as JSON, with moment type 16 and request code -1, so no result
     * returns.
     */
    public static void openChatRoomPost(Activity activity, String mChatRoomJson) {
        SNSAddParams p = new SNSAddParams();
        p.mAffiliationType = SnsAddAffiliationType.GAME;
        p.mIsInsidePost = true;
        p.mChatRoomJson = mChatRoomJson;
        p.mMomentType = 16;
        startSnsAdd(activity, p, -1);
    }

    public static void shareHtml(
            Activity activity,
            int requestCode,
            String unionId,
            String htmlUrl,
            HtmlBean htmlBean,
            String[] extImgArray,
            String vidPath,
            boolean isMain,
            boolean isFromMoment,
            SnsAddAffiliationType type) {
        SNSAddParams params = new SNSAddParams();
        params.mUnionId = unionId;
        params.mIsFromMain = isMain;
        params.mExtImgArray = extImgArray;
        params.mIsInsidePost = isFromMoment;
        params.mVideoPath = vidPath;
        params.mAffiliationType = type;
        // The HTML fields are set only when a URL or a bean is given. For example, an empty URL
        // with a null bean leaves both fields and mIsExtUrl untouched.
        if ((!TextUtils.isEmpty(htmlUrl)) || (htmlBean != null)) {
            params.mHtmlUrl = htmlUrl;
            params.mHtmlBean = htmlBean;
            // A share that is not from the main screen also marks the link as external. With
            // isMain true, mIsExtUrl is left as it is.
            if(!isMain){
                params.mIsExtUrl = true;
            }
        }
        startSnsAdd(activity, params, requestCode);
    }

    public static void shareExtContent(
            Activity activity,
            int requestCode,
            String mUnionId,
            String mHtmlUrl,
            String mHtmlTitle,
            String extContent,
            String[] extImgArray,
            boolean isFromMoment,
            SnsAddAffiliationType type) {
        SNSAddParams p = new SNSAddParams();
        p.mUnionId = mUnionId;
        // Always marked as an external share. The title, content and images are set whether or not
        // a URL is given.
        p.mIsExtShare = true;
        p.mHtmlTitle = mHtmlTitle;
        p.mExtContent = extContent;
        p.mExtImgArray = extImgArray;
        p.mIsInsidePost = isFromMoment;
        p.mAffiliationType = type;
        // A non-empty URL is stored and marked external, and an empty one leaves mHtmlUrl unset.
        if ((!TextUtils.isEmpty(mHtmlUrl))) {
            p.mHtmlUrl = mHtmlUrl;
            p.mIsExtUrl = true;
        }
        startSnsAdd(activity, p, requestCode);
    }
    
    public static void shareExtWithType(
            Activity activity,
            int requestCode,
            String mUnionId,
            String mHtmlUrl,
            String mHtmlTitle,
            String extContent,
            String[] extImgArray,
            SnsAddAffiliationType type) {
        // Same as shareExtContent with isFromMoment fixed to false.
        shareExtContent(activity, requestCode, mUnionId, mHtmlUrl, mHtmlTitle, extContent, extImgArray, false, type);
    }

    public static void startSnsAdd(Fragment fragment, SNSAddParams params, int requestCode) {
        // A null fragment makes the call do nothing.
        if (fragment == null) {
            return;
        }

        // When loginIfEnabled returns true, the post screen is not opened and the call simply
        // ends.
        if (LoginTipsManager.getInstance().loginIfEnabled(fragment.getContext())) {
            return;
        }

        Intent intent = new Intent(fragment.getActivity(), SNSAddActivity.class);
        intent.putExtra(EXTRA_SNS_ADD_PARAMS, params);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startSnsAdd(Activity activity, SNSAddParams params, int requestCode) {
        if (activity == null) {
            return;
        }
        
        // The same login gate as the fragment overload, with the activity as the context.
        if(LoginTipsManager.getInstance().loginIfEnabled(activity)){
            return;
        }
        
        Intent intent = new Intent(activity, SNSAddActivity.class);
        intent.putExtra(EXTRA_SNS_ADD_PARAMS, params);
        activity.startActivityForResult(intent, requestCode);
    }
}
