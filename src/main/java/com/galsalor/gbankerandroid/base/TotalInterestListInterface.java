/*
 * Supplies a list of daily interest records to its callers.
 */
package com.galsalor.gbankerandroid.base;

import com.galsalor.gbankerandroid.model.DayInterest;

import java.util.List;

public interface TotalInterestListInterface {
    List<DayInterest> getTotalInterestList();
}
