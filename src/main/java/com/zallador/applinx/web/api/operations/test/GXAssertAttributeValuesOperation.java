/*
 * Builds an ASSERT_ATTRIBUTES operation for the element at an xpath and collects expected values
 * by attribute name. addAssert fills the map, and getAsserts returns a read-only view of it.
 */
package com.zallador.applinx.web.api.operations.test;

import com.zallador.applinx.web.api.GXXpath;
import com.zallador.applinx.web.api.operations.GXGeneralWebOperation;
import com.zallador.applinx.web.api.operations.GXWebOperationType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GXAssertAttributeValuesOperation extends GXGeneralWebOperation {

    /**
     *  expected attribute values
     *    -key : attribute name
     *    -value : value
     */
    private Map<String, String> m_asserts = new HashMap<>();

    public GXAssertAttributeValuesOperation(GXXpath xpath, String elementName) {
        super(GXWebOperationType.ASSERT_ATTRIBUTES, xpath, elementName);
    }

    public void addAssert(String attribute, String value) {
        // A repeated attribute name overwrites its earlier expected value.
        m_asserts.put(attribute, value);
    }

    public Map<String, String> getAsserts() {
        return Collections.unmodifiableMap(m_asserts);
    }
}
