/*
 * Lists the available skins in a two-column grid and opens a detail screen for the one the user
 * taps. The presenter supplies data through showSkinList and reports failures through showError.
 * When SkinDetailActivity returns RESULT_OK for request code 100, the list is reloaded. Reloading
 * is the only way this screen learns that a skin was applied or downloaded.
 */
package com.syvitia.android.fenbevo.ui.skin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syvitia.android.fenbevo.adapter.SkinListDataSource;
import com.syvitia.android.fenbevo.adapter.SpanSizeWrapperAdapter;
import com.syvitia.android.fenbevo.ui.skin.presenter.SkinListPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.SkinInfo;
import com.syvitia.im.core.util.ValueUtils;

import java.util.HashSet;
import java.util.List;

public class SettingActivity extends BaseActivity implements SkinListPresenter.SkinListView {

    /**
     * A null context is ignored instead of failing.
     */
    public static void start(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    private RecyclerView skinRecyclerView;
    private SpanSizeWrapperAdapter skinAdapter;
    SkinListDataSource skinDataSource;
    private GridLayoutManager layoutManager;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new SkinListPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_setting);
        setTitle(R.string.me_skin_txt_btn);
        setBackFinish();
        skinRecyclerView = (RecyclerView) findViewById(R.id.gv_skin_theme);
        skinDataSource = new SkinListDataSource(this);
        layoutManager = new GridLayoutManager(this, 2);
        skinRecyclerView.setLayoutManager(layoutManager);
        skinAdapter = new SpanSizeWrapperAdapter(skinDataSource, skinRecyclerView);
        skinRecyclerView.setAdapter(skinAdapter);

        // The clicked position indexes straight into the data source's current items, so it must
        // match the list last passed to setItems.
        skinDataSource.setSkinClickListener((view, position) -> {
            SkinInfo skinInfo = skinDataSource.getItems().get(position);
            if (skinInfo != null) {
                // Passes the skin's attrStr as the display name, its package URL as the download
                // URL and its preview list as the preview JSON. The fixed code 100 matches the
                // request code checked in onActivityResult.
                SkinDetailActivity.start(SettingActivity.this, ValueUtils.parseInt(skinInfo.getISkinId()),
                    skinInfo.attrStr, skinInfo.getPcPkgUrl(), skinInfo.getPtPreviewList(),
                    ValueUtils.parseInt(skinInfo.getISkinVersion()), ValueUtils.parseInt(skinInfo.getISkinNewVersion()),
                    100);
            }
        });

        ((SkinListPresenter) getPresenter()).refreshSkinList(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the current skin on every resume so the grid's selection follows a skin applied
        // on the detail screen.
        int currentSkinId = SkinHelper.getCurrentSkinId(this);
        skinDataSource.selectedSkinId = currentSkinId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unknown results are ignored. SkinDetailActivity starts as RESULT_CANCELED
        // and switches to RESULT_OK on back or after a successful apply.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 100) {
            ((SkinListPresenter) getPresenter()).refreshSkinList(false);
        }
    }

    @Override
    public final void showSkinList(List<SkinInfo> skinInfoList) {
        // Stores the last index, for example 4 for five skins, in the adapter's fullSpanPositions
        // set. A null or empty list keeps the previous set but still clears the items.
        if (skinInfoList != null && skinInfoList.size() > 0) {
            HashSet<Integer> fullSpanPositions = new HashSet<>();
            fullSpanPositions.add(skinInfoList.size() - 1);
            skinAdapter.fullSpanPositions = fullSpanPositions;
        }

        skinDataSource.setItems(skinInfoList);
    }

    @Override
    public final void showError(int what) {
        ToastUtil.showToast(ErrorMessages.getErrorMessage(what));
    }
}
