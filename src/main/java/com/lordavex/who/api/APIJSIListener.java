package com.lordavex.who.api;

/**
 * Callbacks whose names carry no further meaning here. Implementations define what each one does.
 */
public interface APIJSIListener {
    void getDeviceInfo();

    void dispatchOpen();

    void dispatchWake();

    void dispatchValue(String value);

    void dispatchValuePair(String key, String value);

    void dispatchKey(String key);

    void dispatchText(String text);

    void dispatchTag(String attribute, String identifier);

    void dispatchToken(String kind);

    void dispatchSignal(String name);

    void dispatchIdPair(String type, String identifier);

    void dispatchNotice(String identifier);

    void dispatchUrl(String url);

    void dispatchLabel(String label);

    void dispatchStatus(String code);

    void dispatchRefresh();

    void dispatchReset();

    void dispatchClose();

    void dispatchNamedPair(String value, String key);

    void dispatchPath(String path);

    void dispatchMessage(String sign);

    void dispatchQuad(String spread, String terms, String notice, String level);

    void dispatchQuadAlt(String kind, String status, String domain, String signature);

    void dispatchError(String code);

    void dispatchDone();

    void dispatchTriple(String kind, String code, String stage);

    void dispatchPair(String kind, String source);

    void dispatchEmpty();
}
