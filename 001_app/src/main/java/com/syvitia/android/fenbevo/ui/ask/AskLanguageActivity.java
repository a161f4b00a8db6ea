/*
 * Shows a list of language entries that the presenter loads, in one of two modes chosen by the
 * "is_show_checkbox" extra. In checkbox mode, tapping a row toggles that entity's focus flag, and
 * the header row sets or clears every flag. Leaving the screen hands the whole list to the
 * presenter's saveLanguages, and onLanguageSaved decides whether the screen closes. In single-pick
 * mode, a tap returns that row's key and value with RESULT_OK and finishes at once. The selection
 * lives on the entities, which the adapter and this activity share.
 */
package com.syvitia.android.fenbevo.ui.ask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.AskLanguageAdapter;
import com.syvitia.android.fenbevo.ui.ask.contract.LanguageView;
import com.syvitia.android.fenbevo.ui.ask.presenter.AskLanguagePresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.im.core.dao.model.AskLanguageEntity;

import java.util.List;

/**
 * 语言选择页
 */
public class AskLanguageActivity extends BaseActivity implements View.OnClickListener, LanguageView.LanguageCallback {
    /** 是否显示选择框 */
    boolean showCheckbox;

    private ListView listView;
    private RelativeLayout selectAllLayout;
    private CheckBox selectAllCheckBox;
    private TextView tipView;

    /**
     * Holds the loaded entities; their focus flags are the only record of which languages are
     * selected.
     */
    AskLanguageAdapter adapter;

	/**
	 * Starts the screen for a result under the caller's request code; showCheckbox picks
	 * multi-select (true) or single-pick (false).
	 */
	public static void launch(Activity a, int activityResultCode, boolean showCheckbox) {
	    Intent intent = new Intent();
	    intent.putExtra("is_show_checkbox", showCheckbox);
	    intent.setClass(a, AskLanguageActivity.class);
	    a.startActivityForResult(intent, activityResultCode);
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        return new AskLanguagePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_language);

        // Defaults to true, so a launch without the extra opens in multi-select mode.
        showCheckbox = getIntent().getBooleanExtra("is_show_checkbox", true);

        listView = (ListView) findViewById(R.id.lv_language_list);
        // Inflated with the list as parent but not attached, so it gets list layout params; it is
        // attached below as a header.
        View headView = getLayoutInflater().inflate(R.layout.layout_ask_language_head, listView, false);
        selectAllLayout = (RelativeLayout) headView.findViewById(R.id.rl_select_all);
        selectAllLayout.setOnClickListener(this);
        selectAllCheckBox = (CheckBox) headView.findViewById(R.id.iv_select_all);
        tipView = (TextView) headView.findViewById(R.id.tv_language_tip);

        // The header is not selectable and takes list position 0, so every data row sits one
        // position later than its adapter index.
        listView.addHeaderView(headView, null, false);

        if (showCheckbox) {
            tipView.setVisibility(View.GONE);
            selectAllLayout.setVisibility(View.VISIBLE);
            setTitle(R.string.faqcommunity_txt_filter_language);
        } else {
            tipView.setVisibility(View.VISIBLE);
            selectAllLayout.setVisibility(View.GONE);
            setTitle(R.string.faqcommunity_txt_yourlanguage);
        }
        setBackClickListener(this);

        adapter = new AskLanguageAdapter(this);
        listView.setAdapter(adapter);
        // Tells the adapter which mode is active so it can show or hide row checkboxes.
        adapter.selectable = showCheckbox;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one to skip the header: tapping the first language arrives as position
                // 1 and maps to index 0.
                AskLanguageEntity item = adapter.getItem(position - 1);
                if (showCheckbox) {
                    item.setBFocus(!item.getBFocus());
                    adapter.notifyDataSetChanged();

                    // Recomputes the header box after a single toggle. For example, with three
                    // items of which two are focused, turning the third on makes isAllSelected
                    // true and checks the box.
                    boolean isSel = isAllSelected(adapter.getItems());
                    setSelectAllChecked(isSel);
                } else {
                    Intent it = new Intent();
                    it.putExtra("lang_key", item.getStrLangKey());
                    it.putExtra("lang_value", item.getStrLangValue());
                    setResult(RESULT_OK, it);
                    finish();
                }
            }
        });

        ((LanguageView) getPresenter()).loadLanguages();
    }

    @Override
    public final void onLanguagesLoaded(List<AskLanguageEntity> data) {
        // After replacing the data, the header box is synced with the flags just loaded, but only
        // in checkbox mode where it is visible.
        adapter.replaceData(data);

        if (showCheckbox) {
            setSelectAllChecked(isAllSelected(data));
        }
    }

    @Override
    public final void onLanguageSaved(int errorCode, boolean noneSelected) {
        // Dismisses the waiting dialog that goBack opened before saving.
        showWaitingDialog(false);
        // When nothing was selected, the screen stays open behind a message dialog so the user
        // must pick one. Otherwise a non-zero error code is shown as a toast, but the screen still
        // closes.
        if (noneSelected) {
            DialogUtils.createMessageDialog(this, R.string.faqcommunity_txt_leastonel, R.string.btn_ok, null).show();
        } else {
            if (errorCode != 0)
                ErrorMessages.showErrorToast(errorCode);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_title_bar_back) {
            goBack();
        } else if (id == R.id.rl_select_all) {
            List<AskLanguageEntity> items = adapter.getItems();
            // When every item is already selected, a tap on the header clears them all; otherwise
            // it selects them all. For example, with 2 of 3 focused, unSel is false, all three
            // become focused and the box is checked.
            boolean unSel = isAllSelected(items);
            for (AskLanguageEntity item : items) {
                if (item != null) {
                    item.setBFocus(!unSel);
                }
            }
            adapter.notifyDataSetChanged();
            setSelectAllChecked(!unSel);
        }
    }

    final void setSelectAllChecked(boolean checked) {
        selectAllCheckBox.setChecked(checked);
    }

    /**
     * Null entries are skipped, and an empty list counts as all selected, so the header box is
     * checked when there is no data.
     */
    static boolean isAllSelected(List<AskLanguageEntity> items) {
        for (AskLanguageEntity item : items) {
            if (item != null && !item.getBFocus()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check lets a held back key trigger goBack only once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
        }
        return false;
    }

    /**
     * In checkbox mode, closing waits for the presenter's save; onLanguageSaved then finishes or
     * keeps the screen open. Single-pick mode finishes with no result.
     */
    private void goBack() {
        if (showCheckbox) {
            showWaitingDialog(true);
            List<AskLanguageEntity> checkmark = adapter.getItems();
            ((LanguageView) getPresenter()).saveLanguages(checkmark);
        } else {
            finish();
        }
    }
}
