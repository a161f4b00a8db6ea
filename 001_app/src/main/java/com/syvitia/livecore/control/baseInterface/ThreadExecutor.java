package com.syvitia.livecore.control.baseInterface;

import java.util.concurrent.Executor;

/**线程控制.*/
public interface ThreadExecutor extends Executor
{

}
