/*
 * An XStream converter that stores a GXLog4jLevel as its toString text in the element body and
 * rebuilds it by matching that text against every value of the enum. The type check accepts
 * subclasses as well, so levels with bodies are also handled.
 */
package com.norsaro.applinx.server.utilities;

import com.norsaro.util.GXLog4jLevel;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

/**
 * Enables GXLog4jLevel to be XML serializable
 */
public class GXLog4jLevelConverter implements Converter
{

    /* (non-Javadoc)
     * @see com.thoughtworks.xstream.converters.ConverterMatcher#canConvert(java.lang.Class)
     */
    public boolean canConvert(@SuppressWarnings("rawtypes")
    Class type)
    {
        // the levels have bodies, so each one is a subclass of the enum
        return GXLog4jLevel.class.isAssignableFrom(type);
    }

    /* (non-Javadoc)
     * @see com.thoughtworks.xstream.converters.Converter#marshal(java.lang.Object, com.thoughtworks.xstream.io.HierarchicalStreamWriter, com.thoughtworks.xstream.converters.MarshallingContext)
     */
    public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context)
    {
        GXLog4jLevel level = (GXLog4jLevel) obj;
        // Only the text is written, so reading it back depends on toString giving the same text
        // that unmarshal compares against.
        writer.setValue(level.toString());
    }

    /* (non-Javadoc)
     * @see com.thoughtworks.xstream.converters.Converter#unmarshal(com.thoughtworks.xstream.io.HierarchicalStreamReader, com.thoughtworks.xstream.converters.UnmarshallingContext)
     */
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context)
    {
        String logLevel = reader.getValue();
        GXLog4jLevel level = null;
        // Scans all values without stopping early, so if two values shared the same text the last
        // match would win; an unknown or empty body yields null.
        for (GXLog4jLevel l : GXLog4jLevel.values())
        {
            if (l.toString().equals(logLevel))
            {
                level = l;
            }
        }
        return level;
    }
}
