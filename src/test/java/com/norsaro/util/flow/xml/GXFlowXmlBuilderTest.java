/*
 * Builds flows from XML text with GXFlowXmlBuilder, runs them with a GXRunFlow subclass and checks
 * the output element each run produces. Each flow constant starts with HEADER and lists nodes that
 * refer to each other by id and to schemas by schemaref. It then closes with the In and Out
 * structures, and input elements are made from the root's input schema by child position. Several
 * tests write the root's object table back to XML with xmlSerialize, build again from that text
 * and expect the same result. Others check that an expression over a missing value fails the run
 * with GXFlowException unless a TryCatch node catches the error.
 */
package com.norsaro.util.flow.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norsaro.util.flow.GXArithmeticalExpression;
import com.norsaro.util.flow.GXFlowException;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXGetValueExpression;
import com.norsaro.util.flow.GXRootFlow;
import com.norsaro.util.flow.GXRunFlow;
import com.norsaro.util.flow.GXStringExpression;
import com.norsaro.util.flow.GXSwitchCaseNode;
import com.norsaro.util.flow.GXSwitchNode;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.parser.Token;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * Builds flows from their XML with the flow XML builder and runs them with the flow runner.
 */
public class GXFlowXmlBuilderTest
{
	/** A runner without auditing or path information. */
	private static class Runner extends GXRunFlow
	{
		Runner()
		{
			super(true);
		}

		/**
		 * Overridden empty so that test runs create no auditor.
		 */
		protected void createAuditor()
		{
		}

		/**
		 * Also empty, so runs write no path information.
		 */
		protected void writeStartPathInformation()
		{
		}

		/**
		 * All three names are constants, so every run reports the same flow identity whatever XML
		 * was loaded.
		 */
		public String getShortName()
		{
			return "TestFlow";
		}

		public String getFullName()
		{
			return "Test.TestFlow";
		}

		public String getApplicationName()
		{
			return "Test";
		}
	}

	/**
	 * Opens the FlowTable and its Nodes section. Each flow constant appends its nodes, closes
	 * Nodes, and adds a Structures section holding the schemas its nodes refer to.
	 */
	private static final String HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<FlowTable>\n<Nodes>\n";

	/** In {Limit:int, Name:string}; Out {Count:int, Result:string}. */
	private static final String IN_OUT =
		"<Schema id=\"IN\" name=\"In\" isArray=\"false\" isStructure=\"true\">\n"
		+ "<Schema id=\"IN_LIMIT\" name=\"Limit\" isArray=\"false\" isStructure=\"false\" dataType=\"4\"/>\n"
		+ "<Schema id=\"IN_NAME\" name=\"Name\" isArray=\"false\" isStructure=\"false\" dataType=\"0\"/>\n"
		+ "</Schema>\n"
		+ "<Schema id=\"OUT\" name=\"Out\" isArray=\"false\" isStructure=\"true\">\n"
		+ "<Schema id=\"OUT_COUNT\" name=\"Count\" isArray=\"false\" isStructure=\"false\" dataType=\"4\"/>\n"
		+ "<Schema id=\"OUT_RESULT\" name=\"Result\" isArray=\"false\" isStructure=\"false\" dataType=\"0\"/>\n"
		+ "</Schema>\n";

	/**
	 * While (counter &lt; In.Limit) { Out.Count = counter }; then if (Out.Count &gt;= 2)
	 * { Out.Result = In.Name }.
	 */
	private static final String LOOP_AND_CONDITION_FLOW = HEADER
		+ "<Root id=\"R\" name=\"LoopFlow\" isInputAsOutput=\"false\"><Child ref=\"W\"/><Child ref=\"C\"/>"
		+ "<Input ref=\"IN\"/><Output ref=\"OUT\"/></Root>\n"
		+ "<While id=\"W\" name=\"Loop\" conditionref=\"CMP1\"><Child ref=\"M1\"/></While>\n"
		+ "<Compare id=\"CMP1\" operator=\"LessThan\"><ObjectA ref=\"GV_COUNTER\"/><ObjectB ref=\"GV_LIMIT\"/></Compare>\n"
		+ "<GetValue id=\"GV_COUNTER\" pathtype=\"0\"><Child ref=\"PI_COUNTER\"/></GetValue>\n"
		+ "<GetValuePathItem id=\"PI_COUNTER\" schemaref=\"W_1\" isIndexable=\"false\"></GetValuePathItem>\n"
		+ "<GetValue id=\"GV_LIMIT\" pathtype=\"0\"><Child ref=\"PI_IN1\"/><Child ref=\"PI_LIMIT\"/></GetValue>\n"
		+ "<GetValuePathItem id=\"PI_IN1\" schemaref=\"IN\" isIndexable=\"false\"></GetValuePathItem>\n"
		+ "<GetValuePathItem id=\"PI_LIMIT\" schemaref=\"IN_LIMIT\" isIndexable=\"false\"></GetValuePathItem>\n"
		+ "<MapperNode id=\"M1\" name=\"CountMapper\"><Mapper>\n"
		+ "<Link target=\"OUT_COUNT\" source=\"W_1\" append=\"false\"/>\n</Mapper></MapperNode>\n"
		+ "<Condition id=\"C\" name=\"Enough\" conditionref=\"CMP2\"><CaseTrue ref=\"CT\"/><CaseFalse ref=\"CF\"/></Condition>\n"
		+ "<CaseTrue id=\"CT\"><Child ref=\"M2\"/></CaseTrue>\n"
		+ "<CaseFalse id=\"CF\"></CaseFalse>\n"
		+ "<Compare id=\"CMP2\" operator=\"GreaterThanOrEquals\"><ObjectA ref=\"GV_COUNT\"/><ObjectB ref=\"TWO\"/></Compare>\n"
		+ "<GetValue id=\"GV_COUNT\" pathtype=\"0\"><Child ref=\"PI_OUT\"/><Child ref=\"PI_COUNT\"/></GetValue>\n"
		+ "<GetValuePathItem id=\"PI_OUT\" schemaref=\"OUT\" isIndexable=\"false\"></GetValuePathItem>\n"
		+ "<GetValuePathItem id=\"PI_COUNT\" schemaref=\"OUT_COUNT\" isIndexable=\"false\"></GetValuePathItem>\n"
		+ "<Constant id=\"TWO\">2</Constant>\n"
		+ "<MapperNode id=\"M2\" name=\"ResultMapper\"><Mapper>\n"
		+ "<Link target=\"OUT_RESULT\" source=\"IN_NAME\" append=\"false\"/>\n</Mapper></MapperNode>\n"
		+ "</Nodes>\n<Structures>\n" + IN_OUT
		+ "<Schema id=\"W_1\" name=\"Loop_Counter\" isArray=\"false\" isStructure=\"false\" dataType=\"4\"/>\n"
		+ "</Structures>\n</FlowTable>\n";

	/**
	 * Out.Person.FullName = In.Customer.Name, and each In.Customer.Tags occurrence appended to
	 * Out.Person.Labels.
	 */
	private static final String MAPPER_FLOW = HEADER
		+ "<Root id=\"R\" name=\"MapFlow\" isInputAsOutput=\"false\"><Child ref=\"M\"/>"
		+ "<Input ref=\"IN\"/><Output ref=\"OUT\"/></Root>\n"
		+ "<MapperNode id=\"M\" name=\"Copy\"><Mapper>\n"
		+ "<Link target=\"P_FULLNAME\" source=\"C_NAME\" append=\"false\"/>\n"
		+ "<Link target=\"P_LABELS\" source=\"C_TAGS\" append=\"true\"/>\n"
		+ "</Mapper></MapperNode>\n"
		+ "</Nodes>\n<Structures>\n"
		+ "<Schema id=\"IN\" name=\"In\" isArray=\"false\" isStructure=\"true\">\n"
		+ "<Schema id=\"C\" name=\"Customer\" isArray=\"false\" isStructure=\"true\">\n"
		+ "<Schema id=\"C_NAME\" name=\"Name\" isArray=\"false\" isStructure=\"false\" dataType=\"0\"/>\n"
		+ "<Schema id=\"C_TAGS\" name=\"Tags\" isArray=\"true\" isStructure=\"false\" dataType=\"0\"/>\n"
		+ "</Schema>\n</Schema>\n"
		+ "<Schema id=\"OUT\" name=\"Out\" isArray=\"false\" isStructure=\"true\">\n"
		+ "<Schema id=\"P\" name=\"Person\" isArray=\"false\" isStructure=\"true\">\n"
		+ "<Schema id=\"P_FULLNAME\" name=\"FullName\" isArray=\"false\" isStructure=\"false\" dataType=\"0\"/>\n"
		+ "<Schema id=\"P_LABELS\" name=\"Labels\" isArray=\"true\" isStructure=\"false\" dataType=\"0\"/>\n"
		+ "</Schema>\n</Schema>\n"
		+ "</Structures>\n</FlowTable>\n";

	/**
	 * Try { if (In.Limit &gt; 2) {} } Catch { Out.Result = error message }. The comparison fails
	 * when In.Limit has no value.
	 */
	private static final String TRY_CATCH_FLOW = HEADER
		+ "<Root id=\"R\" name=\"ErrorFlow\" isInputAsOutput=\"false\"><Child ref=\"TC\"/>"
		+ "<Input ref=\"IN\"/><Output ref=\"OUT\"/></Root>\n"
		+ "<TryCatch id=\"TC\" name=\"Guard\"><Try ref=\"T\"/><Catch ref=\"K\"/></TryCatch>\n"
		+ "<Try id=\"T\"><Child ref=\"C\"/></Try>\n"
		+ "<Catch id=\"K\"><Child ref=\"M\"/></Catch>\n"
		+ "<Condition id=\"C\" name=\"Check\" conditionref=\"CMP\"><CaseTrue ref=\"CT\"/><CaseFalse ref=\"CF\"/></Condition>\n"
		+ "<CaseTrue id=\"CT\"></CaseTrue>\n<CaseFalse id=\"CF\"></CaseFalse>\n"
		+ "<Compare id=\"CMP\" operator=\"GreaterThan\"><ObjectA ref=\"GV_LIMIT\"/><ObjectB ref=\"TWO\"/></Compare>\n"
		+ "<GetValue id=\"GV_LIMIT\" pathtype=\"0\"><Child ref=\"PI_IN\"/><Child ref=\"PI_LIMIT\"/></GetValue>\n"
		+ "<GetValuePathItem id=\"PI_IN\" schemaref=\"IN\" isIndexable=\"false\"></GetValuePathItem>\n"
		+ "<GetValuePathItem id=\"PI_LIMIT\" schemaref=\"IN_LIMIT\" isIndexable=\"false\"></GetValuePathItem>\n"
		+ "<Constant id=\"TWO\">2</Constant>\n"
		+ "<MapperNode id=\"M\" name=\"Report\"><Mapper>\n"
		+ "<Link target=\"OUT_RESULT\" source=\"K_2\" append=\"false\"/>\n</Mapper></MapperNode>\n"
		+ "</Nodes>\n<Structures>\n" + IN_OUT
		+ "<Schema id=\"K_1\" name=\"Guard_Error\" isArray=\"false\" isStructure=\"true\">\n"
		+ "<Schema id=\"K_2\" name=\"Message\" isArray=\"false\" isStructure=\"false\" dataType=\"0\"/>\n"
		+ "<Schema id=\"K_3\" name=\"NodeName\" isArray=\"false\" isStructure=\"false\" dataType=\"0\"/>\n"
		+ "<Schema id=\"K_4\" name=\"NodeType\" isArray=\"false\" isStructure=\"false\" dataType=\"0\"/>\n"
		+ "</Schema>\n"
		+ "</Structures>\n</FlowTable>\n";

	/** Out.Result = In.Name + In.Limit, the concatenation being an expression of the mapper. */
	private static final String CONCAT_FLOW = HEADER
		+ "<Root id=\"R\" name=\"ConcatFlow\" isInputAsOutput=\"false\"><Child ref=\"M\"/>"
		+ "<Input ref=\"IN\"/><Output ref=\"OUT\"/></Root>\n"
		+ "<MapperNode id=\"M\" name=\"Join\" expressionsref=\"E\"><Mapper>\n"
		+ "<Link target=\"OUT_RESULT\" source=\"CAT\" append=\"false\"/>\n</Mapper></MapperNode>\n"
		+ "<MapperExpressionsContainer id=\"E\"><Expression name=\"\" ref=\"CAT\"/></MapperExpressionsContainer>\n"
		+ "<StringConcat id=\"CAT\"><Child ref=\"GV_NAME\"/><Child ref=\"GV_LIMIT\"/></StringConcat>\n"
		+ "<GetValue id=\"GV_NAME\" pathtype=\"0\"><Child ref=\"PI_IN1\"/><Child ref=\"PI_NAME\"/></GetValue>\n"
		+ "<GetValuePathItem id=\"PI_IN1\" schemaref=\"IN\" isIndexable=\"false\"></GetValuePathItem>\n"
		+ "<GetValuePathItem id=\"PI_NAME\" schemaref=\"IN_NAME\" isIndexable=\"false\"></GetValuePathItem>\n"
		+ "<GetValue id=\"GV_LIMIT\" pathtype=\"0\"><Child ref=\"PI_IN2\"/><Child ref=\"PI_LIMIT\"/></GetValue>\n"
		+ "<GetValuePathItem id=\"PI_IN2\" schemaref=\"IN\" isIndexable=\"false\"></GetValuePathItem>\n"
		+ "<GetValuePathItem id=\"PI_LIMIT\" schemaref=\"IN_LIMIT\" isIndexable=\"false\"></GetValuePathItem>\n"
		+ "</Nodes>\n<Structures>\n" + IN_OUT + "</Structures>\n</FlowTable>\n";

	/**
	 * Switch (In.Limit &gt; 2) { Default: Out.Result = In.Name }. The switch expression fails when
	 * In.Limit has no value.
	 */
	private static final String SWITCH_FLOW = HEADER
		+ "<Root id=\"R\" name=\"SwitchFlow\" isInputAsOutput=\"false\"><Child ref=\"S\"/>"
		+ "<Input ref=\"IN\"/><Output ref=\"OUT\"/></Root>\n"
		+ "<Switch id=\"S\" name=\"Route\" expressionref=\"CMP\"><Child ref=\"SD\"/></Switch>\n"
		+ "<SwitchDefault id=\"SD\"><Child ref=\"M\"/></SwitchDefault>\n"
		+ "<Compare id=\"CMP\" operator=\"GreaterThan\"><ObjectA ref=\"GV_LIMIT\"/><ObjectB ref=\"TWO\"/></Compare>\n"
		+ "<GetValue id=\"GV_LIMIT\" pathtype=\"0\"><Child ref=\"PI_IN\"/><Child ref=\"PI_LIMIT\"/></GetValue>\n"
		+ "<GetValuePathItem id=\"PI_IN\" schemaref=\"IN\" isIndexable=\"false\"></GetValuePathItem>\n"
		+ "<GetValuePathItem id=\"PI_LIMIT\" schemaref=\"IN_LIMIT\" isIndexable=\"false\"></GetValuePathItem>\n"
		+ "<Constant id=\"TWO\">2</Constant>\n"
		+ "<MapperNode id=\"M\" name=\"Fallback\"><Mapper>\n"
		+ "<Link target=\"OUT_RESULT\" source=\"IN_NAME\" append=\"false\"/>\n</Mapper></MapperNode>\n"
		+ "</Nodes>\n<Structures>\n" + IN_OUT + "</Structures>\n</FlowTable>\n";

	/**
	 * Each call uses a new builder and returns the root it built from the text. Tests that run a
	 * flow twice call this twice rather than reuse a root.
	 */
	private static GXRootFlow build(String xml) throws Exception
	{
		GXFlowXmlBuilder builder = new GXFlowXmlBuilder();
		builder.load(xml, null);
		return builder.getRoot();
	}

	/**
	 * Relies on the child order of the In schema in IN_OUT: element 0 is Limit, set to an Integer,
	 * and element 1 is Name. A flow whose In schema lists them in another order would get
	 * mismatched values.
	 */
	private static GXElement input(GXRootFlow root, int limit, String name)
	{
		GXElement in = root.getInput().createElement();
		GXElement limitElement = root.getInput().getElementAt(0).createElement();
		limitElement.setValue(Integer.valueOf(limit));
		in.addChild(limitElement);
		GXElement nameElement = root.getInput().getElementAt(1).createElement();
		nameElement.setValue(name);
		in.addChild(nameElement);
		return in;
	}

	@Test
	public void loopCountsAndConditionChoosesBranch() throws Exception
	{
		GXRootFlow root = build(LOOP_AND_CONDITION_FLOW);
		// With a limit of 3, the loop counter takes 0, 1 and 2, and each pass maps it to
		// Out.Count, so Count ends at 2. Since 2 >= 2, the condition is true and Result receives
		// In.Name.
		GXElement out = new Runner().runFlow(root, input(root, 3, "abc"));
		assertEquals(2, out.getFirstChildByName("Count").getInt());
		assertEquals("abc", out.getFirstChildByName("Result").getString());

		// A new root is built for the second run. With a limit of 1 only counter 0 passes, so
		// Count stays 0, the empty false branch runs and Result is never created.
		root = build(LOOP_AND_CONDITION_FLOW);
		out = new Runner().runFlow(root, input(root, 1, "abc"));
		assertEquals(0, out.getFirstChildByName("Count").getInt());
		assertNull(out.getFirstChildByName("Result"));
	}

	/**
	 * Builds In.Customer with one Name child and one Tags child per tag. Each child is created
	 * from the Customer schema's own children by position: 0 is Name and 1 is Tags.
	 */
	private static GXElement customer(GXRootFlow root, String name, String... tags)
	{
		GXElement in = root.getInput().createElement();
		GXElement customer = root.getInput().getElementAt(0).createElement();
		in.addChild(customer);
		GXElement nameElement = customer.getDefinition().getElementAt(0).createElement();
		nameElement.setValue(name);
		customer.addChild(nameElement);
		for (String tag : tags)
		{
			GXElement tagElement = customer.getDefinition().getElementAt(1).createElement();
			tagElement.setValue(tag);
			customer.addChild(tagElement);
		}
		return in;
	}

	private static void assertPersonCopied(GXElement out)
	{
		GXElement person = out.getFirstChildByName("Person");
		assertEquals("Ann", person.getFirstChildByName("FullName").getString());
		// Labels are collected by their schema, position 1 under Person, and must come out in the
		// order the tags were given.
		java.util.List<GXElement> labels = person.getChildrenByType(person.getDefinition().getElementAt(1));
		assertEquals(2, labels.size());
		assertEquals("red", labels.get(0).getString());
		assertEquals("blue", labels.get(1).getString());
	}

	@Test
	public void mapperCopiesValuesAndArraysBetweenSchemas() throws Exception
	{
		GXRootFlow root = build(MAPPER_FLOW);
		// The append link is expected to copy each Tags occurrence to its own Labels element,
		// while the non-append link sets FullName once.
		assertPersonCopied(new Runner().runFlow(root, customer(root, "Ann", "red", "blue")));

		// The flow written back by its object table builds the same flow.
		StringWriter xml = new StringWriter();
		// Writes the object table as XML and builds a fresh root from that text. The reloaded flow
		// must map the same values, which shows that links and their append flags are written out.
		root.getObjectTable().xmlSerialize(new PrintWriter(xml));
		GXRootFlow reloaded = build(xml.toString());
		assertPersonCopied(new Runner().runFlow(reloaded, customer(reloaded, "Ann", "red", "blue")));
	}

	@Test
	public void expressionErrorIsCaughtByTryCatch() throws Exception
	{
		// The input has no Limit child, so the comparison inside Try fails. The Catch branch then
		// maps Message of the Guard_Error structure (K_2) into Out.Result.
		GXRootFlow root = build(TRY_CATCH_FLOW);
		GXElement in = root.getInput().createElement();
		GXElement out = new Runner().runFlow(root, in);
		String message = out.getFirstChildByName("Result").getString();
		assertTrue(message, message.contains("has no value"));
	}

	@Test
	public void expressionErrorWithoutHandlerFailsTheFlow() throws Exception
	{
		GXRootFlow root = build(LOOP_AND_CONDITION_FLOW);
		try
		{
			// The empty input leaves In.Limit without a value, so the While condition fails on its
			// first check. With no TryCatch, the error leaves runFlow as a GXFlowException and
			// fail is never reached.
			new Runner().runFlow(root, root.getInput().createElement());
			fail("the loop condition has no limit to compare with");
		}
		catch (GXFlowException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("has no value"));
		}
	}

	@Test
	public void mapperLinkFromItsOwnExpressionSurvivesSaveAndLoad() throws Exception
	{
		GXRootFlow root = build(CONCAT_FLOW);
		// The link's source is the expression CAT, listed in the node's expressions container.
		// "abc" joined with the Integer 7 gives "abc7".
		assertEquals("abc7", new Runner().runFlow(root, input(root, 7, "abc")).getFirstChildByName("Result").getString());

		StringWriter xml = new StringWriter();
		// The reloaded run checks that the expression container, and the link to the expression's
		// id, are written out and read back.
		root.getObjectTable().xmlSerialize(new PrintWriter(xml));
		GXRootFlow reloaded = build(xml.toString());
		assertEquals("abc7", new Runner().runFlow(reloaded, input(reloaded, 7, "abc")).getFirstChildByName("Result").getString());
	}

	@Test
	public void switchExpressionErrorFailsTheFlow() throws Exception
	{
		GXRootFlow root = build(SWITCH_FLOW);
		// Only Name is set, so the Switch expression compares a missing Limit. The Default branch
		// never runs, and the exact error message is asserted.
		GXElement in = root.getInput().createElement();
		GXElement nameElement = root.getInput().getElementAt(1).createElement();
		nameElement.setValue("abc");
		in.addChild(nameElement);
		try
		{
			new Runner().runFlow(root, in);
			fail("the switch expression has no limit to compare with");
		}
		catch (GXFlowException e)
		{
			assertEquals("Error evaluating the expression: One of the comparison arguments has no value.", e.getMessage());
		}
	}

	@Test
	public void constantWithMarkupCharactersSurvivesSaveAndLoad() throws Exception
	{
		// Swaps the Limit value for constant K, whose text is escaped markup; each String.replace
		// here matches once in CONCAT_FLOW. The parsed constant is " <b> & co", so the result is
		// "abc" followed by it.
		String flow = CONCAT_FLOW.replace("<Child ref=\"GV_LIMIT\"/>", "<Child ref=\"K\"/>")
			.replace("</Nodes>", "<Constant id=\"K\"> &lt;b&gt; &amp; co</Constant>\n</Nodes>");
		GXRootFlow root = build(flow);
		assertEquals("abc <b> & co", new Runner().runFlow(root, input(root, 7, "abc")).getFirstChildByName("Result").getString());

		StringWriter xml = new StringWriter();
		// The reloaded flow gives the same text only if xmlSerialize escapes the markup characters
		// again, since unescaped they would not parse back to the same constant.
		root.getObjectTable().xmlSerialize(new PrintWriter(xml));
		GXRootFlow reloaded = build(xml.toString());
		assertEquals("abc <b> & co", new Runner().runFlow(reloaded, input(reloaded, 7, "abc")).getFirstChildByName("Result").getString());
	}

	@Test
	public void getValuePathTypeSurvivesSaveAndLoad() throws Exception
	{
		GXRootFlow root = build(LOOP_AND_CONDITION_FLOW);
		((GXGetValueExpression) root.getObjectTable().getFlowObject("GV_LIMIT")).setPathType(GXGetValueExpression.PATH_TYPE_NOT_LAST_INDEX);

		// The path type set on GV_LIMIT just above must be written by xmlSerialize and read by the
		// builder, because the reloaded GV_LIMIT is a different object built from the text.
		StringWriter xml = new StringWriter();
		root.getObjectTable().xmlSerialize(new PrintWriter(xml));
		GXRootFlow reloaded = build(xml.toString());
		assertEquals(GXGetValueExpression.PATH_TYPE_NOT_LAST_INDEX, ((GXGetValueExpression) reloaded.getObjectTable().getFlowObject("GV_LIMIT")).getPathType());
	}

	@Test
	public void expressionTokensComeFromTheGivenText() throws Exception
	{
		GXArithmeticalExpression expression = new GXArithmeticalExpression(new GXFlowObjectTable());
		// The stored expression is "$(A) + 1", but getTokens reads only the text it is given.
		// "$(B)" yields one token whose string is "B", without the $( ) wrapper.
		expression.setExpression("$(A) + 1");
		Vector<Token> tokens = expression.getTokens("$(B)");
		assertEquals(1, tokens.size());
		assertEquals("B", tokens.get(0).getTokenString());
	}

	@Test
	public void copiedSwitchKeepsTheValuesOfItsCases() throws Exception
	{
		GXFlowObjectTable table = new GXFlowObjectTable();
		GXSwitchNode node = new GXSwitchNode("Route", table);
		GXSwitchCaseNode branch = new GXSwitchCaseNode(table, node);
		branch.addCaseValue(new GXStringExpression("abc", table));
		node.addChild(branch);

		// The copy is made into the same object table, and the copied case node must still list
		// the value "abc".
		GXSwitchNode copy = (GXSwitchNode) node.copyDeep(table);
		List<GXStringExpression> values = ((GXSwitchCaseNode) copy.getChildAt(0)).getCaseValues(null);
		assertEquals(1, values.size());
		assertEquals("abc", values.get(0).getString());
	}
}
