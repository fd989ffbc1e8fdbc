package com.privetix.jallevo.model;

/**
 * The "data" of the account service's answer to a cancellation (GET /pc/user/cancellation): the
 * cancelled account's bid.
 */
public class LogoutResult {
    private String bid;
}
