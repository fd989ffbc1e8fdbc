package com.privetix.protocol.jallevo.data;

/**
 * A statistics record: {@code type} "1" is an analytics event id, "2" a log entry with its detail;
 * {@code code} classifies a logged failure.
 */
public class StatisticsData implements IReportData {
    public static final int REPORT_TYPE = 1;

    public String type;
    public String eventId;
    public String detail;
    public String code;

    @Override
    public int getType() {
        return REPORT_TYPE;
    }
}
