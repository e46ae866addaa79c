package com.norsaro.applinx.server.core.flow.path.convert;

import com.norsaro.core_tech.entities.element.Procedure_Element;

/**
 * Interface for saving of the procedure flow.
 */
public interface GXISaveFlow
{
    /**
     * Save the given procedure into a persistent structure.
     * 
     * @param procedure The resulting procedure to be saved.
     */
    public void saveFlow(Procedure_Element procedure);
}
