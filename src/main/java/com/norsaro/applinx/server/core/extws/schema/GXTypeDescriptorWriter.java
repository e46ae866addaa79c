/*
 * Implements the Axis2 BeanWriter callbacks to build descriptor trees instead of writing source,
 * so every write returns null and only records a descriptor. Complex types are cached in m_typeMap
 * by schema name. Each element write looks up its type there and stores a new descriptor, filled
 * with that type's children, in m_modelMap, which callers read through getModelMap. A complex type
 * must be written before any type that refers to it. Simple types are recognised through the
 * configured type mapper, and their class names are parsed as integer codes.
 */
package com.norsaro.applinx.server.core.extws.schema;

import com.norsaro.util.webservices.model.GXAbstractSchemaTypeDescriptor;
import com.norsaro.util.webservices.model.GXComplexSchemaTypeDescriptor;
import com.norsaro.util.webservices.model.GXSimpleSchemaTypeDescriptor;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axis2.schema.BeanWriterMetaInfoHolder;
import org.apache.axis2.schema.CompilerOptions;
import org.apache.axis2.schema.SchemaCompilationException;
import org.apache.axis2.schema.util.SchemaPropertyLoader;
import org.apache.axis2.schema.writer.BeanWriter;
import org.apache.ws.commons.schema.XmlSchemaElement;
import org.apache.ws.commons.schema.XmlSchemaSimpleType;

public class GXTypeDescriptorWriter implements BeanWriter
{
	public GXTypeDescriptorWriter()
	{

	}

	private Map m_modelMap = new HashMap();

	public Map getModelMap()
	{
		return m_modelMap;
	}

	/**
	 * Keeps only the local part, so two names with the same local part in different namespaces
	 * give the same result.
	 */
	public String makeFullyQualifiedClassName(QName qname)
	{
		return qname.getLocalPart();
	}

	/**
	 * Holds the complex types written so far, keyed by schema type name. Anonymous types are keyed
	 * by their element's name.
	 */
	private Map<QName, GXAbstractSchemaTypeDescriptor> m_typeMap = new HashMap<QName, GXAbstractSchemaTypeDescriptor>();

	public String write(QName qName, Map typeMap,
			BeanWriterMetaInfoHolder metainf, boolean flag)
			throws SchemaCompilationException
	{
		// The boolean argument is ignored, and the type itself is always recorded as non-array.
		String typeName = metainf.getOwnClassName();
		GXComplexSchemaTypeDescriptor typeDescriptor = new GXComplexSchemaTypeDescriptor(
				qName, typeName, false);
		typeDescriptor.addChildren(createTypeChildren(metainf));
		// Writing the same name again replaces the cached entry.
		m_typeMap.put(qName, typeDescriptor);
		return null;
	}

	private List<GXAbstractSchemaTypeDescriptor> createTypeChildren(
			BeanWriterMetaInfoHolder metainf) throws SchemaCompilationException
	{
		List<GXAbstractSchemaTypeDescriptor> childrenTypes = new ArrayList<GXAbstractSchemaTypeDescriptor>();
		QName[] children = metainf.getQNameArray();
		for (int i = 0; i < children.length; i++)
		{
			QName childType = children[i];
			String childTypeName = metainf.getClassNameForQName(childType);
			QName schemaName = metainf.getSchemaQNameForQName(childType);
			boolean isChildArray = metainf.getArrayStatusForQName(childType);
			// An array child's class name carries a bracket suffix, such as "3[]". Cutting it at
			// the first '[' leaves "3".
			if (isChildArray)
				childTypeName = childTypeName.substring(0,
						childTypeName.indexOf('['));

			GXAbstractSchemaTypeDescriptor childDesc = null;
			if (isSimpleType(schemaName))
			{
				// For a simple type the class name is the type code, so parseInt turns "3" into 3.
				// A non-numeric name throws NumberFormatException.
				childDesc = new GXSimpleSchemaTypeDescriptor(childType,
						Integer.parseInt(childTypeName), isChildArray);
			} else if (!m_typeMap.containsKey(schemaName))
			{
				throw new SchemaCompilationException(
						MessageFormat.format(
								"Schema Type {0} is not supported", schemaName));
			} else
			{
				GXComplexSchemaTypeDescriptor cachedType = (GXComplexSchemaTypeDescriptor) m_typeMap
						.get(schemaName);
				// Each use gets its own descriptor named after the child element, with the cached
				// type's children added. This lets one type appear under several element names.
				childDesc = new GXComplexSchemaTypeDescriptor(childType,
						childTypeName, isChildArray);
				((GXComplexSchemaTypeDescriptor) childDesc)
						.addChildren(cachedType.getChildren());
			}
			childrenTypes.add(childDesc);
		}
		return childrenTypes;
	}

	public String write(XmlSchemaElement element, Map typeMap,
			BeanWriterMetaInfoHolder metainf) throws SchemaCompilationException
	{
		QName qName = element.getQName();
		QName schemaName = metainf.getSchemaQNameForQName(qName);
		String typeName = metainf.getClassNameForQName(qName);
		// When the element has no class name, its local name becomes the type name and its own
		// qualified name the schema name.
		if (typeName == null)
		{
			typeName = makeFullyQualifiedClassName(qName);
			schemaName = qName;
		}

		GXAbstractSchemaTypeDescriptor elementType = null;
		// The anonymous type is cached under the element's name before the lookup below. That
		// lookup then finds it whenever schemaName equals qName.
		if (metainf.isAnonymous())
		{
			GXComplexSchemaTypeDescriptor anonType = new GXComplexSchemaTypeDescriptor(
					qName, typeName, false);
			anonType.addChildren(createTypeChildren(metainf));
			m_typeMap.put(qName, anonType);
		}
		if (isSimpleType(schemaName))
		{
			elementType = new GXSimpleSchemaTypeDescriptor(qName,
					Integer.parseInt(typeName), false);
		} else
		{
			// As with child elements, the element gets a new descriptor holding the cached type's
			// children.
			GXComplexSchemaTypeDescriptor cachedType = (GXComplexSchemaTypeDescriptor) m_typeMap
					.get(schemaName);
			elementType = new GXComplexSchemaTypeDescriptor(qName, typeName,
					false);
			((GXComplexSchemaTypeDescriptor) elementType)
					.addChildren(cachedType.getChildren());
		}
		m_modelMap.put(qName, elementType);
		return null;
	}

	private boolean isSimpleType(QName typeName)
	{
		// Asks the type mapper supplied by the schema property loader. Any type found here must
		// have a numeric class name, or the parseInt calls fail.
		return SchemaPropertyLoader.getTypeMapperInstance().getTypeMap()
				.containsKey(typeName);
	}

	public String write(XmlSchemaSimpleType simpleType, Map typeMap,
			BeanWriterMetaInfoHolder metainf) throws SchemaCompilationException
	{
		// Named simple schema types are never supported, so compilation stops here.
		throw new SchemaCompilationException("Schema Type "
				+ metainf.getOwnQname().getLocalPart() + " is not supported");
	}

	/**
	 * Nothing is batched, because every result is already in the maps.
	 */
	public void writeBatch() throws SchemaCompilationException
	{
	}

	public void writeExtensionMapper(BeanWriterMetaInfoHolder[] metainfs)
			throws SchemaCompilationException
	{
	}

	public String getExtensionMapperPackageName()
	{
		return null;
	}

	public void registerExtensionMapperPackageName(String s)
	{
	}

	/**
	 * Compiler options are ignored.
	 */
	public void init(CompilerOptions compileroptions)
			throws SchemaCompilationException
	{
	}

	public String getDefaultAttribArrayClassName()
	{
		return null;
	}

	public String getDefaultAttribClassName()
	{
		return null;
	}

	public String getDefaultClassArrayName()
	{
		return null;
	}

	public String getDefaultClassName()
	{
		return null;
	}

	/**
	 * The overloads that take modelMap ignore it and delegate, so results always go to this
	 * writer's own maps.
	 */
	public String write(XmlSchemaElement element, Map typeMap, Map modelMap,
			BeanWriterMetaInfoHolder metainf) throws SchemaCompilationException
	{
		return write(element, typeMap, metainf);
	}

	public String write(XmlSchemaSimpleType simpleType, Map typeMap,
			Map modelMap, BeanWriterMetaInfoHolder metainf)
			throws SchemaCompilationException
	{
		return write(simpleType, typeMap, metainf);
	}

	public String write(QName qName, Map typeMap, Map modelMap,
			BeanWriterMetaInfoHolder metainf, boolean singular)
			throws SchemaCompilationException
	{
		return write(qName, typeMap, metainf, singular);
	}
}
