/*
 * Shows a grid of header video clips followed by one extra trailing entry, and lets the user
 * preview, download and select clips. Each clip row checks the local download record on every
 * bind. Clips not yet downloaded show a download control, and downloaded clips can be selected by
 * tapping the thumbnail, with at most one selected position. Preview, download and selection
 * actions all go to the listener from setDownListener, which must be set before any of these taps.
 * Downloads of clips whose VIP flag is above -1 first pass login and VIP checks.
 */
package com.privetix.jallevo.presentation.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.privetix.jallevo.R;
import com.privetix.jallevo.common.navigation.ActivityNavigator;
import com.privetix.jallevo.helper.common.DialogUtils;
import com.privetix.jallevo.mvp.view.VideoHeaderDownloadListener;
import com.privetix.jallevo.data.local.videoheader.HeadVideoRepository;
import com.privetix.jallevo.data.source.headvideo.LocalVideo;
import com.privetix.jallevo.data.local.videoheader.VideoHeaderData;
import com.privetix.jallevo.media.util.Utils;
import com.privetix.jallevo.presentation.activity.LoginActivity;
import com.privetix.jallevo.presentation.activity.PreviewHeadVideoActivity;
import com.privetix.paidashicore.publish.application.tasks.AccountManager;
import com.bumptech.glide.Glide;

import app.base.helper.file.directory.AppDirectory;
import com.jallevo.androidapp.utils.utils.DensityUtils;
import app.core.base.util.DeveloperOptionsUtils;
import com.jallevo.androidapp.utils.utils.DurationFormatter;

import java.util.ArrayList;
import java.util.List;

public class VideoHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_MORE = 2;
    private static final int VIEW_TYPE_VIDEO = 1;
    private FragmentActivity activity;
    private List<VideoHeaderData> videos = new ArrayList<>();
    /**
     * Cache of the download record, reloaded from the repository on every isDownloaded call.
     */
    private List<LocalVideo> localVideos = new ArrayList<>();
    /**
     * Adapter position of the selected clip, or -1 for none. Only downloaded clips can become
     * selected.
     */
    private int selectedPosition = -1;
    private VideoHeaderDownloadListener downloadListener;
    private AccountManager userSession = new AccountManager();

    public VideoHeaderAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        int count;
        if (null == videos) {
            count = 0;
        } else {
            count = videos.size();
        }
        count = count + 1;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the clip count is the trailing entry. With no clips, position 0 is
        // that entry.
        if (null == videos || videos.size() == 0 || position == videos.size()) {
            return VIEW_TYPE_MORE;
        }
        return VIEW_TYPE_VIDEO;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoViewHolder) {
            final VideoViewHolder videoHolder = (VideoViewHolder) holder;
            final VideoHeaderData video = videos.get(position);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoHolder.thumbnail.getLayoutParams();
            // Sets the thumbnail width to half of what remains of the screen width after 15dp.
            // Example: 1080px width with 15dp at 45px gives (1080 - 45) / 2 = 517 by integer
            // division.
            params.width = (DeveloperOptionsUtils.getSystemWidth(activity) - DensityUtils.dip2px(15.0F, activity)) / 2;
            videoHolder.thumbnail.setLayoutParams(params);
            videoHolder.durationText.setText("" + DurationFormatter.fromDuration(video.getDuration() + 100));
            videoHolder.nameText.setText("" + video.getHeadName());
            videoHolder.thumbnail.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_head_default_pre));
            Glide.with(activity).load(video.getPreviewUrl()).into(videoHolder.thumbnail);
            // A downloaded clip hides the download view and shows the selected icon only at
            // selectedPosition. A clip not yet downloaded always shows the download view and never
            // the selected icon.
            if (isDownloaded(video.getPrimaryKey())) {
                videoHolder.downloadView.setVisibility(View.GONE);
                if (position == selectedPosition) {
                    videoHolder.selectedIcon.setVisibility(View.VISIBLE);
                    videoHolder.selectedIcon.setSelected(true);
                } else {
                    videoHolder.selectedIcon.setVisibility(View.GONE);
                    videoHolder.selectedIcon.setSelected(false);
                }
            } else {
                videoHolder.downloadView.setVisibility(View.VISIBLE);
                videoHolder.selectedIcon.setVisibility(View.GONE);
                videoHolder.selectedIcon.setSelected(false);
            }

            if (video.getIsVipUse() == 1) {
                videoHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                videoHolder.vipIcon.setVisibility(View.GONE);
            }
            videoHolder.previewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plays the named preview file if there is one, otherwise the clip's own video
                    // file, from the videoheaderclip folder under the app's save root. If that
                    // file is missing, the listener downloads it and gets the row's download view
                    // and progress bar for feedback.
                    String playVideoFileName = video.playVideoFileName;
                    String fileName = TextUtils.isEmpty(playVideoFileName) ? video.getVideoFileName() : playVideoFileName;
                    String path = AppDirectory.getSaveRootPath().getPath() + "/videoheaderclip/" + fileName;
                    if (Utils.fileExists(path)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("play_path", path);
                        ActivityNavigator.startActivity(activity, PreviewHeadVideoActivity.class, bundle);
                    } else {
                        downloadListener.downloadPlayHead(position, video, videoHolder.downloadView, videoHolder.progressBar);
                    }
                }
            });
            videoHolder.downloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For any VIP flag above -1, including 0, a logged-out user is sent to login
                    // and a user whose VIP status is not 1 gets the VIP popup; only the remaining
                    // users reach the download. The VIP badge appears only for flag 1.
                    if (video.getIsVipUse() > -1) {
                        if (!userSession.getAccount().isLogined()) {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(intent);
                        } else if (userSession.getAccount().getVipStatus() != 1) {
                            DialogUtils.showGetVipPopup(activity.getResources().getString(R.string.use_vip_title), activity);
                        } else {
                            downloadListener.downloadVideoHead(position, video, videoHolder.downloadView, videoHolder.percentText, videoHolder.statusText);
                        }
                    } else {
                        downloadListener.downloadVideoHead(position, video, videoHolder.downloadView, videoHolder.percentText, videoHolder.statusText);
                    }
                }
            });

            videoHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on clips not yet downloaded are ignored. Tapping the selected clip
                    // clears the selection and reports false, while tapping another clip selects
                    // it and reports true; the full refresh then moves the selected icon.
                    if (isDownloaded(video.getPrimaryKey())) {
                        if (position == selectedPosition) {
                            selectedPosition = -1;
                            downloadListener.itemClick(video, false);
                        } else {
                            selectedPosition = position;
                            downloadListener.itemClick(video, true);
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        } else {
            MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
            moreViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Consumes the click without further action.
                }
            });
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (VIEW_TYPE_VIDEO == viewType) {
            View videoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_head, parent, false);
            return new VideoViewHolder(videoView);
        } else {
            View videoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_vedio_head, parent, false);
            return new MoreViewHolder(videoView);
        }
    }

    /**
     * Does not refresh, so the change appears when rows are next bound.
     */
    public void resetPosition() {
        selectedPosition = -1;
    }

    /**
     * Copies the given clips into the adapter's own list without notifying, so the caller must
     * refresh the view.
     */
    public void setData(List<VideoHeaderData> videoDatas) {
        videos.clear();
        videos.addAll(videoDatas);
    }

    public void setDownListener(VideoHeaderDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * Clears the cached record first, so HeadVideoRepository.readLocalvideo runs on every call. A
     * clip counts as downloaded only when a record carries its primary key and the recorded file
     * still exists. A missing or empty record gives false.
     */
    private boolean isDownloaded(String primaryKey) {
        boolean isDownloaded = false;
        if (localVideos != null) {
            localVideos.clear();
        }
        if (localVideos == null || localVideos.size() == 0) {
            localVideos = HeadVideoRepository.readLocalvideo();
        }
        if (localVideos == null || localVideos.size() == 0) {
            return isDownloaded;
        } else {
            for (LocalVideo localVideo : localVideos) {
                if (localVideo.getPrimaryKey().equals(primaryKey)) {
                    if (Utils.fileExists(localVideo.getPath())) {
                        return true;
                    }
                }
            }
            return isDownloaded;
        }
    }
}
