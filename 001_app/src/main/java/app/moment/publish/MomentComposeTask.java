/*
 * Builds a Moment from a PublishParams snapshot on a background thread, saves it and reports it to
 * the publish view. doInBackground runs the steps in a fixed order. buildMoment creates or reloads
 * the moment and fills the account fields. The text then passes through applyActivity,
 * applyHtmlLink and, when PC sync is on, applyTags. After that come the type setters, picked-media
 * collection, the video check and saveMedia. Each step writes into the shared moment field, which
 * onResult hands to the view, so buildMoment must run before any other step. An early return of
 * false skips every later step, including saveMedia.
 */
package app.moment.publish;

import app.analytics2.IGGAgent;
import android.graphics.Point;
import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameTags;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentActivities;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;

import album.media.MomentTextUtils;
import app.media.picker.MediaItem;
import app.media.picker.MediaPicker;
import app.parse.util.HtmlParser;
import app.parse.util.ImageTool;
import app.resources.strings.CoreProvider;
import app.chat.room.MomentUtils;
import app.task.async.SimpleBackgroundTask;
import app.ui.util.DateFormatUtils;
import app.util.FileUtils;
import app.util.RegexUtils;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MomentComposeTask extends SimpleBackgroundTask<Object, Boolean> {

    public final MomentPublishPresenter presenter;
    public final MomentPublishPresenter.PublishParams params;
    /**
     * Set by buildMoment and changed by each later step. It stays null when the presenter is
     * already destroyed at the start, so onResult then passes null with false.
     */
    public Moment moment;

    public MomentComposeTask(final MomentPublishPresenter presenter, final MomentPublishPresenter.PublishParams params) {
        this.presenter = presenter;
        this.params = params;
    }

    @Override
    public void onResult(Boolean result) {
        // The view may have gone while the task ran, and then the result is dropped.
        if (MomentPublishPresenter.getView(presenter) != null) {
            MomentPublishPresenter.getView(presenter).onMomentSaved(moment, result);
        }
    }

    /**
     * Returns null, not an empty array, for an empty list. setAtUsers calls it only with a
     * non-empty list. Entries keep list order, so index i lines up with collectNickNames' result.
     */
    public final String[] collectUserNames(List<GroupAtMemberBean> members) {
        final int atAllSize = members.size();
        if (atAllSize == 0) {
            return null;
        }
        final String[] at = new String[atAllSize];
        for (int i = 0; i < atAllSize; ++i) {
            at[i] = members.get(i).userName;
        }
        return at;
    }

    /**
     * With no clientId, a new moment gets a freshly generated client id. Otherwise the stored
     * moment for that id is reloaded, or a new one is made with that id. Type comes from privacy
     * only for a new moment, and a reloaded one keeps its stored type. The account, status,
     * timestamp and reference fields below are overwritten either way.
     */
    public final void buildMoment() {
        if (TextUtils.isEmpty(params.clientId)) {
            moment = new Moment();
            moment.setClientId(MomentUtils.generateClientId());
            moment.setType(params.privacy);
        } else {
            moment = MomentPublishPresenter.getMomentOf(presenter, params.clientId);
            if (moment == null) {
                moment = new Moment();
                moment.setClientId(params.clientId);
                moment.setType(params.privacy);
            }
        }
        AccountInfo account = presenter.getAccountInfo();
        // An empty unionId is stored as "0". The refer id at the forward line follows the same
        // rule.
        moment.setUnionId(TextUtils.isEmpty(params.unionId) ? "0" : params.unionId);
        // The moment id is always the client id, so later steps can use either one to find the
        // same moment.
        moment.setMomentId(moment.getClientId());
        moment.setUserName(account.getUserName());
        moment.setNickName(account.getNickName());
        moment.setSex(account.getSex());
        moment.setIIdentityFlag(account.getIIdentityFlag());
        // Stored in seconds, and reset on every compose, including a reloaded draft.
        moment.setTimestamp(TimeUtils.currentSeconds());
        moment.setStatus(11);
        moment.setPrivacy(0);
        moment.setIReferId(!TextUtils.isEmpty(params.forwardMomentId) ? params.forwardMomentId : "0");
        moment.setGameName(params.gameName);
        moment.setIGameId(params.iGameId);
        moment.setPcTitle(params.pcTitle);
        moment.setEnSnsObjectSource(0);
    }

    public final String[] collectNickNames(List<GroupAtMemberBean> members) {
        final int atAllSize = members.size();
        if (atAllSize == 0) {
            return null;
        }
        final String[] at = new String[atAllSize];
        for (int i = 0; i < atAllSize; ++i) {
            at[i] = members.get(i).nickName;
        }
        return at;
    }

    /**
     * With no members, the @ arrays are left as they were, so a reloaded moment keeps its earlier
     * mentions.
     */
    public final void setAtUsers() {
        int gatSize = params.groupAtMembers != null ? params.groupAtMembers.size() : 0;
        if (gatSize > 0) {
            String[] userNames = collectUserNames(params.groupAtMembers);
            String[] nickNames = collectNickNames(params.groupAtMembers);
            moment.atUserArr = userNames;
            moment.atNickNameArr = nickNames;
        }
    }

    /**
     * Runs after applyHtmlLink, so it overrides the link type. For example, privacy 16 with a
     * momentUrl gets type 15 from the link step, then type 16 here.
     */
    public final void setRoomInfo() {
        if (params.privacy == 16) {
            moment.setType(params.privacy);
            moment.setRoomObj(params.videoUrl);
        }
    }

    /**
     * Privacy 9 and 10 set the type to the privacy value and store photoUrl as the live object.
     */
    public final void setLiveInfo() {
        if (params.privacy == 10
                || params.privacy == 9) {
            moment.setType(params.privacy);
            moment.setLiveObj(params.photoUrl);
        }
    }

    /**
     * Without nearLocation, the address and coordinates of a reloaded moment stay unchanged.
     */
    public final void setLocation() {
        if (params.nearLocation != null) {
            moment.setAddress(params.nearLocation.name);
            moment.setLatitude(params.nearLocation.latitude);
            moment.setLongitude(params.nearLocation.longitude);
        }
    }

    /**
     * Needs both params.text, which is later used as the activity id, and params.location to be
     * non-empty. spannableText must then be non-null. The match uses the trimmed spannableText.
     */
    public final boolean isActivityTextMatch(String content) {
        if (TextUtils.isEmpty(params.text) || TextUtils.isEmpty(params.location)) {
            return false;
        }
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        return content.contains(params.spannableText.toString().trim());
    }

    /**
     * Returns true only when the presenter is destroyed partway through, which tells
     * doInBackground to stop. Media collected so far are then dropped and removeTags is not
     * called. Otherwise it returns false, even when no media were picked.
     */
    public final boolean addMediaFiles() {
        MediaPicker mediaPicker = MediaPicker.getInstance();
        int mCount = mediaPicker.getCount();
        if (mCount > 0) {
            List<MomentMedia> medias = new ArrayList<>();
            List<String> mWillRemovePaths = new ArrayList<>();
            for (int i = 0; i < mCount; ++i) {
                if (presenter.isDestroyed()) {
                    return true;
                }
                MediaItem item = mediaPicker.getItem(i);
                if (item == null || TextUtils.isEmpty(item.path)) {
                    continue;
                }
                // Counts quality for picker item 0 only, and only when that item has a path.
                if (i == 0) {
                    if (item.qualityType == 1) {
                        IGGAgent.getInstance().onEvent("03018000");
                    } else if (item.qualityType == 2) {
                        IGGAgent.getInstance().onEvent("03019000");
                    }
                }
                String filePath = item.path;
                int width = 0;
                int height = 0;
                // Width and height stay 0 when the image size can't be read.
                Point imageSize = ImageTool.readImageSize(filePath);
                if (imageSize != null) {
                    width = imageSize.x;
                    height = imageSize.y;
                }
                // The position passed is the picker index, so skipped items leave gaps. For
                // example, with items 0 and 2 valid and item 1 null, the positions are 0 and 2.
                MomentMedia media = MomentPublishPresenter.createMediaItem(
                        moment.getMomentId(),
                        i,
                        filePath,
                        item.type,
                        width,
                        height,
                        item.qualityType
                );
                medias.add(media);
                mWillRemovePaths.add(item.path);
            }
            // If nothing usable was picked, a reloaded moment keeps its earlier medias.
            if (medias.size() > 0) {
                moment.medias = medias;
            }
            MomentPublishPresenter.removeTags(mWillRemovePaths);
        }
        return false;
    }

    /**
     * When the text matches an activity, it replaces the first literal occurrence of spannableText
     * with the localized activity line. It then attaches a MomentActivities record and sets the
     * activity id. Otherwise it clears the activity id.
     */
    public final String applyActivity(String content) {
        if (!TextUtils.isEmpty(params.text) && isActivityTextMatch(content)) {
            // Drops a trailing newline after "# ". For "ab# \n" (length 5), indexOf gives 2, which
            // equals 5 − 3, so the text becomes "ab# ".
            if (content.indexOf("# \n") == content.length() - 3) {
                content = content.substring(0, content.length() - 1);
            }
            String activityTime = DateFormatUtils.formatSeconds(params.sendTime, "MM-dd");
            // Pattern.quote and quoteReplacement make both the searched text and the replacement
            // literal, so regex symbols or '$' in user text have no special meaning. The date is
            // sendTime formatted as MM-dd.
            content = content.replaceFirst(Pattern.quote(params.spannableText.toString()),
                    Matcher.quoteReplacement(MomentPublishPresenter.getActivityContext(presenter).getString(R.string.group_activity_txt_editposts, activityTime, params.location)));
            MomentActivities activities = new MomentActivities();
            activities.setTitle(params.location);
            activities.setBeginTime(params.sendTime);
            activities.setType(0);
            activities.setActivityId(params.text);
            activities.setMomentid(moment.getMomentId());
            moment.momentActivities = activities;
            moment.setActivityId(params.text);
        } else {
            moment.setActivityId(null);
        }
        return content;
    }

    public final void setNewsInfo() {
        if (params.privacy == 12) {
            moment.setType(params.privacy);
            moment.setNewsObj(params.locationName);
        }
    }

    /**
     * All four lists are read by the same index, so topics, atUserIds and mentions need at least
     * as many entries as atUserNames. shrinkMultiTopicTag runs once per entry.
     */
    public final String applyTags(String content) {
        // These two flags are set whether or not any tags exist.
        moment.setIViewPrice(params.commentPermission);
        moment.setICanViewFlag(0);
        for (int j = 0; j < params.atUserNames.size(); j++) {
            content = MomentTextUtils.shrinkMultiTopicTag(content);
        }
        final List<String> gameTags = params.atUserNames;
        final List<String> gameTagNames = params.topics;
        final List<String> atUserNames = params.atUserIds;
        final List<String> atNickName = params.mentions;
        List<GameTags> mGameTags = new ArrayList<>();
        int gameTagCount = gameTags.size();
        if (gameTagCount > 0) {
            StringBuilder atTagBuilder = new StringBuilder();
            StringBuilder atSayBuilder = new StringBuilder();
            for (int i = 0; i < gameTagCount; i++) {
                GameTags mGameTag = new GameTags();
                mGameTag.setTagId(gameTags.get(i));
                // A tag id that is empty or "0" takes its content from atUserIds. Any other id
                // takes it from topics. mentions always gives the icon.
                if (TextUtils.isEmpty(gameTags.get(i)) || "0".equals(gameTags.get(i))) {
                    mGameTag.setTagContent(atUserNames.get(i));
                } else {
                    mGameTag.setTagContent(gameTagNames.get(i));
                }
                mGameTag.setTagIcon(atNickName.get(i));
                mGameTag.setTagType(0);
                mGameTag.setIsuse(1);
                mGameTag.setTime(System.currentTimeMillis());
                mGameTags.add(mGameTag);
                // Called on every loop pass with the list built so far, so earlier tags are passed
                // again on later passes.
                CoreModuleHolder.getInstance().getSnsModule().saveGameTags(mGameTags);
                // Builds two ⑥-joined strings: tag ids, and display texts that fall back to
                // atUserIds when the topic is empty or the text "null". For example, ids
                // ["7","0"], topics ["A",""] and atUserIds ["x","y"] give "7⑥0" and "A⑥y".
                if (i == gameTagCount - 1) {
                    atTagBuilder.append(gameTags.get(i));
                    if (!TextUtils.isEmpty(gameTagNames.get(i)) && !"null".equals(gameTagNames.get(i))) {
                        atSayBuilder.append(gameTagNames.get(i));
                    } else {
                        atSayBuilder.append(atUserNames.get(i));
                    }
                } else {
                    atTagBuilder.append(gameTags.get(i));
                    atTagBuilder.append("⑥");
                    if (!TextUtils.isEmpty(gameTagNames.get(i)) && !"null".equals(gameTagNames.get(i))) {
                        atSayBuilder.append(gameTagNames.get(i));
                        atSayBuilder.append("⑥");
                    } else {
                        atSayBuilder.append(atUserNames.get(i));
                        atSayBuilder.append("⑥");
                    }
                }
            }
            moment.setPllTagId(atTagBuilder.toString());
            moment.setPcTagJson(atSayBuilder.toString());
            int count = gameTags.size();
            moment.gameTagId = gameTags.toArray(new String[count]);
            // The text array comes from atUserIds, not topics, and count is taken from the
            // atUserNames list.
            moment.gameTagTxt = atUserNames.toArray(new String[count]);
            moment.setITagCount(count);
        }
        return content;
    }

    /**
     * Treats a non-empty params.content as a video file path. If the file exists, it saves the
     * video and sets type 5, and returns false if the save fails. A missing file deletes the
     * moment by client id and returns false. Empty content returns true.
     */
    public final boolean checkGroupLimit() {
        if (!TextUtils.isEmpty(params.content)) {
            if (FileUtils.fileExistsPath(params.content)) {
                IGGAgent.getInstance().onEvent("03029000");
                if (!MomentPublishPresenter.saveVideoOf(presenter, moment.getMomentId(),
                        params.content,
                        params.visibility)) {
                    return false;
                }
                moment.setType(5);
            } else {
                presenter.deleteMoment(moment.getClientId());
                return false;
            }
        }
        return true;
    }

    /**
     * Works in three stages. First, a bare URL typed as the text may be turned into a link
     * preview. Next, momentUrl may supply a minimal link. Finally, any link found is written to
     * the moment with type 17 for privacy 17 and type 15 otherwise. A forwarded moment never gets
     * link fields.
     */
    public final String applyHtmlLink(String content) {
        HtmlBean htmlBean = params.htmlBean;
        String url = params.momentUrl;
        final int mCount = MediaPicker.getInstance().getCount();
        // A fetch is tried only when nothing is picked, no bean was supplied, the whole text is a
        // valid URL and the moment is not a forward.
        if ((mCount == 0) && (htmlBean == null)
                && !TextUtils.isEmpty(content)
                && RegexUtils.isValidUrl(content)
                && TextUtils.isEmpty(params.forwardMomentId)) {
            htmlBean = HtmlParser.fetchHtmlBean(MomentPublishPresenter.getContext(presenter), content);
            if (htmlBean != null) {
                // The URL text is cleared so that the placeholder link text below takes its place.
                content = "";
            }
        }
        // This bean carries only url and host, with empty title and image.
        if ((htmlBean == null) && !TextUtils.isEmpty(url)
                && TextUtils.isEmpty(params.forwardMomentId)) {
            htmlBean = new HtmlBean();
            htmlBean.url = url;
            htmlBean.host = HtmlParser.getHost2(url);
            htmlBean.title = "";
            htmlBean.firstImgURL = "";
            if (params.privacy == 17) {
                moment.setType(17);
            } else {
                moment.setType(15);
            }
        }
        if ((htmlBean != null) && TextUtils.isEmpty(params.forwardMomentId)) {
            moment.setHtmlHost(htmlBean.host);
            moment.setHtmlImage(htmlBean.firstImgURL);
            moment.setHtmlTitle(htmlBean.title);
            moment.setHtmlUrl(htmlBean.url);
            if (params.privacy == 17) {
                moment.setType(17);
            } else {
                moment.setType(15);
            }
            // Empty text after linking is replaced by the localized link-copy string.
            if (TextUtils.isEmpty(content)) {
                content = MomentPublishPresenter.getHostContext(presenter).getString(R.string.moments_link_copy_txt);
            }
        }
        return content;
    }

    public final void saveMedia() {
        // An existing clientId means a reloaded draft. It updates the stored moment, calls
        // removeMomentOf for its id and saves each media again through buildMediaOf. A new moment
        // goes through saveMomentOf only.
        if (!TextUtils.isEmpty(params.clientId)) {
            MomentPublishPresenter.updateMomentOf(presenter, moment);
            MomentPublishPresenter.removeMomentOf(presenter, moment.getMomentId());
            if (moment.isExistMedias()) {
                final int count = moment.medias.size();
                for (int i = 0; i < count; ++i) {
                    MomentMedia media = moment.medias.get(i);
                    // Here the position is the list index, so the stored positions run 0..n-1 even
                    // where addMediaFiles left gaps.
                    MomentMedia mMomentMedia = MomentPublishPresenter.buildMediaOf(presenter, moment.getMomentId(),
                            i,
                            media.getFilePath(),
                            media.getType(),
                            media.getWidth(),
                            media.getHeigth(),
                            media.getQualityType());
                    presenter.saveMedia(mMomentMedia);
                }
            }
        } else {
            MomentPublishPresenter.saveMomentOf(presenter, moment);
        }
    }

    @Override
    public Boolean doInBackground(final Object input) {
        // Checked before buildMoment, so moment stays null on this return.
        if (presenter.isDestroyed()) {
            return false;
        }
        buildMoment();

        String content;
        //活动
        content = applyActivity(params.linkUrl);
        //链接
        content = applyHtmlLink(content);
        setAtUsers();
        // 同步到pc
        if (params.isPcSync) {
            // The text passed in is params.linkUrl again, not the text returned by applyActivity
            // or applyHtmlLink.
            content = applyTags(params.linkUrl);
        }
        // Privacy 13 stores the text as XML content. The media and video steps below are also
        // skipped for it.
        if (params.privacy == 13) {
            // XML
            moment.setXmlContent(content);
        } else {
            moment.setContent(content);
        }
        // A positive game id gives local show type "23", and any other id gives "2".
        String localshowType = moment.getIGameId() > 0 ? "23" : "2";
        moment.setLocalshowType(localshowType);
        moment.setICommentFlag(params.iCommentFlag);
        //Live
        setLiveInfo();
        //News
        setNewsInfo();
        //房间
        setRoomInfo();
        //位置
        setLocation();

        // picked media
        if (params.privacy != 13 && addMediaFiles()) {
            // Reached only when the presenter was destroyed during media collection.
            return false;
        }
        //视频
        if (params.privacy != 13 && !checkGroupLimit()) {
            // Covers a failed video save and a missing video file. In both cases saveMedia is
            // skipped.
            return false;
        }
        // Runs after addMediaFiles and the video step, so the picked media and type 5 are saved.
        saveMedia();
        return true;
    }
}
