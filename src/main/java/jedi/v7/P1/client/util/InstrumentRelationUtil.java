/*
 * Each conversion builds a fresh variable map, with Pcur when available plus the one input price.
 * It then evaluates the node's function string with a small recursive-descent Parser that computes
 * doubles as it reads, with no separate tokenizer; pos advances as each rule consumes characters.
 * A missing node, blank function, stray text, unbalanced bracket or unknown name is thrown as a
 * plain Exception.
 */
package jedi.v7.P1.client.util;

import java.util.HashMap;

import jedi.v7.P1.client.config.instrumentRelations.InstrumentsRelationNode;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.instrument.InstrumentUtil;
import jedi.v7.trade.service.doc.instrument.PriceSnapShot;

/**
 * Converts prices between a main instrument and its reference instrument with the functions of
 * config/instrRelation/instrMsg.xml (FunMain2Ref, FunRef2Main): arithmetic expressions
 * (+ - * / and brackets) over the variables Pmain (main price), Pref (reference price) and Pcur
 * (the current mid price of the node's currInst).
 */
public class InstrumentRelationUtil
{
	public static double getRefInstrumentPrice(double mainPrice, InstrumentsRelationNode node) throws Exception
	{
		HashMap<String, Double> vars = createVariables(node);
		// Only Pmain is added here, so a main-to-ref function that names Pref fails as an unknown
		// value.
		vars.put(InstrumentsRelationNode.ATTR_Pmain, mainPrice);
		return new Parser(node.getPriceFun_main2ref(), vars).parse();
	}

	public static double getMainInstrumentPrice(double refPrice, InstrumentsRelationNode node) throws Exception
	{
		HashMap<String, Double> vars = createVariables(node);
		vars.put(InstrumentsRelationNode.ATTR_Pref, refPrice);
		return new Parser(node.getPriceFun_ref2main(), vars).parse();
	}

	private static HashMap<String, Double> createVariables(InstrumentsRelationNode node) throws Exception
	{
		if (node == null)
		{
			throw new Exception("no instrument relation");
		}
		HashMap<String, Double> vars = new HashMap<String, Double>();
		// Pcur is left out when currInst is blank or has no snapshot, so a function that uses it
		// then throws instead of computing with a made-up price.
		if (node.getCurrInst() != null && node.getCurrInst().length() > 0)
		{
			InstrumentUtil util = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(node.getCurrInst());
			if (util != null && util.getPriceSnapShot() != null)
			{
				PriceSnapShot snap = util.getPriceSnapShot();
				// Mid price, e.g. bid 1.1000 and ask 1.1002 give 1.1001.
				vars.put(InstrumentsRelationNode.ATTR_Pcur, (snap.getBid() + snap.getAsk()) / 2);
			}
		}
		return vars;
	}

	/** Recursive descent over expr := term (('+'|'-') term)*, term := factor (('*'|'/') factor)*. */
	private static class Parser
	{
		private final String text;
		private final HashMap<String, Double> vars;
		private int pos = 0;

		Parser(String text, HashMap<String, Double> vars) throws Exception
		{
			if (text == null || text.trim().length() == 0)
			{
				throw new Exception("no price function");
			}
			this.text = text;
			this.vars = vars;
		}

		double parse() throws Exception
		{
			double v = expr();
			skip();
			// Text the grammar cannot continue with is rejected here, e.g. "Pmain 2" stops after
			// Pmain and the leftover 2 throws rather than being ignored.
			if (pos < text.length())
			{
				throw new Exception("bad price function: " + text);
			}
			return v;
		}

		private void skip()
		{
			while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
			{
				pos++;
			}
		}

		private double expr() throws Exception
		{
			double v = term();
			// Operators apply left to right, so 10 - 2 - 3 gives (10 - 2) - 3 = 5.
			while (true)
			{
				skip();
				if (pos < text.length() && text.charAt(pos) == '+')
				{
					pos++;
					v += term();
				}
				else if (pos < text.length() && text.charAt(pos) == '-')
				{
					pos++;
					v -= term();
				}
				else
				{
					return v;
				}
			}
		}

		private double term() throws Exception
		{
			// * and / bind tighter because each term is a whole product, e.g. Pmain*2+1 with Pmain
			// 1.5 gives 3 + 1 = 4.
			double v = factor();
			while (true)
			{
				skip();
				if (pos < text.length() && text.charAt(pos) == '*')
				{
					pos++;
					v *= factor();
				}
				else if (pos < text.length() && text.charAt(pos) == '/')
				{
					pos++;
					// Division follows double arithmetic, so a zero divisor gives infinity or NaN
					// rather than an exception.
					v /= factor();
				}
				else
				{
					return v;
				}
			}
		}

		private double factor() throws Exception
		{
			skip();
			if (pos >= text.length())
			{
				throw new Exception("bad price function: " + text);
			}
			char c = text.charAt(pos);
			if (c == '-')
			{
				pos++;
				// Unary minus recurses on factor, so --2 is 2 and -Pref*2 is (-Pref)*2.
				return -factor();
			}
			if (c == '(')
			{
				pos++;
				double v = expr();
				skip();
				if (pos >= text.length() || text.charAt(pos) != ')')
				{
					throw new Exception("bad price function: " + text);
				}
				pos++;
				return v;
			}
			int start = pos;
			if (Character.isDigit(c) || c == '.')
			{
				// Digits and dots are taken greedily, so a run such as 1.2.3 reaches parseDouble
				// and throws NumberFormatException.
				while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.'))
				{
					pos++;
				}
				return Double.parseDouble(text.substring(start, pos));
			}
			// Anything else is read as a name made of letters and digits, which must exactly match
			// a key of the map.
			while (pos < text.length() && Character.isLetterOrDigit(text.charAt(pos)))
			{
				pos++;
			}
			Double v = vars.get(text.substring(start, pos));
			if (v == null)
			{
				throw new Exception("unknown value " + text.substring(start, pos) + " in " + text);
			}
			return v.doubleValue();
		}
	}
}
