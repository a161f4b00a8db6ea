/*
 * Extends the stored StickerInfo with UI state. A copy constructor clones a stored record, named
 * accessors read and write bits of the status bitmask, and parseAttributes reads the reservedecals
 * attributes out of an XML string. All status bits share one long, so each setter keeps the other
 * bits intact. flagged and attributes belong only to this class, and no method here fills them.
 */
package app.sticker.model;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.StickerInfo;

import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import app.util.xml.XmlParser;

import android.support.v4.util.ArrayMap;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class StickerBean extends StickerInfo {
    public boolean flagged = false;
    public Map<String, String> attributes;

    public StickerBean() {
    }

    /**
     * Copies each listed StickerInfo property one by one; flagged stays false and attributes stays
     * null.
     */
    public StickerBean(StickerInfo sticker) {
        this.setId(sticker.getId());
        this.setName(sticker.getName());
        this.setDisplayName(sticker.getDisplayName());
        this.setIconPath(sticker.getIconPath());
        this.setState(sticker.getState());
        this.setUrl(sticker.getUrl());
        this.setDesc(sticker.getDesc());
        this.setCondition(sticker.getCondition());
        this.setFormat(sticker.getFormat());
        this.setType(sticker.getType());
        this.setAuthor(sticker.getAuthor());
        this.setPrice(sticker.getPrice());
        this.setSize(sticker.getSize());
        this.setSource(sticker.getSource());
        this.setCreatetime(sticker.getCreatetime());
        this.setImportTime(sticker.getImportTime());
        this.setVersion(sticker.getVersion());
        this.setCoverMd5(sticker.getCoverMd5());
        this.setIsMine(sticker.getIsMine());
        this.setSort(sticker.getSort());
        this.setStatus(sticker.getStatus());
        this.setCount(sticker.getCount());
        this.setThumbs(sticker.getThumbs());
        this.setIsFromstore(sticker.getIsFromstore());
        this.setIconActiveUrl(sticker.getIconActiveUrl());
        this.setIconInactiveUrl(sticker.getIconInactiveUrl());
        this.setStickId(sticker.getStickId());
        this.setIsHide(sticker.getIsHide());
        this.setRemark(sticker.getRemark());
        this.setLimitTime(sticker.getLimitTime());
        this.setPcEmojiIconUrlPrefix(sticker.getPcEmojiIconUrlPrefix());
    }

    /**
     * Bit values in use: 1 selected, 2 favorite, 4 disabled, 16 recommended, 32 locked, 64 pinned.
     */
    public boolean isSelected() {
        return hasStatusFlag(1L);
    }

    public void setSelected(boolean selected) {
        setStatusFlag(1L, selected);
    }

    public boolean isDisabled() {
        return hasStatusFlag(4L);
    }

    public boolean isFavorite() {
        return hasStatusFlag(2L);
    }

    public void setFavorite(boolean like) {
        setStatusFlag(2L, like);
    }

    public boolean isRecommended() {
        return hasStatusFlag(16L);
    }

    public boolean isPinned() {
        return hasStatusFlag(64L);
    }

    public void setLocked(boolean lock) {
        setStatusFlag(32L, lock);
    }

    /**
     * Sets or clears only the given bits: with status 5, setting 2 gives 7, and clearing 4 from 7
     * gives 3.
     */
    public final void setStatusFlag(long flag, boolean set) {
        if (set) {
            setStatus(flag | getStatus());
        } else {
            setStatus(~flag & getStatus());
        }
    }

    /**
     * True if any bit of the flag is set, so a combined flag such as 3 matches status 2.
     */
    public final boolean hasStatusFlag(long flag) {
        return (flag & getStatus()) != 0;
    }

    /**
     * Returns a new map on each call; null or empty input gives an empty map, and the map is not
     * stored in attributes.
     */
    public Map<String, String> parseAttributes(String response) {
        Map<String, String> userMap = new ArrayMap<>();
        if (!TextUtils.isEmpty(response)) {
            InputStream is = null;
            try {
                is = new ByteArrayInputStream(response.getBytes());
                XmlParser xmlPullParser = new XmlParser();
                xmlPullParser.setInput(is, "UTF-8");
                int eventType = xmlPullParser.getEventType(); // 产生第一个事件

                // Walks the parser events until the document ends; only start tags are acted on.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;

                    case XmlPullParser.START_TAG:
                        // Each reservedecals tag writes all four keys, using "" for a missing
                        // attribute; a later tag overwrites an earlier one.
                        if (xmlPullParser.getName().equalsIgnoreCase("reservedecals")) {
                            String url_listThumb = xmlPullParser.getAttributeValue("", "url_listThumb");
                            String size_listThumb = xmlPullParser.getAttributeValue("", "size_listThumb");
                            String taskDepict = xmlPullParser.getAttributeValue("", "taskDepict");
                            String taskDetailDepict = xmlPullParser.getAttributeValue("", "taskDetailDepict");
                            userMap.put("url_listThumb", url_listThumb == null ? "" : url_listThumb);
                            userMap.put("size_listThumb", size_listThumb == null ? "" : size_listThumb);
                            userMap.put("taskDepict", taskDepict == null ? "" : taskDepict);
                            userMap.put("taskDetailDepict", taskDetailDepict == null ? "" : taskDetailDepict);
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        break;
                    }

                    // 如果xml没有结束，则导航到下一个节点
                    eventType = xmlPullParser.next();
                }
            } catch (XmlPullParserException e) {
                // A parse error stops the loop but keeps the keys already put, so a partial map is
                // returned.
                e.printStackTrace();

                LogUtils.debug("stickerbean", "ParserXml_exception:" + e.getMessage());
            } catch (Exception e) {
                LogUtils.debug("stickerbean", "ParserXml_exception:" + e.getMessage());
                e.printStackTrace();
            } finally {
                // Closes the stream whether parsing succeeded or failed.
                FileUtils.close(is);
            }
        }
        return userMap;
    }
}
