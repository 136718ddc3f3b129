package com.aspose.email;

/// <summary>
/// Represents a user in Exchange server
/// whom we wish to delegate permissions or grant permissions to folders.
/// </summary>
public final class ExchangeFolderUserInfo {
    // SID attribute
    private String sid;
    // PrimarySmtpAddress attribute
    private String primarySmtpAddress;
    // Type attribute. Should be default, anonymous or undistinguished
    private int userAccountType = ExchangeFolderUserType.Undistinguished;
    // DisplayName attribute.
    private String displayName;

    // 
    // / Gets ExchangeFolderUserInfo instance which represent anonymous user.
    // 
    public static ExchangeFolderUserInfo getAnonymousUser() {
        ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();
        userInfo.userAccountType = ExchangeFolderUserType.Anonymous;
        return userInfo;
    }

    // 
    // / Gets ExchangeFolderUserInfo instance which represent default user.
    // 
    public static ExchangeFolderUserInfo getDefaultUser() {
        ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();
        userInfo.userAccountType = ExchangeFolderUserType.Default;
        return userInfo;
    }

    // 
    // / SID attribute. Should be specified together with primarySmpt.
    // / <note>It is not required to set this attribute.</note>
    // 
    // // <value>The SID.</value>
    public final String getSid() {
        return sid;
    }

    public final void setSid(String value) {
        sid = value;
    }

    // 
    // / Primary email address of user which should be
    // / specified together with SID attribute.
    // 
    // // <value>The primary SMTP address.</value>
    public final String getPrimarySmtpAddress() {
        return primarySmtpAddress;
    }

    public final void setPrimarySmtpAddress(String value) {
        primarySmtpAddress = value;
    }

    // 
    // / Type attribute. Should be <see cref="ExchangeFolderUserType.Default"/> OR  <see cref="ExchangeFolderUserType.Anonymous"/>
    // / <note>By default it is set to  <see cref="ExchangeFolderUserType.Undistinguished"/>.</note>
    // 
    public final int getUserAccountType() {
        return userAccountType;
    }

    public final void setUserAccountType(int value) {
        userAccountType = value;
    }

    // 
    // / Display name which value should be specified with <see cref="getPrimarySmtpAddress()"/>.
    // 
    // // <value>The display name.</value>
    public final String getDisplayName() {
        return displayName;
    }

    public final void setDisplayName(String value) {
        displayName = value;
    }
}
