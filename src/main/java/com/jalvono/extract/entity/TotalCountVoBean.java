/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.jalvono.extract.entity;

public class TotalCountVoBean {
    
}
