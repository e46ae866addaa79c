/*
 * Derives language settings and a printer flag for a new application configuration from the host's
 * code page and category. The current language type and screen direction are read as starting
 * values, a chain of code-page tests may override them, and the results are written back, with one
 * direction value copied to the screen, tab and typing flags. Code pages that no branch covers
 * keep the current type.
 */
package com.norsaro.applinx.common.designtime.model.config;

import com.norsaro.applinx.common.designtime.model.config.hosts.GXAbstractHostConfiguration.GXCodePage;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXAbstractHostConfiguration.GXHostCategory;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;

public class GXConfigurationUtil {
	
	/**
	 * The host configuration, the host and its code page must be non-null, since each is
	 * dereferenced without checks.
	 */
	public static void applyDefaultsToNewConfiguration(GXApplicationConfiguration appConfig) {

		GXIDisplayHostConfiguration host = appConfig.getApplicationHostConfig().getHostConfiguration();
		GXLanguageConfigurations languageConfig = appConfig.getLanguageConfig();

		GXCodePage codePage = host.getCodePage();
		int language = languageConfig.getType();
		// Branches only ever set this to true; a right-to-left code page on a host whose category
		// is not IBM_MF keeps the existing screen direction.
		boolean rtl = languageConfig.getLanguageDir().isScreenDirectionRTL();
		
		// Branch order matters only where a code page appears twice. Each code page currently
		// appears in only one branch.
		if (codePage.equals(GXCodePage.CP424)
				|| codePage.equals(GXCodePage.CP803) // Hebrew codepages
				|| codePage.equals(GXCodePage.CP916) || codePage.equals(GXCodePage.CP1134)) {
			language = 13;
			if (host.getCategory().equals(GXHostCategory.IBM_MF)) {
				rtl = true;
			}
		} else if (codePage.equals(GXCodePage.CP420)) {
			language = 1;
			if (host.getCategory().equals(GXHostCategory.IBM_MF)) {
				rtl = true;
			}
		} else if (codePage.equals(GXCodePage.CP273) || codePage.equals(GXCodePage.CP1011)) {// Germany 
			language = 7;
		} else if (codePage.equals(GXCodePage.CP275) || codePage.equals(GXCodePage.CP1024)) {
			language = 22;
		} else if (codePage.equals(GXCodePage.CP277)) {//Nordic
			language = 6;
		} else if (codePage.equals(GXCodePage.CP278)) {//Sweden
			language = 11;
		} else if (codePage.equals(GXCodePage.CP280)) {// Italy
			language = 16;
		} else if (codePage.equals(GXCodePage.CP284)) {// Spain
			language = 10;
		} else if (codePage.equals(GXCodePage.CP297) || codePage.equals(GXCodePage.CP274)) {//France
			language = 12;
		} else if (codePage.equals(GXCodePage.CP838) || codePage.equals(GXCodePage.CP874)) {//Thailand 
			language = 30;
		} else if (codePage.equals(GXCodePage.CP870)) {
			language = 55;
		} else if (codePage.equals(GXCodePage.CP875)) {//Greek
			language = 8;
		} else if (codePage.equals(GXCodePage.CP905) || codePage.equals(GXCodePage.CP1026)) {//Turkey
			language = 31;
		} else if (codePage.equals(GXCodePage.CP930) || codePage.equals(GXCodePage.CP939) //Japanese
				   			|| codePage.equals(GXCodePage.CPSJIS) || codePage.equals(GXCodePage.CPEUC) || codePage.equals(GXCodePage.CP932)) {
			language = 17;
		} else if (codePage.equals(GXCodePage.CP933)) {//Korean
			language = 18;
		} else if (codePage.equals(GXCodePage.CP935) || codePage.equals(GXCodePage.CP937)) {
			language = 4;
		} else if (codePage.equals(GXCodePage.CP1025)) {//Russian language
			language = 25;
		} else if (codePage.equals(GXCodePage.CP1097)) {//Farsi
			language = 41;
		} else if (codePage.equals(GXCodePage.CP1155)) {//Turkey
			// Same type as CP905 and CP1026.
			language = 31;
		}
		
		languageConfig.setType(language);
		// All three flags take the one rtl value, so existing tab and typing directions are
		// replaced by the screen direction even when no branch matched. Example: CP424 on an
		// IBM_MF host gives type 13 with all three flags true.
		languageConfig.getLanguageDir().setScreenDirectionRTL(rtl);
		languageConfig.getLanguageDir().setTabDirectionRTL(rtl);
		languageConfig.getLanguageDir().setTypingDirectionRTL(rtl);

		// Only ever switches the printer on; other categories leave its current setting.
		if (host.getCategory() == GXHostCategory.AS400 || host.getCategory() == GXHostCategory.IBM_MF) {
			appConfig.getPrinterConfig().setEnablePrinter(true);
		}
	}

}
