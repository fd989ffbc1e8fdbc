package com.privetix.jallevo.presenter.videoheader;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privetix.jallevo.JallevoAppManager;
import com.privetix.jallevo.R;
import com.privetix.jallevo.common.navigation.ActivityNavigator;
import com.privetix.jallevo.data.local.videoheader.HeadVideoRepository;
import com.privetix.jallevo.data.local.videoheader.VideoHeaderData;
import com.privetix.jallevo.mvp.view.VideoHeaderView;
import com.privetix.jallevo.presentation.activity.PreviewHeadVideoActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.inject.Inject;

import app.core.framework.module.network.HttpClient2;
import app.net.okhttp2.ResponseHandler;

/**
 * Fetches the intro clips from the clip server: the list's version (headVersion.xml), the list
 * itself when the server's is newer than the one on disk (headVideo.xml), a clip's preview, and a
 * clip's package (a zip holding its video), unpacked into the intro clip folder and recorded in
 * localHeadVideo.xml. Replies come on the HTTP client's threads; the screen is told on the main
 * thread, and not at all once its activity is finishing.
 */
public class VideoHeaderPresenter {
    static final String HEAD_VERSION_URL = "http://cdn.example/videoheader/headVersion.xml";
    static final String HEAD_VIDEO_URL = "http://cdn.example/videoheader/headVideo.xml";

    @Inject
    HttpClient2 mClient;

    private final VideoHeaderView view;
    /**
     * Keys of the clips and previews being fetched, so a second tap does not fetch again.
     */
    private final Set<String> loading = new HashSet<>();

    public VideoHeaderPresenter(VideoHeaderView view) {
        this.view = view;
        JallevoAppManager.getInstance().getJallevoAddonComponent().inject(this);
    }

    /**
     * Asks for the server's list version; when it is above localVersion (NO_HEAD_VERSION is below
     * every version) the list is fetched, kept on disk and shown.
     */
    public void downHeadVersionXml(final Activity activity, final int localVersion) {
        mClient.get(HEAD_VERSION_URL, new ResponseHandler() {
            @Override
            public void onSuccess(byte[] bytes) {
                int version = HeadVideoRepository.readVersion(new ByteArrayInputStream(bytes));
                if (version > localVersion) {
                    downHeadVideoXml(activity);
                }
            }
        });
    }

    private void downHeadVideoXml(final Activity activity) {
        mClient.get(HEAD_VIDEO_URL, new ResponseHandler() {
            @Override
            public void onSuccess(byte[] bytes) {
                try {
                    HeadVideoRepository.saveHeadVideoXml(bytes);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                final List<VideoHeaderData> list = HeadVideoRepository.parse();
                runOnUi(activity, new Runnable() {
                    @Override
                    public void run() {
                        view.showVideoHeader(list);
                    }
                });
            }
        });
    }

    /**
     * Fetches the preview of data into the intro clip folder under the name the list looks it up
     * by (playVideoFileName, or videoFileName when that is empty), then plays it. spinnerImage
     * turns and tvProgress counts meanwhile.
     */
    public void onPlayHeader(final Activity activity, final int position, VideoHeaderData data,
                             final ImageView spinnerImage, final TextView tvProgress) {
        String url = data.getPlayVideoUrl();
        final String key = "play:" + data.getPrimaryKey();
        if (TextUtils.isEmpty(url) || !loading.add(key)) {
            return;
        }
        final File file = new File(HeadVideoRepository.getHeadVideoDir(),
                TextUtils.isEmpty(data.playVideoFileName) ? data.getVideoFileName() : data.playVideoFileName);
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(800);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        spinnerImage.setVisibility(View.VISIBLE);
        spinnerImage.startAnimation(spin);
        tvProgress.setVisibility(View.VISIBLE);
        tvProgress.setText(activity.getString(R.string.video_header_progress, 0));
        mClient.get(url, new DownloadHandler(activity, tvProgress) {
            @Override
            public void onSuccess(byte[] bytes) {
                final boolean saved = HeadVideoRepository.saveAside(file, bytes);
                runOnUi(activity, new Runnable() {
                    @Override
                    public void run() {
                        loading.remove(key);
                        spinnerImage.clearAnimation();
                        tvProgress.setVisibility(View.GONE);
                        view.notifyItem(position);
                        if (saved) {
                            Bundle bundle = new Bundle();
                            bundle.putString("play_path", file.getPath());
                            ActivityNavigator.startActivity(activity, PreviewHeadVideoActivity.class, bundle);
                        } else {
                            Toast.makeText(activity, R.string.video_header_download_fail, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                runOnUi(activity, new Runnable() {
                    @Override
                    public void run() {
                        loading.remove(key);
                        spinnerImage.clearAnimation();
                        tvProgress.setVisibility(View.GONE);
                        view.notifyItem(position);
                        Toast.makeText(activity, R.string.video_header_download_fail, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Downloads the package of data, unpacks it into the intro clip folder and records its video
     * (videoFileName) as downloaded. ivUnzip (the download button) is hidden and llUnzipping shows
     * the progress in tvProgress meanwhile; a failure brings the button back.
     */
    public void onVideoHeader(final Activity activity, final int position, final VideoHeaderData data,
                              final ImageView ivUnzip, final LinearLayout llUnzipping, final TextView tvProgress) {
        final String key = "clip:" + data.getPrimaryKey();
        if (TextUtils.isEmpty(data.getVideoUrl()) || !loading.add(key)) {
            return;
        }
        ivUnzip.setVisibility(View.GONE);
        llUnzipping.setVisibility(View.VISIBLE);
        tvProgress.setText(activity.getString(R.string.video_header_progress, 0));
        mClient.get(data.getVideoUrl(), new DownloadHandler(activity, tvProgress) {
            @Override
            public void onSuccess(byte[] bytes) {
                runOnUi(activity, new Runnable() {
                    @Override
                    public void run() {
                        tvProgress.setText(R.string.video_header_unzipping);
                    }
                });
                final boolean done = unpack(bytes, data);
                runOnUi(activity, new Runnable() {
                    @Override
                    public void run() {
                        loading.remove(key);
                        llUnzipping.setVisibility(View.GONE);
                        if (!done) {
                            ivUnzip.setVisibility(View.VISIBLE);
                            Toast.makeText(activity, R.string.video_header_download_fail, Toast.LENGTH_SHORT).show();
                        }
                        view.notifyItem(position);
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                runOnUi(activity, new Runnable() {
                    @Override
                    public void run() {
                        loading.remove(key);
                        llUnzipping.setVisibility(View.GONE);
                        ivUnzip.setVisibility(View.VISIBLE);
                        view.notifyItem(position);
                        Toast.makeText(activity, R.string.video_header_download_fail, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Writes each file of the zip into the intro clip folder (by its bare name, so no entry lands
     * outside it), then records the clip when its video is there.
     */
    private static boolean unpack(byte[] zip, VideoHeaderData data) {
        File dir = HeadVideoRepository.getHeadVideoDir();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                if (entry.isDirectory()) {
                    continue;
                }
                File out = new File(dir, new File(entry.getName()).getName());
                File tmp = new File(dir, out.getName() + ".tmp");
                try (OutputStream os = new FileOutputStream(tmp)) {
                    for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                        os.write(buffer, 0, n);
                    }
                }
                if (!tmp.renameTo(out)) {
                    return false;
                }
            }
            File video = new File(dir, data.getVideoFileName());
            if (!video.isFile()) {
                return false;
            }
            HeadVideoRepository.saveLocalVideo(data, video.getPath());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void runOnUi(Activity activity, Runnable runnable) {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * Shows the share received so far in tvProgress ("42%").
     */
    private abstract static class DownloadHandler extends ResponseHandler {
        private final Activity activity;
        private final TextView tvProgress;
        private int shown;

        DownloadHandler(Activity activity, TextView tvProgress) {
            this.activity = activity;
            this.tvProgress = tvProgress;
        }

        @Override
        public void onReadBytes(long count, byte[] buffer, int length, long total) {
            final int percent = total > 0 ? (int) Math.min(100, count * 100 / total) : 0;
            if (percent == shown) {
                return;
            }
            shown = percent;
            runOnUi(activity, new Runnable() {
                @Override
                public void run() {
                    tvProgress.setText(activity.getString(R.string.video_header_progress, percent));
                }
            });
        }
    }
}
