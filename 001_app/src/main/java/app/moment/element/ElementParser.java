/*
 * Converts an HTML fragment into Element blocks in document order, at most one block per top-level
 * body node, picked by tag name; unrecognised tags become paragraphs holding their inner HTML.
 */
package app.moment.element;

import android.text.TextUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import java.util.ArrayList;
import java.util.List;

import app.chat.room.ConvertUtil;

/**
 * Splits the HTML of a long text (as LongtextXmlUtil.xmlToHtml writes it) into its blocks:
 * &lt;h43&gt; headings, &lt;img src width height desc&gt;, &lt;video src desc&gt; and paragraphs.
 */
public final class ElementParser {

    private ElementParser() {
    }

    public static List<Element> parse(String html) {
        List<Element> elements = new ArrayList<>();
        // Null or empty input returns an empty list, never null.
        if (TextUtils.isEmpty(html)) {
            return elements;
        }
        // Only top-level nodes are read; tags nested inside a paragraph stay inside its HTML.
        for (Node node : Jsoup.parseBodyFragment(html).body().childNodes()) {
            String name = node.nodeName();
            // Both tag names count, in any letter case, and the heading keeps its inner HTML.
            if ("h43".equalsIgnoreCase(name) || "h".equalsIgnoreCase(name)) {
                elements.add(new HeadingElement(((org.jsoup.nodes.Element) node).html()));
            } else if ("img".equalsIgnoreCase(name)) {
                elements.add(new ImageElement(node.attr("src"), ConvertUtil.toInt(node.attr("width")),
                        ConvertUtil.toInt(node.attr("height")), node.attr("desc")));
            } else if ("video".equalsIgnoreCase(name)) {
                elements.add(new VideoElement(node.attr("src"), node.attr("desc")));
            } else if (node instanceof org.jsoup.nodes.Element) {
                elements.add(new Element(((org.jsoup.nodes.Element) node).html()));
            } else if (node instanceof TextNode && !((TextNode) node).isBlank()) {
                elements.add(new Element(((TextNode) node).text()));
            }
        }
        return elements;
    }
}
