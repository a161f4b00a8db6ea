/*
 * Applies the result of an operation on a moment, looked up by strId, to the local store on a
 * background thread, then notifies listeners. On success (iRet 0), op 1 deletes the moment, op 4
 * deletes a comment, op 5 removes the current user's like and op 6 deletes a comment by client id.
 * The moment's ext flags are then updated for flag ops and the moment is written back. On failure,
 * non-flag ops restore counts: op 4 adds one comment and op 5 adds one like and sets the like
 * flag. The failure branch is gated by the constructor's opType, but the branches inside it use
 * param.iOpType.
 */
package app.sns;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.module.sns.model.SNSObjectOpt;

import java.util.Collection;

import app.chat.room.ConvertUtil;
import app.listener.Listener;
import app.listener.sns.SnsListener;
import app.presenter.CallbackPresenter;
import app.task.async.ListenerDispatchTask;

public class SnsObjectOptTask extends ListenerDispatchTask<SNSObjectOpt, Boolean> {
  private Moment resultMoment;

  private final SnsManager snsManager;

  private final int opType;

  public SnsObjectOptTask(SnsManager snsManager, CallbackPresenter presenter,
      SNSObjectOpt param, int opType) {
    super(presenter, param);
    this.snsManager = snsManager;
    this.opType = opType;
  }

  @Override
  public Boolean doInBackground(SNSObjectOpt param) {
    // A moment missing from the store returns false, so no listener is told.
    Moment moment = SnsManager.getMomentStore(snsManager).getMomentById(param.strId);
    if (moment == null) {
      return false;
    }
    if (param.iRet == 0) {
      if (1 == param.iOpType) {
        SnsManager.getMomentStore(snsManager).deleteMomentAll(param.strId);
      } else if (4 == param.iOpType) {
        // Without a client id, the comment is removed by its server id nDelId along with its
        // replies. With a client id, only that locally keyed comment is removed.
        if (TextUtils.isEmpty(param.pcClientId)) {
          SnsManager.getMomentStore(snsManager).deleteComment(param.strId, param.nDelId);
          SnsManager.getMomentStore(snsManager).deleteCommentReplies(param.strId, param.nDelId);
        } else {
          SnsManager.getMomentStore(snsManager).deleteCommentByClientId(param.pcClientId);
        }
      } else if (5 == param.iOpType) {
        AccountInfo ai = SnsManager.hostOf(snsManager).getAccountModule().getCurrentAccount();
        // Having no current account stops the task with false.
        if (ai == null) {
          return false;
        }
        MomentComment comment = SnsManager.getMomentStore(snsManager).getLikerComment(param.strId, ai.getUserName());
        if (comment != null) {
          // A type 7 comment is kept and reset to status 12 with award-like 0. Otherwise all
          // comments by that user on the moment are deleted.
          if (comment.getType().intValue() == 7) {
            comment.setStatus(12);
            comment.setIAwardLike(0);
            SnsManager.getMomentStore(snsManager).updateComment(comment);
          } else {
            SnsManager.getMomentStore(snsManager).deleteCommentsByUser(comment.getMomentId(), ai.getUserName());
            moment.getIAwardFlag().intValue();
          }
        }
      }
      // This is a separate if rather than an else-if, but op 6 matches none of the branches above,
      // so it behaves the same.
      if (6 == param.iOpType) {
        if (!TextUtils.isEmpty(param.pcClientId)) {
          SnsManager.getMomentStore(snsManager).deleteCommentByClientId(param.pcClientId);
        }
      }
      // new ext flag, derived from the operation type and the current flags
      long iExtFlag = moment.getIExtFlag();
      // Bits 8 and 16 are set independently: 9 sets 8, 10 clears 8, 11 sets 16 and 12 clears 16,
      // each keeping the other bit. For example, op 9 on a moment with 16 set gives 24. Any other
      // op, including 1, 4, 5 and 6, keeps the current flags.
      if (9 == param.iOpType) {

        if (ConvertUtil.hasFlag(moment.getIExtFlag(), 16L)) {
          iExtFlag = 24;
        } else {
          iExtFlag = 8;
        }
      } else if (10 == param.iOpType) {
        if (ConvertUtil.hasFlag(moment.getIExtFlag(), 16L)) {
          iExtFlag = 16;
        } else {
          iExtFlag = 0;
        }
      } else if (11 == param.iOpType) {
        if (ConvertUtil.hasFlag(moment.getIExtFlag(), 8L)) {
          iExtFlag = 24;
        } else {
          iExtFlag = 16;
        }
      } else if (12 == param.iOpType) {
        if (ConvertUtil.hasFlag(moment.getIExtFlag(), 8L)) {
          iExtFlag = 8;
        } else {
          iExtFlag = 0;
        }
      } else if (15 == param.iOpType) {
        iExtFlag = 32;
      } else if (16 == param.iOpType) {
        iExtFlag = 8;
      }
      moment.setIExtFlag(iExtFlag);
      // resultMoment is set only on this success path. For a failed flag op it stays null, and
      // onSnsMomentCounted receives null.
      resultMoment = moment;
      SnsManager.getMomentStore(snsManager).updateMoment(moment);
    } else if (opType != 9
        && opType != 10
        && opType != 11
        && opType != 12
        && opType != 15
        && opType != 16) {
      if (4 == param.iOpType) {
        moment.setCommentCount(moment.getCommentCount()+ 1);
        SnsManager.getMomentStore(snsManager).updateMoment(moment);
      } else if (5 == param.iOpType) {
        moment.setLikeCount(moment.getLikeCount() + 1);
        moment.setLikeFlag(1);
        SnsManager.getMomentStore(snsManager).updateMoment(moment);
      }
    }

    // Returns true whenever the moment exists, even on failure, so listeners are told in both
    // cases.
    return true;
  }

  @Override
  public void notifyListeners(Boolean result, Collection<Listener> listeners) {
    // Op 1 never notifies listeners.
    if (1 == param.iOpType) {
      return;
    }
    if (result && null != listeners) {
      // The cast requires every registered listener to be an SnsListener; any other type throws
      // ClassCastException here.
      for (SnsListener listener : (Collection<SnsListener>) (Collection<?>) listeners) {
        if (9 == param.iOpType
            || 10 == param.iOpType
            || 11 == param.iOpType
            || 12 == param.iOpType
            || 15 == param.iOpType
            || 16 == param.iOpType) {
          listener.onSnsMomentCounted(resultMoment, param.iOpType, param.iRet);
          continue;
        }
        // Non-flag ops report success through onSnsVideoPublished and failure through
        // onSnsMediaUploaded with the error code.
        if (param.iRet == 0) {
          listener.onSnsVideoPublished(param.strId, param.iOpType, param.nDelId, param.pcClientId);
        } else {
          listener.onSnsMediaUploaded(param.iRet, null, param.strId, param.iOpType, param.nDelId,
              param.pcClientId);
        }
      }
    }
  }
}
