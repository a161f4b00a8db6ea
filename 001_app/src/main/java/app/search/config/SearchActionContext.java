/*
 * Holds app and search settings copied from an ActionContextBuilder once, at construction. Plain
 * values such as uid, label, intent and the bundles are returned exactly as stored. Pending
 * intents, resource id lookup, the indexed package name and package filtering are forwarded to
 * strategy objects taken from the same builder. Because every field is final and read at
 * construction, the builder must be fully set first; reassigning its fields afterwards does not
 * change this object.
 */
package app.search.config;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

public final class SearchActionContext {
  public final Bundle data;
  public final String packageName;
  public final int uid;
  public final int targetSdkVersion;
  public final CharSequence appLabel;
  public final Intent intent;
  public final Bundle metaData;
  public final Resources resources;
  public final ResourceIdLookup resourceIdLookup;
  public final PackageNameProvider packageNameProvider;
  /**
   * Both getPendingIntent and createPendingIntent delegate to this object, so it must be non-null
   * before either is called.
   */
  public final MomentCommentsAdapter pendingIntentFactory;
  public final String indexedDataPrefix;
  public final PackageFilter packageFilter;

  /**
   * Reads every field through ActionContextBuilder's static accessors without validating them, so
   * a null delegate only shows up when a method that forwards to it is called.
   */
  public SearchActionContext(ActionContextBuilder builder) {
    this.data = ActionContextBuilder.readData(builder);
    this.packageName = ActionContextBuilder.readPackageName(builder);
    this.uid = ActionContextBuilder.readUid(builder);
    this.targetSdkVersion = ActionContextBuilder.readTargetSdkVersion(builder);
    this.appLabel = ActionContextBuilder.readAppLabel(builder);
    this.intent = ActionContextBuilder.readIntent(builder);
    this.metaData = ActionContextBuilder.readMetaData(builder);
    this.resources = ActionContextBuilder.readResources(builder);
    this.resourceIdLookup = ActionContextBuilder.readResourceIdLookup(builder);
    this.packageNameProvider = ActionContextBuilder.readPackageNameProvider(builder);
    this.pendingIntentFactory = ActionContextBuilder.readPendingIntentFactory(builder);
    this.indexedDataPrefix = ActionContextBuilder.readIndexedDataPrefix(builder);
    this.packageFilter = ActionContextBuilder.readPackageFilter(builder);
  }

  public final PendingIntent getPendingIntent() {
    return this.pendingIntentFactory.getPendingIntent();
  }

  public final Integer resolveId(int i) {
    return this.resourceIdLookup.resolveId(i);
  }

  public final int getUid() {
    return uid;
  }

  public final Resources getResources() {
    return resources;
  }

  public final Bundle getMetaData() {
    return metaData;
  }

  public final String getIndexedPackageName() {
    return this.packageNameProvider.getIndexedPackageName();
  }

  public final int getTargetSdkVersion() {
    return targetSdkVersion;
  }

  public final PendingIntent createPendingIntent(Intent intent) {
    return this.pendingIntentFactory.createPendingIntent(intent);
  }

  public final CharSequence getAppLabel() {
    return appLabel;
  }

  public final Bundle getData() {
    return data;
  }

  public final String getPackageName() {
    return packageName;
  }

  public final boolean isAllowedPackage(String packageName) {
    // A null or zero-length name returns false without consulting packageFilter, so the filter
    // never has to handle either case.
    if (TextUtils.isEmpty(packageName)) {
      return false;
    }
    return this.packageFilter.isAllowedPackage(packageName);
  }

  public final Intent getIntent() {
    return intent;
  }

  public final String getIndexedDataPrefix() {
    return this.indexedDataPrefix;
  }

  /**
   * The token is never used; this constructor builds exactly the same object as the one-argument
   * form.
   */
  public SearchActionContext(ActionContextBuilder builder, ConfigToken token) {
    this(builder);
  }
}
