package com.syvitia.im.core.thread;

/**
 * 异步任务处理类，继承{@link BackgroundTask}，不发布进度
 * <p/>
 * @param <PARAM>  调用时传入的参数类型
 * @param <Result> doInBackground()函数的返回值类型
 * <p/>
 */
public abstract class SimpleTask<PARAM, Result> extends BackgroundTask<PARAM, Void, Result> {

    public SimpleTask() {
    }

    /**
     * The param is kept for call(). The no-argument constructor leaves it null, so doInBackground
     * then receives null.
     */
    public SimpleTask(PARAM param) {
        super(param);
    }

}
