package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.n.ContentWriter;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.regex.TextSearcher;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class TemplateEngine { // A class that implements simple template engine
	private final TemplateEvaluator routines;
	private final com.aspose.email.MailMessage templateMessage;
	private final Dictionary<String, TemplateNode> parts;

	private void initParts() {
		if (!StringUtils.isNullOrEmpty(this.templateMessage.getBody())) {
			TemplateNode node = TemplateNode.parse(StringDecoder.decode(new byte[] {}),
					this.templateMessage.getBody(), false);
			parts.addItem(StringDecoder.decode(new byte[] {}), node);
		}
		if (!StringUtils.isNullOrEmpty(templateMessage.getHtmlBody())) {
			TemplateNode node = TemplateNode.parse(StringDecoder.decode(new byte[] {}),
					this.templateMessage.getHtmlBody(), false);
			parts.addItem(StringDecoder.decode(new byte[] {}), node);
		}
		for (String header : templateMessage.getHeaders()) {
			TemplateNode node = TemplateNode.parse(StringUtils.format(
					StringDecoder.decode(new byte[] {}), new Object[] {}), templateMessage.getHeaders()
					.get_Item(header), false);
			parts.addItem(header, node);
		}
	}

	/**
	 * Initializes a new instance of the [TemplateEngine] class
	 * 
	 * @param fileName
	 *            A template file path
	 */
	public TemplateEngine(String fileName) {
		if (StringUtils.isNullOrEmpty(fileName))
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		this.templateMessage = MailMessage.load(fileName);
		routines = new TemplateEvaluator();
		this.parts = new Dictionary<String, TemplateNode>();
		this.initParts();
	}

	/**
	 * Initializes a new instance of the [TemplateEngine] class
	 * 
	 * @param templateMessage
	 *            Template message
	 */
	public TemplateEngine(MailMessage templateMessage) {
		if (templateMessage == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		this.templateMessage = templateMessage;
		routines = new TemplateEvaluator();
		this.parts = new Dictionary<String, TemplateNode>();
		this.initParts();
	}

	/**
	 * Registers the object instance method for template routines
	 * 
	 * @param name
	 *            The routine name
	 * @param routine
	 *            The routine object
	 */
	public final void registerRoutine(String name, TemplateRoutine routine) {
		if (name == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		if (name.length() <= 0)
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));

		if (!routines.getRoutines().containsKey(name))
			routines.getRoutines().addItem(name, routine);
		else
			routines.getRoutines().set_Item(name, routine);
	}

	/**
	 * Checks whether a template routine with the given name is registered.
	 * 
	 * @param name
	 *            The routine name.
	 * @return Returns true if template routine is already registered for the template
	 *         engine. 
	 */
	public final boolean isRoutineRegistered(String name) {
		if (name == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (name.length() <= 0)
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));

		return (routines.getRoutines().containsKey(name));
	}

	/**
	 * Unregisters the object instance method for template routines
	 * 
	 * @param name
	 *            The routine name
	 */
	public final void unregisterRoutine(String name) {
		if (name == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (name.length() <= 0)
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));

		if (routines.getRoutines().containsKey(name))
			routines.getRoutines().removeItemByKey(name);
	}

	/**
	 * Binds the template variables to the message fields
	 * 
	 * @param message
	 *            Current message
	 */
	private void bindMessageFields(MailMessage message) {
		// Maps the [body, html, and header] fields
		routines.setVariable(StringDecoder.decode(new byte[] {}), (Object) message.getBody());
		routines.setVariable(StringDecoder.decode(new byte[] {}), (Object) message.getHtmlBody());
		for (String header : message.getHeaders())
			routines.setVariable(header, (Object) message.getHeaders().get_Item(header));
	}

	/**
	 * Merge the template with values of fields in the source message.
	 * 
	 * @param source
	 *            The source message
	 * @return Returns new message.
	 */
	public final MailMessage merge(MailMessage source) {
		if (source == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		routines.reset();
		// Bind fields according to the current message
		bindMessageFields(source);

		return buildMessage();
	}

	private MailMessage buildMessage() {
		MailMessage message = templateMessage.deepClone();

		if (this.parts.containsKey(StringDecoder.decode(new byte[] {})))
			message.setBody(this.renderPart(this.parts.get_Item(StringDecoder.decode(new byte[] {}))));

		if (this.parts.containsKey(StringDecoder.decode(new byte[] {})))
			message.setHtmlBody(this.renderPart(this.parts.get_Item(StringDecoder.decode(new byte[] {}))));

		for (String key : message.getHeaders()) {
			if (this.parts.containsKey(key))
				message.getHeaders().set(key, this.renderPart(this.parts.get_Item(key)));
		}
		return message;
	}

	private String renderPart(TemplateNode part) {
		TextBuilder result = new TextBuilder(1024);
		ContentWriter writer = new ContentWriter(result);
		try {
			this.routines.writeNodes(writer, part.getNodes());
		} finally {
			if (writer != null)
				writer.dispose();
		}
		return result.toString();
	}

	/**
	 * Merge the Template with values of database columns.
	 * 
	 * @param values
	 *            Source values. The object that defines the binding for fields and
	 *            database columns.
	 * @return Returns new message.
	 */
	public final MailMessage merge(DataRow values) {
		if (values == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		DataTable table = values.getTable();

		if (table == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (table.getColumns().size() == 0)
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));

		routines.reset();

		for (DataColumn col : table.getColumns()) {
			substituteField(col.getColumnName());
			routines.setVariable(col.getColumnName(), values.get(col.getColumnName()));
		}
		return buildMessage();
	}

	/**
	 * Reset value of the variable so we can reuse them again.
	 */
	public final void reset() {
		routines.reset();
	}

	/**
	 * This method allows instantiation of the Template message body and populating
	 * it with values from a data table using a data-column mapping collection.
	 * Instantiation includes field substitution with real values and invocation of
	 * the template functions.
	 * 
	 * @param values
	 *            The source table object that holds data for field substitution.
	 * @param mapping
	 *            The data-column mapping collection. Specifies the relationship
	 *            between values in data table columns and field names defined in
	 *            template
	 * @return Returns collection with generated messages.
	 */
	public final MailMessageCollection instantiate(DataTable values, DataColumnMappingCollection mapping) {
		if (values == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (values.getRows().size() <= 0)
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));

		if (mapping == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (mapping.size() <= 0)
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));

		MailMessageCollection response = new MailMessageCollection();
		try {
			TextBuilder result = new TextBuilder(1024);
			for (DataRow value : values.getRows()) {

				result.setLength(0);
				routines.reset();
				for (DataColumnMapping map : (Iterable<DataColumnMapping>) mapping) {
					substituteField(map.getDataSetColumn());
					// Set variable value from the mapped source column
					routines.setVariable(map.getDataSetColumn(), value.get(map.getSourceColumn()));
				}
				response.addItem(buildMessage());
			}
		} catch (TemplateException e) {
			throw new MailException(e.getMessage(), e);
		}
		return response;
	}

	/**
	 * Instantiate with default column mapping
	 * 
	 * @param values
	 *            Source data table object that holds data for field substitution.
	 * @return Returns collection with generated messages.
	 */
	public final MailMessageCollection instantiate(DataTable values) {
		if (values == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (values.getRows().size() <= 0)
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));

		MailMessageCollection response = new MailMessageCollection();
		try {
			TextBuilder result = new TextBuilder(1024);
			for (DataRow value : values.getRows()) {

				result.setLength(0);
				routines.reset();
				// Set variable values from the row of the table
				for (DataColumn col : values.getColumns()) {
					substituteField(col.getColumnName());
					routines.setVariable(col.getColumnName(), value.get(col.getOrdinal()));
				}
				response.addItem(buildMessage());
			}
		} catch (TemplateException e) {
			throw new MailException(e.getMessage(), e);
		}
		return response;
	}

	/**
	 * This method allows instantiation of the Template message body and populating
	 * it with values from a data table using a mapping array. Instantiation
	 * includes field substitution with real values and invocation of the template
	 * functions.
	 * 
	 * @param values
	 *            The source rows object that holds data for field substitution.
	 * @param mapping
	 *            The data-column mapping collection. Specifies the relationship
	 *            between values in data table columns and field names defined in
	 *            template
	 * @return Returns collection with generated messages.
	 */
	public final MailMessageCollection instantiate(DataRowCollection values, DataColumnMappingCollection mapping) {
		if (values == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (values.size() <= 0)
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));

		if (mapping == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (mapping.size() <= 0)
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));

		MailMessageCollection response = new MailMessageCollection();
		try {
			TextBuilder result = new TextBuilder(1024);
			for (DataRow value : values) {

				result.setLength(0);
				routines.reset();
				for (DataColumnMapping map : (Iterable<DataColumnMapping>) mapping) {
					substituteField(map.getDataSetColumn());
					// Set variable value from the mapped source column
					routines.setVariable(map.getDataSetColumn(), value.get(map.getSourceColumn()));
				}
				response.addItem(buildMessage());
			}
		} catch (TemplateException e) {
			throw new MailException(e.getMessage(), e);
		}
		return response;
	}

	/**
	 * Instantiate with default column mapping
	 * 
	 * @param values
	 *            Source row object that holds data for field substitution.
	 * @return Returns collection with generated messages.
	 */
	public final MailMessageCollection instantiate(DataRowCollection values) {
		if (values == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (values.size() <= 0)
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));

		MailMessageCollection response = new MailMessageCollection();
		try {
			TextBuilder result = new TextBuilder(1024);
			for (DataRow value : values) {

				result.setLength(0);
				if (value.getTable() == null)
					throw new ArgumentException(StringDecoder.decode(new byte[] {}));
				routines.reset();
				// Set variable values from the columns of the row
				for (DataColumn col : value.getTable().getColumns()) {
					substituteField(col.getColumnName());
					routines.setVariable(col.getColumnName(), value.get(col.getOrdinal()));
				}
				response.addItem(buildMessage());
			}
		} catch (TemplateException e) {
			throw new MailException(e.getMessage(), e);
		}
		return response;
	}

	/**
	 * This method allows instantiation of the Template message body and populating
	 * it with values from a data record using a mapping array. Instantiation
	 * includes field substitution with real values and invocation of the template
	 * functions.
	 * 
	 * @param dataSource
	 *            source data reader object that holds data for field substitution
	 * @return returns collection with generated messages
	 */
	public final MailMessageCollection instantiate(IDataReader dataSource) {
		if (dataSource == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		return instantiate(this.readTable(dataSource));
	}

	private DataTable readTable(IDataReader reader) {
		DataTable schemaTable = reader.getSchemaTable();
		DataTable table = new DataTable();
		ArrayList columns = new ArrayList();
		for (int i = 0; i < schemaTable.getRows().size(); i++) {

			// create column object
			DataColumn column = new DataColumn();
			if (!table.getColumns().contains(schemaTable.getRows().get(i).get(
					StringDecoder.decode(new byte[] {})).toString())) {
				column.setColumnName(schemaTable.getRows().get(i)
						.get(StringDecoder.decode(new byte[] {}))
						.toString());
				column.setUnique(
						ContentHelper.toBoolean(schemaTable.getRows().get(i).get(StringDecoder.decode(new byte[] {}))));
				column.setAllowDBNull(ContentHelper.toBoolean(
						schemaTable.getRows().get(i).get(StringDecoder.decode(new byte[] {}))));
				column.setReadOnly(
						ContentHelper.toBoolean(schemaTable.getRows().get(i).get(StringDecoder.decode(new byte[] {}))));
				columns.addItem(column.getColumnName());
				table.getColumns().add(column);
			}
		}
		// read data
		while (reader.read()) {
			DataRow row = table.newRow();
			for (int i = 0; i < columns.size(); i++)
				row.set((String) columns.get_Item(i), reader.get((String) columns.get_Item(i)));
			table.getRows().add(row);
		}
		return table;
	}

	/**
	 * Replaces text nodes that reference the given field with variable nodes
	 * 
	 * @param name
	 *            The field name
	 */
	private void substituteField(String name) {
		for (TemplateNode node : parts.getValues()) {
			for (int i = 0; i < node.getNodes().size(); i++) {
				TextNode2 textNode = CastHelper.safeCast(node.getNodes().get_Item(i), TextNode2.class);
				if (textNode != null) {
					// If the name is in template content
					if (StringUtils.contains(textNode.getText(), name)) {
						String keyword = StringUtils.join(new String[] {});
						if (TextSearcher.matchesAt(textNode.getText(), keyword, 4)) {
							node.getNodes().set_Item(i, new VariableNode(textNode.getStart(), textNode.getEnd(), name));
							if (i + 1 < node.getNodes().size()) {
								TextNode2 nextChild = CastHelper.safeCast(node.getNodes().get_Item(i + 1), TextNode2.class);
								if (nextChild != null) {
									if (StringUtils.startsWith(nextChild.getText(), "#")) {
										node.getNodes().set_Item(i + 1, new TextNode2(nextChild.getStart(),
												nextChild.getEnd(), StringUtils.trim(nextChild.getText(), new char[] {})));
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
