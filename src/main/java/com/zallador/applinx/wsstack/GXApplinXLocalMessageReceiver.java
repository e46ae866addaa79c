package com.zallador.applinx.wsstack;

import com.zallador.wsstack.adapter.api.Adapter;
import com.zallador.wsstack.adapter.api.AdapterContext;
import com.zallador.wsstack.registry.WSRegistry;

import org.apache.axis2.AxisFault;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.receivers.AbstractInOutMessageReceiver;

/**
 * The message receiver of the procedure group services deployed in a local stack (named in their
 * services.xml): hands each request to the adapter the server registered.
 */
public class GXApplinXLocalMessageReceiver extends AbstractInOutMessageReceiver
{
    public static final String ADAPTER_NAME = "com.zallador.wsstack.applinx.ApplinXAdapter";

    @Override
    public void invokeBusinessLogic(MessageContext inMessage, MessageContext outMessage) throws AxisFault
    {
        Adapter adapter = WSRegistry.getInstance().getAdapter(ADAPTER_NAME);
        if (adapter == null)
        {
            throw new AxisFault("No adapter is registered as " + ADAPTER_NAME);
        }
        adapter.execute(new AdapterContext(inMessage), new AdapterContext(outMessage));
    }
}
