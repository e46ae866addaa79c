package com.norsaro.core_tech.entities;

import com.norsaro.applinx.common.security.GXMemberPermissions;
import com.norsaro.applinx.common.security.permissions.element.Permissions_Element;
import com.norsaro.core_tech.entities.element.Folder_Element;
import com.norsaro.core_tech.entities.element.Folders_Element;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Utility class for dealing with folder permission in Core Enterprise. 
 * 
 */
public class GXFolderPermissionsHelper
{  
   
   /**
    * Run over all folders in the permitted folder list and add the parents of each one
    * recursively if they're missing.
    * 
    * @param permittedFolders
    * @param allFolders
    */
   private static void ensureValidStructure(Folders_Element permittedFolders, Folders_Element allFolders)
   {
      // Collect the missing parents first and add them only after the loop over the
      // permitted folders is done.
      Vector foldersToAdd = new Vector();
      // The count is re-read each pass, but nothing is added inside this loop, so it covers only
      // the folders that survived the permission filter.
      for (int i = 0; i < permittedFolders.getFolderCount(); i++)
      {
         Folder_Element nextFolder = permittedFolders.getFolderAt(i);
         // A parent index of -1 or lower marks a root folder, which needs no parent added.
         if (nextFolder.getParentIndex() > -1 && permittedFolders.getFolderById(nextFolder.getParentIndex()) == null)
         {
            // The parent comes from the full tree, because the permitted list has no entry for it.
            Folder_Element parent = allFolders.getFolderById(nextFolder.getParentIndex());
            addParentFolder(allFolders, parent, foldersToAdd);
         }
      }
      // Now add everything we missed to the folders list.
      for (int i = 0; i < foldersToAdd.size(); i++)
      {
         // A parent found through several children appears only once here, but it may already be
         // in the permitted list, so it is checked again by id before adding.
         Folder_Element nextFolder = (Folder_Element)foldersToAdd.elementAt(i);
         if (permittedFolders.getFolderById(nextFolder.getId()) == null)
         {
            permittedFolders.addFolder(nextFolder);           
         }
      }
   }

   /**
    * Add the given parent folder as well as its parent and so on... to the list of folders.
    * 
    * @param allFolders
    * @param parent
    * @param folders
    */
   private static void addParentFolder(Folders_Element allFolders, Folder_Element parent, Vector folders)
   {
      // Shared ancestors of sibling folders are collected once; the walk still goes on upward,
      // since their ancestors may be missing too.
      if (!folders.contains(parent))
      {
         folders.addElement(parent);
      }
      // The recursion ends at a folder whose parent index is below zero. A parent id absent from
      // allFolders gives null, and the next call fails on it.
      if (parent.getParentIndex() > -1)
      {
         addParentFolder(allFolders, allFolders.getFolderById(parent.getParentIndex()), folders);
      }
   }

   

   
   /**
    * Get all the folders for which this permission element has access.
    * 
    * @param permissions Permissions_Element
    * @param applicationName String
    * @param allFolders Folders_Element
    * @param withParents boolean if true, missing parents of permitted folders are added as well
    * @return a copy of the given folders containing only the permitted folders. If the
    *         given folder structure was null, null is returned.
    */
   public static Folders_Element getPermittedFolders(Permissions_Element permissions, 
                                                     String applicationName, 
                                                     Folders_Element allFolders,
                                                     boolean withParents)
   {
      // A null tree yields null, not an empty copy.
      if (allFolders == null)
      {
         return allFolders;
      }
      // The filter works on a deep clone, so removing folders never changes the caller's tree.
      Folders_Element permittedfolders = allFolders.clone(true);
      // The loop runs over the original tree while removals go to the clone, so no enumeration is
      // changed while it is being read.
      for (Enumeration elements = allFolders.getFolder_List(); elements.hasMoreElements();)
      {
         Folder_Element nextFolder = (Folder_Element)elements.nextElement();
         // Ancestors are passed so the permission check can also weigh the folder's parents, not
         // only the folder itself.
         String[] ancestors = getFolderAncestors(allFolders, nextFolder.getId());
         int level = GXMemberPermissions.hasPermission(permissions, 
                                                       "Folder", 
                                                       String.valueOf(nextFolder.getId()), 
                                                       applicationName, 
                                                       ancestors);
         // Level 0 means no access; any other level keeps the folder.
         if (level == 0)
         {
            permittedfolders.removeFolderById(nextFolder.getId());
         }
      }
      if (withParents)
      {
         // Without this step a permitted child could remain whose parent was removed, leaving the
         // tree with a gap.
         ensureValidStructure(permittedfolders, allFolders);
      }
      return permittedfolders;
   }

   /**
    * Get an ancestors list for the folder with the given ID.
    * 
    * @param allFolders
    * @param folderID
    * @return a generated folder ancestors list, or null if the folder does
    *         not exist in the given tree or has no ancestors. 
    */
   public static String[] getFolderAncestors(Folders_Element allFolders, int folderID)
   {
      Vector ancestors = new Vector();
      // Null, not an empty array, is the answer for a missing tree, an unknown folder or a root
      // folder.
      String returnArray[] = null;
      
      if (allFolders == null)
      {
         return returnArray;
      }
      Folder_Element folder = allFolders.getFolderById(folderID);
      if (folder == null)
      {
         return returnArray;
      }
      int parentIndex = folder.getParentIndex();
      Folder_Element parentFolder;
      // The ids are stored nearest-first: a folder under 5, which sits under 2, a root, gives
      // {"5", "2"}.
      while (parentIndex > -1)
      {
         // The id is stored before the lookup, so a parent id absent from the tree is still
         // listed, and the walk stops there.
         ancestors.addElement(String.valueOf(parentIndex));
         parentFolder = allFolders.getFolderById(parentIndex);
         if (parentFolder == null)
         {
            break;
         }
         parentIndex = parentFolder.getParentIndex();
      }
      if (ancestors.size() > 0)
      {
         returnArray = new String[ancestors.size()];
         ancestors.copyInto(returnArray);
      }
      return returnArray;
   }

  
}
