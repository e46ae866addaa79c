package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Data-bound element named "Windows". It holds an ordered list of Window_Element children
 * serialized under the tag "Window".
 */
public class Windows_Element  extends GXXmlbindAbstractElement 
{
			
	private static final long serialVersionUID = 2L;	
	
	private static String m__classname = "Windows"; //$NON-NLS-1$
	
	public Windows_Element()
	{
		super();
	}

	/**
	 * The debug (test) constructor. Initializes the bean with random values. For internal use only. Don't even think about using it in 
	 * production code!!!
	 * @param isTest - for protection purposes. Must be set to true (an IllegalArgumentException is thrown otherwise)
	 */
	public Windows_Element(boolean isTest)
	{
		if(false==isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!"); //$NON-NLS-1$
	
		final GXRandom randomizer=GXRandom.instance();
								
		if(randomizer.nextBoolean())//It's a 50-50 chance a child element "Window" be created
		{			
			// nextInt(4)+1 gives 1 to 4 children. Each child is itself randomly filled.
			final int howMuch=randomizer.nextInt(4)+1;//From 1 to 4
			for(int i=0;i<howMuch;i++)
				this.addWindow(new Window_Element(true));			
		}		

	}
																	
	/**
	 * Equals method used for testing purposes. For internal use only. Don't even think about using it in production code!!!
	 * @param other - an object to compare this to
	 * @return true if object contents equal to this contents; otherwise false
	 */
		public boolean equals(Object other)
		{
			if(!(other instanceof Windows_Element))
				return false;
			
			Windows_Element otherElement=(Windows_Element)other;
			
			// Comparing sizes first guarantees the two enumerations run out together in the loop
			// below.
			if(m_Window_List.size() !=otherElement.m_Window_List.size())
				return false;
			
						Enumeration elementsEnumeration=m_Window_List.elements();
						Enumeration otherElementsEnumeration=otherElement.m_Window_List.elements();
	
						// The comparison is order-sensitive: the same windows in a different order
						// are not equal.
						while(elementsEnumeration.hasMoreElements())
							if(!elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement()))
								return false;
		
			return true;
		}
			
		/**
	 * Deep clone facility
	 * @param isDeep - the cloned object is deeply cloned if possible
	 */
	public Windows_Element clone(boolean isDeep) 
	{
		Windows_Element out=new Windows_Element();

						// With isDeep false, the copy shares the same Window_Element instances, so
						// changing one through either parent shows in both. Null entries are
						// skipped, so the copy can be shorter than the original.
						if(this.m_Window_List!=null)
						{
							Enumeration Window=this.m_Window_List.elements();
							while(Window.hasMoreElements())
							{
								Window_Element curr=(Window_Element)Window.nextElement();
								if(curr!=null)
								{
									if(isDeep)
										out.addWindow(curr.clone(isDeep));
									else
										out.addWindow(curr);
								}
							}
						}				

		return out;
		
	}
	
	/**
	 * Data serialization method. No need to call directly. Called by the framework for dumping the purposes
	 * @param serializationHandler - a serialization handler;
	 * @throws IOException - if occured.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{	
		// The list is handed over as-is, so children are written in list order.
		serializationHandler.writeChildrenVector("Window",m_Window_List);			
	}
	
	/**
	 * Data de-serialization method. No need to call directly. Called by the framework at loading stage
	 * @param deserializationHandler - a de-serialization handler;
	 * @throws IOException - if occured.
	 */	
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		// Replaces the whole list with the one returned by the handler, discarding any children
		// added before loading.
		m_Window_List=deserializationHandler.readChildrenVector("Window", Window_Element.class);
	}
		
	/**
	 * The toString method
	 * @param indent - indentation for attributes and child elements
	 * @return string representation of this data object
	 */
	public String toString(int indent) 
	{
		StringBuffer stringBuf=new StringBuffer();
		
		
		for(int i=0;i<indent;i++)
			stringBuf.append("\t");//$NON-NLS-1$
			
		stringBuf.append(m__classname+"\n");		 //$NON-NLS-1$
		
		indent++;
								
					// Each child is rendered one indent level deeper than this element's name.
					Enumeration elementsEnumeration=m_Window_List.elements();
					while(elementsEnumeration.hasMoreElements())
					{
						GXXmlbindIElement innerElement=(GXXmlbindIElement)elementsEnumeration.nextElement();
						stringBuf.append(innerElement.toString(indent));
					}
						
		return stringBuf.toString();
	}
	
	private static Vector m_contentGetMethods=new Vector();												
									
		private Vector m_Window_List=new Vector();
															
		/**
		 * Registers getWindow_List by reflection so the framework can find this element's
		 * children. If the lookup throws, the exception is swallowed and no content method is
		 * registered.
		 */
		static
		{
			try
			{
				m_contentGetMethods.addElement(Windows_Element.class.getMethod("getWindow_List")); //$NON-NLS-1$
			}
			catch (Exception anything)
			{
				
			}
		}
		
		public Enumeration getWindow_List()
		{
			return m_Window_List.elements();
		}

		/**
		 * The index must be in [0, size), or Vector throws ArrayIndexOutOfBoundsException. The
		 * same applies to removeWindowAt and setWindowAt.
		 */
		public Window_Element getWindowAt(int index)
		{
			return (Window_Element)m_Window_List.elementAt(index);
		}

		public void removeWindowAt(int index)
		{
			m_Window_List.removeElementAt(index);
		}

		public void removeAllWindow()
		{
			m_Window_List.removeAllElements();
		}
	
		public void setWindowAt(int index, Window_Element Window)
		{
			m_Window_List.setElementAt(Window,index);
		}
		
		/**
		 * Unlike setWindowAt, index may equal the current size, which appends.
		 */
		public void insertWindowAt(int index, Window_Element Window)
		{
			m_Window_List.insertElementAt(Window,index);	
		}
		
		/**
		 * Returns the count after the append. For example, adding to an empty list returns 1.
		 */
		public int addWindow(Window_Element Window)
		{
			 m_Window_List.addElement(Window);
			 return getWindowCount();
		}

		public int getWindowCount()
		{
			return  m_Window_List.size();
		}
	  
	    /**
	     * Get the element name 
	     * @return the name of the element
	     */
	    public String ___get_XmlElementName() {
	        
	        return m__classname;
	    }
	    
	    /**
	     * Method returns enumeration of contents methods.
	     * @return enumeration of all "get" methods which return collection of child objects.
	     */
	    public Enumeration ___getContentGetMethods() {
	        
	        return m_contentGetMethods.elements();
	    }
}
