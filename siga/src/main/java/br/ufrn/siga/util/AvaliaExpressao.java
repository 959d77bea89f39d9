/*
 * Evaluates an integer expression written as text by recursive descent, and returns its value, or
 * false when it cannot be evaluated. avaliaExpressao tokenizes the text and reads the first
 * non-space token; exprSimples handles a leading sign and +, - and OR; termo handles *, / and AND;
 * fator reads a digit literal or a parenthesized subexpression. All levels share tokenAtual, and
 * each leaves it on the first token it did not use.
 */
package br.ufrn.siga.util;

import java.util.StringTokenizer;

public class AvaliaExpressao {
	private String tokenAtual = "";
	private StringTokenizer tokens;

	public Object avaliaExpressao(String expr) {
		// Any exception during the parse skips the reassignment, so malformed input returns this
		// Boolean false instead of an Integer.
		Object ret = false;
		// The delimiters are returned as tokens, so spaces must be skipped after each read. The
		// space added at the end is where a complete expression stops reading.
		tokens = new StringTokenizer(expr + " ", "+-*/() ", true);

		try {
			do {
				this.tokenAtual = tokens.nextToken();
			} while (tokens.hasMoreTokens() & tokenAtual.equals(" "));

			ret = expressao();
			// Tokens left after a complete expression make it invalid, e.g. "2 3".
			if (!tokenAtual.equals(" ")) {
				ret = false;
			}
		} catch (Exception e) {
			// expressao invalida: retorna false
		}

		return ret;

	}

	private Object expressao() throws Exception {
		return exprSimples();
	}

	private Object exprSimples() throws Exception {
		String tokenAux = "";
		int op = 0;

		if (tokenAtual.equals("+") | tokenAtual.equals("-")) {
			tokenAux = tokenAtual;
			do {
				tokenAtual = tokens.nextToken();
			} while (tokens.hasMoreTokens() && tokenAtual.equals(" "));
		}
		Object ret = termo();

		// The sign applies to the first term only: for "-2+3", termo returns 2, that becomes -2,
		// and the loop then adds 3 to give 1.
		if (tokenAux.equals("-"))
			ret = -(Integer) ret;

		while (tokenAtual.equals("+") | tokenAtual.equals("-")
				| tokenAtual.equalsIgnoreCase("OR")) {

			if (tokenAtual.equals("+"))
				op = 1;
			else if (tokenAtual.equals("-"))
				op = 2;
			else if (tokenAtual.equalsIgnoreCase("OR"))
				op = 3;
			do {
				tokenAtual = tokens.nextToken();
			} while (tokens.hasMoreTokens() & tokenAtual.equals(" "));

			switch (op) {

			case 1:
				int esquerda = (Integer) ret;
				ret = esquerda + (Integer) termo();
				break;

			case 2:
				esquerda = (Integer) ret;
				ret = esquerda - (Integer) termo();
				break;

			case 3:
				boolean esquerdaLogica = (Boolean) ret;
				ret =  esquerdaLogica | (Boolean) termo();
				break;
			}
		}
		return ret;
	}

	private Object termo() throws Exception {
		int op = 0;
		Object ret = fator();

		// Reads the token after a factor. At the end of input the final space stays current, which
		// ends the operator loops.
		if (tokens.hasMoreTokens()) {
			do {
				tokenAtual = tokens.nextToken();
			} while (tokens.hasMoreTokens() & tokenAtual.equals(" "));
		}
		while (tokenAtual.equals("*") | tokenAtual.equals("/")
				| tokenAtual.equalsIgnoreCase("AND")) {
			if (tokenAtual.equals("*"))
				op = 1;
			else if (tokenAtual.equals("/"))
				op = 2;
			else if (tokenAtual.equalsIgnoreCase("AND"))
				op = 3;
			do {
				tokenAtual = tokens.nextToken();
			} while (tokens.hasMoreTokens() && tokenAtual.equals(" "));

			switch (op) {

			case 1:
				int esquerda = (Integer) ret;
				ret = esquerda * (Integer) fator();
				break;

			case 2:
				esquerda = (Integer) ret;
				// Integer division truncates, so 7/2 gives 3; a zero divisor throws
				// ArithmeticException, which avaliaExpressao turns into false.
				ret = esquerda / (Integer) fator();
				break;

			case 3:
				boolean esquerdaLogica = (Boolean) ret;
				ret = esquerdaLogica & (Boolean) fator();
				break;

			}
			
			if (tokens.hasMoreTokens()) {
				do {
					tokenAtual = tokens.nextToken();
				} while (tokens.hasMoreTokens() && tokenAtual.equals(" "));
			}
		}
		return ret;
	}

	private Object fator() throws Exception {
		Object ret = true;

		tokenAtual = tokenAtual.toUpperCase();

		// Only the first character is tested, so a token such as "2x" passes here and then fails
		// in parseInt with NumberFormatException.
		if (!((tokenAtual.charAt(0) >= '0') & (tokenAtual.charAt(0) <= '9'))) {
			if (tokenAtual.equals("(")) {
				do {
					tokenAtual = tokens.nextToken();
				} while (tokens.hasMoreTokens() && tokenAtual.equals(" "));
				ret = expressao();
				// The inner expression must stop on the closing parenthesis; termo then advances
				// past it after fator returns.
				if (!(tokenAtual.equals(")"))){
					throw new Exception(") esperado.");
				}
			} else {
				throw new Exception("Expressao invalida");
			}
		}
		else {
			ret = Integer.parseInt(tokenAtual);
		}
		return ret;

	}

}
