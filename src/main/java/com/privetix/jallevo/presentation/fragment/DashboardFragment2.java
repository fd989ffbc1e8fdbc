/*
 * Builds the home dashboard from a view binding: a VIP icon, a settings icon, a record-screen
 * button and a grid of editing tools. Each tap either posts an event on CommandBus (VIP, start
 * recording, statistics) or starts an activity, most tools opening AddMaterialActivity with an
 * "edit_activity" extra that names the mode. Bus events flow back in through the onEventMainThread
 * overloads: RecordEvent switches the record button between an elapsed-time readout and its label,
 * and AccountEvent refreshes the VIP icon. The fragment registers on the bus at the end of
 * onInjectView and unregisters in onDestroy, where the binding is also cleared.
 */
package com.privetix.jallevo.presentation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidapp.jallevo.com.workmodel.activity.AddMaterialActivity;

import com.qq.e.comm.util.StringUtil;
import com.privetix.jallevo.R;
import com.privetix.jallevo.application.event.AccountEvent;
import com.privetix.jallevo.application.event.RecordEvent;
import com.privetix.jallevo.binding.FragmentDashboard2Binding;
import com.privetix.jallevo.presentation.activity.mainmyvideo.MainMyVideoV3Activity;
import com.privetix.jallevo.presentation.activity.mainmyvideo.UserSpaceActivity;
import com.privetix.jallevo.presentation.recorderbar.RecorderBarManager;
import com.privetix.jallevo.effect.TouchEffects;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.paidashicore.bean.UserInfo;
import com.privetix.protocol.jallevo.data.RecorderStatus;
import com.privetix.protocol.jallevo.event.FunctionEvent;
import com.privetix.protocol.jallevo.event.VipEvent;

import app.core.base.bus.CommandBus;
import app.core.base.utils.ClickGuard;
import com.jallevo.androidapp.utils.utils.DurationFormatter;
import app.core.log.Logger2;

import javax.inject.Inject;

public class DashboardFragment2 extends InjectingFragment {

    private static final String TAG = "DashboardFragment2";

    /**
     * Assigned in onCreateView and set to null in onDestroy; every click handler and bus handler
     * dereferences it, so they depend on the view having been created.
     */
    private FragmentDashboard2Binding binding;

    @Inject
    UserInfo userInfo;

    /**
     * Starts as STOPED, and the record button uses it to choose between start and stop. Only the
     * RecordEvent handler writes it, so tapping stop resets the button's views but leaves this
     * value as it was until the next RecordEvent arrives.
     */
    private RecorderStatus recordStatus = RecorderStatus.STOPED;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDashboard2Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of onInjectView; dropping it would let bus
        // events reach this fragment after the binding below has been cleared.
        CommandBus.unregister(this);
        binding = null;
    }

    /**
     * Only AccountEvents of type "vip_level_refresh_event" do anything here; every other account
     * event type is ignored.
     */
    public void onEventMainThread(AccountEvent event) {
        if (event.getType().equals("vip_level_refresh_event")) {
            refreshVipIcon();
        }
    }

    @Override
    public void onInject(Object componentAware) {
        // Fills the @Inject fields, including the userInfo read by refreshVipIcon, before handing
        // over to the base class.
        FragmentInjector.inject(this);
        super.onInject(componentAware);
    }

    @Override
    public void onInjectView(View containerView) {
        super.onInjectView(containerView);

        // Drops fast repeated taps, records the "homepage_vip" statistic, then posts VipEvent "1"
        // so a handler elsewhere on the bus can act on it.
        binding.ivDashVip.setOnClickListener(v -> {
            Logger2.d(TAG, "onClick: onInjectView");
            if (ClickGuard.isFastDoubleClick()) return;
            CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "homepage_vip"));
            CommandBus.post(new VipEvent("1"));
        });

        binding.ivDashSetting.setOnClickListener(v -> {
            if (ClickGuard.isFastDoubleClick()) return;
            openSettings();
        });

        // When recordStatus is STOPED, a FunctionEvent "1" is posted to start recording. In any
        // other state the big recorder bar is stopped and the button is reset to its label at
        // once, without waiting for a RecordEvent.
        binding.clDashRecordVideo.setOnClickListener(v -> {
            if (recordStatus.equals(RecorderStatus.STOPED)) {
                CommandBus.post(new FunctionEvent("1"));
                CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "homepage_record_screen"));
            } else {
                RecorderBarManager.getInstance().getBarBig().toStop();
                binding.ivDashboardRecordDot.setVisibility(View.INVISIBLE);
                binding.tvDashboardRecord.setText(R.string.main_function_record_video);
            }
        });

        // video edit
        binding.flDashClipVideo.setOnClickListener(v -> {
            if (ClickGuard.isFastDoubleClick()) return;
            CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "homepage_edit_video"));
            openVideoEdit();
        });

        // The tool tiles below share one pattern: guard against double taps, usually post a
        // statistic, then open AddMaterialActivity with an "edit_activity" mode. Trim, GIF,
        // reverse and speed also pass "only_video" true.
        binding.llMainClipVideo.setOnClickListener(v -> {
            if (ClickGuard.isFastDoubleClick()) return;
            CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "homepage_camera"));
            Intent intent = new Intent(getActivity(), AddMaterialActivity.class);
            intent.putExtra("edit_activity", "single_trim");
            intent.putExtra("only_video", true);
            getActivity().startActivity(intent);
        });

        binding.llMainMergeVideo.setOnClickListener(v -> {
            if (ClickGuard.isFastDoubleClick()) return;
            CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "homepage_merge_videos"));
            Intent intent = new Intent(getActivity(), AddMaterialActivity.class);
            intent.putExtra("edit_activity", "single_merge");
            getActivity().startActivity(intent);
        });

        binding.llMainSubtitle.setOnClickListener(v -> {
            if (ClickGuard.isFastDoubleClick()) return;
            CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "homepage_add_subtitle"));
            Intent intent = new Intent(getActivity(), AddMaterialActivity.class);
            intent.putExtra("edit_activity", "single_subtitle");
            getActivity().startActivity(intent);
        });

        binding.llMainGif.setOnClickListener(v -> {
            if (ClickGuard.isFastDoubleClick()) return;
            CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "homepage_make_gif"));
            Intent intent = new Intent(getActivity(), AddMaterialActivity.class);
            intent.putExtra("edit_activity", "single_gif");
            intent.putExtra("only_video", true);
            getActivity().startActivity(intent);
        });

        binding.llMainClipCanvas.setOnClickListener(v -> {
            if (ClickGuard.isFastDoubleClick()) return;
            CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "homepage_apsect_ratio"));
            Intent intent = new Intent(getActivity(), AddMaterialActivity.class);
            intent.putExtra("edit_activity", "single_canvas");
            getActivity().startActivity(intent);

        });

        binding.llMainAddMusic.setOnClickListener(v -> {
            if (ClickGuard.isFastDoubleClick()) return;
            CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "homepage_add_music"));
            Intent intent = new Intent(getActivity(), AddMaterialActivity.class);
            intent.putExtra("edit_activity", "single_music");
            getActivity().startActivity(intent);
        });

        // Reverse and mirror post no statistics event before opening the picker.
        binding.llMainInvert.setOnClickListener(v -> {
            if (ClickGuard.isFastDoubleClick()) return;
            Intent intent = new Intent(getActivity(), AddMaterialActivity.class);
            intent.putExtra("edit_activity", "single_reverse");
            intent.putExtra("only_video", true);
            getActivity().startActivity(intent);
        });

        binding.llMainSpeed.setOnClickListener(v -> {
            if (ClickGuard.isFastDoubleClick()) return;
            CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "tools_speed"));
            Intent intent = new Intent(getActivity(), AddMaterialActivity.class);
            intent.putExtra("edit_activity", "single_speed");
            intent.putExtra("only_video", true);
            getActivity().startActivity(intent);
        });

        binding.llMainMirror.setOnClickListener(v -> {
            if (ClickGuard.isFastDoubleClick()) return;
            Intent intent = new Intent(getActivity(), AddMaterialActivity.class);
            intent.putExtra("edit_activity", "single_mirror");
            getActivity().startActivity(intent);
        });

        binding.llMainRecordVoice.setOnClickListener(v -> {
            if (ClickGuard.isFastDoubleClick()) return;
            CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "homepage_dub"));
            Intent intent = new Intent(getActivity(), AddMaterialActivity.class);
            intent.putExtra("edit_activity", "single_record");
            getActivity().startActivity(intent);
        });

        // Registration comes after every listener is wired, so from here on the bus handlers may
        // run and touch the binding.
        CommandBus.register(this);

        // Only these twelve views get the 0.66 touch-alpha feedback; the record button and the
        // clip-video tile do not.
        TouchEffects.setTouchAlphaEffect(binding.ivDashVip, 0.66f);
        TouchEffects.setTouchAlphaEffect(binding.ivDashSetting, 0.66f);
        TouchEffects.setTouchAlphaEffect(binding.llMainClipVideo, 0.66f);
        TouchEffects.setTouchAlphaEffect(binding.llMainMergeVideo, 0.66f);
        TouchEffects.setTouchAlphaEffect(binding.llMainSubtitle, 0.66f);
        TouchEffects.setTouchAlphaEffect(binding.llMainGif, 0.66f);
        TouchEffects.setTouchAlphaEffect(binding.llMainClipCanvas, 0.66f);
        TouchEffects.setTouchAlphaEffect(binding.llMainAddMusic, 0.66f);
        TouchEffects.setTouchAlphaEffect(binding.llMainInvert, 0.66f);
        TouchEffects.setTouchAlphaEffect(binding.llMainSpeed, 0.66f);
        TouchEffects.setTouchAlphaEffect(binding.llMainMirror, 0.66f);
        TouchEffects.setTouchAlphaEffect(binding.llMainRecordVoice, 0.66f);
    }

    /**
     * Reads the live status from the big recorder bar and ignores events of type "start". For
     * other types, RECORDING and PAUSED both collapse to RECORDING and show the dot and time, and
     * STOPED, CANCEL and IDLE collapse to STOPED and restore the label.
     */
    public void onEventMainThread(RecordEvent event) {
        recordStatus = RecorderBarManager.getInstance().getBarBig().getCurrentStatus();
        if (!event.getType().equals("start")) {
            if (recordStatus.equals(RecorderStatus.RECORDING) || recordStatus.equals(RecorderStatus.PAUSED)) {
                recordStatus = RecorderStatus.RECORDING;
                // The event data is cast to int, so the RecordEvent must carry an Integer here or
                // the cast throws.
                int videoRecorderTime = (int) event.getData();
                binding.ivDashboardRecordDot.setVisibility(View.VISIBLE);
                // With data 0, "00:00" is written first, so the label still reads as a time if the
                // formatter returns an empty string; a non-empty formatter result then replaces
                // it.
                if (videoRecorderTime == 0) {
                    binding.tvDashboardRecord.setText("00:00");
                }
                String duration = DurationFormatter.fromDuration(videoRecorderTime);
                if (!StringUtil.isEmpty(duration)) {
                    binding.tvDashboardRecord.setText(duration);
                }
            } else if (recordStatus.equals(RecorderStatus.STOPED) || recordStatus.equals(RecorderStatus.CANCEL) || recordStatus.equals(RecorderStatus.IDLE)) {
                recordStatus = RecorderStatus.STOPED;
                binding.ivDashboardRecordDot.setVisibility(View.INVISIBLE);
                binding.tvDashboardRecord.setText(R.string.main_function_record_video);
            }
        }
    }


    private void openSettings() {
        // Records the "homepage_settings" statistic before opening UserSpaceActivity.
        CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "homepage_settings"));
        Intent intent = new Intent(getActivity(), UserSpaceActivity.class);
        startActivity(intent);
    }

    private void refreshVipIcon() {
        Logger2.d(TAG, "refreshUserThumb");
        // Only a VIP status of exactly 1 shows the VIP icon; any other value, such as 0, shows the
        // default icon.
        if (userInfo.getVipStatus() == 1) {
            binding.ivDashVip.setImageResource(R.drawable.ic_dashboard_is_vip);
        } else {
            binding.ivDashVip.setImageResource(R.drawable.ic_dashboard_vip);
        }
    }

    private void openVideoEdit() {
        // Video editing goes to MainMyVideoV3Activity rather than AddMaterialActivity, with the
        // mode "video_edit".
        Intent intent = new Intent(getActivity(), MainMyVideoV3Activity.class);
        intent.putExtra("edit_activity", "video_edit");
        startActivity(intent);
    }


}
