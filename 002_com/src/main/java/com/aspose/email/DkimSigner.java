/*
 * Adds a DKIM signature header to a clone of a mail message and returns the result as a
 * ReadOnlyMailMessage. buildSignatureValue writes the tag list with a hash of the canonicalized
 * body. addSignatureHeader then canonicalizes the chosen headers through HeaderSerializer, signs
 * them with the RSA provider and appends the base64 signature. signHash, getHashAlgorithmName and
 * createHashAlgorithm all switch on the same hash algorithm value, so the tag name, the body
 * hasher and the RSA algorithm stay consistent.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.cryptography.HashAlgorithm;
import com.aspose.email.internal.cryptography.Sha1Managed;
import com.aspose.email.internal.cryptography.Sha256Managed;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.security.RSACryptoServiceProvider;

class DkimSigner
{
    public static final String headerName = StringDecoder.decode(new byte[]{});
    private RSACryptoServiceProvider rsaProvider;
    private DKIMSignatureInfo signatureInfo;


    private DkimSigner()
    {

    }

    public DkimSigner(RSACryptoServiceProvider rsaProvider, DKIMSignatureInfo signatureInfo)
    {
        this.rsaProvider = rsaProvider;
        this.signatureInfo = signatureInfo;
    }


    public final MailMessage sign(MailMessage message)
    {
        MailMessage dkimSignedMessage = message.deepClone();
        // Any earlier signature header is dropped first, so it is neither signed again nor left
        // beside the new one.
        dkimSignedMessage.getHeaders().remove(headerName);

        addSignatureHeader(dkimSignedMessage);

        ReadOnlyMailMessage readOnlyMailMessage = new ReadOnlyMailMessage();
        // The read-only copy takes the boundary list that was settled while the body was hashed.
        // Its MIME output therefore uses the same boundaries as the hashed bytes.
        readOnlyMailMessage.boundaries = dkimSignedMessage.boundaries;

        readOnlyMailMessage.setHeaderCollection(dkimSignedMessage.getMessageData());
        for (AlternateView view : dkimSignedMessage.getAlternateViews())
            readOnlyMailMessage.getAlternateViews().addItem(view);
        for (Attachment att : dkimSignedMessage.getAttachments())
            readOnlyMailMessage.getAttachments().addItem(att);
        for (LinkedResource att : dkimSignedMessage.getLinkedResources())
            readOnlyMailMessage.getLinkedResources().addItem(att);
        return readOnlyMailMessage;
    }

    private void addSignatureHeader(MailMessage message)
    {
        String dkimHeaderResult;
        String signatureHeader = buildSignatureValue(message);

        // Header canonicalization 0 takes the byte-serialized branch below. Any other value takes
        // the branch that builds lower-cased, whitespace-collapsed text through buildHeaderString.
        if (signatureInfo.getHeaderCanonicalization() == 0)
        {
            // In simple mode the signature header is neither folded
            // nor wrapped for the purpose of signature calculation.

            // append a placeholder for the signature value
            final int bIndex = 78;
            // The cut assumes the placeholder and the two line-end bytes are the last 80 bytes
            // serialized. For example, 500 serialized bytes leave 500 - 78 - 2 = 420 bytes to
            // sign.
            final int crlfCount = 2;
            String header = StringUtils.concat(signatureHeader, StringUtils.repeat('0', bIndex));

            // add header with the placeholder
            message.getHeaders().add_(headerName, header);

            // Canonicalize headers
            byte[] canonicalizedHeaders = HeaderSerializer.serializeHeaders(message.getHeaders(), signatureInfo.getHeaders());

            // Cut off the placeholder and the last two bytes
            byte[] dataToSign = new byte[canonicalizedHeaders.length - bIndex - crlfCount];
            Array.copy(Array.boxing(canonicalizedHeaders), Array.boxing(dataToSign), canonicalizedHeaders.length - bIndex - crlfCount);

            // Now we can sign the final data and create the final signature header.
            byte[] signature = signHash(dataToSign);

            // Combine the header without the placeholder and the signature
            dkimHeaderResult = StringUtils.concat(new String[]{StringUtils.substring(header, 0, header.length() - bIndex), ContentHelper.toBase64String(signature)});
        }
        else
        {

            // Here the header holds the tag list with no signature yet, so the signed text
            // contains it exactly as it stands before the signature is appended.
            message.getHeaders().add_(headerName, signatureHeader);

            // Create canonicalized headers from the message using our data and determine what data to sign
            String dataToSign = HeaderSerializer.buildHeaderString(message.getHeaders(), signatureInfo.getHeaders());

            // Get signature
            byte[] y = signHash(message.getEncoding().getBytes(dataToSign));

            // Append the signature to the header value
            dkimHeaderResult = StringUtils.concat(signatureHeader, ContentHelper.toBase64String(y));
        }
        // Add signature

        message.getHeaders().set(headerName, dkimHeaderResult);
    }

    /**
     * Writes the tags in a fixed order: version, hash algorithm name, then header and body
     * canonicalization in lower case joined by '/'. Domain, the signed header names, a fixed tag,
     * selector, elapsed seconds and another fixed tag follow, and the base64 body hash comes last.
     * Each tag is closed by "; ", and the signature value is left for addSignatureHeader.
     */
    private String buildSignatureValue(MailMessage message)
    {
		// time elapsed since the reference date
		TimeSpan span = DateTime.op_Subtraction(DateTime.getNow().toUniversalTime(), DateTime.specifyKind(DateTime.parse(StringDecoder.decode(new byte[]{})).Clone(), 1L)).Clone();
		String seperator = "; ";
        TextBuilder tag = new TextBuilder();
		tag.append("");
		tag.append(signatureInfo.getVersion());
		tag.append(seperator);
		tag.append("");
		tag.append(getHashAlgorithmName());
		tag.append(seperator);
		tag.append("");
		tag.append(StringUtils.toLowerInvariant(EnumExtensions.toString(CanonicalizationType.class,signatureInfo.getHeaderCanonicalization())));
		tag.append('/');
		tag.append(StringUtils.toLowerInvariant(EnumExtensions.toString(CanonicalizationType.class,signatureInfo.getBodyCanonicalization())));
		tag.append(seperator);
		tag.append("");
		tag.append(signatureInfo.getDomain());
		tag.append(seperator);
		tag.append("");
        for (String item : signatureInfo.getHeaders())
		{
			// Under canonicalization 1 each name is trimmed and lower-cased, otherwise only
			// trimmed. For example ' From ' and 'To' give 'from:To:' here, and the final colon is
			// removed below.
			if (signatureInfo.getHeaderCanonicalization() == 1)
			{
				tag.append(StringUtils.toLowerInvariant(StringUtils.trim(item)));
			}
			else
			{
				tag.append(StringUtils.trim(item));
			}
			tag.append(':');
		}

		// With no configured headers one default name is written, spelled according to the
		// canonicalization. The colon removal that follows therefore always drops a colon.
		if (signatureInfo.getHeaders().size() == 0)
		{
			tag.append(signatureInfo.getHeaderCanonicalization() == 1 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
			tag.append(':');
		}

		// Remove last colon
		tag.setLength(tag.getLength() - 1);
		tag.append(seperator);
		tag.append(StringDecoder.decode(new byte[]{}));
		tag.append(seperator);
		tag.append("");
		tag.append(signatureInfo.getSelector());
		tag.append(seperator);
		tag.append("");
		tag.appendValue(TypeConverter.castValue(Double.valueOf(span.getTotalSeconds()), 14));
		tag.append(seperator);
		tag.append(StringDecoder.decode(new byte[]{}));

		// Hash of the canonicalized body
		Object[] boxedParts = {message.boundaries};
		// toMimeBytes receives the boundary list through a one-element array and may replace it.
		// Writing it back keeps the message's boundaries in step with the bytes that are hashed.
		byte[] canonicalizedMessage = message.toMimeBytes(boxedParts);
		message.boundaries = (List) boxedParts[0];
		// The MIME text is trimmed, normalized with the body canonicalization mode, re-encoded and
		// hashed with the configured algorithm.
		String formatted = HeaderSerializer.foldHeaderValue(StringUtils.trim(message.getEncoding().getString(canonicalizedMessage)), signatureInfo.getBodyCanonicalization());
		tag.append(ContentHelper.toBase64String(hashBytes(message.getEncoding().getBytes(formatted))));
		tag.append(seperator);
		tag.append("");

		// The signature itself is appended later
		return tag.toString();
    }

    /**
     * Values other than 0 and 1 never get here, because buildSignatureValue has already thrown for
     * them in getHashAlgorithmName.
     */
    private byte[] signHash(byte[] data)
    {
        if (data == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		String hashAlgo = signatureInfo.getHashAlgorithm() == 0 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
        return rsaProvider.signData(data, hashAlgo);
    }

    private byte[] hashBytes(byte[] value)
    {
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// The hasher is disposed in the finally block even when computeHash throws.
		HashAlgorithm hasher = createHashAlgorithm();
		try
		{
			return hasher.computeHash(value);
		}
		finally
		{
			if (hasher != null) hasher.dispose();
		}
    }

    /**
     * The name written into the tag must match the hasher from createHashAlgorithm. Both switch on
     * the same value and reject anything but 0 and 1.
     */
    private String getHashAlgorithmName()
    {
		switch (signatureInfo.getHashAlgorithm())
		{
		case 0:
			return StringDecoder.decode(new byte[]{});
		case 1:
			return StringDecoder.decode(new byte[]{});
		default:
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
    }

    /**
     * Algorithm 0 maps to SHA-1 and 1 to SHA-256. Any other value throws ArgumentException.
     */
    private HashAlgorithm createHashAlgorithm()
    {
		switch (signatureInfo.getHashAlgorithm())
		{
		case 0:
			return new Sha1Managed();
		case 1:
			return new Sha256Managed();
		default:
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
    }
}
