package com.norsaro.applinx.server.utilities;

import com.norsaro.applinx.common.runtime.GXScreenClassesInitiator;
import com.norsaro.util.GXSerializationUtils;

/**
 * This class extends {@link GXAbstractCommunicationHandler} for utilities and
 * batches, registering the screen classes initiator for serialization.
 */
public class GXBatchCommunicationHandler extends GXAbstractCommunicationHandler
{

    /**
     * Runs once when the class loads, so the initiator is in place before any serialization
     * through this handler.
     */
    static
    {
        GXSerializationUtils.setClassInitiator(new GXScreenClassesInitiator());
    }

}
