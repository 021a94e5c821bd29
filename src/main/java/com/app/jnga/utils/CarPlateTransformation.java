package com.app.jnga.utils;

/**
 * Shows a typed car plate in upper case.
 */
public class CarPlateTransformation extends UpperCaseTransformation {
}
