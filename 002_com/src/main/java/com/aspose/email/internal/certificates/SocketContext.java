package com.aspose.email.internal.certificates;

/** The connection a certificate check belongs to: the state its owner passed when connecting. */
public class SocketContext {
    private final Object userState;

    public SocketContext(Object userState) {
        this.userState = userState;
    }

    public Object getUserState() {
        return userState;
    }
}
