package com.norsaro.core_tech.entities.element;

import java.util.Enumeration;
import java.util.Vector;

/**
 * XML-bound element named "General" that holds an optional Type attribute and four optional
 * children: Request, UserInfo, Items and Authentication. Any of the children may be null, and the
 * pass-through accessors below create a missing child on demand.
 */
public class General_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements com.norsaro.util.GXICopyable{

	// --- Documentation ---------- 
	/**
	 * THIS FIELD IS FOR INTERNAL USE ONLY!!! DO NOT USE IT!!!!
	 * DO NOT REMOVE IT!!!
	 */
	// --- Documentation ---------- 
	private static final long serialVersionUID = 3L;

	// --- Documentation ---------- 
	/**
	 * THIS FIELD IS FOR INTERNAL USE ONLY!!! DO NOT USE IT!!!!
	 * DO NOT REMOVE IT!!!
	 */
	// --- Documentation ---------- 
	private static String m__classname 													= "General";		

	// --- Documentation ---------- 
	/**
	 * THIS VECTOR IS FOR INTERNAL USE ONLY!!! DO NOT USE IT!!!!
	 * DO NOT REMOVE IT!!!
	 */
	// --- Documentation ---------- 
	private static Vector   m_contentGetMethods 											= new Vector();

 	// --- Documentation ---------- 
	/**
	 * Default constructor.
	 */
	// --- Documentation ---------- 
	public General_Element()
	{		
	}

	// --- Documentation ---------- 
	/**
	 *
	 * Attention: Only call this if you want a random filled object! 
	 * 
	 */
	// --- Documentation ---------- 
	public General_Element(boolean isTest){		
		// --- parameter check
		if(isTest == false) {
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		// Each attribute and child is independently present or absent on a coin flip, so test
		// objects cover both the null and non-null paths of copy, clone and serialization.
		com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();		
				
		if( randomizer.nextBoolean() == true )
		{
			// The Type length is drawn from 0 to 49 characters. A zero length gives an empty
			// string, which getType reports the same as unset.
			m_Type = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if( randomizer.nextBoolean() == true )
		{
			m_Request = new Request_Element(true);
		}
		if( randomizer.nextBoolean() == true )
		{
			m_UserInfo = new UserInfo_Element(true);
		}
		if( randomizer.nextBoolean() == true )
		{
			m_Items = new Items_Element(true);
		}
		if( randomizer.nextBoolean() == true )
		{
			m_Authentication = new Authentication_Element(true);
		}		
	}

	// --- Documentation ---------- 
	/**
	 *
	 * The GXICopyable interface tells the different copy possibilities.
	 * The clone methods creates another instance of the element and returnes it.
	 * The current instance is always the source object. The targetObject is always 
	 * the destination object.
	 * 
	 */
	// --- Documentation ---------- 
	public void copyInto(Object targetObject){		
		// Throws ClassCastException if the target is not a General_Element. Children are always
		// deep-copied here, whatever clone mode a caller might expect.
		General_Element out = (General_Element) targetObject;

		// getType turns a null Type into the empty default, so a target copied from an unset
		// source ends up holding "" rather than null.
		out.setType(getType());
				
		if(m_Request != null)
		{
			out.setRequest(m_Request.clone(true));
		}
		else
		{
			// Null children are written explicitly so that any child the target already had is
			// cleared, and the target ends up matching the source exactly.
			out.setRequest(null);
		}

		if(m_UserInfo != null)
		{
			out.setUserInfo(m_UserInfo.clone(true));
		}
		else
		{
			out.setUserInfo(null);
		}

		if(m_Items != null)
		{
			out.setItems(m_Items.clone(true));
		}
		else
		{
			out.setItems(null);
		}

		if(m_Authentication != null)
		{
			out.setAuthentication(m_Authentication.clone(true));
		}
		else
		{
			out.setAuthentication(null);
		}
	}
	
	// --- Init Def Values ---------- 
	public static final String ATT_DEF_VALUES_TABLE_Type = "";    

	// --- Documentation ---------- 
	/**
	 * A shallow, or deep clone of the object.
	 * @param deep if true the clone is a deep copy, if false a shallow.
	 * @return a new instance of this object.
	 */
	// --- Documentation ---------- 
	public General_Element clone(boolean deep)
	{
		// A fresh instance starts with all children null. In deep mode, null source children are
		// therefore left alone rather than set.
		General_Element out = new General_Element();

		out.setType(getType());
				
		if(deep == true)
		{
			if(m_Request != null)
			{
				out.setRequest(m_Request.clone(true));
			}
		}
		else
		{
			// Shallow mode shares the child instances. Changing a child through the clone also
			// changes the source, and the reverse is true as well.
			out.setRequest(m_Request);
		}

		if(deep == true)
		{
			if(m_UserInfo != null)
			{
				out.setUserInfo(m_UserInfo.clone(true));
			}
		}
		else
		{
			out.setUserInfo(m_UserInfo);
		}

		if(deep == true)
		{
			if(m_Items != null)
			{
				out.setItems(m_Items.clone(true));
			}
		}
		else
		{
			out.setItems(m_Items);
		}

		if(deep == true)
		{
			if(m_Authentication != null)
			{
				out.setAuthentication(m_Authentication.clone(true));
			}
		}
		else
		{
			out.setAuthentication(m_Authentication);
		}
		
		return(out);
	}

	// --- Documentation ---------- 
	/**
	 * THIS METHOD IS FOR INTERNAL USE ONLY!!! DO NOT USE IT!!!!
	 * DO NOT REMOVE IT!!!
	 * 
	 */
	// --- Documentation ---------- 
	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler)
		throws java.io.IOException
	{
		// Type is passed together with its default value. This likely lets the handler leave out
		// an attribute that equals the default, but the handler's code is not shown, so that
		// behaviour is not confirmed here.
		serializationHandler.writeStringAttribute("Type", m_Type, ATT_DEF_VALUES_TABLE_Type);
					
		// Children are written in the order Request, UserInfo, Items, Authentication.
		// readObjectData reads them back by name in the same order.
		serializationHandler.writeChildObject("Request", m_Request);
		serializationHandler.writeChildObject("UserInfo", m_UserInfo);
		serializationHandler.writeChildObject("Items", m_Items);
		serializationHandler.writeChildObject("Authentication", m_Authentication);
	}

	// --- Documentation ---------- 
	/**
	 * THIS METHOD IS FOR INTERNAL USE ONLY!!! DO NOT USE IT!!!!
	 * DO NOT REMOVE IT!!!
	 * 
	 */
	// --- Documentation ---------- 
	public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler)
		throws java.io.IOException
	{
			// Every field is overwritten, so a child missing from the input replaces any existing
			// value with whatever readChildObject returns for an absent name.
			m_Type = deserializationHandler.readStringAttribute("Type", ATT_DEF_VALUES_TABLE_Type);

		m_Request = (Request_Element) deserializationHandler.readChildObject(
						"Request", Request_Element.class);
		m_UserInfo = (UserInfo_Element) deserializationHandler.readChildObject(
						"UserInfo", UserInfo_Element.class);
		m_Items = (Items_Element) deserializationHandler.readChildObject(
						"Items", Items_Element.class);
		m_Authentication = (Authentication_Element) deserializationHandler.readChildObject(
						"Authentication", Authentication_Element.class);
	}


	// --- Documentation ---------- 
	/**
	 * This method generates a string of all information of this instance.
	 * The String can be send directly into the System.out/err stream.
	 * This method is mainly for logging.
	 * 
	 * Note: Do not output passwords and other secure informations!
	 * 
	 * @return string representation of this instance.
	 */
	// --- Documentation ---------- 
	public String toString(int level) 
	{
		StringBuffer stringBuf = new StringBuffer();

		int i = 0;

		// --- indend depending on level.
		for( i=0; i<level; i++ )
		{
			stringBuf.append("\t");
		}

		// Each nested child prints its own header at level + 1, so the output indentation mirrors
		// the XML nesting.
		stringBuf.append("General\n");

		// --- next level
		level++;			

		// --- indend depending on next level.
		for( i=0; i<level; i++ )
		{
			stringBuf.append("\t");
		}

		// Password fields inside UserInfo are printed only if UserInfo's own toString prints them.
		// This method adds no filtering.
		stringBuf.append("Type" + " = " + getType() + "\n");

		// --- content from inner nodes
		if (this.getRequest() != null)
		{
			stringBuf.append( this.getRequest().toString(level) );												
		}				
		if (this.getUserInfo() != null)
		{
			stringBuf.append( this.getUserInfo().toString(level) );												
		}				
		if (this.getItems() != null)
		{
			stringBuf.append( this.getItems().toString(level) );												
		}				
		if (this.getAuthentication() != null)
		{
			stringBuf.append( this.getAuthentication().toString(level) );												
		}
		return stringBuf.toString();
	}

	private String m_Type=null;
	private Request_Element m_Request;
	private UserInfo_Element m_UserInfo;
	private Items_Element m_Items;
	private Authentication_Element m_Authentication;

	// --- Documentation ---------- 
	/**
	 * THIS BLOCK IS FOR INTERNAL USE ONLY!!! DO NOT USE IT!!!!
	 * DO NOT REMOVE IT!!!
	 */
	// --- Documentation ---------- 
	static
	{
		// Each getter is registered in its own try block, so a lookup failure drops only that one
		// entry and class loading continues. The order of the entries is the child order exposed
		// through ___getContentGetMethods.
		try 
		{
			m_contentGetMethods.addElement(General_Element.class.getMethod("getRequest", new Class[]{}));
		}
		catch (Exception e) { 
		}
		try 
		{
			m_contentGetMethods.addElement(General_Element.class.getMethod("getUserInfo", new Class[]{}));
		}
		catch (Exception e) { 
		}
		try 
		{
			m_contentGetMethods.addElement(General_Element.class.getMethod("getItems", new Class[]{}));
		}
		catch (Exception e) { 
		}
		try 
		{
			m_contentGetMethods.addElement(General_Element.class.getMethod("getAuthentication", new Class[]{}));
		}
		catch (Exception e) { 
		}
	}

	// --- attribute methods ---
				
	// --- Documentation ----------	 
	/**
	 * @return the Type attribute, or an empty string if it is not set.
	 */
	// --- Documentation ----------	 
	public String getType()
	{
		// A null Type and an empty Type both read as the empty default, so callers cannot tell
		// unset from explicitly empty.
		if (m_Type == null || m_Type.length() == 0)
		{
			return ATT_DEF_VALUES_TABLE_Type;
		}
		return(m_Type);
	}
	
	public void setType(String Type)
	{
		m_Type = Type;
	}
						
	// --- composition methods 
	public void setRequest(com.norsaro.core_tech.entities.element.Request_Element Request)
	{
		m_Request = Request;
	}	
	// --- Documentation ---------- 
	/**
	 * @return the instance of the element.
	 */
	// --- Documentation ---------- 
	public com.norsaro.core_tech.entities.element.Request_Element getRequest()
	{
		return(m_Request);
	}
	// --- Documentation ---------- 
	/**
	 * @return the instance in every case. If the requested is null it will be created.
	 */				
	// --- Documentation ---------- 
	public com.norsaro.core_tech.entities.element.Request_Element addRequest()
	{
		if (getRequest() == null)
		{
			setRequest(new com.norsaro.core_tech.entities.element.Request_Element());
		}
		return(m_Request);
	}
		
	// --- content methods of object Request_Element.

	// --- Documentation ----------	 
	/**
	 * Sets the DebugMode of the request, creating the request if needed.
	 * @param DebugMode String that stores the information.
	 */
	// --- Documentation ----------	 
	
	public void setRequestDebugMode(String DebugMode)
	{
		addRequest().setDebugMode(DebugMode);
	}
	public String getRequestDebugMode()
	{
		// This getter creates an empty Request when none exists, so merely reading a value adds a
		// Request child that will later be serialized. The same holds for every add-based getter
		// below.
		return(addRequest().getDebugMode());
	}
		
	// --- Documentation ----------	 
	/**
	 * Sets the Action of the request, creating the request if needed.
	 * @param Action String that stores the information.
	 */
	// --- Documentation ----------	 
	
	public void setRequestAction(String Action)
	{
		addRequest().setAction(Action);
	}
	public String getRequestAction()
	{
		return(addRequest().getAction());
	}
	public String getRequestTextData()
	{
		return(addRequest().getTextData());
		
	}
	public void setRequestTextData(java.lang.String data)
	{
		addRequest().setTextData(data);
	}
			// --- composition methods 
	public void setUserInfo(com.norsaro.core_tech.entities.element.UserInfo_Element UserInfo)
	{
		m_UserInfo = UserInfo;
	}	
	// --- Documentation ---------- 
	/**
	 * @return the instance of the element.
	 */
	// --- Documentation ---------- 
	public com.norsaro.core_tech.entities.element.UserInfo_Element getUserInfo()
	{
		return(m_UserInfo);
	}
	// --- Documentation ---------- 
	/**
	 * @return the instance in every case. If the requested is null it will be created.
	 */				
	// --- Documentation ---------- 
	public com.norsaro.core_tech.entities.element.UserInfo_Element addUserInfo()
	{
		if (getUserInfo() == null)
		{
			setUserInfo(new com.norsaro.core_tech.entities.element.UserInfo_Element());
		}
		return(m_UserInfo);
	}
		
	// --- content methods of object UserInfo_Element.

	// --- Documentation ----------	 
	/**
	 * Sets the Type of the user info, creating the user info if needed.
	 * @param Type int that stores the information.
	 */
	// --- Documentation ----------	 
	
	public void setUserInfoType(int Type)
	{
		addUserInfo().setType(Type);
	}
	public int getUserInfoType()
	{
		// Reading the type creates an empty UserInfo if none exists, which changes what gets
		// serialized.
		return(addUserInfo().getType());
	}
		
	// --- Documentation ----------	 
	/**
	 * Sets the Id of the user info, creating the user info if needed.
	 * @param Id String that stores the information.
	 */
	// --- Documentation ----------	 
	
	public void setUserInfoId(String Id)
	{
		addUserInfo().setId(Id);
	}
	public String getUserInfoId()
	{
		return(addUserInfo().getId());
	}
		
	// --- Documentation ----------	 
	/**
	 * Sets the Description of the user info, creating the user info if needed.
	 * @param Description String that stores the information.
	 */
	// --- Documentation ----------	 
	
	public void setUserInfoDescription(String Description)
	{
		addUserInfo().setDescription(Description);
	}
	public String getUserInfoDescription()
	{
		return(addUserInfo().getDescription());
	}
		
	// --- Documentation ----------	 
	/**
	 * Password
	 * @param Password String that stores the information.
	 */
	// --- Documentation ----------	 
	
	public void setUserInfoPassword(String Password)
	{
		addUserInfo().setPassword(Password);
	}
	public String getUserInfoPassword()
	{
		// The password is returned as stored. Callers decide whether it may be logged.
		return(addUserInfo().getPassword());
	}
			// --- composition methods 
	public void setItems(com.norsaro.core_tech.entities.element.Items_Element Items)
	{
		m_Items = Items;
	}	
	// --- Documentation ---------- 
	/**
	 * @return the instance of the element.
	 */
	// --- Documentation ---------- 
	public com.norsaro.core_tech.entities.element.Items_Element getItems()
	{
		return(m_Items);
	}
	// --- Documentation ---------- 
	/**
	 * @return the instance in every case. If the requested is null it will be created.
	 */				
	// --- Documentation ---------- 
	public com.norsaro.core_tech.entities.element.Items_Element addItems()
	{
		if (getItems() == null)
		{
			setItems(new com.norsaro.core_tech.entities.element.Items_Element());
		}
		return(m_Items);
	}
		// --- content methods of vector list Items_Element.inside the container.

	// --- Documentation ---------- 
	/**
	 * @return returns the enumeration object (which is empty if no items
	 * 		   are inserted) of the vector. You can simply cast 
	 *		   each object returned in enumeration.nextElement() to the
	 *		   correct type.
	 */			
	// --- Documentation ---------- 
	public java.util.Enumeration getItem_List()
	{
		Items_Element Items = getItems();
		if (Items != null)
		{
			return(Items.getItem_List());
		}
		else
		{
			// When there is no Items container, an empty enumeration is returned rather than null,
			// and no container is created, so reading leaves the element unchanged.
			return( ((new Vector()).elements()) );
		}
	}

	// --- Documentation ---------- 
	/**
	 * @return returns the item at the index, or null if there is no items container.
	 *     
	 */		
	// --- Documentation ---------- 
	public com.norsaro.core_tech.entities.element.Item_Element getItemAt(int index)
	{
		Items_Element Items = getItems();
		if (Items != null)
		{
			return(Items.getItemAt(index));
		}
		// Returns null when there is no container. For an index outside a container that does
		// exist, the behaviour is whatever Items_Element.getItemAt does.
		return(null);
	}
					
	// --- Documentation ---------- 
	/**
	 * Removes the object from the container.
	 *
	 */		
	// --- Documentation ---------- 
	public void removeItemAt(int index)
	{
		Items_Element Items = getItems();
		if (Items != null)
		{
			Items.removeItemAt(index);
		}
	}

	// --- Documentation ---------- 
	/**
	 * Removes all objects from the container.
	 *
	 */		
	// --- Documentation ---------- 
	public void removeAllItem()
	{
		Items_Element Items = getItems();
		if (Items != null)
		{
			Items.removeAllItem();
		}
	}

	// --- Documentation ---------- 
	/**
	 * Sets the object of this type into the container.
	 *
	 */		
	// --- Documentation ---------- 
	public void setItemAt(int index,com.norsaro.core_tech.entities.element.Item_Element Item)
	{
		// Setting, inserting or adding an item creates the Items container on demand. Removing
		// items and counting them never does.
		addItems().setItemAt(index, Item);
	}
				
	// --- Documentation ---------- 
	/**
	 * Inserts the object of this type into the container.
	 *
	 */		
	// --- Documentation ---------- 
	public void insertItemAt(int index,com.norsaro.core_tech.entities.element.Item_Element Item)
	{
		addItems().insertItemAt(index, Item);
	}
				
	// --- Documentation ---------- 
	/**
	 * Adds the object of this type into the container.
	 *
	 */		
	// --- Documentation ---------- 
	public int addItem(com.norsaro.core_tech.entities.element.Item_Element Item)
	{
		return(addItems().addItem(Item));
	}

	// --- Documentation ---------- 
	/**
	 * Gets the current count inside this container.
	 *
	 */		
	// --- Documentation ---------- 
	public int getItemCount()
	{
		Items_Element Items = getItems();
		if (Items != null)
		{
			return(Items.getItemCount());
		}
		// With no container the count is 0, the same as an empty container.
		return(0);
	}

	// --- composition methods 
	public void setAuthentication(com.norsaro.core_tech.entities.element.Authentication_Element Authentication)
	{
		m_Authentication = Authentication;
	}	
	// --- Documentation ---------- 
	/**
	 * @return the instance of the element.
	 */
	// --- Documentation ---------- 
	public com.norsaro.core_tech.entities.element.Authentication_Element getAuthentication()
	{
		return(m_Authentication);
	}
	// --- Documentation ---------- 
	/**
	 * @return the instance in every case. If the requested is null it will be created.
	 */				
	// --- Documentation ---------- 
	public com.norsaro.core_tech.entities.element.Authentication_Element addAuthentication()
	{
		if (getAuthentication() == null)
		{
			setAuthentication(new com.norsaro.core_tech.entities.element.Authentication_Element());
		}
		return(m_Authentication);
	}
		
	// --- content methods of object Authentication_Element.

	// --- Documentation ----------	 
	/**
	 * 
	 * @param AuthState int that stores the information.
	 */
	// --- Documentation ----------	 
	
	public void setAuthenticationAuthState(int AuthState)
	{
		addAuthentication().setAuthState(AuthState);
	}
	public int getAuthenticationAuthState()
	{
		return(addAuthentication().getAuthState());
	}
		
	// --- Documentation ----------	 
	/**
	 * 
	 * @param ModuleName String that stores the information.
	 */
	// --- Documentation ----------	 
	
	public void setAuthenticationModuleName(String ModuleName)
	{
		addAuthentication().setModuleName(ModuleName);
	}
	public String getAuthenticationModuleName()
	{
		return(addAuthentication().getModuleName());
	}
			// --- composition methods 
	public void setAuthenticationAuthBuffer(com.norsaro.core_tech.entities.element.AuthBuffer_Element AuthBuffer)
	{
		addAuthentication().setAuthBuffer(AuthBuffer);
	}
	// --- Documentation ---------- 
	/**
	 * @return the instance of the element.
	 */
	// --- Documentation ---------- 
	public com.norsaro.core_tech.entities.element.AuthBuffer_Element getAuthenticationAuthBuffer()
	{
		Authentication_Element Authentication = getAuthentication();
		if (Authentication != null)
		{
			return(Authentication.getAuthBuffer());
		}
		// This getter does not create Authentication, unlike
		// getAuthenticationAuthBufferBinaryData, which creates both Authentication and AuthBuffer.
		return(null);
	}
	// --- Documentation ---------- 
	/**
	 * @return the instance in every case. If the requested is null it will be created.
	 */				
	// --- Documentation ---------- 
	public com.norsaro.core_tech.entities.element.AuthBuffer_Element addAuthenticationAuthBuffer()
	{
		return(addAuthentication().addAuthBuffer());
	}
		
	// --- content methods of object AuthBuffer_Element.

	public byte[] getAuthenticationAuthBufferBinaryData()
	{
		// Creates both the Authentication and the AuthBuffer children if they are missing, just to
		// read the data.
		return(addAuthenticationAuthBuffer().getBinaryData());
		
	}
	public void setAuthenticationAuthBufferBinaryData(byte[] data)
	{
		addAuthenticationAuthBuffer().setBinaryData(data);
	}
		
	// --- Documentation ----------	 
	/**
	 * 
	 * @param UId String that stores the information.
	 */
	// --- Documentation ----------	 
	
	public void setAuthenticationAuthSubjectUId(String UId)
	{
		addAuthenticationAuthSubject().setUId(UId);
	}
	public String getAuthenticationAuthSubjectUId()
	{
		// Creates both the Authentication and the AuthSubject children if they are missing.
		return(addAuthenticationAuthSubject().getUId());
	}
			// --- composition methods 
	public void setAuthenticationAuthSubject(com.norsaro.core_tech.entities.element.AuthSubject_Element AuthSubject)
	{
		addAuthentication().setAuthSubject(AuthSubject);
	}
	// --- Documentation ---------- 
	/**
	 * @return the instance of the element.
	 */
	// --- Documentation ---------- 
	public com.norsaro.core_tech.entities.element.AuthSubject_Element getAuthenticationAuthSubject()
	{
		Authentication_Element Authentication = getAuthentication();
		if (Authentication != null)
		{
			return(Authentication.getAuthSubject());
		}
		return(null);
	}
	// --- Documentation ---------- 
	/**
	 * @return the instance in every case. If the requested is null it will be created.
	 */				
	// --- Documentation ---------- 
	public com.norsaro.core_tech.entities.element.AuthSubject_Element addAuthenticationAuthSubject()
	{
		return(addAuthentication().addAuthSubject());
	}
		

			public String ___get_XmlElementName()
	{
		return(m__classname);
	}

	public Enumeration ___getContentGetMethods()
	{
		// Every instance shares one static list of getters that is filled once during class
		// initialization.
		return(m_contentGetMethods.elements());
	}
}
