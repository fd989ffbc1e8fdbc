package com.privetix.framework.tools.taskqueue;

/**
 * The task types a queue can rebuild (the share modules bind it): a TaskRegistry.
 */
public interface ITaskConfig extends TaskRegistry {
}
