/*
 * Posts, loads and lists group notices for a union through UnionModule, reporting results to a
 * NoticeCallback. Posting and title loading are asynchronous, using a ResultCallback on
 * getApiRecycler(). getNoticeTitle reads the latest stored notice synchronously. getNoticeTemps
 * keeps the default notice templates in step with the app: it compares a per-user version stored
 * in MingleConfig with the package versionCode and reseeds the defaults when the stored value is 0
 * or older.
 */
package com.syvitia.android.fenbevo.ui.union.presenter;

import android.content.pm.PackageInfo;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.NoticeTemp;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.android.fenbevo.ui.union.contract.NoticeView;

import java.util.List;

public final class UnionNoticePresenter extends PresenterDelegate implements NoticeView{

    /**
     * Both asynchronous callbacks call this without a null check.
     */
    NoticeCallback view;

    public UnionNoticePresenter(NoticeCallback callback) {
        this.view = callback;
    }

    /**
     * Sends content through addNotice. Returns true only if the request was sent; false means
     * isReadyToUse(true) failed and no callback will follow. Success calls onPostNoticeSuccess and
     * any failure calls onPostNoticeFailed.
     */
    @Override
    public boolean postNotice(String content, long unionId) {
        if (isReadyToUse(true)) {
            CoreModuleHolder.getInstance().getUnionModule().addNotice(unionId, true, content,
                    new ResultCallback(getApiRecycler()) {
                        @Override
                        public void onResult(int resultCode, Object data) {
                            if (resultCode == 0) {
                                view.onPostNoticeSuccess();
                            } else {
                                view.onPostNoticeFailed();
                            }
                        }
                    });

            return true;
        }
        return false;
    }

    @Override
    public void loadNoticeTitle(long unionId) {
        CoreModuleHolder.getInstance().getUnionModule().fetchNoticePage(unionId, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int resultCode, Object data) {
                UnionNotice newNotice = (UnionNotice) data;
                // A success with no notice does nothing. Any non-zero code shows a toast with the
                // ErrorMessages text and leaves the view untouched.
                if (resultCode == 0 && newNotice != null) {
                    view.onNoticeLoaded(newNotice.getTTitle());
                } else if (resultCode != 0) {
                    ToastUtil.showText(ErrorMessages.getErrorMessage(resultCode));
                }
            }
        });
    }

    @Override
    public String getNoticeTitle(long unionId) {
        UnionNotice notice = CoreModuleHolder.getInstance().getUnionModule().getLatestNotice(unionId);
        // Returns an empty string rather than null when no notice is stored.
        return notice != null ? notice.getTTitle() : "";
    }

    @Override
    public List<NoticeTemp> getNoticeTemps() {
        // The version key is the fixed prefix plus the user name, so each user on the device is
        // tracked separately.
        String userName = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
        long version = MingleConfig.getInstance().getLong(
                "notice_mode_version" + userName, 0L);
        // reseed the default notice templates once per app version
        if (version == 0 || version < getAppVersionCode()) {
            UnionModule uionModule = CoreModuleHolder.getInstance().getUnionModule();
            uionModule.clearDefaultNotices();
            // The five default strings are added from ex5 first to ex1 last, after the old
            // defaults are cleared.
            uionModule.addDefaultNotices(new String[] {
                    getAppContext().getString(R.string.group_gnotice_fastpost_txt_ex5),
                    getAppContext().getString(R.string.group_gnotice_fastpost_txt_ex4),
                    getAppContext().getString(R.string.group_gnotice_fastpost_txt_ex3),
                    getAppContext().getString(R.string.group_gnotice_fastpost_txt_ex2),
                    getAppContext().getString(R.string.group_gnotice_fastpost_txt_ex1), },
                    true);
                    
            String userName1 = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
            // Storing the versionCode and committing stops further reseeds until the code rises.
            // For example, a stored 0 at versionCode 12 reseeds and stores 12, and the next call
            // at 12 skips. If the lookup returns 0, the stored value stays 0 and every call
            // reseeds.
            MingleConfig.getInstance().putLong("notice_mode_version" + userName1,
                    getAppVersionCode());
            MingleConfig.getInstance().commit();
        }
        // Returns the module's templates whether or not a reseed ran.
        return CoreModuleHolder.getInstance().getUnionModule().getNoticeTemps();
    }

    @Override
    public void deleteNoticeTemp(Long id) {
        CoreModuleHolder.getInstance().getUnionModule().deleteNoticeTemp(id);
    }

    /**
     * Returns 0 when the package lookup throws; the int versionCode is widened to long.
     */
    private long getAppVersionCode() {
        long version = 0;
        try {
            PackageInfo pi = getAppContext().getPackageManager().getPackageInfo(
                    getAppContext().getPackageName(), 0);
            version = pi.versionCode;
        } catch (Exception e) {
        }
        return version;
    }
}
