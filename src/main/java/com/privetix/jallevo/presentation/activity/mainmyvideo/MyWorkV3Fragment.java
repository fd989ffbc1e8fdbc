/*
 * Lists the user's saved video works and lets one be selected. From the bottom menu, the selected
 * work can then be deleted after a confirmation or opened in EditStoryV3Activity. The presenter is
 * created in initView, and onResume asks it for the list. The answer comes back in getWorkList,
 * which refills works and the adapter. selectedWork and selectedPosition are shared by the item
 * click, delete and open handlers, and works must stay in step with the adapter so that a removal
 * by position removes the right row.
 */
package com.privetix.jallevo.presentation.activity.mainmyvideo;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidapp.jallevo.com.workmodel.utils.MediaManager;

import com.privetix.jallevo.R;
import com.privetix.jallevo.common.navigation.ActivityNavigator;
import com.privetix.jallevo.mvp.view.VideoWorkClickListener;
import com.privetix.jallevo.mvp.view.WorkListView;
import com.privetix.jallevo.mvp.presenter.WorkListPresenter;
import com.privetix.jallevo.presentation.activity.EditStoryV3Activity;
import com.privetix.jallevo.presentation.adapter.VideoWorkAdapter;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.jallevo.androidapp.utils.weight.NoTitleDialog;

import com.jallevo.androidapp.utils.utils.DensityUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class MyWorkV3Fragment extends Fragment implements WorkListView {
    private RecyclerView workList;
    private View emptyView;
    private View bottomLine;
    private LinearLayout bottomMenu;

    private RelativeLayout noFindLayout;

    private VideoWorkAdapter workAdapter;
    private WorkListPresenter presenter;
    /**
     * Local copy of the shown list; its indexes match adapter positions because both are filled
     * from the same list.
     */
    private List<IWork> works = new ArrayList<>();
    private VideoWork selectedWork;
    /**
     * -1 means nothing is selected.
     */
    private int selectedPosition = -1;
    private ImageView deleteButton;
    private LinearLayout selectButton;

    /**
     * Needs the views bound in onCreateView; it creates the presenter that onResume relies on, and
     * onActivityCreated runs before onResume.
     */
    private void initView() {
        initialized = true;
        presenter = new WorkListPresenter(this);
        // Item spacing of 3dp in both directions, converted to pixels.
        MediaManager.SpaceItemDecoration decoration = new MediaManager.SpaceItemDecoration(DensityUtils.dip2px(3, getContext()),
                DensityUtils.dip2px(3, getContext()));
        workList.addItemDecoration(decoration);
        workAdapter = new VideoWorkAdapter(getActivity());
        workList.setAdapter(workAdapter);
        workAdapter.setDownListener(new VideoWorkClickListener() {
            @Override
            public void itemClick(VideoWork videoWork, int position, boolean select) {
                // Selecting remembers both the work and its position, for deleting and opening;
                // deselecting clears both and hides the bottom menu.
                if (select) {
                    emptyView.setVisibility(View.VISIBLE);
                    bottomLine.setVisibility(View.VISIBLE);
                    bottomMenu.setVisibility(View.VISIBLE);
                    selectedWork = videoWork;
                    selectedPosition = position;
                } else {
                    emptyView.setVisibility(View.GONE);
                    bottomLine.setVisibility(View.GONE);
                    bottomMenu.setVisibility(View.GONE);
                    selectedWork = null;
                    selectedPosition = -1;
                }
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 弹出删除对话框
                ((NoTitleDialog) new NoTitleDialog.NoTitleDialogBuilder(getContext(), 0)
                        .setMessage("确定删除该作品？")
                        .setPositiveButton("确定", new Function2<Dialog, View, Unit>() {
                            @Override
                            public Unit invoke(Dialog dialog, View view) {
                                try {
                                    // If deleteWork throws SQLException, the steps below are
                                    // skipped, so the list and adapter stay as they were and the
                                    // dialog still closes.
                                    StoryWorkCenter.getInstance().deleteWork(selectedWork);
                                    selectedWork = null;
                                    // This removes by index: with five works and position 2
                                    // selected, four remain, and the adapter is rebuilt from them.
                                    works.remove(selectedPosition);
                                    selectedPosition = -1;
                                    workAdapter.prepareData(works);
                                    workAdapter.resetPosition();
                                    workAdapter.notifyDataSetChanged();
                                    emptyView.setVisibility(View.GONE);
                                    bottomLine.setVisibility(View.GONE);
                                    bottomMenu.setVisibility(View.GONE);
                                    // When the last work is deleted, the "not found" layout is
                                    // shown.
                                    if (workAdapter.getItemCount() == 0) {
                                        noFindLayout.setVisibility(View.VISIBLE);
                                    }
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                                return null;
                            }
                        })
                        .setNegativeButton("取消", new Function2<Dialog, View, Unit>() {
                            @Override
                            public Unit invoke(Dialog dialog, View view) {
                                dialog.dismiss();
                                return null;
                            }
                        })
                        .build())
                        .show();
            }
        });

        // 跳转
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing without a selection; otherwise passes the work and an isWork flag
                // to the editor, then clears the selection and hides the menu.
                if (selectedWork != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("work",selectedWork);
                    bundle.putBoolean("isWork",true);
                    ActivityNavigator.startActivity(getActivity(), EditStoryV3Activity.class, bundle);
                    selectedWork = null;
                    selectedPosition = -1;
                    workAdapter.resetPosition();
                    emptyView.setVisibility(View.GONE);
                    bottomLine.setVisibility(View.GONE);
                    bottomMenu.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void getWorkList(List<IWork> workList) {
        if (workList != null && workList.size() == 0 && isAdded()) {
            this.workList.setVisibility(View.GONE);
            noFindLayout.setVisibility(View.VISIBLE);
        } else {
            this.works.clear();
            this.workList.setVisibility(View.VISIBLE);
            noFindLayout.setVisibility(View.GONE);
            works.addAll(workList);
            workAdapter.prepareData(workList);
        }
    }

    /**
     * Lets setUserVisibleHint skip view changes until initView has run.
     */
    private boolean initialized = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_work, container, false);
        emptyView = view.findViewById(R.id.view_bottom);
        workList = (RecyclerView) view.findViewById(R.id.rv_video_work);
        bottomLine = view.findViewById(R.id.v_bottom_line);
        bottomMenu = (LinearLayout) view.findViewById(R.id.ll_bottom_menu);
        noFindLayout = (RelativeLayout) view.findViewById(R.id.rl_no_find);
        deleteButton = (ImageView) view.findViewById(R.id.iv_delete);
        selectButton = (LinearLayout) view.findViewById(R.id.ll_select);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reloads the list every time the fragment resumes, so returning from the editor shows the
     * current works.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.getWorkList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page is hidden after setup, the bottom menu is hidden and the adapter's
        // selection reset.
        if (!isVisibleToUser && initialized) {
            emptyView.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
            bottomMenu.setVisibility(View.GONE);
            workAdapter.resetPosition();
            workAdapter.notifyDataSetChanged();
        }
    }
}
