/*
 * Holds one classification override (id, classify-as code and sender) and converts it to and from
 * a PropertyBag. toPropertyBag writes the classification as one of two encoded strings, the item
 * key taken from the id, and a nested bag holding the sender's address and display name.
 * fromPropertyBag reverses this: it rebuilds the id by encoding a new GraphMessageData and matches
 * the classification string back to a ClassificationType code.
 */
package com.aspose.email;

import com.aspose.email.internal.properties.PropertyBag;

/** 
 Classification override item
*/
public class ClassificationOverride
{

	static PropertyBag toPropertyBag(ClassificationOverride override)
	{
		PropertyBag bag = new PropertyBag();

		// A classifyAs value other than Focused or Other adds no classification key at all.
		switch (override.getClassifyAs())
		{
			case ClassificationType.Focused:
				bag.set(StringDecoder.decode(new byte[] { (byte)99,(byte)12,(byte)19,(byte)238 }), (Object) StringDecoder.decode(new byte[] { (byte)127,(byte)22,(byte)7,(byte)231,(byte)221,(byte)83,(byte)190,(byte)33,(byte)19,(byte)3 }));
				break;
			case ClassificationType.Other:
				bag.set(StringDecoder.decode(new byte[] { (byte)99,(byte)12,(byte)19,(byte)238 }), (Object) StringDecoder.decode(new byte[] { (byte)127,(byte)22,(byte)7,(byte)231,(byte)206,(byte)84,(byte)167,(byte)37,(byte)25 }));
				break;
		}

		// If the id cannot be parsed, fromString returns null and no item key is written. The key
		// used is the same one that fromPropertyBag reads back.
		GraphMessageData item = GraphMessageData.fromString(override.getId());

		if (item != null)
		{
			bag.set("", (Object) item.getItemKey());
		}

		// The sender is stored as its own nested bag, and it is added to the outer bag before its
		// fields are filled in.
		if (override.getSender() != null)
		{
			PropertyBag emailBag = new PropertyBag();
			bag.set(StringDecoder.decode(new byte[] { (byte)98,(byte)5,(byte)30,(byte)250,(byte)213,(byte)73,(byte)186 }), emailBag);

			emailBag.set(StringDecoder.decode(new byte[] { (byte)88,(byte)7,(byte)30,(byte)252 }), (Object) override.getSender().getAddress());
			emailBag.set(StringDecoder.decode(new byte[] { (byte)105,(byte)20,(byte)40,(byte)206,(byte)211,(byte)95,(byte)169,(byte)39,(byte)27 }), (Object) override.getSender().getDisplayName());
		}


		return bag;
	}

	/**
	 * Passed into the GraphMessageData that fromPropertyBag encodes as the override's id.
	 */
	final static String idKey = StringDecoder.decode(new byte[] { (byte)38,(byte)53,(byte)59,(byte)14 });

	static ClassificationOverride fromPropertyBag(PropertyBag bag)
	{
		ClassificationOverride overrideGraph = new ClassificationOverride();

		// The id is not copied from the bag. It is rebuilt with type 10 around the stored item
		// key.
		overrideGraph.setId(GraphMessageData.encode(new GraphMessageData(10, bag.getString(""), null, idKey, 0, null)));

		String classifyAs = bag.getString(StringDecoder.decode(new byte[] { (byte)99,(byte)12,(byte)19,(byte)238 }));

		// A string that matches neither value leaves classifyAs at the int default of 0, which
		// equals ClassificationType.Focused.
		if (classifyAs.equals(StringDecoder.decode(new byte[] { (byte)127,(byte)22,(byte)7,(byte)231,(byte)221,(byte)83,(byte)190,(byte)33,(byte)19,(byte)3 })))
		{
			overrideGraph.setClassifyAs(ClassificationType.Focused);
		}
		else if (classifyAs.equals(StringDecoder.decode(new byte[] { (byte)127,(byte)22,(byte)7,(byte)231,(byte)206,(byte)84,(byte)167,(byte)37,(byte)25 })))
		{
			overrideGraph.setClassifyAs(ClassificationType.Other);
		}

		if (bag.contains(StringDecoder.decode(new byte[] { (byte)98,(byte)5,(byte)30,(byte)250,(byte)213,(byte)73,(byte)186 })))
		{
			// The nested sender bag is looked up twice, once for the address and once for the
			// display name.
			overrideGraph.setSender(new MailAddress(bag.getBag(StringDecoder.decode(new byte[] { (byte)98,(byte)5,(byte)30,(byte)250,(byte)213,(byte)73,(byte)186 })).getString(StringDecoder.decode(new byte[] { (byte)88,(byte)7,(byte)30,(byte)252 })), bag.getBag(StringDecoder.decode(new byte[] { (byte)98,(byte)5,(byte)30,(byte)250,(byte)213,(byte)73,(byte)186 })).getString(StringDecoder.decode(new byte[] { (byte)105,(byte)20,(byte)40,(byte)206,(byte)211,(byte)95,(byte)169,(byte)39,(byte)27 })), true));
		}

		return overrideGraph;
	}


	public ClassificationOverride()
	{
	}

	public ClassificationOverride(MailAddress sender, int classifyAs)
	{
		// A sender-only override starts with a null id.
		this(null, sender, classifyAs);
	}

	public ClassificationOverride(String id, MailAddress sender, int classifyAs)
	{
		setId(id);
		setClassifyAs(classifyAs);
		setSender(sender);
	}

	/** 
	 Override id.
	*/
	private String id;

	public final String getId()
	{
		return id;
	}
	public final void setId(String value)
	{
		id = value;
	}

	/** 
	 Classify As - one of ClassificationType.
	*/
	private int classifyAs;

	public final int getClassifyAs()
	{
		return classifyAs;
	}
	public final void setClassifyAs(int value)
	{
		classifyAs = value;
	}

	/** 
	 Sender mail address.
	*/
	private MailAddress sender;

	public final MailAddress getSender()
	{
		return sender;
	}
	public final void setSender(MailAddress value)
	{
		sender = value;
	}
}
