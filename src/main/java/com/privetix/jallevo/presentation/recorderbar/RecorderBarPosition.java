package com.privetix.jallevo.presentation.recorderbar;

/**
 * Where a recorder bar sits on the screen: its top-left corner and the side edge it is docked to.
 */
public class RecorderBarPosition {
    public enum PanelSide {
        LEFT,
        RIGHT
    }

    public int x;
    public int y;
    public PanelSide side = PanelSide.RIGHT;

    /** Docks the bar to the side edge its middle is nearer to, and keeps it on the screen. */
    public void adjustSideAndPosition(int screenWidth, int screenHeight, int panelWidth, int panelHeight) {
        side = x + panelWidth / 2 < screenWidth / 2 ? PanelSide.LEFT : PanelSide.RIGHT;
        adjustXYPosition(screenWidth, screenHeight, panelWidth, panelHeight);
    }

    /** Puts the bar against its side edge and keeps it between the top and the bottom. */
    public void adjustXYPosition(int screenWidth, int screenHeight, int panelWidth, int panelHeight) {
        x = side == PanelSide.LEFT ? 0 : Math.max(0, screenWidth - panelWidth);
        y = Math.max(0, Math.min(y, screenHeight - panelHeight));
    }
}
