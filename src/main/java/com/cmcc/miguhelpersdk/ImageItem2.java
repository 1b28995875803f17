package com.cmcc.miguhelpersdk;

import java.util.List;

/**
 * Weather card of the assistant's chat list: today's weather of a place (icon, condition,
 * temperature, range, air quality and index) and the forecast days, which carry only icon,
 * condition, range and weekday.
 */
public class ImageItem2 {
    private final String date;
    private final String imageUrl;
    private final String weather;
    private final String temp;
    private final String tempRange;
    private final String airQuality;
    private final int aqi;
    private final String location;
    private String queryText;
    private List<ImageItem2> forecasts;

    public ImageItem2(String date, String imageUrl, String weather, String temp, String tempRange, String airQuality, int aqi, String location) {
        this.date = date;
        this.imageUrl = imageUrl;
        this.weather = weather;
        this.temp = temp;
        this.tempRange = tempRange;
        this.airQuality = airQuality;
        this.aqi = aqi;
        this.location = location;
    }

    public String getDate() {
        return date;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemp() {
        return temp;
    }

    public String getTempRange() {
        return tempRange;
    }

    public String getAirQuality() {
        return airQuality;
    }

    public int getAqi() {
        return aqi;
    }

    public String getLocation() {
        return location;
    }

    /**
     * The user's question the card answers.
     */
    public void setQueryText(String queryText) {
        this.queryText = queryText;
    }

    public List<ImageItem2> getForecasts() {
        return forecasts;
    }

    public void setForecastList(List<ImageItem2> forecasts) {
        this.forecasts = forecasts;
    }
}
