/*
 * Callback run when a handler has a new reply ready for the host.
 */
package com.norsaro.emulation.natux.ntc;

public interface GXINaturalDataTransferOutputMessagesListener
    {    
    public void newOutputMessageReady();
    }
