/*
 * Converts between GXDataStructureEntity models and BusinessEntity_Element elements in both
 * directions. Each direction first runs the superclass conversion, then copies the namespace and
 * converts every attribute through the attribute bridge given to the constructor. That attribute
 * bridge is held for the life of this bridge and shared by all its conversions.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXDataStructureEntity;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Attribute_Element;
import com.norsaro.core_tech.entities.element.BusinessEntity_Element;

import java.util.Enumeration;

/**
 * Bridge class, second layer (first is descriptor)
 */
public class GXBusinessEntityBridge extends GXAbstractEntityBridge<GXDataStructureEntity, BusinessEntity_Element>
{

    /**
     * Must be non-null whenever a converted entity or element has attributes, since both
     * directions call it once per attribute.
     */
    private GXIAttributeBridge m_attributeBridge;
    /**
     * Holds the last element converted, so concurrent calls to toModelEntity on one bridge would
     * overwrite each other's element.
     */
    private BusinessEntity_Element m_beElement;

    public GXBusinessEntityBridge( GXIApplicationContext appl, GXIAttributeBridge attributeBridge )
    {
        super( appl );

        setAttributeBridge( attributeBridge );
    }

    @Override
    public BusinessEntity_Element toElement( GXIEntity model )
    {
        // Throws ClassCastException when the model is not a GXDataStructureEntity.
        GXDataStructureEntity dsEntity = (GXDataStructureEntity)model;
        BusinessEntity_Element beElement = super.toElement( model );

        beElement.setBusinessCoreNamespaceQualifier( dsEntity.getNamespace() );
        // Each attribute is converted through the attribute bridge and appended in list order.
        for( GXAttribute attrib : dsEntity.getAttributes() )
        {
            beElement.addBusinessCoreAttributesAttribute( (Attribute_Element)getAttributeBridge().toElement( attrib ) );
        }

        return beElement;
    }

    @Override
    public GXDataStructureEntity toModelEntity( GXIMainLogicElement element )
    {
        // Throws ClassCastException when the element is not a BusinessEntity_Element; the field is
        // set before the superclass conversion runs.
        m_beElement = (BusinessEntity_Element)element;
        GXDataStructureEntity dsEntity = super.toModelEntity( element );

        dsEntity.setNamespace( m_beElement.getBusinessCoreNamespaceQualifier() );

        // Attributes are added to the model in the element's enumeration order, so a round trip
        // through toElement keeps their order.
        Enumeration<Attribute_Element> e = m_beElement.getBusinessCoreAttributesAttribute_List();
        while( e.hasMoreElements() )
        {
            Attribute_Element oldAttr = e.nextElement();
            // The business entity element is passed as parent so each attribute records its guid.
            GXAttribute attr = (GXAttribute)getAttributeBridge().toModelEntity( oldAttr, m_beElement );
            dsEntity.addAttribute( attr );
        }

        return dsEntity;
    }

    private GXIAttributeBridge getAttributeBridge()
    {
        return m_attributeBridge;
    }

    private void setAttributeBridge( GXIAttributeBridge attributeBridge )
    {
        m_attributeBridge = attributeBridge;
    }

    /**
     * Supplies a new, empty element of the type this bridge produces.
     */
    @Override
    protected BusinessEntity_Element newElement()
    {
        return new BusinessEntity_Element();
    }

    /**
     * Supplies a new, empty model entity that toModelEntity then fills.
     */
    @Override
    protected GXDataStructureEntity newModelEntity()
    {
        return new GXDataStructureEntity();
    }
}
