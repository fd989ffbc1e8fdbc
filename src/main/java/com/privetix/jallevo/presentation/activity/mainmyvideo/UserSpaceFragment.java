/*
 * Drives the member-center and recording-settings screen. The layout is inflated once and reused,
 * onInjectView binds widgets and most click handlers one time, and afterInjectView loads the
 * stored settings into them. Each toggle writes to the injected AppData settings and usually
 * reports a statistics event. onResume calls updateView, which clamps the watermark and recorder
 * level to what the user's VIP level allows and redraws the login and VIP panels. onResume also
 * registers the fragment on CommandBus, so account events and command responses refresh the screen
 * again until onPause unregisters it. The three popups share the single popupDialog field.
 */
package com.privetix.jallevo.presentation.activity.mainmyvideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privetix.addonsdk.api.HostEnvironment;
import app.di.scope.PackageContextQualifier;
import com.privetix.framework.mvc.core.AbsRequest;
import com.privetix.framework.mvc.core.CommandResponse;
import com.privetix.framework.mvc.core.ResponseCallback;
import com.privetix.jallevo.R;
import com.privetix.jallevo.application.event.AccountEvent;
import com.privetix.jallevo.application.event.AppEvent;
import com.privetix.jallevo.domain.AppData;
import com.privetix.jallevo.common.navigation.ActivityNavigator;
import com.privetix.jallevo.helper.common.DialogUtils;
import com.jallevo.androidapp.utils.utils.PermissionUtils;
import com.privetix.jallevo.common.utils.RecorderLevelUtils;
import com.privetix.jallevo.common.utils.ResourceUtils;
import com.privetix.jallevo.common.utils.UrlOpener;
import com.privetix.jallevo.common.config.UrlConfig;
import com.privetix.jallevo.media.MediaLibray;
import com.privetix.jallevo.ui.dialog.MessageDialog;
import com.privetix.jallevo.presentation.activity.LoginActivity;
import com.privetix.jallevo.presentation.activity.PaiPrePayActivityV3;
import com.privetix.jallevo.presentation.activity.PhoneBindingActivity;
import com.privetix.jallevo.presentation.activity.RegisterActivity;
import com.privetix.jallevo.presentation.activity.ShareActivity;
import com.privetix.jallevo.presentation.component.CircleImageView;
import com.privetix.jallevo.presentation.component.ClarityView;
import com.privetix.jallevo.presentation.component.CommunicationView;
import com.privetix.jallevo.presentation.component.VideoSourceView;
import com.privetix.jallevo.presentation.fragment.InjectingFragment;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.paidashicore.bean.UserInfo;
import com.privetix.protocol.jallevo.event.UmengFeedbackEvent;
import com.privetix.protocol.jallevo.event.UmengUpdateEvent;
import com.privetix.protocol.jallevo.event.VipEvent;
import com.privetix.recorder.PaiApplication;

import app.core.base.thread.ThreadUtils;
import app.core.base.util.ToastUtil;
import app.core.base.bus.CommandBus;
import app.core.base.ui.dialog.LoadingDialog;
import app.core.base.widget.popup.listener.OnHidenListener;
import app.core.base.utils.ClickGuard;
import app.core.base.util.DeveloperOptionsUtils;
import app.core.base.utils.FileCopyUtils;
import app.core.base.util.FileUtils;
import app.core.base.util.StringUtils;
import app.core.security.SignInChecker;
import app.dialog.api.ViewDialogBuilder;
import app.core.base.service.dialog.callback.DialogCallback;
import app.core.base.service.dialog.callback.DialogContent;

import com.jallevo.androidapp.utils.weight.NoTitleDialog;
import com.jallevo.androidapp.utils.weight.UpgradeProDialog;

import java.io.File;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员中心页面
 *
 */
public class UserSpaceFragment extends InjectingFragment implements ResponseCallback {
    /**
     * Widget references filled by id lookup in onInjectView, so they are null until that has run;
     * methods that touch them assume the view is already bound.
     */
    Button soundButton;
    Button touchesButton;
    /**
     * Stays null when the build fails the SignInChecker check in onInjectView; setRecorderBarState
     * returns early in that case.
     */
    Button recorderBarButton;
    Button logoButton;
    Button resetColorButton;
    Button shakeButton;
    CircleImageView userThumbView;
    TextView recorderLevelLabel;
    TextView versionLabel;
    ImageView newVersionBadge;
    TextView shareText;
    View shareIconLayout;
    View floatWindowItem;
    TextView videoSourceLabel;
    TextView vipStatusText;
    LinearLayout vipContainer;
    LinearLayout accountManagerLayout;
    TextView exitAppItem;
    TextView problemItem;
    TextView loginNowText;
    TextView registerText;
    RelativeLayout loggedInLayout;
    LinearLayout noLoginLayout;
    TextView userNameText;
    TextView userProfileText;
    TextView protocolTipText;
    /**
     * Holds the most recently built popup. The recorder level, video source and feedback dialogs
     * each overwrite it, and their callbacks hide whichever dialog it holds at that moment.
     */
    private LoadingDialog popupDialog;
    /**
     * Injected under the package qualifier. onCreateView inflates with it when HostEnvironment
     * reports attachment, and shareApp copies the bundled thumbnail through it.
     */
    @PackageContextQualifier
    @Inject
    Context hostContext;

    /**
     * Reads the stored sound flag and inverts it; setSoundState then repaints the button, persists
     * the new value and reports the matching event.
     */
    private View.OnClickListener soundToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            boolean status = !settings.isRecordSound();
            setSoundState(status);
        }
    };
    /**
     * Set from outside through setOnClickAccount; while it is null, taps on the account row do
     * nothing.
     */
    private AccountClickListener accountClickListener;
    private View rootView;
    /**
     * Guards onInjectView so lookups and listener bindings happen only once, because rootView is
     * kept and shown again when the view is recreated.
     */
    private boolean viewInjected = false;

    /**
     * Hook the host supplies for the account row, called with no arguments through
     * triggerAccountClick.
     */
    interface AccountClickListener {
        void onClick();
    }

    /**
     * Bus handler, reached only between the register in onResume and the unregister in onPause.
     * Login success, VIP level refresh and logout success each lead to one updateView, and other
     * types are ignored. A type string can equal at most one of the three, so each event refreshes
     * the view at most once.
     */
    public void onEventMainThread(AccountEvent event) {
        if ("AccountEvent_loginSuccess".equals(event.getType())) {
            updateView();
        }
        if("vip_level_refresh_event".equals(event.getType())){
            updateView();
        }
        if ("AccountEvent_logout_success".equals(event.getType())) {
            updateView();
        }
    }

    /**
     * The watermark toggle is gated on the account. A user who is not logged in gets a login
     * prompt. A logged-in user below VIP level 11 gets the VIP prompt. Both prompts return without
     * changing the setting. Only level 11 or above flips the stored flag, so level 10 sees the
     * popup and level 11 toggles.
     */
    private View.OnClickListener waterMarkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!userInfo.isLogined()) {
                DialogUtils.showToLoginPopup("视频无水印", 11, UserSpaceFragment.this);
                return;
            }

            if (userInfo.getVipLevel() < 11) {
                DialogUtils.showGetVipPopup("视频无水印", 11, getActivity());
                return;
            }

            boolean status = !settings.isWaterMark();
            setWaterMarkState(status);
        }
    };

    /**
     * Attached to the touches button, so tapping it changes no state or system setting.
     */
    private View.OnClickListener noOpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

        }
    };

    /**
     * These three fields are filled by component.inject in onInject; the view setup and click
     * handlers below read them without null checks, except setShakeState and
     * updateShareVisibility.
     */
    @Inject
    UserInfo userInfo;
    @Inject
    AppData settings;
    @Inject
    ViewDialogBuilder dialogHelper;

    /**
     * set State of btn_reset_color
     */
    private void setResetColorState(int state) {
        // Only state 1 paints the button as on; any other value paints it off, but the raw value
        // is still stored as given.
        resetColorButton.setBackgroundResource(state == 1 ? R.drawable.button_on
                : R.drawable.button_off);
        settings.setResetVideoColor(state);
    }

    private void setShakeState(int state){
        // Uses the same 1-means-on convention as reset color. When settings is not injected, the
        // button is still repainted but nothing is stored.
        shakeButton.setBackgroundResource(state == 1 ? R.drawable.button_on
                : R.drawable.button_off);
        if (settings != null){
            settings.setEnableShake(state);
        }
    }

    /**
     * The share prompt and its icons stay visible until the settings record that the user has
     * shared. INVISIBLE keeps their layout space. The method returns without changes when settings
     * is null.
     */
    private void updateShareVisibility() {

        if (null == settings) {

            return;
        }
        if (settings.getHasShared()) {
            shareText.setVisibility(View.INVISIBLE);
            shareIconLayout.setVisibility(View.INVISIBLE);
        } else {
            shareText.setVisibility(View.VISIBLE);
            shareIconLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts LoginActivity for a result under LOGIN_CODE; onActivityResult2 only forwards to the
     * superclass, and the screen is refreshed later through onResume or the login account event.
     */
    void openLoginPage() {
        ActivityNavigator.startActivity(this, LoginActivity.class, new Bundle(), LOGIN_CODE);
    }

    /**
     * Tapping the protocol tip opens the user agreement page through UrlOpener, titled with the
     * shown caption.
     */
    private void bindProtocolLink() {
        protocolTipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlOpener.openUrl(getActivity(), "https://m.portal.example/app/www/templates/mobile/guide/jianji_service.html", "用户协议");
            }
        });
    }

    private void triggerAccountClick() {
        if (accountClickListener != null) {
            accountClickListener.onClick();
        }
    }

    private void updateUserInfo() {
        // Shows either the logged-in panel or the login and register panel. The logged-in panel
        // gets a nickname and a stats line made of works, idols and fans, joined by grey
        // separators.
        if (userInfo.isLogined()) {
            noLoginLayout.setVisibility(View.GONE);
            loggedInLayout.setVisibility(View.VISIBLE);

            userNameText.setText(userInfo.getNickname());
            SpannableStringBuilder sb = new SpannableStringBuilder();
            // Java evaluates left to right, so if both counts are numeric they are added before
            // the text is joined; for example, 3 cards and 4 books give "7" works.
            sb.append(userInfo.getCardCount() + userInfo.getBookCount() + "作品");
            appendSeparator(sb);

            sb.append(userInfo.getIdolCount() + "偶像");
            appendSeparator(sb);

            sb.append(userInfo.getFansCount() + "粉丝");

            userProfileText.setText(sb);

        } else {
            noLoginLayout.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
        }

        // The avatar URL is used only when it is non-empty and the user is logged in. If the image
        // view is currently visible, it is hidden and made visible again 500 ms later through
        // ThreadUtils. In every other case the default avatar drawable is set.
        String userThumb = userInfo.getThumb();
        if (!TextUtils.isEmpty(userThumb) && userInfo.isLogined()) {
            userThumbView.setUrl(userThumb);

            if (userThumbView.getVisibility() == View.VISIBLE) {
                userThumbView.setVisibility(View.INVISIBLE);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        userThumbView.setVisibility(View.VISIBLE);
                    }
                }, 500);
            }
        } else {
            userThumbView.setImageDrawable(getResources().getDrawable(R.drawable.icon_default_avatar));
        }
    }

    @Override
    public void afterInjectView(View view) {
        // Runs after the widgets are bound. It copies the stored settings into them and attaches
        // the remaining click handlers.
        super.afterInjectView(view);
        int recorderSettingLevel = settings.getRecorderSettingLevel();
        Log.e("@@@@", "afterInjectView");
        // levels above 2 need an active VIP
        int level = recorderSettingLevel > 2 && (!userInfo.isLogined() || userInfo.getVipStatus() != 1) ? 2 : recorderSettingLevel;
        // For example, a stored level 4 with VIP status 0 shows the label for level 2. The stored
        // level itself is not changed here; updateView and showRecorderSettingDialog may rewrite
        // it.
        recorderLevelLabel.setText(RecorderLevelUtils.getRecorderLevelLabel(level));
        // setSoundState and setWaterMarkState store and report an event every time they run, so
        // each view setup writes these values back and logs an open or close event.
        // setRecorderBarState skips both when the value is unchanged.
        setSoundState(settings.isRecordSound());
        soundButton.setOnClickListener(soundToggleListener);
        touchesButton.setOnClickListener(noOpClickListener);
        setShakeState(settings.isEnableShake());
        versionLabel.setText(settings.getVersion());
        setRecorderBarState(settings.isHideRecorderBar());
        setResetColorState(settings.isResetVideoColor());
        setWaterMarkState(settings.isWaterMark());
        logoButton.setOnClickListener(waterMarkListener);
        loginNowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLoginPage();
            }
        });
        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration opens with type "phone" under request code 100.
                Bundle bundle = new Bundle();
                bundle.putString("type", "phone");
                ActivityNavigator.startActivity(UserSpaceFragment.this, RegisterActivity.class, bundle, 100);
            }
        });
        userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the user's home page, built from their bid, with request code 0.
                UrlOpener.openUrl(UserSpaceFragment.this, UrlConfig.getHomeUrl(userInfo.getBid()), 0);
            }
        });
        resetColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored 1 becomes 0, and any other value becomes 1.
                int state = settings.isResetVideoColor() == 1 ? 0 : 1;
                setResetColorState(state);
            }
        });
        shakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the shake-to-record setting, persists it and posts an enable or disable
                // statistics event. Only when the setting is switched on does it also show a
                // one-button tip explaining how to shake to start and stop recording.
                int state;
                if (settings.isEnableShake() == 1) {
                    state = 0;
                } else {
                    state = 1;
                }
                setShakeState(state);
                if (state == 1) {
                    CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "enable_shake_record"));
                } else {
                    CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "disable_shake_record"));
                }
                if (state == 1) {
                    MessageDialog tips = new MessageDialog(getActivity(), R.style.MyDialog);
                    tips.show();
                    tips.setTitle("温馨提示");
                    tips.setMessage("摇一摇手机并听到“咚”的一声即可开始录屏，再次摇一摇手机并听到“咚”的响声即可停止录屏");
                    tips.setNegativeVisibility(View.GONE);
                    tips.setPositiveButton("确定");
                }
            }
        });
    }

    void showRecorderSettingDialog() {
        // Builds the recorder quality picker, seeded with the suggested level that
        // RecorderLevelUtils computes from the settings.
        ClarityView settingView = new ClarityView(getActivity(), null);
        settingView.alertBuilder = dialogHelper;
        int suggestLevel = RecorderLevelUtils.getSuggestRecorderLevel(settings);
        settingView.initSuggestLevel(suggestLevel);

        Log.e("@@@@", "onRecorderSettingLabelClick");
        int currentLevel = settings.getRecorderSettingLevel();
        // If there is no active VIP and the stored level is beyond the user's VIP level, level 2
        // is written back before the picker opens, so the picker and the stored setting agree.
        if (userInfo.getVipStatus() != 1 && RecorderLevelUtils.isLevelLimit(currentLevel, userInfo.getVipLevel())) {
            currentLevel = 2;
            settings.setRecorderSettingLevel(currentLevel);
        }

        settingView.initLevel(currentLevel);
        // The selection goes to onRecorderLevelSelected, which ignores it while popupDialog is
        // null; popupDialog is assigned below, before the user can pick.
        settingView.setCallBack(new ClarityView.LevelSelectCallback() {
            @Override
            public void close(int selectLevel) {
                onRecorderLevelSelected(selectLevel);
            }
        });
        // The dialog spans the full width and closes on the back key or a tap outside; its hide
        // listener does nothing.
        popupDialog = new LoadingDialog.Builder()
                .setView(settingView)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHidenByKeyBack(true)
                .setHidenBySpace(true)
                .setOnHidenListener(new OnHidenListener() {
                    @Override
                    public void onHiden() {

                    }
                })
                .build(getActivity()).show();
    }

    void shareApp() {
        Intent intent = new Intent(getActivity(), ShareActivity.class);
        // Share settings come from the raw share_config JSON. A missing key throws JSONException,
        // which stops filling the bundle, but the share screen is still opened with whatever was
        // already put in.
        JSONObject config = FileUtils.readRawJsonTextFile(getActivity(), R.raw.share_config);
        Bundle bundle = new Bundle();

        try {
            String photoPath = config.getString("photoPath");

            File photoFile = new File(getActivity().getFilesDir().getAbsolutePath(), photoPath);
            // When the photo is missing, the bundled thumbnail is copied into the media library's
            // files directory through hostContext, with the given overwrite flag and mode value.
            if (!photoFile.exists()) {
                String parentFile = MediaLibray.getConvContext().getFilesDir();
                FileCopyUtils.copyRawFile(hostContext, R.raw.jallevo_thumb, parentFile + "/jallevo_thumb.png", true, 755);
            }
            // The path passed on is always the one built under the activity's files directory,
            // whether or not the copy ran.
            photoPath = photoFile.getAbsolutePath();

            bundle.putString("type", "photo");
            bundle.putString("photoPath", photoPath);
            bundle.putString("targetUrl", config.getString("targetUrl"));
            bundle.putString("shareContent", config.getString("shareContent"));
            bundle.putString("title", config.getString("title"));

            bundle.putBoolean("isFromSetting", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        intent.putExtras(bundle);
        // Navigation uses the bundle directly; the share is then counted through reportEvent.
        ActivityNavigator.startActivity(this, ShareActivity.class, bundle);

        reportEvent("click_setting_share_count");
    }

    void showVideoSourceDialog() {
        VideoSourceView view = new VideoSourceView(getActivity(), null);
        // Picking a source stores the type, updates the label and hides popupDialog, which must by
        // then hold this dialog.
        view.setCallBack(new VideoSourceView.VideoSourceCallback() {
            @Override
            public void close(int videoType) {
                settings.setVideoSourceType(videoType);
                setVideoSourceLabel(videoType);
                popupDialog.hide();
            }
        });
        // The picker starts on the currently stored source type.
        view.initVideoSourceType(settings.getVideoSourceType());
        popupDialog = new LoadingDialog.Builder()
                .setView(view)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHidenByKeyBack(true)
                .setHidenBySpace(true)
                .setOnHidenListener(new OnHidenListener() {
                    @Override
                    public void onHiden() {

                    }
                })
                .build(getActivity()).show();
    }

    void checkFloatWindowPermission() {
        // Shows how to enable floating windows for each vendor ROM. On MIUI v7 it shows an alert
        // and returns. On other MIUI versions it opens the MIUI permission page and then still
        // runs the EMUI and Smartisan checks below.
        if (DeveloperOptionsUtils.isMIUI()) {
            String version = DeveloperOptionsUtils.getMIUIVersion();
            if ("v7".equalsIgnoreCase(version)) {
                // The app name is looked up by resource name through ResourceUtils; when that
                // yields an empty or null string, this module's own app_name is used in the
                // message.
                String appName = PaiApplication.getApplication().getApplicationContext().getResources().getString(ResourceUtils.getResId("<host>.apk", "string", "app_name"));

                String text = getString(R.string.enable_float_miui, StringUtils.isEmptyOrNull(appName) ? getString(R.string.app_name) : appName);
                DialogUtils.popupAlert(dialogHelper, text, null);
                return;
            } else {
                PermissionUtils.openMiuiPermissionActivity(PaiApplication.getApplication().getApplicationContext());
            }
        }

        // EMUI and Smartisan each get a text alert naming the app, with the same fallback for the
        // name.
        if (DeveloperOptionsUtils.isEMUI()) {
            String appName = PaiApplication.getApplication().getApplicationContext().getResources().getString(ResourceUtils.getResId("<host>.apk", "string", "app_name"));

            String text = getString(R.string.enable_float_emui, StringUtils.isEmptyOrNull(appName) ? getString(R.string.app_name) : appName);
            DialogUtils.popupAlert(dialogHelper, text, null);
        } else if (DeveloperOptionsUtils.isSmartisan()) {
            String appName = PaiApplication.getApplication().getApplicationContext().getResources().getString(ResourceUtils.getResId("<host>.apk", "string", "app_name"));

            String text = getString(R.string.enable_float_smartisan, StringUtils.isEmptyOrNull(appName) ? getString(R.string.app_name) : appName);
            DialogUtils.popupAlert(dialogHelper, text, null);
        }
    }

    @Override
    protected void onActivityResult2(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the superclass; this screen adds no handling of its own.
        super.onActivityResult2(requestCode, resultCode, data);
    }

    @Override
    public void onCommandResponse(CommandResponse response) {
        // Only successful command responses refresh the view; failures are ignored.
        if (response.getStatus().isSuccess()) {
            updateView();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call and returns the same rootView afterwards. When attached
        // to the host, it uses an inflater cloned from hostContext so layout and resources resolve
        // through that context.
        if (rootView == null) {
            if (HostEnvironment.isAttached()) {
                rootView = LayoutInflater.from(hostContext).cloneInContext(hostContext).inflate(R.layout.fragment_userspace, container, false);
            } else {
                rootView = inflater.inflate(R.layout.fragment_userspace, container, false);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Detaches the kept rootView from its old parent. Without this, returning it again from
        // onCreateView would fail, because Android does not let a view that still has a parent be
        // added to another.
        super.onDestroyView();
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    @Override
    public void onInject(Object injector) {
        // Injects this fragment's fields before the superclass continues, so later steps see
        // userInfo, settings and dialogHelper set.
        component.inject(this);
        super.onInject(injector);
    }

    @Override
    public void onInjectView(View contentView) {
        // Runs the lookups only on the first call for this fragment instance; the flag is set
        // either way.
        if (!viewInjected) {
            soundButton = (Button) contentView.findViewById(R.id.btn_sound);
            touchesButton = (Button) contentView.findViewById(R.id.btn_touches);
            logoButton = (Button) contentView.findViewById(R.id.btn_logo);
            resetColorButton = (Button) contentView.findViewById(R.id.btn_reset_color);
            shakeButton = (Button) contentView.findViewById(R.id.btn_shake);
            // The recorder bar switch exists only when SignInChecker accepts the application;
            // otherwise its container is hidden and recorderBarButton stays null.
            if (SignInChecker.isJallevo(PaiApplication.getApplication())) {
                recorderBarButton = (Button) contentView.findViewById(R.id.btn_recorder_bar);
                recorderBarButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Inverts the stored hide-bar flag; setRecorderBarState persists it only
                        // when it differs from the stored value.
                        boolean newState = !settings.isHideRecorderBar();
                        setRecorderBarState(newState);
                    }
                });
            } else {
                contentView.findViewById(R.id.btn_recorder_bar_container).setVisibility(View.GONE);
            }
            userThumbView = (CircleImageView) contentView.findViewById(R.id.civ_user_thumb);
            recorderLevelLabel = (TextView) contentView.findViewById(R.id.recorderSettingLabel);
            versionLabel = (TextView) contentView.findViewById(R.id.versionLabel);
            newVersionBadge = (ImageView) contentView.findViewById(R.id.ivHasNewVersion);
            shareText = (TextView) contentView.findViewById(R.id.shareTxt);
            shareIconLayout = contentView.findViewById(R.id.shareIconLayout);
            // The new-version badge reflects PaiApplication.hasNewVersion at bind time, and a tap
            // on the version row hides it.
            if (PaiApplication.hasNewVersion) {
                newVersionBadge.setVisibility(View.VISIBLE);
            }
            vipStatusText = (TextView) contentView.findViewById(R.id.tv_vip_status);
            floatWindowItem = contentView.findViewById(R.id.item_set_float_window);
            floatWindowItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkFloatWindowPermission();
                }
            });
            vipContainer = (LinearLayout) contentView.findViewById(R.id.ll_vip_container);
            vipContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-in user gets a VipEvent with argument "1"; anyone else is sent to
                    // the login screen.
                    if (userInfo.isLogined()) {
                        CommandBus.post(new VipEvent("1"));
                    } else {
                        ActivityNavigator.startActivity(UserSpaceFragment.this, LoginActivity.class);
                    }
                }
            });
            contentView.findViewById(R.id.item_recorder_setting).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRecorderSettingDialog();
                }
            });
            exitAppItem = (TextView) contentView.findViewById(R.id.item_exit_app);
            exitAppItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logout();
                }
            });
            contentView.findViewById(R.id.item_version).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ClickGuard filters rapid repeat taps before the badge is hidden and the
                    // update event is posted.
                    if (ClickGuard.isFastDoubleClick()) {
                        return;
                    }
                    newVersionBadge.setVisibility(View.GONE);
                    CommandBus.post(new UmengUpdateEvent());
                }
            });
            contentView.findViewById(R.id.tv_logout).setOnClickListener(new View.OnClickListener() {
                // Both this link and the exit row lead to the same logout confirmation.
                @Override
                public void onClick(View v) {
                    logout();
                }
            });
            contentView.findViewById(R.id.shareLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareApp();
                }
            });
            accountManagerLayout = (LinearLayout) contentView.findViewById(R.id.ll_manager_account);
            contentView.findViewById(R.id.item_account).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    triggerAccountClick();
                }
            });
            contentView.findViewById(R.id.item_feedback).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFeedbackDialog();
                }
            });
            problemItem = (TextView) contentView.findViewById(R.id.item_problem);
            problemItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are dropped before the feedback event is posted.
                    if (ClickGuard.isFastDoubleClick()) {
                        return;
                    }
                    CommandBus.post(new UmengFeedbackEvent());
                }
            });
            // The problem row is hidden when the channel is "huawei".
            if ("huawei".equals(PaiApplication.channel)) {
                problemItem.setVisibility(View.GONE);
            }
            loginNowText = (TextView) contentView.findViewById(R.id.tv_login_now);
            registerText = (TextView) contentView.findViewById(R.id.tv_register_now);
            loggedInLayout = (RelativeLayout) contentView.findViewById(R.id.ll_logined);
            noLoginLayout = (LinearLayout) contentView.findViewById(R.id.ll_no_login);
            userNameText = (TextView) contentView.findViewById(R.id.tv_user_name);
            userProfileText = (TextView) contentView.findViewById(R.id.tv_user_profile);
            protocolTipText = (TextView) contentView.findViewById(R.id.tv_setting_protocol_tip);
            contentView.findViewById(R.id.tv_binding).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.startActivity(UserSpaceFragment.this, PhoneBindingActivity.class);
                }
            });
            bindProtocolLink();
            // The superclass step runs only after all the lookups and bindings above.
            super.onInjectView(contentView);
        }
        viewInjected = true;
    }

    @Override
    public void onPause() {
        // Unregisters before the superclass pause; this pairs with the register in onResume, so
        // bus events reach the fragment only while it is resumed.
        CommandBus.unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes from the current account and settings first, then registers, so later account
        // events trigger further refreshes.
        updateView();
        updateShareVisibility();
        CommandBus.register(this);
    }

    public void setOnClickAccount(AccountClickListener clickListener) {
        // Replaces any earlier listener; passing null turns off the account row action.
        accountClickListener = clickListener;
    }

    public void updateView() {

        // VIP status 0 shows "not opened", status 2 shows "expired", and any other value shows the
        // remaining days from getVipDuration.
        if(userInfo.getVipStatus() == 0){
            vipStatusText.setText("未开通");
        }else if(userInfo.getVipStatus() == 2){
            vipStatusText.setText("已过期");
        }else{
            vipStatusText.setText("剩余" + userInfo.getVipDuration() + "天");
        }

        // Below VIP level 11, the stored watermark flag is forced off, matching the gate in
        // waterMarkListener.
        if (userInfo.getVipLevel() < 11) {
            settings.setWaterMark(false);
        }

        // A stored recorder level beyond the user's VIP level is lowered to 3 for VIP level 12 or
        // above and to 2 otherwise. For example, a level-12 user with a limited stored level ends
        // with 3.
        if(RecorderLevelUtils.isLevelLimit(settings.getRecorderSettingLevel(),userInfo.getVipLevel())){
            if(userInfo.getVipLevel() >= 12){
                settings.setRecorderSettingLevel(3);
            }else{
                settings.setRecorderSettingLevel(2);
            }
        }

        updateUserInfo();

        // This writes the flag back and reports an open or close event on every refresh, because
        // setWaterMarkState always stores and reports.
        setWaterMarkState(settings.isWaterMark());
        recorderLevelLabel.setText(RecorderLevelUtils.getRecorderLevelLabel(settings.getRecorderSettingLevel()));

        // The account manager and exit rows are shown only while logged in.
        if (userInfo.isLogined()) {
            accountManagerLayout.setVisibility(View.VISIBLE);
            exitAppItem.setVisibility(View.VISIBLE);
        } else {
            accountManagerLayout.setVisibility(View.GONE);
            exitAppItem.setVisibility(View.GONE);
        }

    }

    private void setWaterMarkState(boolean state) {
        // Always repaints. Users with an active VIP store the flag together with their bid; others
        // use the plain setter. An event is reported either way.
        logoButton.setBackgroundResource(state ? R.drawable.button_on
                : R.drawable.button_off);
        if (userInfo.getVipStatus() == 1) {
            settings.setWaterMark(state, userInfo.getBid());
        } else {
            settings.setWaterMark(state);
        }
        if (state) {
            reportEvent("record_logo_open_count");
        } else {
            reportEvent("record_logo_close_count");
        }
    }

    /**
     * set State of btn_sound
     */
    private void setSoundState(boolean state) {
        // Repaints, stores the flag and reports an open or close event on every call, even when
        // the value is unchanged.
        soundButton.setBackgroundResource(state ? R.drawable.button_on
                : R.drawable.button_off);
        settings.setRecordSound(state);
        if (state) {
            reportEvent("record_sound_open_count");
        } else {
            reportEvent("record_sound_close_count");
        }
    }

    void logout() {
        // Does nothing when no user is logged in or the fragment is detached from its activity.
        if (!userInfo.isLogined()) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Cancel only dismisses the dialog. The Kotlin Function2 callbacks return null in place of
        // Unit.
        Dialog dialog = new NoTitleDialog.NoTitleDialogBuilder(activity, R.style.dialog)
                .setMessage("确认退出登录")
                .setNegativeButton("取消", new Function2<Dialog, View, Unit>() {
                    @Override
                    public Unit invoke(Dialog dialog, View view) {
                        dialog.dismiss();
                        return null;
                    }
                })
                .setPositiveButton("确认", new Function2<Dialog, View, Unit>() {
                    @Override
                    public Unit invoke(Dialog dialog, View view) {
                        dialog.dismiss();
                        // Shows a loading state, then posts the logout command. On success it
                        // broadcasts a VIP refresh, redraws the screen and opens the login page.
                        // On failure it shows an error toast. Loading is hidden in both cases.
                        showLoading((AbsRequest) null);
                        CommandBus.postCommandEvent(new AccountEvent("AccountEvent_logout"), new ResponseCallback() {
                            @Override
                            public void onCommandResponse(CommandResponse response) {
                                if (response.getStatus().isSuccess()) {
                                    CommandBus.post(new AccountEvent("vip_level_refresh_event"));
                                    updateView();
                                    openLoginPage();
                                } else {
                                    ToastUtil.error(getActivity(), "登出错误");
                                }
                                UserSpaceFragment.this.hideLoading();
                            }
                        });
                        return null;
                    }
                })
                .build();
        dialog.show();
    }

    private void appendSeparator(SpannableStringBuilder sb) {
        // Skips an empty builder so the line never starts with a separator.
        if (sb == null || sb.length() == 0)
            return;

        // The separator is five characters: two spaces, a bar and two spaces. The grey span covers
        // its last three. For example, "7作品" has length 3 and becomes length 8, so the span runs
        // from 5 to 8 and covers the bar and the trailing spaces.
        sb.append("  |  ");
        sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.version_3_gray)), Math.max(sb.length() - 3, 0), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    /**
     * Request codes for the screens this fragment starts; openLoginPage uses LOGIN_CODE.
     */
    public static final int LOGIN_CODE = 0x07;
    public static final int THUMB_CODE = 0x08;

    private void setRecorderBarState(boolean state) {
        // Repaints even when nothing changes, so the startup call from afterInjectView only syncs
        // the button. The event is reported and the flag stored only when the new state differs
        // from the stored one.
        if (recorderBarButton == null) {
            return;
        }
        recorderBarButton.setBackgroundResource(state ? R.drawable.button_on
                : R.drawable.button_off);

        if (settings.isHideRecorderBar() == state) {
            return;
        }

        if (state) {
            reportEvent("setting_recorder_bar_open_count");
        } else {
            reportEvent("setting_recorder_bar_close_count");
        }
        settings.setHideRecorderBar(state);
    }

    private void setVideoSourceLabel(int videoType) {
        // Type 1 shows "always ask", type 2 shows "delete", and any other type keeps the default
        // "keep" label.
        String videoSourceLabel = getString(R.string.setting_video_source_keep);

        if (videoType == 1) {
            videoSourceLabel = getString(R.string.setting_video_source_always_ask);
        } else if (videoType == 2) {
            videoSourceLabel = getString(R.string.setting_video_source_delete);
        }

        this.videoSourceLabel.setText(videoSourceLabel);
    }

    private void setTouchesState(boolean write) {

        try {
            // Reads the system show_touches value. With write true, it flips the value, shows a
            // tip when turning it on, writes it through writeShowTouches and reports the change.
            // With write false, it only repaints.
            int v = Settings.System.getInt(getActivity().getContentResolver(),
                    "show_touches");

            if (write) {
                v = v == 1 ? 0 : 1;
                if (v == 1) {
                    MessageDialog tips = new MessageDialog(getActivity(), R.style.MyDialog);
                    tips.show();
                    tips.setTitle("温馨提示");
                    tips.setMessage("触摸动画可显示点压操作的视觉反馈,通过视频剪辑可开启或关闭");
                    tips.setNegativeVisibility(View.GONE);
                    tips.setPositiveButton("确定");
                }
                writeShowTouches(v);
            }

            touchesButton.setBackgroundResource(v == 1 ? R.drawable.button_on
                    : R.drawable.button_off);
            if (write) {
                if (v == 1) {
                    CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "enable_touch_animation"));
                } else {
                    CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "disable_touch_animation"));
                }
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            writeShowTouches(0);
            touchesButton
                    .setBackgroundResource(R.drawable.button_off);
        }
    }

    private void onRecorderLevelSelected(int selectLevel) {
        // Selections are ignored while no popup has been built.
        if (popupDialog == null) {
            return;
        }

        // A level the user's VIP level does not allow is not stored; the popup closes. Only level
        // 4 then offers the upgrade dialog, and any other limited level just closes.
        if (RecorderLevelUtils.isLevelLimit(selectLevel, userInfo.getVipLevel())) {
            RecorderLevelUtils.getRecorderLevelLabel(selectLevel);
            popupDialog.hide();

            if (selectLevel == 4) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                Dialog dialog = new UpgradeProDialog.UpgradeProDialogBuilder(activity, R.style.Common_FullScreen_Dialog)
                        .setNegativeButton("", new Function2<Dialog, View, Unit>() {
                            @Override
                            public Unit invoke(Dialog dialog, View view) {
                                dialog.dismiss();
                                return null;
                            }
                        })
                        .setPositiveButton("开通VIP会员", new Function2<Dialog, View, Unit>() {
                            @Override
                            public Unit invoke(Dialog dialog, View view) {
                                // The positive button opens the VIP purchase screen with argument
                                // 2, then dismisses the dialog.
                                PaiPrePayActivityV3.startVipActivity(activity, 2);
                                dialog.dismiss();
                                return null;
                            }
                        })
                        .build();
                dialog.show();
            }
        } else {
            // An allowed level is stored, shown in the label and the popup closed. Users with an
            // active VIP also have it recorded against their bid.
            settings.setRecorderSettingLevel(selectLevel);
            String selectedLevelLabel = RecorderLevelUtils.getRecorderLevelLabel(selectLevel);
            recorderLevelLabel.setText(selectedLevelLabel);
            popupDialog.hide();

            if (userInfo.getVipStatus() == 1) {
                settings.setVipRecordSettingLevel(userInfo.getBid());
            }
        }
    }

    void showFeedbackDialog() {
        // The feedback view's close callback hides popupDialog, which by then holds this dialog.
        CommunicationView view = new CommunicationView(getActivity(), null);
        view.mCallBack = new CommunicationView.CommunicationCloseCallback() {
            @Override
            public void close() {
                if (popupDialog != null) {
                    popupDialog.hide();
                }
            }
        };

        popupDialog = new LoadingDialog.Builder()
                .setView(view)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHidenByKeyBack(true)
                .setHidenBySpace(true)
                .setOnHidenListener(new OnHidenListener() {
                    @Override
                    public void onHiden() {

                    }
                })
                .build(getActivity()).show();
    }

    void confirmExitApp() {
        // On confirm, posts the app exit event, writes UserNormalStart as 0 into the "appData"
        // preferences, and lets the default onYes result decide the dialog's handling.
        DialogUtils.popupConfirm(dialogHelper, getString(R.string.ensure_exit_app),
                new DialogCallback() {

                    @Override
                    public boolean onYes(DialogContent content) {

                        CommandBus.post(new AppEvent("AppEvent_exit"));

                        // setting value to 0
                        getActivity().getSharedPreferences("appData", 0).edit().putInt("UserNormalStart", 0).apply();

                        return super.onYes(content);
                    }

                });
    }

    private void writeShowTouches(int value) {
        // From Android 6.0 (API 23), writing system settings needs the WRITE_SETTINGS grant.
        // Without it, the system screen for this package is opened and the value is not written in
        // this call. Older versions write directly. Any exception is printed and swallowed.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(getActivity())) {
                    Settings.System.putInt(getActivity().getContentResolver(), "show_touches", value);
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + getActivity().getPackageName()));

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } else {
                Settings.System.putInt(getActivity().getContentResolver(), "show_touches", value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
