/*
 * Runs the home dashboard screen. onInjectView binds the views, preloads the background drawables
 * and wires the buttons; most buttons post a StatisticsEvent and then either start
 * AddMaterialActivity with an "edit_activity" mode extra or post a FunctionEvent or VipEvent on
 * the CommandBus. Each onResume starts a 4‑second interval that cross‑fades two stacked background
 * images, refreshes the VIP icon and fetches a promotion label; onPause disposes that interval.
 * The fragment registers with the CommandBus at the end of onInjectView and unregisters in
 * onDestroy. While registered, its onEventMainThread handlers update the VIP icon and the
 * recording timer, and they keep recorderStatus, which the record button reads.
 */
package com.privetix.jallevo.presentation.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidapp.jallevo.com.workmodel.activity.AddMaterialActivity;

import com.qq.e.comm.util.StringUtil;
import app.di.scope.PackageContextQualifier;
import com.privetix.jallevo.R;
import com.privetix.jallevo.application.event.AccountEvent;
import com.privetix.jallevo.application.event.RecordEvent;
import com.privetix.jallevo.common.navigation.ActivityNavigator;
import com.privetix.jallevo.domain.AppData;
import com.privetix.jallevo.presentation.activity.CameraActivity;
import com.privetix.jallevo.presentation.activity.mainmyvideo.MainMyVideoV3Activity;
import com.privetix.jallevo.presentation.activity.mainmyvideo.UserSpaceActivity;
import com.privetix.jallevo.presentation.recorderbar.RecorderBarManager;
import com.privetix.paidashicore.RecorderManager;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.paidashicore.bean.UserInfo;
import com.privetix.protocol.jallevo.data.RecorderStatus;
import com.privetix.protocol.jallevo.event.FunctionEvent;
import com.privetix.protocol.jallevo.event.VipEvent;
import com.jallevo.androidapp.utils.utils.PermissionUtils;
import com.jallevo.androidapp.utils.weight.NoTitleDialog;
import com.jallevo.permissionutils.PermissionRequest;

import app.core.base.bus.CommandBus;
import app.core.framework.module.network.HttpClient2;
import app.core.base.net.http.JsonHttpCallback;
import app.core.framework.module.network.params.RequestParamsFactory;
import app.core.base.util.ToastUtil;
import app.core.base.utils.ClickGuard;
import com.jallevo.androidapp.utils.utils.DurationFormatter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public class DashboardFragment extends InjectingFragment {
    private static String TAG = "DashboardFragment";
    @Inject
    UserInfo userInfo;
    @Inject
    AppData appConfig;
    @PackageContextQualifier
    @Inject
    Context packageContext;
    @Inject
    HttpClient2 httpClient;
    @Inject
    RequestParamsFactory apiClient;
    private ImageView vipIcon;
    private ImageView settingButton;
    private TextView timeText;
    private TextView saleText;
    /**
     * Starts as STOPED, so the record button's first tap asks for a recording; only the
     * RecordEvent handler changes it afterwards.
     */
    private RecorderStatus recorderStatus = RecorderStatus.STOPED;
    /**
     * Set in onSubscribe of the interval started in onResume and disposed in onPause, so each
     * resume runs exactly one background timer instead of stacking a new one on top of the old.
     */
    private Disposable disposable;
    private ImageView bgImage1;
    private ImageView bgImage2;
    /**
     * Counts interval ticks and is never reset, so after a pause the cycle resumes from where it
     * stopped; its parity decides which of the two images fades out on the next tick.
     */
    private int bgIndex = 0;
    /**
     * Filled once in onInjectView, sized to bgResIds, and indexed modulo bgResIds.length in onNext
     * so any bgIndex stays in range.
     */
    private Drawable[] bgDrawables;
    private int[] bgResIds = {R.drawable.icon_home_bg1, R.drawable.icon_home_bg2, R.drawable.icon_home_bg3};

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the CommandBus.register call at the end of onInjectView; without it the bus
        // would keep delivering events to a destroyed fragment.
        CommandBus.unregister(this);
    }

    @Override
    public void onInject(Object o) {
        // Fills the @Inject fields (userInfo, httpClient and others) that onResume and
        // refreshVipIcon use, so this must run before those callbacks.
        FragmentInjector.inject(this);
        super.onInject(o);
    }

    @Override
    public void onInjectView(View v) {
        super.onInjectView(v);
        bgImage1 = (ImageView) v.findViewById(R.id.iv_home_bg1);
        bgImage2 = (ImageView) v.findViewById(R.id.iv_home_bg2);

        TextView startRecordingBtn = (TextView) v.findViewById(R.id.tv_screen);
        TextView videoEditBtn = (TextView) v.findViewById(R.id.tv_video_edit);
        TextView cutVideoBtn = (TextView) v.findViewById(R.id.iv_function_trim);
        TextView mergeVblBtn = (TextView) v.findViewById(R.id.iv_function_merge);
        TextView openCameraBtn = (TextView) v.findViewById(R.id.iv_function_camera);
        TextView addSubtitleBtn = (TextView) v.findViewById(R.id.iv_function_subtitle);
        TextView makeGifBtn = (TextView) v.findViewById(R.id.iv_function_gif);
        TextView cropVideoBtn = (TextView) v.findViewById(R.id.iv_function_canvas);
        TextView addMusicBtn = (TextView) v.findViewById(R.id.iv_function_music);
        TextView addVoiceBtn = (TextView) v.findViewById(R.id.iv_function_record);
        TextView transitionBtn = (TextView) v.findViewById(R.id.iv_function_transition);
        TextView moreEffectsBtn = (TextView) v.findViewById(R.id.iv_function_more);
        vipIcon = (ImageView) v.findViewById(R.id.iv_vip_icon);
        settingButton = (ImageView) v.findViewById(R.id.iv_setting);
        timeText = (TextView) v.findViewById(R.id.tv_time);
        saleText = (TextView) v.findViewById(R.id.tv_sale);
        bgDrawables = new Drawable[bgResIds.length];
        for (int i = 0; i < bgResIds.length; i++) {
            // Context.getDrawable(int) exists only from API 21, so older devices fall back to
            // Resources.getDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                bgDrawables[i] = getActivity().getDrawable(bgResIds[i]);
            } else {
                bgDrawables[i] = getActivity().getResources().getDrawable(bgResIds[i]);
            }
        }

        vipIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when ClickGuard reports a fast repeated tap, so a double tap does
                // not post the event twice or open two screens; the other feature buttons use the
                // same guard.
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }
                CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "homepage_vip"));
                CommandBus.post(new VipEvent("1"));
            }
        });
        settingButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }
                openSettings();
            }
        });
        // Has no ClickGuard and works as a toggle on recorderStatus: when STOPED it posts
        // FunctionEvent "1" for a handler elsewhere to start recording; in any other state it
        // stops through the big recorder bar and clears the timer text immediately.
        startRecordingBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorderStatus.equals(RecorderStatus.STOPED)) {
                    CommandBus.post(new FunctionEvent("1"));
                    CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "homepage_record_screen"));
                } else {
                    RecorderBarManager.getInstance().getBarBig().toStop();
                    timeText.setText("");
                }
            }
        });

        videoEditBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }
                CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "homepage_edit_video"));
                openVideoEdit();
            }
        });

        openCameraBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }
                CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "homepage_crop"));
                requestCameraPermission();
            }
        });
        cutVideoBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }
                CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "homepage_camera"));
                // The "edit_activity" extra selects which single‑purpose edit mode
                // AddMaterialActivity opens; trim and GIF also pass "only_video" true, and the
                // other modes omit it.
                Intent intent = new Intent(getActivity(), AddMaterialActivity.class);
                intent.putExtra("edit_activity", "single_trim");
                intent.putExtra("only_video", true);
                getActivity().startActivity(intent);
            }
        });
        mergeVblBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }
                CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "homepage_merge_videos"));
                Intent intent = new Intent(getActivity(), AddMaterialActivity.class);
                intent.putExtra("edit_activity", "single_merge");
                getActivity().startActivity(intent);
            }
        });
        addSubtitleBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }
                CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "homepage_add_subtitle"));
                Intent intent = new Intent(getActivity(), AddMaterialActivity.class);
                intent.putExtra("edit_activity", "single_subtitle");
                getActivity().startActivity(intent);
            }
        });
        makeGifBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }
                CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "homepage_make_gif"));
                Intent intent = new Intent(getActivity(), AddMaterialActivity.class);
                intent.putExtra("edit_activity", "single_gif");
                intent.putExtra("only_video", true);
                getActivity().startActivity(intent);
            }
        });
        cropVideoBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }
                CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "homepage_apsect_ratio"));
                Intent intent = new Intent(getActivity(), AddMaterialActivity.class);
                intent.putExtra("edit_activity", "single_canvas");
                getActivity().startActivity(intent);
            }
        });
        addMusicBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }
                CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "homepage_add_music"));
                Intent intent = new Intent(getActivity(), AddMaterialActivity.class);
                intent.putExtra("edit_activity", "single_music");
                getActivity().startActivity(intent);
            }
        });
        addVoiceBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }
                CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "homepage_dub"));
                Intent intent = new Intent(getActivity(), AddMaterialActivity.class);
                intent.putExtra("edit_activity", "single_record");
                getActivity().startActivity(intent);
            }
        });
        transitionBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }
                CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "homepage_add_transition"));
                Intent intent = new Intent(getActivity(), AddMaterialActivity.class);
                intent.putExtra("edit_activity", "single_transition");
                getActivity().startActivity(intent);
            }
        });
        moreEffectsBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }
                CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "homepage_more"));
                // Unlike the other feature buttons, "more" opens no activity here; it only posts
                // FunctionEvent "7" for a bus subscriber to handle.
                CommandBus.post(new FunctionEvent("7"));
            }
        });
        // Registered last, after every view field is bound, because the bus handlers write to
        // timeText and vipIcon.
        CommandBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // disposable is still null if onPause runs before any onResume has subscribed.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // First tick after 4 seconds and then every 4 seconds; both schedulers are the main
        // thread, so onNext can touch the views directly.
        Observable.interval(4, 4, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Long value) {
                // The image that is currently visible gets the current drawable and fades out over
                // 1 second while the hidden one gets the next drawable and fades in. Example: tick
                // with bgIndex 0 puts bg0 on image1 (1→0) and bg1 on image2 (0→1); bgIndex 1 takes
                // the odd branch, with bg1 on image2 fading out and bg2 on image1 fading in;
                // bgIndex 2 then shows bg0. The cycle runs 1, 2, 0, 1.
                if (bgIndex % 2 == 0) {
                    bgImage1.setBackground(bgDrawables[bgIndex % bgResIds.length]);
                    bgImage2.setBackground(bgDrawables[(bgIndex + 1) % bgResIds.length]);
                    ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(bgImage1, "alpha", 1, 0);
                    objectAnimator2.setDuration(1000);
                    objectAnimator2.start();
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bgImage2, "alpha", 0, 1);
                    objectAnimator.setDuration(1000);
                    objectAnimator.start();

                } else {
                    // Mirror of the even branch: image2 is the visible one here, so it keeps the
                    // current drawable and fades out while image1 takes the next drawable and
                    // fades in.
                    bgImage1.setBackground(bgDrawables[(bgIndex + 1) % bgResIds.length]);
                    bgImage2.setBackground(bgDrawables[(bgIndex) % bgResIds.length]);

                    ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(bgImage1, "alpha", 0, 1);
                    objectAnimator2.setDuration(1000);
                    objectAnimator2.start();
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bgImage2, "alpha", 1, 0);
                    objectAnimator.setDuration(1000);
                    objectAnimator.start();
                }
                // Advanced after both animations start, so the next tick picks the following
                // drawable and swaps which image plays each role.
                bgIndex++;
            }

            // Errors are ignored, so if one ever arrives the background stops changing until the
            // next onResume subscribes again.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });

        // Re-read on every resume so the icon matches userInfo after returning from another
        // screen; AccountEvent also triggers it while the fragment is visible.
        refreshVipIcon();

        // These exposure statistics are posted on every resume, not only the first one.
        CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "on_czzlm_exposed"));
        CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "on_dszp_exposed"));
        // Fetched again on every resume. Each check below returns without touching the label, so a
        // non‑zero "code" or a missing "data" or "wag_deliver" leaves the label as it was.
        httpClient.get("https://promotions.example/common/api/promotions", new JsonHttpCallback() {
            @Override
            protected void onSuccess(JSONObject object) {
                // Guards the case where the response arrives before onInjectView has bound the
                // label.
                if (saleText == null) {
                    return;
                }
                int code = object.optInt("code");
                if (code != 0) {
                    return;
                }
                JSONObject data = object.optJSONObject("data");
                if (data == null) {
                    return;
                }
                JSONObject wag = data.optJSONObject("wag_deliver");
                if (wag == null) {
                    return;
                }
                String strTitle = wag.optString("title");
                String strUrl = wag.optString("url");
                saleText.setText(strTitle);
                // Paint.setFlags replaces every paint flag with underline alone, which is why
                // anti‑aliasing is switched back on in the next line.
                saleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                saleText.getPaint().setAntiAlias(true);
                // A new listener is set on each successful fetch and captures that response's url,
                // so taps always use the latest promotion.
                saleText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // FunctionEvent "15" carries the promotion url to a bus subscriber, which
                        // decides how to open it.
                        CommandBus.post(new FunctionEvent("15", strUrl));
                        CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "sale_click"));
                    }
                });
            }

            // On failure the label keeps whatever an earlier fetch set, or its layout default.
            @Override
            protected void onFail(Throwable throwable, String exceptionMsg, String rawText) {

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Video editing uses MainMyVideoV3Activity with mode "video_edit" instead of
     * AddMaterialActivity, and it is started through the fragment.
     */
    private void openVideoEdit() {
        Intent intent = new Intent(getActivity(), MainMyVideoV3Activity.class);
        intent.putExtra("edit_activity", "video_edit");
        startActivity(intent);
    }

    //发起摄像头权限请求
    private void requestCameraPermission() {
        // getActivity() is null once the fragment is detached; in that case no permission request
        // is made.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // CAMERA and RECORD_AUDIO are requested together. The granted callback starts the camera,
        // and the denied callback only explains the problem and offers a way to the system
        // settings.
        PermissionRequest.INSTANCE.with(activity)
                .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .onDenied(new Function1<List<String>, Unit>() {
                    @Override
                    public Unit invoke(List<String> strings) {
                        // A new dialog is built on each denial, with a cancel button and a button
                        // that leads to the app's permission settings.
                        NoTitleDialog dialog = new NoTitleDialog.NoTitleDialogBuilder(activity, R.style.dialog)
                                .setMessage(R.string.camera_audio_tips)
                                .setNegativeButton("取消", new Function2<Dialog, View, Unit>() {
                                    @Override
                                    public Unit invoke(Dialog dialog, View view) {
                                        dialog.dismiss();
                                        return null;
                                    }
                                })
                                .setPositiveButton("去设置", new Function2<Dialog, View, Unit>() {
                                    @Override
                                    public Unit invoke(Dialog dialog, View view) {
                                        // Opens the permission screen first and then dismisses the
                                        // dialog, so the user returns to the dashboard afterwards.
                                        PermissionUtils.openPermissionUI(activity);
                                        dialog.dismiss();
                                        return null;
                                    }
                                })
                                .build();
                        dialog.show();
                        return null;
                    }
                })
                .onGranted(new Function1<List<String>, Unit>() {
                    @Override
                    public Unit invoke(List<String> strings) {
                        //启动
                        startCameraRecord();
                        return null;
                    }
                })
                .request();
    }

    private void startCameraRecord() {
        // The camera screen is refused with an error toast while the screen recorder is active;
        // otherwise the recorder notification is cancelled before CameraActivity starts.
        if (RecorderManager.getInstance().isRecording()) {
            ToastUtil.error(getActivity(), getString(R.string.tip_stop_recording));
        } else {
            ActivityNavigator.cancelRecorderNotification();
            ActivityNavigator.startActivity(this, CameraActivity.class);
        }
    }

    private void openSettings() {
        // openSettings posts its own statistic, so its click listener posts nothing extra.
        CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "homepage_settings"));
        startActivity(new Intent(getActivity(), UserSpaceActivity.class));
    }

    private void refreshVipIcon() {
        Log.d(TAG, "refreshUserThumb");
        // A status of exactly 1 shows the VIP image; any other value shows the non‑VIP image.
        if (userInfo.getVipStatus() == 1) {
            vipIcon.setImageResource(R.drawable.bg_home_vip);
        } else {
            vipIcon.setImageResource(R.drawable.bg_home_vip_not);
        }
    }

    public void onEventMainThread(AccountEvent event) {
        // Only the "vip_level_refresh_event" type refreshes the icon; other account events are
        // ignored.
        if (event.getType().equals("vip_level_refresh_event")) {
            refreshVipIcon();
        }
    }

    public void onEventMainThread(RecordEvent event) {
        // The status is always re-read from the big recorder bar; a "start" event stops after this
        // read and makes no further change.
        recorderStatus = RecorderBarManager.getInstance().getBarBig().getCurrentStatus();
        if (event.getType().equals("start")) {
        } else if (recorderStatus.equals(RecorderStatus.RECORDING) || recorderStatus.equals(RecorderStatus.PAUSED)) {
            recorderStatus = RecorderStatus.RECORDING;
            int seconds;
            // The event data is taken as elapsed seconds. At 0 the timer shows "00:00", and a
            // non‑empty result from DurationFormatter then overwrites whatever the timer shows.
            seconds = (int) (event.getData());
            if (seconds == 0) {
                timeText.setText("00:00");
            }
            String time = DurationFormatter.fromDuration(seconds);
            if (!StringUtil.isEmpty(time)) {
                timeText.setText(time);
            }
        } else if (recorderStatus.equals(RecorderStatus.STOPED) || recorderStatus.equals(RecorderStatus.CANCEL) || recorderStatus.equals(RecorderStatus.IDLE)) {
            recorderStatus = RecorderStatus.STOPED;
            timeText.setText("");
        }
    }
}
