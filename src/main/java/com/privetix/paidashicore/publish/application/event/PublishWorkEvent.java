package com.privetix.paidashicore.publish.application.event;

import com.privetix.paidashicore.domain.table.IWork;

/**
 * News from the publish queue about one work: type "PublishWorkEvent_stateChange" (its state
 * changed), "PublishWorkEvent_progress" (its upload progressed) or
 * "PublishWorkEvent_taskListChange" (works joined or left the queue).
 */
public class PublishWorkEvent {
    private final String type;
    private final IWork work;

    public PublishWorkEvent(String type, IWork work) {
        this.type = type;
        this.work = work;
    }

    public String getType() {
        return type;
    }

    public IWork getWork() {
        return work;
    }
}
