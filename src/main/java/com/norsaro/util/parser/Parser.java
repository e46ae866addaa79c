package com.norsaro.util.parser;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

/**
 * Esta classe executa uma expressao passada como String e retorna o
 * seu resultado.
 * 
 */
public class Parser implements IParser {

	private IParserContext m_context = null;
	private ILexer m_lexer = null;
	
	/**
	 * Both priority tables are indexed by token type. Every operator type must be below 25, or the
	 * lookup will throw.
	 */
	private static int inputPriority[] = new int[25];
	private static int stackPriority[] = new int[25];
	
	static {
		
		inputPriority[IToken.TOK_OP_PLUS] = 8;
		inputPriority[IToken.TOK_OP_BINARY_MINUS] = 8;
		inputPriority[IToken.TOK_OP_TIMES] = 9;
		inputPriority[IToken.TOK_OP_DIVIDE] = 9;
		inputPriority[IToken.TOK_OP_MODULUS] = 9;
		inputPriority[IToken.TOK_OP_POWER] = 11;
		inputPriority[IToken.TOK_OP_LOGOR] = 5;
		inputPriority[IToken.TOK_OP_LOGAND] = 6;
		inputPriority[IToken.TOK_OP_EQ] = 7;
		inputPriority[IToken.TOK_OP_NE] = 7;
		inputPriority[IToken.TOK_OP_GT] = 7;
		inputPriority[IToken.TOK_OP_GE] = 7;
		inputPriority[IToken.TOK_OP_LT] = 7;
		inputPriority[IToken.TOK_OP_LE] = 7;
		inputPriority[IToken.TOK_OP_UNARY_MINUS] = 12;
		inputPriority[IToken.TOK_OP_UNARY_LOGNOT] = 12;
		inputPriority[IToken.TOK_OP_LEFT_PARENTHESIS] = 13;
		// ')' has input priority 0, so it pops every stacked operator whose priority is 0 or
		// higher until it reaches the '(' at -1.
		inputPriority[IToken.TOK_OP_RIGHT_PARENTHESIS] = 0;


		stackPriority[IToken.TOK_OP_PLUS] = 8;
		stackPriority[IToken.TOK_OP_BINARY_MINUS] = 8;
		stackPriority[IToken.TOK_OP_TIMES] = 9;
		stackPriority[IToken.TOK_OP_DIVIDE] = 9;
		stackPriority[IToken.TOK_OP_MODULUS] = 9;
		// POWER has stack priority 10, below its input priority of 11, so a second '^' does not pop
		// the first one. That makes power right-associative: 2^3^2 is 2^(3^2) = 512.
		stackPriority[IToken.TOK_OP_POWER] = 10;
		stackPriority[IToken.TOK_OP_LOGOR] = 5;
		stackPriority[IToken.TOK_OP_LOGAND] = 6;
		stackPriority[IToken.TOK_OP_EQ] = 7;
		stackPriority[IToken.TOK_OP_NE] = 7;
		stackPriority[IToken.TOK_OP_GT] = 7;
		stackPriority[IToken.TOK_OP_GE] = 7;
		stackPriority[IToken.TOK_OP_LT] = 7;
		stackPriority[IToken.TOK_OP_LE] = 7;
		stackPriority[IToken.TOK_OP_UNARY_MINUS] = 12;
		stackPriority[IToken.TOK_OP_UNARY_LOGNOT] = 12;
		// The left parenthesis has input priority 13, so it is always pushed. On the stack its
		// priority is -1, so no incoming operator, not even ')' at 0, pops it through calculate.
		// Only the explicit check after the loop removes it.
		stackPriority[IToken.TOK_OP_LEFT_PARENTHESIS] = -1;
		
		stackPriority[IToken.TOK_OP_RIGHT_PARENTHESIS] = 0;
		
	}
	
	/**
	 * Construtor do GXParser. Recebe um ILexer valido para expressoes GX
	 */
	public Parser(IParserContext i_context,ILexer i_lexer) {
		super();
		m_context = i_context;
		m_lexer = i_lexer;
	}
	
	/**
	 * Avalia uma expressao passada como String e retorna o seu valor calculado
	 */
	public Object evaluateExpression(String i_phrase) throws GXParserException {
	
			Stack operators = new Stack(); //keeps track of the operators (+, *, -, etc)
			Stack operands = new Stack(); //keeps track of the operands (1, 2, 3, etc)
			m_lexer.setPhrase(i_phrase);
			
			Object result = null;
			IToken token = null;

			token = m_lexer.getNextToken();
			int tok = token.getTokenType();
			
			try {
			
				while (tok != IToken.TOK_END && tok != IToken.TOK_ERROR) { 
		
					Object operand = buildOperandValueFromToken(token);
					if(operand != null || tok == IToken.TOK_VALUE_VARIABLE || tok == IToken.TOK_ARRAY_ELEMENT || tok == IToken.TOK_METHOD) {
						operands.push(operand);
					}
		
					if (token.isOperator()) {
						// while left associative and stackPriority >= inputPriority
						while (!operators.isEmpty() && stackPriority[((IToken)operators.peek()).getTokenType()] >= inputPriority[tok]) {
							// Pops the right operand first, then the left, so calculate receives
							// them as (operator, right, left). With a unary operator the left
							// operand is the 0 that buildOperandValueFromToken pushed, so -5
							// becomes 0 - 5.
							result = calculate((IToken)operators.pop(), operands.pop(), operands.pop());
							operands.push(result);
						}
		
						//if this is a right parenthesis, pop the left one off the operator stack
						if (tok == IToken.TOK_OP_RIGHT_PARENTHESIS) {
							IToken op = (IToken) operators.pop();
							if (op.getTokenType() != IToken.TOK_OP_LEFT_PARENTHESIS) {
								throw new GXParserException("Too many right parenthesis: ')'");
							}
						} else 
							operators.push(token);
					}
					
					token = m_lexer.getNextToken();
					tok = token.getTokenType();
					
					//if there are no more tokens, perform any outstanding calculations (the end of expression)
					if (tok == IToken.TOK_END) {
						IToken op = null;
					
						// The loop stops as soon as the operands run out, so leftover operators
						// are dropped without raising an error.
						while (!operators.isEmpty() && !operands.isEmpty()) {
							op = (IToken) operators.pop();
							result = calculate(op, operands.pop(), operands.pop());
							operands.push(result);
						}
					}
				}
			} catch (RuntimeException ex) {
				throw new GXParserException("Error calculating expression: " + ex.toString());
			}
		
			if (tok == IToken.TOK_ERROR) {
				throw new GXParserException(token.getTokenString());
			}
		
			// An empty phrase, or one made only of whitespace, evaluates to "".
			if(!operands.isEmpty()) {
				result = operands.pop();
			} else {
				result = "";
			}
			
			return result;
		}
		
		private Object buildOperandValueFromToken(IToken token) throws GXParserException {
			switch (token.getTokenType()) {
				case IToken.TOK_VALUE_STRING:
					return token.getTokenString();
				case IToken.TOK_VALUE_BOOLEAN:
					return Boolean.valueOf(token.getTokenString());
				case IToken.TOK_VALUE_VARIABLE:
					return m_context.getVariableValue(token.getTokenString());
				case IToken.TOK_ARRAY_ELEMENT:
					return calculateContainer(token);
				case IToken.TOK_METHOD:
					return calculateMethod(token);
				case IToken.TOK_VALUE_NUMBER:
					return getBigDecimalFromObject(token.getTokenString());
				case IToken.TOK_OP_UNARY_MINUS:
				case IToken.TOK_OP_UNARY_LOGNOT:
					// Unary minus and logical not push a 0 as a placeholder left operand, so every
					// operator pops two operands. For example, "-3" is evaluated as 0 - 3.
					return BigDecimal.valueOf(0.0);
				default:
					return null;
			}
		}
		private Parser m_methodParser;
		/**
		 * retorna o parser utilizado para resolver parametros em metodos
		 * @return
		 */
		private Parser getMethodArgParser(){
			if(m_methodParser == null) {
				// One child parser is created lazily and reused for every method argument. It has
				// its own lexer, so nested evaluation does not disturb this parser's position in
				// the phrase.
				m_methodParser = new Parser(m_context,m_lexer.getInstance());
			}
			return m_methodParser;
		}
	
		private Object calculateMethod(IToken i_method) throws GXParserException {
			//calculo recursivo dos argumentos
			Vector phraseArgs = ((MethodToken)i_method).getParameters();
			for(int i =0; i < phraseArgs.size(); i++) {
				// Each parameter is still raw source text at this point. After evaluation it is
				// replaced in place by its value, so the token's parameter vector ends up holding
				// results rather than text.
				String newPhrase = phraseArgs.elementAt(i).toString();
				phraseArgs.setElementAt(getMethodArgParser().evaluateExpression(newPhrase),i);
			}
			
			try {
				return m_context.invokeMethod(i_method.getTokenString(),phraseArgs);
			} catch (Exception e) {
				throw new GXParserException("Could not invoke method: " + i_method.getTokenString() + "\n" + e.getMessage());
			}
		}
		
		/**
		 * Retorna o valor do container indicado pelo token.
		 * <BR>Em uma Hashtable busca pela chave; em uma List busca pelo indice;
		 * <P> qualquer outro objeto so eh aceito com indice zero.
		 * @param i_containerToken
		 * @return Object 
		 * @throws GXParserException
		 */
		private Object calculateContainer(IToken i_containerToken) throws GXParserException {
			try {
				Object container = m_context.getVariableValue(i_containerToken.getTokenString());
				ILexer newLexer = m_lexer.getInstance();
				Parser newParser = new Parser(m_context,newLexer);
				
				// The key is evaluated as a full expression. A numeric literal key comes back as a
				// BigDecimal, which is why the index is taken with intValue.
				Object key = newParser.evaluateExpression(((ContainerToken)i_containerToken).getKey()); 
				
				if(container == null) {
					throw new GXParserException("Container not found");
				}
					
				if(container instanceof Hashtable) {
					return ((Hashtable)container).get(key);
				} else {
					// A non-numeric key reaching parseInt throws NumberFormatException. The
					// generic catch below wraps it in a GXParserException.
					int index = (key instanceof Number)?((Number)key).intValue():	Integer.parseInt(key.toString());
					if(container instanceof List) {
						int size = ((List)container).size(); 
						if(index >=0  && index < size) {
							return ((List)container).get(index);
						} else {
							throw new GXParserException("Container index out of bounds: trying to access " + i_containerToken.getTokenString() + "[" + index + "], size is " + size);
						}
					} 
						
					//Se nao for vetor/hashtable deixa passar so se index for zero
					if(index == 0) {
						return container;
					}
					
					throw new GXParserException("Container not found");
				}
				
			} catch (GXParserException pe) {
				throw pe;
			} catch (Exception e) {
				throw new GXParserException(e);
			}
		}
		
		/**
		 * Faz um calculo matematico
		 */
		private Object calculate(IToken i_operator, Object i_operand2, Object i_operand1) throws GXParserException {
			
			BigDecimal num1 = getBigDecimalFromObject(i_operand1);
			BigDecimal num2 = getBigDecimalFromObject(i_operand2);
			// If either operand cannot be turned into a number, both are handled as strings.
			if(num1 != null && num2 != null){
				return calculateBigDecimals(i_operator, num2, num1);
			} 
			return calculateStrings(i_operator, i_operand2 == null ? null : i_operand2.toString(), i_operand1 == null ? null : i_operand1.toString());
		}
	
		/**
		 * @param i_operator
		 * @param i_operand2
		 * @param i_operand1
		 * @return
		 * @throws GXParserException
		 */
		private Object calculateBigDecimals(IToken i_operator, BigDecimal i_operand2, BigDecimal i_operand1) throws GXParserException {
		
			int op = i_operator.getTokenType();
			switch (op) {
				case IToken.TOK_OP_PLUS:
					return i_operand1.add(i_operand2);	
				case IToken.TOK_OP_BINARY_MINUS:
				case IToken.TOK_OP_UNARY_MINUS:
					return i_operand1.add(i_operand2.negate());	
				case IToken.TOK_OP_TIMES:
					return i_operand1.multiply(i_operand2);	
				case IToken.TOK_OP_DIVIDE:
					{
						if (i_operand2.doubleValue() == 0) {
							throw new GXParserException("Divide by zero error");
						}	
						// Division is done in BigDecimal with DECIMAL128 precision, so 1/10 is
						// exactly 0.1 and 1/3 is rounded to 34 digits.
						return i_operand1.divide(i_operand2, MathContext.DECIMAL128);	
					}
				case IToken.TOK_OP_MODULUS: 
					{
						if (i_operand2.doubleValue() == 0) {
							throw new GXParserException("Divide (Modulo) by zero error");
						}	
						return i_operand1.remainder(i_operand2);	
					}
				case IToken.TOK_OP_POWER: 
						// The exponent is truncated to an int, so 2^2.9 is 2^2 = 4. BigDecimal.pow
						// throws on a negative exponent, and the outer catch turns that into a
						// GXParserException.
						return i_operand1.pow(i_operand2.intValue());	
	
				case IToken.TOK_OP_LOGAND: 
					return i_operand1.doubleValue() != 0 && i_operand2.doubleValue() != 0;
				case IToken.TOK_OP_LOGOR: 
					return i_operand1.doubleValue() != 0 || i_operand2.doubleValue() != 0;
			    case IToken.TOK_OP_UNARY_LOGNOT: 
					return i_operand2.doubleValue() == 0;
				default://Testa operadores de COMPARACAO
				{
					// Comparisons use the sign of operand1 - operand2. For example, 3 > 2 gives a
					// difference of 1, so the result is true.
					Object res = calculateComparison(i_operator,i_operand1.subtract(i_operand2).doubleValue());
					
					if (res == null) {
						throw new GXParserException("Illegal operation: " + i_operand1 + i_operator.getTokenString() + i_operand2);
					}
					return res;	
				}
			}
		}
		
		/**
		 * Calcula operadores sobre Strings
		 * @param i_operator
		 * @param i_operand2
		 * @param i_operand1
		 * @return
		 */
		public Object calculateStrings(IToken i_operator, String i_operand2, String i_operand1) throws GXParserException {
			int op = i_operator.getTokenType();
			switch (op) {
				case IToken.TOK_OP_PLUS: 
					if(i_operand1 == null) return i_operand2;
					if(i_operand2 == null) return i_operand1;
	
					return i_operand1.concat(i_operand2);	
	
				case IToken.TOK_OP_LOGAND: 
					if(i_operand1 == null) i_operand1 = "";
					if(i_operand2 == null) i_operand2 = "";
					return i_operand1.length() > 0 && i_operand2.length() > 0;	
				case IToken.TOK_OP_LOGOR: 
	
					if(i_operand1 == null) i_operand1 = "";
					if(i_operand2 == null) i_operand2 = "";
					return i_operand1.length() + i_operand2.length() > 0;	
				
				default:
					{
						
						if(i_operand1 == null) i_operand1 = "";
						if(i_operand2 == null) i_operand2 = "";
						// String comparisons use compareTo, so they are case-sensitive and ordered
						// by code unit: "B" < "a".
						Object res = calculateComparison(i_operator, i_operand1.compareTo(i_operand2));
						
						if (res == null) {
							throw new GXParserException("Illegal operation: " + i_operand1 + i_operator.getTokenString() + i_operand2);
						}
						return res;	
					}
			}	
		}
	
	
		/**
		 * Testa os opeadores de comparacao, todos sobre valores numericos
		 * @param i_operator
		 * @param i_differ Diferenca obtida fazendo operando1 - operando2 ou String1.compareTo(String2)
		 * @return
		 */
		private Object calculateComparison(IToken i_operator, double i_differ) {
			int op = i_operator.getTokenType();
			switch (op) {
				case IToken.TOK_OP_EQ:
					return Boolean.valueOf(i_differ == 0);
				case IToken.TOK_OP_NE:
					return Boolean.valueOf(i_differ != 0);
				case IToken.TOK_OP_GT:
					return Boolean.valueOf(i_differ > 0);
				case IToken.TOK_OP_LT: 
					return Boolean.valueOf(i_differ < 0);
				case IToken.TOK_OP_GE: 
					return Boolean.valueOf(i_differ >= 0);
				case IToken.TOK_OP_LE: 
					return Boolean.valueOf(i_differ <= 0);
				default:
					return null;
			}
			
		}
	
		private BigDecimal getBigDecimalFromObject(Object i_objNum) {
			try {
				if(i_objNum instanceof Long) {
					return new BigDecimal(((Long)i_objNum).longValue());
				} else if(i_objNum instanceof Integer) {
					return new BigDecimal(((Integer)i_objNum).intValue());
				} else if(i_objNum instanceof Number) {
					// A BigDecimal is kept as is; any other Number goes through its decimal
					// double representation, so 0.1 as a Double becomes 0.1.
					return (i_objNum instanceof BigDecimal) ? (BigDecimal)i_objNum : BigDecimal.valueOf(((Number)i_objNum).doubleValue());
				} else if(i_objNum instanceof Boolean) {
					return ((Boolean)i_objNum).booleanValue()?new BigDecimal(1):new BigDecimal(0);
				} else {
					// string ou string de um numero
					return new BigDecimal(i_objNum.toString());
				}
			} catch (Exception e) {
				// Callers treat null as meaning "not numeric" and do not see an error.
				return null;
			}
		} 
}
