/*
 * Declares an empty public class with no fields or methods.
 */
package com.raizlabs.android.dbflow.a;

public class a_2 {

}
