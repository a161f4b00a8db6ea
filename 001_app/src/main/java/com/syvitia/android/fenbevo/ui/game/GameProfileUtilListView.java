/*
 * Shows game tools in a CommonFeed2_1 feed whose rows come from a GameUtilAdapter data bridge.
 * setData stores the plugin list and click listener and then refreshes the feed, and getPlugins
 * hands the stored list to the bridge.
 */
package com.syvitia.android.fenbevo.ui.game;

import android.content.Context;
import android.util.AttributeSet;

import com.syvitia.android.im.core.model.Plugin;
import com.pelvobex.appres.view.CommonFeed2_1;

import app.game.discussion.ui.GameUtilAdapter;

import java.util.List;

/**
 * <br>Description: 游戏工具列表
 */
public class GameProfileUtilListView extends CommonFeed2_1 {

    public List<Plugin> pluginList;
    public PluginClickListener listener;

    public GameProfileUtilListView(Context context) {
        super(context);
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
        // Called from each constructor, so the bridge is set whichever constructor inflates or
        // creates the view.
        setI_dataBridge(new GameUtilAdapter(this));
    }

    public void setData(List<Plugin> pluginList, PluginClickListener listener) {
        this.pluginList = pluginList;
        this.listener = listener;
        // Both fields are assigned before the refresh so the bridge reads the new list.
        notifyDataSetChanged();
    }

    public interface PluginClickListener {
        void onPluginClick(Plugin plugin);
    }

    /**
     * Read by the data bridge on every bind and count.
     */
    public static List<Plugin> getPlugins(GameProfileUtilListView view) {
        return view.pluginList;
    }

}
