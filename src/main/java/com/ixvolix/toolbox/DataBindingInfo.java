/*
 * An empty class with no fields or methods of its own.
 */
package com.ixvolix.toolbox;

public class DataBindingInfo {
}
