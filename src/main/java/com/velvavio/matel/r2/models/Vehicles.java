/*
 * Named list type for Vehicle records, adding nothing to ArrayList.
 */
package com.velvavio.matel.r2.models;

import java.util.ArrayList;

public class Vehicles extends ArrayList<Vehicle> {
}
