/*
 * Shows the news list for one game chosen in guide search and opens a tapped article in
 * NewsDetailActivity. onCreate reads the game id, name and page extras and uses the name as the
 * title. It passes the page string to an ExcellentFragment as its "ID" argument. The fragment's
 * click listener logs an event with the game id, then starts the detail screen with the article
 * url and title.
 */
package com.syvitia.android.fenbevo.ui.belrito;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.belrito.newslibrary.NewsReadUtils;
import com.belrito.newslibrary.ui.ExcellentFragment;

public class NewsListActivity extends BaseActivity implements View.OnClickListener {

    long gameId;

    private String gameName;

    private String gamePage;

    private View btnsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_belrito_fragment);

        // Defaults to 0 when the extra is missing, and is used only in the logged event name.
        gameId = getIntent().getLongExtra("game_id", 0L);
        gameName = getIntent().getStringExtra("game_name");
        gamePage = getIntent().getStringExtra("game_pag");

        setTitle(gameName);
        setBackFinish();

        btnsView = findViewById(R.id.btns_view);
        // Hidden at start, and nothing here shows it again.
        btnsView.setVisibility(View.GONE);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ExcellentFragment fragment = new ExcellentFragment();
        // The listener is assigned before the commit, so it is already in place when the fragment
        // runs.
        fragment.newsClickListener = new NewsReadUtils.NewsClickListener() {
            @Override
            public void onClick(String title, String url) {
                // For example, game 15 logs "04020702-15".
                IggAgent.getInstance().onEvent("04020702-" + String.valueOf(gameId));
                Intent intent = new Intent(NewsListActivity.this, NewsDetailActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("url_title", title);
                startActivity(intent);
            }
        };
        Bundle args = new Bundle();
        args.putString("ID", gamePage);
        fragment.setArguments(args);
        transaction.replace(R.id.content, fragment).commit();

    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

}
