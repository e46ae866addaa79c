package com.norsaro.applinx.common.designtime.mapimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfField;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfIdentifier;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfMap;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfMapSet;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfSimpleField;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfTextIdentifier;
import com.norsaro.applinx.common.designtime.mapimport.parser.GXSdfModelParserException;
import com.norsaro.applinx.common.designtime.mapimport.parser.GXSdfParserFactory;
import com.norsaro.applinx.common.designtime.mapimport.parser.GXSdfParserResult;
import com.norsaro.applinx.common.designtime.message.GXImportScreenMapRequest.GXScreenMapType;
import com.norsaro.applinx.common.designtime.model.config.GXScreenImportConfiguration;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * Imports one small map of each kind the map-import parsers read into the screen model.
 */
public class GXMapImportParsersTest {

	private static final String BMS =
			"CUSTSET  DFHMSD TYPE=MAP,MODE=INOUT,LANG=COBOL\n" +
			"CUSTMAP  DFHMDI SIZE=(24,80)\n" +
			"         DFHMDF POS=(1,2),LENGTH=8,ATTRB=(PROT),INITIAL='CUSTOMER'\n" +
			"NAME     DFHMDF POS=(3,10),LENGTH=20,ATTRB=(UNPROT)\n" +
			"         DFHMSD TYPE=FINAL\n" +
			"         END\n";

	/** MFS sources come from the host with CRLF line ends. */
	private static final String MFS =
			"CUSTFMT  FMT\r\n" +
			"         DEV   TYPE=(3270,2),FEAT=IGNORE\r\n" +
			"         DIV   TYPE=INOUT\r\n" +
			"         DPAGE CURSOR=((3,10))\r\n" +
			"         DFLD  'CUSTOMER',POS=(1,2)\r\n" +
			"NAME     DFLD  POS=(3,11),LTH=20\r\n" +
			"         FMTEND\r\n" +
			"         END\r\n";

	/** SDF positions are counted from 0. */
	private static final String SDF =
			"VERSION = 1;\r\n" +
			"SDF_TYPE = SIMPLE;\r\n" +
			"NAME = CUSTSET;\r\n" +
			"BEGIN MAP\r\n" +
			"  NAME = CUSTMAP;\r\n" +
			"  SIZE_X = 80;\r\n" +
			"  SIZE_Y = 24;\r\n" +
			"  BEGIN FIELD\r\n" +
			"    NAME = TITLE;\r\n" +
			"    POS_X = 1;\r\n" +
			"    POS_Y = 1;\r\n" +
			"    LENGTH = 8;\r\n" +
			"    TEXT = CUSTOMER;\r\n" +
			"  END FIELD;\r\n" +
			"  BEGIN FIELD\r\n" +
			"    NAME = NAME;\r\n" +
			"    POS_X = 10;\r\n" +
			"    POS_Y = 3;\r\n" +
			"    LENGTH = 20;\r\n" +
			"  END FIELD;\r\n" +
			"END MAP;\r\n";

	/** A Natural map as SYSTRANS writes it; the map name stands at column 45. */
	private static final String NATURAL =
			String.format("%-44s%-9s%s%n", "*C**", "CUSTMAP", "M") +
			"*S**DEFINE DATA PARAMETER\n" +
			"*S**1 NAME (A20)\n" +
			"*S**END-DEFINE\n" +
			"*S**FORMAT LS=080 PS=024\n" +
			"*S**INPUT (AD=MI)\n" +
			"*S**    002T 'CUSTOMER'\n" +
			"*S**    /\n" +
			"*S**    /\n" +
			"*S**    010T NAME (AD=MI) /*.01U020 A20\n" +
			"*S**END\n";

	private static GXSdfMapSet parse(GXScreenMapType type, String source) throws GXSdfModelParserException {
		GXSdfParserResult result = GXSdfParserFactory.createParser(type).evaluateExpression(
				source.getBytes(StandardCharsets.UTF_8), new GXScreenImportConfiguration());
		assertNotNull(result.getLog(), result.getMapset());
		return result.getMapset();
	}

	private static GXSdfSimpleField field(GXSdfMap map, String name) {
		for (GXSdfField field : map.getFields()) {
			if (name.equals(field.getName())) {
				return (GXSdfSimpleField) field;
			}
		}
		fail("no field " + name + " in " + map.getFields());
		return null;
	}

	/**
	 * The map has the input field NAME of 20 cells at row 3, column 11, and the text CUSTOMER,
	 * either as a text identifier or as the text of a field.
	 */
	private static void assertCustomerMap(GXSdfMap map) {
		GXSdfSimpleField name = field(map, "NAME");
		assertEquals(3, name.getPosY());
		assertEquals(11, name.getPosX());
		assertEquals(20, name.getLength());
		boolean hasText = false;
		for (GXSdfIdentifier identifier : map.getIdentifiers()) {
			hasText |= identifier instanceof GXSdfTextIdentifier
					&& "CUSTOMER".equals(((GXSdfTextIdentifier) identifier).getText().trim());
		}
		for (GXSdfField field : map.getFields()) {
			hasText |= field.isSimple() && "CUSTOMER".equals(((GXSdfSimpleField) field).getText());
		}
		assertTrue("the text CUSTOMER is imported", hasText);
	}

	@Test
	public void importsBmsMap() throws Exception {
		GXSdfMapSet mapSet = parse(GXScreenMapType.BMS, BMS);
		assertEquals(1, mapSet.getMaps().size());
		GXSdfMap map = mapSet.getMaps().get(0);
		assertEquals("CUSTMAP", map.getName());
		assertEquals(80, map.getWidth());
		assertCustomerMap(map);
	}

	@Test
	public void importsSdfMap() throws Exception {
		GXSdfMapSet mapSet = parse(GXScreenMapType.SDF, SDF);
		assertEquals(1, mapSet.getMaps().size());
		assertCustomerMap(mapSet.getMaps().get(0));
	}

	@Test
	public void importsMfsFormat() throws Exception {
		GXSdfMapSet mapSet = parse(GXScreenMapType.MFS, MFS);
		assertEquals(1, mapSet.getMaps().size());
		assertCustomerMap(mapSet.getMaps().get(0));
	}

	@Test
	public void importsNaturalMap() throws Exception {
		GXSdfMapSet mapSet = parse(GXScreenMapType.NATURAL, NATURAL);
		assertEquals(1, mapSet.getMaps().size());
		assertCustomerMap(mapSet.getMaps().get(0));
	}

	@Test
	public void bmsMapOutsideAMapsetIsRejected() {
		try {
			parse(GXScreenMapType.BMS, "CUSTMAP  DFHMDI SIZE=(24,80)\n         END\n");
			fail("a map before its mapset must be rejected");
		} catch (GXSdfModelParserException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Mapset must be defined"));
		}
	}
}
