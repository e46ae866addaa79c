/*
 * Checks how the resolver writes variables addressed by path and index, and how it evaluates text
 * containing '$'. Writes go through setVariable and the test inspects the resolver's m_dynamicVars
 * container directly to see what each write left behind.
 */
package com.norsaro.applinx.common.designtime.model.resolver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Path variables written by the resolver: arrays grow one index at a time in the variables
 * container, and a single variable cannot be written by index.
 */
public class GXVariablesResolverArraysTest {

    @Test
    public void arraysGrowByOneAndSingleVariablesRejectIndexes() {
        GXVariablesResolver resolver = new GXVariablesResolver();
        // "Orders[0]" and "orders[1]" land in the same array, as the asserts on "orders" show. The
        // second write to index 1 replaces "b" with "c", so the count stays 2.
        resolver.setVariable("Orders[0]", "a");
        resolver.setVariable("orders[1]", "b");
        resolver.setVariable("orders[1]", "c");
        assertTrue(resolver.m_dynamicVars.isVariableVector("orders"));
        assertEquals(2, resolver.m_dynamicVars.getVariableCount("orders"));
        assertArrayEquals(new String[] {"a", "c"}, resolver.m_dynamicVars.getVariableArray("orders"));

        try {
            // With two elements, only index 2 could extend the array; index 3 is rejected with a
            // message naming the current size.
            resolver.setVariable("orders[3]", "x");
            fail("index past the end of the array");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().indexOf("array size is only 2") >= 0);
        }
        try {
            // A variable that does not exist yet must start at index 0, and the failed write
            // leaves no variable behind.
            resolver.setVariable("fresh[1]", "x");
            fail("first write not at index 0");
        } catch (RuntimeException expected) {
            assertFalse(resolver.m_dynamicVars.hasVariable("fresh"));
        }

        resolver.setVariable("total", "5");
        try {
            // Indexing a plain variable throws, and its value "5" stays unchanged.
            resolver.setVariable("total[0]", "6");
            fail("indexing a single variable");
        } catch (RuntimeException expected) {
            assertEquals("5", resolver.m_dynamicVars.getVariable("total"));
        }
        // Only "orders" and "total" exist; the rejected writes created nothing.
        assertEquals(2, resolver.getVariableNames().length);
    }

    /** A '$' that opens no variable, here at the end of the text, is plain text. */
    @Test
    public void trailingDollarSignIsText() {
        GXVariablesResolver resolver = new GXVariablesResolver();
        resolver.setVariable("total", "5");
        assertEquals("Price in $", resolver.evaluate("Price in $", false));
        // The closing "$" follows a complete $(total) reference, so the result is "5" followed by
        // a literal "$".
        assertEquals("5$", resolver.evaluate("$(total)$", false));
    }
}
