/*
 * Message carried on the series bus: an int type from the four TYPE constants plus an optional
 * payload. BaseSeriesProcActivity reads the payload only for TYPE_NEXT, as input for building the
 * next fragment.
 */
package com.galsalor.gbankerandroid.ui.base.seriesproc;

public class SeriesProcEvent<EventData> {
    public static final int TYPE_NEXT = 1;
    public static final int TYPE_FINISH = 2;
    public static final int TYPE_SHOW_PROGRESS = 3;
    public static final int TYPE_HIDE_PROGRESS = 4;

    private int eventType;
    private EventData eventData;

    /**
     * Used for progress and finish events, which carry no data.
     */
    public SeriesProcEvent(int event) {
        this.eventType = event;
        this.eventData = null;
    }

    public SeriesProcEvent(int event, EventData data) {
        this.eventType = event;
        this.eventData = data;
    }

    public int getEventType() {
        return eventType;
    }

    public EventData getEventData() {
        return eventData;
    }
}
