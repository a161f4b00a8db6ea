package com.syvitia.livecore.control;

import com.syvitia.livecore.control.baseInterface.PostExecutionThread;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * MainThread (UI Thread) implementation based on {@link rx.Scheduler}
 * which will execute actions on the Android UI thread
 */
@Singleton
public class UIThread implements PostExecutionThread
{
    @Inject
    public UIThread(){}

    /**
     * Results are delivered on the Android main thread, so subscribers can touch views directly.
     */
    @Override
    public Scheduler getSchedular()
    {
        return AndroidSchedulers.mainThread();
    }
}
