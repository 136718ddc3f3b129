package com.aspose.email;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/**
 * Recipient addresses of MAPI messages: their syntax checks and their one-off entry ids.
 */
class AddressUtils
{
	// the provider UID of one-off entry ids (MS-OXCDATA 2.2.5.1)
	private static final byte[] ONE_OFF_PROVIDER = new byte[] {
		(byte) 0x81, 0x2B, 0x1F, (byte) 0xA4, (byte) 0xBE, (byte) 0xA3, 0x10, 0x19,
		(byte) 0x9D, 0x6E, 0x00, (byte) 0xDD, 0x01, 0x0F, 0x54, 0x02 };

	// local part and domain of any characters but spaces, controls, '@' and angle brackets
	private static final Pattern UNICODE_ADDRESS = Pattern.compile("^[^\\s\\p{Cntrl}@<>]+@[^\\s\\p{Cntrl}@<>]+$");

	/**
	 * Whether the text is one SMTP address of valid syntax.
	 */
	static boolean isValidAddress(String address)
	{
		return AddressValidator.isValid(address);
	}

	/**
	 * Whether the text is one SMTP address of valid ASCII syntax.
	 */
	static boolean isValidSmtpAddress(String address)
	{
		return AddressValidator.isValid(address);
	}

	/**
	 * Whether the text is one address whose local part and domain may hold non-ASCII letters
	 * (internationalized addresses).
	 */
	static boolean isValidUnicodeAddress(String address)
	{
		return address != null && UNICODE_ADDRESS.matcher(address).matches();
	}

	/**
	 * Whether the text, given with no address type, is a valid address of one of the types.
	 */
	static boolean isValidAddressType(String address)
	{
		return isValidSmtpAddress(address) || isValidUnicodeAddress(address);
	}

	/**
	 * The one-off entry id of the address: Unicode display name (the address when none), address
	 * type and address.
	 */
	static byte[] encodeAddress(String address, String displayName, String addressType)
	{
		String email = address != null ? address : "";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[4], 0, 4);
		out.write(ONE_OFF_PROVIDER, 0, ONE_OFF_PROVIDER.length);
		out.write(new byte[] { 0x00, 0x00, 0x01, (byte) 0x90 }, 0, 4);
		writeUnicode(out, displayName != null ? displayName : email);
		writeUnicode(out, addressType != null ? addressType : "SMTP");
		writeUnicode(out, email);
		return out.toByteArray();
	}

	private static void writeUnicode(ByteArrayOutputStream out, String text)
	{
		byte[] bytes = text.getBytes(StandardCharsets.UTF_16LE);
		out.write(bytes, 0, bytes.length);
		out.write(0);
		out.write(0);
	}
}
