/*
 * Runs flow procedures through GXRunFlow against an H2 in-memory database. Their DbExecute node
 * inserts a row, their DbSelect node reads rows back, and a mapper node copies the select's
 * results to the output. Each test gets its own database name and temporary home directory, and a
 * connection the test holds itself keeps the database alive. Runner resolves the flow's single
 * database reference and throws on any other session call. The tests cover quoting of values,
 * empty and null values, connection reuse when reading select metadata, the message of a failing
 * statement, and a failing commit at the end of a DB session.
 */
package com.norsaro.applinx.common.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.flow.xml.GXExecuteProcedureFlowXmlBuilder;
import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.applinx.server.core.flow.GXDBConnection;
import com.norsaro.applinx.server.core.flow.GXDBConnectionManager;
import com.norsaro.util.flow.GXFlowException;
import com.norsaro.util.flow.GXRootFlow;
import com.norsaro.util.flow.GXRunFlow;
import com.norsaro.util.mappings.GXElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs flow procedures whose DbExecute and DbSelect nodes work on an in-memory database.
 */
public class GXDbStatementNodesTest
{
	/**
	 * The id the flow XML's dbRef attributes use; Runner.getDbObject resolves only this name.
	 */
	private static final String DB_GUID = "DB1";

	/** A runner that serves one database object, without auditing or path information. */
	private static class Runner extends GXRunFlow implements GXIExecuteProcedureRunTimeContext
	{
		/**
		 * The database object this runner hands to every DB node of the flow.
		 */
		private final GXFlowDBObject m_db;

		Runner(GXFlowDBObject db)
		{
			super(true);
			m_db = db;
		}

		/**
		 * Overridden with an empty body, so whatever the base class does here is skipped for these
		 * runs.
		 */
		protected void createAuditor()
		{
		}

		/**
		 * Also overridden empty, so the runs do no path-information step.
		 */
		protected void writeStartPathInformation()
		{
		}

		public String getShortName()
		{
			return "DbFlow";
		}

		public String getFullName()
		{
			return "Test.DbFlow";
		}

		public String getApplicationName()
		{
			return "Test";
		}

		/**
		 * Any name other than DB_GUID gives null, so a flow referring to another database finds
		 * none.
		 */
		public GXFlowDBObject getDbObject(String name)
		{
			return DB_GUID.equals(name) ? m_db : null;
		}

		/**
		 * The flows here need no procedure calls or sessions; these methods throw if reached, so a
		 * flow that calls one fails the test.
		 */
		public GXElement executeProcedure(GXExecuteProcedureElement procedure, GXElement input, GXElement properties, GXElement session, GXElement proceduresAuthentications)
		{
			throw new UnsupportedOperationException();
		}

		public GXElement createBOSession(GXElement input, GXPropertiesSchemaElement propertiesSchema, String boName)
		{
			throw new UnsupportedOperationException();
		}

		public GXElement createDBSession(GXElement input, GXDBConnectionElement connection, GXPropertiesSchemaElement propertiesSchema)
		{
			throw new UnsupportedOperationException();
		}

		public GXElement createRPCSession(GXElement input, GXPropertiesSchemaElement propertiesSchema, String applicationName)
		{
			throw new UnsupportedOperationException();
		}

		public void endSession(GXElement session)
		{
			throw new UnsupportedOperationException();
		}

		public Connection getExistingConnection(String connectionName)
		{
			throw new UnsupportedOperationException();
		}

		public void commit(String connectionName)
		{
			throw new UnsupportedOperationException();
		}

		public void rollback(String connectionName)
		{
			throw new UnsupportedOperationException();
		}

		public int getApplicationLanguage()
		{
			return 0;
		}

		/**
		 * The runner has no application context; the flows here must work without one.
		 */
		public GXIApplicationContext getApplicationContext()
		{
			return null;
		}
	}

	/** In {Name, City}; Out {Count:int, Names:string[]}. */
	private static final String STRUCTURES = "<Structures>\n"
		+ "<Schema id=\"IN\" name=\"In\" isArray=\"false\" isStructure=\"true\">\n"
		+ "<Schema id=\"IN_NAME\" name=\"Name\" isArray=\"false\" isStructure=\"false\" dataType=\"0\"/>\n"
		+ "<Schema id=\"IN_CITY\" name=\"City\" isArray=\"false\" isStructure=\"false\" dataType=\"0\"/>\n"
		+ "</Schema>\n"
		+ "<Schema id=\"OUT\" name=\"Out\" isArray=\"false\" isStructure=\"true\">\n"
		+ "<Schema id=\"OUT_COUNT\" name=\"Count\" isArray=\"false\" isStructure=\"false\" dataType=\"4\"/>\n"
		+ "<Schema id=\"OUT_NAMES\" name=\"Names\" isArray=\"true\" isStructure=\"false\" dataType=\"0\"/>\n"
		+ "</Schema>\n"
		+ "</Structures>\n";

	/**
	 * Insert the input customer; select the names of the customers of its city; Out.Count is the
	 * select's record count and Out.Names its NAME column.
	 */
	private static final String INSERT_AND_SELECT_FLOW = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<FlowTable>\n<Nodes>\n"
		+ "<Root id=\"R\" name=\"Customers\" isInputAsOutput=\"false\"><Child ref=\"E\"/><Child ref=\"S\"/><Child ref=\"M\"/>"
		+ "<Input ref=\"IN\"/><Output ref=\"OUT\"/></Root>\n"
		+ "<DbExecute id=\"E\" name=\"AddCustomer\" dbRef=\"DB1\">INSERT INTO CUSTOMER (NAME, CITY) VALUES ($(Name), $(City))"
		+ "<Mapper>\n<Link target=\"E_InParams_Name\" source=\"IN_NAME\" append=\"false\"/>\n"
		+ "<Link target=\"E_InParams_City\" source=\"IN_CITY\" append=\"false\"/>\n</Mapper></DbExecute>\n"
		+ "<DbSelect id=\"S\" name=\"FindCustomers\" dbRef=\"DB1\">SELECT NAME FROM CUSTOMER WHERE CITY = $(City) ORDER BY NAME"
		+ "<outparam name=\"NAME\"/>"
		+ "<Mapper>\n<Link target=\"S_InParams_City\" source=\"IN_CITY\" append=\"false\"/>\n</Mapper></DbSelect>\n"
		+ "<MapperNode id=\"M\" name=\"Report\"><Mapper>\n"
		+ "<Link target=\"OUT_COUNT\" source=\"S_RecordCount\" append=\"false\"/>\n"
		+ "<Link target=\"OUT_NAMES\" source=\"S_OutRow_NAME\" append=\"true\"/>\n"
		+ "</Mapper></MapperNode>\n"
		+ "</Nodes>\n" + STRUCTURES + "</FlowTable>\n";

	/**
	 * The temporary directory set as com.norsaro.gxhome for the test's duration.
	 */
	private File m_home;
	private String m_url;
	/**
	 * The test's own connection: it creates and seeds the table, checks the results, and keeps the
	 * in-memory database open.
	 */
	private Connection m_keepAlive;
	private GXFlowDBObject m_db;

	@Before
	public void setUp() throws Exception
	{
		m_home = Files.createTempDirectory("dbflow").toFile();
		System.setProperty("com.norsaro.gxhome", m_home.getAbsolutePath());
		// nanoTime gives each test a new database name. DB_CLOSE_DELAY=-1 keeps H2's in-memory
		// database open after its connections close, so the flow's connections and this one share
		// the same data.
		String dsn = "flowdb" + System.nanoTime() + ";DB_CLOSE_DELAY=-1";
		m_url = "jdbc:h2:mem:" + dsn;
		m_keepAlive = DriverManager.getConnection(m_url);
		try (Statement st = m_keepAlive.createStatement())
		{
			// One seed row for the city Oslo, so a select for that city after the flow's insert
			// returns two rows.
			st.execute("CREATE TABLE CUSTOMER (NAME VARCHAR(40), CITY VARCHAR(40))");
		}
		try (PreparedStatement ps = m_keepAlive.prepareStatement("INSERT INTO CUSTOMER (NAME, CITY) VALUES (?, ?)"))
		{
			ps.setString(1, "Ann");
			ps.setString(2, "Oslo");
			ps.executeUpdate();
		}
		// The flow's database object gets the same URL prefix and DSN as m_url, so its connections
		// open the same in-memory database.
		m_db = new GXFlowDBObject(DB_GUID, "Customers");
		m_db.setDriver("org.h2.Driver");
		m_db.setUrlPrefix("jdbc:h2:mem:");
		m_db.setDsnName(dsn);
	}

	@After
	public void tearDown() throws Exception
	{
		// The flow's database object is closed before the database is shut down.
		m_db.close();
		try (Statement st = m_keepAlive.createStatement())
		{
			// Because DB_CLOSE_DELAY=-1 keeps the database after connections close, SHUTDOWN is
			// what drops it.
			st.execute("SHUTDOWN");
		}
		m_keepAlive.close();
		System.clearProperty("com.norsaro.gxhome");
		m_home.delete();
	}

	/**
	 * Parses the flow XML with no builder context and returns its root node.
	 */
	private static GXRootFlow build(String xml) throws Exception
	{
		GXExecuteProcedureFlowXmlBuilder builder = new GXExecuteProcedureFlowXmlBuilder();
		builder.load(xml, null);
		return builder.getRoot();
	}

	/**
	 * Builds the flow input from the root's input definition. Child 0 is Name and child 1 is City,
	 * in the order of STRUCTURES, so this order must match that schema.
	 */
	private static GXElement input(GXRootFlow root, String name, String city)
	{
		GXElement in = root.getInput().createElement();
		GXElement nameElement = root.getInput().getElementAt(0).createElement();
		nameElement.setValue(name);
		in.addChild(nameElement);
		GXElement cityElement = root.getInput().getElementAt(1).createElement();
		cityElement.setValue(city);
		in.addChild(cityElement);
		return in;
	}

	@Test
	public void insertThenSelectThroughTheFlow() throws Exception
	{
		GXRootFlow root = build(INSERT_AND_SELECT_FLOW);
		// The quote in the name must reach the database as data.
		GXElement out = new Runner(m_db).runFlow(root, input(root, "O'Brien", "Oslo"));

		// The count is 2: the seeded row plus the inserted one. ORDER BY NAME puts the seeded name
		// first.
		assertEquals(2, out.getFirstChildByName("Count").getInt());
		// Names is element 1 of the output definition; its link appends one entry per selected
		// row, and getChildrenByType gathers all of them.
		List<GXElement> names = out.getChildrenByType(out.getDefinition().getElementAt(1));
		assertEquals(2, names.size());
		assertEquals("Ann", names.get(0).getString());
		assertEquals("O'Brien", names.get(1).getString());

		// Checked on the test's own connection: the table holds exactly the seed row and the
		// inserted one.
		try (Statement st = m_keepAlive.createStatement();
			ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM CUSTOMER"))
		{
			rs.next();
			assertEquals(2, rs.getInt(1));
		}
	}

	@Test
	public void emptyAndNullValuesReachTheDatabase() throws Exception
	{
		GXRootFlow root = build(INSERT_AND_SELECT_FLOW);
		// The name is empty and the city is null; the insert must store these as an empty string
		// and SQL NULL.
		new Runner(m_db).runFlow(root, input(root, "", null));

		// The only row other than the seed row is the inserted one; its empty name must stay
		// distinct from its NULL city.
		try (Statement st = m_keepAlive.createStatement();
			ResultSet rs = st.executeQuery("SELECT NAME, CITY FROM CUSTOMER WHERE NAME <> 'Ann'"))
		{
			assertTrue(rs.next());
			assertEquals("", rs.getString(1));
			assertEquals(null, rs.getString(2));
		}
	}

	/** Reading a select's column names gives the pooled connection back, so repeated reads open no more connections. */
	@Test
	public void selectMetadataGivesItsConnectionBack() throws Exception
	{
		// Three reads of the column names of a statement with a $(City) placeholder; each must
		// return NAME as the first column.
		for (int i = 0; i < 3; i++)
		{
			assertEquals("NAME", m_db.getSelectMetadata("SELECT NAME FROM CUSTOMER WHERE CITY = $(City)")[0]);
		}

		// H2 lists its open sessions: the test's own connection plus one pooled connection makes
		// 2. A connection kept per read would give more.
		try (Statement st = m_keepAlive.createStatement();
			ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS"))
		{
			rs.next();
			assertEquals(2, rs.getInt(1));
		}
	}

	@Test
	public void failingStatementFailsTheFlowWithItsSql() throws Exception
	{
		// With the table dropped, the flow's first node, the INSERT, fails.
		try (Statement st = m_keepAlive.createStatement())
		{
			st.execute("DROP TABLE CUSTOMER");
		}
		GXRootFlow root = build(INSERT_AND_SELECT_FLOW);
		try
		{
			new Runner(m_db).runFlow(root, input(root, "Bo", "Rome"));
			fail("the table is gone");
		}
		catch (GXFlowException e)
		{
			// The message must contain the statement with the input values put in as quoted
			// literals, 'Bo' and 'Rome'.
			assertTrue(e.getMessage(), e.getMessage().contains("The statement was: INSERT INTO CUSTOMER (NAME, CITY) VALUES ('Bo', 'Rome')"));
		}
	}

	/** Ending a session whose commit fails tells the caller, and frees the session's id. */
	@Test
	public void failedCommitAtTheEndOfASessionReachesTheCaller() throws Exception
	{
		// Opens a DB session with the id S1 on the test database, through a connection manager
		// separate from any flow.
		GXDBConnectionManager sessions = new GXDBConnectionManager();
		GXDBConnection session = sessions.createConnection(m_db, null, null, "S1", false);
		// the connection is lost before the session ends
		session.getConnection().close();
		try
		{
			// Ending the session commits on a connection that is already closed; that failure must
			// reach this caller as an exception.
			sessions.unregisterConnection("S1");
			fail("nothing was committed");
		}
		catch (Exception e)
		{
		}
		// A second session with the same id S1 must be creatable, which shows the failed end freed
		// the id; it is closed at once.
		sessions.createConnection(m_db, null, null, "S1", false).close();
	}
}
