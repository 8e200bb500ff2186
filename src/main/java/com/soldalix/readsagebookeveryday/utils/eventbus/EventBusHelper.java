package com.soldalix.readsagebookeveryday.utils.eventbus;

import com.soldalix.readsagebookeveryday.MyEventBusIndex;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The app's one EventBus, built with MyEventBusIndex. Every screen is handed to register, but only
 * those with a @Subscribe method are registered: EventBus throws for the others.
 */
public class EventBusHelper {
    private static final EventBus sEventBus = EventBus.builder().addIndex(new MyEventBusIndex()).build();

    public static void register(Object subscriber) {
        if (hasSubscribeMethod(subscriber.getClass()) && !sEventBus.isRegistered(subscriber)) {
            sEventBus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (sEventBus.isRegistered(subscriber)) {
            sEventBus.unregister(subscriber);
        }
    }

    public static void post(Object event) {
        sEventBus.post(event);
    }

    private static boolean hasSubscribeMethod(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
