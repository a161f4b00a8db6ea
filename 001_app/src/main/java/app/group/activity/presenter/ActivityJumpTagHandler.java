/*
 * Copies the attributes of jump tags into the given ActivityCenterInfo while XML content is
 * parsed.
 */
package app.group.activity.presenter;

import com.syvitia.im.core.dao.model.ActivityCenterInfo;

import app.chat.room.ConvertUtil;
import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

public class ActivityJumpTagHandler extends XmlTagHandler {

	public final ActivityCenterPresenter presenter;
	public final ActivityCenterInfo activityCenterInfo;

	public ActivityJumpTagHandler(ActivityCenterPresenter presenter, ActivityCenterInfo activityCenterInfo) {
		this.presenter = presenter;
		this.activityCenterInfo = activityCenterInfo;
	}

	@Override
	public void onParserStartTag(XmlParser parser) {
		// The parent handler still sees every start tag before the jump check.
		super.onParserStartTag(parser);
		String tag = parser.getName();
		// The tag name matches without regard to case. Each jump tag overwrites all five jump
		// fields, so with several such tags the last one wins.
		if ("jump".equalsIgnoreCase(tag)) {
			String type = parser.getAttributeValue("", "type");
			String url = parser.getAttributeValue("", "url");
			String pageID = parser.getAttributeValue("", "pageid");
			String param1 = parser.getAttributeValue("", "param1");
			String param2 = parser.getAttributeValue("", "param2");
			// type and pageid are converted with ConvertUtil.toInt; url and both params are stored
			// as the raw attribute strings read with an empty namespace.
			activityCenterInfo.jumpType = ConvertUtil.toInt(type);
			activityCenterInfo.jumpUrl = url;
			activityCenterInfo.jumpPageId = ConvertUtil.toInt(pageID);
			activityCenterInfo.jumpParam1 = param1;
			activityCenterInfo.jumpParam2 = param2;
		}
	}

}
