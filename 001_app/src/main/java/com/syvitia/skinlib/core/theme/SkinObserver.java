package com.syvitia.skinlib.core.theme;

/**
 * Held in SkinManager.observers; told when a skin pack is ready so it can apply it.
 */
public interface SkinObserver {

	void onSkinInit();
}
