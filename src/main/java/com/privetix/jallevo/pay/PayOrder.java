/*
 * Holds four public string fields for a payment order, with no logic.
 */
package com.privetix.jallevo.pay;

public class PayOrder {
    public String orderId;
    public String payId;
    public String stealth;
    public String code;
}
