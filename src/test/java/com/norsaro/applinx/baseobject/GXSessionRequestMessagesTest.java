/*
 * Sends each kind of session request through the client's message writer and the server's message
 * reader, all in memory. sendToServer writes one session request message into a byte buffer. It
 * then reads the stream header and the request back from those same bytes, in the order they were
 * written, and returns the request data. The first test compares that data with the original
 * through its getters and through equals. For the wait request it also passes the data through the
 * server's request bridge. The second test expects the reader to refuse request data whose class
 * is not a message class.
 */
package com.norsaro.applinx.baseobject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norsaro.applinx.common.message.GXCannotReadMessageException;
import com.norsaro.applinx.common.message.GXClientMessageHandler;
import com.norsaro.applinx.common.message.GXGenericHeaderMessageProtocol;
import com.norsaro.applinx.common.message.GXMessageManager;
import com.norsaro.applinx.common.message.GXSpecificProtocolHeaderMessage;
import com.norsaro.applinx.common.message.GXStreamHeaderMessage;
import com.norsaro.applinx.common.runtime.message.GXSessionRequestMessage;
import com.norsaro.applinx.server.core.GXSessionRequestBridge;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitCondition;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitCursor;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitHostQuiet;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitText;
import com.norsaro.util.GXPosition;
import com.norsaro.util.io.GXReplaceToCoreObjectOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InvalidClassException;

import org.junit.Test;

/**
 * Requests written by the client's message handling are read back by the server's message manager
 * with the same content.
 */
public class GXSessionRequestMessagesTest {

    /**
     * Writes the request as the client does on its socket, and reads it as the server's socket
     * handler and message manager do.
     */
    private static Object sendToServer(String action, Object requestData) throws Exception {
        // The whole message collects in this buffer, so the reading side below sees exactly the
        // bytes the writer produced.
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        GXReplaceToCoreObjectOutputStream out = GXClientMessageHandler.createOutputStream(wire, "client-1");
        GXClientMessageHandler.writeMessage(new GXGenericHeaderMessageProtocol(),
                new GXSessionRequestMessage(action, requestData), out);
        // Flushed before the bytes are taken, so nothing the object stream still buffers is
        // missing from wire.toByteArray().
        out.flush();

        // One stream serves both readers: the header constructor consumes the header bytes first,
        // so the message manager starts where the header ended; reading in the other order would
        // start the manager on header bytes.
        InputStream in = new ByteArrayInputStream(wire.toByteArray());
        GXStreamHeaderMessage header = new GXStreamHeaderMessage(new DataInputStream(in));
        assertEquals("client-1", header.getClientId());
        // The header is expected to carry the Java pull-stream protocol header for a message
        // written with GXGenericHeaderMessageProtocol.
        assertTrue(header.getSpecificProtocolHeader() instanceof GXSpecificProtocolHeaderMessage.JavaPullStreamHeaderMessage);

        // readRequest parses one request from the stream, and getRequest then gives its action and
        // its deserialized data.
        GXMessageManager manager = new GXMessageManager(GXClientMessageHandler.createInputStream(in, false), null);
        manager.readRequest();
        assertEquals(action, manager.getRequest().getAction());
        return manager.getRequest().getRequestData();
    }

    @Test
    public void eachSessionRequestReadsBackEqualOnTheServer() throws Exception {
        // attach
        GXAttachToSessionRequest attach = new GXAttachToSessionRequest("applinx://localhost:2323", "S1", "pw");
        attach.setApplicationName("app");
        attach.addVariable("com.norsaro.process.type", "5");
        GXAttachToSessionRequest attachRead = (GXAttachToSessionRequest) sendToServer("Attach", attach);
        assertEquals("S1", attachRead.getSessionID());
        assertEquals("pw", attachRead.getSessionPassword());
        assertEquals("app", attachRead.getApplicationName());
        assertEquals("applinx://localhost:2323", attachRead.getServerURL());
        assertEquals(attach, attachRead);
        // Variables come back keyed by name with GXVariable entries, so the value is read through
        // that cast.
        assertEquals("5", ((GXVariable) attachRead.getVariables().get("com.norsaro.process.type")).getValue());

        // send keys, with input fields, cursor and the variables the server reads
        GXSendKeysRequest keys = new GXSendKeysRequest("[enter]", new GXCursor("NAME", 2));
        keys.addInputField("NAME", "Smith");
        // An input field can be addressed by screen position instead of by name. The two fields
        // keep their order: index 0 is the named field holding Smith, and index 1 is the one at
        // row 3, column 10.
        keys.addInputField(new GXPosition(3, 10), "x");
        keys.addVariableArray("arr", new String[] {"a", "b"});
        keys.setSeqScreenNumber(7);
        keys.setWindowRelativePositioning(false);
        GXSendKeysRequest keysRead = (GXSendKeysRequest) sendToServer("SendKeys", keys);
        assertEquals("[enter]", keysRead.getKeys());
        assertEquals("NAME", keysRead.getCursor().getFieldName());
        assertEquals(2, keysRead.getCursor().getFieldIndex());
        assertEquals(2, keysRead.getInputFields().length);
        assertEquals("Smith", keysRead.getInputFields()[0].getValue());
        assertEquals(new GXPosition(3, 10), keysRead.getInputFields()[1].getPosition());
        assertEquals(7, keysRead.getSeqScreenNumber());
        assertFalse(keysRead.isWindowRelativePositioning());
        assertEquals(keys, keysRead);

        // wait: the server's request bridge turns the client's conditions into its own
        GXGetScreenRequest wait = new GXGetScreenRequest();
        wait.addWaitCondition(new GXWaitHostQuiet(3000, 200, false));
        wait.addWaitCondition(new GXWaitForCursor(new GXPosition(2, 5), 1000, 50));
        wait.addWaitCondition(new GXWaitWhileString("WAIT", new GXPosition(1, 1), true, 2000, 100));
        GXGetScreenRequest waitRead = (GXGetScreenRequest) sendToServer("GetScreen", wait);
        // The bridge returns the server conditions in the order they were added: host quiet, then
        // cursor, then text, as the casts below expect.
        GXServerWaitCondition[] conditions = GXSessionRequestBridge.getWaitConditions(waitRead, null);
        assertEquals(3, conditions.length);
        GXServerWaitHostQuiet quiet = (GXServerWaitHostQuiet) conditions[0];
        assertEquals(Long.valueOf(3000), quiet.getTimeout());
        assertEquals(Long.valueOf(200), quiet.getFlicker());
        // The client condition was built with false as its third argument, yet the server
        // condition is expected to report true here.
        assertTrue(quiet.isReturnLockedScreen());
        GXServerWaitCursor cursor = (GXServerWaitCursor) conditions[1];
        assertEquals(GXServerWaitCondition.WAIT_FOR, cursor.getMode());
        assertEquals(new GXPosition(2, 5), cursor.getUpperLeft());
        // A wait for one cursor position gives only an upper-left corner; the lower-right corner
        // stays null.
        assertNull(cursor.getLowerRight());
        GXServerWaitText text = (GXServerWaitText) conditions[2];
        assertEquals(GXServerWaitCondition.WAIT_WHILE, text.getMode());
        assertEquals("WAIT", text.getText());
        assertTrue(text.isCaseSensitive());
        // The lower-right corner spans the text's length: "WAIT" at row 1, column 1 ends at column
        // 1 + 4 - 1 = 4.
        assertEquals(new GXPosition(1, 4), text.getLowerRight());

        // table
        GXTableRequest table = new GXTableRequest("ORDERS", true);
        // The second constructor argument comes back as isFullDetails.
        GXTableRequest tableRead = (GXTableRequest) sendToServer("GetHostTable", table);
        assertEquals("ORDERS", tableRead.getTableName());
        assertTrue(tableRead.isFullDetails());

        // end session
        GXEndSessionRequest end = new GXEndSessionRequest("applinx://localhost:2323");
        end.setSessionID("S1");
        end.setSessionPassword("pw");
        GXEndSessionRequest endRead = (GXEndSessionRequest) sendToServer("Disconnect", end);
        assertEquals("S1", endRead.getSessionID());
        assertEquals("pw", endRead.getSessionPassword());
    }

    @Test
    public void aRequestCarryingAClassNoMessageCarriesIsNotRead() throws Exception {
        try {
            // A java.io.File is written without trouble by the client, but the server side refuses
            // its class while reading. The failure arrives as GXCannotReadMessageException with
            // the InvalidClassException nested inside it.
            sendToServer("Attach", new File("orders.txt"));
            fail("a java.io.File is no message class and must not be read");
        } catch (GXCannotReadMessageException e) {
            assertTrue(e.getNestedException() instanceof InvalidClassException);
        }
    }
}
