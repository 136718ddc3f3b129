package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.collections.generic.List;

/**
 * The base of the query builders: the conditions and sort orders its fields add,
 * joined into one {@link MailQuery}.
 */
public abstract class MailQueryBuilder
{
	private final EncodingProvider defaultEncoding;
	private final List<MailQuery> queryList = new List<MailQuery>();
	private final List<MailQuery> orderQueries = new List<MailQuery>();

	protected MailQueryBuilder()
	{
		this(null);
	}

	MailQueryBuilder(EncodingProvider defaultEncoding)
	{
		this.defaultEncoding = defaultEncoding;
	}

	/**
	 * Gets the encoding of the query values, null for the default one.
	 */
	final EncodingProvider getDefaultEncoding()
	{
		return defaultEncoding;
	}

	/**
	 * Gets the conditions added so far.
	 */
	final List<MailQuery> getQueryList()
	{
		return queryList;
	}

	/**
	 * Gets the sort orders added so far.
	 */
	final List<MailQuery> getOrderQueries()
	{
		return orderQueries;
	}

	/**
	 * Joins two conditions with OR; they are replaced by the joined one.
	 * @return The joined condition.
	 */
	public MailQuery or(MailQuery first, MailQuery second)
	{
		if (first == null || second == null)
		{
			throw new AsposeArgumentNullException(first == null ? "first" : "second");
		}
		queryList.removeItem(first);
		queryList.removeItem(second);
		MailQuery result = new MailQuery("(" + first + "|" + second + ")", false);
		if (!queryList.containsItem(result))
		{
			queryList.addItem(result);
		}
		return result;
	}

	/**
	 * Gets the query the builder has built: its conditions joined with AND, and its sort orders.
	 * @return The query.
	 */
	public MailQuery getQuery()
	{
		String query = null;
		for (MailQuery q : queryList)
		{
			query = query == null ? q.toString() : "(" + query + "&" + q + ")";
		}
		String orderBy = null;
		for (MailQuery q : orderQueries)
		{
			orderBy = orderBy == null ? q.getOrderByString() : orderBy + "," + q.getOrderByString();
		}
		return new MailQuery(query, orderBy, false);
	}
}
