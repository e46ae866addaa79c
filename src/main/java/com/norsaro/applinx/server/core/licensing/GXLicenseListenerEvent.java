/*
 * Maps license error codes to listener callbacks. Each constant overrides raiseEventOnListener to
 * call one GXILicenseListener method, and isHandlingError to claim its error codes.
 * getListenEventPerErrorCode scans values() in declaration order and returns the first constant
 * that claims the code. The caller can then use raiseEventOnListeners to pass the license info map
 * to every listener in the vector.
 */
package com.norsaro.applinx.server.core.licensing;

import java.util.Map;
import java.util.Vector;

/**
 * raise an event on a single {@link GXILicenseListener}
 * 
 * 
 */

public enum GXLicenseListenerEvent
{
    LICENSE_EXPIRED
    {

        @Override
        protected void raiseEventOnListener(Map<String, String> info, GXILicenseListener listener)
        {
            listener.licenseExpired(info);
        }

        @Override
        protected boolean isHandlingError(int errorCode)
        {
            return errorCode == 8;
        }

    },

    LICENSE_NOT_FOUND
    {

        @Override
        protected void raiseEventOnListener(Map<String, String> info, GXILicenseListener listener)
        {
            listener.licenseFileNotFound(info);
        }

        @Override
        protected boolean isHandlingError(int errorCode)
        {
            return errorCode == 1;
        }

    },

    LICENSE_NOT_VALID
    {

        @Override
        protected void raiseEventOnListener(Map<String, String> info, GXILicenseListener listener)
        {
            listener.licenseFileNotValid(info);
        }

        @Override
        protected boolean isHandlingError(int errorCode)
        {
            // Claims the codes 2 through 6 inclusive.
            return errorCode == 2 || errorCode == 3
                       || errorCode == 4
                       || errorCode == 5
                       || errorCode == 6;
        }

    },

    LICENSE_OS_NOT_SUPPORTED
    {

        @Override
        protected void raiseEventOnListener(Map<String, String> info, GXILicenseListener listener)
        {
            listener.licenseOsNotSupported(info);
        }

        @Override
        protected boolean isHandlingError(int errorCode)
        {
            return errorCode == 9;
        }

    },

    LICENSE_VERSION_NOT_SUPPORTED
    {

        @Override
        protected void raiseEventOnListener(Map<String, String> info, GXILicenseListener listener)
        {
            listener.licenseVersionNotSupported(info);
        }

        @Override
        protected boolean isHandlingError(int errorCode)
        {
            return errorCode == 999;
        }
    },
    
    LICENSE_LOADED
    {

        @Override
        protected void raiseEventOnListener(Map<String, String> info, GXILicenseListener listener)
        {
            listener.licenseLoaded(info);
        }

        @Override
        protected boolean isHandlingError(int errorCode)
        {
            // Claims no code, so lookup by error code never returns this constant; it is only
            // reached by direct reference.
            return false;
        }
    };

    /**
     * raise event on all listeners.
     */
    public void raiseEventOnListeners(Map<String, String> licInfo, Vector<GXILicenseListener> listeners)
    {
        // Listeners are called one after another on the calling thread, in vector order, each with
        // the same map.
        for (GXILicenseListener listener : listeners)
        {
            raiseEventOnListener(licInfo, listener);
        }
    }

    /**
     * each event shall implement how to inform each listener
     */
    protected abstract void raiseEventOnListener(Map<String, String> info, GXILicenseListener listener);

    /**
     * get listen event from license return error code
     * 
     * @return relevant listener event, matching error code, null if not found
     */
    public static GXLicenseListenerEvent getListenEventPerErrorCode(int errorCode)
    {
        // The constants claim disjoint codes, so declaration order doesn't change which one is
        // found.
        for (GXLicenseListenerEvent event : GXLicenseListenerEvent.values())
        {
            if (event.isHandlingError(errorCode))
            {
                return event;
            }
        }
        // Example: code 7 or 0 is claimed by no constant, so the result is null.
        return null;
    }

    /**
     * license return a combination agreed error code, this event handles this error code
     */
    protected abstract boolean isHandlingError(int errorCode);
}
