/*
 * Binds gifts into selectable grid cells that show an icon, a price, a name, and a lock when the
 * gift's level is above the viewer's level. Free gifts (coin 0) also show a circular wave whose
 * water level and unit count follow GiftCounter. Their holders register as GiftCounter listeners
 * while bound and attached, and drop out on detach or when rebound to a paid gift. A tap toggles
 * the single selectedPosition, reports it to OnGiftClickListener and redraws every cell;
 * GiftGridPagerAdapter reads listener and selectedPosition directly to clear selections across
 * pages.
 */
package com.syvitia.app.live.ui.live.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.app.live.broadcast.GiftCounter;
import com.syvitia.app.live.ui.widget.WaveController;
import com.syvitia.app.live.ui.widget.WaveView;
import com.syvitia.livecore.model.Gifts;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 直播间礼物选择
 */
public final class GiftListAdapter extends BaseListAdapter<Gifts, RecyclerView.ViewHolder> {

    /**
     * Package-private so the pager adapter can fire deselection callbacks in resetSelection.
     */
    OnGiftClickListener listener;
    int selectedPosition = -1; //当前选中的带有item位置
    /**
     * The viewer's level is compared with each gift's lv: a gift with lv 5 is locked when level is
     * 4 and unlocked when level is 5.
     */
    int level;

    public GiftListAdapter(Context context, List<Gifts> list, OnGiftClickListener listener, int lv) {
        super(context);
        this.listener = listener;
        level = lv;
        setItems(list);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(mContext).inflate(R.layout.layout_live_gift_item, parent, false);
        return new ViewHolder(viewItem);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Stored so the holder's click handler knows which row it stands for after recycling.
        viewHolder.position = position;
        Gifts gifts = getItems().get(position);
        if (gifts != null) {
            // The icon URL is the image service URL from preferences followed by the gift's icon
            // path.
            ImageLoader.getInstance().displayImage(SharedPreferencesUtils.getImgServiceUrl(mContext) + gifts.icon, viewHolder.iconView, ImageOptions.getDefaultOptions());
            if (gifts.coin == 0) {
                viewHolder.coinView.setTextColor(mContext.getResources().getColor(R.color.color_live_free_gift_num));
                viewHolder.coinView.setText(R.string.sticker_shop_free);
            } else {
                viewHolder.coinView.setTextColor(mContext.getResources().getColor(R.color.tip_text_A_color));
                viewHolder.coinView.setText(String.valueOf(gifts.coin));
            }
            if (gifts.lv > level) {
                viewHolder.lockView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lockView.setVisibility(View.GONE);
            }
            viewHolder.nameView.setText(gifts.name);
            // Free gifts turn on the wave block and start tracking GiftCounter. Paid gifts turn it
            // off, cancel the wave and unregister, which matters because a recycled holder may
            // have shown a free gift before.
            if (gifts.coin == 0) {
                viewHolder.waveActive = true;
                viewHolder.freeLayout.setVisibility(View.VISIBLE);
                viewHolder.waveController.setWaterLevel(GiftCounter.getInstance().getProgress());
                WaveController controller = viewHolder.waveController;
                controller.waveView.setShowWave(true);
                // start the endless wave shift animation unless it is already running
                if (controller.animator == null || !controller.animator.isRunning()) {
                    controller.cancel();
                    ObjectAnimator animator = ObjectAnimator.ofFloat(controller.waveView, "waveShiftRatio", new float[]{0.0F, 1.0F});
                    // Repeats forever. Each 1 s linear cycle shifts the wave from 0 to 1.
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                    animator.setDuration(1000L);
                    animator.setInterpolator(new LinearInterpolator());
                    controller.waveView.setWaterLevelRatio(controller.waterLevel);
                    controller.animator = animator;
                    controller.animator.start();
                    if (controller.animator != null) {
                        controller.animator.start();
                    }
                }
                viewHolder.freeNumView.setText(String.valueOf(GiftCounter.getInstance().getUnits()));
                // Removing before adding keeps the holder registered at most once across repeated
                // binds.
                GiftCounter.getInstance().listeners.remove(viewHolder);
                GiftCounter.getInstance().listeners.add(viewHolder);
            } else {
                viewHolder.waveActive = false;
                viewHolder.freeLayout.setVisibility(View.GONE);
                viewHolder.waveController.cancel();
                GiftCounter.getInstance().listeners.remove(viewHolder);
            }
        }
        // Both branches set the background, so a recycled cell never keeps the highlight of its
        // previous row.
        if (position == selectedPosition) {
            viewHolder.backgroundLayout.setBackgroundResource(R.drawable.bg_round_corners_purple_stroke);
        } else {
            viewHolder.backgroundLayout.setBackgroundColor(0);
        }
        viewHolder.itemView.setOnClickListener(viewHolder);
    }

    /**
     * Every cell uses the same layout, so there is a single view type.
     */
    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    /**
     * Re-registers a free-gift holder when it comes back on screen. It then refreshes the holder
     * at once through onTick, because counter updates were not received while it was detached, and
     * restarts the animation that detach cancelled.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewHolder viewHolder = (ViewHolder) holder;
        if (viewHolder.waveActive) {
            GiftCounter.getInstance().listeners.remove(viewHolder);
            GiftCounter.getInstance().listeners.add(viewHolder);
            viewHolder.onTick();
            if (viewHolder.waveController.animator != null && !viewHolder.waveController.animator.isRunning()) {
                viewHolder.waveController.animator.start();
            }
        }
    }

    /**
     * Stops counter updates and the wave animation for off-screen cells; attach restores both for
     * free gifts.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ViewHolder viewHolder = (ViewHolder) holder;
        GiftCounter.getInstance().listeners.remove(viewHolder);
        if (viewHolder.waveController.animator != null) {
            viewHolder.waveController.animator.cancel();
        }
    }

    /**
     * Caches the cell's views, holds its wave controller, and acts as both the cell's click
     * listener and its GiftCounter listener.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, GiftCounter.Listener {

        public int position;
        public View itemView;
        public ImageView iconView;
        public ImageView lockView;
        public TextView coinView;
        public TextView nameView;
        public TextView bgView;
        public TextView numView;
        public FrameLayout freeLayout;
        public WaveView waveView;
        public TextView freeNumView;
        public WaveController waveController;
        /**
         * True only while the holder is bound to a free gift; attach checks it to decide whether
         * to resume the wave.
         */
        public boolean waveActive;
        public LinearLayout backgroundLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iconView = (ImageView) itemView.findViewById(R.id.iv_gift_item);
            lockView = (ImageView) itemView.findViewById(R.id.iv_gift_lock);
            coinView = (TextView) itemView.findViewById(R.id.tv_gift_item);
            nameView = (TextView) itemView.findViewById(R.id.tv_gift_name);
            numView = (TextView) itemView.findViewById(R.id.tv_gift_num);
            bgView = (TextView) itemView.findViewById(R.id.tv_gift_bg);
            backgroundLayout = (LinearLayout) itemView.findViewById(R.id.ll_background);
            freeLayout = (FrameLayout) itemView.findViewById(R.id.fl_free_gift);
            freeNumView = (TextView) itemView.findViewById(R.id.tv_free_gift_num);
            waveView = (WaveView) itemView.findViewById(R.id.wv_free_gift);
            int color = mContext.getResources().getColor(R.color.color_live_free_gift_wave);
            waveView.setShapeType(WaveView.ShapeType.CIRCLE);
            // apply the wave colour and rebuild the shader once the view has a size
            waveView.waveColor = color;
            if (waveView.getWidth() > 0 && waveView.getHeight() > 0) {
                waveView.waveShader = null;
                waveView.buildWaveShader();
                waveView.invalidate();
            }
            // zero-width border in the same colour
            if (waveView.borderPaint == null) {
                waveView.borderPaint = new Paint();
                waveView.borderPaint.setAntiAlias(true);
                waveView.borderPaint.setStyle(Paint.Style.STROKE);
            }
            waveView.borderPaint.setColor(color);
            waveView.borderPaint.setStrokeWidth(0.0F);
            waveView.invalidate();
            // The controller wraps this holder's wave view and owns its animator, which bind,
            // attach and detach start and cancel.
            waveController = new WaveController(waveView);
        }

        @Override
        public final void onTick() {
            // Called through GiftCounter.Listener; copies the counter's current progress and unit
            // count into the cell.
            waveController.setWaterLevel(GiftCounter.getInstance().getProgress());
            freeNumView.setText(String.valueOf(GiftCounter.getInstance().getUnits()));
        }

        @Override
        public final void onClick(View v) {
            // Tapping the selected cell clears the selection and reports false. Tapping another
            // cell selects it and reports true for that cell only, with no false callback for the
            // cell it replaces. Example: with selectedPosition 2, a tap on 5 calls back with (gift
            // 5, 5, true) and selectedPosition becomes 5.
            if (position == selectedPosition) {
                selectedPosition = -1;
                if (listener != null) {
                    listener.onGiftSelected(getItems().get(position), position, false);
                }
            } else {
                selectedPosition = position;
                if (listener != null) {
                    listener.onGiftSelected(getItems().get(position), position, true);
                }
            }
            // Redraws every cell so both the old and the new backgrounds update.
            notifyDataSetChanged();
        }
    }

    /**
     * Receives each selection change with the gift, its position in this adapter's list and
     * whether it is now selected.
     */
    public interface OnGiftClickListener {
        void onGiftSelected(Gifts gifts, int position, boolean selected);
    }
}
