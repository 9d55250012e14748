package com.xiaomi.ad.mediation;

/**
 * Stand-in for the Xiaomi ad mediation SDK's error (the SDK cannot be had here).
 */
public class MMAdError {
    public final int errorCode;
    public final String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "MMAdError{" + errorCode + ", " + errorMessage + "}";
    }
}
