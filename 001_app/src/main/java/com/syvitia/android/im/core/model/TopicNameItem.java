/*
 * Two Strings, a language and a topic name, each null until set.
 */
package com.syvitia.android.im.core.model;

public class TopicNameItem {
    public String pcLang;
    public String pcTopicName;
}
