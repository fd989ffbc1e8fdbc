package com.privetix.framework.mvc.core;

/**
 * The thread a command runs on when it is posted with {@code CommandBus.postCommandEvent}.
 */
public enum ThreadType {
    /** The posting thread, before postCommandEvent returns. */
    sameThread,
    /** A pooled worker thread; commands may run side by side. */
    asyncThread,
    /** The one background thread; commands run one after the other in posting order. */
    backgroundThrad
}
