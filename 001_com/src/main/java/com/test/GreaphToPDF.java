/*
 * Declares an empty public class with no fields or methods.
 */
package com.test;

public class GreaphToPDF {
}
