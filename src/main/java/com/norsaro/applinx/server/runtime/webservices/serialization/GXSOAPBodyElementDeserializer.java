/*
 * Builds a GXElement tree from a SOAP body by following the climbDown, readContent and climbUp
 * callbacks, matching each tag to a child of the schema element currently on top. It keeps three
 * pairs of schema and element stacks, for the main payload, the session data and the RPC
 * connection parameters, and sends each callback to one pair according to two context flags that
 * the session and connection-parameter tags switch on and off. climbDown pushes the matching child
 * schema together with a new element attached to its parent, readContent sets the value of a leaf
 * on top, and climbUp pops both stacks, first storing an empty value for a leaf that got no text.
 * The elements given to the constructor stay at the bottom of their stacks as the roots that
 * collect children.
 */
package com.norsaro.applinx.server.runtime.webservices.serialization;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.serialization.GXSerializationException;
import com.norsaro.util.serialization.xml.stax.GXIXMLDeserializer;

import java.util.Stack;

import javax.xml.namespace.QName;

/**
 * Deserializer for the SOAP body element of the received message
 */
public class GXSOAPBodyElementDeserializer implements GXIXMLDeserializer
{
    /**
     * Only climbDown skips this tag; it never gets a schema or element of its own.
     */
    protected static final QName BODY_TAG = new QName("http://schemas.xmlsoap.org/soap/envelope/", "Body");

    /**
     * Each schema stack moves in step with the element stack of the same pair: entries at the same
     * depth belong together and are pushed and popped together.
     */
    private Stack<GXSchemaElement> m_schemaStack = new Stack<GXSchemaElement>();
    private Stack<GXElement> m_elementStack = new Stack<GXElement>();
    private Stack<GXSchemaElement> m_sessionSchemaStack = new Stack<GXSchemaElement>();
    private Stack<GXElement> m_sessionElementStack = new Stack<GXElement>();
    
    private Stack<GXSchemaElement> m_rpcParmetersSchemaStack = new Stack<GXSchemaElement>();
    private Stack<GXElement> m_rpcParmetersElementStack = new Stack<GXElement>();
    
    /**
     * Set and cleared only by the wrapper tags in climbDown and climbUp; when both are set, the
     * session stacks win because every router checks this flag first.
     */
    private boolean m_inSessionContext = false;
    private boolean m_inRpcParmetersContext = false;
    /**
     * Shared by all three stack pairs; processContent sets it and processEndTag clears it, so an
     * end tag can tell whether its leaf received any text.
     */
    private boolean m_contentRead = false;
    

    /**
     * Instantiates a new soap body element deserializer.
     *
     * @param element the element
     */
    public GXSOAPBodyElementDeserializer(GXElement element, GXElement sessionElement, GXElement rpcParamsElement)
    {
        m_schemaStack.add(element.getDefinition());
        m_elementStack.add(element);
        // A missing session or parameters element leaves those stacks empty, and processTag then
        // throws as soon as matching XML arrives.
        if(sessionElement != null)
        {
            m_sessionSchemaStack.add(sessionElement.getDefinition());
            m_sessionElementStack.add(sessionElement);
        }
        if(rpcParamsElement != null)
        {
            m_rpcParmetersSchemaStack.add(rpcParamsElement.getDefinition());
            m_rpcParmetersElementStack.add(rpcParamsElement);
        }
    }

    /**
     * Instantiates a new soap body element deserializer.
     *
     * @param element the element
     */
    public GXSOAPBodyElementDeserializer(GXElement element)
    {
        this(element, null, null);
    }

    /* (non-Javadoc)
     * @see com.norsaro.util.serialization.xml.stax.GXIXMLDeserializer#climbDown(javax.xml.namespace.QName)
     */
    @Override
    public void climbDown(QName tag) throws GXSerializationException
    {
        // Both session tags feed the same session stacks; the wrapper tag itself creates no
        // element and only switches the context.
        if(tag.getLocalPart().equals("emulationSession") || tag.getLocalPart().equals("rpcSession"))
        {
            m_inSessionContext = true;
            return;
        }
        if(tag.getLocalPart().equals("rpcConnectionParams"))
        {
            m_inRpcParmetersContext = true;
            return;
        }
        if(m_inSessionContext)
        {
            processTag(m_sessionSchemaStack, m_sessionElementStack, tag);
        }
        else if(m_inRpcParmetersContext)
        {
            processTag(m_rpcParmetersSchemaStack, m_rpcParmetersElementStack, tag);
        }
        else
        {
            processTag(m_schemaStack, m_elementStack, tag);
        }
    }

    /**
     * Internal climb down processing of the tag - meaning find the a child schema element and create a child element
     * for it in the resulting GXElement
     */
    private void processTag(Stack<GXSchemaElement> schemaStack, Stack<GXElement> elementStack, QName tag)
            throws GXSerializationException
    {
        if(tag.equals(BODY_TAG))
        {
            return;
        }
        // These checks cover only the session and parameter pairs; an empty main stack reaches
        // peek, which throws EmptyStackException.
        if(schemaStack.isEmpty() && m_inSessionContext)
        {
            throw new GXSerializationException("The SOAP request contained an emulationSession XML but deserializer"
                + " was not initialized with the required session element");

        }
        else if(schemaStack.isEmpty() && m_inRpcParmetersContext)
        {
            throw new GXSerializationException("The SOAP request contained an rpcConnectionParams XML but deserializer"
                + " was not initialized with the required parameters element");
        }
        GXSchemaElement currentSchema = schemaStack.peek();
        // The lookup uses the local name only and takes the first match, so repeated tags such as
        // two <item> siblings both resolve to the same child schema and each produces its own new
        // element.
        GXSchemaElement childSchema = currentSchema.getFirstChildByName(tag.getLocalPart());
        if(childSchema != null)
        {
            schemaStack.push(childSchema);

            GXElement currentElement = elementStack.peek();
            GXElement childElement = childSchema.createElement();
            // The child is attached to its parent before it is pushed, so it stays in the tree
            // even if no content or end tag follows.
            currentElement.addChild(childElement);
            elementStack.push(childElement);
        }
        else
        {
            // An unknown tag stops deserialization instead of being skipped.
            throw new GXSerializationException("Could not find child schema by the name " + tag);
        }
    }

    /* (non-Javadoc)
     * @see com.norsaro.util.serialization.xml.stax.GXIXMLDeserializer#climbUp(javax.xml.namespace.QName)
     */
    @Override
    public void climbUp(QName tag)
    {
        if(tag.getLocalPart().equals("emulationSession") || tag.getLocalPart().equals("rpcSession"))
        {
            m_inSessionContext = false;
            return;
        }
        if(tag.getLocalPart().equals("rpcConnectionParams"))
        {
            m_inRpcParmetersContext = false;
            return;
        }
        if(m_inSessionContext)
        {
            processEndTag(m_sessionSchemaStack, m_sessionElementStack);
        }
        else if(m_inRpcParmetersContext)
        {
            processEndTag(m_rpcParmetersSchemaStack, m_rpcParmetersElementStack);
            
        }
        else
        {
            processEndTag(m_schemaStack, m_elementStack);
        }
    }

    /**
     * Internal end-tag processing
     */
    private void processEndTag(Stack<GXSchemaElement> schemaStack, Stack<GXElement> elementStack)
    {
        // The empty check lets an end tag with no matching entry, such as one that arrives after
        // the stacks are already empty, pass without effect.
        if(!schemaStack.isEmpty())
        {
            GXSchemaElement currentSchema = schemaStack.peek();
            // A leaf with no text, for example <name/>, gets an empty string as its value; the
            // call goes back through readContent, whose context flags still point at this same
            // stack pair.
            if(!currentSchema.isStructure() && !m_contentRead)
            {
                readContent("");
            }
            // Cleared on every end tag so the next leaf starts with no content recorded.
            m_contentRead = false;
            schemaStack.pop();
            elementStack.pop();
        }
    }

    /* (non-Javadoc)
     * @see com.norsaro.util.serialization.xml.stax.GXIXMLDeserializer#readContent(String)
     */
    @Override
    public void readContent(String content)
    {
        // This conversion applies to every value, including the empty default supplied by
        // processEndTag.
        content = GXStringUtil.convertFromXML(content);
        if(m_inSessionContext)
        {
            processContent(m_sessionSchemaStack, m_sessionElementStack, content);
        }
        else if(m_inRpcParmetersContext)
        {
            processContent(m_rpcParmetersSchemaStack, m_rpcParmetersElementStack, content);
        }
        else
        {
            processContent(m_schemaStack, m_elementStack, content);
        }
    }

    /**
     * Process XML tag content - meaning set that value in the pointed-to GXElement. Also run any validations that are
     * necessary.
     */
    private void processContent(Stack<GXSchemaElement> schemaStack, Stack<GXElement> elementStack, String content)
    {
        // only fields get values
        if(!elementStack.isEmpty() && !schemaStack.peek().isStructure())
        {
            // Text under a structure element, such as whitespace between child tags, is dropped
            // because only non-structure tops get values.
            GXElement currentElement = elementStack.peek();
            validateContent(content, currentElement.getDefinition());
            currentElement.setValue(content);
            m_contentRead = true;
        }
    }

    /**
     * Pre-validate the incoming value
     */
    private void validateContent(String content, GXSchemaElement definition)
    {
        // perform any pre-validations here
    }

    /* (non-Javadoc)
     * @see com.norsaro.util.serialization.xml.stax.GXIXMLDeserializer#readAttribute(java.lang.String,
     * java.lang.String)
     */
    @Override
    public void readAttribute(String attributeName, String attributeValue)
    {
        // no handling is needed
    }

    /* (non-Javadoc)
     * @see com.norsaro.util.serialization.xml.stax.GXIXMLDeserializer#startedReading()
     */
    @Override
    public void startedReading()
    {
        // no handling is needed
    }

    /* (non-Javadoc)
     * @see com.norsaro.util.serialization.xml.stax.GXIXMLDeserializer#finishedReading()
     */
    @Override
    public void finishedReading()
    {
        // no handling is needed
    }

    /* (non-Javadoc)
     * @see com.norsaro.util.serialization.xml.stax.GXIXMLDeserializer#setArrayContext(boolean)
     */
    @Override
    public void setArrayContext(boolean isInArrayContext)
    {
        // no handling is needed

    }
}
