/*
 * Stand-in for the web-service stack's packaging API (no registry serves it): only the members the
 * server calls. It writes Apache Axis2 service archives (META-INF/services.xml plus the WSDL).
 */
package com.zallador.wsstack.packaging;

/**
 * The class that receives the messages of an operation (a &lt;messageReceiver&gt; of services.xml).
 */
public class MessageReceiver
{
    private final String m_className;

    public MessageReceiver(String className)
    {
        m_className = className;
    }

    public String getClassName()
    {
        return m_className;
    }
}
