package com.tools.network.master.concurrent;

import java.util.concurrent.Executor;

/**
 * The executor that background work (use cases, tasks) runs on.
 */
public interface AppExecutor extends Executor {
}
