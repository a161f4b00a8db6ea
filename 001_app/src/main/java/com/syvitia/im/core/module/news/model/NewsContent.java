package com.syvitia.im.core.module.news.model;

import com.syvitia.im.core.module.chat.helper.XmlParser;
import com.syvitia.im.core.module.news.parser.NewsContentParser;

import java.util.ArrayList;

public class NewsContent {
	public int type; //类型
	public String url;	//内容的URL
	public String thumb; //缩略图
	public int timeLen;	//时长
	public String desc; //描述
	public ArrayList<NewsPhotoItem> photos; //图片列表
	
	public String jumpPage; // 跳转到指定应用内页面 标记
	public String jumpParam; // 跳转到指定应用内页面 参数
	public String jumpParam1; // 跳转到指定应用内页面 参数
	
	public int position = 0; //当前解析的图片列表位置
	public boolean inItem = false; //是否正在解析图片列表
	
	/**
	 * Parsing runs here; position and inItem are already set, since field initializers run before
	 * the constructor body.
	 */
	public NewsContent(String strXML){
		XmlParser.parseXml(strXML, new NewsContentParser(this));
	}
}
