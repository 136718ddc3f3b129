package com.aspose.email;

import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;

/** 
 Base class for the Exchange client.
*/
public abstract class ExchangeClientBase implements IExchangeClientBase
{
	static String commonLogFileName;
	
	public static void setCommonLogFileName(String value)
	{
		commonLogFileName = value;		
	}


	ExchangeClientBase(String mailboxUri, ICredentials credentials, WebProxy proxy)
	{
		this.syncRoot = new Object();
		this.credentials = credentials;
		this.proxy = proxy;
		this.mailboxUri = mailboxUri;
		timeout = 100000;
		logFileName = null;
		useDateInLogFileName = true;
		logLock = new Object();
	}

	Object syncRoot;


	private WebProxy proxy;
	/** 
	 Gets or sets the proxy server if one is required to resolve a request for Exchange server. Create a WebProxy instance for the proxy server must be associated with the specified class.
	*/
	@Override
	public WebProxy getProxy()
	{
		synchronized (syncRoot)
		{
			return proxy;
		}
	}
	@Override
	public void setProxy(WebProxy value)
	{
		synchronized (syncRoot)
		{
			proxy = value;
		}
	}

	private ICredentials credentials;
	/** 
	 Credentials of the account to connect to Exchange server
	*/
	@Override
	public ICredentials getCredentials()
	{
		synchronized (syncRoot)
		{
			return credentials;
		}
	}
	@Override
	public void setCredentials(ICredentials value)
	{
		synchronized (syncRoot)
		{
			credentials = value;
		}
	}

	private final String mailboxUri;
	/** 
	 Current mailbox URI.
	*/
	public String getMailboxUri()
	{
		synchronized (syncRoot)
		{
			return mailboxUri;
		}
	}
	public void setMailboxUri(String value)
	{
	}

	private int timeout;
	/** 
	 Gets or sets an integer value specifying the timeout (in milliseconds) of the HTTP channel which is used by the ExchangeClient to interact with Exchange server.
	*/
	@Override
	public int getTimeout()
	{
		synchronized (syncRoot)
		{
			return timeout;
		}
	}
	@Override
	public void setTimeout(int value)
	{
		synchronized (syncRoot)
		{
			timeout = value;
		}
	}
	/** 
	 If changed, the logger is reset with new settings.
	*/
	public final void resetLogSettings()
	{
		updateLogger();
	}
	final void updateLogger()
	{
		String loggerName = "";
		if (com.aspose.email.internal.reflect.CastHelper.isInstanceOf(this,EWSClient.class))
			loggerName = StringDecoder.decode(new byte[]{});
		else if (com.aspose.email.internal.reflect.CastHelper.isInstanceOf(this,ExchangeClient.class))
			loggerName = StringDecoder.decode(new byte[]{});
		else if (com.aspose.email.internal.reflect.CastHelper.isInstanceOf(this,ExchangeClientBase.class))
			loggerName = StringDecoder.decode(new byte[]{});
		else
		{
			throw new AsposeException("Unexpected value is discovered: {0}", com.aspose.email.internal.util.ObjectComparer.toString(this));
		}
		loggerName = com.aspose.email.internal.util.StringUtils.concat(loggerName,useCommonLogger ? StringDecoder.decode(new byte[]{}) : "");
		synchronized (staticLock)
		{
			synchronized (logLock)
			{
				if (logger!=null)
				{					
					logger.dispose();
					logger = null;
				}
				// the shared logger is already set up
				if (commonLogger!=null && useCommonLogger)
				{
					return;
				}
			}
			String loggerDisableName = com.aspose.email.internal.util.StringUtils.concat(new String[] {});
			if (com.aspose.email.LoggerManager.containsLogger(loggerDisableName))
			{
				com.aspose.email.LoggerManager.removeLogger(loggerDisableName);
			}
			if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getLogFileName()))
			{
				LogEntryFormatter entryFormatter = new LogEntryFormatter(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {StringConstants.labelF, "21.7", loggerName}));
				FileAppender appender = new FileAppender(getLogFileName(), getUseDateInLogFileName(), entryFormatter);						
				setLogger(com.aspose.email.LoggerManager.createLogger(loggerDisableName, appender));
			}
			else
			{
				setLogger(com.aspose.email.LoggerManager.createLogger(loggerDisableName, new NullAppender()));
			}
		}
	}

	private String logFileName;
	/** 
	 Gets or sets the log file name (or path for file appender) for common logging.
	*/
	public final String getLogFileName()
	{
		return logFileName == null ? commonLogFileName : logFileName;
	}
	public final void setLogFileName(String value)
	{
		if (com.aspose.email.internal.util.StringUtils.equals(logFileName,value))
		{
			return;
		}
		logFileName = value;
		useCommonLogger = false;
		updateLogger();
	}

	private boolean useDateInLogFileName;
	/** 
	 Gets or sets the flag of using date in the log file name.
	*/
	public final boolean getUseDateInLogFileName()
	{
		return useDateInLogFileName;
	}
	public final void setUseDateInLogFileName(boolean value)
	{
		if (useDateInLogFileName == value)
		{
			return;
		}
		useDateInLogFileName = value;
		useCommonLogger = false;
		updateLogger();
	}

	private static final Object staticLock = new Object();
	private final Object logLock;
	private Logger logger;
	private static Logger commonLogger;	
	private boolean useCommonLogger = true;
	final Logger getLogger()
	{
		synchronized (logLock)
		{
			return useCommonLogger ? commonLogger : logger;
		}
	}
	private void setLogger(Logger newLogger)
	{
		synchronized (logLock)
		{
			Logger oldLogger = useCommonLogger ? commonLogger : logger;
			if (oldLogger != null)
			{
				oldLogger.dispose();
			}
			if (useCommonLogger)
			{
				commonLogger = newLogger;
			}
			else
			{
				logger = newLogger;
			}
		}
	}


	@Override
	public void dispose()
	{
		dispose(true);
	}
	protected void dispose(boolean disposing)
	{
	}

	@Override
	public void close() 
	{
		this.dispose ();		
	}
}
