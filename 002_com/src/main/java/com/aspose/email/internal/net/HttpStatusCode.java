package com.aspose.email.internal.net;

import com.aspose.email.system.Enum;

/** HTTP status codes by name. */
public final class HttpStatusCode {
    public static final int OK = 200;
    public static final int Created = 201;
    public static final int Accepted = 202;
    public static final int NoContent = 204;
    public static final int MovedPermanently = 301;
    public static final int Found = 302;
    public static final int NotModified = 304;
    public static final int BadRequest = 400;
    public static final int Unauthorized = 401;
    public static final int Forbidden = 403;
    public static final int NotFound = 404;
    public static final int MethodNotAllowed = 405;
    public static final int Conflict = 409;
    public static final int PreconditionFailed = 412;
    public static final int TooManyRequests = 429;
    public static final int InternalServerError = 500;
    public static final int NotImplemented = 501;
    public static final int BadGateway = 502;
    public static final int ServiceUnavailable = 503;
    public static final int GatewayTimeout = 504;

    private HttpStatusCode() {
    }

    static {
        Enum.register(new Enum.SimpleEnum(HttpStatusCode.class, Integer.class) {
            {
                addConstant("OK", OK);
                addConstant("Created", Created);
                addConstant("Accepted", Accepted);
                addConstant("NoContent", NoContent);
                addConstant("MovedPermanently", MovedPermanently);
                addConstant("Found", Found);
                addConstant("NotModified", NotModified);
                addConstant("BadRequest", BadRequest);
                addConstant("Unauthorized", Unauthorized);
                addConstant("Forbidden", Forbidden);
                addConstant("NotFound", NotFound);
                addConstant("MethodNotAllowed", MethodNotAllowed);
                addConstant("Conflict", Conflict);
                addConstant("PreconditionFailed", PreconditionFailed);
                addConstant("TooManyRequests", TooManyRequests);
                addConstant("InternalServerError", InternalServerError);
                addConstant("NotImplemented", NotImplemented);
                addConstant("BadGateway", BadGateway);
                addConstant("ServiceUnavailable", ServiceUnavailable);
                addConstant("GatewayTimeout", GatewayTimeout);
            }
        });
    }
}
