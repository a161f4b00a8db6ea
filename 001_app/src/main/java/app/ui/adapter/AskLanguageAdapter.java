/*
 * List adapter for ask-language rows: each row shows the entity's language text and, while
 * showCheckBox is true, a checkbox whose checked state mirrors the entity's focus flag.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AskLanguageEntity;

import app.view.adapter.BaseListAdapter;
import app.view.adapter.ViewFinder;

public class AskLanguageAdapter extends BaseListAdapter<AskLanguageEntity> {

    /**
     * Read only at bind time, so after setShowCheckBox the rows change only when the list redraws.
     */
    public boolean showCheckBox = true;

    public AskLanguageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ask_language, parent, false);
        }
        AskLanguageEntity entity = getItem(position);
        // A null item returns the inflated or recycled view unbound, so a recycled row can keep
        // the previous row's text and checkbox.
        if (entity == null) {
            return convertView;
        }
        TextView tv_name = ViewFinder.findView(convertView, R.id.tv_name);
        CheckBox iv_select = ViewFinder.findView(convertView, R.id.iv_select);
        if (showCheckBox) {
            iv_select.setVisibility(View.VISIBLE);
            iv_select.setChecked(entity.getBFocus());
        } else {
            iv_select.setVisibility(View.GONE);
        }

        tv_name.setText(entity.getStrLangValue());

        return convertView;
    }

    public void setShowCheckBox(boolean showCheckBox){
        this.showCheckBox = showCheckBox;
    }
}
