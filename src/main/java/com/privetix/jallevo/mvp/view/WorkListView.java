package com.privetix.jallevo.mvp.view;

import com.privetix.paidashicore.domain.table.IWork;

import java.util.List;

/**
 * A screen that shows the saved works; WorkListPresenter hands it the list on the main thread.
 */
public interface WorkListView {
    void getWorkList(List<IWork> workList);
}
