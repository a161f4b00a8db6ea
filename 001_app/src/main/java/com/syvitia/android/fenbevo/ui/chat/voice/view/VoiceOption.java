/*
 * Empty interface with no methods, used as the option parameter type by both view contracts.
 */
package com.syvitia.android.fenbevo.ui.chat.voice.view;

public interface VoiceOption {
}
