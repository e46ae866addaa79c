/*
 * Builds an indented text dump of an object, either as "name: value" lines or as XML elements, by
 * acting as the serializer that the object's writeObject calls. Every write passes through
 * writeAttributeStart and writeAttributeEnd into one shared buffer, and m_depth gives two spaces
 * of indent per level. Child objects and arrays raise the depth around their contents. Arrays also
 * push the outer array's name and index onto a stack, so that nested arrays restore them.
 * getString wraps the buffer in a declaration and a root element only in XML mode.
 */
package com.norsaro.applinx.binary;

import com.norsaro.util.GXStringUtil;

import java.io.IOException;
import java.util.Date;
import java.util.Stack;

/**
 * GXStringSerializationExecuter implements a plain text or XML serializer.
 */
public class GXStringSerializationExecuter implements GXISerializationExecuter
{
    private boolean m_isXmlFormat;
    
    private StringBuffer m_buffer = new StringBuffer();
    /**
     * Index of the next element of the current array, used by formatName to add "[n]" in text
     * mode; it is -1 outside any array.
     */
    private int m_arrayPosition = -1;
    private String m_arrayName = null;
    /**
     * Each entry holds an outer array's name and position, or null for an array started with
     * length -1.
     */
    private Stack<Object[]> m_arrayStack = new Stack<Object[]>();
    private int m_depth;
    
    private String m_rootElementName = "XML";
    private String m_nameSpace = null;
    /**
     * When false, XML output drops the wrapping "...Array" elements, so array items sit directly
     * under their parent.
     */
    private boolean m_writeArrayLevel = true;
    
    /**
     * Creates a new instance of a class.
     * @param isXmlFormat XML format.
     */
    public GXStringSerializationExecuter(boolean isXmlFormat)
    {
        m_isXmlFormat = isXmlFormat;
        // XML output starts one level deep because every entry sits inside the root element that
        // getString adds.
        m_depth = isXmlFormat ? 1 : 0;
    }
    
    /**
     * 
     * @param rootElementName The root name
     * @param nameSpace The name space
     * @param writeArrayLevel Write the array level
     */
    public GXStringSerializationExecuter(String rootElementName, String nameSpace, boolean writeArrayLevel)
    {
        // Chains to XML mode first, so the depth is already 1 before the root name and namespace
        // are replaced.
        this(true);
        m_rootElementName = rootElementName;
        m_nameSpace = nameSpace;
        m_writeArrayLevel = writeArrayLevel;        
    }
    
    /**
     * Gets a full string representation of the serialized object.
     */
    public String getString()
    {
        if (!m_isXmlFormat)
        	return m_buffer.toString();
        // With namespace "ns" and root "XML", this writes <ns:XML xmlns:ns="..."> and </ns:XML>;
        // with no namespace, both the prefix and the declaration are empty.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + getNameSpace() + m_rootElementName + getNameSpaceDecleration() + ">\n" + m_buffer.toString() + "</" + getNameSpace() + m_rootElementName + ">";
    }
    
    /**
     * Serializes a boolean value
     */
    public void writeBoolean(String attributeName, boolean value) throws IOException
    {
        writeAttribute(attributeName, value ? "true" : "false");
    }

    /**
     * Serializes a string value
     */
    public void writeString(String attributeName, String value) throws IOException
    {
        writeAttribute(attributeName, value);
    }
    
    /**
     * Serializes a date value
     */
    public void writeDate(String attributeName, Date value) throws IOException
    {
        // Uses Date.toString, so the text depends on the default time zone.
        writeAttribute(attributeName, value.toString());
    }
    
    public void writeByte(String attributeName, byte datum) throws IOException
    {
        String value = Byte.toString(datum);
        writeAttribute(attributeName, value);
    }
    
    /**
     * Serializes an array of bytes.
     */
    public void writeBytes(String attributeName, byte[] bytes) throws IOException
    {
        StringBuffer buffer = new StringBuffer();

        if (bytes == null)
            buffer.append("null");
        else 
            for (int i = 0; i < bytes.length; i++)
            {
                // Masking with 0xff maps signed bytes to 0-255. For example, byte -1 gives "ff",
                // and 10 gives "a", which is padded to "0a" below.
                String str = Integer.toHexString(bytes[i] & 0xff);
                if (str.length() == 1)
                {
                    str = "0" + str;
                }
                buffer.append(str);
            }        
        
        // Goes through writeString, so XML mode still encodes the hex text; a null array is
        // written as the word null.
        writeString(attributeName, buffer.toString());
    }
    
    public void writeDouble(String attributeName, double value) throws IOException
    {
        writeAttribute(attributeName, Double.toString(value));
    }
    
    /**
     * Serializes a floating point number.
     */
    public void writeFloat(String attributeName, float value) throws IOException
    {
        writeAttribute(attributeName, Float.toString(value));
    }
    
    /**
     * Serializes an integer value.
     */
    public void writeInt(String attributeName, int value) throws IOException
    {
        writeAttribute(attributeName, Integer.toString(value));
    }
    
    /**
     * Serializes a long value.
     */
    public void writeLong(String attributeName, long value) throws IOException
    {
        writeAttribute(attributeName, Long.toString(value));
    }
    
    /**
     * Serializes a GXISelfSerializable class value.
     */
    public void writeChildObject(String attributeName, GXISelfSerializable child) throws IOException
    {
        // The child's fields are written one level deeper, between the opening tag (or "name: ")
        // and a closing line indented back to this level; a null child leaves an empty block.
        writeAttributeStart(attributeName);

        m_buffer.append("\n");      
        m_depth++;

        if (child != null)
            child.writeObject(this);

        m_depth--;
        
        addTabs();
        writeAttributeEnd(attributeName);
    }
        
    public void writeArrayStart(String attributeName, int length) throws IOException
    {
        // A length of -1 writes nothing, and the matching writeArrayEnd also does nothing; a null
        // entry marks it, so an outer array's tracking is kept.
        if (length == -1) 
        {
        	m_arrayStack.push(null);
        	return;
        }

        // In text mode the header is "name: " on its own line; in XML it is a <nameArray> element,
        // or only a newline when m_writeArrayLevel is false.
        addTabs();
        if (m_isXmlFormat)
        {
            if (m_writeArrayLevel)
                m_buffer.append("<" + getNameSpace() + attributeName + "Array>");
        }
        else m_buffer.append(attributeName + ": ");

        m_buffer.append("\n");
        
        m_depth++;
        // The index and name of an outer array are saved and restored when the nested array ends.
        m_arrayStack.push(new Object[] { m_arrayName, Integer.valueOf(m_arrayPosition) });
        // Elements written under the array's own name are numbered from 0 in text mode, for
        // example Items[0] and then Items[1].
        m_arrayPosition = 0;
        m_arrayName = attributeName;
    }
    
    public void writeArrayEnd(String attributeName) throws IOException
    {
        // An empty stack yields null, so an end call without a matching start is ignored.
        Object[] saved = m_arrayStack.isEmpty() ? null : m_arrayStack.pop();
        if (saved == null) 
        	return;

        m_depth--;
        
        if (m_isXmlFormat)
        {
            // Text mode writes no closing line for an array; it only restores the depth and the
            // saved outer array.
            addTabs();
            if (m_writeArrayLevel)
                m_buffer.append("</" + getNameSpace() + attributeName + "Array>\n");
        }
        m_arrayName = (String) saved[0];
        m_arrayPosition = ((Integer) saved[1]).intValue();
    }
    
    private String formatName(String attributeName)
    {
        String result = attributeName;
        
        // Only names equal to the current array's name get an index, and each such write advances
        // the position; other fields keep their plain names.
        if (attributeName.equals(m_arrayName))
        {
            result += "[" + m_arrayPosition + "]";
            m_arrayPosition++;
        }
        
        return result;
    }

    private void writeAttribute(String attributeName, String value)
    {
        writeAttributeStart(attributeName);
        // Only XML mode escapes the value; text mode appends it as is, so a null string prints as
        // "null".
        if (m_isXmlFormat) 
        	m_buffer.append(GXStringUtil.htmlEncode(value));
        else m_buffer.append(value);
        writeAttributeEnd(attributeName);
    }

    private void writeAttributeStart(String attributeName)
    {
        addTabs();
        if (m_isXmlFormat)
        {
            m_buffer.append("<");
            m_buffer.append(getNameSpace() + attributeName);
            m_buffer.append(">");
        }
        else 
        {
            m_buffer.append(formatName(attributeName));
            m_buffer.append(": ");
        }
    }

    private void writeAttributeEnd(String attributeName)
    {
        if (m_isXmlFormat)
            m_buffer.append("</" + getNameSpace() + attributeName + ">");
        
        // Every entry ends with a newline in both modes, and writeChildObject relies on this to
        // close its block.
        m_buffer.append("\n");
    }

    private void addTabs()
    {
        for (int i = 0; i < m_depth; i++)
            m_buffer.append("  ");
    }
    
    private String getNameSpace()
    {
        // Returns the "prefix:" form, so it can be joined directly in front of element names.
        return (m_nameSpace == null) ? "" : m_nameSpace + ":";
    }
    
    private String getNameSpaceDecleration()
    {
        return (m_nameSpace == null) ? "" : " xmlns:" + m_nameSpace + "=\"http://tempuri.org/\"";
    }
    
}
