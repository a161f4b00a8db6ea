/*
 * Shows skin themes in a grid whose items come from the presenter through showSkinList, and opens
 * a detail screen for the tapped skin with request code 100. onCreate builds the views before
 * markRedDotRead asks the presenter for the list, so skinAdapter exists by the time the data
 * arrives. When the detail screen comes back with RESULT_OK, the list is loaded again with false.
 * The column count is recomputed on every resume, and applySkin shows a toast whose text
 * ErrorToast.get picks for the skin type.
 */
package com.syvitia.android.fenbevo.ui.skin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.SkinInfoNew;
import com.pelvobex.appres.base.BaseSkinActivity;

import core.app.main.ui.adapter.SkinGridAdapter;
import core.app.main.ui.adapter.WrapperAdapter;
import core.app.main.ui.module.skin.SkinUtils;
import core.app.main.ui.module.skin.presenter.SkinListPresenter;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.common.widget.toast.error.ErrorToast;
import app.resources.strings.CoreProvider;
import core.app.im.core.AccountManager;
import com.syvitia.im.core.module.settings.GameReadTracker;
import com.syvitia.im.core.util.ValueUtils;
import core.app.im.core.util.FlagUtil;

import java.util.List;

/**
 * @function 皮肤主题列表
 */
public class SkinListActivity extends BaseSkinActivity<SkinListPresenter> implements SkinListPresenter.SkinListView {

    public RecyclerView       recyclerView;
    public WrapperAdapter wrapperAdapter;
    public SkinGridAdapter    skinAdapter;
    public GridLayoutManager  layoutManager;

    public static void start(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, SkinListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_setting);
        setTitle(R.string.my_txt_changeskin);

        // initViews must come first: the load started in markRedDotRead ends in showSkinList,
        // which writes into skinAdapter.
        initViews();
        markRedDotRead();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume always follows onCreate, so skinAdapter is already set here; the count is
        // recomputed each time in case the screen size changed.
        updateColumnCount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            switch(requestCode){
                // 100 is the request code that the item click in initViews passes to
                // SkinDetailActivity; other codes and any non-OK result are ignored.
                case 100://皮肤换肤回调
                    getPresenter().loadSkinList(false);
                    break;
            }
        }
    }

    /**
     * 刷新皮肤红点
     */
    public final void markRedDotRead() {
        getPresenter().loadSkinList(true);
        // The read flag key is the fixed prefix plus the logged-in user's name, so each account
        // keeps its own flag. The following commit writes the put value out.
        GameReadTracker.getInstance().putBoolean("key_skin_dravavik_read" + CoreProvider.getInstance().getLoginUser().getUserName(), true);
        GameReadTracker.getInstance().commit();
    }

    @Override
    public SkinListPresenter createPresenter() {
        return new SkinListPresenter(this);
    }

    @Override
    public void showSkinList(List<SkinInfoNew> list) {
        skinAdapter.setData(list);
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        setBackFinish();
        recyclerView = findViewById(R.id.gv_skin_theme);
        skinAdapter = new SkinGridAdapter(SkinListActivity.this);
        // The grid starts with three spans. updateColumnCount passes its count to the adapter, not
        // to this layout manager.
        layoutManager = new GridLayoutManager(SkinListActivity.this, 3);
        recyclerView.setLayoutManager(layoutManager);
        // The RecyclerView is given the wrapper, while data and click handling stay on
        // skinAdapter.
        wrapperAdapter = new WrapperAdapter(skinAdapter, recyclerView);
        recyclerView.setAdapter(wrapperAdapter);

        skinAdapter.setOnItemClickListener((view, position) -> {
            // position indexes skinAdapter's own data list, and a null entry at that position does
            // nothing.
            SkinInfoNew skinInfo = skinAdapter.getDataList().get(position);
            if (skinInfo != null) {
                // The skin id is converted with ValueUtils.convert before launch; 100 links the
                // result back to onActivityResult.
                SkinDetailActivity.startForResult(SkinListActivity.this, ValueUtils.convert(skinInfo.getISkinId()), 100);
            }
        });
    }

    @Override
    public void applySkin(int skinType) {
        ToastUtil.showText(ErrorToast.get(skinType));
    }

    /**
     * 更新页面对应屏幕大小的列数
     */
    public final void updateColumnCount() {
        int columnCount = SkinUtils.getColumnCount(SkinListActivity.this);
        skinAdapter.setColumnCount(columnCount);
    }
}
