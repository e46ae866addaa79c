package com.zallador.applinx.ant;

/**
 * Thread to run ant command on
 *
 */
public class GXAntRunnerThread extends GXAbstractAntRunnerThread
{
    
    private GXAbstractAntRunner m_antRunner;
    
    /**
     * Constructor for AntRunnerTread.
     * @param antRunner - Runner that starts ant
     * @param args - Arguments to run ant with
     */
    public GXAntRunnerThread(GXAbstractAntRunner antRunner,String... args)
    {
        // Stored in the inherited field read by run.
        m_args = args;
        m_antRunner = antRunner;
    }

    /**
     * Method GXAntRunnerThread.run.
     * Run ant with arguments
     */
    public void run()
    {
        // Runs on this thread; both extra arguments are passed as null.
        m_antRunner.startAnt(m_args, null, null);
    }
    
}
