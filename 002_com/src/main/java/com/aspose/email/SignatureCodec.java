package com.aspose.email;

import com.aspose.email.internal.certificates.MessageSource;
import com.aspose.email.internal.signing.CertificateEntry;
import com.aspose.email.internal.signing.CertificateStore;
import com.aspose.email.internal.signing.KeyMaterial;
import com.aspose.email.internal.signing.MimeReader;
import com.aspose.email.system.exceptions.CryptographicException;

import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Collections;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

/**
 * S/MIME signatures (CMS signed data, RFC 5751): signs a message's MIME bytes with a signer's
 * certificate and private key, and verifies a signature, giving its signers' certificates.
 */
class SignatureCodec
{
    private static final BouncyCastleProvider PROVIDER = new BouncyCastleProvider();

    /**
     * The CMS signed data of the bytes; a detached signature leaves the bytes out of it.
     */
    static byte[] sign(byte[] data, MimeReader signer, boolean detached)
    {
        MessageSource source = signer.getSource();
        if (source.getPrivateKey() == null)
        {
            throw new CryptographicException("The signer's certificate has no private key.");
        }
        try
        {
            CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
            generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(
                    new JcaDigestCalculatorProviderBuilder().setProvider(PROVIDER).build())
                    .build(new JcaContentSignerBuilder("SHA256with" + keyAlgorithm(source)).setProvider(PROVIDER)
                            .build(source.getPrivateKey()), source.getCertificate()));
            generator.addCertificates(new JcaCertStore(Collections.singletonList(source.getCertificate())));
            return generator.generate(new CMSProcessableByteArray(data), !detached).getEncoded();
        }
        catch (Exception e)
        {
            throw new CryptographicException(e.getMessage(), e);
        }
    }

    /**
     * Checks each signer's signature of the CMS signed data (over the given content when the
     * signature is detached) and gives the signers' certificates; a signature that does not match
     * throws.
     */
    static CertificateStore verify(byte[] signature, KeyMaterial content)
    {
        CertificateStore store = new CertificateStore();
        try
        {
            CMSSignedData signed = content == null
                    ? new CMSSignedData(signature)
                    : new CMSSignedData(new CMSProcessableByteArray(content.getContent()), signature);
            JcaX509CertificateConverter converter = new JcaX509CertificateConverter().setProvider(PROVIDER);
            for (SignerInformation signer : signed.getSignerInfos().getSigners())
            {
                Collection<X509CertificateHolder> matches = signed.getCertificates().getMatches(signer.getSID());
                if (matches.isEmpty())
                {
                    throw new CryptographicException("The signer's certificate is not in the signature.");
                }
                X509Certificate certificate = converter.getCertificate(matches.iterator().next());
                if (!signer.verify(new JcaSimpleSignerInfoVerifierBuilder().setProvider(PROVIDER).build(certificate)))
                {
                    throw new CryptographicException("The hash value is not correct.");
                }
                store.add(new CertificateEntry(new MessageSource(certificate)));
            }
        }
        catch (CryptographicException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new CryptographicException(e.getMessage(), e);
        }
        return store;
    }

    static String keyAlgorithm(MessageSource source)
    {
        String algorithm = source.getPrivateKey().getAlgorithm();
        return "EC".equals(algorithm) ? "ECDSA" : algorithm;
    }
}
