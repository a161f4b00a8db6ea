/*
 * Backs a horizontal strip of props in which position 0 is always a synthetic "none" entry with id
 * 0, followed by the supplied models. Selection is kept in three fields that must agree:
 * selectedFlags (one Boolean per item, where null means unselected), selectedPosition and
 * selectedId. setProps reselects the entry whose id matches the last clicked id, and
 * setPropsAndSelect matches a given id instead. Tapping an owned entry or "none" moves the
 * selection and reports onItemSelected. Tapping any other entry only reports onPropsClicked, with
 * a flag telling whether its coin price is zero.
 */
package com.syvitia.android.fenbevo.ui.camera.props;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.live.ui.widget.PropsItemView;
import com.syvitia.livecore.model.PropsModel;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PropsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, in which case both callbacks are skipped; the constructor selects item 0 before
     * a caller can assign this field, so that first selection is never reported.
     */
    public PropsSelectListener listener;

    public List<PropsModel> props = new ArrayList<>();
    /**
     * Index into props of the highlighted entry; the constructor moves it from -1 to 0.
     */
    int selectedPosition = -1;
    /**
     * Id of the last entry the user tapped; it survives setProps so the same prop stays selected
     * after a reload, and it starts at 0, the "none" entry.
     */
    int selectedId = 0;
    RecyclerView recyclerView;
    /**
     * Parallel to props and rebuilt whenever props is; entries come from a new Boolean array, so
     * they start as null rather than false.
     */
    ArrayList<Boolean> selectedFlags;
    private Context mContext;

    public PropsAdapter(RecyclerView recyclerView, Context context) {
        this.recyclerView = recyclerView;
        this.mContext = context;
        selectedFlags = new ArrayList<>();

        addNoneItem();
        // Flags are sized to the single "none" entry and that entry is selected.
        if (selectedFlags != null) {
            selectedFlags.clear();
            Boolean[] flags = new Boolean[getItemCount()];
            selectedFlags.addAll(Arrays.asList(flags));
            selectItem(0, props.get(0));
        }
    }

    private void addNoneItem() {
        PropsModel p = new PropsModel();
        p.name = "none";
        p.id = 0;
        props.add(p);
    }

    public final void setProps(List<PropsModel> props) {
        // The list is rebuilt with "none" first, so every supplied model shifts by one position; a
        // null or empty list leaves only "none".
        this.props.clear();
        addNoneItem();
        if (props != null && props.size() > 0) {
            this.props.addAll(props);
        }
        if (selectedFlags != null) {
            // If no entry matches selectedId, selectedPosition stays 0 but no flag is set and no
            // callback fires; for example, with selectedId 7 absent from the new list, nothing is
            // highlighted.
            selectedPosition = 0;
            selectedFlags.clear();
            Boolean[] flags = new Boolean[getItemCount()];
            selectedFlags.addAll(Arrays.asList(flags));
            // The first entry with a matching id wins when ids repeat.
            for (int i = 0; i < this.props.size(); i++) {
                if (this.props.get(i).id == selectedId) {
                    selectItem(i, this.props.get(i));
                    selectedPosition = i;
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Positions include the "none" entry, so the first supplied prop is at index 1; -1 means the
     * id is absent.
     */
    public final int indexOfProp(int id) {
        if (this.props != null && this.props.size() > 0) {
            int index = 0;
            for (PropsModel prop : this.props) {
                if (prop.id == id) {
                    return index;
                }
                index++;
            }
        }
        return -1;
    }

    /**
     * Unlike setProps, this does not update selectedId, so a later setProps still matches the id
     * last tapped by the user.
     */
    public final void setPropsAndSelect(List<PropsModel> props, int selectPropId) {
        this.props.clear();
        addNoneItem();
        if (props != null && props.size() > 0) {
            this.props.addAll(props);
        }
        if (selectedFlags != null) {
            selectedPosition = 0;
            selectedFlags.clear();
            Boolean[] flags = new Boolean[getItemCount()];
            selectedFlags.addAll(Arrays.asList(flags));
            for (int i = 0; i < this.props.size(); i++) {
                if (this.props.get(i).id == selectPropId) {
                    selectItem(i, this.props.get(i));
                    selectedPosition = i;
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PropsViewHolder(new PropsItemView(viewGroup.getContext()));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final PropsViewHolder vh = (PropsViewHolder) holder;

        final int position = i;
        // A null flag counts as unselected.
        if (selectedFlags.get(position) != null && selectedFlags.get(position)) {
            vh.propsItemView.showSelectedBlur();
        } else {
            vh.propsItemView.showDefaultBlur();
        }

        final PropsModel model = props.get(position);
        if (model != null) {
            // The "none" entry gets a fixed icon, no new badge and full progress of 100.
            if (position == 0) {
                vh.propsItemView.setItemIcon(R.drawable.ic_golive_camera_zero_blur);
                vh.propsItemView.setItemNewShow(false);
                vh.propsItemView.setProgress(100);
            } else {
                if (!TextUtils.isEmpty(model.iconsrc)) {
                    PropsItemView camera = vh.propsItemView;
                    Context mContext = this.mContext;
                    String iconsrc = model.iconsrc;
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    // The icon URL is the image service base URL stored in shared preferences
                    // followed by the relative iconsrc.
                    String logoUrl = SharedPreferencesUtils.getImgServiceUrl(mContext) + iconsrc;
                    ImageView icon = camera.itemIcon;
                    DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
                    builder.showImageOnLoading(R.drawable.ic_golive_beauty_default);
                    builder.showImageForEmptyUri(R.drawable.ic_golive_beauty_default);
                    builder.showImageOnFail(R.drawable.ic_golive_beauty_default);
                    builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
                    builder.cacheInMemory(true);
                    builder.considerExifParams(true);
                    // Resetting the view first keeps a recycled row from briefly showing the
                    // previous prop's icon.
                    builder.resetViewBeforeLoading(true);
                    builder.cacheOnDisk(true);
                    builder = builder.bitmapConfig(Bitmap.Config.RGB_565);
                    builder.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer());
                    imageLoader.displayImage(logoUrl, icon, builder.build());
                } else {
                    // Cancelling any pending load stops an earlier request from overwriting the
                    // default icon on a recycled view.
                    ImageLoader.getInstance().cancelDisplayTask(vh.propsItemView.itemIcon);
                    vh.propsItemView.setItemIcon(R.drawable.ic_golive_beauty_default);
                }
                vh.propsItemView.setItemNewShow(model.isNew);
                vh.propsItemView.setProgress(model.progress);
            }


            // A price shows only for a paid entry that is not owned; for example, isown 0 with
            // coinprice 50 shows "50", and isown 1 shows nothing.
            if (model.isown != 1 && model.coinprice != 0) {
                vh.propsItemView.setItemText(String.valueOf(model.coinprice));
            } else {
                vh.propsItemView.setItemText("");
            }

            vh.propsItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.isown != 0 || model.id == 0) {
                        // The old highlight is cleared on its holder directly when that holder is
                        // found, and its flag is reset so the next rebind agrees.
                        if (selectedPosition != position) {
                            PropsViewHolder holder = (PropsViewHolder) recyclerView.aZ(selectedPosition);
                            if (holder != null) {
                                holder.propsItemView.showDefaultBlur();
                            }
                            selectedFlags.set(selectedPosition, false);
                        }
                        vh.propsItemView.showSelectedBlur();
                        selectItem(position, model);
                        selectedId = model.id;
                        // A full rebind redraws every row from selectedFlags, including rows that
                        // are not visible now.
                        notifyDataSetChanged();
                    } else {
                        if (listener != null) {
                            // The second argument is true when the entry costs 0 coins.
                            listener.onPropsClicked(model, model.coinprice == 0);
                        }
                    }
                }
            });
        }
    }

    @Override
    public final int getItemCount() {
        return props.size();
    }

    /**
     * Negative positions are ignored; this sets one flag without clearing others, so callers must
     * clear the previous one first.
     */
    final void selectItem(int position, PropsModel selectModel) {
        if (position >= 0) {
            selectedFlags.set(position, true);
            selectedPosition = position;
            if (listener != null) {
                listener.onItemSelected(position, selectModel);
            }
        }
    }

    public interface PropsSelectListener {
        public void onItemSelected(int position, PropsModel selectModel);

        public void onPropsClicked(final PropsModel selectModel, boolean isPay);
    }

    final class PropsViewHolder extends RecyclerView.ViewHolder {
        PropsItemView propsItemView;

        public PropsViewHolder(View itemView) {
            super(itemView);
            propsItemView = (PropsItemView) itemView;
        }
    }
}
