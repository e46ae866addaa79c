package com.norsaro.core_tech.entities;

import com.norsaro.applinx.server.core.dbmanager.GXDBEvent;
import com.norsaro.applinx.server.core.dbmanager.GXDBManagerException;
import com.norsaro.applinx.server.core.dbmanager.GXIDBValidator;
import com.norsaro.core_tech.entities.element.Attribute_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.core_tech.entities.element.InputAttributes_Element;
import com.norsaro.core_tech.entities.element.OutputAttributes_Element;
import com.norsaro.core_tech.entities.element.ProcedureArgument_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.util.GXGuidGen;

import java.util.Enumeration;

/**
 * Validator hooked into database events; it rebuilds a procedure's input and output attributes
 * from its arguments whenever a matching event arrives.
 */
public class GXArgumentsToAttributesMapper implements GXIDBValidator {
    private static GXArgumentsToAttributesMapper m_instance = null;

    private GXArgumentsToAttributesMapper() {
    }

    /**
     * Lazily created single instance; synchronized so concurrent first calls still share one
     * object.
     */
    public static synchronized GXArgumentsToAttributesMapper getInstance() {
        if (m_instance == null) {
            m_instance = new GXArgumentsToAttributesMapper();
        }

        return m_instance;
    }

    public void validateRecord ( GXDBEvent event ) throws GXDBManagerException {
        switch ( event.getType() ) {
            // Event types 6000 and 6001 both trigger the mapping, and the new entity is cast to
            // Procedure_Element, so only procedure events may carry these types.
            case GXDBEvent.PROCEDURE_INSERT :
            case GXDBEvent.PROCEDURE_UPDATE :
                //lets map the procedure input and output arguments to attributes.
                mapArgumentsToAttributes(( Procedure_Element ) event.getNewEntity());
                break;
        }

    }

    /**
     * Builds a set of input and output attributes, based on the procedure arguments,
     * and puts them in the procedure element. Only procedures of sub type 21 are mapped.
     * @param procedure
     */
    public void mapArgumentsToAttributes ( Procedure_Element procedure ) {
        // Other sub types keep their existing attributes untouched.
        if ( procedure.getSubType() == Info_Element.ATT_SubType_PROCEDURE_PATH ) {
            Enumeration inputArgs = procedure.getProcedureInputArgumentsProcedureArgument_List();
            mapArgumentsToInputAttributes ( inputArgs, procedure.getInputAttributes() );
            Enumeration outputArgs = procedure.getProcedureOutputArgumentsProcedureArgument_List();
            mapArgumentsToOutputAttributes ( outputArgs, procedure.getOutputAttributes() );

        }

    }

    /**
     * The old attributes are cleared first, so the result reflects only the current arguments; an
     * empty enumeration leaves no attributes at all.
     */
    private void mapArgumentsToOutputAttributes ( Enumeration outputArgs, OutputAttributes_Element outputAttributes ) {
        //first lets remove any existing attributes.
        outputAttributes.removeAllAttribute();
        while ( outputArgs.hasMoreElements() ) {
            ProcedureArgument_Element argument = ( ProcedureArgument_Element ) outputArgs.nextElement();
            //build an attribute based on the given argument
            outputAttributes.addAttribute ( buildAttributeFromArgument ( argument ) );
        }
    }

    /**
     * Same clear-then-rebuild rule as for output attributes; the argument order is kept.
     */
    private void mapArgumentsToInputAttributes ( Enumeration inputArgs, InputAttributes_Element inputAttributes ) {
        //first lets remove any existing attributes.
        inputAttributes.removeAllAttribute();
        while ( inputArgs.hasMoreElements() ) {
            ProcedureArgument_Element argument = ( ProcedureArgument_Element ) inputArgs.nextElement();
            //build an attribute based on the given argument
            inputAttributes.addAttribute ( buildAttributeFromArgument ( argument ) );
        }
    }


    /**
     * Each call creates a fresh guid, so remapping the same argument yields an attribute with a
     * new identity.
     */
    private Attribute_Element buildAttributeFromArgument ( ProcedureArgument_Element argument ) {
        Attribute_Element attr = new Attribute_Element();
        attr.setName ( argument.getName() );
        //create new guid...
        attr.setGuid ( new GXGuidGen().toString() );
        //Given type is ignored, the attribute type is always 1.
        attr.setType(1);
        //data type 1 marks a multiple value argument.
        if(argument.getDataType() == 1) {
            attr.setIsArray(true);
        }

        return attr;
    }


}
