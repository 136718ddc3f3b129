package com.aspose.email;

import com.aspose.email.internal.io.FileNameUtils;
import com.aspose.email.internal.io.FileUtils;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/**
 * <p>Provides methods and properties for sending an e-mail message using Simple
 * Mail Transfer Protocol (SMTP).</p>
 */
public final class SmtpClient extends EmailClient implements IMailTransferAgent
{
    private SmtpSession session;
    
    private static final String clientName = StringDecoder.decode(new byte[]{});
    
    public SmtpClient()
    {
    	super(clientName);
    }
    
    public SmtpClient(String host) 
    {  	
    	super(clientName, host, 25);
    }

    public SmtpClient(String host, short securityOptions) 
    {
        super(clientName, host, 25, securityOptions);
    }
    
    public SmtpClient(String host, int port) 
    {
        super(clientName, host, port);
    }
    
    public SmtpClient(String host, int port, int securityOptions) 
    {
        super(clientName, host, port, securityOptions);
    }
    
    public SmtpClient(String host, String username, String password) 
    {
    	super(clientName, host, 25, username, password);
    }

    public SmtpClient(String host, String username, String password, int securityOptions) 
    {
    	super(clientName, host, 25, username, password, securityOptions);
    }

    public SmtpClient(String host, int port, String username, String password) 
    {
    	super(clientName, host, port, username, password);
    }

    public SmtpClient(String host, int port, String username, String password, int securityOptions) 
    {
    	super(clientName, host, port, username, password, securityOptions);
    }
    
    public SmtpClient(String host, String username, String authInfo, boolean useOAuth)
    {
        super(clientName, host, 25, username, authInfo, useOAuth);
    }

    public SmtpClient(String host, String username, String authInfo, boolean useOAuth, int securityOptions)
    {
        super(clientName, host, 25, username, authInfo, useOAuth, securityOptions);
    }

    public SmtpClient(String host, int port, String username, String authInfo, boolean useOAuth)
    {
        super(clientName, host, port, username, authInfo, useOAuth);
    }

    public SmtpClient(String host, int port, String username, String authInfo, boolean useOAuth, int securityOptions)
    {
        super(clientName, host, port, username, authInfo, useOAuth, securityOptions);
    }
    
    public SmtpClient(String host, String username, ITokenProvider tokenProvider)
    {
        super(clientName, host, 25, username, tokenProvider);
    }

    public SmtpClient(String host, String username, ITokenProvider tokenProvider, int securityOptions)
    {
        super(clientName, host, 25, username, tokenProvider, securityOptions);
    }

    public SmtpClient(String host, int port, String username, ITokenProvider tokenProvider)
    {
        super(clientName, host, port, username, tokenProvider);
    }

    public SmtpClient(String host, int port, String username, ITokenProvider tokenProvider, int securityOptions)
    {
        super(clientName, host, port, username, tokenProvider, securityOptions);
    }
    
    @Override
    void createSession()
    {
        session = new SmtpSession(this);
    }
    
    @Override
    ConnectionPool getEngine()
    {
        return session;
    }

    final SmtpSession getSession()
    {
        return session;
    }
    
    @Override
    public int getDefaultPort() 
    {
        return 25;
    }

    /**
     * Gets the SMTP hello message.
     * @return The SMTP hello message
     */
    public final String getHelloMessage() 
    {
        return getSession().getEhloName();
    }

    /**
     * Sets the SMTP hello message.
     * @param value the SMTP hello message
     */
    public final void setHelloMessage(String value) 
    {
        getSession().allocateNameIndex(value);
    }
    
    /**
     * @return The mechanism used when sending e-mail messages.
     */
    public final int getDeliveryMethod()
    {
        return getSession().getDeliveryMethod();
    }
    
    /**
     * Specifies how outgoing email messages will be handled.
     * @param value One of the {@link SmtpDeliveryMethod} values.
     */
    public final void setDeliveryMethod(int value)
    {
        getSession().setDeliveryMethod(value);
    }
    
    /**
     * Specifies the directory where messages are stored.
     * @return The directory.
     */
    public final String getPickupDirectoryLocation()
    {
        return getSession().getPickupDirectoryLocation();
    }
    
    /**
     * Sets the directory for message access.
     * @param value The directory.
     */
    public final void setPickupDirectoryLocation(String value)
    {
        getSession().setPickupDirectoryLocation(value);
    }
    
    /**
     * Gets the location of the queue used with sending operations.
     * @return Returns text value of the location
     */
    public final String getSmtpQueueLocation()
    {
        return getSession().getSmtpQueueLocation();
    }
    
    /**
     * Sets the location of the queue used with sending operations. 
     * @param value Set the location of queue directly to predefined value.
     */
    public final void setSmtpQueueLocation(String value)
    {
        getSession().setSmtpQueueLocation(value);
    }
    
    /**
     * Invoked when gets/sets asynchronous message sending failed queue.
     */
    @Deprecated
    public void setFailedQueueSending(EventHandler<MailMessageEventArgs> value)
    {
        getSession().failedQueueSendingHandler = value;
    }     

    /**
     * Invoked when gets/sets asynchronous message sending succeeded queue.
     */
    @Deprecated
    public void setSucceededQueueSending(EventHandler<MailMessageEventArgs> value)
    {
        getSession().succeededSendingHandler = value;
    }

    /**
     * Invoked when sending is succeeded.
     */
    public void setSucceededSending(EventHandler<MailMessageEventArgs> value)
    {
        getSession().succeededSendingHandler = value;
    } 

    /**
     * @return Whether default credentials are used; always false for pickup directory delivery.
     */
    @Override
    public boolean getUseDefaultCredentials() 
    {
        switch (getDeliveryMethod())
        {
            case SmtpDeliveryMethod.SpecifiedPickupDirectory:
            case SmtpDeliveryMethod.PickupDirectoryFromIis:
                return false;

            case SmtpDeliveryMethod.Network:
            default:
                return getEngine().isSecure();
        }
    }

    /**
     * Sets whether default credentials are used; ignored for pickup directory delivery.
     * @param value Whether default credentials are used.
     */
    @Override
    public void setUseDefaultCredentials(boolean value) 
    {
        switch (getDeliveryMethod())
        {
            case SmtpDeliveryMethod.SpecifiedPickupDirectory:
            case SmtpDeliveryMethod.PickupDirectoryFromIis:
                break;

            case SmtpDeliveryMethod.Network:
            default:
                getEngine().setSecure(value);
                break;
        }
    }

    /**
     * Gets/sets whether application is TNEF encoded when received.
     */
    public final boolean getUseTnef() 
    {
        return getSession().getUseTnef();
    }

    /**
     * Gets/sets whether application is TNEF encoded when received.
     */
    public final void setUseTnef(boolean value) 
    {
        getSession().setUseTnef(value);
    }
    
    /**
     * @return The allowed types of authentication.
     */
    public final long getAllowedAuthentication()
    {
        return getSession().getAllowedAuthentication();
    }

    /**
     * @param value One or more {@link AuthenticationTypes}
     */
    public final void setAllowedAuthentication(long value)
    {
        getSession().setAllowedAuthentication(value);
    }

    /**
     * @return The types of authentication supported by the SMTP server.
     */
    public final long getSupportedAuthentication()
    {         
        return getSession().getTimeoutMs();
    }

	public final IAsyncResult beginForward(IConnection connection, String sender,
			String recipient, MailMessage message) 
    {  
        return beginForward(connection, sender, MailAddressCollection.to_MailAddressCollection(recipient), message, null, null);
    }

    public final IAsyncResult beginForward(IConnection connection, String sender,
    		String recipient, MailMessage message, AsyncCallback callback) 
    {
        return beginForward(connection, sender, MailAddressCollection.to_MailAddressCollection(recipient), message, callback, null);
    }

    public final IAsyncResult beginForward(IConnection connection, String sender,
                                           String recipient, MailMessage message, AsyncCallback callback, Object state) 
    {
        return beginForward(connection, sender, MailAddressCollection.to_MailAddressCollection(recipient), message, callback, state);
    }

    public final IAsyncResult beginForward(String sender, String recipient,
    		MailMessage message) 
    {
        return beginForward(null, sender, MailAddressCollection.to_MailAddressCollection(recipient), message, null, null);
    }

    public final IAsyncResult beginForward(String sender, String recipient,
    		MailMessage message, AsyncCallback callback) 
    {
        return beginForward(null, sender, MailAddressCollection.to_MailAddressCollection(recipient), message, callback, null);
    }

    public final IAsyncResult beginForward(String sender, String recipient,
                                           MailMessage message, AsyncCallback callback, Object state) 
    {
        return beginForward(null, sender, MailAddressCollection.to_MailAddressCollection(recipient), message, callback, state);
    }

    public final IAsyncResult beginForward(IConnection connection, String sender,
    		MailAddressCollection recipients, MailMessage message) 
    {
        return beginForward(connection, sender, recipients, message, null, null);
    }

    public final IAsyncResult beginForward(IConnection connection, String sender,
    		MailAddressCollection recipients, MailMessage message, AsyncCallback callback) 
    {
        return beginForward(connection, sender, recipients, message, callback, null);
    }

    public final IAsyncResult beginForward(IConnection connection, String sender,
                                           MailAddressCollection recipients, MailMessage message, AsyncCallback callback, Object state) 
    { 
        if (sender == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (recipients == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (message == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        SendMessagesCommand cmd = 
            (connection == null)
        		? new SendMessagesCommand(this, MailAddress.to_MailAddress(sender), recipients, message)
                : new SendMessagesCommand(connection, MailAddress.to_MailAddress(sender), recipients, message);   
        return cmd.begin(callback, state);
    }

    public final IAsyncResult beginForward(String sender, MailAddressCollection recipients,
    		MailMessage message) 
    {
        return beginForward(null, sender, recipients, message, null, null);
    }

    public final IAsyncResult beginForward(String sender, MailAddressCollection recipients,
    		MailMessage message, AsyncCallback callback) 
    {
        return beginForward(null, sender, recipients, message, callback, null);
    }

    public final IAsyncResult beginForward(String sender, MailAddressCollection recipients,
    		MailMessage message, AsyncCallback callback, Object state) 
    {
        return beginForward(null, sender, recipients, message, callback, state);
    }

    public final void endForward(IAsyncResult asyncResult)
    {
        endOperation(asyncResult);
    }

    public final void forward(IConnection connection, String sender,
    		String recipient, MailMessage message) 
    {
        forward(connection, sender, MailAddressCollection.to_MailAddressCollection(recipient), message);
    }

    public final void forward(IConnection connection, String sender,
    		MailAddressCollection recipients, MailMessage message) 
    {
        endForward(beginForward(connection, sender, recipients, message, null, null));
    }

    public final void forward(String sender, String recipient, MailMessage message) 
    {
        forward(null, sender, MailAddressCollection.to_MailAddressCollection(recipient), message);
    }

    public final void forward(String sender, MailAddressCollection recipients,
    		MailMessage message) 
    {
        forward(null, sender, recipients, message);
    }

    /**
     * Forwards the message stream to the specified recipient. 
     * @param connection A SMTP connection
     * @param sender The sender address
     * @param recipients The collection, specifying recipients
     * @param messageStream A message in the MIME format.
     */
    public final void forward(IConnection connection, 
			String sender, MailAddressCollection recipients, InputStream messageStream) 
    {           
        sendForward(connection, sender, recipients, Stream.fromJava(messageStream));
    }
    

    void sendForward(IConnection connection, String from, MailAddressCollection recipients, Stream messageStream) {
        if (recipients == null || recipients.size() == 0 )
        {
            throw new AsposeInvalidOperationException("A recipient must be specified.");
        }
        if(from == null)
        {
            throw new AsposeInvalidOperationException(
                "Parameter can not be null"
            );
        }
        if(messageStream == null)
        {
            throw new AsposeInvalidOperationException(
                "Parameter can not be null"
            );
        }

        if (getDeliveryMethod() != SmtpDeliveryMethod.Network)
        {
            throw new AsposeInvalidOperationException("This feature is not supported in current implementation");
        }
        
        SendMessagesCommand cmd = 
            (connection == null)
        		? new SendMessagesCommand(this, MailAddress.to_MailAddress(from), recipients, messageStream)
                : new SendMessagesCommand(connection, MailAddress.to_MailAddress(from), recipients, messageStream);

        cmd.run();
    }
    
    /**
     * Forwards the message stream to the specified recipient. 
     * @param sender The sender address
     * @param recipients The collection, specifying recipients
     * @param messageStream A message in the MIME format.
     */    
    public final void forward(String sender, MailAddressCollection recipients, InputStream messageStream) 
    {
        forwardWithoutConnection(sender, recipients, Stream.fromJava(messageStream));
    }
    

    void forwardWithoutConnection(String from, MailAddressCollection recipients, Stream messageStream) {
        sendForward(null, from, recipients, messageStream);
    }

    public final IAsyncResult beginNoop(IConnection connection) 
    {
        return beginNoop(connection, null, null);
    }

    public final IAsyncResult beginNoop(IConnection connection, AsyncCallback callback)
    {
        return beginNoop(connection, callback, null);
    }

    public final IAsyncResult beginNoop(IConnection connection, AsyncCallback callback, Object state) 
    {
        switch (getDeliveryMethod())
        {
            case SmtpDeliveryMethod.SpecifiedPickupDirectory:
            case SmtpDeliveryMethod.PickupDirectoryFromIis:
                throw new AsposeInvalidOperationException("This feature is not supported in current implementation");
            case SmtpDeliveryMethod.Network:
            default:
                return (connection == null ? new NoopAsyncTask(this) : new NoopAsyncTask(connection)).begin(callback, state);
        }
    }

    public final IAsyncResult beginNoop()
    {
        return beginNoop(null, null, null);
    }

    public final IAsyncResult beginNoop(AsyncCallback callback)
    {
        return beginNoop(null, callback, null);
    }

    public final IAsyncResult beginNoop(AsyncCallback callback, Object state)  
    {
        return beginNoop(null, callback, state);
    }

    public final void endNoop(IAsyncResult asyncResult)
    {
        endOperation(asyncResult);
    }

    @Override
    public void noop(IConnection connection)
    {
        endNoop(beginNoop(connection, null, null));
    }

    @Override
    public void noop()
    {
        noop((IConnection)null);
    }

    @Override
    void sendNoop(Connection cnt, int timeout) {
        NoopAsyncTask task = new NoopAsyncTask(cnt);
        task.setTimeout(timeout);
        endNoop(task.start());
    }
  
    /**
     * Sends the specified message.
     * @param connection A SMTP connection.
     * @param message A mail message.
     */
    public final IAsyncResult beginSend(IConnection connection, MailMessage message)
    {
        return beginSend(connection, Array.toGenericList(new MailMessage[] { message }), null, null, null);
    }

    /**
     * Sends the specified message.
     * @param connection A SMTP connection.
     * @param message A mail message.
     */
    public final IAsyncResult beginSend(IConnection connection, MailMessage message, AsyncCallback callback)
    {       
        return beginSend(connection, Array.toGenericList(new MailMessage[]{message}), null, callback, null);
    }
    
    /**
     * Sends the specified message.
     * @param connection A SMTP connection.
     * @param message A mail message.
     */
    public final IAsyncResult beginSend(IConnection connection, MailMessage message, AsyncCallback callback, Object state)
    {          
        return beginSend(connection, Array.toGenericList(new MailMessage[]{message}), null, callback, state);
    }


    /**
     * Sends the specified message.
     * @param connection A SMTP connection.
     * @param from Address of the sender.
     * @param recipients The list of recipients.
     * @param subject The subject of an e-mail message.
     * @param body A message body.
     */
    public final IAsyncResult beginSend(IConnection connection, String from, String recipients, String subject, String body)
    {  
        MailMessage message = new MailMessage(from , recipients , subject , body);
        return beginSend(connection, Array.toGenericList(new MailMessage[]{message}), null, null, null);
    }
    /**
     * Sends the specified message.
     * @param connection A SMTP connection.
     * @param from Address of the sender.
     * @param recipients The list of recipients.
     * @param subject The subject of an e-mail message.
     * @param body A message body.
     */
    public final IAsyncResult beginSend(IConnection connection, String from, String recipients, String subject, String body, AsyncCallback callback)   
    {           
        MailMessage message = new MailMessage(from , recipients , subject , body);
        return beginSend(connection, Array.toGenericList(new MailMessage[]{message}), null, callback, null);
    }
    
    /**
     * Sends the specified message.
     * @param connection A SMTP connection.
     * @param from Address of the sender.
     * @param recipients The list of recipients.
     * @param subject The subject of an e-mail message.
     * @param body A message body.
     */
    public final IAsyncResult beginSend(IConnection connection, String from, String recipients, String subject, String body, AsyncCallback callback, Object state)
    {        
        MailMessage message = new MailMessage(from , recipients , subject , body);
        return beginSend(connection, Array.toGenericList(new MailMessage[]{message}), null, callback, state);
    }
    
    /**
     * Sends the specified messages.
     * @param connection A SMTP connection.
     * @param messages The array, containing the messages.
     */
    public final IAsyncResult beginSend(IConnection connection, MailMessage... messages)
    {           
        return beginSend(connection, Array.toGenericList(messages), null, null, null);
    }
    
    /**
     * Sends the specified messages.
     * @param connection A SMTP connection.
     * @param messages The list, containing the messages.
     */
    public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages)
    {  
        return beginSend(connection, messages, null, null, null);
    }
    
    /**
     * Sends the specified messages.
     * @param connection A SMTP connection.
     * @param messages The list, containing the messages.
     */
    public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages, AsyncCallback callback)
    {         
        return beginSend(connection, messages, null, callback, null);
    }
    
    /**
     * Sends the specified messages.
     * @param connection A SMTP connection.
     * @param messages The list, containing the messages.
     */
    public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages, AsyncCallback callback, Object state)
    {    
    	return beginSend(connection, messages, null, callback, state);
    }
    
    /**
     * Sends the specified message.
     * @param message A mail message.
     */
    public final IAsyncResult beginSend(MailMessage message)
    {  	
    	return beginSend((IConnection)null, Array.toGenericList(new MailMessage[] { message }), null, null, null);
    }
    
    /**
     * Sends the specified message.
     * @param message A mail message.
     */
    public final IAsyncResult beginSend(MailMessage message, AsyncCallback callback)
    { 
        return beginSend((IConnection)null, Array.toGenericList(new MailMessage[]{message}), null, callback, null);
    }
    
    /**
     * Sends the specified message.
     * @param message A mail message.
     */
    public final IAsyncResult beginSend(MailMessage message, AsyncCallback callback, Object state)
    { 
        return beginSend((IConnection)null, Array.toGenericList(new MailMessage[]{message}), null, callback, state);
    }
    
    
    /**
     * Sends the specified message.
     * @param from Address of the sender.
     * @param recipients The list of recipients.
     * @param subject The subject of an e-mail message.
     * @param body A message body.
     */
    public final IAsyncResult beginSend(String from, String recipients, String subject, String body)
    { 
        MailMessage message = new MailMessage(from , recipients , subject , body );
        return beginSend((IConnection)null, Array.toGenericList(new MailMessage[]{message}), null, null, null);
    }
    
    /**
     * Sends the specified message.
     * @param from Address of the sender.
     * @param recipients The list of recipients.
     * @param subject The subject of an e-mail message.
     * @param body A message body.
     */
    public final IAsyncResult beginSend(String from, String recipients, String subject, String body, AsyncCallback callback)
    {
        MailMessage message = new MailMessage(from , recipients , subject , body );
        return beginSend((IConnection)null, Array.toGenericList(new MailMessage[]{message}), null, callback, null);
    }
    
    /**
     * Sends the specified message.
     * @param from Address of the sender.
     * @param recipients The list of recipients.
     * @param subject The subject of an e-mail message.
     * @param body A message body.
     */
    public final IAsyncResult beginSend(String from, String recipients, String subject, String body, AsyncCallback callback, Object state)
    {
        MailMessage message = new MailMessage(from , recipients , subject , body );
        return beginSend((IConnection)null, Array.toGenericList(new MailMessage[]{message}), null, callback, state);
    }
    
    /**
     * Sends the specified messages.
     * @param messages The array, containing the messages.
     */
    public final IAsyncResult beginSend(MailMessage... messages)
    {  
        return beginSend((IConnection)null, Array.toGenericList(messages), null, null, null);
    }
    
    /**
     * Sends the specified messages.
     * @param messages The list, containing the messages.
     */
    public final IAsyncResult beginSend(Iterable<MailMessage> messages)
    {    
        return beginSend((IConnection)null, messages, null, null, null);
    }
    
    /**
     * Sends the specified messages.
     * @param messages The list, containing the messages.
     */
    public final IAsyncResult beginSend(Iterable<MailMessage> messages, AsyncCallback callback)
    {           
        return beginSend((IConnection)null, messages, null, callback, null);
    }
    
    /**
     * Sends the specified messages.
     * @param messages The list, containing the messages.
     */
    public final IAsyncResult beginSend(Iterable<MailMessage> messages, AsyncCallback callback, Object state)
    {        
        return beginSend((IConnection)null, messages, null, callback, state);
    }
    
    /**
     * Sends the specified messages.
     * @param connection A SMTP connection.
     * @param messages The list, containing the messages.
     * @param messageSentDelegate The callback.
     */
    public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages, EventHandler<MailMessageEventArgs> messageSentDelegate)
    {           
        return beginSend(connection, messages, messageSentDelegate, null, null);
    }

    /**
     * Sends the specified messages.
     * @param connection A SMTP connection.
     * @param messages The list, containing the messages.
     * @param messageSentDelegate The callback.
     */
    public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages, EventHandler<MailMessageEventArgs> messageSentDelegate, AsyncCallback callback)
    {  
        return beginSend(connection, messages, messageSentDelegate, callback, null);
    }
    
    /**
     * Sends the specified messages.
     * @param connection A SMTP connection.
     * @param messages The list, containing the messages.
     * @param messageSentDelegate The callback.
     */
    @Deprecated
    public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages, EventHandler<MailMessageEventArgs> messageSentDelegate, AsyncCallback callback, Object state)
    { 
        if (messages == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        SendMessagesCommand cmd =         
            (connection == null )
            	? new SendMessagesCommand(this, messages, null, getDeliveryMethod(), getPickupDirectoryLocation())
                : new SendMessagesCommand(connection, messages, null, getDeliveryMethod(), getPickupDirectoryLocation());

        if (messageSentDelegate != null)
        {
            setSucceededSending(messageSentDelegate);
        }

        return cmd.begin(callback, state);
    }

    /**
     * Sends the specified messages.
     * @param messages The list, containing the messages.
     * @param messageSentDelegate The callback.
     */
    public final IAsyncResult beginSend(Iterable<MailMessage> messages, EventHandler<MailMessageEventArgs> messageSentDelegate)
    {      
        return beginSend((IConnection)null, messages, messageSentDelegate, null, null);
    }
    
    /**
     * Sends the specified messages.
     * @param messages The list, containing the messages.
     * @param messageSentDelegate The callback.
     */
    public final IAsyncResult beginSend(Iterable<MailMessage> messages, EventHandler<MailMessageEventArgs> messageSentDelegate, AsyncCallback callback)
    {      
        return beginSend((IConnection)null, messages, messageSentDelegate, callback, null);
    }
    
    /**
     * Sends the specified messages.
     * @param messages The list, containing the messages.
     * @param messageSentDelegate The callback.
     */
    public final IAsyncResult beginSend(Iterable<MailMessage> messages, EventHandler<MailMessageEventArgs> messageSentDelegate, AsyncCallback callback, Object state)
    {  
        return beginSend((IConnection)null, messages, messageSentDelegate, callback, state);
    }
 
    /**
     * Sends the specified messages.
     * @param asyncResult The operation status.
     * 
     */    
    public final void endSend(IAsyncResult asyncResult)
    {
        endOperation(asyncResult);
    }

    /**
     * Sends the specified message.
     * @param from The sender's address.
     * @param recipients The list of recipients.
     * @param subject The subject of the message.
     * @param body A message body.
     */
    public final void send(String from, String recipients, String subject, String body)
    {        
        send((IConnection)null,
				Array.toGenericList(
				    new MailMessage[]{new MailMessage(from , recipients , subject , body)})
        );        
    }

    /**
     * Sends the specified message.
     * @param message A mail message.
     */
    @Override
    public final void send(MailMessage message)
    {
        send((IConnection)null, Array.toGenericList(new MailMessage[]{message}));
    }
    
    /**
     * Sends the specified messages.
     * @param messages An array of mail messages.
     */
    public final void send(MailMessage... messages)
    {
        send((IConnection)null, Array.toGenericList(messages));
    }
    
    /**
     * Sends the specified messages.
     * @param messages A mail message collection.
     */
    public final void send(MailMessageCollection messages)
    { 
        send((IConnection)null, (Iterable<MailMessage>)messages);
    }
    
    /**
     * Sends the specified messages.
     * @param messages A mail message collection.
     */
    public final void send(Iterable<MailMessage> messages)
    {       
        send((IConnection)null, messages);
    }
 
    /**
     * Sends the specified message.
     * @param from The sender's address.
     * @param recipients The list of recipients.
     * @param subject The subject of the message.
     * @param body A message body.
     * @param connection A SMTP connection.
     */
    public final void send(IConnection connection, String from, String recipients, String subject, String body)
    { 
        send(connection, Array.toGenericList(new MailMessage[]{new MailMessage(from , recipients , subject , body)}));
    }
    
    /**
     * Sends the specified message.
     * @param connection A SMTP connection.
     * @param message A mail message.
     */
    public final void send(IConnection connection, MailMessage message)
    {
        send(connection, Array.toGenericList(new MailMessage[]{message}));
    }
    
    /**
     * Sends the specified messages.
     * @param connection A SMTP connection.
     * @param messages An array, containing message.
     */
    public final void send(IConnection connection, MailMessage... messages)
    { 
        send(connection, Array.toGenericList(messages));
    }
    
    /**
     * Sends the specified messages.
     * @param connection A SMTP connection.
     * @param messages A mail message collection.
     */
    public final void send(IConnection connection, MailMessageCollection messages)
    {   
        send(connection, (Iterable<MailMessage>)messages);
    }
    
    /**
     * Sends the specified messages.
     * @param connection A SMTP connection.
     * @param messages The list, containing message.
     */
    public final void send(IConnection connection, Iterable<MailMessage> messages)
    { 
        endSend(beginSend(connection, messages, null, null, null));
    }

    /**
     * Begins sending e-mail messages to an SMTP server for delivery.
     */
    public final IAsyncResult beginSendQueue() 
    {
        return beginSendQueue(null, null);
    }
    
    /**
     * Begins sending e-mail messages to an SMTP server for delivery.
     * @param callback The asynchronous callback delegate, called when the message is sent.
     */
    public final IAsyncResult beginSendQueue(AsyncCallback callback)
    {
        return beginSendQueue(callback, null);
    }
    
    /**
     * Begins sending e-mail messages to an SMTP server for delivery.
     * @param callback The asynchronous callback delegate, called when the message is sent.
     * @param state A user-defined object that contains information about the operation. This object is passed to
     * the callback delegate when the operation completes.
     */
    public final IAsyncResult beginSendQueue(AsyncCallback callback, Object state)
    {
        if (getSession().isActive())
        {
            return getSession().getAsyncResult();
        }
        
        String queueLocation = getSmtpQueueLocation();
        if (queueLocation == null)
		{
			queueLocation = "";
		}
        if ("".equals(StringUtils.trim(queueLocation)))
        {
            throw new AsposeArgumentException(
                    "Property '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }

        SendQueueSession connection = (SendQueueSession)getSession().acquireConnection(false, null);
        SendQueueAsyncTask task = new SendQueueAsyncTask(connection);
        IAsyncResult result = task.begin(callback, state);

        getSession().setAsyncResult(result);

        return result;
    }
    
    /**
     * Ends a pending asynchronous operation started by BeginSendQueue.
     * @param asyncResult The operation status.
     */
    public final void endBeginSendQueue(IAsyncResult asyncResult)
    {
        endOperation(asyncResult);
    }
    
    /**
     * Sends mime messages to queue folder. 
     * @param messages The list, containing messages.
     */
    public final void sendToQueue(Iterable<MailMessage> messages)
    {
        String queueLocation = getSmtpQueueLocation();
        if (queueLocation == null)
			queueLocation = "";
        
        if ("".equals(StringUtils.trim(queueLocation)))
        {
            throw new AsposeArgumentException(
            		"Property '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }
        for (MailMessage message : messages)
        {
            String fileName = null;
            // pick a file name that does not exist yet in the queue folder
            do
            {
                fileName = FileNameUtils.combine(queueLocation, StringUtils.join(new String[]{GuidGenerator.newGuid().toString(),StringDecoder.decode(new byte[]{})}));
            }
            while (FileUtils.exists(fileName));

            FileStream fileStream = FileUtils.create(fileName);
            try
            {
                message.saveEml(fileStream);
                fileStream.flush();
            }
            finally
            {
                if(fileStream!=null)
                {
                    fileStream.dispose();
                }
            }
        }
    }

    public final IAsyncResult beginValidateCredentials(IConnection connection)
    {
        return beginValidateCredentials(connection, null, null);
    }
    
    /**
     * Begins asynchronous operation and verifies that login credentials are valid.
     * @param callback The callback. 
     */
    public final IAsyncResult beginValidateCredentials(IConnection connection, AsyncCallback callback)
    {
        return beginValidateCredentials(connection, callback, null);
    }
    
    /**
     * Begins asynchronous operation and verifies that login credentials are valid.
     * @param callback The callback.
     * @param state A user-defined object that contains information about the operation. This object is passed to
     * the callback delegate when the operation completes.
     */
    public final IAsyncResult beginValidateCredentials(IConnection connection, AsyncCallback callback, Object state)
    {
        switch (getDeliveryMethod())
        {
            case SmtpDeliveryMethod.SpecifiedPickupDirectory:
            case SmtpDeliveryMethod.PickupDirectoryFromIis:
                throw new AsposeInvalidOperationException("This feature is not supported in current implementation");
            case SmtpDeliveryMethod.Network:
            default:
                return (connection == null ? new ValidateCredentialsAsyncTask(this) : new ValidateCredentialsAsyncTask(connection)).begin(callback, state);
        }
    }
    
    public final IAsyncResult beginValidateCredentials()
    {
        return beginValidateCredentials(null, (AsyncCallback)null, null);
    }
 
    public final IAsyncResult beginValidateCredentials(AsyncCallback callback)
    {
        return beginValidateCredentials(null, callback, null);
    }
    
    public final IAsyncResult beginValidateCredentials(AsyncCallback callback, Object state)
    {
        return beginValidateCredentials(null, callback, state);
    }
    
    /**
     * Ends a pending asynchronous operation started by {@link #beginValidateCredentials()} method.
     * @param asyncResult The operation status.
     */
    public final boolean endValidateCredentials(IAsyncResult asyncResult)
    {
        return CastHelper.unbox(endOperation(asyncResult), boolean.class).booleanValue();
    }

    /**
     * Check if login credentials are valid.
     * @param connection A SMTP protocol connection.
     * 
     */
    public final boolean validateCredentials(IConnection connection)
    {
        try
        {
            return endValidateCredentials(beginValidateCredentials(connection, (AsyncCallback)null, null));
        }
        catch(RuntimeException e)
        {
            return false;
        }
    }
    
    /**
     * Check if login credentials are valid.
     */
    @Override
    public boolean validateCredentials()
    {
        return validateCredentials((IConnection)null);
    }
}
