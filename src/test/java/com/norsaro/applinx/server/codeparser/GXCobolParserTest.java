/*
 * Parses a small COBOL program from an in-memory reader and checks the RPC element built from it.
 * The name comes from PROGRAM-ID, and the parameters come from the linkage section. One test
 * splits the USING list over two lines and the other writes it on one line. Both expect the same
 * parameters in the same order.
 */
package com.norsaro.applinx.server.codeparser;

import static org.junit.Assert.assertEquals;

import com.norsaro.core_tech.entities.element.Parameters_Element;
import com.norsaro.core_tech.entities.element.RPC_Element;

import java.io.BufferedReader;
import java.io.StringReader;

import org.junit.Test;

public class GXCobolParserTest {

	/**
	 * Lines are indented seven columns, as fixed-form COBOL expects. USING lists AMOUNT before
	 * CUST-REC, although the linkage section declares CUST-REC first.
	 */
	private static final String SOURCE =
		"       IDENTIFICATION DIVISION.\n" +
		"       PROGRAM-ID. PAYCALC.\n" +
		"       DATA DIVISION.\n" +
		"       LINKAGE SECTION.\n" +
		"       01 CUST-REC.\n" +
		"          05 CUST-ID PIC 9(5).\n" +
		"          05 CUST-NAME PIC X(20).\n" +
		"       01 AMOUNT PIC 9(7).\n" +
		"       PROCEDURE DIVISION USING AMOUNT\n" +
		"           CUST-REC.\n" +
		"           GOBACK.\n";

	/** Importing a program: its name, its USING parameters first in USING order, and PIC lengths. */
	@Test
	public void parsesLinkageSectionInUsingOrder() throws Exception {
		RPC_Element rpc = new GXCobolParser().parse(new BufferedReader(new StringReader(SOURCE)), "PAYCALC.cbl", false, null);

		assertEquals("PAYCALC", rpc.getName());
		Parameters_Element params = rpc.getParameters();
		// Four parameters: AMOUNT and CUST-REC in USING order, then CUST-REC's two 05 fields,
		// CUST-ID and CUST-NAME.
		assertEquals(4, params.getParameterCount());
		assertEquals("AMOUNT", params.getParameterAt(0).getName());
		assertEquals("CUST-REC", params.getParameterAt(1).getName());
		assertEquals("CUST-ID", params.getParameterAt(2).getName());
		// Lengths come back as strings taken from the PIC count: 9(5) gives "5", X(20) gives "20"
		// for CUST-NAME, and 9(7) gives "7" for AMOUNT.
		assertEquals("5", params.getParameterAt(2).getLength());
		assertEquals("20", params.getParameterAt(3).getLength());
		assertEquals("7", params.getParameterAt(0).getLength());
	}

	/** All the USING names written on the PROCEDURE DIVISION line come first, each as its own parameter. */
	@Test
	public void parsesUsingNamesOnOneLine() throws Exception {
		// Joins the continuation line onto the PROCEDURE DIVISION line, so the whole USING list
		// sits on one line.
		String source = SOURCE.replace("USING AMOUNT\n           CUST-REC.", "USING AMOUNT CUST-REC.");
		RPC_Element rpc = new GXCobolParser().parse(new BufferedReader(new StringReader(source)), "PAYCALC.cbl", false, null);

		Parameters_Element params = rpc.getParameters();
		assertEquals(4, params.getParameterCount());
		assertEquals("AMOUNT", params.getParameterAt(0).getName());
		assertEquals("CUST-REC", params.getParameterAt(1).getName());
	}
}
