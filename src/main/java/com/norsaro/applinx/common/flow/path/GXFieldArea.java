/*
 * Resolves a path expression to one runtime field on the current screen, using a field entity
 * reference held by GUID, a screen reference and, for repeated fields, an index expression.
 * getField(context) looks up the matching application fields on the context's runtime screen and
 * picks one, and getContent and containsText both build on that lookup. The index is a child flow
 * object owned by this node: replacing it, clearing it or removing this node detaches the old
 * index from the object table. The node also renders itself as text such as "(path[index])" and
 * reports the field and screen it refers to.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.GXReferenceUtil;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldEntity;
import com.norsaro.applinx.common.flow.GXIReferringNode;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXLog;
import com.norsaro.util.flow.GXFlowException;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXFreeTextExpression;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXTextWrapperTree;

import java.util.Map;

public class GXFieldArea extends GXFlowObject implements GXIScreenArea, GXIFieldExpression, GXIReferringNode
{
	private static final long serialVersionUID =1;
	/**
	 * Both references start empty, so getField and getScreen return null until a descriptor is
	 * set.
	 */
	private final GXIEntityReference <GXFieldEntity> m_field = new GXEntityByGuidReference <GXFieldEntity> (null, GXEntityRole.PATH_EXP_FIELD_AREA);
	private final GXIEntityReference <GXAbstractScreenEntity> m_screen = new GXEntityByGuidReference <GXAbstractScreenEntity> (null, GXEntityRole.PATH_EXP_FIELD_AREA_SCREEN);
	/**
	 * Index expression child; getField reads it only when m_isMultiple is true.
	 */
	private GXFlowObject m_index;
	private boolean m_isMultiple = false;
	private boolean m_isIndexVisible = true;
	private boolean m_isMultipleFieldsVisibleOnly = false;

    
	public GXFieldArea(GXFlowObjectTable table)
	{
		super(table);
	}

    @Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table)
	{
		return new GXFieldArea(table);
	}

    @Override
	public boolean containsText(String text, GXIPathRuntimeContext context)
	{
		// When no field resolves, the content is null and the result is false rather than an
		// exception.
		String screenContent = getContent(context);
		return screenContent != null && screenContent.indexOf(text) >= 0;
	}

    @Override
	public GXIField getField(GXIPathRuntimeContext context)
	{
		GXIField[] fields;
		GXRuntimeScreen screen = context.viewRuntimeScreen();
		if (getField() == null)
			return null;
		// Every application field on the screen that shares the entity GUID; a repeated field
		// yields several entries.
		fields = screen.getFields().getApplicationFieldsByGuid(getField().getGuid());
		GXIField field = null;
		// With the multiple flag and an index, the index picks the entry: for 3 fields, index 2
		// gives fields[2], while 3 or -1 gives null.
		if (isMultiple() && getIndex() != null && fields != null)
		{
	    	int index;
			try
			{
		    	// The index must be a GXObjectResultExpression; its number is truncated by
		    	// intValue, so 1.7 selects entry 1.
		    	index = ((GXObjectResultExpression)getIndex()).evaluateNumber(context).intValue();
			}
			catch (GXFlowException ex)
			{
				GXLog.exception(this, ex, "failed to evaluate field index");
				// A failed index evaluation is logged and treated as no field.
				return null;
			}
			if (index >= 0 && index < fields.length)
				field = fields[index];
		}
		else if (fields != null && fields.length == 1)
			field = fields[0];
		return field;
	}

    @Override
	public String getContent(GXIPathRuntimeContext context)
	{
		GXIField field = getField(context);
		return field == null ? null : field.getContent();
	}

    @Override
	public GXIEntityDescriptor getField()
	{
		return m_field.isEmpty() ? null : m_field.getTarget();
	}

    @Override
	public void setField(GXIEntityDescriptor field)
	{
		m_field.setEntityDescriptor(field);
	}

    @Override
	public GXIEntityDescriptor getScreen()
	{
		return m_screen.isEmpty() ? null : m_screen.getTarget();
	}

    @Override
	public void setScreen(GXIEntityDescriptor screen)
	{
		m_screen.setEntityDescriptor(screen);
	}

    @Override
	public GXFlowObject getIndex()
	{
		return m_index;
	}

    @Override
	public void setIndex(GXFlowObject index)
	{
		// The old index is detached from the table before the new one is stored, so this node owns
		// its index; passing null just clears it.
		if (m_index != null)
			m_index.removeObjectFromTable();
		m_index = index;
	}

    @Override
	public void removeIndex(GXFlowObject object)
	{
		// The argument is ignored; any removal request clears the current index.
		setIndex(null);
	}

	public void setIndexValue(int index)
	{
		// An existing free-text index is reused, and any other kind is replaced by a new one in
		// the same table; for example setIndexValue(4) sets the text "4".
		if (m_index == null || !(m_index instanceof GXFreeTextExpression))
		{
			if (m_index != null)
				m_index.removeObjectFromTable();
			m_index = new GXFreeTextExpression(getObjectTable());
		}
		((GXFreeTextExpression)m_index).setFreeText(String.valueOf(index));
	}

    @Override
	public void setMultiple(boolean isMultiple)
	{
		m_isMultiple = isMultiple;
	}

    @Override
	public boolean isMultiple()
	{
		return m_isMultiple;
	}
	
	public void setIndexVisible(boolean isIndexVisible)
	{
		m_isIndexVisible = isIndexVisible;
	}
	
	public boolean isIndexVisible()
	{
		return m_isIndexVisible;
	}

    @Override
	public boolean isMultipleFieldSelection()
	{
		return m_isMultipleFieldsVisibleOnly;
	}
	
	public void setMultipleFieldsVisibleOnly(boolean isMultipleFieldsVisibleOnly)
	{
		m_isMultipleFieldsVisibleOnly = isMultipleFieldsVisibleOnly;
	}

    @Override
	public void removeObjectFromTable()
	{
		super.removeObjectFromTable();
		// Removal cascades to the owned index child.
		setIndex(null);
	}

    @Override
	protected void copyAttributes(GXFlowObject objA, GXFlowObject objB, GXFlowObjectTable table)
	{
		super.copyAttributes(objA, objB, table);
		GXFieldArea expA = (GXFieldArea)objA, expB = (GXFieldArea)objB;
		expB.setField(expA.getField());
		expB.setScreen(expA.getScreen());
		// Only field, screen and the multiple flag are transferred to the copy.
		expB.setMultiple(expA.isMultiple());
	}

    @Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
	{
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);

		html.add(factory.newExpression("(", html));
		// fetchEntity is tried only when the field reference is not empty.
		GXFieldEntity fieldEntity = getField() == null ? null : m_field.fetchEntity();
		if (fieldEntity != null) {
			// The displayed path is built relative to the referenced screen's target.
			String fieldtext = fieldEntity.getFieldFullPath(m_screen.getTarget());
			html.add(factory.newFieldAreaExpression(fieldtext, html));

			// The bracketed index appears only when the field is multiple and the index is
			// visible; otherwise the output is just "(path)", or "(<select field>)" when no field
			// is set.
			if (this.isMultiple() && isIndexVisible()) {
				html.add(factory.newExpression("[", html));
				html.add(getFlowParameterText(m_index, "index", factory, this));
				html.add(factory.newExpression("]", html));
			}
		}
		else
			html.add(factory.newFieldAreaExpression("<select field>", html));
		html.add(factory.newExpression(")", html));

		return html;
	}

    @Override
	public String getSetterName()
	{
		// Names this class's setIndex method for the index parameter; getRemoverName names
		// removeIndex in the same way.
		return "setIndex";
	}

    @Override
	public String getRemoverName()
	{
		return "removeIndex";
	}

    @Override
	public void collectReferred(GXIEntityDescriptor descriptor, Map<String, GXIReference> referenced)
	{
		// References are recorded only when both field and screen are set: a mapping reference
		// ties the field GUID to the screen GUID, and a separate reference is added for the
		// screen.
		if (!m_field.isEmpty() && !m_screen.isEmpty())
		{
			String screenGuid = m_screen.getGuid();
			String fieldGuid = m_field.getGuid();
			GXReferenceUtil.addMappingReference(referenced, descriptor, m_field.getRole(), screenGuid, fieldGuid);
			GXReferenceUtil.addReference(referenced, descriptor, screenGuid, m_screen.getRole());
		}
	}
}
