/*
 * Renders each LocaleBean as a list row. The row shows the locale's name and a check image that is
 * visible only for the bean whose isSelect flag is set.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.LocaleBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;

import app.view.adapter.BaseListAdapter;
import app.view.adapter.ViewFinder;

public class LocaleSelectAdapter extends BaseListAdapter<LocaleBean> {

    public LocaleSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewgroup) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_language_select, viewgroup, false);
        }

        LocaleBean item = getItem(position);

        TextView localeName = (TextView) ViewFinder.findView(convertView, R.id.tv_locale);
        GlideImageView isSelect = (GlideImageView) ViewFinder.findView(convertView, R.id.iv_isSelect);

        localeName.setText(item.name);

        // INVISIBLE rather than GONE keeps the row's layout the same whether or not the check
        // shows. Both branches set visibility because recycled rows may carry the other state.
        if (item.isSelect) {
            isSelect.setVisibility(View.VISIBLE);
        } else {
            isSelect.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }


}
