package com.norsaro.applinx.server.print;

import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.core_tech.server.GXAbstractApplicationObject;
import com.norsaro.emulation.display.GXIDisplayHostConnection;
import com.norsaro.emulation.display.GXIPrintJobListener;
import com.norsaro.util.GXLog;

/**
 * An instance of this class is registered with the session in order to listen
 *  for new print notifications.
 * Since we allow waiting for print calculation methods, we must have a special
 *  interface for a case of having a script that was not called by accept_print
 *  (like a query script). We would like to get the print job from the perspective
 *  of the API.
 *
 * @see GXPrintJob
 */
public class GXDisplayPrintJobListener extends GXAbstractApplicationObject implements GXIPrintJobListener {
   /**
    * Cleared by stopWait, onEmulationDisposed, onNewPrintJob or an interrupt. The wait loop ends
    * once this flag is false.
    */
   private GXIDisplayHostConnection m_displayHostSession;
   private com.norsaro.emulation.printer.GXPrintJob m_currentPrintJob = null;
   private boolean m_doWait = false;

   //---------------------------------------------------------------------------
   //-------------------------C'tors--------------------------------------------
   //---------------------------------------------------------------------------

   /**
    * Class constructor.
    * @param application
    * @param displayHostSession the session that is monitored.
    */
   public GXDisplayPrintJobListener(GXAppl application, GXIDisplayHostConnection displayHostSession) {
      // Registration happens in the constructor, so callbacks can reach this object as soon as it
      // is built.
      super(application);
      m_displayHostSession = displayHostSession;
      m_displayHostSession.addPrintJobListener(this);
   }

   //---------------------------------------------------------------------------
   //-------------------------public methods------------------------------------
   //---------------------------------------------------------------------------

   /**
    * Loads the next print job.
    * @param timeout if <code>doWait</code> is true then wait for at most
    *  timeout for a print job.
    * @param doWait if true than wait for a print job for at most <code>timeout</code>.
    *   Wait should continue until a job is loaded or a reset is called.
    * @return the next print job, or <code>null</code> if there is no such job.
    */
   public com.norsaro.emulation.printer.GXPrintJob getNextPrintJob(long timeout, boolean doWait) {
      // Polls the session first. A job that is already queued is returned without waiting.
      m_doWait = doWait;
      m_currentPrintJob = m_displayHostSession.getPrintJob();

      if (m_currentPrintJob != null) {
         // a job is already available, so no wait is needed.
         m_doWait = false;
      }

      // Waits only when the caller asked for it and the poll found nothing. Otherwise the result
      // may be null.
      if (doWait && m_currentPrintJob == null) {
         waitForPrintJob(timeout);
      }

      // The job is handed to the caller and the field is cleared, so the next call never returns
      // the same job again.
      com.norsaro.emulation.printer.GXPrintJob result = m_currentPrintJob;
      m_currentPrintJob = null;

      return result;
   }

   //---------------------------------------------------------------------------
   //-------------------------private methods-----------------------------------
   //---------------------------------------------------------------------------

   /**
    * Wait for at most <code>timeout</code> milliseconds for new print job.
    * @param timeout the maximum amount of time to wait. Must be positive. 0 means
    * wait forever.
    */
   private void waitForPrintJob(long timeout) {
      // Set by getNextPrintJob before its poll. A callback that clears it ends the wait on the
      // next check.

      long startTick = System.currentTimeMillis();
      long remainingTimeout = timeout;
      long currentTick;
      // The loop ends only when a callback or an interrupt clears the flag, or when the remaining
      // time reaches 0 or less.
      while (m_doWait) {
         if (m_currentPrintJob == null) {
            // Sleeps for the time still left. A wakeUp from a callback ends the sleep early, so
            // the flag is checked again.
            doSleep(remainingTimeout);
            currentTick = System.currentTimeMillis();
            // Elapsed time is always measured from startTick, the moment the wait began.
            remainingTimeout = timeout - (currentTick - startTick);
            if (remainingTimeout <= 0) {
               m_doWait = false;
            }
         }
      }

      // onNewPrintJob does not store its argument. The job is read again from the session, and it
      // may still be null after a timeout or a stop.
      m_currentPrintJob = m_displayHostSession.getPrintJob();
   }

   /**
    * Cause the current thread to wait until <code>timeout</code>
    * when another thread calls either <code>wakeup</code> or
    * <code>stopWait</code>.
    * @param timeout is the maximum amount of time to wait. Must be positive.
    */
   private synchronized void doSleep(long timeout) {
      // wait must be called while holding this object's monitor, which is why the method is
      // synchronized.
      try {
         if (m_doWait) {
            this.wait(timeout);
         }
      } catch (InterruptedException e) {
         // An interrupt ends the whole wait, not only this sleep. The caller then gets whatever
         // the session holds.
         m_doWait = false;
         GXLog.warning(this, "Display Session Listener interrupted while waiting for new print.");
      }
   }

   /**
    * Wake up the blocked (waiting) thread.
    */
   private synchronized void wakeUp() {
      // notify wakes only one thread waiting on this object. Callers clear m_doWait first, so the
      // woken thread leaves the loop.
      this.notify();
   }

   //---------------------------------------------------------------------------
   //-------------------Events-callbacks----------------------------------------
   //---------------------------------------------------------------------------

   /**
    * Wakes up any wait if emulation is disposed.
    */
   public void onEmulationDisposed() {
      m_doWait = false;
      wakeUp();
   }

   /**
    * Stops any wait that is doing.
    */
   public void stopWait() {
      m_doWait = false;
      wakeUp();
   }

   /**
    * Indicates the arrival of a new print job.
    * @param printJob a reference to the new print job.
    */
   public void onNewPrintJob(com.norsaro.emulation.printer.GXPrintJob printJob) {
      // The job argument is ignored. This call only ends the wait, and the job is fetched from the
      // session afterwards.
      m_doWait = false;
      wakeUp();
   }
}
