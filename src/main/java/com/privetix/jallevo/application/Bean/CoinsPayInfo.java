package com.privetix.jallevo.application.Bean;

import java.io.Serializable;

/**
 * A coin payment the pay centre has prepared (extra "info" of PriveTixCoinsPayActivity): what is
 * bought, its price and the payer's balance in coins, and the fields the pay request sends back.
 */
public class CoinsPayInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String payUser;
    private String toUser;
    private String fid;
    private String serviceId;
    private String thirdId;
    private String payMoney;
    private String chargeMoney;
    private String time;
    private String clientIp;
    private String appleProductId;
    private String agentType;
    private String authKey;
    private String info;
    private String des;
    private String tips;
    private String money;
    private String product;

    public String getPayUser() {
        return payUser;
    }

    public String getToUser() {
        return toUser;
    }

    public String getFid() {
        return fid;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getThirdId() {
        return thirdId;
    }

    /** Price in coins. */
    public String getPayMoney() {
        return payMoney;
    }

    public String getChargeMoney() {
        return chargeMoney;
    }

    public String getTime() {
        return time;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getAppleProductId() {
        return appleProductId;
    }

    public String getAgentType() {
        return agentType;
    }

    public String getAuthKey() {
        return authKey;
    }

    public String getInfo() {
        return info;
    }

    /** What is bought, as shown. */
    public String getDes() {
        return des;
    }

    /** The duration it adds, as shown. */
    public String getTips() {
        return tips;
    }

    /** The payer's balance in coins. */
    public String getMoney() {
        return money;
    }

    public String getProduct() {
        return product;
    }
}
