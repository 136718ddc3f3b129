package com.aspose.email;

import com.aspose.email.internal.certificates.MessageSource;
import com.aspose.email.internal.security.DecodeOptions;
import com.aspose.email.system.exceptions.CryptographicException;

import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientId;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * S/MIME content (RFC 5751): the content of signed data, and encryption to a recipient's
 * certificate (CMS enveloped data) and back with its private key.
 */
class MessageCrypto
{
    private static final BouncyCastleProvider PROVIDER = new BouncyCastleProvider();

    /**
     * The content held in CMS signed data.
     */
    static byte[] decode(byte[] data, DecodeOptions options)
    {
        try
        {
            CMSSignedData signed = new CMSSignedData(data);
            if (signed.getSignedContent() == null)
            {
                throw new CryptographicException("The signed data holds no content.");
            }
            return (byte[]) signed.getSignedContent().getContent();
        }
        catch (CryptographicException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new CryptographicException(e.getMessage(), e);
        }
    }

    /**
     * The content of CMS enveloped data, decrypted with the private key of the given certificate,
     * which must be one of its recipients.
     */
    static byte[] decrypt(byte[] data, MessageSource source)
    {
        if (source == null || source.getPrivateKey() == null)
        {
            throw new CryptographicException("The certificate and private key to decrypt with are not given.");
        }
        try
        {
            CMSEnvelopedData enveloped = new CMSEnvelopedData(data);
            RecipientInformation recipient = enveloped.getRecipientInfos().get(new JceKeyTransRecipientId(source.getCertificate()));
            if (recipient == null)
            {
                throw new CryptographicException("The certificate is not one of the message's recipients.");
            }
            return recipient.getContent(new JceKeyTransEnvelopedRecipient(source.getPrivateKey()).setProvider(PROVIDER));
        }
        catch (CryptographicException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new CryptographicException(e.getMessage(), e);
        }
    }

    /**
     * The bytes as CMS enveloped data (AES-256) that the given certificate's private key opens.
     */
    static byte[] encode(byte[] content, MessageSource recipient)
    {
        try
        {
            CMSEnvelopedDataGenerator generator = new CMSEnvelopedDataGenerator();
            generator.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(recipient.getCertificate()).setProvider(PROVIDER));
            return generator.generate(new CMSProcessableByteArray(content),
                    new JceCMSContentEncryptorBuilder(CMSAlgorithm.AES256_CBC).setProvider(PROVIDER).build()).getEncoded();
        }
        catch (Exception e)
        {
            throw new CryptographicException(e.getMessage(), e);
        }
    }
}
