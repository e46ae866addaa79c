package com.norsaro.util.serialization.xml;

/**
 * This interface allows to configure the {@link XStream} serializer with external information
 * regarding the domain objects. Sometimes the annotation approach does not suffice due to 
 * cyclic binary dependencies between projects. 
 */
public interface GXIXStreamExternalRegistrator {

  /**
   * The referent class.
   * 
   * @return The referent class.
   */
  Class getReferent();
  
  /**
   * The distinct Aliases for the referent class.
   * 
   * @return The distinct Aliases for the referent class.
   */
  String[] getAliases();
  
  /**
   * The aliases for the referent class members (fields). Each member has a definition of an array
   * of strings. The first String represents the actual field name on the class and the rest of the 
   * strings are the alias for the field.
   * 
   * @return The distinct Aliases for the referent class members (fields).
   */
  String[][] getMembers();
    
  /**
   * The fields of the referent class that should be omitted in serialization.
   * 
   * @return The fields of the referent class that should be omitted in serialization.
   */
  String[] getOmitFields();
  
  /**
   * The obsolete fields of the referent class.
   * 
   * @return The obsolete fields of the referent class.
   */
  String[] getObsoleteFields();
  
  /**
   * The names of these fields are omitted and the context items aredirectly added to the collection
   * into which the field refers.
   * 
   * @return The names of these fields are omitted and the context items aredirectly added to the collection
   * into which the field refers.
   */
  String[] getImplicitCollections();
}
