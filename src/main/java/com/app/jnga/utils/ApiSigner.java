package com.app.jnga.utils;

/**
 * Signer of the /api/ services; signs exactly like RequestSigner.
 */
public class ApiSigner extends RequestSigner {
}
