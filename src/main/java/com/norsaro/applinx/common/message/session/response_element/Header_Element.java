/*
 * Models a header node with two optional children, an upper-left and a lower-right element, and
 * converts it between several forms: an XML-style handler through writeObjectData/readObjectData,
 * Java externalization through writeExternal/readExternal, a tab-indented text dump, equality, and
 * deep or shallow copies. Both children start null. Each stays null until it is set, read back
 * from a stream, or created on demand by the add methods and the row/column shortcuts. A static
 * list holds the two getters in a fixed order, and every instance shares it through
 * ___getContentGetMethods.
 */
package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

public class Header_Element extends GXXmlbindAbstractElement implements Externalizable {
    
    private static final long serialVersionUID = 1L;

    /////////////////////////////////////////////////////////////////////////////////
    // Static
    /////////////////////////////////////////////////////////////////////////////////
    
    private static String m__classname = "Header";
    
    /**
     * Shared by all instances and filled once when the class loads, with the upper-left getter
     * first and the lower-right getter second. If getMethod throws, the exception is dropped and
     * that getter is missing from the list.
     */
    private static Vector m_contentGetMethods = new Vector();
    
    static {
        {
            try {
                m_contentGetMethods.addElement(Header_Element.class.getMethod("getUpperLeft"));
            } catch (Exception ex) {
            }
        }
        {
            try {
                m_contentGetMethods.addElement(Header_Element.class.getMethod("getLowerRight"));
            } catch (Exception ex) {
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    // Constructor(s)
    /////////////////////////////////////////////////////////////////////////////////

    public Header_Element() {
    }

    /**
     * Test-only constructor. Passing false throws at once. Passing true fills each child on its
     * own coin flip from GXRandom, so the result can have neither child, one, or both.
     */
    public Header_Element(boolean isTest) {

        if (isTest == false) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }

        GXRandom randomizer = GXRandom.instance();

        if (randomizer.nextBoolean()) {
            m_UpperLeft = new UpperLeft_Element(true);
        }

        if (randomizer.nextBoolean()) {
            m_LowerRight = new LowerRight_Element(true);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    // Methods
    /////////////////////////////////////////////////////////////////////////////////

    /*
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other) {

        if (other instanceof Header_Element == false) {
            return false;
        }

        Header_Element otherElement = (Header_Element) other;

        // Each child gets a null-aware comparison: two nulls match, null against non-null does
        // not, and otherwise the child's own equals decides. Both children must match for the
        // headers to be equal.
        return ((this.getUpperLeft() == null) ? otherElement.getUpperLeft() == null : this.getUpperLeft().equals(otherElement.getUpperLeft())) && ((this.getLowerRight() == null) ? otherElement.getLowerRight() == null : this.getLowerRight().equals(otherElement.getLowerRight()));
    }

    /**
     * A deep copy clones each non-null child and leaves a null child null. A shallow copy hands
     * the same child objects to the copy, so a later change to a child shows through both headers.
     */
    public Header_Element clone(boolean isDeep) {

        Header_Element out = new Header_Element();

        if (isDeep) {
            if (m_UpperLeft != null) {
                out.setUpperLeft(m_UpperLeft.clone(true));
            }
        } else {
            out.setUpperLeft(m_UpperLeft);
        }
        if (isDeep) {
            if (m_LowerRight != null) {
                out.setLowerRight(m_LowerRight.clone(true));
            }
        } else {
            out.setLowerRight(m_LowerRight);
        }

        return out;
    }

    /**
     * Writes the children under the names "UpperLeft" and then "LowerRight"; readObjectData looks
     * up the same two names.
     */
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {

        serializationHandler.writeChildObject("UpperLeft", m_UpperLeft);

        serializationHandler.writeChildObject("LowerRight", m_LowerRight);

    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput outStream) throws IOException {
        // readExternal reads the children in this same order, upper-left before lower-right.
        // Swapping either side alone would load each streamed child into the wrong field.
        safeWriteElement(outStream, m_UpperLeft);
        safeWriteElement(outStream, m_LowerRight);
    }

    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {

        m_UpperLeft = (UpperLeft_Element) deserializationHandler.readChildObject("UpperLeft", UpperLeft_Element.class);

        m_LowerRight = (LowerRight_Element) deserializationHandler.readChildObject("LowerRight", LowerRight_Element.class);

    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException {
        m_UpperLeft = (UpperLeft_Element) safeReadElement(inStream, UpperLeft_Element.class);
        m_LowerRight = (LowerRight_Element) safeReadElement(inStream, LowerRight_Element.class);
    }

    /**
     * Prints "Header" after depth tabs, then each present child one level deeper. For example,
     * depth 1 gives "\tHeader" on its own line, followed by the children rendered at depth 2. An
     * absent child adds nothing.
     */
    public String toString(int depth) {

		StringBuffer stringBuf = new StringBuffer();
		
		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}

		stringBuf.append("Header" + "\n");

		depth++; // Increase the depth

		if (getUpperLeft() != null) {
			stringBuf.append(getUpperLeft().toString(depth));
		}

		if (getLowerRight() != null) {
			stringBuf.append(getLowerRight().toString(depth));
		}

        return stringBuf.toString();
    }
    
    /////////////////////////////////////////////////////////////////////////////////
    // Optionals
    /////////////////////////////////////////////////////////////////////////////////

	private UpperLeft_Element m_UpperLeft;

	public void setUpperLeft(UpperLeft_Element UpperLeft) {
		m_UpperLeft = UpperLeft;
	}

	public UpperLeft_Element getUpperLeft() {
		return m_UpperLeft;
	}

	/**
	 * get UpperLeft, possibly allocate it
	 * @return UpperLeft
	 */
	public UpperLeft_Element addUpperLeft() {

		// Creates an empty child only when none exists, so repeated calls return the same
		// instance.
		if (getUpperLeft() == null) {
			setUpperLeft(new UpperLeft_Element());
		}

		return m_UpperLeft;
	}

	public void setUpperLeftRow(int Row) {
		addUpperLeft().setRow(Row);
	}

	/**
	 * This read also goes through addUpperLeft, so asking for the row of a header without an
	 * upper-left creates one. After that, getUpperLeft is non-null, and writeObjectData and
	 * writeExternal pass the new child along.
	 */
	public int getUpperLeftRow() {
		return addUpperLeft().getRow();
	}

	public void setUpperLeftColumn(int Column) {
		addUpperLeft().setColumn(Column);
	}

	public int getUpperLeftColumn() {
		return addUpperLeft().getColumn();
	}

    /////////////////////////////////////////////////////////////////////////////////
    // Optionals
    /////////////////////////////////////////////////////////////////////////////////

	private LowerRight_Element m_LowerRight;

	public void setLowerRight(LowerRight_Element LowerRight) {
		m_LowerRight = LowerRight;
	}

	public LowerRight_Element getLowerRight() {
		return m_LowerRight;
	}

	/**
	 * get LowerRight, possibly allocate it
	 * @return LowerRight
	 */
	public LowerRight_Element addLowerRight() {

		// Creates an empty child only when none exists, so the row and column shortcuts below all
		// act on one shared instance.
		if (getLowerRight() == null) {
			setLowerRight(new LowerRight_Element());
		}

		return m_LowerRight;
	}

	public void setLowerRightRow(int Row) {
		addLowerRight().setRow(Row);
	}

	public int getLowerRightRow() {
		// Reading also allocates here, just as with the upper-left row and column getters.
		return addLowerRight().getRow();
	}

	public void setLowerRightColumn(int Column) {
		addLowerRight().setColumn(Column);
	}

	public int getLowerRightColumn() {
		return addLowerRight().getColumn();
	}

    public String ___get_XmlElementName() {
        return m__classname;
    }
    
    /**
     * Returns a new enumeration over the shared static getter list, in registration order.
     */
    public Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }
}
