package com.zallador.applinx.ant;

/**
 * Subclasses set m_args before the thread starts and run ant with them in run.
 */
public abstract class GXAbstractAntRunnerThread extends Thread
{
    /**
     * Arguments to run ant with
     */
    protected String[] m_args;

    /**
     * Method GXAbstractAntRunnerThread.run.
     * run the ant command
     */
    public abstract void run();
}
