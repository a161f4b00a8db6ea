/*
 * Lists a community's admins, one row each. A row shows the avatar, the nickname, and a bottom
 * line with the creation time and a fixed label, plus a more button added in code. Row clicks go
 * through AdminItemClickListener to AdminActionListener.onAdminAction. The more button gets a
 * ManageSelectClickListener built from the holder, the adapter and the item. The listener is a
 * public field, set with setListener and read at click time.
 */
package app.game.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.CommonFeed2_6;

import album.media.TimeFormatUtil;
import app.game.community.AdminItem;
import app.skin.core.SkinManager;
import app.ui.adapter.SelectableAdapter;
import app.util.DisplayUtils;

public class GameAdminAdapter extends SelectableAdapter<AdminItem, RecyclerView.ViewHolder, String> {

    public Context                 mContext;

    public AdminActionListener     listener;

    public GameAdminAdapter(Context context) {
        super(context);
        mContext = context;
    }

    class AdminViewHolder extends RecyclerView.ViewHolder {
        // Outer adapter, used by the click listeners
        final GameAdminAdapter adapter = GameAdminAdapter.this;

        public CommonFeed2_6 feedView;
        public ImageView     moreButton;

        public AdminViewHolder(View itemView) {
            super(itemView);

            feedView = itemView.findViewById(R.id.common_list1);
            feedView.setBackgroundResource(R.color.transparent);

            // The more button is built in code once per holder rather than found in the layout. A
            // recycled row therefore reuses it, and bind only swaps its click listener.
            moreButton = new GlideImageView(mContext);

            // The icon and its c8 tint are applied through SkinManager instead of being set on the
            // view directly.
            SkinManager.getInstance().setImageSkin(moreButton, R.drawable.svg_titlebar_more, R.color.c8);
            moreButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The button is a 30 dp square, converted to pixels, and is appended to the feed
            // view's extra area.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(30), DisplayUtils.dpToPx(30));
            feedView.addExtraView(moreButton, layoutParams);

        }

        public void bind(int position) {
            AdminItem item = getItems().get(position);
            if (item != null) {
                // Name and avatar are written only when present, so an empty value leaves whatever
                // a recycled row showed before.
                if (!TextUtils.isEmpty(item.nickName)) {
                    feedView.setTopText(item.nickName);
                }
                if (!TextUtils.isEmpty(item.thumb)) {
                    feedView.setViewAvatar(item.thumb);
                }
                feedView.setBottomText(TimeFormatUtil.formatDateTime(item.createTime) + "   " + mContext.getString(R.string.gamepage_txt_mod9));
                // New listeners are created on each bind, so clicks carry this row's current item
                // and position.
                moreButton.setOnClickListener(new ManageSelectClickListener(this, adapter, item));
                itemView.setOnClickListener(new AdminItemClickListener(this, position, item));
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_manage_admin_list, parent, false);
        return new AdminViewHolder(v);
    }

    /**
     * Holders only come from onCreateViewHolder, so the cast to AdminViewHolder holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((AdminViewHolder)viewHolder).bind(position);
    }

    public void setListener(AdminActionListener listener) {
        this.listener = listener;
    }

    public  interface AdminActionListener {
        void onAdminAction(int position, AdminItem item);
        void onAdminSelected(AdminItem item);
    }

}
