/*
 * Runs a small floating recorder bar that shows either its left or right panel, whichever side the
 * position is on. In that panel it drives an assistant-icon frame animation and a pause icon from
 * the recorder status. On first layout, on a size change and in onShow, the shared position is
 * clamped to the screen size, then updateSideLayout picks the panel, rebinds its views through
 * initViews and reapplies the stored status. Status changes arrive through screenRecorderCallBack
 * and are applied after a delay. Tapping the icon posts a hide event on CommandBus, and
 * coordinates are handed to RecorderPositionManager.
 */
package com.privetix.jallevo.presentation.recorderbar;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.privetix.jallevo.R;
import com.privetix.jallevo.application.event.RecordEvent;
import com.privetix.jallevo.common.utils.ResourceUtils;
import com.privetix.paidashicore.recorder.screen.ScreenRecorderCallback;
import com.privetix.protocol.jallevo.data.RecorderStatus;
import com.privetix.recorder.PaiApplication;

import app.core.base.thread.ThreadUtils;
import app.core.base.bus.CommandBus;
import app.core.base.util.DeveloperOptionsUtils;
import app.core.security.SignInChecker;

/**
 * 小工具条，按录制状态显示助手图标动画与暂停图标，点击图标收起
 */
public class SmallRecorderBar extends RecorderBarBase {
    private static final String TAG = "RecorderBarSmall";

    ViewGroup leftPanel;
    ViewGroup rightPanel;
    /**
     * Both icons are looked up again by initViews inside whichever panel is current, so they
     * always point into the visible panel.
     */
    ImageView assistantIcon;
    View pauseIcon;

    RecorderPositionManager positionManager;

    /**
     * Built once and reused when the side switches. If no frames could be built, it is taken from
     * the icon's background.
     */
    private AnimationDrawable frameAnimation;
    private ViewGroup currentPanel;
    /**
     * Starts as IDLE and is reapplied every time the side layout changes, so a newly shown panel
     * matches the recorder.
     */
    private RecorderStatus recorderStatus = RecorderStatus.IDLE;

    /**
     * Stored even before the bar is initialised, so onShow can apply it later.
     */
    private boolean allowBar = true;


    @Override
    protected int getPanelHeight() {
        // The panel size is this view's own measured size, which is 0 before the first layout.
        return getHeight();
    }

    @Override
    protected int getPanelWidth() {
        return getWidth();
    }

    public SmallRecorderBar(Context context) {
        super(context);

        positionManager = RecorderPositionManager.getInstance(getContext());
        View v = FrameLayout.inflate(getContext(), R.layout.recorder_bar_small, this);

        leftPanel = (ViewGroup) v.findViewById(R.id.leftPanel);
        rightPanel = (ViewGroup) v.findViewById(R.id.rightPanel);
    }


    @Override
    protected int[] getPosition() {
        return positionManager.getPosition();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputes the side only on the first layout or when the bounds change, so repeated
        // layouts do not move the bar.
        if (changed || !inited) {

            if (DeveloperOptionsUtils.getSystemWidth(getContext()) > DeveloperOptionsUtils.getSystemHeight(getContext())) {
                //横屏：宽度加上导航栏高度
                position.adjustSideAndPosition(DeveloperOptionsUtils.getSystemWidth(getContext()) + DeveloperOptionsUtils.getNavigationBarHeight(getContext()), DeveloperOptionsUtils.getSystemHeight(getContext()), getPanelWidth(), getPanelHeight());

            } else {
                position.adjustSideAndPosition(DeveloperOptionsUtils.getSystemWidth(getContext()), DeveloperOptionsUtils.getSystemHeight(getContext()), getPanelWidth(), getPanelHeight());
            }

            // The panel is switched before the position is pushed, so the bar appears at its new
            // place already facing the right side.
            updateSideLayout();
            updatePosition(position.x, position.y);
        }
    }

    @Override
    public void onShow() {
        // Does nothing until the base class reports it is initialised.
        if (!getInited()) return;

        // A y of 0 is taken as unset and replaced with the default height.
        if (position.y == 0) {
            position.y = getDefaultY();
        }

        if (DeveloperOptionsUtils.getSystemWidth(getContext()) > DeveloperOptionsUtils.getSystemHeight(getContext())) {
            //横屏：宽度加上导航栏高度
            position.adjustXYPosition(DeveloperOptionsUtils.getSystemWidth(getContext()) + DeveloperOptionsUtils.getNavigationBarHeight(getContext()), DeveloperOptionsUtils.getSystemHeight(getContext()), getPanelWidth(), getPanelHeight());

        } else {
            position.adjustXYPosition(DeveloperOptionsUtils.getSystemWidth(getContext()), DeveloperOptionsUtils.getSystemHeight(getContext()), getPanelWidth(), getPanelHeight());
        }

        updateSideLayout();
        positionManager.updatePosition(position.x, position.y);

        Log.d(TAG, "show small 工具条");
        // INVISIBLE rather than GONE keeps the view's size, so the position worked out above stays
        // valid.
        if (allowBar) {
            if (getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }
        } else {
            setVisibility(View.INVISIBLE);
        }
    }

    public void setAllowBar(boolean allowBar) {
        this.allowBar = allowBar;

        // Before initialisation only the flag is kept, and onShow applies it when the bar is
        // shown.
        if (!getInited()) return;

        if (this.allowBar) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.INVISIBLE);
        }

    }

    public void updatePanelViewByRecorderStatus(RecorderStatus recorderStatus) {
        this.recorderStatus = recorderStatus;
        // Only RECORDING runs the animation, and only PAUSED shows the pause icon. Every other
        // status hides the icon and rewinds to frame 0, so a stopped bar shows the first image
        // rather than wherever the animation halted.
        switch (recorderStatus) {
            case RECORDING:
                pauseIcon.setVisibility(View.GONE);
                frameAnimation.start();
                break;
            case PAUSED:
                pauseIcon.setVisibility(View.VISIBLE);
                frameAnimation.stop();
                frameAnimation.selectDrawable(0);
                break;
            case CANCEL:
                pauseIcon.setVisibility(View.GONE);
                frameAnimation.stop();
                frameAnimation.selectDrawable(0);
                break;
            case STOPED:
                pauseIcon.setVisibility(View.GONE);
                frameAnimation.stop();
                frameAnimation.selectDrawable(0);
                break;
            case IDLE:
                pauseIcon.setVisibility(View.GONE);
                frameAnimation.stop();
                frameAnimation.selectDrawable(0);
                break;
        }

        Log.d(TAG, "updatePanelViewByRecorderStatus --- " + recorderStatus+"--- "+frameAnimation.isRunning());
    }

    @Override
    protected boolean updateSideLayout() {
        boolean result = false;
        // Any side other than LEFT uses the right panel. The method returns true only when the
        // left panel was chosen.
        if (position.side.equals(RecorderBarPosition.PanelSide.LEFT)) {
            leftPanel.setVisibility(View.VISIBLE);
            rightPanel.setVisibility(View.GONE);
            currentPanel = leftPanel;
        } else {
            leftPanel.setVisibility(View.GONE);
            rightPanel.setVisibility(View.VISIBLE);
            currentPanel = rightPanel;
        }
        // initViews must run after currentPanel is set so it binds the new panel's views, and the
        // status is then pushed onto those views.
        initViews();
        updatePanelViewByRecorderStatus(recorderStatus);
        if (leftPanel == currentPanel) {
            result = true;
        }
        return result;
    }

    @Override
    protected void initViews() {
        // currentPanel is null until updateSideLayout has run, and then nothing is bound.
        if (currentPanel != null) {
            assistantIcon = (ImageView) currentPanel.findViewById(R.id.assistantIcon);
            pauseIcon = currentPanel.findViewById(R.id.pauseIcon);
            pauseIcon.setEnabled(false);

            // For the Jallevo build the layout's own background is used, which must be an
            // AnimationDrawable or the cast throws.
            if (!SignInChecker.isJallevo(getContext())){
                try {
                    if (frameAnimation == null) {
                        int launcherIcon = ResourceUtils.getResId("<host>.apk", "drawable", "recorder_bar_minmin_icon_0");
                        Drawable one = PaiApplication.getApplication().getApplicationContext().getResources().getDrawable(launcherIcon);

                        launcherIcon = ResourceUtils.getResId("<host>.apk", "drawable", "recorder_bar_minmin_icon_1");
                        Drawable two = PaiApplication.getApplication().getApplicationContext().getResources().getDrawable(launcherIcon);

                        launcherIcon = ResourceUtils.getResId("<host>.apk", "drawable", "recorder_bar_minmin_icon_2");
                        Drawable three = PaiApplication.getApplication().getApplicationContext().getResources().getDrawable(launcherIcon);

                        launcherIcon = ResourceUtils.getResId("<host>.apk", "drawable", "recorder_bar_minmin_icon_3");
                        Drawable four = PaiApplication.getApplication().getApplicationContext().getResources().getDrawable(launcherIcon);


                        frameAnimation = new AnimationDrawable();

                        // Six frames of 500 ms run in the order 0, 1, 2, 3, 1, 0, so one cycle
                        // lasts 3000 ms and eases back to the start.
                        frameAnimation.addFrame(one, 500);
                        frameAnimation.addFrame(two, 500);
                        frameAnimation.addFrame(three, 500);
                        frameAnimation.addFrame(four, 500);
                        frameAnimation.addFrame(two, 500);
                        frameAnimation.addFrame(one, 500);
                    }
                    assistantIcon.setBackgroundDrawable(null);
                    // The same AnimationDrawable instance is attached to whichever panel's icon is
                    // current.
                    assistantIcon.setBackgroundDrawable(frameAnimation);


                } catch (Exception e){
                    // If the drawables could not be loaded, the code falls back to the animation
                    // defined in the layout.
                    frameAnimation = (AnimationDrawable) assistantIcon.getBackground();
                    Log.e(TAG,"recorderBar  small 没有获取到host资源");
                }
            }else {
                frameAnimation = (AnimationDrawable) assistantIcon.getBackground();
            }

            // The listener is set again on each call because the icon may belong to the other
            // panel.
            assistantIcon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CommandBus.post(new RecorderBarEventInternal(RecorderBarEventInternal.HIDE_SMALL));

                }
            });
        }
    }

    @Override
    protected void updatePosition(int x, int y) {
        positionManager.updatePosition(x, y);
    }

    @Override
    protected void refreshPosition(int x, boolean isRecord) {
        // Both arguments are ignored, and the stored position is simply sent to the manager again.
        updatePosition(position.x, position.y);
    }


    // 显示时延迟1秒刷新面板，未显示时每100毫秒重试
    private void updatePanelViewDelayed(final RecorderStatus recorderStatus) {

        // Polls every 100 ms while the bar is hidden. For example, if the bar becomes visible
        // after 250 ms, it is checked at 0, 100, 200 and 300 ms, and the status is then applied at
        // about 1300 ms.
        if (isShown()){
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updatePanelViewByRecorderStatus(recorderStatus);
                }
            },1000L);


        }else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updatePanelViewDelayed(recorderStatus);
                }
            },100L);
        }
    }

    /**
     * Handed to the recorder, and only the status and time callbacks do anything.
     */
    public ScreenRecorderCallback screenRecorderCallBack = new ScreenRecorderCallback() {

        @Override
        public void onVideoSaveSuccess(String videoName, String videoPath, int videoWidth, int videoHeight) {

        }

        @Override
        public void onVideoSaveFail(int error) {

        }

        @Override
        public void onStatusChange(int oldStatus, RecorderStatus newStatus, int newStatusValue) {

            // Stored at once, so a side switch that happens before the delayed refresh already
            // uses the new status.
            recorderStatus = newStatus;

            // CANCEL, STOPED and PAUSED always schedule a refresh. RECORDING does so when the
            // animation exists, so a resume soon after a pause follows the pending PAUSED refresh.
            // IDLE is only stored and appears on the next updateSideLayout.
            if (newStatus.equals(RecorderStatus.CANCEL) || newStatus.equals(RecorderStatus.STOPED) || newStatus.equals(RecorderStatus.PAUSED)) {
                updatePanelViewDelayed(newStatus);


            } else if(frameAnimation!=null && newStatus.equals(RecorderStatus.RECORDING)){
                updatePanelViewDelayed(RecorderStatus.RECORDING);

            }


        }

        @Override
        public void onTimeChange(int newTime, int audioDb) {
            // The elapsed time is forwarded as a "time_change" RecordEvent, and audioDb is
            // dropped.
            CommandBus.post(new RecordEvent("time_change", newTime));

        }

        @Override
        public void onVideoShowSuccess(String inputPath, int videoWidth, int videoHeight) {

        }


    };
}
