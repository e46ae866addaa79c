package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.util.elements.Position_Element;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * XML-bound element 'StartPos' holding an optional position.
 */
public class StartPos_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	private static final long serialVersionUID = 4L;
    private static String m__classname = "StartPos";
    private static Vector m_contentGetMethods = new Vector();
    static
    {
        try
        {
            // Reflection lookup of the public no-arg getter; its order in this vector is the
            // content order exposed by ___getContentGetMethods. A failed lookup is swallowed and
            // just leaves the vector empty.
            m_contentGetMethods.addElement(StartPos_Element.class.getMethod("getPosition" ));
        }
        catch (Exception ignore) {}
    }
    
    /** Default ctor. */
    public StartPos_Element() {}
    
    public StartPos_Element(boolean isTest)
    {
    	super();
    	// Test-only constructor; any call with false is rejected, so production code must use the
    	// default constructor.
    	if (!isTest)
    		throw new IllegalArgumentException("Called debug ctor not in test context!");
    	GXRandom randomizer = GXRandom.instance();
    	// About half of the test instances get a random Position and the rest keep it null, so
    	// both shapes are exercised.
    	if (randomizer.nextBoolean())
    		m_Position = new Position_Element(true);
    }
    	
	/** Copy <code>this</code> into <code>target</code> using deep copies of the children.
     * @see Object#clone()
     * @see #copyInto(Object)
     */
	public void copyInto(Object target)
	{
		// Throws ClassCastException if target is not a StartPos_Element. A null Position here
		// clears the target's Position rather than leaving it unchanged.
		StartPos_Element out = (StartPos_Element)target;
    	
    	// Position
		if (m_Position != null)
			out.setPosition(m_Position.clone(true));
		else
			out.setPosition(null);
    }
	
	/** Returns a shallow or deep copy of this instance 
     * 
     * @param isDeep	<code>true</code> for deep clone, <code>false</code> for shallow one.
     * @return			A clone of this instance.
     * @see		#clone()
     */
    public StartPos_Element clone(boolean isDeep)
    {
    	//Make sure we (indeed) use the Element's ctor not an inherit Element so all clones are ok!
    	StartPos_Element out = new StartPos_Element();
    	// A deep clone copies Position with clone(true); a shallow clone shares the same Position
    	// object, so changes through either copy show in both.
    	if (isDeep)
    	{
	    	// Position
    		
			if (m_Position != null)
				out.setPosition(m_Position.clone(true));
    	}
		else	// Shallow Copy
		{
	    	// Position
    		out.setPosition(m_Position);
		}
		
        return out;
    }
    
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
    {
    	// Position
        serializationHandler.writeChildObject("Position", m_Position);
    }
    /**
     * Replaces the current Position with whatever the handler returns for the "Position" child,
     * which may be null.
     */
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
    {
    	// Position
    	m_Position = (Position_Element)deserializationHandler.readChildObject("Position", Position_Element.class);
    }
    
    /**
     * Generate a string rendering of this instance.
     *
     * @return  String representing the instance.
     * @see java.lang.Object#toString()
     */
    public String toString(int depth)
    {
        StringBuffer stringBuf = new StringBuffer();
        
        for (int i = 0; i < depth; i++)
            stringBuf.append("\t"); // tab
            
        stringBuf.append("StartPos\n");
        // Children are indented one tab deeper than this element; a null Position adds nothing
        // after the header line.
        depth ++; // Increase the depth!
        
        // Position
		if (this.getPosition() != null)
			stringBuf.append(this.getPosition().toString(depth));
			
		return stringBuf.toString();
	}
    
	private Position_Element m_Position;

	public void setPosition(Position_Element Position)
	{
		m_Position = Position;
	}

	public Position_Element getPosition()
	{
		return m_Position;
	}

	/**
	 * Lazily creates an empty Position on first use, so the result is never null and later calls
	 * return the same object.
	 */
	public Position_Element addPosition()
	{
		if (this.getPosition() == null)
		{
			this.setPosition(new Position_Element());
		}
		return m_Position;
	}

    /** 
	 * Set 'the property' 'Position': internal helper setter.
     *
	 * @param  Row int.
     */
	public void setPositionRow(int Row)
	{
		this.addPosition().setRow(Row);
	}

	public int getPositionRow()
	{
		// Reading through addPosition has a side effect: a getter call on an empty element creates
		// a Position, which then shows up in copies, serialization and toString.
		return this.addPosition().getRow();
	}
    /** 
	 * Set 'the property' 'Position': internal helper setter.
     *
	 * @param  Column int.
     */
	public void setPositionColumn(int Column)
	{
		this.addPosition().setColumn(Column);
	}

	public int getPositionColumn()
	{
		return this.addPosition().getColumn();
	}
	
	public String ___get_XmlElementName() {
		return m__classname;
	}
	
    public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}
}
