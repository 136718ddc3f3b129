/*
 * Picks the generator by mode: 1 gives IncrementalGenerator, 2 gives ReverseGenerator, and any
 * other value gives AffixedStringFormatter.
 */
package com.aspose.email;

class GeneratorFactory {
    public static SequenceGenerator createGenerator(int mode) {
        switch (mode) {
            case 1:
                return new IncrementalGenerator();
            case 2:
                return new ReverseGenerator();
            default:
                return new AffixedStringFormatter();
        }
    }
}
