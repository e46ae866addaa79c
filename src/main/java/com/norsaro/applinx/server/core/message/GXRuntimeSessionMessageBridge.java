/*
 * Converts runtime session objects into the response elements sent to clients, and turns client
 * path requests back into path input. Application fields and host fields each come in two forms:
 * server-side GXField collections and client-side GXClientField lists. Both forms give elements
 * whose positions are 1-based buffer offsets computed with the screen width. App fields are kept
 * sorted by that position in the screen element: they are appended while in order and inserted
 * when one arrives out of order. Path output screens and variables, table contents with corners,
 * and the host and screen-content settings are also written onto response elements; all members
 * are static and keep no state between calls.
 */
package com.norsaro.applinx.server.core.message;

import com.norsaro.applinx.baseobject.GXAbstractSetToHostRequest;
import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.GXIFieldCollection;
import com.norsaro.applinx.baseobject.GXIVariable;
import com.norsaro.applinx.baseobject.GXInputField;
import com.norsaro.applinx.baseobject.GXVariable;
import com.norsaro.applinx.baseobject.GXVariableArray;
import com.norsaro.applinx.baseobject.internal.GXClientField;
import com.norsaro.applinx.baseobject.internal.GXClientFieldCollection;
import com.norsaro.applinx.baseobject.query.GXIFieldCollectionQuery;
import com.norsaro.applinx.baseobject.table.GXDefaultTable;
import com.norsaro.applinx.baseobject.table.GXFieldTableCell;
import com.norsaro.applinx.baseobject.table.GXITable;
import com.norsaro.applinx.baseobject.table.GXITableCell;
import com.norsaro.applinx.baseobject.table.GXITableRow;
import com.norsaro.applinx.baseobject.table.GXMasterTable;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXScreenContentConfiguration;
import com.norsaro.applinx.common.message.session.request_element.ExecutePathRequest_Element;
import com.norsaro.applinx.common.message.session.request_element.FieldInput_Element;
import com.norsaro.applinx.common.message.session.request_element.VariableInput_Element;
import com.norsaro.applinx.common.message.session.response_element.AppField_Element;
import com.norsaro.applinx.common.message.session.response_element.AppFields_Element;
import com.norsaro.applinx.common.message.session.response_element.Cell_Element;
import com.norsaro.applinx.common.message.session.response_element.Column_Element;
import com.norsaro.applinx.common.message.session.response_element.HostField_Element;
import com.norsaro.applinx.common.message.session.response_element.HostTable_Element;
import com.norsaro.applinx.common.message.session.response_element.Root_Element;
import com.norsaro.applinx.common.message.session.response_element.Row_Element;
import com.norsaro.applinx.common.message.session.response_element.ScreenContent_Element;
import com.norsaro.applinx.common.message.session.response_element.Screen_Element;
import com.norsaro.applinx.common.message.session.response_element.Var_Element;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXScreenConverter;
import com.norsaro.applinx.server.core.GXSessionResponseBridge;
import com.norsaro.applinx.server.core.config.GXIDynamicConfig;
import com.norsaro.applinx.server.core.paths.GXIPathInput;
import com.norsaro.applinx.server.core.paths.GXIPathOutput;
import com.norsaro.applinx.server.core.paths.GXPathInputImpl;
import com.norsaro.applinx.server.field.GXField;
import com.norsaro.applinx.server.field.GXFieldCollection;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Mapping_Element;
import com.norsaro.core_tech.entities.element.Mappings_Element;
import com.norsaro.emulation_common.GXHostUtils;
import com.norsaro.util.GXLangConv;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXSize;
import com.norsaro.util.GXStringUtil;

import java.util.Iterator;
import java.util.List;

/**
 * Holds static helpers only; every collection, element and screen width comes in as a parameter.
 */
public class GXRuntimeSessionMessageBridge {

    /**
     * Adds one AppField_Element for the first occurrence of each application field in
     * allAppfields, ordered by buffer position. Protection, mask, translation, length and gap data
     * come from each field's mapping definition. The whole collection is still passed on so the
     * per-occurrence protection pattern can look up the other occurrences by name.
     */
    public static void addAppFieldCollectionToXmlScreen(GXFieldCollection allAppfields, Screen_Element xmlScreen, int screenWidth) {
        GXIFieldCollectionQuery query = new GXIFieldCollectionQuery() {
            @Override
            public boolean getFieldMatchQuery(GXIField field) {
                // Index 0 is the first occurrence, so a multiple field yields a single element;
                // its other occurrences are described through occurrences, gaps and the protection
                // pattern.
                return field.getIndex() == 0;
            }
        };

        GXIFieldCollection appfields = allAppfields.selectFieldCollection(query);
        // A null selection is treated as empty, so nothing is added.
        int appFieldsCount = appfields != null ? appfields.getFieldCount() : 0;
        int lastMappingPosition = 0;
        for (int i = 0; i < appFieldsCount; i++) {
            GXField field = (GXField) appfields.getFieldAt(i);
            // The +1 turns the 0-based buffer offset into the 1-based XML position, so an offset
            // of 0 becomes 1.
            int mappingPosition = GXPositionConverter.calculatePositionInBuffer(field.getRelativePosition(), screenWidth) + 1; // 1-based in xml.
            // A negative offset gives 0 or less here, and that field is left out of the screen
            // entirely.
            if (mappingPosition > 0) {
                // get the short name for the xml element
                String fieldName = field.getName();
                int folderIndex = fieldName.lastIndexOf("/");
                // Only the part after the last slash is sent, so "Screens/Login/User" becomes
                // "User"; a name with no slash is kept whole.
                String shortName = (folderIndex >= 0) ? fieldName.substring(folderIndex + 1) : fieldName;

                AppField_Element appField_element = new AppField_Element();
                appField_element.setName(shortName);
                appField_element.setFieldPosition(mappingPosition); // 1-based in xml.
                
                // The mapping definition is read without a null check, so each application field
                // passed here must carry one.
                Mapping_Element fm = field.getMappingDefinition();
                appField_element.setProtectedDefinition(fm.getProtected());
                // The input mask is written only for a field that is currently unprotected.
                if (!field.isProtected()){
                	appField_element.setInputMask(field.getInputMask());
                }

                // A definition of 2 marks a field that can be either protected or unprotected, so
                // the element carries the field's live state as 1 or 0 instead of the definition.
                if (fm.getProtected() == 2) {
                	appField_element.setFieldProtected(field.isProtected() ? 1 : 0);
	                // The 'p'/'u' occurrence pattern is built only when the mapping lists more
	                // than one additional position.
	                if (fm.getAdditionalPositionsCount() > 1) {
	                    appField_element.setProtectedPositions(getDynamicProtectedPositionsMultiple(fieldName, allAppfields, fm,screenWidth));
	                }	
                }
                else{
                	// For a fixed definition (0 or 1) the field state simply repeats the
                	// definition value.
                	appField_element.setFieldProtected(fm.getProtected());
                }
                
                appField_element.setTranslateType(fm.getTranslateType());
                appField_element.setFieldTranslation(field.getTranslation());

                // positions / length
                if (fm.getFieldLength() > 0) {
                    // Length is written only when the mapping reports a positive field length;
                    // otherwise the element keeps its default.
                    appField_element.setFieldLength(fm.getLength());
                }

                // occurrences / gaps
                if (fm.getGapsCount() > 0) {
                    // Occurrences and the gap string are written only when the mapping has gaps,
                    // so a field without gaps carries neither.
                    appField_element.setOccurrences(String.valueOf(fm.getOccurrences()));
                    appField_element.setGaps(GXElementHandler.gapsToSessionString(fm, screenWidth));
                }
                
                // lastMappingPosition holds the highest position appended so far. For positions 5,
                // 20, 12: 5 and 20 are appended, 12 is inserted between them, and
                // lastMappingPosition stays 20.
                if (mappingPosition >= lastMappingPosition) {
                    xmlScreen.addAppField(appField_element);
                    lastMappingPosition = mappingPosition;
                } else {
                    // need to insert the field at the correct location
                    insertAppFieldByPosition(xmlScreen.getAppFields(), appField_element);
                }
            }
        }
    }

    /**
     * Gives the same output as the GXField overload, built from the client-side list of
     * application fields. Protection and multiple-occurrence details come from the client field
     * itself instead of a mapping definition.
     */
    public static void addAppFieldCollectionToXmlScreen(GXAppl application, GXClientFieldCollection clientFields, Screen_Element xmlScreen, int screenWidth) {
        List appfields = clientFields.getAppfieldList();
        int lastMappingPosition = 0;
        for (Iterator fieldIterator = appfields.iterator(); fieldIterator.hasNext(); ) {
            GXClientField field = (GXClientField) fieldIterator.next();
            // Only first occurrences (index 0) are emitted; later occurrences are described by the
            // first one's occurrences, gaps and protection pattern.
            if (field.getIndex() > 0) {
                continue;
            }
            // Position uses the client field's row and column with the screen width; the +1 makes
            // it 1-based, and a result of 0 or less drops the field.
            int mappingPosition = GXPositionConverter.calculatePositionInBuffer(field.getPosition().getRow(),field.getPosition().getColumn(), screenWidth) + 1; // 1-based in xml.
            if (mappingPosition > 0) {
                // get the short name for the xml element
                String fieldName = field.getName();
                int folderIndex = fieldName.lastIndexOf("/");
                String shortName = (folderIndex >= 0) ? fieldName.substring(folderIndex + 1) : fieldName;

                AppField_Element appField_element = new AppField_Element();
                appField_element.setName(shortName);
                appField_element.setFieldPosition(mappingPosition); // 1-based in xml.
                
                // The protection definition is derived here: 2 for a field that may switch, 1 for
                // a protected field, 0 for an unprotected one. The field state follows the same
                // split.
                if (field.canBeBothProtectedUnprotected()) {
                	appField_element.setProtectedDefinition(2);
                	appField_element.setFieldProtected(field.isProtected() ? 1 : 0);
                    // For a switchable multiple field, each occurrence's current state is listed;
                    // three occurrences that are protected, unprotected and protected give "pup".
                    if (field.isMultiple()) {
                        appField_element.setProtectedPositions(getDynamicProtectedPositionsMultiple(clientFields, field,screenWidth));
                    }
                }
                else if (field.isProtected()){
                	appField_element.setProtectedDefinition(1);
                	appField_element.setFieldProtected(1);
                }
                else{
                	appField_element.setProtectedDefinition(0);
                	appField_element.setFieldProtected(0);
                }

                if (!field.isProtected()){
                	appField_element.setInputMask(field.getInputMask());
                }

                // positions / length
                if (field.getLength() > 0) {
                    appField_element.setFieldLength(field.getLength());
                }

                // occurrences / gaps
                if (field.isMultiple()) {
                    List gaps = field.getGaps();
                    if (!gaps.isEmpty()) {
                        appField_element.setOccurrences(String.valueOf(field.getOccurrenceCount()));
                        appField_element.setGaps(GXElementHandler.gapsToSessionString(gaps, screenWidth));
                    }
                }

                // The same sorted-append scheme as the other overload: a position lower than the
                // last appended one is inserted in place.
                if (mappingPosition >= lastMappingPosition) {
                    xmlScreen.addAppField(appField_element);
                    lastMappingPosition = mappingPosition;
                } else {
                    // need to insert the field at the correct location
                    insertAppFieldByPosition(xmlScreen.getAppFields(), appField_element);
                }
            }
        }
    }

    /**
     * Builds one character per occurrence index, from 0 up to the mapping's additional position
     * count: 'p' for protected, 'u' for unprotected. Each occurrence is looked up in the
     * collection by the full field name and index.
     */
    private static String getDynamicProtectedPositionsMultiple(String fullFieldName, GXIFieldCollection appfields, Mapping_Element multipleMapping, int screenWidth) {
        StringBuffer response = new StringBuffer();
        for (int i=0; i < multipleMapping.getAdditionalPositionsCount(); i++) {
        	
            GXField appfield = (GXField)appfields.getFieldInstance(fullFieldName, i);
            if (appfield.isProtected()){
            	response.append('p');
            } else {
            	response.append('u');
            }

        }
        return response.toString();
    }
    
    /**
     * Client counterpart: the loop runs over the field's occurrence count and reads each
     * occurrence's protection from the collection by name and index. Three occurrences that are
     * protected, unprotected and unprotected give "puu".
     */
    private static String getDynamicProtectedPositionsMultiple(GXClientFieldCollection clientFields, GXClientField appField, int screenWidth) {
    	StringBuffer response = new StringBuffer();
        for (int index = 0; index < appField.getOccurrenceCount(); index++) {
        	
        	GXClientField tempField= (GXClientField)clientFields.getFieldInstance(appField.getName(), index);
            if (tempField.isProtected()){
            	response.append('p');
            } else {
            	response.append('u');
            }
        }

        return response.toString();
    }
    
    /**
     * Scans backwards and inserts appField just after the last element whose position is strictly
     * smaller. A field with the same position as an existing one therefore lands before it;
     * inserting 12 into [5,12,20] gives [5,new 12,12,20]. The scan starts one before the end
     * because, within one call, the last element holds the highest appended position and callers
     * only insert smaller ones.
     */
    private static void insertAppFieldByPosition(AppFields_Element fieldsList, AppField_Element appField) {
        for (int i = fieldsList.getAppFieldCount() - 2; i >= 0; i--) {
            AppField_Element aField = fieldsList.getAppFieldAt(i);
            if (aField.getFieldPosition() < appField.getFieldPosition()) {
                fieldsList.insertAppFieldAt(i + 1, appField);
                return;
            }
        }
        // no earlier field precedes it, so it goes first
        fieldsList.insertAppFieldAt(0, appField);
    }

    /**
     * Adds a HostField_Element for each client field whose computed 1-based position is positive,
     * in collection order; a null collection adds nothing.
     */
    public static void addHostFieldCollectionToXmlScreen(GXClientFieldCollection clientFields, Screen_Element xmlScreen, GXHostFieldsContainer xmlFieldElementsContainer, int screenWidth) {
        if (clientFields != null) {
            for (int i = 0; i < clientFields.getFieldCount(); i++) {
                GXClientField field = (GXClientField) clientFields.getFieldAt(i);
                // The element is created through the shared container before the position check,
                // including for fields that are then left out.
                HostField_Element hostfield = getXmlHostFieldFromGXField(field, xmlFieldElementsContainer, screenWidth);
                if (hostfield.getFieldPosition() > 0) {
                    xmlScreen.addHostField(hostfield);
                }
            }
        }
    }

    /**
     * Server-side counterpart with the same rules, reading GXField objects.
     */
    public static void addHostFieldCollectionToXmlScreen(GXFieldCollection hostFields, Screen_Element xmlScreen, GXHostFieldsContainer xmlFieldElementsContainer, int screenWidth) {
        if (hostFields != null) {
            for (int i = 0; i < hostFields.getFieldCount(); i++) {
                GXField field = (GXField) hostFields.getFieldAt(i);
                HostField_Element hostfield = getXmlHostFieldFromGXField(field, xmlFieldElementsContainer, screenWidth);
                if (hostfield.getFieldPosition() > 0) {
                    xmlScreen.addHostField(hostfield);
                }
            }
        }
    }

    /**
     * Builds one host field element through the container from the field's buffer position,
     * length, protection, data type, display flags and adjustment. Translation and auto-skip are
     * set afterwards only when the field has them.
     */
    public static HostField_Element getXmlHostFieldFromGXField(GXField field, GXHostFieldsContainer xmlFieldElementsContainer, int screenWidth) {
        int position = GXPositionConverter.calculatePositionInBuffer(field.getPosition(), screenWidth) + 1; // 1-based in xml.
        int protectedType = 0;
        // Type 2 marks a field that can be both protected and unprotected, and takes precedence
        // over its current state; otherwise the type is 1 or 0.
        if (field.getCanBeBothProtectedUnprotected()) {
        	protectedType = 2;
        }
        else{
        	protectedType = field.isProtected() ? 1 : 0;
        }
        int visible = field.isVisible() ? 1 : 0;
        int intensified = field.isHighIntensified() ? 1 : 0;
        int autoEnter = field.isAutoEnter() ? 1 : 0;

        HostField_Element xmlHostField = xmlFieldElementsContainer.newHostField_Element(position, field.getLength(), protectedType, field.getDataType(), visible, intensified, autoEnter, field.getAdjustment());
        
        if (field.isTranslated()) {
            xmlHostField.setFieldTranslation(field.getTranslation());
        }

        if (field.isAutoCursorJump()) {
        	xmlHostField.setAutoSkip(1);
        }

        return xmlHostField;
    }

    /**
     * Client-field version: position comes from the absolute position, protection is only 1 or 0,
     * and no translation is written.
     */
    public static HostField_Element getXmlHostFieldFromGXField(GXClientField field, GXHostFieldsContainer xmlFieldElementsContainer, int screenWidth) {
        int position = GXPositionConverter.calculatePositionInBuffer(field.getAbsolutePosition(), screenWidth) + 1; // 1-based in xml.
        int protectedType = field.isProtected() ? 1 : 0;
        int visible = field.isVisible() ? 1 : 0;
        int intensified = field.isHighIntensified() ? 1 : 0;
        int autoEnter = field.isAutoEnter() ? 1 : 0;

        HostField_Element xmlHostField = xmlFieldElementsContainer.newHostField_Element(position, field.getLength(), protectedType, field.getDataType(), visible, intensified, autoEnter, field.getAdjustment());
        if (field.isAutoCursorJump()) {
            xmlHostField.setAutoSkip(1);
        }

        return xmlHostField;
    }

    /**
     * Appends each screen of the path output and then each output variable to the response; a null
     * output leaves the response untouched.
     */
    public static void addPathOutputToResponse(Root_Element response, GXIPathOutput output, GXApplicationConfiguration applicationConfiguration) {
        if (output == null) {
            return;
        }

        int screenCount = output.getScreenCount();
        for (int i = 0; i < screenCount; i++) {
            GXRuntimeScreen newScreen = output.getScreenAt(i);
            // Each screen is converted with its own new container.
            GXHostFieldsContainer container = new GXHostFieldsContainer();
            // Character mode is decided from the name of the configured host device type, so the
            // chain from application configuration to device type must be set.
            Screen_Element oldScreen = GXScreenConverter.fillScreenElement(newScreen,GXHostUtils.isHostCharacterMode(applicationConfiguration.getApplicationHostConfig().getHostConfiguration().getDeviceType().name()), container);
            response.addSessionScreen(oldScreen);
        }

        // When the output has no variable names, only screens are added.
        String[] varNames = output.getVariableNames();
        if (varNames != null) {
            for (int i = 0; i < varNames.length; i++) {
                String currName = varNames[i];

                // A vector is flattened into one Var_Element per entry, all with the same name and
                // in index order, so three values yield three elements; a scalar yields one.
                if (output.isVariableVector(currName)) {
                    int vectorSize = output.getVariableCount(currName);
                    for (int j = 0; j < vectorSize; j++) {
                        Var_Element currVar = new Var_Element();
                        currVar.setName(currName);
                        currVar.setTextData(output.getVariableAt(currName, j));
                        response.addSessionVar(currVar);
                    }
                } else {
                    Var_Element var = new Var_Element();
                    var.setName(currName);
                    var.setTextData(output.getVariable(currName));
                    response.addSessionVar(var);
                }
            }
        }
    }

    /**
     * Builds path input from an execute-path request in this order: working folder when given,
     * debug mode, convert-to-visual flag, variables, then input fields.
     */
    public static GXIPathInput createPathInputFromRequest(ExecutePathRequest_Element pathRequest, String workingFolder, boolean isScreenDirectionRTL) {
        GXIPathInput input = new GXPathInputImpl();

        if (workingFolder != null) {
            input.setWorkingFolder(workingFolder);
        }
        input.setDebugMode(pathRequest.getDebugMode());
        // The request's logical-input flag is passed as the convert-to-visual setting.
        input.setConvertToVisual(pathRequest.getInputIsLogical());

        int indexCounter = 0; // index within the current variable's vector
        // currVar names the run being collected; repeats are recognised only when they are
        // adjacent in the request.
        String currVar = null;
        for (int i = 0; i < pathRequest.getVariableInputCount(); i++) {
            VariableInput_Element var = pathRequest.getVariableInputAt(i);
            String varName = var.getName();

            // Trace for inputs A=x, A=y, B=z: A is set as the scalar x. The second A makes
            // indexCounter 1, so x moves to A[0] and y is stored at A[1]. B then starts a new run.
            if (currVar != null && currVar.equals(varName)) {
                indexCounter++;
                // The first value was stored as a plain variable, so it is moved into slot 0 of
                // the vector before slot 1 is filled.
                if (indexCounter == 1) {
                    // need to convert the variable to a vector before adding the new one to it
                    String firstValue = input.getVariable(varName);
                    input.removeVariable(varName);
                    input.setVariableAt(varName, 0, firstValue);
                }
                input.setVariableAt(varName, indexCounter, var.getValue());
            } else {
                // new variable
                indexCounter = 0;
                // A name that reappears after a different name starts over at index 0 through
                // setVariable rather than extending its earlier vector.
                currVar = varName;
                input.setVariable(varName, var.getValue());
            }
        }

        for (int j = 0; j < pathRequest.getFieldInputCount(); j++) {
            FieldInput_Element appField = pathRequest.getFieldInputAt(j);
            int index = appField.getIndex();
            index = (index < 0) ? 0 : index;   // negative index is treated as 0
            String content;
            // Content is reversed by screen direction only when the request asks for it for this
            // field.
            if (appField.getShouldAdjustDirection()) {
                content = GXLangConv.reverseStringAccordingToScreenDirection(appField.getContent(), isScreenDirectionRTL);
            } else {
                content = appField.getContent();
            }
            input.addInputFieldToCollection(appField.getName(), index, content);
        }

        return input;
    }

    /**
     * Variant for a set-to-host request: debug mode comes from the caller, and variables are read
     * from the request's variable map rather than from a flat list.
     */
    public static GXIPathInput createPathInputFromRequest(GXAbstractSetToHostRequest pathRequest, boolean debugMode, String workingFolder, boolean isScreenDirectionRTL) {
        GXIPathInput input = new GXPathInputImpl();

        if (workingFolder != null) {
            input.setWorkingFolder(workingFolder);
        }

        input.setDebugMode(debugMode);

        for (Iterator itr = pathRequest.getVariables().keySet().iterator(); itr.hasNext(); ) {
        	
        	Object var = itr.next();    //get object

        	GXIVariable currVar;
        	// Map keys may be names, in which case the variable is looked up in the map, or the
        	// variable objects themselves.
        	if (var instanceof String){
        		currVar = (GXIVariable) pathRequest.getVariables().get(var);
        	}
        	else {
        		currVar = (GXIVariable) var;
        	}
            if (currVar instanceof GXVariable) {
            	GXVariable singleVar = (GXVariable) currVar;
            	// A single variable whose value is null is not set at all.
            	if (singleVar.getValue() != null) {
            		input.setVariable(currVar.getName(), singleVar.getValue());
            	}
            	
            } else if (currVar instanceof GXVariableArray) {
                // Array entries keep their array index as the vector index.
                String[] values = ((GXVariableArray) currVar).getValues();
                for (int i = 0; i < values.length; i++) {
                    input.setVariableAt(currVar.getName(), i, values[i]);
                }
            }
        }

        // Field values are passed as given here, with no direction adjustment.
        for (int i = 0; i < pathRequest.getInputFields().length; i++) {
        	GXInputField appField = pathRequest.getInputFields()[i];
            int index = appField.getIndex();
            index = (index < 0) ? 0 : index;   // negative index is treated as 0
            input.addInputFieldToCollection(appField.getName(), index, appField.getValue());
        }

        return input;
    }

    /**
     * Builds the session table from a runtime table. It writes the name and type, corner and
     * header coordinates for one invoked object type, one column element per table column, and one
     * row element per row with a cell per column.
     */
    public static HostTable_Element getTableForResponse(GXITable table, boolean fullDetails, boolean screenDirectionRTL, Mappings_Element mappings, GXSize screenSize, com.norsaro.core_tech.entities.element.HostTable_Element tableElement) {
        HostTable_Element sessionTable = new HostTable_Element();
        sessionTable.setName(table.getName());

        // Type 0 is written for a default table and 1 for a master table; any other table class
        // leaves the type unset.
        if(table instanceof GXDefaultTable) {
        	sessionTable.setType(0);    
        }
        else if (table instanceof GXMasterTable) {
        	sessionTable.setType(1);
        }
        sessionTable.setFullDetails(fullDetails);
        
        // Corners and header coordinates are filled only when the design-time element's invoked
        // object type is 3. Corners can still be absent when findTableCorners returns null.
        if (tableElement.getInvokedObjectType() == 3){
	        /* get corners of the table area */
	        GXScreenRectangle corners = findTableCorners(tableElement, mappings, screenSize);
	        if (corners != null) {
	        	sessionTable.setCornersUpperLeftRow(corners.getTop());
	        	sessionTable.setCornersUpperLeftColumn(corners.getLeft());
	        	sessionTable.setCornersLowerRightRow(corners.getBottom());
	        	sessionTable.setCornersLowerRightColumn(corners.getRight());
	        }
	        /* get corners of the table header */  
	        sessionTable.setHeaderUpperLeftRow(tableElement.getTableHeaderUpperLeftRow());
	        sessionTable.setHeaderUpperLeftColumn(tableElement.getTableHeaderUpperLeftColumn());
	        sessionTable.setHeaderLowerRightRow(tableElement.getTableHeaderLowerRightRow());
	        sessionTable.setHeaderLowerRightColumn(tableElement.getTableHeaderLowerRightColumn());
        }

        // columnCount is read once and also bounds the cells read from each row.
        int columnCount = table.getColumns().getColumnCount();
        for (int c = 0; c < columnCount; c++) {
            Column_Element column = new Column_Element();
            column.setName(table.getColumns().getColumn(c).getName());
            column.setCaption(table.getColumns().getColumn(c).getCaption());
            column.setDataType(table.getColumns().getColumn(c).getDataType());
            // The column's mapping type comes from the design-time element at the same index, so
            // its columns must line up with the runtime table's columns.
            column.setType(tableElement.getTableColumnAt(c).getColumnMappingMappingType());
            sessionTable.addColumn(column);
        }

        for (int r = 0; r < table.getRows().getRowCount(); r++) {
            Row_Element row = new Row_Element();
            GXITableRow tableRow = table.getRows().getRow(r);
            for (int c = 0; c < columnCount; c++) {
                Cell_Element cell = new Cell_Element();
                GXITableCell tableCell = tableRow.getItem(c);
                // Only field-backed cells carry field attributes; other cells get their content
                // alone.
                if (tableCell instanceof GXFieldTableCell) {
                    GXFieldTableCell fieldCell = (GXFieldTableCell) tableCell;

                    if (fullDetails) {
                        cell.setBGColor(fieldCell.getBGColor());
                        cell.setFGColor(fieldCell.getFGColor());
                        cell.setIndex(fieldCell.getIndex());
                        cell.setIsAutoCursorSkipMode(fieldCell.isAutoCursorJump());
                        cell.setIsAutoEnter(fieldCell.isAutoEnter());
                        cell.setIsHighIntensified(fieldCell.isHighIntensified());
                        cell.setIsMultiple(fieldCell.isMultiple());
                        cell.setName(GXElementHandler.getShortEntityName(fieldCell.getName()));
                        cell.setScreenName(fieldCell.getScreenName());
                        cell.setSeqScreenNumber(fieldCell.getScreenSequenceNumber());
                        cell.setIsVisible(fieldCell.isVisible());
                        cell.setLength(fieldCell.getLength());
                    }

                    // position and protection are sent even when not sending full details
                    cell.setRow(fieldCell.getPosition().getRow());
                    cell.setColumn(fieldCell.getPosition().getColumn());
                    cell.setIsProtected(fieldCell.isProtected());
                }

                // content is sent even when not sending full details
                if (screenDirectionRTL) {
                    // On a right-to-left screen each cell's text is reversed before it is sent.
                    cell.setContent(GXStringUtil.reverseString(tableRow.getItemContent(c)));
                }
                else {
                    cell.setContent(tableRow.getItemContent(c));
                }

                row.addCell(cell);
            }

            // The primary key is copied per row, after all of its cells.
            row.setPrimaryKey(tableRow.getPrimaryKey());

            sessionTable.addRow(row);
        }

        return sessionTable;
    }

    /**
     * Computes the smallest rectangle covering every mapped column field of the table, from each
     * mapping's start to its last additional position plus the field length. Starting from extreme
     * sentinels lets the first mapping set both corners through min and max. Returns null when
     * mappings is null, and otherwise unless upper-left compares before lower-right.
     */
    public static GXScreenRectangle findTableCorners(com.norsaro.core_tech.entities.element.HostTable_Element tableElement, Mappings_Element mappings, GXSize screenSize){
    	
        GXPosition upperLeft = new GXPosition(Integer.MAX_VALUE, Integer.MAX_VALUE);
        GXPosition lowerRight = new GXPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);

        int columnsCount = tableElement.getTableColumnCount();
        if (mappings != null){
	        for (int c = 0; c < columnsCount; c++) {
	            Core_Element fieldCore = tableElement.getTableColumnAt(c).getColumnMappingCore();
		    	Mapping_Element mapping = mappings.getMappingByFieldId(fieldCore.getId());
		    	if (mapping != null){
			    	int column = mapping.getColumn();
			    	int topRow = mapping.getRow();
			    	int bottomRow = topRow;
			    	int bottomColumn = column;
			    	// For a multiple field, the bottom of its area comes from its last additional
			    	// position.
			    	int additionalPositionsCount = mapping.getAdditionalPositionsCount();
			        if (additionalPositionsCount > 0){
			        	bottomRow = mapping.getAdditionalPositionsAt(additionalPositionsCount - 1).getRow();
			        	bottomColumn = mapping.getAdditionalPositionsAt(additionalPositionsCount - 1).getColumn();
			        }			 
			        	
			        // A row of 0 means the column value is treated as a 1-based linear buffer
			        // position, which is split into row and column using the screen width.
			        if (topRow == 0){
						topRow = GXPositionConverter.calculateRow(column - 1, screenSize.getWidth());
						column = GXPositionConverter.calculateColumn(column -1, screenSize.getWidth());
						bottomRow = GXPositionConverter.calculateRow(bottomColumn - 1, screenSize.getWidth());
			        }
			        
			    	upperLeft = new GXPosition(Math.min(topRow, upperLeft.getRow()),
			    							   Math.min(column, upperLeft.getColumn()));
			    	// The right edge is the field's last character, column + length - 1. A field
			    	// at column 70 with length 20 on an 80-wide screen reaches 89, which is
			    	// clamped to 80 with a warning.
			    	int col = Math.max(column + mapping.getLength() - 1, lowerRight.getColumn());
			    	if (col > screenSize.getWidth()){
			    		col = screenSize.getWidth();
			    		GXLog.warning(GXRuntimeSessionMessageBridge.class, "The field " + mapping.getFieldName() + " column exceed screen boundaries.");
			    	}
			    	// The bottom edge is clamped to the screen height in the same way.
			    	int row = Math.max(bottomRow, lowerRight.getRow());
	    	        if (row > screenSize.getHeight()){
			    		row = screenSize.getHeight();
			    		GXLog.warning(GXRuntimeSessionMessageBridge.class, "The field " + mapping.getFieldName() + " row exceed screen boundaries.");
	    	        }
			        lowerRight = new GXPosition(row, col);
			    }
	        }
	        if (upperLeft.compareTo(lowerRight) < 0){
	        	// Both corners are converted to screen positions held within the screen bounds
	        	// before forming the rectangle.
	        	return new GXScreenRectangle( GXScreenPosition.convertToScreenPositionWithBounds(upperLeft, screenSize, null), 
		        							  GXScreenPosition.convertToScreenPositionWithBounds(lowerRight, screenSize, null) );
	        }
        }
        
    	return null;
    }

    /**
     * Writes device type, device name, host address and port onto the response root. It then adds
     * a screen-content element describing hidden-field, padding and trim handling.
     */
    public static void setApplicationParameters(GXCommonResponseMessage responseRoot, GXApplicationConfiguration applicationConfig, GXApplicationHostConfiguration hostConfig, GXIDynamicConfig dynamicConfig) {

        GXSessionResponseBridge.setSessionApplInfoDeviceType(responseRoot,hostConfig.getHostConfiguration().getDeviceType().toString());
        GXSessionResponseBridge.setSessionApplInfoDeviceName(responseRoot,dynamicConfig.getDeviceName());
        GXSessionResponseBridge.setSessionApplInfoHostAddress(responseRoot,dynamicConfig.getHostAddress());
        GXSessionResponseBridge.setSessionApplInfoHostPort(responseRoot,dynamicConfig.getHostPort());

        // The screen-content element is attached before it is filled; when the configuration has
        // no screen content it keeps its defaults.
        ScreenContent_Element screenContent_Element = new ScreenContent_Element();
        GXSessionResponseBridge.setSessionApplInfoScreenContent(responseRoot,screenContent_Element);
        
        GXScreenContentConfiguration screenContent = applicationConfig.getScreenContent();
        if (screenContent != null) {
        	screenContent_Element.setShowHiddenFields(screenContent.isReturnContent());
        	GXSessionResponseBridge.setSessionApplInfoRemoveCharacter(responseRoot,screenContent.getChars());

        	// Both-sides flags are written as 2 for both sides and 1 otherwise.
        	screenContent_Element.setRemoveCharBothSides(screenContent.isRemoveCharsFromBothSides() ? 2 : 1);
        	
        	// Padding removal scope: 0 when padding characters are not removed, 1 when removed but
        	// not for all fields, 2 when applied to all fields.
        	if (!screenContent.isRemovePaddingChars()) {
        		screenContent_Element.setRemoveCharFields(0);
            }
            else if (screenContent.isRemovePaddingChars() && !screenContent.isApplyCharsToAllFields()) {
            	screenContent_Element.setRemoveCharFields(1);
            }
            else if (screenContent.isRemovePaddingChars() && screenContent.isApplyCharsToAllFields()) {
            	screenContent_Element.setRemoveCharFields(2);
            } 
            
            screenContent_Element.setTrimBothSides(screenContent.isRemoveTrimFromBothSides() ? 2 : 1);
            // Trim scope: 0 without trimming, 1 when trimming without the type-both option, 2 when
            // trimming with it.
            if (!screenContent.isTrim()) {
            	screenContent_Element.setTrimFields(0);
            }
            else if (screenContent.isTrim() && !screenContent.isApplyTrimToTypeBoth()) {
            	screenContent_Element.setTrimFields(1);
            }
            else if (screenContent.isTrim() && screenContent.isApplyTrimToTypeBoth()) {
            	screenContent_Element.setTrimFields(2);
            }
            else if (screenContent.isTrim() && screenContent.isApplyTrimToAllFields()) {
            	screenContent_Element.setTrimFields(3);
            }
        }
    }
}
