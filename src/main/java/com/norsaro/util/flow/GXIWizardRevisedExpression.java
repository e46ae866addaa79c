package com.norsaro.util.flow;

/**
 * This is a tag interface marking expressions that should be fully reserialized
 * by wizards whenever the wizard is opened
 */
public interface GXIWizardRevisedExpression {

}
