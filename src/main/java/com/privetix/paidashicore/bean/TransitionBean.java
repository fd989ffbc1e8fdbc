package com.privetix.paidashicore.bean;

/**
 * A transition between the story's clips in the style view: its type, its icon and its name.
 */
public class TransitionBean {
    public int transType;
    public int icon;
    public String transName;

    public TransitionBean(int transType, int icon, String transName) {
        this.transType = transType;
        this.icon = icon;
        this.transName = transName;
    }
}
