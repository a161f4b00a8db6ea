/*
 * Builds the list of skins shown to the user from the local skin cache, always led by a built-in
 * default skin. reloadSkins shows the cached list at once. When forced, or when only the default
 * entry exists, it also calls requestSkinList, whose SkinListCallback later re-reads the cache and
 * shows it again. querySkins preloads each cached skin's cover and preview images and sets each
 * entry's display name attrStr for the current language code.
 */
package app.skin.select;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.android.im.core.model.SkinByLang;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.SkinInfoNew;
import com.syvitia.imageshow.ImageShow;

import app.account.binding.BasePresenter;
import app.resources.strings.CoreProvider;
import app.game.storage.MingleConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SkinSelectPresenter extends BasePresenter {
    
    public SkinViewCallback callback;
    
    public SkinSelectPresenter(SkinViewCallback callback){
        this.callback = callback;
    }

    public static SkinViewCallback getCallback(SkinSelectPresenter presenter) {
        return presenter.callback;
    }

    /**
     * Runs a full querySkins pass on every call, so each call reloads the cache and repeats the
     * image preloads.
     */
    public static List getSkinList(SkinSelectPresenter presenter) {
        return presenter.querySkins();
    }
    
    public void reloadSkins(boolean forceRemote){
        if(callback != null){
            List<SkinInfoNew> skins = querySkins();
            callback.showSkins(skins);
            
            // Size 1 means the cache held no skins and only the default entry is present, so a
            // remote fetch is made even without forceRemote.
            if(forceRemote || skins.size() == 1){
                requestSkinList();
            }
        }
    }

    @Override
    public void clearRecent() {

    }

    public final List<SkinInfoNew> querySkins() {
        String languageCode = MingleConfig.getLanguageCode();

        List<SkinInfoNew> skinDbCaches = CoreProvider.getInstance().getSkinModule().loadSkinCaches();
        Map<Long, Long> skins = new ArrayMap<>();
        for (SkinInfoNew skinCache:skinDbCaches) {
            String skinName = skinCache.getDefaultName();
            String langStr;
            long skinId = skinCache.getISkinId();
            skins.put(skinId, skinId);

            if (!TextUtils.isEmpty(skinCache.getPcCoverUrl())) {
                ImageShow.getInstance().preloadImage(getAppContext(), skinCache.getPcCoverUrl());

            }
            if (!TextUtils.isEmpty(skinCache.getPtPreviewUrl())) {
                ImageShow.getInstance().preloadImage(getAppContext(), skinCache.getPtPreviewUrl());
            }

            // 如果是多语言皮肤包
            if(skinCache.getIAttrCount().intValue() > 0 && !TextUtils.isEmpty(skinCache.getPtAttrList())){
                // Each attribute-list entry holds a name for one language. If parsing throws, the
                // exception is swallowed and this pass does not set attrStr.
                try {
                    Gson gson = new Gson();
                    SkinByLang[] skinByLangs = gson.fromJson(skinCache.getPtAttrList(), SkinByLang[].class);
                    langStr = "";
                    // An entry with an empty pcLang becomes the fallback name. The first entry
                    // whose pcLang equals the current language code wins and ends the loop.
                    for (SkinByLang skinByLang : skinByLangs) {
                        if (TextUtils.isEmpty(skinByLang.pcLang)) {
                            skinName = skinByLang.pcName;
                        }
                        if (languageCode.equals(skinByLang.pcLang)) {
                            langStr = skinByLang.pcName;
                            break;
                        }
                    }
                    // Example: entries with an empty lang named A and then the current code named
                    // B give attrStr B. With no match it is A, or getDefaultName if no entry has
                    // an empty lang.
                    if(!TextUtils.isEmpty(langStr)){
                        skinCache.attrStr = langStr;
                    } else{
                        skinCache.attrStr = skinName;
                    }
                } catch (Exception e) {
                    //  Ignore
                }
            } else{
                skinCache.attrStr = skinName;
            }

        }
        return buildSkinList(skinDbCaches, skins);
    }

    /**
     * Returns a new list with the default skin first, then the cached skins in cache order.
     */
    public final List<SkinInfoNew> buildSkinList(List<SkinInfoNew> skinCaches, Map<Long, Long> scSkins) {
        List<SkinInfoNew> skins = new ArrayList<>();
        skins.add(createDefaultSkin());
        skins.addAll(skinCaches);
        return skins;
    }

    public final void requestSkinList(){
        // The callback gets this presenter and its ref tracker, and the outcome arrives in
        // SkinListCallback.onResult.
        CoreProvider.getInstance().getSkinModule().fetchSkinList(new SkinListCallback(this, getRefTracker()));
    }

    public final SkinInfoNew createDefaultSkin() {
        // 1000000 is the id of the built-in default skin
        return createSkinInfo(1000000L, R.string.me_skin_txt_defaultskin, R.drawable.ic_skin_default, R.drawable.ic_skin_default_preview);
    }

    /**
     * Builds a local-only skin whose name comes from string resources and whose cover and preview
     * are drawable ids, not URLs.
     */
    public final SkinInfoNew createSkinInfo(long id, int nameId, int coverId, int previewId) {
        SkinInfoNew skin = new SkinInfoNew();
        skin.setISkinId(id);
        skin.attrStr = getAppContext().getResources().getString(nameId);
        skin.coverId = coverId;
        skin.previewId = previewId;
        return skin;
    }

    /**
     * Id 1000000 is answered with a newly built default skin without asking the skin module. Every
     * other id is looked up there.
     */
    public SkinInfoNew getSkin(long skinId){
        if(skinId == 1000000L){
            return createDefaultSkin();
        }
        return CoreProvider.getInstance().getSkinModule().findSkin(skinId);
    }
    
    public void deleteSkin(long skinId){
        CoreProvider.getInstance().getSkinModule().deleteSkin(skinId);
    }
    
    public void updateSkin(Long skinId) {
        CoreProvider.getInstance().getSkinModule().updateSkin(skinId);
    }


    /**
     * Implemented by the view. showSkins receives the full list including the default entry, and
     * showError receives the nonzero code from the fetch.
     */
    public interface SkinViewCallback {
        void showSkins(List<SkinInfoNew> skins);
        void showError(int error);
    }
}
