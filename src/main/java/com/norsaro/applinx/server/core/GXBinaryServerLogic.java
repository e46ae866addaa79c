package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.applinx.server.core.flow.GXExecuteProcedureRunTimeContext;
import com.norsaro.applinx.server.core.program.GXProgram;
import com.norsaro.core_tech.server.GXAbstractServerObject;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.util.GXLog;
import com.norsaro.util.mappings.GXByteArraySerialization;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.net.SocketException;

/**
 * Handles one request per call on a binary client connection. The input is read in this order:
 * version, application, service, procedure, process type, then payload.
 */
public class GXBinaryServerLogic extends GXAbstractServerObject {

	// Encoding parameters.
	public static final String UTF_8 = "UTF8";

	// protocol versions.
	public static final String APPLINX_BINARY_OLD_SERIALIZER_VERSION = "1.5";
	public static final String APPLINX_BINARY_NEW_SERIALIZER_VERSION = "2.0";

	// Message to indicate the client wants to close the connection
	public static String APPLINX_BINARY_CLOSE_MESSAGE = "disconnect";

	public GXBinaryServerLogic(GXIServerResources servercontext) {
		super(servercontext);
	}

	// Gets the reference to the application
	protected GXAppl getApplication(String application) {
		return getServerContext().getApplication(application);
	}

	// Gets the procedure group from the application resources
	protected static GXProcedureGroup getProcedureGroup(GXAppl application,
			String folder, String service) throws Exception {
		GXProcedureGroup procedureGroup = application
				.getAppResources().getRuntimeResource().getProcedureGroupEntity(
						service, folder);
		return procedureGroup;
	}

	/**
	 * Returns false when the connection should be closed: on the disconnect message or when the
	 * reply cannot be written. It returns true after an error reply is sent.
	 */
	protected synchronized boolean processRequest(DataInputStream in,
			DataOutputStream out) {
		// Nothing to process without streams
		if (in == null || out == null) {
			return true;
		}

		GXAppl appl = null;
		GXProcedure procedure = null;
		GXElement output = null;
		GXProgram program = null;

		boolean isProgram = false;
		boolean isGeneralFunction = false;
		boolean isNewProtocol = true;
		try {
			// Protocol version processing
			String version = readVersion(in);
			// Version is read first. The disconnect text is sent in the version's place, so it
			// ends the connection before anything else is read.
			if (version.equals(APPLINX_BINARY_CLOSE_MESSAGE)) {
				// The client asked to close the connection
				return false;
			} else if (version.equals(APPLINX_BINARY_OLD_SERIALIZER_VERSION)) {
				isNewProtocol = false;
			} else if (version.equals(APPLINX_BINARY_NEW_SERIALIZER_VERSION)) {
				isNewProtocol = true;
			} else
				throw new Exception("Unknown procotol version: " + version);

			// Read application
			String application = readApplicationName(in);
			if (application == null || application.trim().length() == 0) {
				throw new Exception("No application defined.");
			}

			// Gets the model
			appl = getApplication(application);
			if (appl == null) {
				throw new Exception("No such application: " + application);
			}

			// Read service
			String serviceAndFolder = readServiceName(in);
			if (serviceAndFolder == null
					|| serviceAndFolder.trim().length() == 0) {
				throw new Exception("No service defined.");
			}
			String service = getServiceName(serviceAndFolder);
			String folder = getFolder(serviceAndFolder);

			// Read procedure
			String procedureName = readProcedure(in);
			// Process type is read before the procedure name is checked, so the stream stays
			// aligned with the fields the client sent.
			String processType = readProcessType(in);

			if (procedureName == null || procedureName.trim().length() == 0) {
				throw new Exception("No method defined.");
			}

			// Check if this is a general function
			if (procedureName.equals("createEmulationSession")
					|| procedureName.equals("destroyEmulationSession")
					|| procedureName.equals("createRPCSession")
					|| procedureName.equals("destroyRPCSession")) {

				output = executeGeneralFunction(in, appl, procedureName);
				isGeneralFunction = true;
			} else {

				// Gets the service
				GXProcedureGroup procedureGroup = getProcedureGroup(appl,
						folder, service);

				if (procedureGroup == null) {
					throw new Exception("No such service: " + service);
				}

				boolean isStateful = false;

				procedure = procedureGroup.getProcedure(procedureName);

				// A name ending in "Stateful" with no exact match is retried without the suffix,
				// and session data is expected instead of properties. E.g. "getDataStateful"
				// becomes "getData".
				if (procedure == null && procedureName.endsWith("Stateful")) {
					int indexOfStateful = procedureName.lastIndexOf("Stateful");
					procedureName = procedureName.substring(0, indexOfStateful);
					procedure = procedureGroup.getProcedure(procedureName);
					isStateful = true;
				}

				if (procedure == null) {
					throw new Exception("No such method: " + procedureName);
				}

				if (procedure instanceof GXProgram) {
					program = (GXProgram) procedure;
					isProgram = true;
				}

				// gets metadatas
				GXSchemaElement inSchema = procedure.getInputMetaData();
				GXPropertiesSchemaElement properties = procedure
						.getPropertiesMetaData();
				GXPropertiesSchemaElement session = procedure
						.getSessionMetaData();

				// With no input schema nothing further is read or run, and the reply is an empty
				// success.
				if (inSchema != null) {
					// Deserialize the elements
					GXElement propertiesElement = null, sessionElement = null;
					// The old protocol only affects how the input element is read. Session and
					// properties are always read in the new format.
					GXElement inputElement = GXByteArraySerialization.instance()
							.deserializeRoot(in, inSchema, isNewProtocol);

					// If the message is stateful the session information has to
					// be deserialized too, otherwise the properties are.
					if (isStateful) {
						if (session != null) {
							sessionElement = GXByteArraySerialization
								.instance().deserializeRoot(in, session, true);
						}
					} else {
						if (properties != null) {
							propertiesElement = GXByteArraySerialization
								.instance().deserializeRoot(in, properties,
										true);
						}
					}

					if (isProgram) {

						// The program's output is kept apart until it has run, so a failure
						// leaves nothing written before the error reply.
						ByteArrayOutputStream programOutput = new ByteArrayOutputStream();
						program.executeProgramForBinaryClient(
								sessionElement, propertiesElement,
								inputElement, new DataOutputStream(programOutput), isStateful);

						// Write status and set error code as success
						this.writeVersion(out);
						out.writeByte(0);
						programOutput.writeTo(out);

					} else {
						GXLicenseProcessTypes licenseType = GXLicenseProcessTypes.PROCESS_TYPE_PATH_CONTEXT_SOA;
						// Only process type "BO" is licensed as web. Every other value, including
						// null, counts as SOA.
						if ("BO".equals(processType)) {
							licenseType = GXLicenseProcessTypes.PROCESS_TYPE_PATH_CONTEXT_WEB;
						}

						output = procedure.execute(inputElement,
								propertiesElement, sessionElement, null, false,
								licenseType);
					}// if is program
				}// if inschema !=null
			}// if general function
		} catch (Exception e) {

			String message = e.getMessage() != null ? e.getMessage() : e
					.toString();

			if (e instanceof RuntimeException) {
				GXLog
						.exception(this, e,
								"Error while trying to execute binary client: "
										+ message);
			} else {
				GXLog.error(this, message);
			}

			// Failures that happen before any output is written turn into an error reply, and the
			// connection stays open.
			return writeErrorMessage(out, message);
		}

		// Write the result
		try {
			// The program path has already written its header and body, so here the stream is only
			// flushed.
			if (!isProgram) {
				// Write status and set error code as success
				this.writeVersion(out);
				out.writeByte(0);
				if (output != null) {
					// Root-less serialization is used only for old-protocol procedure results.
					// General functions always include the root.
					if (isGeneralFunction || isNewProtocol)
						GXByteArraySerialization.instance().serializeWithRoot(
								output, out);
					else
						GXByteArraySerialization.instance()
								.serializeWithoutRoot(output, out);
				}
			}
			out.flush();
			return true;
		} catch (Exception e) {
			logException("Error sending binary response: " + e.getMessage(), e);
			return false;
		}

	}// processRequest

	/**
	 * Error reply layout: version, status byte 1, then the UTF-8 message length followed by its
	 * bytes.
	 */
	public boolean writeErrorMessage(DataOutputStream out, String message) {
		try {
			// Write status and set error code as exception
			this.writeVersion(out);
			out.writeByte(1);

			// Write error message string
			byte[] b = message.getBytes(UTF_8);
			out.writeInt(b.length);
			out.write(b);
			out.flush();

			return true;
		} catch (Exception ex) {
			logException("Cannot return error message to binary client: "
					+ message, ex);
			return false;
		}
	}

	// Write the version
	private static void writeVersion(DataOutputStream out) throws Exception {
		// Replies always carry version 2.0, even to clients that sent 1.5.
		byte[] b = APPLINX_BINARY_NEW_SERIALIZER_VERSION.getBytes(UTF_8);
		out.writeInt(b.length);
		out.write(b);
	}

	// Read the protocol version
	private static String readVersion(DataInputStream in) throws Exception {
		return readStringWithLength(in);
	}

	// Read the application name
	private static String readApplicationName(DataInputStream in)
			throws Exception {
		return readStringWithLength(in);
	}

	// Read service name
	private static String readServiceName(DataInputStream in) throws Exception {
		return readStringWithLength(in);
	}

	private static String getServiceName(String serviceAndFolder) {
		String retVal = "";
		// The text after the last '/' is the service. A leading '/' at index 0 is not treated as a
		// separator, e.g. "a/b/svc" gives "svc".
		if (serviceAndFolder.indexOf("/") > 0) {
			retVal = serviceAndFolder.substring(serviceAndFolder.lastIndexOf("/") + 1);
		} else {
			retVal = serviceAndFolder;
		}
		return retVal;
	}
	
	private static String getFolder(String serviceAndFolder) {
		String retVal = "";
		if (serviceAndFolder.indexOf("/") > 0) {
			// Everything before the last '/' is the folder, e.g. "a/b/svc" gives "a/b". With no
			// separator the folder is empty.
			retVal = serviceAndFolder.substring(0, serviceAndFolder.lastIndexOf("/"));
		}
		return retVal;
	}

	// Read procedure name
	private static String readProcedure(DataInputStream in) throws Exception {
		return readStringWithLength(in);
	}

	// Read the client process type
	private static String readProcessType(DataInputStream in) throws Exception {
		return readStringWithLength(in);
	}

	// Method to read a string with its length
	private static String readStringWithLength(DataInputStream in)
			throws Exception {
		String retVal = null;
		int stringLength = in.readInt();
		// A length of zero or less yields null, not an empty string. Callers treat null and blank
		// the same way.
		if (stringLength > 0) {
			// Read in chunks so memory grows only with the data actually received
			byte[] chunk = new byte[Math.min(stringLength, 8192)];
			ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunk.length);
			int remaining = stringLength;
			while (remaining > 0) {
				int read = in.read(chunk, 0, Math.min(remaining, chunk.length));
				// Ends with EOFException if the stream closes before the declared length has been
				// read.
				if (read < 0) {
					throw new EOFException();
				}
				buffer.write(chunk, 0, read);
				remaining -= read;
			}
			retVal = new String(buffer.toByteArray(), UTF_8);
		}
		return retVal;
	}

	/**
	 * Method to execute general purpose functions (These aren't procedures or
	 * programs; but helper functions found in various classes)
	 * 
	 * The metadata of a general function has the input schema as its first
	 * branch and, optionally, the output schema as its second branch.
	 * 
	 * @param in
	 *            Data input stream
	 * @param application
	 *            GXAppl Application
	 * @param funcName
	 *            String Name of the function
	 * @return GXElement
	 * @throws Exception
	 */
	private static GXElement executeGeneralFunction(DataInputStream in,
			GXAppl application, String funcName) throws Exception

	{
		GXElement retVal = null;

		// The name has already been limited to the four known functions by the caller, so the
		// schema here is non-null.
		GXSchemaElement functionSchema = getGeneralFunctionSchema(funcName);
		GXSchemaElement inSchema = functionSchema
				.getElementAt(0);
		GXSchemaElement outSchema = null;

		// Output schema exists only when the function has two branches
		if (functionSchema.getChildCount() == 2)
			outSchema = functionSchema.getElementAt(1);

		// -- Deserialization -- //
		GXElement input = GXByteArraySerialization.instance().deserializeRoot(
				in, inSchema, true);

		// Creating an Emulation session
		if (funcName.equals("createEmulationSession")) {
			retVal = GXExecuteProcedureRunTimeContext
					.createEmulationSession(application, input, outSchema, null,
							GXLicenseProcessTypes.GXCountedAs.WEB_DISPLAY);
		}
		// Destroying an Emulation session
		else if (funcName.equals("destroyEmulationSession")) {
			GXExecuteProcedureRunTimeContext.endEmulationSession(application,
					input);
		}
		// Creating an RPC session
		else if (funcName.equals("createRPCSession")) {
			retVal = GXExecuteProcedureRunTimeContext.createRPCSession(
					application, input, outSchema,
					GXLicenseProcessTypes.GXCountedAs.WEB_DISPLAY);
		}
		// Destroying an RPC session
		else if (funcName.equals("destroyRPCSession")) {
			GXExecuteProcedureRunTimeContext.endRPCSession(application, input);
		}

		return retVal;
	}

	/**
	 * Gets the metadata of a general function
	 * 
	 * @param funcName
	 *            String
	 * @return GXSchemaElement
	 */
	private static GXSchemaElement getGeneralFunctionSchema(String funcName)

	{
		GXSchemaElement retVal = null;

		if (funcName.equals("createEmulationSession"))
			retVal = GXPathWrapperProcedure.CREATE_SESSION_SCHEMA;
		else if (funcName.equals("destroyEmulationSession"))
			retVal = GXPathWrapperProcedure.DESTROY_SESSION_SCHEMA;
		else if (funcName.equals("createRPCSession"))
			retVal = GXProgram.CREATE_SESSION_SCHEMA;
		else if (funcName.equals("destroyRPCSession"))
			retVal = GXProgram.DESTROY_SESSION_SCHEMA;

		return retVal;
	}

	/**
	 * Log a debug level message on the system log.
	 * 
	 * @param message
	 *            message to log
	 */
	protected void logDebug(String message) {
		GXLog.debug(this, "Procedure binary executer " + message);
	}

	/**
	 * Log an error message; socket errors are logged without the stack trace.
	 * 
	 * @param message
	 *            message to log
	 * @param ex
	 *            the error
	 */
	protected void logException(String message, Throwable ex) {
		// Socket errors usually mean the client went away, so only the message is logged.
		if (ex instanceof SocketException) {
			GXLog.error(this, "Procedure binary executer " + message);
		} else {
			GXLog.exception(this, ex, "Procedure binary executer " + message);
		}
	}
}
