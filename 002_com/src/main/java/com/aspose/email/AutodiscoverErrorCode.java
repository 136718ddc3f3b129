package com.aspose.email;

/**
 * Error codes returned by ASAutodiscover.
 */
public final class AutodiscoverErrorCode extends com.aspose.email.system.Enum {
    /**
     * Operation is completed successfully.
     */
    public static final int NoError = 0;
    /**
     * Operation is redirected using e-mail address.
     */
    public static final int RedirectAddress = 1;
    /**
     * Operation is redirected using a new URL.
     */
    public static final int RedirectUrl = 2;
    /**
     * User is invalid.
     */
    public static final int InvalidUser = 3;
    /**
     * Request is invalid.
     */
    public static final int InvalidRequest = 4;
    /**
     * Invalid setting.
     */
    public static final int InvalidSetting = 5;
    /**
     * Setting is not available.
     */
    public static final int SettingIsNotAvailable = 6;
    /**
     * Server is busy.
     */
    public static final int ServerBusy = 7;
    /**
     * One or more domain names are invalid.
     */
    public static final int InvalidDomain = 8;
    /**
     * Operation is not federated.
     */
    public static final int NotFederated = 9;
    /**
     * Internal server error.
     */
    public static final int InternalServerError = 10;

    static {
        register(new SimpleEnum(AutodiscoverErrorCode.class, Integer.class) {
            {
                addConstant(ByteStringDecoder.decode(new byte[] {}), (long) NoError);
                addConstant(ByteStringDecoder.decode(new byte[] {}), (long) RedirectAddress);
                addConstant(ByteStringDecoder.decode(new byte[] {}), (long) RedirectUrl);
                addConstant(ByteStringDecoder.decode(new byte[] {}), (long) InvalidUser);
                addConstant(ByteStringDecoder.decode(new byte[] {}), (long) InvalidRequest);
                addConstant(ByteStringDecoder.decode(new byte[] {}), (long) InvalidSetting);
                addConstant(ByteStringDecoder.decode(new byte[] {}), (long) SettingIsNotAvailable);
                addConstant(ByteStringDecoder.decode(new byte[] {}), (long) ServerBusy);
                addConstant(ByteStringDecoder.decode(new byte[] {}), (long) InvalidDomain);
                addConstant(ByteStringDecoder.decode(new byte[] {}), (long) NotFederated);
                addConstant(ByteStringDecoder.decode(new byte[] {}), (long) InternalServerError);
            }
        });
    }

    private AutodiscoverErrorCode() {
    }
}
