package com.norsaro.util.serialization.xml.stax;

import com.norsaro.util.serialization.GXSerializationException;

import javax.xml.namespace.QName;

/**
 * Receives the content of an XML document as it is read: the start and end of each element, its
 * attributes and its text.
 */
public interface GXIXMLDeserializer
{
    /**
     * Called once before the first element.
     */
    public void startedReading();

    /**
     * An element starts.
     */
    public void climbDown(QName tag) throws GXSerializationException;

    /**
     * An attribute of the element that just started.
     */
    public void readAttribute(String attributeName, String attributeValue);

    /**
     * The text of the current element.
     */
    public void readContent(String content);

    /**
     * An element ends.
     */
    public void climbUp(QName tag);

    /**
     * Tells whether the element about to start repeats the element that just ended (an
     * occurrence of an array).
     */
    public void setArrayContext(boolean isArrayContext);

    /**
     * Called once after the last element.
     */
    public void finishedReading();
}
