/*
 * Serves one socket connection that exchanges serialized Java objects. Each runHandler call reads
 * one GXCommonWSMessage and checks the server license for SOA. It then dispatches the message
 * either to the dynamic web service engine or, by request class, to one of the administrative
 * manager singletons, and writes the same message object back with a response or error attached.
 * Failures inside the admin or dynamic calls are stored on the message rather than thrown, so the
 * client still gets a reply. Failures reading, casting or writing the message make runHandler
 * report an error instead.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.server.core.licensing.GXAbstractLicenseManager;
import com.norsaro.applinx.server.runtime.webservices.GXWSServerLogic;
import com.norsaro.applinx.server.runtime.webservices.administrative.GXConnectionInfoManager;
import com.norsaro.applinx.server.runtime.webservices.administrative.GXProgramPoolManager;
import com.norsaro.applinx.server.runtime.webservices.administrative.GXServerManager;
import com.norsaro.applinx.server.runtime.webservices.administrative.GXServiceManager;
import com.norsaro.applinx.server.runtime.webservices.administrative.GXSessionManager;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.util.GXLog;
import com.zallador.applinx.wsstack.messages.GXAdminWSMessage;
import com.zallador.applinx.wsstack.messages.GXCommonWSMessage;
import com.zallador.applinx.wsstack.messages.GXWSMessage;
import com.zallador.applinx.wsstack.services.administrative.common.GXIConnectionInfoManager;
import com.zallador.applinx.wsstack.services.administrative.common.GXIProgramPoolManager;
import com.zallador.applinx.wsstack.services.administrative.common.GXIServerManager;
import com.zallador.applinx.wsstack.services.administrative.common.GXIServiceManager;
import com.zallador.applinx.wsstack.services.administrative.common.GXISessionManager;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXAbstractConnectionInfoManagerRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXAbstractRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXAbstractServerManagerRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXAbstractServiceManagerRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXAbstractSessionManagerRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXProgramPoolManagerRequest;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Socket;

/**
 * Represents a request handler running the client's request.
 *
 */
public class GXWSStackHandler extends GXAbstractCommunicationHandler implements GXICommunicationHandler {

    private ObjectInputStream m_in;
    private ObjectOutputStream m_out;

    /**
     * Creates a new instance of this class.
     *
     * @param context  the server resources
     * @param socket   the handler socket
     * @param clientId the client id
     */
    public GXWSStackHandler(GXIServerResources context, Socket socket, String clientId) throws IOException {
        super(context, socket, clientId);


        // Building the ObjectInputStream reads the peer's stream header, so this constructor
        // blocks until the client has sent it.
        m_in = new ObjectInputStream(new BufferedInputStream(socket.getInputStream()));
        m_out = new ObjectOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        // ObjectOutputStream writes its header into the buffer on construction; flushing at once
        // sends it, so the client's own ObjectInputStream constructor can complete.
        m_out.flush();

    }

    /**
     * Reads a single client request, processes it and writes the message back to the client.
     *
     * @return True if encountered an error
     */

    protected boolean runHandler() {
        try {

            // A non-GXCommonWSMessage object fails this cast, is caught below, and nothing is
            // written back for that read.
            GXCommonWSMessage message = (GXCommonWSMessage) m_in.readObject();

            boolean soaEnabled = GXAbstractLicenseManager.instance().getServerLicense().isSOAEnabled();

            // Without SOA the message is not processed, but it is still written back carrying the
            // license error.
            if( soaEnabled ){
                processRequest(message);
            }else{
                Exception ex = new Exception("The current ApplinX license does not support SOA functionality.");
                message.setError(ex);
            }
            
            // The reply is the request object itself, now holding whatever response or error
            // processing set on it.
            m_out.writeObject(message);
            m_out.flush();
        }  catch (Exception ex) {
            GXLog.exception(this, ex, ex.getMessage());
            return true;
        }
        return false;
    }

    private void processRequest(Object message) throws Exception {
        // A message of neither subtype is echoed back unchanged, with no response and no error
        // set.
        if (message instanceof GXWSMessage) {
            executeDynamicWS((GXWSMessage) message);
        } else if (message instanceof GXAdminWSMessage) {
            executeAdminWS((GXAdminWSMessage) message);
        }
    }

    private void executeAdminWS(GXAdminWSMessage message) throws NoSuchMethodException,
                                                                 IllegalAccessException

                                                                , InvocationTargetException {
        try {
            GXAbstractRequest req = message.getRequest();

            String operationName = message.getOperationName();
            Object response = null;
            // If a request class extended more than one of these bases, the first matching branch
            // picks the manager.
            if (req instanceof GXAbstractServiceManagerRequest) {
                GXIServiceManager manager = GXServiceManager.getInstance();
                response = invokeAdminWS(req, operationName, manager);
            } else if (req instanceof GXAbstractServerManagerRequest) {
                GXIServerManager manager = GXServerManager.getInstance();
                response = invokeAdminWS(req, operationName, manager);
            } else if (req instanceof GXAbstractSessionManagerRequest) {
                GXISessionManager manager = GXSessionManager.getInstance();
                response = invokeAdminWS(req, operationName, manager);
            } else if (req instanceof GXAbstractConnectionInfoManagerRequest) {
                GXIConnectionInfoManager manager = GXConnectionInfoManager.getInstance();
                response = invokeAdminWS(req, operationName, manager);
            } else if( req instanceof GXProgramPoolManagerRequest ){
                GXIProgramPoolManager manager = GXProgramPoolManager.getInstance();
                response = invokeAdminWS(req, operationName, manager);                
            } else {
                // This exception is caught below and returned to the client as the message error.
                throw new UnsupportedOperationException("Administrative WS Manager was not found for request class: " + req.getClass().getCanonicalName());
            }

            message.setResponse(response);
        } catch (InvocationTargetException ex) {
            // InvocationTargetException wraps whatever the manager method threw, so its cause is
            // unwrapped to give the client the real failure.
            message.setError((Exception) ex.getCause());
        } catch (Exception ex) {
            message.setError(ex);
        }

    }

    private Object invokeAdminWS(GXAbstractRequest req, String operationName, Object manager) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Class mc = manager.getClass();

        // getMethod matches only a public method whose single parameter type is exactly the
        // runtime request class. For example, operation "getSessions" with a request of class R
        // needs a public getSessions(R) on the manager, or NoSuchMethodException is stored as the
        // message error.
        Method m = mc.getMethod(operationName, req.getClass());

        return m.invoke(manager, req);
    }

    private void executeDynamicWS(GXWSMessage request) {
        //the request is a dynamic web service
        try {
            // The raw request envelope bytes are passed together with the whole message, and the
            // returned bytes become the response envelope.
            byte[] response = GXWSServerLogic.getInstance().execute(request.getRequestEnvelope(), request);
            request.setResponseEnvelope(response);
        } catch (Exception ex) {
            // Only the text is copied into a fresh exception, so the original type and stack trace
            // stay on the server, logged at debug level.
            request.setError(new Exception(ex.getMessage()));
            GXLog.debug(this, ex.getMessage(), ex);
        }
    }

    /**
     * Returns name for the Thread that will execute this runnable.
     *
     * @return name for the Thread that will execute this Runnable
     */
    public String getJobName() {
        return "Request_Handler_WSStack";
    }

    protected void closeStreams() {
        // Each close has its own try so a failure on the input stream still lets the output stream
        // close, and the base class streams are closed afterwards.
        try {
            m_in.close();
        } catch (IOException e) {
            //already closed
        }
        try {
            m_out.close();
        } catch (IOException e) {
            //already closed
        }

        super.closeStreams();
    }
}
