/*
 * Receiver of series events; the bus delivers them through onEvent.
 */
package com.galsalor.gbankerandroid.ui.base.seriesproc;

public interface ISeriesEventHandler<EventData> {
    void onEvent(SeriesProcEvent<EventData> event);
}
