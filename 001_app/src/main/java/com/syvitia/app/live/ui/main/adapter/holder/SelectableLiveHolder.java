/*
 * Live row with a selection marker that is shown only when hasHistory is true. While the marker is
 * visible, tapping the row or the marker toggles the bound bean's isSelected flag, updates the
 * marker icon and reports onItemLongClick for the position; while it is hidden, a row tap is an
 * ordinary item click. The bean is read from the marker's tag, so bindSelectable must run before
 * any click.
 */
package com.syvitia.app.live.ui.main.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.live.model.LiveListBean;

public final class SelectableLiveHolder extends LiveListHolder {
    private ImageView       selectView;

    public SelectableLiveHolder(View itemView, boolean showAnchor) {
        // The anchor flag is fixed to true, so the anchor name and avatar are hidden.
        super(itemView, true);
        // Replaces the row listener installed by LiveListHolder; selectView is assigned below but
        // is only read at click time, after the constructor has finished.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectView.getVisibility() == View.VISIBLE) {
                    LiveListBean info = (LiveListBean) (selectView.getTag());
                    info.isSelected = !info.isSelected;
                    if (info.isSelected) {
                        selectView.setImageResource(R.drawable.ic_selected);
                    } else {
                        selectView.setImageResource(R.drawable.ic_selected_white_no);
                    }
                    if (clickListener != null) {
                        // onItemLongClick serves here as the selection-change signal, and its
                        // return value is ignored.
                        clickListener.onItemLongClick(position);
                    }
                } else {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position);
                    }
                }
            }
        });
        selectView = (ImageView) itemView.findViewById(R.id.iv_selected);
        selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveListBean info = (LiveListBean) v.getTag();
                info.isSelected = !info.isSelected;
                if (info.isSelected) {
                    selectView.setImageResource(R.drawable.ic_selected);
                } else {
                    selectView.setImageResource(R.drawable.ic_selected_white_no);
                }
                if (clickListener != null) {
                    clickListener.onItemLongClick(position);
                }
            }
        });
    }

    public final void bindSelectable(int pos, LiveListBean bean, boolean hasHistory) {
        super.bind(pos, bean);
        // The tag is set even when the marker is hidden, so it always holds the bean bound last.
        selectView.setTag(bean);
        if (hasHistory) {
            selectView.setVisibility(View.VISIBLE);
            if (bean.isSelected) {
                selectView.setImageResource(R.drawable.ic_selected);
            } else {
                selectView.setImageResource(R.drawable.ic_selected_white_no);
            }
        } else {
            selectView.setVisibility(View.GONE);
        }
    }
}
