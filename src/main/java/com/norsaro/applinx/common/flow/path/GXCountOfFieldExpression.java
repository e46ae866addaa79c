/*
 * Evaluates to how many application fields on the current runtime screen match a chosen field
 * entity. The field and its screen are held as references by guid, copied by copyAttributes and
 * compared by equals. The text form shows the field's full path relative to the screen, or a
 * placeholder while no field is chosen. The index methods do nothing, and the expression always
 * reports itself as a multiple selection, because it covers every matching field at once.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldEntity;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.mappings.GXElementList;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXCountOfFieldExpression extends GXObjectResultExpression implements GXIFieldExpression {

    private static final long serialVersionUID = 1L;

    /**
     * Both references start with a null guid; setField and setScreen fill them in.
     */
    private GXIEntityReference<GXFieldEntity> m_field = new GXEntityByGuidReference<GXFieldEntity>(null,
            GXEntityRole.PATH_EXP_FIELD_COUNT_FIELD);
    private GXIEntityReference<GXAbstractScreenEntity> m_screen = new GXEntityByGuidReference<GXAbstractScreenEntity>(null,
            GXEntityRole.PATH_EXP_FIELD_COUNT_SCREEN);

    public GXCountOfFieldExpression(GXFlowObjectTable table){
        super(table);
    }

    /**
     * @see com.norsaro.util.flow.GXAbstractFlowObject#newFlowObject(com.norsaro.util.flow.GXFlowObjectTable)
     */
    @Override
    protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
        return new GXCountOfFieldExpression(table);
    }

    @Override
    protected GXElementList evaluateInner(GXIRuntimeContext context) throws Exception {
        GXIPathRuntimeContext pathCtxt = (GXIPathRuntimeContext)context;

        // Looks up fields on the current runtime screen by the chosen field's guid; the screen
        // reference plays no part in evaluation.
        GXIField[] fields = pathCtxt.viewRuntimeScreen().getFields().getApplicationFieldsByGuid(
                getField().getGuid());

        // No match, whether a null result or an empty array, gives 0. For example, three matching
        // fields give a list holding the Integer 3.
        int count = fields == null ? 0 : fields.length;
        return createListFromObject(Integer.valueOf(count));
    }

	@Override
	public GXIEntityDescriptor getField() {
		return m_field.getTarget();
	}


	@Override
	public void setField(GXIEntityDescriptor field) {
		m_field.setEntityDescriptor(field);
	}


	@Override
	public GXIEntityDescriptor getScreen() {
		return m_screen.getTarget();
	}


	@Override
	public void setScreen(GXIEntityDescriptor screen) {
        m_screen.setEntityDescriptor(screen);
	}

    @Override
    public GXFlowObject getIndex() {
        // Counting takes no index: this returns null and the setters below ignore their arguments.
        return null;
    }

    @Override
    public void setIndex(GXFlowObject index) {
    }

    @Override
    public void removeIndex(GXFlowObject index) {
    }

    @Override
    public void setMultiple(boolean isMultiple) {
        //do nothing. this field selection always returns multiple
    }

    @Override
    public boolean isMultiple() {
        return true;
    }
    /**
     * @see com.norsaro.applinx.common.flow.path.GXIFieldExpression#isMultipleFieldSelection()
     */
    @Override
    public boolean isMultipleFieldSelection() {
        return true;
    }
    /**
     * @see com.norsaro.util.flow.GXAbstractFlowObject#copyAttributes(com.norsaro.util.flow.GXFlowObject, com.norsaro.util.flow.GXFlowObject, com.norsaro.util.flow.GXFlowObjectTable)
     */
    @Override
    protected void copyAttributes(GXFlowObject objA, GXFlowObject objB, GXFlowObjectTable table) {
        super.copyAttributes(objA, objB, table);
        GXCountOfFieldExpression expA = (GXCountOfFieldExpression)objA;
        GXCountOfFieldExpression expB = (GXCountOfFieldExpression)objB;
        // Only the descriptors are copied, so the copy points to the same field and screen
        // entities as the original.
        expB.setField(expA.getField());
        expB.setScreen(expA.getScreen());
    }
    @Override
    public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
        GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
        html.add(factory.newExpression("Count of Field(", html));

        // The field's full path is resolved against the stored screen. Until a field is chosen,
        // Select field is shown as both text and placeholder.
        if (!m_field.isEmpty()) {
            String fieldText = m_field.fetchEntity().getFieldFullPath(m_screen.getTarget());
            html.add(getFieldAreaText(fieldText, "Select field", factory, this));
        } else {
            html.add(getFieldAreaText("Select field", "Select field", factory, this));
        }

        html.add(factory.newExpression(")", html));

        return html;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GXCountOfFieldExpression)) {
            return false;
        }
        GXCountOfFieldExpression other = (GXCountOfFieldExpression) obj;
        // Screen and field are compared through their descriptors, in addition to the superclass
        // state.
        return new EqualsBuilder().appendSuper(super.equals(obj))
                                  .append(getScreen(), other.getScreen())
                                  .append(getField(), other.getField())
                                  .isEquals();
    }
}
