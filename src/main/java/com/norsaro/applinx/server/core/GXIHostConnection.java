/*
 * Contract for a connection to a host, built on the general connection. It carries the
 * configuration factory, device name and dynamic configuration, a separate error and warning state
 * that can be cleared, the owning application, and identifiers, and it can write trace comments.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.runtime.GXIGeneralConnection;
import com.norsaro.applinx.common.runtime.message.GXSessionRequestMessage;
import com.norsaro.applinx.server.core.config.GXConfigFactory;
import com.norsaro.applinx.server.core.config.GXIDynamicConfig;

public interface GXIHostConnection extends GXIGeneralConnection
{

    public GXConfigFactory getConfigFactory();

    public String getDeviceName();

    public void setDeviceName(String deviceName);

    public void udpateDynamicConfig(GXSessionRequestMessage req, boolean suspendUpdateSession);

    public void setDynamicConfig(GXIDynamicConfig dynCfg);

    /**
     * Results come back through the caller's buffers and port array rather than a return value, so
     * callers must pass objects that can be written to.
     */
    public void getConnectionInfo(StringBuffer hostName, StringBuffer applName, StringBuffer userName, int[] port);

    public String getErrorMessage();

    public int getErrorCode();

    public String getWarningMessage();

    public int getWarningCode();

    public void setWarningMessage(String message);

    public void setWarningCode(int code);

    public void clearWarning();

    public void clearError();

    public GXAppl getApplication();

    public int getId();


    public String getFullId();

    public void writeTraceComment(int level, String comment);
}
