/*
 * Builds the template list on a background thread. Stored templates are returned, and those with
 * local info are relabelled from the current language's resource arrays when their recorded
 * language differs. If none are stored, five defaults are created and saved once per user. Local
 * info is stored as "index,language", where the index is one-based into the resource arrays.
 */
package app.group.activity.presenter;

import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ActivitiesTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.chat.room.ConvertUtil;
import app.game.storage.MingleConfig;
import app.resources.strings.CoreProvider;

public class LocalTemplateLoader implements Callable<List<ActivitiesTemplate>> {


	public final ActivityTemplatePresenter presenter;

	public LocalTemplateLoader(ActivityTemplatePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public List<ActivitiesTemplate> call() throws Exception {
		List<ActivitiesTemplate> modules = CoreProvider.getInstance().getActivitiesModule().queryTemplates();
		List<ActivitiesTemplate> result = new ArrayList<>();
		String userName = CoreProvider.getInstance().getAccountModule().getUserName();
		// Without a user name, an empty list is returned and nothing is saved.
		if (userName == null) {
			return result;
		}
		String language = MingleConfig.getLocalizedLanguage();
		String[] titleList = null;
		String[] discriptionList = null;
		// Without a context both arrays stay null: stored templates are returned unchanged and no
		// defaults are created.
		if (ActivityTemplatePresenter.getContextOf(presenter) != null) {
			titleList =ActivityTemplatePresenter.getContextOf(presenter).getResources().getStringArray(R.array.local_templete_titles);
			discriptionList =ActivityTemplatePresenter.getContextOf(presenter).getResources().getStringArray(R.array.local_templete_contents);
		}
		if (modules != null && modules.size() > 0) {
			boolean needSave = false;
			for (ActivitiesTemplate module : modules) {
				if (!TextUtils.isEmpty(module.getLocalInfo())) {
					String[] localInfoList = module.getLocalInfo().split(",");
					// The index is one-based. Example: local info "3,en" with current language
					// "fr" takes element 2 of each array and becomes "3,fr".
					int index = ConvertUtil.toInt(localInfoList[0]);
					// A matching language, or no context to read resources from, keeps the stored text.
					// Otherwise title and description are replaced from the current resources and the
					// new language is recorded.
					if (localInfoList[1].equals(language) || titleList == null) {
						result.add(module);
					} else {
						module.setActiveTitle(titleList[index - 1]);
						module.setActiveDiscription(discriptionList[index - 1]);
						module.setLocalInfo(String.format("%s,%s", index, language));
						result.add(module);
						needSave = true;
					}
				} else {
					// Templates without local info are kept as they are.
					result.add(module);
				}
			}

			// 保存本地信息
			if (needSave) {
				// The whole list is saved, and only when at least one template was relabelled.
				CoreProvider.getInstance().getActivitiesModule().saveTemplates(result);
			}
		} else {
			// 加载默认信息
			if (!MingleConfig.getInstance().getBoolean("inited_active_templete_" + userName, false)) {
				if (ActivityTemplatePresenter.getContextOf(presenter) != null) {
					int[] remindTimeList = ActivityTemplatePresenter.getContextOf(presenter).getResources().getIntArray(R.array.remind_time_list);
					long remindTime = remindTimeList[2];
					// Five entries are read from each array, so both arrays need at least five;
					// each default gets the third remind time value and local info 1 to 5.
					for (int i = 0; i < 5; i++) {
						ActivitiesTemplate iteme = new ActivitiesTemplate();
						iteme.setActiveTitle(titleList[i]);
						iteme.setActiveDiscription(discriptionList[i]);
						iteme.setIsSendMoment(false);
						iteme.setRemindTime(remindTime);
						iteme.setLocalInfo(String.format("%s,%s", i + 1, language));
						result.add(iteme);
					}
					CoreProvider.getInstance().getActivitiesModule().saveTemplates(result);
					MingleConfig.getInstance().putBoolean2("inited_active_templete_" + userName, true);
					MingleConfig.getInstance().commitChanges();
				}
			}

		}
		return result;
	}
}
