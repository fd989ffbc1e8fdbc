/*
 * Runs a WeChat login and turns its result into an app login. onCreate injects the network and
 * account objects, registers this activity as the WxLoginManager singleton's callback and starts
 * the authorization. When onLoginBack receives the app id, token and open id, it sends them to the
 * server's wechat appCallback endpoint. It then stores the returned user in VipAccount, packs the
 * profile and current cookies into a LoginData and posts a ResponseLoginEvent. The singleton's
 * startOauth flag is shared with onResume and onDestroy to decide when this screen closes.
 */
package com.privetix.jallevo.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.privetix.jallevo.R;
import com.privetix.jallevo.module.login.WxLoginManager;
import com.privetix.jallevo.presentation.activity.base.PaiBaseActivity;
import com.privetix.protocol.jallevo.data.LoginData;
import com.privetix.protocol.jallevo.data.ParcelableOkHttpCookie;
import com.privetix.protocol.jallevo.event.ResponseLoginEvent;
import com.privetix.recorder.PaiApplication;
import com.umeng.socialize.UMShareAPI;

import app.core.framework.module.network.HttpClient2;
import app.core.base.net.http.JsonHttpCallback;
import app.core.base.net.http.RequestParams;
import app.core.framework.module.network.params.RequestParamsFactory;
import app.core.base.util.ToastUtil;
import app.core.base.bus.CommandBus;
import account.model.VipAccount;

import java.util.List;

import javax.inject.Inject;

import okhttp3.Cookie;

import org.json.JSONException;
import org.json.JSONObject;

public class PaiWxLoginActivity extends PaiBaseActivity implements WxLoginManager.LoginCallback {

  private String loginType;
  private String loginToken;
  @Inject HttpClient2 httpClient;
  @Inject RequestParamsFactory requestFactory;
  @Inject VipAccount loginService;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Passes every activity result on to UMShareAPI so the Umeng social SDK can finish its own
    // authorization round trip.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pai_wxlogin);
    loginType = getIntent().getStringExtra("type");
    loginToken = getIntent().getStringExtra("token");
    // Injection has to finish before the login result arrives, because onLoginBack uses
    // httpClient, requestFactory and loginService.
    getPaiActivitBaseComponent(this).inject(this);
    // The callback goes in before login starts so the singleton has a receiver when the
    // authorization returns.
    WxLoginManager.getInstance().loginCallBack = this;
    WxLoginManager.getInstance().login(this);
    ((PaiApplication) getApplication()).onDataEvent("weixin_login_count");
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Resets the shared flag so that onResume in a later instance of this screen does not finish
    // it at once.
    WxLoginManager.getInstance().startOauth = false;
  }

  @Override public void onLoginBack(String appId, String token, String openId) {
    // Detaches this activity from the singleton before the request, so the same login result is
    // not handled again.
    WxLoginManager.getInstance().loginCallBack = null;
    RequestParams params = requestFactory.create();
    params.put("module", "wechat");
    params.put("func", "appCallback");
    params.put("appId", appId);
    params.put("access_token", token);
    params.put("openid", openId);
    // The request carries module=wechat and func=appCallback plus the three values from the
    // authorization; the server is expected to answer with a "user" object.
    httpClient.get("https://m.videohost.example/mobile/apps/apps.php", params, new JsonHttpCallback() {
      @Override protected void onFail(Throwable throwable, String resultCode, String resultMsg) {
        ToastUtil.error(PaiWxLoginActivity.this, "登录失败");
        finish();
      }

      @Override protected void onSuccess(JSONObject success) {
        try {
          JSONObject userJson = success.getJSONObject("user");
          if (userJson == null) {
            // Sends a missing user object down the same path as a network failure: an error toast,
            // then the screen closes.
            onFail(null, "", "解析服务器数据出错！");
            return;
          }
          Log.e("user", userJson.toString());
          String bid = userJson.optString("bid");
          String email = userJson.optString("email");
          String nickname = userJson.optString("nickname");
          String thumb = userJson.optString("normal");
          int vipStatus = userJson.optInt("vip");
          int vipDuration = userJson.optInt("mobilePdsExpire");
          long vipExpireTime = userJson.optLong("mobilePdsExpireTime");
          // The VIP flag passed to onLogin is mobilePdsVip, while the "vip" value goes to the
          // later vipStatus argument.
          loginService.onLogin(bid, "", nickname, thumb, userJson.optInt("mobilePdsVip"), vipStatus,
              vipDuration, vipExpireTime);
          loginService.onModifyEmail(email);
          LoginData data = new LoginData();
          data.isSuccess = true;
          data.bid = bid;
          data.email = email;
          data.thumb = thumb;
          data.nickname = nickname;
          data.vipStatus = userJson.optInt("mobilePdsVip");
          data.vipDuration = userJson.optInt("mobilePdsExpire");
          data.vipExpireTime = userJson.optInt("mobilePdsExpireTime");
          data.fansCount = userJson.optInt("fansCount");
          data.idolCount = userJson.optInt("idolCount");
          data.bookCount = userJson.optInt("bookCount");
          data.cardCount = userJson.optInt("cardCount");
          data.phone = userJson.optString("mobileMdStr");
          data.firstLogin = userJson.optInt("firstLogin");
          data.gender = userJson.optInt("gender");
          List<Cookie> cookies = httpClient.getCookies();
          ParcelableOkHttpCookie[] pcs = null;
          // A null or empty cookie list leaves data.cookies null rather than an empty array.
          // Otherwise each OkHttp cookie is wrapped one-to-one so it can travel in the event.
          if (cookies != null && cookies.size() > 0) {
            pcs = new ParcelableOkHttpCookie[cookies.size()];
            for (int i = 0; i < cookies.size(); i++) {
              pcs[i] = new ParcelableOkHttpCookie(cookies.get(i));
            }
          }
          data.cookies = pcs;
          data.token = token;
          data.openid = openId;
          data.type = "type_wx";
          // loginType and loginToken are the "type" and "token" intent extras, and are null when
          // the caller did not supply them.
          CommandBus.post(new ResponseLoginEvent(loginType, loginToken, data));
          ((PaiApplication) getApplication()).onDataEvent("weixin_login_succ_count");
          finish();
        } catch (JSONException e1) {
          e1.printStackTrace();
          // A JSON error while reading the response also ends in the failure toast and closes the
          // screen.
          onFail(null, "", "解析服务器数据出错！");
        }
      }
    });
  }

  @Override protected void onResume() {
    super.onResume();
    // 已发起微信授权时, 回到此界面即关闭
    if (WxLoginManager.getInstance().startOauth) finish();
  }
}
