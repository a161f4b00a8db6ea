package media.transfer.listener;

/**
 * 转发完成监听者
 */
public interface TransferFinishListener {

    /**
     * 任务完成
     */
    void onFinish();
}
