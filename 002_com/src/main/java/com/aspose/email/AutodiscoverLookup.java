/*
 * Resolves a server URL for a mail domain through DNS. discoverServerUrl sends an SRV query for a
 * fixed prefix joined to the domain, and extractHttpsUrl picks the answer to return. A null result
 * means either that the query failed or that no answer qualified.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.IdGenerator;
import com.aspose.email.internal.util.StringUtils;
import microsoft.exchange.webservices.data.autodiscover.AutodiscoverService;

import java.util.Iterator;

/// <summary>
/// Low level work with discover service.
/// </summary>
class AutodiscoverLookup {
    /**
     * Prefix placed directly before the domain to form the queried name.
     */
    private static final String autodiscoverPath = ByteStringDecoder.decode(new byte[]{});
    private static IdGenerator discoveryCache = new IdGenerator();
    private final AutodiscoverService service;

    /**
     * Initializes a new instance of the AutodiscoverLookup class.
     *
     * @param service
     * The service.
     */
    AutodiscoverLookup(AutodiscoverService service) {
        this.service = service;
    }

    final String discoverServerUrl(String domain) {
        DnsResolver resolver = new DnsResolver();
        // 33: DNS record type SRV
        if (!resolver.queryPacket(new DnsMessage(StringUtils.concat(new String[]{autodiscoverPath, domain}), 33))) {
            // A failed DNS query is reported as null rather than as an exception.
            return null;
        }

        return extractHttpsUrl(resolver.getResponse());
    }

    private String extractHttpsUrl(DnsMessage response) {
        ResourceRecordList an = response.getAnswers();
        // An empty answer list gives null without iterating.
        if (an.size() <= 0) {
            return null;
        }

        Iterator iterator = an.iterator();
        while (iterator.hasNext()) {
            // tryCast yields null for records that are not NamedEntry, so other record kinds are
            // skipped rather than failing.
            NamedEntry pointer = CastHelper.tryCast((ResourceRecord) iterator.next(), NamedEntry.class);
            // only entries for port 443 are taken
            if (pointer != null && !StringUtils.isNullOrEmpty(pointer.getLabel()) && pointer.getCount() == 443) {
                // The first matching record wins, and any later matches are ignored.
                return pointer.getLabel();
            }
        }

        return null;
    }
}
