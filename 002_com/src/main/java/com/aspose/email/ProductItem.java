package com.aspose.email;

/**
 * One metered item of a product category: its id and what it counts.
 */
class ProductItem
{
    private Long id;
    private String type;

    public Long getId()
    {
        return id;
    }

    public void setId(Long value)
    {
        this.id = value;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String value)
    {
        this.type = value;
    }
}
