/*
 * Records the thread that calls run, so that a non-graceful stop can interrupt that worker;
 * subclasses call super.run() first, and a graceful stop leaves the worker running.
 */
package com.norsaro.applinx.server.core.services;

public abstract class GXAbstractDispatcher implements GXIDispatcher {
    
    private volatile Thread m_myWorker = null;
    
    public GXAbstractDispatcher() {
    }
    
    public void run() {
        m_myWorker = Thread.currentThread();
    }
    
    public void stop() {
        stop(false);
    }
    
    public void stop(boolean isGraceful) {
        if (isGraceful == false && m_myWorker != null) {
            try {
                m_myWorker.interrupt();
            } catch (Exception e) {}
            m_myWorker = null;
        }
    }
}
