package com.syvitia.livecore.control.baseInterface;

import rx.Scheduler;

/**Post执行线程.*/
public interface PostExecutionThread
{
    /**
     * The {@link Scheduler} on which results are delivered.
     */
    Scheduler getSchedular();
}
