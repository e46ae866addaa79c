package com.norsaro.util.recycle.pool.event;

/** Listener interface for worker pool events. */
public interface GXWorkerPoolListener {
  /**
   * Called when a Worker (thread and object) is created.
   *
   * @param event Description of the worker which was created.
   */
  void workerCreated(GXWorkerPoolEvent event);

  /**
   * Called when a Worker (thread and object) is destroyed.
   *
   * @param event Description of the worker which was destroyed.
   */
  void workerDestroyed(GXWorkerPoolEvent event);

  /**
   * Called when a Worker Thread is started.
   *
   * @param event Description of the worker thread which was started.
   */
  void threadStarted(GXWorkerPoolEvent event);

  /**
   * Called when a Worker Thread is stopped.
   *
   * @param event Description of the worker thread which was ended.
   */
  void threadEnded(GXWorkerPoolEvent event);
}
