/*
 * Builds a moment from PublishParams on a background task and stores it locally: it loads or
 * creates the row by client id and fills author fields from the current account. It then rewrites
 * the content for an activity keyword, a link preview, mentioned users and game tags. After that
 * it saves the row, adds the picker's pictures as media rows and saves the video row. The Boolean
 * result and the moment reach the listener through onMomentSaved, and no post is made here. The
 * MediaPicker singleton must already hold the chosen pictures, and a destroyed publisher stops the
 * work early with false.
 */
package com.syvitia.android.fenbevo.ui.moment.presenter;

import android.graphics.Point;
import android.text.TextUtils;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import com.syvitia.android.pelvobex.R;
import app.parse.util.HtmlParser;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.util.DateFormats;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.GameTags;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentActivities;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;
import com.syvitia.im.core.module.sns.MomentDataManager;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.RegexUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MomentSubmitTask extends ResultTask {
    final MomentPublisher publisher;
    final MomentPublisher.PublishParams params;
    public MomentSubmitTask(MomentPublisher publisher, MomentPublisher.PublishParams params) {
        this.publisher = publisher;
        this.params = params;
    }

    /**
     * Written by doInBackground and read by onPostResult. It is still null when the first destroy
     * check aborts.
     */
    Moment moment;

    @Override
    protected void onPostResult(Object object) {
        Boolean result = (Boolean) object;
        if (publisher.listener != null) {
            publisher.listener.onMomentSaved(moment, result);
        }
    }

    @Override
    protected Object doInBackground(Object param) {

        // Checked before anything is built, so a destroyed screen stores nothing at this point.
        if (publisher.mIsDestroy) {
            return false;
        }
        // With no client id, a new moment is created with a fresh id and type 1. Otherwise the
        // stored row is reloaded, or a new moment keeps that id when the row is gone; in that case
        // no type is set here.
        if (TextUtils.isEmpty(params.clientId)) {
            moment = new Moment();
            String clientid = MomentUtils.newClientId();
            moment.setClientId(clientid);
            moment.setType(1);
        } else {
            moment = MomentPublisher.getSnsManager().momentDb
                    .getMomentByClientId(params.clientId);
            if (moment == null) {
                moment = new Moment();
                moment.setClientId(params.clientId);
            }
        }


        AccountInfo account = MomentPublisher.getAccountInfo();
        // The moment id is set equal to the client id, so helpers keyed by either value hit the
        // same rows.
        moment.setUnionId(TextUtils.isEmpty(params.unionId) ? "0" : params.unionId);
        moment.setMomentId(moment.getClientId());
        // The account info must be non-null here, or this line throws.
        moment.setUserName(account.getUserName());
        moment.setNickName(account.getNickName());
        moment.setSex(account.getSex());
        moment.setIIdentityFlag(account.getIIdentityFlag());
        moment.setTimestamp(System.currentTimeMillis() / 1000);
        moment.setStatus(11);
        moment.setPrivacy(0);
        moment.setIReferId(TextUtils.isEmpty(params.forwardMomentId) ? "0" : params.forwardMomentId);

        //解析内容
        String strPostContent = params.content;
        boolean isActivity = false;

        // Treated as an activity post only when the activity id, title and content are all
        // non-empty and the content contains the trimmed keyword. In that case activityKeyword
        // must be non-null.
        if (!(TextUtils.isEmpty(params.activityId)) && !TextUtils.isEmpty(params.activityTitle) && !(TextUtils.isEmpty(strPostContent)) && strPostContent.contains(params.activityKeyword.toString().trim())) {
            isActivity = true;
        }
        if (isActivity) {
            // The newline is dropped only when the first occurrence of "# \n" is the last three
            // characters. For example, "Join #Run# \n" becomes "Join #Run# ", but an earlier
            // occurrence leaves the text as is.
            if (strPostContent.indexOf("# \n") == strPostContent.length() - 3) {
                strPostContent = strPostContent.substring(0, strPostContent.length() - 1);
            }

            // The begin time is formatted as MM-dd and passed with the title into the activity
            // string. That string replaces only the first occurrence of the keyword.
            String time = DateFormats.formatSecondsPattern(params.activityBeginTime, "MM-dd");
            // The keyword is matched literally and the replacement text is inserted literally.
            strPostContent = strPostContent.replaceFirst(Pattern.quote(params.activityKeyword.toString()), Matcher.quoteReplacement(publisher.getAppContext().getString(R.string.group_activity_txt_editposts, time,
                    params.activityTitle)));
            // The activity row is attached to the moment in memory with type 0 and the moment's
            // id.
            MomentActivities activity = new MomentActivities();
            activity.setTitle(params.activityTitle);
            activity.setBeginTime(params.activityBeginTime);
            activity.setType(0);
            activity.setActivityId(params.activityId);
            activity.setMomentid(moment.getMomentId());
            moment.momentActivities = activity;

            moment.setActivityId(params.activityId);
        } else {
            // Clears any activity id that a reloaded moment carried.
            moment.setActivityId(null);
        }

        //解析链接显示
        int picCount = MediaPicker.getInstance().getCount();
        HtmlBean htmlBean = params.htmlBean;
        String url = params.momentUrl;
        // A URL preview is fetched only when no pictures are picked, no preview was supplied, the
        // content is a well-formed URL and the post is not a forward. If a preview comes back, the
        // content is emptied and filled with the link copy text below.
        if (picCount == 0
                && htmlBean == null
                && !TextUtils.isEmpty(strPostContent)
                && RegexUtil
                .isWellFormedUrl(strPostContent)
                && TextUtils.isEmpty(params.forwardMomentId)) {
            htmlBean = HtmlParser
                    .fetchHtmlBean(publisher.getAppContext(), strPostContent);
            if (htmlBean != null) {
                strPostContent = "";
            }
        }
        // Falls back to a preview built from momentUrl, with only url and host and an empty title
        // and image.
        if (htmlBean == null && !TextUtils.isEmpty(url)
                && TextUtils.isEmpty(params.forwardMomentId)) {
            htmlBean = new HtmlBean();
            htmlBean.url = url;
            htmlBean.host = HtmlParser.getHost2(url);
            htmlBean.title = "";
            htmlBean.firstImgURL = "";
        }
        // Link fields are never set on a forward.
        if (htmlBean != null && TextUtils.isEmpty(params.forwardMomentId)) {
            moment.setHtmlHost(htmlBean.host);
            moment.setHtmlImage(htmlBean.firstImgURL);
            moment.setHtmlTitle(htmlBean.title);
            moment.setHtmlUrl(htmlBean.url);

            if (TextUtils.isEmpty(strPostContent)) {
                strPostContent = publisher.getAppContext().getString(
                        R.string.moments_link_copy_txt);
            }
        }

        //解析@用户
        int atUserCount = params.atUsers != null ? params.atUsers.size() : 0;
        // User names and nick names are written as two arrays in the same order as atUsers, so
        // index i in each refers to the same user.
        if (atUserCount> 0) {
            List<GroupAtMemberBean> atUsers = params.atUsers;
            int userCount = atUsers.size();
            String[] userNames = null;
            if (userCount > 0) {
                userNames = new String[userCount];
                for (int i = 0; i < userCount; i++) {
                    userNames[i] = atUsers.get(i).userName;
                }
            }
            moment.atUserArr = userNames;

            List<GroupAtMemberBean> atNickUsers = params.atUsers;
            int nickCount = atNickUsers.size();
            String[] nickNames = null;
            if (nickCount > 0) {
                nickNames = new String[nickCount];
                for (int i = 0; i < nickCount; i++) {
                    nickNames[i] = atNickUsers.get(i).nickName;
                }
            }
            moment.atNickNameArr = nickNames;
        }

        //处理游戏tag
        if (params.hasGameTags) {
            // Tagged posts get the requested view price and a can-view flag of 0.
            moment.setIViewPrice(params.viewPrice);
            moment.setICanViewFlag(0);
            // replaceFirstTopicTag is applied once per tag id. For example, three tags means three
            // calls on the content.
            for (int i = 0; i < params.tagIds.size(); i++) {
                strPostContent = SpanUtils.replaceFirstTopicTag(strPostContent);
            }

            List tagIds = params.tagIds;
            List tagContents = params.tagContents;
            List tagNames = params.tagNames;
            List tagIcons = params.tagIcons;
            List<GameTags> list = new ArrayList<GameTags>();
            int alltagCount = params.tagIds.size();
            if (alltagCount > 0) {

                StringBuilder strTagId = new StringBuilder();
                StringBuilder strTagContent = new StringBuilder();
                for (int i = 0; i < alltagCount; i++) {
                    GameTags gameTags = new GameTags();

                    gameTags.setTagId((String) tagIds.get(i));
                    // A tag with an empty id or "0" stores its name as content, and any other
                    // stores its tagContents entry.
                    if (TextUtils.isEmpty((String) tagIds.get(i))
                            || "0".equals(tagIds.get(i))) {
                        gameTags.setTagContent((String) tagNames.get(i));
                    } else {
                        gameTags.setTagContent((String) tagContents.get(i));
                    }
                    gameTags.setTagIcon((String) tagIcons.get(i));
                    gameTags.setTagType(0);
                    gameTags.setIsuse(1);
                    gameTags.setTime(System.currentTimeMillis());
                    list.add(gameTags);

                    // saveGameTags receives the growing list on each pass. With three tags it is
                    // called with 1, 2 and then 3 entries.
                    CoreModuleHolder.getInstance().getSnsModule().saveGameTags(list);

                    // Ids and contents are joined with "⑥" and no trailing separator. Here the
                    // content falls back to the name when it is empty or the literal "null". For
                    // example, ids ["12","0"], contents ["x",""] and names ["A","B"] give "12⑥0"
                    // and "x⑥B".
                    if (i == alltagCount - 1) {
                        strTagId.append((String) tagIds.get(i));
                        if (TextUtils.isEmpty(((String) tagContents.get(i))) || "null".equals((String) tagContents.get(i))) {
                            strTagContent.append((String) tagNames.get(i));
                        } else {
                            strTagContent.append((String) tagContents.get(i));
                        }
                    } else {
                        strTagId.append((String) tagIds.get(i)).append("⑥");
                        if (TextUtils.isEmpty(((String) tagContents.get(i))) || "null".equals((String) tagContents.get(i))) {
                            strTagContent.append((String) tagNames.get(i)).append("⑥");
                        } else {
                            strTagContent.append((String) tagContents.get(i)).append("⑥");
                        }
                    }

                }
                moment.setPllTagId(strTagId.toString());
                moment.setPcTagJson(strTagContent.toString());
                String[] gameTagId = new String[alltagCount];
                String[] gameTagTxt = new String[alltagCount];
                // gameTagTxt comes from tagNames, not from the contents that were joined above.
                gameTagId = (String[]) tagIds.toArray(gameTagId);
                gameTagTxt = (String[]) tagNames.toArray(gameTagTxt);
                moment.gameTagId = gameTagId;
                moment.gameTagTxt = gameTagTxt;
                moment.setITagCount(alltagCount);
            }
        }

        //处理MomentContent
        moment.setContent(strPostContent);
        // Types 9 and 10 set liveObj, and type 12 sets newsObj. Any other type leaves the type the
        // moment already had: 1 for a new moment, or the stored value.
        if (params.type == 10 || params.type == 9) { //直播
            moment.setType(params.type);
            moment.setLiveObj(params.liveObj);
        }
        if (params.type == 12) { //新闻
            moment.setType(params.type);
            moment.setNewsObj(params.newsObj);
        }


        //处理位置信息
        if (params.location != null) {
            moment.setAddress(params.location.name);
            moment.setLatitude(params.location.latitude);
            moment.setLongitude(params.location.longitude);
        }

        //保存待发送动态到数据库
        saveMomentToDb();
        //处理相关的媒体文件
        if (uploadPhotos()) {
            return false;
        }
        Boolean result = false;
        // If the video file is gone, clearMomentData deletes the moment and its child rows and the
        // result stays false. If it exists, an analytics event is sent and the result is whether
        // the video row saved. With no video path the result is true.
        if (!TextUtils.isEmpty(params.videoPath)) {
            if (!FileUtils.existsByPath(params.videoPath)) {
                MomentPublisher.clearMomentData(moment.getClientId());
            } else {
                IggAgent.getInstance().onEvent("03029000");
                if (MomentPublisher.saveMomentVideo(moment.getMomentId(), params.videoPath, params.videoDuration)) {
                    result = true;
                }
            }
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Runs before uploadPhotos, so media rows rebuilt here come from moment.medias as it stood
     * before the picker's pictures are added.
     */
    private void saveMomentToDb() {
        // For an existing id the row is updated if still stored, otherwise saved. Its media rows are then
        // deleted and recreated with indexes 0..n-1. A new moment is stored whole by saveMoment.
        if (!TextUtils.isEmpty(params.clientId)) {
            MomentDataManager momentDataManager = MomentPublisher.getSnsManager().momentDb;
            if (momentDataManager.getMomentByClientId(moment.getClientId()) != null) {
                momentDataManager.getMomentDao().update(moment);
            } else {
                MomentPublisher.getSnsManager().saveMoment(moment);
            }

            //保存Medias
            String momentId = moment.getMomentId();
            MomentPublisher.getSnsManager().momentDb.deleteMomentMedias(momentId);
            if (moment.isExistMedias()) {
                int size = moment.medias.size();
                MomentMedia mediaInfo;
                for (int i = 0; i < size; i++) {
                    mediaInfo = moment.medias.get(i);
                    mediaInfo = MomentUtils.createMomentMedia(moment.getMomentId(), i,
                            mediaInfo.getFilePath(), mediaInfo.getType(), mediaInfo.getWidth(),
                            mediaInfo.getHeigth(), mediaInfo.getQualityType());
                    MomentPublisher.getSnsManager().momentDb.saveMomentMedia(mediaInfo);
                }
            }
        } else {
            MomentPublisher.getSnsManager().saveMoment(moment);
        }
    }

    /**
     * 返回 true 表示页面已销毁，需中止发送；否则返回 false
     *
     * @return
     */
    private boolean uploadPhotos() {

        MediaPicker mediaPicker = MediaPicker.getInstance();
        int picCount = mediaPicker.getCount();

        if (picCount > 0) {

            List<MomentMedia> photos = new ArrayList<MomentMedia>();
            List<String> picImageLocalArray = new ArrayList<String>();

            // The destroy flag is checked before each item. Items with a null item or empty path
            // are skipped but keep their picker index, so valid items 0 and 2 produce media
            // indexes 0 and 2.
            for (int i = 0; i < picCount; i++) {

                if (publisher.mIsDestroy) {
                    return true;
                }
                MediaItem item = mediaPicker.getItem(i);
                if (item != null && !TextUtils.isEmpty(item.path)) {
                    // The quality analytics event is sent for the first picker item only.
                    if (i == 0) {
                        if (item.qualityType == 1) {
                            IggAgent.getInstance().onEvent("03018000");
                        } else if (item.qualityType == 2) {
                            IggAgent.getInstance().onEvent("03019000");
                        }
                    }
                    String path = item.path;
                    // Width and height are measured from the picked file itself.
                    Point size = ImgToolKit.getImageSize(path);
                    int nWidth = size.x;
                    int nHeight = size.y;
                    MomentMedia mediaInfo = MomentUtils.createMomentMedia(moment.getMomentId(), i, path,
                            item.type, nWidth, nHeight, item.qualityType);
                    MomentPublisher.getSnsManager().momentDb.saveMomentMedia(mediaInfo);

                    photos.add(mediaInfo);

                    picImageLocalArray.add(item.path);
                }

            }

            // moment.medias is replaced only when at least one item was valid. saveTopPhotos is
            // still called with the collected paths, even if that list is empty.
            if (photos.size() > 0) {
                moment.medias = photos;

            }
            //缓存图片路径
            MomentPublisher.getSnsManager().saveTopPhotos(picImageLocalArray);
        }

        return false;
    }


}
