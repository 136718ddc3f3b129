package com.aspose.email;

import com.aspose.email.internal.util.Dictionaries;
import com.aspose.email.internal.util.EncodingHelper;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.Win32Exception;

class MxResolver extends DnsResolver {
    private static final Hashtable hostCache = new Hashtable(Dictionaries.getComparer());
    public MxResolver() {
        super();
    }

    public final ResourceRecordList queryMxRecords(String hostName) {
        // First get the nameservers for the requested domain; 15 is the MX record type
        DnsQuestion question = new DnsQuestion(hostName, 15);
        ResourceRecordList mxRecords = new ResourceRecordList();
        if (query(question)) {
            // First try the answers, then the authoritative, and finally the additionals
            filterMxRecords(getResponse().getAnswers(), mxRecords);
            filterMxRecords(getResponse().getAuthorities(), mxRecords);
            filterMxRecords(getResponse().getAdditionals(), mxRecords);
        }

        if (mxRecords.size() > 0) {
            mxRecords.sort(new MxResourceRecord.PreferenceComparator());
        }
        return mxRecords;
    }

    private static void filterMxRecords(ResourceRecordList records, ResourceRecordList mxRecords)
    {
        for (ResourceRecord rr : records) {
            if (rr != null) {
                if (ObjectComparer.getType(rr) == CastHelper.typeOf(MxResourceRecord.class)) {
                    mxRecords.addItem(rr);
                }
            }
        }
    }

    public final String[] resolveHostsCached(String[] dnsServers, String domain, int timeout) {
        if (null != dnsServers) {
            if (dnsServers.length > 0) {
                if (null == domain) {
                    throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] { }));
                }

                if (0 == domain.length()) {
                    throw new AsposeArgumentException(StringDecoder.decode(new byte[] { }));
                }

                if (timeout < 0) {
                    throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] { }));
                }

                this.setServers(dnsServers);
                this.setTimeout(timeout);

                return this.getMailExchangers(domain);
            }
        }

        return parseServer(domain, timeout);
    }

    public final String[] parseServer(String domain, int timeout) {
        if (null == domain) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] { }));
        }

        if (0 == domain.length()) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] { }));
        }

        if (timeout < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] { }));
        }

        this.setTimeout(timeout);

        return this.getMailExchangers(domain);

    }

    
	public final String[] getMailExchangers(String hostName) {
		if (null == hostName) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] { }));
		}

		if (0 == hostName.length()) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] { }));
		}

		// Ensure that we have name servers to query
		if (0 == super.getServers().length) {
			throw new DnsException(StringDecoder.decode(new byte[] { }));
		}

		// First check if the result is cached
		String[] names = null;
		if (hostCache.contains(hostName)) {
			synchronized (hostCache.getSyncRoot()) {
				names = CastHelper.cast(hostCache.get_Item(hostName), String[].class);
			}
		}

		// If cached result exists, return it
		if (names != null && names.length != 0) {
			return names;
		}

		// If on Windows then make use of DnsQuery API call to retrieve mx records
		if (EncodingHelper.getOSVersion().getPlatform() == 2) {
			// In case there is internal failure then
			// Proceed with getting mx records via querying
			// We ignore the error code in order to just proceed to getting mx records via querying
			try {
				String[] hosts = DnsLookup.lookupHosts(hostName);
				cacheHosts(hostName, hosts);
				return hosts;
			} catch (Win32Exception ex) {
				names = null;
			}
		}

		// Query the mail exchange records for the domain
		ResourceRecordList mxRecords = this.queryMxRecords(hostName);
		if (mxRecords.size() <= 0) {
			return names;
		}

		// Sort results by preferences. Lower numerical values take precedence over higher ones.
		mxRecords.sort(new MxResourceRecord.PreferenceComparator());

		names = new String[mxRecords.size()];
		for (int index = 0; index < mxRecords.size(); index++) {
			MxResourceRecord resRec = CastHelper.asType(mxRecords.get_Item(index),
					MxResourceRecord.class);
			if (resRec != null) {
				names[index] = resRec.getExchange();
			}
		}
		
		cacheHosts(hostName, names);
		
		return names;
	}
	
	private void cacheHosts(String hostName, String[] names)
	{
		synchronized (hostCache.getSyncRoot()) {
			hostCache.set_Item(hostName, names);
		}
	}
}
