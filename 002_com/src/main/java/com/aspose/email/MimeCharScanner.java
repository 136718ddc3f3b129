package com.aspose.email;

class MimeCharScanner
{
	private static final short[] CHAR_FLAGS = new short[256];

	private static final short Token = 0x0008;
	private static final short Digit = 0x0020;
	private static final short Alpha = 0x0400;
	private static final short Atom = 0x0010;
	private static final short Space = 0x0800;
	private static final short LwspChar = 0x0080;
	private static final short Special = 0x0002;

	static
	{
		CHAR_FLAGS[0] = 1;
		CHAR_FLAGS[1] = 1;
		CHAR_FLAGS[2] = 1;
		CHAR_FLAGS[3] = 1;
		CHAR_FLAGS[4] = 1;
		CHAR_FLAGS[5] = 1;
		CHAR_FLAGS[6] = 1;
		CHAR_FLAGS[7] = 1;
		CHAR_FLAGS[8] = 1;
		CHAR_FLAGS[9] = 2177; // Tab
		CHAR_FLAGS[10] = 129; // LF
		CHAR_FLAGS[11] = 1;
		CHAR_FLAGS[12] = 1;
		CHAR_FLAGS[13] = 129; // CR
		CHAR_FLAGS[14] = 1;
		CHAR_FLAGS[15] = 1;
		CHAR_FLAGS[16] = 1;
		CHAR_FLAGS[17] = 1;
		CHAR_FLAGS[18] = 1;
		CHAR_FLAGS[19] = 1;
		CHAR_FLAGS[20] = 1;
		CHAR_FLAGS[21] = 1;
		CHAR_FLAGS[22] = 1;
		CHAR_FLAGS[23] = 1;
		CHAR_FLAGS[24] = 1;
		CHAR_FLAGS[25] = 1;
		CHAR_FLAGS[26] = 1;
		CHAR_FLAGS[27] = 1;
		CHAR_FLAGS[28] = 1;
		CHAR_FLAGS[29] = 1;
		CHAR_FLAGS[30] = 1;
		CHAR_FLAGS[31] = 1;
		CHAR_FLAGS[32] = 2432; // Space
		CHAR_FLAGS[33] = 536; // !
		CHAR_FLAGS[34] = 518; // "
		CHAR_FLAGS[35] = 536; // #
		CHAR_FLAGS[36] = 536; // $
		CHAR_FLAGS[37] = 536; // %
		CHAR_FLAGS[38] = 536; // &
		CHAR_FLAGS[39] = 792; // '
		CHAR_FLAGS[40] = 774; // (
		CHAR_FLAGS[41] = 774; // )
		CHAR_FLAGS[42] = 536; // *
		CHAR_FLAGS[43] = 792; // +
		CHAR_FLAGS[44] = 774; // ,
		CHAR_FLAGS[45] = 792; // -
		CHAR_FLAGS[46] = 778; // .
		CHAR_FLAGS[47] = 788; // /
		CHAR_FLAGS[48] = 888; // 0
		CHAR_FLAGS[49] = 888; // 1
		CHAR_FLAGS[50] = 888; // 2
		CHAR_FLAGS[51] = 888; // 3
		CHAR_FLAGS[52] = 888; // 4
		CHAR_FLAGS[53] = 888; // 5
		CHAR_FLAGS[54] = 888; // 6
		CHAR_FLAGS[55] = 888; // 7
		CHAR_FLAGS[56] = 888; // 8
		CHAR_FLAGS[57] = 888; // 9
		CHAR_FLAGS[58] = 262; // :
		CHAR_FLAGS[59] = 518; // ;
		CHAR_FLAGS[60] = 518; // <
		CHAR_FLAGS[61] = 788; // =
		CHAR_FLAGS[62] = 518; // >
		CHAR_FLAGS[63] = 788; // ?
		CHAR_FLAGS[64] = 518; // @
		CHAR_FLAGS[65] = 1880; // A
		CHAR_FLAGS[66] = 1880; // B
		CHAR_FLAGS[67] = 1880; // C
		CHAR_FLAGS[68] = 1880; // D
		CHAR_FLAGS[69] = 1880; // E
		CHAR_FLAGS[70] = 1880; // F
		CHAR_FLAGS[71] = 1816; // G
		CHAR_FLAGS[72] = 1816; // H
		CHAR_FLAGS[73] = 1816; // I
		CHAR_FLAGS[74] = 1816; // J
		CHAR_FLAGS[75] = 1816; // K
		CHAR_FLAGS[76] = 1816; // L
		CHAR_FLAGS[77] = 1816; // M
		CHAR_FLAGS[78] = 1816; // N
		CHAR_FLAGS[79] = 1816; // O
		CHAR_FLAGS[80] = 1816; // P
		CHAR_FLAGS[81] = 1816; // Q
		CHAR_FLAGS[82] = 1816; // R
		CHAR_FLAGS[83] = 1816; // S
		CHAR_FLAGS[84] = 1816; // T
		CHAR_FLAGS[85] = 1816; // U
		CHAR_FLAGS[86] = 1816; // V
		CHAR_FLAGS[87] = 1816; // W
		CHAR_FLAGS[88] = 1816; // X
		CHAR_FLAGS[89] = 1816; // Y
		CHAR_FLAGS[90] = 1816; // Z
		CHAR_FLAGS[91] = 518; // [
		CHAR_FLAGS[92] = 518; // \
		CHAR_FLAGS[93] = 518; // ]
		CHAR_FLAGS[94] = 536; // ^
		CHAR_FLAGS[95] = 792; // _
		CHAR_FLAGS[96] = 536; // `
		CHAR_FLAGS[97] = 1880; // a
		CHAR_FLAGS[98] = 1880; // b
		CHAR_FLAGS[99] = 1880; // c
		CHAR_FLAGS[100] = 1880; // d
		CHAR_FLAGS[101] = 1880; // e
		CHAR_FLAGS[102] = 1880; // f
		CHAR_FLAGS[103] = 1816; // g
		CHAR_FLAGS[104] = 1816; // h
		CHAR_FLAGS[105] = 1816; // i
		CHAR_FLAGS[106] = 1816; // j
		CHAR_FLAGS[107] = 1816; // k
		CHAR_FLAGS[108] = 1816; // l
		CHAR_FLAGS[109] = 1816; // m
		CHAR_FLAGS[110] = 1816; // n
		CHAR_FLAGS[111] = 1816; // o
		CHAR_FLAGS[112] = 1816; // p
		CHAR_FLAGS[113] = 1816; // q
		CHAR_FLAGS[114] = 1816; // r
		CHAR_FLAGS[115] = 1816; // s
		CHAR_FLAGS[116] = 1816; // t
		CHAR_FLAGS[117] = 1816; // u
		CHAR_FLAGS[118] = 1816; // v
		CHAR_FLAGS[119] = 1816; // w
		CHAR_FLAGS[120] = 1816; // x
		CHAR_FLAGS[121] = 1816; // y
		CHAR_FLAGS[122] = 1816; // z
		CHAR_FLAGS[123] = 536; // {
		CHAR_FLAGS[124] = 536; // |
		CHAR_FLAGS[125] = 536; // }
		CHAR_FLAGS[126] = 536; // ~
		CHAR_FLAGS[127] = 1;
	}

	static boolean isSpecial(byte ch)
	{
		return 0 != ((short)(CHAR_FLAGS[(int)ch & 255] & Special));
	}

	static boolean isSpace(byte ch)
	{
		return 0 != ((short)(CHAR_FLAGS[(int)ch & 255] & Space));
	}

	static boolean isTokenChar(byte ch)
	{
		return 0 != ((short)(CHAR_FLAGS[(int)ch & 255] & Token));
	}

	static boolean isLetter(byte ch)
	{
		return 0 != ((short)(CHAR_FLAGS[(int)ch & 255] & Alpha));
	}

	static boolean isDigit(byte ch)
	{
		return 0 != ((short)(CHAR_FLAGS[(int)ch & 255] & Digit));
	}

	static int skipFlagged(short flag, byte[] bytes, int offset, int length)
	{
		int ofs = offset - 1;
		int endOfs = offset + length;
		while ((++ofs) != endOfs && ((short)(CHAR_FLAGS[(int)bytes[ofs] & 255] & flag) != 0))
		{
			// Empty.
		}
		return (ofs - offset);
	}

	static int scanAtom(byte[] bytes, int start, int length)
	{
		return skipFlagged(Atom, bytes, start, length);
	}

	static int scanParenthesized(byte[] bytes, int start, int length, boolean iso, int[] depth)
	{
		boolean escape = false;

		int ofs = start;

		while (length != 0)
		{
			final byte ch = bytes[ofs++];
			--length;

			if (escape != false)
			{
				escape = false;
				continue;
			}

			switch (ch)
			{
				case (int)'\\':
					escape = true;
					break;
				case (int)'(':
					++depth[0];
					break;
				case (int)')':
					--depth[0];
					if (0 != depth[0])
					{
						break;
					}
					return (ofs - start);
				default:
					// Shift-out byte or ISO-2022 escape sequence
					int[] ofsRef = new int[] { ofs };
					int[] lengthRef = new int[] { length };
					final boolean isoEscapeStartByte = (iso != false) && (ch == (byte)14 || (ch == (byte)'\u001b' && (2 <= lengthRef[0]) && skipIsoEscape(bytes, ofsRef, lengthRef, false)));
					ofs = ofsRef[0];
					length = lengthRef[0];

					if (isoEscapeStartByte != false)
					{
						--ofs; // Stop before the byte that starts the sequence.
						return (ofs - start);
					}
					break;
			}
		}
		return (ofs - start);
	}

	static int scanEncodedWord(byte[] bytes, int start, int length)
	{
		if (length == 0)
		{
			return 0;
		}

		int ofs = start;
		final boolean bStyle = (bytes[start] == (byte)'\u000e');
		final boolean isoStyle = (bytes[start] == (byte)'\u001b');
		++ofs;
		--length;

		// Skip the escape sequence that opens the run.
		if (isoStyle != false && (2 <= length))
		{
			int[] ofsRef = new int[] { ofs };
			int[] lengthRef = new int[] { length };
			skipIsoEscape(bytes, ofsRef, lengthRef, true);
			ofs = ofsRef[0];
			length = lengthRef[0];
		}

		while (length != 0)
		{
			final byte ch = bytes[ofs++];
			--length;

			if (bStyle != false)
			{
				if (ch == (byte)'\u000f')
				{
					break;
				}
			}
			else
			{
				int[] ofsRef = new int[] { ofs };
				int[] lengthRef = new int[] { length };
				final boolean isoStartEscapeByte = ch == (byte)'\u001b' && (2 <= lengthRef[0]) && skipIsoStart(bytes, ofsRef, lengthRef);
				ofs = ofsRef[0];
				length = lengthRef[0];

				if (isoStartEscapeByte != false)
				{
					break;
				}
			}
		}

		// Exclude a trailing quote.
		if ((length == 0) && (bytes[ofs - 1] == (byte)'\"'))
		{
			--ofs;
		}

		return (ofs - start);
	}

	private static boolean skipIsoEscape(byte[] bytes, int[] ofsRef, int[] lengthRef, boolean checkSecondByte)
	{
		final byte b1 = bytes[ofsRef[0]];
		final byte b2 = bytes[ofsRef[0] + 1];
		if (((b1 == (byte)'$') && (b2 == (byte)'B' || b2 == (byte)'@' || b2 == (byte)'('))
			|| (b1 == (byte)'(' && b2 == (byte)'I')
			|| b1 == (byte)'.')
		{
			if (checkSecondByte != false)
			{
				ofsRef[0] += 2;
				lengthRef[0] -= 2;
			}
			return true;
		}
		else if ((b1 == (byte)'N' || b1 == (byte)'O') && (3 <= lengthRef[0]))
		{
			ofsRef[0] += 3;
			lengthRef[0] -= 3;
		}
		return false;
	}

	private static boolean skipIsoStart(byte[] bytes, int[] ofsRef, int[] lengthRef)
	{
		final byte b1 = bytes[ofsRef[0]];
		final byte b2 = bytes[ofsRef[0] + 1];
		if ((b1 == (byte)'(') && (b2 == (byte)'B' || b2 == (byte)'J' || b2 == (byte)'H'))
		{
			ofsRef[0] += 2;
			lengthRef[0] -= 2;
			return true;
		}
		return false;
	}

	static int skipWhitespace(byte[] bytes, int ofs, int length)
	{
		return skipFlagged(LwspChar, bytes, ofs, length);
	}
}
