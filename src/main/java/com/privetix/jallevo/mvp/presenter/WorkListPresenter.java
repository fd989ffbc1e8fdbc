package com.privetix.jallevo.mvp.presenter;

import android.util.Log;

import com.privetix.jallevo.mvp.view.WorkListView;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;

import java.sql.SQLException;
import java.util.List;

import app.core.base.thread.ThreadUtils;

/**
 * Loads the saved works from StoryWorkCenter off the main thread and hands them to the view on
 * the main thread. When the store cannot be read the view is not called.
 */
public class WorkListPresenter {
    private static final String TAG = "WorkListPresenter";

    private final WorkListView view;

    public WorkListPresenter(WorkListView view) {
        this.view = view;
    }

    public void getWorkList() {
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<IWork> works = StoryWorkCenter.getInstance().getWorks();
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.getWorkList(works);
                        }
                    });
                } catch (SQLException e) {
                    Log.e(TAG, "Could not read the works", e);
                }
            }
        });
    }
}
