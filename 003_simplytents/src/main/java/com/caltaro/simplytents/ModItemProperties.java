/*
 * Exposes a static register method whose body performs no work.
 */
package com.caltaro.simplytents;

public class ModItemProperties {
    public static void register() {

    }
}
