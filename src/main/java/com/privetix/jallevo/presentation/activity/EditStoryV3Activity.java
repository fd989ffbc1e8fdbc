package com.privetix.jallevo.presentation.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidapp.jallevo.com.workmodel.activity.AddMaterialActivity;

import com.bumptech.glide.Glide;
import com.jallevo.androidapp.utils.utils.DurationFormatter;
import com.privetix.jallevo.R;
import com.privetix.jallevo.binding.ActivityEditStoryV3Binding;
import com.privetix.jallevo.common.navigation.ActivityNavigator;
import com.privetix.jallevo.media.AVConvert;
import com.privetix.jallevo.presentation.component.StyleChooseView;
import com.privetix.jallevo.presentation.titlebar.TitleBar;
import com.privetix.meditor.Director;
import com.privetix.meditor.Encoder;
import com.privetix.meditor.Node;
import com.privetix.meditor.f.a_2;
import com.privetix.paidashicore.bean.UserInfo;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.paidashicore.story.domain.mediaclip.MediaItem;
import com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.paidashicore.story.domain.videoheader.VideoHeaderVO;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import javax.inject.Inject;

import app.base.helper.file.directory.AppDirectory;
import app.core.framework.module.network.HttpClient2;

/**
 * The story editor. It opens either a saved work (extras "work", a VideoWork, with "isWork"
 * true; from the works list) or new clips (extra "mediaItems", MediaItems; from the material
 * picker under "video_edit" through edit://com.edit.story:8080/edit, or an intro clip). The clips
 * play in order on the stage's clock (the engine's Director) with the time shown; more clips come
 * from the picker (isAddMaterial); the orientation, the tone and the transition can be changed and
 * each change undone. The export writes the clips end to end at the chosen orientation through
 * the engine's Encoder, saves the story as a work (a saved work is replaced) and opens the export
 * screen with it. Users without VIP get the watermark.
 */
public class EditStoryV3Activity extends InjectingActivity {
    private static final String TAG = "EditStoryV3Activity";
    static final int REQUEST_ADD_MEDIA = AddMaterialActivity.ADD_MATERIAL;
    /** The export's size: 640x360 in landscape, 360x640 in portrait. */
    private static final int EXPORT_LONG_SIDE = 640;
    private static final int EXPORT_SHORT_SIDE = 360;

    @Inject
    UserInfo account;
    @Inject
    HttpClient2 httpClient;

    ActivityEditStoryV3Binding binding;

    /** The saved work being edited, when isWork. */
    VideoWork work;
    boolean isWork;
    /** The clips a new story starts from, or null. */
    ArrayList<MediaItem> mediaItems;

    /** What an undo brings back: the clips in order, the orientation, the tone and the transition. */
    private static final class Story {
        final ArrayList<MediaItem> clips;
        boolean landscape;
        int toneType;
        int transType;

        Story(List<MediaItem> clips, boolean landscape, int toneType, int transType) {
            this.clips = new ArrayList<>(clips);
            this.landscape = landscape;
            this.toneType = toneType;
            this.transType = transType;
        }

        Story copy() {
            return new Story(clips, landscape, toneType, transType);
        }
    }

    private Story story;
    private final Deque<Story> undoStack = new ArrayDeque<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private ImageView stageFrame;
    private int shownClip = -1;
    private boolean fullscreen;
    private boolean exporting;
    private volatile boolean exportCancelled;
    private String exportPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isWork = getIntent().getBooleanExtra("isWork", false);
        work = getIntent().getParcelableExtra("work");
        mediaItems = getIntent().getParcelableArrayListExtra("mediaItems");

        List<MediaItem> clips = new ArrayList<>();
        if (isWork && work != null) {
            try {
                clips = StoryWorkCenter.getInstance().getWorkMediaItems(work.getWorkId());
            } catch (SQLException e) {
                Log.e(TAG, "Could not read the work's clips", e);
                finish();
                return;
            }
            story = new Story(clips, work.isLandscape(), work.getToneType(), work.getTransType());
        } else {
            if (mediaItems != null) clips = mediaItems;
            story = new Story(clips, true, 0, 0);
        }

        binding = ActivityEditStoryV3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.topTitleBar.setTitle(isWork && work != null ? work.getTitle() : getString(R.string.app_name));
        binding.topTitleBar.setOnBackCall(new TitleBar.OnBackListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        stageFrame = (ImageView) findViewById(R.id.iv_stage_frame);
        binding.ivEditorWaterMark.setVisibility(needWatermark() ? View.VISIBLE : View.GONE);
        binding.playIcon.setOnClickListener(v -> Director.shareDirector().play());
        binding.flStage.setOnClickListener(v -> Director.shareDirector().pause());
        binding.fullscreenImg.setOnClickListener(v -> toggleFullscreen());
        binding.ivChangeOrientation.setOnClickListener(v -> {
            change();
            story.landscape = !story.landscape;
            showStory();
        });
        binding.btnAddMediaItem.setOnClickListener(v -> {
            Intent picker = new Intent(this, AddMaterialActivity.class);
            picker.putExtra(AddMaterialActivity.EDIT_ACTIVITY, "video_edit");
            picker.putExtra(AddMaterialActivity.IS_ADD_MATERIAL, true);
            startActivityForResult(picker, REQUEST_ADD_MEDIA);
        });
        binding.scvStyleView.setOnStyleChooseListener(new StyleChooseView.OnStyleChooseListener() {
            @Override
            public void onToneChoose(int toneType) {
                change();
                story.toneType = toneType;
                showStory();
            }

            @Override
            public void onTransitionChoose(int transType) {
                change();
                story.transType = transType;
                showStory();
            }
        });
        binding.tvUndo.setOnClickListener(v -> {
            if (!undoStack.isEmpty()) {
                story = undoStack.pop();
                showStory();
            }
        });
        findViewById(R.id.btn_export_story).setOnClickListener(v -> export());
        binding.btnCancelExport.setOnClickListener(v -> {
            exportCancelled = true;
            Encoder.getInstance().cancel();
            binding.rlExportArea.setVisibility(View.GONE);
        });
        Director.shareDirector().setOnPlayListener(new Director.OnPlayListener() {
            @Override
            public void onTimeChanged(long timeUs) {
                main.post(() -> showTime());
            }

            @Override
            public void onPlayStateChanged(boolean playing) {
                main.post(() -> binding.playIcon.setVisibility(playing ? View.GONE : View.VISIBLE));
            }
        });
        showStory();
    }

    @Override
    protected void onDestroy() {
        Director.shareDirector().setOnPlayListener(null);
        Director.shareDirector().pause();
        exportCancelled = true;
        if (exporting) Encoder.getInstance().cancel();
        main.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onInject(Object component) {
        activityComponent.inject(this);
    }

    @Override
    protected void onActivityResult2(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_ADD_MEDIA || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<MediaItem> added = data.getParcelableArrayListExtra("mediaItems");
        if (added != null && !added.isEmpty()) {
            change();
            story.clips.addAll(added);
            showStory();
        }
    }

    private boolean needWatermark() {
        return account == null || account.getVipStatus() != 1;
    }

    /** Keeps the story as it is now for undo, before it changes. */
    private void change() {
        undoStack.push(story.copy());
    }

    static String clipPath(MediaItem item) {
        if (item.clipVO instanceof VideoClipVO) return ((VideoClipVO) item.clipVO).getPath();
        if (item.clipVO instanceof PhotoClipVO) return ((PhotoClipVO) item.clipVO).getPath();
        if (item.clipVO instanceof VideoHeaderVO) return ((VideoHeaderVO) item.clipVO).getPath();
        return null;
    }

    /** How long the clip shows, in ms. */
    static int clipDuration(MediaItem item) {
        if (item.clipVO instanceof VideoClipVO) return ((VideoClipVO) item.clipVO).getDuration();
        if (item.clipVO instanceof PhotoClipVO) return ((PhotoClipVO) item.clipVO).getDuration();
        if (item.clipVO instanceof VideoHeaderVO) return ((VideoHeaderVO) item.clipVO).getDuration();
        return 0;
    }

    private int totalMs() {
        int total = 0;
        for (MediaItem item : story.clips) total += clipDuration(item);
        return total;
    }

    /** Puts the story's clips on an empty timeline, end to end, each whole at normal speed. */
    private void loadTimeline() {
        Director director = Director.shareDirector();
        director.stop();
        director.seek(0);
        long offsetMs = 0;
        for (MediaItem item : story.clips) {
            String path = clipPath(item);
            if (path == null) continue;
            Node.makeNode(new a_2().putString("path", path)
                    .putString("type", item.clipVO instanceof PhotoClipVO ? "18" : "17")
                    .putDouble("src_start", 0).putDouble("src_duration", clipDuration(item))
                    .putDouble("speed", 1).putDouble("time_offset", offsetMs));
            offsetMs += clipDuration(item);
        }
        director.setDurationUs(offsetMs * 1000);
    }

    /** Shows the story as it now stands: timeline, stage shape and tone, tips, style view, undo. */
    private void showStory() {
        loadTimeline();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) stageFrame.getLayoutParams();
        int stageHeight = binding.flStage.getLayoutParams().height;
        params.width = story.landscape ? FrameLayout.LayoutParams.MATCH_PARENT : stageHeight * 9 / 16;
        params.gravity = Gravity.CENTER;
        stageFrame.setLayoutParams(params);
        stageFrame.setColorFilter(toneFilter(story.toneType));
        binding.scvStyleView.setTone(story.toneType);
        binding.scvStyleView.setTransition(story.transType);
        binding.tvTips.setText(getString(R.string.story_tips, story.clips.size(), DurationFormatter.fromDuration(totalMs())));
        binding.tvUndo.setEnabled(!undoStack.isEmpty());
        binding.tvUndo.setActivated(!undoStack.isEmpty());
        shownClip = -1;
        showTime();
    }

    /** The preview's tone over the stage (the export does not draw it: the engine's renderer would). */
    private static ColorMatrixColorFilter toneFilter(int toneType) {
        ColorMatrix matrix = new ColorMatrix();
        switch (toneType) {
            case 1: matrix.setScale(0.9f, 1.1f, 1.0f, 1f); break;
            case 2: matrix.setScale(1.1f, 1.0f, 0.8f, 1f); break;
            case 3: matrix.setSaturation(0); break;
            default: break;
        }
        return new ColorMatrixColorFilter(matrix);
    }

    /** The clock's time against the length, and the frame of the clip it is in. */
    private void showTime() {
        long nowMs = Director.shareDirector().currentTimeUs() / 1000;
        binding.currentTimeLabel.setText(DurationFormatter.fromDuration((int) nowMs) + " / "
                + DurationFormatter.fromDuration(totalMs()));
        long end = 0;
        for (int i = 0; i < story.clips.size(); i++) {
            end += clipDuration(story.clips.get(i));
            if (nowMs < end || i == story.clips.size() - 1) {
                if (i != shownClip) {
                    shownClip = i;
                    Glide.with(this).load(clipPath(story.clips.get(i))).into(stageFrame);
                }
                return;
            }
        }
    }

    private void toggleFullscreen() {
        fullscreen = !fullscreen;
        int others = fullscreen ? View.GONE : View.VISIBLE;
        binding.topTitleBar.setVisibility(others);
        binding.rlEditProgress.setVisibility(others);
        binding.vShape.setVisibility(others);
        binding.layoutEditorBottom.setVisibility(others);
    }

    private void export() {
        if (exporting || story.clips.isEmpty()) {
            return;
        }
        exporting = true;
        exportCancelled = false;
        Director.shareDirector().pause();
        binding.rlExportArea.setVisibility(View.VISIBLE);
        binding.llSaving.setVisibility(View.VISIBLE);
        binding.progressSave.setVisibility(View.VISIBLE);
        binding.progressSave.setProgress(0);
        File dir = new File(AppDirectory.getSaveRootPath(), "story");
        dir.mkdirs();
        final String path = new File(dir, "story_" + System.currentTimeMillis() + ".mp4").getPath();
        exportPath = path;
        loadTimeline();
        final int width = story.landscape ? EXPORT_LONG_SIDE : EXPORT_SHORT_SIDE;
        final int height = story.landscape ? EXPORT_SHORT_SIDE : EXPORT_LONG_SIDE;
        final long endUs = totalMs() * 1000L;
        final boolean watermark = needWatermark();
        final Encoder.OnEncodeListener listener = new Encoder.OnEncodeListener() {
            @Override
            public void onProgress(double progress) {
                main.post(() -> binding.progressSave.setProgress((int) (progress * 100)));
            }

            @Override
            public void onCompleted(int result) {
                boolean written = result == Encoder.SUCCESS && new File(path).isFile();
                main.post(() -> onExported(path, written));
            }
        };
        Thread encode = new Thread(() -> Encoder.getInstance().start(path, width, height, 0, endUs, watermark, listener), "story-export");
        encode.setDaemon(true);
        encode.start();
    }

    private void onExported(final String path, boolean written) {
        if (!written || exportCancelled) {
            exporting = false;
            new File(path).delete();
            binding.rlExportArea.setVisibility(View.GONE);
            if (!exportCancelled) {
                Toast.makeText(this, R.string.story_export_failed, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // the work's thumbnail: the export's first frame
        final String thumb = path.substring(0, path.length() - 4) + ".jpg";
        AVConvert frame = new AVConvert();
        frame.setOnCommandOverListener(new AVConvert.OnCommandOverListener() {
            @Override
            public void onInfo(AVConvert avConvert, Object obj) {
                boolean ok = avConvert.isSuccess();
                main.post(() -> saveWork(path, ok ? thumb : null));
            }

            @Override
            public void onProgress(int percent) {
            }
        });
        frame.execute(Arrays.asList("-i", path, "-frames:v", "1", thumb), 0, thumb);
    }

    private void saveWork(String path, String thumb) {
        exporting = false;
        binding.rlExportArea.setVisibility(View.GONE);
        if (exportCancelled) {
            new File(path).delete();
            if (thumb != null) new File(thumb).delete();
            return;
        }
        VideoWork target = isWork && work != null ? work : new VideoWork();
        String oldPath = target.getPath();
        String oldThumb = target.getThumbPath();
        String title = target.getTitle() != null ? target.getTitle()
                : getString(R.string.story_work_title, DurationFormatter.getStrTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
        target.setExport(path, thumb, title, totalMs(), System.currentTimeMillis());
        target.setStyle(story.landscape, story.toneType, story.transType);
        try {
            StoryWorkCenter.getInstance().saveWork(target, story.clips);
        } catch (SQLException e) {
            Log.e(TAG, "Could not save the work", e);
            new File(path).delete();
            if (thumb != null) new File(thumb).delete();
            Toast.makeText(this, R.string.story_export_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // a replaced work's old export is gone with it
        if (oldPath != null && !oldPath.equals(path)) new File(oldPath).delete();
        if (oldThumb != null && !oldThumb.equals(thumb)) new File(oldThumb).delete();
        Bundle bundle = new Bundle();
        bundle.putParcelable("work", target);
        ActivityNavigator.startActivity(this, ExportStoryActivity.class, bundle);
        finish();
    }
}
