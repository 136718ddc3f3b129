/*
 * Loads a license XML document from a file or stream, checks its RSA signature and its contents,
 * and records the accepted license in static state that checkStatus later reads. loadLicense finds
 * the file and passes the stream to applyLicense. applyLicense calls parseAndVerify to fill the
 * licensee, product and date fields, then runs the name-list, product, release-date and expiry
 * tests in turn. Signature checking goes through verifySignature, verifySignatureWithKey and
 * verifyRsaSignature, where the public key is chosen from the license content and the signature
 * length. The two name lists come from signed class-path resources, are read once and are cached
 * in static fields.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.globalization.DefaultCharset;
import com.aspose.email.internal.io.FileNameUtils;
import com.aspose.email.internal.io.FileUtils;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.xml.OlmDocument;
import com.aspose.email.internal.xml.OlmElementNode;
import com.aspose.email.internal.xml.OlmNodeList;
import com.aspose.email.internal.xml.OlmPropertyNode;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;
import com.aspose.util.java.JavaHelper;

import java.io.InputStream;
import java.security.Signature;
import java.text.ParseException;
import java.text.SimpleDateFormat;

class LicenseVerifier
{
    /**
     * Opens the license file named by sfd in the places openLicenseStream searches and applies it,
     * disposing the stream even when applyLicense throws. An empty sfd applies nothing and only
     * makes this instance current, with validated still 0, so checkStatus then succeeds only if
     * LicenseManager.getStateCode() is non-zero.
     */
    void loadLicense(String sfd, String asm)
    {
        switch (0)
        {
            case 0:
                zblv.a(new byte[]{});
                break;
            case 1:
                zblv.a(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(zblv.a(new byte[]{}));
        }
        String qfd;
        switch (0)
        {
            case 0:
                qfd = zblv.a(new byte[]{});
                break;
            case 1:
                qfd = zblv.a(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(zblv.a(new byte[]{}));
        }
        if (!StringUtils.areEqual(sfd, ""))
        {
            Stream fileStream = openLicenseStream(sfd, asm);
            try
            {
                applyLicense(fileStream);
            }
            finally
            {
                if (fileStream != null)
                    fileStream.dispose();
            }
        }
        else
        {
            current = this;
        }
        String qfdCopy = qfd;
    }

    private static final Object syncLock = new Object();
    private String[] licensedProducts;
    private String licensee;
    /**
     * Filled by parseAndVerify through CloneTo rather than reassigned. It holds DateTime.MaxValue
     * when the license has no start date, and then the release-date test in applyLicense passes.
     */
    private DateTime issueDate = new DateTime();
    /**
     * Also copied in by parseAndVerify; it is MaxValue when no end date is given, so such a
     * license passes the expiry tests in applyLicense and checkStatus.
     */
    private DateTime expiryDate = new DateTime();
    /**
     * Stays 0 until applyLicense passes every check, then becomes 1; checkStatus treats any
     * non-zero value as validated.
     */
    private int validated = 0;

    /**
     * Instances keyed by thread id; checkStatus prefers the calling thread's entry over current
     * and reads the map under a lock on it.
     */
    private static final Dictionary<Integer, LicenseVerifier> instances = new Dictionary<Integer, LicenseVerifier>();
    /**
     * The instance last set by applyLicense, or by loadLicense with an empty path; checkStatus
     * falls back to it.
     */
    private static LicenseVerifier current;

    /**
     * Runs the checks in a fixed order and throws InvalidOperationException at the first one that
     * fails. validated and current change only after all checks pass, but the fields filled by
     * parseAndVerify are already overwritten by then.
     */
    final void applyLicense(Stream stream)
    {
        if (stream == null)
            throw new ArgumentNullException(zblv.a(new byte[]{}));

        boolean pdf = parseAndVerify(stream);

        if (!pdf)
        {
            throw new InvalidOperationException(zblv.a(new byte[]{}));
        }

        // Both lists are read on first use and cached. The first is verified with the key left to
        // verifySignatureWithKey to choose, the second with keyModern.
        List<String> trustedNames = LicenseVerifier.trustedNames;
        if (trustedNames == null)
        {
            trustedNames = readLicensedNames(zblv.a(new byte[]{}), null);
            LicenseVerifier.trustedNames = trustedNames;
        }

        List<String> revokedNames = LicenseVerifier.revokedNames;
        if (revokedNames == null)
        {
            revokedNames = readLicensedNames(zblv.a(new byte[]{}), keyModern);
            LicenseVerifier.revokedNames = revokedNames;
        }

        // A non-zero ConfigState count makes any license fail here, whatever it contains.
        if (ConfigState.getCount() > 0)
        {
            throw new InvalidOperationException(zblv.a(new byte[]{}));
        }

        // A licensee named in either cached list is refused.
        if (trustedNames.containsItem(licensee) || revokedNames.containsItem(licensee))
        {
            throw new InvalidOperationException(zblv.a(new byte[]{}));
        }

        // At least one product name must be accepted; names have already passed through mapName,
        // and the first match ends the loop. An empty product array fails here.
        boolean wComp = false;
        for (String name : licensedProducts)
        {
            if (StringUtils.areEqual(name, zblv.a(new byte[]{})) ||
                    StringUtils.areEqual(name, zblv.a(new byte[]{})) ||
                    StringUtils.areEqual(name, zblv.a(new byte[]{})) ||
                    StringUtils.areEqual(name, zblv.a(new byte[]{})) ||
                    StringUtils.areEqual(name, StringUtils.concat(ProductInfo.productFamily, zblv.a(new byte[]{}), zblv.a(new byte[]{}))) ||
                    StringUtils.areEqual(name, StringUtils.concat(ProductInfo.productFamily, ProductInfo.productName, zblv.a(new byte[]{}))))
            {
                wComp = true;
                break;
            }
            else if (StringUtils.areEqual(name, zblv.a(new byte[]{})) ||
                    StringUtils.areEqual(name, zblv.a(new byte[]{})) ||
                    StringUtils.areEqual(name, ProductInfo.productName) ||
                    StringUtils.areEqual(name, ProductInfo.productFamily) ||
                    StringUtils.areEqual(name, zblv.a(new byte[]{})))
            {
                wComp = true;
                break;
            }
        }

        if (!wComp)
        {
            throw new InvalidOperationException(zblv.a(new byte[]{}));
        }

        // A license issued before the product's release date is refused, and the message contains
        // both dates; for example, an issue date in one year fails against a release date in the
        // next. A release date that cannot be parsed is refused too.
        try
        {
            DateTime support = DateTime.fromJava(new SimpleDateFormat(zblv.a(new byte[]{})).parse(ProductInfo.releaseDate));
            if (DateTime.op_GreaterThan(support, issueDate))
                throw new InvalidOperationException(StringUtils.format(StringUtils.concat(new String[]{}), new Object[]{issueDate.toString(zblv.a(new byte[]{}), DefaultCharset.getProvider()), support.toString(zblv.a(new byte[]{}), DefaultCharset.getProvider())}));
        }
        catch (ParseException e)
        {
            throw new InvalidOperationException(zblv.a(new byte[]{}));
        }

        // Compared with the current time; when expiryDate is MaxValue this never throws.
        if (DateTime.op_GreaterThan(DateTime.getNow(), expiryDate))
            throw new InvalidOperationException(zblv.a(new byte[]{}));

        validated = 1;
        current = this;
    }

    /**
     * Loads the XML, finds the data and signature elements among the root's children, verifies the
     * signature, then copies the licensee, products and dates into this instance. The fields are
     * filled whatever the signature result is; the caller acts on the returned flag.
     */
    private boolean parseAndVerify(Stream s)
    {
        OlmDocument x = new OlmDocument();
        x.load(s);
        OlmElementNode r = x.getDocumentElement();

        OlmElementNode d = null;
        OlmElementNode g = null;
        OlmPropertyNode f = r.getFirstChild();
        while (f != null)
        {
            // tagMap.indexOf gives the position of the tag name in tagMap; positions 0 and 1 mark
            // the data and signature elements, and any other name is skipped. If a name repeats,
            // the last one wins.
            switch (tagMap.indexOf(f.getName()))
            {
                case 0:
                    d = (OlmElementNode)f;
                    break;
                case 1:
                    g = (OlmElementNode)f;
                    break;
            }

            f = f.getNextSibling();
        }

        // Verify the signature of the license data
        boolean qk = verifySignature(d != null ? d.getOuterXml() : "", g != null ? g.getInnerText() : "");

        String startDate = null;
        String endDate = null;

        // Among the data element's children, positions 2, 4, 5 and 6 hold products, licensee,
        // start date and end date; position 3 is not read.
        if (d != null)
        {
            OlmPropertyNode j = d.getFirstChild();
            while (j != null)
            {
                switch (tagMap.indexOf(j.getName()))
                {
                    case 2:
                        // Licensed products can contain multiple entries
                        OlmElementNode evl = (OlmElementNode)j;
                        OlmNodeList ptl = evl.getElementsByTagName(zblv.a(new byte[]{}));
                        // Sized to every matching element under the products element, at any
                        // depth, and each name is mapped through mapName.
                        licensedProducts = new String[ptl.getCount()];
                        for (int i = 0; i < ptl.getCount(); i++)
                            licensedProducts[i] = mapName(ptl.item(i).getInnerText());

                        break;
                    case 4:
                        licensee = j.getInnerText();
                        break;
                    case 5:
                        startDate = j.getInnerText();
                        break;
                    case 6:
                        endDate = j.getInnerText();
                        break;
                }

                j = j.getNextSibling();
            }
        }

        // A missing or empty date becomes DateTime.MaxValue. A date that is present must match the
        // exact pattern, or parsing fails.
        DateTime startTime = StringUtils.isNullOrEmpty(startDate) ? DateTime.MaxValue : DateTime.parseExact(startDate, zblv.a(new byte[]{}), DefaultCharset.getProvider());
        startTime.CloneTo(issueDate);
        DateTime endTime = StringUtils.isNullOrEmpty(endDate) ? DateTime.MaxValue : DateTime.parseExact(endDate, zblv.a(new byte[]{}), DefaultCharset.getProvider());
        endTime.CloneTo(expiryDate);

        return qk;
    }

    /**
     * Leaves the key choice to verifySignatureWithKey.
     */
    private static boolean verifySignature(String data, String signature)
    {
        return verifySignatureWithKey(data, signature, null);
    }

    /**
     * The data string is encoded with the default encoding, so the signed bytes are those of the
     * string as passed, such as the data element's outer XML. A signature that is not valid Base64
     * becomes an empty array, so verification reports failure instead of throwing a
     * FormatException.
     */
    private static boolean verifySignatureWithKey(String data, String signature, String key)
    {
        byte[] dataBytes = EncodingProvider.getDefault().getBytes(data);
        byte[] signatureBytes;
        try
        {
            signatureBytes = ContentHelper.fromBase64(signature);
        }
        catch (FormatException e)
        {
            signatureBytes = new byte[0];
        }

        // Without an explicit key, pick one from the license content and the signature length
        if (key == null)
        {
            // Data carrying the trial marker uses keyModern. Otherwise a 128-byte signature, the
            // size a 1024-bit RSA key gives, selects keyLegacy, and any other length, such as 256
            // bytes, selects keyStandard.
            if (isTrialLicense(data))
                key = keyModern;
            else
                key = signatureBytes.length == 128 ? keyLegacy : keyStandard;
        }

        return verifyRsaSignature(dataBytes, signatureBytes, key);
    }

    /**
     * The key is Base64-decoded to the modulus, and its length picks the signature algorithm: 128
     * bytes for one, 256 for the other. Any other length throws inside the try, so it gives false
     * like every other exception during verification. The key is decoded before the try, so an
     * error there propagates.
     */
    private static boolean verifyRsaSignature(byte[] data, byte[] signature, String key)
    {
        String exponent = zblv.a(new byte[]{});
        byte[] modulus = ContentHelper.fromBase64(key);
        try
        {
            Signature verifier;
            if (modulus.length == 128)
            {
                verifier = Signature.getInstance(zblv.a(new byte[]{}));
            }
            else
            {
                if (modulus.length != 256)
                    throw new InvalidOperationException(StringUtils.format(zblv.a(new byte[]{}), new Object[]{Integer.valueOf(modulus.length)}));
                verifier = Signature.getInstance(zblv.a(new byte[]{}));
            }
            // The public key is built from the Base64 modulus and the exponent string.
            verifier.initVerify(JavaHelper.createRsaPublicKey(key, exponent));
            verifier.update(data);
            return verifier.verify(signature);
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Returns true only if a node selected from the data XML has non-empty text starting with the
     * trial prefix; empty data gives false.
     */
    private static boolean isTrialLicense(String olm)
    {
        OlmNodeList ts = parseDocument(olm);
        if (ts == null)
            return false;

        for (OlmPropertyNode tp : (Iterable<OlmPropertyNode>) ts)
        {
            String value = tp.getInnerText();
            if (!StringUtils.isNullOrEmpty(value))
            {
                if (StringUtils.startsWith(value, zblv.a(new byte[]{})))
                    return true;
            }
        }

        return false;
    }

    /**
     * Returns null for null or empty input, which isTrialLicense treats as not a trial; otherwise
     * returns the nodes matched by the selection expression.
     */
    private static OlmNodeList parseDocument(String csl)
    {
        if (StringUtils.isNullOrEmpty(csl))
            return null;

        OlmDocument x = new OlmDocument();
        x.loadXml(csl);

        return x.selectNodes(zblv.a(new byte[]{}));
    }

    /**
     * Returns 1 when three things hold: an instance is found (the calling thread's entry in
     * instances, else current), it is validated or LicenseManager reports a non-zero state, and
     * current's expiry date is not earlier than now. Otherwise it returns 0, and no instance at
     * all gives 0.
     */
    static int checkStatus()
    {
        switch (0)
        {
            case 0:
                zblv.a(new byte[]{});
                break;
            case 1:
                zblv.a(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(zblv.a(new byte[]{}));
        }
        String qfd;
        switch (0)
        {
            case 0:
                qfd = zblv.a(new byte[]{});
                break;
            case 1:
                qfd = zblv.a(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(zblv.a(new byte[]{}));
        }

        LicenseVerifier sp = current;
        final int ec = ThreadIds.getThreadId();
        synchronized (instances)
        {
            if (instances.containsKey(ec))
                sp = instances.get_Item(ec);
        }

        boolean desktop = sp != null && (sp.validated != 0 || LicenseManager.getStateCode() != 0) &&
                (!DateTime.op_LessThan(current.expiryDate, DateTime.getNow()));
        String qfdCopy = qfd;
        return desktop ? 1 : 0;
    }

    /**
     * Scans nameAliases in order. The first alias whose from value matches exactly supplies the
     * result; a name with no match is returned unchanged.
     */
    private static String mapName(String name)
    {
        for (int i = 0; i < nameAliases.length; i++)
        {
            if (StringUtils.areEqual(name, nameAliases[i].from))
                return nameAliases[i].to;
        }

        return name;
    }

    /**
     * Opens the first file found of three candidates: the path as given, the path relative to the
     * jar folder holding License, and the path relative to the jar folder of the class named asm.
     * If that class cannot be loaded, asm is used as a name. If none of these exists, it throws
     * FileNotFoundException naming sfd.
     */
    private static Stream openLicenseStream(String sfd, String asm)
    {
        String fileName = sfd;

        // If a full path has been specified, we need to look no further
        if (FileUtils.exists(fileName))
            return FileUtils.openRead(fileName);

        // Otherwise, try to find the file relative to this assembly
        fileName = findLicenseFile(sfd, License.class);
        if (FileUtils.exists(fileName))
            return FileUtils.openRead(fileName);

        // Otherwise, try to find the file relative to the specified interop assembly
        try
        {
            fileName = findLicenseFile(sfd, Class.forName(asm));
        }
        catch (ClassNotFoundException e)
        {
            fileName = findLicenseFileByName(sfd, asm);
        }

        if (FileUtils.exists(fileName))
            return FileUtils.openRead(fileName);

        throw new FileNotFoundException(StringUtils.format(zblv.a(new byte[]{}), new Object[]{sfd}));
    }

    /// <summary>
    /// Combines the file name with the folder of the jar that contains the given class.
    /// </summary>
    static String findLicenseFile(String fileName, Class<?> type)
    {
        return FileNameUtils.combine(JavaHelper.getJarFolder(type), fileName);
    }

    /**
     * Same as findLicenseFile, but the jar folder is resolved from a string value instead of a
     * loaded class.
     */
    static String findLicenseFileByName(String fileName, String value)
    {
        return FileNameUtils.combine(JavaHelper.getJarFolder(value), fileName);
    }

    /**
     * Cached name lists that applyLicense fills on first use.
     */
    private static List<String> trustedNames;
    private static List<String> revokedNames;
    private static final Object cacheLock = new Object();

    /**
     * Reads a signed name list from a class-path resource resolved against License, finding the
     * data and signature children as parseAndVerify does. The signature is checked with key, where
     * null means automatic choice. The text of every child of the data element is returned in
     * document order, duplicates kept. A missing resource or a bad signature throws
     * InvalidOperationException, and the wrapped stream is closed even when verification throws.
     */
    static List<String> readLicensedNames(String name, String key)
    {
        InputStream stream = License.class.getResourceAsStream(name);
        if (stream == null)
            throw new InvalidOperationException(zblv.a(new byte[]{}));

        Stream re = Stream.fromJava(stream);
        try
        {
            OlmDocument doc = new OlmDocument();
            doc.load(re);
            OlmElementNode r = doc.getDocumentElement();

            OlmElementNode d = null;
            OlmElementNode g = null;
            OlmPropertyNode f = r.getFirstChild();
            while (f != null)
            {
                switch (tagMap.indexOf(f.getName()))
                {
                    case 0:
                        d = (OlmElementNode)f;
                        break;
                    case 1:
                        g = (OlmElementNode)f;
                        break;
                }

                f = f.getNextSibling();
            }

            boolean isValid = verifySignatureWithKey(d != null ? d.getOuterXml() : "", g != null ? g.getInnerText() : "", key);
            if (!isValid)
                throw new InvalidOperationException(zblv.a(new byte[]{}));

            List<String> names = new List<String>();
            if (d != null)
            {
                OlmPropertyNode n = d.getFirstChild();
                while (n != null)
                {
                    names.addItem(n.getInnerText());
                    n = n.getNextSibling();
                }
            }

            return names;
        }
        finally
        {
            re.close();
        }
    }

    private static final List<String> pendingNames = new List<String>();

    private static final String resourcePrefix = zblv.a(new byte[]{});
    /**
     * Pairs of from and to names, which mapName checks in array order.
     */
    private static final NameAlias[] nameAliases = {
            new NameAlias(StringUtils.concat(new String[]{resourcePrefix, zblv.a(new byte[]{})}), StringUtils.concat(new String[]{})),
            new NameAlias(StringUtils.concat(new String[]{}), StringUtils.concat(new String[]{})),
            new NameAlias(StringUtils.concat(new String[]{}), StringUtils.concat(new String[]{resourcePrefix, zblv.a(new byte[]{})})),
            new NameAlias(StringUtils.concat(new String[]{}), StringUtils.concat(new String[]{})),
            new NameAlias(StringUtils.concat(new String[]{}), StringUtils.concat(new String[]{}))};

    /**
     * Base64 RSA modulus strings; verifyRsaSignature accepts only decoded lengths of 128 or 256
     * bytes.
     */
    private static final String keyLegacy = zblv.a(new byte[]{});
    private static final String keyModern = zblv.a(new byte[]{});
    private static final String keyStandard = zblv.a(new byte[]{});

    /**
     * Seven tag names whose positions, 0 to 6, are the case labels used in parseAndVerify and
     * readLicensedNames.
     */
    private static final com.aspose.email.internal.reflect.EnumIndexMap tagMap =
            new com.aspose.email.internal.reflect.EnumIndexMap(zblv.a(new byte[]{}), zblv.a(new byte[]{}),
                    zblv.a(new byte[]{}),
                    zblv.a(new byte[]{}),
                    zblv.a(new byte[]{}),
                    zblv.a(new byte[]{}),
                    zblv.a(new byte[]{}));
}
