package com.aspose.email;

public final class ExchangeDelegateUser {
    // 
    // / User to whom we wish to delegate permissions.
    // 
    private ExchangeFolderUserInfo userInfo;
    // 
    // / Permissions to folders in the mailbox.
    // 
    private ExchangeDelegatePermissions folderPermissions;
    // 
    // / Delegate settings.
    private int options;

    // 
    // / Creates a new instance of ExchangeDelegateUser.
    // 
    public ExchangeDelegateUser() {
        userInfo = new ExchangeFolderUserInfo();
        folderPermissions = new ExchangeDelegatePermissions();
    }

    // 
    // / Creates a new instance of ExchangeDelegateUser.
    // / <param name="primarySmtpAddress">The primary SMTP address.</param>
    // / <param name="permissionLevel">The permission level.</param>
    public ExchangeDelegateUser(String primarySmtpAddress, int permissionLevel) {
        this();
        userInfo.setPrimarySmtpAddress(primarySmtpAddress);
        folderPermissions.setPermissionLevel(permissionLevel);
    }

    // 
    // / Gets user to whom we wish to delegate permissions.
    // 
    // // <value>The user information.</value>
    public final ExchangeFolderUserInfo getUserInfo() {
        return userInfo;
    }

    public final void setUserInfo(ExchangeFolderUserInfo value) {
        userInfo = value;
    }

    // 
    // / Gets permissions to folders in the mailbox.
    // 
    // // <value>The folder permissions.</value>
    public final ExchangeDelegatePermissions getFolderPermissions() {
        return folderPermissions;
    }

    public final void setFolderPermissions(ExchangeDelegatePermissions value) {
        folderPermissions = value;
    }

    // // <value>The options.</value>
    public final int getOptions() {
        return options;
    }

    public final void setOptions(int value) {
        options = value;
    }
}
