/*
 * Reads and writes a compound file whose storages and streams map to a tree of PropertyStore
 * objects holding sub-stores and MemoryStreams. load reads the header first, then the sector
 * table, the mini sector table, the directory entries and the root entry's mini stream. It then
 * walks the directory tree and copies every stream entry into memory. save writes each stream's
 * sectors as it goes, then the mini stream, the mini table, the directory and the sector table. It
 * writes the header at offset 0 last, once every location is known.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ItemDeque;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.diagnostics.ExceptionHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.io.FileUtils;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.Math;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class OleCompoundDocument {

    private Stream stream;
    private CompoundFileHeader header;
    private BlockStreamAccessor sectorTable;
    private OffsetTable miniSectorTable;
    private RecordList2 directoryEntries;
    private MemoryStream miniStream;
    private PropertyStore rootStorage;

    public OleCompoundDocument(GuidGenerator clsid) {
        // Creates an empty document whose root store carries the given class id.
        this(new PropertyStore(clsid));
    }

    public OleCompoundDocument(PropertyStore root) {

        this.rootStorage = root;
    }

    public OleCompoundDocument(String fileName) {
        loadFile(fileName);
    }

    public OleCompoundDocument(Stream stream) {
        load(stream);
    }

    public final void loadFile(String fileName) {
        final FileStream fs = FileUtils.openStream(fileName);
        try {
            // Usage is reported only when the license is validated; the stream is disposed even if
            // loading fails.
            if (LicenseManager.isValidated()) {
                Metered.reportConsumption(fs);
            }

            // load copies every stream entry into a MemoryStream before returning, which is why
            // the file can be disposed straight after.
            load(fs);
        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }

    public final void load(Stream stream) {

        Assertions.check(stream != null);

        this.stream = stream;
        this.stream.setPosition(0);
        this.header = new CompoundFileHeader(new BinaryReader(this.stream, EncodingProvider.getEncoding()));
        this.sectorTable = new BlockStreamAccessor(this.stream, this.header);
        this.sectorTable.readBlocks();

        // The mini table is read through the regular sector table (large set to true), using the
        // start sector and byte length from the header.
        this.miniSectorTable = new OffsetTable(readStream(this.header.firstMiniFatSector, this.header.getMiniFatByteLength(), true));

        readDirectory();

        // The first directory entry is taken as the root; its chain, read as regular sectors,
        // becomes the mini stream used for small streams.
        DirectoryEntry rootEntry = this.directoryEntries.get_Item(0);

        // When the root's start sector is 4294967295, no mini stream is read and miniStream keeps
        // its previous value.
        if (rootEntry.startSector != 4294967295L) {
            miniStream = readStream(rootEntry.startSector, (int) rootEntry.streamSize, true);
        }

        enqueueEntry(rootEntry, null);
        loadStorageTree();
    }

    public final void save(Stream stream) {
        Assertions.check(stream != null);
        this.stream = stream;
        header = new CompoundFileHeader();
        // Writing starts one block in, leaving room for the header that is written at offset 0 at
        // the end.
        this.stream.setPosition(header.getSectorSize().getBlockSize());

        sectorTable = new BlockStreamAccessor(this.stream, header);

        miniSectorTable = new OffsetTable();
        miniStream = new MemoryStream();

        directoryEntries = new RecordList2();
        // Writing the tree first fills miniStream and both tables, and it also creates the root
        // entry at index 0.
        writeEntries(rootStorage, null);

        if (miniStream.getLength() > 0) {
            int[] sectorCount = new int[]{header.miniFatSectorCount};
            // The mini stream itself is stored as a regular chain, and the root entry records its
            // start and length. This must come before the directory is serialized.
            directoryEntries.get_Item(0).startSector = writeStreamChain(miniStream, true);
            directoryEntries.get_Item(0).streamSize = miniStream.getLength();
            MemoryStream streamOfSectors = miniSectorTable.toStream();
            header.firstMiniFatSector = writeSectors(streamOfSectors, true, sectorCount);
            header.miniFatSectorCount = sectorCount[0];
        } else {
            // 4294967294 is the same marker writeSectors returns for an empty stream, so it marks
            // that there are no mini table sectors.
            header.firstMiniFatSector = 4294967294L;
        }

        MemoryStream directoryStream = directoryEntries.toStream(header.getSectorSize());
        header.firstDirectorySector = writeStreamChain(directoryStream, true);

        // The sector table goes out only after every chain is written, because each writeSectors
        // call appends to it.
        sectorTable.writeBlocks();

        this.stream.setPosition(0);
        header.write(new BinaryWriter(this.stream, EncodingProvider.getEncoding()));
        // Leaves the position at the end of the written data.
        this.stream.setPosition(this.stream.getLength());
    }

    public final PropertyStore getRoot() {
        return rootStorage;
    }

    /**
     * Entries are numbered in the order they are added, and links point at the index the next
     * entry will get. For example, with a root holding storage A (which holds X) and then B: root
     * at 0 gets childId 1, A at 1 gets childId 2, X is added at 2, A's rightSiblingId becomes 3,
     * and B lands at 3.
     */
    private void writeEntries(PropertyStore openedStorage, DirectoryEntry entry) {
        if (entry == null) {
            entry = new DirectoryEntry(StringDecoder.decode(new byte[]{}), true, openedStorage.getSettings());
            directoryEntries.addItem(entry);
        }

        if (openedStorage.size() > 0) {
            entry.childId = directoryEntries.size();
        }

        int i = 0;
        for (String name : openedStorage.getKeys()) {
            final Object obj = openedStorage.getItem(name);

            final DirectoryEntry directoryEntry;
            if (obj instanceof PropertyStore) {
                final PropertyStore subStorage = CastHelper.cast(obj, PropertyStore.class);
                directoryEntry = new DirectoryEntry(name, false, subStorage.getSettings());
                directoryEntries.addItem(directoryEntry);
                writeEntries(subStorage, directoryEntry);
            } else if (obj instanceof MemoryStream) {
                final MemoryStream memoryStream = CastHelper.cast(obj, MemoryStream.class);
                directoryEntry = new DirectoryEntry(name, 2, memoryStream.getLength());
                directoryEntries.addItem(directoryEntry);
                directoryEntry.startSector = writeStreamChain(memoryStream, false);
            } else {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }

            if (i < (openedStorage.size() - 1)) {
                // Set after the subtree above has been added, so the index points at the next
                // sibling rather than at this entry's last descendant; the last sibling keeps its
                // default link.
                directoryEntry.rightSiblingId = directoryEntries.size();
            }

            i++;
        }
    }

    private long writeStreamChain(Stream stream, boolean large) {
        return writeSectors(stream, large, new int[]{0});
    }

    /**
     * Appends the stream at the current end of the target and chains its sectors in the chosen
     * table, returning the first sector. An empty stream writes nothing and returns the end marker
     * with a count of 0.
     */
    private long writeSectors(Stream stream, boolean large, int[] sectorCount) {
        sectorCount[0] = 0;

        if (stream.getLength() == 0) {
            return 4294967294L;
        }

        // Streams above the mini stream cutoff always go to regular sectors, whatever the caller
        // asked for.
        large = this.header.isAboveMiniStreamCutoff(stream.getLength()) || large;

        OffsetTable sectorList = large ? sectorTable : miniSectorTable;
        Stream targetStream =  large ? this.stream : miniStream;
        int blockSize = large ? this.header.getSectorSize().getBlockSize() : 64;

        // The first sector number is taken from the target's current position, since the data is
        // appended there.
        long startSector = this.header.getSectorSize().getSector(targetStream.getPosition(), large);

        stream.setPosition(0);

        StreamCopyHelper.copyStream(stream, targetStream);
        StreamUtil.align(targetStream, blockSize);
        // The data is padded to a whole block, and the count is rounded up; for example, 1300
        // bytes in 512-byte blocks takes 3 sectors.
        sectorCount[0] = StreamUtil.ceilDivide(stream.getLength(), blockSize);

        // Adds an entry for each sector but the last that names the following sector, then the end
        // marker. With start 10 and 3 sectors, the entries added are 11, 12 and 4294967294. The
        // masks treat sector numbers as unsigned 32-bit values.
        for (long i = 1; (i & 0xffffffffL) < sectorCount[0]; i++) {
            sectorList.addItem((startSector & 0xffffffffL) + (i & 0xffffffffL));
        }

        sectorList.addItem(4294967294L);
        return startSector;
    }

    private void readDirectory() {
        Assertions.check(this.header != null, StringDecoder.decode(new byte[]{}));
        Assertions.check(this.sectorTable != null, StringDecoder.decode(new byte[]{}));

        this.directoryEntries = new RecordList2();
        final BinaryReader reader = new BinaryReader(this.stream, EncodingProvider.getEncoding());
        // Each directory entry takes 128 bytes of a sector.
        final int entriesPerSector = this.header.getSectorSize().getBlockSize() / 128;

        // Follows the directory chain through the sector table until the end marker; every sector
        // visited yields a fixed number of entries.
        for (long sector = this.header.firstDirectorySector; sector != 4294967294L; sector = this.sectorTable.getEntry(sector)) {
            this.stream.setPosition(this.header.getSectorSize().getOffset(sector, true));

            // Coming back to the first directory sector after entries have been read means the
            // chain loops, so the file is rejected as corrupted.
            if ((this.directoryEntries.size() > 0) && (sector == this.header.firstDirectorySector)) {
                throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
            }

            for (int i = 0; i < entriesPerSector; i++) {
                this.directoryEntries.addItem(new DirectoryEntry(reader));
            }

            // A sector whose table entry points to itself ends the chain, so a one-sector loop
            // cannot spin forever.
            if (this.sectorTable.getEntry(sector) == sector) {
                break;
            }
        }
    }

    private MemoryStream readStream(long sector, int size, boolean large) {
        // A negative size, or one larger than the whole source stream, is rejected as corrupted
        // before anything is allocated.
        if (size < 0) {
            throw new FileCorruptedException("Stream size is out of range.");
        }
        large = this.header.isAboveMiniStreamCutoff(size) || large;
        OffsetTable sectorList = large ? this.sectorTable : this.miniSectorTable;
        Stream sourceStream = large ? this.stream : this.miniStream;
        // Mini streams use 64-byte blocks, so reading 100 bytes from the mini stream takes one
        // 64-byte read and one 36-byte read.
        int blockSize = large ? this.header.getSectorSize().getBlockSize() : 64;

        if (sourceStream != null && size > sourceStream.getLength()) {
            throw new FileCorruptedException("Stream size is out of range.");
        }

        MemoryStream stream = new MemoryStream(size);
        stream.setLength(size);

        int totalRead = 0;

        long offset = sourceStream.getPosition();
        long nextSector = sector;

        while (nextSector != 4294967294L && nextSector != 4294967293L) {
            long sectorOffset = this.header.getSectorSize().getOffset(nextSector, large);

            // A seek happens only when the next sector is not right after the bytes just read and
            // lies inside the source.
            if ((offset != sectorOffset) && (sectorOffset < sourceStream.getLength())) {
                offset = sectorOffset;
                sourceStream.setPosition(offset);
            }

            int toRead = size - totalRead;

            // Reading stops once size bytes are copied, even if the chain goes on.
            if (toRead == 0) {
                break;
            }

            toRead = Math.min(blockSize, toRead);

            // A short read from the source counts as a failure.
            if (sourceStream.read(stream.getBuffer(), totalRead, toRead) != toRead) {
                ExceptionHelper.fail(StringDecoder.decode(new byte[]{}));
            }

            totalRead += toRead;
            offset += toRead;

            // A next sector beyond the table is reported as corrupted. If the report is accepted,
            // reading stops and the stream is returned with only the bytes read so far filled in.
            if (nextSector < sectorList.size()) {
                nextSector = sectorList.getEntry(nextSector);
            } else {
                final AsposeException exception = new FileCorruptedException(StringDecoder.decode(new byte[]{}));
                exception.setKey(StringDecoder.decode(new byte[]{}));

                if (!exception.report(StringDecoder.decode(new byte[]{}), "")) {
                    throw exception;
                }
                break;
            }
        }

        return stream;
    }

    /**
     * The two deques always change together, so each polled entry comes back paired with the store
     * it belongs to.
     */
    private void enqueueEntry(DirectoryEntry entry, PropertyStore parentStorage) {
        pendingEntries.push(entry);
        pendingStorages.push(parentStorage);
    }

    private void loadStorageTree() {
        while (pendingEntries.size() != 0) {
            DirectoryEntry entry = pendingEntries.poll();
            PropertyStore parentStorage = pendingStorages.poll();

            // flag marks entries already visited; reaching one twice means the links form a cycle,
            // so loading fails and stops.
            if (entry.flag) {
                ExceptionHelper.fail(StringDecoder.decode(new byte[]{}));
                return;
            }

            entry.flag = true;

            // Left and right siblings join the same parent store; ids that give no entry are
            // skipped.
            DirectoryEntry right = this.directoryEntries.tryGetItemAt(entry.rightSiblingId);

            if (right != null) {
                enqueueEntry(right, parentStorage);
            }

            DirectoryEntry left = this.directoryEntries.tryGetItemAt(entry.leftSiblingId);

            if (left != null) {
                enqueueEntry(left, parentStorage);
            }

            PropertyStore storage;

            switch (entry.entryType) {
                case 1:
                case 5:
                    storage = new PropertyStore(entry.clsid);

                    // Type 5 becomes the root store, while type 1 is added as a sub-store of its
                    // parent. In both cases its child chain is queued with the new store as the
                    // parent.
                    if (entry.entryType == 5) {
                        this.rootStorage = storage;
                    } else {
                        parentStorage.addSubStore(entry.name, storage);
                    }

                    DirectoryEntry child = this.directoryEntries.tryGetItemAt(entry.childId);
                    if (child != null) {
                        enqueueEntry(child, storage);
                    }

                    break;
                case 2:
                    // A stream whose name already exists in the parent is not read again, so the
                    // first entry with a given name is kept. Small streams come from the mini
                    // stream unless they are above the cutoff.
                    if (parentStorage.getItem(entry.name) == null) {
                        MemoryStream ms = readStream(entry.startSector, (int) entry.streamSize, false);
                        parentStorage.addStream(entry.name, ms);
                    }
                    break;
                // Type 255 entries are skipped; any type other than 1, 2, 5 or 255 throws.
                case 255:
                    break;
                default:
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
        }
    }

    /**
     * Work lists for loadStorageTree: entries still to visit and, in step with them, the parent
     * store of each.
     */
    private final ItemDeque<DirectoryEntry> pendingEntries = new ItemDeque<DirectoryEntry>();
    private final ItemDeque<PropertyStore> pendingStorages = new ItemDeque<PropertyStore>();
}
