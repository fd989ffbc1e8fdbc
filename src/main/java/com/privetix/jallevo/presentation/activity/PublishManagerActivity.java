/*
 * Shows the queue of works being published, on a left-swipe list whose rows follow each work's
 * state and progress from PublishWorkEvent messages, and sends row actions back out as WorkEvent
 * commands on CommandBus. The adapter and the activity subscribe to the bus in onResume and
 * unsubscribe in onPause. The list is reloaded 200 ms after each resume and again on every
 * task-list-change event. PublishAdapter binds each IWork to a PublishViewHolder, which draws the
 * thumbnail, title, size or time, and a state icon whose tap action depends on its actionState. A
 * VideoWork passed in the intent under "work" is published when the user is logged in and the
 * queried list has no work with the same id.
 */
package com.privetix.jallevo.presentation.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.di.scope.PackageContextQualifier;
import com.privetix.framework.mvc.core.ResponseCallback;
import com.privetix.framework.mvc.core.CommandResponse;
import com.privetix.framework.mvc.core.ThreadType;
import com.privetix.jallevo.R;
import com.privetix.jallevo.application.Bean.AppShareConfig;
import com.privetix.jallevo.application.event.WorkEvent;
import com.privetix.jallevo.config.ThumbConfig;
import com.privetix.jallevo.manager.service.AppInitializer;
import com.privetix.jallevo.common.config.UrlConfig;
import com.privetix.jallevo.common.navigation.ActivityNavigator;
import com.privetix.jallevo.helper.common.DialogUtils;
import com.privetix.jallevo.common.utils.UrlOpener;
import com.privetix.paidashicore.CoreManager;
import com.privetix.paidashicore.bean.UserInfo;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.domain.table.PhotoWork;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.publish.application.event.PublishWorkEvent;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.paidashicore.story.datacenter.table.WorkTable;
import com.privetix.paidashicore.story.domain.base.AbsClipVO;
import com.privetix.jallevo.presentation.adapter.EventBusListAdapter;
import com.privetix.jallevo.presentation.adapter.EventViewHolder;
import com.privetix.protocol.jallevo.event.OpenPersonalZoneEvent;
import com.privetix.protocol.jallevo.event.RequestLoginEvent;
import com.privetix.recorder.PaiApplication;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import app.core.base.bus.CommandBus;
import app.core.security.SignInChecker;
import app.core.lib.system.NetworkUtils;
import app.core.base.thread.ThreadUtils;
import app.core.base.service.dialog.callback.DialogCallback;
import app.core.base.service.dialog.callback.DialogContent;
import app.core.base.utils.ClickGuard;
import com.jallevo.androidapp.utils.utils.DensityUtils;
import com.jallevo.androidapp.utils.utils.DurationFormatter;
import app.core.base.util.FileUtils;
import app.core.utils.image.ImageUtils;
import app.core.base.util.StringUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

/**
 * Screen for the upload queue; rows are bound through PublishAdapter, and the activity itself
 * receives task-list-change events while resumed.
 */
public class PublishManagerActivity extends InjectingActivity {

    /**
     * List with a swipe menu; afterInjectView gives it its adapter and menu.
     */
    private SwipeMenuListView listView;
    private SwipeMenuCreator menuCreator;
    /**
     * Image shown in place of the list when the last successful query returned no works.
     */
    private ImageView noWorkTip;
    private PublishAdapter adapter;
    @Inject
    UserInfo userAccount;
    private TextView publishBottomView;
    private View bottomHolder;
    @PackageContextQualifier
    @Inject
    Context packageContext;

    //展示的缩略图格式
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()// 显示选项
            .bitmapConfig(Bitmap.Config.RGB_565)// 图片的解码类型
            .cacheInMemory(true).build(); // 构建完成

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_manager);
    }

    @Override
    public void onInjectView(View view) {
        // afterInjectView reads these views and menuCreator, so they must be assigned here before
        // it runs.
        listView = (SwipeMenuListView) view.findViewById(R.id.listView);
        noWorkTip = (ImageView) view.findViewById(R.id.img_nowork_tip);
        publishBottomView = (TextView) view.findViewById(R.id.publish_bottom_view);
        bottomHolder = view.findViewById(R.id.bottomHolder);
        // The bottom shortcut is shown only when isJallevo is false.
        if (SignInChecker.isJallevo(PaiApplication.getApplication())) { // 是派大师
            bottomHolder.setVisibility(View.GONE);
        }

        // Every row gets a single menu item, so it sits at index 0, which is the index the menu
        // click listener treats as delete; its width is 70 dp converted to pixels.
        menuCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getPackageContext());
                // set item background
                deleteItem.setBackground(R.color.red);
                // set item width
                deleteItem.setWidth(DensityUtils.dip2px(70,
                        getPackageContext()));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

    }

    @Override
    public void onInject(Object qualifier) {
        // The component fills the injected fields, such as userAccount and packageContext, before
        // the superclass step runs.
        activityComponent.inject(this);
        super.onInject(qualifier);
    }

    @Override
    public void afterInjectView(View view) {
        // Hidden at first; loadWorkList shows it once a successful query returns an empty list.
        noWorkTip.setVisibility(View.GONE);
        publishBottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isJallevo is true and the user is logged out, AppShareConfig.isOutLogin
                // chooses between an external login event and the in-app LoginActivity. A
                // logged-in user opens the home URL for their bid. Otherwise the personal zone is
                // opened.
                if (SignInChecker.isJallevo(PaiApplication.getApplication())) {// 是派大师
                    if (!userAccount.isLogined()) {
                        // 出站登录
                        if (AppShareConfig.isOutLogin) {
                            // The second argument is the current time in milliseconds, written as
                            // a decimal string.
                            CommandBus.post(new RequestLoginEvent("", String
                                    .valueOf(System.currentTimeMillis())));
                        } else {
                            // 进站登录
                            ActivityNavigator.startActivity(PublishManagerActivity.this
                                    , LoginActivity.class);
                        }
                    } else {
                        // Logged-in users open the home page built from their bid.
                        UrlOpener.openUrl(PublishManagerActivity.this, UrlConfig
                                .getHomeUrl(userAccount.getBid()));
                    }

                } else {
                    CommandBus.post(new OpenPersonalZoneEvent());
                }
            }
        });
        // Rows are inflated with the injected package context, not with this activity.
        adapter = new PublishAdapter(packageContext);
        listView.setAdapter(adapter);
        listView.setMenuCreator(menuCreator);
        // Index 0 is the only menu item, the delete item. It asks for confirmation through the
        // row's holder. A missing holder ends the click with no dialog, and the listener returns
        // false on every path.
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                if (index == 0) {
                    PublishViewHolder vh = adapter.getViewHolder(position);
                    if (vh == null) {
                        return false;
                    }
                    vh.confirmRemoteDelete();
                }
                return false;
            }
        });
        // Rows are swiped to the left to reveal the delete item.
        listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Tapping a row opens the publish page for that row's work.
                PublishViewHolder vh = adapter.getViewHolder(position);
                if (vh != null) {
                    vh.openPublishPage();
                }
            }
        });

        // The extra must be a VideoWork or absent; a Parcelable of any other type makes this cast
        // throw ClassCastException.
        final VideoWork workExtra = (VideoWork) getIntent()
                .getParcelableExtra("work");
        // The extra is checked only for a logged-in user; when the user is logged out, or no extra
        // was passed, nothing is published from here.
        if (userAccount.isLogined()) {
            if (workExtra != null) {
                // The callback runs on the main looper. A failed query publishes nothing. An empty
                // or null list publishes the extra straight away. Otherwise it is published only
                // if no listed work has its id: with listed ids 5 and 7, an extra with id 7 is
                // skipped and one with id 9 is published with its defined thumbnail path.
                CommandBus.postCommandEvent(new WorkEvent(
                        "WorkEvent_querylist", -1),
                        new ResponseCallback() {

                            @Override
                            public void onCommandResponse(
                                    CommandResponse response) {
                                if (response.getStatus().isSuccess()) {
                                    List<IWork> list = (List<IWork>) response
                                            .getData();
                                    if (list == null || list.size() == 0) {
                                        CommandBus
                                                .postCommandEvent(new WorkEvent(
                                                        "WorkEvent_publish",
                                                        workExtra,
                                                        workExtra
                                                                .getDefineThumbPath()));
                                    } else {
                                        // Linear scan by work id; the loop stops at the first
                                        // match.
                                        boolean isExist = false;
                                        for (int i = 0; i < list.size(); i++) {
                                            IWork work = list.get(i);
                                            if (work.getWorkId() == workExtra
                                                    .getWorkId()) { // 说明这个work存在
                                                isExist = true;
                                                break;
                                            }
                                        }
                                        if (!isExist) {
                                            CommandBus
                                                    .postCommandEvent(new WorkEvent(
                                                            "WorkEvent_publish",
                                                            workExtra,
                                                            workExtra
                                                                    .getDefineThumbPath()));
                                        }
                                    }

                                }
                            }
                        }, ThreadType.sameThread, Looper.getMainLooper());
            }

        }


    }

    /**
     * Nothing runs after injection; the list is first loaded from onResume.
     */
    @Override
    public void afterInject() {

    }

    /**
     * Queries the work list and shows it in the adapter.
     */
    private void loadWorkList() {
        // On success the adapter's data is replaced and the empty tip is toggled by size. On
        // failure both stay as they were. The callback is delivered on the main looper, so the
        // views can be touched directly.
        CommandBus.postCommandEvent(new WorkEvent("WorkEvent_querylist", -1),
                new ResponseCallback() {

                    @Override
                    public void onCommandResponse(CommandResponse response) {
                        if (response.getStatus().isSuccess()) {
                            List<IWork> list = (List<IWork>) response.getData();
                            adapter.setDataList(list);
                            noWorkTip.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                        }
                    }
                }, ThreadType.sameThread, Looper.getMainLooper());
    }

    /**
     * Delivered only while the activity is registered, between onResume and onPause. Only the
     * task-list-change type triggers a reload; the other PublishWorkEvent types are ignored here.
     */
    public void onEventMainThread(PublishWorkEvent event) {
        String type = event.getType();
        if ("PublishWorkEvent_taskListChange".equals(type)) {
            loadWorkList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume, so that neither the adapter nor the activity takes bus events while
        // paused.
        adapter.unregister();
        CommandBus.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The singleton keeps whichever builder was assigned last, so the resumed activity's
        // builder replaces that of any activity resumed earlier.
        AppInitializer.getInstance().alertBuilder = alertBuilder;
        adapter.register();
        CommandBus.register(this);
        // The first load runs 200 ms after resume, on the UI thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadWorkList();
            }
        }, 200);
    }


    /**
     * Binds IWork items to PublishViewHolder rows, all with the same upload-task layout.
     */
    class PublishAdapter extends EventBusListAdapter<IWork, PublishViewHolder> {

        public PublishAdapter(Context context) {
            super(context);
        }

        /**
         * Looks the holder up by list position in registeredViews; callers handle a null result.
         */
        public PublishViewHolder getViewHolder(int position) {
            return registeredViews.get(position);
        }

        @Override
        protected PublishViewHolder createViewHolder(View view, int position) {
            return new PublishViewHolder(view);
        }

        @Override
        protected void bindViewHolder(PublishViewHolder vh, IWork data,
                                      int position) {
            // setWork runs first so that the row holds the work. The two synthetic events then
            // carry the same work, so the holder's equals check matches and the row shows the
            // current state and progress without waiting for the bus. If the work has failed, the
            // progress event changes nothing.
            super.bindViewHolder(vh, data, position);
            vh.setWork(data);
            PublishWorkEvent workCallback = new PublishWorkEvent(
                    "PublishWorkEvent_stateChange", data);
            vh.onEventMainThread(workCallback);
            workCallback = new PublishWorkEvent(
                    "PublishWorkEvent_progress", data);
            vh.onEventMainThread(workCallback);
        }

        @Override
        protected int getLayoutId(int position) {
            return R.layout.item_upload_task;
        }

    }

    /**
     * One upload row. actionState decides what a tap on the state icon does. uiState records
     * whether the normal or the failure colours are on, so that recolouring runs only when the
     * look changes.
     */
    class PublishViewHolder extends EventViewHolder {
        ImageView thumbView;
        TextView progressLabel;
        ImageView stateIcon;
        TextView timeLabel;
        TextView titleLabel;
        ImageView typeIcon;
        ProgressBar progressBar;
        /**
         * Starts as UPLOADING until updateState runs.
         */
        private int actionState = 0;

        public static final int UPLOADING = 0;
        public static final int WAITING = 1;
        public static final int RETRY = 2;

        public static final int NORMALUI = 0;
        public static final int ERRORUI = 1;
        /**
         * Starts as NORMALUI. The first showFailure therefore recolours the row, while the first
         * setNormal neither recolours nor rewrites the time label.
         */
        private int uiState = NORMALUI;
        private IWork work;

        /**
         * Plain casts; callers check isVideoWork first, since casting to the wrong subtype throws
         * ClassCastException.
         */
        private PhotoWork getPhotoWork() {
            return (PhotoWork) work;
        }

        private VideoWork getVideoWork() {
            return (VideoWork) work;
        }

        private boolean isVideoWork() {
            return work instanceof VideoWork;
        }

        public PublishViewHolder(View view) {
            super(view);
        }

        @Override
        public <T> void onEventMainThread(T event) {
            if (event instanceof PublishWorkEvent) {
                PublishWorkEvent workCallback = (PublishWorkEvent) event;

                // Events for other works are dropped by comparing with equals against this row's
                // work. Matching events are logged at error level. A state change goes to
                // updateState and a progress event to updateProgress; any other type is ignored.
                if (workCallback.getWork() != null
                        && workCallback.getWork().equals(work)) {
                    Log.e("upload_status", workCallback.getType() + "====="
                            + workCallback.getWork().getState() + "====="
                            + workCallback.getWork().getProgress());
                    if ("PublishWorkEvent_stateChange"
                            .equals(workCallback.getType())) {
                        int state = workCallback.getWork().getState();
                        updateState(workCallback.getWork(), state);
                    } else if ("PublishWorkEvent_progress"
                            .equals(workCallback.getType())) {
                        updateProgress(workCallback.getWork(),
                                workCallback.getWork().getProgress());
                    }

                }

            }
        }

        private void updateProgress(IWork work, int process) {
            // Skipped for a failed work and for state 8, so the failure or cancel text shown by
            // updateState is not replaced by a percentage. A progress of 42 gives the label "42%"
            // and sets the bar to 42.
            if (!work.isStateFailed() && work.getState() != 8) {
                progressLabel.setText(process + "%");
                progressBar.setProgress(process);
            }
        }


        private void updateState(IWork work, int state) {
            // The size tip is used only by the failure and cancel looks. For a video with a zip
            // size of 2048 it is "2048KB ", and it is empty when the zip size is 0; a photo work
            // with 3 photos gets "3张 ".
            String sizeTip = "";

            if (isVideoWork()) {
                if (work.getZipSize() > 0) {
                    sizeTip = work.getZipSize() + "KB ";
                }
            } else {
                sizeTip = getPhotoWork().getPhotos().size() + "张 ";
            }

            // Failure is checked before the switch and returns early, so a failed work always
            // shows the retry look whatever its state number. States with no case below leave the
            // row as it was.
            if (work.isStateFailed()) {
                String errMessage = getString(R.string.upload_fail_cut_manager);
                actionState = RETRY;
                showFailure(errMessage, sizeTip);
                stateIcon.setImageDrawable(getResources().getDrawable(
                        R.drawable.icon_retry));
                uiState = ERRORUI;
                return;
            }

            String errMessage = "等待中";
            switch (state) {
                // When uploads are limited to Wi-Fi and the device is not on Wi-Fi, the row waits
                // and a tap stops the upload. Otherwise it shows the uploading text with a pause
                // icon, and a tap asks before stopping. General network availability is not
                // checked here.
                case 4:
                    //沒有网络的时候
                    if (settingConfig.isUploadOnlyWifi() && !NetworkUtils.isWifi(packageContext)) {
                        stateIcon.setImageDrawable(getResources().getDrawable(
                                R.drawable.icon_waitting));
                        actionState = WAITING;
                        progressBar.setVisibility(View.INVISIBLE);
                    } else {
                        errMessage = "上传中";
                        stateIcon.setImageDrawable(getResources().getDrawable(
                                R.drawable.icon_pause));
                        actionState = UPLOADING;
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    setNormal(errMessage);
                    uiState = NORMALUI;

                    break;

                case 3:
                    // The uploading look is used on Wi-Fi, or on any available network when
                    // Wi-Fi-only is off. Unlike state 4, this state also waits when no network is
                    // available: with Wi-Fi-only off and no network, state 3 waits while state 4
                    // shows uploading.
                    if (NetworkUtils.isWifi(packageContext)
                            || (!settingConfig.isUploadOnlyWifi() && NetworkUtils
                            .isNetworkAvailable(packageContext))) {
                        errMessage = getString(R.string.upload_making_tips_manager);
                        stateIcon.setImageDrawable(getResources().getDrawable(
                                R.drawable.icon_pause));
                        actionState = UPLOADING;
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        stateIcon.setImageDrawable(getResources().getDrawable(
                                R.drawable.icon_waitting));
                        actionState = WAITING;
                        progressBar.setVisibility(View.INVISIBLE);
                    }

                    setNormal(errMessage);
                    uiState = NORMALUI;
                    break;
                // These three states share the waiting look with the default text, and a tap stops
                // the upload without a dialog.
                case 2:
                case 9:
                case 11:
                    stateIcon.setImageDrawable(getResources().getDrawable(
                            R.drawable.icon_waitting));
                    actionState = WAITING;
                    setNormal(errMessage);
                    uiState = NORMALUI;
                    progressBar.setVisibility(View.INVISIBLE);
                    break;
                // Same retry look as the failure branch, but with a cancelled message; a tap
                // restarts the upload.
                case 6:
                case 8:
                    errMessage = "已取消上传";
                    actionState = RETRY;
                    showFailure(errMessage, sizeTip);
                    stateIcon.setImageDrawable(getResources().getDrawable(
                            R.drawable.icon_retry));
                    uiState = ERRORUI;
                    break;
            }
        }

        /**
         * Callers set uiState to ERRORUI only after this returns, because the check inside reads
         * the earlier value.
         */
        private void showFailure(String message, String sizeTip) {
            // The colours and the bar change only when the row takes the failure look; the message
            // and size tip are always written, so a row bound again shows them over setWork's text.
            if (uiState != ERRORUI) {
                progressLabel.setTextColor(getResources().getColor(R.color.red));
                timeLabel.setTextColor(getResources().getColor(R.color.red));
                progressBar.setVisibility(View.INVISIBLE);
            }
            timeLabel.setText(sizeTip);
            progressLabel.setText(message);
        }

        public void setNormal(String message) {
            // When coming back from the failure look, the colours are restored and the time label
            // replaces the size tip that showFailure wrote. This needs a non-null work for its
            // date.
            if (uiState != NORMALUI) {
                progressLabel.setTextColor(getResources().getColor(
                        R.color.version_3_color));
                timeLabel.setTextColor(getResources().getColor(
                        R.color.tv_upload_time_normal));

                timeLabel.setText(DurationFormatter.getStrTime(work.getDate(), "HH:mm"));
            }
            // The label is written only when its text differs, so repeated state events with the
            // same message leave it alone.
            if (!message.equals(progressLabel.getText())) {
                progressLabel.setText(message);
            }

        }

        public void setWork(IWork work) {
            // The work is stored first, because isVideoWork and the typed getters below read the
            // field. The progress is written as "N%" together with the bar.
            this.work = work;
            if (work != null) {
                int progress = work.getProgress();
                progressLabel.setText(progress + "%");
                progressBar.setProgress(progress);
            }
            if (isVideoWork()) {
                typeIcon.setVisibility(View.VISIBLE);
                titleLabel.setText(getVideoWork().getTitle());
                ImageSize targetImageSize = new ImageSize(ThumbConfig.THUMB_W_WORK_SHOW(), ThumbConfig.THUMB_H_WORK_SHOW());
                if (!StringUtils.isEmptyOrNull(getVideoWork().getThumbPath())) {// 本地缩略图
                    ImageLoader.getInstance().loadImage("file://" + getVideoWork().getThumbPath(), targetImageSize, displayOptions, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            // onLoadingStarted tags the view with the URI being loaded. A result
                            // is applied only if the tag still holds that URI, so a recycled row
                            // that has since begun loading another work's thumbnail does not show
                            // a stale bitmap.
                            if (thumbView.getTag() != null && imageUri.equals(thumbView.getTag())) {
                                int degree = ImageUtils.readPictureDegree(imageUri.substring(7, imageUri.length()));
                                if (degree == 90 || degree == 180 || degree == 270) {
                                    Matrix matrix = new Matrix();
                                    matrix.reset();
                                    matrix.setRotate(degree);
                                    loadedImage = Bitmap.createBitmap(loadedImage, 0, 0, loadedImage.getWidth(), loadedImage.getHeight(), matrix, true);
                                }
                                thumbView.setImageBitmap(loadedImage);
                            }
                        }

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            super.onLoadingStarted(imageUri, view);
                            thumbView.setTag(imageUri);
                        }
                    });
                } else {
                    // Clearing the tag makes any pending load for an earlier work fail the tag
                    // check, so it cannot fill this row.
                    thumbView.setTag(null);
                    thumbView.setImageDrawable(null);
                }
            } else {
                typeIcon.setVisibility(View.GONE);
                // Photo works hide the type icon and use their detail text as the title. The
                // thumbnail follows the same tag check and rotation as the video branch.
                titleLabel.setText(getPhotoWork().getDetail());
                ImageSize targetImageSize = new ImageSize(ThumbConfig.THUMB_W_WORK_SHOW(), ThumbConfig.THUMB_H_WORK_SHOW());
                if (!StringUtils.isEmptyOrNull(getPhotoWork().getThumbPath())) {// 本地缩略图
                    ImageLoader.getInstance().loadImage("file://" + getPhotoWork().getThumbPath(), targetImageSize, displayOptions, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            if (thumbView.getTag() != null && imageUri.equals(thumbView.getTag())) {
                                int degree = ImageUtils.readPictureDegree(imageUri.substring(7, imageUri.length()));
                                if (degree == 90 || degree == 180 || degree == 270) {
                                    Matrix matrix = new Matrix();
                                    matrix.reset();
                                    matrix.setRotate(degree);
                                    loadedImage = Bitmap.createBitmap(loadedImage, 0, 0, loadedImage.getWidth(), loadedImage.getHeight(), matrix, true);
                                }
                                thumbView.setImageBitmap(loadedImage);
                            }
                        }

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            super.onLoadingStarted(imageUri, view);
                            thumbView.setTag(imageUri);
                        }
                    });
                } else {
                    thumbView.setTag(null);
                    thumbView.setImageDrawable(null);
                }
            }
            // The time label ends as the work's date in HH:mm. updateState may then replace it
            // with the size tip.
            timeLabel.setText(DurationFormatter.getStrTime(work.getDate(), "HH:mm"));

        }

        @Override
        protected void bindViews(View view) {
            // Finds the row's views and wires its clicks. It also applies the recorder level from
            // the settings to the shared recorder configuration.
            thumbView = (ImageView) view.findViewById(R.id.thumb);
            thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPreviewStory();
                }
            });
            typeIcon = (ImageView) view.findViewById(R.id.iv_type);
            titleLabel = (TextView) view.findViewById(R.id.workTitleLabel);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            progressLabel = (TextView) view.findViewById(R.id.tv_progress);
            timeLabel = (TextView) view.findViewById(R.id.tv_time);
            stateIcon = (ImageView) view.findViewById(R.id.iv_state);

            // Video rows open the story preview; photo rows open the publish page.
            view.findViewById(R.id.thumb).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isVideoWork()) {
                                openPreviewStory();
                            } else {
                                openPublishPage();
                            }
                        }
                    });
            stateIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // WAITING stops at once, UPLOADING asks for confirmation first, and RETRY
                    // restarts; updateState keeps this value in step with the icon.
                    switch (actionState) {
                        case WAITING:
                            stopPublish();
                            break;
                        case UPLOADING:
                            confirmStopPublish();
                            break;

                        case RETRY:
                            restartPublish();
                            break;
                    }
                }
            });

            // 设置录制等级
            CoreManager.getInstance().getRecorderConfig().setRecorderLevel(
                    PublishManagerActivity.this.settingConfig
                            .getRecorderSettingLevel());
        }

        void confirmStopPublish() {
            // The stop command is posted only after the user confirms.
            DialogUtils.popupConfirm(alertBuilder,
                    R.string.confirm_stop_publish, new DialogCallback() {

                        @Override
                        public boolean onYes(DialogContent data) {
                            CommandBus
                                    .postCommandEvent(new WorkEvent(
                                            "WorkEvent_stopPublish", work));
                            return true;
                        }
                    });
        }

        /**
         * Stops without a dialog; used for rows that are only waiting.
         */
        void stopPublish() {
            CommandBus.postCommandEvent(new WorkEvent(
                    "WorkEvent_stopPublish", work));
        }

        void restartPublish() {
            // The info file is looked for in the folder of the work's zip: a zip at /a/b/w.zip
            // means /a/b/uploadInfoFile.xml is checked. If that file is present, the work is
            // republished at once.
            File zipFile = new File(work.getUploadZipPath(PublishManagerActivity.this));
            if (FileUtils.exists(zipFile.getParent() + "/uploadInfoFile.xml")) {
                CommandBus.postCommandEvent(new WorkEvent(
                        "WorkEvent_rePublish", work));
            } else {
                // Without the info file, a logged-out user is sent to log in. A logged-in user's
                // work is prepared first and republished only if that step succeeds.
                if (!userAccount.isLogined()) {
                    ActivityNavigator.startActivity(PublishManagerActivity.this
                            , LoginActivity.class);
                } else {
                    CommandBus.postCommandEvent(new WorkEvent(
                                    "WorkEvent_prePublish", work),
                            new ResponseCallback() {

                                @Override
                                public void onCommandResponse(
                                        CommandResponse response) {
                                    if (response.getStatus().isSuccess()) {
                                        CommandBus
                                                .postCommandEvent(new WorkEvent(
                                                        "WorkEvent_rePublish",
                                                        work));
                                    }
                                }
                            });
                }
            }
        }

        void openPublishPage() {
            // The work is passed as a Parcelable under "work", the same key this screen reads from
            // its own intent.
            Bundle bundle = new Bundle();
            bundle.putParcelable("work", work);
            ActivityNavigator.startActivity(activityContext, PublishActivityV3.class,
                    bundle);
        }

        void confirmRemoteDelete() {
            // The delete command is posted only after the user confirms.
            DialogUtils.popupConfirm(alertBuilder, R.string.confirm_delete_publish,
                    new DialogCallback() {

                        @Override
                        public boolean onYes(DialogContent data) {
                            CommandBus
                                    .postCommandEvent(new WorkEvent(
                                            "WorkEvent_remotePublish",
                                            work));

                            return true;
                        }
                    });
        }

        /**
         * 打开预览视频
         */
        void openPreviewStory() {
            // Only video works open a preview, and fast repeated taps are dropped. Landscape is
            // chosen when the largest width over the clips of type 1 exceeds their largest height.
            // With clips of 1920x1080 and 720x1280, 1920 exceeds 1280, so the preview is
            // landscape. Equal values, or no type-1 clips at all (0 against 0), give portrait.
            if (isVideoWork()) {
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }
                final VideoWork curWork = getVideoWork();
                try {
                    List<WorkTable> story = null;

                    boolean isHorizontal = false;
                    // The clip query can throw SQLException. In that case the trace is printed and
                    // no preview is opened.
                    story = StoryWorkCenter.getInstance().getWorkClipItems(work.getWorkId());
                    int targetMaxWidth = 0;
                    int targetMaxHeight = 0;
                    for (int i = 0; i < story.size(); i++) {
                        WorkTable node = story.get(i);
                        switch (node.getClipType()) {
                            case 1:
                                AbsClipVO vo = StoryAssetCenter.getInstance().getVideoById(
                                        node.getClipId());
                                targetMaxWidth = Math.max(targetMaxWidth, vo.getWidth());
                                targetMaxHeight = Math.max(targetMaxHeight, vo.getHeight());
                                break;
                        }
                    }
                    if (targetMaxWidth > targetMaxHeight) {
                        isHorizontal = true;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLandScreen", isHorizontal);
                    bundle.putInt("workId", curWork.getWorkId());
                    ActivityNavigator.startActivity(PublishManagerActivity.this,
                            PreviewStoryActivity.class, bundle);

                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
