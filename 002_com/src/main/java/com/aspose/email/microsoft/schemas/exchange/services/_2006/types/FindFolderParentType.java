package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

// <p>Java class for FindFolderParentType complex type.
// 
// <p>The following schema fragment specifies the expected content contained within this class.
// 
// <pre>
// &lt;complexType name="FindFolderParentType">
//   &lt;complexContent>
//     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
//       &lt;sequence>
//         &lt;element name="Folders" type="{http://schemas.microsoft.com/exchange/services/2006/types}ArrayOfFoldersType" minOccurs="0"/>
//       &lt;/sequence>
//       &lt;attribute name="IndexedPagingOffset" type="{http://www.w3.org/2001/XMLSchema}int" />
//       &lt;attribute name="NumeratorOffset" type="{http://www.w3.org/2001/XMLSchema}int" />
//       &lt;attribute name="AbsoluteDenominator" type="{http://www.w3.org/2001/XMLSchema}int" />
//       &lt;attribute name="IncludesLastItemInRange" type="{http://www.w3.org/2001/XMLSchema}boolean" />
//       &lt;attribute name="TotalItemsInView" type="{http://www.w3.org/2001/XMLSchema}int" />
//     &lt;/restriction>
//   &lt;/complexContent>
// &lt;/complexType>
// </pre>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindFolderParentType", propOrder = {"folders"})
public class FindFolderParentType {

    // Folders is optional; the attributes below are boxed types so that a missing attribute reads
    // back as null, not zero or false.
    @XmlElement(name = "Folders")
    protected ArrayOfFoldersType folders;
    // Null leaves the attribute out entirely; a value of zero is written as an explicit zero.
    @XmlAttribute(name = "IndexedPagingOffset")
    protected Integer indexedPagingOffset;
    // Independent of the other offsets; nothing here checks that the paging values agree with one
    // another.
    @XmlAttribute(name = "NumeratorOffset")
    protected Integer numeratorOffset;
    // Kept as given; nothing here checks that a denominator is non-zero before anything divides by
    // it.
    @XmlAttribute(name = "AbsoluteDenominator")
    protected Integer absoluteDenominator;
    // Boxed, so there are three states: true, false, or not sent.
    @XmlAttribute(name = "IncludesLastItemInRange")
    protected Boolean includesLastItemInRange;
    // Null means the count was not reported, which is different from an empty view of zero.
    @XmlAttribute(name = "TotalItemsInView")
    protected Integer totalItemsInView;

    // Gets the value of the folders property.
    // 
    // @return
    // possible object is
    // {@link ArrayOfFoldersType }
    // 
    public ArrayOfFoldersType getFolders() {
        return folders;
    }

    // Sets the value of the folders property.
    // 
    // @param value
    // allowed object is
    // {@link ArrayOfFoldersType }
    // 
    public void setFolders(ArrayOfFoldersType value) {
        this.folders = value;
    }

    // Gets the value of the indexedPagingOffset property.
    // 
    // @return
    // possible object is
    // {@link Integer }
    // 
    public Integer getIndexedPagingOffset() {
        return indexedPagingOffset;
    }

    // Sets the value of the indexedPagingOffset property.
    // 
    // @param value
    // allowed object is
    // {@link Integer }
    // 
    public void setIndexedPagingOffset(Integer value) {
        this.indexedPagingOffset = value;
    }

    // Gets the value of the numeratorOffset property.
    // 
    // @return
    // possible object is
    // {@link Integer }
    // 
    public Integer getNumeratorOffset() {
        return numeratorOffset;
    }

    // Sets the value of the numeratorOffset property.
    // 
    // @param value
    // allowed object is
    // {@link Integer }
    // 
    public void setNumeratorOffset(Integer value) {
        this.numeratorOffset = value;
    }

    // Gets the value of the absoluteDenominator property.
    // 
    // @return
    // possible object is
    // {@link Integer }
    // 
    public Integer getAbsoluteDenominator() {
        return absoluteDenominator;
    }

    // Sets the value of the absoluteDenominator property.
    // 
    // @param value
    // allowed object is
    // {@link Integer }
    // 
    public void setAbsoluteDenominator(Integer value) {
        this.absoluteDenominator = value;
    }

    // Gets the value of the includesLastItemInRange property.
    // 
    // @return
    // possible object is
    // {@link Boolean }
    // 
    public Boolean isIncludesLastItemInRange() {
        // May return null, so unboxing straight into a boolean throws when the attribute was
        // absent.
        return includesLastItemInRange;
    }

    // Sets the value of the includesLastItemInRange property.
    // 
    // @param value
    // allowed object is
    // {@link Boolean }
    // 
    public void setIncludesLastItemInRange(Boolean value) {
        this.includesLastItemInRange = value;
    }

    // Gets the value of the totalItemsInView property.
    // 
    // @return
    // possible object is
    // {@link Integer }
    // 
    public Integer getTotalItemsInView() {
        return totalItemsInView;
    }

    // Sets the value of the totalItemsInView property.
    // 
    // @param value
    // allowed object is
    // {@link Integer }
    // 
    public void setTotalItemsInView(Integer value) {
        this.totalItemsInView = value;
    }

    // Tells whether the totalItemsInView property is set.
    public boolean getTotalItemsInViewSpecified() {
        // True for any non-null value, including zero.
        return totalItemsInView != null;
    }

    // Tells whether the includesLastItemInRange property is set.
    public boolean getIncludesLastItemInRangeSpecified() {
        // Reports that the attribute is present, not its value; an explicit false still gives true
        // here.
        return includesLastItemInRange != null;
    }

}
