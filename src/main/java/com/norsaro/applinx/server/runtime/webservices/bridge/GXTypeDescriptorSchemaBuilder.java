/*
 * Turns procedure parameter definitions into lists of schema type descriptors for the web-service
 * bridge. Two models take parallel paths: attribute elements, where business entity attributes
 * recurse into the entity's own attributes, and legacy attributes from program procedures, where
 * structures recurse into their children and unexposed attributes are dropped. Complex types get
 * qualified names from a namespace stack whose bottom entry is the service namespace, and each
 * namespace met gets a prefix in a map that callers read through getNamespaces once building is
 * done. Simple types use unqualified names and numeric type codes.
 */
package com.norsaro.applinx.server.runtime.webservices.bridge;

import com.norsaro.applinx.common.designtime.model.entity.procedure.GXDataStructure;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXLegacyAttribute;
import com.norsaro.applinx.server.core.program.GXParameterUtil;
import com.norsaro.core_tech.entities.GXIApplicationElementProvider;
import com.norsaro.core_tech.entities.element.Attribute_Element;
import com.norsaro.core_tech.entities.element.Attributes_Element;
import com.norsaro.core_tech.entities.element.BusinessEntity_Element;
import com.norsaro.core_tech.entities.element.InputAttributes_Element;
import com.norsaro.core_tech.entities.element.OutputAttributes_Element;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.webservices.model.GXAbstractSchemaTypeDescriptor;
import com.norsaro.util.webservices.model.GXComplexSchemaTypeDescriptor;
import com.norsaro.util.webservices.model.GXSimpleSchemaTypeDescriptor;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.xml.namespace.QName;

public class GXTypeDescriptorSchemaBuilder
{
    private GXIApplicationElementProvider m_entityProvider;
    /**
     * Bottom entry is the service namespace; a business entity pushes its own namespace only while
     * its own qualified name is created.
     */
    private Stack<String> m_namespaceContext = new Stack<String>();
    /**
     * Namespace-to-prefix map shared across every buildSchema call on this instance; getNamespaces
     * hands out this same map object.
     */
    private Map<String, String> m_namespaces = new HashMap<String, String>();

    /**
     * Suffix for the next generated prefix; it only grows, so a prefix is not handed out twice
     * within one builder.
     */
    private int m_prefixCount = 0;


    public GXTypeDescriptorSchemaBuilder(GXIApplicationElementProvider entityProvider, String serviceTargetNamespace)
    {
        m_entityProvider = entityProvider;

        m_namespaceContext.add(serviceTargetNamespace);
        // Reserves tns for the service namespace, so its elements match the tns wrapper names
        // built by the bridge.
        m_namespaces.put(serviceTargetNamespace, "tns");

    }

    public List<GXAbstractSchemaTypeDescriptor> buildSchema(InputAttributes_Element input)
    {
        // Both element entry points delegate to the enumeration walk, which has no expose
        // filtering and keeps every attribute in enumeration order.
        return buildSchema(input.getAttribute_List());
    }

    public List<GXAbstractSchemaTypeDescriptor> buildSchema(OutputAttributes_Element output)
    {
        return buildSchema(output.getAttribute_List());
    }


    public Map<String, String> getNamespaces()
    {
        return m_namespaces;
    }

    private List<GXAbstractSchemaTypeDescriptor> buildSchema(Enumeration<Attribute_Element> attributes)
    {
        List<GXAbstractSchemaTypeDescriptor> typeDescriptors = new ArrayList<GXAbstractSchemaTypeDescriptor>();
        while (attributes.hasMoreElements())
        {
            Attribute_Element attribute = attributes.nextElement();
            typeDescriptors.add(createTypeDescriptor(attribute));
        }
        return typeDescriptors;
    }


        public List<GXAbstractSchemaTypeDescriptor> buildSchema(GXDataStructure<GXLegacyAttribute> attributes, boolean isInput)
    {
        List<GXAbstractSchemaTypeDescriptor> typeDescriptors = new ArrayList<GXAbstractSchemaTypeDescriptor>();

        // The isInput flag travels down through all nested structures, so one call applies one
        // direction's expose rule and type-name suffix throughout.
        for (GXLegacyAttribute attribute : attributes.getAttributes())
        {
            GXAbstractSchemaTypeDescriptor createTypeDescriptor = createTypeDescriptor(attribute,isInput);
            if (createTypeDescriptor == null) {
				continue;
			}
            typeDescriptors.add(createTypeDescriptor);
        }
        return typeDescriptors;
    }


    private GXAbstractSchemaTypeDescriptor createTypeDescriptor(GXLegacyAttribute attribute, boolean isInput)
    {
        // Filtered attributes give null, which both callers skip; an unexposed structure drops its
        // whole subtree.
        if(!attribute.getExposeUsage().doExpose(isInput)){
			return null;
		}

        if (attribute.isStructure())
        {
            return createComplexType(attribute, isInput);
        }
        return createSimpleType(attribute);
    }

    private GXAbstractSchemaTypeDescriptor createSimpleType(GXLegacyAttribute attribute)
    {
        final String name = attribute.getName();
        // Length and precision only matter for PACKED and ZONED; an unsupported parameter type
        // throws IllegalArgumentException out of buildSchema.
        final int type = getRPCType(attribute.getParameterType(), attribute.retrieveParameterLength(), attribute.getPrecision());
        return new GXSimpleSchemaTypeDescriptor(new QName(name),type, false);
    }

    private GXAbstractSchemaTypeDescriptor createComplexType(GXLegacyAttribute attribute, boolean isInput)
    {
        final String name = attribute.getName();
        // The legacy path pushes nothing, so structures are qualified with whatever namespace is
        // on top, which after the constructor is the service namespace with prefix tns.
        final QName qname = createQualifiedName(name);
        // A countBy that is a legacy parameter reference yields -1, otherwise its text is parsed
        // with GXStringUtil.toInt; GXParameterUtil.isArray decides from that count.
        final int count = GXStringUtil.isLegacyParameterReference(attribute.getCountBy()) ? -1 : GXStringUtil.toInt(attribute.getCountBy());
        final boolean isArray = GXParameterUtil.isArray(count);

        // Output structures get a _Response suffix on the type name only: structure Address
        // becomes type Address on input and Address_Response on output, with the element name
        // unchanged.
        GXComplexSchemaTypeDescriptor complexType = new GXComplexSchemaTypeDescriptor(qname,name+(isInput?"":"_Response"),isArray);

        List<GXLegacyAttribute> attributes = attribute.getChildren();
        // A structure with null children becomes an empty complex type.
        if (attributes != null)
        {
            for (GXLegacyAttribute subAttribute : attributes)
            {
                GXAbstractSchemaTypeDescriptor createTypeDescriptor = createTypeDescriptor(subAttribute,isInput);
                if(createTypeDescriptor == null){
					continue;
				}
				complexType.addChild(createTypeDescriptor);
            }
        }
        return complexType;
    }

    private GXAbstractSchemaTypeDescriptor createTypeDescriptor(Attribute_Element attribute)
    {
        // type 5 refers to a business entity
        if (attribute.getType() == 5)
        {
            return createComplexType(attribute);
        }
        return createSimpleType(attribute);
    }

    private GXAbstractSchemaTypeDescriptor createComplexType(Attribute_Element attribute)
    {
        // Looked up on each use, so an entity referenced by several attributes is expanded anew
        // each time.
        BusinessEntity_Element be = (BusinessEntity_Element) m_entityProvider.getEntityByGuid(attribute.getBusinessEntityGuid());
        String name = attribute.getName();

        final String type = be.getName();
        final boolean isArray = attribute.getIsArray();

        // The push and pop bracket only the entity's own qualified name; children are built after
        // the pop, and nested business entities push their own qualifier in turn.
        m_namespaceContext.push(be.getBusinessCoreNamespaceQualifier());
        GXComplexSchemaTypeDescriptor complexType = new GXComplexSchemaTypeDescriptor(createQualifiedName(name), type,isArray);
        m_namespaceContext.pop();
        Attributes_Element beAttributes = be.getBusinessCoreAttributes();
        if (beAttributes != null)
        {
            for (int i = 0; i < beAttributes.getAttributeCount(); i++)
            {
                Attribute_Element beAttribute = beAttributes.getAttributeAt(i);
                complexType.addChild(createTypeDescriptor(beAttribute));
            }
        }
        return complexType;

    }

    private GXAbstractSchemaTypeDescriptor createSimpleType(Attribute_Element attribute)
    {
        final String name = attribute.getName();
        final int type = getXSDType(attribute.getType());
        final boolean isArray = attribute.getIsArray();
        // Simple types keep the array flag but get an unqualified QName, so no prefix is
        // registered for them; unknown attribute types carry -1 here.
        return new GXSimpleSchemaTypeDescriptor(new QName(name), type,isArray);

    }

    private int getRPCType(GXLegacyAttribute.GXParameterTypes parameterType, int length, int precision)
    {
        switch (parameterType)
        {
            case BYTE:
                return 6;
            case INT:
                return 1;
            case FLOAT:
                return 3;
            case HEXADECIMAL_FLOAT:
                return 4;
            case CHAR:
                return 0;
            case PACKED:
                return getNumericRepresentation(length, precision);
            case COMP_SIGNED:
                return 7;
            // COMP_SIGNED and COMP_UNSIGNED share one code, so signedness is not carried into the
            // schema.
            case COMP_UNSIGNED:
                return 7;
            case ZONED:
                return getNumericRepresentation(length, precision);
            default:
                throw new IllegalArgumentException("The supplied parameter type is not supported. type: "+parameterType);
        }
    }

    /**
     * Precision above zero wins over length: length 5 with precision 2 gives 8, length 9 with
     * precision 0 gives 1, length 10 with precision 0 gives 7.
     */
    public int getNumericRepresentation(int length, int precision)
    {
        if (precision > 0)
        {
            return 8;
        }
        if (length <= 9)
        {
            return 1;
        }
        return 7;
    }

    // maps attribute element type codes to schema type codes; unknown types give -1
    private int getXSDType(int attrType)
    {
        switch (attrType)
        {
            case 1:
                return 0;
            case 3:
                return 7;
            case 4:
                return 2;
            case 6:
                return 4;
            case 7:
                return 1;
            case 8:
                return 3;
            case 9:
                return 6;
            case 10:
                return 5;
        }
        return -1;
    }

    private QName createQualifiedName(String localName)
    {
        String namespace = m_namespaceContext.peek();
        // A business entity with a null or empty namespace qualifier falls back to the service
        // namespace at the bottom of the stack.
        if (namespace == null || namespace.length() == 0)
        {
            namespace = m_namespaceContext.firstElement();
        }
        return new QName(namespace,localName,getNamsepacePrefix(namespace));
    }

    private String getNamsepacePrefix(String namespace)
    {
        String prefix = null;
        // Reusing an existing entry keeps one prefix per namespace for the builder's lifetime.
        if ((prefix = m_namespaces.get(namespace)) != null)
        {
            return prefix;
        }
        prefix = generatePrefix();
        m_namespaces.put(namespace,prefix);
        return prefix;
    }

    private String generatePrefix()
    {
        // Post-increment, so the first new namespace gets ns0 and the next ns1.
        return "ns"+m_prefixCount++;
    }
}
