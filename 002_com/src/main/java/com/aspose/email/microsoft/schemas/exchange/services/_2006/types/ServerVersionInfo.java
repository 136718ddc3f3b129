package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServerVersionInfo")
public class ServerVersionInfo
{

    @XmlAttribute(name = "MajorVersion")
    protected Integer majorVersion;
    @XmlAttribute(name = "MinorVersion")
    protected Integer minorVersion;
    @XmlAttribute(name = "MajorBuildNumber")
    protected Integer majorBuildNumber;
    @XmlAttribute(name = "MinorBuildNumber")
    protected Integer minorBuildNumber;
    @XmlAttribute(name = "Version")
    protected String version;

    // Gets the value of the majorVersion property.
    public Integer getMajorVersion() {
        return majorVersion;
    }

    public boolean getMajorVersionSpecified() {
        return majorVersion != null;
    }

    // Gets the value of the minorVersion property.
    public Integer getMinorVersion() {
        return minorVersion;
    }

    public boolean getMinorVersionSpecified() {
        return minorVersion != null;
    }

    // Gets the value of the majorBuildNumber property.
    public Integer getMajorBuildNumber() {
        return majorBuildNumber;
    }

    public boolean getMajorBuildNumberSpecified() {
        return majorBuildNumber != null;
    }

    // Gets the value of the minorBuildNumber property.
    public Integer getMinorBuildNumber() {
        return minorBuildNumber;
    }

    public boolean getMinorBuildNumberSpecified() {
        return minorBuildNumber != null;
    }

    // Gets the value of the version property.
    public String getVersion() {
        return version;
    }

    // Sets the value of the version property.
    public void setVersion(String value) {
        this.version = value;
    }

}
