package com.aspose.email.internal.http;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** The query parameters (iterated by name, in order) and header fields of a request being built. */
public class RequestWriter implements Iterable<String> {
    private final Map<String, String> parameters = new LinkedHashMap<String, String>();
    private final Map<String, String> headers = new LinkedHashMap<String, String>();

    public void addParameter(String name, String value) {
        parameters.put(name, value);
    }

    public void add(String name, String value) {
        addParameter(name, value);
    }

    public void writeParam(String name, String value) {
        addParameter(name, value);
    }

    /** The parameter's value, or null. */
    public String get(String name) {
        return parameters.get(name);
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Iterator<String> iterator() {
        return parameters.keySet().iterator();
    }
}
