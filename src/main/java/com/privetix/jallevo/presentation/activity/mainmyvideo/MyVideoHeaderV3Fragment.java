/*
 * Shows the video headers stored on the device and lets the user pick one, then either opens the
 * story editor with it or returns it to the calling activity as a result. onCreateView binds the
 * views, and onActivityCreated then runs initView before loadHeaders, because loading needs the
 * adapter and presenter that initView creates. The presenter reports back through VideoHeaderView
 * (showVideoHeader, notifyItem). The selected header's key is shared between the adapter's click
 * callback, the bottom menu and setUserVisibleHint.
 */
package com.privetix.jallevo.presentation.activity.mainmyvideo;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidapp.jallevo.com.workmodel.utils.MediaManager;

import com.privetix.jallevo.R;
import com.privetix.jallevo.data.local.videoheader.HeadVideoRepository;
import com.privetix.jallevo.data.local.videoheader.VideoHeaderData;
import com.privetix.jallevo.common.navigation.ActivityNavigator;
import com.privetix.jallevo.mvp.view.VideoHeaderDownloadListener;
import com.privetix.jallevo.mvp.view.VideoHeaderView;
import com.privetix.jallevo.presenter.videoheader.VideoHeaderPresenter;
import com.privetix.jallevo.presentation.activity.EditStoryV3Activity;
import com.privetix.jallevo.presentation.adapter.VideoHeaderAdapter;
import com.privetix.paidashicore.story.domain.mediaclip.MediaItem;
import com.privetix.paidashicore.story.domain.videoheader.VideoHeaderVO;

import com.jallevo.androidapp.utils.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 片头列表，选中片头后可进入编辑或作为素材返回
 */
public class MyVideoHeaderV3Fragment extends Fragment implements VideoHeaderView {

    /**
     * View references are filled in onCreateView and stay null until then, so every method that
     * touches them must run after it.
     */
    private RecyclerView videoHeaderList;
    private LinearLayout bottomController;
    private View bottomLine;
    private LinearLayout bottomMenu;
    private View bottomView;
    private RelativeLayout noFindLayout;

    private VideoHeaderAdapter adapter;
    private List<VideoHeaderData> headerList = new ArrayList<>();
    /**
     * Key of the selected header; null before the first selection and "" after a deselect, and the
     * bottom menu treats both as no selection via TextUtils.isEmpty.
     */
    private String selectedPrimaryKey;
    private VideoHeaderPresenter presenter;
    /**
     * Result of HeadVideoRepository.parseHeadVersion; loadHeaders uses it to decide whether the
     * presenter should fetch the remote version XML.
     */
    private int headVersion;

    /**
     * Sets initialized first so that setUserVisibleHint only touches the views and adapter once
     * this method has begun wiring them.
     */
    private void initView() {
        initialized = true;
        presenter = new VideoHeaderPresenter(this);
        // Item spacing of 5dp in both directions, converted to pixels for the current screen
        // density.
        MediaManager.SpaceItemDecoration decoration = new MediaManager.SpaceItemDecoration(DensityUtils.dip2px(5, getContext()),
                DensityUtils.dip2px(5, getContext()));
        videoHeaderList.addItemDecoration(decoration);

        // When children of bottomController change visibility, they slide up from 50dp below on
        // appearing and slide down 50dp on disappearing, each over 200 ms.
        LayoutTransition layoutTransition = new LayoutTransition();
        // The animator has no target because LayoutTransition applies it to whichever child is
        // appearing or disappearing.
        layoutTransition.setAnimator(LayoutTransition.APPEARING, ObjectAnimator.ofFloat(null, "translationY",
                DensityUtils.dip2px(50, getActivity()), 0));
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, ObjectAnimator.ofFloat(null, "translationY",
                0f, DensityUtils.dip2px(50, getActivity())));
        layoutTransition.setDuration(LayoutTransition.APPEARING, 200);
        layoutTransition.setDuration(LayoutTransition.DISAPPEARING, 200);
        bottomController.setLayoutTransition(layoutTransition);
        adapter = new VideoHeaderAdapter(getActivity());
        videoHeaderList.setAdapter(adapter);
        // The two download callbacks pass the row's own views to the presenter so it can update
        // that row's spinner or progress; itemClick drives the selection state.
        adapter.setDownListener(new VideoHeaderDownloadListener() {
            @Override
            public void downloadPlayHead(int position, VideoHeaderData videoHeaderData, ImageView spinnerImage, TextView tvProgress) {
                presenter.onPlayHeader(getActivity(), position, videoHeaderData, spinnerImage, tvProgress);
            }

            @Override
            public void downloadVideoHead(int position, VideoHeaderData videoHeaderData, ImageView ivUnzip, LinearLayout llUnzipping, TextView tvProgress) {
                presenter.onVideoHeader(getActivity(), position, videoHeaderData, ivUnzip, llUnzipping, tvProgress);
            }

            @Override
            public void itemClick(VideoHeaderData data, boolean select) {
                // Selecting stores the key and shows the bottom menu; deselecting clears the key
                // to "" and hides the menu, so a later menu tap does nothing.
                if (select) {
                    selectedPrimaryKey = data.primaryKey;
                    bottomView.setVisibility(View.VISIBLE);
                    bottomLine.setVisibility(View.VISIBLE);
                    bottomMenu.setVisibility(View.VISIBLE);
                } else {
                    selectedPrimaryKey = "";
                    bottomView.setVisibility(View.GONE);
                    bottomLine.setVisibility(View.GONE);
                    bottomMenu.setVisibility(View.GONE);
                }
            }
        });
        bottomMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a selection the tap is ignored.
                if (!TextUtils.isEmpty(selectedPrimaryKey)) {
                    // The host activity's isAddMaterial extra chooses the path: false, which is
                    // also the default when the extra is missing, opens EditStoryV3Activity; true
                    // hands the header back to the caller.
                    if (!getActivity().getIntent().getBooleanExtra("isAddMaterial", false)) {
                        VideoHeaderVO clip = new VideoHeaderVO();
                        // The selected header is looked up by primary key in localHeadVideo.xml
                        // and wrapped in a single MediaItem whose type is copied from the clip.
                        clip.parse("localHeadVideo.xml", selectedPrimaryKey);
                        Bundle bundle = new Bundle();
                        List<MediaItem> arrayList = new ArrayList<>();
                        MediaItem mediaItem = new MediaItem();
                        mediaItem.setClipVO(clip);
                        mediaItem.setType(clip.getType());
                        arrayList.add(mediaItem);
                        // arrayList was created as an ArrayList, so the cast holds; the bundle
                        // carries exactly one item under mediaItems.
                        bundle.putParcelableArrayList("mediaItems", (ArrayList<? extends Parcelable>) arrayList);
                        ActivityNavigator.startActivity(getActivity(), EditStoryV3Activity.class, bundle);
                        // After the editor starts, the adapter's selection is reset and the bottom
                        // menu hidden, so the list shows nothing selected.
                        adapter.resetPosition();
                        adapter.notifyDataSetChanged();
                        bottomView.setVisibility(View.GONE);
                        bottomLine.setVisibility(View.GONE);
                        bottomMenu.setVisibility(View.GONE);
                    } else {
                        VideoHeaderVO clip = new VideoHeaderVO();
                        clip.parse("localHeadVideo.xml", selectedPrimaryKey);
                        List<MediaItem> arrayList = new ArrayList<>();
                        MediaItem mediaItem = new MediaItem();
                        mediaItem.setClipVO(clip);
                        mediaItem.setType(clip.getType());
                        arrayList.add(mediaItem);
                        // 跳转
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("mediaItems", (ArrayList<? extends Parcelable>) arrayList);
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        // RESULT_OK plus the mediaItems extra goes back to the activity that
                        // started this one, and finish closes it so the caller receives the
                        // result.
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                }
            }
        });

    }

    /**
     * Guards setUserVisibleHint, which a pager can call before onActivityCreated, while the views
     * and adapter are still null.
     */
    private boolean initialized = false;


    @Override
    public void notifyItem(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        loadHeaders();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_my_videoheader, container, false);
        bottomView = view.findViewById(R.id.view_bottom);
        videoHeaderList = (RecyclerView) view.findViewById(R.id.rv_video_header);
        bottomController = (LinearLayout) view.findViewById(R.id.ll_bottom_controller);
        bottomLine = view.findViewById(R.id.v_bottom_line);
        bottomMenu = (LinearLayout) view.findViewById(R.id.ll_bottom_menu);
        noFindLayout = (RelativeLayout) view.findViewById(R.id.rl_no_find);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page is hidden after setup, the selection is dropped and the bottom menu
        // hidden, so coming back shows a clean list.
        if (!isVisibleToUser && initialized) {
            selectedPrimaryKey = "";
            bottomView.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
            bottomMenu.setVisibility(View.GONE);
            adapter.resetPosition();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showVideoHeader(List<VideoHeaderData> dataList) {
        // A null or empty list shows the "not found" layout and hides the list, leaving the
        // adapter's previous data untouched.
        if (dataList != null && dataList.size() > 0) {
            noFindLayout.setVisibility(View.GONE);
            videoHeaderList.setVisibility(View.VISIBLE);
            adapter.setData(dataList);
            adapter.notifyDataSetChanged();
        } else {
            noFindLayout.setVisibility(View.VISIBLE);
            videoHeaderList.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the local headers first, then decides from the stored version whether to ask for the
     * remote version file.
     */
    private void loadHeaders() {
        // 初始化本地片头
        headerList = HeadVideoRepository.parse();
        if (headerList != null && headerList.size() > 0) {
            noFindLayout.setVisibility(View.GONE);
            videoHeaderList.setVisibility(View.VISIBLE);
            adapter.setData(headerList);
            adapter.notifyDataSetChanged();
        } else {
            noFindLayout.setVisibility(View.VISIBLE);
            videoHeaderList.setVisibility(View.GONE);
        }
        // 初始化云端视频头
        headVersion = HeadVideoRepository.parseHeadVersion();

        // For example, a version of 3 or exactly -101 starts the download, while -1 or -5 skips
        // it.
        if (headVersion > -1 || headVersion == -101) {
            presenter.downHeadVersionXml(getActivity(), headVersion);
        }
    }
}
