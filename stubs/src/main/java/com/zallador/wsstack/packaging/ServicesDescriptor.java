/*
 * Stand-in for the web-service stack's packaging API (no registry serves it): only the members the
 * server calls. It writes Apache Axis2 service archives (META-INF/services.xml plus the WSDL).
 */
package com.zallador.wsstack.packaging;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The services of an archive, written as the services.xml of an Axis2 service archive: one
 * &lt;service&gt; (in a &lt;serviceGroup&gt; when there are several) with its parameters and operations.
 */
public class ServicesDescriptor
{
    private final List<WebService> m_services = new ArrayList<WebService>();

    public void addService(WebService service)
    {
        m_services.add(service);
    }

    public List<WebService> getServices()
    {
        return m_services;
    }

    public void write(OutputStream out) throws XMLStreamException
    {
        XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
        writer.writeStartDocument("UTF-8", "1.0");
        boolean group = m_services.size() != 1;
        if (group)
        {
            writer.writeStartElement("serviceGroup");
        }
        for (WebService service : m_services)
        {
            writer.writeStartElement("service");
            writer.writeAttribute("name", service.getName());
            for (ServiceParameter parameter : service.getParameters())
            {
                writer.writeStartElement("parameter");
                writer.writeAttribute("name", parameter.getName());
                writer.writeCharacters(parameter.getValue());
                writer.writeEndElement();
            }
            for (ServiceOperation operation : service.getOperations())
            {
                writer.writeStartElement("operation");
                writer.writeAttribute("name", operation.getName());
                if (operation.getMessageReceiver() != null)
                {
                    writer.writeEmptyElement("messageReceiver");
                    writer.writeAttribute("class", operation.getMessageReceiver().getClassName());
                }
                writer.writeEndElement();
            }
            writer.writeEndElement();
        }
        if (group)
        {
            writer.writeEndElement();
        }
        writer.writeEndDocument();
        writer.flush();
    }
}
