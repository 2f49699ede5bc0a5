/*
 * Wraps a list of DayLocations in a package-visible field, returned and replaced as the same list
 * object.
 */
package com.evvirel.scheduler.domain;

import java.util.ArrayList;

public class ScheduleDays {


    ArrayList<DayLocations> arrayOfDays;

    public ArrayList<DayLocations> getArrayOfDays() {
        return arrayOfDays;
    }

    public void setArrayOfDays(ArrayList<DayLocations> arrayOfDays) {
        this.arrayOfDays = arrayOfDays;
    }
}
