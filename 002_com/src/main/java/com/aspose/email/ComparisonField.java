/*
 * Base for typed query fields, turning comparisons on a field name into MailQuery entries
 * registered with the owning MailQueryBuilder. createKey adds a query string to the owner's query
 * list and also returns the unwrapped query; orderBy adds to the separate order list instead.
 */
package com.aspose.email;

import com.aspose.email.internal.util.BoolParser;

/** 
 Represents base class for comparison operation.
*/
public abstract class ComparisonField extends QueryField
{
	/** 
	 Initializes class
	*/
	protected ComparisonField(String fieldName, MailQueryBuilder owner)
	{
		super(fieldName, owner);
	}

	/** 
	 Adds ordering by this field.
	 
	 <param name="ascending">Sort direction.</param>
	*/
	public final void orderBy(boolean ascending)
	{
		// Ascending chooses the first encoded direction string, and descending chooses the second.
		// The query is built with ORDER_OPERATOR.
		MailQuery query = new MailQuery(FieldName, (ascending) ? StringDecoder.decode(new byte[] { (byte)9,(byte)45,(byte)7,(byte)17,(byte)223,(byte)67,(byte)237,(byte)104 }) : StringDecoder.decode(new byte[] { (byte)4,(byte)54,(byte)47 }), HeaderKeys.ORDER_OPERATOR);
		// Only the query's string form is stored, wrapped in a new MailQuery.
		this.owner.getOrderQueries().addItem(new MailQuery(null, query.toString(), false));
	}

	protected MailQuery createKey(String name, String value, String comparsionOperator)
	{
		MailQuery query = new MailQuery(name, value, comparsionOperator);
		this.owner.getQueryList().addItem(new MailQuery(query.toString(), false));
		return query;
	}

	protected final MailQuery createKey(String name, Enum value, String comparsionOperator)
	{
		MailQuery query = new MailQuery(name, value.toString(), comparsionOperator);
		this.owner.getQueryList().addItem(new MailQuery(query.toString(), false));
		return query;
	}

	/**
	 * Exists checks are built as a key whose value is the boolean's text and whose operator is
	 * EXISTS_OPERATOR.
	 */
	final MailQuery createBooleanKey(boolean value)
	{
		return createKey(FieldName, BoolParser.toText(value), HeaderKeys.EXISTS_OPERATOR);
	}
}
