/*
 * Declares a main logic element that keeps a list of MemberOfGroup_Element entries. It offers
 * positional get, set, insert and remove, plus add, count and clear-all. For each of three keys
 * (id, name and GUID) it offers lookup, index search and removal, and name and GUID each also come
 * in a case-insensitive form. It also reports a procedure type.
 */
package com.norsaro.core_tech.entities;

import com.norsaro.core_tech.entities.element.MemberOfGroup_Element;

import java.util.Enumeration;

public interface GXIProcedureGroupMember extends GXIMainLogicElement
{
   /**
    * The Enumeration is raw, so each element comes back as Object and must be cast to
    * MemberOfGroup_Element.
    */
   public Enumeration getMemberOfGroup_List();
   public MemberOfGroup_Element getMemberOfGroupAt(int index);
   public void removeMemberOfGroupAt(int index);
   public void removeAllMemberOfGroup();
   public void setMemberOfGroupAt(int index, MemberOfGroup_Element MemberOfGroup);
   public void insertMemberOfGroupAt(int index, MemberOfGroup_Element MemberOfGroup);
   public int addMemberOfGroup(MemberOfGroup_Element MemberOfGroup);
   public int getMemberOfGroupCount();
   public MemberOfGroup_Element getMemberOfGroupById(int Id);
   public int getIndexOfMemberOfGroupById(int Id);
   public void removeMemberOfGroupById(int Id);
   public MemberOfGroup_Element getMemberOfGroupByName(String Name);
   public int getIndexOfMemberOfGroupByName(String Name);
   public void removeMemberOfGroupByName(String Name);
   public MemberOfGroup_Element getMemberOfGroupByNameIgnoreCase(String Name);
   public int getIndexOfMemberOfGroupByNameIgnoreCase(String Name);
   public void removeMemberOfGroupByNameIgnoreCase(String Name);
   public MemberOfGroup_Element getMemberOfGroupByGuid(String Guid);
   public int getIndexOfMemberOfGroupByGuid(String Guid);
   public void removeMemberOfGroupByGuid(String Guid);
   public MemberOfGroup_Element getMemberOfGroupByGuidIgnoreCase(String Guid);
   public int getIndexOfMemberOfGroupByGuidIgnoreCase(String Guid);
   public void removeMemberOfGroupByGuidIgnoreCase(String Guid);
   public int getProcedureType();
}
