package com.privetix.protocol.jallevo.data;

/**
 * Data the addon reports to the host; {@link #getType()} tells which kind (1: StatisticsData).
 */
public interface IReportData {
    int getType();
}
