package com.soldalix.readsagebookeveryday.utils.constant;

/**
 * The catalogue of the main grid. The three arrays are index-aligned: the short title on the
 * book's cover, its full title, and its id on the book server (its baseUri).
 */
public class MyConstants {
    public static final String[] BOOKS_SAMPLE_NAME = {"论语", "道德经", "大学"};
    public static final String[] BOOKS_NAME = {"论语（学而·为政）", "老子道德经", "礼记·大学"};
    public static final String[] BOOKS_URL = {"lunyu", "daodejing", "daxue"};
}
