/*
 * Header variant that replaces only the license section. It leaves out the core count, lists
 * supported features only when the product is not NSR, and adds a license type row after the user
 * count.
 */
package com.norsaro.applinx.server.logging;

import com.norsaro.applinx.common.designtime.model.config.server.GXServerLicense;
import com.norsaro.applinx.server.core.licensing.GXAbstractLicenseManager;
import com.norsaro.applinx.server.core.licensing.GXProductLicense;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.version.GXVersion;

public class GXNSRLogHeader extends GXLogHeader {

	@Override
	protected void getLicenseData(GXLogHeaderLayout headerLayout) {
		GXAbstractLicenseManager instance = GXAbstractLicenseManager.instance();
		headerLayout.addLine("License Server Data obtained from: \n", instance.toString());
		GXServerLicense serverLicense = instance.getServerLicense();
		headerLayout.addLine(GXVersion.getProductName() + " license register to", serverLicense.getLicenseTo());
		headerLayout.addLine(GXVersion.getProductName() + " license supported platforms", 
				serverLicense.getSupportedPlatforms());

		// The features row is skipped for NSR products; every other license row is written
		// regardless of product.
		if (!GXVersion.isNSRProduct())
		headerLayout.addLine(GXVersion.getProductName() + " license supported features",
				GXStringUtil.removeSpecialWhiteSpaces(serverLicense.getSupportedFeatures()));

		headerLayout.addLine(GXVersion.getProductName() + " license expiration", 
				serverLicense.getExpirationDateString());

		getLicenseData(headerLayout, serverLicense.getLicenseUsersAsString(),
				GXProductLicense.PriceUnit.CON);

		// The license type is the last row of the license section.
		headerLayout.addLine(GXVersion.getProductName() + " license type", 
				serverLicense.getLicenseType());
	}
}
