// Stand-in for the account service (a sign-in service that cannot be reached here), answered through
// StandInServer: it keeps in memory, while it runs, the accounts registered with it, the sessions
// it opened, the captcha it last showed and the SMS codes it sent. An account registered can log
// in with its password; a wrong password, an unknown or cancelled account, a captcha or code it
// did not issue are refused with a code and a message, as the service answers them.
//   passport.portal.example/account/  captcha (GET, a PNG), check_code, register, sms,
//                                     register_phone, login, login_aid, login_token, profile (form
//                                     POSTs, JSON answers)
//   service.example/pc/user/cancellation  cancels the account of the session cookie
//   www./m.videohost.example  phone binding: usercheck.php, ums.php (SMS), home.php?action=bindPhone;
//                             WeChat sign-in: apps.php?module=wechat&func=appCallback (the WeChat
//                             user's openid has an account of its own, made at its first sign-in)
package com.privetix.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class AccountStandIn {
    private static final String PASSPORT = "passport.portal.example";
    private static final SecureRandom RANDOM = new SecureRandom();

    static final class Account {
        final String bid;
        final String password;
        String nickname;
        String phone;
        boolean cancelled;

        Account(String bid, String password, String nickname) {
            this.bid = bid;
            this.password = password;
            this.nickname = nickname;
        }
    }

    /** Accounts by login name (e-mail, phone or device id). */
    private static final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Open sessions: cookie value to account. */
    private static final Map<String, Account> sessions = new ConcurrentHashMap<>();
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Phones bound on the binding site. */
    private static final java.util.Set<String> boundPhones = ConcurrentHashMap.newKeySet();
    private static volatile String captcha;
    private static int nextBid = 10001;

    private AccountStandIn() {
    }

    /** The code on the captcha image the service last showed (what a user reads off it). */
    public static String lastCaptcha() {
        return captcha;
    }

    /** The SMS code the service last sent to the phone number (what a user reads off the phone). */
    public static String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /**
     * Answers the exchange when it is the account service's; false leaves it to StandInServer.
     */
    static boolean handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        if ("service.example".equals(host) && "/pc/user/cancellation".equals(uri.getPath())) {
            send(exchange, 200, "application/json; charset=utf-8", cancel(sessionAccount(exchange)).getBytes(StandardCharsets.UTF_8), null);
            return true;
        }
        if (host.endsWith("videohost.example") && "/mobile/apps/apps.php".equals(uri.getPath())) {
            String[] session = new String[1];
            String json = weChat(parse(uri.getRawQuery()), session);
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8),
                    session[0] == null ? null : "sid=" + session[0] + "; Domain=videohost.example; Path=/");
            return true;
        }
        if (host.endsWith("videohost.example")) {
            String json = bind(uri.getPath(), parse(uri.getRawQuery()));
            if (json == null) {
                return false;
            }
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8), null);
            return true;
        }
        if (!PASSPORT.equals(host) || !uri.getPath().startsWith("/account/")) {
            return false;
        }
        Map<String, String> form = parse(uri.getRawQuery());
        form.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        String action = uri.getPath().substring("/account/".length());
        if ("captcha".equals(action)) {
            String code = String.valueOf(1000 + RANDOM.nextInt(9000));
            captcha = code;
            send(exchange, 200, "image/png", captchaImage(code), null);
            return true;
        }
        if ("profile".equals(action)) {
            Account account = sessionAccount(exchange);
            if (account != null && !isEmpty(form.get("nickname"))) {
                account.nickname = form.get("nickname");
            }
            send(exchange, 200, "application/json; charset=utf-8", (account == null ? fail(-1, "请先登录")
                    : isEmpty(form.get("nickname")) ? fail(-5, "昵称不能为空") : ok(profile(account, true))).getBytes(StandardCharsets.UTF_8), null);
            return true;
        }
        String[] session = new String[1];
        String json = answer(action, form, session);
        String cookie = session[0] == null ? null : "sid=" + session[0] + "; Domain=portal.example; Path=/";
        send(exchange, json == null ? 404 : 200, "application/json; charset=utf-8",
                (json == null ? "not found" : json).getBytes(StandardCharsets.UTF_8), cookie);
        return true;
    }

    private static synchronized String answer(String action, Map<String, String> form, String[] session) {
        switch (action) {
            case "check_code":
                return checkCaptcha(form.get("verifyCode")) ? ok("{}") : fail(-3, "验证码错误");
            case "register": {
                String name = form.get("account");
                if (!checkCaptcha(form.get("verifyCode"))) {
                    return fail(-3, "验证码错误");
                }
                captcha = null;
                if (isEmpty(name) || isEmpty(form.get("password")) || isEmpty(form.get("nickname"))) {
                    return fail(-5, "请填写完整的注册信息");
                }
                if (isRegistered(name)) {
                    return fail(-4, "该账号已注册");
                }
                Account account = new Account(String.valueOf(nextBid++), form.get("password"), form.get("nickname"));
                accounts.put(name, account);
                return ok(profile(account, false));
            }
            case "sms": {
                String phone = form.get("phone");
                if (isEmpty(phone)) {
                    return fail(-6, "请输入手机号");
                }
                if ("register".equals(form.get("temp")) && isRegistered(phone)) {
                    return fail(-4, "该手机号已注册");
                }
                smsCodes.put(phone, String.valueOf(100000 + RANDOM.nextInt(900000)));
                return ok("{}");
            }
            case "register_phone": {
                String phone = form.get("phone");
                if (isEmpty(phone) || !form.getOrDefault("smsCode", "").equals(smsCodes.get(phone))) {
                    return fail(-3, "验证码错误");
                }
                smsCodes.remove(phone);
                if (isRegistered(phone)) {
                    return fail(-4, "该手机号已注册");
                }
                if (isEmpty(form.get("password")) || isEmpty(form.get("nickname"))) {
                    return fail(-5, "请填写完整的注册信息");
                }
                Account account = new Account(String.valueOf(nextBid++), form.get("password"), form.get("nickname"));
                account.phone = phone;
                accounts.put(phone, account);
                return ok(profile(account, false));
            }
            case "login": {
                Account account = accounts.get(String.valueOf(form.get("account")));
                if (account == null || account.cancelled) {
                    return fail(-1, "账号不存在");
                }
                if (!account.password.equals(form.get("pwd"))) {
                    return fail(-2, "密码错误");
                }
                return ok(profile(open(account, session), true));
            }
            case "login_aid": {
                String aid = form.get("aid");
                if (isEmpty(aid)) {
                    return fail(-1, "账号不存在");
                }
                Account account = accounts.get("aid:" + aid);
                if (account == null || account.cancelled) {
                    account = new Account(String.valueOf(nextBid++), "", isEmpty(form.get("nickname")) ? "游客" : form.get("nickname"));
                    accounts.put("aid:" + aid, account);
                }
                return ok(profile(open(account, session), false));
            }
            case "login_token":
                return fail(-1, "账号不存在");
            default:
                return null;
        }
    }

    /**
     * The phone-binding site: usercheck.php says whether a phone is bound ("6002") or not, ums.php
     * sends an SMS code, home.php?action=bindPhone binds the phone that code was sent to.
     */
    private static synchronized String bind(String path, Map<String, String> query) {
        switch (path) {
            case "/bus/urs/usercheck.php": {
                String phone = "";
                try {
                    phone = new org.json.JSONObject(query.getOrDefault("metadata", "{}")).optString("email");
                } catch (org.json.JSONException ignored) {
                }
                for (Account account : accounts.values()) {
                    if (!account.cancelled && phone.equals(account.phone)) {
                        return "{\"code\":\"6002\",\"bid\":\"" + account.bid + "\",\"msg\":\"账号已存在\"}";
                    }
                }
                if (boundPhones.contains(phone)) {
                    return "{\"code\":\"6002\",\"bid\":\"\",\"msg\":\"账号已存在\"}";
                }
                return "{\"code\":\"6001\",\"bid\":\"\",\"msg\":\"账号不存在\"}";
            }
            case "/apps/ums.php":
                if (isEmpty(query.get("mobile"))) {
                    return "{\"code\":-6,\"msg\":\"请输入手机号\"}";
                }
                smsCodes.put(query.get("mobile"), String.valueOf(100000 + RANDOM.nextInt(900000)));
                return "{\"code\":0,\"msg\":\"\"}";
            case "/mobile/apps/home.php": {
                String phone = query.get("phone");
                if (!"bindPhone".equals(query.get("action")) || isEmpty(phone)
                        || !query.getOrDefault("authCode", "").equals(smsCodes.get(phone))) {
                    return "{\"code\":-3,\"msg\":\"验证码错误\"}";
                }
                smsCodes.remove(phone);
                boundPhones.add(phone);
                return "{\"code\":0,\"msg\":\"\"}";
            }
            default:
                return null;
        }
    }

    /** Signs in the WeChat user the app was authorised for (its openid and access token). */
    private static synchronized String weChat(Map<String, String> query, String[] session) {
        String openId = query.get("openid");
        if (!"wechat".equals(query.get("module")) || !"appCallback".equals(query.get("func"))
                || isEmpty(openId) || isEmpty(query.get("access_token"))) {
            return "{\"code\":-1,\"msg\":\"授权失败\"}";
        }
        Account account = accounts.get("wx:" + openId);
        boolean first = account == null || account.cancelled;
        if (first) {
            account = new Account(String.valueOf(nextBid++), "", "微信用户");
            accounts.put("wx:" + openId, account);
        }
        open(account, session);
        return "{\"code\":0,\"user\":{\"bid\":\"" + account.bid + "\",\"email\":\"\",\"nickname\":\"" + account.nickname
                + "\",\"normal\":\"\",\"vip\":0,\"mobilePdsVip\":0,\"mobileMdStr\":\"\",\"firstLogin\":" + (first ? 1 : 0) + "}}";
    }

    /** Cancels the session's account: it can no longer log in, and its sessions end. */
    private static synchronized String cancel(Account account) {
        if (account == null || account.cancelled) {
            return "{\"code\":-1,\"msg\":\"请先登录\"}";
        }
        account.cancelled = true;
        sessions.values().removeIf(a -> a == account);
        return "{\"code\":0,\"msg\":\"\",\"data\":{\"bid\":\"" + account.bid + "\"}}";
    }

    private static boolean isRegistered(String name) {
        Account account = accounts.get(name);
        return account != null && !account.cancelled;
    }

    private static Account open(Account account, String[] session) {
        session[0] = Long.toHexString(RANDOM.nextLong());
        sessions.put(session[0], account);
        return account;
    }

    private static String profile(Account account, boolean modifiedPwd) {
        return "{\"bid\":\"" + account.bid + "\",\"uid\":\"" + account.bid + "\",\"nickname\":\"" + account.nickname
                + "\",\"avatar\":\"\",\"vipStatus\":0,\"modified_pwd\":" + modifiedPwd + "}";
    }

    private static boolean checkCaptcha(String code) {
        return captcha != null && captcha.equals(code);
    }

    private static String ok(String data) {
        return "{\"code\":1,\"msg\":\"\",\"data\":" + data + "}";
    }

    private static String fail(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\"}";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Each digit's 3x5 dots, row by row. */
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** A small PNG with the code on it: dark digits (dots of 4 px) on a light background. */
    private static byte[] captchaImage(String code) throws IOException {
        int width = 80;
        int height = 30;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                int cell = (x - 8) / 16, dx = (x - 8) % 16 / 4, dy = (y - 5) / 4;
                boolean ink = x >= 8 && y >= 5 && cell < code.length() && dx < 3 && dy < 5
                        && DIGITS[code.charAt(cell) - '0'].charAt(dy * 3 + dx) == '1';
                raw.write(ink ? 0x22 : 0xEE);
                raw.write(ink ? 0x22 : 0xEE);
                raw.write(ink ? 0x22 : 0xEE);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteBuffer header = ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(png, "IHDR", header.array());
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
            raw.writeTo(out);
        }
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(name);
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    static Map<String, String> parse(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            try {
                values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
            }
        }
        return values;
    }

    /** The account of the session cookie the request carries, or null. */
    static Account sessionAccount(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        if (header == null) {
            return null;
        }
        for (String pair : header.split(";")) {
            String p = pair.trim();
            if (p.startsWith("sid=")) {
                return sessions.get(p.substring(4));
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body, String setCookie) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (setCookie != null) {
            exchange.getResponseHeaders().add("Set-Cookie", setCookie);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
