/*
 * Reads DNS records for a host name through JNDI and returns the host names they name, ordered by
 * the number in each record's first field. A missing record attribute and JNDI naming errors are
 * both reported as Win32Exception with the host name in the message.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.Win32Exception;

import java.util.Arrays;
import java.util.Comparator;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.InitialDirContext;

class DnsLookup {
    static String[] lookupHosts(String hostname) {
        try {
            String[] tokens;
            String[][] records;
            // Create a initial directory context
            InitialDirContext idc = new InitialDirContext();
            // Get a attribute collection
            Attributes attributes = idc.getAttributes(StringDecoder.decode(new byte[]{}) + hostname, new String[]{""});
            // Get the record attribute from the attribute collection
            Attribute attribute = attributes.get("");
            if (attribute == null) {
                throw new Win32Exception(StringDecoder.decode(new byte[]{}) + hostname + "'");
            }
            // Each record must split into at least a numeric first field and a host field. The
            // two-slot row allocated here is replaced by whatever the split returns.
            records = new String[attribute.size()][2];
            for (int i = 0; i < attribute.size(); i++) {
                // Split the record into its fields
                tokens = ("" + attribute.get(i)).split(StringDecoder.decode(new byte[]{}));
                records[i] = tokens;
            }
            // Sort records by the number in their first field
            Arrays.sort(records, new Comparator<String[]>() {
                @Override
                public int compare(String[] a, String[] b) {
                    // Sorts ascending by the integer in field 0, so records '20 b.' and '10 a.'
                    // give a, then b. A non-numeric field throws NumberFormatException, which the
                    // NamingException handler does not catch.
                    return Integer.parseInt(a[0]) - Integer.parseInt(b[0]);
                }
            });
            String[] hosts = new String[records.length];
            for (int i = 0; i < records.length; i++) {
                // A trailing dot is dropped from each host, so 'a.b.' becomes 'a.b'.
                hosts[i] = records[i][1].endsWith(".") ? records[i][1].substring(0, records[i][1].length() - 1) : records[i][1];
            }
            return hosts;
        } catch (NamingException e) {
            throw new Win32Exception(StringDecoder.decode(new byte[]{}) + hostname + "'", e);
        }
    }


}
