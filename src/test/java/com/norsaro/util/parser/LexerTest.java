/*
 * Lexes a method call whose string argument has no closing quote and checks that the first token
 * is an error token whose text names the method.
 */
package com.norsaro.util.parser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Tokenizes phrases with the lexer.
 */
public class LexerTest
{
	@Test
	public void methodWithUnclosedStringArgumentGivesAnErrorToken()
	{
		Lexer lexer = new Lexer("left('abc");
		Token token = (Token) lexer.getNextToken();
		assertEquals(IToken.TOK_ERROR, token.getTokenType());
		assertEquals("The method left was not ended properly", token.getTokenString());
	}
}
