/*
 * Converts moment content between editor HTML and a custom XML tag set, and derives a preview bean
 * from either form. convertHtml walks Jsoup body nodes and writes head, img, video, link, bold,
 * italic, section and contect elements, recursing through one shared XmlWriter for paragraphs.
 * xmlToHtml maps those tags back to HTML with a pull parser. parseMediaBean runs xmlToHtml and
 * then follows the same selection path as parseSimpleBean before picking a thumbnail. Tabs,
 * newlines and br tags become text markers before Jsoup sees them, and are restored afterwards.
 */
package app.moment.xml;

import android.text.TextUtils;

import com.syvitia.im.core.module.sns.model.LongtextSimpleBean;

import app.parse.util.StringUtils;
import app.chat.room.ConvertUtil;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import app.util.xml.XmlParser;

import org.jsoup.Jsoup;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import com.syvitia.im.core.moment.XmlWriter;
import org.xmlpull.v1.XmlPullParser;

import app.task.TaskRunner;
import bolts.Task;

/**
 * 长文字解析数据
 */
public class LongtextXmlUtil {

    /**
     * Receives the xmlToHtml output from parseTextAsync on the UI thread; the string may be null.
     */
    public interface TextCallback {

        /**
         * 回调
         */
        void onResult(String result);
    }

    /**
     * Receives the parseMediaBean result from parseBeanAsync on the UI thread; it is null when the
     * input was empty.
     */
    public interface LongtextCallback {

        void onResult(LongtextSimpleBean longtextSimpleBean);
    }

    /**
     * 转换html为xml
     */
    public static String convertHtml(String xml, XmlWriter inputWriter, StringWriter writer) {
        // With inputWriter null this is the top-level call: it owns a fresh StringWriter and
        // XmlWriter, starts and ends the document and returns the XML string. With a writer passed
        // in, it is a nested call for a p element that appends to the caller's stream and returns
        // null. Empty input returns null in both modes, so an empty paragraph still yields an
        // empty section.
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        // Jsoup's text() normalises whitespace and parses br as an element, so tabs, newlines and
        // br tags become markers here; decodeSpecialChars turns them back when text is written.
        String encodeString = encodeSpecialChars(xml);
        String result = null;
        boolean inner = false;
        StringWriter outerWriter = null;
        try {
            final XmlWriter xmlWriter;
            if (inputWriter == null) {
                inner = true;
                outerWriter = new StringWriter();
                xmlWriter = new XmlWriter();
                xmlWriter.setOutput(outerWriter);
                xmlWriter.startDocument("UTF-8", true);
            } else {
                xmlWriter = inputWriter;
                outerWriter = writer;
            }
            // Only direct children of body are visited. Nested markup is reached only through the
            // p branch; other elements are flattened to their text.
            final List<Node> list = Jsoup.parse(encodeString).body().childNodes();
            if (list == null || list.isEmpty()) {
                return null;
            }

            for (int j = 0, len = list.size(); j < len; j++) {
                final Node node = list.get(j);
                final String tagName = node.nodeName();
                // Text nodes are named "#text", so these named branches only see Elements and the
                // casts hold.
                if (tagName.equalsIgnoreCase("h") || tagName.equalsIgnoreCase("h43")) {
                    xmlWriter.startTag("", "head");
                    final String bodyText = decodeSpecialChars(((Element) node).text());
                    xmlWriter.text(bodyText);
                    xmlWriter.endTag("", "head");
                } else if (tagName.equalsIgnoreCase("img")) {
                    // Attribute values are written as read, without decodeSpecialChars, so any
                    // marker inside them stays until the final replacement.
                    final String url = node.attr("src");
                    final String width = node.attr("width");
                    final String height = node.attr("height");
                    final String desc = node.attr("desc");
                    xmlWriter.startTag("", "img");
                    xmlWriter.startTag("", "url");
                    xmlWriter.text(url);
                    xmlWriter.endTag("", "url");
                    xmlWriter.startTag("", "width");
                    xmlWriter.text(width);
                    xmlWriter.endTag("", "width");
                    xmlWriter.startTag("", "height");
                    xmlWriter.text(height);
                    xmlWriter.endTag("", "height");
                    xmlWriter.startTag("", "desc");
                    xmlWriter.text(desc);
                    xmlWriter.endTag("", "desc");
                    xmlWriter.endTag("", "img");
                } else if (tagName.equalsIgnoreCase("video")) {
                    final String url = node.attr("src");
                    final String desc = node.attr("desc");
                    xmlWriter.startTag("", "video");
                    xmlWriter.startTag("", "url");
                    xmlWriter.text(url);
                    xmlWriter.endTag("", "url");
                    xmlWriter.startTag("", "desc");
                    xmlWriter.text(desc);
                    xmlWriter.endTag("", "desc");
                    xmlWriter.endTag("", "video");
                } else if (tagName.equalsIgnoreCase("a")) {
                    final String url = node.attr("href");
                    final String desc = decodeSpecialChars(((Element) node).text());
                    xmlWriter.startTag("", "link");
                    xmlWriter.startTag("", "url");
                    xmlWriter.text(url);
                    xmlWriter.endTag("", "url");
                    xmlWriter.startTag("", "desc");
                    xmlWriter.text(desc);
                    xmlWriter.endTag("", "desc");
                    xmlWriter.endTag("", "link");
                } else if (tagName.equalsIgnoreCase("b")) {
                    final String desc = decodeSpecialChars(((Element) node).text());
                    xmlWriter.startTag("", "bold");
                    xmlWriter.text(desc);
                    xmlWriter.endTag("", "bold");
                } else if (tagName.equalsIgnoreCase("i")) {
                    final String desc = decodeSpecialChars(((Element) node).text());
                    xmlWriter.startTag("", "italic");
                    xmlWriter.text(desc);
                    xmlWriter.endTag("", "italic");
                } else if (tagName.equalsIgnoreCase("p")) {
                    // A nested call shares xmlWriter, so the paragraph's children land between the
                    // section tags; its return value is always null and is ignored.
                    xmlWriter.startTag("", "section");
                    final Element e = (Element) node;
                    final String innerHtml = e.html();
                    convertHtml(innerHtml, xmlWriter, outerWriter);
                    xmlWriter.endTag("", "section");
                } else if (node instanceof TextNode) {
                    final String nodeValue = decodeSpecialChars(((TextNode) node).text());
                    if (!TextUtils.isEmpty(nodeValue)) {
                        xmlWriter.startTag("", "contect");
                        // A text node holding only a newline, such as a lone br marker, is written
                        // with a "&#x09;" prefix rather than bare.
                        if ("\n".equals(nodeValue)) {
                            xmlWriter.text("&#x09;" + nodeValue);
                        } else {
                            xmlWriter.text(nodeValue);
                        }
                        xmlWriter.endTag("", "contect");
                    }
                } else if (node instanceof Element) {
                    final String nodeValue = decodeSpecialChars(((Element) node).text());
                    if (!TextUtils.isEmpty(nodeValue)) {
                        xmlWriter.startTag("", "contect");
                        xmlWriter.text(nodeValue);
                        xmlWriter.endTag("", "contect");
                    }
                } else {
                    xmlWriter.startTag("", "contect");
                    xmlWriter.text(node.outerHtml());
                    xmlWriter.endTag("", "contect");
                }
            }
            // Only the owning call ends the document and closes outerWriter; nested calls leave
            // the writer open for the parent to continue.
            if (inner) {
                xmlWriter.endDocument();
                result = outerWriter.toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
            result = null;
        } finally {
            if (inner) {
                FileUtils.close(outerWriter);
            }
        }
        // The top-level result drops this exact XML declaration string and turns leftover tab
        // markers back into tabs; newline markers are not restored here.
        if (!TextUtils.isEmpty(result) && inner) {
            return StringUtils.replaceAll(result.replace("<?xml version='1.0' encoding='UTF-8' standalone='yes' ?>", ""),
                    "(@!@)", "\t").toString();
        } else {
            return result;
        }
    }

    /**
     * 解析简单的内容
     */
    public static LongtextSimpleBean parseSimpleBean(String xml) {
        // A null input returns a bean with nothing set, while an empty string still goes through
        // the parse and gets empty content.
        final LongtextSimpleBean longtextSimpleBean = new LongtextSimpleBean();
        if (xml == null) {
            return longtextSimpleBean;
        }
        final String encodedXml = encodeSpecialChars(xml);
        final Element document = Jsoup.parse(encodedXml);

        //解析成text
        ArrayList<Element> ps = document.select("p,h43");
        final StringBuffer buffer = new StringBuffer();
        for (Element p : ps) {
            buffer.append(p.text());
            buffer.append("<br>");
        }
        if (buffer.length() > 0) {
            buffer.replace(buffer.length() - "<br>".length(), buffer.length(), "");
        }
        String text = StringUtils.replaceAll(buffer.toString(), "(@!@)", "\t").toString();
        text = StringUtils.replaceAll(text, "(@!!@)", "<br>").toString();
        longtextSimpleBean.setContent(text);
        //解析第一张图片
        Node firstImageNode = document.select("img").first();
        if (firstImageNode == null) {
            return longtextSimpleBean;
        }
        final String width = firstImageNode.attr("width");
        final String height = firstImageNode.attr("height");
        //设置宽高
        longtextSimpleBean.setWidth(ConvertUtil.toInt(width));
        longtextSimpleBean.setHeight(ConvertUtil.toInt(height));
        String url = firstImageNode.attr("src");
        longtextSimpleBean.setFirstImg(url);
        return longtextSimpleBean;
    }

    /**
     * 后台解析带有多媒体的内容
     */
    public static LongtextSimpleBean parseMediaBean(String xml) {
        // Unlike parseSimpleBean, empty or null input returns null rather than an empty bean.
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        // The XML becomes HTML first so the same Jsoup selection applies; if xmlToHtml fails part
        // way, the partial HTML it returned is used.
        String htmlText = xmlToHtml(xml);
        final String encodedXml = encodeSpecialChars(htmlText);
        final LongtextSimpleBean longtextSimpleBean = new LongtextSimpleBean();
        final Element document = Jsoup.parse(encodedXml);
        //解析成text
        ArrayList<Element> ps = document.select("p,h43");
        final StringBuffer buffer = new StringBuffer();
        for (Element p : ps) {
            buffer.append(p.text());
            buffer.append("<br>");
        }
        if (buffer.length() > 0) {
            buffer.replace(buffer.length() - "<br>".length(), buffer.length(), "");
        }
        String text = StringUtils.replaceAll(buffer.toString(), "(@!@)", "\t").toString();
        text = StringUtils.replaceAll(text, "(@!!@)", "<br>").toString();
        longtextSimpleBean.setContent(text);
        //解析第一张图片
        Node firstImageNode = document.select("img").first();
        if (firstImageNode != null) {
            final String width = firstImageNode.attr("width");
            final String height = firstImageNode.attr("height");
            //设置宽高
            longtextSimpleBean.setWidth(ConvertUtil.toInt(width));
            longtextSimpleBean.setHeight(ConvertUtil.toInt(height));
            String url = firstImageNode.attr("src");
            longtextSimpleBean.setFirstImg(url);
            // Type 1 marks an image thumbnail and type 2 a video one; when neither is found,
            // setType is not called.
            longtextSimpleBean.setType(1);
        } else {
            //如果没有图片，取第一个video 否则取第一个图片
            Node firstVideoNode = document.select("video").first();
            if (firstVideoNode != null) {
                //这里只处理youtube视频
                final String videoUrl = firstVideoNode.attr("src");
                if (!TextUtils.isEmpty(videoUrl)) {
                    String videoId = extractYoutubeId(videoUrl);
                    String imgUrl = "http://img.youtube.com/vi/" + videoId + "/0.jpg";
                    longtextSimpleBean.setFirstImg(imgUrl);
                    longtextSimpleBean.setType(2);
                }
            }
        }
        return longtextSimpleBean;
    }

    /**
     * 处理HTML文本
     */
    public static String encodeSpecialChars(String xml) {
        // The round trip is not exact: both br forms share the newline marker, which
        // decodeSpecialChars maps to a newline, so "x<br>y" decodes to x, a newline, then y.
        String text = StringUtils.replaceAll(xml, "\t", "(@!@)").toString();
        text = StringUtils.replaceAll(text, "\n", "(@!!@)").toString();
        text = StringUtils.replaceAll(text, "<br>", "(@!!@)").toString();
        text = StringUtils.replaceAll(text, "<br/>", "(@!!@)").toString();
        return text;
    }

    /**
     * 还原
     */
    public static String decodeSpecialChars(String text) {
        // Used on Jsoup text values in convertHtml; the bean parsers instead map the newline
        // marker to br.
        String decoded = StringUtils.replaceAll(text, "(@!@)", "\t").toString();
        decoded = StringUtils.replaceAll(decoded, "(@!!@)", "\n").toString();
        return decoded;
    }

    /**
     * 转换标签为Html内容
     */
    public static String xmlToHtml(String xml) {
        // Empty input returns null. Otherwise the buffer is returned even after a failure,
        // carrying whatever HTML was built before the error was logged.
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        final StringBuffer buffer = new StringBuffer();
        // isLink decides whether url becomes href and whether desc is an attribute or anchor text.
        // It turns on at a link start and turns off only at the next img or video start.
        boolean isLink = false;
        ByteArrayInputStream inputStream = null;
        try {
            inputStream = new ByteArrayInputStream(xml.getBytes());
            final XmlParser parser = new XmlParser();
            parser.setInput(inputStream, "UTF-8");
            int event = parser.getEventType();

            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT: {
                        break;
                    }
                    // Media elements open a tag whose children become attributes. For example, img
                    // with url u, width 10, height 20 and desc d gives <img  src="u" width="10"
                    // height="20" desc="d"/>.
                    case XmlPullParser.START_TAG: {
                        final String tagName = parser.getName();
                        if (tagName.equalsIgnoreCase("head")) {
                            buffer.append("<h43>");
                        } else if (tagName.equalsIgnoreCase("img")) {
                            buffer.append("<img ");
                            isLink = false;
                        } else if (tagName.equalsIgnoreCase("video")) {
                            buffer.append("<video ");
                            isLink = false;
                        } else if (tagName.equalsIgnoreCase("desc") && !isLink) {
                            buffer.append(" desc=\"");
                        } else if (tagName.equalsIgnoreCase("width")) {
                            buffer.append(" width=\"");
                        } else if (tagName.equalsIgnoreCase("height")) {
                            buffer.append(" height=\"");
                        } else if (tagName.equalsIgnoreCase("url")) {
                            if (!isLink) {
                                buffer.append(" src=\"");
                            } else {
                                buffer.append("href=\"");
                            }
                        } else if (tagName.equalsIgnoreCase("section")) {
                            buffer.append("<p>");

                        } else if (tagName.equalsIgnoreCase("italic")) {

                            buffer.append("<i>");
                        } else if (tagName.equalsIgnoreCase("bold")) {

                            buffer.append("<b>");
                        } else if (tagName.equalsIgnoreCase("link")) {

                            // A link gives <a href="u">text</a> plus a trailing space: the url end
                            // closes the opening tag, and the desc text becomes the anchor text.
                            buffer.append("<a ");
                            isLink = true;
                        }
                        // Tags without a case, such as contect, add nothing, so their text is
                        // appended bare.
                        break;
                    }
                    case XmlPullParser.TEXT: {
                        // Whitespace-only text is dropped; other text is appended as the parser
                        // returns it.
                        if (!parser.isWhitespace()) {
                            buffer.append(parser.getText());
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG: {
                        final String tagName = parser.getName();
                        if (tagName.equalsIgnoreCase("head")) {
                            buffer.append("</h43>");
                        } else if (tagName.equalsIgnoreCase("img")) {
                            buffer.append("/>");
                        } else if (tagName.equalsIgnoreCase("video")) {
                            buffer.append("/>");
                        } else if (tagName.equalsIgnoreCase("section")) {
                            buffer.append("</p>");
                        } else if (tagName.equalsIgnoreCase("italic")) {
                            buffer.append("</i>");
                        } else if (tagName.equalsIgnoreCase("bold")) {
                            buffer.append("</b>");
                        } else if (tagName.equalsIgnoreCase("link")) {
                            buffer.append("</a> ");
                        } else if (isLink && tagName.equalsIgnoreCase("url")) {
                            buffer.append("\">");
                        } else if (tagName.equalsIgnoreCase("height") || tagName.equalsIgnoreCase("desc") && !isLink || tagName.equalsIgnoreCase("width") || tagName.equalsIgnoreCase("url")) {
                            buffer.append("\"");
                        }
                        break;
                    }
                    default:
                        break;
                }
                event = parser.next();
            }
        } catch (Throwable e) {
            // Any Throwable, including errors from malformed XML, ends the loop and is logged with
            // the full input.
            LogUtils.errorLink("XmlUtil parserXml " + e.getMessage() + "   xml = " + xml);
        } finally {
            FileUtils.close(inputStream);
        }
        return buffer.toString();
    }

    /**
     * 提取youtubeId
     */
    public static String extractYoutubeId(String url) {
        // Empty input, or a URL matching none of the patterns, gives an empty string.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String youTubeId = "";
        String idStr1 = "?v=";
        String idStr2 = "embed/";
        String idStr3 = "youtu.be/";
        int idStart = -1;
        int startIndex = url.indexOf(idStr1);//取 "?v="后面的值
        int offset = idStr1.length();
        if (startIndex <= 0) {
            startIndex = url.indexOf(idStr2);
            offset = idStr2.length();
        }
        if (startIndex <= 0) {
            startIndex = url.indexOf(idStr3);
            offset = idStr3.length();
        }
        idStart = startIndex;
        if (idStart != -1) {
            int idEnd = -1;
            idStart += offset;
            if (offset == idStr1.length()) {
                idEnd = url.indexOf("&");//有&说明有其他参数
            } else {
                idEnd = url.indexOf("?");//有?说明有其他参数
            }
            if (idEnd == -1) {
                idEnd = url.length();
            }
            if (idStart < idEnd) {
                youTubeId = url.substring(idStart, idEnd);
            }
        }

        return youTubeId;
    }

    /**
     * 子线程转换为HTML
     */
    public static void parseTextAsync(final String xml, final TextCallback callback) {
        // xmlToHtml runs in a background task and the callback runs on the UI thread; a null
        // callback discards the result.
        Task.callInBackground(() -> LongtextXmlUtil.xmlToHtml(xml)).continueWith(task -> {
            if (callback != null) {
                callback.onResult(task == null ? null : task.getResult());
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 解析简单的bean
     */
    public static void parseBeanAsync(final String xml, final LongtextCallback callback) {
        // parseMediaBean gets the same background and UI-thread hand-off, so the callback receives
        // null for empty input.
        Task.callInBackground(() -> LongtextXmlUtil.parseMediaBean(xml)).continueWith(task -> {
            LongtextSimpleBean simpleBean = task.getResult();
            if (callback != null) {
                callback.onResult(simpleBean);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }
}
