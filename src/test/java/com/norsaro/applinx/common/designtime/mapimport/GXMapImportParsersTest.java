package com.norsaro.applinx.common.designtime.mapimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norsaro.applinx.common.designtime.entity.GXOldAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfMap;
import com.norsaro.applinx.common.designtime.mapimport.parser.GXSdfModelParserException;
import com.norsaro.applinx.common.designtime.mapimport.parser.GXSdfParserFactory;
import com.norsaro.applinx.common.designtime.mapimport.parser.GXSdfParserResult;
import com.norsaro.applinx.common.designtime.message.GXFileMessage;
import com.norsaro.applinx.common.designtime.message.GXImportScreenMapHandlerResponse;
import com.norsaro.applinx.common.designtime.message.GXImportScreenMapRequest;
import com.norsaro.applinx.common.designtime.message.GXImportScreenMapRequest.GXScreenMapType;
import com.norsaro.applinx.common.designtime.message.GXImportScreenMapSingleReport;
import com.norsaro.applinx.common.designtime.model.GXEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.config.GXScreenImportConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXMainFrameHostConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXEntityBridge;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXIElementIdProvider;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaFactory;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMappingMultiple;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXTransformationArea;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFolderType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXTransformationType;
import com.norsaro.applinx.server.core.GXHandlerApplicationContext;
import com.norsaro.applinx.server.core.GXImportScreenMapHandler;
import com.norsaro.applinx.server.core.GXImportScreenMapTask;
import com.norsaro.core_tech.entities.element.Identifier_Element;
import com.norsaro.core_tech.entities.element.Mapping_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.util.GXPosition;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Imports one small map of each kind the map-import parsers read (BMS, MFS, SDF, SDFX, Natural)
 * into a screen entity, the way the import task does it behind the licence check of the
 * application: the parser builds the screen model, the import handler makes a screen entity of
 * each map in an empty application, and the application's entity bridge turns the entity into the
 * screen element the repository stores.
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

	/** SDFX is the XML form of the screen model; its positions are those of the data. */
	private static final String SDFX =
			"<Mapset>\n" +
			"  <Name>CUSTSET</Name>\n" +
			"  <Map>\n" +
			"    <Name>CUSTMAP</Name>\n" +
			"    <Width>80</Width>\n" +
			"    <Height>24</Height>\n" +
			"    <Field class=\"SimpleField\"><Name>NAME</Name><PosX>11</PosX><PosY>3</PosY><Length>20</Length></Field>\n" +
			"    <Identifier class=\"Text\"><IsMatch>true</IsMatch><Text>CUSTOMER</Text>\n" +
			"      <ScreenArea class=\"PositionLength\"><StartPos><PosX>3</PosX><PosY>1</PosY></StartPos><Length>8</Length></ScreenArea>\n" +
			"    </Identifier>\n" +
			"  </Map>\n" +
			"</Mapset>\n";

	private int m_guids = 0;

	/** A screen already in the repository, found by its name; none when null. */
	private GXSingleScreenEntity m_stored = null;

	/**
	 * An application on a mainframe host (model 2, 24x80) whose repository holds only its root
	 * folder; elements not stored yet have the id 0, as in the server's application context.
	 */
	private GXIApplicationContext newApplication() {
		final GXMainFrameHostConfiguration host = new GXMainFrameHostConfiguration();
		final GXIApplicationContext[] application = new GXIApplicationContext[1];
		application[0] = (GXIApplicationContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { GXIApplicationContext.class, GXIElementIdProvider.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getRoot":
						return new GXEntityDescriptor(application[0], "ROOT", "", GXFolderType.instance(), null);
					case "getEntityDescriptor":
						return "ROOT".equals(args[0]) ? application[0].getRoot() : null;
					case "getEntityDescriptorByName":
						return m_stored == null ? null : m_stored.getDescriptor();
					case "getEntity":
						return m_stored;
					case "getHostConfiguration":
						return host;
					case "findReferingEntities":
						return new ArrayList<Object>();
					case "createGuid":
						return "G" + (++m_guids);
					case "getElementId":
						return 0;
					case "hashCode":
						return System.identityHashCode(proxy);
					case "equals":
						return proxy == args[0];
					default:
						return null;
					}
				});
		return application[0];
	}

	/** Parses the source and imports its maps into the application, as the import task does. */
	private GXImportScreenMapHandlerResponse importMaps(GXIApplicationContext application, GXScreenMapType type, String source)
			throws Exception {
		GXScreenImportConfiguration config = new GXScreenImportConfiguration();
		config.setHostCategory(application.getHostConfiguration().getCategory());
		config.setModelScreenSize(application.getHostConfiguration().getModelScreenSize());
		GXSdfParserResult result = GXSdfParserFactory.createParser(type).evaluateExpression(
				source.getBytes(StandardCharsets.UTF_8), config);
		GXImportScreenMapRequest request = new GXImportScreenMapRequest(null, type, false, null, config);
		return new GXImportScreenMapHandler(application, request).handleSdfImport(result.getMapset(), result.getReport());
	}

	/** Imports the one map of the source and returns the screen element that would be stored. */
	private Screen_Element importScreen(GXScreenMapType type, String source, String name) throws Exception {
		GXIApplicationContext application = newApplication();
		GXImportScreenMapHandlerResponse response = importMaps(application, type, source);
		assertEquals(1, response.getNewScreens().size());
		GXSingleScreenEntity entity = response.getNewScreens().get(name);
		assertEquals(type, entity.getIdentificationConfig().getMapType());
		Screen_Element screen = GXOldAbstractScreenEntity.asElement(new GXEntityBridge(application, null, true).toElement(entity));
		assertEquals(name, screen.getName());
		assertTrue(screen.getIsAutomatic());
		return screen;
	}

	private static void assertMapping(Screen_Element screen, String field, int row, int column, int length) {
		for (int i = 0; i < screen.getMappingsMappingCount(); i++) {
			Mapping_Element mapping = screen.getMappingsMappingAt(i);
			if (field.equals(mapping.getFieldName())) {
				assertEquals(field + " row", row, mapping.getRow());
				assertEquals(field + " column", column, mapping.getColumn());
				assertEquals(field + " length", length, mapping.getLength());
				assertTrue(mapping.getIsAutomatic());
				return;
			}
		}
		fail("no mapping of " + field);
	}

	/** The screen is identified by the text CUSTOMER in row 1 from the given column on. */
	private static void assertCustomerIdentifier(Screen_Element screen, int column) {
		assertEquals(1, screen.getIdentifierCount());
		Identifier_Element identifier = screen.getIdentifierAt(0);
		assertEquals("CUSTOMER", identifier.getTextData().trim());
		assertEquals(1, identifier.getStartRow());
		assertEquals(column, identifier.getStartCol());
		assertEquals(column + 7, identifier.getEndCol());
	}

	/** Map positions point at the attribute byte, so the data start one column further. */
	@Test
	public void importsBmsMap() throws Exception {
		Screen_Element screen = importScreen(GXScreenMapType.BMS, BMS, "CUSTMAP");
		assertEquals(1, screen.getMappingsMappingCount());
		assertMapping(screen, "NAME", 3, 11, 20);
		assertEquals("UNPROT is an input field", 0, screen.getMappingsMappingAt(0).getProtected());
		assertCustomerIdentifier(screen, 3);
	}

	/** A named protected field is a field of the map, but not one of its unprotected fields. */
	@Test
	public void unprotectedFieldsOfAMapLeaveOutItsProtectedFields() throws Exception {
		GXScreenImportConfiguration config = new GXScreenImportConfiguration();
		GXSdfMap map = GXSdfParserFactory.createParser(GXScreenMapType.BMS).evaluateExpression(
				BMS.replace("         DFHMDF POS=(1,2)", "TITLE    DFHMDF POS=(1,2)").getBytes(StandardCharsets.UTF_8), config)
				.getMapset().getMaps().get(0);
		assertEquals(2, map.getFields().size());
		assertEquals(1, map.getUnprotectedFields().size());
		assertEquals("NAME", map.getUnprotectedFields().get(0).getName());
	}

	/** MFS positions are those of the data; the screen takes the name of the format. */
	@Test
	public void importsMfsFormat() throws Exception {
		Screen_Element screen = importScreen(GXScreenMapType.MFS, MFS, "CUSTFMT");
		assertEquals(1, screen.getMappingsMappingCount());
		assertMapping(screen, "NAME", 3, 11, 20);
		assertCustomerIdentifier(screen, 2);
	}

	/** Named SDF fields with a text become fields too, so the screen has no identifier. */
	@Test
	public void importsSdfMap() throws Exception {
		Screen_Element screen = importScreen(GXScreenMapType.SDF, SDF, "CUSTMAP");
		assertEquals(2, screen.getMappingsMappingCount());
		assertMapping(screen, "TITLE", 1, 2, 8);
		assertMapping(screen, "NAME", 3, 11, 20);
		assertEquals(0, screen.getIdentifierCount());
	}

	/** An action block in the map is read and left out of the screen. */
	@Test
	public void importsSdfMapWithAction() throws Exception {
		Screen_Element screen = importScreen(GXScreenMapType.SDF, SDF.replace("  BEGIN FIELD\r\n    NAME = TITLE;",
				"  BEGIN ACTION\r\n    KEY = ENTER;\r\n    DESCRIPTION = Enter key;\r\n  END ACTION;\r\n  BEGIN FIELD\r\n    NAME = TITLE;"), "CUSTMAP");
		assertEquals(2, screen.getMappingsMappingCount());
		assertMapping(screen, "NAME", 3, 11, 20);
	}

	@Test
	public void importsSdfxMap() throws Exception {
		Screen_Element screen = importScreen(GXScreenMapType.SDFX, SDFX, "CUSTMAP");
		assertEquals(1, screen.getMappingsMappingCount());
		assertMapping(screen, "NAME", 3, 11, 20);
		assertCustomerIdentifier(screen, 3);
	}

	@Test
	public void importsNaturalMap() throws Exception {
		Screen_Element screen = importScreen(GXScreenMapType.NATURAL, NATURAL, "CUSTMAP");
		assertEquals(1, screen.getMappingsMappingCount());
		assertMapping(screen, "NAME", 3, 11, 20);
		assertCustomerIdentifier(screen, 3);
	}

	/** A literal followed by a repeat count, as in '-'(010), is repeated that many times. */
	@Test
	public void importsNaturalMapWithRepeatedLiteral() throws Exception {
		Screen_Element screen = importScreen(GXScreenMapType.NATURAL, NATURAL.replace("*S**    /\n*S**    /\n",
				"*S**    /\n*S**    002T '-'(010)\n*S**    /\n"), "CUSTMAP");
		assertEquals(2, screen.getIdentifierCount());
		Identifier_Element identifier = screen.getIdentifierAt(1);
		assertEquals("----------", identifier.getTextData().trim());
		assertEquals(2, identifier.getStartRow());
	}

	/**
	 * Importing the map again without one of its fields drops that field, and keeps a
	 * transformation the screen has on a rectangle of it.
	 */
	@Test
	public void reimportWithoutAFieldKeepsTransformationOfARectangle() throws Exception {
		GXIApplicationContext application = newApplication();
		m_stored = importMaps(application, GXScreenMapType.SDF, SDF).getNewScreens().get("CUSTMAP");
		GXTransformationArea banner = new GXTransformationArea(GXScreenAreaFactory.buildRectangle(new GXPosition(1, 1), new GXPosition(1, 20)),
				new GXEntityDescriptor(application, "BANNER", "Banner", GXTransformationType.instance(), "ROOT"), m_stored.getDescriptor(), "AREA1");
		List<GXTransformationArea> regions = new ArrayList<GXTransformationArea>();
		regions.add(banner);
		m_stored.setRegions(regions);

		GXImportScreenMapHandlerResponse response = importMaps(application, GXScreenMapType.SDF,
				SDF.replace("  BEGIN FIELD\r\n    NAME = TITLE;\r\n    POS_X = 1;\r\n    POS_Y = 1;\r\n    LENGTH = 8;\r\n    TEXT = CUSTOMER;\r\n  END FIELD;\r\n", ""));

		GXSingleScreenEntity screen = response.getUpdatedScreens().get("CUSTMAP");
		assertEquals(1, screen.getMappings().size());
		assertEquals(1, screen.getRegions().size());
		assertTrue(screen.getRegions().get(0) == banner);
	}

	/** A field without a name in a list of one record is left out, as in a list of more records. */
	@Test
	public void reimportSkipsUnnamedFieldOfSingleRecordList() throws Exception {
		GXIApplicationContext application = newApplication();
		m_stored = importMaps(application, GXScreenMapType.SDFX, SDFX).getNewScreens().get("CUSTMAP");
		GXImportScreenMapHandlerResponse response = importMaps(application, GXScreenMapType.SDFX, SDFX.replace(
				"<Field class=\"SimpleField\">", "<Field class=\"ListField\"><RecordsNum>1</RecordsNum>"
				+ "<Field><PosX>2</PosX><PosY>2</PosY><Length>4</Length></Field><Field>").replace("</Length></Field>\n", "</Length></Field></Field>\n"));
		assertEquals(1, response.getUpdatedScreens().get("CUSTMAP").getMappings().size());
	}

	/** A field imported as a simple field and imported again as a column of a list of three records becomes a multiple field. */
	@Test
	public void reimportTurnsSimpleFieldIntoListColumn() throws Exception {
		GXIApplicationContext application = newApplication();
		m_stored = importMaps(application, GXScreenMapType.SDFX, SDFX).getNewScreens().get("CUSTMAP");
		GXImportScreenMapHandlerResponse response = importMaps(application, GXScreenMapType.SDFX, SDFX.replace(
				"<Field class=\"SimpleField\">", "<Field class=\"ListField\"><RecordsNum>3</RecordsNum><Field>")
				.replace("</Length></Field>\n", "</Length></Field></Field>\n"));
		GXFieldMappingMultiple name = (GXFieldMappingMultiple) response.getUpdatedScreens().get("CUSTMAP").getMappings().get(0);
		assertEquals("NAME", name.getField().getName());
		assertEquals(3, name.getOccurrences());
	}

	/**
	 * A malformed map fails in the parser; a map larger than the host's screen is reported by the
	 * import handler and makes no screen.
	 */
	@Test
	public void malformedOrOversizedMapMakesNoScreen() throws Exception {
		GXIApplicationContext application = newApplication();
		try {
			importMaps(application, GXScreenMapType.BMS, "CUSTMAP  DFHMDI SIZE=(24,80)\n         END\n");
			fail("a map before its mapset must be rejected");
		} catch (GXSdfModelParserException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Mapset must be defined"));
		}

		GXImportScreenMapHandlerResponse response = importMaps(application, GXScreenMapType.BMS,
				BMS.replace("SIZE=(24,80)", "SIZE=(27,132)"));
		assertTrue(response.getNewScreens().isEmpty());
		GXImportScreenMapSingleReport report = response.getImportScreenMapReport().getReportSingleScreens().values().iterator().next();
		assertTrue(report.getReport().toString(), report.getReport().toString().startsWith(
				"Error importing screen CUSTMAP - Map size (27*132) is larger than the host's screen size."));
	}

	/**
	 * The import task answers with a failed response, naming the file and the error, when the
	 * repository fails while the handler is made (no folder given) or while it handles the map.
	 */
	@Test
	public void importTaskReportsRepositoryError() throws Exception {
		GXHandlerApplicationContext application = new GXHandlerApplicationContext(null, "APP") {
			@Override
			public GXIDisplayHostConfiguration getHostConfiguration() {
				return new GXMainFrameHostConfiguration();
			}

			@Override
			public GXIEntityDescriptor getRoot() throws GXDesignTimeException {
				throw new GXDesignTimeException("repository closed", null);
			}

			@Override
			public GXIEntityDescriptor getEntityDescriptor(String guid) {
				return null;
			}

			@Override
			public GXIEntityDescriptor getEntityDescriptorByName(String name, GXIEntityDescriptor folder, GXIEntityType... types)
					throws GXDesignTimeException {
				throw new GXDesignTimeException("repository closed", null);
			}
		};
		GXFileMessage file = new GXFileMessage();
		file.setFileName("CUST.bms");
		file.setFileContent(BMS.getBytes(StandardCharsets.UTF_8));
		for (String folder : new String[] { null, "ROOT" }) {
			GXImportScreenMapTask task = new GXImportScreenMapTask(null, application,
					new GXImportScreenMapRequest(file, GXScreenMapType.BMS, false, folder, new GXScreenImportConfiguration()));
			task.run();
			GXImportScreenMapHandlerResponse response = task.getHandlerResponse();
			assertFalse(folder, response.isSuccess());
			assertTrue(response.getErrorMessage(), response.getErrorMessage().startsWith("Error importing file CUST.bms - repository closed"));
		}
	}
}
