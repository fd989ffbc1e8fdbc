package com.privetix.jallevo.application;

import android.os.Bundle;
import android.text.TextUtils;

import com.privetix.framework.mvc.core.CommandResponse;
import com.privetix.jallevo.JallevoAppManager;
import com.privetix.jallevo.application.event.AccountEvent;
import com.privetix.protocol.jallevo.data.LoginData;
import com.privetix.protocol.jallevo.data.ParcelableOkHttpCookie;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import account.model.VipAccount;
import app.common.account.event.LoginFailEvent;
import app.common.account.event.LoginSuccessEvent;
import app.common.account.request.callback.LoginCallback;
import app.component.AccountComponent;
import app.core.base.account.login.impl.AccountRequest;
import app.core.base.bus.CommandBus;
import app.core.base.utils.ErrorMessageUtil;
import app.net.okhttp2.ResponseHandler;
import okhttp3.Cookie;

/**
 * Answers the account commands the screens post on the CommandBus, through the account graph's
 * LoginService (log in, log out, the last login again at start) and the account service
 * (captcha, verify code, register). A failure answers a Bundle with the service's "code" and "msg".
 * Every login that succeeds is announced as "AccountEvent_loginSuccess", a logout as
 * "AccountEvent_logout_success".
 */
public class AccountCommandHandler {
    private static final long TIMEOUT_SECONDS = 20;

    private static final AccountCommandHandler INSTANCE = new AccountCommandHandler();

    private AccountCommandHandler() {
    }

    /** The one handler, registered on the bus once however often the app starts. */
    public static AccountCommandHandler getInstance() {
        return INSTANCE;
    }

    /** The account graph of the running app. */
    private static AccountComponent accounts() {
        return JallevoAppManager.getInstance().getAccountComponent();
    }

    /** Logs in again as the last login did (account, device or token), when there was one. */
    public void autoLogin() {
        accounts().getGoplayAccount().loginByLastTime();
    }

    public void onEvent(LoginSuccessEvent event) {
        CommandBus.post(new AccountEvent("AccountEvent_loginSuccess"));
    }

    public CommandResponse onEvent(AccountEvent event) {
        Object data = event.getData();
        switch (event.getType()) {
            case "AccountEvent_login":
                return login((Bundle) data);
            case "AccountEvent_logout":
                accounts().getGoplayAccount().logout();
                CommandBus.post(new AccountEvent("AccountEvent_logout_success"));
                return CommandResponse.success(null);
            case "AccountEvent_login_outer_success":
                return outerLogin((LoginData) data);
            case "AccountEvent_login_outer_fail":
                return CommandResponse.failure(null);
            case "AccountEvent_get_captcha":
                return captcha();
            case "AccountEvent_register_verify_code":
                return request("check_code", (Bundle) data, "verifyCode");
            case "AccountEvent_register_email":
                return request("register", (Bundle) data, "account", "password", "nickname", "verifyCode");
            default:
                return null;
        }
    }

    private CommandResponse login(Bundle params) {
        LoginOutcome outcome = new LoginOutcome();
        CommandBus.register(outcome);
        try {
            accounts().getGoplayAccount().login(params.getString("account"), params.getString("password"));
            return outcome.await();
        } finally {
            CommandBus.unregister(outcome);
        }
    }

    /**
     * The host (or its WeChat/QQ/Huawei sign-in) logged in: the account takes its data and the
     * session follows its cookies.
     */
    private CommandResponse outerLogin(LoginData data) {
        VipAccount account = accounts().getPrivetixAccount();
        if (!TextUtils.equals(data.bid, account.getBId()) || !account.isLogined()) {
            account.onLogin(data.bid, "", data.nickname, data.thumb, data.vipStatus, data.vipLevel, data.vipDuration, data.vipExpireTime);
            account.onModifyEmail(data.email);
        }
        if (data.cookies != null) {
            List<Cookie> cookies = new ArrayList<>();
            for (ParcelableOkHttpCookie cookie : data.cookies) {
                cookies.add(cookie.getCookie());
            }
            accounts().getAsyncHttpRequestClient().addCookies(cookies);
            accounts().getCookieManager().syncFromHttpclentToWebview();
        }
        CommandBus.post(new AccountEvent("AccountEvent_loginSuccess"));
        return CommandResponse.success(data);
    }

    private CommandResponse captcha() {
        final byte[][] image = new byte[1][];
        accounts().getAsyncHttpRequestClient().getSync(AccountRequest.PASSPORT + "captcha", new ResponseHandler() {
            @Override
            public void onSuccess(byte[] bytes) {
                image[0] = bytes;
            }
        });
        return image[0] != null && image[0].length > 0 ? CommandResponse.success(image[0]) : CommandResponse.failure(error("", ""));
    }

    /** One form request to the account service, with the named values of the command's Bundle. */
    private CommandResponse request(String action, Bundle params, String... keys) {
        Map<String, String> form = new HashMap<>();
        for (String key : keys) {
            form.put(key, params.getString(key));
        }
        final CommandResponse[] answer = new CommandResponse[1];
        final CountDownLatch done = new CountDownLatch(1);
        AccountRequest.post(accounts().getAsyncHttpRequestClient(), action, form, new LoginCallback() {
            @Override
            public void onSuccess(List<Cookie> cookies, JSONObject data) {
                answer[0] = CommandResponse.success(data);
                done.countDown();
            }

            @Override
            public void onFail(Throwable error, String code, String message) {
                answer[0] = CommandResponse.failure(error(code, message));
                done.countDown();
            }

            @Override
            public void onCancel() {
                done.countDown();
            }
        });
        return await(done) && answer[0] != null ? answer[0] : CommandResponse.failure(error("", ""));
    }

    static Bundle error(String code, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(ErrorMessageUtil.KEY_CODE, code);
        bundle.putString(ErrorMessageUtil.KEY_MESSAGE, message);
        return bundle;
    }

    private static boolean await(CountDownLatch latch) {
        try {
            return latch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /** Hears the outcome of one login the login service started. */
    private static final class LoginOutcome {
        private final CountDownLatch done = new CountDownLatch(1);
        private volatile CommandResponse response;

        public void onEvent(LoginSuccessEvent event) {
            response = CommandResponse.success(null);
            done.countDown();
        }

        public void onEvent(LoginFailEvent event) {
            response = CommandResponse.failure(error(event.getCode(), event.getMessage()));
            done.countDown();
        }

        CommandResponse await() {
            return AccountCommandHandler.await(done) ? response : CommandResponse.failure(error("", ""));
        }
    }
}
