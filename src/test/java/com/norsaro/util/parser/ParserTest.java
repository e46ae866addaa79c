/*
 * Evaluates phrases with a new default parser and context per call, checking result types as well
 * as values: comparisons yield Boolean, and + on two strings joins them.
 */
package com.norsaro.util.parser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Evaluates phrases with the default parser and context.
 */
public class ParserTest
{
	private static Object evaluate(String phrase) throws GXParserException
	{
		return new GXDefaultParser(new GXDefaultParserContext()).evaluateExpression(phrase);
	}

	@Test
	public void sumComparedWithANumberGivesABoolean() throws GXParserException
	{
		assertEquals(Boolean.TRUE, evaluate("1+2==3"));
	}

	@Test
	public void stringOperandsAreComparedAndJoined() throws GXParserException
	{
		assertEquals(Boolean.TRUE, evaluate("'abc'=='abc'"));
		assertEquals("abcd", evaluate("'ab'+'cd'"));
	}

	@Test
	public void quotientOfLargeValuesKeepsItsDigits() throws GXParserException
	{
		// 12345678901234567 lies beyond the exact integer range of a double (2^53, about 9.0e15),
		// so the equality holds only if division keeps every digit.
		assertEquals(Boolean.TRUE, evaluate("12345678901234567/1==12345678901234567"));
	}
}
