/*
 * Static helpers for a news screen. fetchNewsReadCounts maps each target to the long stored under
 * "PACKAGE_NEWS_READ_" plus that target, or 0 when nothing is stored. It posts that map through
 * getNewsCounts, wrapped in ErrorHandlingTransformer, and hands the returned list to the callback.
 * newNewsFragment builds a WebFragment whose arguments carry the URL under "URL".
 */
package com.belrito.newslibrary;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.belrito.newslibrary.bean.NewsCountResult;
import com.belrito.newslibrary.bean.RequestResult;
import com.belrito.newslibrary.net.ErrorHandlingTransformer;
import com.belrito.newslibrary.net.NetUtils;
import com.belrito.newslibrary.ui.WebFragment;
import com.belrito.newslibrary.util.SettingsStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.functions.Action1;

public final class NewsReadUtils {
    public static Context appContext;

    public static void fetchNewsReadCounts(Set<String> targets, final NewsCountCallback callback) {
        // An empty set still sends a request, with an empty map; targets {"a"} with no stored
        // value send {"a": 0}.
        Map<String, Long> infoMap = new HashMap<>();
        for (String target : targets) {
            infoMap.put(target, SettingsStore.getLong2("PACKAGE_NEWS_READ_" + target, 0L));
        }
        NetUtils.getService().getNewsCounts(infoMap)
                .compose(new ErrorHandlingTransformer<List<NewsCountResult>>(0))
                .subscribe(new Action1<RequestResult<List<NewsCountResult>>>() {
                    @Override
                    public void call(RequestResult<List<NewsCountResult>> result) {
                        // Any other code, or a null list, drops the response, so the callback is
                        // never invoked on failure.
                        if (result.code == 0 && result.result != null) {
                            callback.onCountsLoaded(result.result);
                        }
                    }
                });
    }

    public interface NewsClickListener {
        void onClick(String url, String pkg);
    }

    public interface NewsCountCallback {
        void onCountsLoaded(List<NewsCountResult> items);
    }

    public static Fragment newNewsFragment(String url) {
        Fragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("URL", url);
        fragment.setArguments(args);
        return fragment;
    }
}
