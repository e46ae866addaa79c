/*
 * Walks a StAX event stream from the reader's current event and turns it into calls on a
 * deserializer: startedReading first, then climbDown with the element's attributes, readContent
 * and climbUp as elements open, carry text and close, and finishedReading last. Text events are
 * gathered in a buffer and passed on at the next element boundary, so neighbouring character,
 * CDATA and entity pieces arrive as one string.
 */
package com.norsaro.util.serialization.xml.stax;

import com.norsaro.util.serialization.GXSerializationException;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Reads an XML document with a StAX reader and passes its elements, attributes and text to a
 * deserializer.
 */
public class GXStaXSerializationHandler
{
    private GXStaXSerializationHandler()
    {
    }

    /**
     * Reads from the reader's current position to the end of the element it is at (or of the
     * document). Text is passed once per element part, whitespace-only text between elements is
     * skipped.
     */
    public static void readObjectFromXml(XMLStreamReader reader, GXIXMLDeserializer deserializer)
        throws XMLStreamException, GXSerializationException
    {
        deserializer.startedReading();
        // depth counts the elements opened since reading began, and started records that one has
        // opened; without it, a reader positioned on START_DOCUMENT (depth 0) would stop before
        // any element.
        int depth = 0;
        boolean started = false;
        // For <list><item/><item/></list>, the second item start matches lastClosed "item", so it
        // is reported as an array occurrence; whitespace between them does not reset it.
        QName lastClosed = null;
        StringBuilder text = new StringBuilder();
        int event = reader.getEventType();
        while (true)
        {
            switch (event)
            {
                case XMLStreamConstants.START_ELEMENT:
                    flushText(text, deserializer);
                    QName name = reader.getName();
                    deserializer.setArrayContext(name.equals(lastClosed));
                    lastClosed = null;
                    deserializer.climbDown(name);
                    for (int i = 0; i < reader.getAttributeCount(); i++)
                    {
                        deserializer.readAttribute(reader.getAttributeLocalName(i), reader.getAttributeValue(i));
                    }
                    depth++;
                    started = true;
                    break;
                case XMLStreamConstants.CHARACTERS:
                case XMLStreamConstants.CDATA:
                case XMLStreamConstants.SPACE:
                case XMLStreamConstants.ENTITY_REFERENCE:
                    // Text outside every element (depth 0) is dropped.
                    if (depth > 0)
                        text.append(reader.getText());
                    break;
                case XMLStreamConstants.END_ELEMENT:
                    flushText(text, deserializer);
                    depth--;
                    lastClosed = reader.getName();
                    deserializer.climbUp(lastClosed);
                    break;
                default:
                    break;
            }
            // Checked before next(), so the reader is left on the END_ELEMENT of the element where
            // reading began.
            if ((started && depth == 0) || !reader.hasNext())
                break;
            event = reader.next();
        }
        deserializer.finishedReading();
    }

    private static void flushText(StringBuilder text, GXIXMLDeserializer deserializer)
    {
        if (text.length() == 0) return;
        String content = text.toString();
        // The buffer is emptied even when its content is only whitespace; non-blank text is passed
        // untrimmed.
        text.setLength(0);
        if (content.trim().length() > 0)
            deserializer.readContent(content);
    }
}
