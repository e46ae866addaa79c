/*
 * Models a screen group: a Screen_Element flagged with the screen-group subtype, with a priority
 * stored on that element and an optional pattern held on the entity. GXOldScreenEntity reads
 * regions and mappings from these groups when it merges inheritance into a screen.
 */
package com.norsaro.applinx.common.designtime.entity;

import com.norsaro.applinx.common.designtime.model.entity.map.GXAppMapStep;
import com.norsaro.applinx.common.designtime.model.entity.screengroup.GXScreenGroupPattern;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.util.GXICloneable;

import java.io.Serializable;
import java.util.Collections;
import java.util.Set;

public class GXOldScreenGroupEntity extends GXOldAbstractScreenEntity implements Serializable
{
    private static final long   serialVersionUID = 1L;
    private GXScreenGroupPattern m_screenGroupPattern;

    /**
     * The subtype is set here so isGroup holds and GXOldScreenEntity.isScreen rejects the element.
     */
    public GXOldScreenGroupEntity()
    {
        // Construct the inner Screen_Element
        Screen_Element screenElement = new Screen_Element();
        screenElement.setSubType(Info_Element.ATT_SubType_SCREEN_GROUP);
        setScreen(screenElement);
    }

    public GXOldScreenGroupEntity( Screen_Element screen)
    {
        // super must run first, so the subtype check comes after the element is stored.
        super(screen);

        if( !isGroup(screen))
            throw new IllegalArgumentException(
                    "Argument must be a screen group. Name: " + screen.getName());
    }

    public int getPriority()
    {
        return getScreen().getScreenGroupPriority();
    }
    public void setPriority(int priority)
    {
        getScreen().setScreenGroupPriority(priority);
    }

    @Override
    public GXICloneable clone(boolean isDeep)
    {
        // isDeep is ignored. copyInto clones the pattern with isDeep true.
        GXOldScreenGroupEntity screen = new GXOldScreenGroupEntity();
        copyInto(screen);
        return screen;
    }

    @Override
    public void copyInto(Object target)
    {
        super.copyInto(target);
        if( !(target instanceof GXOldScreenGroupEntity))
            return;
        GXScreenGroupPattern pattern = getSscreenGroupPattern();
        ((GXOldScreenGroupEntity)target).setScreenGroupPattern(pattern == null ? null : (GXScreenGroupPattern) pattern.clone(true));
    }

    // utility methods:
    public static boolean isDefaultGroup( Screen_Element screenDefinition)
    {
        // A group with no identifiers counts as a default group.
        return ( screenDefinition.getIdentifierCount() == 0);
    }

    public static boolean isGroup( Screen_Element screenDefinition)
    {
        return ( screenDefinition.getSubType() == Info_Element.ATT_SubType_SCREEN_GROUP);
    }

    @Override
    public Set<GXAppMapStep> getSteps()
    {
        // Groups have no steps, so this is always the immutable raw empty set.
        return Collections.EMPTY_SET;
    }
    @Override
    public GXScreenGroupPattern getSscreenGroupPattern()
    {
        return m_screenGroupPattern;
    }
    public void setScreenGroupPattern(GXScreenGroupPattern screenGroupPattern)
    {
        m_screenGroupPattern = screenGroupPattern;
    }

    @Override
    public String toString()
    {
        // Name followed by priority, for example "Login prio:3".
        return getName() + " prio:" + getPriority();
    }
}
