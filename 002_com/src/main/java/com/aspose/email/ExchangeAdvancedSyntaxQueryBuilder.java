/*
 * Builds Exchange advanced-syntax mail queries from named comparison fields that report the
 * queries they create to this builder's inherited query list. or() replaces its two operands in
 * that list with one combined query, first converting any plain MailQuery operand. getQuery() then
 * returns the single entry, or joins all entries with "&" and wraps the result in one
 * ExchangeAdvancedSyntaxMailQuery. Field queries and their combinations must be built before
 * getQuery is called, because it throws on an empty list.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

public final class ExchangeAdvancedSyntaxQueryBuilder extends MailQueryBuilder
{
	/**
	 * Each field object is created once in the constructor with this builder as its owner, and the
	 * getters return those same instances.
	 */
	private final StringComparisonField attachment;
	private final StringComparisonField participants;
	private final StringComparisonField category;
	private final StringComparisonField importance;
	private final EnumComparisonField kind;

	private final BoolComparisonField hasAttachmentFilter;
	private final BoolComparisonField isFlaggedFilter;
	private final BoolComparisonField isReadFilter;
	private final IntComparisonField size;

	public ExchangeAdvancedSyntaxQueryBuilder()
	{
		attachment = new StringComparisonField(StringDecoder.decode(new byte[] {}), this);
		participants = new StringComparisonField(StringDecoder.decode(new byte[] {}), this);
		category = new StringComparisonField(StringDecoder.decode(new byte[] {}), this);
		importance = new StringComparisonField(StringDecoder.decode(new byte[] {}), this);
		// Kind values are turned into the names registered for SearchItemType, because
		// EnumComparisonField passes each int through Enum.getName on this type.
		kind = new EnumComparisonField(CastHelper.typeOf(SearchItemType.class), StringDecoder.decode(new byte[] {}), this);

		hasAttachmentFilter = new BoolComparisonField(StringDecoder.decode(new byte[] {}), this);
		isFlaggedFilter = new BoolComparisonField(StringDecoder.decode(new byte[] {}), this);
		isReadFilter = new BoolComparisonField(StringDecoder.decode(new byte[] {}), this);

		size = new IntComparisonField(StringDecoder.decode(new byte[] {}), this);
	}

	public final StringComparisonField getAttachment()
	{
		return attachment;
	}

	public final StringComparisonField getParticipants()
	{
		return participants;
	}

	public final StringComparisonField getCategory()
	{
		return category;
	}
	public final StringComparisonField getImportance()
	{
		return importance;
	}

	public final EnumComparisonField getKind()
	{
		return kind;
	}

	public final BoolComparisonField hasAttachment()
	{
		return hasAttachmentFilter;
	}

	public final BoolComparisonField getIsflagged()
	{
		return isFlaggedFilter;
	}

	public final BoolComparisonField isRead()
	{
		return isReadFilter;
	}

	public final IntComparisonField getSize()
	{
		return size;
	}

	/** 
	 Perform OR operation on two MailQuery objects FROM & TO. 
	 
	 @param from The from query.
	 @param to The to query.
	 @return The Resultant MailQuery
	*/
	@Override
	public final MailQuery or(MailQuery from, MailQuery to)
	{
		if (from == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (to == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		ExchangeAdvancedSyntaxMailQuery eQuery1 = CastHelper.as(from, ExchangeAdvancedSyntaxMailQuery.class);
		ExchangeAdvancedSyntaxMailQuery eQuery2 = CastHelper.as(to, ExchangeAdvancedSyntaxMailQuery.class);

		ExchangeAdvancedSyntaxMailQuery newQuery;

		if (eQuery1 != null && eQuery2 != null)
		{
			// An operand counts as already grouped only if it both starts with "(" and ends with
			// ")". setQuery changes the caller's query object in place, so the caller sees the
			// rewritten text afterwards.
			if (!StringUtils.startsWith(from.getQuery(), "(") || !StringUtils.endsWith(from.getQuery(), ")"))
			{
				from.setQuery(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { from.getQuery() }));
			}

			if (!StringUtils.startsWith(to.getQuery(), "(") || !StringUtils.endsWith(to.getQuery(), ")"))
			{
				to.setQuery(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { to.getQuery() }));
			}

			// The operands are removed before the combined query is added, so the list holds the
			// combination and not its parts.
			getQueryList().removeItem(from);
			getQueryList().removeItem(to);

			newQuery = new ExchangeAdvancedSyntaxMailQuery(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { from.getQuery(), to.getQuery(), "" }));
		}
		else
		{
			if (eQuery1 == null)
			{
				// A plain MailQuery is copied into an advanced-syntax query with the same text, so
				// the recursive call can treat both operands alike.
				eQuery1 = new ExchangeAdvancedSyntaxMailQuery(from.getQuery(), false);
			}

			if (eQuery2 == null)
			{
				eQuery2 = new ExchangeAdvancedSyntaxMailQuery(to.getQuery(), false);
			}

			getQueryList().removeItem(from);
			getQueryList().removeItem(to);

			// both operands are advanced-syntax queries now, so this call takes the branch above
			newQuery = (ExchangeAdvancedSyntaxMailQuery) or(eQuery1, eQuery2);
		}

		// The recursive call has already added newQuery to the list. This check stops the outer
		// call from adding it a second time.
		if (!getQueryList().containsItem(newQuery))
		{
			getQueryList().addItem(newQuery);
		}

		return newQuery;
	}

	/** 
	 Builds the resulting query from the collected queries.
	 
	 @return The resulting query.
	*/
	@Override
	public final MailQuery getQuery()
	{
		if (getQueryList() == null || getQueryList().size() == 0)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}

		String query = StringUtils.EMPTY;
		String op = StringUtils.EMPTY;
		// With a single entry, nothing is joined. An advanced-syntax entry is returned as it is,
		// and any other entry is rewrapped with the same query text.
		if (getQueryList().size() == 1)
		{
			MailQuery q = CastHelper.is(getQueryList().get_Item(0), ExchangeAdvancedSyntaxMailQuery.class) ? getQueryList().get_Item(0) : new ExchangeAdvancedSyntaxMailQuery(getQueryList().get_Item(0).getQuery(), false);
			return q;
		}

		for (MailQuery qlocal : getQueryList())
		{
			// op stays empty for the first item and becomes "&" once query has text. For entries
			// A, B and C, only B and C are formatted with "&".
			if (!StringUtils.isNullOrEmpty(query))
			{
				op = "&";
			}

			query = StringUtils.concat(query, StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { op, qlocal }));
		}

		// The joined text is formatted once more and returned as a new query object. The entries
		// stay in the list, so calling getQuery again gives the same result.
		String newq = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { query });
		return new ExchangeAdvancedSyntaxMailQuery(newq, false);
	}
}
