/*
 * Fetches a web page with OkHttp and turns its text into an HtmlBean holding url, host, title and
 * candidate image URLs. fetchHtmlBean decodes with a charset from the Content-Type header or
 * guessed from the URL, and fetches again when a meta tag names a different charset. parseHtmlPage
 * takes the title via Jsoup and image URLs via regexes, resolved against the page URL. toJson2 and
 * parseCachedBean write and read beans as JSON; the reader also accepts a #link#-separated form.
 */
package app.parse.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvitia.app.common.model.HtmlBean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.syvitia.util2.AppUtil;
import app.util.DeviceUtils;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlParser {

	public static HtmlBean parseHtml(String htmlSrc, String url) {
		return parseHtmlPage(null,htmlSrc, url);
	}

	public static HtmlBean parseHtmlPage(Context context, String htmlSrc, String url) {
		HtmlBean hb = new HtmlBean();
		try {
			hb.url = url;
			hb.host = getHost2(url);
			// Jsoup joins the text of every title element; a null htmlSrc from a failed fetch
			// throws here, and the catch returns a bean with only url and host set.
			hb.title = org.jsoup.Jsoup.parse(htmlSrc).select("title").text();
			LogUtils.debug("HtmlParseUtil","title="+hb.title);
			if(hb.title.equals("Request Timeout")){
				hb.title = null;
			}

			// Because . stops at line breaks and .* is greedy, one match runs from the first <img
			// on a line to the tag end after that line's last src=; extractImageUrls then pulls
			// every attribute out of it.
			List<String> imgurls = extractImages(url, htmlSrc, "<img.*src=(.*?)[^>]*?>");
			// link href values are used only when no img tag yielded a URL.
			if(imgurls.size()==0){
				imgurls = extractImages(url, htmlSrc, "<link.*href=(.*?)[^>]*?>");
			}
			int length =imgurls.size();
			if(length >0){
				hb.firstImgURL =imgurls.get(0);
				hb.imgUrlList = imgurls;
			}

			LogUtils.debug("HtmlParseUtil","firstImgURL:"+hb.firstImgURL);


		}catch (Exception e){
			LogUtils.error("HtmlParseUtil", "parse: "+url);
			LogUtils.error("HtmlParseUtil", e.getMessage());
			e.printStackTrace();

		}
		return hb;
	}

	public static HtmlBean fetchHtmlBean(Context context,String url){
		HtmlBean hb = null;
		context= AppUtil.getAppContext(context);
		String[] response = fetchPageContent(context,url,null);
		String htmlSrc = null;
		if (response != null) {
			htmlSrc = response[0];
			url = response[2];
			// A meta charset that differs, ignoring case, from the one used triggers a second
			// fetch with that charset forced; if that fetch fails, the first text is kept.
			String charset = extractCharset(htmlSrc);
			if(!TextUtils.isEmpty(charset) && !charset.equalsIgnoreCase(response[1])) {
				response = fetchPageContent(context,response[2], charset);
				if(response != null){
					htmlSrc = response[0];
					url = response[2];
				}
			}
		}
		hb = parseHtmlPage(context,htmlSrc,url);
		return hb;
	}

	public static String[] fetchPageContent(Context context, String url, String charset) {
		InputStream stream = null;
		ResponseBody responseBody = null;
		try {
			// The slots are [0] page text, [1] charset used, and [2] the requested URL.
			String[] response = new String[3];
			response[2] = url;
			Request.Builder builder = new Request.Builder();
			builder.addHeader("Cache-Control", "no-cache");
			String handset = "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727; .NET CLR 3.5.30729; .NET CLR 3.0.30729; Media Center PC 6.0)";
			builder.addHeader("User-Agent",handset);
			builder.url(url);
			builder.get();
			Request request = builder.build();

			Response httpResponse = createHttpClient().newCall(request).execute();
			// A charset given by the caller skips header and URL detection.
			if(TextUtils.isEmpty(charset)){
				charset = detectCharset(httpResponse,url);
			}
			responseBody = httpResponse.body();
			stream = responseBody.byteStream();
			String htmlSrc = null;
			// On Wi-Fi, readText keeps about 4096 chars; otherwise at most 8192 raw bytes are
			// read.
			if(DeviceUtils.isWifiConnected(context)) {
				htmlSrc = readText(stream, charset);
			} else {
				htmlSrc = readPartialContent(stream, charset);
			}
			response[0] = htmlSrc;
			response[1] = charset;
			return response;
		} catch (Exception e) {
			LogUtils.error("HtmlParseUtil", "getURLContent:" + e.getMessage());
			return null;
		} finally {
			FileUtils.close(responseBody);
			FileUtils.close(stream);
		}
	}

	public static OkHttpClient createHttpClient() {
		OkHttpClient.Builder builder = NetworkPools.newHttpClientBuilder();
		// The connection attempt gives up after 1 second; redirects are followed, including those
		// between http and https.
		builder.connectTimeout(1L, TimeUnit.SECONDS);
		builder.readTimeout(20L, TimeUnit.SECONDS);
		builder.writeTimeout(20L, TimeUnit.SECONDS);
		builder.followRedirects(true);
		builder.followSslRedirects(true);
		return builder.build();
	}

	/**
	 * Stops after the chunk that brings the text to 4096 chars or more, so it can go past 4096 by
	 * up to one 1024-char chunk. An unsupported charset throws.
	 */
	public static String readText(InputStream inputStream, String charset) throws Exception {
		StringBuilder content = new StringBuilder();
		InputStreamReader reader = new InputStreamReader(inputStream, charset);
		char[] btarray = new char[1024];
		int count;
		while ((count = reader.read(btarray, 0, btarray.length)) > 0) {
			if(content.length()<4096) {
				content.append(btarray, 0, count);
			}else{
				break;
			}
		}
		inputStream.close();
		return content.toString();
	}

	public static String readPartialContent(InputStream inputStream, String charset) throws Exception {
		LogUtils.debug("HtmlParseUtil","非wifi情况,只抓取4kb");
		byte[] btarray = new byte[8192];
		int size = 0;
		int count;
		// A single read may return fewer bytes than asked for, so the loop runs until end of
		// stream or a full 8192-byte buffer.
		do {
			count = inputStream.read(btarray, size, btarray.length-size);
			if (count > 0) {
				size += count;
			}
		} while (count != -1 && size < 8192);
		inputStream.close();
		return new String(btarray, 0, size, charset);
	}

	public static String detectCharset(Response response,String url){
		String responseCharset = null;
		String contentType = response.header("Content-Type");
		if(contentType!=null){
			if(contentType.contains("charset=")){
				// Takes everything after the first charset=; for example, text/html; charset=UTF-8
				// gives UTF-8. The check is case-sensitive.
				responseCharset = contentType.substring(contentType.indexOf("charset=")+8);
			}
		}
		if(responseCharset!=null) {
			return responseCharset;
		}
		// With no header charset, the choice rests on substrings anywhere in the URL: .cn gives
		// gb2312, .tw gives big5, and anything else gives utf-8.
		if(url.contains(".cn")){
			return "gb2312";
		} else if(url.contains(".tw")) {
			return "big5";
		} else {
			return "utf-8";
		}
	}

	public static String extractCharset(String htmlSrc){
		if(!TextUtils.isEmpty(htmlSrc)) {
			// Group 1 takes the rest of the line after charset, up to its last >; for <meta
			// charset="utf-8" /> it is "utf-8" /, which the steps below reduce to utf-8.
			Pattern p = Pattern.compile("<meta[^>]*charset=?(.+)?>");
			Matcher m = p.matcher(htmlSrc);
			if (m.find()) {
				String charset = m.group(1);
				if (!TextUtils.isEmpty(charset)) {
					charset = charset.replace("\"", "");
					charset = charset.replace("/", "");
					// Cuts at the first > when the greedy group ran over later tags on the same
					// line.
					int c = charset.indexOf(">");
					if (c != -1) {
						charset = charset.substring(0, c);
					}
					// Candidates of 20 or more chars are dropped, and an empty result means no
					// charset was found.
					if(charset.length()<20) {
						return charset.trim();
					}
				}
			}
		}
		return "";
	}


	public static String toJson2(HtmlBean hb){
		if(hb==null)
			return "";
		Gson gson = new Gson();
		return gson.toJson(hb);
	}

	public static HtmlBean parseCachedBean(String cache){
		if(TextUtils.isEmpty(cache)){
			return null;
		}
		// The #link# form holds firstImgURL, desc, title, url, host and an optional jumpTxt; split
		// drops trailing empty fields, so an empty last field can push the count under 5 and send
		// the text to Gson.
		if(cache.contains("#link#")){
			String[] array = cache.split("#link#");
			if(array!=null&&array.length>=5){
				HtmlBean hb = new HtmlBean();
				hb.firstImgURL = array[0];
				hb.desc = array[1];
				hb.title = array[2];
				hb.url = array[3];
				hb.host = array[4];
				if(array.length==6) {
					hb.jumpTxt = array[5];
				}
				return hb;
			}
		}
		try {
			Gson gson = new Gson();
			return gson.fromJson(cache, HtmlBean.class);
		}catch(JsonSyntaxException e){
			return null;
		}
	}

	public static List<String> extractImages(String url ,String txt,String pattern){
		List<String> matchUrls = findAllMatches(txt,pattern);
		return extractImageUrls(url, matchUrls);
	}

	public static List<String> findAllMatches(String text,String patternStr){
		Pattern pat = Pattern.compile(patternStr);
		Matcher mat = pat.matcher(text);
		List<String> list=new ArrayList<String>();
		// Repeated matches are kept once, and the loop stops after the 51st entry, so at most 51
		// are returned.
		while(mat.find()) {
			String matchTxt =mat.group(0);
			if(!TextUtils.isEmpty(matchTxt)) {
				if (!list.contains(matchTxt))
					list.add(matchTxt);
			}
			if(list.size()>50){
				break;
			}
		}
		return list;
	}


	public static List<String> extractImageUrls(String url, List<String> matchUrls) {
		List<String> imgUrls = new ArrayList<>();
		List<String> jpgUrls = new ArrayList<>();
		List<String> gifUrls = new ArrayList<>();
		List<String> pngUrls = new ArrayList<>();
		List<String> relativeUrls = new ArrayList<>();
		for (String match : matchUrls) {
			// The match includes the attribute name and the opening double quote; for example,
			// src="/a.png is stripped by the replaces below to /a.png.
			String patternStr = "(src=|data-thumb=|data-icon=|href=)\\\"([^\\\"]+)";
			Pattern p = Pattern.compile(patternStr);
			Matcher m = p.matcher(match);
			while (m.find()) {
				String head = m.group();
				if (!TextUtils.isEmpty(head)) {
					if(head.contains("\">")) continue;
					head = head.replace("src='", "");
					head = head.replace("src=\"", "");
					head = head.replace("data-thumb='", "");
					head = head.replace("data-thumb=\"", "");
					head = head.replace("data-icon='", "");
					head = head.replace("data-icon=\"", "");
					head = head.replace("href='", "");
					head = head.replace("href=\"", "");
					head = head.replaceAll("&amp;", "&");
					head = head.trim();
					boolean isAbsoluteURL = true;

					if (head.startsWith("//")) {
						head = "http:" + head;
						isAbsoluteURL = true;
					} else if (!head.startsWith("http://") && !head.startsWith("https://")
							&& !head.startsWith("HTTP://") && !head.startsWith("HTTPS://")) {
						isAbsoluteURL = false;
						boolean isRootRelative = head.startsWith("/");
						if (!isRootRelative) {
							head = "/" + head;
						}
						if (isRootRelative) {
							head = rootOf(url) + head;
						} else if (url.endsWith(".html") || url.endsWith(".htm") ||
								url.endsWith(".shtml") || url.endsWith(".jsp") ||
								url.endsWith(".aspx") || url.endsWith(".php")) {
							int idx = url.lastIndexOf("/");
							if (idx != -1) {
								head = url.substring(0, idx) + head;
							} else {
								head = url + head;
							}
						} else {
							head = url + head;
						}
					}

					if (!jpgUrls.contains(head)&& !gifUrls.contains(head)
							&& !pngUrls.contains(head) && !relativeUrls.contains(head) &&
							!imgUrls.contains(head)) {
						// Extension checks look at the end of the whole string, so a.jpg?w=1 lands
						// with the unclassified URLs; resolved relative URLs skip these checks.
						if (isAbsoluteURL) {
							if (head.endsWith("jpg") || head.endsWith("JPG")
									|| head.endsWith("jpeg") || head.endsWith("JPEG")) {
								jpgUrls.add(head);
							} else if (head.endsWith("gif") || head.endsWith("GIF")) {
								gifUrls.add(head);
							} else if (head.endsWith("png") || head.endsWith("PNG")) {
								pngUrls.add(head);
							} else {
								imgUrls.add(head);
							}
						} else {
							relativeUrls.add(head);
						}
					}
				}
			}

		}
		// Each group is inserted at the front, so the final order is jpg, gif, png, relative, then
		// the rest, each group in match order.
		if (relativeUrls.size() > 0) {
			imgUrls.addAll(0, relativeUrls);
		}

		if (pngUrls.size() > 0) {
			imgUrls.addAll(0, pngUrls);
		}
		if (gifUrls.size() > 0) {
			imgUrls.addAll(0, gifUrls);
		}
		if (jpgUrls.size() > 0) {
			imgUrls.addAll(0, jpgUrls);
		}
		return imgUrls;
	}

	public static String getHost2(String url){
		try {
			URL oUrl = new URL(url);
			return oUrl.getHost();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		// A malformed URL is returned unchanged in place of the host.
		return url;
	}

	private static String rootOf(String url) {
		try {
			URL oUrl = new URL(url);
			return oUrl.getProtocol() + "://" + oUrl.getAuthority();
		} catch (MalformedURLException e) {
			return url;
		}
	}


}
