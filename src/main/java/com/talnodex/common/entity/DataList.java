/*
 * Holds a count and an item list; Count is never derived from the list.
 */
package com.talnodex.common.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class DataList<T> implements Serializable {
    public int Count = 0;
    public ArrayList<T> DataList = new ArrayList<>();
}
