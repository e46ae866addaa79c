/*
 * Static helpers that work on the security element tree: they keep each user's group memberships
 * as Parent_Element entries, merge and copy Permission_Element lists, find users and groups, and
 * check IDs. Group membership is stored only on users, so finding a group's members means scanning
 * every user's parents. Every lookup here reads only the server at index 0 of the root. When
 * permissions are merged, entries with the same entity and entity type have their levels combined,
 * and new entries are added as copies.
 */
package com.norsaro.applinx.common.security;

import com.norsaro.applinx.common.security.element.Parent_Element;
import com.norsaro.applinx.common.security.element.Parents_Element;
import com.norsaro.applinx.common.security.element.Root_Element;
import com.norsaro.applinx.common.security.element.User_Element;
import com.norsaro.applinx.common.security.element.Users_Element;
import com.norsaro.applinx.common.security.permissions.element.Permission_Element;
import com.norsaro.applinx.common.security.permissions.element.Permissions_Element;

import java.util.Enumeration;

/**
 * Contains a set of static methods that assist the implementation of permissions
 */
public class GXSecurityUtil implements GXPermissionConstants
{
    /**
    * Add parent to this user.  Checks if the given parent already
    * exists among this user's parents.
    * @param parent to add to this user
    * @return the index of the parent
    */
    public static int addParent(User_Element user, Parent_Element parent) {        
        // If a parent with the same ID already exists, its index is returned and no duplicate is
        // added. The ID match is case-sensitive, so "Admins" and "admins" count as different
        // parents. Otherwise the result is the index that user.addParent returns.
        Parents_Element parents = user.getParents();
        if (parents != null)  {
            for (int i = 0; i < parents.getParentCount(); i++)
                if (parents.getParentAt(i).getID().equals(parent.getID()))
                    return i;
        }
        return user.addParent(parent);
    }
    
    public static void removeParent(User_Element user, Parent_Element parent) {
        Parents_Element parents = user.getParents();
        if (parents != null)  {
            for (int i = 0; i < parents.getParentCount(); i++) {
                if (parents.getParentAt(i).getID().equals(parent.getID()))
                    user.removeParentAt(i);
            }
        }
    }
    
    private static void addGroupPermissions(Permissions_Element permissions, Permissions_Element groupPermissions) {
        if (groupPermissions == null)
            return;
        // A group permission that the target list already holds is merged into that entry. Any
        // other group permission is added to the target list as a copy.
        Enumeration groupPerms = groupPermissions.getPermission_List();
        while (groupPerms.hasMoreElements()) {
            Permission_Element groupPermission = (Permission_Element)groupPerms.nextElement();
            int index = permissionFoundAt(permissions, groupPermission);
            if (index > -1) {
                Permission_Element permission = permissions.getPermissionAt(index);
                // Levels combine with bitwise OR. For example, an existing level of 1 and a group
                // level of 4 give 5, so the merged entry keeps every bit that either source
                // grants.
                permission.setLevel(permission.getLevel() | groupPermission.getLevel());
            }
            else
                permissions.addPermission(clonePermission(groupPermission));
        }
    }    
    
    static int permissionFoundAt(Permissions_Element permissions, Permission_Element permission) {
        return permissionFoundAt(permissions, permission, false);
    }
    
    /**
     * Entity and entity type are compared case-insensitively. When checkLevel is true, the level
     * must also be equal. The result is the index of the first match, or -1 when nothing matches
     * or either argument is null.
     */
    static int permissionFoundAt(Permissions_Element permissions, Permission_Element permission, boolean checkLevel) {
        int foundAt = -1;
        if (permissions == null || permission == null)
            return foundAt;
        for (int i = 0; i < permissions.getPermissionCount(); i++) {
            Permission_Element nextPermission = permissions.getPermissionAt(i);
            if (nextPermission.getEntity().equalsIgnoreCase(permission.getEntity()) && nextPermission.getEntityType().equalsIgnoreCase(permission.getEntityType()))
                if (!checkLevel || nextPermission.getLevel() == permission.getLevel()) {
                    foundAt = i;
                    break;
                }
        }                        
        return foundAt;
    }
    
    private static void stripNoPermission(Permissions_Element permissions) {
        // The loop walks from the end so that removing entry i does not shift the entries still to
        // be checked.
        for (int i = permissions.getPermissionCount() - 1; i >= 0; i--)
            if (permissions.getPermissionAt(i).getLevel() == 0)
                permissions.removePermissionAt(i);
    }
    
    /**
    * Get users belong to the given group 
    */
    public static Users_Element getAllUsers(Root_Element root, String groupID) {
        // Membership uses a case-sensitive equals on the parent ID, unlike the case-insensitive
        // entityExists. The result is null only when the user enumeration is null. A group with no
        // members gives an empty Users_Element.
        Users_Element allGroupUsers = new Users_Element();        
        Enumeration allUsers = root.getServerAt(0).getUser_List();
        if (allUsers == null)
            return null;
        while (allUsers.hasMoreElements()) {
            User_Element nextUser = (User_Element)allUsers.nextElement();
            for (int i = 0; i < nextUser.getParentCount(); i++) {
                if (nextUser.getParentAt(i).getID().equals(groupID)) {
                    allGroupUsers.addUser(nextUser);                    
                    // The break stops a user from being added twice when the same group ID appears
                    // more than once among that user's parents.
                    break;
                }                
            }
        }      
        return allGroupUsers;
    }
    

    static Permissions_Element clonePermissions(Permissions_Element permissions) {        
        Permissions_Element clone = new Permissions_Element();
        // A null input returns null, not the empty clone built above.
        if (permissions == null)
            return permissions;
        for (int i = 0; i < permissions.getPermissionCount(); i++)  {
            Permission_Element newPermission = clonePermission(permissions.getPermissionAt(i));
            clone.addPermission(newPermission);
        }
        return clone;
    }
    
    static Permission_Element clonePermission(Permission_Element permission) {
        Permission_Element clone = new Permission_Element();
        clone = new Permission_Element();
        clone.setEntity(permission.getEntity());
        clone.setEntityType(permission.getEntityType());
        clone.setLevel(permission.getLevel());
        return clone;
    }
    
    /**
    * Copy the user's basic fields and parents into a new user element.
    */
    static User_Element getUserWithAllPermissions(User_Element xmlUser, Root_Element root) {
        // Only the ID, password, system flag, full name, description and parents are copied. Every
        // other field keeps the default of a new User_Element.
        User_Element returnUser = new User_Element();

        returnUser.setID(xmlUser.getID());
        returnUser.setPwd(xmlUser.getPwd());
        returnUser.setSystem(xmlUser.getSystem());
        returnUser.setFullName(xmlUser.getFullName());
        returnUser.setDescription(xmlUser.getDescription());
        returnUser.setParents(xmlUser.getParents());
        return returnUser;
    }
    
    /**
     * IDs are compared case-insensitively, so "ADMINS" matches an existing "Admins". The isUser
     * flag chooses whether the user list or the group list of server 0 is scanned.
     */
    static boolean entityExists(Root_Element root, String entityID, boolean isUser) {
	if (isUser) {            
            for (int i = 0; i < root.getServerAt(0).getUserCount(); i++) {
                if (entityID.equalsIgnoreCase(root.getServerAt(0).getUserAt(i).getID()))
                    return true;
            }                
            return false;
        }
        else {                
            for (int i = 0; i < root.getServerAt(0).getGroupCount(); i++) {
                if (entityID.equalsIgnoreCase(root.getServerAt(0).getGroupAt(i).getID()))
                    return true;
            }                            
        }
	return false;
    }

    /**
     * A string that is empty or only whitespace is rejected through trim, and then every character
     * must pass isLegalChar. For example, "sales_2" passes, "a-b" fails at '-', and "   " fails.
     */
    static final boolean isLegalString(String s) {       
        int length = s.length();
        if (s.trim().length() == 0)
            return false;
        for (int i = 0; i < length; i++)
            if (!isLegalChar(s.charAt(i)))
                return false;
        return true;
    }   
    
    private static final boolean isLegalChar(char c) {
        // Accepts ASCII digits, ASCII letters, underscore and the space character. Any other
        // character, including a non-ASCII letter, is rejected.
        if (c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == ' ')
            return true;
        else return false;
    }
}
