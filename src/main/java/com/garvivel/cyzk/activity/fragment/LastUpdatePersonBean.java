/*
 * Declares an empty class with no fields or methods.
 */
package com.garvivel.cyzk.activity.fragment;

public class LastUpdatePersonBean {
}
