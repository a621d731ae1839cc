/*
 * Holds a single static Otto bus shared by every caller of getBus.
 */
package com.sylelor.indianrail;

import com.squareup.otto.Bus;

public class CompareBusStation {

    private static Bus bus = new Bus();

    public static Bus getBus(){
        return bus;
    }

}
