package com.lorlelin.juju.tools;

/**
 * Event from a child view, list, fragment or popup to its host: an event code and its values.
 */
public interface ViewChangeListener {
    void onViewChange(int code, Object... args);
}
