/*
 * Tests the entities element tree. The first test parses the document with the object factory,
 * checks typed lookups, serializes the tree with the factory serializer and parses the output
 * again for comparison. The second test builds pairs of GXICoreElement instances for a set of
 * element classes. Each pair has the same Id and Type, but one has a Guid and one has an empty
 * Guid. The test requires them to be equal and to find each other in a HashSet. Failing class
 * names are collected so a single run reports every one.
 */
package com.norsaro.core_tech.entities.element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.xmldatabind.GXXmlbindFactory;
import com.norsaro.xmldatabind.GXXmlbindISerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/**
 * A repository entities document (folders, paths with steps, screens with identifiers) read into
 * the entities element tree and written back.
 */
public class EntitiesRoundTripTest
{
	private static final String PACKAGE = "com.norsaro.core_tech.entities.element";

	/**
	 * A folder, a path with two steps whose Core ParentGuid refers to the folder's Guid f-1, and
	 * an automatic screen with one identifier.
	 */
	private static final String ENTITIES =
		"<Root>\n"
		+ " <General Type=\"Export\"/>\n"
		+ " <Composer>\n"
		+ "  <ExtendedData ServerVersion=\"9.1\" DbVersion=\"12\" ScreenWidth=\"80\"/>\n"
		+ "  <Folders>\n"
		+ "   <Folder><Info Description=\"root folder\"><Core Id=\"1\" Name=\"Main\" Type=\"7\" Guid=\"f-1\"/></Info></Folder>\n"
		+ "  </Folders>\n"
		+ "  <Paths>\n"
		+ "   <Path Timeout=\"5000\" SendLastScreen=\"true\">\n"
		+ "    <Info Version=\"3\"><Core Id=\"4\" Name=\"Login\" Guid=\"p-4\" ParentGuid=\"f-1\"/></Info>\n"
		+ "    <Steps>\n"
		+ "     <Step Id=\"1\" Name=\"enter\" Sequence=\"1\" HostKey=\"[enter]\"/>\n"
		+ "     <Step Id=\"2\" Name=\"wait\" Sequence=\"2\" RepeatLimit=\"3\"/>\n"
		+ "    </Steps>\n"
		+ "   </Path>\n"
		+ "  </Paths>\n"
		+ "  <Screens>\n"
		+ "   <Screen IsAutomatic=\"true\" ScreenGroupPriority=\"2\">\n"
		+ "    <Info><Core Id=\"9\" Name=\"Menu\" Guid=\"s-9\"/></Info>\n"
		+ "    <Identifiers><Identifier Type=\"1\" StartRow=\"1\" StartCol=\"2\" EndRow=\"1\" EndCol=\"10\"/></Identifiers>\n"
		+ "   </Screen>\n"
		+ "  </Screens>\n"
		+ " </Composer>\n"
		+ "</Root>\n";

	@Test
	public void readsEntitiesAndWritesThemBackEqual() throws Exception
	{
		Root_Element root = (Root_Element)GXXmlbindFactory.newObjectFactory().getRootElement(
			new ByteArrayInputStream(ENTITIES.getBytes(StandardCharsets.UTF_8)), PACKAGE);

		Composer_Element composer = root.getComposer();
		assertEquals("9.1", composer.getExtendedDataServerVersion());
		assertEquals(1, composer.getFolderCount());
		// The lookup matches the Name on the path's Core, here "Login".
		Path_Element path = composer.getPathByName("Login");
		assertEquals("p-4", path.getGuid());
		// Timeout="5000" comes back as a long.
		assertEquals(5000L, path.getTimeout());
		assertEquals(2, path.getStepCount());
		assertEquals(1, composer.getScreenCount());
		assertTrue(composer.getScreenAt(0).getIsAutomatic());

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The factory serializer writes the tree directly to the stream; its output is parsed
		// again below.
		GXXmlbindISerializer serializer = GXXmlbindFactory.newSerializer();
		serializer.serialize(out, root);
		Root_Element again = (Root_Element)GXXmlbindFactory.newObjectFactory().getRootElement(
			new ByteArrayInputStream(out.toByteArray()), PACKAGE);

		assertEquals(root, again);
		assertEquals(root.toString(), again.toString());
	}

	/** An element with a Guid equals one without that has its Id and Type, so a hash set finds either by the other. */
	@Test
	public void elementWithGuidIsFoundByIdAndType() throws Exception
	{
		List<String> missed = new ArrayList<String>();
		// Each listed class is created by its no-argument constructor and cast to GXICoreElement
		// in core().
		for (Class<?> kind : new Class<?>[] {Core_Element.class, Folder_Element.class, HostTable_Element.class,
			Info_Element.class, Path_Element.class, Field_Element.class, ConnectionInfoSet_Element.class,
			Procedure_Element.class, GuiElement_Element.class, RPC_Element.class, ProcedureGroup_Element.class})
		{
			GXICoreElement withGuid = core(kind, "g-3"), withoutGuid = core(kind, "");
			// HashSet lookup needs matching hash codes as well as equals, so a class whose
			// hashCode depends on the Guid fails here even when equals passes.
			if (!withGuid.equals(withoutGuid) || !new HashSet<Object>(Collections.singleton(withGuid)).contains(withoutGuid))
				missed.add(kind.getSimpleName());
		}
		// Comparing with an empty list makes the failure message name every class that missed.
		assertEquals(Collections.emptyList(), missed);
	}

	private static GXICoreElement core(Class<?> kind, String guid) throws Exception
	{
		// Both elements of a pair get Id 3 and Type 4; only the Guid passed in differs, "g-3" or
		// empty.
		GXICoreElement element = (GXICoreElement)kind.getDeclaredConstructor().newInstance();
		element.setId(3);
		element.setType(4);
		element.setGuid(guid);
		return element;
	}
}
