/*
 * Converts business-activity entities to and from their wrapped element form, keeping the
 * activity's flow as an XML string. Going to the element, the flow's object table is written to
 * XML and stored on the entity before the superclass wraps it. Going back, the stored XML is
 * loaded into a new flow builder with a runtime context for the activity, and the superclass then
 * produces the model entity.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.entity.GXEntityWrapper;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXBusinessActivityEntity;
import com.norsaro.applinx.common.flow.activity.GXActivityObjectTable;
import com.norsaro.applinx.common.flow.xml.GXExecuteProcedureFlowXmlBuilder;
import com.norsaro.applinx.server.core.flow.GXExecuteProcedureRunTimeXmlBuilderContext;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.util.GXLog;
import com.norsaro.util.flow.xml.GXFlowXmlBuilder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class GXBusinessActivityEntityBridge<A extends GXAttribute> extends GXWrappedEntityBridge<GXBusinessActivityEntity<GXAttribute>>
{

    public GXBusinessActivityEntityBridge( GXIApplicationContext appl )
    {
        super( appl );
    }

    @Override
    protected GXBusinessActivityEntity<GXAttribute> newModelEntity()
    {
        return new GXBusinessActivityEntity<GXAttribute>();
    }

    @Override
    public GXEntityWrapper toElement( GXIEntity imodel )
    {
        GXEntityWrapper businessProcedureElement = null;
        GXBusinessActivityEntity<A> businessActivityEntity = (GXBusinessActivityEntity<A>)imodel;

        // The XML is built from the object table of the flow's root node, using the
        // execute-procedure XML handlers.
        String xml = GXFlowProcedureBridge.getFlowXML( businessActivityEntity.getFlowRootNode().getObjectTable(), GXExecuteProcedureFlowXmlBuilder.getXmlHandlers() );

        // The XML must be set before the superclass call, so the wrapper it builds carries the
        // current flow.
        businessActivityEntity.setRootXml( xml );
        businessProcedureElement = super.toElement( businessActivityEntity );

        return businessProcedureElement;
    }

    @Override
    public GXBusinessActivityEntity<GXAttribute> toModelEntity( GXIMainLogicElement ielement )
    {
        GXBusinessActivityEntity<GXAttribute> businessProcedureEntity = null;
        // The element must be a GXEntityWrapper holding a business-activity entity.
        GXBusinessActivityEntity<A> businessActivityEntity = (GXBusinessActivityEntity<A>)( (GXEntityWrapper)ielement ).getEntity();
        // The builder starts with a new, empty activity object table.
        GXFlowXmlBuilder flowXmlBuilder = new GXFlowXmlBuilder( new GXActivityObjectTable() );
        try
        {
            // The stored XML is read as UTF-8 bytes, which the builder parses from a stream.
            byte[] ba = businessActivityEntity.getRootXml().getBytes( "UTF8" );
            InputStream input = new ByteArrayInputStream( ba );
            String businessActivityGuid = businessActivityEntity.getDescriptor().getGuid();
            // The runtime context is keyed by the activity's descriptor guid.
            flowXmlBuilder.load( input, new GXExecuteProcedureRunTimeXmlBuilderContext( businessActivityGuid, getApplication() ) );
        }
        catch( Exception ex )
        {
            // A failed load is logged and not rethrown, so conversion still continues through the
            // superclass.
            GXLog.exception( this, ex, "Failed to load flow procedure from xml" );
        }

        // The returned entity comes from the superclass conversion of the same element.
        businessProcedureEntity = super.toModelEntity( ielement );

        return businessProcedureEntity;
    }
}
