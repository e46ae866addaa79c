/*
 * Converts procedure attributes both ways between the Attribute_Element form and the GXAttribute
 * model, copying each property one by one. The attribute type travels as an int code on the
 * element and as an enum on the entity; typeIntToEnum and typeEnumToInt are matching tables. A
 * business-entity guid on the element becomes a data-structure reference on the entity and is
 * written back from its descriptor guid.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXReferenceEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAbstractAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Attribute_Element;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

/**
 * Bridge class, second layer (first is descriptor)
 */
public class GXAttributeBridge implements GXIAttributeBridge
{
    /**
     * The application context is used to resolve the data-structure reference and the attribute's
     * parent.
     */
    private GXIApplicationContext m_appl;

    public GXAttributeBridge( GXIApplicationContext appl )
    {
        m_appl = appl;
    }

    protected GXIApplicationContext getApplication()
    {
        return m_appl;
    }

    /**
     * Convert from element to entity.
     */
    public GXAttribute toModelEntity( GXXmlbindAbstractElement element, GXIMainLogicElement parent )
    {
        // The element must be an Attribute_Element; any other element fails this cast.
        Attribute_Element attributeElement = (Attribute_Element)element;
        GXAttribute attributeEntity = new GXAttribute();

        attributeEntity.setName( attributeElement.getName() );
        attributeEntity.setGuid( attributeElement.getGuid() );
        attributeEntity.setDescription( attributeElement.getDescription() );
        // Codes outside the table give a null type.
        attributeEntity.setType( typeIntToEnum( attributeElement.getType() ) );
        attributeEntity.setHasMaximum( attributeElement.getHasMaximum() );
        attributeEntity.setHasMinimum( attributeElement.getHasMinimum() );
        attributeEntity.setMaximumValue( attributeElement.getMaximumValue() );
        attributeEntity.setMinimumValue( attributeElement.getMinimumValue() );
        attributeEntity.setArray( attributeElement.getIsArray() );
        attributeEntity.setVolatile( attributeElement.getIsVolatile() );
        attributeEntity.setXmlAttribute( attributeElement.getIsXmlAttribute() );
        attributeEntity.setDefaultValue( attributeElement.getDefaultValue() );

        // An empty guid means no data structure, and the entity's data structure is then left
        // unset.
        if( attributeElement.getBusinessEntityGuid().length() > 0 )
        {
            attributeEntity.setDataStructure( new GXReferenceEntityDescriptor( getApplication(), attributeElement.getBusinessEntityGuid() ) );
        }
        // The parent is stored by guid together with the application context, not as an object.
        attributeEntity.setParent( m_appl, parent.getGuid() );

        return attributeEntity;
    }

    /**
     * Convert from entity to element.
     */
    public Attribute_Element toElement( GXAbstractAttribute entity )
    {
        // The entity must be a GXAttribute; any other subclass fails this cast.
        GXAttribute attributeEntity = (GXAttribute)entity;
        Attribute_Element attributeElement = new Attribute_Element();

        attributeElement.setName( attributeEntity.getName() );
        attributeElement.setGuid( attributeEntity.getGuid() );
        attributeElement.setDescription( attributeEntity.getDescription() );
        // Together with typeIntToEnum, an unknown code such as 2 becomes a null type and is then
        // written back as 0.
        attributeElement.setType( typeEnumToInt( attributeEntity.getType() ) );
        attributeElement.setHasMaximum( attributeEntity.isHasMaximum() );
        attributeElement.setHasMinimum( attributeEntity.isHasMinimum() );
        attributeElement.setMaximumValue( attributeEntity.getMaximumValue() );
        attributeElement.setMinimumValue( attributeEntity.getMinimumValue() );
        attributeElement.setIsArray( attributeEntity.isArray() );
        attributeElement.setIsVolatile( attributeEntity.isVolatile() );
        attributeElement.setIsXmlAttribute( attributeEntity.isXmlAttribute() );
        attributeElement.setDefaultValue( attributeEntity.getDefaultValue() );

        // Without a data structure the element's business-entity guid is left unset.
        GXIEntityDescriptor dataStructure = attributeEntity.getDataStructure();
        if( dataStructure != null )
        {
            attributeElement.setBusinessEntityGuid( dataStructure.getGuid() );
        }

        return attributeElement;
    }

    /**
     * Maps element codes to types, for example 3 to LONG and 1 to TEXT; each mapped code must stay
     * paired with the same case in typeEnumToInt.
     */
    private GXAttribute.GXAttributeType typeIntToEnum( int type )
    {
        switch( type )
        {
            case 3 :
            {
                return GXAttribute.GXAttributeType.LONG;
            }
            case 1 :
            {
                return GXAttribute.GXAttributeType.TEXT;
            }
            case 4 :
            {
                return GXAttribute.GXAttributeType.BOOLEAN;
            }
            case 7 :
            {
                return GXAttribute.GXAttributeType.INTEGER;
            }
            case 8 :
            {
                return GXAttribute.GXAttributeType.FLOAT;
            }
            case 6 :
            {
                return GXAttribute.GXAttributeType.DOUBLE;
            }
            case 10 :
            {
                return GXAttribute.GXAttributeType.DATE;
            }
            case 5 :
            {
                return GXAttribute.GXAttributeType.DATA_STRUCTURE;
            }
            case 9 :
            {
                return GXAttribute.GXAttributeType.BYTE;
            }
            case 11 :
            {
                return GXAttribute.GXAttributeType.BIG_DECIMAL;
            }
            // Unknown codes give null instead of throwing, so the caller sees a missing type.
            default :
            {
                return null;
            }
        }
    }

    /**
     * Inverse of typeIntToEnum; a null type makes the enum switch throw NullPointerException.
     */
    private int typeEnumToInt( GXAttribute.GXAttributeType type )
    {
        switch( type )
        {
            case LONG :
            {
                return 3;
            }
            case TEXT :
            {
                return 1;
            }
            case BOOLEAN :
            {
                return 4;
            }
            case INTEGER :
            {
                return 7;
            }
            case FLOAT :
            {
                return 8;
            }
            case DOUBLE :
            {
                return 6;
            }
            case DATE :
            {
                return 10;
            }
            case DATA_STRUCTURE :
            {
                return 5;
            }
            case BYTE :
            {
                return 9;
            }
            case BIG_DECIMAL :
            {
                return 11;
            }
            // Reached only by constants not listed here, which are written as 0.
            default :
            {
                return 0;
            }
        }
    }

}
