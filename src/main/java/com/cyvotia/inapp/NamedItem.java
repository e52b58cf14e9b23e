/*
 * Base class holding one name, assigned once in the constructor.
 */
package com.cyvotia.inapp;

public class NamedItem {

    public final String name;

    public NamedItem(String name) {
        this.name = name;
    }
}
