// Stand-in for the billing servers and the red-packet promotion, which cannot be reached here:
// pay.vendor.example/payCenter.php prepares a coin payment for a store order (action=payInfo: the
// order's product and price in coins, and a balance of 0 coins) and answers every coin payment
// unpaid (action=payMoney); api.xingying.example/mobile/luckyMoney/open opens a red packet only for
// an order the pay centre has been paid for; m.xingying.example/stats/acss/acss.php serves the
// partner app's package (a few plain bytes, not an installable app). Answered through StandInServer.
package com.privetix.standin;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class PayStandIn {
    /** Always false here; nothing in the app or the stand-ins sets it (a test may, from its own code). */
    private static boolean paid;

    private PayStandIn() {
    }

    static String answer(String host, String path, String query) {
        Map<String, String> q = params(query);
        if ("pay.vendor.example".equals(host) && "/payCenter.php".equals(path)) {
            if ("payInfo".equals(q.get("action"))) {
                return payInfo(q.get("bid"), q.get("serviceId"));
            }
            if ("payMoney".equals(q.get("action"))) {
                return paid ? "{\"code\":0,\"msg\":\"\"}" : "{\"code\":1,\"msg\":\"余额不足，未支付\"}";
            }
        }
        if ("api.xingying.example".equals(host) && "/mobile/luckyMoney/open".equals(path)) {
            int price = price(q.get("payId"));
            return paid && price > 0 ? "{\"code\":1,\"money\":\"" + (price / 10) + "\"}"
                    : "{\"code\":0,\"msg\":\"订单未支付\"}";
        }
        return null;
    }

    static byte[] file(String host, String path) {
        if ("m.xingying.example".equals(host) && "/stats/acss/acss.php".equals(path)) {
            return "stand-in partner app package".getBytes(StandardCharsets.UTF_8);
        }
        return null;
    }

    /** A store order's price in yuan (one coin is one yuan), 0 for an unknown order. */
    private static int price(String order) {
        if (order == null) {
            return 0;
        }
        switch (order) {
            case "600":
                return 15;
            case "604":
                return 39;
            case "602":
                return 54;
            case "603":
                return 96;
            default:
                return 0;
        }
    }

    private static String payInfo(String bid, String order) {
        int price = price(order);
        if (price == 0) {
            return "{\"code\":-1,\"msg\":\"订单信息有误\"}";
        }
        String months = "600".equals(order) ? "一个月" : "604".equals(order) ? "三个月" : "602".equals(order) ? "六个月" : "一年";
        String product = "开通移动视频剪辑VIP" + months;
        return "{\"code\":0,\"data\":{\"payUser\":\"" + (bid == null ? "" : bid) + "\",\"toUser\":\"\",\"fid\":\"\","
                + "\"serviceId\":\"" + order + "\",\"thirdId\":\"\",\"payMoney\":\"" + price + "\",\"chargeMoney\":\"0\","
                + "\"time\":\"" + System.currentTimeMillis() / 1000 + "\",\"clientIp\":\"127.0.0.1\",\"appleProductId\":\"\","
                + "\"agentType\":\"android\",\"authKey\":\"\",\"info\":\"\",\"des\":\"" + product + "\","
                + "\"tips\":\"VIP" + months + "\",\"money\":\"0\",\"product\":\"" + product + "\"}}";
    }

    private static Map<String, String> params(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }
}
