/*
 * Holds one custom entry; ptLangList starts null and pcDefaultDesc stands beside it.
 */
package com.syvitia.android.im.core.model;

public class GameCustom {
    public long iCustomType;
    public long iSnsCount;
    public long iTypeId;
    public String pcDefaultDesc;
    public LangItem[] ptLangList;
}
