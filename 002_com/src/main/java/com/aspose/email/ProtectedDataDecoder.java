/*
 * Streaming decoder for a line-based 6-bit text encoding that carries a checksummed header and two
 * run-length-compressed byte sections. decodeLines collects input into lines, finds the marker
 * line and hands trimmed lines to transform. transform turns each character into 6 bits, packs
 * four characters into three bytes, expands runs, and routes bytes either into blockBuffer (header
 * and check values) or into the caller's output (the sections). advanceState moves through the
 * numbered states as each part ends and checks each section's CRC. In strict mode only the first
 * section is output; otherwise the rebuilt header, both sections and zero padding to 128-byte
 * multiples are output.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.ArrayCopier;
import com.aspose.email.internal.util.Math;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

class ProtectedDataDecoder extends Decoder implements Cloneable
{
	
	private static final byte[] headerMarker = EncodingProvider.getEncoding().getBytes(StringDecoder.decode(new byte [] {}));
	/**
	 * Maps a character minus 32 to its 6-bit value; 127 marks an invalid character, as does any
	 * index past the end of the table.
	 */
	private static final byte[] decodeTable = new byte[] {};
	/**
	 * Shift for the second, third and fourth character of a group; index 0 is unused because the
	 * first character only seeds the accumulator.
	 */
	private static final int[] bitShifts = new int[] {0, 4, 2, 0};
	/**
	 * Bytes of outputBuffer (header copy or zero padding) not yet delivered, starting at
	 * outputOffset.
	 */
	private int outputPending;
	private int checksumAccum;
	/**
	 * The byte being emitted; pendingCount holds how many copies remain, and runs reuse it.
	 */
	private byte pendingByte;
	private int accumulator;
	private int checksumValue;
	private int quadIndex;
	private byte[] lineBuffer = new byte[128];
	private int lineOffset;
	private int lineLength;
	private byte[] blockBuffer = new byte[128];
	private int blockOffset;
	private int blockLength;
	private byte[] outputBuffer = new byte[128];
	private int outputOffset;
	/**
	 * 0 seeks the marker, 1 expects ':', 3 reads the length byte, 4 the rest of the header, 6 the
	 * first section, 7 its check bytes, 8 the second section, 9 its check bytes, and 10 means
	 * done.
	 */
	private int state;
	private ProtectedHeader header;
	private boolean lineReady;
	/**
	 * Set after a decoded 144; the next decoded byte is then a run length.
	 */
	private boolean afterEscape;
	private int pendingCount;
	/**
	 * Bytes still expected in the current part; when it reaches 0, advanceState moves on.
	 */
	private int remaining;
	private boolean strict;
	
	
	public ProtectedDataDecoder()
	{
		strict = true;
	}
	
	public ProtectedDataDecoder(boolean strict)
	{
		setStrict(strict);
	}
	
	@Override
	final Decoder copy()
	{
		ProtectedDataDecoder result = (ProtectedDataDecoder)cloneDecoder();
		result.lineBuffer = CastHelper.cast(Array.boxing(lineBuffer).deepClone(), byte[].class);
		result.blockBuffer = CastHelper.cast(Array.boxing(blockBuffer).deepClone(), byte[].class);
		result.outputBuffer = CastHelper.cast(Array.boxing(outputBuffer).deepClone(), byte[].class);
		result.header = header != null ? header.copy() : null;
		return result;
	}
	
	/**
	 * Consumes input and fills output as far as both allow, keeping all partial state in fields so
	 * calls may split the data anywhere. On return, the result's row is the number of input bytes
	 * consumed and its column the number of output bytes written.
	 */
	@Override
	final void transform(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset, int outputLength, boolean flush, DecodeResult result)
	{
		checkArguments(input, inputOffset, inputLength, output, outputOffset, outputLength);
		result.setRow(inputOffset);
		result.setColumn(outputOffset);
		while (true)
		{
			// leaving this block early skips decoding while buffered output is still pending
			process:
			{
				// Buffered bytes go out before anything new is decoded, so the header copy and
				// padding stay in their place in the output.
				if (outputPending != 0)
				{
					int pending = Math.min(outputPending, outputLength);
					ArrayCopier.copy(Array.boxing(outputBuffer), this.outputOffset, Array.boxing(output), outputOffset, pending);
					outputLength -= pending;
					outputOffset += pending;
					outputPending -= pending;
					if (outputPending != 0)
					{
						this.outputOffset += pending;
						break process;
					}
					this.outputOffset = 0;
				}
				if (pendingCount == 0)
				{
					if (lineReady)
					{
						byte symbol = lineBuffer[lineOffset++];
						lineLength--;
						if (lineLength == 0)
						{
							lineReady = false;
						}
						if (Decoder.isWhitespace(symbol))
						{
							continue;
						}
						// The first nonblank character after the marker line must be ':'; after
						// it, the one-byte header length is read into blockBuffer and checksumming
						// starts from 0.
						if (state == 1)
						{
							if (':' != symbol)
							{
								throw new DecodeException(StringDecoder.decode(new byte [] {}));
							}
							state = 3;
							remaining = 1;
							blockLength = blockBuffer.length;
							blockOffset = 0;
							checksumAccum = 0;
							continue;
						}
						
						byte token = (byte)((symbol & 255) - 32);
						byte value = (byte)((token & 255) >= decodeTable.length ? 127 : decodeTable[(token & 255)]);
						if ((byte)127 == value)
						{
							throw new DecodeException(StringDecoder.decode(new byte [] {}));
						}
						if (0 == quadIndex)
						{
							accumulator = value & 255;
							quadIndex++;
						}
						else
						{
							// Example: values a then b give a << 6 | b, and a shift right by 4
							// yields the 6 bits of a followed by the top 2 bits of b. The next two
							// characters yield bytes with shifts 2 and 0, making three bytes per
							// four characters.
							accumulator = (accumulator << 6) | (value & 255);
							byte decoded = (byte)((accumulator >> bitShifts[quadIndex]) & 255);
							quadIndex++;
							quadIndex %= 4;
							// After the escape, 0 stands for a literal 144, and any other value n
							// repeats the previous byte n - 1 more times, because it was already
							// emitted once.
							if (afterEscape)
							{
								afterEscape = false;
								if (0 == decoded)
								{
									pendingByte = (byte)144;
									pendingCount = 1;
								}
								else
								{
									pendingCount = (decoded & 255) - 1;
								}
								continue;
							}
							// A decoded 144 is never output directly; it only opens an escape.
							if (144 == (decoded & 255))
							{
								afterEscape = true;
								continue;
							}
							pendingByte = decoded;
							pendingCount = 1;
							continue;
						}
						continue;
					}
				}
				else
				{
					// In states 6 and 8 bytes go straight into the caller's output; every other
					// part is gathered into blockBuffer for advanceState to inspect.
					ByteSink sink = new ByteSink();
					
					switch (state)
					{
						case 6:
						case 8:
							sink.setX(outputOffset);
							sink.setY(outputLength);
							fillRun(output, sink);
							outputOffset = sink.getX();
							outputLength = sink.getY();
							break;
						default:
							sink.setX(blockOffset);
							sink.setY(blockLength);
							fillRun(blockBuffer, sink);
							blockOffset = sink.getX();
							blockLength = sink.getY();
							break;
					}
					// A run longer than the current part leaves pendingCount above 0, so its
					// remaining copies flow into the next part.
					if (remaining == 0)
					{
						advanceState();
					}
					if (outputLength != 0)
					{
						continue;
					}
				}
			}
			// A line that still holds characters here means output space ran out, so decoding
			// stops; otherwise the next line is fetched.
			if (lineReady)
			{
				break;
			}
			ByteSink sink = new ByteSink();
			sink.setX(inputOffset);
			sink.setY(inputLength);
			lineReady = decodeLines(input, sink, flush);
			inputOffset = sink.getX();
			inputLength = sink.getY();
			if (!lineReady)
			{
				break;
			}
		}
		result.setColumn(outputOffset - result.getColumn());
		result.setRow(inputOffset - result.getRow());
		// Pending is true only when all input was used and nothing is still buffered in the
		// decoder.
		result.setPending((0 == inputLength) && (0 == outputPending) && (0 == pendingCount) && !lineReady);
		// On a final flush the data must have reached the done state; the decoder is then reset
		// for reuse.
		if (flush && result.isPending())
		{
			if (state != 10)
			{
				throw new DecodeException(StringDecoder.decode(new byte [] {}));
			}
			reset();
		}
	}
	
	/**
	 * Emits up to min(remaining, pendingCount, free space) copies of pendingByte, advancing the
	 * sink position and shrinking its free count, and folds the same number of bytes into the
	 * running CRC.
	 */
	private void fillRun(byte[] output, ByteSink sink)
	{
		int runmax = Math.min(remaining, pendingCount);
		int end = Math.min(sink.getY(), runmax);
		if (output != null)
		{
			for (int i = 0; i < end; i++)
			{
				output[nextIndex(sink)] = pendingByte;
			}
			sink.setY(sink.getY() - end);
		}
		
		checksumAccum = Crc16Util.crcOfRepeatedByte(pendingByte, end, checksumAccum);
		remaining -= end;
		pendingCount -= end;
	}
	
	private int nextIndex(ByteSink sink)
	{
		int index = sink.getX();
		sink.setX(index + 1);
		return index;
	}
	
	/**
	 * Moves input bytes into lineBuffer until a newline and returns true once a nonblank line is
	 * ready, trimmed of trailing CR, space and tab; false means the input ran out first. In the
	 * done state all further input is consumed and ignored.
	 */
	private boolean decodeLines(byte[] input, ByteSink sink, boolean flush)
	{
		if (state == 10)
		{
			sink.setX(sink.getX() + sink.getY());
			sink.setY(0);
			return false;
		}
		boolean result = false;
		while ((sink.getY() != 0) || (flush && (lineLength != 0)))
		{
			// With flush set and input exhausted, a partial line is ended by a synthetic newline.
			byte symbol = 10;
			if (sink.getY() != 0)
			{
				sink.setY(sink.getY() - 1);
				symbol = (byte)input[nextIndex(sink)];
			}
			if (symbol != 10)
			{
				// Lines longer than the 128-byte buffer are rejected.
				if (lineLength >= lineBuffer.length)
				{
					throw new DecodeException(StringDecoder.decode(new byte [] {}));
				}
				lineBuffer[lineLength++] = symbol;
				continue;
			}
			// Before the marker, blank lines are skipped, but a nonblank line whose first
			// non-whitespace text is not the marker is an error. The rest of the marker line is
			// discarded and the bit state is reinitialized.
			if (state == 0)
			{
				long pos = 0;
				while ((pos & 4294967295L) < lineLength)
				{
					if (Decoder.isWhitespace(lineBuffer[(int)pos]))
					{
						pos++;
						continue;
					}
					if ((lineLength - (pos & 4294967295L) < headerMarker.length) || !Decoder.startsWith(lineBuffer, (int)(pos & 4294967295L), headerMarker, headerMarker.length))
					{
						throw new DecodeException(StringDecoder.decode(new byte [] {}));
					}
					state = 1;
					afterEscape = false;
					quadIndex = 0;
					accumulator = 0;
					header = null;
					break;
				}
				lineLength = 0;
				continue;
			}
			
			while ((lineLength != 0) && ((lineBuffer[lineLength - 1] == 13) || (lineBuffer[lineLength - 1] == 32) || (lineBuffer[lineLength - 1] == 9)))
			{
				lineLength--;
			}
			if (lineLength != 0)
			{
				result = true;
				lineOffset = 0;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Called when remaining reaches 0; checks the part just completed and sets up the next one.
	 */
	private void advanceState()
	{
		switch (state)
		{
			case 3:
				if (((blockBuffer[0] & 255) > 63))
				{
					throw new DecodeException(StringDecoder.decode(new byte [] {}));
				}
				state = 4;
				// The length byte L plus 21 more bytes completes the header: L prefix bytes, a
				// zero byte, 18 bytes of fields and a 2-byte CRC. blockOffset is not reset, so the
				// whole header ends up in blockBuffer.
				remaining = (blockBuffer[0] & 255) + 21;
				break;
			case 4:
				// Parsing checks the header's own CRC. In non-strict mode the serialized header is
				// queued as output ahead of the first section.
				header = new ProtectedHeader(blockBuffer);
				if (!strict)
				{
					byte[] bytes = header.toBytes();
					ArrayCopier.copy(Array.boxing(bytes), 0, Array.boxing(outputBuffer), 0, Array.boxing(bytes).getLength());
					outputOffset = 0;
					outputPending = bytes.length;
				}
				
				// A zero-length first section falls through to case 6 and reads its check bytes at
				// once.
				if (0L != header.getUnpackedSize())
				{
					state = 6;
					remaining = (int)header.getUnpackedSize();
					checksumAccum = 0;
					break;
				}
			case 6:
				checksumValue = checksumAccum;
				// The running CRC is passed through crcOfZeroPad before being compared with the
				// two check bytes read next into blockBuffer.
				checksumValue = Crc16Util.crcOfZeroPad(checksumValue);
				state = 7;
				remaining = 2;
				blockLength = blockBuffer.length;
				blockOffset = 0;
				break;
			case 7:
				// The stored check value has its high byte first, in blockBuffer[0].
				if ((((((checksumValue & 65535) & 65280) >> 8) == (blockBuffer[0] & 255)) && ((checksumValue & 65535) & 255) == (blockBuffer[1] & 255)))
				{
					// Strict mode stops after the first section, so the second section and the
					// padding are never produced.
					if (strict)
					{
						state = 10;
						pendingCount = 0;
						lineLength = 0;
						lineReady = false;
						break;
					}
					// Example: a 300-byte section gives 300 % 128 = 44, so 84 zero bytes follow
					// it.
					int pad = (int)(header.getUnpackedSize() % 128L != 0L ? 128L - header.getUnpackedSize() % 128L : 0);
					if (pad != 0)
					{
						Array.clear(Array.boxing(outputBuffer), 0, pad);
						outputPending = pad;
					}
					
					if (header.getPackedSize() > 0L)
					{
						state = 8;
						remaining = (int)header.getPackedSize();
						checksumAccum = 0;
						break;
					}
				}
				else
				{
					throw new DecodeException(StringDecoder.decode(new byte [] {}));
				}
				// An empty second section has no data, so its expected CRC is computed from 0.
				checksumValue = 0;
				checksumValue = Crc16Util.crcOfZeroPad(checksumValue);
				state = 9;
				remaining = 2;
				blockLength = blockBuffer.length;
				blockOffset = 0;
				break;
			case 8:
				checksumValue = checksumAccum;
				checksumValue = Crc16Util.crcOfZeroPad(checksumValue);
				state = 9;
				remaining = 2;
				blockLength = blockBuffer.length;
				blockOffset = 0;
				break;
			case 9:
				if ((((((checksumValue & 65535) & 65280) >> 8) == (blockBuffer[0] & 255)) && ((checksumValue & 65535) & 255) == (blockBuffer[1] & 255)))
				{
					int pad = (int)(header.getPackedSize() % 128L != 0L ? 128L - header.getPackedSize() % 128L : 0);
					if (pad != 0)
					{
						Array.clear(Array.boxing(outputBuffer), 0, pad);
						outputPending = pad;
					}
					state = 10;
					pendingCount = 0;
					lineLength = 0;
					lineReady = false;
					break;
				}
				else
				{
					throw new DecodeException(StringDecoder.decode(new byte [] {}));
				}
				
			default:
				// Any other state here means advanceState was reached in a state that has no part
				// to finish.
				throw new InvalidOperationException(StringDecoder.decode(new byte [] {}));
		}
	}
	
	public final void setStrict(boolean value)
	{
		strict = value;
	}
	
	/**
	 * Copies fields shallowly; copy then replaces the shared arrays and header.
	 */
	protected Object cloneDecoder()
	{
		try
		{
			return super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			throw new IllegalStateException(ex);
		}
	}
	
	@Override
	final void reset()
	{
		state = 0;
		lineReady = false;
		lineLength = 0;
		pendingCount = 0;
		outputOffset = 0;
		outputPending = 0;
	}
}
