package com.norsaro.applinx.common.designtime.message.notification;

/**
 * Screen image changes come through a separate method from the general entity events.
 */
public interface GXIEntityListener
{
    /**
     * Handle entity event.. could be load/delete/update
     * @param e
     */
    public void entityUpdated(GXEntityChangedEvent e);
    /**
     * Handle screen image updated
     * @param event
     */
    public void screenImageUpdated(GXScreenImageChangedEvent event);
}
