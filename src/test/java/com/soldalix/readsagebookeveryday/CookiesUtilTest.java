/*
 * Checks that CookiesUtil keeps cookies separately for each host, lets a new value replace a
 * cookie of the same name, and keeps what it saved for a new instance with the same name. An
 * unknown host and an empty list both give an empty string.
 */
package com.soldalix.readsagebookeveryday;

import static org.junit.Assert.assertEquals;

import com.soldalix.readsagebookeveryday.utils.retrofit.cookiesinterceptor.utils.CookiesUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CookiesUtilTest {

    @Test
    public void keepsEachHostsCookiesAndANewValueReplacesItsName() {
        CookiesUtil util = new CookiesUtil(RuntimeEnvironment.getApplication(), "cookies");
        assertEquals("", util.getCookiesListString("127.0.0.1"));
        assertEquals("", util.encodeCookies(Collections.emptyList(), "127.0.0.1"));

        util.saveCookies(Arrays.asList("visitor=1", "theme=dark"), "127.0.0.1");
        // Only visitor is sent again, so theme=dark must survive and visitor=1 must give way to
        // visitor=2.
        util.saveCookies(Collections.singletonList("visitor=2"), "127.0.0.1");
        // The same cookie name under another host must not touch 127.0.0.1.
        util.saveCookies(Collections.singletonList("visitor=3"), "example.org");

        // The stored string is split on ";" and compared as a set, so the order of the cookies is
        // not checked.
        assertEquals(new HashSet<>(Arrays.asList("visitor=2", "theme=dark")),
                new HashSet<>(Arrays.asList(util.getCookiesListString("127.0.0.1").split(";"))));
        // Saved for the app's next start too.
        assertEquals("visitor=3", new CookiesUtil(RuntimeEnvironment.getApplication(), "cookies").getCookiesListString("example.org"));
    }
}
