/*
 * Holder pairing an error message with a Translation.Item payload for one translation.
 */
package com.syvitia.im.core.module.chat.model;

public class TranslationResult {

    public String errorMsg;
    public Translation.Item data;
}
