package com.norsaro.applinx.server.runtime.webservices.version.generated;

import org.apache.axiom.om.OMElement;

/**
 * ExceptionException0 exception class: the fault the Version service declares, with the detail
 * element of the fault as its message.
 */
public class ExceptionException0 extends java.lang.Exception
{
    private static final long serialVersionUID = 1L;

    private OMElement faultMessage;

    public ExceptionException0()
    {
        super("ExceptionException0");
    }

    public ExceptionException0(java.lang.String s)
    {
        super(s);
    }

    public ExceptionException0(java.lang.String s, java.lang.Throwable ex)
    {
        super(s, ex);
    }

    public void setFaultMessage(OMElement msg)
    {
        faultMessage = msg;
    }

    public OMElement getFaultMessage()
    {
        return faultMessage;
    }
}
