/*
 * Declares an empty type with no fields or methods, carrying no data.
 */
package com.garvivel.cyzk.model;

public class RemindsBean {
}
