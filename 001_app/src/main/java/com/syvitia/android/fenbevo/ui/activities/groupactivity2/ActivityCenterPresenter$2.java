/*
 * XML tag handler that fills in the jump fields of the ActivityCenterInfo it was built with. When
 * the parser opens a jump element, its type, url, pageid, param1 and param2 attributes are copied
 * onto that info, and other tags get only the base handling.
 */
package com.syvitia.android.fenbevo.ui.activities.groupactivity2;

import com.syvitia.im.core.dao.model.ActivityCenterInfo;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.xml.XmlAttributes;

/**
 * 解析 jump 标签，写入活动中心条目的跳转信息
 */
public final class ActivityCenterPresenter$2 extends XmlTagHandler {
    final ActivityCenterPresenter presenter;
    final ActivityCenterInfo info;

    public ActivityCenterPresenter$2(ActivityCenterPresenter presenter, ActivityCenterInfo info) {
        this.presenter = presenter;
        this.info = info;
    }

    @Override
    public final void onParserStartTag(XmlAttributes parser) {
        // The base handling runs first, before this class looks at the tag name.
        super.onParserStartTag(parser);
        String tagName = parser.getName();
        // The match ignores case, so JUMP or Jump is handled as well. A second jump tag in the
        // same document overwrites the fields the first one set.
        if("jump".equalsIgnoreCase(tagName)) {
            String type = parser.getAttributeValue("", "type");
            String url = parser.getAttributeValue("", "url");
            String pageId = parser.getAttributeValue("", "pageid");
            String param1 = parser.getAttributeValue("", "param1");
            String param2 = parser.getAttributeValue("", "param2");
            // Only type and pageid are turned into ints, through ValueUtils.parseInt, while url
            // and the two params are stored as the raw attribute strings.
            this.info.jumpType = ValueUtils.parseInt(type);
            this.info.jumpUrl = url;
            this.info.jumpPageId = ValueUtils.parseInt(pageId);
            this.info.jumpParam1 = param1;
            this.info.jumpParam2 = param2;
        }

    }
}
