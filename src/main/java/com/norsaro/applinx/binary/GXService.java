package com.norsaro.applinx.binary;

import com.norsaro.applinx.util.GXInvokerHolder;
import com.norsaro.applinx.util.GXReflectionInvoker;

/**
 * GXService is a base class for all binary RPCs. 
 * Registers the reflection invoker when the class is loaded.
 */
public class GXService extends GXInnerService
{
        /**
         * Runs once, on first use of GXService, so every subclass has the reflection invoker
         * registered before any call.
         */
        static
        {
        	GXInvokerHolder.registerInvoker(new GXReflectionInvoker());
        }
}
