/*
 * Subclasses implement perform, which takes the request plus extra string pairs and returns status
 * and body.
 */
package com.zalmelio;

import java.io.IOException;
import java.util.Map;

/**
 * Sends one request and gives back its response; a redirect is thrown as RedirectException.
 */
public abstract class BaseRequest {

    public abstract HttpResponse perform(ApiRequest<?> request, Map<String, String> extras) throws IOException, RedirectException;
}
