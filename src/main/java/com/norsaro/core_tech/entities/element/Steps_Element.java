package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * XML-bound element 'Steps' holding a list of Step elements.
 */
public class Steps_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	private static final long serialVersionUID = 27L;
    private static String m__classname = "Steps";
    private static Vector m_contentGetMethods = new Vector();
    static
    {
        try
        {
            // Reflection lookup of the list getter; if it fails the exception is swallowed and no
            // content getter is registered.
            m_contentGetMethods.addElement(Steps_Element.class.getMethod("getStep_List" ));
        }
        catch (Exception ignore) {}
    }
    
    /** Default ctor. */
    public Steps_Element() {}
    
    public Steps_Element(boolean isTest)
    {
    	super();
    	// Test-only constructor; false is always rejected with IllegalArgumentException.
    	if (!isTest)
    		throw new IllegalArgumentException("Called debug ctor not in test context!");
    	GXRandom randomizer = GXRandom.instance();
    	// About half of test instances stay empty, and the rest get between 1 and 4 random steps,
    	// since nextInt(4) + 1 ranges over 1..4.
    	if (randomizer.nextBoolean())
    	{
    		// Fill StepList with 1-4 entries
    		int count = randomizer.nextInt(4) + 1;
    		for (int i = 0; i < count; i++)
    		{
    			this.addStep(new Step_Element(true));
    		}
    	}
    }
    	
	/** Copy <code>this</code> into <code>target</code> using deep copies of the children.
     * @see Object#clone()
     * @see #copyInto(Object)
     */
	public void copyInto(Object target)
	{
		Steps_Element out = (Steps_Element)target;

        // The target is cleared first, so copyInto replaces its steps instead of appending to
        // them; null entries in the source are dropped, so the copy can be shorter.
        out.removeAllStep();
				
        if (m_Step_List != null)
		{
			for (Enumeration Step = m_Step_List.elements(); Step.hasMoreElements(); )
			{
				Step_Element curr = (Step_Element)Step.nextElement();
				if (curr != null)
                	out.addStep(curr.clone(true));
			}
		}
    }
	
	/** Returns a shallow or deep copy of this instance 
     * 
     * @param isDeep	<code>true</code> for deep clone, <code>false</code> for shallow one.
     * @return			A clone of this instance.
     * @see		#clone()
     */
    public Steps_Element clone(boolean isDeep)
    {
    	//Make sure we (indeed) use the Element's ctor not an inherit Element so all clones are ok!
    	Steps_Element out = new Steps_Element();
		
        if (m_Step_List != null)
		{
			for (Enumeration Step = m_Step_List.elements(); Step.hasMoreElements(); )
			{
				Step_Element curr = (Step_Element)Step.nextElement();
				if (curr != null)
				{
					// A shallow clone shares each Step object with the original, but the list
					// itself is new, so adding or removing steps does not affect the source. Null
					// entries are skipped in both modes.
					if (isDeep)
        	        	out.addStep(curr.clone(true));
					else
						out.addStep(curr);
				}
			}
		}
		
        return out;
    }
    
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
    {
        serializationHandler.writeChildrenVector("Step", m_Step_List);
    }
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
    {
    	// Replaces the whole list with the handler's result; if that is null, toString, the
    	// lookups and the list accessors will throw NullPointerException.
    	m_Step_List = deserializationHandler.readChildrenVector("Step", Step_Element.class);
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
            
        stringBuf.append("Steps\n");
        depth ++; // Increase the depth!
        
        Enumeration elementsEnumeration = m_Step_List.elements();
        while (elementsEnumeration.hasMoreElements())
        {
            // Every entry is cast and rendered, so a null entry here throws NullPointerException,
            // unlike the null skipping in clone and copyInto.
            GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
          stringBuf.append(innerElement.toString(depth));
        }
      
        return stringBuf.toString();
	}
    
    private Vector m_Step_List = new Vector();
    

		public Step_Element getStepById(int key)
		{
			int i = getIndexOfStepById(key);
			if (i >= 0)
				return getStepAt(i);
			else
				return null;
		}
		
		/** Get the index of the entity in the enumeration of the same type of entities.
		 * Only compares the keys!
		 *
		 * @param       key     Key to search for.
		 */
		public int getIndexOfStepById(int key)
		{
			// Iterate over the list and return the first match found, if any.
			Enumeration iterator = this.getStep_List();
			// The index starts at -1 and is incremented before each check, so it matches the
			// Vector position of the element being tested. For example, a match on the third
			// element returns 2.
			int i = -1;
            while (iterator.hasMoreElements())
            {
                i++;
                // A null entry in the list makes this lookup throw NullPointerException, as do the
                // other key lookups below.
                Step_Element currObject = (Step_Element)iterator.nextElement();
                // Check condition
                if (currObject.getId() == key)
                    return i;
            }
            return -1; // FAILURE!!!
		}
		
		public void removeStepById(int key)
		{
			// Find the index of the element by key
			int i = getIndexOfStepById(key);
			// Only the first step with a matching key is removed; any later duplicates stay in the
			// list.
			if (i >= 0)
                removeStepAt(i);
		}

		public Step_Element getStepByName(String key)
		{
			int i = getIndexOfStepByName(key);
			if (i >= 0)
				return getStepAt(i);
			else
				return null;
		}
		
		/** Get the index of the entity in the enumeration of the same type of entities.
		 * Only compares the keys!
		 *
		 * @param       key     Key to search for.
		 */
		public int getIndexOfStepByName(String key)
		{
			// Iterate over the list and return the first match found, if any.
			Enumeration iterator = this.getStep_List();
			int i = -1;
            while (iterator.hasMoreElements())
            {
                i++;
                Step_Element currObject = (Step_Element)iterator.nextElement();
                // Check condition
                if (currObject.getName().equals(key))
                    return i;
            }
            return -1; // FAILURE!!!
		}
		
		public void removeStepByName(String key)
		{
			// Find the index of the element by key
			int i = getIndexOfStepByName(key);
			if (i >= 0)
                removeStepAt(i);
		}

		public Step_Element getStepByNameIgnoreCase(String key)
		{
			int i = getIndexOfStepByNameIgnoreCase(key);
			if (i >= 0)
				return getStepAt(i);
			else
				return null;
		}
		
		/** Get the index of the entity in the enumeration of the same type of entities.
		 * Only compares the keys!
		 *
		 * @param       key     Key to search for.
		 */
		public int getIndexOfStepByNameIgnoreCase(String key)
		{
			// Iterate over the list and return the first match found, if any.
			Enumeration iterator = this.getStep_List();
			int i = -1;
            while (iterator.hasMoreElements())
            {
                i++;
                Step_Element currObject = (Step_Element)iterator.nextElement();
                // Check condition
                if (currObject.getName().equalsIgnoreCase(key))
                    return i;
            }
            return -1; // FAILURE!!!
		}
		
		public void removeStepByNameIgnoreCase(String key)
		{
			// Find the index of the element by key
			int i = getIndexOfStepByNameIgnoreCase(key);
			if (i >= 0)
                removeStepAt(i);
		}


    /** 
     * Get the content of 'the property' 'Step'.
     *
     */
    public Enumeration getStep_List()
    {
		// Returns a live Enumeration over the Vector; changing the list while enumerating it can
		// give skipped or inconsistent results.
		return m_Step_List.elements();
    }
    
    /** 
     * Direct access to 'get the inner element at the index'.
     * The caller should make sure the right amount of elements is added before the request! 
     *
     * @return the same type as the list elements
     */
	public Step_Element getStepAt(int index)
	{
		// Direct Vector access: an index outside 0..count-1 throws ArrayIndexOutOfBoundsException.
		return (Step_Element)m_Step_List.elementAt(index);
	}
    /** 
     * Remove some inner element directly.
     */
	public void removeStepAt(int index)
	{
		m_Step_List.removeElementAt(index);
	}
    /** 
     * Remove all inner elements.
     */
	public void removeAllStep()
	{
		m_Step_List.removeAllElements();
	}
    /** 
     * Set some inner element directly.
     */
	public void setStepAt(int index, Step_Element Step)
	{
		// Overwrites an existing slot only; it cannot grow the list, so the index must be below
		// getStepCount().
		m_Step_List.setElementAt(Step, index);
	}
    /** 
     * Insert some inner element directly.
     */
	public void insertStepAt(int index, Step_Element Step)
	{
		// An index equal to getStepCount() appends; the elements at and after the index move up by
		// one.
		m_Step_List.insertElementAt(Step, index);
	}
    /**
     * Add a Step_Element to the list and return the new count.
     */
	public int addStep(Step_Element Step)
	{
		// Null is accepted and stored; callers that pass null will later hit the
		// NullPointerException paths in the lookups and toString.
		m_Step_List.addElement(Step);
		return this.getStepCount();
	}
    /** 
     * Get the 'length' of the list of 'inner' elements.
     */
	public int getStepCount()
	{
		return m_Step_List.size();
	}
    /** 
     * Get the element with matching InnerPathId exactly.
     *
     * @param    key  to search for exact match 
     */
	public Step_Element getStepByInnerPathId(int key)
	{
		int i = getIndexOfStepByInnerPathId(key);
		if (i >= 0)
			return getStepAt(i);
		else
			return null;
	}

	/** Get the index of the entity in the enumeration of the same type of entities.
	 * Only compares the keys!
	 *
	 * @param    key   to search for exact match
	 */
	public int getIndexOfStepByInnerPathId(int key)
	{
		// Iterate over the list and return the first match found, if any.
		Enumeration iterator = this.getStep_List();
		int i = -1;
		while (iterator.hasMoreElements())
        {
			i++;
         	Step_Element currObject = (Step_Element)iterator.nextElement();

			// Check condition
			if (currObject.getInnerPathId() == key)
				return i;
		}
		return -1; // FAILURE!!!
	}

	public void removeStepByInnerPathId(int key)
	{
		// Find the index of the element by key
		int i = getIndexOfStepByInnerPathId(key);
		if (i >= 0)
			removeStepAt(i);
	}

    /** 
     * Get the element with matching InnerPathName exactly.
     *
     * @param    key  to search for exact match 
     */
	public Step_Element getStepByInnerPathName(String key)
	{
		int i = getIndexOfStepByInnerPathName(key);
		if (i >= 0)
			return getStepAt(i);
		else
			return null;
	}

	/** Get the index of the entity in the enumeration of the same type of entities.
	 * Only compares the keys!
	 *
	 * @param    key   to search for exact match
	 */
	public int getIndexOfStepByInnerPathName(String key)
	{
		// Iterate over the list and return the first match found, if any.
		Enumeration iterator = this.getStep_List();
		int i = -1;
		while (iterator.hasMoreElements())
        {
			i++;
         	Step_Element currObject = (Step_Element)iterator.nextElement();

			// Check condition
			if (currObject.getInnerPathName().equals(key))
				return i;
		}
		return -1; // FAILURE!!!
	}

	public void removeStepByInnerPathName(String key)
	{
		// Find the index of the element by key
		int i = getIndexOfStepByInnerPathName(key);
		if (i >= 0)
			removeStepAt(i);
	}

	/**
     * Get the inner element with matching InnerPathName ignoring case.
     *
     * @param    key   to search for case insensitive match
     */
	public Step_Element getStepByInnerPathNameIgnoreCase(String key)
	{
		int i = getIndexOfStepByInnerPathNameIgnoreCase(key);
		if (i >= 0)
			return getStepAt(i);
		else
			return null;
	}

	/** Get the index of the entity in the enumeration of the same type of entities.
	 * Only compares the keys!
	 *
	 * @param    key   to search for case insensitive match
	 */
	public int getIndexOfStepByInnerPathNameIgnoreCase(String key)
	{
		// Iterate over the list and return the first match found, if any.
		Enumeration iterator = this.getStep_List();
		int i = -1;
		while (iterator.hasMoreElements())
        {
			i++;
         	Step_Element currObject = (Step_Element)iterator.nextElement();

			// Check condition
			if (currObject.getInnerPathName().equalsIgnoreCase(key))
				return i;
		}
		return -1; // FAILURE!!!
	}

	public void removeStepByInnerPathNameIgnoreCase(String key)
	{
		// Find the index of the element by key
		int i = getIndexOfStepByInnerPathNameIgnoreCase(key);
		if (i >= 0)
			removeStepAt(i);
	}
    /** 
     * Get the element with matching InnerPathGuid exactly.
     *
     * @param    key  to search for exact match 
     */
	public Step_Element getStepByInnerPathGuid(String key)
	{
		int i = getIndexOfStepByInnerPathGuid(key);
		if (i >= 0)
			return getStepAt(i);
		else
			return null;
	}

	/** Get the index of the entity in the enumeration of the same type of entities.
	 * Only compares the keys!
	 *
	 * @param    key   to search for exact match
	 */
	public int getIndexOfStepByInnerPathGuid(String key)
	{
		// Iterate over the list and return the first match found, if any.
		Enumeration iterator = this.getStep_List();
		int i = -1;
		while (iterator.hasMoreElements())
        {
			i++;
         	Step_Element currObject = (Step_Element)iterator.nextElement();

			// Check condition
			if (currObject.getInnerPathGuid().equals(key))
				return i;
		}
		return -1; // FAILURE!!!
	}

	public void removeStepByInnerPathGuid(String key)
	{
		// Find the index of the element by key
		int i = getIndexOfStepByInnerPathGuid(key);
		if (i >= 0)
			removeStepAt(i);
	}

	/**
     * Get the inner element with matching InnerPathGuid ignoring case.
     *
     * @param    key   to search for case insensitive match
     */
	public Step_Element getStepByInnerPathGuidIgnoreCase(String key)
	{
		int i = getIndexOfStepByInnerPathGuidIgnoreCase(key);
		if (i >= 0)
			return getStepAt(i);
		else
			return null;
	}

	/** Get the index of the entity in the enumeration of the same type of entities.
	 * Only compares the keys!
	 *
	 * @param    key   to search for case insensitive match
	 */
	public int getIndexOfStepByInnerPathGuidIgnoreCase(String key)
	{
		// Iterate over the list and return the first match found, if any.
		Enumeration iterator = this.getStep_List();
		int i = -1;
		while (iterator.hasMoreElements())
        {
			i++;
         	Step_Element currObject = (Step_Element)iterator.nextElement();

			// Check condition
			if (currObject.getInnerPathGuid().equalsIgnoreCase(key))
				return i;
		}
		return -1; // FAILURE!!!
	}

	public void removeStepByInnerPathGuidIgnoreCase(String key)
	{
		// Find the index of the element by key
		int i = getIndexOfStepByInnerPathGuidIgnoreCase(key);
		if (i >= 0)
			removeStepAt(i);
	}

	public String ___get_XmlElementName() {
		return m__classname;
	}
	
    public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}
}
