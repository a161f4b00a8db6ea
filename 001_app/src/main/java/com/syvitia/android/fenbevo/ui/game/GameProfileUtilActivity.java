/*
 * Lists a game's tools (plugins) and opens the target of each one the user taps. start serializes
 * the plugin list to JSON with Gson into an extra, and onCreate parses it back and feeds it to a
 * RecyclerView through PluginAdapter, whose rows read the activity's pluginList. A row click
 * reports the tool and branches on iJumpType. Type 1 opens a web page with a lang parameter, type
 * 2 opens a moment (taken from the presenter if held, otherwise requested), and type 3 routes
 * through a parsed jump link. showMomentContent picks the detail screen from the moment's type.
 */
package com.syvitia.android.fenbevo.ui.game;

import app.moment.ui.SnsDetailLauncher;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.sns.details.MomentWebActivity;
import com.syvitia.android.im.core.model.GameDetailInfo;
import com.syvitia.android.im.core.model.Plugin;
import com.syvitia.android.im.core.model.PluginByLang;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.chat.model.JumpParam;
import com.syvitia.im.core.module.sns.model.NewsShareBean;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.view.CommonRecommend1;

import com.syvitia.app.framework.util.ToastUtil;
import app.ui.util.LanguageUtils;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.common.widget.toast.error.ErrorToast;
import app.news.listener.NewsNavigator;
import app.game.discussion.ui.PluginListTypeToken;
import app.game.discussion.ui.GameProfileMomentCallback;
import app.game.profile.GameProfilePresenter2;
import app.route.ActivityRouter;
import album.media.MomentTextUtils;
import com.syvitia.im.core.module.chat.helper.ChatXmlUtil;
import com.syvitia.im.core.module.settings.GameReadTracker;
import app.analytics.event.GameToolEvent;
import app.main.im.core.stats.SnsActionUtil;
import com.syvitia.im.core.util.ValueUtils;

import java.util.List;

public class GameProfileUtilActivity extends BaseSkinActivity<GameProfilePresenter2> {
    public RecyclerView recyclerView;

    public long gameId;
    public List<Plugin> pluginList;

    public static void start(Context context, long gameId, List<Plugin> pluginList) {
        Intent intent = new Intent(context, GameProfileUtilActivity.class);
        intent.putExtra("exGameId", gameId);
        // A null list becomes the JSON "null", which parses back to null and gives zero rows.
        intent.putExtra("exPluginList", new Gson().toJson(pluginList));
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_profile_util);

        setTitle(R.string.gametool_txt_title);
        setBackFinish();

        recyclerView = (RecyclerView) findViewById(R.id.rlv);

        gameId = getIntent().getLongExtra("exGameId", 0);

        String pluginListJson = getIntent().getStringExtra("exPluginList");
        // The generic type from PluginListTypeToken lets Gson build a typed list; a missing extra
        // also parses to null.
        pluginList = new Gson().fromJson(pluginListJson, new PluginListTypeToken(this).getType());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PluginAdapter());
    }

    @Override
    public GameProfilePresenter2 createPresenter() {
        return new GameProfilePresenter2(gameId, new GameProfileMomentCallback(this));
    }

    public final void showMomentContent(Moment moment) {
        if (moment == null) {
            return;
        }
        int type = (int) moment.getType();
        // Type 12 opens the shared news item by its object type and info id, and does nothing
        // without a newsShareBean.
        if (type == 12) {
            NewsShareBean mNewsShareBean = moment.newsShareBean;
            if (mNewsShareBean != null) {
                NewsNavigator.openByType(this, mNewsShareBean.objecttype, mNewsShareBean.infoid);
            }
        } else if (type == 15) {
            String mUrl = moment.getHtmlUrl();
            // When a post id can be pulled from the html url, the moment opens as an SNS detail;
            // otherwise it opens as a web page with report and delete options.
            String url = MomentTextUtils.extractPostId(mUrl);
            if (!TextUtils.isEmpty(url)) {
                SnsDetailLauncher.openDetail(this, url, 0);
            } else {
                boolean showReport;
                boolean showDelete;
                GameDetailInfo gameDetailInfo = getPresenter().getCurrentGameDetail();
                if (gameDetailInfo != null) {
                    // Report is offered only when the viewer's game detail has iIsCommunityAdmin
                    // equal to 1.
                    showReport = gameDetailInfo.iIsCommunityAdmin == 1;
                    // When ValueUtils.hasFlag reports flag 1 on the moment, delete compares
                    // against the full moment flag, otherwise against moment flag & 1. For
                    // example, a viewer flag of 5 beats a full moment flag of 3, and with a masked
                    // value of 0 any positive viewer flag allows delete.
                    if (ValueUtils.hasFlag(moment.getIIdentityFlag(), 1L)) {
                        showDelete = gameDetailInfo.iIdentityFlag > moment.getIIdentityFlag();
                    } else {
                        showDelete = gameDetailInfo.iIdentityFlag > (moment.getIIdentityFlag() & 1L);
                    }
                } else {
                    // Without game detail both options stay hidden.
                    showReport = false;
                    showDelete = false;
                }

                MomentWebActivity
                        .start(this, moment.getMomentId(), mUrl, moment.getHtmlTitle(), 11, showReport, showDelete);
            }
        } else {
            // Every other type opens the SNS detail by moment id.
            SnsDetailLauncher.openDetail(this, moment.getMomentId(), 0);
        }
    }

    public final void fetchMomentById(String momentId) {
        showWaiting(true);
        // A non-zero return means the request did not go out, so the waiting indicator is hidden
        // again and the error shown; on 0 the indicator is left shown.
        int pRet = getPresenter().requestMoment(momentId);
        if (pRet != 0) {
            showWaiting(false);
            ErrorToast.showErrorMessage(pRet);
        }
    }

    public final void openPluginMomentById(Plugin plugin) {
        // An empty or "0" sns id does nothing, not even the click report.
        if (!TextUtils.isEmpty(plugin.pcSnsId) && !"0".equals(plugin.pcSnsId)) {
            // 游戏工具动态点击监测
            SnsActionUtil.reportSnsClick(plugin.iId);
            // A moment the presenter already holds is shown directly, without calling
            // requestMoment.
            Moment moment = getPresenter().findMoment(plugin.pcSnsId);
            if (moment != null) {
                showMomentContent(moment);
            } else {
                fetchMomentById(plugin.pcSnsId);
            }
        }
    }

    public final boolean isValidUrl(String url) {
        // Either check suffices: Patterns.WEB_URL also matches text without a scheme, while
        // URLUtil.isValidUrl checks for a known scheme prefix; url must be non-null.
        return Patterns.WEB_URL.matcher(url).matches()
                || URLUtil.isValidUrl(url);
    }

    public final void openPluginWebUrl(Plugin plugin) {
        if (!TextUtils.isEmpty(plugin.pcUrl) && isValidUrl(plugin.pcUrl)) {
            // Below Lollipop the page is not opened, and an error toast is shown instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                ToastUtil.showToastRes(R.string.screenrec_err_system);
            } else {
                Uri.Builder builder = Uri.parse(plugin.pcUrl).buildUpon();
                String language = LanguageUtils.getLanguageKey(getApplicationContext());
                builder.appendQueryParameter("lang", language);
                final String url = builder.build().toString();

                String title = "";
                // The title defaults to the first entry's name and is replaced by the first entry
                // whose pcLanguage equals the current language code; with no entries it stays
                // empty.
                if (plugin.ptAttrList != null && plugin.ptAttrList.length > 0) {
                    title = plugin.ptAttrList[0].pcName;
                    for (PluginByLang pluginByLang : plugin.ptAttrList) {
                        String pcLanguage = pluginByLang.pcLanguage;
                        if (pcLanguage != null && pcLanguage.equals(GameReadTracker.getCurrentLanguageCode())) {
                            title = pluginByLang.pcName;
                            break;
                        }
                    }
                }

                BrowserWebActivity.start(this, title, url);
            }
        }
    }

    public final void openPluginJump(Plugin plugin) {
        if (plugin != null && !TextUtils.isEmpty(plugin.pcJumpLink)) {
            JumpParam jumpParam = ChatXmlUtil.parseJumpParam(plugin.pcJumpLink);
            // A null parse result leaves the click without effect.
            if (jumpParam != null) {
                ActivityRouter.routeWithIds(this, ValueUtils.toPageId(jumpParam.jumpPage), jumpParam.jumpParam1, jumpParam.jumpParam2);
            }
        }
    }

    class PluginAdapter extends RecyclerView.Adapter<PluginViewHolder> {

        @Override
        public void onBindViewHolder(PluginViewHolder holder, int position) {
            holder.bind(pluginList.get(position));
        }

        @Override
        public int getItemCount() {
            // A null pluginList, as from a missing or null extra, shows no rows.
            return pluginList == null ? 0 : pluginList.size();
        }

        @Override
        public PluginViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            return new PluginViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_game_util_v_list, parent, false)
            );
        }
    }

    class PluginViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CommonRecommend1 recommendView;

        public Plugin plugin;

        public PluginViewHolder(View itemView) {
            super(itemView);

            recommendView = (CommonRecommend1) itemView.findViewById(R.id.recommend1);
            // These header settings run once per holder, since a recycled holder keeps its view.
            recommendView.applyAvatarSize();
            recommendView.getTvAddCount().setVisibility(View.GONE);
            recommendView.getTvSecondTip().setVisibility(View.GONE);

            itemView.setOnClickListener(this);
        }

        public void bind(Plugin plugin) {
            // Kept so onClick acts on the plugin bound last to this recycled row.
            this.plugin = plugin;

            if (plugin.ptAttrList != null && plugin.ptAttrList.length > 0) {

                String title = plugin.ptAttrList[0].pcName;
                for (PluginByLang pluginByLang : plugin.ptAttrList) {
                    String pcLanguage = pluginByLang.pcLanguage;
                    if (pcLanguage != null && pcLanguage.equals(GameReadTracker.getCurrentLanguageCode())) {
                        title = pluginByLang.pcName;
                        break;
                    }
                }
                recommendView.getTvName().setText(title);
            } else {
                // Clears the name so a recycled row does not keep the previous plugin's title.
                recommendView.getTvName().setText("");
            }

            recommendView.getIvAvatar().setAvatarUser(plugin.pcImgUrl);
        }

        @Override
        public void onClick(View v) {
            // Plugin is null until the first bind; once bound, the enter event is reported on
            // every click, even for an unknown iJumpType.
            if (this.plugin != null) {
                GameToolEvent.reportEnter(plugin.iId);
                if (plugin.iJumpType == 1) {
                    // 打开网页
                    openPluginWebUrl(plugin);
                } else if (plugin.iJumpType == 2) {
                    // 打开动态详情
                    openPluginMomentById(plugin);
                } else if (plugin.iJumpType == 3) {
                    // 页面跳转
                    openPluginJump(plugin);
                }
            }
        }
    }
}
