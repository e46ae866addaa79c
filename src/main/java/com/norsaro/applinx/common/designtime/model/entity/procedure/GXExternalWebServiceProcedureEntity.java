/*
 * A procedure that calls an external web service, holding a GUID reference to the service entity,
 * a SOAP action and a wrapped flag. init must run before getWebService, because the reference is
 * created only there and needs the descriptor's application. Schemas come from the application
 * context keyed by this procedure's GUID. References are gathered from structure-typed input and
 * output attributes.
 */
package com.norsaro.applinx.common.designtime.model.entity.procedure;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.util.mappings.GXSchemaElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GXExternalWebServiceProcedureEntity extends
		GXProcedureEntity<GXAttribute> implements Serializable {
	private static final long serialVersionUID = 1L;
	private GXIEntityReference<GXExternalWebServiceProcedureEntity> m_webService;
	private String m_soapAction;
	private boolean m_isWrapped = false;

	public void init(String webServiceGUID, String soapAction, boolean isWrapped) {
		// The reference stores the GUID with the EXTERNAL_PROCEDURE_EXTERNAL_WS role.
		// getWebService resolves the target through it each time it is called.
		m_webService = new GXEntityByGuidReference<GXExternalWebServiceProcedureEntity>(
				getDescriptor().getApplication(),
				webServiceGUID, GXEntityRole.EXTERNAL_PROCEDURE_EXTERNAL_WS);
		m_soapAction = soapAction;
		m_isWrapped = isWrapped;
	}

	public GXExecutionMode getExecutionMode() {
		// Always STATELESS, whatever the procedure's settings.
		return GXExecutionMode.STATELESS;
	}

	/**
	 * @return the m_isWrapped
	 */
	public boolean isWrapped() {
		return m_isWrapped;
	}

	/**
	 * @return the m_soapAction
	 */
	public String getSoapAction() {
		return m_soapAction;
	}

	/**
	 * @return the descriptor of the referenced web service
	 */
	public GXIEntityDescriptor getWebService() {
		return m_webService.getTarget();
	}

	public GXSchemaElement fetchSchema(boolean isTarget, String prefix,
			String nodeName) throws GXDesignTimeException {
		// The application must be a GXIApplicationContext. This procedure's GUID selects the
		// schema, and the other arguments are passed through unchanged.
		return ((GXIApplicationContext) getDescriptor().getApplication())
				.fetchSchema(getDescriptor().getGuid(), isTarget, prefix,
						nodeName);
	}

	public List<? extends GXIReference> getReferred() {
		List<GXIReference> referredEntities = new ArrayList<GXIReference>();
		// Input references come before output references, and duplicates between them are kept.
		referredEntities.addAll(getInputStructures());
		referredEntities.addAll(getOutputStructures());
		return referredEntities;
	}

	private List<GXIReference> getInputStructures() {
		List<GXAttribute> inputAttributes = getInput().getAttributes();
		return extractReferrencesFromAttributes(inputAttributes);
	}

	private List<GXIReference> getOutputStructures() {
		List<GXAttribute> outputAttributes = getOutput().getAttributes();
		return extractReferrencesFromAttributes(outputAttributes);
	}

	private List<GXIReference> extractReferrencesFromAttributes(
			List<GXAttribute> attributes) {
		List<GXIReference> references = new ArrayList<GXIReference>();
		for (GXAttribute attribute : attributes) {
			// Attributes that are not structures add no references.
			if (attribute.isStructure()) {// this is another structure - need to
											// find its references too.
				references.addAll(attribute.getReferred());
			}
		}
		return references;
	}
}
