/*
 * Converts moments to and from an XML TimelineObject document. buildPostXml writes the current
 * account, the Moment's text, location and privacy, optional share blocks, and then a
 * ContentObject holding images, a video and an activity. It returns null on failure. parseMoment
 * reads the same element names with a pull parser. It keeps one "open" local per container
 * element, so child tags go into that container, and attaches each container to the Moment when
 * its end tag arrives. parseReserveScene separately collects two font-colour attributes into
 * builders the caller passes in. No state is shared between calls; each call creates its own
 * writer or parser.
 */
package com.syvitia.im.core.moment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentActivities;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.im.core.module.sns.model.LiveHistoryShareBean;
import com.syvitia.im.core.module.sns.model.LiveShareBean;
import com.syvitia.im.core.module.sns.model.NewsShareBean;
import com.syvitia.im.core.module.sns.model.ShareDataBean;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.xml.XmlAttributes;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Only static helpers; nothing is cached between calls, so they can be called in any order.
 */
public final class MomentXmlUtil {
    /**
     * 组发朋友圈数据
     */
    public static String buildPostXml(Moment moment) {
        // xmldesc stays null until the whole document has been written, so both the media check's
        // early return and the catch below yield null.
        XmlWriter xmlWriter = new XmlWriter();
        StringWriter stringWriter = new StringWriter();
        String xmldesc = null;

        // The username and nickname come from the logged-in account, not from the Moment, so the
        // XML always names the current account as author.
        AccountInfo account = CoreModuleHolder.getInstance().getCurrentAccount();

        try {
            xmlWriter.setOutput(stringWriter);
            // The document is declared UTF-8 and standalone, and every element uses the empty
            // namespace.
            xmlWriter.startDocument("UTF-8", true);
            xmlWriter.startTag("", "TimelineObject");
            xmlWriter.startTag("", "id");
            // A fixed id of 0 is written; in this document the moment is identified only by its
            // client id.
            xmlWriter.text("0");
            xmlWriter.endTag("", "id");
            xmlWriter.startTag("", "clientid");
            xmlWriter.text(moment.getClientId());
            xmlWriter.endTag("", "clientid");

            xmlWriter.startTag("", "username");
            xmlWriter.text(account.getUserName());
            xmlWriter.endTag("", "username");
            xmlWriter.startTag("", "nickname");
            xmlWriter.text(account.getNickName());
            xmlWriter.endTag("", "nickname");
            xmlWriter.startTag("", "createTime");
            // createTime is the time of building in milliseconds, not a value stored on the
            // Moment, so building the same moment twice gives two different times.
            xmlWriter.text(String.valueOf(System.currentTimeMillis()));
            xmlWriter.endTag("", "createTime");

            // Location is written only when both coordinates are non-zero; e.g. longitude 116.4
            // with latitude 0.0 leaves out the whole location element.
            if (moment.getLongitude() != 0 && moment.getLatitude() != 0) {
                xmlWriter.startTag("", "location");
                xmlWriter.attribute("", "longitude", String.valueOf(moment.getLongitude()));
                xmlWriter.attribute("", "latitude", String.valueOf(moment.getLatitude()));
                // A null address is replaced on the caller's Moment itself with an empty string,
                // so the city attribute is always written and the passed object is changed.
                if (moment.getAddress() == null) {
                    moment.setAddress("");
                }
                xmlWriter.attribute("", "city", moment.getAddress());
                xmlWriter.endTag("", "location");
            }

            // Privacy is written here and written again inside every media and video element
            // below.
            xmlWriter.startTag("", "private");
            xmlWriter.text(String.valueOf(moment.getPrivacy()));
            xmlWriter.endTag("", "private");
            xmlWriter.startTag("", "mobileType");
            // mobileType is always sent empty.
            xmlWriter.text("");
            xmlWriter.endTag("", "mobileType");

            xmlWriter.startTag("", "contentDesc");
            xmlWriter.text(moment.getContent());
            xmlWriter.endTag("", "contentDesc");

            // Types 9, 10 and 12 each add one block decoded from JSON stored on the Moment; 9 and
            // 10 both read liveObj with different bean classes, and any other type adds no block
            // here.
            if (moment.getType() == 9) {
                // Gson errors from malformed JSON are caught by the catch below, so the method
                // returns null instead of throwing.
                LiveShareBean liveShareBean = new Gson().fromJson(moment.getLiveObj(), LiveShareBean.class);

                xmlWriter.startTag("", "live");

                // Numeric bean fields are turned into text with String.valueOf; string fields are
                // written as they are.
                xmlWriter.startTag("", "roomid");
                xmlWriter.text(String.valueOf(liveShareBean.roomid));
                xmlWriter.endTag("", "roomid");
                xmlWriter.startTag("", "adminusername");
                xmlWriter.text(liveShareBean.adminusername);
                xmlWriter.endTag("", "adminusername");
                xmlWriter.startTag("", "adminnickname");
                xmlWriter.text(liveShareBean.adminnickname);
                xmlWriter.endTag("", "adminnickname");
                xmlWriter.startTag("", "adminheadimg");
                xmlWriter.text(liveShareBean.adminheadimg);
                xmlWriter.endTag("", "adminheadimg");
                xmlWriter.startTag("", "roomcover");
                xmlWriter.text(liveShareBean.roomcover);
                xmlWriter.endTag("", "roomcover");

                xmlWriter.startTag("", "cauid");
                xmlWriter.text(String.valueOf(liveShareBean.cauid));
                xmlWriter.endTag("", "cauid");
                xmlWriter.startTag("", "wguid");
                // wguid and roomdesc are sent empty rather than taken from the bean.
                xmlWriter.text("");
                xmlWriter.endTag("", "wguid");
                xmlWriter.startTag("", "roomname");
                xmlWriter.text(liveShareBean.roomname);
                xmlWriter.endTag("", "roomname");
                xmlWriter.startTag("", "roomdesc");
                xmlWriter.text("");
                xmlWriter.endTag("", "roomdesc");
                xmlWriter.startTag("", "sharemode");
                xmlWriter.text(String.valueOf(liveShareBean.sharemode));
                xmlWriter.endTag("", "sharemode");

                xmlWriter.endTag("", "live");
            } else if (moment.getType() == 10) {

                // The same liveObj JSON as type 9, read here into LiveHistoryShareBean with its
                // own set of fields.
                LiveHistoryShareBean liveShareBean = new Gson().fromJson(moment.getLiveObj(), LiveHistoryShareBean.class);

                xmlWriter.startTag("", "historyvideo");

                xmlWriter.startTag("", "videoid");
                xmlWriter.text(String.valueOf(liveShareBean.videoid));
                xmlWriter.endTag("", "videoid");
                xmlWriter.startTag("", "videourl");
                xmlWriter.text(liveShareBean.videourl);
                xmlWriter.endTag("", "videourl");
                xmlWriter.startTag("", "videocover");
                xmlWriter.text(liveShareBean.videocover);
                xmlWriter.endTag("", "videocover");
                xmlWriter.startTag("", "videotitle");
                xmlWriter.text(liveShareBean.videotitle);
                xmlWriter.endTag("", "videotitle");
                xmlWriter.startTag("", "videoreadcount");
                xmlWriter.text(String.valueOf(liveShareBean.videoreadcount));
                xmlWriter.endTag("", "videoreadcount");
                xmlWriter.startTag("", "adminusername");
                xmlWriter.text(liveShareBean.adminusername);
                xmlWriter.endTag("", "adminusername");
                xmlWriter.startTag("", "adminnickname");
                xmlWriter.text(liveShareBean.adminnickname);
                xmlWriter.endTag("", "adminnickname");
                xmlWriter.startTag("", "adminheadimg");
                xmlWriter.text(liveShareBean.adminheadimg);
                xmlWriter.endTag("", "adminheadimg");
                xmlWriter.startTag("", "adminlevel");
                xmlWriter.text(String.valueOf(liveShareBean.adminlevel));
                xmlWriter.endTag("", "adminlevel");
                xmlWriter.startTag("", "roomid");
                xmlWriter.text(String.valueOf(liveShareBean.roomid));
                xmlWriter.endTag("", "roomid");
                xmlWriter.startTag("", "roomcover");
                xmlWriter.text(liveShareBean.roomcover);
                xmlWriter.endTag("", "roomcover");
                xmlWriter.startTag("", "ifollowed");
                xmlWriter.text(String.valueOf(liveShareBean.ifollowed));
                xmlWriter.endTag("", "ifollowed");

                xmlWriter.endTag("", "historyvideo");
            } else if (moment.getType() == 12) {
                NewsShareBean newsShareBean = new Gson().fromJson(moment.getNewsObj(), NewsShareBean.class);
                // A null news bean, e.g. when newsObj is null, skips the info element and the rest
                // of the document is still written.
                if (newsShareBean != null) {
                    xmlWriter.startTag("", "info");
                    // News data goes into attributes rather than child elements, and desc is
                    // always empty.
                    xmlWriter.attribute("", "infoid", newsShareBean.infoid);
                    xmlWriter.attribute("", "objecttype", String.valueOf(newsShareBean.objecttype));
                    xmlWriter.attribute("", "thumb", newsShareBean.thumb);
                    xmlWriter.attribute("", "title", newsShareBean.title);
                    xmlWriter.attribute("", "desc", "");
                    xmlWriter.endTag("", "info");
                }
            }
            //站点分享
            HtmlBean htmlBean = moment.getHtmlBean();
            // The site and app share blocks do not depend on the type or on each other, so a
            // moment can carry both next to a live or news block.
            if (htmlBean != null) {
                xmlWriter.startTag("", "sitehtml");
                xmlWriter.startTag("", "htmlurl");
                xmlWriter.text(htmlBean.url);
                xmlWriter.endTag("", "htmlurl");
                xmlWriter.startTag("", "title");
                xmlWriter.text(htmlBean.title);
                xmlWriter.endTag("", "title");
                xmlWriter.startTag("", "imgurl");
                xmlWriter.text(htmlBean.firstImgURL);
                xmlWriter.endTag("", "imgurl");
                xmlWriter.startTag("", "host");
                xmlWriter.text(htmlBean.host);
                xmlWriter.endTag("", "host");
                xmlWriter.endTag("", "sitehtml");
            }

            //应用分享
            ShareDataBean shareDataBean = moment.getShareDataBean();
            if (shareDataBean != null) {
                xmlWriter.startTag("", "shareapp");
                xmlWriter.startTag("", "appname");
                xmlWriter.text(shareDataBean.appName);
                xmlWriter.endTag("", "appname");
                xmlWriter.startTag("", "apppackage");
                xmlWriter.text(shareDataBean.appPackage);
                xmlWriter.endTag("", "apppackage");
                xmlWriter.startTag("", "appdownurl");
                xmlWriter.text(shareDataBean.appDownUrl);
                xmlWriter.endTag("", "appdownurl");
                xmlWriter.endTag("", "shareapp");
            }

            // parseMoment reads contentStyle from inside this element as the moment's type.
            xmlWriter.startTag("", "ContentObject");

            xmlWriter.startTag("", "contentStyle");
            // The first matching branch wins: images give 1, a video gives 5, types 9, 10 and 12
            // echo their own number, and anything else gives 2; e.g. a type 12 moment that also
            // has images is sent as 1.
            if (moment.isExistMedias()) {
                xmlWriter.text("1");
            } else if (moment.isExistVideo()) {
                xmlWriter.text("5");
            } else if (moment.getType() == 9 || moment.getType() == 10) {
                xmlWriter.text(String.valueOf(moment.getType()));
            } else if (moment.getType() == 12) {
                xmlWriter.text(String.valueOf(moment.getType()));
            } else {
                xmlWriter.text("2");
            }
            xmlWriter.endTag("", "contentStyle");

            //多媒体信息：图片
            if (moment.isExistMedias()) {
                xmlWriter.startTag("", "mediaList");
                // Every image must already have an http or https URL; each check runs just before
                // that image's element, so one bad image anywhere in the list stops the whole
                // document.
                for (MomentMedia media : moment.medias) {
                    //图片必须已上传（http/https 地址），否则标记失败并放弃组包
                    if (TextUtils.isEmpty(media.getUrlBig()) || !(media.getUrlBig().startsWith("http://") || media.getUrlBig().startsWith("https://"))) {
                        // The failing media row is stored with status 13 and null is returned;
                        // images written before it are dropped with the unfinished text, and the
                        // finally block still closes the writer.
                        media.setStatus(13);
                        CoreModuleHolder.getInstance().getSystemModule().getSnsDaoSession().momentMediaDao.update(media);
                        return xmldesc;
                    }
                    xmlWriter.startTag("", "media");
                    xmlWriter.startTag("", "id");
                    xmlWriter.text(String.valueOf(media.getMediaId()));
                    xmlWriter.endTag("", "id");
                    xmlWriter.startTag("", "type");
                    xmlWriter.text(String.valueOf(media.getType()));
                    xmlWriter.endTag("", "type");
                    // Each image carries the moment's privacy rather than a value of its own.
                    xmlWriter.startTag("", "private");
                    xmlWriter.text(String.valueOf(moment.getPrivacy()));
                    xmlWriter.endTag("", "private");
                    xmlWriter.startTag("", "width");
                    xmlWriter.text(String.valueOf(media.getWidth()));
                    xmlWriter.endTag("", "width");
                    xmlWriter.startTag("", "height");
                    xmlWriter.text(String.valueOf(media.getHeigth()));
                    xmlWriter.endTag("", "height");
                    xmlWriter.startTag("", "url");
                    xmlWriter.text(media.getUrlBig());
                    xmlWriter.endTag("", "url");
                    xmlWriter.startTag("", "thumburl");
                    xmlWriter.text(media.getUrlSmall());
                    xmlWriter.endTag("", "thumburl");
                    xmlWriter.startTag("", "originalurl");
                    xmlWriter.text(media.getUrlOriginal());
                    xmlWriter.endTag("", "originalurl");
                    // The local file path is sent as well, and parseMoment reads it back into the
                    // media.
                    xmlWriter.startTag("", "filePath");
                    xmlWriter.text(media.getFilePath());
                    xmlWriter.endTag("", "filePath");
                    xmlWriter.endTag("", "media");
                }
                xmlWriter.endTag("", "mediaList");
            }

            //多媒体信息：视频
            if (moment.isExistVideo()) {
                // Only the moment's single video is sent; its type is always 4, and its id is the
                // video's moment id, which parseMoment stores as the video's media id.
                MomentVideo momentVideo = moment.momentVideo;
                xmlWriter.startTag("", "video");
                xmlWriter.startTag("", "id");
                xmlWriter.text(String.valueOf(momentVideo.getMomentid()));
                xmlWriter.endTag("", "id");
                xmlWriter.startTag("", "type");
                xmlWriter.text("4");
                xmlWriter.endTag("", "type");
                xmlWriter.startTag("", "private");
                xmlWriter.text(String.valueOf(moment.getPrivacy()));
                xmlWriter.endTag("", "private");
                xmlWriter.startTag("", "url");
                xmlWriter.text(String.valueOf(momentVideo.getTranscodeUrl()));
                xmlWriter.endTag("", "url");
                xmlWriter.startTag("", "thumburl");
                xmlWriter.text(String.valueOf(momentVideo.getThumburl()));
                xmlWriter.endTag("", "thumburl");
                xmlWriter.startTag("", "width");
                xmlWriter.text(String.valueOf(momentVideo.getWidth()));
                xmlWriter.endTag("", "width");
                xmlWriter.startTag("", "height");
                xmlWriter.text(String.valueOf(momentVideo.getHeight()));
                xmlWriter.endTag("", "height");
                xmlWriter.startTag("", "filePath");
                xmlWriter.text(momentVideo.getFilepath());
                xmlWriter.endTag("", "filePath");
                xmlWriter.startTag("", "thumbPath");
                xmlWriter.text(momentVideo.getThumbpath());
                xmlWriter.endTag("", "thumbPath");
                xmlWriter.endTag("", "video");
            }

            // The activity is the last part of ContentObject; even its title passes through
            // String.valueOf.
            if (moment.isExistActivities()) {
                MomentActivities momentActivities = moment.momentActivities;
                xmlWriter.startTag("", "activities");
                xmlWriter.startTag("", "id");
                xmlWriter.text(String.valueOf(momentActivities.getActivityId()));
                xmlWriter.endTag("", "id");
                xmlWriter.startTag("", "title");
                xmlWriter.text(String.valueOf(momentActivities.getTitle()));
                xmlWriter.endTag("", "title");
                xmlWriter.startTag("", "type");
                xmlWriter.text(String.valueOf(momentActivities.getType()));
                xmlWriter.endTag("", "type");
                xmlWriter.startTag("", "beginTime");
                xmlWriter.text(String.valueOf(momentActivities.getBeginTime()));
                xmlWriter.endTag("", "beginTime");
                xmlWriter.endTag("", "activities");
            }

            xmlWriter.endTag("", "ContentObject");
            xmlWriter.endTag("", "TimelineObject");
            // The text is read only after endDocument, so xmldesc is set only for a complete
            // document.
            xmlWriter.endDocument();
            xmldesc = stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("MomentXmlUtil", "createSnsPostXml:" + e.getMessage());
            xmldesc = null;
        } finally {
            // The StringWriter is closed on every path, including the early return for an image
            // without a remote URL.
            FileUtils.close(stringWriter);
        }
        // This log runs only when the method reaches its end; the early return in the image check
        // skips it.
        LogUtils.debug("link", "pos-xml:" + xmldesc);
        return xmldesc;
    }


    /**
     * 解析好友朋友圈信息
     */
    public static Moment parseMoment(String xmldesc) {
        // Returns null for empty input or when one of the catches below fires; a returned Moment
        // holds only the fields its XML contained.
        Moment moment = null;
        if (!TextUtils.isEmpty(xmldesc)) {
            // Anything after the last '>' is cut off; e.g. trailing spaces or a newline after the
            // final closing tag are dropped before parsing.
            int lastIndex = xmldesc.lastIndexOf(">");
            int firstIndex = 0;
            String xml = xmldesc.substring(firstIndex, lastIndex + ">".length());
            ByteArrayInputStream inputStream = null;
            try {
                // The trimmed string is turned into bytes, and the parser is told to read them as
                // UTF-8.
                inputStream = new ByteArrayInputStream(xml.getBytes());
                XmlAttributes xml_pullparser = new XmlAttributes();
                xml_pullparser.setInput(inputStream, "UTF-8");
                int eventType = xml_pullparser.getEventType();
                moment = new Moment();
                // -1 marks privacy as not yet read, so only the first private element outside a
                // container is used; e.g. a top-level private of 0 replaces -1, and later private
                // tags are ignored.
                moment.setPrivacy(-1);
                // These locals hold the container element that is open right now; a non-null value
                // sends child tags into that container until its end tag sets it back to null.
                HtmlBean htmlBean = null;
                MomentMedia media = null;
                MomentVideo momentVideo = null;
                MomentActivities momentActivities = null;
                ShareDataBean shareDataBean = null;
                LiveShareBean liveShareBean = null;
                LiveHistoryShareBean liveHistoryShareBean = null;

                // Images are collected here in document order and attached to the moment after the
                // loop.
                List<MomentMedia> medias = new ArrayList<>();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            final String name = xml_pullparser.getName();
                            // Top-level fields are read only while no media, video, activities,
                            // sitehtml or shareapp element is open, so e.g. the id or private
                            // inside a media element cannot replace the moment's own; live and
                            // historyvideo are not part of this check.
                            if (media == null && momentVideo == null && momentActivities == null && htmlBean == null && shareDataBean == null) {
                                if (("id".equalsIgnoreCase(name)) && TextUtils.isEmpty(moment.getMomentId())) {
                                    // nextText leaves the parser on this element's end tag, so
                                    // leaf elements read this way never reach the END_TAG case;
                                    // each field here is set only while still empty, so the first
                                    // value wins.
                                    moment.setMomentId(xml_pullparser.nextText());
                                }

                                if (("clientid".equalsIgnoreCase(name)) && TextUtils.isEmpty(moment.getClientId())) {
                                    moment.setClientId(xml_pullparser.nextText());
                                }
                                if (("reportid".equalsIgnoreCase(name)) && TextUtils.isEmpty(moment.getReportid())) {
                                    moment.setReportid(xml_pullparser.nextText());
                                }
                                if (("username".equalsIgnoreCase(name)) && TextUtils.isEmpty(moment.getUserName())) {
                                    moment.setUserName(xml_pullparser.nextText());
                                }
                                if (("nickname".equalsIgnoreCase(name)) && TextUtils.isEmpty(moment.getNickName())) {
                                    moment.setNickName(xml_pullparser.nextText());
                                }
                                //朋友圈内容
                                if (("ContentDesc".equalsIgnoreCase(name)) && TextUtils.isEmpty(moment.getContent())) {
                                    moment.setContent(xml_pullparser.nextText());
                                }
                                //手机类型
                                if (("mobileType".equalsIgnoreCase(name)) && TextUtils.isEmpty(moment.getMobileType())) {
                                    moment.setMobileType(xml_pullparser.nextText());
                                }
                                // Any exception while reading the value is only printed, so
                                // privacy stays -1 instead of the whole parse failing.
                                if (("private".equalsIgnoreCase(name)) && (moment.getPrivacy() == -1)) {
                                    try {
                                        moment.setPrivacy(ValueUtils.parseInt(xml_pullparser.nextText()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // A timestamp of 0 means not yet set; a createTime that is not a
                                // number is printed and stays 0.
                                if ("createTime".equalsIgnoreCase(name) && moment.getTimestamp() == 0) {
                                    try {
                                        moment.setTimestamp(Long.parseLong(xml_pullparser.nextText()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // contentStyle is not first-wins: each occurrence overwrites the
                                // type, and the share blocks below may overwrite it again with 9,
                                // 10 or 12, depending on document order.
                                if (("contentStyle").equalsIgnoreCase(name)) {
                                    moment.setType(ValueUtils.parseInt(xml_pullparser.nextText()));
                                }
                            }


                            //主播分享
                            if ("live".equalsIgnoreCase(name)) {
                                liveShareBean = new LiveShareBean();
                            }
                            // Each start tag while live is open, including live itself, serializes
                            // the bean into liveObj again and sets type 9, so liveObj always holds
                            // the fields read so far.
                            if (liveShareBean != null) {
                                if ("roomid".equalsIgnoreCase(name)) {
                                    liveShareBean.roomid = ValueUtils.parseInt(xml_pullparser.nextText());
                                }
                                if ("adminusername".equalsIgnoreCase(name)) {
                                    liveShareBean.adminusername = xml_pullparser.nextText();
                                }
                                if ("adminnickname".equalsIgnoreCase(name)) {
                                    liveShareBean.adminnickname = xml_pullparser.nextText();
                                }
                                if ("adminheadimg".equalsIgnoreCase(name)) {
                                    liveShareBean.adminheadimg = xml_pullparser.nextText();
                                }
                                if ("roomcover".equalsIgnoreCase(name)) {
                                    liveShareBean.roomcover = xml_pullparser.nextText();
                                }
                                if ("cauid".equalsIgnoreCase(name)) {
                                    liveShareBean.cauid = ValueUtils.parseInt(xml_pullparser.nextText());
                                }
                                if ("wguid".equalsIgnoreCase(name)) {
                                    liveShareBean.wguid = ValueUtils.parseInt(xml_pullparser.nextText());
                                }
                                if ("roomname".equalsIgnoreCase(name)) {
                                    liveShareBean.roomname = xml_pullparser.nextText();
                                }
                                if ("roomdesc".equalsIgnoreCase(name)) {
                                    liveShareBean.roomdesc = xml_pullparser.nextText();
                                }
                                if ("sharemode".equalsIgnoreCase(name)) {
                                    liveShareBean.sharemode = ValueUtils.parseInt(xml_pullparser.nextText());
                                }
                                moment.setLiveObj(new Gson().toJson(liveShareBean));
                                moment.setType(9);
                            }

                            //主播录播分享
                            if ("historyvideo".equalsIgnoreCase(name)) {
                                liveHistoryShareBean = new LiveHistoryShareBean();
                            }
                            // Works like the live block but sets type 10; both blocks write the
                            // same liveObj, so whichever block is parsed last owns it.
                            if (liveHistoryShareBean != null) {
                                if ("videoid".equalsIgnoreCase(name)) {
                                    liveHistoryShareBean.videoid = ValueUtils.parseInt(xml_pullparser.nextText());
                                }
                                if ("videourl".equalsIgnoreCase(name)) {
                                    liveHistoryShareBean.videourl = xml_pullparser.nextText();
                                }
                                if ("videocover".equalsIgnoreCase(name)) {
                                    liveHistoryShareBean.videocover = xml_pullparser.nextText();
                                }
                                if ("videotitle".equalsIgnoreCase(name)) {
                                    liveHistoryShareBean.videotitle = xml_pullparser.nextText();
                                }
                                if ("videoreadcount".equalsIgnoreCase(name)) {
                                    liveHistoryShareBean.videoreadcount = ValueUtils.parseInt(xml_pullparser.nextText());
                                }
                                if ("adminusername".equalsIgnoreCase(name)) {
                                    liveHistoryShareBean.adminusername = xml_pullparser.nextText();
                                }
                                if ("adminnickname".equalsIgnoreCase(name)) {
                                    liveHistoryShareBean.adminnickname = xml_pullparser.nextText();
                                }
                                if ("adminheadimg".equalsIgnoreCase(name)) {
                                    liveHistoryShareBean.adminheadimg = xml_pullparser.nextText();
                                }
                                if ("adminlevel".equalsIgnoreCase(name)) {
                                    liveHistoryShareBean.adminlevel = ValueUtils.parseInt(xml_pullparser.nextText());
                                }
                                if ("roomid".equalsIgnoreCase(name)) {
                                    liveHistoryShareBean.roomid = ValueUtils.parseInt(xml_pullparser.nextText());
                                }
                                if ("roomcover".equalsIgnoreCase(name)) {
                                    liveHistoryShareBean.roomcover = xml_pullparser.nextText();
                                }
                                if ("ifollowed".equalsIgnoreCase(name)) {
                                    liveHistoryShareBean.ifollowed = ValueUtils.parseInt(xml_pullparser.nextText());
                                }
                                moment.setLiveObj(new Gson().toJson(liveHistoryShareBean));
                                moment.setType(10);
                            }

                            // info carries its data in attributes, so the bean is built in one
                            // step with no open state; objecttype is read as a long.
                            if ("info".equalsIgnoreCase(name)) {
                                NewsShareBean newsShareBean = new NewsShareBean();
                                newsShareBean.infoid = xml_pullparser.getAttributeValue("","infoid");
                                newsShareBean.objecttype = ValueUtils.parseLong(xml_pullparser.getAttributeValue("","objecttype"));
                                newsShareBean.thumb = xml_pullparser.getAttributeValue("","thumb");
                                newsShareBean.title = xml_pullparser.getAttributeValue("","title");
                                newsShareBean.desc = xml_pullparser.getAttributeValue("","desc");

                                moment.setNewsObj(new Gson().toJson(newsShareBean));
                                moment.setType(12);
                            }

                            //站点分享
                            if ("sitehtml".equalsIgnoreCase(name)) {
                                htmlBean = new HtmlBean();
                            }
                            // The HtmlBean only marks that sitehtml is open; its values go
                            // straight onto the Moment, each set only while still empty.
                            if (htmlBean != null) {
                                if (("htmlurl".equalsIgnoreCase(name)) && TextUtils.isEmpty(moment.getHtmlUrl())) {
                                    moment.setHtmlUrl(xml_pullparser.nextText());
                                }

                                if (("title".equalsIgnoreCase(name)) && TextUtils.isEmpty(moment.getHtmlTitle())) {
                                    moment.setHtmlTitle(xml_pullparser.nextText());
                                }

                                if (("imgurl".equalsIgnoreCase(name)) && TextUtils.isEmpty(moment.getHtmlImage())) {
                                    moment.setHtmlImage(xml_pullparser.nextText());
                                }

                                if (("host".equalsIgnoreCase(name)) && TextUtils.isEmpty(moment.getHtmlHost())) {
                                    moment.setHtmlHost(xml_pullparser.nextText());
                                }
                            }

                            //应用分享
                            if ("shareapp".equalsIgnoreCase(name)) {
                                shareDataBean = new ShareDataBean();
                            }
                            // shareDataBean is only an open marker; app fields are written onto
                            // the Moment, and unlike the site fields a later value replaces an
                            // earlier one.
                            if (shareDataBean != null) {
                                if (("appname").equalsIgnoreCase(name)) {
                                    moment.appName = xml_pullparser.nextText();
                                }
                                if (("apppackage").equalsIgnoreCase(name)) {
                                    moment.appPackage = xml_pullparser.nextText();
                                }
                                if (("appdownurl").equalsIgnoreCase(name)) {
                                    moment.appDownUrl = xml_pullparser.nextText();
                                }
                            }

                            //位置信息
                            if (("location").equalsIgnoreCase(name)) {
                                // Coordinates are parsed with Double.parseDouble outside any local
                                // try, so a value that is not a number reaches the general catch
                                // and the method returns null; an empty coordinate is simply
                                // skipped.
                                String longitude = xml_pullparser.getAttributeValue("", "longitude");
                                String latitude = xml_pullparser.getAttributeValue("", "latitude");
                                String address = xml_pullparser.getAttributeValue("", "city");
                                if (!TextUtils.isEmpty(longitude)) {
                                    moment.setLongitude(Double.parseDouble(longitude));
                                }
                                if (!TextUtils.isEmpty(latitude)) {
                                    moment.setLatitude(Double.parseDouble(latitude));
                                }
                                if (address != null) {
                                    moment.setAddress(address);
                                }
                            }

                            //多媒体信息：图片
                            if (("media").equalsIgnoreCase(name)) {
                                // Each media start tag begins a new image, which is added to the
                                // list when its end tag is seen.
                                media = new MomentMedia();
                            }
                            if (media != null) {
                                // One tag sets at most one field in this else-if chain; once the
                                // id is set, a later id tag matches nothing, while the other image
                                // fields take the last value seen.
                                if (TextUtils.isEmpty(media.getMediaId()) && ("id").equalsIgnoreCase(name)) {
                                    media.setMediaId(xml_pullparser.nextText());
                                } else if (("type").equalsIgnoreCase(name)) {
                                    try {
                                        media.setType(ValueUtils.parseInt(xml_pullparser.nextText()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (("width").equalsIgnoreCase(name)) {
                                    try {
                                        media.setWidth(ValueUtils.parseInt(xml_pullparser.nextText()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (("height").equalsIgnoreCase(name)) {
                                    try {
                                        media.setHeigth(ValueUtils.parseInt(xml_pullparser.nextText()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (("url").equalsIgnoreCase(name)) {
                                    media.setUrlBig(xml_pullparser.nextText());
                                } else if (("thumburl").equalsIgnoreCase(name)) { // 缩略图地址
                                    media.setUrlSmall(xml_pullparser.nextText());
                                } else if (("originalurl").equalsIgnoreCase(name)) {
                                    media.setUrlOriginal(xml_pullparser.nextText());
                                } else if (("filePath").equalsIgnoreCase(name)) {
                                    media.setFilePath(xml_pullparser.nextText());
                                }

                            }

                            //多媒体信息：视频
                            if (("video").equalsIgnoreCase(name)) {
                                // A parsed video is stamped with the current time in seconds and
                                // status 12 before its fields arrive, so these two values never
                                // come from the XML.
                                momentVideo = new MomentVideo();
                                momentVideo.setTimestamp((System.currentTimeMillis() / 1000));
                                momentVideo.setStatus(12);
                            }
                            if (momentVideo != null) {
                                // Video fields are first-wins: width and height are set only while
                                // 0, and strings only while empty.
                                if (TextUtils.isEmpty(momentVideo.getMediaid()) && ("id").equalsIgnoreCase(name)) {
                                    momentVideo.setMediaid(xml_pullparser.nextText());
                                } else if (("width").equalsIgnoreCase(name) && momentVideo.getWidth() == 0) {
                                    try {
                                        momentVideo.setWidth(ValueUtils.parseInt(xml_pullparser.nextText()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (("height").equalsIgnoreCase(name) && momentVideo.getHeight() == 0) {
                                    try {
                                        momentVideo.setHeight(ValueUtils.parseInt(xml_pullparser.nextText()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (("url").equalsIgnoreCase(name) && TextUtils.isEmpty(momentVideo.getTranscodeUrl())) {
                                    momentVideo.setTranscodeUrl(xml_pullparser.nextText());
                                } else if (("thumburl").equalsIgnoreCase(name) && TextUtils.isEmpty(momentVideo.getThumburl())) {
                                    momentVideo.setThumburl(xml_pullparser.nextText());
                                } else if (("filePath").equalsIgnoreCase(name) && TextUtils.isEmpty(momentVideo.getFilepath())) {
                                    momentVideo.setFilepath(xml_pullparser.nextText());
                                } else if (("thumbPath").equalsIgnoreCase(name) && TextUtils.isEmpty(momentVideo.getThumbpath())) {
                                    momentVideo.setThumbpath(xml_pullparser.nextText());
                                }
                            }

                            if ("activities".equalsIgnoreCase(name)) {
                                // -1 and 0 are the not-yet-read markers that the type and
                                // beginTime checks below test for.
                                momentActivities = new MomentActivities();
                                momentActivities.setType(-1);
                                momentActivities.setBeginTime(0L);
                            }
                            if (momentActivities != null) {
                                if (TextUtils.isEmpty(momentActivities.getActivityId()) && ("id").equalsIgnoreCase(name)) {
                                    momentActivities.setActivityId(xml_pullparser.nextText());
                                } else if (("title").equalsIgnoreCase(name) && TextUtils.isEmpty(momentActivities.getTitle())) {
                                    momentActivities.setTitle(xml_pullparser.nextText());
                                } else if (("type").equalsIgnoreCase(name) && momentActivities.getType() == -1) {
                                    try {
                                        momentActivities.setType(ValueUtils.parseInt(xml_pullparser.nextText()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (("beginTime").equalsIgnoreCase(name) && momentActivities.getBeginTime() == 0) {
                                    try {
                                        // A beginTime that is not a number is dropped without any
                                        // log and stays 0.
                                        momentActivities.setBeginTime(Long.parseLong(xml_pullparser.nextText()));
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            //管理员信息
                            if ("managerinfo".equalsIgnoreCase(name)) {
                                // managerinfo overwrites the nickname even after a nickname
                                // element has set it, and also sets the head image; both come from
                                // attributes, and this runs even inside an open container.
                                moment.setNickName(xml_pullparser.getAttributeValue("", "nickname"));
                                moment.setHeadImgUrl(xml_pullparser.getAttributeValue("", "headimg"));
                            }

                            break;
                        case XmlPullParser.END_TAG:
                            // End tags close the matching open container: an image joins the list,
                            // video and activities are attached to the Moment, and the share
                            // markers are reset so top-level fields are read again.
                            final String name1 = xml_pullparser.getName();
                            if (("media").equalsIgnoreCase(name1) && media != null) {
                                medias.add(media);
                                media = null;
                            }
                            // Each closing video tag replaces the Moment's video, so only the last
                            // video element is kept.
                            if (("video").equalsIgnoreCase(name1) && momentVideo != null) {
                                moment.momentVideo = momentVideo;
                                momentVideo = null;
                            }
                            if (("activities").equalsIgnoreCase(name1) && momentActivities != null) {
                                moment.momentActivities = momentActivities;
                                momentActivities = null;
                            }
                            if (("sitehtml").equalsIgnoreCase(name1) && htmlBean != null) {
                                htmlBean = null;
                            }
                            if (("live").equalsIgnoreCase(name1) && liveShareBean != null) {
                                liveShareBean = null;
                            }
                            if (("historyvideo").equalsIgnoreCase(name1) && liveHistoryShareBean != null) {
                                liveHistoryShareBean = null;
                            }
                            if (("shareapp").equalsIgnoreCase(name1) && shareDataBean != null) {
                                shareDataBean = null;
                            }
                            break;
                    }

                    try {
                        // Exceptions from next() are only logged here and do not reach the catches
                        // below that null the result; parsing stops at that point.
                        eventType = xml_pullparser.next();
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.error("MomentXmlUtil", "ParserXml_exception:" + e.getMessage());
                        LogUtils.error("MomentXmlUtil", xml);
                        break;
                    }
                }

                // Child objects get the moment id only after the loop, because the id may not have
                // been read when they were built; medias is assigned even when empty, so a
                // returned Moment never has null medias.
                if (!medias.isEmpty()) {
                    for (int i = 0; i < medias.size(); i++) {
                        medias.get(i).setMomentId(moment.getMomentId());
                    }
                }
                moment.medias = medias;

                if (moment.momentActivities != null) {
                    moment.momentActivities.setMomentid(moment.getMomentId());
                }
                if (moment.momentVideo != null) {
                    moment.momentVideo.setMomentid(moment.getMomentId());
                }
            } catch (IOException e) {
                // IOException and XmlPullParserException are handled like the general catch: the
                // trimmed XML is logged and the result becomes null.
                e.printStackTrace();
                LogUtils.error("MomentXmlUtil", "ParserXml_exception:" + e.getMessage());
                LogUtils.error("MomentXmlUtil", xml);
                moment = null;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                LogUtils.error("MomentXmlUtil", "ParserXml_exception:" + e.getMessage());
                LogUtils.error("MomentXmlUtil", xml);
                moment = null;
            } catch (Exception e) {
                LogUtils.error("MomentXmlUtil", "ParserXml_exception:" + e.getMessage());
                LogUtils.error("MomentXmlUtil", xml);
                moment = null;
                e.printStackTrace();
            } finally {
                // The input stream is closed whether or not parsing succeeded.
                FileUtils.close(inputStream);
            }
        }
        return moment;
    }

    /**
     * 读取 reservebscene 节点的字体颜色，解析成功返回 0，否则返回 -1
     */
    public static int parseReserveScene(String body, StringBuilder fontColor1, StringBuilder fontColor2) {
        // ret stays -1 for null or empty input and for any exception, and becomes 0 only when the
        // parser reaches END_DOCUMENT.
        int ret = -1;
        if (!TextUtils.isEmpty(body)) {
            ByteArrayInputStream inputStream = null;
            try {
                inputStream = new ByteArrayInputStream(body.getBytes());
                XmlAttributes xmlParser = new XmlAttributes();
                xmlParser.setInput(inputStream, "UTF-8");

                int eventType = xmlParser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            final String name = xmlParser.getName();
                            if ("reservebscene".equalsIgnoreCase(name)) {
                                // A missing attribute appends nothing.
                                String color1 = xmlParser.getAttributeValue("", "fontcolor1");
                                String color2 = xmlParser.getAttributeValue("", "fontcolor2");
                                if (color1 != null) {
                                    // Values are appended, not set, so each reservebscene element
                                    // adds to the caller's builders; e.g. two elements with
                                    // fontcolor1 A and B leave AB.
                                    fontColor1.append(color1);
                                }
                                if (color2 != null) {
                                    fontColor2.append(color2);
                                }
                            }
                            break;
                    }
                    // Here an exception from next() reaches the catches, so parsing stops and -1
                    // is returned even if the builders already hold colours.
                    eventType = xmlParser.next();
                }

                ret = 0;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                FileUtils.close(inputStream);
            }
        }
        return ret;
    }
}
