package com.privetix.jallevo.presentation.activity;

import static androidapp.jallevo.com.workmodel.MaterialListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.privetix.jallevo.JallevoAppManager;
import com.privetix.jallevo.R;
import com.privetix.jallevo.api.HostBridge;
import com.privetix.jallevo.presentation.activity.mainmyvideo.UserSpaceActivity;
import com.privetix.standin.AccountStandIn;
import com.privetix.standin.StandInServer;
import com.privetix.recorder.PaiApplication;

import account.model.VipAccount;
import app.core.base.bus.CommandBus;
import com.privetix.jallevo.application.Bean.AppShareConfig;
import com.privetix.jallevo.application.event.LoginResultEvent;
import com.privetix.protocol.jallevo.data.LoginData;
import com.privetix.protocol.jallevo.data.ParcelableOkHttpCookie;
import com.privetix.protocol.jallevo.event.ResponseLoginEvent;
import okhttp3.Cookie;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The account as a user meets it in the settings: register, log in, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final AtomicInteger serial = new AtomicInteger();

    /** Screens opened by a test, closed after it (their timers stop with them). */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void pointHostsHere() throws Exception {
        StandInServer.pointHostsHere();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    static VipAccount account() {
        return JallevoAppManager.getInstance().getJallevoAddonComponent().getPrivetixAccount();
    }

    static UserSpaceActivity settings() {
        UserSpaceActivity settings = Robolectric.buildActivity(UserSpaceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen is opened", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Registers an e-mail account from the settings' register link, reading the captcha it shows. */
    static String register(String nickname, String password) throws Exception {
        String email = "user" + serial.incrementAndGet() + "@mail.example";
        UserSpaceActivity settings = settings();
        settings.findViewById(R.id.tv_register_now).performClick();
        RegisterActivity register = follow(settings, RegisterActivity.class);
        // The settings open the phone form; it links to the e-mail form.
        register.findViewById(R.id.linkRegisterInEmail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> AccountStandIn.lastCaptcha() != null
                && register.findViewById(R.id.progressBarGetVerifyCode).getVisibility() == View.GONE);
        type(register, R.id.emailInput, email);
        type(register, R.id.passwordInput, password);
        type(register, R.id.nicknameInput, nickname);
        type(register, R.id.etVerifyCode, AccountStandIn.lastCaptcha());
        ((CheckBox) register.findViewById(R.id.cb_protocol)).setChecked(true);
        register.findViewById(R.id.btnRegister).performClick();
        waitFor(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        return email;
    }

    static LoginActivity login(String account, String password) {
        UserSpaceActivity settings = settings();
        settings.findViewById(R.id.tv_login_now).performClick();
        LoginActivity login = follow(settings, LoginActivity.class);
        type(login, R.id.et_login_account, account);
        type(login, R.id.et_login_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void registeredByEmailThenLoggedInTheSettingsShowTheAccount() throws Exception {
        String email = register("小明", "secret1");
        assertFalse(account().isLogined());

        LoginActivity login = login(email, "secret1");
        waitFor(login::isFinishing);
        assertTrue(account().isLogined());
        UserSpaceActivity settings = settings();
        assertEquals("小明", ((TextView) settings.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(View.GONE, settings.findViewById(R.id.ll_no_login).getVisibility());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServicesMessage() throws Exception {
        String email = register("小红", "secret2");
        LoginActivity login = login(email, "wrong-password");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(account().isLogined());
    }

    @Test
    public void aWrongCaptchaIsRefusedAndEmptyFieldsAreNotSent() throws Exception {
        UserSpaceActivity settings = settings();
        settings.findViewById(R.id.tv_register_now).performClick();
        RegisterActivity register = follow(settings, RegisterActivity.class);
        register.findViewById(R.id.linkRegisterInEmail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> AccountStandIn.lastCaptcha() != null);
        ((CheckBox) register.findViewById(R.id.cb_protocol)).setChecked(true);
        type(register, R.id.etVerifyCode, "x");
        register.findViewById(R.id.btnRegister).performClick();
        assertEquals(register.getString(R.string.emailEmpty), ShadowToast.getTextOfLatestToast());

        type(register, R.id.emailInput, "nobody@mail.example");
        type(register, R.id.passwordInput, "secret3");
        type(register, R.id.nicknameInput, "无名");
        type(register, R.id.etVerifyCode, "0000".equals(AccountStandIn.lastCaptcha()) ? "0001" : "0000");
        register.findViewById(R.id.btnRegister).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());

        LoginActivity login = login("", "");
        assertEquals(login.getString(R.string.login_account_empty), ShadowToast.getTextOfLatestToast());
        LoginActivity unknown = login("nobody@mail.example", "secret3");
        waitFor(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unknown.isFinishing());
    }

    static void loggedIn(String nickname) throws Exception {
        String email = register(nickname, "secret4");
        LoginActivity login = login(email, "secret4");
        waitFor(login::isFinishing);
    }

    @Test
    public void logoutFromTheSettingsAfterConfirmingShowsLoggedOut() throws Exception {
        loggedIn("阿强");
        UserSpaceActivity settings = settings();
        settings.findViewById(R.id.tv_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_tv_ok).performClick();
        waitFor(() -> settings.findViewById(R.id.ll_no_login).getVisibility() == View.VISIBLE);
        assertFalse(account().isLogined());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Logged out, the next start stays logged out.
        PaiApplication.getApplication().onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(account().isLogined());
    }

    @Test
    public void theNextStartLogsInAgainAsTheLastLoginDid() throws Exception {
        loggedIn("阿珍");
        // The app starts again: a new account graph, logged out until the stored login runs.
        PaiApplication.getApplication().onCreate();
        waitFor(() -> account().isLogined());
        assertEquals("阿珍", settings().<TextView>findViewById(R.id.tv_user_name).getText().toString());
    }

    /** The settings' account management opens the cancel screen. */
    static LogoutAccountActivity openCancel() {
        UserSpaceActivity settings = settings();
        settings.findViewById(R.id.item_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.tv_cancel_account).performClick();
        return follow(settings, LogoutAccountActivity.class);
    }

    static void confirmCancel(LogoutAccountActivity cancel) {
        ((CheckBox) cancel.findViewById(R.id.cb_protocol)).setChecked(true);
        cancel.findViewById(R.id.tv_logout_account_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout).performClick();
    }

    @Test
    public void cancelledFromAccountManagementTheAccountCanNoLongerLogIn() throws Exception {
        String email = register("阿飞", "secret5");
        LoginActivity login = login(email, "secret5");
        waitFor(login::isFinishing);
        LogoutAccountActivity cancel = openCancel();
        cancel.findViewById(R.id.tv_logout_account_confirm).performClick();
        assertEquals(cancel.getString(R.string.logout_account_agree_first), ShadowToast.getTextOfLatestToast());
        confirmCancel(cancel);
        waitFor(() -> cancel.findViewById(R.id.cl_logout_account_success).getVisibility() == View.VISIBLE);
        waitFor(() -> !account().isLogined());

        LoginActivity again = login(email, "secret5");
        waitFor(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void registeredByPhoneWithTheSmsCodeTheAccountIsLoggedInWithItsPhone() throws Exception {
        String phone = "1380000" + (1000 + serial.incrementAndGet());
        UserSpaceActivity settings = settings();
        settings.findViewById(R.id.tv_register_now).performClick();
        RegisterActivity register = follow(settings, RegisterActivity.class);
        type(register, R.id.phoneInput, "12345");
        register.findViewById(R.id.tvGetSmsCode).performClick();
        assertEquals(register.getString(R.string.phoneNumError), ShadowToast.getTextOfLatestToast());

        type(register, R.id.phoneInput, phone);
        register.findViewById(R.id.tvGetSmsCode).performClick();
        waitFor(() -> AccountStandIn.lastSmsCode(phone) != null);
        waitFor(() -> ((TextView) register.findViewById(R.id.tvGetSmsCode)).getText().toString().startsWith("5"));
        assertFalse(register.findViewById(R.id.tvGetSmsCode).isEnabled());
        type(register, R.id.passwordInput, "secret6");
        type(register, R.id.nicknameInput, "小芳");
        ((CheckBox) register.findViewById(R.id.cb_protocol)).setChecked(true);
        type(register, R.id.etSmsCode, "000000".equals(AccountStandIn.lastSmsCode(phone)) ? "000001" : "000000");
        register.findViewById(R.id.btnRegister).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(account().isLogined());

        type(register, R.id.etSmsCode, AccountStandIn.lastSmsCode(phone));
        register.findViewById(R.id.btnRegister).performClick();
        waitFor(register::isFinishing);
        assertTrue(account().isLogined());
        assertEquals(phone, JallevoAppManager.getInstance().getJallevoAddonComponent().provideAccount().getPhone());
        assertEquals("小芳", settings().<TextView>findViewById(R.id.tv_user_name).getText().toString());
    }

    @Test
    public void theProfileEditedIsSavedAndShown() throws Exception {
        loggedIn("旧名");
        // My space opens the profile editor for a logged-in user.
        ActivityController<EditMessageActivity> controller = Robolectric.buildActivity(EditMessageActivity.class).setup();
        opened.add(controller);
        EditMessageActivity edit = controller.get();
        assertEquals("旧名", ((EditText) edit.findViewById(R.id.et_nickname)).getText().toString());
        type(edit, R.id.et_nickname, "");
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals(edit.getString(R.string.nicknameEmpty), ShadowToast.getTextOfLatestToast());

        type(edit, R.id.et_nickname, "新名");
        edit.findViewById(R.id.ll_gender).performClick();
        Dialog genders = ShadowDialog.getLatestDialog();
        ((android.widget.RadioButton) genders.findViewById(R.id.gender_male)).setChecked(true);
        genders.findViewById(R.id.dialog_tv_ok).performClick();
        assertEquals(edit.getString(R.string.gender_male), ((TextView) edit.findViewById(R.id.tv_gender)).getText().toString());
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        assertEquals("新名", settings().<TextView>findViewById(R.id.tv_user_name).getText().toString());
        EditMessageActivity again = Robolectric.buildActivity(EditMessageActivity.class).setup().get();
        assertEquals(edit.getString(R.string.gender_male), ((TextView) again.findViewById(R.id.tv_gender)).getText().toString());
    }

    @Test
    public void aPhoneIsBoundWithTheCodeTheServiceSentAndAWrongCodeIsRefused() throws Exception {
        loggedIn("阿明");
        String phone = "1390000" + (1000 + serial.incrementAndGet());
        UserSpaceActivity settings = settings();
        settings.findViewById(R.id.tv_binding).performClick();
        PhoneBindingActivity binding = follow(settings, PhoneBindingActivity.class);
        type(binding, R.id.et_phone, phone);
        binding.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> AccountStandIn.lastSmsCode(phone) != null);
        waitFor(() -> ((TextView) binding.findViewById(R.id.tv_get_code)).getText().toString().startsWith("5"));

        type(binding, R.id.et_verify, "000000".equals(AccountStandIn.lastSmsCode(phone)) ? "000001" : "000000");
        binding.findViewById(R.id.btn_bottom).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, binding.findViewById(R.id.ll_has_binding).getVisibility());

        type(binding, R.id.et_verify, AccountStandIn.lastSmsCode(phone));
        binding.findViewById(R.id.btn_bottom).performClick();
        type(binding, R.id.et_phone, "13800001111");  // edited while the binding is sent: the bound phone is shown
        waitFor(() -> binding.findViewById(R.id.ll_has_binding).getVisibility() == View.VISIBLE);
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), ((TextView) binding.findViewById(R.id.tv_number)).getText().toString());

        // Changing the binding to the same phone: the service knows it is bound.
        binding.findViewById(R.id.btn_bottom).performClick();
        type(binding, R.id.et_phone, phone);
        binding.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> "该手机号已绑定".equals(ShadowToast.getTextOfLatestToast()));
    }

    private volatile LoginResultEvent hostResult;

    public void onEvent(LoginResultEvent event) {
        hostResult = event;
    }

    @Test
    public void theHostsLoginIsTakenWithItsCookiesAndItsLogoutLogsOut() throws Exception {
        AppShareConfig.isOutLogin = true; // the host logs in for the app
        CommandBus.register(this);
        try {
            LoginData data = new LoginData();
            data.isSuccess = true;
            data.bid = "20001";
            data.nickname = "宿主用户";
            data.cookies = new ParcelableOkHttpCookie[]{new ParcelableOkHttpCookie(new Cookie.Builder()
                    .name("sid").value("host123").domain("portal.example").path("/").build())};
            CommandBus.post(new ResponseLoginEvent("login_begin", "t1", data));
            waitFor(() -> hostResult != null);
            assertTrue(hostResult.isSuccess());
            assertTrue(account().isLogined());
            assertEquals("宿主用户", settings().<TextView>findViewById(R.id.tv_user_name).getText().toString());
            assertTrue(android.webkit.CookieManager.getInstance().getCookie("http://x.portal.example/xx").contains("sid=host123"));
            // The account service does not know the host's session: it refuses to cancel, and says why.
            confirmCancel(openCancel());
            waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

            CommandBus.post(new com.privetix.protocol.jallevo.event.LogoutEvent());
            waitFor(() -> !account().isLogined());
        } finally {
            CommandBus.unregister(this);
            AppShareConfig.isOutLogin = false;
        }
    }

    @Test
    public void weChatSignInTheHostAsksForLogsTheWeChatUserIn() throws Exception {
        AppShareConfig.isOutLogin = true;
        CommandBus.register(this);
        try {
            android.app.Application app = RuntimeEnvironment.getApplication();
            // Without the WeChat client the screen says so and closes.
            HostBridge.mHostWxLoginListener.onHostLoginWx("wx_login", "t2");
            PaiWxLoginActivity none = Robolectric.buildActivity(PaiWxLoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
            assertTrue(none.isFinishing());

            PackageInfo weChat = new PackageInfo();
            weChat.packageName = "com.tencent.mm";
            weChat.applicationInfo = new ApplicationInfo();
            weChat.applicationInfo.packageName = weChat.packageName;
            shadowOf(app.getPackageManager()).installPackage(weChat);
            HostBridge.mHostWxLoginListener.onHostLoginWx("wx_login", "t2");
            ActivityController<PaiWxLoginActivity> controller = Robolectric.buildActivity(PaiWxLoginActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            opened.add(controller);
            waitFor(() -> hostResult != null);
            assertTrue(hostResult.isSuccess());
            assertEquals("t2", hostResult.getToken());
            assertTrue(account().isLogined());
            assertEquals("微信用户", settings().<TextView>findViewById(R.id.tv_user_name).getText().toString());
        } finally {
            CommandBus.unregister(this);
            AppShareConfig.isOutLogin = false;
        }
    }
}
