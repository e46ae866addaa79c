package com.norsaro.util.flow;

// this interface is used to mark terminal expressions in the expression tree
public interface GITerminalExpression{}
