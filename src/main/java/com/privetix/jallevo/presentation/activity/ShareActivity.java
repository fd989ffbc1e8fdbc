package com.privetix.jallevo.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.privetix.jallevo.R;
import com.privetix.jallevo.application.Bean.AppShareConfig;
import com.privetix.jallevo.domain.ShareEntity;
import com.privetix.jallevo.presentation.component.ShareView;
import com.privetix.protocol.jallevo.data.ShareData;
import com.privetix.protocol.jallevo.event.RequestShareEvent;
import com.privetix.system.beans.shareManager.ShareWork;

import app.core.base.bus.CommandBus;

public class ShareActivity extends InjectingActivity {
    ShareView shareView;

    Button shareButton;

    private ShareWork shareWork;
    //是否是web直接打开
    private boolean fromWebFlag;
    //是否从设置界面进入
    private boolean fromSettingFlag;
    //是否是从相册进入
    private boolean fromPhotoFlag;

    private String requestId;

    @Override
    public void afterInject() {
        super.afterInject();
        shareWork = getIntent().getParcelableExtra("shareEntity");
        if (shareWork == null) {
            shareWork = new ShareEntity();
            Bundle bundle = getIntent().getExtras();
            shareWork.type = bundle.getString("type");
            shareWork.photoPath = bundle.getString("photoPath");
            shareWork.targetUrl = bundle.getString("targetUrl");
            shareWork.shareContent = bundle.getString("shareContent");
            shareWork.title = bundle.getString("title");
        }
        fromWebFlag = getIntent().getBooleanExtra("fromWebFlag", false);
        fromSettingFlag = getIntent().getBooleanExtra("isFromSetting", false);
        fromPhotoFlag = getIntent().getBooleanExtra("isFromPhotoFragment", false);
        String yesLabel = getIntent().getStringExtra("yesLabel");


        if (AppShareConfig.isOutShare) {
            if (requestId == null) {
                ShareData data=new ShareData(0,shareWork.shareContent,shareWork.title,shareWork.targetUrl,shareWork.videoPath,shareWork.photoPath,shareWork.type);
                data.fromWebFlag=fromWebFlag;
                data.fromSettingFlag=fromSettingFlag;
                data.fromPhotoFlag=fromPhotoFlag;
                data.yesLabel=yesLabel;
                requestId = String.valueOf(System.currentTimeMillis());
                CommandBus.post(new RequestShareEvent("shareView",requestId,data));
            }
            finish();
        }

    }

    @Override
    public void afterInjectView(View view) {
        super.afterInjectView(view);
    }

    @Override
    public void onInject(Object component) {
        activityComponent.inject(this);
        super.onInject(component);
    }

    @Override
    public void onInjectView(View view) {
        super.onInjectView(view);
        shareView = (ShareView) view.findViewById(R.id.shareView);
        shareView.fromWebFlag = fromWebFlag;
        shareView.setShareWork(this, shareWork);
        shareButton = (Button) view.findViewById(R.id.shareButton);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelShare();
            }
        });
    }
    void dismissShare() {
        finish();
    }

    void cancelShare() {
        finish();
    }

    @Override
    protected void onActivityResult2(int requestCode, int resultCode, Intent data) {
        super.onActivityResult2(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isFinishing()) {
            setContentView(R.layout.activity_share);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
