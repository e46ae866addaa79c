package com.norsaro.applinx.common.message.console.element;

public class Console_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement
   implements java.io.Externalizable {

    private static final long serialVersionUID = 8L;
    private static String m__classname = "Console";

    /**
     * The order of entries matters: ___getContentGetMethods hands these getters out in the order
     * they were added, which matches the child order used by writeObjectData and writeExternal.
     */
    private static java.util.Vector m_contentGetMethods = new java.util.Vector();
    static {
        // Each lookup is wrapped on its own, so a missing getter is skipped without stopping the
        // later ones from being registered.
        try {
            m_contentGetMethods.addElement(
              Console_Element.class.getMethod("getUsers")
            );
        } catch (Exception e) {}

        try {
            m_contentGetMethods.addElement(
              Console_Element.class.getMethod("getInformation")
            );
        } catch (Exception e) {}

        try {
            m_contentGetMethods.addElement(
              Console_Element.class.getMethod("getServices")
            );
        } catch (Exception e) {}

        try {
            m_contentGetMethods.addElement(
              Console_Element.class.getMethod("getLDAPUsersAndGroups")
            );
        } catch (Exception e) {}
    }

    public static final boolean ATT_DEF_VALUES_TABLE_AddHomeSysToFilename = false;

    /**
     * Console_Element default constructor.
     */
    public Console_Element() {
    }

    /**
     * For tests only.
     * If called in a non test context, it will throw an IllegalArgumentException
     * @param i_test whether called from a test
     */
    public Console_Element(boolean i_test) {
        // The random-filling constructor is refused outside tests so production objects always
        // start from the documented defaults.
        if (!i_test) throw new IllegalArgumentException("Called debug ctor not in test context!");

        // Each child below has an independent chance of being built, so test objects cover
        // combinations where any child is null.
        com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();

        // Attributes
        if (randomizer.nextBoolean()) {
            // nextInt(2) + 1 yields only 1 or 2, so the default branch is never taken; whether the
            // attribute is set at all depends on the preceding nextBoolean.
            switch (randomizer.nextInt(2) + 1) { // boolean: from 1 to 2; if not in 1 .. 2 just leave the default value
                case 1: m_AddHomeSysToFilename = true; break;
                case 2: m_AddHomeSysToFilename = false; break;
                default: break;
            }
        }

        // Children
        if (randomizer.nextBoolean()) m_Users = new Users_Element(true);
        if (randomizer.nextBoolean()) m_Information = new Information_Element(true);
        if (randomizer.nextBoolean()) m_Services = new Services_Element(true);
        if (randomizer.nextBoolean()) m_LDAPUsersAndGroups = new LDAPUsersAndGroups_Element(true);
    }

    /**
     * Overrides com.norsaro.xmldatabind.GXXmlbindAbstractElement.equals(Object);
     * @param i_obj Object
     * @return boolean
     */
    public boolean equals(Object i_obj) {
        // A null argument also fails this instanceof check, so equals(null) returns false without
        // a separate test.
        if (!(i_obj instanceof Console_Element)) return false;

        // The flag starts true and each step ANDs in one comparison; once it is false the
        // remaining comparisons are skipped by short-circuiting.
        boolean isEqual = true;

        Console_Element other = (Console_Element)i_obj;

        // Attributes
        isEqual = isEqual && (this.getAddHomeSysToFilename() == other.getAddHomeSysToFilename());

        // Children
        isEqual = isEqual && ((this.getUsers() == null) ? other.getUsers() == null : this.getUsers().equals(other.getUsers()));
        isEqual = isEqual && ((this.getInformation() == null) ? other.getInformation() == null : this.getInformation().equals(other.getInformation()));
        isEqual = isEqual && ((this.getServices() == null) ? other.getServices() == null : this.getServices().equals(other.getServices()));
        isEqual = isEqual && ((this.getLDAPUsersAndGroups() == null) ? other.getLDAPUsersAndGroups() == null : this.getLDAPUsersAndGroups().equals(other.getLDAPUsersAndGroups()));

        return isEqual;
    }

    /**
     * Clone of this instance.
     * With a deep clone the children are cloned too; otherwise their references are copied.
     * @param i_isDeepClone boolean - whether to do a deep clone, or just an object transfer
     * @return Console_Element - clone of this
     */
    public Console_Element clone(boolean i_isDeepClone) {
        // The copy starts from default values, and every attribute and child is then set
        // explicitly, so nothing is inherited from the defaults by accident.
        Console_Element out = new Console_Element();

        // Attrubutes - deeper copy
        out.setAddHomeSysToFilename(this.getAddHomeSysToFilename());

        // Children - deeper copy if needed
        if (i_isDeepClone) {
            if (m_Users != null) out.setUsers(m_Users.clone(true));
        } else {
            out.setUsers(m_Users);
        }
        if (i_isDeepClone) {
            if (m_Information != null) out.setInformation(m_Information.clone(true));
        } else {
            out.setInformation(m_Information);
        }
        if (i_isDeepClone) {
            if (m_Services != null) out.setServices(m_Services.clone(true));
        } else {
            out.setServices(m_Services);
        }
        if (i_isDeepClone) {
            if (m_LDAPUsersAndGroups != null) out.setLDAPUsersAndGroups(m_LDAPUsersAndGroups.clone(true));
        } else {
            out.setLDAPUsersAndGroups(m_LDAPUsersAndGroups);
        }
        return out;
    }

    /**
     * XML writing uses the same attribute name and child names that readObjectData looks up;
     * renaming one side means the other no longer finds the value.
     */
    public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler i_handler)
    throws java.io.IOException{
        // The boolean is written as the text "true" or "false", the same strings held by the
        // AddHomeSysToFilename_string constants.
        i_handler.writeBooleanAttribute("AddHomeSysToFilename", (this.m_AddHomeSysToFilename) ? "true" : "false");

        i_handler.writeChildObject("Users", m_Users);

        i_handler.writeChildObject("Information", m_Information);

        i_handler.writeChildObject("Services", m_Services);

        i_handler.writeChildObject("LDAPUsersAndGroups", m_LDAPUsersAndGroups);
    }

    /**
     * Field order here must match readExternal exactly: one boolean, then Users, Information,
     * Services and LDAPUsersAndGroups, because the stream carries no names and each read takes the
     * next value in sequence.
     */
    public void writeExternal(java.io.ObjectOutput i_out) throws java.io.IOException {
        i_out.writeBoolean(m_AddHomeSysToFilename);
        // safeWriteElement receives children that may be null, so a missing child still takes its
        // slot in the stream.
        safeWriteElement(i_out, m_Users);
        safeWriteElement(i_out, m_Information);
        safeWriteElement(i_out, m_Services);
        safeWriteElement(i_out, m_LDAPUsersAndGroups);
    }


    public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler i_handler)
    throws java.io.IOException{
        // When the attribute is absent the value falls back to false, which matches
        // ATT_DEF_VALUES_TABLE_AddHomeSysToFilename.
        m_AddHomeSysToFilename = i_handler.readBooleanAttribute("AddHomeSysToFilename", false);

        // The class argument tells the handler what type to build; the cast relies on the handler
        // returning that type or null.
        m_Users = (Users_Element)i_handler.readChildObject("Users", Users_Element.class);

        m_Information = (Information_Element)i_handler.readChildObject("Information", Information_Element.class);

        m_Services = (Services_Element)i_handler.readChildObject("Services", Services_Element.class);

        m_LDAPUsersAndGroups = (LDAPUsersAndGroups_Element)i_handler.readChildObject("LDAPUsersAndGroups", LDAPUsersAndGroups_Element.class);
    }

    /**
     * Reads the values in the order writeExternal wrote them; reordering either method without the
     * other shifts every later child into the wrong slot and the casts fail.
     */
    public void readExternal(java.io.ObjectInput i_in) throws java.io.IOException, java.lang.ClassNotFoundException {
        m_AddHomeSysToFilename = i_in.readBoolean();
        m_Users = (Users_Element)safeReadElement(i_in, Users_Element.class);
        m_Information = (Information_Element)safeReadElement(i_in, Information_Element.class);
        m_Services = (Services_Element)safeReadElement(i_in, Services_Element.class);
        m_LDAPUsersAndGroups = (LDAPUsersAndGroups_Element)safeReadElement(i_in, LDAPUsersAndGroups_Element.class);
    }

    /**
     * Indents by i_depth tabs, then gives children one more tab; for i_depth 1 the name line
     * starts with one tab and the attribute and child lines with two.
     */
    public java.lang.String toString(int i_depth) {
        StringBuffer stringBuf = new StringBuffer();
        for (int i=0 ; i < i_depth ; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Console" + "\n");
        // Raising the depth here makes the attribute and every child print one level deeper than
        // the element name.
        i_depth++;

        for (int i=0 ; i < i_depth ; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("AddHomeSysToFilename" + " = " + this.getAddHomeSysToFilename() + "\n");

        // Absent children are left out of the text rather than printed as null.
        if (this.getUsers() != null) {
            stringBuf.append(getUsers().toString(i_depth));
        }
        if (this.getInformation() != null) {
            stringBuf.append(getInformation().toString(i_depth));
        }
        if (this.getServices() != null) {
            stringBuf.append(getServices().toString(i_depth));
        }
        if (this.getLDAPUsersAndGroups() != null) {
            stringBuf.append(getLDAPUsersAndGroups().toString(i_depth));
        }
        return stringBuf.toString();
    }

    //+ -----------------------------------------------------------
    //+ For attribute AddHomeSysToFilename
    //+ -----------------------------------------------------------
    private boolean m_AddHomeSysToFilename = ATT_DEF_VALUES_TABLE_AddHomeSysToFilename;

    public static final String AddHomeSysToFilename_string_true = "true";
    public static final String AddHomeSysToFilename_string_false = "false";
    public static final boolean AddHomeSysToFilename_boolean_true = true;
    public static final boolean AddHomeSysToFilename_boolean_false = false;

    public boolean getAddHomeSysToFilename() {
        return m_AddHomeSysToFilename;
    }
    public void setAddHomeSysToFilename(boolean AddHomeSysToFilename) {
        m_AddHomeSysToFilename = AddHomeSysToFilename;
    }

    //+ -----------------------------------------------------------
    //+ For child Users
    //+ -----------------------------------------------------------
    private Users_Element m_Users;

    public void setUsers(Users_Element Users) {
        m_Users = Users;
    }
    public Users_Element getUsers() {
        return m_Users;
    }

    /**
     * Returns the existing Users child or creates an empty one, so callers always get a non-null
     * holder; repeated calls never replace existing content.
     */
    public Users_Element addUsers() {
        if (getUsers() == null) {
            setUsers(new Users_Element());
        }
        return m_Users;
    }


    /**
    * This method will return the whole List of User
    * as an enumeration that you will be able to iterate over it.
    * @returns Enumeration - a list of User objects
    */
    public java.util.Enumeration getUser_List() {
        Users_Element Users = getUsers();
        // With no Users child an empty enumeration is returned instead of null, so callers can
        // iterate without a check.
        return (Users != null) ? Users.getUser_List() : new java.util.Vector().elements();
    }

    /**
    * This method returns the item at the given index.
    * If there is no such index, <code>null</code> is returned.
    * @param i_index index of the item to return
    * @returns User - the item at index i_index
    * or <code>null</code> if there is no item at such an index
    */
    public User_Element getUserAt(int i_index) {
        Users_Element Users = getUsers();
        // Returns null both when Users is absent and when the holder finds nothing at that index.
        return (Users != null) ? Users.getUserAt(i_index) : null;
    }

    /**
    * This method removes the item at the given index.
    * If there is no such index, nothing happens.
    * @param i_index index of item to remove
    */
    public void removeUserAt(int i_index) {
        // Without a Users child there is nothing to remove and the call does nothing.
        Users_Element Users = getUsers();
        if (Users != null) {
            Users.removeUserAt(i_index);
        }
    }


    /**
    * This method removes all items from this list.
    */
    public void removeAllUser() {
        Users_Element Users = getUsers();
        if (Users != null) {
            Users.removeAllUser();
        }
    }


    /**
    * This method replaces the item at the index i_index
    * with the item i_element.
    * @param i_index index of the item to replace
    * @param i_element new value for the item at i_index
    */
    public void setUserAt(int i_index, User_Element i_element) {
        // Creates the Users holder when needed before delegating, so a replace on an empty console
        // first builds an empty list.
        addUsers().setUserAt(i_index, i_element);
    }

    /**
    * This method sets the element i_element at the index i_index.
    * If there are already items at an index that is >= i_index,
    * their index is increased.
    * @param i_index index where the item should be added
    * @param i_element item to add to the list
    */
    public void insertUserAt(int i_index, User_Element i_element) {
        // Builds the Users holder on demand; index handling is left to Users_Element.
        addUsers().insertUserAt(i_index, i_element);
    }

    /**
    * This method adds the given item to the end of this list.
    * @param i_element item to add to list
    * @returns int index of the added item
    */
    public int addUser(User_Element i_element) {
        // The returned index comes from Users_Element; when this call creates the holder, the
        // first user added lands in an empty list.
        return addUsers().addUser(i_element);
    }

    /**
    * This method returns the number of elements
    * in this list.
    * @returns int number of elements
    */
    public int getUserCount() {
        Users_Element Users = getUsers();
        // An absent Users child counts as zero users and is not created.
        return (Users != null) ? Users.getUserCount() : 0;
    }


    //+ -----------------------------------------------------------
    //+ For child Information
    //+ -----------------------------------------------------------
    private Information_Element m_Information;

    public void setInformation(Information_Element Information) {
        m_Information = Information;
    }
    public Information_Element getInformation() {
        return m_Information;
    }

    /**
     * Get-or-create: an existing Information child is kept, so the Information accessors below
     * share one instance.
     */
    public Information_Element addInformation() {
        if (getInformation() == null) {
            setInformation(new Information_Element());
        }
        return m_Information;
    }




    public void setInformationServerStart(String i_Start) {
        // Setting a leaf value builds every missing level on the path first, so the value is never
        // dropped for lack of a parent.
        addInformationServer().setStart(i_Start);
    }
    public String getInformationServerStart() {
        // This getter creates the Information and Server children if they are absent, so reading
        // it changes the tree; afterwards getInformation() is never null.
        return addInformationServer().getStart();
    }

    public void setInformationServerVersion(String i_Version) {
        addInformationServer().setVersion(i_Version);
    }
    public String getInformationServerVersion() {
        return addInformationServer().getVersion();
    }

    public void setInformationServerLoadFactor(long i_LoadFactor) {
        addInformationServer().setLoadFactor(i_LoadFactor);
    }
    public long getInformationServerLoadFactor() {
        return addInformationServer().getLoadFactor();
    }




    /**
     * Setting a Server creates Information if needed; passing null keeps the Information child but
     * clears its Server.
     */
    public void setInformationServer(Server_Element Server) {
        addInformation().setServer(Server);
    }
    public Server_Element getInformationServer() {
        // Unlike the leaf getters, this one returns null when Information is absent and creates
        // nothing.
        Information_Element Information = getInformation();
        return (Information != null) ? Information.getServer() : null;
    }

    public Server_Element addInformationServer() {
        return addInformation().addServer();
    }




    /**
     * Creates Information when absent and then replaces its History child, including with null.
     */
    public void setInformationHistory(History_Element History) {
        addInformation().setHistory(History);
    }
    public History_Element getInformationHistory() {
        Information_Element Information = getInformation();
        return (Information != null) ? Information.getHistory() : null;
    }

    public History_Element addInformationHistory() {
        return addInformation().addHistory();
    }

    /**
     * Builds Information and History as needed before attaching HistoryUsers.
     */
    public void setInformationHistoryHistoryUsers(HistoryUsers_Element HistoryUsers) {
        addInformationHistory().setHistoryUsers(HistoryUsers);
    }
    public HistoryUsers_Element getInformationHistoryHistoryUsers() {
        History_Element History = getInformationHistory();
        return (History != null) ? History.getHistoryUsers() : null;
    }

    public HistoryUsers_Element addInformationHistoryHistoryUsers() {
        return addInformationHistory().addHistoryUsers();
    }

    /**
     * Reading the text data builds Information, History and HistoryUsers on demand, so a later
     * equals or serialization sees those new, empty children.
     */
    public String getInformationHistoryHistoryUsersTextData() {
        return addInformationHistoryHistoryUsers().getTextData();
    }
    public void setInformationHistoryHistoryUsersTextData(String i_data) {
        addInformationHistoryHistoryUsers().setTextData(i_data);
    }




    public void setInformationThreadsIdle(String i_Idle) {
        addInformationThreads().setIdle(i_Idle);
    }
    /**
     * Like the other Threads getters, this one creates Information and Threads when absent instead
     * of returning null.
     */
    public String getInformationThreadsIdle() {
        return addInformationThreads().getIdle();
    }

    public void setInformationThreadsActive(String i_Active) {
        addInformationThreads().setActive(i_Active);
    }
    public String getInformationThreadsActive() {
        return addInformationThreads().getActive();
    }

    public void setInformationThreadsSize(String i_Size) {
        addInformationThreads().setSize(i_Size);
    }
    public String getInformationThreadsSize() {
        return addInformationThreads().getSize();
    }




    /**
     * Replaces the Threads child of Information, which is created first if missing.
     */
    public void setInformationThreads(Threads_Element Threads) {
        addInformation().setThreads(Threads);
    }
    public Threads_Element getInformationThreads() {
        Information_Element Information = getInformation();
        return (Information != null) ? Information.getThreads() : null;
    }

    public Threads_Element addInformationThreads() {
        return addInformation().addThreads();
    }




    public void setInformationMemoryAllocated(String i_Allocated) {
        addInformationMemory().setAllocated(i_Allocated);
    }
    public String getInformationMemoryAllocated() {
        // Creates Information and Memory on demand; use getInformationMemory() to test for
        // presence without side effects.
        return addInformationMemory().getAllocated();
    }

    public void setInformationMemoryFree(String i_Free) {
        addInformationMemory().setFree(i_Free);
    }
    public String getInformationMemoryFree() {
        return addInformationMemory().getFree();
    }




    /**
     * Replaces the Memory child of Information, creating Information when absent.
     */
    public void setInformationMemory(Memory_Element Memory) {
        addInformation().setMemory(Memory);
    }
    public Memory_Element getInformationMemory() {
        Information_Element Information = getInformation();
        return (Information != null) ? Information.getMemory() : null;
    }

    public Memory_Element addInformationMemory() {
        return addInformation().addMemory();
    }




    public void setInformationUsersNumberIdle(String i_Idle) {
        addInformationUsersNumber().setIdle(i_Idle);
    }
    public String getInformationUsersNumberIdle() {
        // Creates Information and UsersNumber on demand; use getInformationUsersNumber() to check
        // for presence without creating anything.
        return addInformationUsersNumber().getIdle();
    }

    public void setInformationUsersNumberActive(String i_Active) {
        addInformationUsersNumber().setActive(i_Active);
    }
    public String getInformationUsersNumberActive() {
        return addInformationUsersNumber().getActive();
    }

    public void setInformationUsersNumberProcessing(String i_Processing) {
        addInformationUsersNumber().setProcessing(i_Processing);
    }
    public String getInformationUsersNumberProcessing() {
        return addInformationUsersNumber().getProcessing();
    }




    /**
     * Replaces the UsersNumber child of Information, creating Information when absent.
     */
    public void setInformationUsersNumber(UsersNumber_Element UsersNumber) {
        addInformation().setUsersNumber(UsersNumber);
    }
    public UsersNumber_Element getInformationUsersNumber() {
        Information_Element Information = getInformation();
        return (Information != null) ? Information.getUsersNumber() : null;
    }

    public UsersNumber_Element addInformationUsersNumber() {
        return addInformation().addUsersNumber();
    }



    //+ -----------------------------------------------------------
    //+ For child Services
    //+ -----------------------------------------------------------
    private Services_Element m_Services;

    public void setServices(Services_Element Services) {
        m_Services = Services;
    }
    public Services_Element getServices() {
        return m_Services;
    }

    /**
     * Get-or-create for Services; the list and lookup methods below that modify the list rely on
     * it.
     */
    public Services_Element addServices() {
        if (getServices() == null) {
            setServices(new Services_Element());
        }
        return m_Services;
    }


    /**
    * Get to the Service element by looking for it using the value of a key attribute.
    * @param i_key - the search criteria, from the xsd it can be: Name ->
    * @returns the Service_Element searched for, or <code>null</code> if not found.
    */
    public Service_Element getServiceByName(java.lang.String i_key) {
        Services_Element Services = getServices();
        // Returns null without creating Services when it is absent; matching is done by
        // Services_Element on the Name key.
        return (Services != null) ? Services.getServiceByName(i_key) : null;
    }

    /**
    * Get the index of the first Service_Element encountered for which the value
    * of the key attribute that looked for is equal to the given value.
    * @param i_key - the search criteria, from the xsd i_key can be: Name ->
    * @returns the index of the found element or -1 if not found
    */
    public int getIndexOfServiceByName(java.lang.String i_key) {
        Services_Element Services = getServices();
        // -1 is returned both for an absent Services child and for no match, so the two cases look
        // the same to callers.
        return (Services != null) ? Services.getIndexOfServiceByName(i_key) : -1;
    }

    /**
    * Remove from this list the first Service_Element that has the value of the key attribute
    * equal to the given value.
    * @param i_key the search criteria, from the xsd i_key can be: Name ->
    */
    public void removeServiceByName(java.lang.String i_key) {
        // Only the first match is removed, and nothing happens when Services is absent.
        Services_Element Services = getServices();
        if (Services != null) {
            Services.removeServiceByName(i_key);
        }
    }



    /**
    * Get to the Service element by looking for it using the value of a key attribute, ignoring case.
    * @param i_key - the search criteria, from the xsd it can be: Name ->
    * @returns the Service_Element searched for, or <code>null</code> if not found.
    */
    public Service_Element getServiceByNameIgnoreCase(java.lang.String i_key) {
        Services_Element Services = getServices();
        // Same as getServiceByName, except the comparison of Name ignores case.
        return (Services != null) ? Services.getServiceByNameIgnoreCase(i_key) : null;
    }

    /**
    * Get the index of the first Service_Element encountered for which the value
    * of the key attribute that looked for is equal to the given value, ignoring case.
    * @param i_key - the search criteria, from the xsd i_key can be: Name ->
    * @returns the index of the found element or -1 if not found
    */
    public int getIndexOfServiceByNameIgnoreCase(java.lang.String i_key) {
        Services_Element Services = getServices();
        // Case-insensitive form of getIndexOfServiceByName, with -1 again covering an absent
        // Services child.
        return (Services != null) ? Services.getIndexOfServiceByNameIgnoreCase(i_key) : -1;
    }

    /**
    * Remove from this list the first Service_Element that has the value of the key attribute
    * equal to the given value, ignoring case.
    * @param i_key the search criteria, from the xsd i_key can be: Name ->
    */
    public void removeServiceByNameIgnoreCase(java.lang.String i_key) {
        // Case-insensitive form of removeServiceByName; only the first match is removed.
        Services_Element Services = getServices();
        if (Services != null) {
            Services.removeServiceByNameIgnoreCase(i_key);
        }
    }



    /**
    * This method will return the whole List of Service
    * as an enumeration that you will be able to iterate over it.
    * @returns Enumeration - a list of Service objects
    */
    public java.util.Enumeration getService_List() {
        Services_Element Services = getServices();
        // An empty enumeration stands in for a missing Services child.
        return (Services != null) ? Services.getService_List() : new java.util.Vector().elements();
    }

    /**
    * This method returns the item at the given index.
    * If there is no such index, <code>null</code> is returned.
    * @param i_index index of the item to return
    * @returns Service - the item at index i_index
    * or <code>null</code> if there is no item at such an index
    */
    public Service_Element getServiceAt(int i_index) {
        Services_Element Services = getServices();
        return (Services != null) ? Services.getServiceAt(i_index) : null;
    }

    /**
    * This method removes the item at the given index.
    * If there is no such index, nothing happens.
    * @param i_index index of item to remove
    */
    public void removeServiceAt(int i_index) {
        Services_Element Services = getServices();
        if (Services != null) {
            Services.removeServiceAt(i_index);
        }
    }


    /**
    * This method removes all items from this list.
    */
    public void removeAllService() {
        Services_Element Services = getServices();
        if (Services != null) {
            Services.removeAllService();
        }
    }


    /**
    * This method replaces the item at the index i_index
    * with the item i_element.
    * @param i_index index of the item to replace
    * @param i_element new value for the item at i_index
    */
    public void setServiceAt(int i_index, Service_Element i_element) {
        // Creates Services if absent before replacing; index checks are up to Services_Element.
        addServices().setServiceAt(i_index, i_element);
    }

    /**
    * This method sets the element i_element at the index i_index.
    * If there are already items at an index that is >= i_index,
    * their index is increased.
    * @param i_index index where the item should be added
    * @param i_element item to add to the list
    */
    public void insertServiceAt(int i_index, Service_Element i_element) {
        addServices().insertServiceAt(i_index, i_element);
    }

    /**
    * This method adds the given item to the end of this list.
    * @param i_element item to add to list
    * @returns int index of the added item
    */
    public int addService(Service_Element i_element) {
        return addServices().addService(i_element);
    }

    /**
    * This method returns the number of elements
    * in this list.
    * @returns int number of elements
    */
    public int getServiceCount() {
        // An absent Services child counts as zero and is not created.
        Services_Element Services = getServices();
        return (Services != null) ? Services.getServiceCount() : 0;
    }


    //+ -----------------------------------------------------------
    //+ For child LDAPUsersAndGroups
    //+ -----------------------------------------------------------
    private LDAPUsersAndGroups_Element m_LDAPUsersAndGroups;

    public void setLDAPUsersAndGroups(LDAPUsersAndGroups_Element LDAPUsersAndGroups) {
        m_LDAPUsersAndGroups = LDAPUsersAndGroups;
    }
    public LDAPUsersAndGroups_Element getLDAPUsersAndGroups() {
        return m_LDAPUsersAndGroups;
    }

    /**
     * Get-or-create for LDAPUsersAndGroups; both the group and user lists hang below it.
     */
    public LDAPUsersAndGroups_Element addLDAPUsersAndGroups() {
        if (getLDAPUsersAndGroups() == null) {
            setLDAPUsersAndGroups(new LDAPUsersAndGroups_Element());
        }
        return m_LDAPUsersAndGroups;
    }





    /**
     * Builds LDAPUsersAndGroups on demand, then replaces its LDAPGroups child.
     */
    public void setLDAPUsersAndGroupsLDAPGroups(LDAPGroups_Element LDAPGroups) {
        addLDAPUsersAndGroups().setLDAPGroups(LDAPGroups);
    }
    public LDAPGroups_Element getLDAPUsersAndGroupsLDAPGroups() {
        LDAPUsersAndGroups_Element LDAPUsersAndGroups = getLDAPUsersAndGroups();
        return (LDAPUsersAndGroups != null) ? LDAPUsersAndGroups.getLDAPGroups() : null;
    }

    public LDAPGroups_Element addLDAPUsersAndGroupsLDAPGroups() {
        return addLDAPUsersAndGroups().addLDAPGroups();
    }


    /**
    * This method will return the whole List of LDAPGroup
    * as an enumeration that you will be able to iterate over it.
    * @returns Enumeration - a list of LDAPGroup objects
    */
    public java.util.Enumeration getLDAPUsersAndGroupsLDAPGroup_List() {
        // Two levels may be missing here; either one yields an empty enumeration, and nothing is
        // created.
        LDAPGroups_Element LDAPGroups = getLDAPUsersAndGroupsLDAPGroups();
        return (LDAPGroups != null) ? LDAPGroups.getLDAPGroup_List() : new java.util.Vector().elements();
    }

    /**
    * This method returns the item at the given index.
    * If there is no such index, <code>null</code> is returned.
    * @param i_index index of the item to return
    * @returns LDAPGroup - the item at index i_index
    * or <code>null</code> if there is no item at such an index
    */
    public LDAPGroup_Element getLDAPUsersAndGroupsLDAPGroupAt(int i_index) {
        LDAPGroups_Element LDAPGroups = getLDAPUsersAndGroupsLDAPGroups();
        return (LDAPGroups != null) ? LDAPGroups.getLDAPGroupAt(i_index) : null;
    }

    /**
    * This method removes the item at the given index.
    * If there is no such index, nothing happens.
    * @param i_index index of item to remove
    */
    public void removeLDAPUsersAndGroupsLDAPGroupAt(int i_index) {
        LDAPGroups_Element LDAPGroups = getLDAPUsersAndGroupsLDAPGroups();
        if (LDAPGroups != null) {
            LDAPGroups.removeLDAPGroupAt(i_index);
        }
    }


    /**
    * This method removes all items from this list.
    */
    public void removeAllLDAPUsersAndGroupsLDAPGroup() {
        LDAPGroups_Element LDAPGroups = getLDAPUsersAndGroupsLDAPGroups();
        if (LDAPGroups != null) {
            LDAPGroups.removeAllLDAPGroup();
        }
    }


    /**
    * This method replaces the item at the index i_index
    * with the item i_element.
    * @param i_index index of the item to replace
    * @param i_element new value for the item at i_index
    */
    public void setLDAPUsersAndGroupsLDAPGroupAt(int i_index, LDAPGroup_Element i_element) {
        // Creates LDAPUsersAndGroups and LDAPGroups as needed before replacing the item.
        addLDAPUsersAndGroupsLDAPGroups().setLDAPGroupAt(i_index, i_element);
    }

    /**
    * This method sets the element i_element at the index i_index.
    * If there are already items at an index that is >= i_index,
    * their index is increased.
    * @param i_index index where the item should be added
    * @param i_element item to add to the list
    */
    public void insertLDAPUsersAndGroupsLDAPGroupAt(int i_index, LDAPGroup_Element i_element) {
        addLDAPUsersAndGroupsLDAPGroups().insertLDAPGroupAt(i_index, i_element);
    }

    /**
    * This method adds the given item to the end of this list.
    * @param i_element item to add to list
    * @returns int index of the added item
    */
    public int addLDAPUsersAndGroupsLDAPGroup(LDAPGroup_Element i_element) {
        return addLDAPUsersAndGroupsLDAPGroups().addLDAPGroup(i_element);
    }

    /**
    * This method returns the number of elements
    * in this list.
    * @returns int number of elements
    */
    public int getLDAPUsersAndGroupsLDAPGroupCount() {
        LDAPGroups_Element LDAPGroups = getLDAPUsersAndGroupsLDAPGroups();
        // Zero when either LDAPUsersAndGroups or LDAPGroups is absent.
        return (LDAPGroups != null) ? LDAPGroups.getLDAPGroupCount() : 0;
    }



    /**
     * Builds LDAPUsersAndGroups on demand, then replaces its LDAPUsers child.
     */
    public void setLDAPUsersAndGroupsLDAPUsers(LDAPUsers_Element LDAPUsers) {
        addLDAPUsersAndGroups().setLDAPUsers(LDAPUsers);
    }
    public LDAPUsers_Element getLDAPUsersAndGroupsLDAPUsers() {
        LDAPUsersAndGroups_Element LDAPUsersAndGroups = getLDAPUsersAndGroups();
        return (LDAPUsersAndGroups != null) ? LDAPUsersAndGroups.getLDAPUsers() : null;
    }

    public LDAPUsers_Element addLDAPUsersAndGroupsLDAPUsers() {
        return addLDAPUsersAndGroups().addLDAPUsers();
    }


    /**
    * This method will return the whole List of LDAPUser
    * as an enumeration that you will be able to iterate over it.
    * @returns Enumeration - a list of LDAPUser objects
    */
    public java.util.Enumeration getLDAPUsersAndGroupsLDAPUser_List() {
        // An empty enumeration covers a missing LDAPUsersAndGroups or LDAPUsers level; nothing is
        // created.
        LDAPUsers_Element LDAPUsers = getLDAPUsersAndGroupsLDAPUsers();
        return (LDAPUsers != null) ? LDAPUsers.getLDAPUser_List() : new java.util.Vector().elements();
    }

    /**
    * This method returns the item at the given index.
    * If there is no such index, <code>null</code> is returned.
    * @param i_index index of the item to return
    * @returns LDAPUser - the item at index i_index
    * or <code>null</code> if there is no item at such an index
    */
    public LDAPUser_Element getLDAPUsersAndGroupsLDAPUserAt(int i_index) {
        LDAPUsers_Element LDAPUsers = getLDAPUsersAndGroupsLDAPUsers();
        return (LDAPUsers != null) ? LDAPUsers.getLDAPUserAt(i_index) : null;
    }

    /**
    * This method removes the item at the given index.
    * If there is no such index, nothing happens.
    * @param i_index index of item to remove
    */
    public void removeLDAPUsersAndGroupsLDAPUserAt(int i_index) {
        LDAPUsers_Element LDAPUsers = getLDAPUsersAndGroupsLDAPUsers();
        if (LDAPUsers != null) {
            LDAPUsers.removeLDAPUserAt(i_index);
        }
    }


    /**
    * This method removes all items from this list.
    */
    public void removeAllLDAPUsersAndGroupsLDAPUser() {
        LDAPUsers_Element LDAPUsers = getLDAPUsersAndGroupsLDAPUsers();
        if (LDAPUsers != null) {
            LDAPUsers.removeAllLDAPUser();
        }
    }


    /**
    * This method replaces the item at the index i_index
    * with the item i_element.
    * @param i_index index of the item to replace
    * @param i_element new value for the item at i_index
    */
    public void setLDAPUsersAndGroupsLDAPUserAt(int i_index, LDAPUser_Element i_element) {
        // Creates both parent levels when needed before replacing the user at that index.
        addLDAPUsersAndGroupsLDAPUsers().setLDAPUserAt(i_index, i_element);
    }

    /**
    * This method sets the element i_element at the index i_index.
    * If there are already items at an index that is >= i_index,
    * their index is increased.
    * @param i_index index where the item should be added
    * @param i_element item to add to the list
    */
    public void insertLDAPUsersAndGroupsLDAPUserAt(int i_index, LDAPUser_Element i_element) {
        addLDAPUsersAndGroupsLDAPUsers().insertLDAPUserAt(i_index, i_element);
    }

    /**
    * This method adds the given item to the end of this list.
    * @param i_element item to add to list
    * @returns int index of the added item
    */
    public int addLDAPUsersAndGroupsLDAPUser(LDAPUser_Element i_element) {
        // Creates missing parents, then appends; the index returned comes from LDAPUsers_Element.
        return addLDAPUsersAndGroupsLDAPUsers().addLDAPUser(i_element);
    }

    /**
    * This method returns the number of elements
    * in this list.
    * @returns int number of elements
    */
    public int getLDAPUsersAndGroupsLDAPUserCount() {
        LDAPUsers_Element LDAPUsers = getLDAPUsersAndGroupsLDAPUsers();
        // Zero when either level above the users is absent.
        return (LDAPUsers != null) ? LDAPUsers.getLDAPUserCount() : 0;
    }






    /**
     * The XML element name is "Console", not the Java class name.
     */
    public java.lang.String ___get_XmlElementName() {
        return m__classname;
    }

    /**
     * Each call returns a fresh enumeration over the shared list that was filled once in the
     * static block.
     */
    public java.util.Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }
}
