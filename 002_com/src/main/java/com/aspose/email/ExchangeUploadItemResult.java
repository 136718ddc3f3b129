package com.aspose.email;

/// <summary>
/// Upload item result.
/// </summary>
public final class ExchangeUploadItemResult
{
	/// <summary>
	/// Constructor
	/// </summary>
    ExchangeUploadItemResult()
    {
    }

	/// <summary>
	/// The item Id.
	/// </summary>
	private String privateItemId;

    public final String getItemId()
    {
        return privateItemId;
    }

    final void setItemId(String value)
    {
        privateItemId = value;
    }

	/// <summary>
	/// Get or set the value if this operation has been completed successfully.
	/// </summary>
	private boolean privateSuccessful;

    public final boolean isSuccessful()
    {
        return privateSuccessful;
    }


    final void setSuccessful(boolean value)
    {
        privateSuccessful = value;
    }

	/// <summary>
	/// Get or set the error message for this operation.
	/// </summary>
	private String privateErrorMessage;

    public final String getErrorMessage()
    {
        return privateErrorMessage;
    }


    final void setErrorMessage(String value)
    {
        privateErrorMessage = value;
    }
}
