/*
 * Builds and runs an Autodiscover GetUserSettings SOAP request on AutodiscoverRequestBase. Callers
 * set the SMTP addresses and the numeric setting names before execution, and validate checks both.
 * writeBody emits one user element per address and one setting element per requested setting.
 * getUserSettings runs the request and, on success, gives each response the address at the same
 * index. When a partner token is expected, the URI scheme must match at construction, the token is
 * written into the header, and readBody also picks up a redirect URL and an error message.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Convert;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.UriSource;
import com.aspose.email.system.collections.generic.List;
import microsoft.exchange.webservices.data.autodiscover.AutodiscoverService;

class GetUserSettingsRequest extends AutodiscoverRequestBase
{
    private static final String soapNamespace =

            StringUtils.concat(new String[] {});
    /**
     * Set from the constructor's useHttps flag. It controls both the partner-token element and the
     * extra fields that readBody reads.
     */
    private final boolean partnerTokenExpected;

    GetUserSettingsRequest(AutodiscoverService adService, UriSource uri)
    {
        this(adService, uri, false);
    }

    GetUserSettingsRequest(AutodiscoverService adService, UriSource uri,
                           boolean useHttps)
    {
        super(adService, uri);
        this.partnerTokenExpected = useHttps;
        // This is checked at construction, so a partner-token request whose scheme does not match
        // the decoded scheme string fails with AutodiscoverException before anything is sent.
        if (useHttps && !StringUtils.equals(uri.getScheme(),
                StringDecoder.decode(new byte[] {}), (short) 5))
        {
            throw new AutodiscoverException(
                    "Https is required when partner token is expected.");
        }
    }

    private List<String> smtpAddresses;

    final List<String> getSmtpAddresses()
    {
        return smtpAddresses;
    }

    final void setSmtpAddresses(List<String> value)
    {
        smtpAddresses = value;
    }

    private List<Integer> requestedSettings;

    final List<Integer> getRequestedSettings()
    {
        return requestedSettings;
    }

    final void setRequestedSettings(List<Integer> value)
    {
        requestedSettings = value;
    }

    private String redirectUrl;

    private void setRedirectUrl(String value)
    {
        redirectUrl = value;
    }

    private String errorMessage;

    private void setErrorMessage(String value)
    {
        errorMessage = value;
    }

    @Override
    void validate()
    {
        super.validate();
        AutodiscoverValidator.validateParam(getSmtpAddresses(),
                StringDecoder.decode(new byte[] {}));
        AutodiscoverValidator.validateParam(getRequestedSettings(),
                StringDecoder.decode(new byte[] {}));

        // Settings are checked before addresses, so when both lists are empty the settings message
        // is the one thrown.
        if (getRequestedSettings().size() == 0)
        {
            throw new AutodiscoverException(
                    "At least one setting must be requested.");
        }
        if (getSmtpAddresses().size() == 0)
        {
            throw new AutodiscoverException(
                    "At least one SMTP address must be requested.");
        }
        // A single null or empty address rejects the whole request, even when the other addresses
        // are valid.
        for (String smtpAddress : getSmtpAddresses())
        {
            if (StringUtils.isNullOrEmpty(smtpAddress))
            {
                throw new AutodiscoverException(
                        "A valid SMTP address must be specified.");
            }
        }
    }

    final GetUserSettingsResponseCollection getUserSettings()
    {
        GetUserSettingsResponseCollection response = (GetUserSettingsResponseCollection) internalExecute();
        // Addresses are attached only when the collection reports error code 0; otherwise the
        // collection is returned unchanged.
        if (response.getErrorCode() == 0)
        {
            applySettingValues(response);
        }
        return response;
    }

    private void applySettingValues(GetUserSettingsResponseCollection response)
    {
        // Pairs response i with the address at index i by position. For example, with addresses a
        // and b, response 0 gets a and response 1 gets b; the loop is bounded by the response
        // count.
        for (int i = 0; i < response.getCount(); i++)
            ((GetUserSettingsResponse) response.get_Item(i)).setSmtpAddress(getSmtpAddresses().get_Item(i));
    }

    @Override
    String getElementName()
    {
        return AutodiscoverElements.GET_USER_SETTINGS_REQUEST;
    }

    @Override
    String getResponseElementName()
    {
        return AutodiscoverElements.GET_USER_SETTINGS_RESPONSE;
    }

    @Override
    String getSoapNamespace()
    {
        return soapNamespace;
    }

    @Override
    AutodiscoverResponse createResponse()
    {
        return new GetUserSettingsResponseCollection();
    }

    @Override
    void writeHeader(XmlWriter writer)
    {
        writer.writeAttribute(StringDecoder.decode(new byte[] {}), "",
                (Object) AutodiscoverValidator.namespaceUri);
    }

    @Override
    void writePartnerToken(XmlWriter writer)
    {
        if (this.partnerTokenExpected)
        {
            writer.writeElementValue(10, AutodiscoverElements.PARTNER_TOKEN,
                    Convert.toStringValue(
                            AutodiscoverServiceBase.getPartnerToken()));
        }
    }

    @Override
    void writeBody(XmlWriter writer)
    {
        writer.writeStartElement(10, AutodiscoverElements.REQUEST);
        writer.writeStartElement(10, AutodiscoverElements.USERS);

        // The null-or-empty check here repeats the one in validate; such an address would still
        // yield an empty user element if writeBody ran without validation.
        for (String smtpAddress : getSmtpAddresses())
        {
            writer.writeStartElement(10, AutodiscoverElements.USER);
            if (!StringUtils.isNullOrEmpty(smtpAddress))
            {
                writer.writeElementValue(10, AutodiscoverElements.MAILBOX,
                        smtpAddress);
            }
            writer.writeEndElement();
        }

        writer.writeEndElement();
        writer.writeStartElement(10, AutodiscoverElements.REQUESTED_SETTINGS);

        // Each integer is written as the name of the matching UserSettingName constant, looked up
        // through Enum.getName.
        for (int userSetting : getRequestedSettings())
        {
            writer.writeElementValue(10, AutodiscoverElements.SETTING,
                    com.aspose.email.system.Enum.getName(UserSettingName.class,
                            userSetting));
        }
        // These two end elements close the requested-settings element and then the outer request
        // element; the users element was already closed by the earlier writeEndElement.
        writer.writeEndElement();
        writer.writeEndElement();
    }

    @Override
    void readBody(XmlReader reader)
    {
        super.readBody(reader);
        // The redirect URL and error message are read only when a partner token was expected, and
        // each only if the reader sits on that start element, with the redirect URL checked first.
        if (this.partnerTokenExpected)
        {
            if (reader.isStartElement(10,
                    AutodiscoverElements.REDIRECT_URL))
            {
                setRedirectUrl(reader.readElementValue());
            }
            if (reader.isStartElement(10,
                    AutodiscoverElements.ERROR_MESSAGE))
            {
                setErrorMessage(reader.readElementValue());
            }
        }
    }
}
