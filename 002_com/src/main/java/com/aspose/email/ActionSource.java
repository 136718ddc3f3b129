package com.aspose.email;

/**
 * The parser a {@link ContentWriter} pulls from: the kind of the next action
 * (0: none yet, 1: end of input, 2: text run, 3: encoding change) and the state it produced.
 */
interface ActionSource {
    int nextAction();

    CharBufferState currentState();
}
