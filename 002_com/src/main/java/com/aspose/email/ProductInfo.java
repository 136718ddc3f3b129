package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's own name and release, and a product as the metering service describes it.
 */
class ProductInfo
{
    // the library is named by its package
    static final String productFamily = "com.aspose.";
    static final String productName = "email";
    static final String TITLE = productFamily + productName;
    // release 21.7
    static final String releaseDate = "2021/07/01";

    private long id;
    private String name;
    private final List<Payload> payloads = new ArrayList<Payload>();

    void setId(long value)
    {
        this.id = value;
    }

    void setName(String value)
    {
        this.name = value;
    }

    List<Payload> getPayloads()
    {
        return payloads;
    }
}
