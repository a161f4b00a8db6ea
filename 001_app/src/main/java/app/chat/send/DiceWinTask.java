/*
 * Delivers one DiceGameWinBean, queued by DiceGameManager.addDiceWin, to a DiceGameListener by
 * spreading the bean's fields across onDiceJoin.
 */
package app.chat.send;

import com.syvitia.im.core.module.chat.model.DiceGameWinBean;

import app.listener.chat.DiceGameListener;
import app.task.listener.ListenerTask;

public class DiceWinTask extends ListenerTask<DiceGameListener> {
    public final DiceGameManager owner;
    public final DiceGameWinBean winBean;

    public DiceWinTask(DiceGameManager owner, DiceGameWinBean winBean) {
        this.owner = owner;
        this.winBean = winBean;
    }

    @Override
    public void notifyListener(DiceGameListener diceGameListener) throws Exception {
        // Order is room id, dice id, winning dice, current point, win point, creation time,
        // message content, member info; reordering here changes what the listener receives.
        diceGameListener.onDiceJoin(winBean.mRoomId, winBean.diceId, winBean.windice, winBean.curpoint, winBean.winpoint
                , winBean.createTime, winBean.msgContent, winBean.memberInfo);
    }
}
