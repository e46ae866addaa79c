package com.norsaro.util.recycle.pool.event;

/**
 * GXWorkerPool posts events of this type to notify listeners that some change has ocurred in the
 * underlying Worker objects.
 *
 * @see GXWorkerPoolListener
 */
public class GXWorkerPoolEvent {
  /** Event indicating a worker has been created. */
  public static final int WORKER_CREATED = 0;
  /** Event indicating a worker has been destroyed. */
  public static final int WORKER_DESTROYED = 1;
  /** Event indicating a worker thread has started. */
  public static final int THREAD_STARTED = 2;
  /** Event indicating a worker thread has been stopped. */
  public static final int THREAD_STOPPED = 3;

  private int m_type;
  private Thread m_thread;
  private String m_name;

  /**
   * Creates a worker pool event of specified type.
   *
   * @param type Type of pool event. See defined constants.
   * @param thread Worker thread related to this pool event.
   */
  public GXWorkerPoolEvent(int type, Thread thread) {
    m_type = type;
    m_thread = thread;
    m_name = thread.getName();
  }

  /**
   * Creates a worker pool event of specified type.
   *
   * @param type Type of pool event. See defined constants.
   * @param name Name of worker thread related to this pool event.
   */
  public GXWorkerPoolEvent(int type, String name) {
    m_type = type;
    m_thread = null;
    m_name = name;
  }

  /**
   * Gets the type of this worker pool event.
   *
   * @return Gets the type of this worker pool event.
   */
  public int getType() {
    return m_type;
  }

  /**
   * Gets the thread related to this worker pool event.
   *
   * @return Gets the thread related to this worker pool event.
   */
  public Thread getThread() {
    return m_thread;
  }

  /**
   * Gets the name of thread related to this worker pool event.
   *
   * @return Gets the name of thread related to this worker pool event.
   */
  public String getThreadName() {
    return m_name;
  }
}
