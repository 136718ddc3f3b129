/*
 * Fetches a set of string key/value settings through the GmailRequestBase pipeline, one page at a
 * time. addParameters sends the fixed page size and, once one is known, the page token.
 * readResponse parses each page with ResponseReader and merges its pairs into one dictionary. It
 * then reissues the request through executeCore while the server keeps returning a page token, so
 * getSettings holds every page only after that chain of calls has returned.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.http.RequestWriter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

import java.util.Iterator;

class AutodiscoverDictionaryRequest extends GmailRequestBase
{
    public AutodiscoverDictionaryRequest(IBaseGmailClient gmail)
    {
        super(gmail);
        requestUri = StringDecoder.decode(new byte[] {});
        httpMethod = StringDecoder.decode(new byte[] {});
    }

    /**
     * Collects the pairs from every page and is never cleared, so running the same instance twice
     * adds the second run's pairs to the first.
     */
    private final Dictionary<String, String> settings =

            new Dictionary<String, String>();
    private String pageToken;
    private String syncToken;

    private final int pageSize = 10000;


    @Override
    protected void addParameters(RequestWriter w)
    {
        w.addParameter(StringDecoder.decode(new byte[] {}), GenderConverter.toText(pageSize));
        if (pageToken != null)
            w.addParameter(StringDecoder.decode(new byte[] {}), pageToken);
    }

    @Override
    protected void readResponse(StreamReader reader, TextBuilder b)
    {
        Dictionary[] dicts = new Dictionary[1];
        // These one-element arrays act as out parameters: ResponseReader receives the current
        // tokens and writes the new ones back into slot zero, which the next two lines copy into
        // the fields.
        String[] strings = new String[] { pageToken };
        String[] strings1 = new String[] { syncToken };
        new ResponseReader().readDictionary(reader, dicts,
                strings, strings1);
        pageToken = strings[0];
        syncToken = strings1[0];
        for (Iterator iterator = dicts[0].iterator(); iterator.hasNext();)
        {
            KeyValuePair el = (KeyValuePair) iterator.next();
            ((Dictionary) settings).addItem(el.getKey(), el.getValue());
        }

        // more results remain while a page token is returned
        if (pageToken != null)
            requestNextPage();

    }

    // sends the request again; its parameters now carry the page token
    private void requestNextPage()
    {
        executeCore();
    }

    public final Dictionary<String, String> getSettings()
    {
        return settings;
    }

}
