package com.aspose.email;

/** 
 Provides information about phone call.
*/
public class CallInformation
{
	private int failureCause;
	private int callState;
	private int sipResponseCode;
	private String sipResponse;

	CallInformation(int callState, int failureCause, int sipResponseCode, String sipResponse)
	{
		this.failureCause = failureCause;
		this.callState = callState;
		this.sipResponseCode = sipResponseCode;
		this.sipResponse = sipResponse;
	}

	/** 
	 Gets the failure cause of the call.
	*/
	public final int getFailureCause()
	{
		return failureCause;
	}

	/** 
	 Gets the state of the call.
	*/
	public final int getCallState()
	{
		return callState;
	}

	/** 
	 Gets the SIP response phrase of the call.
	*/
	public final String getSIPResponse()
	{
		return sipResponse;
	}

	/** 
	 Gets the SIP response code of the call.
	*/
	public final int getSIPResponseCode()
	{
		return sipResponseCode;
	}
}
