package com.norsaro.applinx.common.designtime.model.compare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.common.designtime.entity.transform.GXTransformDefinition;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXTextualPattern;
import com.norsaro.applinx.common.designtime.entity.transform.product.GXHideDefinition;
import com.norsaro.applinx.common.designtime.model.GXEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.GXFolderEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityVisibility;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXTextIdentifier;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXTransformationArea;
import com.norsaro.applinx.common.designtime.model.entity.transformation.GXTransformationEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFolderType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXSingleScreenType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXTransformationType;

import com.norsaro.util.GXIConverterCompareBy;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Two versions of an application's repository compared as the designer compares them: entities
 * are paired by GUID, then by full name and type; each pair's content is written by the compare
 * serializer (omitted fields left out, references written with the base application's GUIDs) and
 * the pairs are sorted into added, removed, renamed, moved, changed and identical.
 */
public class GXCompareApplicationsTest
{
	/** An application context over a fixed set of entities, as the compare reads it. */
	private static class GXApp
	{
		final Map<String, GXEntityDescriptor> m_descriptors = new HashMap<String, GXEntityDescriptor>();
		final Map<String, GXIEntity> m_entities = new HashMap<String, GXIEntity>();
		final GXIApplicationContext m_context = (GXIApplicationContext) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { GXIApplicationContext.class }, (proxy, method, args) -> {
				switch (method.getName())
				{
				case "getRoot":
					return m_descriptors.get("ROOT");
				case "getEntityDescriptor":
					return m_descriptors.get(args[0]);
				case "getEntity":
					return m_entities.get(args[0]);
				case "getEntities":
					List<GXIEntityDescriptor> children = new ArrayList<GXIEntityDescriptor>();
					for (GXEntityDescriptor desc : m_descriptors.values())
					{
						if (((GXIEntityDescriptor) args[0]).getGuid().equals(desc.getParent() == null ? null : desc.getParent().getGuid()))
							children.add(desc);
					}
					return children;
				case "hashCode":
					return System.identityHashCode(proxy);
				case "equals":
					return proxy == args[0];
				default:
					return null;
				}
			});

		GXApp()
		{
			folder("ROOT", "", null);
		}

		GXEntityDescriptor folder(String guid, String name, String parent)
		{
			GXEntityDescriptor desc = new GXEntityDescriptor(m_context, guid, name, GXFolderType.instance(), parent);
			// as the repository stores every entity: with its creation and update dates
			desc.setCreated("dev", "01/03/2026 09:00:00");
			desc.setLastUpdate("dev", "01/03/2026 09:00:00");
			m_descriptors.put(guid, desc);
			GXFolderEntity folder = new GXFolderEntity();
			folder.setDescriptor(desc);
			m_entities.put(guid, folder);
			return desc;
		}

		<T extends GXIEntity> T add(T entity, String guid, String name, String folder, String updated)
		{
			GXEntityDescriptor desc = new GXEntityDescriptor(m_context, guid, name,
				entity instanceof GXTransformationEntity ? GXTransformationType.instance() : GXSingleScreenType.instance(), folder);
			desc.setCreated("dev", updated);
			desc.setLastUpdate("dev", updated);
			((com.norsaro.applinx.common.designtime.model.entity.GXAbstractEntity) entity).setDescriptor(desc);
			m_descriptors.put(guid, desc);
			m_entities.put(guid, entity);
			return entity;
		}

		GXSingleScreenEntity screen(String guid, String name, String folder, String updated, String... texts)
		{
			GXSingleScreenEntity screen = add(new GXSingleScreenEntity(), guid, name, folder, updated);
			for (String text : texts)
				screen.getIdentifiers().add(new GXTextIdentifier(text));
			return screen;
		}

		GXTransformationEntity transformation(String guid, String text)
		{
			GXTextualPattern pattern = new GXTextualPattern();
			pattern.setText(text);
			pattern.setTextAsRegularExpression();
			GXTransformationEntity transformation = new GXTransformationEntity();
			transformation.setDefinition(new GXTransformDefinition(pattern, new GXHideDefinition()));
			return add(transformation, guid, "HideTitle", "ROOT", "01/03/2026 10:00:00");
		}
	}

	private static List<String> names(List<GXPairEntityDataModel> pairs, boolean destination)
	{
		List<String> names = new ArrayList<String>();
		for (GXPairEntityDataModel pair : pairs)
			names.add((destination ? pair.getDestinationDesc() : pair.getSourceDesc()).getName());
		Collections.sort(names);
		return names;
	}

	@Test
	public void comparesTwoVersionsOfAnApplication() throws Exception
	{
		GXApp base = new GXApp();
		base.folder("F1", "Login", "ROOT");
		GXTransformationEntity baseHide = base.transformation("TA", "MENU");
		GXSingleScreenEntity signOn = base.screen("S1", "SignOn", "F1", "01/03/2026 10:00:00", "SIGN ON");
		signOn.getRegions().add(new GXTransformationArea(null, baseHide.getDescriptor(), signOn.getDescriptor(), "R1"));
		base.screen("S2", "MainMenu", "ROOT", "01/03/2026 10:00:00", "MAIN MENU");
		base.screen("S3", "Old", "ROOT", "01/03/2026 10:00:00", "OLD");
		base.screen("S4", "Payroll", "ROOT", "01/03/2026 10:00:00", "PAYROLL");
		base.screen("S5", "Help", "ROOT", "01/03/2026 10:00:00", "HELP");
		// a private entity takes no part, though its content differs
		base.screen("S6", "Draft", "ROOT", "01/03/2026 10:00:00", "DRAFT");
		base.m_descriptors.get("S6").setVisibility(GXEntityVisibility.PRIVATE);

		// the new version: saved again later, its transformation recreated under another GUID and
		// its region under another area GUID, so only the compared content tells what changed
		GXApp compared = new GXApp();
		compared.folder("F9", "Login", "ROOT");
		GXTransformationEntity newHide = compared.transformation("TB", "MENU");
		GXSingleScreenEntity signOn2 = compared.screen("S1", "SignOn", "F9", "05/03/2026 09:00:00", "SIGN ON");
		signOn2.getRegions().add(new GXTransformationArea(null, newHide.getDescriptor(), signOn2.getDescriptor(), "R7"));
		compared.screen("S2", "MainMenu", "ROOT", "05/03/2026 09:00:00", "MAIN MENU", "OPTION");
		compared.screen("S4", "Salary", "ROOT", "01/03/2026 10:00:00", "PAYROLL");
		compared.screen("S5", "Help", "F9", "01/03/2026 10:00:00", "HELP");
		compared.screen("S8", "New", "ROOT", "06/03/2026 08:00:00", "NEW");
		compared.screen("S6", "Draft", "ROOT", "01/03/2026 10:00:00", "CHANGED DRAFT");
		compared.m_descriptors.get("S6").setVisibility(GXEntityVisibility.PRIVATE);

		ByteArrayOutputStream log = new ByteArrayOutputStream();
		GXDiff diff = GXCompareApplications.compare(base.m_context, compared.m_context, log);
		GXFullEntitiesCompareDataModel model = diff.getEntitiesCompareDataModel();

		assertFalse(diff.isEqual());
		assertEquals(List.of("New"), names(model.getAddedEntities(), true));
		assertEquals(List.of("Old"), names(model.getRemovedEntities(), false));
		assertEquals(List.of("Salary"), names(model.getRenameEntities(), true));
		assertEquals(List.of("Help"), names(model.getMovedEntities(), true));
		assertEquals(List.of("MainMenu"), names(model.getChangedEntities(), false));
		// the folder matched by name and the transformation by name and type; the screen that
		// refers to it is unchanged: its region's reference is written with the base GUID, and the
		// descriptor (dates) and the region's own GUID are omitted from the compared content
		assertEquals(List.of("Help", "HideTitle", "Login", "Salary", "SignOn"), names(model.getIdenticaEntities(), true));
		assertEquals("S1", model.getComparedGuidToBaseGuidMapping().get("S1"));
		assertEquals("TA", model.getComparedGuidToBaseGuidMapping().get("TB"));
		assertEquals("F1", model.getComparedGuidToBaseGuidMapping().get("F9"));
		assertEquals("New", model.getLastCreatedEntities().getDestinationDesc().getName());
		assertEquals("New", model.getLastUpdatedEntities().getDestinationDesc().getName());
		assertTrue(log.size() > 0);

		// an application compared with itself is equal
		GXDiff same = GXCompareApplications.compare(compared.m_context, compared.m_context, new ByteArrayOutputStream());
		assertTrue(same.isEqual());
		assertEquals(7, same.getEntitiesCompareDataModel().getIdenticaEntities().size());
	}

	/**
	 * Pairing: a GUID match comes before a name match, and an entity paired by GUID is not paired
	 * again by name; predefined entities are left out; the order of a list of comparable items
	 * (here the identifiers) is not a change.
	 */
	@Test
	public void pairsByGuidFirstAndIgnoresOrderOfLists() throws Exception
	{
		GXApp base = new GXApp();
		base.screen("G1", "Orders", "ROOT", "01/03/2026 10:00:00", "ORDERS");
		base.screen("G3", "Stock", "ROOT", "01/03/2026 10:00:00", "STOCK", "ITEM", "QTY");
		base.screen("G4", "PPMPredefinedScreen", "ROOT", "01/03/2026 10:00:00", "A");

		GXApp compared = new GXApp();
		compared.screen("G1", "OpenOrders", "ROOT", "01/03/2026 10:00:00", "ORDERS");
		compared.screen("G2", "Orders", "ROOT", "02/03/2026 10:00:00", "ORDERS");
		compared.screen("G3", "Stock", "ROOT", "01/03/2026 10:00:00", "QTY", "STOCK", "ITEM");
		compared.screen("G4", "PPMPredefinedScreen", "ROOT", "01/03/2026 10:00:00", "B");

		GXFullEntitiesCompareDataModel model = GXCompareApplications.compare(base.m_context, compared.m_context,
			new ByteArrayOutputStream()).getEntitiesCompareDataModel();
		assertEquals(List.of("OpenOrders"), names(model.getRenameEntities(), true));
		assertEquals("G1", model.getRenameEntities().get(0).getDestinationDesc().getGuid());
		assertEquals(List.of("Orders"), names(model.getAddedEntities(), true));
		assertEquals("G2", model.getAddedEntities().get(0).getDestinationDesc().getGuid());
		assertEquals(List.of(), names(model.getRemovedEntities(), false));
		assertEquals(List.of(), names(model.getChangedEntities(), false));
		assertEquals(List.of("OpenOrders", "Stock"), names(model.getIdenticaEntities(), true));
	}

	/** An item of a list that the compare serializer sorts; its hash code is fixed. */
	private static class GXItem implements GXIConverterCompareBy
	{
		private final String m_name;
		private final int m_hash;

		GXItem(String name, int hash)
		{
			m_name = name;
			m_hash = hash;
		}

		public String compareBy()
		{
			// its own string, as an entity's field would be
			return new String("same");
		}

		public int hashCode()
		{
			return m_hash;
		}
	}

	/**
	 * Items with the same compare value are ordered by hash code, whatever their hash codes: the
	 * serialized list is the same in either order (hash codes far apart once overflowed the
	 * subtraction and the order followed the input).
	 */
	@Test
	public void sortsItemsWithEqualCompareValueByHashCode()
	{
		GXXStreamCompareEntities xstream = GXXStreamCompareEntities.getInstance(GXComparedApplicationTypeEnum.BASE);
		GXItem high = new GXItem("high", Integer.MAX_VALUE);
		GXItem low = new GXItem("low", -1);
		String xml = xstream.toXML(new ArrayList<GXItem>(List.of(high, low)));
		assertEquals(xml, xstream.toXML(new ArrayList<GXItem>(List.of(low, high))));
		assertTrue(xml, xml.indexOf("low") < xml.indexOf("high"));
	}
}
