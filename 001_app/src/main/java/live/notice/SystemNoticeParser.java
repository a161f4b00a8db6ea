/*
 * Turns each system tag in a notice XML text into a stored LiveNotification. The sender is first
 * checked against the room manager's block list. The row is then filled from the tag's attributes
 * and the shared time, inserted through the manager's DAO, and announced to the connection manager
 * and to the security manager's listeners. LiveNoticeManager.fetchNotices constructs one parser
 * per text.
 */
package live.notice;

import com.syvitia.im.core.dao.model.LiveNotification;

import app.chat.parser.XmlTagHandler;
import app.chat.room.ConvertUtil;
import app.contact.helper.ContactHelper;
import app.util.xml.XmlParser;

public class SystemNoticeParser extends XmlTagHandler {

  public final LiveNoticeManager manager;
  public final long time;

  public SystemNoticeParser(LiveNoticeManager manager,
                            long time) {
    this.manager = manager;
    this.time = time;
  }

  @Override public void onParserStartTag(XmlParser parser) {
    // Each system tag in the text produces its own row, all with the same time.
    if ("system".equalsIgnoreCase(parser.getName())) {
      LiveNotification liveNotification = new LiveNotification();
      String pcSystemUserName = parser.getAttributeValue("", "username");
      liveNotification.setUserName(pcSystemUserName);
      // Blocked senders are dropped before any attribute other than the username is read, so
      // nothing is stored or announced for them.
      if (LiveNoticeManager.coreForSystem(manager).getRoomManager()
          .isUserBlocked(liveNotification.getUserName())) {
        return;
      }

      String pcSystemNickName = parser.getAttributeValue("", "nickname");
      // The name returned by ContactHelper replaces the raw nickname attribute and is what the row
      // and both notifications carry.
      pcSystemNickName = ContactHelper.getDisplayName(liveNotification.getUserName(), pcSystemNickName);
      liveNotification.setNickName(pcSystemNickName);
      liveNotification.setAvatar(parser.getAttributeValue("", "headimg"));
      liveNotification.setLevel(ConvertUtil.toLong(parser.getAttributeValue("", "level")));
      liveNotification.setContent(parser.getAttributeValue("", "content"));
      liveNotification.setRoomName(parser.getAttributeValue("", "roomname"));
      liveNotification.setRoomDesc(parser.getAttributeValue("", "roomdesc"));
      liveNotification.setRoomCover(parser.getAttributeValue("", "roomcover"));
      liveNotification.setRoomTag(parser.getAttributeValue("", "roomtag"));
      liveNotification.setCAUId(ConvertUtil.toLong(parser.getAttributeValue("", "cauid")));
      // The room id comes from the carid attribute.
      liveNotification.setRoomId(ConvertUtil.toLong(parser.getAttributeValue("", "carid")));
      liveNotification.setTime(time);
      // The row is inserted before the notifications go out, so it is already stored when they are
      // sent.
      LiveNoticeManager.daoOf(manager).insert(liveNotification);
      LiveNoticeManager.coreForClear(manager).getConnectionManager().notifyUser(liveNotification.getUserName(), pcSystemNickName,time);
      LiveNoticeManager.coreForMsg(manager).getSecurityManager().notifyListeners(62, liveNotification.getUserName(), pcSystemNickName,1);
    }
  }
}
