package com.aspose.email;

/** 
 Specifies the possible states of a phone call.
*/
public final class PhoneCallState extends com.aspose.email.system.Enum
{
    /** 
     No phone call.
    */
    public static final int Idle = 0;
    /** 
     Initial state of an outgoing call that has not yet been accepted or declined by the remote party.
    */
    public static final int Connecting = 1;
    /** 
     State of a conference call while the phone call is being set up. In this state, the phone number has been dialed and it has been received and accepted by the telephone network. The phone is ringing on the other end but it has not been answered.
    */
    public static final int Alerted = 2;
    /** 
     An active connection to a remote party. All parties are able to send and receive media.
    */
    public static final int Connected = 3;
    /** 
     A call in the disconnected state. No audio or video is being sent or received
    */
    public static final int Disconnected = 4;
    /** 
     An incoming call that has not yet been accepted or rejected by the user.
    */
    public static final int Incoming = 5;
    /** 
     A phone call is being transferred.
    */
    public static final int Transferring = 6;
    /** 
     A phone call is being forwarded.
    */
    public static final int Forwarding = 7;
    
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PhoneCallState.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[] {}), Idle);
                addConstant(StringDecoder.decode(new byte[] {}), Connecting);
                addConstant(StringDecoder.decode(new byte[] {}), Alerted);
                addConstant(StringDecoder.decode(new byte[] {}), Connected);
                addConstant(StringDecoder.decode(new byte[] {}), Disconnected);
                addConstant(StringDecoder.decode(new byte[] {}), Incoming);
                addConstant(StringDecoder.decode(new byte[] {}), Transferring);
                addConstant(StringDecoder.decode(new byte[] {}), Forwarding);
            }
        });
    }
    
    private PhoneCallState() {
    }
}
