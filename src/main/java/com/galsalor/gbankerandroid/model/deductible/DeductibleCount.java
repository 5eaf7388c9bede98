package com.galsalor.gbankerandroid.model.deductible;

/**
 * Holds one long count, given to the constructor and replaceable through the setter; there is no
 * no-arg constructor.
 */
public class DeductibleCount {
    private long deductibleCount;

    public DeductibleCount(long deductibleCount) {
        this.deductibleCount = deductibleCount;
    }

    public long getDeductibleCount() {
        return deductibleCount;
    }

    public void setDeductibleCount(long deductibleCount) {
        this.deductibleCount = deductibleCount;
    }
}
