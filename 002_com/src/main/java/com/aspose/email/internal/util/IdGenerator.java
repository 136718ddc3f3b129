package com.aspose.email.internal.util;

import java.util.Random;

/** Pseudo-random numbers: non-negative ints and random bytes. */
public class IdGenerator {
    private final Random random = new Random();

    public int generate() {
        return random.nextInt(Integer.MAX_VALUE);
    }

    public int next() {
        return generate();
    }

    public int nextId() {
        return generate();
    }

    public void fill(byte[] buffer) {
        random.nextBytes(buffer);
    }
}
