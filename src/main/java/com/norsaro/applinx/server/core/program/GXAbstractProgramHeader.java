/*
 * Builds the fixed-layout request record sent to a legacy program, and parses the response and
 * conversation-header records that come back. The layouts (m_request, m_response,
 * m_conversationHeader) and their lengths are static, so all instances share them, while each
 * instance keeps its own parsed elements and raw bytes. The connection-info and program-info
 * elements must exist before setProgram, setConnectionGUID, setRequestCommand or
 * setRequestDataLength write into them. setResponse must run before any response getter, because
 * those getters read the INFO element it caches. Parsing and length measurement both go through
 * the serializer given to the constructor.
 */
package com.norsaro.applinx.server.core.program;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.core_tech.server.legacytype.GXILegacyTypeSerializer;
import com.norsaro.core_tech.server.legacytype.GXILegacyTypeTracer;
import com.norsaro.core_tech.server.legacytype.GXStructureLegacyTypeSchema;
import com.norsaro.util.mappings.GXElement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

/**
 * The legacy-conversation header of a program.<br>
 *
 */
public abstract class GXAbstractProgramHeader
{

  /**
   * Set once by the constructor and used for every parse and every buffer-length measurement.
   */
  protected
  GXILegacyTypeSerializer m_serializer;

  /**
   * Set by setProgram; until then, parsing passes a null program name.
   */
  private GXProgram m_programToRun;

  /**
   * Shared layout of the conversation header, parsed by setConversationHeader.
   */
  protected static
  GXStructureLegacyTypeSchema m_conversationHeader;

  protected static int m_conversationHeaderLength;

  protected
  GXElement m_conversationHeaderElement;
  private
  byte[] m_conversationHeaderBytes;

  /**
   * Names of the conversation-header fields, each followed by that field's length; the MAX-RECORDS
   * length comes from GXConsts instead of a literal.
   */
  public static final String CONVERSATION_HEADER_STRUCT = "HEADER-STRUCT";
  public static final String CONVERSATION_HEADER_DATA_LENGTH = "DATA-LENGTH";
  public static final int CONVERSATION_HEADER_LENGTH_OF_DATA_LENGTH = 2;
  public static final String CONVERSATION_HEADER_VERSION = "VERSION";
  public static final int CONVERSATION_HEADER_LENGTH_OF_VERSION = 1;
  public static final String CONVERSATION_HEADER_PROGRAM_TYPE = "PROGRAM-TYPE";
  public static final int CONVERSATION_HEADER_LENGTH_OF_PROGRAM_TYPE = 1;
  public static final String CONVERSATION_HEADER_USER_ID = "USER-ID";
  public static final int  CONVERSATION_HEADER_LENGTH_OF_USER_ID = 8;
  public static final String CONVERSATION_HEADER_USER_PASSWORD = "USER-PASSWORD";
  public static final int  CONVERSATION_HEADER_LENGTH_OF_USER_PASSWORD = 8;
  public static final String CONVERSATION_HEADER_USER_PROGRAM = "USER-PROGRAM";
  public static final int  CONVERSATION_HEADER_LENGTH_OF_USER_PROGRAM = 8;
  public static final String CONVERSATION_HEADER_MAX_RECORDS = "MAX-RECORDS";
  public static final int  CONVERSATION_HEADER_LENGTH_OF_MAX_RECORDS = GXConsts.RPC_CONVERSATION_HEADER_LENGTH_OF_MAX_RECORDS;
  public static final String CONVERSATION_HEADER_TYPE_OF_RECORD_SENT = "TYPE-OF-RECORD-SENT";
  public static final int  CONVERSATION_HEADER_LENGTH_OF_TYPE_OF_RECORD_SENT = 1;
  public static final String CONVERSATION_HEADER_TYPE_OF_RECORD_RETURNED = "TYPE-OF-RECORD-RETURNED";
  public static final int  CONVERSATION_HEADER_LENGTH_OF_TYPE_OF_RECORD_RETURNED = 1;
  public static final String CONVERSATION_HEADER_ERROR_TYPE = "ERROR-TYPE";
  public static final int CONVERSATION_HEADER_LENGTH_OF_ERROR_TYPE = 2;
  public static final String CONVERSATION_HEADER_ERROR_CODE = "ERROR-CODE";
  public static final int CONVERSATION_HEADER_LENGTH_OF_ERROR_CODE = 5;
  public static final String CONVERSATION_HEADER_ERROR_TEXT = "ERROR-TEXT";
  public static final int CONVERSATION_HEADER_LENGTH_OF_ERROR_TEXT = 50;

  /**
   * getRequest returns this element, but the setters below write through m_connectionInfoElement
   * and m_programInfoElement instead.
   */
  protected
  GXElement m_requestElement;
  protected
  GXElement m_responseElement;
  private
  byte[] m_responseBytes;
  
  
  protected GXElement m_connectionInfoElement;
  protected GXElement m_programInfoElement;
  /**
   * Cached INFO child of the parsed response, refreshed by each setResponse call and read by every
   * response getter.
   */
  protected GXElement m_responseInfoElement;


  protected static
  GXStructureLegacyTypeSchema m_request;
  protected static
  GXStructureLegacyTypeSchema m_response;
  
  /**
   * Shared lengths returned by getRequestBufferLength and getResponseBufferLength.
   */
  protected static int m_requestLength;
  protected static int m_responseLength;
  
  /**
   * Request layout names. The setters show that REQUEST-COMMAND and CONNECTION-GUID are looked up
   * under the connection-info element, and PROGRAM-NAME and DATA-LENGTH under the program-info
   * element.
   */
  public static final String REQUEST_STRUCT = "GXCS-REQUEST";
  public static final String REQUEST_CONNECTION_INFO = "CONNECTION-INFO";
  public static final String REQUEST_USER_ID = "USER-ID";
  public static final int REQUEST_LENGTH_OF_USER_ID = 12;
  public static final String REQUEST_USER_PWD = "USER-PWD";
  public static final int REQUEST_LENGTH_OF_USER_PWD = 12;
  public static final String REQUEST_REGION = "REGION";
  public static final int REQUEST_LENGTH_OF_REGION = 15;
  public static final String REQUEST_MACHINE_ID = "MACHINE-ID";
  public static final int REQUEST_LENGTH_OF_MACHINE_ID = 15;
  public static final String REQUEST_CONNECTION_GUID = "CONNECTION-GUID";
  public static final int REQUEST_LENGTH_OF_CONNECTION_GUID = 36;
  public static final String REQUEST_APPLINX_VERSION = "APPLINX-VERSION";
  public static final int REQUEST_LENGTH_OF_APPLINX_VERSION = 10;

  
  public static final String REQUEST_PROGRAM_INFO = "PROGRAM-INFO";
  public static final String REQUEST_PROGRAM_NAME = "PROGRAM-NAME";
  public static final int REQUEST_LENGTH_OF_PROGRAM_NAME = 10;
  public static final String REQUEST_PROGRAM_TIMEOUT = "PROGRAM-TIMEOUT";
  public static final int REQUEST_LENGTH_OF_PROGRAM_TIMEOUT = 4;
  public static final String REQUEST_DATA_LENGTH = "DATA-LENGTH";
  public static final int REQUEST_LENGTH_OF_DATA_LENGTH = 9;
  private static final String REQUEST_DATA_ENCODING = "DATA-ENCODING";
  private static final int REQUEST_LENGTH_OF_DATA_ENCODING = 4;
  protected static final String REQUEST_COMMAND = "REQUEST-COMMAND";
  protected static final int REQUEST_LENGTH_OF_COMMAND = 4;
  
  /**
   * Response layout names; the getters below read IDENTIFIER, STATE and DATA-LENGTH from the INFO
   * child.
   */
  public static final String RESPONSE_STRUCT = "GXCS-RESPONSE";
  public static final String RESPONSE_INFO = "INFO";
  public static final String RESPONSE_DATA_LENGTH = "DATA-LENGTH";
  public static final int RESPONSE_LENGTH_OF_DATA_LENGTH = 9;
  public static final String RESPONSE_TIMESTAMP = "TIMESTAMP";
  public static final int RESPONSE_LENGTH_OF_TIMESTAMP = 10;
  protected static final String RESPONSE_IDENTIFIER = "IDENTIFIER";
  protected static final int RESPONSE_LENGTH_OF_IDENTIFIER = 10;
  protected static final String RESPONSE_STATE = "STATE";
  protected static final int RESPONSE_LENGTH_OF_STATE = 4;
  private static final String RESPONSE_RETURN_CODE= "RETURN-CODE";
  private static final int RESPONSE_LENGTH_OF_RETURN_CODE = 9;
  
// REQUEST-COMMAND values
  public static final int REQUEST_COMMAND_VALUE_CONNECT = 0;
  /**
   * Together with CONNECT = 0 above, these are the values setRequestCommand writes into
   * REQUEST-COMMAND.
   */
  public static final int REQUEST_COMMAND_VALUE_EXEC = 1;
  public static final int REQUEST_COMMAND_VALUE_EXEC_AND_DISCONNECT = 2;
  public static final int REQUEST_COMMAND_VALUE_DISCONNECT = 3;

// RESPONSE-STATE values
  public static final int RESPONSE_STATE_VALUE_PENDING = 1;
  /**
   * Values returned by getResponseState, read from the STATE field of the response INFO.
   */
  public static final int RESPONSE_STATE_VALUE_HAS_MORE_DATA = 2;
  public static final int RESPONSE_STATE_VALUE_CONNECTION_CLOSED = 3;
  public static final int RESPONSE_STATE_VALUE_ERROR = 4;

  public static final int DEFAULT_CCSID_VALUE = 0;

  public GXAbstractProgramHeader(GXILegacyTypeSerializer serializer)
  {
    m_serializer = serializer;
  }


  public
  void setProgram(GXProgram program)
  {
    m_programToRun = program;
    // m_programInfoElement must already exist here, since the program's original name is written
    // straight into its PROGRAM-NAME field.
    setProgramName(m_programToRun.getOriginalName());
  }


  protected
  int getBufferLength(GXStructureLegacyTypeSchema struct)
  {
    // Measures a layout by serializing one newly created element of it and counting the bytes
    // written to this stream.
    ByteArrayOutputStream baout = new ByteArrayOutputStream();
    try
    {
      GXElement arg = struct.createElement();
      java.util.Vector v = new Vector(1);
      v.addElement(arg);
      struct.writeBytes(m_serializer, null, v, baout, null);
    }
    catch (Exception e)
    {
    }
    return baout.size();
  }

  protected
  GXElement getConversationHeader()
  {
    return m_conversationHeaderElement;
  }

  public
  byte[] getConversationHeaderBytes()
  {
    // Returns the buffer that was last passed to setConversationHeader, as the same array
    // reference.
    return m_conversationHeaderBytes;
  }

  /**
   * This method sets the conversation header from a set of bytes.
   */
  public
  void setConversationHeader(GXILegacyTypeTracer trace, byte[] buffer)
      throws Exception
  {
    ByteArrayInputStream inStream = new ByteArrayInputStream(buffer);
    // Passes the program's name, or null if setProgram has not run, to the parse together with the
    // tracer.
    String programName = (m_programToRun != null ? m_programToRun.getName() : null);
    Vector element = m_conversationHeader.getElement(m_serializer, trace, inStream, null, programName);
    // Only the first parsed element is kept, and the raw buffer is stored next to it for
    // getConversationHeaderBytes.
    m_conversationHeaderElement = (GXElement)element.elementAt(0);
    m_conversationHeaderBytes = buffer;
  }


  public
  GXElement getRequest()
  {
    return m_requestElement;
  }

  /**
   * This method sets the response from a set of bytes.
   */
  public
  void setResponse(GXILegacyTypeTracer trace, byte[] buffer)
      throws Exception
  {
    ByteArrayInputStream inStream = new ByteArrayInputStream(buffer);
    String programName = (m_programToRun != null ? m_programToRun.getName() : null);
    Vector element = m_response.getElement(m_serializer, trace, inStream, null, programName);
    m_responseElement = (GXElement)element.elementAt(0);
    // The INFO child is cached so getResponseIdentifier, getResponseState and
    // getResponseDataLength skip the lookup; calling any of them before setResponse dereferences a
    // null element.
    m_responseInfoElement = m_responseElement.getFirstChildByName(RESPONSE_INFO);
    m_responseBytes = buffer;
  }

  public
  byte[] getResponseBytes()
  {
    return m_responseBytes;
  }

  /**
   * This method sets the connection GUID for this connection in relevant fields
   * in the request.
   * @param guid the value of the connection guid to send to the server.
   */
  public
  void setConnectionGUID(String guid)
  {
    m_connectionInfoElement.getFirstChildByName(REQUEST_CONNECTION_GUID).setValue(guid);
  }

  public void setRequestCommand(int command)
  {
    // command is expected to be one of the REQUEST_COMMAND_VALUE constants, and it is boxed for
    // setValue.
    m_connectionInfoElement.getFirstChildByName(REQUEST_COMMAND).setValue(new Integer(command));
  }

  /**
   * This method sets the program name that the request is being made for.
   * @param name the name of the program (original name).
   */
  private
  void setProgramName(String name)
  {
    m_programInfoElement.getFirstChildByName(REQUEST_PROGRAM_NAME).setValue(name);
  }

  /**
   * This method sets the request data length in relevant fields
   * in the request.
   * @param length the length in bytes of the data being sent.
   */
  public
  void setRequestDataLength(int length)
  {
    m_programInfoElement.getFirstChildByName(REQUEST_DATA_LENGTH).setValue(new Integer(length));
  }


  public
  String getResponseIdentifier()
  {
    // The cast assumes the IDENTIFIER field parses to a String.
    return (String)m_responseInfoElement.getFirstChildByName(RESPONSE_IDENTIFIER).getValue();
  }

  /**
   * This method returns the state that the response is in (pending, has-more-data, exception etc.).
   * @return one of the RESPONSE_STATE... values.
   */
  public
  int getResponseState()
  {
    return m_responseInfoElement.getFirstChildByName(RESPONSE_STATE).getInt();
  }

  /**
   * This method returns the data length that arrived from the management program.
   * @return length of data.
   */
  public
  int getResponseDataLength()
  {
    return m_responseInfoElement.getFirstChildByName(RESPONSE_DATA_LENGTH).getInt();
  }

  public
  int getRequestBufferLength()
  {
    // A static value shared by all instances, not taken from the current request.
    return m_requestLength;
  }

  public
  int getResponseBufferLength()
  {
    return m_responseLength;
  }

}
