/*
 * Declares an empty public class with no fields or methods.
 */
package com.alnonia.alletro.response;

public class Placeholder {
}
