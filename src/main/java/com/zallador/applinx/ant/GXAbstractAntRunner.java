package com.zallador.applinx.ant;

import org.apache.tools.ant.Main;

/**
 * Runs Ant inside the running program (see GXAntRunnerThread): startAnt takes Ant's command-line
 * arguments (-buildfile, -logger, -Dname=value, targets) and builds the project through Ant's
 * Project and ProjectHelper.
 */
public abstract class GXAbstractAntRunner extends Main
{
    /**
     * Ant ends each run by calling exit; here the run only ends, and the program that hosts Ant
     * goes on.
     * @param exitCode 0 when the build succeeded
     */
    protected void exit(int exitCode)
    {
    }
}
