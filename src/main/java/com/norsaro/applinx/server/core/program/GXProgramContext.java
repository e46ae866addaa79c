package com.norsaro.applinx.server.core.program;

import com.norsaro.core_tech.server.legacytype.GXISerializationContext;
import com.norsaro.util.GXNumericHashtable;

import java.util.Vector;

/**
 * Tracks which ids are references and the numeric values registered for them during serialization.
 */
public class GXProgramContext implements GXISerializationContext {
    private Vector m_references  = null;
    private GXNumericHashtable m_valueTable = null;

    public GXProgramContext() {
        this(new Vector());
    }

    public GXProgramContext(Vector references) {
        m_references = references;
    }

    /**
     * Register an element as a reference (i.e. a dependency of another
     * element) for later retrieval in conjunction with the remaining dependent
     * elements.
     * @param element   The element to register.
     */
    public void registerReference(int id, Number element) {
        getValueTable().put(id, element);
    }

    /**
     * Retrieve the value of this element as an integer.
     * @return  The value of this element as an integer.
     */
    public int getObjectValue(int id) {
        // With no reference list at all, every lookup yields 0 and no id is checked.
        if (m_references==null || m_references.size()== 0) {
            return 0; // indicates that dependencies don't have to be handled
        }

        // An id must be in the reference list before its value can be read; otherwise this fails
        // even if a value was registered.
        if (!m_references.contains(new Integer(id))) {
            throw new RuntimeException("Program Error - Referenced parameter not found.");
        }

        // A registered id with no value yet also fails, in getValueFromObject.
        Object value = getValueTable().get(id);

        int valueResult = getValueFromObject(value);

        return valueResult;
    }

    public boolean isReference(int id) {
        return m_references==null ? false : m_references.contains(new Integer(id));
    }

    /**
     * resets the dependencies (for re-calculation)
     */
    public void resetReferences() {
        // Only the values are cleared; the reference list stays, so ids remain references for the
        // next pass.
        getValueTable().clear();
    }

    /**
     * Retrieve a calculated value for this class.
     * @return  The value of this element.
     */
    private int getValueFromObject(Object obj) {
        if (obj == null) {
            throw new RuntimeException("Program Error - Referenced parameter not found.");
        }
        if (obj instanceof Number) {
            // Non-integral values are truncated by intValue, e.g. 3.9 becomes 3.
            return ((Number)obj).intValue();
        } else {
            throw new RuntimeException("Program Error - reference must be a number.");
        }
    }

    /**
     * Created lazily so contexts that never register a value allocate no table.
     */
    private GXNumericHashtable getValueTable() {
        if (m_valueTable==null) {
            m_valueTable = new GXNumericHashtable();
        }

        return m_valueTable;
    }
}
