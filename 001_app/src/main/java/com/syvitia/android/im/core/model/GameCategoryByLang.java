/*
 * Pairs a language with a category name; both wrappers exist from construction.
 */
package com.syvitia.android.im.core.model;

public class GameCategoryByLang {
    public SKBuiltinString_t tLanguage = new SKBuiltinString_t();
    public SKBuiltinString_t tName = new SKBuiltinString_t();
}
