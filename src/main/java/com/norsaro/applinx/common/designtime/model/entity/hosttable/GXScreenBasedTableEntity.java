/*
 * Models a table read from a single screen. Each multiple-field mapping on the screen becomes one
 * column, and the header is a rectangle on the row above those mappings. The constructor builds
 * the columns and header from the screen model, creates a private descriptor named after the
 * screen, and links back to the screen by GUID. getReferred reports the screen and the columns'
 * fields, turning each field reference into a mapping reference scoped to that screen.
 */
package com.norsaro.applinx.common.designtime.model.entity.hosttable;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXICoreApplication;
import com.norsaro.applinx.common.designtime.model.entity.GXAbstractEntity;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.GXMappingDescriptorReference;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaFactory;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaPositionLength;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityVisibility;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXISchemable;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenAreaContainer;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMappingMultiple;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFieldType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXScreenBasedTableType;
import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXPosition;
import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.mappings.GXSchemaElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GXScreenBasedTableEntity
	extends GXAbstractEntity
	implements Serializable, GXISchemable, GXIScreenAreaContainer, GXICopyable, GXIIndexable
{
	private static final long	serialVersionUID		= 1L;
	/**
	 * Tables start enabled, with neither empty nor duplicate rows filtered.
	 */
	private boolean				m_isTableEnabled		= true;
	private List<GXColumnDefinition>	m_columns				= new ArrayList<GXColumnDefinition>();
	private boolean				m_filterEmptyRows		= false;
	private boolean				m_filterDuplicateRows	= false;
	/**
	 * Header rectangle; it stays null when the screen has no multiple-field mappings.
	 */
	private GXIScreenArea		m_headerArea			= null;
	/**
	 * Screen link by GUID. It is created before the null-screen early return, so getScreen and
	 * getReferred work on an empty table.
	 */
	private final GXIEntityReference<GXSingleScreenEntity>	m_screen;

	public GXScreenBasedTableEntity()
	{
		this(null);
	}

	public GXScreenBasedTableEntity(GXSingleScreenEntity screenModel)
	{
		m_screen = new GXEntityByGuidReference<GXSingleScreenEntity>(null, GXEntityRole.HOST_TABLE_SCREEN);

		// With no screen model the table has no descriptor, columns or header until callers set
		// them.
		if (screenModel == null)
		{
			return;
		}

		List<GXAbstractFieldMapping> mappings = screenModel.getMappings();
		List<GXFieldMappingMultiple> columnMappings = new ArrayList<GXFieldMappingMultiple>();

		// Columns are added in the screen's mapping order. The same mappings are collected
		// separately so the header can be computed from them.
		for (GXAbstractFieldMapping mapping : mappings)
		{
			if (mapping instanceof GXFieldMappingMultiple)
			{
				GXFieldMappingMultiple multi = (GXFieldMappingMultiple)mapping;
				addColumn(new GXColumnDefinition(multi));
				columnMappings.add(multi);
			}
		}

		if (columnMappings.size() > 0)
		{
			setArea(createDefautHeaderArea(columnMappings));
		}

		GXIEntityDescriptor screenDesc = screenModel.getDescriptor();

		GXICoreApplication appl = screenDesc.getApplication();
		// The new descriptor gets a fresh GUID and sits under the screen's parent. Its name is the
		// screen's name plus "Table", for example "Orders" becomes "OrdersTable".
		GXIEntityDescriptor descriptor = new GXEntityDescriptor(	appl, appl
				.createGuid(),
																screenDesc.getName()
																+ "Table", GXScreenBasedTableType
						.instance(), screenDesc.getParent().getGuid());
		setDescriptor(descriptor);

		setScreen(screenDesc);
	}

	/**
	 * Any GXEntityDescriptor passed in is forced to private visibility, so filters that hide
	 * private entities hide tables by default.
	 */
	@Override
	public final void setDescriptor(GXIEntityDescriptor descriptor)
	{
		super.setDescriptor(descriptor);
		if (descriptor instanceof GXEntityDescriptor)
		{
			((GXEntityDescriptor)descriptor).setVisibility(GXEntityVisibility.PRIVATE);
		}
	}

	/**
	 * Sorts the given list in place, by row and then by column. The header spans from the first
	 * mapping's column to the last column of the last mapping, one row above each.
	 */
	private GXIScreenArea createDefautHeaderArea(List<GXFieldMappingMultiple> columnMappings)
	{
		Collections.sort(columnMappings, new Comparator<GXFieldMapping>()
		{
			public int compare(GXFieldMapping map1, GXFieldMapping map2)
			{
				// The cast requires every multiple-field mapping's area to be a position-length
				// area; any other area type fails with ClassCastException.
				GXScreenAreaPositionLength area1 = (GXScreenAreaPositionLength)map1.getArea();
				GXScreenAreaPositionLength area2 = (GXScreenAreaPositionLength)map2.getArea();

				if (area1.getStartPosition().getRow() != area2.getStartPosition().getRow())
				{
					return area1.getStartPosition().getRow()
							- area2.getStartPosition().getRow();
				}
				else
				{
					return area1.getStartPosition().getColumn()
							- area2.getStartPosition().getColumn();
				}

			}
		});

		// The caller guarantees at least one mapping, so both lookups are in range.
		GXFieldMapping firstMap = columnMappings.get(0);
		GXFieldMapping lastMap = columnMappings.get(columnMappings.size()-1);

		// Worked example: the first mapping starts at row 6, column 2; the last starts at row 6,
		// column 40 with length 10. The header then runs from (5,2) to (5,49).
		GXIScreenArea headerArea = GXScreenAreaFactory.buildRectangle(	new GXPosition(
				firstMap.getPosition().getRow() - 1, firstMap
						.getPosition()
						.getColumn()), new GXPosition(
				lastMap.getPosition().getRow() - 1, lastMap
						.getPosition()
						.getColumn()
						+ lastMap.getLength() - 1));

		return headerArea;
	}

	/**
	 * Schema lookup is delegated to the application by this table's GUID; the descriptor's
	 * application must be a GXIApplicationContext.
	 */
	public GXSchemaElement fetchSchema(boolean isTarget, String prefix, String nodeName)
		throws GXDesignTimeException
	{
		return ((GXIApplicationContext)getDescriptor().getApplication()).fetchSchema(getDescriptor().getGuid(),
																		 isTarget, prefix,
																		 nodeName);
	}

	public final void addColumn(GXColumnDefinition column)
	{
		m_columns.add(column);
	}

	public List<GXColumnDefinition> getColumns()
	{
		return m_columns;
	}

	/**
	 * The list is stored by reference; later changes to it through either holder are visible to
	 * both.
	 */
	public void setColumns(List<GXColumnDefinition> columns)
	{
		this.m_columns = columns;
	}

	public boolean isFilterEmptyRows()
	{
		return m_filterEmptyRows;
	}

	public void setFilterEmptyRows(boolean filterEmptyRows)
	{
		this.m_filterEmptyRows = filterEmptyRows;
	}

	public boolean isFilterDuplicateRows()
	{
		return m_filterDuplicateRows;
	}

	public void setFilterDuplicateRows(boolean filterDuplicateRows)
	{
		this.m_filterDuplicateRows = filterDuplicateRows;
	}

	public boolean isTableEnabled()
	{
		return m_isTableEnabled;
	}

	public void setTableEnabled(boolean isTableEnabled)
	{
		this.m_isTableEnabled = isTableEnabled;
	}

	public GXIEntityDescriptor getScreen()
	{
		return m_screen.getTarget();
	}

	public final void setScreen(GXIEntityDescriptor descriptor)
	{
		m_screen.setEntityDescriptor(descriptor);
	}

	/**
	 * Only rectangular areas are accepted for the table header.
	 */
	@Override
	public List<GXIScreenArea.GXScreenAreaType> allowedAreaTypes()
	{
		return Collections.singletonList(GXIScreenArea.GXScreenAreaType.RECTANGLE);
	}

	public GXIScreenArea getArea()
	{
		return m_headerArea;
	}

	/**
	 * No default header exists, so every call throws; the header comes only from the constructor
	 * or setArea.
	 */
	public GXIScreenArea getDefualtArea()
	{
		throw new UnsupportedOperationException("No default area for table header");
	}

	public final void setArea(GXIScreenArea area)
	{
		m_headerArea = area;
	}

	/**
	 * Copies settings by reference, so the target shares this table's area object and column list.
	 * The screen link and descriptor are not copied.
	 */
	public void copyInto(Object target)
	{
		GXScreenBasedTableEntity table = ((GXScreenBasedTableEntity)(target));
		table.setArea(getArea());
		table.setColumns(getColumns());
		table.setFilterDuplicateRows(isFilterDuplicateRows());
		table.setFilterEmptyRows(isFilterEmptyRows());
		table.setTableEnabled(isTableEnabled());
	}

	/**
	 * Returns an empty list when no screen is linked. Otherwise the list starts with the screen
	 * reference, then the header's references, then each column's.
	 */
	public List<? extends GXIReference> getReferred()
	{
		ArrayList<GXIReference> refs = new ArrayList<GXIReference>();
		GXIEntityDescriptor screenDesc = m_screen.getTarget();
		if (screenDesc != null)
		{
			refs.add(m_screen);
			ArrayList<GXIReference> fieldRefs = new ArrayList<GXIReference>();
			if (m_headerArea != null)
			{
				fieldRefs.addAll(m_headerArea.getReferred());
			}
			for (GXColumnDefinition col : m_columns)
			{
				fieldRefs.addAll(col.getReferred());
			}
			for (GXIReference ref : fieldRefs)
			{
				GXIDescriptor target = ref.getTarget();
				// A reference that points at a field becomes a mapping reference built from the
				// screen's GUID, the field's GUID and the original role. For example, a column's
				// field F on screen S is reported as a reference to F within S. All other
				// references pass through unchanged.
				if (target instanceof GXIEntityDescriptor && ((GXIEntityDescriptor)target).getEntityType().equals(GXFieldType.instance()))
				{
					refs.add(new GXMappingDescriptorReference(	screenDesc.getApplication(),
																screenDesc.getGuid(), ref
																	.getTarget()
																	.getGuid(), ref.getRole()));
				}
				else
				{
					refs.add(ref);
				}
			}
		}
		return refs;
	}
}
