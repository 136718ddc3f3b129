package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

/**
 * The Autodiscover settings of one user: the setting values by {@link UserSettingName},
 * the settings that could not be had, and the address to ask instead on a redirection.
 */
public final class GetUserSettingsResponse extends AutodiscoverResponse {
    private String smtpAddress;
    private String redirectTarget;
    private final Dictionary<Integer, Object> settings = new Dictionary<Integer, Object>();
    private final List<UserSettingError> userSettingErrors = new List<UserSettingError>();

    /**
     * Gets the SMTP address the settings are for.
     */
    public final String getSmtpAddress() {
        return smtpAddress;
    }

    final void setSmtpAddress(String value) {
        smtpAddress = value;
    }

    /**
     * Gets the address to ask instead when the server redirects.
     */
    public final String getRedirectTarget() {
        return redirectTarget;
    }

    final void setRedirectTarget(String value) {
        redirectTarget = value;
    }

    /**
     * Gets the setting values by setting name.
     */
    public final Dictionary<Integer, Object> getSettings() {
        return settings;
    }

    /**
     * Gets the errors of the settings that could not be had.
     */
    public final List<UserSettingError> getUserSettingErrors() {
        return userSettingErrors;
    }
}
