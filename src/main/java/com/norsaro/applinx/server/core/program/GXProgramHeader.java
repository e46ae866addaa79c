/*
 * Builds the fixed request and response header layouts that frame a program call, plus element
 * trees holding their values. The constructor has raiseObject create both schemas from one id
 * counter and record their buffer lengths, then init creates elements from those schemas and keeps
 * the two request groups for direct access. The request carries a connection GUID, a command
 * defaulting to execute, a program name and a data length; the response carries an identifier, a
 * state defaulting to connection closed, and a data length.
 */
package com.norsaro.applinx.server.core.program;

import com.norsaro.core_tech.server.legacytype.GXILegacyTypeSerializer;
import com.norsaro.core_tech.server.legacytype.GXStructureLegacyTypeSchema;

public class GXProgramHeader extends GXAbstractProgramHeader {


    /**
     * raiseObject must run before init, because init builds its elements from m_request and
     * m_response, which raiseObject assigns.
     */
    public GXProgramHeader(GXILegacyTypeSerializer serializer){
        super(serializer);
        raiseObject();
        init();
    }

    private void init(){
            m_requestElement = m_request.createElementRecursive();
            m_responseElement = m_response.createElementRecursive();
            // These lookups use the exact alias strings given in raiseObject, so renaming an alias
            // there breaks the lookup here.
            m_connectionInfoElement = m_requestElement.getFirstChildByName("CONNECTION-INFO");
            m_programInfoElement = m_requestElement.getFirstChildByName("PROGRAM-INFO");
    }

    private void raiseObject(){
        // Each id++ used twice in one call yields two ids: the first for the node id, the next as
        // its origin id string. For example the request root gets id 0, connectionInfo gets id 1
        // and origin "2", and CONNECTION-GUID gets 3 and "4".
        int id = 0;
        m_request = new GXStructureLegacyTypeSchema(id++,"","GXCS-REQUEST","GXCS-REQUEST",false);
        GXStructureLegacyTypeSchema connectionInfo = new GXStructureLegacyTypeSchema(id++,String.valueOf(id++),"CONNECTION-INFO","CONNECTION-INFO",false);
        GXCharacterLegacyType charType;
        connectionInfo.addChild(charType = new GXCharacterLegacyType(id++,String.valueOf(id++),"CONNECTION-GUID","CONNECTION-GUID","",REQUEST_LENGTH_OF_CONNECTION_GUID,DEFAULT_CCSID_VALUE));
        charType.setDefaultValue("");
        GXBinarySignedLegacyType binaryType;
        connectionInfo.addChild(binaryType = new GXBinarySignedLegacyType(id++,String.valueOf(id++),"REQUEST-COMMAND","REQUEST-COMMAND","",new Integer(REQUEST_COMMAND_VALUE_EXEC),REQUEST_LENGTH_OF_COMMAND,0));
        binaryType.setDataType(4);
        m_request.addChild(connectionInfo);


        GXStructureLegacyTypeSchema programInfo = new GXStructureLegacyTypeSchema(id++,String.valueOf(id++),"PROGRAM-INFO","PROGRAM-INFO",false);
        programInfo.addChild(charType = new GXCharacterLegacyType(id++,String.valueOf(id++),"PROGRAM-NAME","PROGRAM-NAME","",REQUEST_LENGTH_OF_PROGRAM_NAME,DEFAULT_CCSID_VALUE));
        charType.setDefaultValue("");
        programInfo.addChild(binaryType = new GXBinarySignedLegacyType(id++,String.valueOf(id++),"DATA-LENGTH","DATA-LENGTH","",new Integer(0),REQUEST_LENGTH_OF_DATA_LENGTH,0));
        binaryType.setDataType(4);
        m_request.addChild(programInfo);

        // The response ids continue from the same counter: GXCS-RESPONSE gets 13, INFO gets 14 and
        // "15", IDENTIFIER gets 16 and "17", STATE gets 18 and "19", and DATA-LENGTH gets 20 and
        // "21".
        m_response = new GXStructureLegacyTypeSchema(id++,"","GXCS-RESPONSE","GXCS-RESPONSE",false);

        GXStructureLegacyTypeSchema responseInfo = new GXStructureLegacyTypeSchema(id++,String.valueOf(id++),"INFO","INFO",false);
        responseInfo.addChild(charType = new GXCharacterLegacyType(id++,String.valueOf(id++),"IDENTIFIER","IDENTIFIER","",RESPONSE_LENGTH_OF_IDENTIFIER,DEFAULT_CCSID_VALUE));
        charType.setDefaultValue("");
        responseInfo.addChild(binaryType = new GXBinarySignedLegacyType(id++,String.valueOf(id++),"STATE","STATE","",new Integer(RESPONSE_STATE_VALUE_CONNECTION_CLOSED),RESPONSE_LENGTH_OF_STATE,0));
        binaryType.setDataType(4);
        responseInfo.addChild(binaryType = new GXBinarySignedLegacyType(id++,String.valueOf(id++),"DATA-LENGTH","DATA-LENGTH","",new Integer(0),RESPONSE_LENGTH_OF_DATA_LENGTH,0));
        binaryType.setDataType(4);
        m_response.addChild(responseInfo);

        // Both lengths are measured only after every child is added, so a field appended after
        // these calls would not be counted.
        m_requestLength = getBufferLength(m_request);
        m_responseLength = getBufferLength(m_response);



    }
}
