/*
 * Builds a small repository model behind a proxy application context and runs GXIndexCreator over
 * it. The proxy answers entity and descriptor lookups from two per-test collections filled by
 * addScreen and by the tests themselves. Searches then go through a GXSearcher opened on the
 * creator's index directory. Searches by term and by entity type are checked against the entity
 * names and canonical paths stored in the hit documents. Every descriptor a lookup needs must be
 * in m_descriptors before createIndex runs.
 */
package com.norsaro.applinx.common.designtime.model.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.norsaro.applinx.common.designtime.model.GXEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXLanguageDirection;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXFlowProcedureEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXPathProcedureEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXTextIdentifier;
import com.norsaro.applinx.common.designtime.model.entity.type.GXEmptyType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFlowProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFolderType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXPathProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXSingleScreenType;
import com.norsaro.applinx.common.designtime.model.search.lucene.GXFieldEnum;
import com.norsaro.applinx.common.designtime.model.search.lucene.GXSearchResult;
import com.norsaro.applinx.common.designtime.model.search.lucene.GXSearcher;

import org.apache.lucene.document.Document;
import org.junit.Test;

/**
 * Indexes the screens and a path of a small repository with the index creator, then finds them
 * through the searcher over the index it built.
 */
public class GXIndexCreatorSearchTest
{
	/**
	 * These fields back the proxy context; JUnit creates a new test instance per test, so each
	 * test starts empty with a guid counter of 0.
	 */
	private final Map<String, GXEntityDescriptor> m_descriptors = new HashMap<String, GXEntityDescriptor>();
	private final List<GXIEntity> m_entities = new ArrayList<GXIEntity>();
	private int m_guids = 0;

	private GXIApplicationContext newApplication()
	{
		// Only the listed methods get an answer; any other method on the context returns null.
		// createGuid yields "G1", "G2" and so on. getEntities returns the entities whose
		// descriptor type appears in the type array it receives.
		return (GXIApplicationContext) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { GXIApplicationContext.class }, (proxy, method, args) -> {
				switch (method.getName())
				{
				case "createGuid":
					return "G" + (++m_guids);
				case "getEntityDescriptor":
					return m_descriptors.get(args[0]);
				case "getConfiguration":
					return new GXApplicationConfiguration();
				case "getEntities":
					List<GXIEntity> reply = new ArrayList<GXIEntity>();
					for (GXIEntity entity : m_entities)
					{
						if (Arrays.asList((GXIEntityType[]) args[0]).contains(entity.getDescriptor().getEntityType()))
							reply.add(entity);
					}
					return reply;
				// hashCode and equals are identity-based, so the proxy hashes and compares
				// consistently instead of falling through to null.
				case "hashCode":
					return System.identityHashCode(proxy);
				case "equals":
					return proxy == args[0];
				default:
					return null;
				}
			});
	}

	/**
	 * The descriptor is registered so getEntityDescriptor can resolve the screen, and the entity
	 * is registered so getEntities returns it.
	 */
	private GXSingleScreenEntity addScreen(GXIApplicationContext application, String folderGuid, String name)
	{
		GXSingleScreenEntity screen = new GXSingleScreenEntity(application, folderGuid, name);
		m_descriptors.put(screen.getDescriptor().getGuid(), (GXEntityDescriptor) screen.getDescriptor());
		m_entities.add(screen);
		return screen;
	}

	/**
	 * Collects the stored value of one field from each hit, in result order.
	 */
	private List<String> names(GXSearchResult result, GXFieldEnum field)
	{
		List<String> names = new ArrayList<String>();
		for (Document doc : result.getResults())
			names.add(doc.get(field.toString()));
		return names;
	}

	@Test
	public void indexesScreensAndPathsAndFindsThemByQuery() throws Exception
	{
		GXIApplicationContext application = newApplication();
		// ROOT has an empty name and no parent, and F1 "Login" sits under it. This chain gives
		// SignOn its canonical path "/Login (Folder)".
		m_descriptors.put("ROOT", new GXEntityDescriptor(application, "ROOT", "", GXFolderType.instance(), null));
		m_descriptors.put("F1", new GXEntityDescriptor(application, "F1", "Login", GXFolderType.instance(), "ROOT"));
		addScreen(application, "F1", "SignOn");
		addScreen(application, "ROOT", "MainMenu");
		// The path is added to the entity list only; its descriptor is not put in m_descriptors.
		GXPathProcedureEntity path = new GXPathProcedureEntity();
		path.setDescriptor(new GXEntityDescriptor(application, "P1", "GoToMenu", GXPathProcedureType.instance(), "ROOT"));
		m_entities.add(path);

		GXIndexCreator creator = GXIndexCreator.getInstance(application);
		creator.createIndex(GXEmptyType.instance().getName());
		assertTrue(creator.isSuccesfulyIndexed());

		// The searcher reads the directory the creator's indexer wrote and is closed in the
		// finally block.
		GXSearcher searcher = new GXSearcher(creator.getIndexer().getDirectory());
		try
		{
			// a plain term is a contains search over every entity type
			GXSearchResult all = searcher.search("menu", "", application, creator.isSuccesfulyIndexed());
			// "menu" matches MainMenu and GoToMenu by containment, while SignOn does not match.
			assertTrue(all.isSearchSuccessfully());
			List<String> found = names(all, GXFieldEnum.ENTITY);
			assertEquals(2, found.size());
			assertTrue(found.containsAll(Arrays.asList("MainMenu", "GoToMenu")));

			// the entity type narrows the hits
			GXSearchResult screens = searcher.search("menu", GXSingleScreenType.instance().toString(), application, true);
			assertEquals(Arrays.asList("MainMenu"), names(screens, GXFieldEnum.ENTITY));

			// a screen in a folder is stored under the folder path
			GXSearchResult signOn = searcher.search("signon", "", application, true);
			assertEquals(Arrays.asList("SignOn"), names(signOn, GXFieldEnum.ENTITY));
			// The folder appears in the path by its name followed by its type in parentheses.
			assertEquals("/Login (Folder)", names(signOn, GXFieldEnum.CANONICAL_PATH).get(0));

			// A term with no match gives an empty result list rather than an exception.
			assertEquals(0, searcher.search("payroll", "", application, true).getResults().size());
		}
		finally
		{
			searcher.closeDirectoryReader();
		}
	}

	@Test
	public void indexesAProcedureWithoutFields() throws Exception
	{
		GXIApplicationContext application = newApplication();
		m_descriptors.put("ROOT", new GXEntityDescriptor(application, "ROOT", "", GXFolderType.instance(), null));
		GXFlowProcedureEntity procedure = new GXFlowProcedureEntity();
		procedure.setDescriptor(new GXEntityDescriptor(application, "P1", "NoFields", GXFlowProcedureType.instance(), "ROOT"));
		// The procedure's root is initialized before indexing, even though the procedure has no
		// fields.
		procedure.initRoot();
		m_entities.add(procedure);

		GXIndexCreator creator = GXIndexCreator.getInstance(application);
		creator.createIndex(GXEmptyType.instance().getName());
		assertTrue(creator.isSuccesfulyIndexed());
	}

	/** Indexing a right-to-left screen must leave the text of its identifiers as it was. */
	@Test
	public void indexingKeepsTheTextOfARightToLeftScreen() throws Exception
	{
		GXIApplicationContext application = newApplication();
		m_descriptors.put("ROOT", new GXEntityDescriptor(application, "ROOT", "", GXFolderType.instance(), null));
		GXSingleScreenEntity screen = addScreen(application, "ROOT", "Orders");
		// All three direction flags are set to true on this screen.
		screen.setLanguageDirections(new GXLanguageDirection(true, true, true));
		GXTextIdentifier identifier = new GXTextIdentifier("ORDERS");
		screen.getIdentifiers().add(identifier);

		GXIndexCreator creator = GXIndexCreator.getInstance(application);
		creator.createIndex(GXEmptyType.instance().getName());
		assertTrue(creator.isSuccesfulyIndexed());
		// The identifier text read after indexing must still be the text it was created with.
		assertEquals("ORDERS", identifier.getText());
	}
}
