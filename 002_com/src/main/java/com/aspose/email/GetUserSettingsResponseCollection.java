package com.aspose.email;

/**
 * The Autodiscover settings of each user asked for, in the order of the request.
 */
public final class GetUserSettingsResponseCollection extends AutodiscoverResponseCollection<GetUserSettingsResponse> {
    @Override
    String getCollectionName() {
        return "UserResponses";
    }

    @Override
    String getItemName() {
        return "UserResponse";
    }

    @Override
    GetUserSettingsResponse createResponse() {
        return new GetUserSettingsResponse();
    }
}
