/*
 * Lets the user pick an app language from resource arrays and applies it only when leaving the
 * screen. onCreate builds one LocaleBean per language key, marks the entry matching the stored
 * language code (or "en" when none matches), and remembers that position as originalIndex.
 * onItemClick moves the single selection flag and records the new position, bean and code. goBack
 * is reached from the title-bar back button or the hardware back key. When the selection has
 * moved, it saves and applies the locale, sends the language to the account when logged in,
 * rebuilds the request header and reopens the main screen.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvitia.android.fenbevo.AppController;
import com.syvitia.android.fenbevo.adapter.LocaleAdapter;
import com.syvitia.android.fenbevo.analytics.AnalyticsInit;
import com.syvitia.android.fenbevo.model.LocaleBean;
import com.syvitia.android.fenbevo.ui.setting.presenter.LanguagePresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.account.GameInfoModule;
import com.syvitia.im.core.module.account.ModUserInfoBuilder;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.LanguageUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 语言选择界面
 * 
 */
public class LanguageSettingActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		LanguagePresenter.LanguageCallback {

	private LocaleAdapter localeAdapter;

	/**
	 * Position in localeList of the currently checked entry; goBack compares it with originalIndex
	 * to decide whether anything changed.
	 */
	private int selectedIndex;

	private ArrayList<LocaleBean> localeList;
	/**
	 * Position that was checked when the screen opened.
	 */
	private int originalIndex;

	private String selectedLanguage;
	/**
	 * Stays null until the user taps a row other than the checked one; goBack applies a language
	 * only when this and selectedLanguage are set.
	 */
	private LocaleBean selectedLocale;

	/**
	 * The three arrays are read in parallel by index: onCreate pairs names with keys by position,
	 * and goBack reads languageTypes at selectedIndex, the tapped list position.
	 */
	String[] languageValues; // 语言
	String[] languageKeys; // 语言键
	int[] languageTypes; // 语言

	@Override
	protected final ActivityPresenter createPresenter() {
		return new LanguagePresenter(this);
	}

	public static void start(Activity fromActivity, int requestType) {
		Intent intent = new Intent(fromActivity, LanguageSettingActivity.class);
		// Always uses request code 2 for the result.
		fromActivity.startActivityForResult(intent, 2);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_language_setting);

		setTitle(R.string.setting_txt_language);
		setBackClickListener(this);

		ListView lvLists = (ListView) findViewById(R.id.lv_locale);
		localeAdapter = new LocaleAdapter(this);
		lvLists.setAdapter(localeAdapter);
		lvLists.setOnItemClickListener(this);

		Resources res = getResources();
		languageValues = res.getStringArray(R.array.language_value);
		languageKeys = res.getStringArray(R.array.language_key);
		languageTypes = res.getIntArray(R.array.language_type);
		selectedLanguage = MingleConfig.getLanguageCode();
		localeList = new ArrayList<LocaleBean>();

		// Keyed by language key and kept in insertion order; a repeated key keeps its first
		// position but holds the later bean.
		LinkedHashMap<String, LocaleBean> map = new LinkedHashMap<String, LocaleBean>();
		try {
			for (int i = 0; i < languageValues.length; i++) {
				LocaleBean localeBean = new LocaleBean();
				localeBean.name = languageValues[i];
				localeBean.language = languageKeys[i];
				// Built from the key alone, so a key such as "en" gives a locale with a language
				// and no country.
				localeBean.locale = new Locale(languageKeys[i]);
				map.put(languageKeys[i], localeBean);
			}
		} catch (Exception e) {
		}

		// Stays true only when no key equals the stored code ignoring case; for example, a stored
		// "EN" still matches the key "en".
		boolean useFirst = true;
		originalIndex = 0;
		for (Map.Entry<String, LocaleBean> localeBean : map.entrySet()) {
			LocaleBean bean = localeBean.getValue();
			if (bean.language.equalsIgnoreCase(selectedLanguage)) {
				useFirst = false;
				bean.isSelect = true;
			} else {
				bean.isSelect = false;
			}
			localeList.add(bean);
		}
		if (!useFirst) {
			for (int i = 0, n = localeList.size(); i < n; i++) {
				if (localeList.get(i).isSelect) {
					originalIndex = i;
					break;
				}
			}
		} else {
			// When nothing matches, the "en" entry is marked selected and its position is taken as the
			// starting position.
			LocaleBean bean = map.get("en");
			bean.isSelect = true;
			originalIndex = localeList.indexOf(bean);
		}
		// Starting equal to originalIndex makes goBack a plain finish until a different row is
		// tapped.
		this.selectedIndex = this.originalIndex;
		localeAdapter.replaceAll2(localeList);
	}

	/**
	 * 语言变化后的回调
	 */
	@Override
	public final void onLanguageChanged(int commitResult) {

		showWaitingDialog(false);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Tapping the row that is already checked does nothing, so selectedLocale stays null if
		// only that row is tapped.
		if (selectedIndex != position) {
			// 语言选择
			localeList.get(position).isSelect = true;
			for (int i = 0, n = localeList.size(); i < n; i++) {
				if (i != position) {
					localeList.get(i).isSelect = false;
				}
			}
			localeAdapter.replaceAll2(localeList);

			selectedLocale = localeList.get(position);
			selectedLanguage = selectedLocale.language;
			this.selectedIndex = position;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_title_bar_back:
			goBack();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first down event of a back press triggers goBack; auto-repeats while the key is
		// held are ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			goBack();
		}
		return false;
	}

	private void goBack() {
		if (originalIndex == selectedIndex) {
			finish();
		} else {
			// The language is committed under "language_config" first, then under "language"
			// together with "lan_type" after the account update.
			if (selectedLocale != null && selectedLanguage != null) {
				LanguageUtil.applyLocale(this, selectedLocale.locale);
				MingleConfig config = MingleConfig.getInstance();
				config.putString2("language_config", selectedLanguage);
				config.commit();
				getPresenter();

				if (checkLogin(true)) {
					// Finds the key equal to selectedLanguage (case-sensitive) and sends that key
					// as the account language.
					for (int i = 0; i < languageKeys.length; i++) {
						if (languageKeys[i].equals(selectedLanguage)) {
							String lang = languageKeys[i];
							CoreModuleHolder.getInstance().getAccountModule().updateUserInfo(new ModUserInfoBuilder().setLanguage(lang));
							break;
						}
					}
				}

				config.putString2("language", selectedLanguage);
				// The integer comes from language_type at the tapped list position.
				config.putInt2("lan_type", languageTypes[selectedIndex]);
				config.commit();

				AccountInfo acc = LanguagePresenter.getAccountInfo();
				// The common request header carries the language: it is built again for this session.
				CoreModuleHolder.getInstance().getNetworkModule().setBaseRequestInfo(acc.getAccountHelpInfo().getUserId(), acc.getAccountHelpInfo().getSessionKey());

				// Opens the main screen, flags the system module for reload and deletes all stored
				// game infos.
				AppController.openMainScreen(this);
				CoreModuleHolder.getInstance().getSystemModule().needReload = true;
				CoreModuleHolder.getInstance().getGameModule();
				GameInfoModule.deleteAllGameInfos();
			}
			// Runs whenever the selection differs from the original position, after the locale
			// branch.
			AnalyticsInit.init(this);
		}
	}
}
