/*
 * Builds the skin list from locally stored skin records plus built-in entries, shows it at once,
 * and can ask the skin module for all skins, rebuilding and showing the list again on success. For
 * each stored record, the JSON attribute list picks a display name for the current language,
 * falling back to the entry with no language. Built-in entries for fixed ids are added only when
 * no stored record has the same id. Id 1000 always comes first, and a trailing item with itemType
 * -1 is appended.
 */
package com.syvitia.android.fenbevo.ui.skin.presenter;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.setting.presenter.BaseSettingPresenter;
import com.syvitia.android.im.core.model.SkinByLang;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.SkinInfo;
import com.syvitia.im.core.module.system.MingleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 皮肤列表presenter
 *
 */
public final class SkinListPresenter extends BaseSettingPresenter {

    /**
     * Null-checked before each use, including inside the server callback.
     */
    SkinListView view;

    public SkinListPresenter(SkinListView view) {
        this.view = view;
    }

    @Override
    public void onActivityReady() {

    }

    public void refreshSkinList(boolean isRequestServer) {
        if (view != null) {
            List<SkinInfo> skinList = buildSkinList();
            if(skinList.size() > 0){
                SkinInfo bottomInfo = new SkinInfo();
                bottomInfo.itemType = -1;
                skinList.add(bottomInfo);
            }
            view.showSkinList(skinList);
            if (isRequestServer) {
                // The result object is not used: on errCode 0 the list is rebuilt from
                // loadAllSkins again, and any other code goes to showError.
                CoreModuleHolder.getInstance().getSkinModule().getAllSkins(new ResultCallback(getApiRecycler()) {
                    @Override
                    public void onResult(int errCode, Object result) {
                        if (view != null) {
                            if (errCode == 0) {
                                List<SkinInfo> skinList = buildSkinList();
                                if (skinList.size() > 0) {
                                    SkinInfo bottomInfo = new SkinInfo();
                                    bottomInfo.itemType = -1;
                                    skinList.add(bottomInfo);
                                }
                                view.showSkinList(skinList);
                            } else {
                                view.showError(errCode);
                            }
                        }
                    }
                });
            }
        }
    }

    final List<SkinInfo> buildSkinList() {
        String lang = MingleConfig.getLanguageOrDefault();
        List<SkinInfo> skins = CoreModuleHolder.getInstance().getSkinModule().loadAllSkins();
        // Used only as a set of ids for the built-in checks below.
        Map<Long, Long> uploadedIds = new ArrayMap<>();
        for (SkinInfo skin : skins) {
            long id = skin.getISkinId();
            uploadedIds.put(id, id);
            // Records with no attributes or empty attribute JSON keep their existing attrStr and
            // previewList.
            if (skin.getIAttrCount() > 0 && !TextUtils.isEmpty(skin.getPtAttrList())) {
                try {
                    Gson gson = new Gson();
                    SkinByLang[] array = gson.fromJson(skin.getPtAttrList(), SkinByLang[].class);
                    String defaultStr = "";
                    String langName = "";
                    // Entries are scanned in order. A language-less entry sets the default name,
                    // and the first entry matching lang ends the loop. Example: lang "en" with
                    // [("",A),("en",B)] gives B, and with [("",A),("fr",C)] gives A.
                    for (SkinByLang langAttr : array) {
                        if (TextUtils.isEmpty(langAttr.pcLang)) {
                            defaultStr = langAttr.pcName;
                        }
                        if (lang.equals(langAttr.pcLang)) {
                            langName = langAttr.pcName;
                            break;
                        }
                    }

                    // A matching entry with an empty name also falls back to the default name.
                    if (!TextUtils.isEmpty(langName)) {
                        skin.attrStr = langName;
                    } else {
                        skin.attrStr = defaultStr;
                    }
                } catch (Exception e) {
                }
                // Previews are parsed separately, so a bad attribute list does not block them; a
                // parse failure leaves previewList unchanged.
                try {
                    Gson gson = new Gson();
                    skin.previewList = Arrays.asList(gson.fromJson(skin.getPtPreviewList(), String[].class));
                } catch (Exception e) {
                }
            }
        }

        List<SkinInfo> list = new ArrayList<SkinInfo>();
        Gson gson = new Gson();
        // The default skin is always first. Built-ins 1001, 1003, 1004, 1005 and 1006 follow only
        // when no stored record has that id, and stored records come last in loadAllSkins order.
        list.add(createSkinInfo(gson, 1000L, R.string.me_skin_txt_defaultskin, R.drawable.ic_skin_default, new int[]{R.drawable.skin_ic_preview_01, R.drawable.skin_ic_preview_02, R.drawable.skin_ic_preview_03}));
        if (!uploadedIds.containsKey(1001L)) {
            list.add(createSkinInfo(gson, 1001L, R.string.me_skin_txt_lordsmobile, R.drawable.ic_skin_lords, new int[]{R.drawable.skin_ic_preview_01_lord, R.drawable.skin_ic_preview_02_lord, R.drawable.skin_ic_preview_03_lord}));
        }
        if (!uploadedIds.containsKey(1003L)) {
            list.add(createSkinInfo(gson, 1003L, R.string.me_skin_txt_col2, R.drawable.ic_skin_col2, new int[]{R.drawable.skin_ic_preview_01_col2, R.drawable.skin_ic_preview_02_col2, R.drawable.skin_ic_preview_03_col2}));
        }
        if (!uploadedIds.containsKey(1004L)) {
            list.add(createSkinInfo(gson, 1004L, R.string.me_skin_txt_cc, R.drawable.ic_skin_cc, new int[]{R.drawable.skin_ic_preview_01_cc, R.drawable.skin_ic_preview_02_cc, R.drawable.skin_ic_preview_03_cc}));
        }
        if (!uploadedIds.containsKey(1005L)) {
            list.add(createSkinInfo(gson, 1005L, R.string.me_skin_txt_lordsmobile, R.drawable.ic_skin_lords_2, new int[]{R.drawable.skin_ic_preview_01_lord_2, R.drawable.skin_ic_preview_02_lord_2, R.drawable.skin_ic_preview_03_lord_2}));
        }
        if (!uploadedIds.containsKey(1006L)) {
            list.add(createSkinInfo(gson, 1006L, R.string.me_skin_txt_cq, R.drawable.ic_skin_cq, new int[]{R.drawable.skin_ic_preview_01_cq, R.drawable.skin_ic_preview_02_cq, R.drawable.skin_ic_preview_03_cq}));
        }
        list.addAll(skins);

        return list;
    }

    private SkinInfo createSkinInfo(Gson gson, long id, int strId, int pic, int[] previewList) {
        SkinInfo info = new SkinInfo();
        info.setISkinId(id);
        info.attrStr = getAppContext().getResources().getString(strId);
        info.coverUrl = pic;
        // Built-in previews are saved as a JSON array of drawable resource ids; previewList itself
        // is not filled here, and both versions are 0.
        info.setPtPreviewList(gson.toJson(previewList));
        info.setISkinVersion(0);
        info.setISkinNewVersion(0);
        return info;
    }

    /**
     * Implemented by the screen; showError receives the skin module's nonzero error code.
     */
    public interface SkinListView {
        public void showSkinList(List<SkinInfo> skinList);
        public void showError(int errCode);
    }
}
