/*
 * Singleton that holds the active skin resources and switches skins. changeSkin looks up the path
 * stored for a skin name, then either restores the default resources or starts an asynchronous
 * load; onSkinLoaded records the result and notifies the registered SkinChangeListeners. install
 * puts a MapSkinInflater backed by this instance into a LayoutInflater, and init from
 * SkinResourceBase must run before any resources are read.
 */
package com.syvitia.d.skin.resource;

import android.support.v4.view.LayoutInflaterCompat;
import android.view.LayoutInflater;

import com.syvitia.skin.custom.SkinCustomPath;
import com.syvitia.d.skin.listener.SkinChangeListener;
import com.syvitia.d.skin.listener.SkinLoadListener;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 起到管理皮肤的作用
 */
public class SkinManager extends SkinResourceBase implements SkinProvider {
  private static volatile SkinManager instance;
  private static volatile Field factorySetField;
  private List<SkinChangeListener> listeners;
  private String skinName;

  /**
   * Double-checked locking on the volatile field creates exactly one instance.
   */
  public static SkinManager getInstance() {
    if (instance == null) {
      synchronized (SkinManager.class) {
        if (instance == null) {
          instance = new SkinManager();
        }
      }
    }

    return instance;
  }

  private SkinManager() {
  }

  public final void changeSkinToDefault(String skinName) {
    this.useDefault = true;
    this.mResources = this.defaultResources;
    SkinCustomPath.setSkinPath(this.mContext, skinName, "app_skin_default");
    this.notifyListeners();
  }

  public final void changeSkin(String skinName , SkinLoadListener listener) {
    // The stored path "app_skin_default" marks the default skin; switching to it happens only
    // while a skin is applied, so repeated requests notify no one.
    if ("app_skin_default".equals(SkinCustomPath.getSkinPath(this.mContext,skinName))) {
      if (this.isSkinApplied()) {
        this.changeSkinToDefault(skinName);
      }

    } else {
      this.changeSkinWithCallback(skinName, SkinCustomPath.getSkinPath(this.mContext,skinName), listener);
    }
  }

  public final void changeSkinWithCallback(String skinName, String skinPath, SkinLoadListener listener) {
    this.loadSkin(skinPath, listener, skinName);
  }

  @Override
  protected final void onSkinLoaded(String skinPath, boolean success, Object[] vars) {
    // vars[0] is the skin name passed by changeSkinWithCallback; the path is recorded for that
    // name even when loading failed, but listeners are told only of success.
    SkinCustomPath.setSkinPath(this.mContext,(String) vars[0], skinPath);
    this.skinName = skinPath;

    if (success) {
      this.notifyListeners();
    }

  }

  public final void addListener(SkinChangeListener listener) {
    if (listeners == null) {
      listeners = new LinkedList<>();
    }

    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }

  }

  public final void removeListener(SkinChangeListener listener) {
    if (listeners != null) {
      listeners.remove(listener);
    }
  }

  private void notifyListeners() {
    if (listeners != null) {
      Iterator<SkinChangeListener> iterator = listeners.iterator();

      while (iterator.hasNext()) {
        iterator.next().onSkinChanged();
      }

      System.gc();
    }
  }

  public static SkinInflater install(LayoutInflater inflater) {
    SkinInflater skinInflater = null;

    try {
      if (factorySetField == null) {
        // Clearing the private mFactorySet flag lets a factory be set on an inflater that already
        // has one, where LayoutInflater would otherwise throw IllegalStateException; the Field is
        // cached after the first lookup.
        factorySetField = LayoutInflater.class.getDeclaredField("mFactorySet");
        factorySetField.setAccessible(true);
      }

      factorySetField.setBoolean(inflater, false);
      skinInflater = new MapSkinInflater(inflater.getContext(), inflater);
      skinInflater.skinResources = getInstance();
      LayoutInflaterCompat.setFactory(inflater, skinInflater);
    } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException ex) {
      ex.printStackTrace();
    }

    // This is null when the reflective field access failed.
    return skinInflater;
  }

  @Override
  public final SkinResourceAccess getSkinResources() {
    return this;
  }
}
