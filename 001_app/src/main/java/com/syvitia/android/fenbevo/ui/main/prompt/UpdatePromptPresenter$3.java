package com.syvitia.android.fenbevo.ui.main.prompt;

import com.syvitia.im.core.module.system.MingleConfig;

import java.util.concurrent.Callable;

/**
 * Works out, off the main thread, which conditions of the rate prompt are met and stores them in
 * app_need_grade_condition_flag: bit 0 after three days since the first start of the main
 * screen, bit 1 after five starts, bit 2 once the "later" wait is over. True when all three are.
 */
public final class UpdatePromptPresenter$3 implements Callable<Boolean> {
    final UpdatePromptPresenter presenter;

    public UpdatePromptPresenter$3(UpdatePromptPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call() throws Exception {
        MingleConfig config = MingleConfig.getInstance();
        long now = System.currentTimeMillis();
        int flag = config.getInt("app_need_grade_condition_flag", 0);
        long first = config.getLong("app_need_grade_first_time", 0L);
        if (first > 0 && now - first >= UpdatePromptPresenter.RATE_MIN_USE_MS) {
            flag |= 1;
        }
        if (config.getInt("app_need_grade_start_count", 0) >= UpdatePromptPresenter.RATE_MIN_STARTS) {
            flag |= 2;
        }
        if (now > config.getLong("app_need_grade_show_time", 0L)) {
            flag |= 4;
        } else {
            flag &= ~4;
        }
        config.putInt2("app_need_grade_condition_flag", flag);
        config.commit();
        return (flag & 7) == 7;
    }
}
