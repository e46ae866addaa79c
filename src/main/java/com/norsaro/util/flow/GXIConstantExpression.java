package com.norsaro.util.flow;

/**
 * Interface that represents a constant expression.
 * 
 */
public interface GXIConstantExpression extends GITerminalExpression { 
}
