/*
 * Extends a stored sticker record with isReserved and reserveDecals. A copy constructor lifts each
 * listed StickerInfo property into the subclass. Two helpers test and change bits of the status
 * value, and parseReserveDecals turns an XML string into a map of four attributes. Parsing never
 * throws; bad input yields a partial or empty map.
 */
package com.syvitia.im.core.module.emoticon.model;

import android.text.TextUtils;

import app.util.Logger;
import app.util.xml.XmlParser;
import com.syvitia.im.core.dao.model.StickerInfo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 贴纸详细信息/下载信息
 */
public final class StickerDetailInfo extends StickerInfo {

	public boolean isReserved;
	/** 信息表 */
	public HashMap<String, String> reserveDecals;

	public StickerDetailInfo(){
	}

	/**
	 * Copies each listed property of item through getter and setter. isReserved stays false and
	 * reserveDecals null, and a null item throws NullPointerException at the first getter.
	 */
	public StickerDetailInfo(StickerInfo item){
		setId(item.getId());
		setName(item.getName());
		setDisplayName(item.getDisplayName());
		setIconPath(item.getIconPath());
		setState(item.getState());
		setUrl(item.getUrl());
		setDesc(item.getDesc());
		setCondition(item.getCondition());
		setFormat(item.getFormat());
		setType(item.getType());
		setAuthor(item.getAuthor());
		setPrice(item.getPrice());
		setSize(item.getSize());
		setSource(item.getSource());
		setCreatetime(item.getCreatetime());
		setImportTime(item.getImportTime());
		setVersion(item.getVersion());
		setCoverMd5(item.getCoverMd5());
		setIsMine(item.getIsMine());
		setSort(item.getSort());
		setStatus(item.getStatus());
		setCount(item.getCount());
		setThumbs(item.getThumbs());
		setIsFromstore(item.getIsFromstore());
		setIconActiveUrl(item.getIconActiveUrl());
		setIconInactiveUrl(item.getIconInactiveUrl());
		setStickId(item.getStickId());
		setIsHide(item.getIsHide());
		setRemark(item.getRemark());
		setLimitTime(item.getLimitTime());
		setPcEmojiIconUrlPrefix(item.getPcEmojiIconUrlPrefix());
	}

	/**判断是否有具体的某种权限/状态*/
	public boolean hasStatusFlag(long flag){
		// True when any bit of flag is set: status 0b0101 with flag 0b0100 gives 0b0100, so true;
		// flag 0b1000 gives 0, so false. A multi-bit flag passes if just one of its bits matches.
		return (getStatus() & flag) != 0;
	}

	/**
	 * 添加具体的权限/状态值
	 */
	public void addStatusFlag(long flag, boolean add) {
		// ORs flag into status when add is true, otherwise clears it. For example, 0b0100 | 0b0001 = 0b0101.
		setStatus(add ? (getStatus() | flag) : (getStatus() & ~flag));
	}

	/**
	 * Each reservedecals start tag writes the same four keys, so with several tags the last one
	 * wins. With no such tag, or with empty input, the map is empty.
	 */
	public static HashMap<String, String> parseReserveDecals(String reserveDecals) {
		HashMap<String, String> decalsList = new HashMap<>();
		if (TextUtils.isEmpty(reserveDecals)) {
			return decalsList;
		}

		InputStream reader = new ByteArrayInputStream(reserveDecals.getBytes());

		try {
			XmlParser parser = new XmlParser();
			parser.setInput(reader, "UTF-8");

			for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.END_DOCUMENT:
						break;
					case XmlPullParser.START_TAG: {
						String name = parser.getName();
						// The tag name is matched ignoring case, so ReserveDecals counts too.
						if (name.equalsIgnoreCase("reservedecals")) {
							String urlListThumb = parser.getAttributeValue("", "url_listThumb");
							String sizeListThumb = parser.getAttributeValue("", "size_listThumb");
							String taskDepict = parser.getAttributeValue("", "taskDepict");
							String taskDetailDepict = parser.getAttributeValue("", "taskDetailDepict");

							// A missing attribute is stored as "" rather than null, so all four
							// keys hold non-null values once a tag is seen.
							decalsList.put("url_listThumb", null == urlListThumb ? "" : urlListThumb);
							decalsList.put("size_listThumb", null == sizeListThumb ? "" : sizeListThumb);
							decalsList.put("taskDepict", null == taskDepict ? "" : taskDepict);
							decalsList.put("taskDetailDepict", null == taskDetailDepict ? "" : taskDetailDepict);
						}

					}
					break;
					case XmlPullParser.END_TAG:
						break;
				}
			}

			reader.close();
		} catch (XmlPullParserException e) {
			// Errors are logged and swallowed; the map keeps whatever was put before the failure
			// and is returned.
			e.printStackTrace();
			Logger.logError("stickerbean", "ParserXml_exception:" + e.getMessage());
		} catch (Exception e) {
			Logger.logError("stickerbean", "ParserXml_exception:" + e.getMessage());
			e.printStackTrace();
		}

		return decalsList;
	}

}
