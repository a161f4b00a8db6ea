/*
 * Lets the user pick one game tag from a user's profile games and hands the choice back as an
 * activity result. onCreate seeds tagItems with an all entry. A background step then reads that
 * user's tag rows from the local database and names them from the cached game category map. If
 * some rows lack category info and checkLogin(false) passes, fetchGameCategories is called and
 * names are filled in again before the list is built. The row matching the incoming tag id is
 * marked, and tapping a row returns its id, post count and name and finishes.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import bolts.Task;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.util.LanguageUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.UserGameInfoDao;
import com.syvitia.im.core.dao.model.GameCategoryInfo;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.module.account.AccountManager2;
import com.syvitia.im.core.thread.ResultTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.WhereCondition;

public class GameTagFilterActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Read from the launch intent in onCreate; an empty username makes the activity finish at
     * once, since the database query depends on it.
     */
    String        mUserName;
    String        currentUserId;
    /**
     * Tag id to preselect; null or empty leaves position 0, the all entry, selected.
     */
    String        selectedTagId;
    TagAdapter    adapter;
    /**
     * Index 0 holds the all entry added in onCreate with a null tagId; game tags are appended
     * after it in query order, so adapter positions match these indexes.
     */
    List<TagItem> tagItems = new ArrayList<>(5);

    /**
     * Starts the picker for a result; the choice comes back under game_tag_id, game_tag_count and
     * game_tag_name, or as RESULT_CANCELED if no row is tapped.
     */
    public static void launch(final Activity activity, String username, String selectId,
            int requestCode) {
        activity.startActivityForResult(
                new Intent(activity, GameTagFilterActivity.class)
                        .putExtra("username", username)
                        .putExtra("selected_tag_id", selectId), requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that any finish before onItemClick, including the early return below,
        // reports RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED);

        Intent intent = getIntent();
        if (intent == null || TextUtils.isEmpty(mUserName =
                intent.getStringExtra("username"))) {
            finish();
            return;
        }
        selectedTagId = intent.getStringExtra("selected_tag_id");

        // UI
        setContentView(R.layout.activity_profile_games_filter);
        setTitle(R.string.profile_games_txt_filter);
        setBackFinish();

        // The all entry has a null tagId, which onItemClick and TagAdapter use to tell it apart,
        // and a non-null name, so the category refill after the fetch never touches or removes it.
        TagItem allTag = new TagItem();
        allTag.tagId = null;
        allTag.postCount = 0;
        allTag.name = getString(R.string.me_stickers_btn_all);
        tagItems.add(allTag);

        // This value is the key passed to getGameCategoryInfoMap both in the background step and
        // after the fetch.
        currentUserId = LanguageUtil.getLanguage(getApplicationContext());

        // The waiting dialog stays up until one of the two branches in onPostResult builds the
        // list.
        showWaitingDialog(true);
        Task.callInBackground(new ResultTask() {
            @Override
            protected void onPostResult(Object result) {
                super.onPostResult(result);
                // A fetch is made only when the background step found tags without cached category
                // info and checkLogin(false) is true; otherwise the list is shown with what the
                // cache gave.
                if((Boolean)result && checkLogin(false)) {
                    CoreModuleHolder.getInstance().getGameAssistantManager().fetchGameCategories(new ResultCallback<Integer>(getModel()) {

                        @Override
                        public void onResult(int code, Integer object) {
                            // On success the map is read again and each item with a null name,
                            // which are the ones added without category info, gets its icon and
                            // name or is removed if its category is still missing. For example,
                            // [all, A, B with no name] becomes [all, A, B named] or [all, A]. On
                            // failure the items are left as they are.
                            if (code == 0) {
                                Map<Long, GameCategoryInfo> gameMap = CoreModuleHolder.getInstance().getGameAssistantManager().getGameCategoryInfoMap(currentUserId);
                                for (Iterator<TagItem> iterator = tagItems.iterator(); iterator.hasNext(); ) {
                                    TagItem tagItem = iterator.next();
                                    if(tagItem.name == null) {
                                        GameCategoryInfo cateInfo = gameMap.get(tagItem.gameId);
                                        if (cateInfo != null) {
                                            tagItem.icon = cateInfo.getStrIcon();
                                            if (TextUtils.isEmpty(cateInfo.getStrName())) {
                                                tagItem.name = cateInfo.getStrDefaultName();
                                            } else {
                                                tagItem.name = cateInfo.getStrName();
                                            }
                                        } else {
                                            // Iterator.remove is used because the loop walks
                                            // tagItems through its own iterator; removing through
                                            // the list would throw
                                            // ConcurrentModificationException.
                                            iterator.remove();
                                        }
                                    }
                                }
                            }

                            // This block and the else branch do the same steps: build the adapter
                            // from tagItems, mark the preselected row, then attach the adapter and
                            // the click listener.
                            showWaitingDialog(false);
                            adapter = new TagAdapter(GameTagFilterActivity.this);
                            adapter.replaceData(tagItems);
                            if(!TextUtils.isEmpty(selectedTagId)) {
                                int size = tagItems.size();
                                // The search starts at 1 because index 0 is the all entry with a
                                // null tagId. For example, selectedTagId "t2" with items [all, t1,
                                // t2] sets selectedPosition to 2; with no match it stays 0.
                                for (int i = 1; i < size; i++) {
                                    if(selectedTagId.equals(tagItems.get(i).tagId)) {
                                        adapter.selectedPosition = i;
                                        break;
                                    }
                                }
                            }

                            ListView listView = (ListView) findViewById(R.id.lv_game_list);
                            listView.setAdapter(adapter);
                            listView.setOnItemClickListener(GameTagFilterActivity.this);
                        }
                    });
                }else{
                    showWaitingDialog(false);
                    adapter = new TagAdapter(GameTagFilterActivity.this);
                    adapter.replaceData(tagItems);
                    if(!TextUtils.isEmpty(selectedTagId)) {
                        int size = tagItems.size();
                        for (int i = 1; i < size; i++) {
                            if(selectedTagId.equals(tagItems.get(i).tagId)) {
                                adapter.selectedPosition = i;
                                break;
                            }
                        }
                    }

                    ListView listView = (ListView) findViewById(R.id.lv_game_list);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(GameTagFilterActivity.this);
                }
            }

            // returns true when some games have no cached category info
            @Override
            protected Object doInBackground(Object param) {
                    // Set whenever any tag lacks cached category info, whether or not the item is
                    // kept.
                    boolean isLoadGroup = false;
                    AccountManager2 accountManager = CoreModuleHolder.getInstance().getAccountManager();
                    String userName = mUserName;
                    List<UserGameInfo> gameTags = null;
                    // Rows are kept only for this username with a positive tag post count, newest
                    // join time first.
                    if (!TextUtils.isEmpty(userName)) {
                        // The StringCondition text is added to the WHERE clause: the leading 1 is
                        // an always-true term and the rest groups by the game tag id column of
                        // table alias T, so each tag id yields one row.
                        gameTags = accountManager.getUserGameInfoDao()
                                .queryBuilder()
                                .where(UserGameInfoDao.Properties.UserName.eq(userName),
                                        UserGameInfoDao.Properties.GameTagPostCount.gt(0),
                                        new WhereCondition.StringCondition(
                                                "1 group by T." + UserGameInfoDao.Properties.GameTagId.columnName)
                                )
                                .orderDesc(UserGameInfoDao.Properties.JoinTime)
                                .build().list();
                    }
                    if (gameTags != null && gameTags.size() > 0) {
                        Map<Long, GameCategoryInfo> gameMap = CoreModuleHolder.getInstance().getGameAssistantManager().getGameCategoryInfoMap(currentUserId);
                        // Read once before the loop; it decides whether items lacking category
                        // info are kept for the later fetch or dropped.
                        boolean logged = checkLogin(false);
                        for (UserGameInfo game : gameTags) {
                            TagItem item = new TagItem();
                            item.postCount = game.getGameTagPostCount();
                            item.tagId = game.getGameTagId();
                            item.gameId = game.getIGameBeloneId();
                            GameCategoryInfo cateInfo = gameMap.get(game.getIGameBeloneId());
                            if (cateInfo != null) {
                                item.icon = cateInfo.getStrIcon();
                                if (TextUtils.isEmpty(cateInfo.getStrName())) {
                                    item.name = cateInfo.getStrDefaultName();
                                } else {
                                    item.name = cateInfo.getStrName();
                                }
                            } else {
                                // When logged in, the item is kept with a null name so
                                // onPostResult can fill it after the fetch. When logged out it is
                                // skipped, yet isLoadGroup is still set, and onPostResult then
                                // finds checkLogin false and shows the list without it.
                                if (logged) {
                                    isLoadGroup = true;
                                } else {
                                    isLoadGroup = true;
                                    continue;
                                }
                            }
                            tagItems.add(item);
                        }
                    }
                    return isLoadGroup;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition returns the adapter's item, so position 0 gives the all entry.
        TagItem tag = (TagItem) parent.getItemAtPosition(position);
        String tagId = tag.tagId;
        String name;
        // A null tagId marks the all entry; its label comes from the same string resource used
        // when it was built.
        if (tagId == null) {
            name = getString(R.string.me_stickers_btn_all);
        } else {
            name = tag.name;
        }
        // The selection is moved and redrawn before the result is set; for the all entry the
        // result carries a null game_tag_id and a post count of 0.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        setResult(RESULT_OK, new Intent().putExtra("game_tag_id", tagId)
                .putExtra("game_tag_count", tag.postCount)
                .putExtra("game_tag_name", name));
        finish();
    }

    /**
     * One list row: tagId is null only for the all entry, name stays null until category info is
     * found, gameId is the key into the category map, and postCount is the count shown on the row.
     */
    static final class TagItem {
        String tagId;
        String icon;
        String name;
        long postCount;
        long   gameId;
    }

    final class TagAdapter extends SimpleListAdapter<TagItem> {
        /**
         * Defaults to 0, the all entry, when no incoming tag id matches.
         */
        int selectedPosition = 0;

        public TagAdapter(Context context) {
            super(context);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled; every view below is rebound, visibility included, so a reused row
            // of the other kind still shows correctly.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_profile_game_select, parent, false);
            }
            AvatarImageView iv = (AvatarImageView) ViewHolders.findView(convertView, R.id.iv_avatar);
            TextView tvName = (TextView) ViewHolders.findView(convertView, R.id.tv_gamename);
            TextView tvPost = (TextView) ViewHolders.findView(convertView, R.id.tv_posts);
            View tvSelected = ViewHolders.findView(convertView, R.id.iv_selected);

            TagItem item = getItem(position);
            // The all entry gets a fixed icon and hides the post count; game rows load their
            // category icon with a default image and show the count through a formatted string.
            if (item.tagId == null) {
                tvName.setText(item.name);
                iv.setImageResource(R.drawable.ic_answers_integrated);
                tvPost.setVisibility(View.GONE);
            } else {
                tvName.setText(item.name);
                iv.loadAvatarWithType(item.icon, R.drawable.game_default_head);
                tvPost.setVisibility(View.VISIBLE);
                tvPost.setText(tvPost.getResources().getString(R.string.profile_games_txt_quantity,
                        String.valueOf(item.postCount)));
            }

            // Only the row at selectedPosition shows the selected mark.
            if (selectedPosition == position) {
                tvSelected.setVisibility(View.VISIBLE);
            } else {
                tvSelected.setVisibility(View.GONE);
            }

            return convertView;
        }
    }
}
