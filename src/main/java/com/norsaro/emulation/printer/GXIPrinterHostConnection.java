package com.norsaro.emulation.printer;

import com.norsaro.emulation.GXIHostConnection;

/**
 * The printer host emulation connection.
 */
public interface GXIPrinterHostConnection extends GXIHostConnection {
    /**
     * Return true if the job ended but not retrieved.
     *
     * @return true if the job has ended but not retrieved, false otherwise.
     */
    public boolean isJobEndedAndNotRetrieved();
}
