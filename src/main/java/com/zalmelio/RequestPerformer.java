/*
 * Runs an ApiRequest, returning NetworkResult or throwing NetworkException.
 */
package com.zalmelio;

public interface RequestPerformer {

    NetworkResult perform(ApiRequest<?> request) throws NetworkException;
}
