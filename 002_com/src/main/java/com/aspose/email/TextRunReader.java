/*
 * Decodes text described by a table of segments over a source byte array into a char buffer, then
 * splits those chars into tokens. The fill routine t() walks segments until the end index u. Some
 * segments are skipped, some are gathered into a pending byte buffer and decoded together, some
 * supply one code point, and the rest are decoded straight from the source. Decoders are looked up
 * by code page in a four-slot cache backed by a dictionary. The nested views zb, zc and zd share
 * one reader and use its state as a segment cursor, a word tokenizer and a char reader, so a reset
 * through any of them affects all.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

class TextRunReader
{
    /**
     * One decoder cache slot that pairs a code page number (a) with its decoder (b). Copies and
     * equality use both fields.
     */
    private static class za extends Struct
    {
        int a;
        com.aspose.email.internal.ae.CodePageDecoder b;

        static
        {
            // Registers a factory with CastUtils; u() uses it when it creates the cache array of
            // za.
            com.aspose.email.internal.hu.CastUtils.a(za.class, new com.aspose.email.internal.hu.ValueTypeFactory()
            {
                public za a()
                {
                    return new za();
                }

                @Override
                public Object b()
                {
                    return a();
                }
            });
        }

        public za()
        {
        }

        /**
         * Copies both fields into other; a() and both clone methods are built on this.
         */
        public void a(za other)
        {
            other.a = a;
            other.b = b;
        }

        public za a()
        {
            za copy = new za();
            a(copy);
            return copy;
        }

        @Override
        public Object clone()
        {
            return a();
        }

        private boolean b(za other)
        {
            return other.a == a && com.aspose.email.internal.b.ObjectEquality.a(other.b, b);
        }

        @Override
        public int hashCode()
        {
            int i = 31;
            return 31 * (31 * 1 + a) + (b == null ? 0 : b.hashCode());
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (com.aspose.email.internal.b.ObjectEquality.b(null, obj))
            {
                return false;
            }
            if (com.aspose.email.internal.b.ObjectEquality.b(this, obj))
            {
                return true;
            }
            if (!(obj instanceof za))
            {
                return false;
            }
            return b((za) obj);
        }

        @Override
        public Object Clone()
        {
            return a();
        }

        @Override
        public void CloneTo(Object o)
        {
            a((za) o);
        }
    }

    /**
     * Segment cursor over the shared reader; copying and equality use only the reader reference.
     */
    static class zb extends Struct
    {
        private TextRunReader b;

        public zb()
        {
        }

        zb(TextRunReader r)
        {
            b = r;
        }

        final CurrentTextRunSegment a()
        {
            return new CurrentTextRunSegment(b);
        }

        /**
         * Moves to the next segment unless already at the end index u, and returns true only if
         * the move did not land on u. Example: with g = 2 and u = 3 it advances to 3 and returns
         * false.
         */
        final boolean b()
        {
            if (b.g != b.u)
            {
                b.v();
                if (b.g != b.u)
                {
                    return true;
                }
            }
            return false;
        }

        final zb c()
        {
            return this;
        }

        public void a(zb other)
        {
            other.b = b;
        }

        public zb d()
        {
            zb copy = new zb();
            a(copy);
            return copy;
        }

        @Override
        public Object clone()
        {
            return d();
        }

        private boolean b(zb other)
        {
            return com.aspose.email.internal.b.ObjectEquality.a(other.b, b);
        }

        @Override
        public int hashCode()
        {
            int i = 31;
            return 31 * 1 + (b == null ? 0 : b.hashCode());
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (com.aspose.email.internal.b.ObjectEquality.b(null, obj))
            {
                return false;
            }
            if (com.aspose.email.internal.b.ObjectEquality.b(this, obj))
            {
                return true;
            }
            if (!(obj instanceof zb))
            {
                return false;
            }
            return b((zb) obj);
        }

        @Override
        public Object Clone()
        {
            return d();
        }

        @Override
        public void CloneTo(Object o)
        {
            a((zb) o);
        }
    }

    /**
     * Word tokenizer view; b() scans the next token and records its start, length and class flags
     * in the shared reader.
     */
    static class zc extends Struct
    {
        private TextRunReader b;

        public zc()
        {
        }

        zc(TextRunReader r)
        {
            b = r;
        }

        public final CurrentTextRunWord a()
        {
            return new CurrentTextRunWord(b);
        }

        public final boolean b()
        {
            return b.w();
        }

        /**
         * Resets the shared cursor, which also restarts any zb or zd view built on the same
         * reader.
         */
        public final void c()
        {
            b.b();
        }

        /**
         * Streams every remaining token to the sink. nbsp decides whether runs of non-breaking
         * spaces are reported as spaces or through the sink's other count call.
         */
        public final void a(TextRunWordSink w, boolean nbsp)
        {
            b.a(w, nbsp);
        }

        public void a(zc other)
        {
            other.b = b;
        }

        public zc d()
        {
            zc copy = new zc();
            a(copy);
            return copy;
        }

        @Override
        public Object clone()
        {
            return d();
        }

        private boolean b(zc other)
        {
            return com.aspose.email.internal.b.ObjectEquality.a(other.b, b);
        }

        @Override
        public int hashCode()
        {
            int i = 31;
            return 31 * 1 + (b == null ? 0 : b.hashCode());
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (com.aspose.email.internal.b.ObjectEquality.b(null, obj))
            {
                return false;
            }
            if (com.aspose.email.internal.b.ObjectEquality.b(this, obj))
            {
                return true;
            }
            if (!(obj instanceof zc))
            {
                return false;
            }
            return b((zc) obj);
        }

        @Override
        public Object Clone()
        {
            return d();
        }

        @Override
        public void CloneTo(Object o)
        {
            a((zc) o);
        }
    }

    /**
     * Char reader view that drains the shared char buffer into caller arrays or into a sink.
     */
    static class zd extends Struct
    {
        private TextRunReader b;

        public zd()
        {
        }

        zd(TextRunReader r)
        {
            b = r;
        }

        /**
         * Copies up to count chars into buf at offset, refilling through t() whenever the buffer
         * runs dry, and returns the number copied. It returns 0 at once when j() reports that
         * everything is consumed. Example: with 10 chars buffered and count 25, it copies 10,
         * refills, and copies up to 15 more.
         */
        public final int a(char[] buf, int offset, int count)
        {
            int result = offset;
            if (!b.j())
            {
                do
                {
                    if (b.e != 0)
                    {
                        int batch = IntMath.b(count, b.e);
                        // byte-based copy, hence the doubled offsets and length
                        com.aspose.email.internal.b.BlockCopier.a(Array.boxing(b.d), b.f * 2, Array.boxing(buf), offset * 2, batch * 2);
                        offset += batch;
                        count -= batch;
                        b.f += batch;
                        b.e -= batch;
                        // Leaves any chars still buffered for the next call instead of refilling.
                        if (count == 0)
                        {
                            break;
                        }
                    }
                }
                while (b.t());
            }
            return offset - result;
        }

        public final void a()
        {
            b.b();
        }

        /**
         * Returns the total number of chars handed to the sink.
         */
        public final int a(TextRunCharSink m)
        {
            return b.a(m);
        }

        public void a(zd other)
        {
            other.b = b;
        }

        public zd b()
        {
            zd copy = new zd();
            a(copy);
            return copy;
        }

        @Override
        public Object clone()
        {
            return b();
        }

        private boolean b(zd other)
        {
            return com.aspose.email.internal.b.ObjectEquality.a(other.b, b);
        }

        @Override
        public int hashCode()
        {
            int i = 31;
            return 31 * 1 + (b == null ? 0 : b.hashCode());
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (com.aspose.email.internal.b.ObjectEquality.b(null, obj))
            {
                return false;
            }
            if (com.aspose.email.internal.b.ObjectEquality.b(this, obj))
            {
                return true;
            }
            if (!(obj instanceof zd))
            {
                return false;
            }
            return b((zd) obj);
        }

        @Override
        public Object Clone()
        {
            return b();
        }

        @Override
        public void CloneTo(Object o)
        {
            a((zd) o);
        }
    }

    /**
     * Source bytes. Reading begins at the start offset, and each segment's length moves the
     * position forward.
     */
    private final byte[] j;
    /**
     * Segment table. The low 16 bits of e() give a segment's byte length, and a() gives its type.
     */
    private final TextRunSegment[] t;
    /**
     * Pending bytes gathered from buffered segments so they can be decoded together. p() allocates
     * 256 bytes on first use.
     */
    private byte[] a;
    /**
     * Count of pending bytes in a, starting at index c.
     */
    private int b;
    private int c;
    /**
     * Decoded chars. It has 1025 slots, so one is always free for the '\0' terminator that stops
     * every token scan.
     */
    private char[] d;
    /**
     * Number of chars in d not yet read, starting at f.
     */
    private int e;
    private int f;
    /**
     * Current segment index; it is -1 until the first v().
     */
    private int g;
    /**
     * Bytes already consumed inside the current segment.
     */
    private int h;
    /**
     * Source offset where the current segment begins.
     */
    private int i;
    /**
     * Decoders pushed out of the cache q, kept by code page so they are reused instead of rebuilt.
     */
    private Dictionary<Integer, com.aspose.email.internal.ae.CodePageDecoder> k;
    /**
     * Class flags of the last token scanned by w().
     */
    private long l;
    /**
     * Length of that token; n holds its start in d.
     */
    private int m;
    private int n;
    private int o;
    private int p;
    /**
     * Four-slot decoder cache; r is the slot that matched most recently.
     */
    private za[] q;
    private int r;
    private int s;
    /**
     * End segment index; filling stops when g reaches it.
     */
    private int u;
    /**
     * When true, 0xA000 segments advance without writing spaces.
     */
    private boolean v;
    /**
     * Code page used for decoding; 0 is treated as 1252 in u().
     */
    private int w;
    /**
     * Mode byte passed to word sinks. When it is non-zero, a non-breaking space starts a word.
     */
    private byte x;

    TextRunReader(byte[] source, TextRunSegment[] segments)
    {
        this.j = source;
        this.t = segments;
    }

    /**
     * Appends bytes from the current segment to the pending buffer. It returns true when the
     * segment is fully taken, and false when the buffer is full or bytes remain. Type 0x7000
     * copies source bytes, 0x8000 adds its single byte f(), 0xA000 adds spaces for its length, and
     * other types add nothing. Example: a 300-byte 0x7000 segment with an empty buffer copies 256
     * and returns false. The other 44 bytes follow once the pending bytes are decoded.
     */
    private boolean p()
    {
        if (a == null)
        {
            a = new byte[256];
        }

        if (a.length == b)
        {
            return false;
        }

        int segType = t[g].a();
        if (segType != 0x7000)
        {
            if (segType == 0x8000)
            {
                a[c + b] = (byte) t[g].f();
                ++b;
                return true;
            }
            if (segType != 0xA000)
            {
                return h == (t[g].e() & 0xFFFF);
            }
            else
            {
                // Spaces are capped by free room the same way as copied bytes, so a long run takes
                // several calls.
                int chunk = IntMath.b((t[g].e() & 0xFFFF) - h, Array.boxing(a).getLength() - b);
                if (!v)
                {
                    for (int idx = 0; idx < chunk; ++idx)
                    {
                        a[c + b] = 0x20;
                        ++b;
                    }
                }
                h += chunk;
                return h == (t[g].e() & 0xFFFF);
            }
        }
        else
        {
            int chunk = IntMath.b((t[g].e() & 0xFFFF) - h, Array.boxing(a).getLength() - b);
            com.aspose.email.internal.b.BlockCopier.a(Array.boxing(j), i + h, Array.boxing(a), c + b, chunk);
            b += chunk;
            h += chunk;
            return h == (t[g].e() & 0xFFFF);
        }
    }

    /**
     * Tests that t() uses to route the current segment. q() marks it to be skipped, r() sends it
     * through p(), and s() takes its code point from f().
     */
    private boolean q()
    {
        return t[g].h();
    }

    private boolean r()
    {
        return t[g].i();
    }

    private boolean s()
    {
        return t[g].j();
    }

    /**
     * Refills d from index 0 and returns whether anything was written. It sets e to the count and
     * puts '\0' after the last char. The loop keeps going while at least 32 slots are free. If a
     * decoder reports no flush, the fill ends early, and the consumed counts c, b and h record
     * where to resume.
     */
    private boolean t()
    {
        if (d == null)
        {
            d = new char[1025];
        }

        // Capacity leaves the last slot for the terminator.
        int capacity = d.length - 1;
        int written = 0;
        f = 0;

        while (capacity >= 32)
        {
            int consumed = 0;
            int charsOut = 0;
            boolean flushed = false;

            // Pending bytes are decoded before any new segment, so output keeps source order.
            if (!(b == 0 && c == 0))
            {
                com.aspose.email.internal.ae.CodePageDecoder codec = u();
                // The flag comes from b(int) for the current segment index.
                boolean followedBySpace = b(g);
                // single-element arrays carry the decoder's out values
                int[] consumedRef = { consumed };
                int[] charsOutRef = { charsOut };
                boolean[] flushedRef = { flushed };
                codec.a(a, c, b, d, written, capacity, followedBySpace, consumedRef, charsOutRef, flushedRef);
                consumed = consumedRef[0];
                charsOut = charsOutRef[0];
                flushed = flushedRef[0];
                written += charsOut;
                capacity -= charsOut;
                // Consumed bytes move the pending window forward, and any bytes not consumed stay
                // for a later pass.
                c += consumed;
                b -= consumed;

                if (!flushed)
                {
                    e = written;
                    d[e] = '\0';
                    return written != 0;
                }

                // After a flush the window start goes back to 0 for later p() calls.
                c = 0;
                if (capacity < 32)
                {
                    e = written;
                    d[e] = '\0';
                    return written != 0;
                }
            }

            if (g == u)
            {
                break;
            }

            // g == -1 means no segment has been entered yet. Skipped segments are passed together,
            // and reaching u ends the fill.
            if (g == -1 || q())
            {
                do
                {
                    v();
                }
                while (g != u && q());

                if (g == u)
                {
                    e = written;
                    d[e] = '\0';
                    return written != 0;
                }
            }

            // Gathers consecutive buffered segments, stepping over skipped ones. It stops at a
            // segment of another kind, a full buffer or a partly taken segment, which stays
            // current. continue then decodes what was gathered at the top of the loop.
            if (r())
            {
                do
                {
                    if (!q())
                    {
                        if (!r() || !p())
                        {
                            break;
                        }
                    }
                    v();
                }
                while (g != u);
                continue;
            }

            // Writes code points directly; one above 0xFFFF takes two chars. The loop therefore
            // stops when fewer than 2 slots remain and leaves that segment current for the next
            // fill.
            if (s())
            {
                int literal;
                do
                {
                    if (!q())
                    {
                        if (!s())
                        {
                            break;
                        }

                        literal = t[g].f();
                        if (capacity < 2)
                        {
                            break;
                        }

                        if (literal > 0xFFFF)
                        {
                            d[written++] = TextRunCharClasses.b(literal);
                            d[written++] = TextRunCharClasses.d(literal);
                            capacity -= 2;
                        }
                        else
                        {
                            d[written++] = (char) literal;
                            --capacity;
                        }
                    }

                    v();
                }
                while (g != u);
            }
            else
            {
                // Decodes the rest of an ordinary segment straight from the source. The flag looks
                // at the next segment, and the modulo wraps past the table's end to 0.
                int srcLen = (t[g].e() & 0xFFFF) - h;
                com.aspose.email.internal.ae.CodePageDecoder codec = u();
                boolean followedBySpace = b((g + 1) % t.length);
                int[] consumedRef = { consumed };
                int[] charsOutRef = { charsOut };
                boolean[] flushedRef = { flushed };
                codec.a(j, i + h, srcLen, d, written, capacity, followedBySpace, consumedRef, charsOutRef, flushedRef);
                consumed = consumedRef[0];
                charsOut = charsOutRef[0];
                flushed = flushedRef[0];
                written += charsOut;
                capacity -= charsOut;
                h += consumed;

                if (!flushed)
                {
                    e = written;
                    d[e] = '\0';
                    return written != 0;
                }

                // The segment is left only after a flushed decode. Otherwise the early return
                // above keeps h at the consumed count, so decoding resumes there.
                v();
            }
        }

        e = written;
        d[e] = '\0';
        return written != 0;
    }

    /**
     * Returns the decoder for code page w. It checks the last-hit slot, then all four slots, then
     * the dictionary k, and only then builds a new decoder. A new decoder goes into the slot after
     * r, in round-robin order, and the decoder it replaces moves to k unless k already holds that
     * code page. Example: in an empty cache r is 3, so the first miss fills slot 0 and the next
     * miss fills slot 1.
     */
    private com.aspose.email.internal.ae.CodePageDecoder u()
    {
        if (q == null)
        {
            q = (za[]) (za[]) Array.unboxing(Array.createInstance(com.aspose.email.internal.hu.CastUtils.a(za.class), 4));
            r = q.length - 1;
        }

        // Empty slots hold code page 0, and w is never 0 past this point, so empty slots never
        // match.
        if (w == 0)
        {
            w = 1252;
        }

        if (q[r].a == w)
        {
            return q[r].b;
        }

        for (int i = 0; i < q.length; ++i)
        {
            if (q[i].a == w)
            {
                r = i;
                return q[i].b;
            }
        }

        com.aspose.email.internal.ae.CodePageDecoder customCodec = null;
        if (k != null && k.containsKey(w))
        {
            customCodec = k.get_Item(w);
        }

        if (customCodec == null)
        {
            int cp = w;
            // Code page 42 is looked up as 28591.
            if (cp == 42)
            {
                cp = 28591;
            }
            customCodec = new com.aspose.email.internal.ae.CodePageDecoder(EncodingProvider.toCharset(EncodingProvider.getEncoding(cp)));
        }

        ++r;
        r %= q.length;

        if (q[r].b != null)
        {
            if (k == null)
            {
                k = new Dictionary<Integer, com.aspose.email.internal.ae.CodePageDecoder>();
            }
            if (!k.containsKey(q[r].a))
            {
                k.set_Item(q[r].a, q[r].b);
            }
        }

        q[r].b = customCodec;
        q[r].a = w;
        return customCodec;
    }

    /**
     * Stores the range and resets the cursor. Reading starts at the first segment with source
     * offset startOffset and stops at endSeg; h() reports startSegment.
     */
    final void a(int startSegment, int endSeg, int startOffset, int endOffset)
    {
        o = startSegment;
        s = startOffset;
        p = endOffset;
        u = endSeg;
        b();
    }

    /**
     * Leaves the current segment. Its length is added to the source offset, except when leaving
     * the -1 start, then h restarts at 0 and g moves on.
     */
    private void v()
    {
        if (g >= 0)
        {
            i += t[g].e() & 0xFFFF;
        }
        h = 0;
        ++g;
    }

    /**
     * Scans one token at f, records its start n, length m and class flags l, and moves f past it.
     * It returns false only when the buffer is empty and a refill yields nothing. A run of spaces,
     * of non-breaking spaces, or of tab and line-break chars forms one token; any other char
     * starts a word. Since '\0' ends every scan, a token never crosses a refill. Example: "ab  c"
     * gives n=0, m=2, then n=2, m=2 with l 0x8000000.
     */
    private boolean w()
    {
        if (e == 0 && !t())
        {
            return false;
        }

        int pos = f;
        n = pos;
        char current = d[pos];

        if (current <= 0x20 || current == 0xA0)
        {
            switch (current)
            {
                default:
                    l = 0x30000000L;
                    for (; ; )
                    {
                        char encoded = TextRunCharClasses.d(d[++pos]);
                        if (!TextRunCharClasses.b(encoded))
                        {
                            break;
                        }
                    }
                    break;

                case 0x20:
                    l = 0x8000000L;
                    for (; ; )
                    {
                        if (d[++pos] != 0x20)
                        {
                            break;
                        }
                    }
                    break;

                // With a non-zero mode byte, a non-breaking space opens a word that runs to the
                // next char at or below 0x20 or to the next non-breaking space.
                case 0xA0:
                    if (x != 0)
                    {
                        l = 0x30000000L;
                        char next;
                        do
                        {
                            next = d[++pos];
                        }
                        while (next > 0x20 && next != 0xA0);
                        break;
                    }
                    l = 0x28000000L;
                    while (d[++pos] == (char) 0xA0)
                    {
                    }
                    break;

                case 0x0009:
                    // fall-through
                case 0x000A:
                    // fall-through
                case 0x000B:
                    // fall-through
                case 0x000C:
                    // fall-through
                case 0x000D:
                    // A tab, line feed, vertical tab, form feed or carriage return starts a run.
                    // The run continues through chars that TextRunCharClasses.i accepts and stops
                    // at a space.
                    l = 0x20000000L;
                    for (; ; )
                    {
                        char candidate = d[++pos];
                        if (!TextRunCharClasses.i(candidate) || candidate == 0x20)
                        {
                            break;
                        }
                    }
                    break;
            }
        }
        else
        {
            l = 0x30000000L;
            for (; ; )
            {
                char next = d[++pos];
                if (next <= 0x20 || next == 0xA0)
                {
                    break;
                }
            }
        }

        m = pos - n;
        f = pos;
        e -= m;
        return true;
    }

    /**
     * Decoder flag: true when idx is the end index u, otherwise true only for a segment of type
     * 0x9000.
     */
    private boolean b(int idx)
    {
        return idx != u ? t[idx].a() == 0x9000 : true;
    }

    /**
     * Streams tokens until a refill yields nothing: words go to w.a with the mode byte, and space
     * runs go to w.b with their length. end and ch carry the scan position between tokens and are
     * reloaded from f after each refill. Example: "x   y" gives w.a(d,0,1,x), then w.b(3), then
     * w.a(d,4,1,x).
     */
    private void a(TextRunWordSink w, boolean nbsp)
    {
        int end = 0;
        char ch = '\0';

        for (; ; )
        {
            int start;

            if (e == 0)
            {
                if (!t())
                {
                    break;
                }
                end = f;
                ch = d[end];
            }

            start = end;
            if (ch <= 0x20 || ch == 0xA0)
            {
                switch (ch)
                {
                    case 0x0:
                        break;

                    default:
                        do
                        {
                            ch = d[++end];
                        }
                        while (TextRunCharClasses.b(TextRunCharClasses.d(ch)));

                        w.a(d, start, end - start, x);
                        break;

                    case 0xA0:
                        if (x != 0)
                        {
                            do
                            {
                                ch = d[++end];
                            }
                            while (ch > 0x20);

                            // With a non-zero mode byte, this word continues past further
                            // non-breaking spaces up to the next char at or below 0x20.
                            w.a(d, start, end - start, x);
                        }
                        else
                        {
                            do
                            {
                                ch = d[++end];
                            }
                            while (ch == (char) 0xA0);

                            if (nbsp)
                            {
                                w.b(end - start);
                            }
                            else
                            {
                                w.a(end - start);
                            }
                        }
                        break;

                    case 0x20:
                        do
                        {
                            ch = d[++end];
                        }
                        while (ch == 0x20);

                        w.b(end - start);
                        break;

                    case 0x9:
                        // fall-through
                    case 0xA:
                        // fall-through
                    case 0xB:
                        // fall-through
                    case 0xC:
                        // fall-through
                    case 0xD:
                        do
                        {
                            ch = d[++end];
                            if (!TextRunCharClasses.i(ch) || ch == 0x20)
                            {
                                break;
                            }
                        }
                        while (true);

                        // A tab or line-break run is reported as one unit, whatever its length.
                        w.b(1);
                        break;
                }
            }
            else
            {
                do
                {
                    ch = d[++end];
                }
                while (ch > 0x20 && ch != 0xA0);

                w.a(d, start, end - start, x);
            }

            // Keeps f and e in step with the scan, so other readers of the buffer see the same
            // position.
            f = end;
            e -= end - start;
        }
    }

    /**
     * Clears the range and code page and resets the cursor; with u at 0, i() reports an empty
     * range.
     */
    final void a()
    {
        o = 0;
        s = 0;
        p = 0;
        u = 0;
        w = 0;
        b();
    }

    /**
     * Resets the read position within the current range and leaves the range, code page, mode byte
     * and decoder caches alone. The source offset restarts at s.
     */
    final void b()
    {
        e = 0;
        f = 0;
        g = -1;
        i = s;
        b = 0;
        c = 0;
        h = 0;
        m = 0;
        n = 0;
    }

    /**
     * Decoders are looked up on every decode, so a new code page affects only chars decoded after
     * this call.
     */
    final void a(int cp, byte m)
    {
        w = cp;
        x = m;
    }

    /**
     * Maps a segment type value to a kind number. Any value whose low 16 bits are 0x7000 or above
     * gives 7, and other values give value >> 12. Example: 0x3ABC gives 3, and 0x9000 gives 7.
     */
    static int a(int value)
    {
        return (value & 0xFFFF) >= 0x7000 ? 7 : value >> 12;
    }

    /**
     * Passes what is still buffered to the sink, then each new fill, and returns the total count.
     * It ends when a refill yields nothing.
     */
    private int a(TextRunCharSink m)
    {
        int total = 0;
        while (e != 0 || t())
        {
            m.a(d, f, e);
            total += e;
            f = 0;
            e = 0;
        }
        return total;
    }

    final char[] c()
    {
        return d;
    }

    final int d()
    {
        return g;
    }

    final long e()
    {
        return l;
    }

    final int f()
    {
        return m;
    }

    final int g()
    {
        return n;
    }

    final int h()
    {
        return o;
    }

    final boolean i()
    {
        return u == 0;
    }

    /**
     * True when no decoded chars, no pending bytes and no segments before u remain.
     */
    final boolean j()
    {
        return e == 0 && b == 0 && g == u;
    }

    final zb k()
    {
        return new zb(this);
    }

    final TextRunSegment[] l()
    {
        return t;
    }

    /**
     * When true, 0xA000 segments produce no spaces in p().
     */
    final void a(boolean value)
    {
        v = value;
    }

    final zd m()
    {
        return new zd(this);
    }

    final zc n()
    {
        return new zc(this);
    }

    final byte o()
    {
        return x;
    }
}
