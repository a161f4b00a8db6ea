/*
 * Switches a SkinDelegate between the global SkinManager skin, a default SkinResourceBase, and a
 * meeting skin unpacked from assets and loaded asynchronously. Two flags record which override is
 * active, at most one at a time, and applySkin defers to the delegate only when neither is set.
 * The loaded meeting skin is kept behind a SoftReference so later calls can reuse it unless it has
 * been reclaimed.
 */
package com.syvitia.android.fenbevo.skin;

import android.content.Context;

import com.syvitia.android.fenbevo.ui.skin.SkinHelper;
import com.syvitia.app.framework.lm.skin.SkinDelegate;
import com.syvitia.d.skin.listener.SkinLoadListener;
import com.syvitia.d.skin.resource.SkinInflater;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.d.skin.resource.SkinResourceBase;

import java.io.File;
import java.lang.ref.SoftReference;

public final class MeetingSkinManager extends SkinDelegate {

    private SoftReference<SkinResourceBase> cachedSkin = new SoftReference<>(null);
    private boolean meetingSkinApplied = false;
    private boolean defaultSkinApplied = false;

    public MeetingSkinManager(SkinInflater inflater) {
        super(inflater);
    }

    public final void applyDefaultSkin(Context context, boolean fromMeeting) {
        // Runs when the default skin is not yet active or the meeting skin is; a repeat call while
        // the default is active does nothing.
        if (null != context && (!defaultSkinApplied || meetingSkinApplied)) {
            meetingSkinApplied = false;
            defaultSkinApplied = true;
            final SkinResourceBase cache = new SkinResourceBase();
            cache.init(context);
            setSkinConfig(cache);
            apply();
        }
    }

    public final void resetSkin() {
        if (meetingSkinApplied || defaultSkinApplied) {
            meetingSkinApplied = false;
            defaultSkinApplied = false;
            // Returns to the global SkinManager instance; nothing happens if no override is
            // active.
            setSkinConfig(SkinManager.getInstance());
            apply();
        }
    }

    @Override
    public final void refresh() {
        if(skinContext != null) {
            skinContext.removeDetached();
        }
    }

    public final void applyMeetingSkin(final Context context, boolean fromMeeting) {
        if (true == meetingSkinApplied || null == context) {
            return;
        }
        final File path = context.getFileStreamPath("meeting_skin");
        File file = SkinHelper.extractSkinFromAssets(context, "meeting-skin", "skin_meeting", path);
        // A null file from extraction leaves the flags and the current skin unchanged.
        if (null != file) {
            defaultSkinApplied = false;
            // Flags are set before loading finishes, so if a reset or the default skin clears
            // meetingSkinApplied in the meantime, onSuccess below skips applying.
            meetingSkinApplied = true;
            SkinResourceBase cache;
            if (null == (cache = cachedSkin.get())) {
                final SkinResourceBase newSkin = new SkinResourceBase();
                newSkin.init(context);
                cachedSkin = new SoftReference<SkinResourceBase>(newSkin);
                newSkin.loadSkin(file.getAbsolutePath(), new SkinLoadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess() {
                        if (meetingSkinApplied) {
                            setSkinConfig(newSkin);
                            apply();
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Clears the cache only if it still holds this instance, so a newer skin
                        // cached later is kept.
                        if (cachedSkin.get() == newSkin) {
                            cachedSkin = new SoftReference<>(null);
                        }
                    }
                });
            } else {
                setSkinConfig(cache);
                apply();
            }
        }

    }

    @Override
    public final void applySkin() {
        if (!meetingSkinApplied && !defaultSkinApplied) {
            super.applySkin();
        }
    }
}
