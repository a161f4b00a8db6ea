/*
 * Converts moment posts between the Moment model and a TimelineObject XML document, and offers two
 * smaller XML helpers. buildPostXml writes fixed header fields, at most one type-specific share
 * block chosen by the moment type, optional sitehtml and shareapp blocks, and a ContentObject
 * whose contentStyle and media, video and activities children mirror the moment's payload.
 * parseMoment walks pull-parser events the other way, using nullable builder locals as markers of
 * the element currently open: a start tag creates a builder, child tags fill it, and the matching
 * end tag commits it into the Moment and clears it. parseFontColors copies attribute values into
 * caller-supplied builders, and submitTranscoderjob only delegates to another parser; all methods
 * are static and share no state.
 */
package app.moment.xml;

import com.syvitia.im.core.moment.XmlWriter;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentActivities;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentPhoto;
import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.im.core.module.sns.model.ChatRoomShareBean;
import com.syvitia.im.core.module.sns.model.LiveHistoryShareBean;
import com.syvitia.im.core.module.sns.model.LiveShareBean;
import com.syvitia.im.core.module.sns.model.NewsShareBean;
import com.syvitia.im.core.module.sns.model.ShareDataBean;
import com.syvitia.im.core.module.sns.model.Transcoderjob;

import app.resources.strings.CoreProvider;
import app.chat.msgxml.XmlUtil;
import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import app.util.RegexUtils;
import app.util.TimeUtils;
import app.util.xml.XmlParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds only static methods; each call creates its own writer or parser, so calls do not depend on
 * one another or on any call order.
 */
public class MomentXmlUtil {

	/**
	 * 构建发布朋友圈的xml
	 * 
	 * @param moment
	 * @return
	 */
	public static String buildPostXml(Moment moment) {
		// Builds the post XML for a moment by streaming elements into a StringWriter; returns the
		// XML text, or null when a media URL fails the check below or when any step throws, for
		// example a share JSON that cannot be read into its bean.
		XmlWriter soapSerializer = new XmlWriter();
		StringWriter writer = new StringWriter();
		// Stays null unless every element up to endDocument has been written, so a caller never
		// receives a half-written document.
		String result = null;
		try {
			soapSerializer.setOutput(writer);
			soapSerializer.startDocument("UTF-8", true);
			soapSerializer.startTag("", "TimelineObject");
			// The id element is always the literal 0; parseMoment takes the first id outside
			// nested elements as the moment id, so reparsing this output gives a moment id of "0".
			soapSerializer.startTag("", "id");
			soapSerializer.text("0");
			soapSerializer.endTag("", "id");
			soapSerializer.startTag("", "clientid");
			soapSerializer.text(moment.getClientId());
			soapSerializer.endTag("", "clientid");
			soapSerializer.startTag("", "username");
			// The author fields come from the current user held by CoreProvider, not from the
			// moment, so any userName or nickName already on the moment is not written.
			soapSerializer.text(CoreProvider.getInstance().getCurrentUser().getUserName());
			soapSerializer.endTag("", "username");
			soapSerializer.startTag("", "nickname");
			soapSerializer.text(CoreProvider.getInstance().getCurrentUser().getNickName());
			soapSerializer.endTag("", "nickname");
			soapSerializer.startTag("", "createTime");
            // The value is milliseconds since the epoch; parseMoment stores it unchanged through
            // setTimestamp when reading the XML back.
            soapSerializer.text(String.valueOf(System.currentTimeMillis()));// 默认时间，不用传入时间
            soapSerializer.endTag("", "createTime");

            // 地址
			if (moment.getLongitude() != 0 && moment.getLatitude() != 0) {
				soapSerializer.startTag("", "location");
				soapSerializer.attribute("", "longitude", String.valueOf(moment.getLongitude()));
				soapSerializer.attribute("", "latitude", String.valueOf(moment.getLatitude()));
				// A null address is replaced on the caller's moment object itself, which
				// guarantees the city attribute is always emitted alongside the coordinates.
				if (moment.getAddress() == null) {
					moment.setAddress("");
				}
				soapSerializer.attribute("", "city", moment.getAddress());
				soapSerializer.endTag("", "location");
			}
			// The same privacy value is written again inside every media and video element;
			// parseMoment keeps only the first private it meets outside nested elements.
			soapSerializer.startTag("", "private");
            soapSerializer.text(String.valueOf(moment.getPrivacy()));
            soapSerializer.endTag("", "private");
            soapSerializer.startTag("", "mobileType");
            // mobileType is always written empty.
            soapSerializer.text("");
            soapSerializer.endTag("", "mobileType");
			soapSerializer.startTag("", "contentDesc");
			// For type 13 the body is produced by LongtextXmlUtil.convertHtml from xmlContent,
			// writing through the same serializer and writer so its output lands inside
			// contentDesc; parseMoment mirrors this by cutting the raw text between the
			// contentDesc tags when contentStyle is 13. Every other type writes getContent as
			// plain text.
			if (moment.getType() != 13) {
				soapSerializer.text(moment.getContent());
			}else {
				LongtextXmlUtil.convertHtml(moment.getXmlContent(), soapSerializer, writer);
			}
			soapSerializer.endTag("", "contentDesc");
			// The share blocks form one if/else-if chain, so at most one of live (type 9),
			// historyvideo (type 10), info (type 12) or roomshare (type 16) is written, each read
			// from JSON stored on the moment; any other type writes none of them.
			if (moment.getType() == 9 || moment.getType() == 10) {
				// app自定义分享——分享直播间
				if (moment.getType() == 9) {
					// All live fields come from the JSON in liveObj, except wguid and roomdesc,
					// which are always written empty whatever the bean holds.
					LiveShareBean liveShareBean = new Gson().fromJson(moment.getLiveObj(), LiveShareBean.class);
					soapSerializer.startTag("", "live");
					soapSerializer.startTag("", "roomid");
					soapSerializer.text(String.valueOf(liveShareBean.roomid));
					soapSerializer.endTag("", "roomid");

					soapSerializer.startTag("", "adminusername");
					soapSerializer.text(liveShareBean.adminusername);
					soapSerializer.endTag("", "adminusername");

					soapSerializer.startTag("", "adminnickname");
					soapSerializer.text(liveShareBean.adminnickname);
					soapSerializer.endTag("", "adminnickname");

					soapSerializer.startTag("", "adminheadimg");
					soapSerializer.text(liveShareBean.adminheadimg);
					soapSerializer.endTag("", "adminheadimg");

					soapSerializer.startTag("", "roomcover");
					soapSerializer.text(liveShareBean.roomcover);
					soapSerializer.endTag("", "roomcover");

					soapSerializer.startTag("", "cauid");
					soapSerializer.text(String.valueOf(liveShareBean.cauid));
					soapSerializer.endTag("", "cauid");

					soapSerializer.startTag("", "wguid");
					soapSerializer.text("");
					soapSerializer.endTag("", "wguid");

					soapSerializer.startTag("", "roomname");
					soapSerializer.text((liveShareBean.roomname));
					soapSerializer.endTag("", "roomname");

					soapSerializer.startTag("", "roomdesc");
					soapSerializer.text("");
					soapSerializer.endTag("", "roomdesc");

					soapSerializer.startTag("", "sharemode");
					soapSerializer.text(String.valueOf(liveShareBean.sharemode));
					soapSerializer.endTag("", "sharemode");
					soapSerializer.endTag("", "live");
				}
				// 历史直播分享
				else if (moment.getType() == 10) {
					// The history block is also read from liveObj, into a different bean; numeric
					// fields pass through String.valueOf, text fields are written as stored.
					LiveHistoryShareBean historyShareBean = new Gson()
							.fromJson(moment.getLiveObj(), LiveHistoryShareBean.class);
					soapSerializer.startTag("", "historyvideo");
					soapSerializer.startTag("", "videoid");
					soapSerializer.text(String.valueOf(historyShareBean.videoid));
					soapSerializer.endTag("", "videoid");
					soapSerializer.startTag("", "videourl");
					soapSerializer.text(historyShareBean.videourl);
					soapSerializer.endTag("", "videourl");
					soapSerializer.startTag("", "videocover");
					soapSerializer.text(historyShareBean.videocover);
					soapSerializer.endTag("", "videocover");
					soapSerializer.startTag("", "videotitle");
					soapSerializer.text(historyShareBean.videotitle);
					soapSerializer.endTag("", "videotitle");
					soapSerializer.startTag("", "videoreadcount");
					soapSerializer.text(String.valueOf(historyShareBean.videoreadcount));
					soapSerializer.endTag("", "videoreadcount");
					soapSerializer.startTag("", "adminusername");
					soapSerializer.text(historyShareBean.adminusername);
					soapSerializer.endTag("", "adminusername");
					soapSerializer.startTag("", "adminnickname");
					soapSerializer.text(historyShareBean.adminnickname);
					soapSerializer.endTag("", "adminnickname");
					soapSerializer.startTag("", "adminheadimg");
					soapSerializer.text(historyShareBean.adminheadimg);
					soapSerializer.endTag("", "adminheadimg");
					soapSerializer.startTag("", "adminlevel");
					soapSerializer.text(String.valueOf(historyShareBean.adminlevel));
					soapSerializer.endTag("", "adminlevel");
					soapSerializer.startTag("", "roomid");
					soapSerializer.text(String.valueOf(historyShareBean.roomid));
					soapSerializer.endTag("", "roomid");
					soapSerializer.startTag("", "roomcover");
					soapSerializer.text(historyShareBean.roomcover);
					soapSerializer.endTag("", "roomcover");
					soapSerializer.startTag("", "ifollowed");
					soapSerializer.text(String.valueOf(historyShareBean.ifollowed));
					soapSerializer.endTag("", "ifollowed");
					soapSerializer.startTag("", "gamebelongid");
					soapSerializer.text(historyShareBean.gamebelongid);
					soapSerializer.endTag("", "gamebelongid");
					soapSerializer.startTag("", "anchorid");
					soapSerializer.text(historyShareBean.anchorid);
					soapSerializer.endTag("", "anchorid");
					soapSerializer.endTag("", "historyvideo");
				}
			}
			// 新闻分享
			else if (moment.getType() == 12) {
				// Unlike the other share blocks, news data is carried as attributes of a single
				// info element, with desc always empty; the null check skips the element when
				// newsObj yields no bean, and parseMoment reads these same attributes back from
				// the start tag.
				NewsShareBean gson = new Gson().fromJson(moment.getNewsObj(), NewsShareBean.class);
				if (gson != null) {
					soapSerializer.startTag("", "info");
					soapSerializer.attribute("", "infoid", gson.infoid);
					soapSerializer.attribute("", "objecttype", String.valueOf(gson.objecttype));
					soapSerializer.attribute("", "thumb", gson.thumb);
					soapSerializer.attribute("", "title", gson.title);
					soapSerializer.attribute("", "desc", "");
					soapSerializer.endTag("", "info");
				}
			}else if (moment.getType() == 16) {
				// The roomshare block is built from the JSON in roomObj; parseMoment sets type 16
				// on seeing it and stores the fields back into roomObj as JSON.
				ChatRoomShareBean chatRoomShareBean = new Gson().fromJson(moment.getRoomObj(), ChatRoomShareBean.class);
				soapSerializer.startTag("", "roomshare");
				soapSerializer.startTag("", "roomid");
				soapSerializer.text(String.valueOf(chatRoomShareBean.roomid));
				soapSerializer.endTag("", "roomid");
				soapSerializer.startTag("", "roomtype");
				soapSerializer.text(String.valueOf(chatRoomShareBean.roomtype));
				soapSerializer.endTag("", "roomtype");
				soapSerializer.startTag("", "roomname");
				soapSerializer.text(chatRoomShareBean.roomname);
				soapSerializer.endTag("", "roomname");
				soapSerializer.startTag("", "membercount");
				soapSerializer.text(String.valueOf(chatRoomShareBean.membercount));
				soapSerializer.endTag("", "membercount");
				soapSerializer.startTag("", "headimgurl");
				soapSerializer.text(chatRoomShareBean.headimgurl);
				soapSerializer.endTag("", "headimgurl");
				soapSerializer.endTag("", "roomshare");
			}
			// The sitehtml block depends only on an HtmlBean being attached, not on the type;
			// parseMoment sets type 15, or 17 when contentStyle is 17, on reading it.
			HtmlBean htmlBean = moment.getHtmlBean();
			if (htmlBean != null) {
				soapSerializer.startTag("", "sitehtml");
				soapSerializer.startTag("", "htmlurl");
				soapSerializer.text(htmlBean.url);
				soapSerializer.endTag("", "htmlurl");
				soapSerializer.startTag("", "title");
				soapSerializer.text(htmlBean.title);
				soapSerializer.endTag("", "title");
				soapSerializer.startTag("", "imgurl");
				soapSerializer.text(htmlBean.firstImgURL);
				soapSerializer.endTag("", "imgurl");
				soapSerializer.startTag("", "host");
				soapSerializer.text(htmlBean.host);
				soapSerializer.endTag("", "host");
				soapSerializer.endTag("", "sitehtml");
			}

			// shareapp is written whenever a ShareDataBean is attached; parseMoment copies its
			// three children straight into the appName, appPackage and appDownUrl fields of the
			// moment.
			ShareDataBean shareDataBean = moment.getShareDataBean();
			if (shareDataBean != null) {
				soapSerializer.startTag("", "shareapp");
				soapSerializer.startTag("", "appname");
				soapSerializer.text(shareDataBean.appName);
				soapSerializer.endTag("", "appname");
				soapSerializer.startTag("", "apppackage");
				soapSerializer.text(shareDataBean.appPackage);
				soapSerializer.endTag("", "apppackage");
				soapSerializer.startTag("", "appdownurl");
				soapSerializer.text(shareDataBean.appDownUrl);
				soapSerializer.endTag("", "appdownurl");
				soapSerializer.endTag("", "shareapp");
			}
			// ContentObject holds contentStyle first, then the media, video and activities
			// payloads, each written only when present.
			soapSerializer.startTag("", "ContentObject");
			soapSerializer.startTag("", "contentStyle");
			// The first matching case wins: type 13 gives 13, then any images give 1, then a video
			// gives 5, then types 9, 10, 12, 16 and 17 echo their own number, and everything else
			// gives 2. Example: a type 9 moment that also carries images is written with
			// contentStyle 1, not 9.
			int type = moment.getType().intValue();
			if (type == 13) {
				soapSerializer.text(String.valueOf(13));
			}else if (moment.isExistMedias()) {
				soapSerializer.text(String.valueOf(1));
			} else if (moment.isExistVideo()) {
				soapSerializer.text(String.valueOf(5));
			} else if (moment.getType() == 9 || moment.getType() == 10) {
				soapSerializer.text(String.valueOf(moment.getType()));
			} else if (moment.getType() == 12) {
				soapSerializer.text(String.valueOf(12));
			} else if (moment.getType() == 16) {
				soapSerializer.text(String.valueOf(moment.getType()));
			} else if (moment.getType() == 17) {
				soapSerializer.text(String.valueOf(moment.getType()));
			} else {
				soapSerializer.text(String.valueOf(2));
			}
			soapSerializer.endTag("", "contentStyle");
			// Every media element needs a remote urlBig, so images must be uploaded before this
			// method is called.
			if (moment.isExistMedias()) {
				soapSerializer.startTag("", "mediaList");
				for (MomentMedia momentMedia : moment.medias) {
					if (TextUtils.isEmpty(momentMedia.getUrlBig()) || (!momentMedia.getUrlBig().startsWith("http://") && !momentMedia.getUrlBig().startsWith("https://"))) {
						// 媒体地址无效，标记后放弃构建
						momentMedia.setStatus(13);
						CoreProvider.getInstance().getMomentModule().updateMomentMedia(momentMedia);
						return null;
					}
					soapSerializer.startTag("", "media");
					soapSerializer.startTag("", "id");
					soapSerializer.text(String.valueOf(momentMedia.getMediaId()));
					soapSerializer.endTag("", "id");
					soapSerializer.startTag("", "type");
					soapSerializer.text(String.valueOf(momentMedia.getType()));
					soapSerializer.endTag("", "type");
					// 是否可见
					soapSerializer.startTag("", "private");
					soapSerializer.text(String.valueOf(moment.getPrivacy()));
					soapSerializer.endTag("", "private");
					soapSerializer.startTag("", "width");
					soapSerializer.text(String.valueOf(momentMedia.getWidth()));
					soapSerializer.endTag("", "width");
					soapSerializer.startTag("", "height");
					soapSerializer.text(String.valueOf(momentMedia.getHeigth()));
					soapSerializer.endTag("", "height");
					soapSerializer.startTag("", "url");
					soapSerializer.text(momentMedia.getUrlBig());
					soapSerializer.endTag("", "url");
					soapSerializer.startTag("", "thumburl");
					soapSerializer.text(momentMedia.getUrlSmall());
					soapSerializer.endTag("", "thumburl");
					soapSerializer.startTag("", "originalurl");
					soapSerializer.text(momentMedia.getUrlOriginal());
					soapSerializer.endTag("", "originalurl");
					soapSerializer.startTag("", "filePath");
					soapSerializer.text(momentMedia.getFilePath());
					soapSerializer.endTag("", "filePath");

					soapSerializer.endTag("", "media");
				}
				soapSerializer.endTag("", "mediaList");
			}
			// The video element always carries type 4; url and thumburl pass through
			// String.valueOf, so a null value becomes the text "null", whereas filePath and
			// thumbPath are written as they are.
			if (moment.isExistVideo()) {
				MomentVideo momentVideo = moment.momentVideo;
				soapSerializer.startTag("", "video");
				soapSerializer.startTag("", "id");
				// The id written here is the video's moment id; parseMoment reads it back into
				// mediaid and then overwrites the video's momentid with the parsed moment id.
				soapSerializer.text(String.valueOf(momentVideo.getMomentid()));
				soapSerializer.endTag("", "id");
				soapSerializer.startTag("", "type");
				soapSerializer.text(String.valueOf(4));
				soapSerializer.endTag("", "type");
				// 是否可见
				soapSerializer.startTag("", "private");
	            soapSerializer.text(String.valueOf(moment.getPrivacy()));
	            soapSerializer.endTag("", "private");

	            soapSerializer.startTag("", "url");
				soapSerializer.text(String.valueOf(momentVideo.getTranscodeUrl()));
				soapSerializer.endTag("", "url");
				soapSerializer.startTag("", "thumburl");
				soapSerializer.text(String.valueOf(momentVideo.getThumburl()));
				soapSerializer.endTag("", "thumburl");
				soapSerializer.startTag("", "width");
				soapSerializer.text(String.valueOf(momentVideo.getWidth()));
				soapSerializer.endTag("", "width");
				soapSerializer.startTag("", "height");
				soapSerializer.text(String.valueOf(momentVideo.getHeight()));
				soapSerializer.endTag("", "height");
                soapSerializer.startTag("", "filePath");
                soapSerializer.text(momentVideo.getFilepath());
                soapSerializer.endTag("", "filePath");
                soapSerializer.startTag("", "thumbPath");
                soapSerializer.text(momentVideo.getThumbpath());
                soapSerializer.endTag("", "thumbPath");
                soapSerializer.endTag("", "video");
			}
			// The activities block writes its four fields as text; parseMoment keeps the first id,
			// title, type and beginTime found inside it.
			if (moment.isExistActivities()) {
				MomentActivities activities = moment.momentActivities;
				soapSerializer.startTag("", "activities");
				soapSerializer.startTag("", "id");
				soapSerializer.text(String.valueOf(activities.getActivityId()));
				soapSerializer.endTag("", "id");
				soapSerializer.startTag("", "title");
				soapSerializer.text(String.valueOf(activities.getTitle()));
				soapSerializer.endTag("", "title");
				soapSerializer.startTag("", "type");
				soapSerializer.text(String.valueOf(activities.getType()));
				soapSerializer.endTag("", "type");
				soapSerializer.startTag("", "beginTime");
				soapSerializer.text(String.valueOf(activities.getBeginTime()));
				soapSerializer.endTag("", "beginTime");
				soapSerializer.endTag("", "activities");
			}
			soapSerializer.endTag("", "ContentObject");
			soapSerializer.endTag("", "TimelineObject");
			// endDocument must come before reading the writer so that all open tags are closed in
			// the captured text.
			soapSerializer.endDocument();
			result = writer.toString();
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.error("MomentXmlUtil", "createSnsPostXml:" + e.getMessage());
		} finally {
			// Runs on every exit from the try block, including the early null return for a bad
			// media URL.
			FileUtils.close(writer);
		}
		// Logs the final XML, or null after a caught exception; it is skipped when the media check
		// returns early.
		LogUtils.debug("link","pos-xml:"+result);
		return result;
	}

	/**
	 * 解析字体颜色
	 */
	public static int parseFontColors(String xml, StringBuilder fontColor1, StringBuilder fontColor2) {
		// Scans the whole document and appends fontcolor1 and fontcolor2 from every reservebscene
		// start tag, matched case-insensitively, to the given builders; returns 0 after reaching
		// the document end, and -1 for empty input or any exception. The builders are appended to,
		// never cleared, so two matching tags with fontcolor1 "a" and "b" leave "ab" in
		// fontColor1.
		int result = -1;
		if (TextUtils.isEmpty(xml)) {
			return result;
		}
		InputStream inStream = null;
		try {
			inStream = new ByteArrayInputStream(xml.getBytes());
			XmlParser parser = new XmlParser();
			parser.setInput(inStream, "UTF-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String name = null;
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					name = parser.getName();
					// The name variable is reused to hold each attribute value, and a missing
					// attribute appends nothing to its builder.
					if ("reservebscene".equalsIgnoreCase(name)) {
						name = parser.getAttributeValue("", "fontcolor1");
						if (name != null) {
							fontColor1.append(name);
						}
						name = parser.getAttributeValue("", "fontcolor2");
						if (name != null) {
							fontColor2.append(name);
						}
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
			// Reached only after END_DOCUMENT; if parsing fails midway the builders keep whatever
			// was appended so far while the method still returns -1.
			result = 0;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			FileUtils.close(inStream);
		}
		return result;
	}

	/**
	 * 解析xml对象
	 * 
	 * @param xml
	 * @param contentStyle
	 * @return
	 */
	public static Moment parseMoment(String xml, long contentStyle) {
		// Rebuilds a Moment from TimelineObject XML; contentStyle -1 asks the method to read the
		// style from the text itself. Returns null for empty input or a setup or conversion
		// failure, and a partly filled Moment if the parser fails while advancing.
		if (TextUtils.isEmpty(xml)) {
			return null;
		}
		
		// Drops anything after the last '>', so trailing bytes after the root end tag do not reach
		// the parser; text with no '>' at all becomes empty.
		xml = xml.substring(0, xml.lastIndexOf(">") + 1);
		
		InputStream inStream = null;

		try {
			inStream = new ByteArrayInputStream(xml.getBytes());
			XmlParser parser = new XmlParser();
			parser.setInput(inStream, "UTF-8");
			int eventType = parser.getEventType();
			Moment post = new Moment();
			// With -1 the style is cut from the raw text between the first contentStyle tags and
			// also becomes the post type, e.g. "<contentStyle>5</contentStyle>" gives 5; when a
			// style is passed in, the type is set only by the element handlers below. If either
			// tag is missing, substring throws and the outer catch returns null.
			if (contentStyle == -1) {
				contentStyle = ConvertUtil.toLong(xml.substring(xml.indexOf("<contentStyle>") + "<contentStyle>".length(), xml.indexOf("</contentStyle>")));
				post.setType(ConvertUtil.toInt(contentStyle));
			}
			// For style 13 the content keeps the raw markup between the first contentDesc tags,
			// which the parser would otherwise split into events; the contentDesc handler below is
			// skipped for this style, and nothing is stored when the end tag does not follow the
			// start.
			if (contentStyle == 13) {
                int indexStart = xml.indexOf("<contentDesc>") + "<contentDesc>".length();
                int indexEnd = xml.indexOf("</contentDesc>");
                if (indexEnd > indexStart) {
                    String content = xml.substring(indexStart, indexEnd);
                    post.setContent(content);
                }
            }
			// -1 marks privacy as not yet read, so only the first private element outside nested
			// blocks is taken.
			post.setPrivacy(-1);
			// Parsed media and the sitehtml image collect here; coverMediaList gathers forum
			// covers, which replace this list at the end when any exist.
			List<MomentMedia> downLoadMediaList = new ArrayList<MomentMedia>();
			List<MomentMedia> coverMediaList = new ArrayList<MomentMedia>();
			// Starts non-null, so item handling is active before any photos element appears; it
			// becomes null once photos closes, which switches item handling off.
			List<MomentPhoto> mPhotoList = new ArrayList<MomentPhoto>();
			// Each of these builders is non-null only while its element is open; the start-tag
			// handlers test them to decide which object a child tag such as id, url or width
			// belongs to.
			MomentMedia parseMedia = null;
			MomentMedia forumCoverMedia = null;
			MomentMedia htmlImageMedia = null;
			MomentVideo parseVideo = null;
			MomentActivities parseActivities = null;
			HtmlBean htmlBean = null;
			ChatRoomShareBean chatRoomShareBean = null;
			LiveShareBean liveShareBean = null;
			LiveHistoryShareBean liveHistoryShareBean = null;
			ShareDataBean shareDataBean = null;
			MomentPhoto mMomentPhoto = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String name = null;
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					name = parser.getName();
					// 只在子节点之外解析动态本身的字段
					if (parseMedia == null && parseVideo == null && parseActivities == null && htmlBean == null
							&& shareDataBean == null && forumCoverMedia == null) {
						// Each root field keeps the first non-empty value; nextText consumes the
						// element's text and end tag, so the following checks see the same name
						// but do not reread it.
						if ("id".equalsIgnoreCase(name)) {
							if (TextUtils.isEmpty(post.getMomentId())) {
								post.setMomentId(parser.nextText());
							}
						}
						if ("clientid".equalsIgnoreCase(name)) {
							if (TextUtils.isEmpty(post.getClientId())) {
								post.setClientId(parser.nextText());
							}
						}
						if ("reportid".equalsIgnoreCase(name)) {
							if (TextUtils.isEmpty(post.getReportid())) {
								post.setReportid(parser.nextText());
							}
						}
						if ("username".equalsIgnoreCase(name)) {
							if (TextUtils.isEmpty(post.getUserName())) {
								post.setUserName(parser.nextText());
							}
						}
						if ("nickname".equalsIgnoreCase(name)) {
							if (TextUtils.isEmpty(post.getNickName())) {
								post.setNickName(parser.nextText());
							}
						}
						// A root title becomes the PC title; a title inside sitehtml is blocked by
						// the guard and goes to the html title below instead.
						if ("title".equalsIgnoreCase(name)) {
							if (TextUtils.isEmpty(post.getPcTitle())) {
								post.setPcTitle(parser.nextText());
							}
						}
						// Line endings are normalized by turning "\r\n" into "\n" first and then
						// any remaining "\r" into "\n", so "a\r\nb\rc" becomes "a\nb\nc"; a
						// failing read leaves the content unset.
						if ("ContentDesc".equalsIgnoreCase(name)) {
							if (TextUtils.isEmpty(post.getContent()) && contentStyle != 13) {
								try {
									String text = parser.nextText();
									if (!TextUtils.isEmpty(text)) {
										text = RegexUtils.replaceAllToString(text, "\r\n", "\n");
										text = RegexUtils.replaceAllToString(text, "\r", "\n");
									}
									post.setContent(text);
								} catch (Exception e) {
									// 内容解析失败时忽略
								}
							}
						}
						if ("mobileType".equalsIgnoreCase(name)) {
							if (TextUtils.isEmpty(post.getMobileType())) {
								post.setMobileType(parser.nextText());
							}
						}
						if ("private".equalsIgnoreCase(name)) {
							if (post.getPrivacy() == -1) {
								try {
	                                post.setPrivacy(ConvertUtil.toInt(parser.nextText()));
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
						// A zero timestamp means not yet read; buildPostXml writes milliseconds
						// here.
						if ("createTime".equalsIgnoreCase(name)) {
			                if (post.getTimestamp() == 0) {
			                    try {
			                        post.setTimestamp(ConvertUtil.toLong(parser.nextText()));
			                    } catch (Exception e) {
			                        e.printStackTrace();
			                    }
			                }
                        }
					}
					// A live element sets type 9 and opens the bean; its children fill it until
					// the end tag stores it as JSON in liveObj.
					if ("live".equalsIgnoreCase(name)) {
						liveShareBean = new LiveShareBean();
						post.setType(9);
					}
					if (liveShareBean != null) {
						if ("roomid".equalsIgnoreCase(name)) {
							liveShareBean.roomid = ConvertUtil.toInt(parser.nextText());
						}
						if ("adminusername".equalsIgnoreCase(name)) {
							liveShareBean.adminusername = parser.nextText();
						}
						if ("adminnickname".equalsIgnoreCase(name)) {
							liveShareBean.adminnickname = parser.nextText();
						}
						if ("adminheadimg".equalsIgnoreCase(name)) {
							liveShareBean.adminheadimg = parser.nextText();
						}
						if ("roomcover".equalsIgnoreCase(name)) {
							liveShareBean.roomcover = parser.nextText();
						}
						if ("cauid".equalsIgnoreCase(name)) {
							liveShareBean.cauid = ConvertUtil.toInt(parser.nextText());
						}
						if ("wguid".equalsIgnoreCase(name)) {
							liveShareBean.wguid = ConvertUtil.toInt(parser.nextText());
						}
						if ("roomname".equalsIgnoreCase(name)) {
							liveShareBean.roomname = parser.nextText();
						}
						if ("roomdesc".equalsIgnoreCase(name)) {
							liveShareBean.roomdesc = parser.nextText();
						}
						if ("sharemode".equalsIgnoreCase(name)) {
							liveShareBean.sharemode = ConvertUtil.toInt(parser.nextText());
						}
					}
					// historyvideo shares several child names with live, such as roomid and
					// roomcover; only the bean currently open receives them. It sets type 10 and
					// is stored as JSON in liveObj as well.
					if ("historyvideo".equalsIgnoreCase(name)) {
						liveHistoryShareBean = new LiveHistoryShareBean();
						post.setType(10);
					}
					if (liveHistoryShareBean != null) {
						if ("videoid".equalsIgnoreCase(name)) {
							liveHistoryShareBean.videoid = ConvertUtil.toInt(parser.nextText());
						}
						if ("videourl".equalsIgnoreCase(name)) {
							liveHistoryShareBean.videourl = parser.nextText();
						}
						if ("videocover".equalsIgnoreCase(name)) {
							liveHistoryShareBean.videocover = parser.nextText();
						}
						if ("videotitle".equalsIgnoreCase(name)) {
							liveHistoryShareBean.videotitle = parser.nextText();
						}
						if ("videoreadcount".equalsIgnoreCase(name)) {
							liveHistoryShareBean.videoreadcount = ConvertUtil.toInt(parser.nextText());
						}
						if ("adminusername".equalsIgnoreCase(name)) {
							liveHistoryShareBean.adminusername = parser.nextText();
						}
						if ("adminnickname".equalsIgnoreCase(name)) {
							liveHistoryShareBean.adminnickname = parser.nextText();
						}
						if ("adminheadimg".equalsIgnoreCase(name)) {
							liveHistoryShareBean.adminheadimg = parser.nextText();
						}
						if ("adminlevel".equalsIgnoreCase(name)) {
							liveHistoryShareBean.adminlevel = ConvertUtil.toInt(parser.nextText());
						}
						if ("roomid".equalsIgnoreCase(name)) {
							liveHistoryShareBean.roomid = ConvertUtil.toInt(parser.nextText());
						}
						if ("roomcover".equalsIgnoreCase(name)) {
							liveHistoryShareBean.roomcover = parser.nextText();
						}
						if ("ifollowed".equalsIgnoreCase(name)) {
							liveHistoryShareBean.ifollowed = ConvertUtil.toInt(parser.nextText());
						}
						if ("anchorid".equalsIgnoreCase(name)) {
							liveHistoryShareBean.anchorid = parser.nextText();
						}
						if ("gamebelongid".equalsIgnoreCase(name)) {
							liveHistoryShareBean.gamebelongid = parser.nextText();
						}
					}
					// info carries its data as attributes, so the whole news bean is read and
					// stored as JSON from the start tag alone, with type 12 and no end-tag
					// handling.
					if ("info".equalsIgnoreCase(name)) {
						NewsShareBean newshare = new NewsShareBean();
						newshare.infoid = parser.getAttributeValue("", "infoid");
						newshare.objecttype = ConvertUtil.toLong(parser.getAttributeValue("", "objecttype"));
						newshare.thumb = parser.getAttributeValue("", "thumb");
						newshare.title = parser.getAttributeValue("", "title");
						newshare.desc = parser.getAttributeValue("", "desc");
						post.setNewsObj(new Gson().toJson(newshare));
						post.setType(12);
					}
					// photos sets type 14 and starts a fresh list, discarding any items gathered
					// before it.
					if ("photos".equalsIgnoreCase(name)) {
						mPhotoList = new ArrayList<MomentPhoto>();
						post.setType(14);
					}
					// An item start creates a photo tagged with the moment id read so far, so the
					// id element must precede the items; index, url, desc, width and height then
					// fill that photo until its end tag adds it to the list.
					if(mPhotoList != null ) {
						if (mMomentPhoto != null) {
							if ("index".equalsIgnoreCase(name)) {
								mMomentPhoto.setIndex(ConvertUtil.toInt(parser.nextText()));
							} else if ("url".equalsIgnoreCase(name)) {
								mMomentPhoto.setUrl(parser.nextText());
							} else if ("desc".equalsIgnoreCase(name)) {
								mMomentPhoto.setDesc(parser.nextText());
							} else if ("width".equalsIgnoreCase(name)) {
								mMomentPhoto.setWidth(ConvertUtil.toInt(parser.nextText()));
							} else if ("height".equalsIgnoreCase(name)) {
								mMomentPhoto.setHeight(ConvertUtil.toInt(parser.nextText()));
							}
						} else if ("item".equalsIgnoreCase(name)) {
							mMomentPhoto = new MomentPhoto();
							mMomentPhoto.setMomentId(post.getMomentId());
						}
					}

					// sitehtml sets type 15, or 17 when contentStyle is 17; with -1 passed in,
					// contentStyle already holds the value read from the text, so
					// "<contentStyle>17</contentStyle>" keeps type 17.
					if ("sitehtml".equalsIgnoreCase(name)) {
						htmlBean = new HtmlBean();
						htmlImageMedia = new MomentMedia();
						if (contentStyle != 17) {
							post.setType(15);
						}else {
							post.setType(17);
						}
					}
					if (htmlBean != null) {
						if ("htmlurl".equalsIgnoreCase(name)) {
							if (TextUtils.isEmpty(post.getHtmlUrl())) {
								post.setHtmlUrl(parser.nextText());
							}
						}
						if ("title".equalsIgnoreCase(name)) {
							if (TextUtils.isEmpty(post.getHtmlTitle())) {
								post.setHtmlTitle(parser.nextText());
							}
						}
						// The decoded image URL is stored on the post and used as both the big and
						// small URL of the html image media.
						if ("imgurl".equalsIgnoreCase(name)) {
							if (TextUtils.isEmpty(post.getHtmlImage())) {
								post.setHtmlImage(MomentUtils.decodeUrl(parser.nextText()));
								if (!TextUtils.isEmpty(post.getHtmlImage())) {
									htmlImageMedia.setUrlBig(post.getHtmlImage());
									htmlImageMedia.setUrlSmall(post.getHtmlImage());
								}
							}
						}
						// Width and height go to the image media, which is added to the media list
						// when sitehtml closes even if no imgurl was present.
						if ("imgwidth".equalsIgnoreCase(name)) {
							htmlImageMedia.setWidth(ConvertUtil.toInt(parser.nextText()));
						}
						if ("imgheight".equalsIgnoreCase(name)) {
							htmlImageMedia.setHeigth(ConvertUtil.toInt(parser.nextText()));
						}
						if ("host".equalsIgnoreCase(name)) {
							if (TextUtils.isEmpty(post.getHtmlHost())) {
								post.setHtmlHost(parser.nextText());
							}
						}
					}

					// The ShareDataBean only marks that shareapp is open; the three values are
					// written straight onto the moment's fields and the bean is dropped at the end
					// tag.
					if ("shareapp".equalsIgnoreCase(name)) {
						shareDataBean = new ShareDataBean();
					}
					if (shareDataBean != null) {
						if ("appname".equalsIgnoreCase(name)) {
							post.appName = parser.nextText();
						}
						if ("apppackage".equalsIgnoreCase(name)) {
							post.appPackage = parser.nextText();
						}
						if ("appdownurl".equalsIgnoreCase(name)) {
							post.appDownUrl = parser.nextText();
						}
					}
					// Coordinates are parsed with Double.parseDouble, so a non-numeric value
					// throws and ends the whole parse with null; an empty city attribute is still
					// stored as the address.
					if ("location".equalsIgnoreCase(name)) {
						String longitude = parser.getAttributeValue("", "longitude");
						String latitude = parser.getAttributeValue("", "latitude");
						String address = parser.getAttributeValue("", "city");
						if (!TextUtils.isEmpty(longitude)) {
							post.setLongitude(Double.parseDouble(longitude)); // 经度
						}
						if (!TextUtils.isEmpty(latitude)) {
							post.setLatitude(Double.parseDouble(latitude)); // 纬度
						}
						if (address != null) {
							post.setAddress(address);
						}
						
					}
					// Covers are recognized only for style 13; each one fills forumCoverMedia
					// until its end tag moves it to coverMediaList.
					if ("cover".equalsIgnoreCase(name) && contentStyle == 13) {
						forumCoverMedia = new MomentMedia();
					}
					if (forumCoverMedia != null) {
						if ("width".equalsIgnoreCase(name)) {
							forumCoverMedia.setWidth(ConvertUtil.toInt(parser.nextText()));
						} else if ("height".equalsIgnoreCase(name)) {
							forumCoverMedia.setHeigth(ConvertUtil.toInt(parser.nextText()));
						} else if ("url".equalsIgnoreCase(name)) {
							forumCoverMedia.setUrlBig(parser.nextText());
						} else if ("thumburl".equalsIgnoreCase(name)) {
							forumCoverMedia.setUrlSmall(parser.nextText());
						} else if ("filePath".equalsIgnoreCase(name)) {
							forumCoverMedia.setFilePath(parser.nextText());
						}
					}
					
					// Inside media the first id is kept, while later type, width, height and URL
					// values overwrite earlier ones.
					if ("media".equalsIgnoreCase(name)) {
						parseMedia = new MomentMedia();
					}
					if (parseMedia != null) {
						if ("id".equalsIgnoreCase(name)) {
							if (TextUtils.isEmpty(parseMedia.getMediaId())) {
								parseMedia.setMediaId(parser.nextText());
							}
						} else if ("type".equalsIgnoreCase(name)) {
							parseMedia.setType(ConvertUtil.toInt(parser.nextText()));
						} else if ("width".equalsIgnoreCase(name)) {
							parseMedia.setWidth(ConvertUtil.toInt(parser.nextText()));
						} else if ("height".equalsIgnoreCase(name)) {
							parseMedia.setHeigth(ConvertUtil.toInt(parser.nextText()));
						} else if ("url".equalsIgnoreCase(name)) {
							parseMedia.setUrlBig(parser.nextText());
						} else if ("thumburl".equalsIgnoreCase(name)) {
							parseMedia.setUrlSmall(parser.nextText());
						} else if ("originalurl".equalsIgnoreCase(name)) {
							parseMedia.setUrlOriginal(parser.nextText());
						} else if ("filePath".equalsIgnoreCase(name)) {
							parseMedia.setFilePath(parser.nextText());
						} 
					}
					// Video is ignored for style 13; otherwise it sets type 5, status 12 and a
					// timestamp of the current seconds, and its id goes to mediaid. Width and
					// height are taken only while still 0 and text fields only while empty, so the
					// first value wins.
					if ("video".equalsIgnoreCase(name) && contentStyle != 13) {
						parseVideo = new MomentVideo();
						parseVideo.setTimestamp(TimeUtils.currentSeconds());
						parseVideo.setStatus(12);
						post.setType(5);
					}
					if (parseVideo != null) {
						if ("id".equalsIgnoreCase(name)) {
							if (TextUtils.isEmpty(parseVideo.getMediaid())) {
								parseVideo.setMediaid(parser.nextText());
							}
						} else if ("width".equalsIgnoreCase(name) && parseVideo.getWidth() == 0) {
							try {
								parseVideo.setWidth(ConvertUtil.toInt(parser.nextText()));
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if ("height".equalsIgnoreCase(name) && parseVideo.getHeight() == 0) {
							try {
								parseVideo.setHeight(ConvertUtil.toInt(parser.nextText()));
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if ("url".equalsIgnoreCase(name)) {
							if (TextUtils.isEmpty(parseVideo.getTranscodeUrl())) {
								parseVideo.setTranscodeUrl(parser.nextText());
							}
						} else if ("thumburl".equalsIgnoreCase(name)) {
							if (TextUtils.isEmpty(parseVideo.getThumburl())) {
								parseVideo.setThumburl(parser.nextText());
							}
						} else if ("filePath".equalsIgnoreCase(name)) {
							if (TextUtils.isEmpty(parseVideo.getFilepath())) {
								parseVideo.setFilepath(parser.nextText());
							}
						}  else if ("thumbPath".equalsIgnoreCase(name)) {
							if (TextUtils.isEmpty(parseVideo.getThumbpath())) {
								parseVideo.setThumbpath(parser.nextText());
							}
						} 
					}
					// Type -1 and beginTime 0 mark the activity fields as unread, so each keeps
					// the first value found inside the element.
					if ("activities".equalsIgnoreCase(name)) {
						parseActivities = new MomentActivities();
						parseActivities.setType(-1);
						parseActivities.setBeginTime(0L);
					}
					if (parseActivities != null) {
						if ("id".equalsIgnoreCase(name)) {
							if (TextUtils.isEmpty(parseActivities.getActivityId())) {
								parseActivities.setActivityId(parser.nextText());
							}
						} else if ("title".equalsIgnoreCase(name)) {
							if (TextUtils.isEmpty(parseActivities.getTitle())) {
								parseActivities.setTitle(parser.nextText());
							}
						} else if ("type".equalsIgnoreCase(name)) {
							if (parseActivities.getType() == -1) {
								try {
									parseActivities.setType(ConvertUtil.toInt(parser.nextText()));
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						} else if ("beginTime".equalsIgnoreCase(name)) {
							if (parseActivities.getBeginTime() == 0) {
								try {
									parseActivities.setBeginTime(ConvertUtil.toLong(parser.nextText()));
								} catch (Exception e) {
									// 时间解析失败时忽略
								}
							}
						}
					}
					// managerinfo sets the nickname without checking it first, so a non-empty
					// nickname attribute wins whether it comes before the root nickname (which is
					// then skipped as already set) or after it (which is then overwritten).
					if ("managerinfo".equalsIgnoreCase(name)) {
						post.setNickName(parser.getAttributeValue("", "nickname"));
		                post.setHeadImgUrl(parser.getAttributeValue("", "headimg"));
                    }
					// roomshare sets type 16 and fills the bean until its end tag stores it as
					// JSON in roomObj.
					if ("roomshare".equalsIgnoreCase(name)) {
						chatRoomShareBean = new ChatRoomShareBean();
						post.setType(16);
					}
					if (chatRoomShareBean != null) {
						if ("roomid".equalsIgnoreCase(name)) {
							chatRoomShareBean.roomid = ConvertUtil.toInt(parser.nextText());
						}
						if ("roomtype".equalsIgnoreCase(name)) {
							chatRoomShareBean.roomtype = ConvertUtil.toInt(parser.nextText());
						}
						if ("roomname".equalsIgnoreCase(name)) {
							chatRoomShareBean.roomname = parser.nextText();
						}
						if ("membercount".equalsIgnoreCase(name)) {
							chatRoomShareBean.membercount = ConvertUtil.toInt(parser.nextText());
						}
						if ("headimgurl".equalsIgnoreCase(name)) {
							chatRoomShareBean.headimgurl = parser.nextText();
						}
					}
					break;
				// End tags commit the matching builder into the Moment or a list and reset it to
				// null, which also reopens the root-field guard.
				case XmlPullParser.END_TAG:
					name = parser.getName();
					if ("media".equalsIgnoreCase(name)) {
						if (parseMedia != null) {
							downLoadMediaList.add(parseMedia);
							parseMedia = null;
						}
					}
					if ("cover".equalsIgnoreCase(name)) {
						if (forumCoverMedia != null) {
							coverMediaList.add(forumCoverMedia);
							forumCoverMedia = null;
						}
					}
					if ("video".equalsIgnoreCase(name)) {
						if (parseVideo != null) {
							post.momentVideo = parseVideo;
							parseVideo = null;
						}
					}
					if ("activities".equalsIgnoreCase(name)) {
						if (parseActivities != null) {
							post.momentActivities = parseActivities;
							parseActivities = null;
						}
					}
					// The html image is queued for download whatever imgurl held; only htmlBean is
					// cleared, and a later sitehtml would create a new image media anyway.
					if ("sitehtml".equalsIgnoreCase(name)) {
						if (htmlBean != null) {
							if (htmlImageMedia != null) {
								downLoadMediaList.add(htmlImageMedia);
							}
							htmlBean =null;
						}
					}
					if ("live".equalsIgnoreCase(name)) {
						if (liveShareBean != null) {
							post.setLiveObj(new Gson().toJson(liveShareBean));
							liveShareBean = null;
						}
					}
					if ("historyvideo".equalsIgnoreCase(name)) {
						if (liveHistoryShareBean != null) {
							post.setLiveObj(new Gson().toJson(liveHistoryShareBean));
							liveHistoryShareBean = null;
						}
					}
					if ("roomshare".equalsIgnoreCase(name)) {
						if (chatRoomShareBean != null) {
							post.setRoomObj(new Gson().toJson(chatRoomShareBean));
							chatRoomShareBean = null;
						}
					}
					if ("shareapp".equalsIgnoreCase(name)) {
						if (shareDataBean != null) {
							shareDataBean = null;
						}
					}
					// Closing photos attaches the list, sorts it with MomentPhotoComparator and
					// sets mPhotoList to null, so item end tags after it are ignored.
					if ("photos".equalsIgnoreCase(name)) {
						post.mPhotoItems = mPhotoList;
						Collections.sort(post.mPhotoItems,new MomentPhotoComparator());
						mPhotoList = null;
					}

					// Runs after the photos check, so an item must close while the list is still
					// open to be added.
					if (mPhotoList != null) {
						if ("item".equalsIgnoreCase(name)) {
							mPhotoList.add(mMomentPhoto);
							mMomentPhoto = null;
						}
					}
					break;
				}
				// A failure while advancing logs the XML and stops the loop, but the moment built
				// so far is still finished and returned instead of null.
				try {
					eventType = parser.next();
				} catch (Exception e) {
					e.printStackTrace();
					LogUtils.error("MomentXmlUtil", "ParserXml_exception:" + e.getMessage());
					LogUtils.error("MomentXmlUtil", xml);
					break;
				}
			}

			// Any parsed cover replaces every earlier media entry, including the html image: two
			// media plus one cover leave medias holding just the cover.
			if (!coverMediaList.isEmpty()) {
				downLoadMediaList.clear();
				downLoadMediaList.addAll(coverMediaList);
			}
			if (!downLoadMediaList.isEmpty()) {
				for (int i = 0; i < downLoadMediaList.size(); i++) {
					MomentMedia momentMedia = downLoadMediaList.get(i);
                    // 加上下标区别媒体ID
                    if (post.getType() == 15) {
                        momentMedia.setMediaId(post.getMomentId() + (i + 1));
                    }
					momentMedia.setMomentId(post.getMomentId());
				}
			}
			// medias is always set, possibly to an empty list.
			post.medias = downLoadMediaList;
		
			// Activities and video are linked to the moment id only after the loop, because the id
			// is known only once parsing has finished.
			if (post.momentActivities != null) {
				post.momentActivities.setMomentid(post.getMomentId());
			}
			if (post.momentVideo != null) {
				post.momentVideo.setMomentid(post.getMomentId());
			}
			return post;
		} catch (IOException e) {
			e.printStackTrace();
			LogUtils.error("MomentXmlUtil", "ParserXml_exception:" + e.getMessage());
			LogUtils.error("MomentXmlUtil", xml);
		} catch (XmlPullParserException xppe) {
			xppe.printStackTrace();
			LogUtils.error("MomentXmlUtil", "ParserXml_exception:" + xppe.getMessage());
			LogUtils.error("MomentXmlUtil", xml);
		} catch (Exception e) {
			LogUtils.error("MomentXmlUtil", "ParserXml_exception:" + e.getMessage());
			LogUtils.error("MomentXmlUtil", xml);
			e.printStackTrace();
		} finally {
			// Closes the byte stream on every path, including the normal return of the post.
			FileUtils.close(inStream);
		}
		return null;
	}

	/**
	 * Hands xmlData to XmlUtil.parseXml with a TranscodeMsgParser built around the given job; this
	 * method returns nothing itself.
	 */
	public static void submitTranscoderjob(String xmlData, Transcoderjob transcodejob) {
		XmlUtil.parseXml(xmlData, new TranscodeMsgParser(transcodejob));
	}
}
