package com.norsaro.applinx.common.security;

import com.norsaro.applinx.common.GXAbstractXMLFileManager;
import com.norsaro.applinx.common.security.element.Group_Element;
import com.norsaro.applinx.common.security.element.Groups_Element;
import com.norsaro.applinx.common.security.element.Parent_Element;
import com.norsaro.applinx.common.security.element.Parents_Element;
import com.norsaro.applinx.common.security.element.Root_Element;
import com.norsaro.applinx.common.security.element.Server_Element;
import com.norsaro.applinx.common.security.element.User_Element;
import com.norsaro.applinx.common.security.element.Users_Element;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.security.GXEncryption;
import com.norsaro.util.security.GXEncryptionException;
import com.norsaro.xmldatabind.GXXmlbindException;
import com.norsaro.xmldatabind.GXXmlbindFactory;
import com.norsaro.xmldatabind.GXXmlbindIObjectFactory;
import com.norsaro.xmldatabind.GXXmlbindISerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Enumeration;

public class GXSecurityManager extends GXAbstractXMLFileManager implements GXPermissionConstants
{
    private final boolean debug = false;    
    public static int MAX_USER_ACCOUNTS = -1;
    public static int MAX_CONCURRENT_ACCOUNTS = -1;        
        
    public GXSecurityManager() {
        this.ProcessingInstruction = "com.norsaro.security";
        m_elementPackageName = "com.norsaro.applinx.common.security.element";
    }

    /**
     * Implement abstract method for specific type of XML hierarchy
     */
    public void load() throws IOException, GXXmlbindException
    {        
        InputStreamReader inReader = null;
        try  {            
            File file = new File(m_filename);
            int fileLength = (int)file.length();
            FileInputStream fin = new FileInputStream(file);
            inReader = new InputStreamReader(fin, "UTF8");
            char[] fileChars = new char[fileLength];
            inReader.read(fileChars);            
            ByteArrayInputStream bin;
            try {
                bin = new ByteArrayInputStream(GXEncryption.decode(fileChars));
            }
            catch (GXEncryptionException ex)  {
                throw new RuntimeException("Error decoding security file");
            }
            GXXmlbindIObjectFactory objFactory = GXXmlbindFactory.newObjectFactory();
            
            m_root = (Root_Element) objFactory.getRootElement(bin, this.m_elementPackageName);
        }
        finally {
            try { inReader.close();} catch (Exception err) {}
        }
    }


    /**
     * Implementation of the abstract method in custom class
     */
    public void save() throws IOException, GXXmlbindException   {
        OutputStreamWriter outWriter = null;

        File oldFile = new File(m_filename);
        File backFile = new File(m_filename.substring(0,m_filename.length()-3) + "bak");
        backFile.delete();
        oldFile.renameTo(backFile);

        FileOutputStream fout = new FileOutputStream(m_filename);
        try {
            outWriter = new OutputStreamWriter(fout, "UTF8");

            GXXmlbindISerializer serializer = GXXmlbindFactory.newSerializer();
            if  (this.handleVersioning && this.getVersion() != null)
                serializer.addProcessingInsturction(this.ProcessingInstruction, "version=\"" + this.getVersion() + "\"");
            
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            serializer.serialize(bout, m_root);
            char[] encodedFileChars = GXEncryption.encode(bout.toByteArray());
            outWriter.write(encodedFileChars);
            outWriter.flush();
        }
        finally {
            try { fout.close();} catch (Exception err) {}
        }
    }
    
    /**
    * Convenient method to get the root XML element.
    */
    private Root_Element getUserGroupRootElement() {
        return (m_root == null) ? null : (Root_Element)m_root;
    }
    
    private Server_Element getDefaultServer() {        
        return getUserGroupRootElement().getServerAt(0);
    }    
    
    public void setLicenseKey(String key) throws IOException, GXXmlbindException {
        getDefaultServer().setGXTemp1(key);
        save();
    }
    
    public String getLicenseKey(){
        return getDefaultServer().getGXTemp1();
    }
    
    public void setGXTemp2(String key) throws IOException, GXXmlbindException {
        getDefaultServer().setGXTemp2(key);
        save();
    }
    
    public String getGXTemp2(){
        return getDefaultServer().getGXTemp2();
    }
    
    private void ensureDevLicensing() throws SecurityManagerException {        
        int currentUsers = getDefaultServer().getUserCount();
        if (MAX_USER_ACCOUNTS > -1 || currentUsers == MAX_USER_ACCOUNTS) {            
                throw new SecurityManagerException("According to your license agreement, no more user accounts can be added. " +
                    "\nTo update your license, contact the local Software AG office.", null);                                    
        }
    }
    
    /**
     * Perform login with the given user. 
     * If the user ID password is found - return a clone of the given user.
     * else throw SecurityManagerException.
     */
    public User_Element doLogin(User_Element user) throws SecurityManagerException {        
        Enumeration users = getDefaultServer().getUser_List();
        String userID = user.getID();
        String userPwd = user.getPwd();
        while (users.hasMoreElements()) {
            User_Element nextUser = (User_Element)users.nextElement();
            if (nextUser.getID().equalsIgnoreCase(userID)) {
                if (nextUser.getPwd().equals(userPwd) ) {
                    if (nextUser.getDisabled())
                        throw new SecurityManagerException("Account for user " + userID + " is disabled.", null);
                    return nextUser.clone(true);
                }
            }
        }
        throw new SecurityManagerException("Invalid user name or password.", null);        
    }    

    
    /**
     * Change the password of the given user. Unless done by an admin,
     * the user's current credentials are verified first.
     */
    public synchronized void changePassword(User_Element user, String newPassword, boolean byAdmin) throws SecurityManagerException
    {        
        try {
            if (!byAdmin)
                doLogin(user);            
            user = getDefaultServer().getUserByID(user.getID());
            if (user != null)   {
                user.setPwd(newPassword);
                save();
            }
        }
        catch (SecurityManagerException sme) {
            throw sme;
        }
        catch (Exception e)  {
            throw new SecurityManagerException("Change password failed.", e);
        }
    }
   
    /**
     * Get group with the specified ID.
     * @param groupID Group ID to search
     * @return Group_Element if group found, null otherwise
     */
    public Group_Element getGroupByID(String groupID) {
        return getDefaultServer().getGroupByID(groupID);
    }
    
    /**
     * Get group index with the specified ID.
     * @param groupID Group ID to search
     * @return Index of the specified group if it found, -1 otherwise
     */
    public int getGroupIndexByID(String groupID) {
        return getDefaultServer().getIndexOfGroupByID(groupID);
    }

    public int getGroupCount() {
        return getDefaultServer().getGroupCount();
    }
    
    public Groups_Element getAllGroups() {
        return getDefaultServer().getGroups();
    }
    
    /**
     * Set group at the given index with the given group.
     * The ID of a system group cannot be changed.
     * @param group New group to replace with the existing one at the given index.
     */
    public void setGroupAt(int index, Group_Element group) throws SecurityManagerException {        
        if (isSystemGroup(getDefaultServer().getGroupAt(index).getID()) && !getDefaultServer().getGroupAt(index).getID().equalsIgnoreCase(group.getID()))
            throw new SecurityManagerException("The ID of a system group cannot be changed.", null);
        getDefaultServer().setGroupAt(index, group);
    }

    public void doSetGroup(int index, Group_Element newGroup, String[] userIDs) throws SecurityManagerException
    {
        boolean isSystemGroup = false;
        boolean isNewGroup = index == getDefaultServer().getGroupCount();        
        Parent_Element parent = new Parent_Element();
        parent.setID(newGroup.getID());
        if (!GXSecurityUtil.isLegalString(newGroup.getID()))
            throw new SecurityManagerException("Invalid data.\nGroup name can contain digits, English letters and underscore only.", null);
        if((isNewGroup || !newGroup.getID().equalsIgnoreCase(getDefaultServer().getGroupAt(index).getID())) &&
            GXSecurityUtil.entityExists(this.getUserGroupRootElement(), newGroup.getID(), false))           
            throw new SecurityManagerException("Group " + newGroup.getID() + " already exists.", null);
        if (isNewGroup) {            
            getDefaultServer().addGroup(newGroup);
            for (int i = 0; i < userIDs.length; i++) {
                User_Element nextUser = getDefaultServer().getUserByID(userIDs[i]);
                nextUser.addParent(parent);
            }                        
        }
        else  {            
            String oldGroupID = getDefaultServer().getGroupAt(index).getID();
            boolean groupIDChanged = !oldGroupID.equals(newGroup.getID());
            if (isSystemGroup(oldGroupID)) {                
                isSystemGroup = true;
                // Exception: assert sys group ID has not changed.                                
                if (!oldGroupID.equalsIgnoreCase(newGroup.getID()))
                    throw new SecurityManagerException("The ID of a system group cannot be changed.", null);
            }            
            if (!"Supervisors".equalsIgnoreCase(oldGroupID))
                this.setGroupAt(index, newGroup);
            Users_Element users = this.getAllUsers(newGroup.getID());
            // Add new users to the group.
            for (int i = 0; i < userIDs.length; i++) {
                if (users.getUserByID(userIDs[i]) == null) {
                    User_Element nextUser = this.getDefaultServer().getUserByID(userIDs[i]);
                    nextUser.addParent(parent);
                }
            }    
            // Remove users that used to belong to the group from it.
            for (int i = 0; i < users.getUserCount(); i++) {
                User_Element nextUser = users.getUserAt(i);
                if (!GXStringUtil.isMember(userIDs, nextUser.getID()) ) {
                    // Exception: system user cannot removed from a system group.
                    if (isSystemGroup && isSystemGroupSystemUser(nextUser.getID(), newGroup.getID()))
                        throw new SecurityManagerException("System users cannot be removed from system groups.", null);                        
                    nextUser.removeParentByID(newGroup.getID());
                }
            }           
            if (groupIDChanged) {
                users = this.getAllUsers(oldGroupID);
                for (int i = 0; i < users.getUserCount(); i++) {                            
                    User_Element nextUser = users.getUserAt(i);
                    nextUser.removeParentByID(oldGroupID);
                }
            }
        }
    }
        
    /**
     * Remove the specified group from the server. All references to the
     * group from the server's users are deleted.
     * @param group to remove
     */
    public void removeGroup(Group_Element group) throws SecurityManagerException {        
        removeGroup(group.getID());
    }

    /**
     * Remove the group at the specified index from the server. All references to the
     * group from the server's users are deleted.
     * @param index of group to remove from groups collection
     */
    public void removeGroupAt(int index) throws SecurityManagerException {        
        removeGroup(getDefaultServer().getGroupAt(index).getID());                     
    }
        
    public void removeGroup(String groupID) throws SecurityManagerException
    {
        // Exception: system groups cannot be removed.        
        if (isSystemGroup(groupID)) 
            throw new SecurityManagerException("System groups cannot be removed", null);
        getDefaultServer().removeGroupByID(groupID);
        
        Users_Element groupUsers = getAllUsers(groupID);
        if (groupUsers == null)
            return;
        for (int i = 0; i < groupUsers.getUserCount(); i++) {
            groupUsers.getUserAt(i).removeParentByID(groupID);
        }
    }

    static public boolean isSystemGroup(String groupID) {
        return "Supervisors".equalsIgnoreCase(groupID) ||
               "Everyone".equalsIgnoreCase(groupID) ||
               "Operators".equalsIgnoreCase(groupID) ||
               "Developers".equalsIgnoreCase(groupID);
    }

    /**
     * Get the user with the specified ID.
     * @param userID User ID to search
     * @return User_Element object if the user is found, null otherwise.
     */
    public User_Element getUserByID(String userID) {
        return getDefaultServer().getUserByID(userID);
    }
        
    /**
     * Get index of the user with the specified ID.
     * @param userID User ID to search
     * @return Index of the specified user if it is found, -1 otherwise
     */
    public int getUserIndexByID(String userID) {
        return getDefaultServer().getIndexOfUserByID(userID);
    }

    public int getUserCount() {
        return getDefaultServer().getUserCount();
    }

    public Users_Element getAllUsers() {
        return getDefaultServer().getUsers();
    }
    
    public Users_Element getAllUsers(String groupID) {
        if ("Everyone".equals(groupID))
            return getAllUsers();
        return GXSecurityUtil.getAllUsers(getUserGroupRootElement(), groupID);
    }
    
    /**
     * Remove the specified user from the server
     * @param user to remove
     */
    public void removeUser(User_Element user) throws SecurityManagerException {        
        removeUser(user.getID());
    }

    public void removeUser(String userID) throws SecurityManagerException {        
        // Exception: system user cannot be removed.
        if (isSystemUser(userID))
            throw new SecurityManagerException("System users cannot be removed", null);
        getDefaultServer().removeUserByID(userID);
    }

    public void removeUserAt(int index) throws SecurityManagerException {        
        removeUser(getDefaultServer().getUserAt(index));
    }
    
    static public boolean isSystemUser(String userID) {
        return "Administrator".equalsIgnoreCase(userID) || 
                "sysUser".equalsIgnoreCase(userID) ||
                "sysOperator".equalsIgnoreCase(userID) ||
                "sysDeveloper".equalsIgnoreCase(userID);
    }
    
    static private boolean isSystemGroupSystemUser(String userID, String groupID) {
        return "Administrator".equalsIgnoreCase(userID) && "Supervisors".equalsIgnoreCase(groupID) ||
                "sysOperator".equalsIgnoreCase(userID) && "Operators".equalsIgnoreCase(groupID) ||
                "sysDeveloper".equalsIgnoreCase(userID) && "Developers".equalsIgnoreCase(groupID);
    }
    
    /**
      * Add the user with the given user id to the given group.
      * The method does nothing if the user already belongs to
      * the given group.
      * @param userID Specifies user to add
      * @param groupID Specifies the group to which the user will be added
      * @return int Index of the parent
      */
    public int addUserToGroup(String userID, String groupID) {
        User_Element user = getDefaultServer().getUserByID(userID);
        return addUserToGroup(user, groupID, false);
    }
    
    /**
      * Set user at the given index with the given user.
      * The ID of a system user cannot be changed.
      */
    public void setUserAt(int index, User_Element user) throws SecurityManagerException {
        if (isSystemUser(getDefaultServer().getUserAt(index).getID()) && !getDefaultServer().getUserAt(index).getID().equalsIgnoreCase(user.getID()))
            throw new SecurityManagerException("The ID of a system user cannot be changed", null);
        getDefaultServer().setUserAt(index, user);
    }

    public void doSetUser(int index, User_Element newUser) throws SecurityManagerException {
        ensureDevLicensing();
        if ("Administrator".equals(newUser.getID()) || index == getUserIndexByID("Administrator")) {
            Parents_Element parents = newUser.getParents();
            boolean supervisorsIsParent = false;
            for (int i = 0; i < parents.getParentCount(); i++) {
                Parent_Element nextParent = parents.getParentAt(i);
                if ("Supervisors".equals(nextParent.getID())) {
                    supervisorsIsParent  = true;
                    break;
                }
            }
            if (!supervisorsIsParent)
                throw new SecurityManagerException("No permission for this operation.", null);
        }
        if (!GXSecurityUtil.isLegalString(newUser.getID()))
            throw new SecurityManagerException("Invalid data.\nUser name can contain digits, English letters and underscore only.", null);
        boolean isNewUser = index == getDefaultServer().getUserCount();
        if ((!isNewUser && newUser.getID().equalsIgnoreCase(getDefaultServer().getUserAt(index).getID())) || 
            !GXSecurityUtil.entityExists(this.getUserGroupRootElement(), newUser.getID(), true)) {
            addUserToGroup(newUser, "Everyone", false);
            if (isNewUser)
                getDefaultServer().addUser(newUser);
            else setUserAt(index, newUser);
        }
        else
            throw new SecurityManagerException("User " + newUser.getID() + " already exists.", null);
    }
    
    /**
      * Add the specified user to the specified group.
      * The method does nothing if the user already belongs to
      * the given group.
      * @param user User to add to the group
      * @param groupID Specifies the group to add the user to
      * @param rebuildPermissions Not used
      * @return int Index of the parent
      */
    public int addUserToGroup(User_Element user, String groupID, boolean rebuildPermissions) {                
        // Create a new parent element for the group
        Parent_Element parent = new Parent_Element();
        parent.setID(groupID);
        return GXSecurityUtil.addParent(user, parent);
    }
    
    /**
      * Remove the specified user from the specified group.
      * The method does nothing if the user does not belongs to
      * the given group.      
      * @param userID The ID of a user to remove
      * @param groupID Specifies the group upon which the user will be removed
      * @return void
      */
    public void removeUserFromGroup(String userID, String groupID) {
        User_Element user = getDefaultServer().getUserByID(userID);
        removeUserFromGroup(user, groupID, false);
    }

    /**
      * Remove the specified user from the specified group.
      * The method does nothing if the user does not belongs to
      * the given group.
      * @param user User to remove from the group
      * @param groupID Specifies the group to remove the user from
      * @param rebuildPermissions Not used
      * @return void
      */
    public void removeUserFromGroup(User_Element user, String groupID, boolean rebuildPermissions) {
        user.removeParentByID(groupID);
    }

    
    /**
     * Encode the given file and write it next to it with a ".cfg" suffix.
     */
    public static void main(String args[]) {
        try  {
            String filePath = args[0];
            System.out.println("Encoding " + filePath);
            File file = new File(filePath);
            FileInputStream fin = new FileInputStream(file);
            InputStreamReader inReader = new InputStreamReader(fin, "UTF8");
            char[] fileChars = new char[(int)file.length()];
            // A UTF-8 file has fewer chars than bytes; only the chars read are kept.
            String s = new String(fileChars, 0, Math.max(inReader.read(fileChars), 0));
            char[] encodedFileChars = GXEncryption.encode(s.getBytes("UTF8"));
            String encodedFileName = file.getAbsolutePath() + ".cfg";
            FileOutputStream fout = new FileOutputStream(encodedFileName);
            OutputStreamWriter outWriter = new OutputStreamWriter(fout, "UTF8");
            outWriter.write(encodedFileChars);
            outWriter.flush();
            System.out.println("Encoding file " + encodedFileName + " completed successfully");
            System.out.println("Press any key to continue...");
            System.in.read();
        }
        catch (Exception e)  {
            e.printStackTrace();
        }
   }
}
