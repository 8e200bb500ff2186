package com.soldalix.readsagebookeveryday.databean;

/**
 * What every reply of the book server carries: its code (2000 when it succeeded) and a message.
 */
public class BaseCallbackData {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }
}
