/*
 * Builds explicit intents for SnsDetailActivity and starts them from an Activity, a Fragment or a
 * plain Context. Each method puts the moment id plus its own set of string-keyed extras. The
 * detail, video, comment and collect variants differ only in which extras they add and whether
 * they use startActivityForResult. Every method except openCommentFromFragment returns without
 * starting anything when its host is null. The extra key strings are written out again in every
 * method, so changing a key means changing it in each one.
 */
package app.moment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;

public class SnsDetailLauncher {

    /**
     * 开启详情帖子界面
     * @param requestCode startActivityForResult 标记 如果小于0 则没返回值
     * @param momentId 帖子ID
     * @param isDrag  是否支持拖拽
     * @param isScrollfirstcomment 是否自动跳转第一个评论
     */
    public static void openDetailForResult(Activity activity, int requestCode, String momentId, boolean isDrag, int fromFriendType, boolean isScrollfirstcomment){
        // Only the activity is checked; a null momentId is still put into the intent.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SnsDetailActivity.class);
        intent.putExtra("extrs_moment_id", momentId);
        intent.putExtra("extrs_fragment_type", fromFriendType);
        intent.putExtra("extrs_is_scrollfirstcomment", isScrollfirstcomment);
        intent.putExtra("extrs_is_drag", isDrag);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 开启详情帖子界面
     * @param requestCode startActivityForResult 标记 如果小于0 则没返回值
     * @param momentId 帖子ID
     * @param isDrag  是否支持拖拽
     * @param isScrollfirstcomment 是否自动跳转第一个评论
     */
    public static void b(Activity activity, int requestCode, String momentId, boolean isDrag, int fromFriendType, boolean isScrollfirstcomment){
        // Builds the same intent as openDetailForResult(Activity, ...).
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SnsDetailActivity.class);
        intent.putExtra("extrs_moment_id", momentId);
        intent.putExtra("extrs_fragment_type", fromFriendType);
        intent.putExtra("extrs_is_scrollfirstcomment", isScrollfirstcomment);
        intent.putExtra("extrs_is_drag", isDrag);
        // This one extra is the only difference: extrs_is_collect_show is always true here.
        intent.putExtra("extrs_is_collect_show", true);
        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * 开启帖子界面
     * @param momentId 帖子ID
     */
    public static void openDetailDefault(Activity activity, String momentId){
        if (activity == null) {
            return;
        }
        // Request code -1 is below zero, so no result comes back. Drag and first-comment scroll
        // are off, and fromFriendType is 3.
        openDetailForResult(activity, -1, momentId, false, 3, false);
    }


    /**
     * 利用fragment去拉起详情界面
     */
    public static void openDetailForResult(Fragment fragment, int requestCode, String momentId, boolean isDrag, int fromFriendType, boolean isScrollfirstcomment){
        if (fragment == null) {
            return;
        }
        // The fragment's activity is the package context of the intent.
        // fragment.startActivityForResult sends the result to the fragment's onActivityResult
        // instead of the activity's.
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, SnsDetailActivity.class);
        intent.putExtra("extrs_moment_id", momentId);
        intent.putExtra("extrs_fragment_type", fromFriendType);
        intent.putExtra("extrs_is_scrollfirstcomment", isScrollfirstcomment);
        intent.putExtra("extrs_is_drag", isDrag);
        fragment.startActivityForResult(intent, requestCode);
    }


    /**
     * 利用fragment去拉起详情界面
     */
    public static void openDetailForResult(Fragment fragment, int requestCode, String momentId, boolean isDrag, int fromFriendType, boolean isScrollfirstcomment, long flag){
        if (fragment == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, SnsDetailActivity.class);
        intent.putExtra("extrs_moment_id", momentId);
        intent.putExtra("extrs_fragment_type", fromFriendType);
        intent.putExtra("extrs_is_scrollfirstcomment", isScrollfirstcomment);
        intent.putExtra("extrs_is_drag", isDrag);
        // flag is stored as a long, so it has to be read back as a long; a Bundle returns the
        // default value when the stored type differs.
        intent.putExtra("extrs_is_game_exflag", flag);
        fragment.startActivityForResult(intent, requestCode);
    }


    /**
     * 利用fragment去拉起详情界面
     */
    public static void openDetailForResult(Fragment fragment, int requestCode, String momentId, boolean isDrag, int fromFriendType, boolean isScrollfirstcomment, boolean isGameManager,
                         long flag, boolean isGameManagerIdentify, String currentClientIdType, String currentClientIdTypeValue){
        if (fragment == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, SnsDetailActivity.class);
        intent.putExtra("extrs_moment_id", momentId);
        intent.putExtra("extrs_fragment_type", fromFriendType);
        intent.putExtra("extrs_is_scrollfirstcomment", isScrollfirstcomment);
        intent.putExtra("extrs_is_drag", isDrag);
        intent.putExtra("extrs_is_game_manager", isGameManager);
        intent.putExtra("extrs_is_game_exflag", flag);

        // These three, together with extrs_is_game_manager, are put only by this overload.
        intent.putExtra("extrs_game_manager_identify", isGameManagerIdentify);
        intent.putExtra("extrs_game_manager_curent_custiomid", currentClientIdType);
        intent.putExtra("extrs_game_manager_game_custom", currentClientIdTypeValue);

        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 利用fragment去拉起详情界面
     */
    public static void openVideoDetail(Fragment fragment, String momentId, int fromFriendType, long videoPositon){

        // Uses startActivity, so no result returns. No drag or first-comment-scroll extras are
        // set, and videoPositon is stored as a long.
        if (fragment == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, SnsDetailActivity.class);
        intent.putExtra("extrs_moment_id", momentId);
        intent.putExtra("extrs_fragment_type", fromFriendType);
        intent.putExtra("extrs_video_position", videoPositon);
        fragment.startActivity(intent);
    }

    /**
     * 开启评论详情界面
     */
    public static void openCommentDetail(Activity context, String momentId, int commentType, String comment_clientid, int fromeType){
        // The comment variants add extrs_comment_type and name the comment by either a client id
        // string or a long comment id. This one uses the client id and starts without a result.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SnsDetailActivity.class);
        intent.putExtra("extrs_moment_id", momentId);
        intent.putExtra("extrs_comment_type", commentType);
        intent.putExtra("extrs_comment_mine_clientid", comment_clientid);
        intent.putExtra("extrs_fragment_type", fromeType);
        context.startActivity(intent);
    }

    /**
     * Accepts any Context and is the only method here that needs neither an Activity nor a
     * Fragment; it sets only the moment id and the type.
     */
    public static void openDetail(Context context, String momentId, int fromeType){
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SnsDetailActivity.class);
        intent.putExtra("extrs_moment_id", momentId);
        intent.putExtra("extrs_fragment_type", fromeType);
        context.startActivity(intent);
    }

    /**
     * 开启评论详情界面
     */
    public static void openCommentDetail(Activity activity, String momentId, int commentType, String comment_clientid,
                         int fromeType, int requestCode){
        // Same extras as the client-id variant above, but started for a result with the given
        // requestCode.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SnsDetailActivity.class);
        intent.putExtra("extrs_moment_id", momentId);
        intent.putExtra("extrs_comment_type", commentType);
        intent.putExtra("extrs_comment_mine_clientid", comment_clientid);
        intent.putExtra("extrs_fragment_type", fromeType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 评论详情界面
     */
    public static void openCommentFromFragment(Fragment fragment, String momentId, int commentType, long commentId,
                         int fromeType, int requestCode){
        // There is no null guard, and getActivity is called directly, so fragment must not be
        // null.
        Intent intent = new Intent(fragment.getActivity(), SnsDetailActivity.class);
        intent.putExtra("extrs_moment_id", momentId);
        intent.putExtra("extrs_comment_type", commentType);
        // Stored as a long under extrs_comment_id, unlike the client id string used by
        // openCommentDetail.
        intent.putExtra("extrs_comment_id", commentId);
        intent.putExtra("extrs_fragment_type", fromeType);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 评论详情界面
     */
    public static void openCommentByIdForResult(Activity activity, String momentId, int commentType, long commentId,
                         int fromeType, int requestCode){
        // Activity counterpart of openCommentFromFragment with the same four extras; the result
        // goes to the activity.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SnsDetailActivity.class);
        intent.putExtra("extrs_moment_id", momentId);
        intent.putExtra("extrs_comment_type", commentType);
        intent.putExtra("extrs_comment_id", commentId);
        intent.putExtra("extrs_fragment_type", fromeType);
        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * 评论详情界面，显示收藏
     */
    public static void b(Activity activity, String momentId, int commentType, long commentId,
                         int fromeType, int requestCode){
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SnsDetailActivity.class);
        intent.putExtra("extrs_moment_id", momentId);
        intent.putExtra("extrs_comment_type", commentType);
        intent.putExtra("extrs_comment_id", commentId);
        intent.putExtra("extrs_fragment_type", fromeType);
        // The only extra beyond openCommentByIdForResult: collect display is always switched on.
        intent.putExtra("extrs_is_collect_show", true);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * 开启详情帖子界面
     * @param requestCode startActivityForResult 标记 如果小于0 则没返回值
     * @param momentId 帖子ID
     * @param isScrollfirstcomment 是否自动跳转第一个评论
     */
    public static void a(Activity activity, int requestCode, String momentId, boolean isDrag, int fromFriendType, boolean isScrollfirstcomment,
                         String collect_tags, String collectId){
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SnsDetailActivity.class);
        intent.putExtra("extrs_moment_id", momentId);
        intent.putExtra("extrs_fragment_type", fromFriendType);
        intent.putExtra("extrs_is_scrollfirstcomment", isScrollfirstcomment);
        intent.putExtra("extrs_is_drag", isDrag);
        // Unlike the other keys, the two collect keys have no extrs_ prefix.
        intent.putExtra("collect_id", collectId);
        intent.putExtra("collect_tag", collect_tags);
        // The collect display follows collectId: null or "" gives false, and any other text such
        // as "7" gives true. collect_tags is put whatever its value.
        intent.putExtra("extrs_is_collect_show", !TextUtils.isEmpty(collectId));
        activity.startActivityForResult(intent, requestCode);
    }

}
