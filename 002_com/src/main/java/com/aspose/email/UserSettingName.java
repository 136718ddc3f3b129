package com.aspose.email;

public final class UserSettingName extends com.aspose.email.system.Enum
{
	private UserSettingName()
	{
	}

	/**
	 * The display name of the user.
	 */
	public final static int UserDisplayName = 0;
	/**
	 * The distinguished name of the user.
	 */
	public final static int UserDN = 1;
	/**
	 * The unique identifier of the user object.
	 */
	public final static int UserDeploymentId = 2;
	/**
	 * Mailbox server of the user.
	 */
	public final static int InternalMailboxServer = 3;
	/**
	 * Pre-Outlook 2007 RPC Client Server
	 */
	public final static int InternalRpcClientServer = 4;
	/**
	 * Mailbox server distinguished name
	 */
	public final static int InternalMailboxServerDN = 5;
	/**
	 * Exchange Control Panel URL
	 */
	public final static int InternalEcpUrl = 6;
	/**
	 * Exchange Control Panel VoiceMail Settings
	 */
	public final static int InternalEcpVoicemailUrl = 7;
	/**
	 * Exchange Control Panel Email Subscription
	 */
	public final static int InternalEcpEmailSubscriptionsUrl = 8;
	/**
	 * Exchange Control Panel Text Messaging
	 */
	public final static int InternalEcpTextMessagingUrl = 9;
	/**
	 * Exchange Control Panel Delivery Reports
	 */
	public final static int InternalEcpDeliveryReportUrl = 10;
	/**
	 * Exchange Control Panel Retention Policy Tags
	 */
	public final static int InternalEcpRetentionPolicyTagsUrl = 11;
	/**
	 * Exchange Control Panel Publishing
	 */
	public final static int InternalEcpPublishingUrl = 12;
	/**
	 * Exchange Control Panel PhotoUrl
	 */
	public final static int InternalEcpPhotoUrl = 13;
	/**
	 * Exchange Control Panel Connect
	 */
	public final static int InternalEcpConnectUrl = 14;
	/**
	 * Exchange Control Panel Team Mailbox
	 */
	public final static int InternalEcpTeamMailboxUrl = 15;
	/**
	 * Exchange Control Panel Team Mailbox in creation mode
	 */
	public final static int InternalEcpTeamMailboxCreatingUrl = 16;
	/**
	 * Exchange Control Panel Team Mailbox in editing mode
	 */
	public final static int InternalEcpTeamMailboxEditingUrl = 17;
	/**
	 * Exchange Control Panel Team Mailbox in hiding mode
	 */
	public final static int InternalEcpTeamMailboxHidingUrl = 18;
	/**
	 * Exchange Control Panel Extension Installation
	 */
	public final static int InternalEcpExtensionInstallationUrl = 19;
	/**
	 * Exchange Web Service
	 */
	public final static int InternalEwsUrl = 20;
	/**
	 * Exchange Mobile Service
	 */
	public final static int InternalEmwsUrl = 21;
	/**
	 * Offline Address Book
	 */
	public final static int InternalOABUrl = 22;
	/**
	 * Photos URL
	 */
	public final static int InternalPhotosUrl = 23;
	/**
	 * Unified Messaging URL
	 */
	public final static int InternalUMUrl = 24;
	/**
	 * Web Client Urls
	 */
	public final static int InternalWebClientUrls = 25;
	/**
	 * User Mailbox DN
	 */
	public final static int MailboxDN = 26;
	/**
	 * Public Folder Server
	 */
	public final static int PublicFolderServer = 27;
	/**
	 * Active Directory Server
	 */
	public final static int ActiveDirectoryServer = 28;
	/**
	 * External Mailbox Server
	 */
	public final static int ExternalMailboxServer = 29;
	/**
	 * External Mailbox Server Require SSL
	 */
	public final static int ExternalMailboxServerRequiresSSL = 30;
	/**
	 * External Mailbox Server Supported Authentication Methods
	 */
	public final static int ExternalMailboxServerAuthenticationMethods = 31;
	/**
	 * Vocie Mail Url
	 */
	public final static int EcpVoicemailUrlFragment = 32;
	/**
	 * Email Subscription Url
	 */
	public final static int EcpEmailSubscriptionsUrlFragment = 33;
	/**
	 * Text Message Url
	 */
	public final static int EcpTextMessagingUrlFragment = 34;
	/**
	 * Delivery Report Url
	 */
	public final static int EcpDeliveryReportUrlFragment = 35;
	/**
	 * Retention Policy Tag Url
	 */
	public final static int EcpRetentionPolicyTagsUrlFragment = 36;
	/**
	 * Publising Url
	 */
	public final static int EcpPublishingUrlFragment = 37;
	/**
	 * Photos Url
	 */
	public final static int EcpPhotoUrlFragment = 38;
	/**
	 * Connect Url
	 */
	public final static int EcpConnectUrlFragment = 39;
	/**
	 * Team Mailbox Url
	 */
	public final static int EcpTeamMailboxUrlFragment = 40;
	/**
	 * Team Mailbox Creating Url
	 */
	public final static int EcpTeamMailboxCreatingUrlFragment = 41;
	/**
	 * Team Mailbox Editing Url
	 */
	public final static int EcpTeamMailboxEditingUrlFragment = 42;
	/**
	 * Extension Installation Url
	 */
	public final static int EcpExtensionInstallationUrlFragment = 43;
	/**
	 * External EcpUrl
	 */
	public final static int ExternalEcpUrl = 44;
	/**
	 * External Voicemail Url
	 */
	public final static int ExternalEcpVoicemailUrl = 45;
	/**
	 * External EcpEmailSubscriptionsUrl
	 */
	public final static int ExternalEcpEmailSubscriptionsUrl = 46;
	/**
	 * External EcpTextMessagingUrl
	 */
	public final static int ExternalEcpTextMessagingUrl = 47;
	/**
	 * External EcpDeliveryReportUrl
	 */
	public final static int ExternalEcpDeliveryReportUrl = 48;
	/**
	 * External EcpRetentionPolicyTagsUrl
	 */
	public final static int ExternalEcpRetentionPolicyTagsUrl = 49;
	/**
	 * External EcpPublishingUrl
	 */
	public final static int ExternalEcpPublishingUrl = 50;
	/**
	 * External EcpPhotoUrl
	 */
	public final static int ExternalEcpPhotoUrl = 51;
	/**
	 * External EcpConnectUrl
	 */
	public final static int ExternalEcpConnectUrl = 52;
	/**
	 * External Ecp Team Mailbox Url
	 */
	public final static int ExternalEcpTeamMailboxUrl = 53;
	/**
	 * External Ecp Team Mailbox Creating Url
	 */
	public final static int ExternalEcpTeamMailboxCreatingUrl = 54;
	/**
	 * External Ecp Team Mailbox Editing Url
	 */
	public final static int ExternalEcpTeamMailboxEditingUrl = 55;
	/**
	 * External Ecp Team Mailbox Hiding Url
	 */
	public final static int ExternalEcpTeamMailboxHidingUrl = 56;
	/**
	 * External Ecp Extension Installation Url
	 */
	public final static int ExternalEcpExtensionInstallationUrl = 57;
	/**
	 * External Ews Url
	 */
	public final static int ExternalEwsUrl = 58;
	/**
	 * External Emws Url
	 */
	public final static int ExternalEmwsUrl = 59;
	/**
	 * External Oab Url
	 */
	public final static int ExternalOABUrl = 60;
	/**
	 * External Photos Url
	 */
	public final static int ExternalPhotosUrl = 61;
	/**
	 * External Um Url
	 */
	public final static int ExternalUMUrl = 62;
	/**
	 * External Web Client Urls
	 */
	public final static int ExternalWebClientUrls = 63;
	/**
	 * Whether cross-organization sharing is enabled
	 */
	public final static int CrossOrganizationSharingEnabled = 64;
	/**
	 * The Alternate Mailboxes defined on the Mailbox
	 */
	public final static int AlternateMailboxes = 65;
	/**
	 * Define the version of the client access server that is used for this mailbox
	 */
	public final static int CasVersion = 66;
	/**
	 * EWS Supported Schemas
	 */
	public final static int EwsSupportedSchemas = 67;
	/**
	 * Internal POP3 Connection Settings.
	 */
	public final static int InternalPop3Connections = 68;
	/**
	 * External POP3 Connection Settings.
	 */
	public final static int ExternalPop3Connections = 69;
	/**
	 * Internal IMAP4 Connection Settings.
	 */
	public final static int InternalImap4Connections = 70;
	/**
	 * External IMAP4 Connection Settings.
	 */
	public final static int ExternalImap4Connections = 71;
	/**
	 * Internal SMTP Connection Settings.
	 */
	public final static int InternalSmtpConnections = 72;
	/**
	 * External SMTP Connection Settings.
	 */
	public final static int ExternalSmtpConnections = 73;
	/**
	 * Internal Exchange Server Exclusive Connect Settings.
	 */
	public final static int InternalServerExclusiveConnect = 74;
	/**
	 * Exchange Web Service External Version.
	 */
	public final static int ExternalEwsVersion = 75;
	/**
	 * Mobile Mailbox Policy
	 */
	public final static int MobileMailboxPolicy = 76;
	/**
	 * Document Sharing Locations
	 */
	public final static int DocumentSharingLocations = 77;
	/**
	 * User Microsoft Online Properties
	 */
	public final static int UserMSOnline = 78;
	/**
	 * Internal Mailbox Server Supported Authentication Methods.
	 */
	public final static int InternalMailboxServerAuthenticationMethods = 79;
	/**
	 * Define the version of the mailbox that this autodiscover response is holding mailbox properties for.
	 */
	public final static int MailboxVersion = 80;
	/**
	 * Define the user's preferred web hosting location for sharepoint sites.
	 */
	public final static int SPMySiteHostURL = 81;
	/**
	 * URL of the site mailbox creation page on the SharePoint server.
	 */
	public final static int SiteMailboxCreationURL = 82;
	/**
	 * Rpc Over Rpc Http Internal Server.
	 */
	public final static int InternalRpcHttpServer = 83;
	/**
	 * Rpc Over Rpc Http Internal Connectivity Requires Ssl.
	 */
	public final static int InternalRpcHttpConnectivityRequiresSsl = 84;
	/**
	 * Rpc Over Rpc Http Internal Authentication Method.
	 */
	public final static int InternalRpcHttpAuthenticationMethod = 85;
	/**
	 * External Server Exclusive Connect.
	 */
	public final static int ExternalServerExclusiveConnect = 86;
	/**
	 * Exchange Rpc Url.
	 */
	public final static int ExchangeRpcUrl = 87;
	/**
	 * Whether the GAL is shown as the default view
	 */
	public final static int ShowGalAsDefaultView = 88;
	/**
	 * SMTP address returned by autodiscover
	 */
	public final static int AutoDiscoverSMTPAddress = 89;
	/**
	 * Interop external url
	 */
	public final static int InteropExternalEwsUrl = 90;
	/**
	 * Interop ews versoin
	 */
	public final static int InteropExternalEwsVersion = 91;
	/**
	 * Public folder information.
	 */
	public final static int PublicFolderInformation = 92;
	/**
	 * Holds a URL to redirect to.
	 */
	public final static int RedirectUrl = 93;
	/**
	 * EWS partner url.
	 */
	public final static int EwsPartnerUrl = 94;
	/**
	 * Certificate principal name.
	 */
	public final static int CertPrincipalName = 95;
	/**
	 * Can be used to get grouping information from the user settings.
	 */
	public final static int GroupingInformation = 96;
	/**
	 * The internal outlook service url
	 */
	public final static int InternalOutlookServiceUrl = 98;
	/**
	 * The external outlook service url
	 */
	public final static int ExternalOutlookServiceUrl = 99;
	static 
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(UserSettingName.class, Integer.class) 
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
				addConstant(StringDecoder.decode(new byte[]{}), 5L);
				addConstant(StringDecoder.decode(new byte[]{}), 6L);
				addConstant(StringDecoder.decode(new byte[]{}), 7L);
				addConstant(StringDecoder.decode(new byte[]{}), 8L);
				addConstant(StringDecoder.decode(new byte[]{}), 9L);
				addConstant(StringDecoder.decode(new byte[]{}), 10L);
				addConstant(StringDecoder.decode(new byte[]{}), 11L);
				addConstant(StringDecoder.decode(new byte[]{}), 12L);
				addConstant(StringDecoder.decode(new byte[]{}), 13L);
				addConstant(StringDecoder.decode(new byte[]{}), 14L);
				addConstant(StringDecoder.decode(new byte[]{}), 15L);
				addConstant(StringDecoder.decode(new byte[]{}), 16L);
				addConstant(StringDecoder.decode(new byte[]{}), 17L);
				addConstant(StringDecoder.decode(new byte[]{}), 18L);
				addConstant(StringDecoder.decode(new byte[]{}), 19L);
				addConstant(StringDecoder.decode(new byte[]{}), 20L);
				addConstant(StringDecoder.decode(new byte[]{}), 21L);
				addConstant(StringDecoder.decode(new byte[]{}), 22L);
				addConstant(StringDecoder.decode(new byte[]{}), 23L);
				addConstant(StringDecoder.decode(new byte[]{}), 24L);
				addConstant(StringDecoder.decode(new byte[]{}), 25L);
				addConstant(StringDecoder.decode(new byte[]{}), 26L);
				addConstant(StringDecoder.decode(new byte[]{}), 27L);
				addConstant(StringDecoder.decode(new byte[]{}), 28L);
				addConstant(StringDecoder.decode(new byte[]{}), 29L);
				addConstant(StringDecoder.decode(new byte[]{}), 30L);
				addConstant(StringDecoder.decode(new byte[]{}), 31L);
				addConstant(StringDecoder.decode(new byte[]{}), 32L);
				addConstant(StringDecoder.decode(new byte[]{}), 33L);
				addConstant(StringDecoder.decode(new byte[]{}), 34L);
				addConstant(StringDecoder.decode(new byte[]{}), 35L);
				addConstant(StringDecoder.decode(new byte[]{}), 36L);
				addConstant(StringDecoder.decode(new byte[]{}), 37L);
				addConstant(StringDecoder.decode(new byte[]{}), 38L);
				addConstant(StringDecoder.decode(new byte[]{}), 39L);
				addConstant(StringDecoder.decode(new byte[]{}), 40L);
				addConstant(StringDecoder.decode(new byte[]{}), 41L);
				addConstant(StringDecoder.decode(new byte[]{}), 42L);
				addConstant(StringDecoder.decode(new byte[]{}), 43L);
				addConstant(StringDecoder.decode(new byte[]{}), 44L);
				addConstant(StringDecoder.decode(new byte[]{}), 45L);
				addConstant(StringDecoder.decode(new byte[]{}), 46L);
				addConstant(StringDecoder.decode(new byte[]{}), 47L);
				addConstant(StringDecoder.decode(new byte[]{}), 48L);
				addConstant(StringDecoder.decode(new byte[]{}), 49L);
				addConstant(StringDecoder.decode(new byte[]{}), 50L);
				addConstant(StringDecoder.decode(new byte[]{}), 51L);
				addConstant(StringDecoder.decode(new byte[]{}), 52L);
				addConstant(StringDecoder.decode(new byte[]{}), 53L);
				addConstant(StringDecoder.decode(new byte[]{}), 54L);
				addConstant(StringDecoder.decode(new byte[]{}), 55L);
				addConstant(StringDecoder.decode(new byte[]{}), 56L);
				addConstant(StringDecoder.decode(new byte[]{}), 57L);
				addConstant(StringDecoder.decode(new byte[]{}), 58L);
				addConstant(StringDecoder.decode(new byte[]{}), 59L);
				addConstant(StringDecoder.decode(new byte[]{}), 60L);
				addConstant(StringDecoder.decode(new byte[]{}), 61L);
				addConstant(StringDecoder.decode(new byte[]{}), 62L);
				addConstant(StringDecoder.decode(new byte[]{}), 63L);
				addConstant(StringDecoder.decode(new byte[]{}), 64L);
				addConstant(StringDecoder.decode(new byte[]{}), 65L);
				addConstant(StringDecoder.decode(new byte[]{}), 66L);
				addConstant(StringDecoder.decode(new byte[]{}), 67L);
				addConstant(StringDecoder.decode(new byte[]{}), 68L);
				addConstant(StringDecoder.decode(new byte[]{}), 69L);
				addConstant(StringDecoder.decode(new byte[]{}), 70L);
				addConstant(StringDecoder.decode(new byte[]{}), 71L);
				addConstant(StringDecoder.decode(new byte[]{}), 72L);
				addConstant(StringDecoder.decode(new byte[]{}), 73L);
				addConstant(StringDecoder.decode(new byte[]{}), 74L);
				addConstant(StringDecoder.decode(new byte[]{}), 75L);
				addConstant(StringDecoder.decode(new byte[]{}), 76L);
				addConstant(StringDecoder.decode(new byte[]{}), 77L);
				addConstant(StringDecoder.decode(new byte[]{}), 78L);
				addConstant(StringDecoder.decode(new byte[]{}), 79L);
				addConstant(StringDecoder.decode(new byte[]{}), 80L);
				addConstant(StringDecoder.decode(new byte[]{}), 81L);
				addConstant(StringDecoder.decode(new byte[]{}), 82L);
				addConstant(StringDecoder.decode(new byte[]{}), 83L);
				addConstant(StringDecoder.decode(new byte[]{}), 84L);
				addConstant(StringDecoder.decode(new byte[]{}), 85L);
				addConstant(StringDecoder.decode(new byte[]{}), 86L);
				addConstant(StringDecoder.decode(new byte[]{}), 87L);
				addConstant(StringDecoder.decode(new byte[]{}), 88L);
				addConstant(StringDecoder.decode(new byte[]{}), 89L);
				addConstant(StringDecoder.decode(new byte[]{}), 90L);
				addConstant(StringDecoder.decode(new byte[]{}), 91L);
				addConstant(StringDecoder.decode(new byte[]{}), 92L);
				addConstant(StringDecoder.decode(new byte[]{}), 93L);
				addConstant(StringDecoder.decode(new byte[]{}), 94L);
				addConstant(StringDecoder.decode(new byte[]{}), 95L);
				addConstant(StringDecoder.decode(new byte[]{}), 96L);
				addConstant(StringDecoder.decode(new byte[]{}), 98L);
				addConstant(StringDecoder.decode(new byte[]{}), 99L);
			}
		});
	}
}
