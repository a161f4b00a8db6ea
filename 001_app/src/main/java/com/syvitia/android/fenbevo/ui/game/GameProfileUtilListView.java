package com.syvitia.android.fenbevo.ui.game;

import android.content.Context;
import android.util.AttributeSet;

import com.syvitia.android.im.core.model.Plugin;
import com.pelvobex.appres.view.CommonFeed2_1;

import app.main.client.module.ui.game.PluginDataBridge;

import java.util.List;

/**
 * <br>Description: 游戏工具列表
 */
public class GameProfileUtilListView extends CommonFeed2_1 {

    /**
     * The data bridge reads these fields. setData replaces both and refreshes the view.
     */
    public List<Plugin> pluginList;
    public OnPluginSelectedListener listener;

    public GameProfileUtilListView(Context context) {
        super(context);
        // All three constructors install the bridge, so views inflated from XML get it too.
        initDataBridge();
    }

    public GameProfileUtilListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDataBridge();
    }

    public GameProfileUtilListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDataBridge();
    }

    private void initDataBridge() {
        setI_dataBridge(new PluginDataBridge(this));
    }

    /**
     * The caller's list is kept as given, not copied.
     */
    public void setData(List<Plugin> pluginList, OnPluginSelectedListener listener) {
        this.pluginList = pluginList;
        this.listener = listener;
        notifyDataSetChanged();
    }

    public interface OnPluginSelectedListener {
        void onPluginSelected(Plugin plugin);
    }

}
