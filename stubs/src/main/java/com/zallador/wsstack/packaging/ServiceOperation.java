/*
 * Stand-in for the web-service stack's packaging API (no registry serves it): only the members the
 * server calls. It writes Apache Axis2 service archives (META-INF/services.xml plus the WSDL).
 */
package com.zallador.wsstack.packaging;

/**
 * An operation of a service and its message receiver.
 */
public class ServiceOperation
{
    private final String m_name;
    private MessageReceiver m_messageReceiver;

    public ServiceOperation(String name)
    {
        m_name = name;
    }

    public String getName()
    {
        return m_name;
    }

    public MessageReceiver getMessageReceiver()
    {
        return m_messageReceiver;
    }

    public void setMessageReceiver(MessageReceiver messageReceiver)
    {
        m_messageReceiver = messageReceiver;
    }
}
