/*
 * The test rebuilds the data a user sent: two proxy fields at row 1, column 2 and at row 3, column
 * 11, behind a proxy host connection whose getPreviousSendData returns them. handleField then maps
 * a field called NAME whose area starts at row 3, column 11 for 20 characters. The test expects
 * NAME under the root element to get "SMITH", the content sent at that start, not "ORDERS".
 */
package com.norsaro.applinx.server.core.activity;

import static org.junit.Assert.assertEquals;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.GXIFieldCollection;
import com.norsaro.applinx.common.designtime.entity.GXOldScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaPositionLength;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMapping;
import com.norsaro.applinx.common.flow.activity.GXIActivityHostConnection;
import com.norsaro.applinx.common.runtime.GXISendData;
import com.norsaro.applinx.server.core.GXTestServer;
import com.norsaro.util.GXPosition;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;

import java.lang.reflect.Proxy;

import org.junit.Test;

/** The replay of sent data, as an activity reads the screen the user sent. */
public class GXActivityRuntimeContextTest
{
    /** A mapped field gets the content of the field sent at its position. */
    @Test
    public void replayGivesMappedFieldTheSentFieldAtItsPosition() throws Exception
    {
        GXIField[] sent = { sentField(1, 2, "ORDERS"), sentField(3, 11, "SMITH") };
        GXISendData sendData = answer(GXISendData.class, "getFields", answer(GXIFieldCollection.class, "getFields", sent));
        // Only m_conn is given to the context; it is the sole source of the previous send data.
        GXActivityRuntimeContext context = GXTestServer.allocate(GXActivityRuntimeContext.class);
        GXTestServer.set(context, "m_conn", answer(GXIActivityHostConnection.class, "getPreviousSendData", sendData));
        GXFieldMapping mapping = new GXFieldMapping();
        // getName supplies the child element's name that the assert reads back; fetchEntity gives
        // a plain field entity.
        mapping.setField(answer(GXIEntityDescriptor.class, "getName", "NAME", "fetchEntity", new GXFieldEntity()));
        mapping.setArea(new GXScreenAreaPositionLength(new GXPosition(3, 11), 20));
        GXSchemaElement rootSchema = new GXSchemaElement("Screen", "", false);
        GXElement root = rootSchema.createElement();

        // Only the screen entity's guid is supplied, as "S"; the nulls are arguments this case
        // does not need.
        context.handleField("P", null, new GXOldScreenEntity()
        {
            @Override
            public String getGuid()
            {
                return "S";
            }
        }, rootSchema, root, null, mapping);

        assertEquals("SMITH", root.getFirstChildByName("NAME").getValue());
    }

    private static GXIField sentField(int row, int column, String content)
    {
        // Each sent field answers only its position, content, and protected and visible flags;
        // every other method returns null.
        return answer(GXIField.class, "getPosition", new GXPosition(row, column), "getContent", content, "isProtected", false,
            "isVisible", true);
    }

    /** An object of the interface that answers the named methods with the values after them, others with null. */
    private static <T> T answer(Class<T> type, final Object... answers)
    {
        // answers alternates method names (even indexes) and return values (odd indexes), and the
        // first matching name wins. For example, getFields on the send data returns the collection
        // proxy, whose own getFields returns the array.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            for (int i = 0; i < answers.length; i += 2)
            {
                if (answers[i].equals(method.getName()))
                    return answers[i + 1];
            }
            return null;
        }));
    }
}
