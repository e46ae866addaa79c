/*
 * Runs a background loop that watches a host session for new screens and tells the registered
 * screen listeners when one arrives. While sampling is on and the session is started, it attaches
 * to the host connection, waits for the host to go quiet, and compares the screen sequence number
 * read before the wait with the current one afterwards. A change fires onScreenChanged, and no
 * change sleeps briefly before the next sample. When sampling is off, it detaches and blocks in
 * wait() until startSamplingHost or stopThread calls notify through wakeUp.
 */
package com.norsaro.applinx.server.core.emubridge.old_adapter;

import com.norsaro.applinx.server.core.GXHll;
import com.norsaro.emulation.display.GXIScreenListener;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPosition;

import java.util.Vector;

public class GXEmulationThread extends Thread
{
   /**
    * Pause in milliseconds after a quiet wait that ends with the same screen number, so an
    * unchanged session is sampled again after 50 ms rather than at once.
    */
   private final static int DEFAULT_SLEEP_TIME_BETWEEN_REQUESTS = 50;
   private GXHll            m_hostConnection;
   private Vector           m_screenListeners;
   private boolean          m_flagSampleHostConnection;
   private boolean          m_flagRun;
   /**
    * True between an attach and the next detach, so that each transition calls the host connection
    * only once.
    */
   private boolean          m_isAttachedToGuicomm;
   private int              m_hostQuietTimeout;
   private int              m_hostQuietInterval;
   private Vector           m_GuicommAttachListeners;

   /**
    * Constructs a new GXEmulationThread
    */

   public GXEmulationThread(GXHll hllCall,
                            int hostQuietTimeout,
                            int hostQuietInterval)
   {
      m_hostConnection = hllCall;
      m_hostQuietTimeout = hostQuietTimeout;
      m_hostQuietInterval = hostQuietInterval;
      m_screenListeners = new Vector();
      m_flagRun = true;
      m_flagSampleHostConnection = false;
      m_isAttachedToGuicomm = false;
      m_GuicommAttachListeners = new Vector();
   }

   public void addGuicommAttachListener(
                                        GXIGuicommAttachListener listener)
   {
      m_GuicommAttachListeners.addElement(listener);
   }

   public void removeGuicommAttachListener(
                                           GXIGuicommAttachListener listener)
   {
      m_GuicommAttachListeners.removeElement(listener);
   }

   private void fireOnBeforeAttach()
   {
      for (int i = 0; i < m_GuicommAttachListeners.size(); i++)
      {
         GXIGuicommAttachListener tmpListener = (GXIGuicommAttachListener)m_GuicommAttachListeners
            .elementAt(i);
         tmpListener.onBeforeAttach();
      }
   }

   /**
    * Registers a listener to the emulation.
    * 
    * <p>
    * 
    * Whenever the host sends a screen update, all registered listeners are
    * notified. <br>
    * Listeners are notified in the order of their addition.
    * 
    * @param listener
    *           the listener to add.
    */

   public void addScreenListener(
                                 GXIScreenListener listener)
   {
      m_screenListeners.addElement(listener);
   }

   /**
    * Removes a listener from the list of listeners registered for any screen
    * update event.
    * 
    * @param listener
    *           the listener to be removed.
    */

   public void removeScreenListener(
                                    GXIScreenListener listener)
   {
      m_screenListeners.removeElement(listener);
   }

   /**
    * Samples the host connection and notifies the screen listeners whenever
    * the screen changes.
    */
   public void run()
   {
      int initialSequentialScreenNumber;
      while (m_flagRun)
      {
         if (m_flagSampleHostConnection)
         {
            // A session that is no longer started ends the thread: it detaches and clears
            // m_flagRun, and once run returns, startSamplingHost cannot restart the loop.
            if (m_hostConnection.isSessionStarted())
            {
               // first ensure we're attached
               assureAttach();

               // record initial screen number
               initialSequentialScreenNumber = ((GXIWaitOldAdapter)m_hostConnection)
                  .getLastSeqScreenNumber();

               // The casts require the GXHll given to the constructor to implement
               // GXIWaitOldAdapter, or a ClassCastException ends the thread. Any return code other
               // than 0 is treated as a failure and turns sampling off.
               int rc = ((GXIWaitOldAdapter)m_hostConnection)
                  .waitHostQuiet(
                                 0,
                                 m_hostQuietTimeout,
                                 m_hostQuietInterval);

               if (rc != 0)
               {
                  GXLog
                     .error(
                            this,
                            "Error encountered in wait for host quiet in emulation thread, return code - "
                               + rc);

                  m_flagSampleHostConnection = false;
               }
               else
               {
                  int newSequentialNumber = m_hostConnection
                     .getCurrScreenNumber();
                  // Example: the last sequence number is 7 before the wait and the current number
                  // is 8 afterwards, so listeners are fired. If both are 7, the thread sleeps and
                  // samples again.
                  if (newSequentialNumber != initialSequentialScreenNumber)
                  {
                     // Listeners run while this thread holds the host connection's monitor, the
                     // same lock that assureAttach and assureDetach take.
                     synchronized (m_hostConnection)
                     {
                        fireScreenChanged(
                                          null,
                                          null,
                                          1);

                        if (m_flagSampleHostConnection == false)
                        {
                           // sampling was stopped meanwhile, so release guicomm;
                           // while sampling is still on, stay attached
                           assureDetach();
                        }
                     }
                  }
                  else
                  {
                     synchronized (this)
                     {
                        try
                        {
                           sleep(DEFAULT_SLEEP_TIME_BETWEEN_REQUESTS);
                        }

                        // No one should wake up this thread
                        catch (InterruptedException ex)
                        {}
                     }
                  }
               }
            }
            else
            {
               assureDetach();
               m_flagRun = false;
            }
         }
         else
         {
            assureDetach();

            synchronized (this)
            {
               try
               {
                  // The flags are checked again inside the monitor, so a startSamplingHost or
                  // stopThread that already ran does not leave the thread waiting for a notify
                  // that has already happened.
                  if (m_flagRun && !m_flagSampleHostConnection)
                  {
                     wait();
                  }
               }
               catch (InterruptedException ex)
               {
                  GXLog.warning(this, "HLL Emulation thread interrupted");
               }
            }
         }
      }
   }

   /**
    * Runs the onBeforeAttach listeners first, inside the host connection's monitor, and sets the
    * flag only after attach returns, so an exception from attach leaves the flag false.
    */
   private void assureAttach()
   {
      if (m_isAttachedToGuicomm == false)
      {
         synchronized (m_hostConnection)
         {
            fireOnBeforeAttach();
            m_hostConnection.attach();
            m_isAttachedToGuicomm = true;
         }
      }
   }

   private void assureDetach()
   {
      if (m_isAttachedToGuicomm == true)
      {
         synchronized (m_hostConnection)
         {
            m_hostConnection.detach();
            m_isAttachedToGuicomm = false;
         }
      }
   }

   public void startSamplingHost()
   {
      m_flagSampleHostConnection = true;
      wakeUp();
   }

   /**
    * Does not notify. A sampling thread sees the change on its next pass, or right after it fires
    * a screen change, and then detaches.
    */
   public void stopSamplingHost()
   {
      m_flagSampleHostConnection = false;
   }

   /**
    * Synchronized because notify needs the monitor that run waits on. It wakes at most one waiting
    * thread and does nothing if none is waiting.
    */
   public synchronized void wakeUp()
   {
      notify();
   }

   public void stopThread()
   {
      // The flag is cleared before notify, so a thread woken here sees m_flagRun false and leaves
      // the loop.
      m_flagRun = false;
      wakeUp();
   }

   protected void fireEmulationDisposed()
   {
      if (m_screenListeners != null)
      {
         GXIScreenListener screenListener;
         for (int i = 0; i < m_screenListeners.size(); i++)
         {
            screenListener = (GXIScreenListener)m_screenListeners.elementAt(i);
            screenListener.onEmulationDisposed();
         }
      }
   }

   protected void fireScreenChanged(
                                    GXPosition startPos,
                                    GXPosition endPos,
                                    int inUpdate)
   {
      if (m_screenListeners != null)
      {
         GXIScreenListener screenListener;
         // Notifies from an array snapshot, so a listener that adds or removes listeners during
         // its callback does not shift this loop's indexes.
         Object[] listeners = m_screenListeners.toArray();
         for (int i = 0; i < listeners.length; i++)
         {
            screenListener = (GXIScreenListener)listeners[i];
            screenListener.onScreenChanged(startPos, endPos, inUpdate);
         }
      }
   }
}
