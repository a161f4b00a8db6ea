/*
 * Builds the share data for a Moment and hands it to a callback. build first reads the current
 * account name and reports null when it is empty. Otherwise it copies author, content, tag and
 * collect fields, then picks a shareType and preview image from the first matching branch and
 * finally fills the title. For type 13 the callback fires only from the long-text parse callback,
 * with content and image taken from the parsed bean; every other path calls back before build
 * returns.
 */
package app.moment.share;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.model.ChatRoomShareBean;
import com.syvitia.im.core.module.sns.model.LongtextSimpleBean;

import app.resources.strings.CoreProvider;
import app.moment.xml.LongtextXmlUtil;
import app.translate.CachedTranslator;

/**
 * Moment share data holder.
 */
public class MomentShareInfo {

    /**
     * Defaults to 2 and keeps it unless a branch in build overrides it; a type-12 news moment with
     * no html, media, photos or video still shares as 2.
     */
    public int shareType = 2;
    public String momentId;
    public String title;
    public String content;
    public String imageUrl;
    /**
     * build always overwrites this with -1, 0 or 1, so the initializer only holds for instances
     * that never pass through build.
     */
    public int collectState = -1;
    public int position;
    public int gameId;
    public int tagCount;
    public String pllTagId;
    public String pcTagJson;
    public String tagActivityIds;

    public String userName;
    public String showNickName;
    public boolean isSelf;

    public String mRoomId;
    public ChatRoomShareBean chatRoomShare;
    public MomentShareInfo parentInfo;
    public boolean isTranslationShow;
    public boolean isHtmlShare;

    public int sourceFlag = 0;

    //动态分享时显示作者头像
    public String headImg;

    public long iAuthorFollowed;

    public boolean isLoaded = false;

    /**
     * The argument is null when no account name is set; for type 13 the call comes from the
     * long-text parse callback, not from build itself.
     */
    public interface ShareCallback {
        void onShareInfoReady(MomentShareInfo sharedMoment);
    }

    /**
     * A null callback makes this a no-op. moment must be non-null because its fields are read
     * right after the login check.
     */
    public static void build(final Moment moment, final int sourceFlag, int position, final ShareCallback callback){
        if(callback == null){
            return;
        }

        final MomentShareInfo sharedMoment = new MomentShareInfo();
        // The account name is both the login check and the value compared with the moment's author
        // to set isSelf.
        String momentUnionId = CoreProvider.getInstance().getCurrentAccount().getUserName();
        if(TextUtils.isEmpty(momentUnionId)){
            //未登录不分享
            callback.onShareInfoReady(null);
            return;
        }
        sharedMoment.isSelf = momentUnionId.equals(moment.getUserName());
        sharedMoment.content = moment.getContent();
        sharedMoment.iAuthorFollowed = moment.getIAuthorFollowed();

        // Branches are tried in order and only the first match runs. An html URL outranks medias,
        // which outrank photo items, then video, then the type checks; e.g. a type-9 moment that
        // also has medias gets shareType 1 and the first media's image.
        if(!TextUtils.isEmpty(moment.getHtmlUrl())){
            sharedMoment.shareType = 15;
            sharedMoment.imageUrl = moment.getHtmlImage() ;
            sharedMoment.isHtmlShare = true;
        }else if (moment.medias != null && moment.medias.size() > 0) {
            sharedMoment.shareType = 1;
            sharedMoment.imageUrl = moment.medias.get(0).imgShowUrl;
        } else if (moment.mPhotoItems != null && moment.mPhotoItems.size() > 0) {
            sharedMoment.shareType = 1;
            sharedMoment.imageUrl = moment.mPhotoItems.get(0).getUrl();
        } else if (moment.isExistVideo()) {
            sharedMoment.shareType = 5;
            sharedMoment.imageUrl = moment.momentVideo.imgShowUrl;
        } else if(moment.getType() == 12){//新闻分享
            if (moment.newsShareBean != null) {
                sharedMoment.imageUrl = moment.newsShareBean.thumb;
            }
        } else if(moment.getType() == 10) {
            sharedMoment.shareType = 5;
                if (moment.liveHistoryShareBean != null) {
                sharedMoment.imageUrl = moment.liveHistoryShareBean.videocover;
            }
        } else if(moment.getType() == 9) {
            sharedMoment.shareType = 5;
            if (moment.mLiveShareBean != null) {
                sharedMoment.imageUrl = moment.mLiveShareBean.roomcover;
            }
        } else if (moment.getType() == 10) {
            sharedMoment.shareType = 5;
            if (moment.liveHistoryShareBean != null) {
                sharedMoment.imageUrl = moment.liveHistoryShareBean.videocover;
            }
        } else if (moment.getType() == 9) {
            sharedMoment.shareType = 5;
            if (moment.mLiveShareBean != null) {
                sharedMoment.imageUrl = moment.mLiveShareBean.roomcover;
            }
        } else if(moment.getType() == 16){
            sharedMoment.shareType = 16;
            // The room JSON is parsed once and cached on the moment, so later shares reuse the
            // bean; Gson throws on malformed JSON.
            if(moment.mChatRoomShareBean == null && !TextUtils.isEmpty(moment.getRoomObj())){
                Gson gson = new Gson();
                moment.mChatRoomShareBean = gson.fromJson(moment.getRoomObj(), ChatRoomShareBean.class);
            }
            sharedMoment.chatRoomShare = moment.mChatRoomShareBean;

        }

        // Types 102 and 103 get -1 whatever the collect flags say. Any other type gets 1 when
        // mIsCollectMoment is set or mCollectTag is non-empty, else 0.
        if(moment.getType() == 103 || moment.getType() == 102){
            sharedMoment.collectState = -1;
        } else {
            if (moment.mIsCollectMoment || !TextUtils.isEmpty(moment.mCollectTag)) {
                // 已经收藏
                sharedMoment.collectState = 1;
            } else {
                sharedMoment.collectState = 0;
            }
        }

        sharedMoment.position = position;

        sharedMoment.momentId = moment.getMomentId();
        sharedMoment.gameId = moment.getIGameId();
        sharedMoment.mRoomId = moment.getUnionId();
        sharedMoment.userName = moment.getUserName();
        sharedMoment.showNickName = moment.showNickName;
        sharedMoment.tagCount = moment.getITagCount();
        sharedMoment.pcTagJson = moment.getPcTagJson();
        sharedMoment.pllTagId = moment.getPllTagId();
        sharedMoment.tagActivityIds = moment.getTagActivitIds();

        sharedMoment.isTranslationShow = moment.isTranslationShow();

        sharedMoment.sourceFlag = sourceFlag;

        sharedMoment.headImg = moment.showHeadImgUrl;

        // This runs after the branches above, so type 13 always ends with shareType 13 whatever
        // they chose. Its translation flag comes from the translation cache instead of the moment.
        if(moment.getType() == 13) {
            sharedMoment.shareType = 13;
            sharedMoment.title = moment.getPcTitle();
            sharedMoment.isTranslationShow = CachedTranslator.getCachedText(moment.getMomentId()) != null;
            // Content is cleared so that only the parsed long text fills it. The XML body is
            // parsed when present, with plain content as the fallback.
            sharedMoment.content = null;
            // 解析长文的内容
            LongtextXmlUtil.parseBeanAsync(TextUtils.isEmpty(moment.getXmlContent()) ? moment.getContent() : moment.getXmlContent(), new LongtextXmlUtil.LongtextCallback() {
                @Override
                public void onResult(LongtextSimpleBean longText) {
                    // Replaces any image chosen above with the long text's first image.
                    sharedMoment.imageUrl = longText.getFirstImg();
                    sharedMoment.content = longText.getContent();
                    callback.onShareInfoReady(sharedMoment);
                }
            });
        } else {
            sharedMoment.title = getMomentTitle(moment);
            callback.onShareInfoReady(sharedMoment);
        }
    }

    /**
     * 获取动态显示的title（比如长文标题，新闻标题等）
     */
    public static String getMomentTitle(Moment moment) {
        // A null moment yields an empty string. Otherwise the PC title is used, replaced by the
        // news bean's title for type 12 when the bean exists, or by the html title for type 15
        // when it is non-empty.
        if(moment == null) {
            return "";
        }
        String title = moment.getPcTitle();
        if(moment.getType() == 12) {
            if(moment.newsShareBean != null) {
                title = moment.newsShareBean.title;
            }
        } else if (moment.getType() == 15 && !TextUtils.isEmpty(moment.getHtmlTitle())) {
            title = moment.getHtmlTitle();
        }
        return title;
    }

}
