package com.norsaro.util.webservices.schema;

import com.norsaro.util.GXLog;
import com.norsaro.util.webservices.model.GXAbstractSchemaTypeDescriptor;
import com.norsaro.util.webservices.model.GXComplexSchemaTypeDescriptor;
import com.norsaro.util.xml.GXDomUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class responsible for generating XML schemas for input type
 * ( Non Atomic only ) 
 *
 */

public class GXSchemaBuilder {

    /* Schema Document associated with this builder.  All schema
    ** nodes built by this builder are created from it.  */
    protected Document m_document;

    /* Cached of complex type from prev. calls */
    private Set<String> m_complexTypeCache = new HashSet<String>();
    
    /**
     * Namespace of the schema being built; complex types whose namespace differs are not declared
     * here but only imported.
     */
    private String m_targetNamespace;
    /**
     * Namespaces collected while building types, emitted as xsd:import elements; a set so each
     * namespace is imported once.
     */
    private Set<String> m_importNamespaces = new HashSet<String>();

    
    /**
    * Creates a <code>GXSchemaBuilder</code> with an empty 
    * <code>Document</code> obtained from 
    * <code>GXDomUtils.createDocumentBuilder()</code>.
    */
    
    public GXSchemaBuilder()
    {
        // On failure m_document stays null and the error is only logged, so any later build call
        // on this instance fails when it creates an element.
        try
        {
            m_document = GXDomUtils.
                                    createDocumentBuilder().
                                            newDocument();
          }
          catch(ParserConfigurationException ex)
          {
                GXLog.fatal( this,
                              "Document could not be " +
                              "instantiated: " + 
                              ex.getMessage());
          }
    }

    /**
    * Build a Schema for the given set of types 
    *
    * 
    * @param   types The List type descriptors that represents
    *                the actual input/output types. The list consists ONLY of NON atomic types and arrays
    * @param   targetNamespace target namespace of the schema
    * @return Element containing the generated XML schema.
    */
    public Element createSchemaElement(
                                        Set<GXAbstractSchemaTypeDescriptor> types,
                                        String targetNamespace)                                 
    {
        // Must be set before building types, since buildTypeDeceleration compares each type's
        // namespace against it.
        m_targetNamespace = targetNamespace;
        m_importNamespaces.clear();
        
        Element schemaTag = m_document.createElement("xsd:schema");
        schemaTag.setAttribute("targetNamespace", targetNamespace);
        schemaTag.setAttribute("elementFormDefault", "qualified");
        
        // Types are built before the imports are written because building them is what fills
        // m_importNamespaces.
        List<Node> typeElements = buildTypeDeclerationElements(types);
        
        // Imports go first, ahead of all type declarations, in the order the set yields them.
        for (String namespace : m_importNamespaces)
        {
            schemaTag.appendChild(createImportElement(namespace));
        }
        
        for (Node typeElement : typeElements)
        {
            schemaTag.appendChild(typeElement);    
        }
        
        return schemaTag;
    }

    /**
     * Creates an &lt;xsd:import&gt; tag for the given namespace.
     * 
     * @param namespace namespace to import
     * @return the import node
     */
    private Node createImportElement(String namespace)
    {
        Element importElement = m_document.createElement("xsd:import");
        importElement.setAttribute("namespace", namespace);
        
        return importElement;
    }

    /**
    * <p>
    * This method scans the given type descriptor recursively and creates 
    * complex type nodes that represent it and its complex children
    * in the <code>Document</code> associated with this 
    * <code>GXSchemaBuilder</code>. Types of other namespaces are 
    * only registered for import.
    * </p>
    * 
    * @param   type  type descriptor to process
    * @return List of nodes that represent the given types
    */
    protected List<Node> buildTypeDeceleration(GXAbstractSchemaTypeDescriptor type)
    {
        List<Node> types = new ArrayList<Node>();
        
        // A type name is checked against the cache first, so a complex type already declared in an
        // earlier call or branch is skipped along with its children; atomic types always return an
        // empty list.
        if (!isComplexTypeCached(type.getTypeName()) && type.isComplex()) 
        {        
            // Only the first instance of a complex type is a cache miss.
            
            if (!type.getNamespaceQualifier().equals(m_targetNamespace))
            {
                // A foreign complex type contributes only an import; its children are not walked,
                // so types it references are not imported unless met elsewhere.
                m_importNamespaces.add(type.getNamespaceQualifier());
                return Collections.emptyList();
            }
            
            // we need this wrapper type descriptor as a regular element but
            // not a type element since its simply a structure that contains the actual complex-type.
            if (!(type instanceof GXComplexSchemaTypeDescriptor.GXWrapperTypeDescriptor))
            {
                // Building the definition also caches the type name, so a child of the same type
                // met in the recursion below is not declared again.
                types.add(buildComplexTypeDefinition(type, false));
            }

            // Any complex type is assumed to be a GXComplexSchemaTypeDescriptor; another complex
            // descriptor class would fail this cast.
            List<GXAbstractSchemaTypeDescriptor> children = 
                ((GXComplexSchemaTypeDescriptor)type).getChildren();

            // Iterate over the children; the recursive call adds 
            // '<xsd:complexType>' tags for complex children 
            
            for (GXAbstractSchemaTypeDescriptor child : children)
            {
                // Child declarations follow their parent, so the list is in depth-first order.
                types.addAll( buildTypeDeceleration(child));
            }
        }
        return types;
    }

    /**
     * Builds an &lt;xsd:complexType&gt; tag for the given type.
     * 
     * @param  type schema type descriptor
     * @param isAnonymous if the complex type should not be given a name of the type (it is attached to another immediate elements and doesnt relate other arrays )
     * @return the document node
     */
    
    
    protected Node buildComplexTypeDefinition(
                                        GXAbstractSchemaTypeDescriptor type,
                                        boolean isAnonymous)
    {
        Element complexTypeTag = 
            m_document.createElement("xsd:complexType");

        // Anonymous definitions get no name and are not cached, so the same type may still be
        // declared once more as a named type.
        if (!isAnonymous)
        {
            complexTypeTag.setAttribute("name", type.getTypeName());
        }

        Element sequenceTag = 
            m_document.createElement("xsd:sequence");
        
        complexTypeTag.appendChild(sequenceTag);

        List<GXAbstractSchemaTypeDescriptor> children = 
            ((GXComplexSchemaTypeDescriptor)type).getChildren();

        // Iterate over the type descriptor's children and add 
        // "<xsd:element>" tags for each child.

        for (GXAbstractSchemaTypeDescriptor childType : children)
        {
            Element childElement = 
                m_document.createElement("xsd:element");
            
            childElement.setAttribute("name", childType.getLocalName());
            // Every child is optional; scalar children allow at most one occurrence, arrays any
            // number.
            childElement.setAttribute("minOccurs", "0");
            
            if (childType.isArray())
            {
                buildArrayElement(childElement, childType);
            }
            else
            {
                childElement.setAttribute("maxOccurs", "1");
                
                if (childType.isComplex())
                {
                    // Complex children are referenced by their own prefix, while atomic ones
                    // always use the xsd prefix.
                    childElement.setAttribute("type", childType.getPrefix() + ":" + 
                                        childType.getTypeName());
                }
                else
                {
                    childElement.setAttribute("type", "xsd:" +
                                        childType.getTypeName());
                }
            }

            sequenceTag.appendChild(childElement);
        }

        if (!isAnonymous)
        {
            // Caching happens after the children are written, so recursion through
            // buildTypeDeceleration only sees the type as cached once this returns.
            cacheComplexType(type.getTypeName());
        }
        
        return complexTypeTag;
    }

    
     /**
     * <p>
     * Creates an &lt;xsd:element&gt; tag named after the given type,
     * containing an anonymous complex type definition of it.
     * </p>
     * @param  type type descriptor of the element
     * @return  xmlschema element of the type
     */
    protected Node buildElementDecleration(
                                    GXAbstractSchemaTypeDescriptor type)
    {
        Element typeElement = m_document.createElement("xsd:element");
        
        String elementName = type.getTypeName();
        typeElement.setAttribute("name", elementName);
        // The wrapper's structure is inlined as an anonymous type, so the wrapper is declared as
        // an element and not as a named type.
        typeElement.appendChild(buildComplexTypeDefinition(type, true));
        
        return typeElement;
    }


    
    /**
     * Add a complex type to cache to guarantee a type is not 
     * declared twice.
     * 
     * @param  typeUniqueId Complex type string representation
     */
    protected void cacheComplexType(String typeUniqueId)
    {
        m_complexTypeCache.add(typeUniqueId);
    }

    /**
     * Determine if a complex type has been cached.
     * 
     * @param   typeUniqueId  Complex type string representation
     * @return True if this complex typeUniqueId has been cached.
     */
    protected boolean isComplexTypeCached(String typeUniqueId)
    {
        return m_complexTypeCache.contains(typeUniqueId);
    }

    /**
     * Create &lt;xsd:element&gt; tag contents for a java type that uses arrays
     * 
     * @param  element <code>Element</code> that
     *         represents the given array type.
     * @param  type   descriptor of the child 
     */
    protected void buildArrayElement(
                                Element element,
                                GXAbstractSchemaTypeDescriptor type)
    {
        
        
        if (!type.isComplex())
        {
            //XML atomic elements should always be  assigned with XML namespace prefix -> xsd     
            element.setAttribute("type", "xsd:" + type.getTypeName());    
        } else
        {
            element.setAttribute("type", type.getPrefix() + ":" + 
                    type.getTypeName());
        }
                    
        // Repeats minOccurs 0 already set by the caller and adds no upper bound, so an array
        // becomes a repeated element.
        element.setAttribute("minOccurs","0" );
        element.setAttribute("maxOccurs","unbounded");
    }
    
    
    
    /**
     * Builds the top level nodes: each wrapper type yields an element declaration followed by the
     * named complex types reachable from it.
     */
    protected List<Node> buildTypeDeclerationElements(Set<GXAbstractSchemaTypeDescriptor> types)
    {
        List<Node> typeNodes  = new ArrayList<Node>();
        
        for (GXAbstractSchemaTypeDescriptor type : types)
        {
            if (type  instanceof GXComplexSchemaTypeDescriptor.GXWrapperTypeDescriptor)
            {
                // 1. add wrapper element. complex type follows after all complex types
                typeNodes.add(buildElementDecleration(type));
            }
            // 2. add complex types
            typeNodes.addAll(buildTypeDeceleration(type));     
        }
        return typeNodes;
    }
}
