package com.privetix.jallevo.presentation.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.di.scope.PackageContextQualifier;
import com.privetix.framework.mvc.core.ThreadType;
import com.privetix.framework.mvc.request.RunnerRequest;
import com.privetix.jallevo.R;
import com.privetix.jallevo.helper.common.DialogUtils;
import com.privetix.jallevo.manager.service.AuthService;
import com.privetix.jallevo.support.socket.AuthSocketServer;
import com.privetix.jallevo.media.MediaLibray;
import com.privetix.jallevo.presentation.fragment.RootNormalFragment;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.paidashicore.RecorderManager;
import com.privetix.recorder.PaiApplication;

import app.core.base.thread.ThreadUtils;
import app.core.base.util.ToastUtil;
import app.core.base.bus.CommandBus;
import app.core.base.ui.dialog.LoadingDialog;
import app.core.security.SignInChecker;

import java.net.Socket;

import javax.inject.Inject;

public class RootActivity extends InjectingActivity {
    private AuthSocketServer authServer;
    private LoadingDialog authProgress;
    /** 上次心跳时间 */
    private long lastHeartbeatTime;
    @PackageContextQualifier
    @Inject Context context;
    @Inject AuthService authService;
    private String activityType;

    private void showRootFragment() {
        RootNormalFragment f = new RootNormalFragment();
        f.setCallBack(new RootNormalFragment.RootCallback() {
            @Override
            public void onRooted() {
                initScreenColor();
                finish();
            }

            @Override
            public void onlyFinish() {
                finish();
            }
        });
        getFragmentManager().beginTransaction().replace(R.id.container, f).commitAllowingStateLoss();

    }

    @Override
    public void afterInject() {
        super.afterInject();
        activityType = getIntent().getStringExtra("type");
    }

    @Override
    public void afterInjectView(View view) {
        super.afterInjectView(view);
        showRootFragment();
        addSquareView();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root);

    }

    @Override
    public void onInject(Object component) {
        activityComponent.inject(this);
        super.onInject(component);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 开始监听授权
     *
     */
    private void listenForAuth() {
        stopListening();
        authServer = new AuthSocketServer(9090);
        authServer.setCallBack(new AuthSocketServer.AuthCallback() {
            @Override
            public void onSocketGetByte(Socket socket, byte data) {
                if (data == 1) {
                    lastHeartbeatTime = 0;
                    scheduleHeartbeatCheck();
                    CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "use_linshi_auth"));
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            authProgress = DialogUtils.popupProgress(RootActivity.this, "开始授权", false, false, null);
                        }
                    });
                } else if (data == -1) {
                    //授权失败
                    showAuthFailed();
                } else if (data == 0) {
                    if (authProgress != null) {
                        authProgress.hide();
                        authProgress = null;
                    }
                    CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "root_linshi_success_count"));
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommandBus.postCommandEvent(new RunnerRequest(new Runnable() {
                                @Override
                                public void run() {
                                    recorder.initializeRecorder();
                                    if (recorder.hasAuth()) {
                                        ToastUtil.tip(context, "授权成功");
                                        initScreenColor();
                                        ThreadUtils.runOnBackgroundThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        },2000);
                                    } else {
                                        try {
                                            Thread.sleep(3000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        recorder.initializeRecorder();
                                        if (recorder.hasAuth()) {
                                            ToastUtil.tip(RootActivity.this, "授权成功");
                                            initScreenColor();
                                            ThreadUtils.runOnBackgroundThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    finish();
                                                }
                                            },2000);
                                        } else {
                                            ToastUtil.tip(RootActivity.this, "授权不成功");
                                        }
                                    }
                                }
                            }), null, ThreadType.asyncThread);
                        }
                    });
                    stopListening();
                } else if (data == 2) {
                    //心跳
                    if (authServer != null) {
                        if (authServer.isRuning) {
                            lastHeartbeatTime = System.currentTimeMillis();
                        }
                    }
                }
            }
        });
        authServer.beginListen();
    }

    private void showAuthFailed() {
        if (authProgress != null) {
            authProgress.hide();
            authProgress = null;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.error(context, "授权失败");
                }
            });

        }
    }

    private void checkAuth() {
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                if (recorder.hasAuth()) {
                    initScreenColor();
                    RootActivity.this.finish();
                } else {
                    startListening();
                }
            }
        });

    }
    @Override
    protected void onPause() {
        super.onPause();
        stopListening();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startListening();
    }

    /**
     * 开启心跳检测计时器
     */
    private void scheduleHeartbeatCheck() {
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                if (authServer != null) {
                    if (authServer.isRuning) {
                        if (System.currentTimeMillis() - lastHeartbeatTime > 3000) {
                            showAuthFailed();
                        } else {
                            scheduleHeartbeatCheck();
                        }
                    }
                }
            }
        }, 3000);
    }

    /**
     * 关闭监听
     */
    private void stopListening() {
        if (authServer != null) {
            authServer.close();
            authServer = null;
        }
    }

    private void startListening() {
        CommandBus.postCommandEvent(new RunnerRequest(new Runnable() {
            @Override
            public void run() {
                listenForAuth();
            }
        }), null, ThreadType.asyncThread);
    }

    /**
     * 在底部中间添加一个白色小方块
     */
    private void addSquareView() {
        ImageView showBtn = new ImageView(this);
        showBtn.setBackgroundResource(R.drawable.square_white);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        ((FrameLayout) getRootContainer()).addView(showBtn, flp);
    }

    private void initScreenColor() {
        CommandBus.postCommandEvent(new RunnerRequest(new Runnable() {
            @Override
            public void run() {
                MediaLibray.getScreenColorFormat();
            }
        }), null, ThreadType.asyncThread);
    }

    @Override
    public void finish() {
        Log.d("@@@@","RootActivity finish "+ SignInChecker.isJallevo(PaiApplication.getApplication()));
        beforeFinish();
        super.finish();
    }

    RecorderManager recorder = RecorderManager.getInstance();
}
