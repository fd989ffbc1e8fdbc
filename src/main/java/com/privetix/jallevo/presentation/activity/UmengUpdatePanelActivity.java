/*
 * Shows the new-version prompt for an UpdateResponseInfo passed in the launching intent under
 * "update_response_entity". Without one, it shows the "already latest version" toast and closes.
 * Cancelling clears UpdateManager's version-updating flag. Updating passes the info to
 * UpdateManager.handleUpdate, reports the package URL as downloaded with isSuccess "1", and
 * closes. The activity finishes after either choice, so it lives only as long as the dialog.
 */
package com.privetix.jallevo.presentation.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.privetix.jallevo.R;
import com.privetix.jallevo.helper.common.DialogUtils;
import com.privetix.jallevo.presentation.activity.base.PaiBaseActivity;
import com.privetix.jallevo.presentation.component.UpdateDialog;
import com.privetix.jallevo.upgrade.UpdateManager;
import com.privetix.jallevo.update.entity.UpdateResponseInfo;

import app.dialog.api.ViewDialogBuilder;
import app.core.base.service.dialog.callback.DialogCallback;
import app.core.base.service.dialog.callback.DialogContent;
import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;
import app.net.okhttp2.JsonResponseHandler;
import app.core.base.util.ToastUtil;
import account.model.VipAccount;

import javax.inject.Inject;

import org.json.JSONObject;

public class UmengUpdatePanelActivity extends PaiBaseActivity {
    private static final String TAG = "UmengUpdatePanelActivity";
    public static final String STEP_TYPE = "stepType";
    public static final int AUTO_CHECK_UPDATE = 1;
    public static final int MANUAL_CHECK_UPDATE = 2;
    /**
     * Intent extra key under which callers put the parcelable update info.
     */
    public static final String UPDATE_ENTITY = "update_response_entity";
    public static final String UPDATE_RESPONSE = "updateResponse";
    @Inject
    HttpClient2 httpClient;
    @Inject
    RequestParamsFactory requestFactory;
    @Inject
    VipAccount commonService;
    private UpdateResponseInfo updateInfo;
    private UpdateDialog updateDialog;
    @Inject
    ViewDialogBuilder popupHost;
    /**
     * Nothing in this class changes this from AUTO_CHECK_UPDATE, so the branch in onCreate depends
     * only on whether update info arrived.
     */
    private int checkType = AUTO_CHECK_UPDATE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Injection must come before the dialog, because the update path calls
        // reportPatchDownload, which uses httpClient.
        getPaiActivitBaseComponent(this).inject(this);
        updateInfo = getIntent().getParcelableExtra(UPDATE_ENTITY);
        if (updateInfo != null && checkType != MANUAL_CHECK_UPDATE) { // 展示更新弹出框
            showUpdateDialog(updateInfo);
        } else {
            ToastUtil.tip(getApplicationContext(), getApplicationContext().getString(R.string.already_latest_version));
            finish();
        }
    }

    private void showUpdateDialog(UpdateResponseInfo updateInfo) {
        updateDialog = new UpdateDialog(this, updateInfo, new UpdateDialog.UpdateDialogListener() {
            @Override
            public void cancel() {
                // Clearing the flag tells UpdateManager that no update is in progress, so a later
                // check can prompt again.
                UpdateManager.getInstance().setVersionUpdatingFlag(false);
                finish();
            }

            @Override
            public void update() {
                // Uses the field set in onCreate, which is the same object the dialog was built
                // from.
                UpdateManager.getInstance().handleUpdate(UmengUpdatePanelActivity.this,
                        UmengUpdatePanelActivity.this.updateInfo, false);
                // The package URL is sent as the patchUrl value; "1" marks the download as started
                // from this prompt.
                reportPatchDownload(updateInfo.getUrl(), "1");
                finish();
            }
        }).build(this).show();
    }

    private void showUpdatePopup(UpdateResponseInfo updateInfo) {
        int color1 = getResources().getColor(R.color.hint_text);
        int color2 = getResources().getColor(R.color.text_color);
        int index = this.updateInfo.getVersionName().lastIndexOf(".");

        String title = "<font color=\"" + (color2 & 0xffffff) + "\"><b>发现新版本</b></font>        <font color=\"#888888\">V " + this.updateInfo.getVersionName().substring(0, index) + "</font>";
        String content = "<font color=\"" + (color1 & 0xffffff) + "\">" + updateInfo.getHtml() + "</font>";
        boolean showCancel = (this.updateInfo.getForce() != 1);
        new DialogUtils().popupConfirm(popupHost, title, content, showCancel ? new String[]{"立即更新", "暂不更新"} : new String[]{"立即更新"}, showCancel, showCancel, new DialogCallback() {
            @Override
            public boolean onYes(DialogContent dialogContent) {
                UpdateManager.getInstance().handleUpdate(UmengUpdatePanelActivity.this,
                        UmengUpdatePanelActivity.this.updateInfo, false);
                finish();
                return true;
            }

            @Override
            public boolean onNo(DialogContent dialogContent) {
                UpdateManager.getInstance().setVersionUpdatingFlag(false);
                finish();
                return true;
            }

            @Override
            public void onCancel(DialogContent dialogContent) {
                super.onCancel(dialogContent);
                UpdateManager.getInstance().setVersionUpdatingFlag(false);
                finish();
            }
        });
    }


    private void reportPatchDownload(String patchUrlMd5, String isSuccess) {
        // Uri.encode percent-encodes the URL, so characters such as "&" or "?" inside it do not
        // split the query. For example, "a?b=1" becomes "a%3Fb%3D1".
        String path = "http://m.example/mobile/apps/apps.php?module=common&func=addpatchdownloadnums&patchUrl=" + Uri.encode(patchUrlMd5) + "&isSuccess=" + isSuccess;
        // The result is only logged on both success and failure; nothing retries and the caller
        // does not wait for it.
        httpClient.get(path, new JsonResponseHandler() {
            @Override
            public void onFailure(int errorCode, String errorString) {
                Log.d("UmengUpdatePanelActivi", "失败:灰量更新统计上报失败");
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                String print = "灰量更新统计上报成功.path " + path;
                print += ".patchUrl = " + patchUrlMd5 + ".isSuccess = " + isSuccess;
                Log.d("UmengUpdatePanelActivi", print);
            }
        });
    }
}
