package com.norsaro.applinx.baseobject;

import com.norsaro.applinx.baseobject.query.GXIFieldCollectionQuery;
import com.norsaro.applinx.baseobject.query.GXIScreenCollectionFieldsQuery;
import com.norsaro.applinx.baseobject.table.GXITable;
import com.norsaro.util.GXPosition;

import java.io.Serializable;

/**
 * GXIScreen represents one screen in the host system. An object of this type contains amongst others the field collection and the size of the screen.
 *
 */
public interface GXIScreen extends Serializable {


// CHECKSTYLE:OFF
    /********************************************************************************
    **********************                                    ***********************
    **********************                                    ***********************
    **********************      Screen property getters      ***********************
    **********************                                    ***********************
    *********************************************************************************/
    
    /**
     * returns the screen name.
     *
     * @return the screen name
     */
    String getName();
    
    
    /**
     * returns the names of the groups of which this screen is a member.
     */
    String[] getScreenGroupNames();
    
    
    /**
     * returns true if the screen represents a window, false otherwise.
     *
     * @return true if a screen is represented by as window, false otherwise
     */
    boolean isWindow();

    /**
     * returns the upper left corner of the current window.
     *
     * @return the upper left corner of the current window
     */
    GXPosition getWindowUpperLeft();
    
    /**
     * returns the lower right corner of the current window.
     *
     * @return the lower right corner of the current window
     */
    GXPosition getWindowLowerRight();
    

    /**
     * get the screen sequential number.
     *
     * @return the screen sequential number
     */
    int getSeqNumber();
    
    /**
     * returns whether the display has changed.
     *
     * @return true if the display has changed
     */
    boolean isDisplayChanged();



    /**
     * the cursor position.
     *
     * @return  the cursor position.
     */
    GXPosition getCursorPosition();
    


    /********************************************************************************
    ***********                                                             **********
    ***********                                                             **********
    ***********      Screen getters                                         **********
    ***********                                                             **********
    ***********                                                             **********
    *********************************************************************************/


    /**
     * returns the path of the folder in which the screen is located.
     *  
     * @return folder path
     */
    String getFolderPath();

    /**
     * Gets the number of columns of the screen
     *
     * @return number of columns
     * @see GXIScreen#getRows()
     */
    int getColumns();

    /**
     * Gets the number of rows of the screen
     *
     * @return number of rows
     * @see GXIScreen#getColumns()
     */
    int getRows();

    /**
     * Gets buffers of the screen
     *
     * @return GXScreenBuffers the buffers of the screen
     * @see GXIScreen#getBuffers()
     */
    GXScreenBuffers getBuffers(boolean wantHistory);

    /**
     * Gets buffers of the screen
     *
     * @return GXScreenBuffers the buffers of the screen
     */
    GXScreenBuffers getBuffers();


    /**
     * return true if the display is RTL (Right To Left).
     *
     * @return false if display is LTR (Left to Right) or true if display RTL
     */
    boolean isDirectionRTL();

    /**
     * RTL tabbing.
     * @return false if LTR or true if RTL.
     */
    boolean isTabbingRTL();

    /**
     * RTL typing.
     * @return false if LTR or true if RTL.
     */
    boolean isTypingRTL();


    /**
     * return true if the display is locked.
     *
     * @return true if the display is locked or false if not
     */
    boolean isLocked();

    /**
     * return true if the display has alarm.
     *
     * @return false if the display has no alarm or true if does
     */
    boolean hasAlarm();


    /********************************************************************************
    ************************                             ***************************
    ************************                             ***************************
    ************************       Fields IO getters     ***************************
    ************************                             ***************************
    *********************************************************************************/


    /**
     * Gets the fields of this screen
     *
     * @return the fields of this screen
     */
    GXIFieldCollection getFields();


    /**
     * Gets the fields matching the received query parameters.
     *
     * @param  q  the query object
     * @return fields containing only fields that matches the Query object parameters
     */
    GXIFieldCollection getFields( GXIScreenCollectionFieldsQuery q );

    /**
     * Gets the fields matching the received query parameters.
     *
     * @param q  the field query object
     * @return fields containing only fields that matches the Query object parameters
     */
    GXIFieldCollection getFields( GXIFieldCollectionQuery q );


    /**
     * @see GXIFieldCollection#getFieldInstance(String, int)
     *
     * @param fieldName
     * @param fieldIndex
     * @return GXIField
     */
    GXIField getFieldInstance( String fieldName, int fieldIndex );

    /**
     * Gets the field content of this screen for the first instance of a field by a given name.
     *
     * @param fieldName
     * @return the field's content or null
     */
    String getFieldContent( String fieldName );



    /**
     * Gets the field content of this screen for the instance of a field according to a given name and index.
     *
     * @param fieldName
     * @param fieldIndex
     * @return the field's content or null
     * @see GXIScreen#getFieldContent(String)
     */
    String getFieldContent( String fieldName, int fieldIndex );



    /**
     * Gets the fields by name.
     *
     * @param groupName the name
     * @return the fields
     */
    GXIFieldCollection getFields( String groupName );



    /**
     * returns true if this screen is a member of a specific group
     *
     * @param groupName the group name to check this screen's membership in.
     * @return true if this screen is a member of the specific group, false if otherwise.
     */
    boolean isMemberOf( String groupName );


    /********************************************************************************
    ************************                             ***************************
    ************************                             ***************************
    *************************    Screen models getters    **************************
    ************************                             ***************************
    *********************************************************************************/


    /**
     * returns the window of this screen.
     *
     * @return the window of this screen.
     */
    GXIWindow getWindow();

    /**
     * Gets the table of this screen.
     *
     * @return table.
     * @see GXIScreen#getTables()
     */
    GXITable getTable();

    /**
     * Gets the tables of this screen.
     *
     * @return tables.
     * @see GXIScreen#getTable()
     */
    GXITable[] getTables();


    /**
     * Gets the windows of this screen.
     *
     * @return windows.
     * @see GXIScreen#getWindow()
     */
    GXIWindow[] getWindows();


    /********************************************************************************
    ************************                             ***************************
    ************************                             ***************************
    *************************     Screen Actions getters  **************************
    ************************                             ***************************
    *********************************************************************************/

    /**
     * return the host keys
     *
     * @return Array of GXIHostKey instances
     */
    GXIHostKey[] getHostKeys();

    
    /**
     * @return current cursor field, null if no cursor field available
     */
    GXIField getFieldByCursorPosition();

}
