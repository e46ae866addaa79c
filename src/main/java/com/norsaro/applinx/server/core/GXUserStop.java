/*
 * Removes users from the server: stopUser cleans the user, closes its request handlers and then
 * drops it from the users table, in that order. The by-ID and idle-sweep methods are built on
 * stopUser. stopInactive scans every user, stopping idle INACTIVE printer users after a fixed 60
 * seconds and idle display users after their application's non-activity timeout.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.runtime.GXAbstractUser;
import com.norsaro.util.GXLog;

public class GXUserStop
{
  private static final int PRINTER_SESSION_IDLE_TIMEOUT = 60; // in seconds

  private final GXUsersTable m_usersTable;

  public GXUserStop(GXUsersTable usersTable, int commentType)
  {
    m_usersTable = usersTable;
  }

  /**
   * Always returns 0; cleaning first moves the user to DISCONNECTING while it is still listed in
   * the table.
   */
  public int stopUser(GXUser user, GXUserStopReason stopReason)
  {
    String userId = user.getId();

    user.clean(stopReason);
    user.stopRequestHandlers();
    m_usersTable.removeUser(userId);

    return 0;
  }

  /**
   * An unknown ID is ignored and still returns 0.
   */
  public int stopById(String userId, GXUserStopReason stopReason)
  {
    GXUser user = (GXUser) m_usersTable.getUser(userId);
    if (user != null)
    {
      stopUser(user, stopReason);
    }

    return 0;
  }

  public void stopInactive()
  {
    for (GXAbstractUser user: m_usersTable.getUsersList())
    {
      if (user instanceof GXPrinterUser)
      {
        // Idle time is compared in milliseconds: an INACTIVE printer user idle for more than 60000
        // is stopped, while attached or busy printer users are kept.
        if ((user.getIdle() > (PRINTER_SESSION_IDLE_TIMEOUT * 1000))
              && (user.getState() == GXUser.USER_STATE_INACTIVE))
        {
          stopUser((GXUser) user, GXUserStopReason.INACTIVE_TIMEOUT);
          GXLog.warning(this, "Inactive user " + user.getId() + " canceled");
        }
      }
      else if (user instanceof GXDisplayUser)
      {
        GXUser displayUser = (GXUser) user;
        
        int nonActivity = (int)displayUser.getApplication().conf.getApplicationHostConfig()
            .getNonActivityTimeout();
        // A timeout of 0 or less turns the check off. With 300, an INACTIVE or ACTIVE display user
        // idle for at least 300000 is stopped, while IN_PROCESS and other states are kept.
        if ((displayUser.getState() == GXUser.USER_STATE_INACTIVE || displayUser.getState() == GXUser.USER_STATE_ACTIVE) 
            && nonActivity > 0 && (displayUser.getIdle()) >= (nonActivity * 1000)){
          stopUser(displayUser, GXUserStopReason.INACTIVE_TIMEOUT);
          GXLog.warning(this, "Inactive user " + displayUser.getId() + " canceled");
        }
      }
    }
  }
}
