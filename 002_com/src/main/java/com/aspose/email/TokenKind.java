package com.aspose.email;

/**
 * The kinds of the tokens TemplateLexer gives.
 */
final class TokenKind extends com.aspose.email.system.Enum {
    private TokenKind() {
    }

    public static final int EOF = 0;
    public static final int Invalid = 1;
    public static final int ID = 2;
    public static final int TextData = 3;
    public static final int TagStart = 4;
    public static final int TagEnd = 5;
    public static final int TagClose = 6;
    public static final int TagStartClose = 7;
    public static final int Assign = 8;
    public static final int ExpStart = 9;
    public static final int ExpEnd = 10;
    public static final int LParen = 11;
    public static final int RParen = 12;
    public static final int Dot = 13;
    public static final int Comma = 14;
    public static final int Integer = 15;
    public static final int Double = 16;
    public static final int LBracket = 17;
    public static final int RBracket = 18;
    public static final int OpOr = 19;
    public static final int OpAnd = 20;
    public static final int OpIs = 21;
    public static final int OpIsNot = 22;
    public static final int OpLt = 23;
    public static final int OpGt = 24;
    public static final int OpLte = 25;
    public static final int OpGte = 26;
    public static final int StringStart = 27;
    public static final int StringEnd = 28;
    public static final int StringText = 29;

    static {
        register(new SimpleEnum(TokenKind.class, java.lang.Integer.class) {
            {
                addConstant("EOF", 0L);
                addConstant("Invalid", 1L);
                addConstant("ID", 2L);
                addConstant("TextData", 3L);
                addConstant("TagStart", 4L);
                addConstant("TagEnd", 5L);
                addConstant("TagClose", 6L);
                addConstant("TagStartClose", 7L);
                addConstant("Assign", 8L);
                addConstant("ExpStart", 9L);
                addConstant("ExpEnd", 10L);
                addConstant("LParen", 11L);
                addConstant("RParen", 12L);
                addConstant("Dot", 13L);
                addConstant("Comma", 14L);
                addConstant("Integer", 15L);
                addConstant("Double", 16L);
                addConstant("LBracket", 17L);
                addConstant("RBracket", 18L);
                addConstant("OpOr", 19L);
                addConstant("OpAnd", 20L);
                addConstant("OpIs", 21L);
                addConstant("OpIsNot", 22L);
                addConstant("OpLt", 23L);
                addConstant("OpGt", 24L);
                addConstant("OpLte", 25L);
                addConstant("OpGte", 26L);
                addConstant("StringStart", 27L);
                addConstant("StringEnd", 28L);
                addConstant("StringText", 29L);
            }
        });
    }
}
