/*
 * ForecastDataStore matches this listener to results by equality of getGuidesDataType and calls it
 * with each new forecast array.
 */
package allone.wrtc.datastore.trendanalyze;

import allone.wrtc.datastore.guides.GuidesDataType;

import java.util.EventListener;

public interface TrendForecastListener extends EventListener{

  public GuidesDataType getGuidesDataType();

  public void trendChanged(TrendForecastData[] forecastData);

}
