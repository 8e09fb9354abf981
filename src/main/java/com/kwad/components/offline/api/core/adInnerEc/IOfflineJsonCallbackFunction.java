/*
 * Receives either a parsed JSON result or an error code with its message.
 */
package com.kwad.components.offline.api.core.adInnerEc;

import com.kwad.components.offline.api.core.model.IOfflineCompoJsonParse;

public interface IOfflineJsonCallbackFunction {
    void onSuccess(IOfflineCompoJsonParse jsonParse);

    void onError(final int errorCode, final String errorMsg);
}
