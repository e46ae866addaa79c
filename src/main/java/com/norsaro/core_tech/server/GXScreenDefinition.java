/*
 * Screen entity identified by id. createInstance copies the id and name from a screen element, and
 * toXmlElement returns the application's screen element for that id rather than building one from
 * this object's fields.
 */
package com.norsaro.core_tech.server;

import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.element.Screen_Element;

public class GXScreenDefinition extends GXGeneralEntity
{
  public GXScreenDefinition(GXAppl application, int id)
  {
    super(application, id);
  }

  public static GXScreenDefinition createInstance(GXAppl application, Screen_Element screenElement)
  {
    // Only the id and name are copied; description, guid and parent remain unset.
    GXScreenDefinition def = new GXScreenDefinition(application, screenElement.getId());
    def.setName(screenElement.getName());
    return def;
  }

  public GXICoreElement toXmlElement()
  {
    return getApplication().getAppResources().getScreen(getId());
  }
  
}
