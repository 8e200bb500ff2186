/*
 * Precomputed EventBus subscriber index, so EventBus can look up handler methods in this table
 * rather than scanning classes by reflection. The static block fills the map once, when the class
 * loads, and getSubscriberInfo only reads it afterwards.
 */
package com.soldalix.readsagebookeveryday;

import com.soldalix.readsagebookeveryday.databean.SectionListCallbackBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MyEventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag tells EventBus to also look at superclasses, and the method name string
        // must match the real handler's name exactly; MAIN delivers on the main thread.
        putIndex(new SimpleSubscriberInfo(com.soldalix.readsagebookeveryday.view.activity.ReadBookActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("subItemClickHandler", SectionListCallbackBean.ResultBean.ListBean.class, ThreadMode.MAIN),
        }));

        // EventBusHelper subscribes to events whose type is its own class.
        putIndex(new SimpleSubscriberInfo(com.soldalix.readsagebookeveryday.utils.eventbus.EventBusHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBus", com.soldalix.readsagebookeveryday.utils.eventbus.EventBusHelper.class, ThreadMode.MAIN),
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        // Keyed by subscriber class, so a second entry for the same class would replace the first.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class with no entry yields null.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
