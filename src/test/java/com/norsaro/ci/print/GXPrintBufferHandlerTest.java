package com.norsaro.ci.print;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

import com.norsaro.applinx.common.ci_interfaces.GXISCSInterface;
import com.norsaro.applinx.common.message.session.response_element.Scs_Element;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.lang.GXLanguages;

public class GXPrintBufferHandlerTest {

    /** An SCS element as the server sends it: its position in the print data and its encoded bytes. */
    private static GXSCS scs(int pos, int... values) {
        byte[] data = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            data[i] = (byte) values[i];
        }
        Scs_Element element = new Scs_Element();
        element.setPos(pos);
        element.setData(GXStringUtil.encodeBinary(data));
        return new GXSCS(element);
    }

    private static List<String> pages(GXPrintBufferHandler handler, String printData, GXISCSInterface... scs) {
        handler.setPrintData(new StringBuffer(printData), true);
        handler.setScsElements(scs);
        Vector all = handler.getAllPages();
        List<String> result = new ArrayList<String>();
        for (Object o : all) {
            GXPage page = (GXPage) o;
            StringBuffer text = new StringBuffer();
            for (int i = 0; i < page.getLineCount(); i++) {
                text.append(i == 0 ? "" : "|").append(page.getLineAt(i));
            }
            result.add(text.toString());
        }
        return result;
    }

    private static GX3270Handler handler3270(boolean ignoreFirstFF) {
        return new GX3270Handler(0, GX3270Handler.LU_TYPE_SCS_STREAM, -1, -1, ignoreFirstFF, false, 0,
            false, false, false, false);
    }

    @Test
    public void turns3270JobIntoPages() {
        // HELLO NL WORLD FF PAGE2
        List<String> pages = pages(handler3270(false), "HELLOWORLDPAGE2", scs(5, 0x15), scs(10, 0x0C));
        assertEquals("[HELLO|WORLD, PAGE2]", pages.toString());
    }

    @Test
    public void tabsToStopsOfHorizontalFormat() {
        // set horizontal format: max 80 columns, margins 1 and 80, tab stop at column 10
        List<String> pages = pages(handler3270(false), "ABCD",
            scs(0, 0x2B, 0xC1, 0x05, 0x50, 0x01, 0x50, 0x0A), scs(2, 0x05));
        assertEquals("[AB       CD]", pages.toString());
    }

    @Test
    public void dropsLeadingFormFeedWhenAsked() {
        assertEquals("[X, Y]", pages(handler3270(true), "XY", scs(0, 0x0C), scs(1, 0x0C)).toString());
        assertEquals("[, X, Y]", pages(handler3270(false), "XY", scs(0, 0x0C), scs(1, 0x0C)).toString());
    }

    @Test
    public void continuesJobThatArrivesInParts() {
        GX3270Handler handler = handler3270(false);
        GXISCSInterface[] scs = { scs(1, 0x0C), scs(2, 0x15) };
        // A FF B NL, more to come: only the page closed by the form feed is given out
        handler.setPrintData(new StringBuffer("AB"), false);
        handler.setScsElements(scs);
        assertEquals(1, handler.getAllPages().size());
        // the rest (C) arrives and ends the job
        assertEquals("[A, B|C]", pages(handler, "ABC", scs).toString());
    }

    /** A Japanese job: its characters take two columns each. */
    private static GX3270Handler handler3270Japanese(int linesPerPage, int charactersPerLine) {
        return new GX3270Handler(0, GX3270Handler.LU_TYPE_SCS_STREAM, linesPerPage, charactersPerLine, false, false,
            GXLanguages.JAPANESE, false, false, false, false);
    }

    @Test
    public void breaksPageShortenedBelowItsLines() {
        // A NL B NL C, set vertical format: 2 lines per page, NL D
        List<String> pages = pages(handler3270(false), "ABCD", scs(1, 0x15), scs(2, 0x15),
            scs(3, 0x2B, 0xC2, 0x02, 0x02), scs(3, 0x15));
        assertEquals("[A|B|C, D]", pages.toString());
    }

    @Test(timeout = 10000)
    public void wrapsLineLongerThanNewWidth() {
        // ABCDEF, set horizontal format: 4 columns, GH
        List<String> pages = pages(handler3270(false), "ABCDEFGH", scs(6, 0x2B, 0xC1, 0x02, 0x04));
        assertEquals("[ABCDEF|GH]", pages.toString());
    }

    @Test
    public void wrapsTextOntoNextPageOnce() {
        // two lines of two characters per page
        assertEquals("[\u3042\u3044|\u3046\u3048, \u304a]", pages(handler3270Japanese(2, 5), "\u3042\u3044\u3046\u3048\u304a").toString());
    }

    @Test
    public void keepsWrappedTextOfJobThatArrivesInParts() {
        GX3270Handler handler = handler3270Japanese(2, 5);
        handler.setPrintData(new StringBuffer("\u3042\u3044\u3046\u3048\u304a"), false);
        handler.setScsElements(new GXISCSInterface[0]);
        assertEquals(1, handler.getAllPages().size());
        assertEquals("[\u3042\u3044|\u3046\u3048, \u304a\u304b]", pages(handler, "\u3042\u3044\u3046\u3048\u304a\u304b").toString());
    }

    @Test
    public void underlinesJobThatArrivesInPartsOnce() {
        GX3270Handler handler = handler3270(false);
        handler.setPrintData(new StringBuffer("A_B"), false);
        handler.setScsElements(new GXISCSInterface[0]);
        handler.getAllPages();
        pages(handler, "A_B C");
        // begin and end of the underline
        assertEquals(2, ((GXPage) handler.getAllPages().get(0)).getSCSElements().length);
    }

    @Test
    public void turns5250JobIntoPages() {
        // AB, print position to absolute column 10, C, required new line, D, required form feed, E
        List<String> pages = pages(new GX5250Handler(0, false, 0, false), "ABCDE",
            scs(2, 0x34, 0xC0, 0x0A), scs(3, 0x06), scs(4, 0x3A));
        assertEquals("[AB       C|D, E]", pages.toString());
    }

    @Test
    public void unknownScsMarksDataAsPassthrough() {
        GX5250Handler handler = new GX5250Handler(0, false, 0, false);
        pages(handler, "A", scs(1, 0xFF));
        assertEquals(true, handler.isPassthroughData());
    }
}
