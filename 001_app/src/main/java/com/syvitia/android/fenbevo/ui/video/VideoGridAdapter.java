/*
 * Backs a four-column grid of local videos with an optional leading camera cell, and lets the user
 * tick up to maxSelect of them. setData copies the caller's list, while getCount and getVideo
 * shift every adapter position by one when showCamera is true. getView binds a thumbnail through
 * the injected VideoThumbLoader, plus duration and file size. Ticks live in each VideoBean's
 * isSelected flag: the tick button toggles it, reports through selectListener and redraws the
 * grid, and getSelectedVideos later collects the ticked beans in list order.
 */
package com.syvitia.android.fenbevo.ui.video;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.syvitia.android.fenbevo.utils.EmailUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.util2.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public final class VideoGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The adapter's own copy of the videos; setData clears and refills it and does not keep the
     * caller's list.
     */
    List<VideoBean> list;
    private int width;
    private VideoThumbLoader thumbLoader;

    /**
     * Upper bound on ticked videos; when it is 1, getView hides the tick button and the overlay.
     */
    private int maxSelect;

    boolean showCamera;
    OnSelectListener selectListener;

    public interface OnSelectListener {
        void onSelectChanged(int pos, boolean isSelect);
    }

    @Override
    public final Object getItem(int position) {
        return getVideo(position);
    }

    public VideoGridAdapter(Activity context, VideoThumbLoader thumbLoader, int maxSelect) {
        inflater = LayoutInflater.from(context);
        list = new ArrayList();
        // Cell side in pixels is the screen width less 20 px, split four ways; a 1080 px screen
        // gives (1080 - 20) / 4 = 265.
        width = (ScreenUtil.getScreenWidth() - 20) / 4;
        this.thumbLoader = thumbLoader;
        this.maxSelect = maxSelect;
    }

    public final void setData(List<VideoBean> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // With showCamera on, five videos give a count of six, and the extra cell is position 0.
        return showCamera ? list.size() + 1 : list.size();
    }

    // The first cell is the camera entry when showCamera is set
    private VideoBean getVideo(int position) {
        // Under showCamera, position 0 maps to index -1 and would throw, so callers skip the
        // camera cell.
        int index = showCamera ? (position - 1) : position;
        return list.get(index);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so item ids can't tell cells apart.
        return 0;
    }

    /**
     * 返回选择的video
     */
    public final List<VideoBean> getSelectedVideos() {
        List<VideoBean> selectList = new ArrayList<VideoBean>();
        int total = getCount();
        // Starts past the camera cell so that getVideo is asked only for real videos.
        for (int i = showCamera ? 1 : 0; i < total; i++) {
            VideoBean video = getVideo(i);
            if (video.isSelected)
                selectList.add(video);
        }
        return selectList;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_video_grid, parent, false);
        }
        ImageView imageView = (ImageView) ViewHolders.findView(convertView, R.id.video_iv_item);
        TextView tvDuration = (TextView) ViewHolders.findView(convertView, R.id.video_tv_duration);
        TextView txtSize = (TextView) ViewHolders.findView(convertView, R.id.txt_video_size);
        ImageView selectBtn = (ImageView) ViewHolders.findView(convertView, R.id.sel_img);
        View bgView = ViewHolders.findView(convertView, R.id.bg_view);
        TextView tvFun = (TextView) ViewHolders.findView(convertView, R.id.tv_fun);

        LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;

        // The camera cell shows the record icon and hides the bottom bar; tvFun shows only when
        // hasActiveDravavik(51000202L) holds and the device runs Lollipop or newer.
        if (showCamera && position == 0) {
            imageView.setBackgroundResource(R.drawable.bg_max_camera);
            imageView.setImageResource(R.drawable.ic_file_record);
            imageView.setScaleType(ScaleType.CENTER_INSIDE);
            if (CoreModuleHolder.getInstance().getDravavikManager().hasActiveDravavik(51000202L) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tvFun.setVisibility(View.VISIBLE);
            } else {
                tvFun.setVisibility(View.GONE);
            }

            ViewHolders.findView(convertView, R.id.ll_bottom).setVisibility(View.GONE);
        } else {
            // A recycled view may come from the camera cell, so its background, scale type and
            // tvFun are reset here.
            imageView.setBackgroundDrawable(null);
            imageView.setScaleType(ScaleType.CENTER_CROP);
            ViewHolders.findView(convertView, R.id.ll_bottom).setVisibility(View.VISIBLE);
            tvFun.setVisibility(View.GONE);

            VideoBean videoBean = getVideo(position);
            thumbLoader.display(imageView, videoBean.path, width, width);
            tvDuration.setText(videoBean.getDuration());
            double size = videoBean.size * 1.0;
            // Above 512000 bytes the size is shown in MB through formatDecimal, otherwise in whole
            // KB; 3145728 bytes passes 3.0 on as MB, and 200000 bytes gives 195.3, cut to 195KB.
            if (size > 500 * 1024) {//大于500K
                size = size / 1024 / 1024;
                txtSize.setText(EmailUtils.formatDecimal(size) + "MB");
            } else {
                size = size / 1024;
                txtSize.setText((int) size + "KB");
            }

            if (maxSelect == 1) {
                bgView.setVisibility(View.GONE);
                selectBtn.setVisibility(View.GONE);
            } else {
                selectBtn.setVisibility(View.VISIBLE);
                if (videoBean.isSelected) {
                    bgView.setVisibility(View.VISIBLE);
                    selectBtn.setImageResource(R.drawable.ic_selected);
                } else {
                    bgView.setVisibility(View.GONE);
                    selectBtn.setImageResource(R.drawable.ic_selected_white_no);
                }
            }
            // The tag carries the adapter position, camera offset included, and onSelectChanged
            // receives that same position.
            selectBtn.setTag(position);
            selectBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    int total = getCount();
                    for (int i = showCamera ? 1 : 0; i < total; i++) {
                        VideoBean video = getVideo(i);
                        if (pos == i) {
                            // Only a new tick is limited: the selected count is rebuilt by
                            // scanning all videos, so with maxSelect 3 and three already ticked
                            // the tap is ignored. Unticking always goes through.
                            if (!video.isSelected) {
                                int number = 0;
                                int total1 = getCount();
                                for (int index = showCamera ? 1 : 0; index < total1; index++) {
                                    if (getVideo(index).isSelected) {
                                        number++;
                                    }
                                }
                                if (number >= maxSelect)
                                    return;
                            }
                            video.isSelected = !video.isSelected;
                            if (selectListener != null)
                                selectListener.onSelectChanged(pos, video.isSelected);
                            // Redraws so the tick icon and the overlay follow the new flag.
                            notifyDataSetChanged();
                            break;
                        }
                    }
                }
            });
        }
        return convertView;
    }
}
