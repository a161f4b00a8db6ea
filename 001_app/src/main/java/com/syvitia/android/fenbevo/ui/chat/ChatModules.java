/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.syvitia.android.fenbevo.ui.chat;

public final class ChatModules {}
