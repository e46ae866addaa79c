package com.norsaro.applinx.common.message.session.response_element;

/**
 * Class General_Element
 */
public class General_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements java.io.Externalizable {
    //********************************************************
    // Externalisable Implementation
    //********************************************************
    /**
     * serialVersionUID
     *
     * @attribute static private long serialVersionUID
     */
    private static final long serialVersionUID = 3;

    //********************************************************
    // Members
    //********************************************************

    /**
     * m__classname
     *
     * @attribute static private String m__classname
     */
    static private String m__classname = "General";
    /**
     * m_contentGetMethods
     *
     * @attribute static private java.util.Vector m_contentGetMethods
     */
    static private java.util.Vector m_contentGetMethods = new java.util.Vector();

    /**
     * ATT_DEF_VALUES_TABLE_Type
     *
     * @attribute
     */
    static public final String ATT_DEF_VALUES_TABLE_Type = "";
    /**
     * m_Type
     *
     * @attribute private String m_Type
     */
    private String m_Type = null;

     /**
     * m_Request
     *
     * @attribute private Request_Element m_Request
     */
    private Request_Element m_Request;

     /**
     * m_UserInfo
     *
     * @attribute private UserInfo_Element m_UserInfo
     */
    private UserInfo_Element m_UserInfo;

     /**
     * m_Items
     *
     * @attribute private Items_Element m_Items
     */
    private Items_Element m_Items;

     /**
     * m_Authentication
     *
     * @attribute private Authentication_Element m_Authentication
     */
    private Authentication_Element m_Authentication;

    //********************************************************
    // Constructors
    //********************************************************

    /**
     * Class General_Element Default Constructor
     *
     * @constructor public
     */
    public General_Element() {
    }

    /**
     * Instantiate a new General_Element with randomly created values for the attributes.
     * Throws IllegalArgumentException if isTest is false.
     *
     * @constructor public
     */
    public General_Element(boolean isTest) {
        // Only callers that pass true may use this constructor. Any other caller gets an
        // IllegalArgumentException before any field is touched.
        if (!isTest) {
            throw new java.lang.IllegalArgumentException("Called debug ctor not in test context!");
        }

        com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
        if (randomizer.nextBoolean()) {
            // The Type length is drawn from 0 to 49. An empty result reads back as "" through
            // getType, the same as null.
            m_Type = randomizer.nextPrintableString(randomizer.nextInt(50));
        }

        // Each child element is created independently, with a separate coin flip. Each one is
        // either built recursively in test mode or left null.
        if (randomizer.nextBoolean()) {
            m_Request = new Request_Element(true);
        }

        if (randomizer.nextBoolean()) {
            m_UserInfo = new UserInfo_Element(true);
        }

        if (randomizer.nextBoolean()) {
            m_Items = new Items_Element(true);
        }

        if (randomizer.nextBoolean()) {
            m_Authentication = new Authentication_Element(true);
        }

    }

    /**
     * equals
     *
     * @param value Object - Item to compare to.
     * @return boolean true - if the two items contain the same values or are the same object.
     * @implementation public
     */
    public boolean equals(Object value) {
        if (!(value instanceof General_Element)) {
            return false;
        }

       General_Element newValue = (General_Element) value;
        // Type is compared through getType, so a null and an empty Type count as equal. Each child
        // is compared by value, and a pair of null children counts as equal.
        return (getType().equals(newValue.getType())) && (getRequest() == null ? newValue.getRequest() == null : getRequest().equals(newValue.getRequest())) && (getUserInfo() == null ? newValue.getUserInfo() == null : getUserInfo().equals(newValue.getUserInfo())) && (getItems() == null ? newValue.getItems() == null : getItems().equals(newValue.getItems())) && (getAuthentication() == null ? newValue.getAuthentication() == null : getAuthentication().equals(newValue.getAuthentication()));
    }

    //********************************************************
    // Clone Generation
    //********************************************************

    /**
     * clone
     *
     * @param isDeep boolean
     * @return General_Element - Returns the cloned object.
     * @implementation public
     */
    public General_Element clone(boolean isDeep) {
    General_Element newValue = new General_Element();
        // This copies through the getter, so a null Type becomes "" in the clone.
        newValue.setType(getType());

        // A deep clone copies each child recursively and keeps null children null. A shallow clone
        // shares the child instances with the source.
        if (isDeep) {
            if (m_Request != null) {
        newValue.setRequest(m_Request.clone(true));
        }
        } else {
        newValue.setRequest(m_Request);
        }

        if (isDeep) {
            if (m_UserInfo != null) {
        newValue.setUserInfo(m_UserInfo.clone(true));
        }
        } else {
        newValue.setUserInfo(m_UserInfo);
        }

        if (isDeep) {
            if (m_Items != null) {
        newValue.setItems(m_Items.clone(true));
        }
        } else {
        newValue.setItems(m_Items);
        }

        if (isDeep) {
            if (m_Authentication != null) {
        newValue.setAuthentication(m_Authentication.clone(true));
        }
        } else {
        newValue.setAuthentication(m_Authentication);
        }

        return newValue;
    }

    /**
     * Description : type identifier. Default Value : "".
     *
     * @variable Type
     * @type string
     */
    public void setType(String Type) {
        m_Type = Type;
    }

    /**
     * Description : type identifier. Default Value : "".
     *
     * @variable Type
     * @type string
     */
    public String getType() {
        // Null and empty both read back as "", so this getter never returns null.
        return (m_Type == null || m_Type.length() == 0) ? "" : m_Type;
    }

    /**
     * addRequest
     *
     * @return Request_Element
     * @implementation public
     */
    public Request_Element addRequest() {
        // Creates the Request child on first use. Every Request attribute accessor below depends
        // on this.
        if (getRequest() == null) {
            setRequest(new Request_Element());
        }
        return m_Request;
    }


    /**
     * set - the part Request object.
     *
     * @variable Request
     * @type element
     */
    public void setRequest(Request_Element Request) {
        m_Request = Request;
    }

    /**
     * get - the part Request object.
     *
     * @variable Request
     * @type element
     */
    public Request_Element getRequest() {
        return m_Request;
    }

    /**
     * Description : the request debug mode.
     *
     * @attribute Request.DebugMode
     * @attributetype string
     */
    public void setRequestDebugMode(String DebugMode) {
        addRequest().setDebugMode(DebugMode);
    }

    /**
     * Description : the request debug mode.
     *
     * @attribute Request.DebugMode
     * @attributetype string
     */
    public String getRequestDebugMode() {
        // Reading an attribute also creates an empty Request if none exists. This changes equals,
        // toString and serialized output afterwards.
        return addRequest().getDebugMode();
    }

    /**
     * Description : the request action flag.
     *
     * @attribute Request.Action
     * @attributetype string
     */
    public void setRequestAction(String Action) {
        addRequest().setAction(Action);
    }

    /**
     * Description : the request action flag.
     *
     * @attribute Request.Action
     * @attributetype string
     */
    public String getRequestAction() {
        return addRequest().getAction();
    }

    /**
     * set the data for Request.
     *
     * @attribute Request.**DATA**
     */
    public void setRequestTextData(String data) {
        addRequest().setTextData(data);
    }

    /**
     * get the data from Request.
     *
     * @attribute Request.**DATA**
     */
    public String getRequestTextData() {
        return addRequest().getTextData();
    }


    /**
     * addUserInfo
     *
     * @return UserInfo_Element
     * @implementation public
     */
    public UserInfo_Element addUserInfo() {
        // Creates the UserInfo child on first use. All UserInfo attribute getters and setters go
        // through this.
        if (getUserInfo() == null) {
            setUserInfo(new UserInfo_Element());
        }
        return m_UserInfo;
    }


    /**
     * set - the part UserInfo object.
     *
     * @variable UserInfo
     * @type element
     */
    public void setUserInfo(UserInfo_Element UserInfo) {
        m_UserInfo = UserInfo;
    }

    /**
     * get - the part UserInfo object.
     *
     * @variable UserInfo
     * @type element
     */
    public UserInfo_Element getUserInfo() {
        return m_UserInfo;
    }

    /**
     * Description : the UserInfo type.
     *
     * @attribute UserInfo.Type
     * @attributetype int
     */
    public void setUserInfoType(int Type) {
        addUserInfo().setType(Type);
    }

    /**
     * Description : the UserInfo type.
     *
     * @attribute UserInfo.Type
     * @attributetype int
     */
    public int getUserInfoType() {
        // Reading an attribute also creates an empty UserInfo if none exists. After that,
        // getUserInfo no longer returns null.
        return addUserInfo().getType();
    }

    /**
     * Description : the UserInfo Id, specifying the user.
     *
     * @attribute UserInfo.Id
     * @attributetype string
     */
    public void setUserInfoId(String Id) {
        addUserInfo().setId(Id);
    }

    /**
     * Description : the UserInfo Id, specifying the user.
     *
     * @attribute UserInfo.Id
     * @attributetype string
     */
    public String getUserInfoId() {
        return addUserInfo().getId();
    }

    /**
     * Description : UserInfo description.
     *
     * @attribute UserInfo.Description
     * @attributetype string
     */
    public void setUserInfoDescription(String Description) {
        addUserInfo().setDescription(Description);
    }

    /**
     * Description : UserInfo description.
     *
     * @attribute UserInfo.Description
     * @attributetype string
     */
    public String getUserInfoDescription() {
        return addUserInfo().getDescription();
    }

  /**
     * Description : the UserInfo password.
     *
     * @attribute UserInfo.Password
     * @attributetype string
     */
    public void setUserInfoPassword(String Password) {
        addUserInfo().setPassword(Password);
    }

    /**
     * Description : the UserInfo password.
     *
     * @attribute UserInfo.Password
     * @attributetype string
     */
    public String getUserInfoPassword() {
        // As with the other UserInfo getters, this read creates an empty UserInfo when none is
        // present.
        return addUserInfo().getPassword();
    }

    /**
     * addItems
     *
     * @return Items_Element
     * @implementation public
     */
    public Items_Element addItems() {
        // Creates the Items child on first use. It is used by the methods that add, insert or set
        // an item.
        if (getItems() == null) {
            setItems(new Items_Element());
        }
        return m_Items;
    }

    /**
     * set - the part Items object.
     *
     * @variable Items
     * @type element
     */
    public void setItems(Items_Element Items) {
        m_Items = Items;
    }

    /**
     * get - the part Items object.
     *
     * @variable Items
     * @type element
     */
    public Items_Element getItems() {
        return m_Items;
    }

    //********************************************************
    // List Kind Implementation : Item_Element 
    //********************************************************

    /**
     * addItem
     *
     * @param item Item_Element
     * @return index of the added item in the collection.
     * @implementation public
     */
    public int addItem(Item_Element item) {
        // Adding the first item creates the Items container. The returned index comes from that
        // container.
        return addItems().addItem(item);
    }

    /**
     * getItemCount()
     *
     * @return int
     * @implementation public
     */
    public int getItemCount() {
        // With no Items container the count is 0, and no container is created.
        Items_Element items = getItems();
        return (items != null) ? items.getItemCount() : 0;
    }

    /**
     * getItem_List
     *
     * @return java.util.Enumeration
     * @implementation public
     */
    public java.util.Enumeration getItem_List() {
        Items_Element items = getItems();
        // With no container, this returns an empty enumeration rather than null.
        return (items != null) ? items.getItem_List() : new java.util.Vector().elements();
    }

    /**
     * Insert the passed element at the requested index.
     *
     * @param index int
     * @param Item Item_Element
     * @implementation public
     */
    public void insertItemAt(int index, Item_Element Item) {
        // Creates the Items container if needed before inserting. Index checking is left to that
        // container.
        addItems().insertItemAt(index, Item);
    }

    /**
     * Set the item at the requested index.
     *
     * @param index int
     * @param Item Item_Element
     * @implementation public
     */
    public void setItemAt(int index, Item_Element Item) {
        addItems().setItemAt(index, Item);
    }

    /**
     * getItemAt
     *
     * @param index int
     * @return Item_Element
     * @implementation public
     */
    public Item_Element getItemAt(int index) {
        Items_Element items = getItems();
        // With no container this returns null. The index is not checked here.
        return (items != null) ? items.getItemAt(index) : null;
    }

    /**
     * removeItemAt
     *
     * @param index int
     * @implementation public
     */
    public void removeItemAt(int index) {
        // With no container, removal does nothing and nothing is created.
        Items_Element items = getItems();
        if (items != null) {
            items.removeItemAt(index);
        }
    }

    /**
     * removeAllItem
     *
     * @implementation public
     */
    public void removeAllItem() {
        // Clears the items but keeps the Items container itself. A container that was already
        // present therefore still counts in equals and serialization.
        Items_Element items = getItems();
        if (items != null) {
            items.removeAllItem();
        }
    }

    /**
     * addAuthentication
     *
     * @return Authentication_Element
     * @implementation public
     */
    public Authentication_Element addAuthentication() {
        // Creates the Authentication child on first use. All Authentication attribute accessors go
        // through this.
        if (getAuthentication() == null) {
            setAuthentication(new Authentication_Element());
        }
        return m_Authentication;
    }


    /**
     * set - the part Authentication object.
     *
     * @variable Authentication
     * @type element
     */
    public void setAuthentication(Authentication_Element Authentication) {
        m_Authentication = Authentication;
    }

    /**
     * get - the part Authentication object.
     *
     * @variable Authentication
     * @type element
     */
    public Authentication_Element getAuthentication() {
        return m_Authentication;
    }

    /**
     * Description : Authentication AuthState, specifying the authentication state.
     *
     * @attribute Authentication.AuthState
     * @attributetype int
     */
    public void setAuthenticationAuthState(int AuthState) {
        addAuthentication().setAuthState(AuthState);
    }

    /**
     * Description : Authentication AuthState, specifying the authentication state.
     *
     * @attribute Authentication.AuthState
     * @attributetype int
     */
    public int getAuthenticationAuthState() {
        // Reading the state also creates an empty Authentication if none exists.
        return addAuthentication().getAuthState();
    }

    /**
     * Description : Authentication module name.
     *
     * @attribute Authentication.ModuleName
     * @attributetype string
     */
    public void setAuthenticationModuleName(String ModuleName) {
        addAuthentication().setModuleName(ModuleName);
    }

    /**
     * Description : Authentication module name.
     *
     * @attribute Authentication.ModuleName
     * @attributetype string
     */
    public String getAuthenticationModuleName() {
        return addAuthentication().getModuleName();
    }

    /**
     * addAuthenticationAuthBuffer
     *
     * @return AuthBuffer_Element
     * @implementation public
     */
    public AuthBuffer_Element addAuthenticationAuthBuffer() {
        // Creates Authentication, and then AuthBuffer inside it, as needed.
        return addAuthentication().addAuthBuffer();
    }

    /**
     * set - the part Authentication.AuthBuffer object.
     *
     * @variable Authentication.AuthBuffer
     * @type element
     */
    public void setAuthenticationAuthBuffer(AuthBuffer_Element AuthBuffer) {
        addAuthentication().setAuthBuffer(AuthBuffer);
    }

    /**
     * get - the part Authentication.AuthBuffer object.
     *
     * @variable Authentication.AuthBuffer
     * @type element
     */
    public AuthBuffer_Element getAuthenticationAuthBuffer() {
        Authentication_Element authentication = getAuthentication();
        // This getter returns null without creating anything, unlike the binary-data getter below.
        return (authentication != null) ? authentication.getAuthBuffer() : null;
    }

    /**
     * set the binary data for Authentication.AuthBuffer.
     *
     * @attribute Authentication.AuthBuffer.**BINARY**
     */
    public void setAuthenticationAuthBufferBinaryData(byte[] data) {
        addAuthenticationAuthBuffer().setBinaryData(data);
    }

    /**
     * get the binary data from Authentication.AuthBuffer.
     *
     * @attribute Authentication.AuthBuffer.**BINARY**
     */
    public byte[] getAuthenticationAuthBufferBinaryData() {
        // Reading the binary data creates both Authentication and AuthBuffer if they are absent.
        return addAuthenticationAuthBuffer().getBinaryData();
    }

    /**
     * addAuthenticationAuthSubject
     *
     * @return AuthSubject_Element
     * @implementation public
     */
    public AuthSubject_Element addAuthenticationAuthSubject() {
        return addAuthentication().addAuthSubject();
    }

    /**
     * set - the part Authentication.AuthSubject object.
     *
     * @variable Authentication.AuthSubject
     * @type element
     */
    public void setAuthenticationAuthSubject(AuthSubject_Element AuthSubject) {
        addAuthentication().setAuthSubject(AuthSubject);
    }

    /**
     * get - the part Authentication.AuthSubject object.
     *
     * @variable Authentication.AuthSubject
     * @type element
     */
    public AuthSubject_Element getAuthenticationAuthSubject() {
        Authentication_Element authentication = getAuthentication();
        // This getter returns null without creating anything, unlike the UId getter below.
        return (authentication != null) ? authentication.getAuthSubject() : null;
    }

    /**
     * set the UId for Authentication.AuthSubject.
     *
     * @attribute Authentication.AuthSubject.UId
     */
    public void setAuthenticationAuthSubjectUId(String UId) {
        addAuthenticationAuthSubject().setUId(UId);
    }

    /**
     * get the UId from Authentication.AuthSubject.
     *
     * @attribute Authentication.AuthSubject.UId
     */
    public String getAuthenticationAuthSubjectUId() {
        // Reading the UId creates both Authentication and AuthSubject if they are absent.
        return addAuthenticationAuthSubject().getUId();
    }

    //********************************************************
    // Writing methods
    //********************************************************

    /**
     * writeObjectData
     *
     * @param stream GXISerializationHandler - The serialize handler that used
     * @throws java.io.IOException - thrown by the serialize handler if recived and error.
     * @implementation public
     */
    public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler stream) throws java.io.IOException {
        // The default "" for Type matches the default that readObjectData uses.
        stream.writeStringAttribute("Type", m_Type, "");
        stream.writeChildObject("Request", m_Request);
        stream.writeChildObject("UserInfo", m_UserInfo);
        stream.writeChildObject("Items", m_Items);
        stream.writeChildObject("Authentication", m_Authentication);
    }

    /**
     * writeExternal
     *
     * @param out ObjectOutput
     * @throws IOException
     * @implementation public
     */
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        // The children are read back by readExternal in this same order: Type, Request, UserInfo,
        // Items, Authentication. Both methods must change together.
        safeWriteString(out, m_Type);
        safeWriteElement(out, m_Request);
        safeWriteElement(out, m_UserInfo);
        safeWriteElement(out, m_Items);
        safeWriteElement(out, m_Authentication);
    }

//********************************************************
// Reading methods
//********************************************************

    /**
     * readObjectData
     *
     * @param stream GXIDeserializationHandler - The serialize handler that used
     * @throws java.io.IOException - thrown by the deserialize handler if recived and error.
     * @implementation public
     */
    public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler stream) throws java.io.IOException {
        // A child missing from the XML is expected to come back as whatever readChildObject
        // returns for an absent element.
        m_Type = stream.readStringAttribute("Type", "");
        m_Request = (Request_Element) stream.readChildObject("Request", Request_Element.class);
        m_UserInfo = (UserInfo_Element) stream.readChildObject("UserInfo", UserInfo_Element.class);
        m_Items = (Items_Element) stream.readChildObject("Items", Items_Element.class);
        m_Authentication = (Authentication_Element) stream.readChildObject("Authentication", Authentication_Element.class);
    }

    /**
     * readExternal
     *
     * @param in ObjectInput
     * @throws IOException
     * @throws ClassNotFoundException
     * @implementation public
     */
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
        // The read order must mirror writeExternal exactly.
        m_Type = safeReadString(in);
        m_Request = (Request_Element) safeReadElement(in, Request_Element.class);
        m_UserInfo = (UserInfo_Element) safeReadElement(in, UserInfo_Element.class);
        m_Items = (Items_Element) safeReadElement(in, Items_Element.class);
        m_Authentication = (Authentication_Element) safeReadElement(in, Authentication_Element.class);
    }

    /**
     * toString
     *
     * @param identOffset int
     * @return String
     * @implementation public
     */
    public String toString(int identOffset) {
        StringBuffer stringBuf = new StringBuffer();
        int i = 0;

        for (i = 0; i < identOffset; ++i) {
            stringBuf.append("\t");
        }

        stringBuf.append("General\n");
        // The Type line and each child's block are indented one tab deeper than the "General"
        // header. Null children are skipped entirely.
        identOffset++;

        for (i = 0; i < identOffset; ++i) {
            stringBuf.append("\t");
        }

        stringBuf.append("Type = " + getType() + "\n");
        if (getRequest() != null)
            stringBuf.append(getRequest().toString(identOffset));

        if (getUserInfo() != null)
            stringBuf.append(getUserInfo().toString(identOffset));

        if (getItems() != null)
            stringBuf.append(getItems().toString(identOffset));

        if (getAuthentication() != null)
            stringBuf.append(getAuthentication().toString(identOffset));

        return stringBuf.toString();
    }

    // Registers the child element getters used by the XML binding.
    static {
        // Each getter is registered in its own try block, so a failed lookup drops only that
        // entry. The list order becomes Request, UserInfo, Items, Authentication.
        try {
            m_contentGetMethods.addElement(General_Element.class.getMethod("getRequest", new Class[0]));
        } catch (Exception e) {
        }
        try {
            m_contentGetMethods.addElement(General_Element.class.getMethod("getUserInfo", new Class[0]));
        } catch (Exception e) {
        }
        try {
            m_contentGetMethods.addElement(General_Element.class.getMethod("getItems", new Class[0]));
        } catch (Exception e) {
        }
        try {
            m_contentGetMethods.addElement(General_Element.class.getMethod("getAuthentication", new Class[0]));
        } catch (Exception e) {
        }
    }

    //********************************************************
    // ___getContentGetMethods()
    //********************************************************

    /**
     * ___get_XmlElementName()
     *
     * @return String
     * @implementation public
     */
    public String ___get_XmlElementName() {
        return m__classname;
    }

    /**
     * ___getContentGetMethods()
     *
     * @return java.util.Enumeration
     * @implementation public
     */
    public java.util.Enumeration ___getContentGetMethods() {
        // Each call returns a fresh enumeration over the shared static list of getters.
        return m_contentGetMethods.elements();
    }
}
