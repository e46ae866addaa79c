package com.norsaro.util.mappings;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helpers over element trees: copying, walking the leaves and formatting values for output.
 */
public class GXMappingUtils
{
    /**
     * The form elements are written in.
     */
    public enum Type { XML, JSON }

    /**
     * An operation run on elements of a tree.
     */
    public interface GXPerformOnElement
    {
        public void perform(GXElement element);
    }

    private static final GXMappingUtils m_instance = new GXMappingUtils();

    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    public Type INTERFACE_TYPE = Type.XML;

    public static GXMappingUtils instance()
    {
        return m_instance;
    }

    /**
     * Copies the value and the children of the source into the target, children being new
     * elements of the source children's definitions.
     */
    public void copyElement(GXElement source, GXElement target)
    {
        target.copyValue(source.getValue());
        for (int i = 0; i < source.getChildCount(); i++)
        {
            GXElement sourceChild = source.getElementAt(i);
            GXElement targetChild = sourceChild.getDefinition().createElement();
            targetChild.removeAllChildren();
            copyElement(sourceChild, targetChild);
            target.addChild(targetChild);
        }
    }

    /**
     * Runs the operation on every element of the tree that has no children.
     */
    public void performOnElementLeafs(GXElement element, GXPerformOnElement operation)
    {
        if (element == null) return;
        if (element.getChildCount() == 0)
        {
            operation.perform(element);
            return;
        }
        for (int i = 0; i < element.getChildCount(); i++)
            performOnElementLeafs(element.getElementAt(i), operation);
    }

    /**
     * The text form of a value for output: dates in ISO form, null as an empty string.
     */
    public Object formatObject(Object value)
    {
        if (value == null) return "";
        if (value instanceof Date)
            return new SimpleDateFormat(DATE_FORMAT).format((Date)value);
        return value;
    }

    /**
     * A JSON text as one line.
     */
    public static String lineJson(String json)
    {
        if (json == null) return null;
        return json.replace("\r", "").replace("\n", "");
    }
}
