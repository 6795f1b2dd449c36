/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.dev.base.common;

public class Placeholder {

}
