/*
 * Holds a General request record: a Type string plus four optional children, Request, UserInfo,
 * Items and Authentication. It moves that record to and from the XML data-binding handler and Java
 * object streams. Both paths handle the children in the same fixed order, and each reader must
 * follow its writer's order. Pass-through methods reach into the children, two levels deep for
 * Authentication's buffer and subject. Setters and most getters create missing children through
 * the add methods, while the item queries and the two Authentication child getters return null,
 * zero or an empty enumeration instead.
 */
package com.norsaro.applinx.common.message.session.request_element;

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

public class General_Element extends GXXmlbindAbstractElement implements Externalizable
{

/**
 * Java serialization compares this value when reading, so a stream written under a different value
 * is rejected.
 */
private static final long serialVersionUID = 3L;

private static String m__classname = "General";

/**
 * Static and shared by all instances; the four static blocks below append child getters in textual
 * order: Request, UserInfo, Items, Authentication.
 */
private static Vector m_contentGetMethods =
     new Vector();


public General_Element()
{
}


/**
 * Test-only constructor; false throws IllegalArgumentException, and true sets Type and each child
 * independently on a coin flip, building children through their own test constructors.
 */
public General_Element(boolean isTest)
{
    if (!isTest)
    {
        throw new IllegalArgumentException(
          "Called debug ctor not in test context!");
    }

    GXRandom randomizer = GXRandom.instance();


    if (randomizer.nextBoolean())
    {
      m_Type = randomizer.nextPrintableString(randomizer.nextInt(50));
    }

    if (randomizer.nextBoolean())
    {
       m_Request = new Request_Element(true);
    }

    if (randomizer.nextBoolean())
    {
       m_UserInfo = new UserInfo_Element(true);
    }

    if (randomizer.nextBoolean())
    {
       m_Items = new Items_Element(true);
    }

    if (randomizer.nextBoolean())
    {
       m_Authentication = new Authentication_Element(true);
    }

}




public boolean equals(Object other)
{

    if (!(other instanceof General_Element))
    {
      return false;
    }

    General_Element otherElement = (General_Element)other;

    // Type compares through getType, so null and "" match. Each child counts as equal when both
    // are null; otherwise comparison defers to that child's equals.
    return
    getType().equals(otherElement.getType()) &&
     (
    getRequest()==null?otherElement.getRequest()==null:
    getRequest().equals(otherElement.getRequest())) &&
     (
    getUserInfo()==null?otherElement.getUserInfo()==null:
    getUserInfo().equals(otherElement.getUserInfo())) &&
     (
    getItems()==null?otherElement.getItems()==null:
    getItems().equals(otherElement.getItems())) &&
     (
    getAuthentication()==null?otherElement.getAuthentication()==null:
    getAuthentication().equals(otherElement.getAuthentication()));

}



public General_Element clone(boolean isDeep)
{
      General_Element out;
      out = new General_Element();

      // Copying through the getter turns a null Type into "" on the copy.
      out.setType(getType());

    // For each child, a deep copy clones it only when non-null. A shallow copy shares the same
    // child object, so edits through either instance reach both.
    if (isDeep)
    {
        if (m_Request!=null)
        {
           out.setRequest(m_Request.clone(true));
        }
    }
    else
    {
        out.setRequest(m_Request);
    }

    if (isDeep)
    {
        if (m_UserInfo!=null)
        {
           out.setUserInfo(m_UserInfo.clone(true));
        }
    }
    else
    {
        out.setUserInfo(m_UserInfo);
    }

    if (isDeep)
    {
        if (m_Items!=null)
        {
           out.setItems(m_Items.clone(true));
        }
    }
    else
    {
        out.setItems(m_Items);
    }

    if (isDeep)
    {
        if (m_Authentication!=null)
        {
           out.setAuthentication(m_Authentication.clone(true));
        }
    }
    else
    {
        out.setAuthentication(m_Authentication);
    }


    return out;

}


public void writeObjectData(GXISerializationHandler serializationHandler)
  throws IOException
{
    serializationHandler.writeStringAttribute(
    "Type", m_Type, General_Element.ATT_DEF_VALUES_TABLE_Type);


    // Children are written in the same order they are read back in readObjectData.
    serializationHandler.writeChildObject("Request", m_Request);

    serializationHandler.writeChildObject("UserInfo", m_UserInfo);

    serializationHandler.writeChildObject("Items", m_Items);

    serializationHandler.writeChildObject("Authentication", m_Authentication);

}


public void writeExternal(ObjectOutput outStream)
  throws IOException
{

    // Writes Type, Request, UserInfo, Items, Authentication in this order with no field names.
    // readExternal must read in exactly the same sequence.
    safeWriteString(outStream,m_Type);

    safeWriteElement(outStream,m_Request);

    safeWriteElement(outStream,m_UserInfo);

    safeWriteElement(outStream,m_Items);

    safeWriteElement(outStream,m_Authentication);

}


public void readObjectData(GXIDeserializationHandler deserializationHandler)
  throws IOException
{
    m_Type = deserializationHandler.readStringAttribute("Type", General_Element.ATT_DEF_VALUES_TABLE_Type);

    m_Request = (Request_Element)deserializationHandler.readChildObject(
      "Request", Request_Element.class);

    m_UserInfo = (UserInfo_Element)deserializationHandler.readChildObject(
      "UserInfo", UserInfo_Element.class);

    m_Items = (Items_Element)deserializationHandler.readChildObject(
      "Items", Items_Element.class);

    m_Authentication = (Authentication_Element)deserializationHandler.readChildObject(
      "Authentication", Authentication_Element.class);

}


/**
 * Externalizable deserialization first builds the object through the public no-arg constructor,
 * then calls this method to fill it.
 */
public void readExternal(ObjectInput inStream)
  throws java.io.IOException, java.lang.ClassNotFoundException
{
    m_Type = safeReadString(inStream);
    m_Request = (Request_Element)safeReadElement(inStream,Request_Element.class);
    m_UserInfo = (UserInfo_Element)safeReadElement(inStream,UserInfo_Element.class);
    m_Items = (Items_Element)safeReadElement(inStream,Items_Element.class);
    m_Authentication = (Authentication_Element)safeReadElement(inStream,Authentication_Element.class);

}





/**
 * Writes the "General" header at depth tabs and Type one tab deeper. Each non-null child is
 * rendered at that deeper depth, and absent children are skipped without a marker.
 */
public String toString(int depth)
{
    StringBuffer stringBuf = new StringBuffer();

    for (int i = 0; i < depth; i++)
    {
    stringBuf.append("\t");
    }

    stringBuf.append("General\n");

    depth++;

    for (int i = 0; i < depth; i++)
    {
        stringBuf.append("\t");
    }

    stringBuf.append("Type = " + getType() + "\n");

    if (getRequest() != null)
    {
        stringBuf.append(getRequest().toString(depth));
    }

    if (getUserInfo() != null)
    {
        stringBuf.append(getUserInfo().toString(depth));
    }

    if (getItems() != null)
    {
        stringBuf.append(getItems().toString(depth));
    }

    if (getAuthentication() != null)
    {
        stringBuf.append(getAuthentication().toString(depth));
    }

    return stringBuf.toString();

}


// ------------begin attrbutes ---------------------------

private String m_Type = null;
public static final String ATT_DEF_VALUES_TABLE_Type = "";

public String getType()
{
    // Null and empty Type both yield the "" default, so callers never see null here.
    if (m_Type != null && m_Type.length() != 0)
    {
        return m_Type;
    }
    else
    {
        return General_Element.ATT_DEF_VALUES_TABLE_Type;
    }
}

public void setType(String Type)
{
    m_Type = Type;
}



// ------------end attrbutes ---------------------------


// ------------begin elements ---------------------------

private Request_Element m_Request;

static
{
   try
  {
    // If getMethod throws, the exception is swallowed and this getter is missing from the shared
    // list.
    m_contentGetMethods.addElement(
    General_Element.class.getMethod("getRequest"));
  }
    catch (Exception e)
  {
  }
}




// Request

public void setRequest(Request_Element Request)
{
      m_Request = Request;
}

public Request_Element getRequest()
{
    return m_Request;
}



/**
 * Creates an empty Request on the first call and returns the existing one on later calls.
 */
public Request_Element addRequest()
{
    if (getRequest()==null)
    {
    setRequest(new Request_Element());
    }

    return m_Request;
}



// DebugMode of just Request
public void setRequestDebugMode(String DebugMode)
{
    addRequest().setDebugMode(DebugMode);
}

public String getRequestDebugMode()
{
    // Reading through addRequest attaches an empty Request when none exists, which then shows in
    // equals, clone, serialization and toString.
    return addRequest().getDebugMode();
}

// Action of just Request
public void setRequestAction(String Action)
{
    addRequest().setAction(Action);
}

public String getRequestAction()
{
    return addRequest().getAction();
}

// TextData of just Request
public String getRequestTextData()
{
   return addRequest().getTextData();
}

public void setRequestTextData(String data)
{
    addRequest().setTextData(data);
}


private UserInfo_Element m_UserInfo;

static
{
   try
  {
    m_contentGetMethods.addElement(
    General_Element.class.getMethod("getUserInfo"));
  }
    catch (Exception e)
  {
  }
}




// UserInfo

public void setUserInfo(UserInfo_Element UserInfo)
{
      m_UserInfo = UserInfo;
}

public UserInfo_Element getUserInfo()
{
    return m_UserInfo;
}



public UserInfo_Element addUserInfo()
{
    if (getUserInfo()==null)
    {
    setUserInfo(new UserInfo_Element());
    }

    return m_UserInfo;
}



// Type of just UserInfo
public void setUserInfoType(int Type)
{
    addUserInfo().setType(Type);
}

public int getUserInfoType()
{
    // Like the other UserInfo pass-throughs, this creates an empty UserInfo when it is missing,
    // even though it only reads.
    return addUserInfo().getType();
}

// Id of just UserInfo
public void setUserInfoId(String Id)
{
    addUserInfo().setId(Id);
}

public String getUserInfoId()
{
    return addUserInfo().getId();
}

// Description of just UserInfo
public void setUserInfoDescription(String Description)
{
    addUserInfo().setDescription(Description);
}

public String getUserInfoDescription()
{
    return addUserInfo().getDescription();
}

// Password of just UserInfo
public void setUserInfoPassword(String Password)
{
    addUserInfo().setPassword(Password);
}

public String getUserInfoPassword()
{
    return addUserInfo().getPassword();
}






private Items_Element m_Items;

static
{
   try
  {
    m_contentGetMethods.addElement(
    General_Element.class.getMethod("getItems"));
  }
    catch (Exception e)
  {
  }
}


// Items

public void setItems(Items_Element Items)
{
      m_Items = Items;
}

public Items_Element getItems()
{
    return m_Items;
}



public Items_Element addItems()
{
    if (getItems()==null)
    {
    setItems(new Items_Element());
    }

    return m_Items;
}



public Enumeration getItem_List()
{
    Items_Element Items = getItems();
    // With no Items child, an empty enumeration is returned and Items is not created.
    return Items != null ? Items.getItem_List() : new Vector().elements();
}

public Item_Element getItemAt(int index)
{
    // Returns null for any index when Items is absent; with Items present, index handling is left
    // to Items_Element.getItemAt.
    Item_Element ret = null;
    Items_Element Items = getItems();
    if (Items != null)
    {
        ret = Items.getItemAt(index);
    }
    return ret;
}

public void removeItemAt(int index)
{
    // A no-op when Items is absent, so removing from an empty record never creates the child.
    Items_Element List = getItems();
    if (List != null)
    {
        List.removeItemAt(index);
    }
}

public void removeAllItem()
{
    Items_Element List = getItems();
    if (List != null)
    {
        List.removeAllItem();
    }
}
public void setItemAt(int index, Item_Element Item)
{
    // Unlike the read and remove methods above, writes go through addItems and create Items first
    // when it is missing.
    addItems().setItemAt(index, Item);
}

public void insertItemAt(int index, Item_Element Item)
{
    addItems().insertItemAt(index, Item);
}

public int addItem(Item_Element Item)
{
    // Creates Items if needed and passes on the int that Items_Element.addItem returns.
    return addItems().addItem(Item);
}

public int getItemCount()
{
    // Reports 0 when Items is absent instead of creating it.
    int ret = 0;
    Items_Element Items = getItems();
    if (Items != null)
    {
        ret = Items.getItemCount();
    }
    return ret;
}


private Authentication_Element m_Authentication;

static
{
   try
  {
    m_contentGetMethods.addElement(
    General_Element.class.getMethod("getAuthentication"));
  }
    catch (Exception e)
  {
  }
}




// Authentication

public void setAuthentication(Authentication_Element Authentication)
{
      m_Authentication = Authentication;
}

public Authentication_Element getAuthentication()
{
    return m_Authentication;
}



public Authentication_Element addAuthentication()
{
    if (getAuthentication()==null)
    {
    setAuthentication(new Authentication_Element());
    }

    return m_Authentication;
}



// AuthState of just Authentication
public void setAuthenticationAuthState(int AuthState)
{
    addAuthentication().setAuthState(AuthState);
}

public int getAuthenticationAuthState()
{
    // Reading through addAuthentication attaches an empty Authentication when none exists.
    return addAuthentication().getAuthState();
}

// ModuleName of just Authentication
public void setAuthenticationModuleName(String ModuleName)
{
    addAuthentication().setModuleName(ModuleName);
}

public String getAuthenticationModuleName()
{
    return addAuthentication().getModuleName();
}

// AuthBuffer of just Authentication
public void setAuthenticationAuthBuffer(AuthBuffer_Element AuthBuffer)
{
    addAuthentication().setAuthBuffer(AuthBuffer);
}

public AuthBuffer_Element getAuthenticationAuthBuffer()
{
    // Unlike the other Authentication pass-throughs, this getter returns null when Authentication
    // is absent and creates nothing.
    AuthBuffer_Element ret = null;
    Authentication_Element Authentication = getAuthentication();
    if (Authentication != null)
    {
        ret = Authentication.getAuthBuffer();
    }
    return ret;
}
public AuthBuffer_Element addAuthenticationAuthBuffer()
{
// Two-level creation: addAuthentication makes Authentication if missing, then addAuthBuffer is
// asked for its buffer.
return addAuthentication().addAuthBuffer();
}

// AuthBufferBinaryData of just Authentication

public byte[] getAuthenticationAuthBufferBinaryData()
{
   // Goes through addAuthenticationAuthBuffer, so reading the binary data can attach both
   // Authentication and its AuthBuffer.
   return addAuthenticationAuthBuffer().getBinaryData();
}

public void setAuthenticationAuthBufferBinaryData(byte[] data)
{
    addAuthenticationAuthBuffer().setBinaryData(data);
}

// AuthSubjectUId of just Authentication
public void setAuthenticationAuthSubjectUId(String UId)
{
    // Both UId methods go through addAuthenticationAuthSubject, so they attach Authentication and
    // its AuthSubject as needed before touching UId.
    addAuthenticationAuthSubject().setUId(UId);
}

public String getAuthenticationAuthSubjectUId()
{
    return addAuthenticationAuthSubject().getUId();
}

// AuthSubject of just Authentication
public void setAuthenticationAuthSubject(AuthSubject_Element AuthSubject)
{
    addAuthentication().setAuthSubject(AuthSubject);
}

public AuthSubject_Element getAuthenticationAuthSubject()
{
    // Returns null without creating anything when Authentication is absent, matching
    // getAuthenticationAuthBuffer.
    AuthSubject_Element ret = null;
    Authentication_Element Authentication = getAuthentication();
    if (Authentication != null)
    {
        ret = Authentication.getAuthSubject();
    }
    return ret;
}
public AuthSubject_Element addAuthenticationAuthSubject()
{
return addAuthentication().addAuthSubject();
}




// ------------end elements ---------------------------

// ------------begin methods ---------------------------

public String ___get_XmlElementName()
{
    return m__classname;
}

public Enumeration ___getContentGetMethods()
{
    // Returns a fresh enumeration over the shared static list of child getters on every call.
    return m_contentGetMethods.elements();
}

// ------------end methods ---------------------------

}
