package com.privetix.paidashicore.story.domain.base;

/**
 * A media clip of a story, with the size of its picture in pixels.
 */
public abstract class AbsClipVO {
    public abstract int getWidth();

    public abstract int getHeight();
}
