/*
 * Stand-in for the web-service stack's client API (no registry serves it): only the members the
 * server calls, over the Apache Axis2 ServiceClient.
 */
package com.zallador.wsstack.client.api;

import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

/**
 * A client that takes the payload of the request from a StAX reader.
 */
public interface IWSStaxClient extends IWSClient
{
    /**
     * Sends the payload in a SOAP envelope and writes the SOAP body of the answer.
     */
    void sendReceive(XMLStreamReader payload, XMLStreamWriter response) throws WSClientException;

    /**
     * Sends the payload in a SOAP envelope and expects no answer.
     */
    void fireAndForget(XMLStreamReader payload) throws WSClientException;
}
