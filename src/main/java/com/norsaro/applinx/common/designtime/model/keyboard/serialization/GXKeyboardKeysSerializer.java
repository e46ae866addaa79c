/*
 * Turns an array of keyboard mappings into an indented XML string with a GXKeyboardMappings root
 * and one GXKeyboardMapping element for each distinct browser key stroke. Each mapping's codes
 * pass through GXKeyboardKeyConverter, and mappings that are inactive or have no browser code are
 * dropped. The rest are deduplicated in a map before the DOM is built and written out. Any failure
 * is logged and yields null.
 */
package com.norsaro.applinx.common.designtime.model.keyboard.serialization;

import com.norsaro.applinx.common.designtime.model.keyboard.GXKeyStroke;
import com.norsaro.applinx.common.designtime.model.keyboard.GXKeyboardKeyConverter;
import com.norsaro.applinx.common.designtime.model.keyboard.GXKeyboardMapping;
import com.norsaro.util.GXLog;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class GXKeyboardKeysSerializer {
	
	private static final String XML_NODE_KEYBOARD_MAPPING = "GXKeyboardMapping";
	
	private static final String XML_ATTR_KEY_CODE = "keyCode";
	private static final String XML_ATTR_ADDITIONAL_KEY = "additionalKey";
	private static final String XML_ATTR_TARGET_FUNCTION = "targetFunction";
	
	public static String serialize(GXKeyboardMapping[] keyMaps) {
		try {
            DocumentBuilderFactory dfactory = DocumentBuilderFactory.newInstance();
            Document doc = dfactory.newDocumentBuilder().newDocument();
            doc.appendChild(doc.createElement("GXKeyboardMappings"));
            Element keyMappingsNode = (Element) doc.getFirstChild();
            
            //Map for unique key-strokes
            Map<GXKeyStroke, String> browserKeyboardKeys = new HashMap<GXKeyStroke, String>();
            // A null array or a null element throws here or below, and the catch turns that into a
            // null result.
            for (int i = 0; i < keyMaps.length; i++) {
            	
            	GXKeyboardMapping keyMap = keyMaps[i];
            	
            	int keyCode = GXKeyboardKeyConverter.convertKeyboardKeyToBrowserKeyboardKey(keyMap.getKey().getKeyCode());
            	
            	//Put the key-strokes that are active
            	if (keyMap.isActive() && keyCode > 0) {
            		int additionalKey = GXKeyboardKeyConverter.convertAdditionlKeyboardKey(keyMap.getKey().getAdditionalKey());
            		GXKeyStroke keystroke = new GXKeyStroke(keyCode, additionalKey);
            		// Deduplication uses GXKeyStroke equals on the converted pair, so the first
            		// mapping in array order wins. For example, keyCode 65 with 131072 and a later
            		// 65 with 131072 both become (65, 3), and only the first host key is kept.
            		if (!browserKeyboardKeys.containsKey(keystroke)) {
            			browserKeyboardKeys.put(keystroke, keyMap.getHostKey());
            		}
            	}
            }
            
            // Elements come out in HashMap iteration order, not in the order of the input array.
            for (Map.Entry<GXKeyStroke, String> entry : browserKeyboardKeys.entrySet()) {
            	GXKeyStroke keyStroke = entry.getKey();
            	String targetFunction = entry.getValue();
            	
                Element keyMapNode = doc.createElement(XML_NODE_KEYBOARD_MAPPING);
                keyMapNode.setAttribute(XML_ATTR_KEY_CODE, String.valueOf(keyStroke.getKeyCode()));
                keyMapNode.setAttribute(XML_ATTR_ADDITIONAL_KEY, String.valueOf(keyStroke.getAdditionalKey()));
                keyMapNode.setAttribute(XML_ATTR_TARGET_FUNCTION, targetFunction);
                keyMappingsNode.appendChild(keyMapNode);
			}
            

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Transformer trans = TransformerFactory.newInstance().newTransformer();
            trans.setOutputProperty(OutputKeys.INDENT, "yes");
            // Drops the XML declaration so the result starts directly with the root element.
            trans.setOutputProperty("omit-xml-declaration", "yes");
            DOMSource src = new DOMSource(doc.getDocumentElement());
            trans.transform(src, new StreamResult(baos));
            return baos.toString();
		}
		catch (Exception e) {
			GXLog.exception(GXKeyboardKeysSerializer.class, e, e.getMessage());
		}
		return null;
	}
}
