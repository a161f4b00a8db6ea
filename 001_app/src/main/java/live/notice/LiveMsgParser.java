/*
 * Parses a live-list XML message into a LiveListBean supplied by the caller.
 * LiveNoticeManager.loadLiveList builds the bean and this handler, then passes both to
 * XmlUtil.parseXml, which drives the handler. On a msg tag, the handler fills either
 * result.videoItem or result.roomItem, depending on the room type fixed at construction, and then
 * sets result.shareMode. Nothing is returned; the bean is changed in place.
 */
package live.notice;

import com.syvitia.android.im.core.model.GameLiveRoomItem;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.im.core.module.live.model.LiveListBean;

import app.chat.parser.XmlTagHandler;
import app.chat.room.ConvertUtil;
import app.util.xml.XmlParser;

public class LiveMsgParser extends XmlTagHandler {
  public final LiveNoticeManager manager;
  public final int roomType;
  public final LiveListBean result;
  public LiveMsgParser(LiveNoticeManager manager, int roomType, LiveListBean result) {
    this.manager = manager;
    this.roomType = roomType;
    this.result = result;
  }
  /**
   * Calls the base handler first so its start-tag handling still runs, then reacts only to a tag
   * named msg in any letter case; other tags leave result untouched.
   */
  @Override public void onParserStartTag(XmlParser parser) {
    super.onParserStartTag(parser);
    if ("msg".equalsIgnoreCase(parser.getName())) {
      // room type 3 carries a recorded video, any other type a live room
      if(roomType == 3) {
        // Attributes are read with an empty namespace. Numeric ones go through ConvertUtil, so the
        // value an absent or non-numeric attribute produces is decided there.
        String pcVideoId = parser.getAttributeValue("", "videoid");
        String pcRoomId = parser.getAttributeValue("", "roomid");
        String pcUrl = parser.getAttributeValue("", "videourl");
        String pcCoverUrl = parser.getAttributeValue("", "videocover");
        String pcRoomName = parser.getAttributeValue("", "videotitle");
        String pcAdminUserName = parser.getAttributeValue("", "adminusername");
        String pcNickName = parser.getAttributeValue("", "adminnickname");
        String piAdminLevel = parser.getAttributeValue("", "adminlevel");
        String piIFollowed = parser.getAttributeValue("", "ifollowed");
        String piIViewCount = parser.getAttributeValue("", "iviewCount");
        String pcAdminHeadImg = parser.getAttributeValue("", "adminheadimg");
        String piTagId = parser.getAttributeValue("", "tagid");
        String piAnchorUin = parser.getAttributeValue("","iAnchorUin");
        // A new item is built for each msg tag and assigned at the end, so if the text holds
        // several msg tags the last one replaces earlier ones in result.videoItem.
        HistoryVideoItem historyVideoItem = new HistoryVideoItem();
        historyVideoItem.iRoomID = ConvertUtil.toLong(pcRoomId);
        historyVideoItem.iVideoId = ConvertUtil.toLong(pcVideoId);
        historyVideoItem.pcVideoUrl = pcUrl;
        historyVideoItem.pcVideoCover = pcCoverUrl;
        historyVideoItem.pcVideoTitle = pcRoomName;
        historyVideoItem.pcAdminUserName = pcAdminUserName;
        historyVideoItem.pcAdminNickName = pcNickName;
        historyVideoItem.pcAdminHeadImg = pcAdminHeadImg;
        historyVideoItem.iAdminLevel = ConvertUtil.toInt(piAdminLevel);
        historyVideoItem.iFollowed = ConvertUtil.toInt(piIFollowed);
        historyVideoItem.iViewCount = ConvertUtil.toInt(piIViewCount);
        // This writes into tVideoTag rather than assigning it, so a freshly constructed
        // HistoryVideoItem must already hold a non-null tVideoTag or this line throws
        // NullPointerException.
        historyVideoItem.tVideoTag.iTagId = ConvertUtil.toLong(piTagId);
        historyVideoItem.iAnchorUin = ConvertUtil.toLong(piAnchorUin);
        result.videoItem = historyVideoItem;
      }else {
        String pcRoomId = parser.getAttributeValue("", "roomid");
        String piCAUid= parser.getAttributeValue("", "cauid");
        String pcRoomCover = parser.getAttributeValue("", "roomcover");
        String pcRoomName = parser.getAttributeValue("", "roomname");
        String pcAdminHeadImg = parser.getAttributeValue("", "adminheadimg");
        String pcAdminUserName = parser.getAttributeValue("", "adminusername");
        String pcNickName = parser.getAttributeValue("", "adminnickname");
        String piTagId = parser.getAttributeValue("", "tagid");
        // The live-room branch reads fewer attributes than the video branch: there is no view
        // count, follow state or anchor uin, and cover and title come from roomcover and roomname
        // instead of videocover and videotitle.
        GameLiveRoomItem gameLiveRoomItem = new GameLiveRoomItem();
        gameLiveRoomItem.iRoomID = ConvertUtil.toLong(pcRoomId);
        // cauid is converted with toInt, while the room id and tag id use toLong.
        gameLiveRoomItem.iCAUid = ConvertUtil.toInt(piCAUid);
        gameLiveRoomItem.pcRoomCover = pcRoomCover;
        gameLiveRoomItem.pcRoomName = pcRoomName;
        gameLiveRoomItem.pcAdminHeadImg = pcAdminHeadImg;
        gameLiveRoomItem.pcAdminNickName = pcNickName;
        gameLiveRoomItem.pcAdminUserName = pcAdminUserName;
        // As with tVideoTag above, tRoomTag must be non-null on a new GameLiveRoomItem.
        gameLiveRoomItem.tRoomTag.iTagId = ConvertUtil.toLong(piTagId);
        result.roomItem = gameLiveRoomItem;
      }
      // Share mode is read outside the room-type branch, so both kinds of msg tag set it.
      String piShareMode = parser.getAttributeValue("", "sharemode");
      result.shareMode = ConvertUtil.toInt(piShareMode);
    }
  }
}
