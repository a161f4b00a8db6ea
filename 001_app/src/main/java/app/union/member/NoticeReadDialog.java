/*
 * Shows who has and has not read a notice in a full-width dialog two thirds of the screen tall,
 * with two counts and two five-column grids of avatars and nicknames. The constructor inflates the
 * layout, through the skin inflater when the context supports it, then finds the views and sizes
 * the window. bindReadItems fills the counts and grids and can be called again with fresh lists.
 * The send button takes two taps: the first arms it, and the second, when a callback is set,
 * resets it, dismisses the dialog and calls NoticeReadCallback.
 */
package app.union.member;

import app.analytics2.IGGAgent;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.widget.CustomScrollView;
import com.syvitia.android.fenbevo.ui.widget.NoScrollGridView;
import com.syvitia.android.im.core.model.NoticeReadItem;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.imageshow.glide.ViewTags;
import app.skin.callback.SkinViewFactory;
import app.skin.core.SkinManager;
import com.syvitia.app.framework.lm.skin.SkinInflaterHolder;
import app.util.DisplayUtils;

import java.util.List;

public class NoticeReadDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept so inflateContentView can check whether the context offers the skin inflater.
     */
    public Context mContext;

    /**
     * Set through setCallback; while it is null the confirming tap only logs its event.
     */
    public NoticeReadCallback callback;
    public TextView unreadCountView, readCountView, sendButton;
    public NoScrollGridView readGrid, unreadGrid;
    public CustomScrollView scrollView;
    public LinearLayout sendLayout;
    /**
     * Written and read only through the static setSavedScrollY and getSavedScrollY; no instance
     * method in this class touches it.
     */
    public int savedScrollY;

    public NoticeReadDialog(Context context) {
        super(context, R.style.UnionDialogNormalStyle);
        mContext = context;
        initViews();
    }

    public static int getSavedScrollY(NoticeReadDialog dialog) {
        return dialog.savedScrollY;
    }

    public static LinearLayout getSendLayout(NoticeReadDialog dialog) {
        return dialog.sendLayout;
    }

    /**
     * x and y become window offsets, the width is the full screen width, and the height is two
     * thirds of the screen height, so a 1920 px tall screen gives 1280 px, with integer division
     * rounding down.
     */
    public void setDialogPosition(int x, int y){
        Window window = getWindow(); // 得到对话框窗口
        window.setWindowAnimations(R.style.AnimBottom); // 设置窗口弹出动画
        WindowManager.LayoutParams wl = window.getAttributes();
        int screenHeight = DisplayUtils.getScreenHeight();
        int screenWidth = DisplayUtils.getScreenWidth();

        wl.x = x;
        wl.y = y;
        wl.width = screenWidth;
        wl.height = screenHeight * 2 / 3;
        // 设置显示位置
        onWindowAttributesChanged(wl);
        // 设置窗口大小
        window.setAttributes(wl);
    }

    /**
     * Uses the skin inflater when the context implements SkinViewFactory, casting it to
     * SkinInflaterHolder to obtain it; any exception while inflating is printed and not rethrown.
     */
    public final void inflateContentView() {
        try{
            if(mContext instanceof SkinViewFactory){
                SkinInflaterHolder factoryHost = (SkinInflaterHolder) mContext;
                View contentView = factoryHost.getInflater().inflate(R.layout.layout_union_notice_read_flag,null);
                setContentView(contentView);
            } else {
                setContentView(R.layout.layout_union_notice_read_flag);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Inflation must come first because every findViewById below reads the content view it sets;
     * running from the constructor means all view fields are ready before bindReadItems.
     */
    public final void initViews() {
        inflateContentView();
        readCountView = (TextView) findViewById(R.id.tv_readed_count);
        unreadCountView = (TextView) findViewById(R.id.tv_unreaded_count);
        sendButton = (TextView) findViewById(R.id.tv_send_notify);
        readGrid = (NoScrollGridView) findViewById(R.id.grid_read);
        unreadGrid = (NoScrollGridView) findViewById(R.id.grid_unread);

        sendButton.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        sendLayout = (LinearLayout) findViewById(R.id.ll_send);
        scrollView = (CustomScrollView) findViewById(R.id.scoll);
        scrollView.setOnScrollListener(new ScrollToggleListener(this));
        // Opens the window with a y offset of one full screen height; setDialogPosition also
        // applies the bottom animation.
        setDialogPosition(0, DisplayUtils.getScreenHeight());
        setCanceledOnTouchOutside(true);

    }

    /**
     * Both lists must be non-null, as their sizes are read directly. Each call resets the send
     * button to its unarmed state and replaces both grid adapters, so rebinding starts the two-tap
     * flow over.
     */
    public void bindReadItems(List<NoticeReadItem> readList, List<NoticeReadItem> unreadList) {

        sendButton.setTextColor(SkinManager.getInstance().getColor(R.color.t3));
        sendButton.setSelected(false);
        sendButton.setText(R.string.group_profile_gnotice_btn_noticeunread);
        readCountView.setText(String.valueOf(readList.size()));
        unreadCountView.setText(String.valueOf(unreadList.size()));

        readGrid.setAdapter(new NoticeReadAdapter(readList));
        unreadGrid.setAdapter(new NoticeReadAdapter(unreadList));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_send_notify) {
            // The button's selected flag is the armed state: unselected means this is the first
            // tap, and selected means this tap confirms.
            if (sendButton.isSelected()) {
                IGGAgent.getInstance().onEvent("05050202");
                // Without a callback, the confirming tap logs the event but leaves the button
                // armed and the dialog open.
                if (callback != null) {
                    sendButton.setText(R.string.group_profile_gnotice_btn_noticeunread);
                    sendButton.setBackgroundColor(SkinManager.getInstance().getColor(R.color.c1));
                    sendButton.setTextColor(SkinManager.getInstance().getColor(R.color.t3));
                    sendButton.setSelected(false);
                    dismiss();
                    callback.onSendConfirmed();
                }
            } else {
                // First tap: restyles the button and marks it selected so the next tap confirms.
                IGGAgent.getInstance().onEvent("05050201");
                sendButton.setBackgroundResource(R.drawable.btn_notice_select_txt);
                sendButton.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
                sendButton.setText(R.string.group_profile_gnotice_btn_noticeconfirm);
                sendButton.setSelected(true);
            }
        }
    }

    /**
     * Returns the stored value so a caller can assign and use it in one expression.
     */
    public static int setSavedScrollY(NoticeReadDialog dialog, int scrollY) {
        dialog.savedScrollY = scrollY;
        return scrollY;
    }

    public void setCallback(NoticeReadCallback callback) {
        this.callback = callback;
    }

    public interface NoticeReadCallback {

        void onSendConfirmed();
    }

    /**
     * Grid adapter that builds each cell in code, as a vertical column with a square avatar over a
     * one-line nickname, all sized to one fifth of the usable width.
     */
    class NoticeReadAdapter extends BaseAdapter {

        public List<NoticeReadItem> list;
        public int itemSpacing, width;

        public NoticeReadAdapter(List<NoticeReadItem> readItems) {
            list = readItems;
            itemSpacing = DisplayUtils.dpToPx(22);
            // Removes 20 dp of padding on each side and four 22 dp gaps, then splits the rest into
            // five columns; at 3 px per dp, a 1080 px screen gives (1080 - 120 - 264) / 5 = 139
            // px.
            width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(20) * 2 - itemSpacing * 4) / 5;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public NoticeReadItem getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            NoticeViewHolder holder;

            // A null view means no cell can be reused, so a new one is built; otherwise the holder
            // stored on the recycled view is reused.
            if (view == null) {
                holder = new NoticeViewHolder();

                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setLayoutParams(new AbsListView.LayoutParams(width, AbsListView.LayoutParams.WRAP_CONTENT));
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                holder.avatar = new AvatarImageView(getContext());
                LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(width, width);
                itemLayoutParams.bottomMargin = DisplayUtils.dpToPx(4);
                holder.avatar.setLayoutParams(itemLayoutParams);
                holder.avatar.setCornerPix(width);
                holder.avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);

                holder.nickView = new TextView(getContext());
                LinearLayout.LayoutParams nickParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                holder.nickView.setLayoutParams(nickParams);
                holder.nickView.setGravity(Gravity.CENTER);
                holder.nickView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                holder.nickView.setTextColor(SkinManager.getInstance().getColor(R.color.t2));
                holder.nickView.setSingleLine();
                holder.nickView.setEllipsize(TextUtils.TruncateAt.END);
                linearLayout.addView(holder.avatar);
                linearLayout.addView(holder.nickView);

                // The holder is stored as the view's tag so a recycled cell gets its avatar and
                // nickname views back without searching.
                ViewTags.setDefaultTag(linearLayout, holder);

                view = linearLayout;
            } else {
                holder = (NoticeViewHolder) ViewTags.getDefaultTag(view);
            }

            NoticeReadItem item = getItem(i);
            // Runs for new and recycled cells alike, so a reused cell always shows the item at
            // position i.
            holder.avatar.loadAvatar(item.pcUserName, 3, item.pcSmallHeadImgUrl);
            holder.nickView.setText(item.pcNickName);
            return view;
        }

        /**
         * Caches the two child views of one grid cell.
         */
        class NoticeViewHolder {

            public AvatarImageView avatar;

            public TextView nickView;
        }
    }
}
