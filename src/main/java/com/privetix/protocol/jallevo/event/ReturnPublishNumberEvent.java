package com.privetix.protocol.jallevo.event;

/**
 * Answers GetPublishNumberEvent with the account's number of publish tasks (the data, an Integer).
 */
public class ReturnPublishNumberEvent extends ProtocolEvent {
    public ReturnPublishNumberEvent(String type, int number) {
        super(type, null, number);
    }
}
