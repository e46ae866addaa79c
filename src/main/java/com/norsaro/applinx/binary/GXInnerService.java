package com.norsaro.applinx.binary;

import com.norsaro.util.GXStringConsts;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * GXInnerService is an base class for all binary RPCs. 
 * This class implements all interaction with ApplinX middle-tier. 
 */
public class GXInnerService
{
    public static final String BO_PROCESS_TYPE = "BO";
    public static final String APPLINX_BINARY_OLD_SERIALIZER_VERSION = "1.5";
    public static final String APPLINX_BINARY_NEW_SERIALIZER_VERSION = "2.0";
    public static final String APPLINX_BINARY_CLOSE_MESSAGE = "disconnect";
    
    private GXIConnection m_connection;    

    /**
     * Gets an ApplinX connection object.
     * @return An {@link GXIConnection} object
     */
    public GXIConnection getConnection()
    {
        return m_connection;
    }

    /**
     * Sets an ApplinX connection object.
     * @param connection A {@link GXIConnection} object
     */
    public void setConnection(GXIConnection connection)
    {
        m_connection = connection;
    }    
    
    /**
     * The ApplinX server address that was set by {@link GXInnerService#setApplinXServerAddress(String)} or by the base class. 
     */
    protected String ApplinXServerAddress;
    /**
     * Gets the ApplinX server address  that was set by {@link GXInnerService#setApplinXServerAddress(String)} or by the base class. 
     * @return The server name.
     */
    public String getApplinXServerAddress()
    {
        return ApplinXServerAddress;
    }

    /**
     * Sets the ApplinX server address. 
     * @param server The server name.
     */
    public void setApplinXServerAddress(String server)
    {
        ApplinXServerAddress = server;
    }

    /**
     * The ApplinX server port that was set by {@link GXInnerService#setApplinXServerPort(int)} or by the base class.
     */
    protected int ApplinXServerPort;
    /**
     * Gets the ApplinX server port that was set by {@link GXInnerService#setApplinXServerPort(int)} or by the base class.
     * @return The ApplinX server port.      
     */
    public int getApplinXServerPort()
    {
        return ApplinXServerPort;
    }

    /**
     * Sets the ApplinX server port.
     * @param port The ApplinX server port.
     */
    public void setApplinXServerPort(int port)
    {
        ApplinXServerPort = port;
    }

    /**
     * The ApplinX application that was set by {@link GXInnerService#setApplinXApplication(String)} or by the base class.
     */
    protected String ApplinXApplication;
    /**
     * Gets the ApplinX application that was set by {@link GXInnerService#setApplinXApplication(String)} or by the base class.
     * @return The ApplinX application name.
     */
    public String getApplinXApplication()
    {
        return ApplinXApplication;
    }

    /**
     * Sets the ApplinX application.
     * @param application The ApplinX application name.
     */
    public void setApplinXApplication(String application)
    {
        ApplinXApplication = application;
    }

    private boolean m_isSecured = false;    
    /**
     * Gets a value that indicates if the connection to the ApplinX middle-tier is secured.
     * @return <b>true</b> if the connection is secured; otherwise, <b>false</b>
     */
    public boolean isSecured()
    {
        return m_isSecured;
    }

    /**
     * Sets whether or not the connection to the ApplinX middle-tier is secured.
     * @param isSecured <b>true</b> if the connection is secured; otherwise, <b>false</b> 
     */
    public void setSecured(boolean isSecured)
    {
        m_isSecured = isSecured;
    }

    /**
     * The name of the ApplinX service.
     */
    protected String ApplinXService;
    public String getApplinXService()
    {
        return ApplinXService;
    }

    public void setApplinXService(String service)
    {
        ApplinXService = service;
    }
    
    /**
     * Opens a new connection to ApplinX middle-tier if there isn't already an open one. 
     * If connection is already open then an exception is thrown.
     * @throws java.io.IOException An error occurred during the retrieval of information from the socket. 
     */
    public void connect() throws IOException
    {
        // Only one connection per instance; calling connect twice without disconnect is an error
        // rather than a silent reuse.
        if (isConnected())
        {
            throw new IOException("Already connected.");
        }
        // The secured flag is read here, so setSecured must be called before connecting to take
        // effect.
        setConnection(new GXConnection(getApplinXServerAddress(), getApplinXServerPort(), isSecured()));
    }
    
    /**
     * Disconnects from the ApplinX middle-tier.
     */
    public void disconnect()
    {
        // Nothing is sent or closed when there is no live connection, so calling disconnect
        // repeatedly is harmless.
        if (isConnected())
        {
            try
            {
                // The close message is best effort: any failure writing it is swallowed so the
                // socket is still closed and the field cleared below.
                GXISerializationExecuter serializer = getBinarySerializer();
                
                    writeHeader(serializer);
                    serializer.writeString(null, APPLINX_BINARY_CLOSE_MESSAGE);
                
            }
            catch (Exception e)
            {
            }

            m_connection.close();
            // Clearing the field makes isConnected false, which lets executeInternal and Invoke
            // open a fresh connection on their next call.
            m_connection = null;
        }
    }
    
    /**
     * Checks if a connection is open.
     * @return <b>true</b> if the connection is open; otherwise <b>false</b>
     */
    protected boolean isConnected()
    {
        // A connection object that exists but reports itself closed counts as not connected, so
        // connect may replace it.
        return (m_connection != null && m_connection.isConnected());
    }
    
    /**
     * Creates a new RPC session.
     * @param rpcConnectionParams A set of {@link RPCConnectionParameters}, holding user connection parameters.
     * @return An {@link RPCSession} object
     * @throws IOException Cannot create an RPC Session or write to an RPC Session
     * @see GXInnerService#destroyRPCSession(RPCSession) 
     */
    public RPCSession createRPCSession(RPCConnectionParameters rpcConnectionParams) throws IOException
    {
        return (RPCSession)this.execute("createRPCSession", rpcConnectionParams, RPCSession.class);   
    }

    /**
     * Destroyes an existing RPC session.
     * @param rpcSession Must be an active RPC session object.
     * @throws IOException Cannot destroy an RPC Session
     * @see GXInnerService#createRPCSession(RPCConnectionParameters)
     */
    public void destroyRPCSession(RPCSession rpcSession) throws IOException
    {
        execute("destroyRPCSession", rpcSession, null);   
    }
    
    /**
     * Creates a new emulation session.
     * @param emulationConnectionParams A set of {@link EmulationConnectionParameters}, holding user connection parameters.
     * @return An {@link EmulationSession} object
     * @throws IOException Cannot create an emulation session
     * @see GXInnerService#destroyEmulationSession(EmulationSession)
     */
    public EmulationSession createEmulationSession(EmulationConnectionParameters emulationConnectionParams) throws IOException
    {
        return (EmulationSession)this.execute("createEmulationSession", emulationConnectionParams, EmulationSession.class);   
    }

    /**
     * Destroyes an existing emulation session.
     * @param emulationSession Must be an active emulation session object.
     * @throws IOException Cannot destroy an emulation session
     * @see GXInnerService#createEmulationSession(EmulationConnectionParameters)
     */
    public void destroyEmulationSession(EmulationSession emulationSession) throws IOException
    {
        execute("destroyEmulationSession", emulationSession, null);   
    }            
    
    /**
     * Executes the specified RPC.
     * @param method is the name of the RPC.
     * @param input GXISelfSerializable object to send to server
     * @param outputType Type of the returned object from server
     * @return Object returned from the RPC. 
     * @throws IOException Connection exception.
     */
    protected GXISelfSerializable execute(String method, GXISelfSerializable input, Class outputType) throws IOException
    {
        return executeInternal(method, input, null, outputType);
    }

    /**
     * Executes an RPC that takes two parameters.
     * @param method is the name of the RPC
     * @param input The RPC parameter
     * @param context A second RPC parameter
     * @param outputType A type of the expected return value.
     * @return An object that is created according to the output type parameter
     * @throws IOException Cannot execute RPC. 
     */
    public GXISelfSerializable execute(String method, GXISelfSerializable input, GXISelfSerializable context, Class outputType) throws IOException
    {
        return executeInternal(method, input, context, outputType);
    }

        
    private GXISelfSerializable executeInternal(String rpcName, GXISelfSerializable input, GXISelfSerializable context, Class outputType) throws IOException
    {
        // Tracks whether this call opened the connection itself; only then is it closed again at
        // the end, leaving a caller-managed connection open.
        boolean wasConnected = true;

        if (!isConnected())
        {
            connect();
            wasConnected = false;
        }

        try
        {
        GXISerializationExecuter serializer = getBinarySerializer();
        String processType = getProcessType();

        // The header must precede the payload; the server reads version, application, service, RPC
        // name and process type in that order.
        writeHeader(serializer, rpcName, processType, APPLINX_BINARY_NEW_SERIALIZER_VERSION);

        serializer.writeChildObject("Root", input);

        // Context is optional; when null no "Context" element is written at all.
        if (context != null) serializer.writeChildObject("Context", context);

        // Flush before reading, or the request may sit in the buffer while the reply is awaited.
        m_connection.flush();

        GXIDeserializationExecuter deserializer = getBinaryDeserializer(); 

        // The server's protocol version is consumed but not checked; it must still be read to
        // reach the status byte.
        readVersion(deserializer);

            // A status of 1 turns the server's error text into an IOException; the finally block
            // still disconnects a connection opened by this call.
            checkForError(deserializer);                
            if(outputType != null)
                return deserializer.readChildObject("Root", outputType);
            else
                //RPC return type is void.
                return null;
        }
        finally
        {
            // Runs on both success and error; on success only after the reply has been read, so the
            // result is complete before the socket closes.
            if (!wasConnected) disconnect();
        }
    }
    
    /**
     * Converts a GXISelfSerializable object to human readable string.
     * @param object  GXISelfSerializable object to be converted to string
     * @return Readable string describing the given object
     */
    public static String getString(GXISelfSerializable object)
    {
    	try
    	{
    	    // Passing false selects the plain text format; getXML passes true for XML.
    	    GXStringSerializationExecuter executer = new GXStringSerializationExecuter(false);
    	    object.writeObject(executer);
    	    return executer.getString();
    	}
    	catch(IOException e)
    	{
    	    // Serialization errors give null rather than an exception, so callers must handle a
    	    // null string.
    	    return null;    
    	}
    }

    /**
     * Converts a GXISelfSerializable object to xml format.
     * @param object  GXISelfSerializable object to be converted to xml
     * @return Xml string describing the given object
     */
    public static String getXML(GXISelfSerializable object)
    {
    	try
    	{
    	    GXStringSerializationExecuter executer = new GXStringSerializationExecuter(true);
    	    object.writeObject(executer);
    	    return executer.getString();
    	}
    	catch(IOException e)
    	{
    	    return null;    
    	}
    }
    
    private String getProcessType()
    {
        // Any connection that is not a GXConnection, such as one injected through setConnection,
        // is treated as BO-initiated.
        if (isConnectionInitiatedFromBO())
        	return BO_PROCESS_TYPE;
        // A null process type is still written to the header as a null string, keeping the field
        // count fixed.
        return null;
    }
    
    private boolean isConnectionInitiatedFromBO()
    {
        return !(m_connection instanceof GXConnection);
    }
    
    private String readVersion(GXIDeserializationExecuter deserializer) throws IOException
    {
        return deserializer.readString(null); // Reads the protocol version sent by the server.
    }
    
    private void checkForError(GXIDeserializationExecuter deserializer) throws IOException
    {
        byte status = deserializer.readByte(null);
        // Any status other than 1 is treated as success.
        if (status == 1)
        {
            String errorMessage = "An error occured while running service."; 
            String serviceError = deserializer.readString(null);
            // The server detail is appended on a new line only when it is non-empty.
            if (serviceError != null && !serviceError.equals("")) 
                errorMessage += GXStringConsts.NEW_LINE + serviceError;
            throw new IOException(errorMessage);
        }
    }
    
    private void writeHeader(GXISerializationExecuter serializer, String rpcName, String processType, String serializerVersion) throws IOException
    {
        // The prefix writer does nothing, so the stream starts directly with the serializer
        // version.
        writeHeader(serializer);
            
        serializer.writeString(null, serializerVersion);
        serializer.writeString(null, getApplinXApplication());
        serializer.writeString(null, getApplinXService());
        serializer.writeString(null, rpcName);
        serializer.writeString(null, processType);
    }
    
    // Writes no header prefix.
    private void writeHeader(GXISerializationExecuter serializer) throws IOException
    {
    }
        
    /**
     * A new wrapper per call over the connection's stream; no state is kept between calls.
     */
    private GXBinarySerializationExecuter getBinarySerializer() throws IOException 
    {
        OutputStream outStream = m_connection.getOutputStream();
        DataOutputStream out = new DataOutputStream (outStream);
        return new GXBinarySerializationExecuter(out);
    } 

    private GXBinarySerializationExecuter getBinaryDeserializer() throws IOException 
    {
        InputStream inStream = m_connection.getInputStream();
        DataInputStream in = new DataInputStream (inStream);
        return new GXBinarySerializationExecuter(in);
    } 

    /**
     * Used internally to invoke an ApplinX service method.
     * You should not call it directly.
     * @param method The ApplinX service method name
     * @param inputs An array of objects to send to the ApplinX service
     * @param inTypes An array of serialized data types of the inputs
     * @param outTypes An array of serialized data types of the returned object
     * @return An array of objects returned from the ApplinX service method
     * @throws Exception internal error
     */
    protected Object[] Invoke(String method,
                                      Object[] inputs,
                                      Class[] inTypes,
                                      Class[] outTypes) throws Exception
    {
        // Same connect-on-demand rule as executeInternal: only a connection opened here is closed
        // here.
        boolean wasConnected = true;

        if (!isConnected())
        {
            connect();
            wasConnected = false;
        }

        try
        {
        OutputStream outStream = m_connection.getOutputStream();
        InputStream inStream = m_connection.getInputStream();


        // Checked before any write so a half-open connection fails without sending a partial
        // request.
        if (inStream == null || outStream == null) throw new Exception("Stream is null.");

        String processType = getProcessType();

        GXISerializationExecuter serializer = getBinarySerializer();
        GXIDeserializationExecuter deserializer = getBinaryDeserializer();
        // This path uses the old serializer version, which tells the server to expect
        // GXBinarySerializer values rather than self-serializable objects.
        writeHeader(serializer, method, processType, APPLINX_BINARY_OLD_SERIALIZER_VERSION);

        // inputs and inTypes must be the same length and in matching order; inTypes[i] selects how
        // inputs[i] is encoded.
        for (int i = 0; i < inputs.length; i++)
        {
            com.norsaro.applinx.binary.GXBinarySerializer.instance().serialize(inputs[i],
                                                                inTypes[i],
                                                                new DataOutputStream(outStream));
        }

        // As in executeInternal, the stream is flushed before the reply is read.
        m_connection.flush();
        readVersion(deserializer);

        checkForError(deserializer);

        Object[] results = new Object[outTypes.length];

        // Results are read in outTypes order, so the array must match the server's reply order
        // exactly.
        for (int i = 0; i < results.length; i++)
        {
            results[i] = com.norsaro.applinx.binary.GXBinarySerializer.instance().deserialize(new DataInputStream(inStream), 
                                                                                outTypes[i]);
        }

        if (!wasConnected) disconnect();            

        return results;
        }
        catch (Exception e)
        {
            if (!wasConnected) disconnect();
            throw e;
        }
    }
    
    /**
     * Converts a {@link GXISerializable} object to a readable string.
     * @param object {@link GXISerializable} object to convert to string
     * @return Readable string describing the given object
     */
    public static String getString(GXISerializable object)
    {
        return GXBinarySerializer.getString(object);
    }

    /**
     * Converts a {@link GXISerializable} object to xml format.
     * @param object {@link GXISerializable} object to convert to xml
     * @return Xml string describing the given object
     */
    public static String getXML(GXISerializable object)
    {
        return GXBinarySerializer.getXML(object, false);
    }    
}
