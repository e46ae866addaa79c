/*
 * Describes what GXEmulationThread casts its host connection to: a quiet wait whose non-zero
 * result the thread treats as failure, and the last sequence screen number read before each wait,
 * along with thread control and screen-listener registration.
 */
package com.norsaro.applinx.server.core.emubridge.old_adapter;

import com.norsaro.emulation.display.GXIScreenListener;

public interface GXIWaitOldAdapter
{
   public int waitHostQuiet(
                            int applicationTimeout,
                            int hostQuietTimeout,
                            int hostQuietInterval);

   public void startEmulationThread();

   public void stopEmulationThread();

   public void addScreenListener(
                                 GXIScreenListener listener);

   public void removeScreenListener(
                                    GXIScreenListener listener);

   public int getLastSeqScreenNumber();
}
