package app.moments.comment.presenter;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.MomentCommentMine;

import java.util.ArrayList;
import java.util.List;

import app.resources.strings.CoreProvider;
import app.task.async.SimpleBackgroundTask;
import app.chat.room.LanguageUtil;

public class ProcessCommentsTask extends SimpleBackgroundTask<List<MomentCommentMine>, Boolean> {
    public final BaseCommentPresenter presenter;
    public boolean hasLikeType = false;

    public ProcessCommentsTask(BaseCommentPresenter presenter, List<MomentCommentMine> comments) {
        super(comments);
        this.presenter = presenter;
    }

    @Override
    public Boolean doInBackground(List<MomentCommentMine> comments) {
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (null == accountInfo) {
            return false;
        }
        String langTag = LanguageUtil.getLanguageTag();
        List<MomentCommentMine> selectedList = new ArrayList<>();
        for (MomentCommentMine momentCommentMine : comments) {
            if (momentCommentMine.getType() == 2) {
                hasLikeType = true;
            }
            if (!(momentCommentMine.getType() == presenter.commentType && (presenter.sourceType == 1
                    || (presenter.sourceType != 0 || (!TextUtils.isEmpty(momentCommentMine.getUnionId())
                            && !"0".equals(momentCommentMine.getUnionId())))))) {
                // 类型不符,或来源为0且没有有效unionId时跳过
                continue;
            }
            MomentCommentMine commentMineDetails = presenter.dataManager.fillCommentMineInfo(momentCommentMine,
                    presenter.sourceType,
                    accountInfo, langTag);
            if (null != commentMineDetails) {
                selectedList.add(commentMineDetails);
            }
        }
        if (!selectedList.isEmpty()) {
            presenter.commentList.addAll(0, selectedList);
        }
        return hasLikeType || !selectedList.isEmpty();
    }

    @Override
    public void onResult(Boolean success) {
        if (presenter.view != null) {
            if (success) {
                presenter.view.appendList(presenter.commentList, hasLikeType);
            }
        }
    }

}
