/*
 * Shared constants for the core layer: reserved ids and indexes, default names, display strings
 * and delimiters. It also has one helper that picks an element id from whether an entity has a
 * name.
 */
package com.norsaro.core_tech;

public class GXCoreTechConsts
{
  /**
   * 0 marks an unknown screen index, and the negative step-screen values that follow are distinct
   * markers, so none of them collides with 0 or with each other.
   */
  public static final int SCREEN_INDEX_UNKNOWN = 0;
  public static final int STEPS_SCREEN_INDEX_UNKNOWN = 0;
  public static final int STEPS_SCREEN_INDEX_EVERY = -1;
  public static final int STEPS_SCREEN_ALL_EXPECTED = -2;
  public static final int STEPS_SCREEN_FROM_SCREEN = -3;
  public static final int NATURAL_DATA_TRANSFER_SCREEN_ID = -4;
  public static final String STEPS_ANY_FIELD = "<Any field>";
  /**
   * The -1 index goes with the "<Any field>" display string above it.
   */
  public static final int STEPS_ANY_FIELD_INDEX = -1;
  public static final String TABLE_TYPE_STANDARD = "Standard";
  public static final String TABLE_TYPE_MASTER = "Master";
  public static final String COLUMN_PRIMARY_KEY = "<Primary Key>";
  /**
   * -1 goes with the "<Primary Key>" label, and -2 marks a column with no defined id.
   */
  public static final int COLUMN_PRIMARY_KEY_ID = -1;
  public static final int UNDEFINED_COLUMN_ID = -2;
  public static final String ACTIONS_POSITION_STRING_LASTUP = "*lastup";
  public static final String STEP_ON_PATH_START = "On path start";
  public static final String DEFAULT_NEW_STEP_NAME = "Step01";
  public static final String DEFAULT_NEW_HOST_KEY = "[enter]";
  public static final String DEFAULT_NEW_ARGUMENT_NAME = "Argument01";
  /**
   * A prefix and suffix wrap a name, so "$(" + "x" + ")" gives "$(x)"; the recursive path pair
   * works the same way with "p(".
   */
  public static final String DYNAMIC_VAR_PREFIX = "$(";
  public static final String DYNAMIC_VAR_SUFFIX = ")";
  public static final String RECURSIVE_PATH_PREFIX = "p(";
  public static final String RECURSIVE_PATH_SUFFIX = ")";
  public static final String APPLICATION_SERVICE_SEPARATOR = ":";
  public static final String FOLDERS_SEPARATOR = ";";
  public static final String ROOT_FOLDER_NAME = "/";
  public static final int ROOT_FOLDER_INDEX = 0;
  public static final String SESSION_DATA_GUID = "C9957106-F4FD-AAE9-3A41-D92291F0AE07";
  public static final String SESSION_DATA_NAME = "SessionData";
  public static final String SESSION_DATA_DUMMY_DESCRIPTION = "Default session data for used in read only applications.";
  /**
   * The value 3 goes with the "*lastup" position string.
   */
  public static final int ACTIONS_POSITION_TYPE_LASTUP = 3;
  /**
   * The field index markers are all negative (-1, -2, -3) and differ from one another.
   */
  public static final int APPFIELD_INDEX_INVALID = -1;
  public static final int APPFIELD_INDEX_ALL_FIELDS = -2;
  public static final int APPFIELD_INDEX_ANY_FIELD = -3;
  public static final int NEW_ELEMENT_ID = 0;
  public static final int ELEMENT_BY_NAME_ID = -10;
  public static final int DEFAULT_CONNECTION_INFO_ID = 0;
  public static final String PATH_TYPE_STRING_BYSCREENID = "By-Screen-ID Path";
  public static final String PATH_TYPE_STRING_EXACT = "Exact Path";
  public static final String PATH_TYPE_STRING_MAP = "Map";
  public static final String WAIT_COND_STRING_TYPE_HOST_QUIET = "For host quiet";
  public static final String WAIT_COND_STRING_TYPE_FOR_STRING = "For string";
  public static final String WAIT_COND_STRING_TYPE_FOR_CURSOR = "For cursor";
  public static final String WAIT_COND_STRING_TYPE_FOR_SCREEN_ID = "For screen ID";
  public static final String WAIT_COND_STRING_TYPE_WHILE_STRING = "While string";
  public static final String WAIT_COND_STRING_TYPE_WHILE_CURSOR = "While cursor";
  public static final String WAIT_COND_STRING_TYPE_WHILE_SCREEN_ID = "While screen ID";
  public static final String WAIT_COND_STRING_TYPE_WHILE_DYNAMIC_STRING = "While dynamic string";
  public static final String SCREEN_GROUP_CONFLICT_ERROR = "Conflict in Screen Groups";
  public static final int APPLICATION_MAP_ID = 0;

  /**
   * A null or empty name yields NEW_ELEMENT_ID (0), and any other name yields ELEMENT_BY_NAME_ID
   * (-10). For example, a single space has length 1 and so gives -10.
   */
  public static int getAnonymusId(String entityName)
  {
    return ((entityName == null) || (entityName.length() == 0)) ? NEW_ELEMENT_ID : ELEMENT_BY_NAME_ID;
  }

}
