/*
 * Declares an empty class with no fields or methods.
 */
package com.torvevik.android.tools;

public class ShareUtil {
}
