package com.syvitia.android.fenbevo.ui.news.model;

/**
 * 记录列表翻译信息
 */
public class TranslateBean {
    /**是否要显示翻译结果*/
    public boolean showTranslate;
    /**要显示翻译结果的位置*/
    public int position;
    /**
     * Text tied to the entry at position.
     */
    public String content;
    /** A translation of this entry is running. */
    public boolean isTranslateIng;
}
