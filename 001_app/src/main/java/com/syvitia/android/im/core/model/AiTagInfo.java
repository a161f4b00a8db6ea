/*
 * Plain holder for two public strings, both null until a caller assigns them.
 */
package com.syvitia.android.im.core.model;

public class AiTagInfo {

    public String pcAITagKey;

    public String pcAITagName;

    public AiTagInfo() {
    }
}
