package com.aspose.email;

/**
 * What a WebDAV SEARCH answers: the rows found, the token of the search and the link to the next page.
 */
class SearchResult
{
    private String token;
    private String nextLink;
    private ResponseItem[] items;

    final void setToken(String value)
    {
        token = value;
    }

    final void setNextLink(String value)
    {
        nextLink = value;
    }

    final ResponseItem[] getItems()
    {
        return items;
    }

    final void setItems(ResponseItem[] value)
    {
        items = value;
    }
}
