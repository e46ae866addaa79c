/*
 * Converts design-time entities and core elements into reference sets and comparable XML, for
 * bridges whose own entity conversion is left to subclasses. addNewMapping resolves a field and a
 * list of screens through the application context and adds screen and screen-group mapping
 * references to a caller-owned set. getParentScreenGroupWithMapping supplies the screen-group
 * fallback used there. addRefFromCore adds plain by-guid references, and getRawData serializes an
 * element with XStream while leaving out identity and bookkeeping fields.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.GXMappingDescriptorReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screengroup.GXScreenGroupEntity;
import com.norsaro.core_tech.entities.GXElementsUtil;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.util.GXArrayIterator;
import com.norsaro.util.GXLog;
import com.thoughtworks.xstream.XStream;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class GXAbstractDummyBridge<M extends GXIEntity, E extends GXIMainLogicElement> extends GXAbstractEntityBridge<M, E>
{
    public GXAbstractDummyBridge( GXIApplicationContext appl )
    {
        super( appl );
    }

    /**
     * Wraps the single screen in a one-element array so both overloads share one search and stop
     * rule.
     */
    protected boolean addNewMapping( Core_Element simpleReplyScreenElement, Core_Element simpleReplyFieldElement, Set<GXIReference> reply, GXEntityRole role )
    {
        return addNewMapping( new Core_Element[]{simpleReplyScreenElement}, simpleReplyFieldElement, reply, role );
    }

    /**
     * Walks the screens in order and adds references to reply until it reaches a screen that maps
     * the field directly; returns true only if such a screen was found.
     */
    protected boolean addNewMapping( Core_Element[] simpleReplyScreenElements, Core_Element simpleReplyFieldElement, Set<GXIReference> reply, GXEntityRole role )
    {
        boolean mappingAdded = false;
        // With no field element there is nothing to map, so nothing is added and the result is
        // false.
        if( simpleReplyFieldElement == null )
        {
            return mappingAdded;
        }

        Iterator<Core_Element> screensIter = new GXArrayIterator<Core_Element>( simpleReplyScreenElements );

        GXFieldEntity field = null;
        try
        {
            // A failed lookup or cast is logged and ends the search with false, because no screen
            // can be matched without the field.
            field = (GXFieldEntity)getApplication().getEntity( simpleReplyFieldElement.getGuid() );

        }
        catch( Throwable ex )
        {
            GXLog.exception( this, ex, "when looking for path children for the reference lookup" + "\nwhile trying to retrieve field with guid \"" + simpleReplyFieldElement.getGuid()
                + "\"  and name \"" + simpleReplyFieldElement.getName() + "\"" );
            return mappingAdded;
        }

        // The loop ends as soon as one screen maps the field directly; later screens are not
        // visited.
        while( !mappingAdded && screensIter.hasNext() )
        {
            Core_Element screen = screensIter.next();

            // just one item is of interest to us
            GXAbstractScreenEntity screenObj = null;
            // Null entries in the array are skipped rather than ending the search.
            if( screen == null )
            {
                continue;
            }

            try
            {
                screenObj = (GXAbstractScreenEntity)getApplication().getEntity( screen.getGuid() );
            }
            catch( Throwable ex )
            {
                GXLog.exception( this, ex, "when looking for path children for the reference lookup" + "\nwhile trying to retrieve screen with guid \"" + screen.getGuid()
                    + "\"  and name \"" + screen.getName() + "\"" );
                continue;
            }

            // A null field makes every pass skip this check, so the method adds nothing and
            // returns false.
            if( screenObj == null || field == null )
            {
                continue;
            }

            // The field's descriptor guid is what screens key their mappings by.
            boolean isOnScreen = screenObj.getMappingByFieldGuid( field.getDescriptor().getGuid() ) != null;
            GXMappingDescriptorReference mapping = new GXMappingDescriptorReference( screenObj, field, role );
            GXMappingDescriptorReference mappingForScreenGroup = null;

            // When the screen lacks the field, the mapping is kept only if one of the screen's
            // groups maps it; that group also gets its own reference.
            if( !isOnScreen )
            {
                GXScreenGroupEntity parentScreen = getParentScreenGroupWithMapping( mapping );
                if( parentScreen == null )
                {
                    mapping = null;
                }
                else
                {
                    mappingForScreenGroup = new GXMappingDescriptorReference( parentScreen, field, role );
                }
            }

            // The contains check keeps the set unchanged when an equal reference is already
            // present.
            if( mapping != null && !reply.contains( mapping ) )
            {
                reply.add( mapping );
            }

            if( mappingForScreenGroup != null && !reply.contains( mappingForScreenGroup ) )
            {
                reply.add( mappingForScreenGroup );
            }

            // Example: for screens [A, B], with the field only in a group of A and directly on B,
            // A adds its mapping and the group mapping and the loop goes on; B adds its mapping,
            // sets true and ends the loop.
            mappingAdded = isOnScreen;
        }
        return mappingAdded;
    }

    /**
     * Returns the first group, in the screen's group order, that has a mapping whose field guid
     * equals the field's descriptor guid; returns null if none does.
     */
    protected GXScreenGroupEntity getParentScreenGroupWithMapping( GXMappingDescriptorReference mapping )
    {
        String itemFldGuid = mapping.getField().getDescriptor().getGuid();
        // The mapping's screen must be a single screen; any other screen type fails this cast with
        // ClassCastException.
        GXSingleScreenEntity screen = (GXSingleScreenEntity)mapping.getScreen();

        @SuppressWarnings( "unchecked" )
        List<GXIEntityDescriptor> groups = screen.getScreenGroups();
        for( Iterator<GXIEntityDescriptor> iter = groups.iterator(); iter.hasNext(); )
        {
            // Each group descriptor is resolved to its entity before its mappings are read.
            GXScreenGroupEntity group = (GXScreenGroupEntity)iter.next().fetchEntity();

            @SuppressWarnings( "unchecked" )
            List<GXAbstractFieldMapping> mappings = group.getMappings();
            for( Iterator<GXAbstractFieldMapping> iterator = mappings.iterator(); iterator.hasNext(); )
            {
                GXAbstractFieldMapping groupMapping = iterator.next();
                if( itemFldGuid.equals( groupMapping.getField().getGuid() ) )
                {
                    return group;
                }
            }
        }
        return null;
    }

    /**
     * Adds nothing for a null target or for a core that GXElementsUtil reports as predefined;
     * otherwise adds a by-guid reference with the given role.
     */
    protected void addRefFromCore( Core_Element target, GXEntityRole role, Set<GXIReference> refs )
    {
        if( target != null )
        {
            if( !GXElementsUtil.isPredifinedCore( target ) )
            {
                refs.add( new GXEntityByGuidReference<>( getApplication(), target.getGuid(), role ) );
            }
        }
    }

    /**
     * A new XStream is built on each call, so the omitted fields below apply only to this
     * serialization.
     */
    public String getRawData( GXIMainLogicElement element )
    {
        XStream xstream = new XStream();
        // Path info, guids, ids, creation and update times, modifying user and version are
        // omitted, so the XML holds only the element's remaining content.
        xstream.omitField( Path_Element.class, "m_Info" );
        xstream.omitField( Core_Element.class, "m_Guid" );
        xstream.omitField( Core_Element.class, "m_Id" );
        xstream.omitField( Step_Element.class, "m_Id" );
        xstream.omitField( Info_Element.class, "m_Created" );
        xstream.omitField( Info_Element.class, "m_LastUpdated" );
        xstream.omitField( Info_Element.class, "m_ModifyingUser" );
        xstream.omitField( Info_Element.class, "m_Version" );

        return xstream.toXML( element );
    }
}
