package com.app.jnga.utils;

import java.util.regex.Pattern;

/**
 * Car plate and driving licence number checks.
 */
public class PlateNumberValidator {
    /** Province abbreviation + letter + 5 or 6 letters/digits, e.g. 鲁H12345. */
    private static final Pattern PLATE = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{5,6}$");
    /** Driving licence number = ID card number: 15 digits, or 17 digits + digit/X. */
    private static final Pattern LICENSE = Pattern.compile("^(\\d{15}|\\d{17}[0-9Xx])$");

    public static boolean isValid(String plate) {
        // A null plate throws, and lower-case letters fail because the match is case-sensitive.
        return PLATE.matcher(plate).matches();
    }

    public static boolean isValidLicenseNumber(String number) {
        // Only length and characters are checked, not the check digit.
        return LICENSE.matcher(number).matches();
    }
}
