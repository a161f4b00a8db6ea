/*
 * Carries a StickerInfo together with a thumbnail map and a loaded flag, and offers bit operations
 * on its status value. The copy constructor lifts a plain StickerInfo into this type.
 * parseReserveDecals turns the XML of a reservedecals element into a map of four named strings.
 */
package com.syvitia.im.core.module.sticker.model;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.StickerInfo;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.xml.XmlAttributes;

import java.io.ByteArrayInputStream;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class StickerDetailInfo extends StickerInfo {
    /**
     * Both constructors leave this null, and thumbsLoaded starts false.
     */
    public Map<String, String> thumbInfo;
    public boolean thumbsLoaded;

    public StickerDetailInfo() {
    }

    /**
     * Copies each listed field through its getter and setter, so a StickerInfo field left out of
     * this list keeps its default in the copy. A null sticker throws NullPointerException at the
     * first getter.
     */
    public StickerDetailInfo(final StickerInfo sticker) {
        setId(sticker.getId());
        setName(sticker.getName());
        setDisplayName(sticker.getDisplayName());
        setIconPath(sticker.getIconPath());
        setState(sticker.getState());
        setUrl(sticker.getUrl());
        setDesc(sticker.getDesc());
        setCondition(sticker.getCondition());
        setFormat(sticker.getFormat());
        setType(sticker.getType());
        setAuthor(sticker.getAuthor());
        setPrice(sticker.getPrice());
        setSize(sticker.getSize());
        setSource(sticker.getSource());
        setCreatetime(sticker.getCreatetime());
        setImportTime(sticker.getImportTime());
        setVersion(sticker.getVersion());
        setCoverMd5(sticker.getCoverMd5());
        setIsMine(sticker.getIsMine());
        setSort(sticker.getSort());
        setStatus(sticker.getStatus());
        setCount(sticker.getCount());
        setThumbs(sticker.getThumbs());
        setIsFromstore(sticker.getIsFromstore());
        setIconActiveUrl(sticker.getIconActiveUrl());
        setIconInactiveUrl(sticker.getIconInactiveUrl());
        setStickId(sticker.getStickId());
        setIsHide(sticker.getIsHide());
        setRemark(sticker.getRemark());
        setLimitTime(sticker.getLimitTime());
        setPcEmojiIconUrlPrefix(sticker.getPcEmojiIconUrlPrefix());
    }

    /**
     * True when flag and status share any set bit: status 5 (0b101) with flag 4 gives true, and
     * with flag 2 gives false. A flag of 0 always gives false.
     */
    public final boolean hasStatusFlag(final long flag) {
        return (this.getStatus() & flag) != 0;
    }

    /**
     * Turns only the bits of flag on or off and keeps the rest: status 5 with flag 4 off becomes
     * 1, and with flag 2 on becomes 7.
     */
    public final void setStatusFlag(final long flag, final boolean on) {
        this.setStatus(on ? (this.getStatus() | flag) : (this.getStatus() & ~flag));
    }

    /**
     * Never throws. Null or empty input, or any parse failure, ends with the map as filled so far,
     * which is empty if no reservedecals tag was read first.
     */
    public static Map<String, String> parseReserveDecals(final String reserveDecals) {
        Map<String, String> map = new ArrayMap<String, String>();
        if (!TextUtils.isEmpty(reserveDecals)) {
            ByteArrayInputStream inputStream = null;
            try {
                inputStream = new ByteArrayInputStream(reserveDecals.getBytes());
                XmlAttributes parser = new XmlAttributes();

                parser.setInput(inputStream, "UTF-8");

                for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            // The tag name matches in any letter case, but the attribute names
                            // must match exactly. A later reservedecals tag overwrites the earlier
                            // one's values.
                            if (parser.getName().equalsIgnoreCase("reservedecals")) {
                                String url_listThumb = parser.getAttributeValue("", "url_listThumb");
                                String size_listThumb = parser.getAttributeValue("", "size_listThumb");
                                String taskDepict = parser.getAttributeValue("", "taskDepict");
                                String taskDetailDepict = parser.getAttributeValue("", "taskDetailDepict");

                                // A missing attribute is stored as an empty string, so all four
                                // keys exist once the tag is seen.
                                map.put("url_listThumb", url_listThumb != null ? url_listThumb : "");
                                map.put("size_listThumb", size_listThumb != null ? size_listThumb : "");
                                map.put("taskDepict", taskDepict != null ? taskDepict : "");
                                map.put("taskDetailDepict", taskDetailDepict != null ? taskDetailDepict : "");
                            }
                            break;
                        default:
                            break;
                    }
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                LogUtils.debug("stickerbean", "ParserXml_exception:" + e.getMessage());
            } catch (Exception e) {
                LogUtils.debug("stickerbean", "ParserXml_exception:" + e.getMessage());
                e.printStackTrace();
            } finally {
                // Closing in finally releases the stream on both the success path and the
                // exception paths.
                FileUtils.close(inputStream);
            }
        }
        return map;
    }
}
