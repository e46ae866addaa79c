package com.norsaro.util.parser;

public class Lexer implements ILexer {
	public static final char VARIABLE_IDENTIFIER		= '$';
	public static final char PARAMETERS_SEPARATOR	= ',';
	public static final char METHOD_OPEN	= '(';
	public static final char METHOD_CLOSE	= ')';
	public static final char CONTAINER_OPEN	= '[';
	public static final char CONTAINER_CLOSE	= ']';
	public static final char STRING_OPEN		= '\'';
	public static final char STRING_CLOSE	= '\'';
	public static final char CHARACTERS_ESCAPE				= '\\';

	protected String m_phrase = null;
	protected int m_phraselength = 0;
	protected int m_index = 0;
	public boolean m_lastWasOperator = true;
	StringBuffer m_tempToken = new StringBuffer();
	
	private boolean m_ignoreWhiteSpace = true;
	
	public Lexer(){
		super();
	}
	
	
	public Lexer(String i_phrase) {
		super();
		setPhrase(i_phrase);
	}

	public Lexer(String i_phrase, boolean ignoreWhiteSpace) {
		super();
		setPhrase(i_phrase);
		ignoreWhiteSpace(ignoreWhiteSpace);
	}

	
	public void setPhrase(String i_phrase) {
		m_phrase = i_phrase;
		m_index = 0;
		m_lastWasOperator=true;
		if(m_phrase != null) {
			m_phraselength = m_phrase.length();
		}
	}
	
	public void ignoreWhiteSpace (boolean ignoreWhiteSpace) {
		m_ignoreWhiteSpace = ignoreWhiteSpace;
	}
	
	public IToken getNextToken() {
		if(m_phrase == null) {	
			return new Token(IToken.TOK_ERROR, "No phrase to tokenize");
		}
	
		if(endOfPhrase()) {
			return new Token(IToken.TOK_END,"");
		}
		
		char ch = '\u0000';
		
		ch = m_phrase.charAt(m_index++);
		while(isWhiteSpace(ch)) {
			//Se a frase terminou e so havia espacos em branco no seu final, retorna TOK_END
			if(endOfPhrase()) return new Token(IToken.TOK_END,"");
			//caso o espaço em branco nao deva ser ignorado então retorna um espaço
			if (! m_ignoreWhiteSpace) {
				return new Token(IToken.TOK_VALUE_STRING," ");
			}
			ch = m_phrase.charAt(m_index++);
		}
		
		
		switch(ch) {
		  case '+' : 
			  m_lastWasOperator = true;
			return new OperatorToken(IToken.TOK_OP_PLUS,"+");

		  case '-' : 
		  		if(m_lastWasOperator) {
		  			m_lastWasOperator = false;
		  			return new OperatorToken(IToken.TOK_OP_UNARY_MINUS,"-");
		  		}
		  		
				m_lastWasOperator = true;
				return new OperatorToken(IToken.TOK_OP_BINARY_MINUS,"-");

		  case '*' : 
			  m_lastWasOperator = true;
		  		return new OperatorToken(IToken.TOK_OP_TIMES,"*");

		  case '/' : 
			  m_lastWasOperator = true;
				return new OperatorToken(IToken.TOK_OP_DIVIDE,"/");

		  case '^' : 
			  m_lastWasOperator = true;
				return new OperatorToken(IToken.TOK_OP_POWER,"^");

		  case '%' : 
			  m_lastWasOperator = true;
				return new OperatorToken(IToken.TOK_OP_MODULUS,"%");

		  case '>' : 
			  m_lastWasOperator = true;
		  		if (!endOfPhrase() && m_phrase.charAt(m_index) == '=') {
		  			m_index++;
					return new OperatorToken(IToken.TOK_OP_GE,">=");
		  		} else {
		  			return new OperatorToken(IToken.TOK_OP_GT,">");
		  		}
		  case '<' :
			  m_lastWasOperator = true;
		  		if (!endOfPhrase() && m_phrase.charAt(m_index) == '=') {
		  			m_index++;
					return new OperatorToken(IToken.TOK_OP_LE,"<=");
		  		} else {
		  			return new OperatorToken(IToken.TOK_OP_LT,"<");
		  		}
		  case '!' :
		  		if (!endOfPhrase() && m_phrase.charAt(m_index) == '=') {
		  			m_lastWasOperator = true;
		  			m_index++;
					return new OperatorToken(IToken.TOK_OP_NE,"!=");
				} else if(m_lastWasOperator) {
					m_lastWasOperator = false;
		  			return new OperatorToken(IToken.TOK_OP_UNARY_LOGNOT,"!");
		  		} else {
		  			return new Token(IToken.TOK_ERROR,"A binary '!' :\tX1 ! X2 - not valid!");
		  		}
		  case '=' : 
		  		if (!endOfPhrase() && m_phrase.charAt(m_index) == '=') {
		  			m_lastWasOperator = true;
		  			m_index++;
					return new OperatorToken(IToken.TOK_OP_EQ,"==");
		  		} else {
		  			//Allow only == and != operators
		  			return new Token(IToken.TOK_ERROR,"Syntax error only one = .");
		  		}
		  case '&' : 
		  		if (!endOfPhrase() && m_phrase.charAt(m_index) == '&') {
		  			m_lastWasOperator = true;
		  			m_index++;
					return new OperatorToken(IToken.TOK_OP_LOGAND,"&&");
		  		} else {
					return new Token(IToken.TOK_ERROR,"Syntax error only one & .");
		  		}
		  case '|' : 
		  		if (!endOfPhrase() && m_phrase.charAt(m_index) == '|') {
		  			m_lastWasOperator = true;
		  			m_index++;
					return new OperatorToken(IToken.TOK_OP_LOGOR,"||");
		  		} else {
					return new Token(IToken.TOK_ERROR,"Syntax error only one | .");
		  		}

		  // (
		  case '(' : 
			  m_lastWasOperator = true;
				return new OperatorToken(IToken.TOK_OP_LEFT_PARENTHESIS,"(");
		  // )
		  case ')' : 
			  m_lastWasOperator = false;
				return new OperatorToken(IToken.TOK_OP_RIGHT_PARENTHESIS,")");

		  case PARAMETERS_SEPARATOR :
		  		m_lastWasOperator = true;
				return new Token(IToken.TOK_VALUE_STRING,",");

	      case '.' : 
	      	m_lastWasOperator = true;
			return new Token(IToken.TOK_VALUE_STRING,".");

		  case '\"' : 
		  		m_lastWasOperator = true;
				return new Token(IToken.TOK_VALUE_STRING,"\"");
		}	

		m_lastWasOperator = false;
		int start = m_index - 1;
		
		if(ch == STRING_OPEN) {	// String delimitada por '
		m_tempToken.setLength(0);	
			while ((! endOfPhrase()) && (isValidDelimitedStringChar(ch = m_phrase.charAt(m_index)))) {
				if (ch == '\\' && m_index + 1 < m_phraselength) {
					m_tempToken.append(m_phrase.charAt(++m_index));
				} else {
					m_tempToken.append(ch);
				}
				m_index++;
			}
			if(endOfPhrase() || ch != STRING_CLOSE) {
				return new Token(IToken.TOK_ERROR,"The string was not ended properly: " + m_tempToken);
			} 
			m_index++;
			return new Token(IToken.TOK_VALUE_STRING, m_tempToken.toString());
		}	
		
		if(ch == VARIABLE_IDENTIFIER) {	//Se houver $ 
			if(endOfPhrase()) {
				return new Token(IToken.TOK_VALUE_STRING, "$");
			} 
			if(m_phrase.charAt(m_index) == METHOD_OPEN) {
				start +=2;
				m_index++;
				while(!endOfPhrase() && isValidVariableChar(m_phrase.charAt(m_index))) {
					m_index++;
				}
				//Analise de Containers em Variaves - TOK_ARRAY_ELEMENT
				IToken reply = null;
				if(!endOfPhrase() && m_phrase.charAt(m_index) == CONTAINER_OPEN) {
					reply = getContainer(m_phrase.substring(start, m_index++));
				}
				if(endOfPhrase() || m_phrase.charAt(m_index) != METHOD_CLOSE) {
					return new Token(IToken.TOK_ERROR,"You have entered an invalid value. " +
									"Ensure that the value only includes a-z, A-Z, 0-9, \"_\" or \".\" and begins and ends with parenthesis.");
				}
				m_index++;

				//Se houver  container, retorn logo
				if(reply != null) return reply;

				//Senao, retorna a variavel - mas nao inclui o ultimo parenteses na variavel
				return new Token(IToken.TOK_VALUE_VARIABLE, m_phrase.substring(start, m_index-1));
			} 
		
		}

		if (ch >= '0' && ch <= '9') {
			
			boolean wasPoint = false;
			
			while ((ch >= '0' && ch <= '9') || ch == '.') {
				if(endOfPhrase()) {
					return new Token(IToken.TOK_VALUE_NUMBER, m_phrase.substring(start, m_index));
				}				
				ch = m_phrase.charAt(m_index++);
				if(ch == '.') {
					if(wasPoint) {
						return new Token(IToken.TOK_ERROR,"Wrong number :" + m_phrase.substring(start, m_index));	
					}
					wasPoint = true;
				}
			}

			m_index--;
			return new Token(IToken.TOK_VALUE_NUMBER, m_phrase.substring(start, m_index));
			
		} else if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') ||
				  ch == CHARACTERS_ESCAPE || ch == '_') {
		  	m_tempToken.setLength(0);	
		  	m_index--;
			while ((! endOfPhrase()) && (isValidStringChar(ch = m_phrase.charAt(m_index)))) {
				
				m_index++;
				if (ch == '\\' && !endOfPhrase()) {
					m_tempToken.append(m_phrase.charAt(m_index++));
				} else {
					m_tempToken.append(ch);
				}
				
			}
			//Chamada de metodo na forma nome(...)
			if(ch == '(') {
				m_index++;
				return getMethod(m_tempToken.toString());
			}
			return getOperatorFromString(m_tempToken.toString());

		} else {
			return new Token(IToken.TOK_ERROR,"Unrecognized symbol: " + ch);
		}
	}
	
	/**
	 * Testa uma String para saber se ela contem um valor booleano
	 * @param i_operator String a ser testada
	 * @return Token booleano ou token de String de acordo com o conteudo da String passada 
	 */
	public IToken getOperatorFromString(String i_operator) {
	  	if (i_operator.equals("true")) {
			m_lastWasOperator = false;
			return new Token(IToken.TOK_VALUE_BOOLEAN, "true");
	  	} else if (i_operator.equals("false")) {
			m_lastWasOperator = false;
			return new Token(IToken.TOK_VALUE_BOOLEAN, "false");
	  } 
	  return new Token(IToken.TOK_VALUE_STRING, i_operator);
	}

	//Processa um Metodo com parametros
	//na forma nome(arg1,arg2....)
	public IToken getMethod(String i_method) {
		MethodToken tok = new MethodToken(i_method);
		int parCounter = 0;
		boolean endOfMethod = false;
		int parmStart = m_index;
		while (!endOfPhrase() && !endOfMethod) {
			char ch = m_phrase.charAt(m_index++);
			//Ignora o texto entre '
			if(ch == STRING_OPEN) {
				ch = '\u0000';
				while(!endOfPhrase() && (ch = m_phrase.charAt(m_index++)) != STRING_CLOSE){
					if(ch == CHARACTERS_ESCAPE) {
						m_index++;
					}
				}
				if(ch != STRING_CLOSE) {
					return new Token(IToken.TOK_ERROR,"The method " + i_method + " was not ended properly");
				}
			}
			if((ch == PARAMETERS_SEPARATOR || ch == METHOD_CLOSE) && parCounter == 0){
				//para nao enviar parametros especificados apenas com "(   )"
				String parameter = m_phrase.substring(parmStart, m_index-1).trim();
				if(parameter.length() != 0) {
					tok.addParameter(m_phrase.substring(parmStart, m_index-1));
				}
				parmStart = m_index;
				if(ch == METHOD_CLOSE){
					endOfMethod = true;
				}
				continue;
			}

			if(ch == METHOD_OPEN){
				parCounter++;
			}
			if(ch == METHOD_CLOSE){
				parCounter--;
			}
		}
		
		if(!endOfMethod) {
			return new Token(IToken.TOK_ERROR,"The method " + i_method + " was not ended properly");
		}

		return tok;
	}
	
	public IToken getContainer(String i_name) {
		int parCounter = 0;
		boolean endOfContainer = false;
		int parmStart = m_index;
		while (!endOfPhrase() && !endOfContainer) {
			char ch = m_phrase.charAt(m_index++);
			if(ch == CONTAINER_CLOSE && parCounter == 0){
				//para nao enviar parametros especificados apenas com "[   ]"
				if(parmStart == m_index-1) {
					return new Token(IToken.TOK_ERROR,"Error in container: " + i_name);
				}
				endOfContainer = true;
				continue;
			}
			
			if(ch == CONTAINER_OPEN){
				parCounter++;
			}
			if(ch == CONTAINER_CLOSE){
				parCounter--;
			}
		}
		
		if(!endOfContainer) {
			return new Token(IToken.TOK_ERROR,"The container " + i_name + " was not ended properly");
		}

		return new ContainerToken(i_name,m_phrase.substring(parmStart, m_index-1));		
	}
	
	/**
	 * Retorna true se a m_phrase estiver no final
	 */
	public boolean endOfPhrase() {
		return m_index >= m_phraselength;
	}
	
	
	/**
	 * retorna uma instancia do lexer
	 */
	public ILexer getInstance() {
		return new Lexer(null);
	}
	
	/**
	 * Retorna true se o caractere passado for um espaco, tab ou 10
	 * @param i_char
	 * @return
	 */
	public static boolean isWhiteSpace(int i_char) {
		    return ((i_char == ' ') || (i_char == '\t') || (i_char == 10));
	}
	
	/**
	 * Retorna true se o caractere pertencer a lista de valor para nome de metodo/container
	 * @param ch
	 * @return
	 */
	public static boolean isValidStringChar(char ch) {
		if(ch >= 'a' && ch <= 'z') return true;
		if(ch >= 'A' && ch <= 'Z') return true;
		if(ch >= '0' && ch <= '9') return true;
		if(ch == '_' || ch == '\\' || ch == '.') return true;
		return false;
	}
	
	/**
	 * Retorna true se o caractere pertencer a lista de valor para um getString delimitado por '
	 * @param ch
	 * @return
	 */
	public static boolean isValidDelimitedStringChar(char ch) {
		if((ch > 31) && (ch != '\'') && (ch != 127)) {
			return true;
		}
		return false;
	}
	

	
	/**
	 * Retorna true se o caractere pertencer a lista de valor para nome de metodo/container
	 * @param ch
	 * @return
	 */
	public static boolean isValidVariableChar(char ch) {
		if(ch >= 'a' && ch <= 'z') return true;
		if(ch >= 'A' && ch <= 'Z') return true;
		if(ch >= '0' && ch <= '9') return true;
		if(ch == '_' || ch == '.') return true;
		return false;
	}
}
