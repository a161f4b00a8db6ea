/*
 * Switches the skin among three states: the cached default (both flags false), a newly built
 * default pack, and a meeting pack loaded asynchronously from a file that SkinSwitcher extracts
 * from assets. The two flags record the state, and after any method returns at most one of them is
 * true. Each load or reset call uses the flags to skip work when that state is already active. The
 * meeting pack is held through a SoftReference, so it can be reused across switches but may be
 * dropped under memory pressure. Every switch sets the skin resources and then calls apply() to
 * re-skin all bound views.
 */
package com.syvitia.android.fenbevo.skin;

import android.content.Context;

import com.syvitia.android.fenbevo.ui.skin.SkinSwitcher;
import com.syvitia.skin.core.api.SkinLoadCallback;
import com.syvitia.skin.core.res.CacheManager;
import com.syvitia.skin.core.res.SkinContext;
import com.syvitia.skin.core.res.SkinPack;

import java.io.File;
import java.lang.ref.SoftReference;

public final class MeetingSkin extends SkinHelper {
    /** Async 加载的会议皮肤 */
    private SoftReference<SkinPack> cachedMeetingPack = new SoftReference<SkinPack>(null);

    /** 会议皮肤已激活 */
    private boolean meetingSkinActive = false;

    /**
     * True while the default pack built by loadDefaultSkin is the current skin.
     */
    private boolean defaultSkinActive = false;

    public MeetingSkin(SkinContext ctx) {
        super(ctx);
    }

    /**
     * 加载缺省皮肤
     */
    public final void loadDefaultSkin(Context context, boolean fromCache) {
        // Acts when the default pack is not yet active or the meeting skin is active, so a repeat
        // call does nothing.
        if (!defaultSkinActive || meetingSkinActive) {
            meetingSkinActive = false;
            defaultSkinActive = true;
            // A new pack is built and initialized on each switch rather than reused.
            SkinPack pack = new SkinPack();
            pack.init(context);
            setSkinData(pack);
            apply();
        }
    }

    /**
     * 重置皮肤
     */
    public final void resetSkin() {
        // Acts only while one of the two custom skins is on; it restores the resources from
        // CacheManager.getDefault().
        if (meetingSkinActive || defaultSkinActive) {
            meetingSkinActive = false;
            defaultSkinActive = false;
            setSkinData(CacheManager.getDefault());
            apply();
        }
    }

    @Override
    public final void refreshSkin() {
        // Overrides the base revertAll with a reload of the inflater delegate.
        if (skinContext != null) {
            skinContext.reload();
        }
    }

    /**
     * 激活会议皮肤
     */
    public final void loadMeetingSkin(final Context context, boolean fromCache) {
        // The flag flips before extraction, so a repeat call returns early while loading is
        // still running.
        if (true != meetingSkinActive) {
            defaultSkinActive = false;
            meetingSkinActive = true;

            // A null result means no skin file was produced; the switch is then abandoned and the
            // flag is cleared.
            File destFile = SkinSwitcher.extractSkinAsset(context,
                    "meeting-skin",
                    "meeting_skin",
                    context.getFileStreamPath("meeting_skin"));
            if (destFile != null) {
                // When the soft reference still holds a pack, it is applied straight away without
                // loading again.
                SkinPack pack = cachedMeetingPack.get();
                if (pack == null) {
                    pack = new SkinPack();

                    pack.init(context);
                    final SkinPack pak = pack;
                    // The pack is cached before loading starts, so onFailure can compare identity
                    // to check whether this load is still the current one.
                    cachedMeetingPack = new SoftReference<SkinPack>(pack);
                    pack.load(destFile.getAbsolutePath(), new SkinLoadCallback() {

                        @Override
                        public void onStart() {}

                        @Override
                        public void onSuccess() {
                            // Applied only once the async load succeeds, and only while the meeting
                            // skin is still chosen; on failure the current skin stays.
                            if (meetingSkinActive) {
                                setSkinData(pak);
                                apply();
                            }
                        }

                        @Override
                        public void onFailure() {
                            // Only a failed load whose pack is still cached clears the cache and
                            // the flag; a callback from an older, replaced load changes nothing.
                            if (cachedMeetingPack.get() == pak) {
                                cachedMeetingPack = new SoftReference<SkinPack>(null);
                                meetingSkinActive = false;
                            }
                        }
                    });
                } else {
                    setSkinData(pack);
                    apply();
                }
            } else {
                meetingSkinActive = false;
            }
        }
    }

    @Override
    public final void onSkinInit() {
        // While either custom skin is active, the base init, which calls apply(), is skipped, so
        // skin init adds no extra apply.
        if (!meetingSkinActive && !defaultSkinActive) {
            super.onSkinInit();
        }
    }
}
