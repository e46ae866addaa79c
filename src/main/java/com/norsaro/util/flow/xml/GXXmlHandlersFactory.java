/*
 * Keeps one process-wide registry of XML handlers, filled from a properties resource when the
 * class initializes. Each entry maps a flow-object class name to a handler class name. load
 * creates one handler instance per entry and stores it under both the object class and the
 * handler's tag name, so writing finds a handler by object class and reading finds it by element
 * tag.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.GXLog;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public final class GXXmlHandlersFactory {
    /**
     * Keyed by the exact Class, so getXmlHandler(Class) finds nothing for a subclass that has no
     * entry of its own.
     */
    public Hashtable m_classTable = new Hashtable();

    public Hashtable m_tagsTable = new Hashtable();

    private static final GXXmlHandlersFactory m_instance = new GXXmlHandlersFactory();

    private GXXmlHandlersFactory() {
        try {
            Properties prp = new Properties();
            // The relative name is resolved against this class's package; if the resource is
            // missing the stream is null, load throws, and the error is only logged, leaving both
            // tables empty so every lookup returns null.
            prp.load(GXXmlHandlersFactory.class.getResourceAsStream("resource/xmlhandlers.prp"));
            load(prp);
        } catch (Exception e) {
            GXLog.exception(GXXmlHandlersFactory.class, e, "Failed to load XML handlers");
        }
    }

    public static GXXmlHandlersFactory instance() {
        return m_instance;
    }

    public GXFlowObjectXmlHandler getXmlHandler(Class flowObjectClass) {
        return (GXFlowObjectXmlHandler) m_classTable.get(flowObjectClass);
    }

    public GXFlowObjectXmlHandler getXmlHandler(String tagName) {
        return (GXFlowObjectXmlHandler) m_tagsTable.get(tagName);
    }

    public void load(Properties prp) {
        Enumeration keys = prp.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            String value = prp.getProperty(key);

            // Empty values are skipped; an entry whose classes cannot be loaded or instantiated,
            // or whose handler is not a GXFlowObjectXmlHandler, is logged and skipped without
            // stopping the rest.
            if (value != null && value.length() > 0) {
                try {
                    Class flowObjectClass = Class.forName(key);
                    GXFlowObjectXmlHandler handler = (GXFlowObjectXmlHandler) Class.forName(value).newInstance();
                    m_classTable.put(flowObjectClass, handler);
                    // A second handler with the same tag name or class replaces the first, and
                    // since Properties enumeration order is not defined, which one is kept is not
                    // fixed.
                    m_tagsTable.put(handler.getTagName(), handler);
                } catch (Throwable t) {
                    GXLog.exception(this, t, "Error loading XML handlers, key: " + key + ", value: " + value + ", error: " + t.getMessage());
                }
            }
        }
    }
}
