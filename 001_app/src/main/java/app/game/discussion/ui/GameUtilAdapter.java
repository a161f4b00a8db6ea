/*
 * Feeds a CommonFeed2_1 list with plugin rows taken from a GameProfileUtilListView. getItemCount
 * reports the plugin list size, or 0 when that list is null, and bindItem fills one row by
 * position. Each bound row gets a name chosen by language, the plugin image as its avatar, a
 * skinned background and a PluginItemClickListener holding this adapter and the plugin.
 */
package app.game.discussion.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.game.GameProfileUtilListView;
import com.syvitia.android.im.core.model.Plugin;
import com.syvitia.android.im.core.model.PluginByLang;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFeed2_1;

import app.game.storage.MingleConfig;
import app.skin.core.SkinManager;
import app.ui.helper.DrawableTinter;

/**
 * Binds game utility plugin items and reports how many there are.
 */
public class GameUtilAdapter implements CommonFeed2_1.DataBridge {
    public final GameProfileUtilListView listView;

    public GameUtilAdapter(GameProfileUtilListView view) {
        this.listView = view;
    }

    @Override
    public void bindItem(CommonFeed2_1.ItemViewHolder holder, int position) {
        // A tool row has no follow button.
        holder.followButton.setVisibility(View.GONE);

        // A null list, or a position at or past its size, leaves the row with only its follow
        // button hidden; no name, image or click listener is set.
        if (GameProfileUtilListView.getPlugins(this.listView) != null && GameProfileUtilListView.getPlugins(this.listView).size() > position) {
            Plugin plugin = GameProfileUtilListView.getPlugins(this.listView).get(position);
            if (plugin != null) {
                PluginByLang[] pluginByLangList = plugin.ptAttrList;
                if (pluginByLangList == null || pluginByLangList.length <= 0) {
                    holder.nameText.setText("");
                } else {
                    // Falls back to the first entry when no entry matches the current language
                    String name = pluginByLangList[0].pcName;
                    // Linear scan for the first entry whose pcLanguage equals
                    // MingleConfig.getLanguageCode(). With entries [en, fr] and code fr, the name
                    // becomes the second entry's pcName; with code de it stays the first entry's.
                    int length = pluginByLangList.length;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            break;
                        }
                        PluginByLang lang = pluginByLangList[index];
                        if (lang.pcLanguage != null && lang.pcLanguage.equals(MingleConfig.getLanguageCode())) {
                            name = lang.pcName;
                            break;
                        }
                        index++;
                    }
                    holder.nameText.setText(name);
                }

                holder.avatar.setAvatarUser(plugin.pcImgUrl);
                DrawableTinter.setBackgroundCompat(holder.avatar, SkinManager.getInstance().getDrawable(R.drawable.skinning_bg_game_profile_game_util));
            }
            // Set even when the plugin at this position is null, so the listener can receive a
            // null plugin.
            holder.dataLayout.setOnClickListener(new PluginItemClickListener(this, plugin));
        }
    }

    @Override
    public int getItemCount() {
        if (GameProfileUtilListView.getPlugins(this.listView) == null) {
            return 0;
        }
        return GameProfileUtilListView.getPlugins(this.listView).size();
    }
}
