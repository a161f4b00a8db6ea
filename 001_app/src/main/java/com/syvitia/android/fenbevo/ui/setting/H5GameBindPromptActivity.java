/*
 * Shows a list of games, each with its icon, game name and role name, passed in as an array
 * serialized to JSON under the "extrs_data" extra and read back from saved state after recreation.
 * On creation it sets a per-account flag in MingleConfig, hides the title back button and fills a
 * RecyclerView through the inner adapter. The OK button and the back key both finish the screen,
 * each making sure MainActivity is reached by a different call.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.im.core.model.BindGameInfoItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.util.ActivityStack;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.MingleConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

public class H5GameBindPromptActivity extends BaseActivity implements View.OnClickListener {

    private BindGameInfoItem[] ptAutoBindList;

    private RecyclerView recyclerView;

    /**
     * The array goes through Gson so it fits into the Intent as a string; onCreate parses it back
     * with a TypeToken for the array type.
     */
    public static void start(Context context, BindGameInfoItem[] ptAutoBindList) {
        String data = new Gson().toJson(ptAutoBindList);
        Intent i = new Intent(context, H5GameBindPromptActivity.class);
        i.putExtra("extrs_data", data);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_h5gamebind_prompt);
        // After recreation, the saved state holds the same JSON under the same key, written by
        // onSaveInstanceState, so the list survives without the original Intent.
        Bundle dataBundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        String data = dataBundle.getString("extrs_data");
        Gson gsonData = new Gson();
        ptAutoBindList = gsonData.fromJson(data, new TypeToken<BindGameInfoItem[]>(){}.getType());

        // The key includes the account's user name, so the flag is kept per account. It is written
        // only when the account module is present.
        if (CoreModuleHolder.getInstance().getAccountModule() != null) {
            MingleConfig.getInstance().putBoolean2("h5_bindgame_prompt_" + CoreModuleHolder.getInstance().getAccountModule().getUserName(), true);
            MingleConfig.getInstance().apply();
        }
        // With the title back button hidden, the OK button and the back key are the ways out.
        titleBar.setTitleBackBtnVisibility(View.GONE);
        setTitle(R.string.login_h5_txt_tips);

        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BindGameAdapter adapter = new BindGameAdapter(ptAutoBindList);

        recyclerView.setAdapter(adapter);

        findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved while the list is null; the adapter then shows no rows.
        if (ptAutoBindList != null) {
            Gson gsonData = new Gson();
            String data = gsonData.toJson(ptAutoBindList);
            outState.putString("extrs_data", data);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            // Opens the main screen through startNewTask before this screen closes.
            MainActivity.startNewTask(this);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Action 0 is ACTION_DOWN, so this runs once per press. MainActivity is started only if it
        // is not already on the activity stack, then the screen finishes, and the key still goes
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == 0) {
            if (!ActivityStack.getInstance().hasActivityOf(MainActivity.class)) {
                MainActivity.startMain(this);
            }
            finish();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Binds one row per array element and looks the views up on each bind, since the holder keeps
     * no references.
     */
    final class BindGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        BindGameInfoItem[] ptAutoBindList;

        public BindGameAdapter(BindGameInfoItem[] ptAutoBindList) {
            this.ptAutoBindList = ptAutoBindList;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BindGameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_autobind_prompt, parent, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof BindGameViewHolder) {
                BindGameViewHolder viewHolder = (BindGameViewHolder) holder;
                BindGameInfoItem item = ptAutoBindList[position];
                AvatarImageView ivIcon = (AvatarImageView) viewHolder.itemView.findViewById(R.id.iv_avatar);
                TextView tvName = (TextView) viewHolder.itemView.findViewById(R.id.tv_gamename);
                TextView tvNickName = (TextView) viewHolder.itemView.findViewById(R.id.tv_nickname);
                // Icon, game name and role name each come from the pcBuff field of the matching
                // item member.
                ImageLoader.getInstance().displayImage(item.tGameIcon.pcBuff, (ImageView) ivIcon);
                tvName.setText(item.tGameName.pcBuff);
                tvNickName.setText(item.tRoleName.pcBuff);
                // No divider below the last item
                if (position == ptAutoBindList.length - 1) {
                    viewHolder.itemView.findViewById(R.id.view_devider).setVisibility(View.GONE);
                } else {
                    // Set in both branches because rows are recycled, and a view that was once the
                    // last row would otherwise keep its divider hidden.
                    viewHolder.itemView.findViewById(R.id.view_devider).setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public final int getItemCount() {
            // A null array gives an empty list instead of failing.
            return ptAutoBindList != null ? ptAutoBindList.length : 0;
        }

        final class BindGameViewHolder extends RecyclerView.ViewHolder {

            public BindGameViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
