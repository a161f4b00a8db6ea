/*
 * Screen that shows a union's name, game and intro rows and lets the user edit them through a
 * presenter. start() passes the union id in the "ex_union_id" extra. onCreate binds the three
 * rows, then loadUnion reads that id and asks the presenter for the union info, and finally
 * registers on EventBus. Each row opens an editor only when the presenter's canEdit() allows it,
 * and the game row also needs selectedGameId to be 0 or less. A UnionEvent whose action is 1000
 * makes the presenter request the union info again.
 */
package com.syvitia.android.fenbevo.ui.union.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvitia.android.fenbevo.ui.common.UnionEditHelper;
import com.syvitia.android.fenbevo.ui.union.UnionSelectGameActivity;
import com.syvitia.android.fenbevo.ui.union.profile.presenter.UnionProfilePresenter;
import com.syvitia.android.fenbevo.ui.union.profile.presenter.impl.UnionProfileListener;
import com.syvitia.android.fenbevo.ui.union.profile.presenter.impl.UnionProfilePresenterImpl;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.eventbus.model.UnionEvent;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.view.CommonL11;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditUnionProfileActivity extends BaseSkinActivity<UnionProfilePresenter> implements View.OnClickListener {

    /**
     * Set from the "ex_union_id" extra in loadUnion. If the extra is missing it stays 0, and 0 is
     * still sent to the presenter and to the editors.
     */
    public long unionId;

    // Game
    public long selectedGameId;

    public CommonL11 nameView;
    public CommonL11 gameView;
    public CommonL11 introView;

    /**
     * Built when the object is constructed, so it already exists by the time createPresenter
     * passes it to UnionProfilePresenterImpl. It is given this activity.
     */
    public UnionProfileListener presenter7 = new UnionProfileLoadListener(this);

    /**
     * This getter and the two below read the row views through a static call, so code that holds
     * only an activity reference can update them.
     */
    public static CommonL11 getIntroView(EditUnionProfileActivity editUnionProfileActivity) {
        return editUnionProfileActivity.introView;
    }

    public static CommonL11 getNameView(EditUnionProfileActivity editUnionProfileActivity) {
        return editUnionProfileActivity.nameView;
    }

    public static CommonL11 getGameView(EditUnionProfileActivity editUnionProfileActivity) {
        return editUnionProfileActivity.gameView;
    }

    /**
     * Assigns and returns the id. Once it is above 0, tapping the game row no longer opens the
     * selector.
     */
    public static long setSelectedGameId(EditUnionProfileActivity activity, long selectedGameId) {
        return activity.selectedGameId = selectedGameId;
    }

    public static void start(Activity act, long unionId) {
        Intent intent = new Intent(act, EditUnionProfileActivity.class);
        intent.putExtra("ex_union_id", unionId);
        act.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_union_profile);
        setTitle(R.string.common_edit);
        setBackFinish();


        initViews();

        loadUnion();

        // Registration is done last in onCreate and undone in onDestroy. EventBus keeps a
        // reference to each subscriber until it is unregistered, so this pairing stops events from
        // reaching a destroyed screen.
        EventBus.getDefault().register(this);
    }

    public final void loadUnion() {
        // Falls back to 0 when the extra is absent. A request is sent even then.
        unionId = getIntent().getLongExtra("ex_union_id", 0);

        showWaiting(true);
        getPresenter().requestUnionInfo(unionId);
    }

    public final void initViews() {
        nameView = (CommonL11) findViewById(R.id.v_group_name);
        gameView = (CommonL11) findViewById(R.id.v_group_game);
        introView = (CommonL11) findViewById(R.id.v_group_intro);

        nameView.setOnClickListener(this);
        gameView.setOnClickListener(this);
        introView.setOnClickListener(this);
    }

    public final void openGameSelect() {
        String keyword = getPresenter().getGameName();
        // The keyword and the union id both come from the presenter rather than from the unionId
        // field. 99 is the fixed code passed with this launch.
        UnionSelectGameActivity.startForResult(this, 99, getPresenter().getUnionInfo().getIGameBelong(), keyword,
                getPresenter().getUnionId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_group_name:
                if (getPresenter().canEdit()) {
                    UnionEditHelper.startEdit(this, getPresenter().getUnionName(), unionId, 105, editListener);
                }
                break;
            case R.id.v_group_game:
                // Selecting the game is allowed only while no game id has been stored; both
                // conditions must hold.
                if (selectedGameId <= 0 && getPresenter().canEdit()) {
                    openGameSelect();
                }
                break;
            case R.id.v_group_intro:
                if (getPresenter().canEdit()) {
                    UnionEditHelper.startEdit(this, getPresenter().getUnionIntro(), unionId, 103, editListener);
                }
                break;
        }
    }

    /**
     * The name and intro editors share this listener and are told apart by the codes 105 and 103.
     * It is a field initializer, so it is set during construction even though it is declared below
     * onClick.
     */
    public UnionEditHelper.OnEditListener editListener = new UnionInfoEditListener(this);

    @Override
    public UnionProfilePresenter createPresenter() {
        return new UnionProfilePresenterImpl(presenter7);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy() so that no event is delivered while the screen is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnionEvent event) {
        UnionProfilePresenter presenter = getPresenter();
        // Every other action is ignored. The reload reuses the unionId read in loadUnion.
        if (event.action == 1000) {
            presenter.requestUnionInfo(unionId);
        }
    }

}
