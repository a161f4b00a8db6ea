/*
 * Fills a NewsContent from XML tag events: each start tag reads its text into the matching field,
 * and Item tags build the photo list. Photo state lives on the NewsContent itself. An Item start
 * appends a NewsPhotoItem and sets inItem, so Url and Desc go to the photo at position instead of
 * the top level. The Item end tag clears inItem and advances position, which must start at 0 so it
 * tracks the item just added.
 */
package com.syvitia.im.core.module.news.parser;

import android.text.TextUtils;

import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.module.news.model.NewsContent;
import com.syvitia.im.core.module.news.model.NewsPhotoItem;
import com.syvitia.util2.xml.XmlAttributes;

import java.util.ArrayList;

public final class NewsContentParser extends XmlTagHandler{
	
	private final NewsContent content;
	public NewsContentParser(NewsContent content){
		this.content = content;
	}
	
    @Override
    public void onParserStartTag(XmlAttributes attrs) {
        super.onParserStartTag(attrs);
        String xmlTag = attrs.getName();
        try {
            // Skips unnamed tags; a null content means every start tag is ignored.
            if(!TextUtils.isEmpty(xmlTag) && content != null){
            	if("ObjectType".equals(xmlTag)) {
            		content.type = Integer.parseInt(attrs.nextText());
            	}else if("Url".equals(xmlTag)){
            		if(content.inItem){
            			//item的URL
            			content.photos.get(content.position).url = attrs.nextText();
            		}else{
            			content.url = attrs.nextText();
            		}
            	}else if("Thumb".equals(xmlTag)){
            		content.thumb = attrs.nextText();
            	}else if("TimeLen".equals(xmlTag)){
            		content.timeLen = Integer.parseInt(attrs.nextText());
            	}else if("Desc".equals(xmlTag)){
            		if(content.inItem){
            			content.photos.get(content.position).desc = attrs.nextText();
            		}else{
            			content.desc = attrs.nextText();
            		}
            	}else if("Item".equals(xmlTag)){
            		// Created lazily, so photos stays null for content with no Item tags.
            		if(content.photos == null){
            			content.photos = new ArrayList<NewsPhotoItem>();
            		}
            		content.photos.add(new NewsPhotoItem());
            		content.inItem = true;
            	}else if("Index".equals(xmlTag)){
            		int index = Integer.parseInt(attrs.nextText());
            		// Index is stored only when it is below the number of items seen so far, e.g.
            		// index 2 with three items is kept and index 3 is dropped.
            		if(content.photos.size() > index){
            			content.photos.get(content.position).index = index;
            		}
            	}else if("JumpPage".equals(xmlTag)){
            		content.jumpPage = attrs.nextText();
				} else if ("JumpParam".equals(xmlTag)) {
					content.jumpParam = attrs.nextText();
				} else if ("JumpParam1".equals(xmlTag)) {
					content.jumpParam1 = attrs.nextText();
				}
            }
        } catch (Throwable e) {
            // A non-numeric value or a missing photo list is printed and only that tag is lost.
            e.printStackTrace();
        }

    }

    @Override
    public void onParserEndTag(XmlAttributes attrs) {
        super.onParserEndTag(attrs);
        String xmlTag = attrs.getName();
        try {
            if(!TextUtils.isEmpty(xmlTag) ){
            	if("Item".equals(xmlTag)){
            		content.inItem = false;
            		// Advancing after each Item keeps position equal to the next item's list slot,
            		// e.g. 2 after two Items.
            		content.position ++;
            	}
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
