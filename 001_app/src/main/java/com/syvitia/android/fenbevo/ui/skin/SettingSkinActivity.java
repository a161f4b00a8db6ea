/*
 * Shows the available skins in a two-column grid and marks the one currently applied. onCreate
 * builds the views, then asks SettingSkinPresenter to load the list. The presenter answers through
 * showSkins, which hands the list to the item-level SkinPresenter that feeds SkinAdapter. onResume
 * re-reads the current skin so the selection stays correct after returning to this screen.
 */
package com.syvitia.android.fenbevo.ui.skin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.im.core.dao.model.SkinInfo;

import common.core.client.ui.adapter.SkinAdapter;
import common.core.client.ui.adapter.SkinPresenter;
import common.core.client.ui.module.skin.SkinItemListener;
import common.core.client.ui.module.skin.SkinUtils;
import common.core.client.ui.module.skin.presenter.SettingSkinPresenter;
import common.core.data.base.utils.SkinHelper;
import common.core.data.module.error.code.ErrorToastUtil;

import java.util.HashSet;
import java.util.List;

public class SettingSkinActivity extends BaseActivity<SettingSkinPresenter> implements SettingSkinPresenter.SkinView {
    public GridLayoutManager layoutManager;
    public SkinAdapter skinAdapter;
    public RecyclerView  recyclerView;
    public SkinPresenter skinPresenter;

    /**
     * Static accessor for the item presenter; it returns null until initViews has run.
     */
    public static SkinPresenter getSkinPresenter(SettingSkinActivity activity) {
        return activity.skinPresenter;
    }

    /**
     * Takes the current skin id from SkinUtils and marks it as selected in the item presenter. It
     * runs on every resume, so a skin changed on another screen shows as selected on return.
     */
    public final void syncSelectedSkin() {
        int id = SkinUtils.getCurrentSkin(this);
        skinPresenter.setSelectedSkin(id);
    }

    /**
     * The first load passes true; the reload after a result passes false.
     */
    public final void loadSkins() {
        getPresenter().loadSkinList(true);
    }

    @Override
    public void showSkins(List<SkinInfo> skins) {
        // Only the last index goes into the set, e.g. 4 for five skins, and the adapter receives
        // it as its full-span positions.
        if (skins != null && skins.size() > 0) {
            // mark the position of the last item
            HashSet<Integer> integers = new HashSet<>();
            integers.add(skins.size() - 1);
            skinAdapter.setFullSpanPositions(integers);
        }

        // Null or empty lists skip the span setup but still reach setData.
        skinPresenter.setData(skins);
    }

    @Override
    public void onSkinClick(int skinId) {
        // The clicked skin id is used as the lookup key for ErrorToastUtil, and the returned text
        // is shown as a toast.
        SkinHelper.showToast(ErrorToastUtil.get(skinId));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded only when the result is OK and the request code is 100. Any other
        // combination is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                getPresenter().loadSkinList(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_setting);
        setTitle(com.syvitia.livecore.R.string.me_skin_txt_btn);

        // initViews must come before loadSkins, because showSkins uses skinAdapter and
        // skinPresenter.
        initViews();
        loadSkins();
    }

    @Override
    public void onResume() {
        super.onResume();
        syncSelectedSkin();
    }

    public final void initViews() {
        initTitleBar();
        recyclerView = (RecyclerView) findViewById(R.id.gv_skin_theme);
        skinPresenter = new SkinPresenter(this);
        // Two columns per row.
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        skinAdapter = new SkinAdapter(skinPresenter, recyclerView);
        recyclerView.setAdapter(skinAdapter);

        skinPresenter.setItemListener(new SkinItemListener(this));
    }

    @Override
    public SettingSkinPresenter createPresenter() {
        return new SettingSkinPresenter(this);
    }
}
