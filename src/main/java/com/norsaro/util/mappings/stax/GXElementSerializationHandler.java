/*
 * Turns a GXElement tree into SOAP XML text written straight to a Writer, either as a whole SOAP
 * 1.1 envelope or as the body content only. Both public methods go through writeWrapper, which
 * opens the wrapper element with its namespace declarations and passes each non-attribute child to
 * writeElement, which recurses down the tree. Attribute children become XML attributes of their
 * parent, and values are formatted by GXMappingUtils and then HTML-encoded. Write failures surface
 * as GXSerializationException.
 */
package com.norsaro.util.mappings.stax;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXMappingUtils;
import com.norsaro.util.serialization.GXSerializationException;
import com.norsaro.util.webservices.GXIWSConstants;

import java.io.IOException;
import java.io.Writer;

import javax.xml.namespace.QName;

/**
 * Writes element trees as the XML of SOAP messages in the document-literal wrapped style: a
 * wrapper element named after the operation holding one XML element per child element.
 */
public class GXElementSerializationHandler
{
    private static final String WRAPPER_PREFIX = "tns";

    /**
     * The only field besides the constants; the handler keeps no state between calls.
     */
    private static final GXElementSerializationHandler m_instance = new GXElementSerializationHandler();

    public static GXElementSerializationHandler instance()
    {
        return m_instance;
    }

    /**
     * Writes a whole SOAP 1.1 envelope whose body holds the wrapper with the element's children.
     * Children without value are written as empty elements.
     */
    public void writeWrappedSOAPEnvelope(Writer writer, GXElement element, QName wrapperName, boolean isElementFormQualified, String namespace)
        throws GXSerializationException
    {
        QName envelope = GXIWSConstants.GXISOAP11Constants.ENVELOPE_TAG;
        QName body = GXIWSConstants.GXISOAP11Constants.BODY_TAG;
        try
        {
            // The envelope start tag declares its own prefix, so the body tag in the next line can
            // reuse that prefix without a declaration of its own.
            writer.write("<" + envelope.getPrefix() + ":" + envelope.getLocalPart() + " xmlns:" + envelope.getPrefix() + "=\""
                + envelope.getNamespaceURI() + "\">");
            writer.write("<" + body.getPrefix() + ":" + body.getLocalPart() + ">");
            // The envelope path always passes true, so children without a value still appear as
            // empty elements here.
            writeWrapper(writer, element, wrapperName, namespace, isElementFormQualified, true);
            writer.write("</" + body.getPrefix() + ":" + body.getLocalPart() + ">");
            writer.write("</" + envelope.getPrefix() + ":" + envelope.getLocalPart() + ">");
            // Flushes so the whole message reaches the underlying stream before the method
            // returns.
            writer.flush();
        }
        catch (IOException ex)
        {
            throw new GXSerializationException("Failed to write the SOAP envelope: " + ex.getMessage(), ex);
        }
    }

    /**
     * Writes the content of a SOAP body: the wrapper with the element's children. Children
     * without value are written as empty elements only when writeEmptyElements is set, and left
     * out otherwise.
     */
    public void writeWrappedSOAPBody(Writer writer, GXElement element, QName wrapperName, String namespace, boolean isElementFormQualified, boolean writeEmptyElements)
        throws GXSerializationException
    {
        try
        {
            writeWrapper(writer, element, wrapperName, namespace, isElementFormQualified, writeEmptyElements);
            writer.flush();
        }
        catch (IOException ex)
        {
            throw new GXSerializationException("Failed to write the SOAP body: " + ex.getMessage(), ex);
        }
    }

    private void writeWrapper(Writer writer, GXElement element, QName wrapperName, String namespace, boolean isElementFormQualified, boolean writeEmptyElements)
        throws IOException
    {
        // Without a prefix on the wrapper name, "tns" is used, e.g. {urn:a}getOrder opens as
        // <tns:getOrder xmlns:tns="urn:a">.
        String prefix = wrapperName.getPrefix() == null || wrapperName.getPrefix().length() == 0 ? WRAPPER_PREFIX : wrapperName.getPrefix();
        String wrapperTag = prefix + ":" + wrapperName.getLocalPart();
        writer.write("<" + wrapperTag + " xmlns:" + prefix + "=\"" + GXStringUtil.htmlEncode(wrapperName.getNamespaceURI()) + "\"");
        // With qualified elements in a namespace other than the wrapper's, say urn:b, that
        // namespace becomes the default one, so unprefixed children land in urn:b.
        if (isElementFormQualified && namespace != null && !namespace.equals(wrapperName.getNamespaceURI()))
        {
            writer.write(" xmlns=\"" + GXStringUtil.htmlEncode(namespace) + "\"");
        }
        writer.write(">");
        if (element != null)
        {
            // Children take the wrapper prefix only when qualified and the namespace is null or
            // the wrapper's own; otherwise they are unprefixed, either in the default namespace
            // from above or in none.
            String childPrefix = isElementFormQualified && (namespace == null || namespace.equals(wrapperName.getNamespaceURI())) ? prefix + ":" : "";
            for (int i = 0; i < element.getChildCount(); i++)
            {
                GXElement child = element.getElementAt(i);
                // Attribute children of the root element are skipped, since the wrapper tag gets
                // no attributes from them.
                if (!child.getDefinition().isAttribute())
                    writeElement(writer, child, childPrefix, writeEmptyElements);
            }
        }
        writer.write("</" + wrapperTag + ">");
    }

    /**
     * Writes one element with its attribute children as attributes, then its value or its
     * other children.
     */
    private void writeElement(Writer writer, GXElement element, String prefix, boolean writeEmptyElements)
        throws IOException
    {
        boolean isStructure = element.getDefinition().isStructure();
        Object value = isStructure ? null : element.getValue();
        // Only leaves without a value are dropped; structures are always written, even with no
        // children.
        if (!isStructure && value == null && !writeEmptyElements) return;

        String tag = prefix + element.getDefinition().getName();
        writer.write("<" + tag);
        // Attributes are collected before the start tag is closed, and those with a null value are
        // left out.
        for (int i = 0; i < element.getChildCount(); i++)
        {
            GXElement child = element.getElementAt(i);
            if (child.getDefinition().isAttribute() && child.getValue() != null)
            {
                writer.write(" " + child.getDefinition().getName() + "=\""
                    + GXStringUtil.htmlEncode(GXMappingUtils.instance().formatObject(child.getValue()).toString()) + "\"");
            }
        }
        writer.write(">");
        if (value != null)
        {
            writer.write(GXStringUtil.htmlEncode(GXMappingUtils.instance().formatObject(value).toString()));
        }
        // The same prefix is handed down, so every nested element is written with the prefix
        // chosen for the wrapper's children.
        for (int i = 0; i < element.getChildCount(); i++)
        {
            GXElement child = element.getElementAt(i);
            if (!child.getDefinition().isAttribute())
                writeElement(writer, child, prefix, writeEmptyElements);
        }
        writer.write("</" + tag + ">");
    }
}
