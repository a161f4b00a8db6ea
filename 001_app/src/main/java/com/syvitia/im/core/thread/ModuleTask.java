package com.syvitia.im.core.thread;

import bolts.Task;

import com.syvitia.im.core.listener.ListenerTag;
import com.syvitia.im.core.module.ListenerModule;

import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * 业务模块回调任务，结果连同模块的回调集合经 bolts 派发
 * <p/>
 * @param <PARAM>  调用时传入的参数类型
 * @param <Result> doInBackground()函数的返回值类型
 * <p/>
 */
public abstract class ModuleTask<PARAM, Result> implements Callable {

    private ListenerModule module;
    public PARAM param;

    /**
     * The module must be non-null, because call() reads its entities.
     */
    public ModuleTask(ListenerModule module, PARAM param) {
        this.module = module;
        this.param = param;
    }

    /**
     * 执行任务的函数，在调用 call() 的线程中运行
     * @param param 调用时传入的参数
     * @return 交给 onPostExecute 的结果
     */
    public abstract Result doInBackground(PARAM param);

    /**
     * doInBackground 结束后经 bolts 派发执行的函数
     * @param result doInBackground 的返回值
     * @param listeners 业务模块的回调集合
     */
    public void onPostExecute(Result result, Collection<ListenerTag> listeners) {
    }

    public Object call() throws Exception {
        Result result = doInBackground(param);
        final Result finalResult = result;
        // The listeners are fetched on the calling thread after doInBackground has finished, and
        // before the result is dispatched.
        final Collection<ListenerTag> listeners = module.getListeners();
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                onPostExecute(finalResult, listeners);
                return null;
            }
        };
        // Unlike BackgroundTask, this class neither reads nor reports an error from the dispatched
        // callable.
        Task.call(callable, Task.UI_THREAD_EXECUTOR);
        return true;
    }
}
