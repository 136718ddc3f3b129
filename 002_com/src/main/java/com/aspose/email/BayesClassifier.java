/*
 * Learns per-token spam probabilities from two token-count tables and scores text with them.
 * Callers fill the ham and spam TokenCounter objects returned by the getters, then call
 * recalculate, which rebuilds the sorted probability table from both tables. classify reads only
 * that table, so counts added afterwards have no effect until the next recalculate. save writes
 * the probability table, a separator line, the ham counts, a second separator and the spam counts;
 * load expects that same order and replaces all three tables. reset discards everything, so
 * objects returned earlier by the getters are no longer part of the classifier.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.DefaultCharset;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.regex.TokenMatch;
import com.aspose.email.internal.regex.Tokenizer;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.Math;
import com.aspose.email.internal.util.NumberFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.collections.generic.SortedDictionary;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.io.StreamWriter;

import java.util.Comparator;
import java.util.Iterator;

class BayesClassifier
{
	/**
	 * Separator lines that end the probability section and the ham-count section of the saved
	 * form; load ends each of those sections when it reads a line equal to one of these.
	 */
	private static final String probabilitiesEnd = StringDecoder.decode(new byte [] {});
	private static final String hamCountsEnd = StringDecoder.decode(new byte [] {});
	private TokenCounter hamCounts = new TokenCounter();
	private TokenCounter spamCounts = new TokenCounter();
	/**
	 * Token to spam probability; only tokens that pass the count threshold in computeProbability
	 * get an entry, filled by recalculate or load.
	 */
	private SortedDictionary<String, Double> probabilities = new SortedDictionary<String, Double>();
	
	/**
	 * Orders classify's sort keys first by the integer read from a fixed slice near the start of
	 * the key, then by the rest of the key from index 6, so keys that share a score slice are
	 * still ordered and kept apart by token and running index.
	 */
	private static class ProbabilityComparator implements Comparator
	{
		
		@Override
		public int compare(Object o1, Object o2)
		{
			String s1 = CastHelper.cast(o1, String.class);
			String s2 = CastHelper.cast(o2, String.class);
			Integer i1 = ContentHelper.parseInt(StringUtils.substring(s1, 1, 5));
			Integer i2 = ContentHelper.parseInt(StringUtils.substring(s2, 1, 5));
			if (!i1.equals(i2))
			{
				return i1 > i2 ? 1 : -1;
			}
			return StringUtils.compare(StringUtils.substring(s1, 6), StringUtils.substring(s2, 6));
		}
	}
	
	
	public BayesClassifier()
	{
	}
	
	public final TokenCounter getSpamCounts()
	{
		return spamCounts;
	}
	
	public final TokenCounter getHamCounts()
	{
		return hamCounts;
	}
	
	public final void reset()
	{
		hamCounts = new TokenCounter();
		spamCounts = new TokenCounter();
		probabilities = new SortedDictionary<String, Double>();
	}
	
	/**
	 * Starts from an empty table, scores every ham token, then scores the spam tokens not already
	 * scored, so a token found in both tables is computed once, from both counts.
	 */
	public final void recalculate()
	{
		probabilities = new SortedDictionary<String, Double>();
		for (String token : hamCounts.getCounts().getKeys())
		{
			computeProbability(token);
		}
		for (String token : spamCounts.getCounts().getKeys())
		{
			if (!probabilities.containsKey(token))
			{
				computeProbability(token);
			}
		}
	}
	
	/**
	 * Ham occurrences count double. Tokens whose weighted total is under 5 get no entry and are
	 * ignored by classify. Each count is divided by the number of distinct tokens in its table,
	 * not by total occurrences, and capped at 1. Example: ham 1 (weighted 2) and spam 4 give a
	 * total of 6; with 100 ham and 200 spam tokens, h = 0.02, s = 0.02 and p = 0.5.
	 */
	private void computeProbability(String token)
	{
		int hamCount = 0;
		int spamCount = 0;
		if (hamCounts.getCounts().containsKey(token))
		{
			hamCount = 2 * (hamCounts.getCounts().get_Item(token));
		}
		if (spamCounts.getCounts().containsKey(token))
		{
			spamCount = spamCounts.getCounts().get_Item(token);
		}
		if (hamCount + spamCount >= 5)
		{
			double h = Math.min(1.0, (double)hamCount / hamCounts.getCounts().size());
			double s = Math.min(1.0, (double)spamCount / spamCounts.getCounts().size());
			// The clamp keeps ordinary scores within [0.011, 0.99]; the two cases below replace it
			// for tokens seen on only one side.
			double p = Math.max(0.011, Math.min(0.99, s / (h + s)));
			if (hamCount == 0)
			{
				// Tokens never seen in ham get a near-certain spam score, slightly higher when
				// seen more than 10 times.
				p = spamCount > 10 ? 0.9999 : 0.9998;
			}
			if (spamCount == 0)
			{
				// Tokens never seen in spam get the floor value; this also replaces the 0 that s /
				// (h + s) yields when spamCount is 0.
				p = 0.011;
			}
			probabilities.set_Item(token, p);
		}
	}
	
	/**
	 * Writes one formatted line per entry, formatting numbers with the same provider that load
	 * parses with. The writer is closed after flushing and is disposed in finally even when a
	 * write fails.
	 */
	public final void save(Stream stream)
	{
		StreamWriter writer = new StreamWriter(stream);
		try
		{
			for (String token : probabilities.getKeys())
			{
				writer.writeLine(StringUtils.format(StringDecoder.decode(new byte [] {}), new Object [] {token, NumberFormatter.format(probabilities.get_Item(token), DefaultCharset.getDefault())}));
			}
			
			writer.writeLine(BayesClassifier.probabilitiesEnd);
			for (String token : hamCounts.getCounts().getKeys())
			{
				writer.writeLine(StringUtils.format(StringDecoder.decode(new byte [] {}), new Object [] {token, GenderConverter.format(hamCounts.getCounts().get_Item(token))}));
			}
			
			writer.writeLine(BayesClassifier.hamCountsEnd);
			for (String token : spamCounts.getCounts().getKeys())
			{
				writer.writeLine(StringUtils.format(StringDecoder.decode(new byte [] {}), new Object [] {token, GenderConverter.format(spamCounts.getCounts().get_Item(token))}));
			}
			
			writer.flush();
			writer.close();
		}
		finally
		{
			if (writer != null)
			{
				writer.dispose();
			}
		}
	}
	
	/**
	 * All tables are cleared before reading, so a failure partway through leaves a partly loaded
	 * state. The first two sections end at their separator lines, and the spam section runs to the
	 * end of the stream. When the license status check returns 0, each section stops adding
	 * entries once it holds 3000.
	 */
	public final void load(Stream stream)
	{
		boolean quotas = LicenseVerifier.checkStatus() == 0;
		probabilities = new SortedDictionary<String, Double>();
		hamCounts = new TokenCounter();
		spamCounts = new TokenCounter();
		StreamReader reader = new StreamReader(stream);
		try
		{
			String line;
			while (!probabilitiesEnd.equals(line = reader.readLine()))
			{
				parseProbability(line);
				if (quotas && probabilities.size() >= 3000)
				{
					break;
				}
			}
			
			while (!hamCountsEnd.equals(line = reader.readLine()))
			{
				parseCount(line, hamCounts);
				if (quotas && hamCounts.getCounts().size() >= 3000)
				{
					break;
				}
			}
			
			while (!reader.getEndOfStream())
			{
				line = reader.readLine();
				parseCount(line, spamCounts);
				if (quotas && spamCounts.getCounts().size() >= 3000)
				{
					break;
				}
			}
			
			reader.close();
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}
	}
	
	/**
	 * Splits on commas and takes the first two fields as token and probability; a line with fewer
	 * than two fields is skipped.
	 */
	private void parseProbability(String line)
	{
		String[] tokens = StringUtils.split(line, ',');
		if (tokens.length > 1)
		{
			probabilities.addItem(tokens[0], ContentHelper.parseDouble(tokens[1], DefaultCharset.getDefault()));
		}
	}
	
	private void parseCount(String line, TokenCounter counts)
	{
		String[] tokens = StringUtils.split(line, ',');
		if (tokens.length > 1)
		{
			counts.getCounts().addItem(tokens[0], ContentHelper.parseInt(tokens[1]));
		}
	}
	
	/**
	 * Returns a spam score in [0, 1]. Tokens are found with TokenCounter.pattern (group 1), each
	 * occurrence of a token that has a probability becomes one entry, and the most decisive
	 * entries are combined.
	 */
	public final double classify(String content)
	{
		SortedList list = new SortedList(new ProbabilityComparator());
		Tokenizer regex = new Tokenizer(TokenCounter.pattern, 0);
		TokenMatch m = regex.find(content);
		int i = 0;
		while (m.matches())
		{
			String cur = m.getGroups().get(1).getValue();
			if (probabilities.containsKey(cur))
			{
				double sigma = probabilities.get_Item(cur);
				// The key starts with 0.5 - |0.5 - sigma|, which is small for scores near 0 or 1,
				// so ascending order puts the most decisive tokens first. The running index i
				// turns repeated occurrences of a token into separate entries.
				list.addItem(StringUtils.concat(new String [] {NumberFormatter.format(0.5 - Math.abs(0.5 - sigma), StringDecoder.decode(new byte [] {})), cur, GenderConverter.format(i++)}), sigma);
			}
			
			// The search resumes right after the previous match, so matches never overlap.
			m = regex.findFrom(content, m.getIndex() + m.getLength());
		}
		
		double product = 1.0;
		double reverse_product = 1.0;
		int reach = 0;
		Iterator iterator = list.getValues().iterator();
		while (iterator.hasNext())
		{
			double sigma = (Double)iterator.next();
			product *= sigma;
			reverse_product *= 1.0 - sigma;
			// At most 16 probabilities are combined: reach becomes 16 after the sixteenth
			// multiplication and ends the loop.
			if (++reach > 15)
			{
				break;
			}
		}
		
		// Computes p1...pn / (p1...pn + (1-p1)...(1-pn)). With no known tokens both products stay
		// 1 and the result is 0.5; with 0.99 and 0.9 it is 0.891 / (0.891 + 0.001), about 0.9989.
		return product / (product + reverse_product);
	}
}
