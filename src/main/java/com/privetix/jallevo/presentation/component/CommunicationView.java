/*
 * Inflates a two-row contact panel. One row opens a chat deep link in an installed messaging app,
 * which it finds by scanning the installed packages. The other row posts a feedback event on the
 * command bus. Either click then calls the public close callback, if one is set, so the host can
 * dismiss whatever holds the view.
 */
package com.privetix.jallevo.presentation.component;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.privetix.jallevo.R;
import com.privetix.protocol.jallevo.event.UmengFeedbackEvent;

import app.core.base.util.ToastUtil;
import app.core.base.bus.CommandBus;

import java.util.List;

public class CommunicationView extends LinearLayout {
    /**
     * The host assigns this directly. If it is left null, clicks still run their action but
     * nothing is dismissed.
     */
    public CommunicationCloseCallback mCallBack;

    public CommunicationView(Context context) {
        super(context, null);
        initView();
    }

    public CommunicationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View contentView = inflate(getContext(), R.layout.view_communication_view, this);
        //qq
        contentView.findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The install check runs before the intent is built, so a missing app shows a
                // toast and no launch is attempted.
                if (isQQClientAvailable(getContext())) {
                    try {
                        String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=800000000";// uin是发送过去的qq号码
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl));
                        // getContext() need not be an Activity, and starting an activity from a
                        // non-Activity context without NEW_TASK can throw.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        ToastUtil.error(getContext(), "启动QQ客户端时出现异常");
                    }

                } else {
                    ToastUtil.error(getContext(), "请先安装QQ");
                }
                // This runs whether or not the launch succeeded, so the panel also closes after an
                // error toast.
                if (mCallBack != null) {
                    mCallBack.close();
                }
            }
        });
        //一般反馈
        contentView.findViewById(R.id.ll_normal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click only posts the event. This view neither waits for nor checks any
                // handling of it.
                CommandBus.post(new UmengFeedbackEvent());
                //一般反馈
                if (mCallBack != null) {
                    mCallBack.close();
                }
            }
        });
    }


    /**
     * Scans every installed package name and returns true on the first exact match. A null list
     * from the package manager counts as not installed, and flag 0 requests only basic package
     * info.
     */
    public boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }


    public interface CommunicationCloseCallback {

        void close();

    }
}
