/*
 * Converts screen field entities to and from Field_Element, on top of the common entity conversion
 * in the superclass. The example value, input mask and length are copied unchanged in both
 * directions. Only the data type is translated, between the model enum and the element's integer
 * codes, by the two private helpers. That translation makes the round trip lossy, since any
 * unknown code or non-numeric enum value becomes alphanumeric.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldEntity;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Field_Element;

public class GXFieldBridge extends GXAbstractEntityBridge<GXFieldEntity, Field_Element> {
    /**
     * Numeric codes for the element's data type; 1 is not used.
     */
    public static final int DATA_TYPE_ALPHANUMERIC = 0;
    /**
     * These values are the case labels in getDataType, so changing them changes how already stored
     * elements are read back.
     */
    public static final int DATA_TYPE_NUMERIC = 2;

    public GXFieldBridge(GXIApplicationContext appl) {
        super(appl);
    }

    @Override
    public GXFieldEntity toModelEntity(GXIMainLogicElement ielement) {
        Field_Element element = (Field_Element) ielement;

        GXFieldEntity model = super.toModelEntity(element);

        // Example: a stored code of 1 is not a known code, so it loads as alphanumeric and is
        // saved again as 0.
        model.setDataType(getDataType(element.getDataType()));
        model.setExampleValue(element.getExampleValue());
        model.setInputMask(element.getInputMask());
        model.setLength(element.getLength());
        return model;
    }

    @Override
    public Field_Element toElement(GXIEntity imodel) {
        // The cast assumes a field entity; any other entity throws ClassCastException before
        // anything is written.
        GXFieldEntity model = (GXFieldEntity) imodel;
        Field_Element element = super.toElement(model);

        // A null data type throws at this step, so the element is left without its example value,
        // mask and length.
        element.setDataType(getDataTypeInt(model.getDataType()));
        element.setExampleValue(model.getExampleValue());
        element.setInputMask(model.getInputMask());
        element.setLength(model.getLength());
        return element;
    }

    @Override
    protected Field_Element newElement() {
        return new Field_Element();
    }

    @Override
    protected GXFieldEntity newModelEntity() {
        return new GXFieldEntity();
    }

    /**
     * Any enum value other than numeric, including one added later, is stored as alphanumeric; a
     * null dataType throws.
     */
    private static int getDataTypeInt(GXFieldEntity.GXDataType dataType) {
        int returnValue = DATA_TYPE_ALPHANUMERIC;

        // Calling equals on the argument rather than on the constant is what makes a null argument
        // throw instead of falling back.
        if (dataType.equals(GXFieldEntity.GXDataType.DATA_TYPE_ALPHANUMERIC))
            returnValue = DATA_TYPE_ALPHANUMERIC;
        else if (dataType.equals(GXFieldEntity.GXDataType.DATA_TYPE_NUMERIC))
            returnValue = DATA_TYPE_NUMERIC;

        return returnValue;
    }

    /**
     * Unknown codes fall back to alphanumeric instead of failing.
     */
    private static GXFieldEntity.GXDataType getDataType(int dataType) {
        GXFieldEntity.GXDataType modelDataType;
        switch (dataType) {
            case DATA_TYPE_ALPHANUMERIC:
                modelDataType = GXFieldEntity.GXDataType.DATA_TYPE_ALPHANUMERIC;
                break;
            case DATA_TYPE_NUMERIC:
                modelDataType = GXFieldEntity.GXDataType.DATA_TYPE_NUMERIC;
                break;
            default:
                modelDataType = GXFieldEntity.GXDataType.DATA_TYPE_ALPHANUMERIC;
        }
        return modelDataType;
    }
}
