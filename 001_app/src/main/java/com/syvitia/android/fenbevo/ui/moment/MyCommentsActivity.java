/*
 * Hosts MyCommentsFragment for one union. The union id, flag and showType (default 2) come from
 * intent extras, and showType chooses the title. onCreate adds the fragment and calls the
 * presenter's deleteComment with the same three values. When showType is 2, a title-bar menu shows
 * one entry; that entry calls replyComment for the types 2, 1, 7, 6 and 4 and then refreshes the
 * fragment's counts. Leaving through the title back button or the back key calls replyComment for
 * the current showType before finishing.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.IconMenuAdapter;
import com.syvitia.android.fenbevo.ui.common.PopMenu;
import com.syvitia.android.fenbevo.ui.moment.presenter.CommentPresenter;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentCommentView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.im.core.dao.model.MomentCommentMine;

import java.util.List;

public class MyCommentsActivity extends BaseActivity implements View.OnClickListener {

    private String unionId;
    private int flag;
    private MyCommentsFragment commentsFragment;
    /**
     * Default when the intent has no "exist_show_type"; onCreate gives types 1, 2, 4, 6 and 7
     * their own title or menu, and any other value keeps the general title.
     */
    private int showType = 2;
    private Dialog popMenuDialog;

    @Override
    protected final ActivityPresenter createPresenter() {
        // Every listener callback is empty, so this screen takes no data from the presenter's
        // results; setUnbindJniOnPause(false) is set before the presenter is returned.
        MomentCommentView momentCommentView = new CommentPresenter(new MomentCommentView.MomentCommentListener() {
            @Override
            public void onMineLoaded(List<MomentCommentMine> mMineBeans) {
            }
            @Override
            public void onCommentsLoaded(boolean showLoading, List<MomentCommentMine> momentInfos, boolean hasMore, boolean isRefresh) {
            }

            @Override
            public void onCommentPage(int result, int cursor, int count, boolean isLastRequest, boolean hasNext) {

            }

            @Override
            public void onCommentDeleted(int momentId) {
            }
        });
        momentCommentView.setUnbindJniOnPause(false);
        return momentCommentView;
    }

    /**
     * Puts no show type in the intent, so onCreate falls back to 2.
     */
    public static void start(Context context, String unionId, int flag) {
        Intent intent = new Intent();
        intent.setClass(context, MyCommentsActivity.class);
        intent.putExtra("exist_unionid", unionId);
        intent.putExtra("exist_flag", flag);
        context.startActivity(intent);
    }

    public static void startWithShowType(Context context, String unionId, int flag, int showType) {
        Intent intent = new Intent();
        intent.setClass(context, MyCommentsActivity.class);
        intent.putExtra("exist_unionid", unionId);
        intent.putExtra("exist_flag", flag);
        intent.putExtra("exist_show_type", showType);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comments);
        Intent intent = getIntent();
        // Without an intent, flag keeps 0 and showType keeps 2.
        if (intent != null) {
            unionId = intent.getStringExtra("exist_unionid");
            flag = intent.getIntExtra("exist_flag", 0);
            showType = intent.getIntExtra("exist_show_type", 2);
        }
        // 设置标题
        setTitle(R.string.wenet_new_txt_notify);
        setBackClickListener(this);
        // Only type 2 gets the right-hand menu button; types 7, 1, 6 and 4 replace the title set
        // just above.
        if (showType == 2) {
            // 右上角按钮
            setTitleRightImage(R.drawable.skin_ic_titlebar_more);
            setTitleRightImageBtnClickListener(this);
        } else if (showType == 7) {
            setTitle(R.string.wenet_btn_rewards);
        } else if (showType == 1){
            setTitle(R.string.wenet_btn_good);
        } else if (showType == 6){
            setTitle(R.string.wenet_mention_txt_relay);
        } else if (showType == 4){
            setTitle(R.string.wenet_comment_txt_forward);
        }

        // The fragment gets the same flag, union id and showType that are passed to the
        // presenter's deleteComment call.
        commentsFragment = MyCommentsFragment.newInstance(flag, unionId, showType);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.container, commentsFragment);
        fragmentTransaction.commit();
        ((MomentCommentView) getPresenter()).deleteComment(showType, flag, unionId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The counts are refreshed on every resume, but only for type 2 and only after onCreate
        // has created the fragment.
        if (showType == 2 && commentsFragment != null) {
            commentsFragment.refreshCounts();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_right_txt_btn) {

        } else if (v.getId() == R.id.rl_title_bar_back) {
            // The title back button makes the same replyComment call as the back key before the
            // screen closes.
            reloadComments();
            finish();
        } else if (v.getId() == R.id.title_bar_right_btn){
            // A one-entry menu, so position 0 in the click handler is its only action.
            String[] arr = {getString(R.string.strangerhello_btn_clearmark)};
            int[] icons = {R.drawable.ic_menu_clear_dravavik};
            popMenuDialog = PopMenu.show(v, new IconMenuAdapter(this, arr, icons),
                    true,
                    getResources().getColor(R.color.popmenu_background),
                    new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The dialog is closed before the presenter calls, whatever position
                            // was clicked.
                            popMenuDialog.dismiss();
                            switch (position) {
                                case 0:
                                    IggAgent.getInstance().onEvent("03010032");
                                    ((MomentCommentView) getPresenter()).replyComment(0, unionId, "2", flag);
                                    ((MomentCommentView) getPresenter()).replyComment(0, unionId, "1", flag);
                                    ((MomentCommentView) getPresenter()).replyComment(0, unionId, "7", flag);
                                    ((MomentCommentView) getPresenter()).replyComment(0, unionId, "6", flag);
                                    ((MomentCommentView) getPresenter()).replyComment(0, unionId, "4", flag);
                                    // Counts are refreshed once, after all five type calls have
                                    // been made.
                                    if (showType == 2 && commentsFragment != null) {
                                        commentsFragment.refreshCounts();
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
    }

    private void reloadComments() {
        ((MomentCommentView) getPresenter()).replyComment(0,unionId,String.valueOf(showType), flag);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key-down (repeat count 0) runs reloadComments and finishes; repeat
        // events from a held key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            reloadComments();
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
