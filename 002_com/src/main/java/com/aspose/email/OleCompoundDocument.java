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
    private OleHeader header;
    private BlockStreamAccessor sectorTable;
    private SectorList miniSectorTable;
    private RecordList2 directoryEntries;
    private MemoryStream miniStream;
    private PropertyStore rootStorage;

    public OleCompoundDocument(GuidGenerator clsid) {
        this(new PropertyStore(clsid.toSettings()));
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
            if (LicenseManager.isValidated()) {
                Metered.reportConsumption(fs);
            }

            load(fs);
        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }

    public final void load(Stream stream) {

        Assertions.assertTrue(stream != null);

        this.stream = stream;
        this.stream.setPosition(0);
        this.header = new OleHeader(new BinaryReader(this.stream, EncodingProvider.getEncoding()));
        this.sectorTable = new BlockStreamAccessor(this.stream, this.header);
        this.sectorTable.readBlocks();

        this.miniSectorTable = new SectorList(readStream(this.header.miniSectorTableStart, this.header.getMiniSectorTableSize(), true));

        readDirectory();

        DirectoryEntry rootEntry = this.directoryEntries.get_Item(0);

        if (rootEntry.startSector != 4294967295L) {
            miniStream = readStream(rootEntry.startSector, (int) rootEntry.streamSize, true);
        }

        enqueueEntry(rootEntry, null);
        loadStorageTree();
    }

    public final void save(Stream stream) {
        Assertions.assertTrue(stream != null);
        this.stream = stream;
        header = new OleHeader();
        this.stream.setPosition(header.getLayout().getSectorSize());

        sectorTable = new BlockStreamAccessor(this.stream, header);

        miniSectorTable = new SectorList();
        miniStream = new MemoryStream();

        directoryEntries = new RecordList2();
        writeEntries(rootStorage, null);

        if (miniStream.getLength() > 0) {
            int[] sectorCount = new int[]{header.sectorCount};
            directoryEntries.get_Item(0).startSector = writeStreamChain(miniStream, true);
            directoryEntries.get_Item(0).streamSize = miniStream.getLength();
            MemoryStream streamOfSectors = miniSectorTable.toStream();
            header.miniSectorTableStart = writeSectors(streamOfSectors, true, sectorCount);
            header.sectorCount = sectorCount[0];
        } else {
            header.miniSectorTableStart = 4294967294L;
        }

        MemoryStream directoryStream = directoryEntries.toStream(header.getLayout());
        header.directoryStart = writeStreamChain(directoryStream, true);

        sectorTable.writeBlocks();

        this.stream.setPosition(0);
        header.write(new BinaryWriter(this.stream, EncodingProvider.getEncoding()));
        this.stream.setPosition(this.stream.getLength());
    }

    public final PropertyStore getRoot() {
        return rootStorage;
    }

    private void writeEntries(PropertyStore openedStorage, DirectoryEntry entry) {
        if (entry == null) {
            entry = new DirectoryEntry(StringDecoder.decode(new byte[]{}), true, openedStorage.getSettings().getClsid());
            directoryEntries.addItem(entry);
        }

        if (openedStorage.size() > 0) {
            entry.child = directoryEntries.size();
        }

        int i = 0;
        for (String name : openedStorage.getKeys()) {
            final Object obj = openedStorage.getItem(name);

            final DirectoryEntry directoryEntry;
            if (obj instanceof PropertyStore) {
                final PropertyStore subStorage = CastHelper.cast(obj, PropertyStore.class);
                directoryEntry = new DirectoryEntry(name, false, subStorage.getSettings().getClsid());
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
                directoryEntry.rightSibling = directoryEntries.size();
            }

            i++;
        }
    }

    private long writeStreamChain(Stream stream, boolean large) {
        return writeSectors(stream, large, new int[]{0});
    }

    private long writeSectors(Stream stream, boolean large, int[] sectorCount) {
        sectorCount[0] = 0;

        if (stream.getLength() == 0) {
            return 4294967294L;
        }

        large = this.header.isLargeSize(stream.getLength()) || large;

        SectorList sectorList = large ? sectorTable : miniSectorTable;
        Stream targetStream =  large ? this.stream : miniStream;
        int blockSize = large ? this.header.getLayout().getSectorSize() : 64;

        long startSector = this.header.getLayout().allocate(targetStream.getPosition(), large);

        stream.setPosition(0);

        StreamCopyHelper.copyStream(stream, targetStream);
        StreamUtil.align(targetStream, blockSize);
        sectorCount[0] = StreamUtil.ceilDivide(stream.getLength(), blockSize);

        for (long i = 1; (i & 0xffffffffL) < sectorCount[0]; i++) {
            sectorList.addItem((startSector & 0xffffffffL) + (i & 0xffffffffL));
        }

        sectorList.addItem(4294967294L);
        return startSector;
    }

    private void readDirectory() {
        Assertions.assertTrue(this.header != null, StringDecoder.decode(new byte[]{}));
        Assertions.assertTrue(this.sectorTable != null, StringDecoder.decode(new byte[]{}));

        this.directoryEntries = new RecordList2();
        final BinaryReader reader = new BinaryReader(this.stream, EncodingProvider.getEncoding());
        // Each directory entry takes 128 bytes of a sector.
        final int entriesPerSector = this.header.getLayout().getSectorSize() / 128;

        for (long sector = this.header.directoryStart; sector != 4294967294L; sector = this.sectorTable.getNextSector(sector)) {
            this.stream.setPosition(this.header.getLayout().getOffset(sector, true));

            if ((this.directoryEntries.size() > 0) && (sector == this.header.directoryStart)) {
                throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
            }

            for (int i = 0; i < entriesPerSector; i++) {
                this.directoryEntries.addItem(new DirectoryEntry(reader));
            }

            if (this.sectorTable.getNextSector(sector) == sector) {
                break;
            }
        }
    }

    private MemoryStream readStream(long sector, int size, boolean large) {
        if (size < 0) {
            throw new FileCorruptedException("Stream size is out of range.");
        }
        large = this.header.isLargeSize(size) || large;
        SectorList sectorList = large ? this.sectorTable : this.miniSectorTable;
        Stream sourceStream = large ? this.stream : this.miniStream;
        int blockSize = large ? this.header.getLayout().getSectorSize() : 64;

        if (sourceStream != null && size > sourceStream.getLength()) {
            throw new FileCorruptedException("Stream size is out of range.");
        }

        MemoryStream stream = new MemoryStream(size);
        stream.setLength(size);

        int totalRead = 0;

        long offset = sourceStream.getPosition();
        long nextSector = sector;

        while (nextSector != 4294967294L && nextSector != 4294967293L) {
            long sectorOffset = this.header.getLayout().getOffset(nextSector, large);

            if ((offset != sectorOffset) && (sectorOffset < sourceStream.getLength())) {
                offset = sectorOffset;
                sourceStream.setPosition(offset);
            }

            int toRead = size - totalRead;

            if (toRead == 0) {
                break;
            }

            toRead = Math.min(blockSize, toRead);

            if (sourceStream.read(stream.getBuffer(), totalRead, toRead) != toRead) {
                ExceptionHelper.fail(StringDecoder.decode(new byte[]{}));
            }

            totalRead += toRead;
            offset += toRead;

            if (nextSector < sectorList.size()) {
                nextSector = sectorList.getNextSector(nextSector);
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

    private void enqueueEntry(DirectoryEntry entry, PropertyStore parentStorage) {
        pendingEntries.push(entry);
        pendingStorages.push(parentStorage);
    }

    private void loadStorageTree() {
        while (pendingEntries.size() != 0) {
            DirectoryEntry entry = pendingEntries.poll();
            PropertyStore parentStorage = pendingStorages.poll();

            if (entry.visited) {
                ExceptionHelper.fail(StringDecoder.decode(new byte[]{}));
                return;
            }

            entry.visited = true;

            DirectoryEntry right = this.directoryEntries.tryGetItemAt(entry.rightSibling);

            if (right != null) {
                enqueueEntry(right, parentStorage);
            }

            DirectoryEntry left = this.directoryEntries.tryGetItemAt(entry.leftSibling);

            if (left != null) {
                enqueueEntry(left, parentStorage);
            }

            PropertyStore storage;

            switch (entry.type) {
                case 1:
                case 5:
                    storage = new PropertyStore(entry.clsid.toSettings());

                    if (entry.type == 5) {
                        this.rootStorage = storage;
                    } else {
                        parentStorage.addSubStore(entry.name, storage);
                    }

                    DirectoryEntry child = this.directoryEntries.tryGetItemAt(entry.child);
                    if (child != null) {
                        enqueueEntry(child, storage);
                    }

                    break;
                case 2:
                    if (parentStorage.getItem(entry.name) == null) {
                        MemoryStream ms = readStream(entry.startSector, (int) entry.streamSize, false);
                        parentStorage.addStream(entry.name, ms);
                    }
                    break;
                case 255:
                    break;
                default:
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
        }
    }

    private final ItemDeque<DirectoryEntry> pendingEntries = new ItemDeque<DirectoryEntry>();
    private final ItemDeque<PropertyStore> pendingStorages = new ItemDeque<PropertyStore>();
}
