package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Data-bound element named "Window". It holds seven int attributes and six boolean attributes and
 * has no child elements. Every attribute starts at its ATT_DEF_VALUES_TABLE_ default.
 */
public class Window_Element  extends GXXmlbindAbstractElement 
{
			
	private static final long serialVersionUID = 2L;	
	
	private static String m__classname = "Window"; //$NON-NLS-1$
	
	public Window_Element()
	{
		super();
	}

	/**
	 * The debug (test) constructor. Initializes the bean with random values. For internal use only. Don't even think about using it in 
	 * production code!!!
	 * @param isTest - for protection purposes. Must be set to true (an IllegalArgumentException is thrown otherwise)
	 */
	public Window_Element(boolean isTest)
	{
		// The flag only guards against calling this by accident. Passing false throws before any
		// field is touched.
		if(false==isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!"); //$NON-NLS-1$
	
		// Each attribute below is randomized independently with a 50% chance. An attribute that
		// loses the coin toss keeps its field-initializer default, so a test object mixes random
		// and default values.
		final GXRandom randomizer=GXRandom.instance();
						
		if(randomizer.nextBoolean())//It's a 50-50 chance table
			this.m_URCorner=randomizer.nextInt();
		
		if(randomizer.nextBoolean())//It's a 50-50 chance table
		{
			// nextInt(2)+1 yields only 1 or 2, so the default branch is never taken. Type
			// therefore stays one of the two declared constants.
			switch (randomizer.nextInt(2)+1)
			{
				case 1:this.m_Type=ATT_Type_ReversedVideo;	break;
				case 2:this.m_Type=ATT_Type_Frame;	break;
				default:break;
			}
		}
		
		
		
		if(randomizer.nextBoolean())//It's a 50-50 chance table
			this.m_Horizontal=randomizer.nextInt();
		
		if(randomizer.nextBoolean())//It's a 50-50 chance table
			this.m_LLCorner=randomizer.nextInt();
		
		if(randomizer.nextBoolean())//It's a 50-50 chance table
			this.m_LRCorner=randomizer.nextInt();
		
		if(randomizer.nextBoolean())//It's a 50-50 chance table
			this.m_ULCorner=randomizer.nextInt();
		
		if(randomizer.nextBoolean())//It's a 50-50 chance table
			this.m_Vertical=randomizer.nextInt();
		
		if(randomizer.nextBoolean())//It's a 50-50 chance table
		{
			// The same 1-or-2 pick maps to true or false. Together with the outer coin toss, the
			// result is true 25%, false 25% and left at its default 50% of the time.
			switch (randomizer.nextInt(2)+1)
			{
				case 1:this.m_RemoveFrame=true;	break;
				case 2:this.m_RemoveFrame=false;	break;
				default:break;
			}
		}
		
		
		
		if(randomizer.nextBoolean())//It's a 50-50 chance table
		{
			switch (randomizer.nextInt(2)+1)
			{
				case 1:this.m_IgnoreUnprotected=true;	break;
				case 2:this.m_IgnoreUnprotected=false;	break;
				default:break;
			}
		}
		
		
		
		if(randomizer.nextBoolean())//It's a 50-50 chance table
		{
			switch (randomizer.nextInt(2)+1)
			{
				case 1:this.m_KeepTitle=true;	break;
				case 2:this.m_KeepTitle=false;	break;
				default:break;
			}
		}
		
		
		
		if(randomizer.nextBoolean())//It's a 50-50 chance table
		{
			switch (randomizer.nextInt(2)+1)
			{
				case 1:this.m_FrameWindowIntensified=true;	break;
				case 2:this.m_FrameWindowIntensified=false;	break;
				default:break;
			}
		}
		
		
		
		if(randomizer.nextBoolean())//It's a 50-50 chance table
		{
			switch (randomizer.nextInt(2)+1)
			{
				case 1:this.m_WindowHasTitle=true;	break;
				case 2:this.m_WindowHasTitle=false;	break;
				default:break;
			}
		}
		
		
		
		if(randomizer.nextBoolean())//It's a 50-50 chance table
		{
			switch (randomizer.nextInt(2)+1)
			{
				case 1:this.m_RVWindowIntensified=true;	break;
				case 2:this.m_RVWindowIntensified=false;	break;
				default:break;
			}
		}
		
	}
			
	/**
	 * Equals method used for testing purposes. For internal use only. Don't even think about using it in production code!!!
	 * @param other - an object to compare this to
	 * @return true if object contents equal to this contents; otherwise false
	 */
		public boolean equals(Object other)
		{
			// A null argument or any other class fails here, so the casts below never throw.
			if(!(other instanceof Window_Element))
				return false;
			
			Window_Element otherElement=(Window_Element)other;			
			
								
			// All thirteen attributes are compared by value, in declaration order, and the first
			// mismatch returns. A new attribute has to be added here as well as in clone,
			// writeObjectData, readObjectData and toString, or those methods will disagree.
			if(this.getURCorner()!=otherElement.getURCorner())
				return false;  
			    
					
			if(this.getType()!=otherElement.getType())
				return false;  
			    
					
			if(this.getHorizontal()!=otherElement.getHorizontal())
				return false;  
			    
					
			if(this.getLLCorner()!=otherElement.getLLCorner())
				return false;  
			    
					
			if(this.getLRCorner()!=otherElement.getLRCorner())
				return false;  
			    
					
			if(this.getULCorner()!=otherElement.getULCorner())
				return false;  
			    
					
			if(this.getVertical()!=otherElement.getVertical())
				return false;  
			    
					
			if(this.getRemoveFrame()!=otherElement.getRemoveFrame())
				return false;  
			    
					
			if(this.getIgnoreUnprotected()!=otherElement.getIgnoreUnprotected())
				return false;  
			    
					
			if(this.getKeepTitle()!=otherElement.getKeepTitle())
				return false;  
			    
					
			if(this.getFrameWindowIntensified()!=otherElement.getFrameWindowIntensified())
				return false;  
			    
					
			if(this.getWindowHasTitle()!=otherElement.getWindowHasTitle())
				return false;  
			    
					
			if(this.getRVWindowIntensified()!=otherElement.getRVWindowIntensified())
				return false;  
			    
			
			return true;
		}	

	/**
	 * Deep clone facility
	 * @param isDeep - make deep cloning the listed attributes - if possible
	 */
	public Window_Element clone(boolean isDeep) 
	{
		// Starts from defaults, then overwrites every attribute, so no default survives into the
		// copy.
		Window_Element out=new Window_Element();
		
				
		out.setURCorner(this.getURCorner());
				
		out.setType(this.getType());
				
		out.setHorizontal(this.getHorizontal());
				
		out.setLLCorner(this.getLLCorner());
				
		out.setLRCorner(this.getLRCorner());
				
		out.setULCorner(this.getULCorner());
				
		out.setVertical(this.getVertical());
				
		out.setRemoveFrame(this.getRemoveFrame());
				
		out.setIgnoreUnprotected(this.getIgnoreUnprotected());
				
		out.setKeepTitle(this.getKeepTitle());
				
		out.setFrameWindowIntensified(this.getFrameWindowIntensified());
				
		out.setWindowHasTitle(this.getWindowHasTitle());
				
		out.setRVWindowIntensified(this.getRVWindowIntensified());
		
		return out;
	}
	
	/**
	 * Data serialization method. No need to call directly. Called by the framework for dumping the purposes
	 * @param serializationHandler - a serialization handler;
	 * @throws IOException - if occured.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{	
								
       	// Every attribute is written, even when it equals its default, so the output always
       	// carries all thirteen names.
       	serializationHandler.writeIntAttribute("URCorner", m_URCorner); //$NON-NLS-1$
						
       	serializationHandler.writeIntAttribute("Type", m_Type); //$NON-NLS-1$
						
       	serializationHandler.writeIntAttribute("Horizontal", m_Horizontal); //$NON-NLS-1$
						
       	serializationHandler.writeIntAttribute("LLCorner", m_LLCorner); //$NON-NLS-1$
						
       	serializationHandler.writeIntAttribute("LRCorner", m_LRCorner); //$NON-NLS-1$
						
       	serializationHandler.writeIntAttribute("ULCorner", m_ULCorner); //$NON-NLS-1$
						
       	serializationHandler.writeIntAttribute("Vertical", m_Vertical); //$NON-NLS-1$
						
		   	// Booleans go out as the literal strings "true" or "false".
		   	serializationHandler.writeBooleanAttribute("RemoveFrame", (m_RemoveFrame ? "true":"false")); //$NON-NLS-1$
						
		   	serializationHandler.writeBooleanAttribute("IgnoreUnprotected", (m_IgnoreUnprotected ? "true":"false")); //$NON-NLS-1$
						
		   	serializationHandler.writeBooleanAttribute("KeepTitle", (m_KeepTitle ? "true":"false")); //$NON-NLS-1$
						
		   	serializationHandler.writeBooleanAttribute("FrameWindowIntensified", (m_FrameWindowIntensified ? "true":"false")); //$NON-NLS-1$
						
		   	serializationHandler.writeBooleanAttribute("WindowHasTitle", (m_WindowHasTitle ? "true":"false")); //$NON-NLS-1$
						
		   	serializationHandler.writeBooleanAttribute("RVWindowIntensified", (m_RVWindowIntensified ? "true":"false")); //$NON-NLS-1$
        
	}
	
	/**
	 * Data de-serialization method. No need to call directly. Called by the framework at loading stage
	 * @param deserializationHandler - a de-serialization handler;
	 * @throws IOException - if occured.
	 */	
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		
		// An attribute absent from the input takes its ATT_DEF_VALUES_TABLE_ value. For example, a
		// missing URCorner reads as 43 and a missing Vertical reads as 124.
		m_URCorner =deserializationHandler.readIntAttribute("URCorner", ATT_DEF_VALUES_TABLE_URCorner); //$NON-NLS-1$
		
		m_Type =deserializationHandler.readIntAttribute("Type", ATT_DEF_VALUES_TABLE_Type); //$NON-NLS-1$
		
		m_Horizontal =deserializationHandler.readIntAttribute("Horizontal", ATT_DEF_VALUES_TABLE_Horizontal); //$NON-NLS-1$
		
		m_LLCorner =deserializationHandler.readIntAttribute("LLCorner", ATT_DEF_VALUES_TABLE_LLCorner); //$NON-NLS-1$
		
		m_LRCorner =deserializationHandler.readIntAttribute("LRCorner", ATT_DEF_VALUES_TABLE_LRCorner); //$NON-NLS-1$
		
		m_ULCorner =deserializationHandler.readIntAttribute("ULCorner", ATT_DEF_VALUES_TABLE_ULCorner); //$NON-NLS-1$
		
		m_Vertical =deserializationHandler.readIntAttribute("Vertical", ATT_DEF_VALUES_TABLE_Vertical); //$NON-NLS-1$
		
		// The ternary picks a constant equal to the default itself, so the fallback is false here.
		// For RVWindowIntensified it is true.
		m_RemoveFrame =deserializationHandler.readBooleanAttribute("RemoveFrame", (ATT_DEF_VALUES_TABLE_RemoveFrame ? RemoveFrame_boolean_true : RemoveFrame_boolean_false)); //$NON-NLS-1$
		
		m_IgnoreUnprotected =deserializationHandler.readBooleanAttribute("IgnoreUnprotected", (ATT_DEF_VALUES_TABLE_IgnoreUnprotected ? IgnoreUnprotected_boolean_true : IgnoreUnprotected_boolean_false)); //$NON-NLS-1$
		
		m_KeepTitle =deserializationHandler.readBooleanAttribute("KeepTitle", (ATT_DEF_VALUES_TABLE_KeepTitle ? KeepTitle_boolean_true : KeepTitle_boolean_false)); //$NON-NLS-1$
		
		m_FrameWindowIntensified =deserializationHandler.readBooleanAttribute("FrameWindowIntensified", (ATT_DEF_VALUES_TABLE_FrameWindowIntensified ? ATT_FrameWindowIntensified_true:  ATT_FrameWindowIntensified_false)); //$NON-NLS-1$
		
		m_WindowHasTitle =deserializationHandler.readBooleanAttribute("WindowHasTitle", (ATT_DEF_VALUES_TABLE_WindowHasTitle ? ATT_WindowHasTitle_true:  ATT_WindowHasTitle_false)); //$NON-NLS-1$
		
		m_RVWindowIntensified =deserializationHandler.readBooleanAttribute("RVWindowIntensified", (ATT_DEF_VALUES_TABLE_RVWindowIntensified ? ATT_RVWindowIntensified_true:  ATT_RVWindowIntensified_false)); //$NON-NLS-1$
		
	}
			
	/**
	 * The toString method
	 * @param indent - indentation for attributes and child elements
	 * @return string representation of this data object
	 */
	public String toString(int indent) 
	{
		// Output format: the class name on one line, then one "Name = value" line per attribute,
		// each indented one tab deeper. With indent 1, "Window" gets one tab and each attribute
		// gets two.
		StringBuffer stringBuf=new StringBuffer();
		
		
		for(int i=0;i<indent;i++)
			stringBuf.append("\t");//$NON-NLS-1$
			
		stringBuf.append(m__classname+"\n");		 //$NON-NLS-1$
		
		// Only the local copy is raised. The caller's indent is unaffected.
		indent++;
		
						
		for(int i=0;i<indent;i++)//Process indentation
			stringBuf.append("\t");//$NON-NLS-1$
	
		stringBuf.append("URCorner = " + getURCorner()+"\n");//$NON-NLS-1$//$NON-NLS-2$
						
		for(int i=0;i<indent;i++)//Process indentation
			stringBuf.append("\t");//$NON-NLS-1$
	
		stringBuf.append("Type = " + getType()+"\n");//$NON-NLS-1$//$NON-NLS-2$
						
		for(int i=0;i<indent;i++)//Process indentation
			stringBuf.append("\t");//$NON-NLS-1$
	
		stringBuf.append("Horizontal = " + getHorizontal()+"\n");//$NON-NLS-1$//$NON-NLS-2$
						
		for(int i=0;i<indent;i++)//Process indentation
			stringBuf.append("\t");//$NON-NLS-1$
	
		stringBuf.append("LLCorner = " + getLLCorner()+"\n");//$NON-NLS-1$//$NON-NLS-2$
						
		for(int i=0;i<indent;i++)//Process indentation
			stringBuf.append("\t");//$NON-NLS-1$
	
		stringBuf.append("LRCorner = " + getLRCorner()+"\n");//$NON-NLS-1$//$NON-NLS-2$
						
		for(int i=0;i<indent;i++)//Process indentation
			stringBuf.append("\t");//$NON-NLS-1$
	
		stringBuf.append("ULCorner = " + getULCorner()+"\n");//$NON-NLS-1$//$NON-NLS-2$
						
		for(int i=0;i<indent;i++)//Process indentation
			stringBuf.append("\t");//$NON-NLS-1$
	
		stringBuf.append("Vertical = " + getVertical()+"\n");//$NON-NLS-1$//$NON-NLS-2$
						
		for(int i=0;i<indent;i++)//Process indentation
			stringBuf.append("\t");//$NON-NLS-1$
	
		stringBuf.append("RemoveFrame = " + getRemoveFrame()+"\n");//$NON-NLS-1$//$NON-NLS-2$
						
		for(int i=0;i<indent;i++)//Process indentation
			stringBuf.append("\t");//$NON-NLS-1$
	
		stringBuf.append("IgnoreUnprotected = " + getIgnoreUnprotected()+"\n");//$NON-NLS-1$//$NON-NLS-2$
						
		for(int i=0;i<indent;i++)//Process indentation
			stringBuf.append("\t");//$NON-NLS-1$
	
		stringBuf.append("KeepTitle = " + getKeepTitle()+"\n");//$NON-NLS-1$//$NON-NLS-2$
						
		for(int i=0;i<indent;i++)//Process indentation
			stringBuf.append("\t");//$NON-NLS-1$
	
		stringBuf.append("FrameWindowIntensified = " + getFrameWindowIntensified()+"\n");//$NON-NLS-1$//$NON-NLS-2$
						
		for(int i=0;i<indent;i++)//Process indentation
			stringBuf.append("\t");//$NON-NLS-1$
	
		stringBuf.append("WindowHasTitle = " + getWindowHasTitle()+"\n");//$NON-NLS-1$//$NON-NLS-2$
						
		for(int i=0;i<indent;i++)//Process indentation
			stringBuf.append("\t");//$NON-NLS-1$
	
		stringBuf.append("RVWindowIntensified = " + getRVWindowIntensified()+"\n");//$NON-NLS-1$//$NON-NLS-2$
		
		return stringBuf.toString();
	}

	/**
	 * Never filled for this class, because it has no child collections, so ___getContentGetMethods
	 * enumerates nothing.
	 */
	private static Vector m_contentGetMethods=new Vector();
	
														
	/**
	* URCorner attribute
	*/
	private int m_URCorner=ATT_DEF_VALUES_TABLE_URCorner;
		
	/**
	* Default value constants for URCorner
	*/
										
	//* the default value of URCorner attribute is "43" 
    	
	public static final int ATT_DEF_VALUES_TABLE_URCorner = 43;
										
	/**
	* Getter for URCorner attribute
	*/
	public int getURCorner()
	{
		return m_URCorner;
	}

 
	public void setURCorner(int URCorner)
	{
		m_URCorner=URCorner;
	}
  	
														
	/**
	* Type attribute
	*/
	private int m_Type=ATT_DEF_VALUES_TABLE_Type;
		
	/**
	* Default value constants for Type
	*/
    	
	public static final int ATT_Type_ReversedVideo = 1;	
    	
    	
	/**
	 * Type is a plain int. The setter and readObjectData accept any value, not just these two
	 * constants.
	 */
	public static final int ATT_Type_Frame = 2;	
    					
	//* the default value of Type attribute is "2"
    	
	public static final int ATT_DEF_VALUES_TABLE_Type = 2;
										
	/**
	* Getter for Type attribute
	*/
	public int getType()
	{
		return m_Type;
	}

 
	public void setType(int Type)
	{
		m_Type=Type;
	}
  	
														
	/**
	* Horizontal attribute
	*/
	private int m_Horizontal=ATT_DEF_VALUES_TABLE_Horizontal;
		
	/**
	* Default value constants for Horizontal
	*/
										
	//* the default value of Horizontal attribute is "45" 
    	
	public static final int ATT_DEF_VALUES_TABLE_Horizontal = 45;
										
	/**
	* Getter for Horizontal attribute
	*/
	public int getHorizontal()
	{
		return m_Horizontal;
	}

 
	public void setHorizontal(int Horizontal)
	{
		m_Horizontal=Horizontal;
	}
  	
														
	/**
	* LLCorner attribute
	*/
	private int m_LLCorner=ATT_DEF_VALUES_TABLE_LLCorner;
		
	/**
	* Default value constants for LLCorner
	*/
										
	//* the default value of LLCorner attribute is "43" 
    	
	public static final int ATT_DEF_VALUES_TABLE_LLCorner = 43;
										
	/**
	* Getter for LLCorner attribute
	*/
	public int getLLCorner()
	{
		return m_LLCorner;
	}

 
	public void setLLCorner(int LLCorner)
	{
		m_LLCorner=LLCorner;
	}
  	
														
	/**
	* LRCorner attribute
	*/
	private int m_LRCorner=ATT_DEF_VALUES_TABLE_LRCorner;
		
	/**
	* Default value constants for LRCorner
	*/
										
	//* the default value of LRCorner attribute is "43" 
    	
	public static final int ATT_DEF_VALUES_TABLE_LRCorner = 43;
										
	/**
	* Getter for LRCorner attribute
	*/
	public int getLRCorner()
	{
		return m_LRCorner;
	}

 
	public void setLRCorner(int LRCorner)
	{
		m_LRCorner=LRCorner;
	}
  	
														
	/**
	* ULCorner attribute
	*/
	private int m_ULCorner=ATT_DEF_VALUES_TABLE_ULCorner;
		
	/**
	* Default value constants for ULCorner
	*/
										
	//* the default value of ULCorner attribute is "43" 
    	
	public static final int ATT_DEF_VALUES_TABLE_ULCorner = 43;
										
	/**
	* Getter for ULCorner attribute
	*/
	public int getULCorner()
	{
		return m_ULCorner;
	}

 
	public void setULCorner(int ULCorner)
	{
		m_ULCorner=ULCorner;
	}
  	
														
	/**
	* Vertical attribute
	*/
	private int m_Vertical=ATT_DEF_VALUES_TABLE_Vertical;
		
	/**
	* Default value constants for Vertical
	*/
										
	//* the default value of Vertical attribute is "124" 
    	
	public static final int ATT_DEF_VALUES_TABLE_Vertical = 124;
										
	/**
	* Getter for Vertical attribute
	*/
	public int getVertical()
	{
		return m_Vertical;
	}

 
	public void setVertical(int Vertical)
	{
		m_Vertical=Vertical;
	}
  	
														
	/**
	* RemoveFrame attribute
	*/
	private boolean m_RemoveFrame=ATT_DEF_VALUES_TABLE_RemoveFrame;
		
	/**
	* Default value constants for RemoveFrame
	*/
										
	//* the default value of RemoveFrame attribute is "false" 
    	
	public static final boolean ATT_DEF_VALUES_TABLE_RemoveFrame = false;
										
	/**
	* Possible value constants for RemoveFrame
	*/
										
	public static final String RemoveFrame_string_true = "true";	
    	
	public static final String RemoveFrame_string_false = "false";	
    	
	public static final boolean RemoveFrame_boolean_true = true;	
    	
	public static final boolean RemoveFrame_boolean_false = false;	
    					
	/**
	* Getter for RemoveFrame attribute
	*/
	public boolean getRemoveFrame()
	{
		return m_RemoveFrame;
	}

 
	public void setRemoveFrame(boolean RemoveFrame)
	{
		m_RemoveFrame=RemoveFrame;
	}
  	
														
	/**
	* IgnoreUnprotected attribute
	*/
	private boolean m_IgnoreUnprotected=ATT_DEF_VALUES_TABLE_IgnoreUnprotected;
		
	/**
	* Default value constants for IgnoreUnprotected
	*/
										
	//* the default value of IgnoreUnprotected attribute is "false" 
    	
	public static final boolean ATT_DEF_VALUES_TABLE_IgnoreUnprotected = false;
										
	/**
	* Possible value constants for IgnoreUnprotected
	*/
										
	public static final String IgnoreUnprotected_string_true = "true";	
    	
	public static final String IgnoreUnprotected_string_false = "false";	
    	
	public static final boolean IgnoreUnprotected_boolean_true = true;	
    	
	public static final boolean IgnoreUnprotected_boolean_false = false;	
    					
	/**
	* Getter for IgnoreUnprotected attribute
	*/
	public boolean getIgnoreUnprotected()
	{
		return m_IgnoreUnprotected;
	}

 
	public void setIgnoreUnprotected(boolean IgnoreUnprotected)
	{
		m_IgnoreUnprotected=IgnoreUnprotected;
	}
  	
														
	/**
	* KeepTitle attribute
	*/
	private boolean m_KeepTitle=ATT_DEF_VALUES_TABLE_KeepTitle;
		
	/**
	* Default value constants for KeepTitle
	*/
										
	//* the default value of KeepTitle attribute is "false" 
    	
	public static final boolean ATT_DEF_VALUES_TABLE_KeepTitle = false;
										
	/**
	* Possible value constants for KeepTitle
	*/
										
	public static final String KeepTitle_string_true = "true";	
    	
	public static final String KeepTitle_string_false = "false";	
    	
	public static final boolean KeepTitle_boolean_true = true;	
    	
	public static final boolean KeepTitle_boolean_false = false;	
    					
	/**
	* Getter for KeepTitle attribute
	*/
	public boolean getKeepTitle()
	{
		return m_KeepTitle;
	}

 
	public void setKeepTitle(boolean KeepTitle)
	{
		m_KeepTitle=KeepTitle;
	}
  	
														
	/**
	* FrameWindowIntensified attribute
	*/
	private boolean m_FrameWindowIntensified=ATT_DEF_VALUES_TABLE_FrameWindowIntensified;
		
	/**
	* Default value constants for FrameWindowIntensified
	*/
										
	public static final boolean ATT_FrameWindowIntensified_true = true;
    		
	public static final boolean ATT_FrameWindowIntensified_false = false;
    					
	//* the default value of FrameWindowIntensified attribute is "false" 
    	
	public static final boolean ATT_DEF_VALUES_TABLE_FrameWindowIntensified = false;
										
	/**
	* Possible value constants for FrameWindowIntensified
	*/
										
	public static final String FrameWindowIntensified_string_true = "true";	
    	
	public static final String FrameWindowIntensified_string_false = "false";	
    	
	public static final boolean FrameWindowIntensified_boolean_true = true;	
    	
	public static final boolean FrameWindowIntensified_boolean_false = false;	
    					
	/**
	* Getter for FrameWindowIntensified attribute
	*/
	public boolean getFrameWindowIntensified()
	{
		return m_FrameWindowIntensified;
	}

 
	public void setFrameWindowIntensified(boolean FrameWindowIntensified)
	{
		m_FrameWindowIntensified=FrameWindowIntensified;
	}
  	
														
	/**
	* WindowHasTitle attribute
	*/
	private boolean m_WindowHasTitle=ATT_DEF_VALUES_TABLE_WindowHasTitle;
		
	/**
	* Default value constants for WindowHasTitle
	*/
										
	public static final boolean ATT_WindowHasTitle_true = true;
    		
	public static final boolean ATT_WindowHasTitle_false = false;
    					
	//* the default value of WindowHasTitle attribute is "false" 
    	
	public static final boolean ATT_DEF_VALUES_TABLE_WindowHasTitle = false;
										
	/**
	* Possible value constants for WindowHasTitle
	*/
										
	public static final String WindowHasTitle_string_true = "true";	
    	
	public static final String WindowHasTitle_string_false = "false";	
    	
	public static final boolean WindowHasTitle_boolean_true = true;	
    	
	public static final boolean WindowHasTitle_boolean_false = false;	
    					
	/**
	* Getter for WindowHasTitle attribute
	*/
	public boolean getWindowHasTitle()
	{
		return m_WindowHasTitle;
	}

 
	public void setWindowHasTitle(boolean WindowHasTitle)
	{
		m_WindowHasTitle=WindowHasTitle;
	}
  	
														
	/**
	* RVWindowIntensified attribute
	*/
	private boolean m_RVWindowIntensified=ATT_DEF_VALUES_TABLE_RVWindowIntensified;
		
	/**
	* Default value constants for RVWindowIntensified
	*/
										
	public static final boolean ATT_RVWindowIntensified_true = true;
    		
	public static final boolean ATT_RVWindowIntensified_false = false;
    					
	//* the default value of RVWindowIntensified attribute is "true" 
    	
	public static final boolean ATT_DEF_VALUES_TABLE_RVWindowIntensified = true;
										
	/**
	* Possible value constants for RVWindowIntensified
	*/
										
	public static final String RVWindowIntensified_string_true = "true";	
    	
	public static final String RVWindowIntensified_string_false = "false";	
    	
	public static final boolean RVWindowIntensified_boolean_true = true;	
    	
	public static final boolean RVWindowIntensified_boolean_false = false;	
    					
	/**
	* Getter for RVWindowIntensified attribute
	*/
	public boolean getRVWindowIntensified()
	{
		return m_RVWindowIntensified;
	}

 
	public void setRVWindowIntensified(boolean RVWindowIntensified)
	{
		m_RVWindowIntensified=RVWindowIntensified;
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
	        
	        // Returns a fresh enumeration over the shared static vector, which stays empty for
	        // this element.
	        return m_contentGetMethods.elements();
	    }
}
