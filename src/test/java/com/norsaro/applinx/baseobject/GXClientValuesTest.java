package com.norsaro.applinx.baseobject;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Values that a client program keeps through the client API: the variables of a request and of a
 * path, and the fields of a screen.
 */
public class GXClientValuesTest {

    /** A request copied and then given one more variable leaves the original as it was. */
    @Test
    public void copiedRequestHasItsOwnVariables() {
        GXGetScreenRequest request = new GXGetScreenRequest();
        request.addVariable("a", "1");
        GXGetScreenRequest copy = (GXGetScreenRequest) request.clone();
        copy.addVariable("b", "2");
        assertEquals(1, request.getVariables().size());
        assertEquals(2, copy.getVariables().size());
    }

    /** A value set by index on a single variable comes after its value, which stays at index 0. */
    @Test
    public void singleVariableSetByIndexKeepsItsValue() {
        GXVariables vars = new GXVariables();
        vars.setVariable("orders", "a");
        vars.setVariableAt("orders", 1, "b");
        assertArrayEquals(new String[] {"a", "b"}, vars.getVariableArray("orders"));
    }

    /** Two collections of the same fields stay equal when one of them was searched by name. */
    @Test
    public void fieldCollectionsStayEqualAfterANameLookup() {
        GXField field = new GXField();
        field.setName("NAME");
        GXIField[] fields = new GXIField[] {field};
        GXFieldCollection searched = new GXFieldCollection(fields);
        assertEquals(1, searched.getFields("name").getFieldCount());
        assertEquals(new GXFieldCollection(fields), searched);
    }
}
