/*
 * Checks a user name and password against a remote REST service, keeps the accepted credentials in
 * a shared static instance, and reports metered usage back to that service. validate and
 * reportUsage both call fetchResponses, which signs a request with UrlSigner, sends it through
 * RestClient and parses the XML reply into ItemGroup objects through parseSummary and
 * parseCategory. getPrice and getCharge then use the first group's number to fetch FormatOptions
 * entries through fetchItems. Shared state lives in UsageTracker: unusedTime, guarded by
 * unusedTimeLock, times how long the server has answered with error 500, and startCount with
 * unusedCounter, guarded by unusedLock, count failed usage reports. validate must store
 * credentials before getPrice, getCharge or reportUsage can do any work.
 */
package com.aspose.email;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

class LicenseManager
{
    /**
     * Shared instance read by getStateCode and isValidated; validate sets it to the validated
     * object, and reportUsage replaces it with a fresh, unvalidated LicenseManager to withdraw the
     * validated state.
     */
    static LicenseManager instance = new LicenseManager();

    static LicenseManager getInstance()
    {
        return instance;
    }

    /**
     * Chooses the endpoint, service path and signing key by UserAgent.trackingEnabled, and sets
     * the default region only when UserAgent.verboseEnabled is on. Field initializers run before
     * this body, so these assignments override the initial values declared below.
     */
    public LicenseManager()
    {
        if(UserAgent.trackingEnabled)
        {
            serverUrl = StringDecoder.decode(new byte[] {});
            servicePath = StringDecoder.decode(new byte[] {});
            sharedKey = StringDecoder.decode(new byte[] {});
        }
        else
        {
            serverUrl = StringDecoder.decode(new byte[] {});
            servicePath = StringDecoder.decode(new byte[] {});
            sharedKey = StringDecoder.decode(new byte[] {});
        }

        if(UserAgent.verboseEnabled)
        {
            defaultRegion = StringDecoder.decode(new byte[] {});
        }
    }

    /**
     * 0x1000 means not validated; 0x100 is the only value that getStateCode and isValidated accept
     * as validated.
     */
    private int validationState = 0x1000;

    private String serverUrl = StringDecoder.decode(new byte[] {});

    private String servicePath = StringDecoder.decode(new byte[] {});
    private String sharedKey = StringDecoder.decode(new byte[] {});
    private String defaultRegion = StringDecoder.decode(new byte[] {});
    /**
     * Set only when validate accepts the credentials; while null, getPrice and getCharge throw and
     * reportUsage returns at once.
     */
    private String userName;
    private String password;
    /**
     * One day, 24 * 60 * 60 * 1000 = 86,400,000 ms; bounds how long repeated 500 errors are
     * tolerated in validate and reportUsage.
     */
    private final long cacheWindowMillis = 24L * 60 * 60 * 1000;
    /**
     * reportUsage withdraws the shared instance only once more than 10 failed reports have
     * accumulated after the retry window.
     */
    private final int maxRetries = 10;
    /**
     * Also 86,400,000 ms, measured from the first failed usage report before the failure count can
     * withdraw the shared instance.
     */
    private final long retryWindowMillis = 24L * 60 * 60 * 1000;

    /**
     * Returns true when the first summary from the server carries an accepted status, or when the
     * server fails with error 500 and less than a day has passed since the first such failure. In
     * both cases the credentials are stored and this object becomes the shared instance. Other
     * errors are swallowed and give false.
     */
    boolean validate(String userName, String password)
    {
        boolean result = false;
        boolean resetUsage = false;

        try
        {
            // Null or empty credentials return false with no network call and no change to the
            // 500-error timer.
            if(userName == null || password == null || userName.length() == 0 || password.length() == 0)
                return result; 
                
            // A null result from an empty reply reaches hasValidStatus, which treats it as
            // invalid.
            List<ItemGroup> summaries = fetchResponses(userName, password);

            if(summaries != null && summaries.size() == 0)
            { 
            } 

            result = hasValidStatus(summaries);
                
            // Fields are stored before publishing this object as the shared instance, so readers
            // of instance see the credentials and state already set.
            if(result)
            {
                this.userName = userName;
                this.password = password;
                this.validationState = 0x100;
                instance = this;
            }
                        
            // Any completed round trip, accepted or not, clears the 500-error timer below, so the
            // grace period starts fresh at the next outage.
            resetUsage = true;
        }
        catch(ApiException exception)
        {
            // On a server error the credentials are still accepted until a day has passed since the first failure
            if(exception.getErrorCode() == 500)
            {
                boolean tempFlag = false;
                UsageTracker.getInstance().unusedTimeLock.lock();
                try
                {
                    // -1 means no outage is being timed; the first 500 stamps the current time and
                    // later ones measure from it. Example: first failure at time t, another at t +
                    // 25 h gives 90,000,000 > 86,400,000, so tempFlag becomes true and validation
                    // fails.
                    if(UsageTracker.getInstance().unusedTime ==-1)
                    {
                        UsageTracker.getInstance().unusedTime = System.currentTimeMillis();
                    }

                    if(System.currentTimeMillis() - UsageTracker.getInstance().unusedTime > cacheWindowMillis)
                    {
                        tempFlag = true;
                    }
                }
                finally
                {
                    UsageTracker.getInstance().unusedTimeLock.unlock();
                }
                                
                // Inside the window the credentials are accepted just as on a successful response.
                if(!tempFlag)
                {
                    this.userName = userName;
                    this.password = password;
                    this.validationState = 0x100;
                    instance = this;
                    result = true;
                }
                                
            }
        }
        catch(Exception tempEx1)
        {
        }

        // Only a completed server call reaches this reset; exceptions leave unusedTime in place so
        // the outage keeps being timed across calls.
        if(resetUsage)
        {
            UsageTracker.getInstance().unusedTimeLock.lock();
            try
            {
                UsageTracker.getInstance().unusedTime =-1;
            }
            finally
            {
                UsageTracker.getInstance().unusedTimeLock.unlock();
            }
        }

        return result;
    }

    /**
     * Looks only at the name of the first summary, lower-cased, and accepts it when it contains
     * any of three substrings. A null list, an empty list or a null name all yield false.
     */
    private boolean hasValidStatus(List<ItemGroup> summaries)
    {
        boolean result = false;
        if(summaries != null && summaries.size() > 0)
        {
            String status = summaries.get(0).getName();
            if(status != null)
            {
                status = status.toLowerCase();
                if(status.indexOf(StringDecoder.decode(new byte[] {})) != -1 || status.indexOf(StringDecoder.decode(new byte[] {})) != -1 || status.indexOf(StringDecoder.decode(new byte[] {})) != -1)
                    result = true;
            }
        }
        return result;
    }

    /**
     * Fills a URI template with a region, the user name and the password, sends the request and
     * turns each child of the XML root into one ItemGroup, in document order and whatever the node
     * type. The region starts as defaultRegion and takes the value tied to the first user-name
     * prefix that matches, tested in order, so a name matching two prefixes gets the earlier one.
     * A null or empty response returns null; a parse failure is wrapped in ApiException 1006
     * carrying the raw response.
     */
    private List<ItemGroup> fetchResponses(String userName, String password) throws Exception
    {
        UrlSigner urlSigner = new UrlSigner(serverUrl, servicePath);
        RestClient client = RestClient.create(urlSigner, sharedKey, false);

        String uri = StringDecoder.decode(new byte[] {}).replace(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})).replaceAll(StringDecoder.decode(new byte[] {}), "");
        String bodyString = StringDecoder.decode(new byte[] {});
        HashMap<String, String> headersDictionary = new HashMap<String, String>();
        HashMap<String, String> argsDictionary = new HashMap<String, String>();
        String region = defaultRegion;

        // Lower-casing serves only the prefix tests; the user name goes into the URI as given.
        String lowerUserName = userName.toLowerCase();
                
        if(lowerUserName.startsWith(StringDecoder.decode(new byte[] {})))
        {
            region = StringDecoder.decode(new byte[] {});
        }
        else if(lowerUserName.startsWith(StringDecoder.decode(new byte[] {})))
        {
            region = StringDecoder.decode(new byte[] {});
        }
        else if(lowerUserName.startsWith(StringDecoder.decode(new byte[] {})))
        {
            region = StringDecoder.decode(new byte[] {});
        }
        else if(lowerUserName.startsWith(StringDecoder.decode(new byte[] {})))
        {
            region = StringDecoder.decode(new byte[] {});
        }

        uri = uri.replace(StringDecoder.decode(new byte[] {}), RestClient.orEmpty(region));
        uri = uri.replace(StringDecoder.decode(new byte[] {}), RestClient.orEmpty(userName));
        uri = uri.replace(StringDecoder.decode(new byte[] {}), RestClient.orEmpty(password));
        // This runs after all substitutions, so the pattern is also applied to the inserted
        // region, user name and password.
        uri = uri.replaceAll(StringDecoder.decode(new byte[] {}), "");

        // The fourth argument is null here; submitUsage is the only caller in this class that
        // passes a payload in that slot.
        String responseString = client.execute(uri, bodyString, headersDictionary, null, argsDictionary);
        if(responseString == null || responseString.length() == 0)
        {
            return null;
        }
        else
        {
            try
            {
                StringReader xmlReader = new StringReader(responseString);
                InputSource source = new InputSource(xmlReader);
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // With secure processing on and DOCTYPE declarations disallowed, a reply
                // containing a DTD fails to parse and ends up as ApiException 1006.
                factory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document doc = builder.parse(source);
                Element root = doc.getDocumentElement();
                
                List<ItemGroup> list = new ArrayList<ItemGroup>();
                if(root != null)
                {
                    NodeList nodes = root.getChildNodes();
                    
                    for(int i = 0; i < nodes.getLength(); i++)
                    {
                        ItemGroup summary = parseSummary(nodes.item(i));
                        list.add(summary);
                    }
                }
                return list;
            }
            catch(Exception exception)
            {
                throw new ApiException(1006, new String[] { responseString }, StringDecoder.decode(new byte[] {}) + exception.getMessage(), exception);
            }
        }
    }

    // 1 when a validated instance is active, otherwise 0
    static int getStateCode()
    {
        return instance != null && instance.validationState == 0x100 ? 1 : 0;
    }

    /**
     * Same test as getStateCode as a boolean; a null instance counts as not validated.
     */
    static boolean isValidated()
    {
        return instance != null && instance.validationState == 0x100;
    }

    /**
     * Refetches the summaries with the stored credentials, fetches the FormatOptions list for the
     * first summary's number and returns the ratio of the first entry whose label matches. Returns
     * 0.0 when no entry matches or the list is null or empty, and throws when no credentials are
     * stored or no summaries come back.
     */
    double getPrice() throws Exception
    {
        if(userName == null || password == null)
        {
            throw new Exception(StringDecoder.decode(new byte[] {}));
        }

        double result = 0.0;
        
        try
        {
            List<ItemGroup> summaries = fetchResponses(userName, password);
            if(summaries == null || summaries.size() <= 0)
            {
                throw new Exception(StringDecoder.decode(new byte[] {}));
            }

            List<FormatOptions> items = fetchItems(summaries.get(0).getNumber());
            if(items != null && items.size() > 0)
            {
                for(FormatOptions item : items)
                {
                    // The break keeps the first matching entry; later entries with the same label
                    // are ignored.
                    if(item.getLabel().equals(StringDecoder.decode(new byte[] {})))
                    {
                        result = item.getRatio();
                        break;
                    }
                }
            } 
            
            return result;
        }
        catch (Exception err)
        {
            throw err;
        }
    }

    /**
     * Same sequence as getPrice with its own label to match: credentials required, summaries
     * refetched, and 0.0 when no entry matches.
     */
    double getCharge() throws Exception
    {
        if(userName == null || password == null)
            throw new Exception(StringDecoder.decode(new byte[] {}));

        double result = 0.0;
        try
        {
            List<ItemGroup> summaries = fetchResponses(userName, password);
            if (summaries == null || summaries.size() <= 0)
                throw new Exception(StringDecoder.decode(new byte[] {}));

            List<FormatOptions> items = fetchItems(summaries.get(0).getNumber());
            if(items != null && items.size() > 0)
            {
                for(FormatOptions item : items)
                {
                    if(item.getLabel().equals(StringDecoder.decode(new byte[] {})))
                    {
                        result = item.getRatio();
                        break;
                    }
                }
            }
            
            return result;
        }
        catch (Exception err)
        {
            throw err;
        }
    }

    /**
     * Fills the summary id into a URI template, leaving the template unfilled for a null id, sends
     * the request and passes the XML root to parseItems. A null or empty response gives null, a
     * document with no root element gives an empty list, and parse errors become ApiException
     * 1006.
     */
    private List<FormatOptions> fetchItems(Long summaryId) throws Exception
    {
        UrlSigner urlSigner = new UrlSigner(serverUrl, servicePath);
        RestClient client = RestClient.create(urlSigner, sharedKey, false);

        String uri = StringDecoder.decode(new byte[] {}).replace(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})).replaceAll(StringDecoder.decode(new byte[] {}), "");
        String bodyString = StringDecoder.decode(new byte[] {});
        HashMap<String, String> headersDictionary = new HashMap<String, String>();
        HashMap<String, String> argsDictionary = new HashMap<String, String>();

        if(summaryId != null)
        {
            uri = uri.replace(StringDecoder.decode(new byte[] {}), RestClient.longToString(summaryId));
        }

        uri = uri.replaceAll(StringDecoder.decode(new byte[] {}), "");

        String responseString = client.execute(uri, bodyString, headersDictionary, null, argsDictionary);
        if(responseString == null || responseString.length() == 0) { return null; }
        else
        {
            try
            {
                StringReader xmlReader = new StringReader(responseString);
                InputSource source = new InputSource(xmlReader);
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document doc = builder.parse(source);
                Element root = doc.getDocumentElement();
                
                List<FormatOptions> list = null;
                if(root != null) { list = parseItems(root); }
                else { list = new ArrayList<FormatOptions>(); }
                return list;
            }
            catch(Exception exception)
            {
                throw new ApiException(1006, new String[] { responseString }, StringDecoder.decode(new byte[] {}) + exception.getMessage(), exception);
            }
        }
    }

    /**
     * Same request pattern keyed by a product id; returns the ProductInfo parsed from the root,
     * null for an empty response, and ApiException 1006 when parsing fails.
     */
    private ProductInfo fetchDetails(Long productId) throws Exception
    {

        UrlSigner urlSigner = new UrlSigner(serverUrl, servicePath);
        RestClient client = RestClient.create(urlSigner, sharedKey, false);

        String uri = StringDecoder.decode(new byte[] {}).replace(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})).replaceAll(StringDecoder.decode(new byte[] {}), "");
        String bodyString = StringDecoder.decode(new byte[] {});
        HashMap<String, String> headersDictionary = new HashMap<String, String>();
        HashMap<String, String> argsDictionary = new HashMap<String, String>();

        if(productId != null) { uri = uri.replace(StringDecoder.decode(new byte[] {}), RestClient.longToString(productId)); }

        uri = uri.replaceAll(StringDecoder.decode(new byte[] {}), "");

        String responseString = client.execute(uri, bodyString, headersDictionary, null, argsDictionary);
        if(responseString == null || responseString.length() == 0) { return null; }
        else
        {

            try
            {
                StringReader xmlReader = new StringReader(responseString);
                InputSource source = new InputSource(xmlReader);
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document doc = builder.parse(source);
                Element root = doc.getDocumentElement();
                
                ProductInfo p = null;
                if(root != null) { p = parseProduct(root); }
                return p;
            }
            catch(Exception exception)
            {
                throw new ApiException(1006, new String[] { responseString }, StringDecoder.decode(new byte[] {}) + exception.getMessage(), exception);
            }
        }
    }

    /**
     * Drains the usage totals from UsageTracker, finds the first summary's first payload, swaps it
     * for the payload of equal size from the product details, and submits one usage entry per
     * matching product item. When the report is not sent the drained totals are added back, and
     * repeated failures withdraw the shared instance.
     */
    void reportUsage()
    {
        if(userName == null || password == null) { return; }

        // Draining happens before any network call, so the re-add below is what keeps these
        // amounts when reporting does not succeed.
        double consumedTraffic = UsageTracker.getInstance().drainBytes();
        long consumedCount = UsageTracker.getInstance().drainCount();

        // With nothing consumed no request is made and the failure counters stay untouched.
        if(consumedTraffic == 0 && consumedCount == 0) { return; }

        // resubmit stays true unless submitUsage returns normally; setUnused marks a failed
        // report; resetUsage marks a completed server round trip.
        boolean resubmit = true;
        boolean setUnused = false;
        boolean resetUsage = false;

        try
        {
            List<ItemGroup> summaries = fetchResponses(userName, password);

            // When the status is no longer accepted, the shared instance is replaced and the
            // method returns before the re-add and counter updates below, so the drained totals
            // are not restored.
            if(!hasValidStatus(summaries))
            {
                instance = new LicenseManager();
                return;
            }

            // Needs the first summary, its first item and that item's value; if any is missing
            // nothing is submitted, resubmit stays true and the drained totals are added back.
            if(summaries != null && summaries.size() > 0 && summaries.get(0).getItems() != null && summaries.get(0).getItems().size() > 0 && summaries.get(0).getItems().get(0).getValue() != null)
            {
                Payload c = summaries.get(0).getItems().get(0).getValue();

                // The payload's position is passed to fetchDetails as the product id.
                ProductInfo product = fetchDetails(c.getPosition());

                if(product != null)
                {
                    for(Payload category : product.getPayloads())
                    {
                        // Payloads are matched by size; when no product comes back or none
                        // matches, the payload from the summary is kept.
                        if(category.getSize().longValue() == c.getSize().longValue())
                        {
                            c = category;
                            break;
                        }
                    }
                }

                List<ProductItem> transferItems = new ArrayList<ProductItem>();
                for(ProductItem pi : c.getItems())
                {
                    // Traffic-type items are kept only when traffic was consumed and count-type
                    // items only when calls were counted. Example: consumedTraffic 0 and
                    // consumedCount 3 keep only count-type items.
                    if(consumedTraffic > 0 && pi.getType().equals(StringDecoder.decode(new byte[] {}))) { transferItems.add(pi); }
                    else if(consumedCount > 0 && pi.getType().equals(StringDecoder.decode(new byte[] {}))) { transferItems.add(pi); }
                }

                if(transferItems != null && transferItems.size() > 0 && (consumedTraffic > 0 || consumedCount > 0))
                {

                    // Each entry carries the product item id in maxLength, the consumed amount in
                    // ratio and the summary number in minLength; the count is widened to double.
                    List<FormatOptions> usageItems = new ArrayList<FormatOptions>();
                    for(ProductItem t : transferItems)
                    {
                        if(t.getType().equals(StringDecoder.decode(new byte[] {})))
                        {
                            FormatOptions item = new FormatOptions();
                            item.setMaxLength(t.getId());
                            item.setRatio(consumedTraffic);
                            item.setMinLength(summaries.get(0).getNumber());
                            item.setEnabled(true);
                            usageItems.add(item);
                        }
                        else if(t.getType().equals(StringDecoder.decode(new byte[] {})))
                        {
                            FormatOptions item = new FormatOptions();
                            item.setMaxLength(t.getId());
                            item.setRatio((double)consumedCount);
                            item.setMinLength(summaries.get(0).getNumber());
                            item.setEnabled(true);
                            usageItems.add(item);
                        }
                    }

                    try
                    {
                        // Only a normal return clears resubmit; any failure keeps the totals for
                        // re-adding and counts as a failed report.
                        submitUsage(summaries.get(0).getNumber(), usageItems);
                        resubmit = false;
                    }
                    catch(Exception exEx)
                    {
                        setUnused = true;
                    }

                }
            }

            // Set even when submitUsage failed, since the lookups reached the server; it clears
            // the 500-error timer as in validate.
            resetUsage = true;
        }
        catch(ApiException exception)
        {
            // A 500 inside the one-day window is not counted as a failed report, though the totals
            // are still re-added; after the window it counts. Any other error code counts at once.
            if(exception.getErrorCode() == 500)
            {
                boolean tempFlag = false;
                UsageTracker.getInstance().unusedTimeLock.lock();
                try
                {
                    if(UsageTracker.getInstance().unusedTime ==-1)
                    {
                        UsageTracker.getInstance().unusedTime = System.currentTimeMillis();
                    }

                    if(System.currentTimeMillis() - UsageTracker.getInstance().unusedTime > cacheWindowMillis)
                    {
                        tempFlag = true;
                    }
                }
                finally
                {
                    UsageTracker.getInstance().unusedTimeLock.unlock();
                }
                                
                if(tempFlag)
                {
                    setUnused = true;
                }

            }
            else
            {
                setUnused = true;
            }
        }
        catch(Exception tempEx1)
        {
            setUnused = true;
        }

        // Puts the drained totals back into the tracker so the next call reports them again.
        if(resubmit)
        {
            UsageTracker.getInstance().addBytes(consumedTraffic, false);
            UsageTracker.getInstance().addCount(consumedCount, false);
        }

        if(setUnused)
        {
            UsageTracker.getInstance().unusedLock.lock();
            try
            {
                // The first failure stamps startCount and every failure increments unusedCounter.
                // The shared instance is replaced only when more than 86,400,000 ms have passed
                // since the first failure and the counter exceeds 10. Example: 11 failures within
                // 23 h keep it; a failure after 24 h with the counter at 12 replaces it.
                if(UsageTracker.getInstance().startCount ==-1)
                {
                    UsageTracker.getInstance().startCount = System.currentTimeMillis();
                }
                UsageTracker.getInstance().unusedCounter++;

                if(System.currentTimeMillis() - UsageTracker.getInstance().startCount > retryWindowMillis)
                {
                    if(UsageTracker.getInstance().unusedCounter > maxRetries)
                    {
                        instance = new LicenseManager();
                    }
                }

            }
            finally
            {
                UsageTracker.getInstance().unusedLock.unlock();
            }
        }
        else
        {
            // Any report not marked as failed, including one skipped inside the 500 window, resets
            // both failure counters.
            UsageTracker.getInstance().unusedLock.lock();
            try
            {
                UsageTracker.getInstance().startCount =-1;
                UsageTracker.getInstance().unusedCounter = 0;

            }
            finally
            {
                UsageTracker.getInstance().unusedLock.unlock();
            }

        }

        if(resetUsage)
        {
            UsageTracker.getInstance().unusedTimeLock.lock();
            try
            {
                UsageTracker.getInstance().unusedTime =-1;
            }
            finally
            {
                UsageTracker.getInstance().unusedTimeLock.unlock();
            }

        }
    }

    /**
     * Fills the summary id into a URI template and sends the XML from buildUsageXml as the fourth
     * argument of execute. The response is ignored, so only an exception tells reportUsage the
     * report failed.
     */
    private void submitUsage(Long summaryId, List<FormatOptions> items) throws Exception
    {
        UrlSigner urlSigner = new UrlSigner(serverUrl, servicePath);
        RestClient client = RestClient.create(urlSigner, sharedKey, false);

        String uri = StringDecoder.decode(new byte[] {}).replace(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})).replaceAll(StringDecoder.decode(new byte[] {}), "");
        String bodyString = StringDecoder.decode(new byte[] {});
        HashMap<String, String> headersDictionary = new HashMap<String, String>();
        HashMap<String, String> argsDictionary = new HashMap<String, String>();

        uri = uri.replace(StringDecoder.decode(new byte[] {}), RestClient.longToString(summaryId));
        uri = uri.replaceAll(StringDecoder.decode(new byte[] {}), "");

        client.execute(uri, bodyString, headersDictionary, buildUsageXml(items), argsDictionary);

    }

    /**
     * Walks the node's children: one child name holds a list whose every entry becomes an
     * ItemEntry with a numeric key and a Payload from parseCategory; other names set the summary
     * number and name. Unrecognized children are ignored, and non-numeric text throws
     * NumberFormatException, which fetchResponses wraps in ApiException 1006.
     */
    private ItemGroup parseSummary(Node node)
    {
        ItemGroup summary = new ItemGroup();
        NodeList childNodes = node.getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++)
        {
            org.w3c.dom.Node child = childNodes.item(i);
            if (child.getNodeName().equals(StringDecoder.decode(new byte[] {})))
            {
                NodeList itemNodeList = child.getChildNodes();
                for (int j = 0; j < itemNodeList.getLength(); j++)
                {
                    org.w3c.dom.Node itemNode = itemNodeList.item(j);
                    // The entry is added before its children are read, so an entry with no
                    // matching children keeps its fields unset.
                    ItemEntry item = new ItemEntry();
                    summary.getItems().add(item);
                    NodeList itemChildNodes = itemNode.getChildNodes();
                    for (int k = 0; k < itemChildNodes.getLength(); k++)
                    {
                        org.w3c.dom.Node itemChildNode = itemChildNodes.item(k);
                        if (itemChildNode.getNodeName().equals(""))
                        {
                            item.setKey(Long.parseLong(itemChildNode.getTextContent()));
                        }
                        else if (itemChildNode.getNodeName().equals(StringDecoder.decode(new byte[] {})))
                        {
                            item.setValue(parseCategory(itemChildNode));
                        }
                    }
                }
            }
            else if (child.getNodeName().equals(""))
            {
                summary.setNumber(Long.parseLong(child.getTextContent()));
            }
            else if (child.getNodeName().equals(StringDecoder.decode(new byte[] {})))
            {
                summary.setName(child.getTextContent());
            }
        }
        return summary;
    }

    /**
     * Reads the product id, its name and a list of payloads, each child of that list parsed by
     * parseCategory; reportUsage then searches these payloads by size.
     */
    private ProductInfo parseProduct(Node node)
    {
        ProductInfo product = new ProductInfo();
        NodeList childNodes = node.getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++)
        {
            org.w3c.dom.Node child = childNodes.item(i);
            if (child.getNodeName().equals(""))
            {
                product.setId(Long.parseLong(child.getTextContent()));
            }
            else if (child.getNodeName().equals(StringDecoder.decode(new byte[] {})))
            {
                product.setName(child.getTextContent());
            }
            else if (child.getNodeName().equals(StringDecoder.decode(new byte[] {})))
            {
                NodeList categoriesList = child.getChildNodes();
                for (int j = 0; j < categoriesList.getLength(); j++)
                {
                    org.w3c.dom.Node node_ = categoriesList.item(j);
                    product.getPayloads().add(parseCategory(node_));
                }
            }
        }
        return product;
    }

    /**
     * Reads a payload's size, name, position and a nested list whose every child becomes a
     * ProductItem with an id and a type. reportUsage matches payloads by size, uses the position
     * as a product id and filters items by type.
     */
    private Payload parseCategory(Node node)
    {
        Payload category = new Payload();
        NodeList childNodes = node.getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++)
        {
            org.w3c.dom.Node child = childNodes.item(i);
            if (child.getNodeName().equals(""))
            {
                category.setSize(Long.parseLong(child.getTextContent()));
            }
            else if (child.getNodeName().equals(StringDecoder.decode(new byte[] {})))
            {
                category.setName(child.getTextContent());
            }
            else if (child.getNodeName().equals(StringDecoder.decode(new byte[] {})))
            {
                category.setPosition(Long.parseLong(child.getTextContent()));
            }
            else if (child.getNodeName().equals(StringDecoder.decode(new byte[] {})))
            {
                NodeList itemsList = child.getChildNodes();
                for (int f = 0; f < itemsList.getLength(); f++)
                {
                    org.w3c.dom.Node item = itemsList.item(f);
                    ProductItem pi = new ProductItem();
                    category.getItems().add(pi);
                    NodeList itemChildNodes = item.getChildNodes();
                    for (int t = 0; t < itemChildNodes.getLength(); t++)
                    {
                        org.w3c.dom.Node cc = itemChildNodes.item(t);
                        if (cc.getNodeName().equals(""))
                        {
                            pi.setId(Long.parseLong(cc.getTextContent()));
                        }
                        else if (cc.getNodeName().equals(StringDecoder.decode(new byte[] {})))
                        {
                            pi.setType(cc.getTextContent());
                        }
                    }
                }
            }
        }
        return category;
    }

    /**
     * Every child of the root becomes one FormatOptions whose fields come from matching
     * sub-elements: two longs, a double ratio, three strings and a boolean. Boolean.parseBoolean
     * yields false for any text other than true in any case, while bad numeric text throws and
     * fetchItems wraps it in ApiException 1006.
     */
    private List<FormatOptions> parseItems(Node node)
    {
        List<FormatOptions> list = new ArrayList<FormatOptions>();
        NodeList childNodes = node.getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++)
        {
            Node child = childNodes.item(i);
            FormatOptions item = new FormatOptions();
            list.add(item);
            NodeList subChildNodes = child.getChildNodes();
            for (int j = 0; j < subChildNodes.getLength(); j++)
            {
                Node subChild = subChildNodes.item(j);
                if (subChild.getNodeName().equals(StringDecoder.decode(new byte[] {})))
                {
                    item.setMinLength(Long.parseLong(subChild.getTextContent()));
                }
                else if (subChild.getNodeName().equals(StringDecoder.decode(new byte[] {})))
                {
                    item.setMaxLength(Long.parseLong(subChild.getTextContent()));
                }
                else if (subChild.getNodeName().equals(StringDecoder.decode(new byte[] {})))
                {
                    item.setRatio(Double.parseDouble(subChild.getTextContent()));
                }
                else if (subChild.getNodeName().equals(StringDecoder.decode(new byte[] {})))
                {
                    item.setTitle(subChild.getTextContent());
                }
                else if (subChild.getNodeName().equals(StringDecoder.decode(new byte[] {})))
                {
                    item.setLabel(subChild.getTextContent());
                }
                else if (subChild.getNodeName().equals(StringDecoder.decode(new byte[] {})))
                {
                    item.setFormat(subChild.getTextContent());
                }
                else if (subChild.getNodeName().equals(StringDecoder.decode(new byte[] {})))
                {
                    item.setEnabled(Boolean.parseBoolean(subChild.getTextContent()));
                }
            }
        }
        return list;
    }

    /**
     * Writes a fixed prologue and opening, then one element per item in list order, with enabled,
     * maxLength, ratio and minLength always present and title, label and format only when
     * non-null, then the closing text. A null ratio writes a fixed fallback instead of a formatted
     * number; an empty list yields just the opening and closing.
     */
    private String buildUsageXml(List<FormatOptions> items)
    {
        StringBuilder xml = new StringBuilder();
        xml.append(StringDecoder.decode(new byte[] {}));
        xml.append(StringDecoder.decode(new byte[] {}));
        for(FormatOptions item : items)
        {
            xml.append(StringDecoder.decode(new byte[] {}));
            if(item.getTitle() != null) { xml.append(StringDecoder.decode(new byte[] {}) + item.getTitle() + StringDecoder.decode(new byte[] {})); }
            xml.append(StringDecoder.decode(new byte[] {}) + String.valueOf(item.getEnabled()) + StringDecoder.decode(new byte[] {}));
            if(item.getLabel() != null) { xml.append(StringDecoder.decode(new byte[] {}) + item.getLabel() + StringDecoder.decode(new byte[] {})); }
            xml.append(StringDecoder.decode(new byte[] {}) + String.valueOf(item.getMaxLength()) + StringDecoder.decode(new byte[] {}));
            xml.append(StringDecoder.decode(new byte[] {}) + (item.getRatio() == null ? StringDecoder.decode(new byte[] {}) : String.format(Locale.US, "", item.getRatio())) + StringDecoder.decode(new byte[] {}));
            xml.append(StringDecoder.decode(new byte[] {}) + String.valueOf(item.getMinLength()) + StringDecoder.decode(new byte[] {}));
            if(item.getFormat() != null) { xml.append(StringDecoder.decode(new byte[] {}) + item.getFormat() + StringDecoder.decode(new byte[] {})); }
            xml.append(StringDecoder.decode(new byte[] {}));
            xml.append(StringDecoder.decode(new byte[] {}));
        }

        xml.append(StringDecoder.decode(new byte[] {}));
        return xml.toString();
    }
}
