/*
 * Keeps the incoming and outgoing adapter contexts of a web service call for each thread, and
 * turns an exception into a SOAP fault in the outgoing message. A caller first marks the adapter
 * prepared with prepare and stores the pair with setContexts. Subclasses then read the pair
 * through getInContext and getOutContext, which throw AdapterNotPreparedException when either step
 * was skipped. The prepared flag is shared by all threads. The pair is kept per thread, so
 * concurrent calls on one adapter instance never see each other's messages.
 */
package com.zallador.applinx.wsstack;

import com.zallador.wsstack.adapter.api.Adapter;
import com.zallador.wsstack.adapter.api.AdapterContext;
import com.zallador.wsstack.adapter.api.AdapterNotPreparedException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axiom.soap.SOAPFault;
import org.apache.axiom.soap.SOAPFaultCode;
import org.apache.axiom.soap.SOAPFaultReason;
import org.apache.axiom.soap.SOAPFaultText;
import org.apache.axiom.soap.SOAPFaultValue;
import org.apache.axis2.AxisFault;

/**
 * Base of the adapters that hand the procedure group web services of the stack to the server:
 * keeps the contexts a call works on (one pair per thread, since the adapter is shared) and writes
 * errors back as SOAP faults.
 */
public abstract class GXApplinXAbstractAdapter implements Adapter
{
    /**
     * Index 0 holds the incoming context and index 1 the outgoing one; the pair stays on the
     * thread until that thread sets a new one.
     */
    private final ThreadLocal<AdapterContext[]> m_contexts = new ThreadLocal<AdapterContext[]>();
    /**
     * Volatile, so a prepare call on one thread is seen by request threads without locking;
     * nothing here sets it back to false.
     */
    private volatile boolean m_prepared = false;

    public void prepare()
    {
        m_prepared = true;
    }

    public boolean isPrepared()
    {
        return m_prepared;
    }

    public void setContexts(AdapterContext in, AdapterContext out)
    {
        m_contexts.set(new AdapterContext[] { in, out });
    }

    protected AdapterContext getInContext() throws AdapterNotPreparedException
    {
        return getContext(0);
    }

    protected AdapterContext getOutContext() throws AdapterNotPreparedException
    {
        return getContext(1);
    }

    private AdapterContext getContext(int index) throws AdapterNotPreparedException
    {
        AdapterContext[] contexts = m_contexts.get();
        // Example: after setContexts(in, null), getInContext returns in but getOutContext throws,
        // as does any call on a thread that never called setContexts.
        if (!m_prepared || contexts == null || contexts[index] == null)
        {
            throw new AdapterNotPreparedException("The adapter was not prepared or its contexts were not set");
        }
        return contexts[index];
    }

    /**
     * Puts a SOAP fault carrying the message of the exception in the outgoing context, in the
     * SOAP version of the incoming message.
     */
    protected void handleException(AdapterContext ctxOut, Exception ex) throws AxisFault
    {
        boolean soap11 = ctxOut.getMessageContext().isSOAP11();
        // The factory follows the SOAP version of the outgoing message context, because 1.1 and
        // 1.2 faults are built differently below.
        SOAPFactory factory = soap11 ? OMAbstractFactory.getSOAP11Factory() : OMAbstractFactory.getSOAP12Factory();
        SOAPEnvelope envelope = factory.getDefaultFaultEnvelope();
        SOAPFault fault = envelope.getBody().getFault();
        // Falls back to the exception class name when the message is null, so the fault reason
        // always has text.
        String message = (ex.getMessage() == null) ? ex.getClass().getName() : ex.getMessage();
        if (soap11)
        {
            fault.getCode().setText(new QName(factory.getSoapVersionURI(), "Server", envelope.getNamespace().getPrefix()));
            fault.getReason().setText(message);
        }
        else
        {
            SOAPFaultCode code = fault.getCode();
            // SOAP 1.2 holds the code in a Value child, which is created here if the default fault
            // envelope has none; Receiver is the 1.2 counterpart of Server.
            SOAPFaultValue value = (code.getValue() != null) ? code.getValue() : factory.createSOAPFaultValue(code);
            value.setText(new QName(factory.getSoapVersionURI(), "Receiver", envelope.getNamespace().getPrefix()));
            SOAPFaultReason reason = fault.getReason();
            SOAPFaultText text = (reason.getFirstSOAPText() != null) ? reason.getFirstSOAPText() : factory.createSOAPFaultText(reason);
            text.setText(message);
        }
        // Both the new envelope and the fault flag are set on the outgoing message context that
        // was passed in.
        ctxOut.getMessageContext().setEnvelope(envelope);
        ctxOut.getMessageContext().setProcessingFault(true);
    }
}
