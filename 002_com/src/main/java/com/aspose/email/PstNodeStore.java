/*
 * Reads and writes a node-based mail store through the zaic held in field b. It turns property
 * records into MapiMessage, FolderInfo, MessageInfo and attachment objects, writes messages out
 * through a zaqf writer, and builds the initial content when the layout constructor creates a
 * file. Named properties found while reading or saving one message collect in the shared fields c,
 * d, f, g and h. So m() must clear them before each message, and n() turns them into the message's
 * mapping only after body, recipients and attachments are all read. Folder and message lists come
 * from the nested single-pass enumerators, whose hasNext() fetches and caches the item that next()
 * returns. Errors propagate when h() is null and are otherwise handed to h() so traversal goes on;
 * several failure paths dispose the store, leaving b null.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.MessageTextEncoding;
import com.aspose.email.internal.b.StringFunctions;
import com.aspose.email.internal.b.IntFormatter;
import com.aspose.email.internal.b.Base64Text;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/**
 * Owns the zaic in b for its whole life: dispose() releases it and sets b to null, so the
 * delegating methods cannot be used after that.
 */
class PstNodeStore implements IDisposable {
	// named properties collected while reading
	private final MapiPropertyCollection c = new MapiPropertyCollection();
	// property set GUIDs of the collected named properties
	private final IGenericList<com.aspose.email.internal.b.Guid> d = new List<>();
	/**
	 * Whether the store may be changed. It comes from the writable flag of the stream constructor,
	 * is set to true by the layout constructor, and is reported by d().
	 */
	private final boolean e;
	// next named property index
	private int f;
	// named property id stream
	private byte[] g;
	// named property string stream
	private byte[] h;
	// key used to build entry ids
	private byte[] i;
	IGenericList<String> a = null;
	/**
	 * The zaic every operation here delegates to; null after a(true).
	 */
	zaic b;

	/**
	 * Opens a store over an existing stream, passing the unicode flag and callback to zaic. The
	 * named-property fields start empty, and i stays null until a(byte[]) sets it.
	 */
	PstNodeStore(Stream stream, boolean writable, boolean unicode, TraversalExceptionsCallback callback) {
		b = new zaic(stream, unicode, callback);
		this.e = writable;
	}

	final void a(Object obj) {
		g().a(obj);
	}

	/**
	 * Status value from b.h(). The 50-item and 3-item batch checks below stop when it is 1, or
	 * when it is 0 while zahh.a() is 0.
	 */
	final int a() {
		return b.h();
	}

	/**
	 * Creates a new store. After zaic is built with the layout and create flag, nine private
	 * helpers write the initial content in the fixed order shown, each ending with b.n(). b.j()
	 * and b.k() run after t(), and b.m() runs last. o() passes ids 1549 to 1552 to b first, and
	 * t(), q(), r() and s() later refer to 1549 to 1551 again.
	 */
	PstNodeStore(Stream file, int layout, boolean create) {
		b = new zaic(file, layout, create);
		o();
		u();
		v();
		w();
		t();
		b.j();
		b.k();
		p();
		s();
		r();
		q();
		b.m();
		e = true; // the file is being created
	}

	/**
	 * Chooses the folder lookup in a(int, MapiPropertyCollection): 0 reads entry ids from
	 * properties, 1 uses fixed node ids.
	 */
	final int b() {
		return b.c();
	}

	/**
	 * Selects the text-tag variant. Where it is 0, the text tags used in this class are one higher
	 * (shift 1) and strings go through MessageTextEncoding.t().
	 */
	final int c() {
		return b.b();
	}

	final boolean d() {
		return e;
	}

	/**
	 * Key that zawr.a combines with node ids to form entry ids. It is null until a(byte[]) sets
	 * it, and za captures the value it has when the enumerator is made.
	 */
	final byte[] e() {
		return i;
	}

	final void a(byte[] value) {
		this.i = value;
	}

	final long f() {
		return b.d();
	}

	final zaic g() {
		return b;
	}

	/**
	 * Error queue from b.f(). Throughout this class a null result lets errors propagate, and a
	 * non-null one receives them instead.
	 */
	final TraversalExceptionQueue h() {
		return b.f();
	}

	/**
	 * Attachments of the message node, read through the zfi that b.h returns.
	 */
	final MapiAttachmentCollection a(StoreNodeId folder) {
		return a(b.h(folder));
	}

	/**
	 * Enumerates the records of node 33, where v() writes the store properties when a file is
	 * created. Only when h() is null does a failure close the store before being wrapped; with a
	 * queue, the exception is rethrown as is and the store stays open.
	 */
	final IGenericEnumerator<zawi> i() {
		try {
			return b.a(33L, true);
		} catch (InvalidOperationException ex) {
			if (h() == null) {
				k();
				throw new InvalidOperationException(zblv.a(new byte[]{}), ex);
			}
			throw ex;
		} catch (ArgumentException ex) {
			if (h() == null) {
				k();
				throw new InvalidOperationException(zblv.a(new byte[]{}), ex);
			}
			throw ex;
		}
	}

	/**
	 * Clears the named-property state so that the index counter f and the id and string streams g
	 * and h start again for the next message. b(long) and both save methods call it first.
	 */
	private void m() {
		f = 0;
		c.clear();
		d.clear();
		g = null;
		h = null;
	}

	/**
	 * Reads the full message. b(nodeId) clears the state and reads the top-level properties, then
	 * recipients and attachments are added. Only after that is the mapping built from c, d, g and
	 * h, because attachment reads also add named properties. The mapping is set only when c is
	 * non-empty, and any ArgumentException or InvalidOperationException comes back as
	 * InvalidOperationException.
	 */
	final MapiMessage a(long nodeId) {
		MapiMessage msg = b(nodeId);
		try {
			b(nodeId, msg);
			a(nodeId, msg);
			if (c.size() != 0) {
				msg.setNamedPropertyMapping(n());
			}
			return msg;
		} catch (ArgumentException ex) {
			throw new InvalidOperationException(zblv.a(new byte[]{}), ex);
		} catch (InvalidOperationException ex) {
			throw new InvalidOperationException(zblv.a(new byte[]{}), ex);
		}
	}

	/**
	 * Only the low 32 bits identify the node. For example, 0x100000000 has them all zero and is
	 * rejected before anything is read.
	 */
	final MapiMessage b(long nodeId) {
		if ((nodeId & 0xffffffffL) == 0L) {
			throw new ArgumentException(zblv.a(new byte[]{}),
					zblv.a(new byte[]{}));
		}
		m();
		try {
			return b(b.a(nodeId, true));
		} catch (ArgumentException ex) {
			throw new InvalidOperationException(zblv.a(new byte[]{}), ex);
		} catch (InvalidOperationException ex) {
			throw new InvalidOperationException(zblv.a(new byte[]{}), ex);
		}
	}

	/**
	 * Returns null instead of throwing when b cannot open the node; otherwise the adapter that b
	 * filled in is handed to the FolderInfo.
	 */
	final FolderInfo c(long nodeId) {
		zawe.za[] adapter = {null};
		if (!b.a(nodeId, true, adapter)) {
			// invalid node id
			return null;
		}
		return new FolderInfo(new StoreNodeId(nodeId), this, adapter[0]);
	}

	/**
	 * Writes one message to toStream and reports problems in the returned SaveResult instead of
	 * throwing for a missing node. Status 2 means b could not open the node, and status 1 means
	 * the adapter lists missed properties. Even for a missing node, recipients, attachments,
	 * counts and the named-property mapping are written, and writer.c() closes the output. The
	 * property stream needs the recipient and attachment totals, so it is written after both.
	 */
	final SaveResult a(long nodeId, Stream toStream) {
		MapiPropertyCollection allMsgProperties = new MapiPropertyCollection();
		MapiPropertyCollection msgNamedProperties = new MapiPropertyCollection();
		zaqf writer = new zaqf(toStream);
		m();
		SaveResult saveResult = new SaveResult();
		zawe.za[] adapter = {null};
		if (!this.b.a(nodeId, true, adapter)) {
			saveResult.a(2);
		} else {
			a(adapter[0], msgNamedProperties, allMsgProperties, writer, writer.a());
			if (adapter[0].b() != null && adapter[0].b().size() > 0) {
				// some properties are missed
				saveResult.a(adapter[0].b());
				saveResult.a(1);
			}
			a(writer, allMsgProperties);
			// Named properties are written after the header. Data type 4354 goes through the
			// writer's multi-value call, and other entries with null data are skipped.
			for (MapiNamedProperty property : (IGenericCollection<MapiNamedProperty>) (IGenericCollection) a((IGenericDictionary) msgNamedProperties)
					.get_Values()) {
				if (property.getDataType() == 4354) {
					writer.a(property, writer.a(), allMsgProperties);
					continue;
				}
				if (property.getData() != null) {
					writer.a(property.getTag(), property.getData(), writer.a(), allMsgProperties);
				}
			}
		}
		// recipients of the message are written one by one
		int totalRec = b(nodeId, writer);
		// If h() exists and its a() is true, the message's node id is passed to it, here after
		// recipients and again after attachments.
		if (h() != null && h().a()) {
			h().a(new StoreNodeId(nodeId));
		}
		// attachments are written after the recipients
		int totalAtt = a(nodeId, writer, writer.a(), saveResult);
		if (h() != null && h().a()) {
			h().a(new StoreNodeId(nodeId));
		}
		// The property stream carries the recipient and attachment totals. writer.b() follows
		// before the mapping's properties are written with zaqf.b.
		writer.a(new MapiMessagePropertyStream(allMsgProperties).a(totalRec, totalAtt).toArray(), writer.a());
		writer.b();
		// n() is read here, after attachments, so named properties found anywhere in the message
		// are part of the mapping that is written.
		Iterator iterator = n().getProperties().getValues().iterator();
		try {
			while (iterator.hasNext()) {
				MapiProperty prop = (MapiProperty) iterator.next();
				if (prop.getData() != null) {
					writer.a(prop, zaqf.b);
				}
			}
		} finally {
			// The iterator is disposed only if it implements IDisposable, and this also happens
			// when writing throws.
			if (com.aspose.email.internal.hu.CastUtils.a(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
		writer.c(); // closing message
		return saveResult;
	}

	/**
	 * Writes in the same order as a(long, Stream) but returns no SaveResult. A node id whose low
	 * 32 bits are zero, or any ArgumentException, ends as InvalidOperationException. Metered usage
	 * is reported only after the whole message is written and only when zaoi.c() is true.
	 */
	final void b(long nodeId, Stream toStream) {
		try {
			if ((nodeId & 0xffffffffL) == 0L) {
				throw new ArgumentException(zblv.a(new byte[]{}),
						zblv.a(new byte[]{}));
			}
			MapiPropertyCollection allMsgProperties = new MapiPropertyCollection();
			MapiPropertyCollection msgNamedProperties = new MapiPropertyCollection();
			zaqf writer = new zaqf(toStream);
			m();
			a(this.b.a(nodeId, true), msgNamedProperties, allMsgProperties, writer, writer.a());
			a(writer, allMsgProperties);
			Iterator iterator = a((IGenericDictionary) msgNamedProperties).getValues().iterator();
			while (iterator.hasNext()) {
				MapiNamedProperty property = (MapiNamedProperty) (MapiProperty) iterator.next();
				if (property.getDataType() == 4354) {
					writer.a(property, writer.a(), allMsgProperties);
					continue;
				}
				if (property.getData() != null) {
					writer.a(property.getTag(), property.getData(), writer.a(), allMsgProperties);
				}
			}
			int totalRec = b(nodeId, writer);
			int totalAtt = a(nodeId, writer);
			writer.a(new MapiMessagePropertyStream(allMsgProperties).a(totalRec, totalAtt).toArray(), writer.a());
			writer.b();
			for (MapiProperty prop : (IGenericCollection<MapiProperty>) n().getProperties().getValues()) {
				if (prop.getData() != null) {
					writer.a(prop, zaqf.b);
				}
			}
			writer.c(); // closing message
		} catch (InvalidOperationException ex) {
			throw ex;
		} catch (ArgumentException ex) {
			throw new InvalidOperationException(zblv.a(new byte[]{}), ex);
		}
		if (zaoi.c()) {
			Metered.reportUsage();
		}
	}

	/**
	 Writes the message header to the writer
	*/
	private void a(zaqf writer, MapiPropertyCollection messageHeader) {
		// Writes 873267203 first as an eight-byte value: 265849 when c() is 0 and 134777
		// otherwise.
		writer.b(873267203L, BitConverter.getBytesInt64(c() == 0 ? 265849L : 134777L), writer.a(), messageHeader);
		// If 269025538 was read from the node, only 236912651 = 1 is added. Otherwise c() may
		// build 269025538 from the HTML or text body, and only that property is then written.
		if (messageHeader.get_Item(269025538L) != null) {
			writer.b(236912651L, BitConverter.getBytesInt64(1L), writer.a(), messageHeader);
		} else {
			c(messageHeader);
			MapiProperty rtfProperty = messageHeader.get_Item(269025538L);
			if (rtfProperty != null) {
				writer.a(269025538L, rtfProperty.getData(), writer.a());
			}
		}
	}

	/**
	 * Records of the referenced node. An InvalidOperationException is replaced by a new one that
	 * does not carry the cause.
	 */
	final IGenericEnumerator<zawi> b(StoreNodeId reference) {
		try {
			return b.a(reference.a(), true);
		} catch (InvalidOperationException ex) {
			throw new InvalidOperationException(zblv.a(new byte[]{}));
		}
	}

	/**
	 * Maps a standard folder index to a FolderInfo. When b() is 0, the node comes from b(int,
	 * ...); an ArgumentNullExceptionEx whose data entry matches a fixed text gives null, and any
	 * other exception is rethrown. When b() is 1, indexes 0 to 3 use fixed node ids and higher
	 * ones go through a(int) and b(byte[]). Any other b() gives null.
	 */
	final FolderInfo a(int folderIndex, MapiPropertyCollection rootProperties) {
		if (b() == 0) {
			StoreNodeId folderRef = b(folderIndex, rootProperties);
			try {
				return folderRef == null ? null : new FolderInfo(folderRef, this, false);
			} catch (RuntimeException ex) {
				if (ex instanceof ArgumentNullExceptionEx) {
					Object extra = ((ArgumentNullExceptionEx) ex).a().get_Item(zblv.a(new byte[]{}));
					if (extra != null && zblv.a(new byte[]{}).equals(extra.toString())) {
						return null;
					}
				}
				throw ex;
			}
		}
		if (b() == 1) {
			long deletedItemsNodeId = 8546L;
			long outboxNodeId = 8610L;
			long sentItemsNodeId = 8642L;
			// Indexes 0 to 3 map to nodes 8578, 8546, 8610 and 8642. For example, index 2 opens
			// node 8610 without reading any property.
			switch (folderIndex) {
				case 0:
					return new FolderInfo(new StoreNodeId(8578L), this);
				case 1:
					return new FolderInfo(new StoreNodeId(8546L), this);
				case 2:
					return new FolderInfo(new StoreNodeId(8610L), this);
				case 3:
					return new FolderInfo(new StoreNodeId(8642L), this);
				default:
					{
						byte[] standardIpmEntry = a(folderIndex);
						return standardIpmEntry != null ? b(standardIpmEntry) : null;
					}
			}
		}
		return null;
	}

	/**
	 * Collects every subfolder that passes the filter. Both caught exception types dispose the
	 * whole store before leaving, and an ArgumentException is rethrown as
	 * InvalidOperationException.
	 */
	final FolderInfoCollection a(StoreNodeId folder, MailQuery vectorFilter, int flags) {
		if (folder == null) {
			throw new ArgumentNullException(zblv.a(new byte[]{}));
		}
		FolderInfoCollection folders = new FolderInfoCollection();
		try {
			Iterator iterator = b(folder, vectorFilter, flags).iterator();
			while (iterator.hasNext()) {
				folders.addItem((FolderInfo) iterator.next());
			}
			return folders;
		} catch (InvalidOperationException ex) {
			dispose();
			throw ex;
		} catch (ArgumentException ex) {
			dispose();
			throw new InvalidOperationException(zblv.a(new byte[]{}), ex);
		}
	}

	/**
	 * Same as the ranged overload with start 0, count -1 and no filter.
	 */
	final MessageInfoCollection a(StoreNodeId folder, int flags) {
		return a(folder, 0, -1, null, flags);
	}

	/**
	 * Bit 1 of flags reads rows of type 1. Bit 2 reads rows of type 2, but only for a folder whose
	 * b() is 2. With flags 3 on such a folder, type 1 results come first and type 2 results are
	 * appended. FileCorruptedException leaves the store open, InvalidOperationException closes it
	 * through k(), and ArgumentException closes it and becomes InvalidOperationException.
	 */
	final MessageInfoCollection a(StoreNodeId folder, int startIndex, int count, MailQuery vectorFilter, int flags) {
		MessageInfoCollection messages = new MessageInfoCollection();
		try {
			if ((flags & 1) == 1) {
				Iterator iterator = b(folder, startIndex, count, vectorFilter, 1).iterator();
				while (iterator.hasNext()) {
					messages.addItem((MessageInfo) iterator.next());
				}
			}
			if ((flags & 2) == 2 && folder.b() == 2) {
				Iterator iterator = b(folder, startIndex, count, vectorFilter, 2).iterator();
				while (iterator.hasNext()) {
					messages.addItem((MessageInfo) iterator.next());
				}
			}
			return messages;
		} catch (FileCorruptedException ex) {
			throw ex;
		} catch (InvalidOperationException ex) {
			k();
			throw ex;
		} catch (ArgumentException ex) {
			dispose();
			throw new InvalidOperationException(zblv.a(new byte[]{}),
					ex);
		}
	}

	/**
	 * Builds MessageInfo objects for the folder's message nodes and skips any node whose records
	 * cannot be read. The status check runs only when the list reaches exactly 50, so it can end
	 * the list at 50 items; if it does not, the rest are read without further checks.
	 */
	final MessageInfoCollection c(StoreNodeId folder) {
		if (folder == null) {
			throw new ArgumentNullException(zblv.a(new byte[]{}));
		}
		MessageInfoCollection messages = new MessageInfoCollection();
		for (StoreNodeId elem : b.e(folder)) {
			MessageInfo msgInfo;
			try {
				IGenericEnumerator enumerator = b.a(elem.a(), true);
				msgInfo = new MessageInfo(enumerator, elem, folder, i);
			} catch (RuntimeException ex) {
				continue;
			}
			messages.addItem(msgInfo);
			if (messages.size() != 50) {
				continue;
			}
			int status = a();
			if (status == 1 || status == 0 && zahh.a() == 0) {
				break;
			}
		}
		return messages;
	}

	/**
	 * Entry-id strings for the node ids from b.e(folder). Each id is joined with the key i by
	 * zawr.a and Base64 encoded, with the same one-time check at 50 items as c(StoreNodeId).
	 */
	final IGenericList<String> d(StoreNodeId folder) {
		if (folder == null) {
			throw new ArgumentNullException(zblv.a(new byte[]{}));
		}
		IGenericList entryIds = new List<>();
		Iterator iterator = b.e(folder).iterator();
		while (iterator.hasNext()) {
			entryIds.addItem(Base64Text.a(zawr.a((StoreNodeId) iterator.next(), e())));
			if (entryIds.size() != 50) {
				continue;
			}
			int status = a();
			if (status == 1 || status == 0 && zahh.a() == 0) {
				break;
			}
		}
		return entryIds;
	}

	/**
	 * Same as d(StoreNodeId) but over the ids that b.f(folder) yields.
	 */
	final IGenericList<String> e(StoreNodeId folder) {
		if (folder == null) {
			throw new ArgumentNullException(zblv.a(new byte[]{}));
		}
		IGenericList entryIds = new List<>();
		Iterator iterator = b.f(folder).iterator();
		while (iterator.hasNext()) {
			entryIds.addItem(Base64Text.a(zawr.a((StoreNodeId) iterator.next(), e())));
			if (entryIds.size() != 50) {
				continue;
			}
			int status = a();
			if (status == 1 || status == 0 && zahh.a() == 0) {
				break;
			}
		}
		return entryIds;
	}

	/**
	 * Scans the node's records in order and returns the first whose tag equals propertyTag, or
	 * null if none does. Later duplicates are ignored.
	 */
	final MapiProperty a(long parentNodeId, long propertyTag) {
		IGenericEnumerator iterator = g().a(parentNodeId, false);
		while (iterator.hasNext()) {
			zawi record = (zawi) iterator.next();
			if (record != null && propertyTag == record.a()) {
				return new MapiProperty(propertyTag, record.d());
			}
		}
		return null;
	}

	/**
	 * Builds a folder path by climbing parents, formatting each parent's display name together
	 * with the path built so far. Recursion stops at node 32802 when b.c() is 0, or at a node that
	 * is its own parent. A missing parent, or a parent whose b() is not 2, throws
	 * InvalidOperationException.
	 */
	final String a(StoreNodeId folderReference, String currentFullPath) {
		if (b.c() == 0 && (folderReference.a() & 0xffffffffL) == 32802L) {
			return currentFullPath;
		}
		StoreNodeId parentRef = b.g(folderReference.a());
		if (parentRef != null) {
			if (folderReference.a() == parentRef.a()) {
				return currentFullPath;
			}
			if (parentRef.b() == 2) {
				// The display-name tag is 805371935 when c() is 0 and 805371934 otherwise. A
				// parent with no such record gets a new property with only the tag set.
				long displayNameTag = c() == 0 ? 805371935L : 805371934L;
				MapiProperty displayName = a(parentRef.a(), displayNameTag);
				if (displayName == null) {
					displayName = new MapiProperty(displayNameTag);
				}
				return a(parentRef,
						StringFunctions.a(zblv.a(new byte[]{}), new Object[]{displayName.getString(), currentFullPath}));
			}
		}
		throw new InvalidOperationException(zblv.a(new byte[]{}));
	}

	/**
	 * True when innerPath is a strict ancestor of outerPath. It climbs one parent per call,
	 * returns false at a node that is its own parent, and returns true as soon as the parent
	 * equals innerPath.
	 */
	final boolean a(StoreNodeId innerPath, StoreNodeId outerPath) {
		StoreNodeId parentRef = b.g(outerPath.a());
		if (parentRef.a() == outerPath.a()) {
			return false;
		}
		if (innerPath.a() == parentRef.a()) {
			return true;
		}
		return a(innerPath, new FolderInfo(parentRef, this).b());
	}

	final StoreNodeId d(long folder) {
		return b.g(folder);
	}

	/**
	 * b.b opens the children now, but FolderInfo objects are built and filtered only as zb is
	 * iterated.
	 */
	final IGenericEnumerable<FolderInfo> b(StoreNodeId folder, MailQuery vectorFilter, int flags) {
		if (folder == null) {
			throw new ArgumentNullException(zblv.a(new byte[]{}));
		}
		IGenericEnumerator iter = b.b(folder, flags);
		if (h() != null && h().a()) {
			h().a(folder);
		}
		return new zb(iter, this, vectorFilter, folder);
	}

	final IGenericEnumerable<MessageInfo> f(StoreNodeId folder) {
		return b(folder, 0, -1, null, 1);
	}

	/**
	 * Rows come from b.a with the start, count and type, and zd turns each into a MessageInfo
	 * using the key i as it is now.
	 */
	final IGenericEnumerable<MessageInfo> b(StoreNodeId folder, int startIndex, int count, MailQuery vectorFilter, int type) {
		if (folder == null) {
			throw new ArgumentNullException(zblv.a(new byte[]{}));
		}
		IGenericEnumerator rows = b.a(folder, startIndex, count, type);
		if (h() != null && h().a()) {
			h().a(folder);
		}
		return new zd(folder, rows, this.i, vectorFilter, this);
	}

	/**
	 * ze builds one MessageObject per id as it is iterated.
	 */
	final IGenericEnumerable<MessageObject> g(StoreNodeId folder) {
		if (folder == null) {
			throw new ArgumentNullException(zblv.a(new byte[]{}));
		}
		IGenericEnumerator nodes = b.a(folder, -1);
		return new ze(nodes, this);
	}

	/**
	 * Each id becomes a full MapiMessage through a(long) when zc is iterated, so every step also
	 * clears the named-property state.
	 */
	final IGenericEnumerable<MapiMessage> h(StoreNodeId folder) {
		if (folder == null) {
			throw new ArgumentNullException(zblv.a(new byte[]{}));
		}
		IGenericEnumerator nodes = b.a(folder, -1);
		return new zc(nodes, this);
	}

	/**
	 * Each id becomes a Base64 entry-id string built with the key i.
	 */
	final IGenericEnumerable<String> i(StoreNodeId folder) {
		if (folder == null) {
			throw new ArgumentNullException(zblv.a(new byte[]{}));
		}
		IGenericEnumerator nodes = b.a(folder, -1);
		return new za(nodes, this);
	}

	final void j(StoreNodeId target) {
		b.a(target);
	}

	final void k(StoreNodeId folder) {
		b.b(folder);
	}

	final void a(StoreNodeId folder, MapiPropertyCollection properties) {
		b.b(folder, properties);
	}

	/**
	 * Saves the folder's properties, then finds its parent through d() and passes the parent the
	 * single child id with the same properties.
	 */
	final void b(StoreNodeId folder, MapiPropertyCollection properties) {
		a(folder, properties);
		// link the folder with its parent folder
		StoreNodeId parentFolder = d(folder.a());
		IGenericList children = new List<>();
		children.addItem(folder.a());
		b.b(parentFolder, children, properties);
	}

	/**
	 * Copies an object from sourceStore into this store, then passes the resulting properties to
	 * b.d for the object node.
	 */
	final MapiPropertyCollection a(PstNodeStore sourceStore, long sourceNodeId, StoreNodeId objectNodeRef) {
		MapiPropertyCollection propertyCollection = b.a(sourceStore, sourceNodeId, objectNodeRef);
		b.d(objectNodeRef, propertyCollection);
		return propertyCollection;
	}

	/**
	 * Stores msg under folderRef. A message that fails isStoreUnicodeOk is first replaced by
	 * msg.e(). Its properties, attachments and recipients go to b, the folder is then updated with
	 * the same property map, and the new entry id is built from the message node and the key i.
	 */
	final byte[] a(StoreNodeId folderRef, MapiMessage msg) {
		MapiMessage storedMessage = !msg.isStoreUnicodeOk() ? msg.e() : msg;
		MapiPropertyCollection propertyMap = zawr.a(storedMessage);
		StoreNodeId messageRef = b.a(folderRef, propertyMap, storedMessage.getAttachments(), storedMessage.getRecipients());
		b.d(folderRef, propertyMap);
		return zawr.a(messageRef, i);
	}

	/**
	 * Creates the folder node, updates the parent with the properties, and flushes through j()
	 * before returning the new node.
	 */
	final StoreNodeId c(StoreNodeId parentNode, MapiPropertyCollection folderProperties) {
		StoreNodeId folderNode = b.a(parentNode, folderProperties);
		b.c(parentNode, folderProperties);
		j();
		return folderNode;
	}

	/**
	 * Creates a folder and records it as a special folder. With identifierProperty 0, the folder
	 * is only passed to b.a with true. Tags 904003842 and 904134914, which b(int, ...) reads from
	 * the root properties for indexes 2 and 3, are set on the store. Any other tag is written to
	 * node 290 and, when b(0, ...) finds one, to that folder; node 290 also gets an empty
	 * 805371935 if it lacks one.
	 */
	final StoreNodeId a(StoreNodeId parentNode, MapiPropertyCollection folderProperties, long identifierProperty, MessageStore store) {
		StoreNodeId folderNode = c(parentNode, folderProperties);
		if (identifierProperty == 0L) {
			b.a(folderNode, true);
		} else {
			byte[] entryId = zawr.a(folderNode, i);
			MapiProperty prop = new MapiProperty(identifierProperty, entryId);
			if (identifierProperty != 904003842L && identifierProperty != 904134914L) {
				FolderInfo ipmFolder = new FolderInfo(new StoreNodeId(290L), this);
				MapiPropertyCollection updateColl = new MapiPropertyCollection();
				ipmFolder.getProperties().add(identifierProperty, prop);
				updateColl.add(identifierProperty, prop);
				StoreNodeId specialFolderRef = b(0, store.getProperties());
				if (specialFolderRef != null) {
					FolderInfo specialFolder = new FolderInfo(specialFolderRef, this);
					specialFolder.getProperties().add(identifierProperty, prop);
					a(specialFolder.b(), updateColl);
				}
				if (!ipmFolder.getProperties().containsKey(805371935L)) {
					MapiProperty displayProperty = new MapiProperty(805371935L, new byte[0]);
					ipmFolder.getProperties().add(displayProperty.getTag(), displayProperty);
					updateColl.add(displayProperty.getTag(), displayProperty);
				}
				a(ipmFolder.b(), updateColl);
			} else {
				store.setProperty(prop);
			}
		}
		return folderNode;
	}

	final void d(StoreNodeId reference, MapiPropertyCollection folderProperties) {
		b.e(reference, folderProperties);
	}

	/**
	 * Fills 1743912963 with the parent's node id, keeping only the low 32 bits, unless the caller
	 * already set it. For example, a parent id 0x100008062 is stored as 0x8062.
	 */
	final void a(StoreNodeId reference, MapiPropertyCollection folderProperties, StoreNodeId parentFolderRef) {
		if (!folderProperties.containsKey(1743912963L)) {
			folderProperties.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, parentFolderRef.a() & 0xffffffffL));
		}
		b.f(reference, folderProperties);
	}

	final void a(StoreNodeId folderNode, IGenericList<StoreNodeId> subfolders) {
		b.a(folderNode, subfolders);
	}

	final void b(StoreNodeId folderNode, StoreNodeId subfolder) {
		IGenericList itemToAdd = new List<>();
		itemToAdd.addItem(subfolder);
		b.a(folderNode, itemToAdd);
	}

	final boolean b(StoreNodeId folder, IGenericList<StoreNodeId> subfolders) {
		return b.b(folder, subfolders);
	}

	final void c(StoreNodeId parentFolder, StoreNodeId childFolder) {
		IGenericList children = new List<>();
		children.addItem(childFolder);
		this.b.b(parentFolder, children);
	}

	final void a(StoreNodeId folderRef, IGenericList<Long> propertiesToRemove, MapiPropertyCollection folderProperties) {
		b.a(folderRef, propertiesToRemove, folderProperties);
	}

	final void d(StoreNodeId objectNode, StoreNodeId folderNode) {
		b.a(objectNode, folderNode);
	}

	final void e(StoreNodeId folder, StoreNodeId parent) {
		b.b(folder, parent);
	}

	final void l(StoreNodeId folderReference) {
		b.c(folderReference);
	}

	final void m(StoreNodeId reference) {
		b.d(reference);
	}

	final void a(MapiPropertyCollection properties) {
		b.a(properties);
	}

	/**
	 * Writes coll to node 33 through a(StoreNodeId, ...), then runs b.p() and the flush in j().
	 */
	final void b(MapiPropertyCollection coll) {
		a(new StoreNodeId(33L), coll);
		b.p();
		j();
	}

	final void a(Stream stream) {
		b.a(stream);
	}

	/**
	 * Flush step used after structural changes: b.q() and then b.m(), in that order.
	 */
	final void j() {
		b.q();
		b.m();
	}

	/**
	 * Alias of dispose(), used by the error paths that close the store.
	 */
	final void k() {
		dispose();
	}

	/**
	 * Releases b and suppresses finalization. b is null afterwards, so any later call that reaches
	 * b fails.
	 */
	@Override
	public final void dispose() {
		a(true);
		com.aspose.email.internal.b.FinalizerSuppressor.a(this);
	}

	/**
	 * With disposing false, b is only dropped and not disposed.
	 */
	protected final void a(boolean disposing) {
		if (disposing && b != null) {
			b.dispose();
		}
		b = null;
	}

	/**
	 * Resolves a standard folder index to a node. Index 0 asks b directly, 1 to 3 read entry ids
	 * from rootProperties, and 4 to 9 read them from node 290. Index 11 takes the fifth value of
	 * ADDITIONAL_REN_ENTRY_IDS, 10 and 12 give null, and anything else throws
	 * ArgumentOutOfRangeException. A missing property gives null.
	 */
	private StoreNodeId b(int folderIndex, MapiPropertyCollection rootProperties) {
		StoreNodeId folderRef = null;
		MapiProperty property;
		switch (folderIndex) {
			case 0:
				return b.g();
			case 1:
				property = rootProperties.get_Item(904069378L);
				break;
			case 2:
				property = rootProperties.get_Item(904003842L);
				break;
			case 3:
				property = rootProperties.get_Item(904134914L);
				break;
			case 4:
				property = new FolderInfo(new StoreNodeId(290L), this).getProperties().get_Item(919601410L);
				break;
			case 5:
				property = new FolderInfo(new StoreNodeId(290L), this).getProperties().get_Item(919666946L);
				break;
			case 6:
				property = new FolderInfo(new StoreNodeId(290L), this).getProperties().get_Item(920060162L);
				break;
			case 7:
				property = new FolderInfo(new StoreNodeId(290L), this).getProperties().get_Item(919732482L);
				break;
			case 8:
				property = new FolderInfo(new StoreNodeId(290L), this).getProperties().get_Item(919798018L);
				break;
			case 9:
				property = new FolderInfo(new StoreNodeId(290L), this).getProperties().get_Item(919863554L);
				break;
			case 10:
			case 12:
				return null;
			case 11:
				{
					MapiProperty attr = new FolderInfo(new StoreNodeId(290L), this).getProperties()
							.get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag());
					// The fifth value is taken only when at least five exist; a list of four gives
					// null.
					if (attr != null && attr.getMVEntries().size() >= 5) {
						return new StoreNodeId(zawr.a(com.aspose.email.internal.hu.CastUtils.c(attr.getMVEntries().get_Item(4),
								byte[].class)));
					}
					return null;
				}
			default:
				throw new ArgumentOutOfRangeException(zblv.a(new byte[]{}));
		}
		if (property != null) {
			folderRef = new StoreNodeId(zawr.a(property.getData()));
		}
		return folderRef;
	}

	/**
	 * Entry ids for indexes 4 to 12, read from node 8578. It is reached only for indexes above 3,
	 * because a(int, ...) handles 0 to 3 with fixed node ids. Index 10 takes the second
	 * multi-value entry and 11 the fifth, both only when at least five exist; 12 gives null, and
	 * anything else throws.
	 */
	private byte[] a(int folderIndex) {
		byte[] returnVal = null;
		FolderInfo folder = new FolderInfo(new StoreNodeId(8578L), this);
		MapiProperty property;
		switch (folderIndex) {
			case 4:
				property = folder.getProperties().get_Item(919601410L);
				break;
			case 5:
				property = folder.getProperties().get_Item(919666946L);
				break;
			case 6:
				property = folder.getProperties().get_Item(920060162L);
				break;
			case 7:
				property = folder.getProperties().get_Item(919732482L);
				break;
			case 8:
				property = folder.getProperties().get_Item(919798018L);
				break;
			case 9:
				property = folder.getProperties().get_Item(919863554L);
				break;
			case 10:
				{
					MapiProperty attr = folder.getProperties()
							.get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag());
					if (attr != null && attr.getMVEntries().size() >= 5) {
						return com.aspose.email.internal.hu.CastUtils.c(attr.getMVEntries().get_Item(1), byte[].class);
					}
					return null;
				}
			case 11:
				{
					MapiProperty attr = folder.getProperties()
							.get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag());
					if (attr != null && attr.getMVEntries().size() >= 5) {
						return com.aspose.email.internal.hu.CastUtils.c(attr.getMVEntries().get_Item(4), byte[].class);
					}
					return null;
				}
			case 12:
				return null;
			default:
				throw new ArgumentOutOfRangeException(zblv.a(new byte[]{}));
		}
		if (property != null) {
			returnVal = property.getData();
		}
		return returnVal;
	}

	/**
	 * Finds the subfolder of node 8514 whose 1744044052 value, shifted right 16 bits and kept to
	 * 48 bits, equals the eight bytes at offset 38 of the entry id read as int64. For example, a
	 * stored value 0x0001000200030004 becomes 0x000100020003. The first match wins, and no match
	 * gives null.
	 */
	private FolderInfo b(byte[] standardIpmEntryId) {
		long folderIdTag = 1744044052L;
		long foldersId = 8514L;
		long globalSearchFolderId = BitConverter.toInt64(standardIpmEntryId, 38);
		for (FolderInfo folderInfo : new FolderInfo(new StoreNodeId(8514L), this).enumerateFolders()) {
			FolderInfo subFolder = new FolderInfo(folderInfo.b(), this);
			if (subFolder.getProperties().containsKey(1744044052L)
					&& globalSearchFolderId == (subFolder.getProperties().get_Item(1744044052L).getLong() >> 16 & 0xffffffffffffL)) {
				return subFolder;
			}
		}
		return null;
	}

	/**
	 * Writes each record of a node. Records with null data are skipped, and named ones are kept in
	 * msgNamedProperties to be written once their mapping is built. 3604510 and 3604511 go through
	 * the subject split, SENT_MAIL_SVR_EID is dropped, and everything else is written unchanged.
	 */
	private void a(IGenericEnumerator<zawi> source, MapiPropertyCollection msgNamedProperties,
			MapiPropertyCollection allMsgProperties, zaqf writer, zob messageNode) {
		while (source.hasNext()) {
			zawi rec = source.next();
			if (rec != null && rec.d() != null) {
				if (zast.a(rec.a())) {
					msgNamedProperties.add(rec.a(), rec.e());
					continue;
				}
				if (rec.a() != 3604510L && rec.a() != 3604511L) {
					if (rec.a() != KnownPropertyList.SENT_MAIL_SVR_EID.getTag()) {
						writer.a(rec, messageNode, allMsgProperties);
					}
					continue;
				}
				a(rec, messageNode, allMsgProperties, writer);
			}
		}
	}

	/**
	 * Writes an embedded message under folNode. First come its properties, then 873267203, then
	 * 236912651 = 1 when 269025538 is present, then named properties. Recipients and attachments
	 * from the attachment's directory follow, and finally a property stream with their counts.
	 */
	private void a(zfi directory, StoreNodeId node, zaqf writer, zob folNode) {
		MapiPropertyCollection namedProperties = new MapiPropertyCollection();
		MapiPropertyCollection allProperties = new MapiPropertyCollection();
		a(this.b.b(directory.f(), node), namedProperties, allProperties, writer, folNode);
		writer.b(873267203L, BitConverter.getBytesInt64(c() == 0 ? 265849L : 134777L), folNode, allProperties);
		if (allProperties.get_Item(269025538L) != null) {
			writer.b(236912651L, BitConverter.getBytesInt64(1L), folNode, allProperties);
		}
		Iterator iterator = a((IGenericDictionary) namedProperties).getValues().iterator();
		while (iterator.hasNext()) {
			MapiNamedProperty propVal = (MapiNamedProperty) (MapiProperty) iterator.next();
			if (propVal.getData() != null) {
				writer.b(propVal.getTag(), propVal.getData(), folNode, allProperties);
			}
		}
		zfi attDirectory = this.b.c(directory.f(), node).f();
		int totalRec = b(attDirectory.f(), writer, folNode);
		int totalAtt = a(attDirectory.f(), writer, folNode);
		byte[] totalBuf = new MapiMessagePropertyStream(allProperties).a(totalRec, totalAtt).toArray();
		// drop the 8 bytes at offset 24 of the property stream header
		byte[] buf = new byte[totalBuf.length - 8];
		com.aspose.email.internal.b.BlockCopier.a(Array.boxing(totalBuf), 0, Array.boxing(buf), 0, 24);
		com.aspose.email.internal.b.BlockCopier.a(Array.boxing(totalBuf), 32, Array.boxing(buf), 24, totalBuf.length - 32);
		writer.a(buf, folNode);
	}

	// builds named properties from the given property list
	private MapiPropertyCollection a(IGenericDictionary<Long, MapiProperty> props) {
		// Reads node 97, where records with b() of 2, 3 and 4 hold the GUID stream, the 8-byte
		// index entries and the name strings. Each input property is looked up in the index
		// entries and given the next sequential id 0x8000 + f, so ids follow read order. Any
		// RuntimeException, including the missing-stream checks, yields an empty collection, and
		// state already added to c, d and f stays.
		try {
			MapiPropertyCollection namedProps = new MapiPropertyCollection();
			com.aspose.email.internal.b.Guid propSetId = new com.aspose.email.internal.b.Guid();
			IGenericEnumerator iter = b.a(97L, true);
			byte[] indices = null;
			byte[] guidStream = null;
			byte[] keyStream = null;
			int padding = 0;
			while (iter.hasNext()) {
				zawi record = (zawi) iter.next();
				if (record == null) {
					continue;
				}
				switch (record.b()) {
					case 2:
						guidStream = record.d();
						continue;
					case 3:
						indices = record.d();
						continue;
					case 4:
						keyStream = record.d();
						continue;
					default:
						continue;
				}
			}
			// The index and GUID streams are both required. The name stream is checked only when a
			// string name needs it.
			if (indices == null) {
				throw new InvalidOperationException(zblv.a(new byte[]{}));
			}
			if (guidStream == null) {
				throw new InvalidOperationException(zblv.a(new byte[]{}));
			}
			List idStreamList = new List<>();
			idStreamList.addItem(g);
			List streamList = new List<>();
			streamList.addItem(h);
			// New names are appended after the string stream h built by earlier calls for the same
			// message, so offsets keep growing until m() clears h.
			int streamOffset = h == null ? 0 : h.length;
			for (MapiProperty temp : props.getValues()) {
				MapiNamedProperty namedProp = new MapiNamedProperty();
				// For tag 0x80050003 the id is 0x8005, so its entry starts at (0x8005 - 0x8000) *
				// 8 = 40. An entry past the end of indices stops the loop and leaves the later
				// properties out.
				int inId = (int) ((temp.getTag() >> 16) - 32768L) * 8;
				if (inId >= indices.length) {
					break;
				}
				namedProp.a(indices, inId);
				// GUID index 1 or 2 means a fixed property set. An index of 3 or more points into
				// guidStream at (index - 3) * 16 and is renumbered as 3 plus the GUID's position
				// in d. For example, index 5 reads bytes 32 to 47, and if that GUID is the first
				// one added to d, the index becomes 3.
				if (namedProp.b != 1 && namedProp.b != 2) {
					if (namedProp.b >= 3) {
						byte[] guid = new byte[16];
						Array.copy(Array.boxing(guidStream), (namedProp.b - 3) * 16, Array.boxing(guid), 0, guid.length);
						propSetId = new com.aspose.email.internal.b.Guid(guid);
						if (!d.containsItem(propSetId.c())) {
							d.addItem(propSetId.c());
						}
						namedProp.b = d.indexOfItem(propSetId.c()) + 3;
					}
				} else {
					propSetId = new com.aspose.email.internal.b.Guid(zblv.a(new byte[]{}));
				}
				namedProp.a = f;
				String name;
				// Kind 0 names are the numeric value c as text. Other names are read from
				// keyStream as a 4-byte length followed by that many bytes, and both bounds are
				// checked.
				if (namedProp.getKind() == 0) {
					name = IntFormatter.a(namedProp.c, "");
				} else {
					if (keyStream == null) {
						throw new InvalidOperationException(zblv.a(new byte[]{}));
					}
					int offset = (int) (namedProp.c & 0xffffffffL);
					if (offset < 0 || offset > keyStream.length - 4) {
						throw new InvalidOperationException(zblv.a(new byte[]{}));
					}
					int nameSize = BitConverter.toInt32(keyStream, offset);
					if (nameSize < 0 || nameSize > keyStream.length - offset - 4) {
						throw new InvalidOperationException(zblv.a(new byte[]{}));
					}
					// Names are padded to four bytes: a 10-byte name gets 2 bytes of padding and
					// takes 4 + 12 bytes in the new stream.
					padding = nameSize % 4 > 0 ? 4 - nameSize % 4 : 0;
					byte[] buf = new byte[nameSize + padding];
					com.aspose.email.internal.b.BlockCopier.a(Array.boxing(keyStream), offset + 4, Array.boxing(buf), 0, nameSize);
					name = MessageTextEncoding.t().b(buf, 0, nameSize);
					// point the named property at its new place in the string stream
					namedProp.c = streamOffset;
					byte[] sizeBytes = BitConverter.getBytesInt32(nameSize);
					int offsetAfterSize = streamOffset + sizeBytes.length;
					streamList.addItem(sizeBytes);
					streamOffset = offsetAfterSize + buf.length;
					streamList.addItem(buf);
				}
				// The new tag keeps the original data type but uses the next sequential id; with f
				// = 2, the id is 32770.
				long type = zawr.a(32768 + (f & 0xffff), temp.getDataType()) & 0xffffffffL;
				String typeName = zawr.a(type);
				MapiProperty prop = new MapiProperty(typeName, type, 6L, temp.getData());
				namedProp.a(propSetId.c(), name, prop);
				namedProp.a(temp.getMVEntries());
				idStreamList.addItem(namedProp.f());
				namedProps.add(namedProp.getTag(), namedProp);
				c.add(namedProp.getTag(), namedProp);
				f++;
			}
			h = zbx.a(streamList);
			g = zbx.a(idStreamList);
			// padding holds the value from the last string name, which is the last block appended
			// to streamList, so only that trailing padding is cut from h.
			if (padding != 0) {
				byte[] trimmed = new byte[h.length - padding];
				com.aspose.email.internal.b.BlockCopier.a(Array.boxing(h), 0, Array.boxing(trimmed), 0, trimmed.length);
				h = trimmed;
			}
			return namedProps;
		} catch (RuntimeException ex) {
			return new MapiPropertyCollection();
		}
	}

	/**
	 * Turns records into a MapiMessage. When c() is 1 and 269680898 exists, 236912651 is set to 1
	 * or added. SENT_MAIL_SVR_EID is removed, 873267203 is added as 265849 or 134777, and c() then
	 * fills in missing body forms.
	 */
	private MapiMessage b(IGenericEnumerator<zawi> source) {
		MapiPropertyCollection properties = a(source);
		if (c() == 1 && properties.containsKey(269680898L)) {
			if (properties.containsKey(236912651L)) {
				properties.get_Item(236912651L).a(1L);
			} else {
				properties.add(236912651L, MapiProperty.createMapiPropertyFromLong(236912651L, 1L));
			}
		}
		properties.remove(KnownPropertyList.SENT_MAIL_SVR_EID.getTag());
		properties.add(873267203L, MapiProperty.createMapiPropertyFromLong(873267203L, c() == 0 ? 265849 : 134777, 0L));
		c(properties);
		return MapiMessage.a(properties, false);
	}

	/**
	 * Handles records as a(IGenericEnumerator) does, but sets properties on the attachment
	 * directly. Named ones are collected and converted together by a(IGenericDictionary) after the
	 * loop.
	 */
	private void a(MapiAttachment output, IGenericEnumerator<zawi> source) {
		MapiPropertyCollection namedProps = new MapiPropertyCollection();
		while (source.hasNext()) {
			zawi rec = source.next();
			if (rec == null) {
				continue;
			}
			String key = zawr.a(rec.a());
			switch ((int) rec.a()) {
				case 3604510:
				case 3604511:
					a(output, rec.d());
					continue;
				default:
					{
						MapiProperty attProperty = rec.a(key, 6L);
						if (attProperty != null && attProperty.getData() != null) {
							if (attProperty.isNamed()) {
								namedProps.add(attProperty.getTag(), attProperty);
								continue;
							}
							output.setProperty(attProperty);
						}
						continue;
					}
			}
		}
		Iterator iterator = a((IGenericDictionary) namedProps).getValues().iterator();
		try {
			while (iterator.hasNext()) {
				MapiProperty prop = (MapiProperty) iterator.next();
				if (prop.getData() != null) {
					output.setProperty(prop);
				}
			}
		} finally {
			if (com.aspose.email.internal.hu.CastUtils.a(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
	}

	// reads all the properties
	final MapiPropertyCollection a(IGenericEnumerator<zawi> source) {
		// Drops records with null data and splits the subject records through
		// a(MapiPropertyCollection, byte[]). Named properties are converted together after the
		// loop and added last, after all unnamed ones.
		MapiPropertyCollection nProps = new MapiPropertyCollection();
		MapiPropertyCollection namedPropsId = new MapiPropertyCollection();
		while (source.hasNext()) {
			zawi rec = source.next();
			if (rec == null) {
				continue;
			}
			String key = zawr.a(rec.a());
			switch ((int) rec.a()) {
				case 3604510:
				case 3604511:
					a(nProps, rec.d());
					continue;
				default:
					{
						MapiProperty prop = rec.a(key, 6L);
						if (prop != null && prop.getData() != null) {
							if (prop.isNamed()) {
								namedPropsId.add(prop.getTag(), prop);
								continue;
							}
							nProps.add(prop.getTag(), prop);
						}
						continue;
					}
			}
		}
		Iterator iterator = a((IGenericDictionary) namedPropsId).getValues().iterator();
		while (iterator.hasNext()) {
			MapiNamedProperty namedprop = (MapiNamedProperty) (MapiProperty) iterator.next();
			if (namedprop.getData() != null) {
				nProps.add(namedprop.getTag(), namedprop);
			}
		}
		return nProps;
	}

	/**
	 Returns the entry ids of the standard folders.
	*/
	final IGenericList<String> l() {
		// Reads node 33 into folderProperties, stopping at the first null record. It then asks
		// a(int, ...) for every StandardIpmFolder value and keeps the entry ids of the folders
		// found.
		IGenericList entryIds = new List<>();
		MapiPropertyCollection folderProperties = new MapiPropertyCollection();
		IGenericEnumerator records = i();
		while (records.hasNext()) {
			zawi record = (zawi) records.next();
			if (record == null) {
				break;
			}
			folderProperties.add(record.a(), record.e());
		}
		Iterator iterator = com.aspose.email.system.Enum.getValues(com.aspose.email.internal.hu.CastUtils.a(StandardIpmFolder.class))
				.iterator();
		while (iterator.hasNext()) {
			FolderInfo standardFolder = a((int) ((Long) iterator.next()).longValue(), folderProperties);
			if (standardFolder != null) {
				entryIds.addItem(standardFolder.getEntryIdString());
			}
		}
		return entryIds;
	}

	/**
	 * Reads attachments and resolves properties of type 13, whose first four data bytes are a node
	 * id. A node whose b() is 4 is read as an embedded MapiMessage with its own attachments and
	 * recipients; one whose b() is 9 is read as a raw stream and wrapped by a(long, byte[]).
	 * Values are copied into a new list first because set_Item replaces entries while they are
	 * being visited.
	 */
	private MapiAttachmentCollection a(zfi directory) {
		MapiAttachmentCollection attachments = new MapiAttachmentCollection();
		for (KeyValuePair pair : a(directory.f(), true)) {
			StoreNodeId attFolder = (StoreNodeId) pair.getKey();
			MapiAttachment att = (MapiAttachment) pair.getValue();
			attachments.addMapiAttachment(att);
			// check for embedded attachments
			for (MapiProperty prop : new List<>(att.getProperties().getValues())) {
				if (prop.getDataType() != 13) {
					continue;
				}
				StoreNodeId embeddedNode = new StoreNodeId(BitConverter.toUInt32(prop.getData(), 0));
				zfi attDirectory = b.c(directory.f(), attFolder).f();
				if (embeddedNode.b() == 4) {
					MapiMessage message = b(b.b(attDirectory.f(), embeddedNode));
					zfi embeddedDirectory = b.c(attDirectory.f(), embeddedNode).f();
					a(embeddedDirectory.f(), message);
					b(embeddedDirectory.f(), message);
					att.getProperties().set_Item(prop.getTag(), new MapiObjectProperty(message));
					continue;
				}
				if (embeddedNode.b() == 9) {
					byte[] streamData = b.a(attDirectory.f());
					if (streamData != null) {
						att.getProperties().set_Item(prop.getTag(), a(prop.getTag(), streamData));
					}
				}
			}
		}
		return attachments;
	}

	/**
	 * Returns an empty map for an empty directory. Otherwise each attachment node gets its
	 * properties and 237043715 set to its zero-based position, so the second attachment gets 1.
	 * The status check runs once, at three entries.
	 */
	private Dictionary<StoreNodeId, MapiAttachment> a(zfi directory, boolean addFileInfo) {
		Dictionary attTable = new Dictionary<>();
		if (directory.d()) {
			return attTable;
		}
		IGenericEnumerator iter = b.b(directory.f());
		while (iter.hasNext()) {
			MapiAttachment att = new MapiAttachment();
			StoreNodeId attFolder = new StoreNodeId(((Long) iter.next()).longValue());
			Iterator iterator = a(b.b(directory.f(), attFolder)).getValues().iterator();
			while (iterator.hasNext()) {
				att.setProperty((MapiProperty) iterator.next());
			}
			att.a(237043715L, attTable.size());
			if (addFileInfo) {
				zch.a(att, c() == 0);
			}
			attTable.addItem(attFolder, att);
			if (attTable.size() != 3) {
				continue;
			}
			int status = a();
			if (status == 1 || status == 0 && zahh.a() == 0) {
				break;
			}
		}
		return attTable;
	}

	/**
	 * Wraps raw stream data as an object property, then tries to open it with zuy. On
	 * InvalidOperationException the format becomes unknown. Otherwise each named stream whose name
	 * zast.j maps to an id other than -1 becomes a sub-property, and the format comes from the
	 * reader.
	 */
	private static MapiObjectProperty a(long tag, byte[] streamData) {
		MapiObjectProperty objProp = new MapiObjectProperty(tag);
		objProp.b(streamData);
		long unusedId = 0L;
		zuy oleReader;
		try {
			oleReader = new zuy(new MemoryStream(streamData));
		} catch (InvalidOperationException ex) {
			oleReader = null;
		}
		if (oleReader != null) {
			for (String name : oleReader.a().getKeys()) {
				MemoryStream stream = com.aspose.email.internal.hu.CastUtils.a(oleReader.a().a(name), MemoryStream.class);
				if (stream != null) {
					byte[] data = stream.toArray();
					long id = zast.j(name);
					if (id != -1L) {
						MapiProperty mProp = new MapiProperty(name, id, 6L, null);
						mProp.b(data);
						objProp.getProperties().add(id, mProp);
					}
				}
			}
			objProp.a(new OleDocumentFormat(oleReader.a().a().c()));
		} else {
			objProp.a(OleDocumentFormat.getUnknown());
		}
		return objProp;
	}

	private void b(StoreNodeId folder, MapiMessage message) {
		for (MapiAttachment att : a(folder)) {
			message.getAttachments().addMapiAttachment(att);
		}
	}

	private void a(zfi directory, MapiMessage message) {
		for (MapiAttachment att : a(directory)) {
			message.getAttachments().addMapiAttachment(att);
		}
	}

	/**
	 * Writes the attachments of a message and records one SaveResult per attachment. A failure to
	 * open the attachment directory is thrown when h() is null and otherwise reported to h(); an
	 * empty directory gives 0. If h() already reports true, one failed result is recorded and
	 * nothing is written.
	 */
	private int a(long msgNode, zaqf writer, zob mapiMsg, SaveResult result) {
		int count = 0;
		zfi attDirectory = zfi.e().f();
		try {
			b.h(new StoreNodeId(msgNode)).a(attDirectory);
		} catch (RuntimeException ex) {
			if (h() == null) {
				throw ex;
			}
			h().a(g()
					.a(6, 3,
					zblv.a(new byte[]{}), ex));
		}
		if (attDirectory.d()) {
			return 0;
		}
		IGenericEnumerator iter = b.b(attDirectory.f());
		if (h() != null && h().a()) {
			SaveResult saveResult = new SaveResult();
			saveResult.a(2);
			result.b().addItem(saveResult);
			return 0;
		}
		// Loops until the enumeration ends, fails, or the status check at three attachments says
		// stop, then returns the number of attachments counted so far.
		while (true) {
			SaveResult saveResult = new SaveResult();
			boolean hasNext;
			try {
				hasNext = iter.hasNext();
			} catch (RuntimeException ex) {
				if (h() != null) {
					TraversalAsposeException error = g()
							.a(6, 3,
							zblv.a(new byte[]{}), ex);
					h().a(error);
				}
				saveResult.a(2);
				result.b().addItem(saveResult);
				hasNext = false;
			}
			if (hasNext) {
				MapiAttachment att = new MapiAttachment();
				count++;
				StoreNodeId attNode = new StoreNodeId(((Long) iter.next()).longValue());
				zawe.za[] adapter = {null};
				// An attachment node that cannot be opened is still counted, is marked with status
				// 2, and is skipped.
				if (!b.a(attDirectory, attNode, adapter)) {
					saveResult.a(2);
					result.getAttachments().add(saveResult);
					continue;
				}
				a(att, adapter[0]);
				if (adapter[0].b() != null && adapter[0].b().size() > 0) {
					saveResult.a(adapter[0].b());
					saveResult.a(1);
				}
				// 237043715 is one-based here, while the storage name is zero-based: the first
				// attachment gets 1 and storage index 0.
				att.a(237043715L, count);
				zob entry = writer.a(writer.a(count - 1), mapiMsg);
				Iterator iterator = att.getProperties().getValues().iterator();
				try {
					while (iterator.hasNext()) {
						MapiProperty prop = (MapiProperty) iterator.next();
						// An embedded message property holds its node id in its first four bytes.
						// Only node type 4 is written, recursively through a(zfi, StoreNodeId,
						// zaqf, zob) under a sub-storage.
						if (prop.getTag() == 922812429L) {
							// embedded message
							String embedAttKey = zblv.a(new byte[]{});
							StoreNodeId embSubNode = new StoreNodeId(BitConverter.toUInt32(prop.getData(), 0));
							if (embSubNode.b() == 4) {
								zob sub = writer.a(embedAttKey, entry);
								prop.a(4294967295L, 16777216L);
								a(b.c(attDirectory.f(), attNode).f(), embSubNode, writer, sub);
							}
							continue;
						}
						writer.a(prop.getTag(), prop.getData(), entry);
					}
				} finally {
					if (com.aspose.email.internal.hu.CastUtils.a(iterator, IDisposable.class)) {
						((IDisposable) iterator).dispose();
					}
				}
				writer.a(((MemoryStream) att.getPropertyStream().getContent()).toArray(), entry);
				result.b().addItem(saveResult);
				if (count != 3) {
					continue;
				}
				int status = a();
				if (status != 1 && (status != 0 || zahh.a() != 0)) {
					continue;
				}
			}
			return count != 0 ? count : 0;
		}
	}

	/**
	 * Writes the attachments in the order a(zfi, false) returns them, including its stop at three,
	 * with zero-based storage indexes.
	 */
	private int a(zfi folder, zaqf writer, zob mapiMsg) {
		int count = 0;
		for (KeyValuePair pair : a(folder.f(), false)) {
			StoreNodeId attFolder = (StoreNodeId) pair.getKey();
			MapiAttachment att = (MapiAttachment) pair.getValue();
			zob entry = writer.a(writer.a(count), mapiMsg);
			for (MapiProperty prop : (IGenericCollection<MapiProperty>) att.getProperties().getValues()) {
				if (prop.getTag() == 922812429L) {
					// embedded message
					String embedAttKey = zblv.a(new byte[]{});
					StoreNodeId embSubNode = new StoreNodeId(BitConverter.toUInt32(prop.getData(), 0));
					if (embSubNode.b() == 4) {
						zob sub = writer.a(embedAttKey, entry);
						prop.a(4294967295L, 16777216L);
						a(b.c(folder.f(), attFolder).f(), embSubNode, writer, sub);
					}
					continue;
				}
				writer.a(prop.getTag(), prop.getData(), entry);
			}
			writer.a(((MemoryStream) att.getPropertyStream().getContent()).toArray(), entry);
			count++;
		}
		return count != 0 ? count : 0;
	}

	// reads all the recipients of a message
	private void b(zfi recDirectory, MapiMessage message) {
		// A directory value of 0 means no recipients. Each row becomes a MapiRecipient with the
		// message code page, skipping records whose b() has low 16 bits of 26610 or 26611, or
		// whose data is null.
		if (recDirectory.a() == 0L) {
			return;
		}
		IGenericEnumerator iter = b.c(recDirectory);
		while (iter.hasNext()) {
			MapiRecipient recipient = new MapiRecipient();
			recipient.b = message.getCodePage();
			for (zawi rec : (Iterable<zawi>) iter.next()) {
				if ((rec.b() & 0xffff) != 26610 && (rec.b() & 0xffff) != 26611 && rec.d() != null) {
					recipient.setProperty(rec.a(zawr.a(rec.a()), 6L));
				}
			}
			// The instance key and row id come from the number already added: the second recipient
			// gets zast.b(2399141891) and row id 1.
			recipient.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L,
					zast.b(message.getRecipients().size() * 3 + 2399141888L)));
			recipient.setProperty(MapiProperty.createMapiPropertyFromLong(805306371L, message.getRecipients().size(),
					0L));
			message.getRecipients().addMapiRecipient(recipient);
		}
		// set counters for each type of recipient
		List handledTypes = new List<>();
		// Recipient-type counters are set once for each distinct type, in order of first
		// appearance.
		for (MapiRecipient rec : message.getRecipients()) {
			if (!handledTypes.containsItem(rec.getRecipientType())) {
				message.c(rec.getRecipientType());
				handledTypes.addItem(rec.getRecipientType());
			}
		}
	}

	private int b(zfi recDirectory, zaqf writer, zob mapiMsg) {
		if (recDirectory.a() != 0L) {
			MapiPropertyCollection properties = new MapiPropertyCollection();
			int count = 0;
			IGenericEnumerator iter = b.c(recDirectory);
			while (iter.hasNext()) {
				// Each recipient row is written into its own storage, named from writer.b(count).
				zob entry = writer.a(writer.b(count), mapiMsg);
				for (zawi rec : (Iterable<zawi>) iter.next()) {
					if ((rec.b() & 0xffff) != 26610 && (rec.b() & 0xffff) != 26611
							&& ((zagt) iter.next()).a() != null && rec.d() != null) {
						writer.b(rec.a(), rec.d(), entry, properties);
					}
				}
				// The first recipient gets zast.b(2399141891) and row id 1.
				writer.b(267780354L, zast.b(count + 3 + 2399141888L), entry, properties);
				writer.b(805306371L, BitConverter.getBytesInt64(count + 1L), entry, properties);
				writer.a(((MemoryStream) new MapiRecipientPropertyStream(properties).getContent()).toArray(), entry);
				count++;
			}
			return count != 0 ? count : 0;
		}
		return 0;
	}

	/**
	 * Builds the mapping from the collected properties, the GUID list and the id and string
	 * streams. Call it only after every named property of the message has been read.
	 */
	private MapiNamedPropertyMappingStorage n() {
		return new MapiNamedPropertyMappingStorage(c, d, g, h);
	}

	// builds the compressed RTF body from the HTML or plain text body when missing
	private void c(MapiPropertyCollection msgProperties) {
		// If 269025538 is present, 236912651 = 1 is added straight away. With none of 269680898,
		// 269680670 and 268435486 present, there is nothing to derive from.
		if (msgProperties.get_Item(269025538L) != null) {
			msgProperties.add(236912651L, new MapiProperty(236912651L, 6L, BitConverter.getBytesInt64(1L)));
		}
		if (msgProperties.get_Item(269680898L) == null && msgProperties.get_Item(269680670L) == null
				&& msgProperties.get_Item(268435486L) == null) {
			return;
		}
		// bodyTag is 268435486 when c() is 1 and 268435487 when c() is 0.
		long bodyTag = 268435486L + (c() == 1 ? 0 : 1);
		MessageTextEncoding coder = d(msgProperties);
		// With no HTML form, RTF is built from the text body only when RTF is missing and the body
		// is present.
		if (msgProperties.get_Item(269680898L) == null && msgProperties.get_Item(269680670L) == null) {
			if (!msgProperties.containsKey(269025538L) && msgProperties.containsKey(bodyTag)) {
				String rtf = zbig.c(coder.a(msgProperties.get_Item(268435486L).getData()));
				byte[] rtfBytes = c() == 1 ? coder.c(rtf) : MessageTextEncoding.t().c(rtf);
				msgProperties.add(269025538L, new CompressedStringProperty(rtfBytes));
			}
		} else {
			// The binary form 269680898 takes precedence over 269680670, and the HTML is decoded
			// with the encoding chosen by d().
			String html = StringFunctions.a;
			MapiProperty htmlBinary = msgProperties.get_Item(269680898L);
			MapiProperty htmlString = msgProperties.get_Item(269680670L);
			if (htmlBinary != null) {
				if (htmlBinary.getData() != null) {
					html = coder.a(htmlBinary.getData());
				}
			} else if (htmlString != null && htmlString.getData() != null) {
				html = coder.a(htmlString.getData());
			}
			if (!msgProperties.containsKey(bodyTag)) {
				String body = zbig.c(html, coder);
				msgProperties.add(bodyTag, MapiProperty.createMapiPropertyFromBytes(bodyTag, c() == 1 ? coder.c(body) : MessageTextEncoding.t().c(body)));
			}
			// When RTF is made from HTML, 236912651 is 0 if the binary form exists and 1
			// otherwise. If RTF was already present, 236912651 defaults to 0.
			if (!msgProperties.containsKey(269025538L)) {
				msgProperties.add(269025538L, new CompressedStringProperty(html));
				if (!msgProperties.containsKey(236912651L)) {
					byte[] arr = BitConverter.getBytesInt64(msgProperties.get_Item(269680898L) != null ? 0 : 1);
					msgProperties.add(236912651L, new MapiProperty(236912651L, 6L, arr));
				}
			} else if (!msgProperties.containsKey(236912651L)) {
				msgProperties.add(236912651L, new MapiProperty(236912651L, 6L, BitConverter.getBytesInt64(0L)));
			}
		}
	}

	/**
	 * Picks the text encoding from 1071513603. The value 50000 defers to 1073545219, and any other
	 * value goes to znc.a. An unknown code page, a missing tag or a missing 1073545219 falls back
	 * to MessageTextEncoding.n().
	 */
	private static MessageTextEncoding d(MapiPropertyCollection props) {
		MessageTextEncoding coder = null;
		if (props.get_Item(1071513603L) != null) {
			long cpid = props.get_Item(1071513603L).getLong();
			if (cpid == 50000L) {
				if (props.get_Item(1073545219L) != null) {
					coder = znc.a((int) props.get_Item(1073545219L).getLong());
				}
			} else {
				try {
					coder = znc.a((int) cpid);
				} catch (RuntimeException ex) {
					// unknown code page: the default encoding is used below
				}
			}
		}
		MessageTextEncoding result = coder;
		if (result == null) {
			result = MessageTextEncoding.n();
		}
		return result;
	}

	private void a(long nodeId, MapiMessage message) {
		// The node id's low 32 bits must be non-zero and message must be non-null; attachments are
		// then added through b(StoreNodeId, MapiMessage).
		if ((nodeId & 0xffffffffL) == 0L) {
			throw new ArgumentException(zblv.a(new byte[]{}),
					zblv.a(new byte[]{}));
		}
		if (message == null) {
			throw new ArgumentException(zblv.a(new byte[]{}));
		}
		b(new StoreNodeId(nodeId), message);
	}

	private int a(long nodeId, zaqf writer) {
		// Same checks, then writes the attachments found under the node's directory.
		if ((nodeId & 0xffffffffL) == 0L) {
			throw new ArgumentException(zblv.a(new byte[]{}),
					zblv.a(new byte[]{}));
		}
		if (writer == null) {
			throw new ArgumentException(zblv.a(new byte[]{}));
		}
		return a(b.h(new StoreNodeId(nodeId)), writer, writer.a());
	}

	private void b(long nodeId, MapiMessage message) {
		// Same checks, then reads the recipients from the directory that b.g returns.
		if ((nodeId & 0xffffffffL) == 0L) {
			throw new ArgumentException(zblv.a(new byte[]{}),
					zblv.a(new byte[]{}));
		}
		if (message == null) {
			throw new ArgumentException(zblv.a(new byte[]{}));
		}
		b(b.g(new StoreNodeId(nodeId)), message);
	}

	private int b(long nodeId, zaqf writer) {
		// Writes the recipients. A failure to read the recipient directory is thrown when h() is
		// null; otherwise it is queued with a TraversalFailureKind of 4, 1, 6 and the count is 0.
		if ((nodeId & 0xffffffffL) == 0L) {
			throw new ArgumentException(zblv.a(new byte[]{}),
					zblv.a(new byte[]{}));
		}
		if (writer == null) {
			throw new ArgumentException(zblv.a(new byte[]{}));
		}
		zfi recDirectory = new zfi();
		try {
			b.g(new StoreNodeId(nodeId)).a(recDirectory);
		} catch (RuntimeException ex) {
			if (h() == null) {
				throw ex;
			}
			TraversalFailureKind reason = new TraversalFailureKind(4, 1, 6);
			TraversalAsposeException error = new TraversalAsposeException(zblv.a(new byte[]{}), reason, ex);
			h().a(error);
			return 0;
		}
		return b(recDirectory.f(), writer, writer.a());
	}

	private void a(MapiAttachment attachment, byte[] rawSubject) {
		// Stores the subject on an attachment and splits it. shift is 1 when c() is 0, which moves
		// every tag up by one and encodes with MessageTextEncoding.t(). A null converted subject
		// stores nothing, and an empty one stores only the subject. On a match, the matched text
		// goes to 3997726 + shift and the rest to 236781598 + shift; otherwise the whole subject
		// goes to 236781598 + shift.
		int shift = 0;
		if (c() == 0) {
			shift = 1;
		}
		String key = IntFormatter.a(30 + shift, "");
		byte[] subjectBytes = zawr.a(rawSubject, c());
		if (subjectBytes == null) {
			return;
		}
		attachment.setProperty(new MapiProperty(StringFunctions.a(new String[]{}), 3604510L + shift, 6L, subjectBytes));
		String pattern = zblv.a(new byte[]{});
		String subject = attachment.getProperties().get_Item(3604510L + shift).getString();
		if (StringFunctions.a(subject)) {
			return;
		}
		// split the subject into its prefix and the normalized subject
		if (com.aspose.email.internal.af.RegexSearch.e(subject, pattern)) {
			com.aspose.email.internal.af.RegexMatchResult match = com.aspose.email.internal.af.RegexSearch.b(subject, pattern);
			byte[] prefix = shift == 1 ? MessageTextEncoding.t().c(match.c()) : MessageTextEncoding.n().c(match.c());
			attachment.setProperty(new MapiProperty(StringFunctions.a(new String[]{}), 3997726L + shift, 6L, prefix));
			// For a 10-character subject whose match is 4 characters long, the rest is the 6
			// characters starting at index 4.
			byte[] normalized = shift == 1 ? MessageTextEncoding.t().c(StringFunctions.b(subject, match.c().length(), subject.length() - match.c().length()))
					: MessageTextEncoding.n().c(StringFunctions.b(subject, match.c().length(), subject.length() - match.c().length()));
			attachment.setProperty(new MapiProperty(StringFunctions.a(new String[]{}), 236781598L + shift, 6L, normalized));
		} else {
			attachment.setProperty(new MapiProperty(StringFunctions.a(new String[]{}), 236781598L + shift, 6L, subjectBytes));
		}
	}

	private void a(MapiPropertyCollection props, byte[] rawSubject) {
		// Same split as the attachment overload, but the three properties are added to props.
		int shift = 0;
		if (c() == 0) {
			shift = 1;
		}
		String key = IntFormatter.a(30 + shift, "");
		byte[] subjectBytes = zawr.a(rawSubject, c());
		if (subjectBytes == null) {
			return;
		}
		props.add(3604510L + shift,
				new MapiProperty(StringFunctions.a(new String[]{}), 3604510L + shift, 6L, subjectBytes));
		String pattern = zblv.a(new byte[]{});
		String subject = props.get_Item(3604510L + shift).getString();
		if (StringFunctions.a(subject)) {
			return;
		}
		// split the subject into its prefix and the normalized subject
		if (com.aspose.email.internal.af.RegexSearch.e(subject, pattern)) {
			com.aspose.email.internal.af.RegexMatchResult match = com.aspose.email.internal.af.RegexSearch.b(subject, pattern);
			byte[] prefix = shift == 1 ? MessageTextEncoding.t().c(match.c()) : MessageTextEncoding.n().c(match.c());
			props.add(3997726L + shift,
					new MapiProperty(StringFunctions.a(new String[]{}), 3997726L + shift, 6L, prefix));
			byte[] normalized = shift == 1 ? MessageTextEncoding.t().c(StringFunctions.b(subject, match.c().length(), subject.length() - match.c().length()))
					: MessageTextEncoding.n().c(StringFunctions.b(subject, match.c().length(), subject.length() - match.c().length()));
			props.add(236781598L + shift,
					new MapiProperty(StringFunctions.a(new String[]{}), 236781598L + shift, 6L, normalized));
		} else {
			props.add(236781598L + shift,
					new MapiProperty(StringFunctions.a(new String[]{}), 236781598L + shift, 6L, subjectBytes));
		}
	}

	private void a(zawi rec, zob node, MapiPropertyCollection properties, zaqf writer) {
		// Same split while saving. Values are written straight to the writer and recorded in
		// properties, and the subject text is decoded from the converted bytes with the encoding
		// chosen by shift.
		int shift = c() == 0 ? 1 : 0;
		MessageTextEncoding coder = shift == 1 ? MessageTextEncoding.t() : MessageTextEncoding.n();
		byte[] subjectBytes = zawr.a(rec.d(), c());
		if (subjectBytes == null) {
			return;
		}
		writer.b(3604510L + shift, subjectBytes, node, properties);
		String pattern = zblv.a(new byte[]{});
		String subject = coder.a(subjectBytes);
		if (StringFunctions.a(subject)) {
			return;
		}
		// split the subject into its prefix and the normalized subject
		if (com.aspose.email.internal.af.RegexSearch.e(subject, pattern)) {
			com.aspose.email.internal.af.RegexMatchResult match = com.aspose.email.internal.af.RegexSearch.b(subject, pattern);
			writer.b(3997726L + shift, coder.c(match.c()), node, properties);
			writer.b(236781598L + shift, coder.c(StringFunctions.b(subject, match.c().length(), subject.length() - match.c().length())), node,
					properties);
		} else {
			writer.b(236781598L + shift, subjectBytes, node, properties);
		}
	}

	private void o() {
		// Registers ids 1549 to 1552, 1682 and 1649 with b in this order, then calls b.a(null,
		// false) and b.n().
		b.f(1549L);
		b.e(1550L);
		b.d(1551L);
		b.c(1552L);
		b.b(1682L);
		b.a(1649L);
		b.a((StoreNodeId) null, false);
		b.n();
	}

	private void p() {
		// Writes the e(false) properties with ids 8739 and 290.
		MapiPropertyCollection props = e(false);
		b.a(props, 8739L, 290L);
		b.n();
	}

	private void q() {
		// Writes c(false) with 2 and 32802, then binds 1549 to 1551 to 13, 14 and 15.
		MapiPropertyCollection props = c(false);
		b.a(props, (short) 2, 32802L);
		b.a(1549L, (short) 13);
		b.a(1550L, (short) 14);
		b.a(1551L, (short) 15);
		b.n();
	}

	private void r() {
		// Like q(), but for d(false) with 290.
		MapiPropertyCollection coll = d(false);
		b.a(coll, (short) 2, 290L);
		b.a(1549L, (short) 13);
		b.a(1550L, (short) 14);
		b.a(1551L, (short) 15);
		b.n();
	}

	private void s() {
		// Like r(), but for b(false), with c(true) attached to 1549.
		MapiPropertyCollection coll = b(false);
		b.a(coll, (short) 2, 290L);
		IGenericList stock = new List<>();
		stock.addItem(c(true));
		b.a(1549L, (short) 13, stock);
		b.a(1550L, (short) 14);
		b.a(1551L, (short) 15);
		b.n();
	}

	private void t() {
		// Writes node 290 with 290 as its second id and attaches b(true), d(true) and e(true) to
		// 1549 and 301; 1550 and 1551 get 302 and 303.
		MapiPropertyCollection props = zawr.a(StringFunctions.a, true, null);
		b.a(props, 290L, 290L);
		IGenericList stock = new List<>();
		stock.addItem(b(true));
		stock.addItem(d(true));
		stock.addItem(e(true));
		b.a(1549L, 301L, stock);
		b.a(1550L, 302L);
		b.a(1551L, 303L);
		b.n();
	}

	private MapiPropertyCollection b(boolean fullInfo) {
		// With fullInfo, adds 1743912963 = 32802, the node v() uses for entry id 903872770, and
		// 1743978499 from b.o() kept to its low 32 bits.
		MapiPropertyCollection result = zawr.a(zblv.a(new byte[]{}), true, null);
		if (fullInfo) {
			result.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32802L));
			result.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, b.o() & 0xffffffffL));
		}
		return result;
	}

	private MapiPropertyCollection c(boolean fullInfo) {
		// As b(boolean), but with 32866, the node behind entry id 904069378 in v().
		MapiPropertyCollection result = zawr.a(zblv.a(new byte[]{}), false, null);
		if (fullInfo) {
			result.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32866L));
			result.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, b.o() & 0xffffffffL));
		}
		return result;
	}

	private MapiPropertyCollection d(boolean fullInfo) {
		// As b(boolean), but with 32834, the node behind entry id 904331522 in v().
		MapiPropertyCollection result = zawr.a(zblv.a(new byte[]{}),
				false, null);
		if (fullInfo) {
			result.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32834L));
			result.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, b.o() & 0xffffffffL));
		}
		return result;
	}

	private MapiPropertyCollection e(boolean fullInfo) {
		// As b(boolean), but with 8739, the id that p() passes along with e(false).
		MapiPropertyCollection result = zawr.a(zblv.a(new byte[]{}), false, null);
		if (fullInfo) {
			result.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 8739L));
			result.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, b.o() & 0xffffffffL));
		}
		return result;
	}

	private void u() {
		b.i();
		b.l();
		b.n();
	}

	private void v() {
		// Creates the store properties: a fresh GUID as 267976962, a display name, and entry ids
		// for nodes 32802, 32866 and 32834 built with that GUID as key. 1744764931 starts at 0,
		// and the set is written under 33 with 0, the node i() reads later. Field i is not set
		// here.
		MapiPropertyCollection sProps = new MapiPropertyCollection();
		// store record key
		byte[] key = com.aspose.email.internal.b.Guid.b().a();
		sProps.add(267976962L, new MapiProperty(267976962L, key)); // PR_RECORD_KEY
		byte[] nameBytes = MessageTextEncoding.t()
				.c(zblv.a(new byte[]{}));
		sProps.add(805371935L, new MapiProperty(805371935L, nameBytes)); // PR_DISPLAY_NAME
		byte[] subtreeEid = zawr.a(new StoreNodeId(32802L), key);
		sProps.add(903872770L, new MapiProperty(903872770L, subtreeEid));
		byte[] wastebasketEid = zawr.a(new StoreNodeId(32866L), key);
		sProps.add(904069378L, new MapiProperty(904069378L, wastebasketEid));
		byte[] finderEid = zawr.a(new StoreNodeId(32834L), key);
		sProps.add(904331522L, new MapiProperty(904331522L, finderEid));
		sProps.add(1744764931L, MapiProperty.createMapiPropertyFromLong(1744764931L, 0L));
		b.a(sProps, 33L, 0L);
		b.n();
	}

	private void w() {
		// Runs a zaqu over b, then calls b.n().
		new zaqu(b).c();
		b.n();
	}

	/**
	 * Single-pass message enumerator that is its own iterable. hasNext() reads the next row,
	 * applies the filter and caches the result, while next() only returns the cache. Call
	 * hasNext() exactly once before each next(); iterator() returns this same object, so it can be
	 * walked only once.
	 */
	private static class zd implements IGenericEnumerable<MessageInfo>, IGenericEnumerator {
		private final StoreNodeId a;
		private final byte[] b;
		private final MailQuery c;
		private final PstNodeStore d;
		private com.aspose.email.internal.ai.QueryXmlNode e;
		private MessageInfo f;
		private final IGenericEnumerator<zagt> g;

		public zd(StoreNodeId folder, IGenericEnumerator<zagt> source, byte[] key, MailQuery query, PstNodeStore owner) {
			this.b = key;
			this.c = query;
			this.d = owner;
			this.g = source;
			this.a = folder;
			// The query is written to an in-memory XML document inside a root element and parsed
			// back. The node selected by the formatted expression becomes the filter; a null query
			// leaves e null, so every row passes.
			if (query != null) {
				String filterExpression = StringFunctions.a(zblv.a(new byte[]{}), new Object[]{zbbk.g, zbbk.h});
				com.aspose.email.internal.ai.QueryXmlDocument parser = new com.aspose.email.internal.ai.QueryXmlDocument();
				MemoryStream stream = new MemoryStream();
				try {
					com.aspose.email.internal.ai.QueryXmlWriter writer = com.aspose.email.internal.ai.QueryXmlWriter.a(stream);
					writer.l(zbbk.g);
					query.writeXml(writer);
					writer.d();
					writer.b();
					stream.seek(0L, 0);
					parser.a(stream);
					writer.a();
				} finally {
					if (stream != null) {
						stream.dispose();
					}
				}
				e = parser.p(filterExpression);
			}
		}

		public final MessageInfo a() {
			return f;
		}

		@Override
		public final boolean hasNext() {
			MessageInfo info;
			if (e != null) {
				do {
					info = b();
					a(info);
				} while (info != null && !info.a(e));
			} else {
				info = b();
			}
			if (info != null) {
				f = info;
				return true;
			}
			return false;
		}

		private void a(MessageInfo messageInfo) {
			// Loads the body only when the query's a() matches a fixed text by StringFunctions.j.
			// This reads the whole message through d.b(long), which also clears the store's
			// named-property state.
			if (messageInfo != null && c != null && StringFunctions.j(c.a(), zblv.a(new byte[]{}))) {
				try {
					messageInfo.a(d.b(messageInfo.b().a()).getBody());
				} catch (RuntimeException ex) {
					if (d.h() == null) {
						throw ex;
					}
				}
			}
		}

		// reads one message per call
		private MessageInfo b() {
			// Before filtering, copies into the info any properties that the filter expression
			// names but the row lacks, read straight from the node's records. 271908895 falls back
			// to 271908894, and 268435486 falls back to 268435487.
			if (g != null && g.hasNext()) {
				try {
					zagt node = g.next();
					MessageInfo message = new MessageInfo(node, a, b);
					if (this.e != null) {
						if (StringFunctions.j(this.e.r_(),
								zblv.a(new byte[]{})) && !message.getProperties().containsKey(271908895L)
								&& !message.getProperties().containsKey(271908894L)) {
							zawi record = a(node.b(), 271908895L);
							if (record == null) {
								record = a(node.b(), 271908894L);
							}
							if (record != null) {
								message.getProperties().add(record.a(), record.e());
							}
						}
						if (!message.getProperties().containsKey(3735616L) && StringFunctions.j(this.e.r_(),
								zblv.a(new byte[]{}))) {
							zawi record = a(node.b(), 3735616L);
							if (record != null) {
								message.getProperties().add(record.a(), record.e());
							}
						}
						if (StringFunctions.j(this.e.r_(),
								zblv.a(new byte[]{}))) {
							zawi record = a(node.b(), 268435486L);
							if (record == null) {
								record = a(node.b(), 268435487L);
							}
							if (record != null) {
								message.getProperties().add(record.a(), record.e());
							}
						}
					}
					return message;
				} catch (RuntimeException ex) {
					// With no queue the error propagates; otherwise it is raised against the
					// folder with TraversalFailureKind 1, 0, 7, and returning null ends the
					// enumeration.
					if (d.h() == null) {
						throw ex;
					}
					TraversalFailureKind failReason = new TraversalFailureKind(1, 0, 7);
					TraversalAsposeException err = new TraversalAsposeException(zblv.a(new byte[]{}),
							failReason, ex);
					d.h().raiseException(err, a);
					return null;
				}
			}
			return null;
		}

		/**
		 * First record of the node with the given tag, or null.
		 */
		private zawi a(long nodeId, long propId) {
			IGenericEnumerator iterator = d.g().a(nodeId, false);
			while (iterator.hasNext()) {
				zawi record = (zawi) iterator.next();
				if (record != null && propId == record.a()) {
					return record;
				}
			}
			return null;
		}

		@Override
		public final void reset() {
			throw new NotSupportedException();
		}

		@Override
		public final void dispose() {}

		@Override
		public final IGenericEnumerator<MessageInfo> iterator() {
			return this;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return a();
		}
	}

	/**
	 * Folder counterpart of zd: rows become FolderInfo, the filter is tested with zawr.a, and an
	 * unreadable row is raised against folder e and ends the enumeration.
	 */
	private static class zb implements IGenericEnumerable<FolderInfo>, IGenericEnumerator {
		private final PstNodeStore a;
		private com.aspose.email.internal.ai.QueryXmlNode b;
		private FolderInfo c;
		private final IGenericEnumerator<zagt> d;
		private StoreNodeId e;

		public zb(IGenericEnumerator<zagt> source, PstNodeStore owner, MailQuery query, StoreNodeId folder) {
			this.e = folder;
			if (query != null) {
				String filterExpression = StringFunctions.a(zblv.a(new byte[]{}), new Object[]{zbbk.g, zbbk.h});
				com.aspose.email.internal.ai.QueryXmlDocument parser = new com.aspose.email.internal.ai.QueryXmlDocument();
				MemoryStream stream = new MemoryStream();
				try {
					com.aspose.email.internal.ai.QueryXmlWriter writer = com.aspose.email.internal.ai.QueryXmlWriter.a(stream);
					writer.l(zbbk.g);
					query.writeXml(writer);
					writer.d();
					writer.b();
					stream.seek(0L, 0);
					parser.a(stream);
					writer.a();
				} finally {
					if (stream != null) {
						stream.dispose();
					}
				}
				b = parser.p(filterExpression);
			}
			this.a = owner;
			this.d = source;
		}

		@Override
		public final boolean hasNext() {
			FolderInfo info;
			if (b != null) {
				do {
					info = b();
				} while (info != null && !zawr.a(b, info));
			} else {
				info = b();
			}
			if (info != null) {
				c = info;
				return true;
			}
			return false;
		}

		private FolderInfo b() {
			if (d != null && d.hasNext()) {
				try {
					zagt node = d.next();
					return new FolderInfo(node, a);
				} catch (RuntimeException ex) {
					if (a.h() == null) {
						throw ex;
					}
					TraversalFailureKind failReason = new TraversalFailureKind(1, 0, 7);
					TraversalAsposeException err = new TraversalAsposeException(zblv.a(new byte[]{}),
							failReason, ex);
					a.h().raiseException(err, this.e);
					return null;
				}
			}
			return null;
		}

		public final FolderInfo a() {
			return c;
		}

		@Override
		public final void reset() {
			throw new NotSupportedException();
		}

		@Override
		public final void dispose() {}

		@Override
		public final IGenericEnumerator<FolderInfo> iterator() {
			return this;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return a();
		}
	}

	/**
	 * Builds one MessageObject per message id with its attachments and recipients, adding
	 * 873267203 when absent. Metered usage is reported per message when zaoi.c() is true. The same
	 * one-pass contract applies: one hasNext() per next().
	 */
	private static class ze implements IGenericEnumerable<MessageObject>, IGenericEnumerator {
		private MessageObject a;
		private final int b;
		private final IGenericEnumerator<Long> c;
		private final PstNodeStore d;

		public ze(IGenericEnumerator<Long> ids, PstNodeStore owner) {
			this.d = owner;
			// The type value 6 kept in b is used for every property this enumerator adds.
			b = 6;
			this.c = ids;
		}

		@Override
		public final boolean hasNext() {
			if (c.hasNext()) {
				MessageObjectPropertiesCollection propertiesCollection = d.b.a(c.next().longValue(), null);
				int objectType = d.c() == 0 ? 265849 : 134777;
				if (!propertiesCollection.containsKey(873267203L)) {
					propertiesCollection.addItem(new MessageObjectProperty(873267203L, b, Integer.valueOf(objectType)));
				}
				MessageObjectAttachmentsCollection attachments = new MessageObjectAttachmentsCollection();
				MessageObjectRecipientsCollection recipients = new MessageObjectRecipientsCollection();
				zfi pointer = d.b.h(new StoreNodeId(c.next().longValue()));
				if (pointer.a() != 0L) {
					IGenericEnumerator iterator = d.b.b(pointer);
					while (iterator.hasNext()) {
						MessageObjectPropertiesCollection attachmentProperties = d.b.a(pointer,
								new StoreNodeId(((Long) iterator.next()).longValue()));
						attachments.addItem(new MessageObjectAttachmentEntity(attachmentProperties));
					}
					IGenericEnumerator iter = d.b.c(pointer);
					while (iter.hasNext()) {
						MessageObjectPropertiesCollection recipientProperties = d.b.a((zagt) iter.next());
						// Recipient instance keys follow the count so far: the first recipient
						// gets zast.b(2399141888) and row id 0.
						byte[] instanceKey = zast.b(recipients.size() * 3 + 2399141888L);
						recipientProperties.addItem(new MessageObjectProperty(267780354L, b, instanceKey));
						recipientProperties.addItem(new MessageObjectProperty(805306371L, b,
								Integer.valueOf(recipients.size())));
						recipients.addItem(new MessageObjectRecipientEntity(recipientProperties));
					}
				}
				a = new MessageObject(propertiesCollection, recipients, attachments);
				if (zaoi.c()) {
					Metered.reportUsage();
				}
				return true;
			}
			return false;
		}

		public final MessageObject a() {
			return a;
		}

		@Override
		public final void reset() {
			throw new NotSupportedException();
		}

		@Override
		public final void dispose() {}

		@Override
		public final IGenericEnumerator<MessageObject> iterator() {
			return this;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return a();
		}
	}

	/**
	 * Reads a full MapiMessage per id through a(long), which clears the owner's named-property
	 * state at the start of each step.
	 */
	private static class zc implements IGenericEnumerable<MapiMessage>, IGenericEnumerator {
		private MapiMessage a;
		private final IGenericEnumerator<Long> b;
		private final PstNodeStore c;

		public zc(IGenericEnumerator<Long> ids, PstNodeStore owner) {
			this.c = owner;
			this.b = ids;
		}

		@Override
		public final boolean hasNext() {
			if (b.hasNext()) {
				a = c.a(b.next().longValue());
				if (zaoi.c()) {
					Metered.reportUsage();
				}
				return true;
			}
			return false;
		}

		public final MapiMessage a() {
			return a;
		}

		@Override
		public final void reset() {
			throw new NotSupportedException();
		}

		@Override
		public final void dispose() {}

		@Override
		public final IGenericEnumerator<MapiMessage> iterator() {
			return this;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return a();
		}
	}

	/**
	 * Turns message ids into Base64 entry-id strings using the owner's key i.
	 */
	private static class za implements IGenericEnumerable<String>, IGenericEnumerator {
		private String a;
		private final IGenericEnumerator<Long> b;
		private final byte[] c;

		public za(IGenericEnumerator<Long> ids, PstNodeStore owner) {
			this.b = ids;
			// A later a(byte[]) on the owner replaces its field with a new array, and this
			// enumerator keeps the old one.
			c = owner.i;
		}

		@Override
		public final boolean hasNext() {
			if (b.hasNext()) {
				a = Base64Text.a(zawr.a(new StoreNodeId(b.next().longValue()), c));
				return true;
			}
			return false;
		}

		public final String a() {
			return a;
		}

		@Override
		public final void reset() {
			throw new NotSupportedException();
		}

		@Override
		public final void dispose() {}

		@Override
		public final IGenericEnumerator<String> iterator() {
			return this;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return a();
		}
	}
}
