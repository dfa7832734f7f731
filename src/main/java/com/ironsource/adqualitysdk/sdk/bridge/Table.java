package com.ironsource.adqualitysdk.sdk.bridge;

// State of the square-table digraph decoder.
final class Table {
    static final Object lock = new Object();
    static int index;
    static char charA;
    static char charB;
    static int rowA;
    static int colA;
    static int rowB;
    static int colB;
}
