package com.norsaro.applinx.common.designtime.model.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * The configuration option of send commands:
 * <li> throwExceptionOnSendFieldError - whether the send command should throw exceptions on "field" rejection.
 * <li> trimFieldWidth - whether the send command should automatically trim the fields sent to width
 *
 */
@XStreamAlias("sendOptions")
public class GXSendOptionsConfiguration implements Serializable {

    /**
     * By default a rejected field raises an exception instead of being skipped silently.
     */
    @XStreamAlias("throwExceptionOnSendFieldError") 
    private boolean m_throwExceptionOnSendFieldError = true;
    
    /**
     * Off by default, so over-long values are sent as given.
     */
    @XStreamAlias("trimFieldWidth") 
    private boolean m_trimFieldWidth = false;

    /**
     * @param throwExceptionOnSendFieldError the throwExceptionOnSendFieldError to set
     */
    public void setThrowExceptionOnSendFieldError(boolean throwExceptionOnSendFieldError) {
        this.m_throwExceptionOnSendFieldError = throwExceptionOnSendFieldError;
    }

    /**
     * @return the throwExceptionOnSendFieldError
     */
    public boolean isThrowExceptionOnSendFieldError() {
        return m_throwExceptionOnSendFieldError;
    }

    /**
     * @param trimFieldWidth the trimFieldWidth to set
     */
    public void setTrimFieldWidth(boolean trimFieldWidth) {
        this.m_trimFieldWidth = trimFieldWidth;
    }

    /**
     * @return the trimFieldWidth
     */
    public boolean isTrimFieldWidth() {
        return m_trimFieldWidth;
    }
}
